/*
 * Declares the SDK's public calls: init, server events such as updatePost, alive, feedback and
 * push events, Google Play billing that reuses IabHelper's listener types, carrier subscription
 * and pincode flows, scenarios, inbox messages and buffered events. Many calls come in overloads
 * where the longer form adds a listener, a callback, a flag or a request object that bundles the
 * shorter form's arguments. Some calls are marked @Deprecated and stay declared next to their
 * replacements.
 */
package com.drabeza.hermes.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobileapptracker.MobileAppTracker;
import com.drabeza.hermes.billing.IabHelper;
import com.drabeza.hermes.sdk.activities.HermesWebView;
import com.drabeza.hermes.sdk.bean.Geolocation;
import com.drabeza.hermes.sdk.bean.InboxMessage;
import com.drabeza.hermes.sdk.bean.InitObject;
import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.bean.UserObject;
import com.drabeza.hermes.sdk.bean.request.CarrierSubscriptionCompleteFlowRequest;
import com.drabeza.hermes.sdk.bean.request.CreateCarrierSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.CreateSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.SendNewPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SendPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SubscribeByPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.VerifyPincodeRequest;
import com.drabeza.hermes.sdk.bean.response.BillingPostResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierCancelResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionCompleteFlowResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionInformation;
import com.drabeza.hermes.sdk.bean.response.CreateCarrierSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.CreateSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.GenericResponse;
import com.drabeza.hermes.sdk.bean.response.ParsePhoneResponse;
import com.drabeza.hermes.sdk.bean.response.SubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.SubscriptionSequentialIndexResponse;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.bean.scenario.Scenario;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.CurrencyEnum;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;
import com.drabeza.hermes.sdk.exceptions.GooglePlayException;
import com.drabeza.hermes.sdk.impl.util.Callback;
import com.drabeza.hermes.sdk.listener.EventListener;
import com.drabeza.hermes.sdk.listener.InstallEventListener;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Properties;

/**
 * The SDK's public calls; HermesSDKImpl implements them and HermesSDKFactory hands one out.
 */
public interface IHermesSDK {

	/**
	 * Each init overload adds to the previous one: fallbackScenario and installListener, then
	 * useGooglePlayCampaign, then playLicenseKey. The last overload takes everything as one
	 * InitObject.
	 */
	void init(Context context, Properties properties, String applicationId, String googleCloudId, boolean sandbox, Map<String, String> userDetails, String userId);

	void init(Context context, Properties properties, String applicationId, String googleCloudId, boolean sandbox, Map<String, String> userDetails, String userId, ScenarioV2 fallbackScenario, InstallEventListener installListener);

	void init(Context context, Properties properties, String applicationId, String googleCloudId, boolean sandbox, Map<String, String> userDetails, String userId, ScenarioV2 fallbackScenario, InstallEventListener installListener, boolean useGooglePlayCampaign);

	void init(Context context, Properties properties, String applicationId, String googleCloudId, boolean sandbox, Map<String, String> userDetails, String userId, ScenarioV2 fallbackScenario, InstallEventListener installEventListener, boolean useGooglePlayCampaign, String playLicenseKey);

	void init(InitObject initParameters);

	void updatePost(Context context, String pushToken, MID midUpdate, String campaignId, String facebookId);

	/**
	 * Same as the overload above with an EventListener added; feedback, createBillingEvent,
	 * pushReceived, pushOpen, getUser and validateKey follow the same pattern.
	 */
	void updatePost(Context context, String pushToken, MID midUpdate, String campaignId, String facebookId, EventListener listener);

	void alive(Context context, EventListener listener);

	/**
	 * Takes applicationId and sandbox directly, the same values init receives.
	 */
	void alive(Context context, String applicationId, boolean sandbox, EventListener listener);

	void feedback(Context context, int like, int recommend, String email, String comment, String extra_info);

	void feedback(Context context, int like, int recommend, String email, String comment, String extra_info, EventListener listener);

	/**
	 * Deprecated; every value, the price included, is passed as a String.
	 */
	@Deprecated
	void carrierBilling(Activity activity, String carrier, String currency, String externalSubscriptionId, String phone, String price);

	void createBillingEvent(Context context, String value);

	void createBillingEvent(Context context, String value, EventListener listener);

	void googlePlayBilling(Context context, String sku, String token, String currency, String price, EventListener listener);

	/**
	 * Takes a key string and the listener type that IabHelper.startSetup reports to.
	 */
	void billingStartSetup(Context context, String key, IabHelper.OnIabSetupFinishedListener listener);

	/**
	 * Uses the listener type of IabHelper.queryInventoryAsync.
	 */
	void billingQueryInventoryAsync(IabHelper.QueryInventoryFinishedListener query);

