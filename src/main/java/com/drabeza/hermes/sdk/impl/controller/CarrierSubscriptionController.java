/*
 * Sends carrier-billing subscription, sync and cancel requests for the user to the Hermes server,
 * turns the JSON replies into response beans, and keeps a local copy of the expiry date. Most
 * methods share one pattern: read the user id from the "mypref" preferences or the request, call
 * UserContext.setUserContextVariables() before using UserContext.url as the base URL, POST a JSON
 * body through RequestURL, then set success from status code 0 and alreadySubscribed from the
 * restore message. Cancel and one-click subscribe call the billing method again after a blocking
 * sleep, so they must run off the main thread. When the billing calls fail with
 * HermesServerException, the URL and body are stored as a CARRIER_BILLING event through EventsDao.
 * The expiry date is written to and read from the default shared preferences, and writer and
 * reader must use the same date pattern.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drabeza.hermes.sdk.bean.CarrierBillingObject;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.factories.GenericResponseFactory;
import com.drabeza.hermes.sdk.bean.request.CarrierCancelRequest;
import com.drabeza.hermes.sdk.bean.request.CarrierSyncSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.CreateCarrierSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.CreateSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.response.CarrierBillingResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierCancelResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionInformation;
import com.drabeza.hermes.sdk.bean.response.CreateCarrierSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.CreateSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.GenericResponse;
import com.drabeza.hermes.sdk.enums.CurrencyEnum;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds only static methods and static state; it is never instantiated in the code shown.
 */
public class CarrierSubscriptionController {
	/**
	 * Shared Gson instance that maps camelCase bean fields to snake_case JSON keys, so statusCode
	 * is read from "status_code".
	 */
	private static final Gson GSON;
	/**
	 * A server status message equal to this, ignoring case, marks a response as alreadySubscribed
	 * rather than a new subscription.
	 */
	private static final String ALREADY_SUBSCRIBED_MESSAGE = "success subscription restored and persisted";
	/**
	 * Used by retrieveDelayTimeInSeconds when the app resource cannot be read, giving a 30000 ms
	 * sleep after a successful cancel.
	 */
	private static final int DEFAULT_CANCEL_DELAY_TIME_IN_SECONDS = 30;
	private static final String TAG = "Hermes";
	
	static {
		final GsonBuilder builder = new GsonBuilder();
		// Without this policy, fields such as statusMessage would not match keys like
		// "status_message" in server replies.
		builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		// Gson skips fields annotated with @Since above 1.0 when this version is set.
		builder.setVersion(1.0);
		
		GSON = builder.create();
	}
	
	/**
	 * Posts a CarrierBillingObject to /1.0/user/{userId}/subscription/carrier. The base URL and
	 * user id come from the "mypref" preferences, not from UserContext. Returns null if there is
	 * no stored userId, if the server gives no text, or if any step throws.
	 */
	@Deprecated
	public static CarrierBillingResponse carrierBilling(Context context, String carrierId, String currency, String externalSubscriptionId, String phone, String price) {
		final SharedPreferences prefs = context.getSharedPreferences("mypref", 0);
		String url = prefs.getString("url", "");
		
		final StringBuilder builder = new StringBuilder(url);
		builder.append("/1.0/user/");
		
		String body = null;
		final CarrierBillingObject carrierBillingObject = new CarrierBillingObject();
		CarrierBillingResponse response = null;
		
		// With no userId the URL stays at ".../1.0/user/" and no request is made, so the method
		// logs and returns null.
		final String userId = prefs.getString("userId", null);;
		if(userId != null) {
			builder.append(userId);
			builder.append("/subscription/carrier");
			
			try {
				carrierBillingObject.setCarrierId(carrierId);
				carrierBillingObject.setCurrency(currency);
				carrierBillingObject.setExternalSubscriptionId(externalSubscriptionId);
				carrierBillingObject.setPhone(phone);
				carrierBillingObject.setPrice(price);
				
				body = GSON.toJson(carrierBillingObject);
				
				String responseText = RequestURL.doHttpPost(builder.toString(), body, "application/json; charset=utf-8");
				if(responseText != null) {
					response = GSON.fromJson(responseText, CarrierBillingResponse.class);
				}
				else {
					// A null reply is turned into an exception so it ends in the same catch as
					// network and parse errors, leaving response null.
					throw new Exception();
				}
			}
			catch (Exception e) {
				Log.e(TAG, "Exception occurred during carrier billing event", e);
			}
		}
		
		Log.d(TAG, "Carrier Billing Event");
		
		if(response != null) {
			// Compares against the same text as ALREADY_SUBSCRIBED_MESSAGE, so a restored
			// subscription sets alreadySubscribed to true.
			response.setAlreadySubscribed("success subscription restored and persisted".equalsIgnoreCase(response.getStatusMessage()));
			Log.d(TAG, "CARRIER BILLING SUCCESS=" + response.getStatusCode());
		}
		
		Log.d(TAG, builder + " JSON = " + body);
		
		return response;
	}
	
