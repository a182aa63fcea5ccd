/*
 * Fetches banner data from the server's /banner endpoint for a given locale and return mode, and
 * parses the JSON reply into a BannerResponse. The result is null when the device has no
 * connectivity or when building, sending or parsing the request fails, since every failure is
 * logged and swallowed.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.drabeza.hermes.sdk.bean.response.BannerResponse;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.Date;

public class BannerController {

	public static BannerResponse banner (UserContext uc, String locale, String returnMode) {		
		BannerResponse bannerResponse = null;
		// Restores url and applicationId from preferences if they are null, before the URL is
		// started with UserContext.url.
		UserContext.setUserContextVariables();
		
		StringBuilder urlBanner = new StringBuilder(UserContext.url).append("/banner?");	
		Date d = new java.util.Date();
		
		boolean connected = ConnectionStatus.checkConnectivity(UserContext.getContext());
		if(connected){
			
			try {
				String encodedMidJson = URLEncoder.encode(uc.getMidJson(), "UTF-8");
				String encodedAppId = URLEncoder.encode(UserContext.applicationId, "UTF-8");
				String encodedVersion = URLEncoder.encode(String.valueOf(uc.getMid().getSdkVersion()), "UTF-8");
				String encodedLocale = URLEncoder.encode(locale, "UTF-8");
				String encodedReturnMode = URLEncoder.encode(returnMode, "UTF-8");
				String encodedDate = URLEncoder.encode(String.valueOf(d.getTime()), "UTF-8");
					
				urlBanner.append("mid=");
				urlBanner.append(encodedMidJson);
				urlBanner.append("&application_id=");
				urlBanner.append(encodedAppId);
				urlBanner.append("&v=");
				urlBanner.append(encodedVersion);
				urlBanner.append("&locale=");
				urlBanner.append(encodedLocale);
				urlBanner.append("&returnMode=");
				urlBanner.append(encodedReturnMode);
				urlBanner.append("&time=");
				urlBanner.append(encodedDate);

				// The time parameter is the current epoch milliseconds; Gson returns null for a
				// null body, so a missing reply also ends as null.
				String jsonResult = RequestURL.doHttpGet(urlBanner.toString());
				Gson gson = new Gson();
				bannerResponse = gson.fromJson(jsonResult, BannerResponse.class);
			} catch (Exception e) {
				Log.e("Hermes", "Exception occurred during banner event: " + e.getMessage());
			}
		}
		
		Log.d("Hermes", "Banner Event");
		if(bannerResponse != null){
			Log.d("Hermes", "BANNER SUCCESS=" + bannerResponse.isSuccess());
		}
		
		return bannerResponse;
	}
}