	boolean isSubscriptionsSupported();

	/**
	 * Adds a userId and a MobileAppTracker to the arguments that
	 * IabHelper.launchSubscriptionPurchaseFlow takes.
	 */
	void billingLaunchPurchaseFlow(Activity activity, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String userId, MobileAppTracker mobileAppTracker);

	/**
	 * Takes the same request code, result code and Intent that IabHelper.handleActivityResult
	 * takes, plus a Context.
	 */
	boolean billingHandleActivityResult(Context context, int requestCode, int resultCode, Intent data);

	void billingEnableDebugLogging(boolean logging, String tag);

	/**
	 * Each call in this billing group takes a Context named activity.
	 */
	void billingInit(Context activity);

	void billingUnbind(Context activity);

	boolean isBillingInitiated();

	void billingPurchase(Activity activity, String sku, String type, String userId);

	/**
	 * Returns an int and takes the purchase token as a String.
	 */
	int billingConsumeItem(Context activity, String purchaseToken);

	/**
	 * Takes an item type and a list of item ids and returns a String-to-String map.
	 */
	Map<String, String> billingQueryItems(Context activity, String type, ArrayList<String> itemIds);

	void billingSuccess(Context activity, int requestCode, int resultCode, Intent data);

	/**
	 * Adds a Callback typed for BillingPostResponse to the overload above.
	 */
	void billingSuccess(Context activity, int requestCode, int resultCode, Intent data, Callback<BillingPostResponse> callback);

	/**
	 * The three deprecated carrier-billing timeout calls sit next to the Google Play pair below,
	 * which has the same shape.
	 */
	@Deprecated
	boolean isCarrierBillingSubscriptionExpiredLocal(Context context);

	@Deprecated
	boolean isCarrierBillingSubscriptionExpiredLocal(Context context, boolean sync);

	@Deprecated
	void setCarrierBillingSubscriptionTimeoutDate(Context context, Date date);

	boolean isGooglePlaySubscriptionExpiredLocal(Context context);

	void setGooglePlayBillingSubscriptionTimeoutDate(Context context, Date date);

	SubscriptionResponse getSubscription(Context context, String sku);

	SubscriptionResponse getGooglePlaySubscriptionHermes(Context context);

	/**
	 * The only call here that declares GooglePlayException.
	 */
	boolean isGooglePlaySubscriptionExpiredStore(Context context) throws GooglePlayException;

	/**
	 * Takes only a Context and returns the active subscriptions as a list of strings.
	 */
	List<String> getAllGooglePlayActiveSubscriptions(Context context);

	void pushReceived(Context context, String eventType);

	void pushReceived(Context context, String eventType, EventListener listener);

	void pushOpen(Context context, String pushId);

	void pushOpen(Context context, String pushId, EventListener listener);

	UserObject getUser(Context context);

	UserObject getUser(Context context, EventListener listener);

	void webView(HermesWebView.IHermesWebViewActivityForResult hermesWebViewResultClass, String path);

	MID getMID(Context context);

	/**
	 * Returns the MID as a JSON string; getMID above returns it as an object.
	 */
	String getMIDJson(Context context);

	/**
	 * Both session calls take the Activity itself rather than a Context.
	 */
	void startSession(Activity activity);

	void stopSession(Activity activity);

	Geolocation getGeolocationByIP(String ip);

	ParsePhoneResponse findCarrier(String msisdn);

	/**
	 * Three overloads share this name. The two deprecated ones return CreateSubscriptionResponse;
	 * the current one takes CreateCarrierSubscriptionRequest and returns
	 * CreateCarrierSubscriptionResponse. IllegalArgumentException and InvalidParameterException
	 * are runtime exceptions, so callers here are not forced to catch them.
	 */
	@Deprecated
	CreateSubscriptionResponse createANewCarrierSubscription(String msisdn, Long carrierId, CurrencyEnum currency, Float price) throws IllegalArgumentException;

	@Deprecated
	CreateSubscriptionResponse createANewCarrierSubscription(CreateSubscriptionRequest request) throws IllegalArgumentException;

	CreateCarrierSubscriptionResponse createANewCarrierSubscription(CreateCarrierSubscriptionRequest request) throws IllegalArgumentException;

	/**
	 * Uses the same request and response types as the current createANewCarrierSubscription.
	 */
	CreateCarrierSubscriptionResponse subscribeInOneClick(CreateCarrierSubscriptionRequest request);

	CarrierSubscriptionCompleteFlowResponse subscribeByPincode(Context context, String pincode, String phone, Long carrierId, String sku, Integer productTrialPeriod) throws IllegalArgumentException;

	CarrierSubscriptionCompleteFlowResponse subscribeByPincode(Context context, SubscribeByPincodeRequest request) throws IllegalArgumentException;

