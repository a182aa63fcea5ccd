/*
 * Implements the public SDK interface as a thin façade that checks arguments, builds request
 * objects and hands each call to a static controller, DAO or billing helper. init(InitObject) must
 * run first: it sets up Config and stores the UserContext that the background network calls read
 * later. Calls that take an EventListener run their work on a new Thread and map the controller's
 * result to handleSuccess, handleTry or handleError on that thread. Many carrier and pincode calls
 * read the stored user id from the "mypref" shared preferences through the static UserContext
 * context. Complete-flow calls report to an Observer instead of returning a result.
 */
package com.drabeza.hermes.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mobileapptracker.MobileAppTracker;
import com.drabeza.hermes.billing.IabHelper;
import com.drabeza.hermes.sdk.activities.HermesWebView;
import com.drabeza.hermes.sdk.bean.CarrierBillingObservable;
import com.drabeza.hermes.sdk.bean.Geolocation;
import com.drabeza.hermes.sdk.bean.InboxMessage;
import com.drabeza.hermes.sdk.bean.InitObject;
import com.drabeza.hermes.sdk.bean.MID;
import com.drabeza.hermes.sdk.bean.UserObject;
import com.drabeza.hermes.sdk.bean.request.CarrierCancelRequest;
import com.drabeza.hermes.sdk.bean.request.CarrierSubscriptionCompleteFlowRequest;
import com.drabeza.hermes.sdk.bean.request.CarrierSyncSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.CreateCarrierSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.CreateSubscriptionRequest;
import com.drabeza.hermes.sdk.bean.request.SendNewPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SendPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.SubscribeByPincodeRequest;
import com.drabeza.hermes.sdk.bean.request.ValidateKeyRequest;
import com.drabeza.hermes.sdk.bean.request.VerifyPincodeRequest;
import com.drabeza.hermes.sdk.bean.response.AliveResponse;
import com.drabeza.hermes.sdk.bean.response.BillingPostResponse;
import com.drabeza.hermes.sdk.bean.response.BillingResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierCancelResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionCompleteFlowResponse;
import com.drabeza.hermes.sdk.bean.response.CarrierSubscriptionInformation;
import com.drabeza.hermes.sdk.bean.response.CreateCarrierSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.CreateSubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.FeedbackResponse;
import com.drabeza.hermes.sdk.bean.response.GenericResponse;
import com.drabeza.hermes.sdk.bean.response.ParsePhoneResponse;
import com.drabeza.hermes.sdk.bean.response.PushOpenResponse;
import com.drabeza.hermes.sdk.bean.response.PushReceivedResponse;
import com.drabeza.hermes.sdk.bean.response.SubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.SubscriptionSequentialIndexResponse;
import com.drabeza.hermes.sdk.bean.response.UpdatePostResponse;
import com.drabeza.hermes.sdk.bean.response.ValidateKeyResponse;
import com.drabeza.hermes.sdk.bean.scenario.Scenario;
import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.enums.CurrencyEnum;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;
import com.drabeza.hermes.sdk.exceptions.GooglePlayException;
import com.drabeza.hermes.sdk.impl.UserContext;
import com.drabeza.hermes.sdk.impl.controller.ActivityController;
import com.drabeza.hermes.sdk.impl.controller.BillingController;
import com.drabeza.hermes.sdk.impl.controller.BillingIabHelperController;
import com.drabeza.hermes.sdk.impl.controller.CarrierSubscriptionController;
import com.drabeza.hermes.sdk.impl.controller.FeedbackController;
import com.drabeza.hermes.sdk.impl.controller.GooglePlaySubscriptionController;
import com.drabeza.hermes.sdk.impl.controller.InitFlowController;
import com.drabeza.hermes.sdk.impl.controller.KeyController;
import com.drabeza.hermes.sdk.impl.controller.PincodeController;
import com.drabeza.hermes.sdk.impl.controller.PromocodeController;
import com.drabeza.hermes.sdk.impl.controller.PushController;
import com.drabeza.hermes.sdk.impl.controller.ScenarioController;
import com.drabeza.hermes.sdk.impl.controller.ServicesController;
import com.drabeza.hermes.sdk.impl.controller.SubscriptionController;
import com.drabeza.hermes.sdk.impl.controller.SyncBufferController;
import com.drabeza.hermes.sdk.impl.controller.TrackEventController;
import com.drabeza.hermes.sdk.impl.controller.UserController;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.dao.InboxDao;
import com.drabeza.hermes.sdk.impl.dao.MIDDao;
import com.drabeza.hermes.sdk.impl.util.Callback;
import com.drabeza.hermes.sdk.impl.util.Config;
import com.drabeza.hermes.sdk.impl.util.tracker.TrackerAgent;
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
 * Holds one piece of state, the UserContext. Every other call goes through static controllers, so
 * two instances share everything except that field.
 */
public class HermesSDKImpl implements IHermesSDK {

	/**
	 * Stays null until init(InitObject) runs, so listener-based calls such as updatePost,
	 * alive(context, listener), feedback, createBillingEvent, pushReceived and pushOpen pass null
	 * to their controller if called before init. Each init call replaces it with a new
	 * UserContext.
	 */
	private UserContext userContext;

