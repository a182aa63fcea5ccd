/*
 * Holds SDK-wide constants: the shared-preferences file name and its keys, resource names, API
 * paths with placeholders such as {userId}, base URLs and time units. It also holds two mutable
 * statics that init sets. init chooses the production URL scheme, reads the notification icon from
 * the properties, and copies two optional string resources into shared preferences.
 */
package com.drabeza.hermes.sdk.impl.util;

import android.content.Context;

import java.util.Properties;

public class Config {
	
	/**
	 * Holds its int default of 0 until init runs with non-null properties.
	 */
	public static int notificationIcon;
	
	/**
	 * Mutable: init replaces it with the HTTPS form when isProd is true. With isProd false, init
	 * leaves whatever value it already holds.
	 */
	public static String urlHermesProd = "http://ad.hermes.example/api";
	
	/**
	 * SHARED_PREFERENCES_* values are keys inside the file named by SHARED_PREFERENCES_AD_DRABEZA.
	 * Paths containing {userId}, {messageId} and similar tokens are templates that callers fill
	 * in. The inbox paths are built from URL_HERMES_API_V2, so URL_HERMES_LIST_INBOX is
	 * "/1.1/user/{userId}/messages".
	 */
	public final static String 

	HERMES_TAG = "Hermes",
		
	SDK_TAG = "test-app-hermes",
	
	// Android Resources types
	RESOURCES_STRING_TYPE = "string",
	RESOURCES_RAW_TYPE = "raw",
	
	SHARED_PREFERENCES_AD_DRABEZA = "mypref", 
    SHARED_PREFERENCES_USER_ID = "userId",
    SHARED_PREFERENCES_URL = "url", 
    SHARED_PREFERENCES_LAST_OPEN_TIME="lastOpenDate",    
    SHARED_PREFERENCES_APPLICATION_ID = "applicationId",
    SHARED_PREFERENCES_INSTALL = "install",
    SHARED_PREFERENCES_LAST_UPDATE_TIME = "lastUpdateDate", 
    SHARED_PREFERENCES_GCM_REGISTRATION_ID = "gcmRegistrationId",
    SHARED_PREFERENCES_SENDER_ID = "senderId",
    SHARED_PREFERENCES_CARRIER_BILLING_EXPIRATION_DATE = "carrierBillingExpDate",
    SHARED_PREFERENCES_CARRIER_BILLING_PIN_CODE = "carrierBillingPinCode",
    SHARED_PREFERENCES_APPLICATION_VERSION_CODE = "appVersionCode",
    SHARED_PREFERENCES_REFERRER = "referrer",
    SHARED_PREFERENCES_UTM_CAMPAIGN = "utm_campaign",
    SHARED_PREFERENCES_GOOGLE_PLAY_ID = "googlePlayProdExtID",
    SHARED_PREFERENCES_GOOGLE_PLAY_TOKEN = "googlePlayToken",
    SHARED_PREFERENCES_GOOGLE_BILLING_EXPIRATION_DATE = "googlePlayBillingExpDate",
    SHARED_PREFERENCES_FACEBOOK_APP_ID = "facebookAppId",
    FACEBOOK_APP_ID = "FACEBOOK_APP_ID",
	SHARED_PREFERENCES_SBS_APPLICATION_ID = "SBSApplicationId",
	SHARED_PREFERENCES_BACKUP_AGENT_KEY = "backupAgentKey",
    SBS_APPLICATION_ID = "SBS_APPLICATION_ID",
    SHARED_PREFERENCES_LATEST_INBOX_INSERT_TIME = "latestInboxInsertTime",

    GOOGLE_CONVERSION_ID = "GOOGLE_CONVERSION_ID",
    GOOGLE_CONVERSION_LABEL = "GOOGLE_CONVERSION_LABEL",