	/**
	 * The MO-flow form takes no phone or carrierId, unlike subscribeByPincode.
	 */
	CarrierSubscriptionCompleteFlowResponse subscribeByPincodeByMOFlow(Context context, String pincode, String sku, Integer productTrialPeriod) throws IllegalArgumentException;

	CarrierSubscriptionCompleteFlowResponse subscribeByPincodeByMOFlow(Context context, SubscribeByPincodeRequest request) throws IllegalArgumentException;

	/**
	 * These complete-flow calls return nothing. The first two take a java.util.Observer, the
	 * request-object forms don't, and the receiveMessage overloads add only that flag.
	 */
	void carrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, Integer productTrialPeriod) throws IllegalArgumentException;

	void carrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, Integer productTrialPeriod, boolean receiveMessage) throws IllegalArgumentException;

	void carrierSubscriptionCompleteFlow(Context context, CarrierSubscriptionCompleteFlowRequest request) throws IllegalArgumentException;

	void carrierSubscriptionCompleteFlow(Context context, CarrierSubscriptionCompleteFlowRequest request, boolean receiveMessage) throws IllegalArgumentException;

	/**
	 * Restore, cancel and sync all take the same phone, carrierId and sku triple, and restore also
	 * takes a pincode.
	 */
	CarrierSubscriptionCompleteFlowResponse restoreCarrierSubscription(Context context, String pincode, String phone, Long carrierId, String sku) throws IllegalArgumentException;

	CarrierCancelResponse cancelCarrierSubscription(Context context, String phone, Long carrierId, String sku);

	CarrierSubscriptionInformation syncCarrierSubscription(Context context, String phone, Long carrierId, String sku);

	GenericResponse syncSubscription(Context context, String phone, Long carrierId, String sku);

	void restoreCarrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku) throws IllegalArgumentException;

	/**
	 * Adds only the receiveMessage flag to the overload above.
	 */
	void restoreCarrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, boolean receiveMessage) throws IllegalArgumentException;

	/**
	 * Takes no arguments and returns a String-to-String map.
	 */
	Map<String, String> getUpdatedExternalBillingServerResponse();

	@Deprecated
	GenericResponse sendPincode(String msidn, Long carrierId) throws InvalidParameterException;

	@Deprecated
	GenericResponse sendPincode(SendPincodeRequest request) throws InvalidParameterException;

	/**
	 * Takes a phone, carrierId and sku plus a restore flag, or all of them as one
	 * SendNewPincodeRequest.
	 */
	GenericResponse sendNewPincode(String phone, Long carrierId, String sku, Boolean restore) throws InvalidParameterException;

	GenericResponse sendNewPincode(SendNewPincodeRequest request) throws InvalidParameterException;

	/**
	 * Overloads go from the pincode alone, to pincode and sku, to a VerifyPincodeRequest.
	 */
	GenericResponse verifyPincode(String pincode) throws InvalidParameterException;

	GenericResponse verifyPincode(String pincode, String sku) throws InvalidParameterException;

	GenericResponse verifyPincode(VerifyPincodeRequest request) throws InvalidParameterException;

	@Deprecated
	Scenario getScenario(Context context);

	/**
	 * The current scenario call, with a JSON string form below; getScenario above is deprecated.
	 */
	ScenarioV2 getScenarioV2(Context context);

	String getScenarioV2Json(Context context);

	/**
	 * Takes the conversion event as a nullable Integer.
	 */
	UpdatePostResponse updateScenario(Context context, Integer conversionEvent);

	String validatePromocode(String phone, String promocode) throws InvalidParameterException;

	void validateKey(String sku, String generatedKey);

	void validateKey(String sku, String generatedKey, EventListener listener);

	/**
	 * Both event-buffer calls select the buffer with an EventsEnum.
	 */
	void registerSyncBufferEvents(Context context, EventsEnum events);

	int getUnregisteredEventsCount(Context context, EventsEnum events);

	/**
	 * Inbox calls filter or set messages by InboxMessageStatusEnum; updateMessageStatus picks a
	 * message by its String id.
	 */
	List<InboxMessage> getInboxMessages(Context context, InboxMessageStatusEnum status);

	void updateMessageStatus(Context context, String messageId, InboxMessageStatusEnum newStatus);

	int getMessagesCount(Context context, InboxMessageStatusEnum status);

	/**
	 * Takes the event data as one String.
	 */
	void trackEvent(Context context, String eventData);

	@Deprecated
	void logEvent(Context context);

	/**
	 * Takes a msisdn, carrierId, productId and sku together.
	 */
	SubscriptionSequentialIndexResponse getSubscriptionSequentialIndex(Context context, String msisdn, Long carrierId, Long productId, String sku);

}