	/**
	 * Short form: the fallback scenario and install listener are fixed to null, and both the
	 * Google Play campaign flag and HTTPS are fixed to true. No Play licence key is set.
	 */
	@Override
	public void init(Context context, Properties properties, String applicationId, String googleCloudId, boolean sandbox, Map<String, String> userDetails, String userId) {
		// The userId argument is stored through setUserFacebookId, not as a general user id.
		final InitObject initObject = new InitObject();
		initObject.setContext(context);
		initObject.setProperties(properties);
		initObject.setHermesApplicationId(applicationId);
		initObject.setSenderId(googleCloudId);
		initObject.setSandbox(sandbox);
		initObject.setUserDetails(userDetails);
		initObject.setUserFacebookId(userId);
		initObject.setFallbackScenario(null);
		initObject.setInstallListener(null);
		initObject.setUseGooglePlayCampaign(true);
		initObject.setUseHTTPSProtocol(true);
		init(initObject);
	}

	/**
	 * Same as the short form, but the caller supplies the fallback scenario and install listener.
	 * The campaign and HTTPS flags are still forced to true.
	 */
	@Override
	public void init(final Context context, final Properties properties, final String applicationId, final String googleCloudId, final boolean sandbox, final Map<String, String> userDetails, final String userId, final ScenarioV2 fallbackScenario,
			final InstallEventListener installListener) {
		final InitObject initObject = new InitObject();
		initObject.setContext(context);
		initObject.setProperties(properties);
		initObject.setHermesApplicationId(applicationId);
		initObject.setSenderId(googleCloudId);
		initObject.setSandbox(sandbox);
		initObject.setUserDetails(userDetails);
		initObject.setUserFacebookId(userId);
		initObject.setFallbackScenario(fallbackScenario);
		initObject.setInstallListener(installListener);
		initObject.setUseGooglePlayCampaign(true);
		initObject.setUseHTTPSProtocol(true);
		init(initObject);
	}

	/**
	 * Passes a null Play licence key to the full overload. The flag given here replaces the fixed
	 * true used by the shorter forms.
	 */
	@Override
	public void init(final Context context, final Properties properties, final String applicationId, final String googleCloudId, final boolean sandbox, final Map<String, String> userDetails, final String userId, final ScenarioV2 fallbackScenario,
			final InstallEventListener installListener, final boolean useGooglePlayCampaign) {
		this.init(context, properties, applicationId, googleCloudId, sandbox, userDetails, userId, fallbackScenario, installListener, useGooglePlayCampaign, null);
	}

	/**
	 * Full parameter form. Only setUseHTTPSProtocol is not under the caller's control here, and it
	 * is always true.
	 */
	@Override
	public void init(final Context context, final Properties properties, final String applicationId, final String googleCloudId, final boolean sandbox, final Map<String, String> userDetails, final String userId, final ScenarioV2 fallbackScenario,
			final InstallEventListener installEventListener, final boolean useGooglePlayCampaign, final String playLicenseKey) {
		final InitObject initObject = new InitObject();
		initObject.setContext(context);
		initObject.setProperties(properties);
		initObject.setHermesApplicationId(applicationId);
		initObject.setSenderId(googleCloudId);
		initObject.setSandbox(sandbox);
		initObject.setUserDetails(userDetails);
		initObject.setUserFacebookId(userId);
		initObject.setFallbackScenario(fallbackScenario);
		initObject.setInstallListener(installEventListener);
		initObject.setUseGooglePlayCampaign(useGooglePlayCampaign);
		initObject.setUseHTTPSProtocol(true);
		initObject.setPlayLicenseKey(playLicenseKey);
		init(initObject);
	}

	/**
	 * Every init overload ends here. Config is built first from the context, properties and HTTPS
	 * flag. Then a new UserContext is made from the application id, sender id and sandbox flag.
	 * Last, InitFlowController receives both the parameters and that same UserContext.
	 */
	@Override
	public void init(InitObject initParameters) {
		// Runs before the UserContext and the init flow are created, so both start with the
		// configuration from these properties.
		Config.init(initParameters.getContext(), initParameters.getProperties(), initParameters.isUseHTTPSProtocol());
		// Replaces any earlier context, so later background calls use the identifiers from the
		// most recent init.
		userContext = new UserContext(initParameters.getContext(), initParameters.getHermesApplicationId(), initParameters.getSenderId(), initParameters.isSandbox());
		InitFlowController initFlowController = new InitFlowController();
		initFlowController.init(initParameters, userContext);
	}

	/**
	 * Same as the listener form with a null listener, so the update is sent without any completion
	 * callback.
	 */
	@Override
	public void updatePost(final Context context, final String pushToken, final MID midUpdate, final String campaignId, final String facebookId) {
		updatePost(context, pushToken, midUpdate, campaignId, facebookId, null);
	}