	/**
	 * Does subscription.
	 * @param createSubscriptionRequest
	 * @return CreateSubscriptionResponse The result informations.
	 */
	@Deprecated
	public static CreateSubscriptionResponse createANewCarrierSubscription(Context context, final CreateSubscriptionRequest createSubscriptionRequest) {
		// Unlike the other billing methods, this returns an empty CreateSubscriptionResponse, not
		// null, when offline or when parsing fails, so callers must check isSuccess and the status
		// code.
		Log.d(TAG, "createSubscriptionRequest=" + createSubscriptionRequest.toString());
		
		UserContext.setUserContextVariables();
		
		final CreateSubscriptionResponse createSubscriptionResponse = new CreateSubscriptionResponse();
		
		final StringBuilder builder = new StringBuilder(UserContext.url);
		// The user id comes from the request; a null getUserId() makes replace throw before the
		// connectivity check.
		builder.append("/1.0/user/{userId}/subscription/carrier/create".replace("{userId}", createSubscriptionRequest.getUserId()));
		
		if(ConnectionStatus.checkConnectivity(context)) {
			JSONObject parameters = null;
			String url = null;
			
			try {
				parameters = new JSONObject();
				parameters.put("carrier_id", createSubscriptionRequest.getCarrierId());
				parameters.put("phone", createSubscriptionRequest.getPhone());
				// A request with no currency is billed in USD.
				final CurrencyEnum currencyEnum = createSubscriptionRequest.getCurrency() != null? createSubscriptionRequest.getCurrency() : CurrencyEnum.USD;
				parameters.put("currency", currencyEnum.toString());
				parameters.put("price", createSubscriptionRequest.getPrice());
				String body = parameters.toString();
				
				Log.d("Hermes Create Carrier Subscription", "URL=" + builder  + "; JSON=" + body);
				
				url = builder.toString();
				String response = RequestURL.doHttpPost(url, body, "application/json; charset=utf-8");
				// A null or non-JSON reply throws here; the catch logs it and returns the response
				// filled so far.
				final JSONObject json = new JSONObject(response);
				createSubscriptionResponse.setStatusCode(json.getInt("status_code"));
				createSubscriptionResponse.setMessage(json.optString("status_message"));
				String expDate = json.optString("expiration_date");
				// optString gives "" for a missing key, so the trim check skips the date when the
				// server sends none.
				if(expDate != null && expDate.trim().length() > 0) {
					// Minute-precision pattern with a literal 'Z'. The stored text uses this same
					// pattern, so isCarrierBillingSubscriptionExpiredLocal must be called with
					// shortSimpleDateFormat true to read it back.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
					createSubscriptionResponse.setExpirationDate(format.parse(expDate));
					setCarrierBillingSubscriptionTimeoutDate(context, format.parse(expDate), format);
				}
				
				createSubscriptionResponse.setSuccess(createSubscriptionResponse.getStatusCode() == 0);
				createSubscriptionResponse.setAlreadySubscribed(ALREADY_SUBSCRIBED_MESSAGE.equalsIgnoreCase(createSubscriptionResponse.getMessage()));
			}
			catch (Exception e) {
				Log.e(TAG, "Exception occurred during carrier billing event", e);
			}
		}

		Log.d(TAG, "createSubscriptionResponse=" + createSubscriptionResponse);
		return createSubscriptionResponse;
	}
	