    HASOFFER_CONVERSION_ID = "HASOFFER_CONVERSION_ID",
    HASOFFER_CONVERSION_LABEL_DOWNLOAD = "HASOFFER_CONVERSION_LABEL_DOWNLOAD",
    HASOFFER_SCREEN_NAME_DOWNLOAD = "HASOFFER_SCREEN_NAME_DOWNLOAD",
    HASOFFER_CONVERSION_LABEL_SUBSCRIPTION = "HASOFFER_CONVERSION_LABEL_SUBSCRIPTION",
    HASOFFER_SCREEN_NAME_SUBSCRIPTION = "HASOFFER_SCREEN_NAME_SUBSCRIPTION",

	EXTRA_ATTRIBUTE_USER_ID = "userId",
	
    URL_HERMES_PUSH_OPEN = "/push/open?",
	URL_HERMES_OPEN = "/open?",
	URL_HERMES_EVENT = "/event?",
	URL_HERMES_FEEDBACK = "/feedback",
	URL_HERMES_BILLING_OLD = "/billing?",
	URL_HERMES_API_V2 = "/1.1/user/",
	URL_HERMES_API = "/1.0/user/",
	URL_HERMES_INSTALL_V2 = "/1.1/user",
	URL_HERMES_INSTALL = "/1.0/user",
	URL_HERMES_CLICK = "/api/click",
	URL_HERMES_BANNER = "/banner?",
	URL_HERMES_GOOGLE_PLAY = "/subscription/google",
	URL_HERMES_SYNCHRONIZE_INBOX = URL_HERMES_API_V2  + "{userId}/messages/",
	URL_HERMES_LIST_INBOX = URL_HERMES_API_V2  + "{userId}/messages",
	URL_HERMES_GET_INBOX_MESSAGE = URL_HERMES_API_V2  + "{userId}/messages/{messageId}",
	URL_HERMES_GET_SUBSCRIPTION_SEQUENTIAL_INDEX = "/subscription/carrier/sequentialIndex",
	URL_HERMES_GET_ALL_SUBSCRIPTIONS = "/subscriptions",	
	URL_HERMES_GET_SUBSCRIPTION = "/subscription/",	
	URL_HERMES_CARRIER_BILLING = "/subscription/carrier",	

	URL_HERMES_HOMOLOG = "http://homolog.hermes.example:4767/api",
	URL_HERMES_TELCEL_PROD = "http://amx.hermes.example/adsdk/api",

	COMPLEX_PREFERENCES_GOOGLE_PLAY_ACTIVE_SUBSCRIPTIONS = "googlePlayActiveSubscriptions",
	
	VERSION = "3.0.25", USER_ID_PLACEHOLDER = "{userId}", 
	
	LANDING_PAGE_URL = "http://lp.hermes.example/", HERMES_URL = "203.0.113.10:4767",

	COMPLEX_PREFERENCES_MID = "mid", COMPLEX_PREFERENCES_SCENARIO = "scenario",
	
	COMPLEX_PREFERENCES_SCENARIO_V2 = "scenarioV2",
	
	GOOGLE_BILLING_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'",

	ACTION_INSTALL_SUCCESS_SUFFIX = "HERMES_INSTALL_SUCCESS",

	PATH_VALIDATE_KEY = "/1.1/services/subscription/validateKey",		
	PATH_GET_SUBSCRIPTION_BY_EXTERNAL_PRODUCT_ID = "/1.0/user/{userId}/subscription/{externalProductId}",
	PATH_FIND_CARRIER_SERVICE = "/1.0/services/findCarrier",
	PATH_CARRIER_SYNC = "/1.0/user/{userId}/subscription/carrier/sync",
	PATH_CARRIER_SEND_PINCODE = "/1.1/user/{userId}/subscription/carrier/sendPincode",
	PATH_CARRIER_SEND_PINCODE_OLD = "/1.0/user/{userId}/subscription/carrier/sendPincode",
	PATH_CARRIER_VERIFY_PINCODE = "/1.0/user/{userId}/subscription/carrier/verifyPincode",
	PATH_CREATE_CARRIER_SUBSCRIPTION = "/1.1/user/{userId}/subscription/carrier/billing",
	PATH_CREATE_CARRIER_SUBSCRIPTION_MO_FLOW = "/1.1/user/mo/subscription/carrier/billing",
	PATH_CANCEL_CARRIER_SUBSCRIPTION = "/1.1/user/{userId}/subscription/carrier/cancel",
	PATH_CREATE_CARRIER_SUBSCRIPTION_OLD = "/1.0/user/{userId}/subscription/carrier/create",
	PATH_CREATE_CARRIER_SUBSCRIPTION_IN_ONE_CLICK = "/1.1/user/{userId}/subscription/carrier/billingInOneClick",	
	PATH_VALIDATE_PROMOCODE = "/1.1/user/{userId}/promocode/validate/{promocode}",
	PATH_GEOLOCATION_SERVICE = "/1.0/services/geolocationByIP",

