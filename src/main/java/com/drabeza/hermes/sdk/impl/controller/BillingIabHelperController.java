/*
 * Wraps one in-app billing helper behind a lazily created singleton and adds tracking around
 * subscription purchases. startSetup must run first, since it creates the helper that most other
 * methods rely on. When a subscription purchase succeeds, the wrapped listener queries that sku
 * again and registers the purchase through KiwiBridgeController. It then derives a currency code
 * and a decimal price from the sku's display price and reports the sale to the mobile app tracker
 * and, on a new thread, to the server and to the Facebook, AdWords and Apsalar trackers. The
 * caller's listener then receives the original result and purchase, on failure as well as on
 * success.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.apsalar.sdk.Apsalar;
import com.facebook.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.mobileapptracker.MobileAppTracker;
import com.drabeza.hermes.billing.IabException;
import com.drabeza.hermes.billing.IabHelper;
import com.drabeza.hermes.billing.IabResult;
import com.drabeza.hermes.billing.Inventory;
import com.drabeza.hermes.billing.Purchase;
import com.drabeza.hermes.billing.SkuDetails;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BillingIabHelperController {

    private static final String TAG = "Hermes";
	private static BillingIabHelperController instance;
    /**
     * Matches digits, dots, commas, colons and whitespace; removing these from a display price
     * leaves only its currency symbol, so 'R$ 4,99' leaves 'R$'.
     */
    private static final String PRICE_REGEX = "[0-9.,:\\s]";
    private static final Pattern PRICE_REGEX_COMPILE = Pattern.compile(PRICE_REGEX);
	
    private IabHelper mHelper;

    public static final int RC_GOOGLE_PLAY_REQUEST = 1001;

    private BillingIabHelperController(){}
    
    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized BillingIabHelperController getBillingController(){
    	if(instance == null){
    		instance = new BillingIabHelperController();
    	}
    	return instance;
    }
    
    /**
     * Needs startSetup first, since it calls mHelper directly.
     */
    public void enableDebugLogging(boolean enabled, String tag){
    	mHelper.enableDebugLogging(enabled, tag);
    }
    
    public void startSetup(Context context, 
    		String gameBase64EncodedPublicKey,
    		IabHelper.OnIabSetupFinishedListener onIabSetupFinishedListener) {

		// An earlier helper is disposed before being replaced, so repeated setup leaves only one
		// live helper.
		if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = new IabHelper(context, gameBase64EncodedPublicKey);
        mHelper.startSetup(onIabSetupFinishedListener);
    }
    
    
    /**
     * Logs rather than throws if disposal fails, including when no helper exists yet.
     */
    public void disposePurchaseFlow(){
    	try{
    		mHelper.dispose();
    	}catch (Exception e) {
    		Log.e(TAG, "Error disposing GooglePlay purchase flow. message=" + e.getMessage(), e);
    	}
    }
    
	public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener onQueryInventoryFinishedListener){
		mHelper.queryInventoryAsync(onQueryInventoryFinishedListener);
	}
	
	/**
	 * Queries details for the given skus; any failure, including setup never having run, is logged
	 * and null is returned.
	 */
	public Inventory queryInventory(List<String> skus){
		Inventory inventory = null;
		try {
			inventory = mHelper.queryInventory(true, skus);
		} catch (Exception e) {
    		Log.e(TAG, "Error querying for skus on google play. message=" + e.getMessage(), e);
		}
		return inventory;
	}
    
    public boolean handleActivityResult(final Context context, int requestCode,
			int resultCode, Intent data) {
    	boolean bret = false;
    	// Returns false when startSetup never ran; otherwise passes on the helper's answer.
    	if(mHelper != null){
    		bret = mHelper.handleActivityResult(requestCode, resultCode, data);
    	}
    	return bret;
	}
 
    public boolean isSubscriptionsSupported() {
    	if (mHelper != null) {
    		return mHelper.subscriptionsSupported();
    	}
    	return false;
    }
    
    public void launchSubscriptionPurchaseFlow(final Activity context, final String sku,
            int requestCode, final IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener,
            String extraData, final MobileAppTracker mobileAppTracker) {
    	
    	IabHelper.OnIabPurchaseFinishedListener innerOnIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    		public void onIabPurchaseFinished(IabResult result, final Purchase purchase){
    			// getIdentifier returns 0 when the app defines no FACEBOOK_APP_ID string, which
    			// leaves facebookAppId null and skips Facebook tracking.
    			final int facebookAppIdId = context.getResources().getIdentifier("FACEBOOK_APP_ID", "string", context.getPackageName());            
    			final String facebookAppId = facebookAppIdId == 0 ? null : context.getResources().getString(facebookAppIdId);
    			if (result.isSuccess()) {
    				List<String> skus = new ArrayList<String>(1);
    				skus.add(sku);
					try {
						// Queries only the purchased sku again, so that both its SkuDetails and
						// its Purchase are at hand for registration and tracking.
						Inventory inventory = mHelper.queryInventory(true, skus);
						migrateSubscriptionToKiwi(context, inventory, sku);
						
						SkuDetails skuDetails = inventory.getSkuDetails(sku);
						// Without sku details no price is known, so all tracking, the server call
						// included, is skipped.
						if (skuDetails != null) {
						String skuPrice = skuDetails.getPrice();
						// For 'R$ 4,99', currencyCode becomes 'R$', currency 'BRL' and price '
						// 4.99'; the parse calls below ignore the leading space.
						String currencyCode = PRICE_REGEX_COMPILE.matcher(skuPrice).replaceAll("");
						final String currency = getCurrencyBySymbol(currencyCode);
						final String price = skuPrice.replace(currencyCode, "").replace(",", ".");
						
						if(mobileAppTracker != null){
		    				try {
		        				// A bad price string only stops this tracker call; the rest of the
		        				// flow continues.
		        				mobileAppTracker.trackAction("purchase", Float.parseFloat(price), currency, purchase.getOriginalJson(), purchase.getSignature());
		        			}catch(Exception e){
		        				Log.e(TAG, "Error tracking action 'purchase' on mobileAppTacker. message=" + e.getMessage(), e);
		        			}
						}
						
		    	        // The network calls run on a new thread, so the caller's listener below is
		    	        // reached without waiting for them.
		    	        Runnable r = new Runnable() {
		    				public void run() {
		    					
		    					GooglePlaySubscriptionController.googlePlayBilling(context, sku, purchase.getToken(), currency, price);
		    	            	
		    	            	// Facebook failures are caught on their own, so they do not stop
		    	            	// the conversion and Apsalar reports.
		    	            	try{
		    	    	            if (facebookAppId != null && facebookAppId.trim().length() > 0) {
		    	    	            	// FACEBOOK TRACKING
		    	    	            	AppEventsLogger logger = AppEventsLogger.newLogger(context, facebookAppId);
		    	    	            	BigDecimal valueToSum = BigDecimal.valueOf(Double.parseDouble(price));
		    	    	            	logger.logPurchase(valueToSum, Currency.getInstance(currency));
		    	    	            }
		    	            	}catch(Exception e) {
		    	        			Log.e(TAG, "Error on Facebook logPurchase. message=" + e.getMessage(), e);
		    	        		}
		    	            	
		    	            	// GOOGLE CONVERSION TRACKING
		    	            	try {
		    	            		// All five string resources must exist: a missing one gives
		    	            		// identifier 0, getString throws, and the catch skips every
		    	            		// remaining report in this block, Apsalar included.
		    	            		final int googleConversionLabelId = context.getResources().getIdentifier("GOOGLE_CONVERSION_LABEL", "string", context.getPackageName());
		    						final String googleConversionLabel = context.getResources().getString(googleConversionLabelId);
		    						final int googleConversionIdId = context.getResources().getIdentifier("GOOGLE_CONVERSION_ID", "string", context.getPackageName());
		    						final String googleConversionId = context.getResources().getString(googleConversionIdId);

		    						final int hasofferConversionLabelSubscriptionId = context.getResources().getIdentifier("HASOFFER_CONVERSION_LABEL_SUBSCRIPTION", "string", context.getPackageName());
		    						final String hasofferConversionLabelSubscription = context.getResources().getString(hasofferConversionLabelSubscriptionId);
		    						final int hasofferConversionIdId = context.getResources().getIdentifier("HASOFFER_CONVERSION_ID", "string", context.getPackageName());
		    						final String hasofferConversionId = context.getResources().getString(hasofferConversionIdId);
		    						final int hasofferScreenNameSubscriptionId = context.getResources().getIdentifier("HASOFFER_SCREEN_NAME_SUBSCRIPTION", "string", context.getPackageName());
		    						final String hasofferScreenNameSubscription = context.getResources().getString(hasofferScreenNameSubscriptionId);

		    						// Each report needs its id and label to be non-blank; the
		    						// remarketing report also needs the screen name.
		    						if(googleConversionId != null && googleConversionId.trim().length() > 0){
		    							if(googleConversionLabel != null && googleConversionLabel.trim().length() > 0){
		    								AdWordsConversionReporter.reportWithConversionId(context, googleConversionId, googleConversionLabel, price.toString(), true);
		    								Log.e(TAG, "AdWordsConversionReporter.reportWithConversionId (Google Play)");
				    					}
		    						}
		    						
		    						if(hasofferConversionId != null && hasofferConversionId.trim().length() > 0){
		    							if(hasofferConversionLabelSubscription != null && hasofferConversionLabelSubscription.trim().length() > 0 && hasofferScreenNameSubscription != null && hasofferScreenNameSubscription.trim().length() > 0){
		    								AdWordsRemarketingReporter.reportWithConversionId(context, hasofferConversionId, hasofferConversionLabelSubscription, hasofferScreenNameSubscription, null);
		    								Log.e(TAG, "GoogleConversionPing.recordRemarketingPing (Google Play)");
				    					}
		    						}
		    						
		    						// Apsalar
		    						String apsalarSessionId = Apsalar.getSessionId();
		    						// Apsalar is skipped when it has no session, which shows as a
		    						// blank id or NONE.
		    						if(apsalarSessionId != null && apsalarSessionId.trim().length() > 0 && !apsalarSessionId.equalsIgnoreCase("NONE")){
		    						    JSONObject args = new JSONObject();
	    						        args.put("revenueAmount", price);
	    						        args.put("currencyCode", currency);
	    						        Apsalar.event("purchase", args);
	    						        
	    						        Log.i(TAG, "Apsalar.event (Google Play)");
		    						}
				    			} catch (Exception e) {
				        			Log.e(TAG, "Error on Google Conversion. message=" + e.getMessage(), e);
				        		}
		    				}
		    			};
		    			Thread t = new Thread(r);
		    			t.start();
						}
					} catch (IabException e) {
						Log.e(TAG, "Exception occurred during billing event: " + e.getMessage(), e);
					}
    			}
    			// Called after the inner work whether or not the purchase succeeded, with the
    			// unchanged result and purchase.
    			onIabPurchaseFinishedListener.onIabPurchaseFinished(result, purchase);
    		}
    	};
    	
        mHelper.launchSubscriptionPurchaseFlow(context, sku, requestCode, 
        		innerOnIabPurchaseFinishedListener, extraData);
    }
    
    /**
     * Builds a receipt from the sku's purchase and the inventory, writes it as JSON and registers
     * the subscription under GOOGLE with its purchase token; any failure, such as no purchase for
     * the sku, is only logged so that the purchase flow continues.
     */
    private void migrateSubscriptionToKiwi(Context context, Inventory inventory, String sku) {
		try {
			Purchase purchaseRegister = inventory.getPurchase(sku);
			
			Map<String, Object> receiptData = KiwiBridgeController.buildGooglePlayReceiptData(purchaseRegister, inventory);
			String receipt = JsonUtils.writeValueAsString(receiptData);			
			String purchaseToken = purchaseRegister.getToken();
			 
			KiwiBridgeController.registerSubscription(context, "GOOGLE", sku, receipt, purchaseToken);

		} catch (Exception e) {
			KLog.e(KiwiBridgeController.class, TAG, "Exception occurred while registering subscription on kiwi. message={0}", new Object[]{e.getMessage(), e});
		}
	}
    
	/**
	 * The symbol must match exactly, so a price written with another sign, such as 'US$', also
	 * maps to USD.
	 */
	private static String getCurrencyBySymbol(String symbol) {
		// Maps a price symbol to its currency code; unknown symbols fall back to USD
		if (symbol.equals("R$"))
			return "BRL";
		else if (symbol.equals("€"))
			return "EUR";
		else
			return "USD";
	}
}
