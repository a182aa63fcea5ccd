/*
 * Sends a billing value for the current device to the server's /billing endpoint and parses the
 * JSON reply into a BillingResponse, returning null when the device is offline or when any step
 * fails.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.response.BillingResponse;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;

public class BillingController {

	public static BillingResponse createBillingEvent(UserContext usercontext, String value) {		
		BillingResponse billingResponse = null;

		SharedPreferences sharedPreferences = UserContext.getContext().getSharedPreferences("mypref", 0);
		
		// The base URL comes straight from the saved 'url' preference rather than from
		// UserContext.url; if none was saved, the request path begins with just /billing?.
		StringBuilder urlBilling = new StringBuilder(sharedPreferences.getString("url", ""));
		urlBilling.append("/billing?");
		
		boolean connected = ConnectionStatus.checkConnectivity(UserContext.getContext());
		if(connected){
			try {
				String encodedMidJson = URLEncoder.encode(usercontext.getMidJson(), "UTF-8");
				// setUserContextVariables is not called here, so a null static applicationId makes
				// encoding throw and the method return null.
				String encodedAppId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
				String encodedVersion = URLEncoder.encode(String.valueOf(usercontext.getMid().getSdkVersion()), "UTF-8");
				// String.valueOf turns a null value into the text null, which is then sent as it
				// is.
				String encodedValue = URLEncoder.encode(String.valueOf(value), "UTF-8");
					
				urlBilling.append("mid=");
				urlBilling.append(encodedMidJson);
				urlBilling.append("&application_id=");
				urlBilling.append(encodedAppId);
				urlBilling.append("&value=");
				urlBilling.append(encodedValue);
				urlBilling.append("&v=");
				urlBilling.append(encodedVersion);
	
				String jsonResult = RequestURL.doHttpGet(urlBilling.toString());
				Gson gson = new Gson();
				billingResponse = gson.fromJson(jsonResult, BillingResponse.class);
	
				Log.d("Hermes", urlBilling.toString());
	
			} catch (Exception e) {
				Log.e("Hermes", "Exception occurred during billing event: " + e.getMessage());
			}
		}
		
		Log.d("Hermes", "Billing Event");
		if(billingResponse != null){
			Log.d("Hermes", "BILLING GET SUCCESS=" + billingResponse.isSuccess());
		}
		
		return billingResponse;
	}
}
