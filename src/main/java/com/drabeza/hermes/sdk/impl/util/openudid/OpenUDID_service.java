/*
 * Answers every binder transaction from a bound client by writing back the first int read from the
 * request parcel, followed by the "openudid" string held in this app's private "openudid_prefs"
 * preferences. If no such string has been stored, null is written instead.
 */
package com.drabeza.hermes.sdk.impl.util.openudid;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDID_service extends Service
  {
    @Override
    public IBinder onBind(final Intent intent)
      {
        return new android.os.Binder()
          {
            @Override
            public boolean onTransact(final int code,final android.os.Parcel data,final android.os.Parcel reply,final int flags)
              {
                final SharedPreferences preferences = getSharedPreferences("openudid_prefs",MODE_PRIVATE);
                reply.writeInt(data.readInt());
                reply.writeString(preferences.getString("openudid",null));
                return true;
              }
          };
      }
  }