	CANCEL_DELAY_TIME_IN_SECONDS = "cancel_delay_time_in_seconds";
	
	/**
	 * Example: MILLISECONDS_IN_AN_HOUR is 60*60*1000 = 3,600,000, which fits in an int before
	 * being widened. MILLISECONDS_IN_A_DAY is 24 * 3,600,000 = 86,400,000.
	 */
	public final static long
	
	MILLISECONDS_IN_AN_HOUR = 60*60*1000,
	MILLISECONDS_IN_A_DAY = 24*MILLISECONDS_IN_AN_HOUR,
	MILLISECONDS_IN_A_MINUTE = 60*1000;
	
	/**
	 * Steps run in order: base URL, then the icon, then the two resource copies. A null props
	 * leaves notificationIcon unchanged.
	 */
	public static void init(Context ctx, Properties props, boolean isProd){
		if (isProd) {
			urlHermesProd = "https://ad.hermes.example/api";
		}
		
		if (props != null) {
			//Default icon 
			int defaultNotificationIcon = android.R.drawable.ic_dialog_alert;
			
			// NOTIFICATION_ICON is parsed as an int resource id, falling back to the platform
			// alert icon when the property is absent. A non-numeric value throws
			// NumberFormatException out of init, before the resources are read.
			notificationIcon = Integer.parseInt(props.getProperty("NOTIFICATION_ICON") != null ? props.getProperty("NOTIFICATION_ICON") : String.valueOf(defaultNotificationIcon));
		}
		
		// getIdentifier returns 0 when the app package has no string resource of that name, which
		// is why 0 is checked.
		int stringId = ctx.getResources().getIdentifier(
				FACEBOOK_APP_ID, RESOURCES_STRING_TYPE, ctx.getPackageName());
		
		if (stringId != 0) {
			String facebookAppId = ctx.getResources().getString(stringId);
			
			// Blank or whitespace-only values are not written, so a value stored earlier is kept.
			if ((facebookAppId != null) && (facebookAppId.trim().length() > 0)) {
				ctx.getSharedPreferences(Config.SHARED_PREFERENCES_AD_DRABEZA,
						ctx.MODE_PRIVATE)
						.edit()
						.putString(Config.SHARED_PREFERENCES_FACEBOOK_APP_ID, facebookAppId)
						.commit();				
			}
		}
		
		// Same lookup and copy as above, for SBS_APPLICATION_ID into its own preference key.
		stringId = ctx.getResources().getIdentifier(
			SBS_APPLICATION_ID, RESOURCES_STRING_TYPE, ctx.getPackageName());
		
		if (stringId != 0) {
			String SBSApplicationId = ctx.getResources().getString(stringId);
			
			if ((SBSApplicationId != null) && (SBSApplicationId.trim().length() > 0)) {
				ctx.getSharedPreferences(Config.SHARED_PREFERENCES_AD_DRABEZA,
					ctx.MODE_PRIVATE)
					.edit()
					.putString(Config.SHARED_PREFERENCES_SBS_APPLICATION_ID, SBSApplicationId)
					.commit();				
			}
		}
	}
}
