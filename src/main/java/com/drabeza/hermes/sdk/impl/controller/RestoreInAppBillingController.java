/*
 * Runs a subscription check on its own thread and reports to a callback whether the Google Play
 * subscription is expired. It checks the locally stored state first and stops there if that state
 * is not expired. Otherwise it asks the server, and it queries the Play store only when the server
 * returns nothing. When the server answers, it also stores the external transaction id under
 * googlePlayToken in "mypref".
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.drabeza.hermes.sdk.HermesSDKFactory;
import com.drabeza.hermes.sdk.IHermesSDK;
import com.drabeza.hermes.sdk.bean.response.SubscriptionResponse;
import com.drabeza.hermes.sdk.exceptions.GooglePlayException;
import com.drabeza.hermes.sdk.impl.util.Callback;

public class RestoreInAppBillingController extends Thread {

	/**
	 * Obtained when the controller is created; every check goes through this SDK instance.
	 */
	protected IHermesSDK hermesSDK = HermesSDKFactory.getHermesSDK();
	/**
	 * Starts as expired and only a positive check sets it to false, so any failed or negative
	 * check reports expired.
	 */
	private boolean isSubsExpired = true;
	private Context context;
	private Callback<Boolean> callback;

	public RestoreInAppBillingController(Context context, Callback<Boolean> callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {

		GooglePlayException exception = null;

		if (hermesSDK.isGooglePlaySubscriptionExpiredLocal(context)) {

			SubscriptionResponse subscriptionResponse = hermesSDK.getGooglePlaySubscriptionHermes(context);

			if (subscriptionResponse != null) {

				// Only the exact status "ACTIVE" counts as a live subscription on the server.
				if (subscriptionResponse.getSubscriptionStatus().equals("ACTIVE")) {
					Log.d("Hermes", "Subscription ok in Hermes Server");
					isSubsExpired = false;
				}

				// The transaction id is saved whether or not the subscription is active.
				if (subscriptionResponse.getExternalTransactionId() != null) {

					SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
					Editor editor = prefs.edit();
					editor.putString("googlePlayToken", subscriptionResponse.getExternalTransactionId());
					editor.commit();
				}

			} else {
				try {

					boolean isExpired = hermesSDK.isGooglePlaySubscriptionExpiredStore(context);

					if (!isExpired) {
						Log.d("Hermes", "Subscription ok in Google Play");
						isSubsExpired = false;
					}
				} catch (GooglePlayException e) {
					// A store failure leaves the flag set to expired and is passed to the callback
					// along with it.
					exception = e;
				}
			}
		} else {
			Log.d("Hermes", "Subscription ok in Shared Preferences");
			isSubsExpired = false;
		}

		// The callback runs on this worker thread; exception is null unless the store check threw.
		if (callback != null) {
			callback.callback(isSubsExpired, exception);
		}
	}

}
