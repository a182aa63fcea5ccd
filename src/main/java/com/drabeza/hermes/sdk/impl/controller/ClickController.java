/*
 * Sends a click event to the server as one HTTP GET and turns the JSON reply into a ClickResponse.
 * The static UserContext fields are refreshed first and then supply the base URL and application
 * id. The passed-in context supplies the mid JSON and the SDK version.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.response.ClickResponse;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

public class ClickController {

	/**
	 * Returns null when the connectivity check fails, when any step throws, or when Gson yields
	 * null, so callers must handle a null result.
	 */
	public static ClickResponse click(UserContext userContext, String campaignName, String returnMode, String campaignId) {
		// Must run before UserContext.url and applicationId are read below, because the URL and
		// query are built from those static fields.
		UserContext.setUserContextVariables();
		StringBuilder sb = new StringBuilder(UserContext.url);
		sb.append("/api/click");
		Date d = new Date();
		ClickResponse clickResponse = null;

		if (ConnectionStatus.checkConnectivity(UserContext.getContext())) {
			try {
				String mid = URLEncoder.encode(userContext.getMidJson(), "UTF-8");
				String applicationId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
				String sdkVersion = URLEncoder.encode(String.valueOf(userContext.getMid().getSdkVersion()), "UTF-8");
				// The campaignName argument is sent under the locale key, not under a campaign
				// key.
				String language = URLEncoder.encode(campaignName, "UTF-8");
				String returnM = URLEncoder.encode(returnMode, "UTF-8");
				String campaignparam = URLEncoder.encode(campaignId, "UTF-8");
				// Milliseconds since the epoch from the Date created above, sent as the time
				// parameter.
				String time = URLEncoder.encode(String.valueOf(d.getTime()), "UTF-8");

				sb.append("?mid=").append(mid);
				sb.append("&application_id=").append(applicationId);
				sb.append("&v=").append(sdkVersion);
				sb.append("&locale=").append(language);
				sb.append("&returnMode=").append(returnM);
				sb.append("&campaign_id=").append(campaignparam);
				sb.append("&time=").append(time);

				String result = RequestURL.doHttpGet(sb.toString());
				Gson g = new Gson();
				clickResponse = g.fromJson(result, ClickResponse.class);

			} catch (Exception e) {
				// Failures are only logged here, and no pending event is stored, unlike the
				// server-error path in FeedbackController.
				Log.e("Hermes", "Exception occurred during click event: " + e.getMessage());
			}
		}

		Log.d("Hermes", "Click Event");
		if (clickResponse != null)
			Log.d("Hermes", "CLICK SUCCESS=" + clickResponse.isSuccess());

		return clickResponse;
	}
}
