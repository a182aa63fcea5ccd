/*
 * Calls two lookup services on the server whose base address is the static UserContext.url, and
 * turns the replies into beans. Both methods refresh the user context, send a GET with the input
 * as a query parameter, then parse the body. The geolocation lookup reads known keys one by one
 * from a JSONObject, while the carrier lookup maps the whole body with Gson. Neither method
 * throws: failures are logged and reported only through the return value.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.Geolocation;
import com.drabeza.hermes.sdk.bean.response.ParsePhoneResponse;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import org.json.JSONObject;

public class ServicesController {

	/* Geolocation */
	private static final String STATUS_CODE_RESPONSE = "status_code";
	private static final String COUNTRY_CODE_RESPONSE = "country_code";
	private static final String COUNTRY_NAME_RESPONSE = "country_name";
	private static final String REGION_CODE_RESPONSE = "region_code";
	private static final String REGION_NAME_RESPONSE = "region_name";
	private static final String CITY_NAME_RESPONSE = "city_name";
	private static final String LATITUDE_RESPONSE = "latitude";
	private static final String LONGITUDE_RESPONSE = "longitude";
	
	/**
	 * Placed on the returned Geolocation whenever any step of the lookup throws, so callers always
	 * get an object and must check this code rather than test for null.
	 */
	private static final int DEFAULT_ERROR_STATUS_CODE = 555;
	
	/**
	 * Returns the geolocation (country, region, city and coordinates) based in the ip address.
	 */
	public static Geolocation getGeolocationByIp(String ip) {
		
		Log.d("Hermes", "Starting Geolocation using IP");
		Geolocation geo = new Geolocation();
		
		try {
			
			// Runs before UserContext.url is read, because the request URL below is built from
			// that static field.
			UserContext.setUserContextVariables();
			
			String url = UserContext.url + "/1.0/services/geolocationByIP?ip=" + ip;

			String retorno = RequestURL.doHttpGet(url);			
			
			if (retorno != null)
				Log.d("Hermes", retorno);
			
			// A body that is not a JSON object makes this throw, so the catch returns an object
			// with only the error status set and without even the ip.
			JSONObject res = new JSONObject(retorno);
			// Every key is optional: a missing key passes null to the setter instead of calling
			// the getter, which throws for an absent key.
			geo.setStatusCode(res.has(STATUS_CODE_RESPONSE) ? res.getInt(STATUS_CODE_RESPONSE) : null);
			geo.setCityName(res.has(CITY_NAME_RESPONSE) ? res.getString(CITY_NAME_RESPONSE) : null);
			geo.setCountryCode(res.has(COUNTRY_CODE_RESPONSE) ? res.getString(COUNTRY_CODE_RESPONSE) : null);
			geo.setCountryName(res.has(COUNTRY_NAME_RESPONSE) ? res.getString(COUNTRY_NAME_RESPONSE) : null);
			geo.setIp(ip);
			geo.setRegionCode(res.has(REGION_CODE_RESPONSE) ? res.getString(REGION_CODE_RESPONSE) : null);
			geo.setRegionName(res.has(REGION_NAME_RESPONSE) ? res.getString(REGION_NAME_RESPONSE) : null);
			geo.setLatitude(res.has(LATITUDE_RESPONSE) ? res.getDouble(LATITUDE_RESPONSE) : null);
			geo.setLongitude(res.has(LONGITUDE_RESPONSE) ? res.getDouble(LONGITUDE_RESPONSE) : null);
			
			Log.d("Hermes", "Service Controller - Returning object " + retorno);
			
		} catch (Exception e) {
			Log.e("Hermes", "Exception at getGeolocatioNByIP! Exception Message" + e.getMessage(), e);
			geo.setStatusCode(DEFAULT_ERROR_STATUS_CODE);
		}
			
		return geo;		
	}
	
	/**
	 * Recover carrier information by msisdn
	 */
	public static ParsePhoneResponse findCarrier(String msisdn) {
		
		Log.d("Hermes", "Starting findCarrier");
		ParsePhoneResponse parsePhone = null;
		
		try {
			
			UserContext.setUserContextVariables();
			
			String url = UserContext.url + "/1.0/services/findCarrier?msisdn=" + msisdn;

			String retorno = RequestURL.doHttpGet(url);			
			
			Log.d("Hermes", "findCarrier response: " + retorno);
			
			final GsonBuilder builder = new GsonBuilder();
			// Snake_case keys in the reply map onto camelCase fields, and setVersion(1.0) makes
			// Gson skip fields whose @Since version is above 1.0.
			builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
			builder.setVersion(1.0);
			final Gson gson = builder.create();
			
			// Gson returns null for a null body, and any exception leaves parsePhone null, so
			// callers must handle a null result.
			parsePhone = (ParsePhoneResponse)gson.fromJson(retorno, ParsePhoneResponse.class); 
			
			Log.d("Hermes", "Service Controller - findCarrier - Returning object " + parsePhone);
			
		} catch (Exception e) {
			Log.e("Hermes", "Exception at findCarrier! Exception Message " + e.getMessage(), e);
		}
			
		return parsePhone;
	}
}
