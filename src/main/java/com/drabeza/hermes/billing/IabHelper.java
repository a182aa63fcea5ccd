/*
 * Wraps Google Play's in-app billing service (API version 3): startSetup binds it, checks support
 * and sets setupDone and subscriptionsSupported, which the later calls read. queryInventory,
 * directly or through queryInventoryAsync, pages through owned purchases and then fetches product
 * details in batches. Every purchase is checked against the app's RSA public key before it is
 * used. A purchase runs in two steps: launchSubscriptionPurchaseFlow stores a request code,
 * listener and item type, and handleActivityResult uses them once when the activity forwards its
 * result. dispose unbinds the service and clears that state.
 */
package com.drabeza.hermes.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing (version 3) through Google Play's IInAppBillingService: setup, inventory and
 * subscription purchases. Purchases whose signature doesn't verify against the app's Base64 public
 * key are not trusted: they stay out of the inventory and fail the purchase flow.
 */
public class IabHelper {

	/**
	 * Zero and the positive codes come from the billing service; the negative codes are made here
	 * to report the helper's own failures through the same IabResult.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	private static final int IABHELPER_BAD_RESPONSE = -1002;
	private static final int IABHELPER_VERIFICATION_FAILED = -1003;
	private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	private static final int IABHELPER_USER_CANCELLED = -1005;
	private static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	private static final int IABHELPER_NOT_SET_UP = -1008;
	private static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String ITEM_TYPE_SUBS = "subs";
	private static final int SKU_QUERY_BATCH = 20;

	/**
	 * Bundle keys read from the service's answers and written into the getSkuDetails query.
	 */
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
	private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
	private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

	/**
	 * Called from onServiceConnected, or before startSetup returns when binding fails.
	 */
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	/**
	 * From queryInventoryAsync the inventory is null whenever the result is a failure.
	 */
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	/**
	 * The purchase is non-null only on success or on a failed signature check; every other outcome
	 * passes null.
	 */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private final Context context;
	/**
	 * Read by verifyPurchase on every check; a null or empty key makes every purchase fail
	 * verification.
	 */
	private final String signatureBase64;
	private boolean debugLog;
	private String debugTag = "IabHelper";

	/**
	 * Set by onServiceConnected; set to null on disconnect and by dispose.
	 */
	private IInAppBillingService service;
	private ServiceConnection serviceConn;
	/**
	 * Becomes true only in checkBillingSupported, and queryInventory refuses to run until then.
	 */
	private boolean setupDone;
	private boolean subscriptionsSupported;

