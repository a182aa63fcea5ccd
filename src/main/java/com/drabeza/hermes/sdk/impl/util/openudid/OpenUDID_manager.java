package com.drabeza.hermes.sdk.impl.util.openudid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OpenUDID shared by the apps on the device: kept in the "openudid_prefs" preferences (which
 * OpenUDID_service hands to other apps). On first use it asks the other apps' OpenUDID services,
 * takes the id most of them give, and makes a new one when none answers.
 */
public class OpenUDID_manager implements ServiceConnection {

	private static final String TAG = "OpenUDID";
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	private static final String ACTION_GET_UDID = "org.OpenUDID.GETUDID";

	private static String openUDID;
	private static boolean initialized;

	private final Context context;
	private final List<ResolveInfo> services;
	private final Map<String, Integer> answers = new HashMap<String, Integer>();
	private final SecureRandom random = new SecureRandom();

	private OpenUDID_manager(Context context, List<ResolveInfo> services) {
		this.context = context;
		this.services = services;
	}

	/**
	 * Loads the stored id, or starts looking for one.
	 */
	public static void sync(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		openUDID = preferences.getString(PREF_KEY, null);
		if (openUDID != null) {
			initialized = true;
			return;
		}
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION_GET_UDID), 0);
		OpenUDID_manager manager = new OpenUDID_manager(context, services);
		manager.startNextService();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static String getOpenUDID() {
		return openUDID;
	}

	/**
	 * Binds the next service left to ask, or settles the id when all have been asked.
	 */
	private void startNextService() {
		while (services != null && !services.isEmpty()) {
			ResolveInfo info = services.remove(0);
			Intent intent = new Intent().setComponent(new ComponentName(info.serviceInfo.applicationInfo.packageName, info.serviceInfo.name));
			try {
				if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
					return;
				}
			} catch (Exception e) {
				Log.w(TAG, "Can't ask " + info.serviceInfo.name, e);
			}
		}
		settle();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			int check = random.nextInt();
			data.writeInt(check);
			service.transact(1, data, reply, 0);
			if (reply.readInt() == check) {
				String answer = reply.readString();
				if (answer != null) {
					Integer count = answers.get(answer);
					answers.put(answer, count == null ? 1 : count + 1);
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "No answer from " + name, e);
		} finally {
			data.recycle();
			reply.recycle();
		}
		context.unbindService(this);
		startNextService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	/**
	 * Keeps the id most services gave, or a new one, and stores it.
	 */
	private void settle() {
		String best = null;
		int bestCount = 0;
		for (Map.Entry<String, Integer> answer : answers.entrySet()) {
			if (answer.getValue() > bestCount) {
				best = answer.getKey();
				bestCount = answer.getValue();
			}
		}
		if (best == null) {
			best = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (best == null || best.length() < 15) {
				best = Long.toHexString(random.nextLong());
			}
		}
		openUDID = best;
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREF_KEY, openUDID).commit();
		initialized = true;
	}
}
