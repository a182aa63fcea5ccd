/*
 * POSTs a ValidateKeyRequest as snake_case JSON to the subscription validateKey endpoint and
 * parses the reply into a ValidateKeyResponse.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.request.ValidateKeyRequest;
import com.drabeza.hermes.sdk.bean.response.ValidateKeyResponse;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

public class KeyController {

	/**
	 * Any failure while serializing, sending or parsing is logged with its stack trace and leaves
	 * the result null. A null body from doHttpPost also yields null, because Gson returns null for
	 * null input.
	 */
	public static ValidateKeyResponse validateKey(ValidateKeyRequest validateKeyRequest) {
		Log.d("Hermes", "[KeyController - validateKey] Validate Key Request");
		ValidateKeyResponse validateKeyResponse = null;
		try {
			StringBuilder url = new StringBuilder(UserContext.url);
			url.append("/1.1/services/subscription/validateKey");

			Log.d("Hermes", "[KeyController - validateKey] URL: " + url);
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
			gsonBuilder.setVersion(1.0);
			Gson gson = gsonBuilder.create();
			String json = gson.toJson(validateKeyRequest);
			Log.d("Hermes", "[KeyController - validateKey] JSON: " + json);
			String result = RequestURL.doHttpPost(url.toString(), json, 
					"application/json; charset=utf-8");
			Log.d("Hermes", "[KeyController - validateKey] RESPONSE: " + result);
			validateKeyResponse = gson.fromJson(result, ValidateKeyResponse.class);
			Log.d("Hermes", "[KeyController - validateKey] VALIDATE_KEY_RESPONSE: " + validateKeyResponse);
		} catch (Exception e) {
			Log.e("Hermes", "[KeyController - validateKey] Error", e);
		}
		Log.d("Hermes", "Returning response " + validateKeyResponse);
		return validateKeyResponse;
	}

}
