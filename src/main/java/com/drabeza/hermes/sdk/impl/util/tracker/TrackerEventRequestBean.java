/*
 * Holds the device, user and app fields plus the per-event arrays that TrackerAgent serializes
 * into each request. The constructor leaves appVersion as "?" and apk as 0. populateOtherFields
 * then fills in the device and app details, and the caller sets the three event arrays.
 */
package com.drabeza.hermes.sdk.impl.util.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

public class TrackerEventRequestBean {

	public String mobileId; // Android ANDROID_ID
	public String imei; // TelephonyManager.getDeviceId()
	public String userId; // Random UserId - Stored in SharedPreferences
	public String country; // Part of Locale.getDefault().toString() after '_'
	public String appVersion; // Package version name
	public Integer[] secsAgoEvent; // Seconds elapsed since each event occurred
	public String[] eventId; // Events unique identifiers
	public Integer androidVersion; // Build.VERSION.SDK_INT
	public String androidModel; // Build.MODEL
	public Integer apk = 0;
	/**
	 * Index-aligned with secsAgoEvent and eventId: entry i of each belongs to the same event.
	 */
	public Integer[] seqs;

	public TrackerEventRequestBean() {
		appVersion = "?";
	}

	public void populateOtherFields(Context ctx) {

		String locale = Locale.getDefault().toString();
		this.androidVersion = Build.VERSION.SDK_INT;
		this.androidModel = Build.MODEL;
		this.mobileId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		this.userId = TrackerAgent.getUserId(ctx);
		// Keeps the text after the first underscore: "en_US" gives "US", and a locale without an
		// underscore such as "fr" gives "".
		int sep = locale.indexOf('_');
		this.country = sep >= 0 ? locale.substring(sep + 1) : "";
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// Without the needed permission a SecurityException is caught and imei stays null.
		try {
			if (tm != null && tm.getDeviceId() != null) {
				this.imei = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			Log.e("TrackerAgent", "No device id available", e);
		}

		// If the package lookup fails, appVersion stays "?" and apk stays 0.
		try {

			if (ctx.getPackageManager() != null) {
				PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
				this.apk = pi.versionCode;
				this.appVersion = pi.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TrackerAgent", "No version available", e);
		}
	}
}