	/**
	 * The controller call is made with a final argument of true. Only null versus non-null is
	 * checked on the response: any non-null UpdatePostResponse counts as success, and null leads
	 * to handleTry. The context parameter is not used.
	 */
	@Override
	public void updatePost(final Context context, final String pushToken, final MID midUpdate, final String campaignId, final String facebookId, final EventListener listener) {

		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				UpdatePostResponse response = UserController.updatePost(userContext, pushToken, midUpdate, campaignId, facebookId, true);
				if (listener != null) {
					if (response != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		// Starts a new thread on every call, so two quick calls can reach the server in either
		// order. The listener is called on that worker thread, not the UI thread.
		new Thread(runnable).start();
	}

	/**
	 * Uses the stored UserContext. Unlike most calls here, it uses all three listener outcomes: a
	 * response whose isSuccess() is true gives handleSuccess, a response with false gives
	 * handleTry, and a null response gives handleError.
	 */
	@Override
	public void alive(final Context context, final EventListener listener) {

		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				AliveResponse response = UserController.alive(userContext);
				if (listener != null) {
					if (response != null) {
						if (response.isSuccess()) {
							listener.handleSuccess();
						} else {
							listener.handleTry();
						}
					} else {
						listener.handleError();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Does not use the stored UserContext. It passes the context, application id and sandbox flag
	 * straight to the controller, so it can be called without init. Its listener mapping matches
	 * the other alive overload.
	 */
	@Override
	public void alive(final Context context, final String applicationId, final boolean sandbox, final EventListener listener) {

		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				AliveResponse response = UserController.alive(context, applicationId, sandbox);
				if (listener != null) {
					if (response != null) {
						if (response.isSuccess()) {
							listener.handleSuccess();
						} else {
							listener.handleTry();
						}
					} else {
						listener.handleError();
					}
				}

			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public void feedback(final Context context, final int like, final int recommend, final String email, final String comment, final String extra_info) {
		feedback(context, like, recommend, email, comment, extra_info, null);
	}

	/**
	 * Sends the like and recommend integers with the email, comment and extra info through the
	 * stored UserContext. A non-null FeedbackResponse gives handleSuccess and null gives
	 * handleTry. The context parameter is not used.
	 */
	@Override
	public void feedback(final Context context, final int like, final int recommend, final String email, final String comment, final String extra_info, final EventListener listener) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				FeedbackResponse feedbackResponse = FeedbackController.feedback(userContext, like, recommend, email, comment, extra_info);
				if (listener != null) {
					if (feedbackResponse != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Fire-and-forget: the controller runs on a new thread, and the caller gets no result or
	 * callback.
	 */
	@Deprecated
	@Override
	public void carrierBilling(final Activity activity, final String carrier, final String currency, final String externalSubscriptionId, final String phone, final String price) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				CarrierSubscriptionController.carrierBilling(activity, carrier, currency, externalSubscriptionId, phone, price);
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public void createBillingEvent(final Context context, final String value) {
		createBillingEvent(context, value, null);
	}

	/**
	 * Sends the value string through the stored UserContext. A non-null BillingResponse maps to
	 * handleSuccess and null maps to handleTry.
	 */
	@Override
	public void createBillingEvent(final Context context, final String value, final EventListener listener) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				BillingResponse response = BillingController.createBillingEvent(userContext, value);
				if (listener != null) {
					if (response != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Passes the context, not the stored UserContext, with the sku, purchase token, currency and
	 * price. A non-null BillingPostResponse gives handleSuccess and null gives handleTry.
	 */
	@Override
	public void googlePlayBilling(final Context context, final String sku, final String token, final String currency, final String price, final EventListener listener) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				BillingPostResponse response = GooglePlaySubscriptionController.googlePlayBilling(context, sku, token, currency, price);
				if (listener != null) {
					if (response != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	// ///////// IAB

	@Override
	public void billingStartSetup(Context context, String key, IabHelper.OnIabSetupFinishedListener listener) {
		// Each IAB method fetches the helper again through
		// BillingIabHelperController.getBillingController() and delegates to it. setup, inventory
		// and purchase calls therefore all act on whatever object that accessor returns.
		BillingIabHelperController.getBillingController().startSetup(context, key, listener);
	}

	@Override
	public void billingQueryInventoryAsync(IabHelper.QueryInventoryFinishedListener query) {
		// The result arrives through the given listener, not as a return value.
		BillingIabHelperController.getBillingController().queryInventoryAsync(query);
	}

	@Override
	public boolean isSubscriptionsSupported() {
		return BillingIabHelperController.getBillingController().isSubscriptionsSupported();
	}

	@Override
	public void billingLaunchPurchaseFlow(Activity activity, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String userId, MobileAppTracker mobileAppTracker) {
		// Forwards the user id and the MobileAppTracker instance along with the sku and request
		// code.
		BillingIabHelperController.getBillingController().launchSubscriptionPurchaseFlow(activity, sku, requestCode, listener, userId, mobileAppTracker);
	}

	@Override
	public boolean billingHandleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		// The request code must match the one given to billingLaunchPurchaseFlow for the helper to
		// recognise the result. The boolean is whatever the helper returns.
		return BillingIabHelperController.getBillingController().handleActivityResult(context, requestCode, resultCode, data);
	}

	@Override
	public void billingEnableDebugLogging(boolean logging, String tag) {
		BillingIabHelperController.getBillingController().enableDebugLogging(logging, tag);
	}

	// Google Billing

	@Override
	public void billingInit(Context activity) {
		// The Google billing methods below use a separate controller from the IAB ones above,
		// reached through getGooglePlayBillingController().
		GooglePlaySubscriptionController.getGooglePlayBillingController().billingInit(activity);
	}

	@Override
	public void billingUnbind(Context activity) {
		// Pairs with billingInit. isBillingInitiated reports whatever state the controller keeps
		// between the two calls.
		GooglePlaySubscriptionController.getGooglePlayBillingController().billingUnbind(activity);
	}

	@Override
	public boolean isBillingInitiated() {
		return GooglePlaySubscriptionController.getGooglePlayBillingController().isBillingInitiated();
	}

	@Override
	public void billingPurchase(Activity activity, String sku, String type, String userId) {
		// Starts a purchase of the given sku and type for the user id. The outcome is delivered
		// later to billingSuccess from the activity result.
		GooglePlaySubscriptionController.getGooglePlayBillingController().billingPurchase(activity, sku, type, userId);
	}

	@Override
	public int billingConsumeItem(Context activity, String purchaseToken) {
		// Returns the controller's integer result unchanged.
		return GooglePlaySubscriptionController.getGooglePlayBillingController().billingConsumeItem(activity, purchaseToken);
	}

	@Override
	public Map<String, String> billingQueryItems(Context activity, String type, ArrayList<String> itemIds) {
		// Returns the map built by the controller for the listed item ids of the given type.
		return GooglePlaySubscriptionController.getGooglePlayBillingController().billingQueryItems(activity, type, itemIds);
	}

	@Override
	public void billingSuccess(Context activity, int requestCode, int resultCode, Intent data) {
		// Same as the callback form with a null callback.
		GooglePlaySubscriptionController.getGooglePlayBillingController().billingSuccess(activity, requestCode, resultCode, data, null);
	}
	
	@Override
	public void billingSuccess(Context activity, int requestCode, int resultCode, Intent data, Callback<BillingPostResponse> callback) {
		// Forwards the activity result with an optional callback that receives the
		// BillingPostResponse.
		GooglePlaySubscriptionController.getGooglePlayBillingController().billingSuccess(activity, requestCode, resultCode, data, callback);
	}

	@Deprecated
	@Override
	public boolean isCarrierBillingSubscriptionExpiredLocal(Context context) {
		// Same as the two-argument form with sync set to false.
		return isCarrierBillingSubscriptionExpiredLocal(context, false);
	}

	@Deprecated
	@Override
	public boolean isCarrierBillingSubscriptionExpiredLocal(final Context context, boolean sync) {
		// Delegates the expiry check, including the sync flag, to CarrierSubscriptionController.
		return CarrierSubscriptionController.isCarrierBillingSubscriptionExpiredLocal(context, sync);
	}

	@Deprecated
	@Override
	public void setCarrierBillingSubscriptionTimeoutDate(Context context, Date date) {
		// Stores the timeout date through the controller. The local expiry check is read through
		// the same controller.
		CarrierSubscriptionController.setCarrierBillingSubscriptionTimeoutDate(context, date);
	}

	@Override
	public boolean isGooglePlaySubscriptionExpiredLocal(Context context) {
		// Answers from locally stored state through the static controller, unlike
		// isGooglePlaySubscriptionExpiredStore, which goes through the billing controller
		// instance.
		return GooglePlaySubscriptionController.isGooglePlaySubscriptionExpiredLocal(context);
	}

	@Override
	public void setGooglePlayBillingSubscriptionTimeoutDate(Context context, Date date) {
		// Sets the date that the local Google Play expiry check relies on.
		GooglePlaySubscriptionController.setGooglePlayBillingSubscriptionTimeoutDate(context, date);
	}

	/**
	 * Rejects a null sku and one that is only whitespace. For example, "  " trims to length 0 and
	 * throws before any lookup is made.
	 */
	@Override
	public SubscriptionResponse getSubscription(Context context, String sku) {
		if(sku == null || sku.trim().length() == 0) {
			throw new IllegalArgumentException("Sku cannot be null!");
		}
		return SubscriptionController.getSubscription(context, sku);
	}

	@Override
	public SubscriptionResponse getGooglePlaySubscriptionHermes(Context context) {
		// Reads the sku from the "mypref" file under "googlePlayProdExtID". If nothing was stored,
		// null goes to the controller, because this path does not apply the blank check used by
		// getSubscription.
		SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
		String sku = prefs.getString("googlePlayProdExtID", null);
		return SubscriptionController.getSubscription(context, sku);
	}

	@Override
	public boolean isGooglePlaySubscriptionExpiredStore(Context context) throws GooglePlayException {
		// Asks the store through the billing controller. It can throw GooglePlayException, which
		// callers must handle.
		return GooglePlaySubscriptionController.getGooglePlayBillingController().isGooglePlaySubscriptionExpiredStore(context);
	}

	@Override
	public List<String> getAllGooglePlayActiveSubscriptions(Context context) {
		// Returns the list built by the billing controller.
		return GooglePlaySubscriptionController.getGooglePlayBillingController().getAllGooglePlayActiveSubscriptions(context);
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public void pushReceived(final Context context, final String eventType) {
		pushReceived(context, eventType, null);
	}

	/**
	 * Reports the event type through the stored UserContext. A non-null response maps to
	 * handleSuccess and null maps to handleTry. The context parameter is not used.
	 */
	@Override
	public void pushReceived(final Context context, final String eventType, final EventListener listener) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PushReceivedResponse pushReceivedResponse = PushController.pushReceived(userContext, eventType);
				if (listener != null) {
					if (pushReceivedResponse != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public void pushOpen(final Context context, final String pushId) {
		pushOpen(context, pushId, null);
	}

	/**
	 * Reports the opened push id through the stored UserContext, with the same success/try mapping
	 * as pushReceived.
	 */
	@Override
	public void pushOpen(final Context context, final String pushId, final EventListener listener) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PushOpenResponse pushOpenResponse = PushController.pushOpen(userContext, pushId);
				if (listener != null) {
					if (pushOpenResponse != null) {
						listener.handleSuccess();
					} else {
						listener.handleTry();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public UserObject getUser(final Context context) {
		return getUser(context, null);
	}

	/**
	 * Runs synchronously on the caller's thread, unlike the listener calls above. The listener
	 * fires before the method returns: handleSuccess for a non-null user and handleTry for null.
	 */
	@Override
	public UserObject getUser(final Context context, final EventListener listener) {
		UserObject response = UserController.getUser();
		if (listener != null) {
			if (response != null) {
				listener.handleSuccess();
			} else {
				listener.handleTry();
			}
		}
		return response;
	}

	/**
	 * The argument is cast to Activity, so the implementing class must be an Activity or a
	 * ClassCastException is thrown. The path goes into the "url" extra. The result returns to that
	 * activity's onActivityResult with request code 8787.
	 */
	@Override
	public void webView(HermesWebView.IHermesWebViewActivityForResult hermesWebViewResultClass, String path) {
		Intent intent = new Intent((Activity) hermesWebViewResultClass, HermesWebView.class);
		intent.putExtra("url", path);
		((Activity) hermesWebViewResultClass).startActivityForResult(intent, 8787);
	}

	@Override
	public MID getMID(Context context) {
		// Passes false as the second DAO flag.
		return MIDDao.getMID(context, false);
	}

	@Override
	public String getMIDJson(Context context) {
		return MIDDao.getMIDJson(context);
	}

	@Override
	public void startSession(Activity activity) {
		// Delegates session start to ActivityController. It pairs with stopSession for the same
		// activity.
		ActivityController.startSession(activity);
	}

	@Override
	public void stopSession(Activity activity) {
		ActivityController.stopSession(activity);
	}

	@Override
	public Geolocation getGeolocationByIP(String ip) {
		// Synchronous lookup, so it runs on the calling thread.
		return ServicesController.getGeolocationByIp(ip);
	}

	@Override
	public ParsePhoneResponse findCarrier(String msisdn) {
		// Synchronous carrier lookup for the given number, run on the calling thread.
		return ServicesController.findCarrier(msisdn);
	}

	@Deprecated
	@Override
	public CreateSubscriptionResponse createANewCarrierSubscription(String msisdn, Long carrierId, CurrencyEnum currency, Float price) throws IllegalArgumentException {
		final CreateSubscriptionRequest createSubscriptionRequest = new CreateSubscriptionRequest();
		createSubscriptionRequest.setCarrierId(carrierId);
		createSubscriptionRequest.setCurrency(currency);
		createSubscriptionRequest.setPhone(msisdn);
		createSubscriptionRequest.setPrice(price);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		createSubscriptionRequest.setUserId(prefs.getString("userId", null));
		return createANewCarrierSubscription(createSubscriptionRequest);
	}

	@Deprecated
	@Override
	public CreateSubscriptionResponse createANewCarrierSubscription(CreateSubscriptionRequest request) throws IllegalArgumentException {
		if(request.getPhone() == null || request.getPhone().trim().length() == 0 || request.getCarrierId() == null || request.getUserId() == null) {
			throw new IllegalArgumentException("Phone and carrier cannot be null!");
		}
		return CarrierSubscriptionController.createANewCarrierSubscription(UserContext.getContext(), request);
	}
	
	@Override
	public CreateCarrierSubscriptionResponse createANewCarrierSubscription(CreateCarrierSubscriptionRequest request) throws IllegalArgumentException {
		if(request.getPhone() == null || request.getPhone().trim().length() == 0 || request.getCarrierId() == null || request.getUserId() == null) {
			throw new IllegalArgumentException("Phone and carrier cannot be null!");
		}
		return CarrierSubscriptionController.createANewCarrierSubscription(UserContext.getContext(), request);
	}
	
	/**
	 * No argument checks happen here. The request goes straight to the controller with the static
	 * UserContext context.
	 */
	@Override
	public CreateCarrierSubscriptionResponse subscribeInOneClick(CreateCarrierSubscriptionRequest request) {
		return CarrierSubscriptionController.subscribeInOneClick(UserContext.getContext(), request);
	}

	/**
	 * The trial period goes into promotion days and restore is set to false. The user id comes
	 * from "mypref", but this path does not require it to be non-null.
	 */
	@Override
	public CarrierSubscriptionCompleteFlowResponse subscribeByPincode(Context context, String pincode, String phone, Long carrierId, String sku, Integer productTrialPeriod) throws IllegalArgumentException {
		SubscribeByPincodeRequest request = new SubscribeByPincodeRequest();
		request.setPincode(pincode);
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		request.setPromotionDays(productTrialPeriod);
		request.setRestore(false);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return subscribeByPincode(context, request);
	}

	@Override
	public CarrierSubscriptionCompleteFlowResponse subscribeByPincode(Context context, SubscribeByPincodeRequest request) throws IllegalArgumentException {
		if(request.getPincode() == null || request.getPincode().trim().length() == 0 || request.getPhone() == null || request.getPhone().trim().length() == 0 || 
				request.getSku() == null || request.getSku().trim().length() == 0 || request.getCarrierId() == null) {
			throw new IllegalArgumentException("Pin code, phone, sku and carrier cannot be null!");
		}
		if(request.getPhone().trim().length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		return PincodeController.subscribeByPincode(context, request);
	}
	
	/**
	 * Builds the request without phone or carrier, since this flow checks only the pincode and the
	 * sku.
	 */
	@Override
	public CarrierSubscriptionCompleteFlowResponse subscribeByPincodeByMOFlow(Context context, String pincode, String sku, Integer productTrialPeriod) throws IllegalArgumentException {
		SubscribeByPincodeRequest request = new SubscribeByPincodeRequest();
		request.setPincode(pincode);
		request.setSku(sku);
		request.setPromotionDays(productTrialPeriod);
		request.setRestore(false);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return subscribeByPincodeByMOFlow(context, request);
	}
	
	@Override
	public CarrierSubscriptionCompleteFlowResponse subscribeByPincodeByMOFlow(Context context, SubscribeByPincodeRequest request) throws IllegalArgumentException {
		if(request.getPincode() == null || request.getPincode().trim().length() == 0 || request.getSku() == null || request.getSku().trim().length() == 0) {
			throw new IllegalArgumentException("Pin code and sku cannot be null!");
		}
		return PincodeController.subscribeByPincodeByMOFlow(context, request);
	}

	/**
	 * Same as the next overload with receiveMessage set to true.
	 */
	@Override
	public void carrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, Integer productTrialPeriod) throws IllegalArgumentException {
		carrierSubscriptionCompleteFlow(context, observer, phone, carrierId, sku, productTrialPeriod, true);
	}
	
	/**
	 * Packs the arguments and observer into a request with restore set to false. The user id comes
	 * from "mypref", and the request is then validated by the request overload.
	 */
	@Override
	public void carrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, Integer productTrialPeriod, boolean receiveMessage) throws IllegalArgumentException {
		CarrierSubscriptionCompleteFlowRequest request = new CarrierSubscriptionCompleteFlowRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		request.setPromotionDays(productTrialPeriod);
		request.setRestore(false);
		request.setObserver(observer);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		carrierSubscriptionCompleteFlow(context, request, receiveMessage);
	}

	/**
	 * Same as the request overload with receiveMessage set to true.
	 */
	@Override
	public void carrierSubscriptionCompleteFlow(Context context, CarrierSubscriptionCompleteFlowRequest request) throws IllegalArgumentException {
		carrierSubscriptionCompleteFlow(context, request, true);
	}
	
	/**
	 * Returns nothing. The outcome reaches the observer, which must be non-null, along with a
	 * phone and sku that are not blank and a carrier id. The phone is also held to the
	 * 10-character minimum after trimming.
	 */
	@Override
	public void carrierSubscriptionCompleteFlow(Context context, CarrierSubscriptionCompleteFlowRequest request, boolean receiveMessage) throws IllegalArgumentException {
		if(request.getPhone() == null || request.getPhone().trim().length() == 0 || request.getCarrierId() == null || request.getSku() == null || request.getSku().trim().length() == 0 || request.getObserver() == null) {
			throw new IllegalArgumentException("Observer, phone, sku and carrier ID cannot be null!");
		}
		if(request.getPhone().trim().length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		// A new observable per call keeps each flow's observer from receiving updates for other
		// flows.
		CarrierBillingObservable observable = new CarrierBillingObservable();
		observable.addObserver(request.getObserver());
		observable.createSubscription(context, request, receiveMessage);
	}
	
	@Override
	public CarrierSubscriptionCompleteFlowResponse restoreCarrierSubscription(Context context, String pincode, String phone, Long carrierId, String sku) throws IllegalArgumentException {
		if(phone == null || phone.trim().length() == 0 || sku == null || sku.trim().length() == 0 || carrierId == null) {
			throw new IllegalArgumentException("Phone, sku and carrier cannot be null!");
		}
		// This length check counts the untrimmed phone, so surrounding spaces count toward the 10
		// characters.
		if(phone.length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		SubscribeByPincodeRequest request = new SubscribeByPincodeRequest();
		request.setPincode(pincode);
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		// Restore set to true is what separates this from a normal subscribe. The request then
		// goes to the same subscribeByPincode controller path, without the pincode checks of the
		// request overload.
		request.setRestore(true);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return PincodeController.subscribeByPincode(context, request);
	}
	
	@Override
	public CarrierCancelResponse cancelCarrierSubscription(Context context, String phone, Long carrierId, String sku) {
		if(phone == null || phone.trim().length() == 0 || sku == null || sku.trim().length() == 0 || carrierId == null) {
			throw new IllegalArgumentException("Phone, sku and carrier cannot be null!");
		}
		if(phone.length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		CarrierCancelRequest request = new CarrierCancelRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		return CarrierSubscriptionController.cancelCarrierSubscription(context, request);
	}
	
	@Override
	public CarrierSubscriptionInformation syncCarrierSubscription(Context context, String phone, Long carrierId, String sku) {
		if(phone == null || phone.trim().length() == 0 || sku == null || sku.trim().length() == 0 || carrierId == null) {
			throw new IllegalArgumentException("Phone, sku and carrier cannot be null!");
		}
		if(phone.length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		CarrierSyncSubscriptionRequest request = new CarrierSyncSubscriptionRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		return CarrierSubscriptionController.carrierSyncSubscription(context, request);
	}
	
	@Override
	public GenericResponse syncSubscription(Context context, String phone, Long carrierId, String sku) {
		if(phone == null || phone.trim().length() == 0 || sku == null || sku.trim().length() == 0 || carrierId == null) {
			throw new IllegalArgumentException("Phone, sku and carrier cannot be null!");
		}
		if(phone.length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		CarrierSyncSubscriptionRequest request = new CarrierSyncSubscriptionRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		return CarrierSubscriptionController.syncSubscription(context, request);
	}
	
	/**
	 * Same as the next overload with receiveMessage set to true.
	 */
	@Override
	public void restoreCarrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku) throws IllegalArgumentException {
		restoreCarrierSubscriptionCompleteFlow(context, observer, phone, carrierId, sku, true);
	}
	
	/**
	 * Validates here first, then builds a restore request. The observer is not checked until the
	 * request overload runs, so a null observer fails there with IllegalArgumentException.
	 */
	@Override
	public void restoreCarrierSubscriptionCompleteFlow(Context context, Observer observer, String phone, Long carrierId, String sku, boolean receiveMessage) throws IllegalArgumentException {
		if(phone == null || phone.trim().length() == 0 || sku == null || sku.trim().length() == 0 || carrierId == null) {
			throw new IllegalArgumentException("Phone, sku and carrier cannot be null!");
		}
		if(phone.trim().length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		CarrierSubscriptionCompleteFlowRequest request = new CarrierSubscriptionCompleteFlowRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		request.setRestore(true);
		request.setObserver(observer);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		carrierSubscriptionCompleteFlow(context, request, receiveMessage);
	}
	
	@Override
	public Map<String, String> getUpdatedExternalBillingServerResponse() {
		// Returns the map kept by CarrierSubscriptionController.
		return CarrierSubscriptionController.getUpdatedExternalServerInfo();
	}
	
	@Deprecated
	@Override
	public GenericResponse sendPincode(String msidn, Long carrierId) throws InvalidParameterException {
		SendPincodeRequest request = new SendPincodeRequest();
		request.setCarrierId(carrierId);
		request.setPhone(msidn);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return sendPincode(request);
	}
	
	@Deprecated
	@Override
	public GenericResponse sendPincode(SendPincodeRequest request) throws InvalidParameterException {
		// Throws InvalidParameterException with no message when the request is null, the phone is
		// blank, or the carrier id or user id is missing.
		if(request == null || request.getPhone() == null || request.getPhone().trim().length() == 0 || request.getCarrierId() == null || request.getUserId() == null) {
			throw new InvalidParameterException();
		}
		return PincodeController.sendPincode(request);
	}
	
	@Override
	public GenericResponse sendNewPincode(String phone, Long carrierId, String sku, Boolean restore) throws InvalidParameterException {
		SendNewPincodeRequest request = new SendNewPincodeRequest();
		request.setPhone(phone);
		request.setCarrierId(carrierId);
		request.setSku(sku);
		request.setRestore(restore == null ? false : restore);
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return sendNewPincode(request);
	}
	
	@Override
	public GenericResponse sendNewPincode(SendNewPincodeRequest request) throws InvalidParameterException {
		// Needs a phone and sku that are not blank, a carrier id and a user id. The trimmed phone
		// must have at least 10 characters.
		if(request == null || request.getPhone() == null || request.getPhone().trim().length() == 0 || request.getCarrierId() == null 
				|| request.getUserId() == null || request.getSku() == null || request.getSku().trim().length() == 0) {
			throw new InvalidParameterException("Phone, carrier id and sku cannot be null");
		}
		if(request.getPhone().trim().length() < 10) {
			throw new InvalidParameterException("Msisdn cannot have less than 10 numbers.");
		}
		return PincodeController.sendNewPincode(request);
	}

	/**
	 * Same as the two-argument form with a null sku.
	 */
	@Override
	public GenericResponse verifyPincode(String pincode) throws InvalidParameterException {
		return verifyPincode(pincode, null);
	}
	
	@Override
	public GenericResponse verifyPincode(String pincode, String sku) throws InvalidParameterException {
		VerifyPincodeRequest request = new VerifyPincodeRequest();
		request.setPincode(pincode);
		if(sku != null && sku.trim().length() > 0) {
			request.setSku(sku);
		}
		SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
		request.setUserId(prefs.getString("userId", null));
		return verifyPincode(request);
	}
	
	@Override
	public GenericResponse verifyPincode(VerifyPincodeRequest request) throws InvalidParameterException {
		if(request == null || request.getUserId() == null || request.getUserId().trim().length() == 0 || request.getPincode() == null || request.getPincode().trim().length() == 0) {
			throw new InvalidParameterException();
		}
		return PincodeController.verifyPincode(request);
	}

	@Deprecated
	@Override
	public Scenario getScenario(Context context) {
		return ScenarioController.getScenario(context);
	}

	@Override
	public ScenarioV2 getScenarioV2(Context context) {
		return ScenarioController.getScenarioV2(context);
	}

	@Override
	public String getScenarioV2Json(Context context) {
		return ScenarioController.getScenarioV2Json(context);
	}

	@Override
	public UpdatePostResponse updateScenario(Context context, Integer conversionEvent) {
		// Passes the conversion event number through unchanged and returns the controller's
		// UpdatePostResponse.
		return ScenarioController.updateScenario(context, conversionEvent);
	}

	@Override
	public String validatePromocode(String phone, String promocode) throws InvalidParameterException {
		// The arguments are passed to the controller in the reverse order, promocode first and
		// then phone.
		return PromocodeController.validatePromocode(promocode, phone);
	}

	/**
	 * Short form with a null listener.
	 */
	@Override
	public void validateKey(final String sku, final String generatedKey) {
		validateKey(sku, generatedKey, null);
	}

	/**
	 * Unlike the other listener calls, a null response and a non-zero status code both lead to
	 * handleError. Only status code 0 counts as success, and handleTry is never used.
	 */
	@Override
	public void validateKey(final String sku, final String generatedKey, final EventListener listener) {

		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				ValidateKeyRequest request = new ValidateKeyRequest();

				SharedPreferences prefs = UserContext.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
				request.setUserId(prefs.getString("userId", null));

				request.setSku(sku);
				request.setGeneratedKey(generatedKey);
				// Called before the next line reads the static UserContext.applicationId.
				// Reversing the two lines could send an application id that was not yet set.
				UserContext.setUserContextVariables();
				request.setApplicationId(UserContext.applicationId);
				ValidateKeyResponse validateKeyResponse = KeyController.validateKey(request);
				if (listener != null) {
					if (validateKeyResponse != null && validateKeyResponse.getStatusCode() == 0) {
						listener.handleSuccess();
					} else {
						listener.handleError();
					}
				}
			}
		};

		new Thread(runnable).start();
	}

	@Override
	public void registerSyncBufferEvents(Context context, EventsEnum events) {
		// Registers the given event type with the sync-buffer controller built for this context.
		SyncBufferController.getSyncBufferController(context).registerEvents(events);
	}

	@Override
	public int getUnregisteredEventsCount(Context context, EventsEnum events) {
		// Counts stored events of this type that the DAO has not yet registered.
		return EventsDao.getEventsDao(context).getUnregisteredEventsCount(events);
	}

	@Override
	public List<InboxMessage> getInboxMessages(Context context, InboxMessageStatusEnum status) {
		// Passes null as the second filter, so only the status selects messages.
		return InboxDao.getInboxDao(context).getMessages(status, null);
	}

	@Override
	public void updateMessageStatus(Context context, String messageId, InboxMessageStatusEnum newStatus) {
		// Along with the new status, the message is flagged as UNSYNCHRONIZED so the change can be
		// told apart from already-synchronised state.
		InboxDao.getInboxDao(context).updateMessageStatus(messageId, newStatus, InboxDao.UNSYNCHRONIZED);
	}

	@Override
	public int getMessagesCount(Context context, InboxMessageStatusEnum status) {
		return InboxDao.getInboxDao(context).getMessagesCount(status);
	}

	/**
	 * Fire-and-forget: the event data is sent on a new thread with no listener and no result.
	 */
	@Override
	public void trackEvent(final Context context, final String eventData) {
		final Runnable runnable = new Runnable() {

			@Override
			public void run() {
				TrackEventController.trackEvent(context, eventData);
			}
		};

		new Thread(runnable).start();
	}

	@Deprecated
	@Override
	public void logEvent(Context context) {
		TrackerAgent.logEvent(context);
	}

	@Override
	public SubscriptionSequentialIndexResponse getSubscriptionSequentialIndex(Context context, String msisdn, Long carrierId, Long productId, String sku) {
		// Runs synchronously and passes every identifier to the controller unchecked.
		return SubscriptionController.getSubscriptionSequentialIndex(context, msisdn, carrierId, productId, sku);
	}

}
