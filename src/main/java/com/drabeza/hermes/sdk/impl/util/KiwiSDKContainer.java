package com.drabeza.hermes.sdk.impl.util;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;

/**
 * Holds the process's Kiwi SDK, made on first use for the Hermes application id stored at init.
 */
public class KiwiSDKContainer {

	private static KiwiSDK kiwiSDK;

	public static synchronized KiwiSDK getKiwiSDK(Context context) {
		if (kiwiSDK == null) {
			String applicationKey = context.getSharedPreferences(Config.SHARED_PREFERENCES_AD_DRABEZA, Context.MODE_PRIVATE)
					.getString(Config.SHARED_PREFERENCES_APPLICATION_ID, null);
			kiwiSDK = new KiwiSDK(applicationKey);
		}
		return kiwiSDK;
	}
}