	/**
	 * Retrieve a CarrierSubscriptionInformation for the given CarrierSyncSubscriptionRequest
	 * @param context Application context
	 * @param request All information from client, like msisdn and sku
	 * @return A CarrierSubscriptionInformation instance
	 */
	public static CarrierSubscriptionInformation carrierSyncSubscription(Context context, CarrierSyncSubscriptionRequest request) {
		// Returns the subscription information from a billing call sent with restore false, no pin
		// code and zero promotion days. Returns null when offline, when no userId is stored, or
		// when anything throws; a null billing response also ends in the catch.
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "carrierSyncSubscriptionRequest=" + request);
		}
		
		final SharedPreferences prefs = context.getSharedPreferences("mypref", 0);
		
		final String userId = prefs.getString("userId", null);
		if(ConnectionStatus.checkConnectivity(context) && userId != null) {
			try {
				final CreateCarrierSubscriptionRequest createRequest = new CreateCarrierSubscriptionRequest();
				createRequest.setCarrierId(request.getCarrierId());
				createRequest.setPhone(request.getPhone());
				createRequest.setSku(request.getSku());
				createRequest.setUserId(userId);
				createRequest.setPinCode(null);
				createRequest.setPromotionDays(0);
				createRequest.setRestore(false);
				
				// The request's showInactives flag decides whether "&showInactives=true" is added
				// to the billing URL.
				final CreateCarrierSubscriptionResponse response = createANewCarrierSubscription(context, createRequest, request.getShowInactives());
				return response.getCarrierSubscriptionInformation();
			}
			catch (Exception e) {
				Log.e(TAG, "Exception occurred during cancel event", e);
			}
		}
		
		return null;
	}
	
	/**
	 * Asks the server to sync the subscription for the stored user. Phone, carrier and sku go in
	 * the query string and the POST body is empty text. Returns null when offline, with no stored
	 * userId, or on any exception.
	 */
	public static GenericResponse syncSubscription(Context context, CarrierSyncSubscriptionRequest request) {
		Log.d(TAG, "syncSubscription - carrierSyncSubscriptionRequest=" + request);
		
		final SharedPreferences prefs = context.getSharedPreferences("mypref", 0);
		
		GenericResponse response = null;
		
		final String userId = prefs.getString("userId", null);
		if(ConnectionStatus.checkConnectivity(context) && userId != null) {
			try {
				final String url = new StringBuilder(UserContext.url)
					.append("/1.0/user/{userId}/subscription/carrier/sync".replace("{userId}", userId))
					.append("?msisdn=").append(request.getPhone())
					.append("&carrierId=").append(request.getCarrierId())
					.append("&sku=").append(request.getSku())
					.toString();
				
				String serverResponse = RequestURL.doHttpPost(url, "", "text/plain; charset=UTF-8");
				// GenericResponseFactory builds the result from the raw reply text.
				response = GenericResponseFactory.fromServerResponse(serverResponse);
			}
			catch (Exception e) {
				Log.e(TAG, "Exception occurred during sync subscription", e);
			}
		}
		
		return response;
	}
	
	/**
	 * Cancels through /1.1/.../carrier/cancel. After the server reports success, it checks whether
	 * the subscription can still be restored, and if so reports the cancel as failed. Blocks the
	 * calling thread for the configured delay, 30 seconds by default. Returns a non-null response
	 * whose fields stay unset when offline or with no stored userId.
	 */
	public static CarrierCancelResponse cancelCarrierSubscription(Context context, CarrierCancelRequest carrierCancelRequest) {
		Log.d(TAG, "cancelCarrierRequest=" + carrierCancelRequest.toString());
		
		final SharedPreferences prefs = context.getSharedPreferences("mypref", 0);
		final String userId = prefs.getString("userId", null);;
		
		UserContext.setUserContextVariables();
		
		final CarrierCancelResponse carrierCancelResponse = new CarrierCancelResponse();
		
		final StringBuilder builder = new StringBuilder(UserContext.url);
		// String.valueOf turns a missing userId into the text "null" in the URL, but the request
		// below is only sent when userId is non-null.
		builder.append("/1.1/user/{userId}/subscription/carrier/cancel".replace("{userId}", String.valueOf(userId)));
		
		if(ConnectionStatus.checkConnectivity(context) && userId != null) {
			JSONObject parameters = null;
			String url = null;
			
			try {
				parameters = new JSONObject();
				parameters.put("carrier_id", carrierCancelRequest.getCarrierId());
				parameters.put("msisdn", carrierCancelRequest.getPhone());
				parameters.put("sku", carrierCancelRequest.getSku());
				String body = parameters.toString();
				
				Log.d(TAG, "URL=" + builder  + "; JSON=" + body);
				
				url = builder.toString();
				String response = RequestURL.doHttpPost(url, body, "application/json; charset=utf-8");
				
				Log.w(TAG, "Server response " + response);
				
				final JSONObject json = new JSONObject(response);
				carrierCancelResponse.setStatusCode(json.getInt("status_code"));
				carrierCancelResponse.setStatusMessage(json.optString("status_message"));
				
				carrierCancelResponse.setSuccess(carrierCancelResponse.getStatusCode() == 0);
				
				// Only a status code of 0 leads to the delayed restore check; any other code is
				// returned as the server sent it.
				if(carrierCancelResponse.getSuccess()) {
					final long delayTimeInSeconds = retrieveDelayTimeInSeconds(context);
					
					final long delay = TimeUnit.SECONDS.toMillis(delayTimeInSeconds);
					// The pause gives the server time to process the cancel before the restore
					// check. With the default of 30 s, TimeUnit turns it into 30000 ms.
					Thread.sleep(delay);
					
					final CreateCarrierSubscriptionRequest createSubscriptionRequest = new CreateCarrierSubscriptionRequest();
					createSubscriptionRequest.setCarrierId(carrierCancelRequest.getCarrierId());
					createSubscriptionRequest.setPhone(carrierCancelRequest.getPhone());
					createSubscriptionRequest.setSku(carrierCancelRequest.getSku());
					createSubscriptionRequest.setUserId(userId);
					createSubscriptionRequest.setPinCode(null);
					createSubscriptionRequest.setPromotionDays(0);
					// restore true asks the billing endpoint to restore rather than create.
					// Subscription information in the reply means the subscription is still
					// active.
					createSubscriptionRequest.setRestore(true);
					
					final CreateCarrierSubscriptionResponse crateResponse = createANewCarrierSubscription(context, createSubscriptionRequest);
					// The billing call can return null on a HermesServerException, and calling
					// getCarrierSubscriptionInformation on null throws; that case is logged by the
					// catch and the cancel response keeps its success value.
					if (crateResponse.getCarrierSubscriptionInformation() != null) {
						carrierCancelResponse.setSuccess(false);
						carrierCancelResponse.setStatusMessage("Subscription already exists");
						// -1 with "Subscription already exists" tells callers the cancel did not
						// take effect even though the server accepted it.
						carrierCancelResponse.setStatusCode(-1);
					}
				}
			}
			catch (Exception e) {
				Log.e(TAG, "Exception occurred during cancel event", e);
			}
		}
		
		Log.d(TAG, "carrierCancelResponse=" + carrierCancelResponse);
		return carrierCancelResponse;
	}

	/**
	 * Reads the delay from an app resource named cancel_delay_time_in_seconds. If looking up the
	 * identifier or reading the value throws, it falls back to
	 * DEFAULT_CANCEL_DELAY_TIME_IN_SECONDS.
	 */
	private static long retrieveDelayTimeInSeconds(Context context) {
		Integer delayTimeInSeconds = null;
		
		try {
			final String stringId = "cancel_delay_time_in_seconds";
			// getIdentifier returns 0 when no such resource exists; getInteger then throws and the
			// catch applies the default.
			final int identifier = context.getResources().getIdentifier(stringId, "string", context.getPackageName());
			delayTimeInSeconds = context.getResources().getInteger(identifier);
		}
		catch (Exception e) {
			Log.e(TAG, "Error trying retrieve delayTimeInSeconds. Assuming the defaul value: " + DEFAULT_CANCEL_DELAY_TIME_IN_SECONDS);
		}
		
		delayTimeInSeconds = delayTimeInSeconds != null? delayTimeInSeconds : DEFAULT_CANCEL_DELAY_TIME_IN_SECONDS; 
		return delayTimeInSeconds.intValue();
	}
	
	/**
	 * Does subscription.
	 */
	public static CreateCarrierSubscriptionResponse createANewCarrierSubscription(Context context, CreateCarrierSubscriptionRequest createSubscriptionRequest) {
		// Same as the three-argument form with showInactives false.
		return createANewCarrierSubscription(context, createSubscriptionRequest, false);
	}
	
	/**
	 * Does subscription.
	 */
	public static CreateCarrierSubscriptionResponse createANewCarrierSubscription(Context context, CreateCarrierSubscriptionRequest createSubscriptionRequest, boolean showInactives) {
		// Posts carrier_id, msisdn, sku and restore, plus pincode and promotion_days when set, to
		// /1.1/.../carrier/billing with sendReceiptData=true. Returns the parsed reply, or null
		// for a null reply or a HermesServerException, or the empty default response if another
		// exception comes before parsing.
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionRequest=" + createSubscriptionRequest.toString());
		}
		
		UserContext.setUserContextVariables();
		
		final CreateCarrierSubscriptionResponse createSubscriptionResponse = new CreateCarrierSubscriptionResponse();
		
		final StringBuilder builder = new StringBuilder(UserContext.url);
		builder.append("/1.1/user/{userId}/subscription/carrier/billing".replace("{userId}", createSubscriptionRequest.getUserId()));
		builder.append("?sendReceiptData=true");
		if(showInactives) {
			builder.append("&showInactives=true");
		}
		
		JSONObject parameters = null;
		String body = null;
		// Stays the empty response if the request fails before the server answer is parsed
		CreateCarrierSubscriptionResponse fromJson = createSubscriptionResponse;
		
		try {
			parameters = new JSONObject();
			parameters.put("carrier_id",createSubscriptionRequest.getCarrierId());
			parameters.put("msisdn",createSubscriptionRequest.getPhone());
			parameters.put("sku",createSubscriptionRequest.getSku());
			parameters.put("restore", createSubscriptionRequest.getRestore());
			
			if(createSubscriptionRequest.getPinCode() != null) {
				parameters.put("pincode", createSubscriptionRequest.getPinCode());
			}
			
			if(createSubscriptionRequest.getPromotionDays() != null) {
				parameters.put("promotion_days", createSubscriptionRequest.getPromotionDays());
			}
			
			body = parameters.toString();
			
			if(Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "URL=" + builder  + "; JSON=" + body);
			}
			
			final String response = RequestURL.doHttpPost(builder.toString(), body, "application/json; charset=utf-8");
			// Gson returns null for a null reply string, so a server with no reply gives a null
			// result.
			fromJson = GSON.fromJson(response, CreateCarrierSubscriptionResponse.class);
			if (fromJson != null) {
				fromJson.setSuccess(fromJson.getStatusCode() == 0);
				fromJson.setAlreadySubscribed(ALREADY_SUBSCRIBED_MESSAGE.equalsIgnoreCase(fromJson.getMessage()));

				// Only replies with status 0 and subscription information are passed on to
				// KiwiBridgeController; others are just logged inside registerSubscriptionOnKiwi.
				registerSubscriptionOnKiwi(context, fromJson);
			}
		}
		catch (HermesServerException e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
			// On a server error the caller gets null, and the URL and body are kept as a
			// CARRIER_BILLING event.
			fromJson = null;
			
			EventInformation eventInformation = new EventInformation();
			eventInformation.setEventType(EventsEnum.CARRIER_BILLING);
			eventInformation.setUrl(builder.toString());
			eventInformation.setJson(body);
			
			final EventsDao eventsDao = EventsDao.getEventsDao(context);
			eventsDao.insert(eventInformation);
		}
		catch (Exception e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
		}
		
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionResponse=" + fromJson);
		}
		
		return fromJson;
	}
	
	/**
	 * Bills in one click through /1.1/.../billingInOneClick. carrierId and userId are required and
	 * checked before any network work. The request is retried on empty or INVALID_PARAMETERS
	 * replies. For carrier id 9, a USER_PRE_SUBSCRIBED reply triggers a second billing call with
	 * the msisdn from the server. The request's phone is overwritten in that case, and the thread
	 * sleeps 10 s.
	 */
	public static CreateCarrierSubscriptionResponse subscribeInOneClick(final Context context, final CreateCarrierSubscriptionRequest request) {
		if (request == null) {
			throw new IllegalArgumentException("CarrierSubscriptionRequest must be informed!");
		}
		
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionRequest=" + request.toString());
		}
		
		if (request.getCarrierId() == null) {
			throw new IllegalArgumentException("Carrier cannot be null!");
		}
		
		if (request.getUserId() == null) {
			throw new IllegalArgumentException("UserId cannot be null!");
		}
		
		UserContext.setUserContextVariables();
		
		CreateCarrierSubscriptionResponse createSubscriptionResponse = new CreateCarrierSubscriptionResponse();

		String apiSegment = UserContext.url;
		// Carrier id 9 uses a separate host outside the sandbox; in the sandbox every carrier uses
		// UserContext.url.
		if (!UserContext.inSandbox()) {
			// Carrier 9 has its own host
			final Long amxId = 9L;
			// getCarrierId() is compared as a Long with equals, so the literal must be 9L; an
			// Integer 9 would not match.
			if (request.getCarrierId().equals(amxId)) {
				apiSegment = "http://oneclick.example/api";
			}
		}
		
		final StringBuilder builder = new StringBuilder(apiSegment);
		builder.append("/1.1/user/{userId}/subscription/carrier/billingInOneClick".replace("{userId}", request.getUserId()));
		builder.append("?sendReceiptData=true");
		
		JSONObject parameters = null;
		String body = null;
		
		try {
			parameters = new JSONObject();
			parameters.put("carrierId",request.getCarrierId());
			parameters.put("sku",request.getSku());
			parameters.put("restore", request.getRestore());
			
			if(request.getPromotionDays() != null) {
				parameters.put("promotion_days", request.getPromotionDays());
			}
			
			body = parameters.toString();
			
			if(Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "URL=" + builder  + "; JSON=" + body);
			}
			
			// The loop runs at most 4 times. It repeats on a null reply or status -1 with reason
			// INVALID_PARAMETERS. For example, three INVALID_PARAMETERS replies and then a 0 give
			// four calls; four INVALID_PARAMETERS replies end the loop with count 4 and that last
			// reply is returned.
			int count = 0;
			
			do {
				// A new header map is made on each attempt; outside the sandbox it stays empty.
				Map<String, String> sbsHttpHeaders = new HashMap<String, String>();
				
				if(UserContext.inSandbox()) {
					//Only for testing purposes on sandbox, setting headers to control the msisdn returned from server
					sbsHttpHeaders.put("msisdn", request.getPhone());
				}
				
				count++;
				
				String response = RequestURL.doHttpPost(builder.toString(), body, "application/json; charset=utf-8", sbsHttpHeaders);
				createSubscriptionResponse = GSON.fromJson(response, CreateCarrierSubscriptionResponse.class);
			} while((count < 4) && 
					(createSubscriptionResponse == null || 
					 (createSubscriptionResponse.getStatusCode() == -1 && (createSubscriptionResponse.getReason() != null &&
					  createSubscriptionResponse.getReason().equalsIgnoreCase("INVALID_PARAMETERS")))
					)
			);
			
			if(createSubscriptionResponse != null) {
				// Set before the carrier id 9 branch, so a USER_PRE_SUBSCRIBED reply starts as
				// unsuccessful and may be changed below.
				createSubscriptionResponse.setSuccess(createSubscriptionResponse.getStatusCode() == 0);
				
				// Carrier 9: a pre-subscribed user is billed again with the msisdn sent back by the server
				final Long amxId = 9L;
				if(request.getCarrierId().equals(amxId)) {
					// getReason() is dereferenced directly here; when it throws, the generic catch
					// logs it and the reply is returned with success false.
					if(createSubscriptionResponse.getStatusCode() == -1 && createSubscriptionResponse.getReason().equalsIgnoreCase("USER_PRE_SUBSCRIBED")) {
						Thread.sleep(10000);

						Type type = new TypeToken<HashMap<String,String>>(){}.getType();
						// The server's message is itself a JSON object of strings, and only its
						// "msisdn" value is used.
						HashMap<String, String> mapSubscribed = new Gson().fromJson(createSubscriptionResponse.getMessage(), type);
						// This changes the caller's request object, so the new phone is visible to
						// the caller after return.
						request.setPhone(mapSubscribed.get("msisdn"));
						
						// The second call uses the standard billing endpoint with showInactives
						// false and the request's own restore and promotion settings.
						CreateCarrierSubscriptionResponse createSubscriptionResponseByMOFlow = createANewCarrierSubscription(context, request);
						
						if(createSubscriptionResponseByMOFlow != null) {
							if(createSubscriptionResponseByMOFlow.isSuccess()) {
								// The outer status code stays -1; only success and reason show
								// that the second call created the subscription.
								createSubscriptionResponse.setSuccess(true);
								createSubscriptionResponse.setReason("SUBSCRIPTION_CREATED");
							}
						
							// alreadySubscribed is copied from the second call whenever it
							// returned a response, even one that did not succeed.
							createSubscriptionResponse.setAlreadySubscribed(createSubscriptionResponseByMOFlow.isAlreadySubscribed());
						}
					}
				}
			}
		}
		catch (HermesServerException e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
			createSubscriptionResponse = null;
			
			EventInformation eventInformation = new EventInformation();
			eventInformation.setEventType(EventsEnum.CARRIER_BILLING);
			eventInformation.setUrl(builder.toString());
			eventInformation.setJson(body);
			
			final EventsDao eventsDao = EventsDao.getEventsDao(context);
			eventsDao.insert(eventInformation);
		}
		catch (Exception e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
		}
		
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionResponse=" + createSubscriptionResponse);
		}
		
		return createSubscriptionResponse;
	}
	
	/**
	 * Same flow as the three-argument billing method, but posts to /1.1/user/mo/... with the user
	 * id in the query string. The body sends no carrier id or msisdn, only sku, restore and the
	 * optional pincode and promotion_days.
	 */
	@Deprecated
	public static CreateCarrierSubscriptionResponse createANewCarrierSubscriptionByMOFlow(Context context, CreateCarrierSubscriptionRequest createSubscriptionRequest) {
		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionRequest=" + createSubscriptionRequest.toString());
		}
		
		UserContext.setUserContextVariables();
		
		final CreateCarrierSubscriptionResponse createSubscriptionResponse = new CreateCarrierSubscriptionResponse();
		
		final StringBuilder builder = new StringBuilder(UserContext.url);
		builder.append("/1.1/user/mo/subscription/carrier/billing");
		builder.append("?userId=");
		builder.append(createSubscriptionRequest.getUserId());
		builder.append("&sendReceiptData=true");
		
		JSONObject parameters = null;
		String body = null;
		// Stays the empty response if the request fails before the server answer is parsed
		CreateCarrierSubscriptionResponse fromJson = createSubscriptionResponse;
		
		try {
			parameters = new JSONObject();
			
			parameters.put("sku",createSubscriptionRequest.getSku());
			parameters.put("restore", createSubscriptionRequest.getRestore());
			
			if(createSubscriptionRequest.getPinCode() != null) {
				parameters.put("pincode", createSubscriptionRequest.getPinCode());
			}
			
			if(createSubscriptionRequest.getPromotionDays() != null) {
				parameters.put("promotion_days", createSubscriptionRequest.getPromotionDays());
			}
			
			body = parameters.toString();
			
			if(Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "URL=" + builder  + "; JSON=" + body);
			}
			
			String response = RequestURL.doHttpPost(builder.toString(), body, "application/json; charset=utf-8");
			
			fromJson = GSON.fromJson(response, CreateCarrierSubscriptionResponse.class);
			if (fromJson != null) {
				fromJson.setSuccess(fromJson.getStatusCode() == 0);
				fromJson.setAlreadySubscribed(ALREADY_SUBSCRIBED_MESSAGE.equalsIgnoreCase(fromJson.getMessage()));

				registerSubscriptionOnKiwi(context, fromJson);
			}
		}
		catch (HermesServerException e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
			fromJson = null;
			
			EventInformation eventInformation = new EventInformation();
			eventInformation.setEventType(EventsEnum.CARRIER_BILLING);
			eventInformation.setUrl(builder.toString());
			eventInformation.setJson(body);
			
			final EventsDao eventsDao = EventsDao.getEventsDao(context);
			eventsDao.insert(eventInformation);
		}
		catch (Exception e) {
			Log.e(TAG, "Exception occurred during carrier billing event", e);
		}

		if(Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "createSubscriptionResponse=" + fromJson);
		}
		
		return fromJson;
	}

	/**
	 * Registers only when the status code is 0 and subscription information is present; otherwise
	 * it logs the whole response at error level. The response must be non-null.
	 */
	public static void registerSubscriptionOnKiwi(Context context, CreateCarrierSubscriptionResponse response) {
		final CarrierSubscriptionInformation subscriptionInformation = response.getCarrierSubscriptionInformation();

		if (response.getStatusCode() == 0 && subscriptionInformation != null) {
			KLog.d(CarrierSubscriptionController.class, TAG,
					"Registering subscription on Kiwi. subscriptionInformation={0}", subscriptionInformation);
			KiwiBridgeController.registerSubscription(context, subscriptionInformation.getSubscriptionPlatform(),
					subscriptionInformation.getExternalProductId(),
					subscriptionInformation.getReceiptData(),
					subscriptionInformation.getExternalTransactionId());
		}
		else {
			KLog.e(CarrierSubscriptionController.class, TAG,
					"Subscription will not be registered on kiwi. Response={0}", response);
		}
	}
	
	/**
	 * Fetches the stored subscription for the user and the stored SBSApplicationId with
	 * refresh_server_response=true. It flattens the "external_server_response" object, found
	 * inside the JSON string "extra_info", into a string map. Returns an empty map when the ids
	 * are missing or blank, when offline, or when parsing fails before the loop; a failure inside
	 * the loop leaves the keys copied so far.
	 */
	@Deprecated
	public static Map<String, String> getUpdatedExternalServerInfo() {
		Map<String, String> map = new HashMap<String, String>(1);
		
		final SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", 0);
		final String userId = prefs.getString("userId", null);
		final String sbsApplicationId = prefs.getString("SBSApplicationId", null);
		
		if(userId != null && userId.trim().length() > 0 && sbsApplicationId != null) {
			final StringBuilder builder = new StringBuilder(UserContext.url);
			builder.append("/1.0/user/{userId}/subscription/{externalProductId}".replace("{userId}", userId).replace("{externalProductId}", sbsApplicationId));
			builder.append("?refresh_server_response=true");
			
			if(ConnectionStatus.checkConnectivity(UserContext.getContext())) {
				try {
					Log.d(TAG, "URL=" + builder);
					final String response = RequestURL.doHttpGet(builder.toString());
					Log.d(TAG, "Response=" + response);
					
			    	final JSONObject jsonObj = new JSONObject(response);
			    	final String extraInfo = jsonObj.getString("extra_info");
			    	// extra_info holds JSON as text, so it is parsed a second time, and
			    	// external_server_response a third time below.
			    	JSONObject json = new JSONObject(extraInfo);
			    	
			    	JSONObject json2 = new JSONObject(json.getString("external_server_response"));
			    	Iterator<?> keys = json2.keys();
			    	while( keys.hasNext() ) {
			    		String key = (String)keys.next();
			    		// getString throws if a value is JSON null, which ends the loop in the
			    		// catch.
			    		map.put(key, String.valueOf(json2.getString(key)));
			    	}
			    	
				}
				catch (Exception e) {
					Log.e(TAG, "Exception occurred during carrier billing event", e);
				}
			}
			
			Log.d(TAG, "RESPONSE=" + map);
		}

		return map;
	}
	
	/**
	 * Stores the expiration date using the default date format.
	 * @param context Application context
	 * @param date Expiration date.
	 */
	@Deprecated
	public static void setCarrierBillingSubscriptionTimeoutDate(Context context, Date date) {
		// Uses the millisecond-precision pattern, which matches
		// isCarrierBillingSubscriptionExpiredLocal with shortSimpleDateFormat false.
		setCarrierBillingSubscriptionTimeoutDate(context, date, null);
	}
	
	/**
	 * Writes the date under carrierBillingExpDate in the default shared preferences, not the
	 * "mypref" file used elsewhere. The quoted 'Z' is literal text, so the date is formatted in
	 * the device's default time zone.
	 */
	public static void setCarrierBillingSubscriptionTimeoutDate(Context context, Date date, SimpleDateFormat inSdf) {
		SimpleDateFormat sdf = inSdf != null? inSdf : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("carrierBillingExpDate", sdf.format(date));
		// commit writes synchronously, so the value can be read right after this returns.
		editor.commit();
	}
	
	/**
	 * Returns true when no date is stored, the stored text is blank, the text does not parse with
	 * the chosen pattern, or the date is before now. The flag must match the pattern used to write
	 * the date: minute-precision text read with the millisecond pattern throws a ParseException
	 * and is reported as expired.
	 */
	@Deprecated
	@SuppressLint("SimpleDateFormat") 
	public static boolean isCarrierBillingSubscriptionExpiredLocal(Context context, boolean shortSimpleDateFormat) {
		boolean retVal = true;
		
		SimpleDateFormat sdf = null;
		
		if(shortSimpleDateFormat) {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
		}
		else {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		}
	    
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final String str = prefs.getString("carrierBillingExpDate", null);
		if(str != null && str.trim().length() != 0) {
			try {
				Date expDate = sdf.parse(str);
				// Only a stored date after the current time gives false, meaning the subscription
				// is still valid locally.
				retVal = expDate.before(new Date());
			}
			catch (ParseException e) {
				Log.e(TAG, "Exception occurred while parsing date: " + e.getMessage());
				retVal = true;
			}
		}
		
		return retVal;
	}
}