	/**
	 * Written by launchSubscriptionPurchaseFlow just before the purchase screen starts;
	 * handleActivityResult matches on them and clears the listener, so each flow reports once.
	 */
	private int requestCode;
	private String purchasingItemType;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		// The application context is kept, so bindService and unbindService run on the same
		// context whatever the caller passed.
		this.context = context.getApplicationContext();
		this.signatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable, String tag) {
		// Only logDebug checks this flag; logWarn always logs, with this tag.
		debugLog = enable;
		debugTag = tag;
	}

	/**
	 * Binds Google Play's billing service and checks that it supports version 3; the listener
	 * gets the outcome.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		serviceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				service = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// asInterface can return null, which is reported as billing unavailable (3)
				// without asking the service anything.
				service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				if (service == null) {
					result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
				} else {
					result = checkBillingSupported();
				}
				// A null listener is allowed; setup still completes and sets its flags.
				if (listener != null) {
					listener.onIabSetupFinished(result);
				}
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Setting the package makes the bind intent explicit, aimed only at the Play Store
		// package.
		serviceIntent.setPackage("com.android.vending");
		boolean bound = false;
		try {
			// A RuntimeException here is treated like a false return: bound stays false.
			bound = context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
		} catch (RuntimeException e) {
			logWarn("Can't bind the billing service: " + e);
		}
		if (!bound) {
			// Cleared so dispose doesn't unbind a connection that was never bound; the listener
			// gets the failure before startSetup returns.
			serviceConn = null;
			if (listener != null) {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
			}
		}
	}

	private IabResult checkBillingSupported() {
		try {
			String packageName = context.getPackageName();
			// In-app support is required and any non-OK code ends setup. Subscription support is
			// optional and only sets subscriptionsSupported.
			int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				return new IabResult(response, "Error checking for billing v3 support.");
			}
			subscriptionsSupported = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
			setupDone = true;
			logDebug("Billing v3 supported, subscriptions supported: " + subscriptionsSupported);
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
		} catch (RemoteException e) {
			// A RemoteException leaves setupDone false, so queryInventory keeps throwing
			// IABHELPER_NOT_SET_UP.
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
		}
	}

	/**
	 * Unbinds the billing service; the helper can't be used afterwards.
	 */
	public void dispose() {
		// Cleared first, so queryInventory rejects calls from this point on.
		setupDone = false;
		// serviceConn is null when binding failed or dispose already ran, so a second dispose
		// doesn't unbind again.
		if (serviceConn != null) {
			context.unbindService(serviceConn);
			serviceConn = null;
		}
		service = null;
		purchaseListener = null;
	}

	public boolean subscriptionsSupported() {
		return subscriptionsSupported;
	}

	/**
	 * Starts Google Play's purchase screen for a subscription; the outcome comes to the listener
	 * through handleActivityResult, which the activity must call with its results.
	 */
	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		// subscriptionsSupported is still false before setup finishes, so an early call also gets
		// -1009 here.
		if (!subscriptionsSupported) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
			return;
		}
		try {
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_SUBS, extraData);
			int response = getResponseCode(buyIntentBundle);
			// RESPONSE_CODE missing from the bundle counts as OK (see getResponseCode).
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			// This state is saved before the screen starts, because handleActivityResult may run
			// as soon as the activity returns.
			this.requestCode = requestCode;
			this.purchaseListener = listener;
			this.purchasingItemType = ITEM_TYPE_SUBS;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Takes the result of the purchase screen. Returns false when the result isn't the purchase
	 * flow's (other request code).
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A second result with the same code finds the listener already null and returns false.
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before any callback runs, so the listener can start a new flow from inside its
		// callback.
		purchaseListener = null;

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		int responseCode = getResponseCode(data.getExtras());
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

		// Outcomes: RESULT_OK with response 0 goes on to parse and verify; RESULT_OK with another
		// code reports that code; RESULT_CANCELED gives -1005; any other result code gives -1006.
		if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
			if (purchaseData == null || dataSignature == null) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature"), null);
				return true;
			}
			Purchase purchase;
			try {
				// Parsed before verifying, so the failure message can name the sku and the
				// listener still gets the unverified purchase.
				purchase = new Purchase(purchasingItemType, purchaseData, dataSignature);
			} catch (JSONException e) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
				return true;
			}
			if (!verifyPurchase(purchaseData, dataSignature)) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku()), purchase);
				return true;
			}
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/**
	 * What the user owns (signed purchases only), and with querySkuDetails the details of the
	 * owned products and of moreSkus. Blocks on the billing service.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		if (!setupDone) {
			// Thrown until checkBillingSupported has succeeded, and again after dispose.
			throw new IabException(IABHELPER_NOT_SET_UP, "In-app billing is not set up.");
		}
		Inventory inventory = new Inventory();
		try {
			// Purchases are read before details for each type, because querySkuDetails takes the
			// owned skus from the inventory filled here. Subscriptions are skipped when not
			// supported.
			queryPurchases(inventory, ITEM_TYPE_INAPP);
			if (querySkuDetails) {
				querySkuDetails(inventory, ITEM_TYPE_INAPP, moreSkus);
			}
			if (subscriptionsSupported) {
				queryPurchases(inventory, ITEM_TYPE_SUBS);
				if (querySkuDetails) {
					querySkuDetails(inventory, ITEM_TYPE_SUBS, moreSkus);
				}
			}
		} catch (RemoteException e) {
			// IabExceptions from the helpers pass through with their own codes; only these two
			// exception types are converted here.
			throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (JSONException e) {
			throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
		return inventory;
	}

	/**
	 * queryInventory on its own thread; the listener gets the outcome on the main thread.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// The handler is bound to the main looper, so the listener runs on the main thread while
		// the blocking queries run on the new thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				Inventory inventory = null;
				try {
					// With a null moreSkus, details are fetched only for skus the user owns.
					inventory = queryInventory(true, null);
				} catch (IabException e) {
					result = e.getResult();
				}
				final IabResult finalResult = result;
				final Inventory finalInventory = inventory;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(finalResult, finalInventory);
					}
				});
			}
		}).start();
	}

	private void queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException, IabException {
		String continueToken = null;
		do {
			// Each call returns one page. The loop sends back the continuation token until the
			// service returns none or an empty one.
			Bundle ownedItems = service.getPurchases(API_VERSION, context.getPackageName(), itemType, continueToken);
			int response = getResponseCode(ownedItems);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				throw new IabException(response, "Error refreshing inventory (querying owned items).");
			}
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			if (purchaseDataList == null || signatureList == null) {
				throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases doesn't contain required fields.");
			}
			for (int i = 0; i < purchaseDataList.size(); i++) {
				String purchaseData = purchaseDataList.get(i);
				// A signature list shorter than the data list gives null, so verifyPurchase
				// rejects that entry instead of the loop going out of bounds.
				String signature = i < signatureList.size() ? signatureList.get(i) : null;
				// Entries that fail the check are logged and skipped; the query continues.
				if (verifyPurchase(purchaseData, signature)) {
					inventory.addPurchase(new Purchase(itemType, purchaseData, signature));
				} else {
					logWarn("Purchase signature verification failed, not adding item: " + purchaseData);
				}
			}
			continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
		} while (!TextUtils.isEmpty(continueToken));
	}

	private void querySkuDetails(Inventory inventory, String itemType, List<String> moreSkus) throws RemoteException, JSONException, IabException {
		// Owned skus come first, then moreSkus not already present. Example: owned [a, b] and
		// moreSkus [b, c] give [a, b, c]. An empty list makes no service calls.
		ArrayList<String> skus = new ArrayList<String>(inventory.getAllOwnedSkus(itemType));
		if (moreSkus != null) {
			for (String sku : moreSkus) {
				if (!skus.contains(sku)) {
					skus.add(sku);
				}
			}
		}
		// Batches of SKU_QUERY_BATCH: 45 skus make three calls covering indexes 0–19, 20–39 and
		// 40–44.
		for (int start = 0; start < skus.size(); start += SKU_QUERY_BATCH) {
			Bundle query = new Bundle();
			// subList is copied into a new ArrayList because putStringArrayList needs an
			// ArrayList.
			query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, new ArrayList<String>(skus.subList(start, Math.min(skus.size(), start + SKU_QUERY_BATCH))));
			Bundle skuDetails = service.getSkuDetails(API_VERSION, context.getPackageName(), itemType, query);
			ArrayList<String> detailsList = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
			if (detailsList == null) {
				int response = getResponseCode(skuDetails);
				// A missing list is an error even when the code reads as OK; that case is reported
				// as -1002.
				throw new IabException(response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE, "Error refreshing inventory (querying prices of items).");
			}
			for (String json : detailsList) {
				inventory.addSkuDetails(new SkuDetails(itemType, json));
			}
		}
	}

	/**
	 * True when the signature is the app's key's SHA1withRSA signature of the purchase data.
	 */
	private boolean verifyPurchase(String signedData, String signature) {
		// A missing piece gives false without touching the crypto classes.
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(signatureBase64)) {
			return false;
		}
		try {
			// The key is decoded from Base64 as an X.509 RSA public key on every call.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(signedData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logWarn("Signature check failed: " + e);
			return false;
		}
	}

	/**
	 * RESPONSE_CODE of a billing answer; absent means OK.
	 */
	private int getResponseCode(Bundle bundle) {
		// A null bundle and a missing key both read as OK. Any Number type is accepted through
		// intValue; any other type gives IABHELPER_BAD_RESPONSE.
		Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
		if (code == null) {
			return BILLING_RESPONSE_RESULT_OK;
		} else if (code instanceof Number) {
			return ((Number) code).intValue();
		}
		return IABHELPER_BAD_RESPONSE;
	}

	private void logDebug(String message) {
		if (debugLog) {
			Log.d(debugTag, message);
		}
	}

	private void logWarn(String message) {
		Log.w(debugTag, "In-app billing warning: " + message);
	}
}
