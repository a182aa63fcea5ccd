// Stand-in for Play services' GoogleCloudMessaging: register gives this device one token per sender list, kept across
// runs; getMessageType reads a delivered push's intent as GCM does.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context context;

    private GoogleCloudMessaging(Context context) { this.context = context; }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) return null;
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        for (String id : senderIds) if (TextUtils.isEmpty(id)) throw new IOException("INVALID_SENDER");
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE);
        String senders = TextUtils.join(",", senderIds);
        // The token is made locally on any thread, while Play services gets it from the GCM server
        // and throws IOException when called on the main thread.
        synchronized (GoogleCloudMessaging.class) {
            String token = prefs.getString(senders, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(senders, token).commit();
            }
            return token;
        }
    }
}
