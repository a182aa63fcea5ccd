/*
 * Validates a promo code for a user with a single GET to the promocode endpoint and returns the
 * raw reply text, or null if the request fails.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

public class PromocodeController {

	public static String validatePromocode(String code, String userId) {

		String responseString = null;

		try {

			String url = "/1.1/user/{userId}/promocode/validate/{promocode}".replace("{userId}", userId).replace("{promocode}", code);

			// Refreshes UserContext's static fields so that UserContext.url is set when the next
			// line reads it.
			UserContext.setUserContextVariables();

			responseString = RequestURL.doHttpGet(UserContext.url + url);

		} catch (Exception e) {

			Log.e("Hermes", e.getMessage());
		}

		Log.d("Hermes", "Returning response " + responseString);

		return responseString;

	}

}
