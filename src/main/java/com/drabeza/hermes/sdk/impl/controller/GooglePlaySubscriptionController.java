/*
 * Connects the app to the Google Play in-app billing service and reports purchases and
 * subscriptions to the Hermes backend. billingInit binds the service and the connection callback
 * later stores the stub in mService, which the query, purchase, consume and store-lookup methods
 * all call; before it connects, those calls throw and are caught and logged. A purchase started
 * with billingPurchase returns through the activity result to billingSuccess under request code
 * 1001. billingSuccess records the SKU and token and appends the SKU to the local subscription
 * list. It then works out price and currency on a background thread, posts them through
 * googlePlayBilling and reports the sale to analytics SDKs. googlePlayBilling writes the server's
 * expiration date to default preferences, where isGooglePlaySubscriptionExpiredLocal reads it
 * back.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.apsalar.sdk.Apsalar;
import com.facebook.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabeza.hermes.sdk.bean.BillingObject;
import com.drabeza.hermes.sdk.bean.EventInformation;
import com.drabeza.hermes.sdk.bean.GooglePlayActiveSubscriptionList;
import com.drabeza.hermes.sdk.bean.response.BillingPostResponse;
import com.drabeza.hermes.sdk.enums.EventsEnum;
import com.drabeza.hermes.sdk.exceptions.GooglePlayException;
import com.drabeza.hermes.sdk.exceptions.HermesServerException;
import com.drabeza.hermes.sdk.impl.dao.ComplexPreferences;
import com.drabeza.hermes.sdk.impl.dao.EventsDao;
import com.drabeza.hermes.sdk.impl.util.Callback;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 *
 * Controller which manages Google Play Billing events.
 * 
 */
public class GooglePlaySubscriptionController {
	
	/**
	 * The Google Play Billing controller instance.
	 */
	private static GooglePlaySubscriptionController instance;
	
    /**
     * Reference to the service.
     */
	private IInAppBillingService mService;
	
    /**
     * The service connection.
     */
	private ServiceConnection mServiceConn;
	
	/*
	 * Private constructor.
	 */
	private GooglePlaySubscriptionController() { }
	
	/**
	 * Obtains the Google Play Billing controller instance.
	 * 
	 * @return Google Play Billing controller instance
	 */
	public static synchronized GooglePlaySubscriptionController getGooglePlayBillingController() {
		// Lazily creates the single instance, with the method synchronized so concurrent callers
		// share it; mService and mServiceConn live on that instance while the static methods never
		// touch them.
		if (instance == null) {
			instance =  new GooglePlaySubscriptionController();
		}
		
		return instance;
	}
	

	/**
	 * Performs Google Play Billing POST.
	 * 
	 * @param context Application context
	 * @param externalProductId Google Play Externa ID
	 * @param externalTransactionId Google Play External Transaction ID (Token)
	 * @param currency Product currency
	 * @param price Product price
	 * @return Server response, or null if an error occurs. 
	 */
	@SuppressWarnings("deprecation")
	public static BillingPostResponse googlePlayBilling(Context context, String externalProductId, 
				String externalTransactionId, String currency, String price) {
		// The "mypref" preferences hold the server base URL and the user id set elsewhere; an
		// empty base URL makes the request path begin with "/1.0/user/".
		SharedPreferences preferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
		StringBuilder finalUrl = new StringBuilder();
		finalUrl.append(preferences.getString("url", ""));
		finalUrl.append("/1.0/user/");
		
		BillingPostResponse callbackResponse = null;
		String billingEventJson = null;
		// Creation of the date formatter
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");

		// Without a stored userId, nothing is posted, no expiration date is saved, and null is
		// returned after the URL and a null JSON are logged.
		BillingObject billingEvent = new BillingObject();
		String userId = preferences.getString("userId", null);
		
		if (userId != null) {
			finalUrl.append(userId + "/subscription/google");

			try {
				billingEvent.setExternalProductId(externalProductId);
				billingEvent.setExternalTransactionId(externalTransactionId);
				billingEvent.setCurrency(currency);
				billingEvent.setPrice(price);
	
				GsonBuilder gsonBuilder = new GsonBuilder();
				// Gson maps camel-case fields to underscore names, so externalProductId is sent as
				// external_product_id; setVersion(1.0) drops any field marked @Since with a higher
				// version.
				gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				gsonBuilder.setVersion(1.0);
				Gson gson = gsonBuilder.create();
				
				billingEventJson = gson.toJson(billingEvent);
				String response = RequestURL.doHttpPost(finalUrl.toString(), billingEventJson,
						"application/json; charset=utf-8");

				// A null response is turned into a generic exception, which the last catch logs,
				// leaving the method to return null.
				if (response != null) {
					callbackResponse = gson.fromJson(response, BillingPostResponse.class);

					if (callbackResponse != null) {
						// The server's expiration date is parsed with minute precision and
						// re-saved in default preferences in the longer format that
						// isGooglePlaySubscriptionExpiredLocal expects; a date that fails to parse
						// sends control to the generic catch, so the response is discarded and
						// null returned.
						setGooglePlayBillingSubscriptionTimeoutDate(context, df.parse(callbackResponse
								.getExpirationDate()));
					}
	
				} else {
					throw new Exception();
				}
			} catch (HermesServerException e) {
				Log.e("Hermes", "Exception occurred during google play billing event: " + e.getMessage());
	
				// A server-side error stores the event type, URL and serialized body in EventsDao,
				// so the same request can be sent again later; the method still returns whatever
				// response it holds, normally null.
				EventInformation callback = new EventInformation();
				callback.setEventType(EventsEnum.GOOGLE_PLAY_BILLING);
				callback.setUrl(finalUrl.toString());
				callback.setJson(billingEventJson);
	
				EventsDao eventDao = EventsDao.getEventsDao(context);
				eventDao.insert(callback);
			} catch (Exception e) {
				Log.e("Hermes", "Exception occurred during google play billing event: " + e.getMessage());
				callbackResponse = null;
			}
		}

		Log.d("Hermes", "Billing Event");
		
		// A status code of 0 is what this code treats as a successful post; any other code is
		// still returned to the caller unchanged.
		if (callbackResponse != null && callbackResponse.getStatusCode() == 0) {
			Log.d("Hermes", "BILLING POST SUCCESS");
		}
		
		Log.d("Hermes", finalUrl + " JSON = " + billingEventJson);
		
		return callbackResponse;
	}
	
	/**
	 * Initiates the Google Play Billing service.
	 * 
	 * @param context Application context
	 */
	public void billingInit(Context context) {
		// The connection callbacks run asynchronously after bindService returns, so mService stays
		// null until the service is connected and is set back to null if it disconnects.
		mServiceConn = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};

		// Setting the package limits the bind intent to the Play Store app, the only package
		// allowed to answer this billing action here.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");

		context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Unbinds service from the Google Play Billing service.
	 * 
	 * @param context Application context
	 */
	public void billingUnbind(Context context) {
		try {
			// Errors from unbinding are ignored; mServiceConn is not cleared, so
			// isBillingInitiated keeps returning true after unbinding.
			if (mServiceConn != null) {
				context.unbindService(mServiceConn);
			}
		} catch (Exception e) { }
	}
	
	/**
	 * Verifies if Google Play Billing service is binded
	 * 
	 * @return True if binded, false otherwise
	 */
	public boolean isBillingInitiated() {
		// True as soon as billingInit has run, even before onServiceConnected has set mService.
		return (mServiceConn != null);
	}
	
	/**
	 * Queries details of given items.
	 * 
	 * @param context Application context
	 * @param itemType Item type
	 * @param skuList List of the item SKUs.
	 * @return A map with the SKUs and its prices.
	 */
	public Map<String, String> billingQueryItems(Context context, String itemType, ArrayList<String> skuList) {
		// The map is keyed by productId with the store's formatted price string as value, for
		// example "sku1" to "R$ 4,99"; it comes back empty on a nonzero response code or any
		// exception, including a null mService.
		Map<String, String> responseMap = new HashMap<String, String>(5);
		try {
			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
			// The first argument 3 is the billing API version passed to every service call in this
			// class.
			Bundle skuDetails = mService.getSkuDetails(3, 
					context.getPackageName(), itemType, querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				if (responseList != null) {
					for (String thisResponse : responseList) {
						// Each DETAILS_LIST entry is a JSON string; a malformed entry aborts the
						// loop, and the map keeps only the entries read before it.
						JSONObject object = new JSONObject(thisResponse);
						String sku = object.getString("productId");
						String price = object.getString("price");
						responseMap.put(sku, price);
					}
				}
			}
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred during billing query items: " + e.getMessage());
		}
		return responseMap;
	}
	
	/**
	 * Starts up a purchase of a product.
	 * 
	 * @param activity Activity
	 * @param sku Product SKU
	 * @param itemType Product type (inapp or subs)
	 * @param developerPayload Data
	 */
	public void billingPurchase(Activity activity, String sku, String itemType, String developerPayload) {		
		try {
			// The returned bundle carries both a response code and the pending purchase intent;
			// the purchase screen is launched only when the code is 0 and the intent exists.
			Bundle buyIntentBundle = mService.getBuyIntent(3, 
					activity.getPackageName(), sku, itemType, developerPayload);
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			
			if (response == 0 && pendingIntent != null) {
				// Request code 1001 is the value billingSuccess checks, so the activity must pass
				// its onActivityResult arguments to billingSuccess for the purchase to be
				// recorded.
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 
						1001, new Intent(), Integer.valueOf(0), 
						Integer.valueOf(0), Integer.valueOf(0));
			}
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred during purchase: " + e.getMessage());
		}
	}
	
	/**
	 * Consumes a managed product.
	 * 
	 * @param context Application context
	 * @param token The purchase token
	 * @return 0 (Success) if the product was successfully consumed, 6 (Failure) if not.
	 */
	public int billingConsumeItem(Context context, String token) {
		// 6 is returned when the service call throws, including when mService is still null;
		// otherwise the service's own result code is returned.
		int consumeResponse = 6;
		try {
			consumeResponse = mService.consumePurchase(3, 
					context.getPackageName(), token);			
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred during consumption of a managed product: " + e.getMessage());
		}
		return consumeResponse;
	}
	
	/**
	 * Registers a completed purchase of a product.
	 * 
	 * @param context Application context
	 * @param resultCode Google Play result code
	 * @param data Purchase data
	 */
	public void billingSuccess(final Context context, int requestCode, int resultCode, Intent data, 
			final Callback<BillingPostResponse> callback) { 					
		// Results for other request codes or non-OK result codes are ignored silently, and the
		// callback is not invoked in those cases.
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					// A null data Intent or malformed purchase JSON throws here; the outer catch
					// logs it, and nothing is stored or posted.
					final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					JSONObject jObject = new JSONObject(purchaseData);
					
					// The SKU of the purchase item
					final String sku = jObject.getString("productId");
					
					// The token of the purchase item
					final String token = jObject.getString("purchaseToken");
					
		        	final Context applicationContext = context;
		        	final SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("mypref",
		        			Context.MODE_PRIVATE);
		            // SKU and token are committed to "mypref" before the background work starts,
		            // so they persist even if the later server post fails.
		            sharedPreferences.edit().putString("googlePlayProdExtID", sku).commit();
					sharedPreferences.edit().putString("googlePlayToken", token).commit();
					
					// Updates the local active subscription list
					List<String> activeSubscriptionList = getAllGooglePlayLocalActiveSubscriptions(context);
					if (activeSubscriptionList == null) {
						activeSubscriptionList = new ArrayList<String>(2);					
				    }
				    // The SKU is appended without checking for duplicates, so buying the same SKU
				    // twice adds a second entry to the stored list.
				    activeSubscriptionList.add(sku);
				    setAllGooglePlayLocalActiveSubscriptions(context, activeSubscriptionList);
					
					Log.d("Hermes", "SKU: " + sku);
					Log.d("Hermes", "token: " + token);
					
				    // Network and billing queries run on a new thread, so the callback is invoked
				    // on that thread rather than on the caller's.
				    Runnable callTask = new Runnable() {
						private BillingPostResponse callbackResult;
						private Throwable e;
						
						@Override
						public void run() {
							try {
								// getPriceInformation makes two billing queries; an empty map
								// means no price was found, and then nothing is posted and the
								// callback gets a null result and null error.
								final Map<String, String> priceInformationMap = getPriceInformation(context, sku);
								String price = priceInformationMap.get("Price");
								String currency = priceInformationMap.get("Currency");
								
								if (priceInformationMap.size() != 0) {
									this.callbackResult = GooglePlaySubscriptionController.googlePlayBilling(applicationContext, 
											sku, token, currency, price);
									
									// getIdentifier returns 0 for a missing resource, and
									// getString(0) then throws; here that reaches the outer catch,
									// so the callback can receive both the server result already
									// obtained and that exception.
									int googleFacebookAppIdResId = context.getResources().getIdentifier(
											"FACEBOOK_APP_ID", "string", context.getPackageName());
									String googleFacebookAppId = context.getResources().getString(googleFacebookAppIdResId);
											
									if (googleFacebookAppId != null && googleFacebookAppId.trim().length() > 0) {
										AppEventsLogger logger = AppEventsLogger.newLogger(context, googleFacebookAppId);
										// The price string must parse as a double; for "R$ 4,99"
										// getPriceInformation supplies " 4.99", which parseDouble
										// accepts after trimming.
										BigDecimal priceBigDecimal = BigDecimal.valueOf(Double.parseDouble(price));
										logger.logPurchase(priceBigDecimal, Currency.getInstance(currency));
									}
									
									// Google SDK Conversion
									try {
										// All five resource strings are resolved before any
										// reporting, so one missing resource skips the conversion,
										// remarketing and Apsalar reports alike, and only a
										// generic error is logged.
										int googleConversionIdResId = context.getResources().getIdentifier(
												"GOOGLE_CONVERSION_ID", "string", context.getPackageName());
										String googleConversionId = context.getResources().getString(googleConversionIdResId);
										
										int googleConversionLabelResId = context.getResources().getIdentifier(
												"GOOGLE_CONVERSION_LABEL", "string", context.getPackageName());
										String googleConversionLabel = context.getResources().getString(googleConversionLabelResId);
										
										int hasOfferConversionIdId = context.getResources().getIdentifier(
												"HASOFFER_CONVERSION_ID", "string", context.getPackageName());
										String hasOfferConversionId = context.getResources().getString(hasOfferConversionIdId);
										
										int hasOfferConversionLabelId = context.getResources().getIdentifier(
												"HASOFFER_CONVERSION_LABEL_SUBSCRIPTION", "string", context.getPackageName());
										String hasOfferConversionLabel = context.getResources().getString(hasOfferConversionLabelId);
										
										int hasOfferScreenNameId = context.getResources().getIdentifier(
												"HASOFFER_SCREEN_NAME_SUBSCRIPTION", "string", context.getPackageName());
										String hasOfferScreenName = context.getResources().getString(hasOfferScreenNameId);
										
										if (googleConversionId != null && googleConversionId.trim().length() > 0 
											&& googleConversionLabel != null && googleConversionLabel.trim().length() > 0) {
											AdWordsConversionReporter.reportWithConversionId(context, googleConversionId, 
												googleConversionLabel, price.toString(), true);
											Log.e("Hermes", "AdWordsConversionReporter.reportWithConversionId (Google Play)");
										}
										
										// HasOffers Conversion
										if (hasOfferConversionId != null && hasOfferConversionId.trim().length() > 0 
												&& hasOfferConversionLabel != null && hasOfferConversionLabel.trim().length() > 0
												&& hasOfferScreenName != null && hasOfferScreenName.trim().length() > 0) {
											AdWordsRemarketingReporter.reportWithConversionId(context, hasOfferConversionId, 
											hasOfferConversionLabel, hasOfferScreenName, null);

											Log.e("Hermes", "GoogleConversionPing.recordRemarketingPing (Google Play)");
										}
										
										String apsalarSession = Apsalar.getSessionId();
										// The Apsalar event is sent only when a session id exists
										// and is not the literal "NONE".
										if (apsalarSession != null && apsalarSession.trim().length() > 0 
												&& apsalarSession.equalsIgnoreCase("NONE") == false) {
											JSONObject jsonObject = new JSONObject();
											jsonObject.put("revenueAmount", price);
											jsonObject.put("currencyCode", currency);
											Apsalar.event("purchase", jsonObject);
											Log.i("Hermes", "Apsalar.event (Google Play)");
										}
									} catch (Exception e) {
										Log.e("Hermes", "Error on Google Conversion");
									}
								}
							} catch (Exception e) {
								// The exception is kept in a field of the runnable so that it can
								// be handed to the callback together with any result.
								this.e = e;
								Log.e("Hermes", "Exception occurred while registering a purchase: " + e.getMessage());
							}
							
							if (callback != null) {
								callback.callback(callbackResult, e);
							}
						}
					};

					// Each successful purchase result starts its own unpooled thread.
					new Thread(callTask).start();
				} catch (Exception e) {
					Log.e("Hermes", "Exception occurred while retrieving the purchase data: " + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Verifies if all applications subscriptions are expired.
	 * 
	 * @param context Application context
	 * @return True if all subscriptions are expired, false otherwise. 
	 * @throws GooglePlayException
	 */
	public boolean isGooglePlaySubscriptionExpiredStore(Context context) 
			throws GooglePlayException {
		try {
			// This call needs a connected service; a null mService or a nonzero response code ends
			// up as a GooglePlayException.
			Bundle purchasedItemsBundle = mService.getPurchases(3, 
					context.getPackageName(), "subs", null);
			
			int response = purchasedItemsBundle.getInt("RESPONSE_CODE");
			
			if (response == 0) {
				ArrayList<String> purchaseDataList = purchasedItemsBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> signatureList = purchasedItemsBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				
				
				// True is returned only when the store lists no subscriptions or one list is
				// missing; any listed subscription leads to false after the loop.
				if (purchaseDataList == null || purchaseDataList.size() <= 0 || signatureList == null) {
					return true;
				} else  {						
					// The i-th entry of the item list gives the SKU and the i-th entry of the data
					// list gives the JSON holding purchaseToken, so both lists must be
					// index-aligned.
					for (int i = 0; i < signatureList.size(); ++i) {
						final String purchaseData = signatureList.get(i);
						final String sku = purchaseDataList.get(i);
						
						JSONObject jObject = new JSONObject(purchaseData);
						
						final String token = jObject.getString("purchaseToken");				
						
						Map<String, String> priceInformationMap = getPriceInformation(context, sku);
						String price = priceInformationMap.get("Price");
						String currency = priceInformationMap.get("Currency");
						
						final SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", 
								Context.MODE_PRIVATE);
			            // Each pass overwrites the stored SKU and token, so after the loop the
			            // preferences hold those of the last subscription.
			            sharedPreferences.edit().putString("googlePlayProdExtID", sku).commit();
						sharedPreferences.edit().putString("googlePlayToken", token).commit();

						// Every active subscription is re-posted, which also refreshes the stored
						// expiration date each time a response parses; the result of each post is
						// ignored.
						googlePlayBilling(context, sku, token, currency, price);
					}
				}
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred while checking active subscriptions: " + e.getMessage());
			throw new GooglePlayException();
		}
		
		return false;
	}
	
	/**
	 * Gets product price information.
	 * 
	 * @param context Application context
	 * @param sku Product SKU
	 * @return Price information to given SKU
	 */
	private Map<String, String> getPriceInformation(Context context, String sku) {
		Map<String, String> responseMap = new HashMap<String, String>(1);		
		
		// The character class matches digits, '.', ',', ':' and whitespace, so stripping it from a
		// price string leaves only the currency symbol.
		Pattern pattern = Pattern.compile("[0-9.,:\\s]");
	    
		ArrayList<String> skuList = new ArrayList<String>(1);
		skuList.add(sku);
		
		// The in-app result wins whenever it is non-empty; the subscription result is used only
		// when the in-app lookup found nothing.
		Map<String, String> inapp = billingQueryItems(context, "inapp", skuList);
		Map<String, String> subs = billingQueryItems(context, "subs", skuList);
		
		String responsePrice = null; 
		
		if (inapp == null || inapp.size() == 0) {
			if (subs == null || subs.size() == 0) {
				responsePrice = null;
			} else {
				responsePrice = subs.get(sku);
			}
		} else {
			responsePrice = inapp.get(sku);
		}
		
		if (responsePrice != null) {
			Matcher matcher = pattern.matcher(responsePrice);		
			// Worked example: "R$ 4,99" leaves currency "R$", the price becomes " 4,99" and then "
			// 4.99", and the currency is mapped to "BRL".
			String currency = matcher.replaceAll("");
			String price = responsePrice.replace(currency, "");
			price = price.replace(",", ".");
			// The '€' removal handles prices whose symbol was not removed by the replace step
			// above.
			price = price.replace("€", "");
			if (currency != null) {
				// Only "R$" and "€" are recognized; any other symbol, "$" or "£" alike, is
				// reported as "USD".
				if (currency.equals("R$")) {
					currency = "BRL";
				} else if (currency.equals("€")) {
					currency = "EUR";
				} else {
					currency = "USD";
				}
			}
			
			Log.d("Hermes", responsePrice);
			Log.d("Hermes", "Currency: " + currency);
			Log.d("Hermes", "Price: " + price);
			
			// The map gets "Price" and "Currency" entries only when a price was found; otherwise
			// it is empty, which callers test with size() or get().
			responseMap.put("Price", price);
			responseMap.put("Currency", currency);
		}
		
		return responseMap;
	}

	/**
	 * Verifies if subscription is expired by looking to Google Play expiration subscription date field.
	 * 
	 * @param context Application context
	 * @return True if subscription is expired, false otherwise
	 */
	@SuppressWarnings("deprecation")
	public static boolean isGooglePlaySubscriptionExpiredLocal(Context context) {
		// Expired is the default; it is false only when a stored date parses and lies after the
		// current time.
		boolean isSubscriptionExpired = true;
		
		// This pattern and the one in setGooglePlayBillingSubscriptionTimeoutDate must match, and
		// both use the device's default time zone despite the literal 'Z'.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		String googlePlayExpDate = sharedPreferences.getString("googlePlayBillingExpDate", null);
		
		if (googlePlayExpDate == null || googlePlayExpDate.trim().length() == 0) {
			isSubscriptionExpired = true;
		} else {
			try {
				Date expDate = df.parse(googlePlayExpDate);
				// For a stored "2030-01-01T00:00:00.000Z", before(now) is false, so the
				// subscription counts as active until that local time.
				isSubscriptionExpired = expDate.before(new Date());	
			} catch (ParseException e) {
				Log.e("Hermes", "Exception occurred while parsing date: " + e.getMessage());
				isSubscriptionExpired = true;
			}
		}
		
		return isSubscriptionExpired;
	}
	
	/**
	 * Sets Google Play shared preferences subscription expiration date.
	 * 
	 * @param context Application context
	 * @param date Expiration date
	 */
	@SuppressLint("SimpleDateFormat")
	public static void setGooglePlayBillingSubscriptionTimeoutDate(Context context, Date date) {
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");		

		// The date goes to default shared preferences, not to "mypref", and commit writes it
		// synchronously.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		String googlePlayBillingExpirationDate = df.format(date);
		
		editor.putString("googlePlayBillingExpDate", googlePlayBillingExpirationDate);
		editor.commit();
	}
	
	/**
	 * Gets all active subscriptions, trying the Google Play Store first, then the
	 * subscription controller and finally the local storage.
	 * 
	 * @param context Application context
	 * @return Subscriptions list
	 */
	public List<String> getAllGooglePlayActiveSubscriptions(Context context) {
		// Each source is tried only when the one before it returned null; an empty but non-null
		// store list ends the chain and is returned as is.
		List<String> activeSubscriptionList = null;
		try {
			activeSubscriptionList = getAllGooglePlayStoreActiveSubscriptions(context);
			
			// The store lookup returns null when the service is not connected or the response code
			// is nonzero.
			if (activeSubscriptionList == null) {
				activeSubscriptionList = SubscriptionController.getAllActiveSubscriptions(context);
			}
			
			if (activeSubscriptionList == null) {
				activeSubscriptionList = getAllGooglePlayLocalActiveSubscriptions(context);
			}
		} catch (Exception e) {
			Log.e("Hermes", "Exception occurred while getting all Google Play active subscriptions: " + e.getMessage());
		}
		return activeSubscriptionList;
	}
	
	/**
	 * Gets all active subscriptions on Google Play Store side.
	 * 
	 * @param context Application context
	 * @return Subscriptions list
	 */
	@SuppressWarnings("unused")
	public List<String> getAllGooglePlayStoreActiveSubscriptions(Context context) {
		List<String> activeSubscriptionList = null;
		try {
			Bundle purchasedItemsBundle = mService.getPurchases(3, 
					context.getPackageName(), "subs", null);
			

			int response = purchasedItemsBundle.getInt("RESPONSE_CODE");
			
			if (response == 0) {
				ArrayList<String> purchaseDataList = purchasedItemsBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				// On success the store's SKU list also replaces the locally stored list, so later
				// offline reads reflect the last store answer.
				activeSubscriptionList = purchaseDataList;
				setAllGooglePlayLocalActiveSubscriptions(context, activeSubscriptionList);
				Log.d("Hermes", "Subscription exists in Google Play Store");
			}
		} catch (Exception e) {
			Log.d("Hermes", "Exception occurred while checking all active Google Play Store subscriptions: " + e.getMessage());
		}
		return activeSubscriptionList;
	}
	
	/**
	 * Gets all active subscriptions on Hermes local storage side.
	 * 
	 * @param context Application context
	 * @return Subscriptions list
	 */
	public static List<String> getAllGooglePlayLocalActiveSubscriptions(Context context) {
		GooglePlayActiveSubscriptionList gpslist = null;
		try {
			// Null is returned when nothing was stored under the key, when the stored object has
			// no list, or when reading fails.
			ComplexPreferences prefs = ComplexPreferences.getComplexPreferences(context, "mypref", Context.MODE_PRIVATE);
			gpslist = prefs.getObject("googlePlayActiveSubscriptions", GooglePlayActiveSubscriptionList.class);
		} catch (Exception e) {
			Log.d("Hermes", "Exception occurred while checking all active Google Play local subscriptions: " + e.getMessage());
		}
		if (gpslist != null && gpslist.getGooglePlayActiveSubscriptions() != null) {
			Log.d("Hermes", "Current number of active local Google Play subscriptions: " + gpslist.getGooglePlayActiveSubscriptions().size());
		}
		return (gpslist != null) ? gpslist.getGooglePlayActiveSubscriptions() : null;
	}
	
	/**
	 * Sets all active subscriptions on Hermes local storage side.
	 * 
	 * @param context Application context
	 * @param activeSubscriptionList Subscriptions list to be set
	 */
	public static void setAllGooglePlayLocalActiveSubscriptions(Context context, 
			List<String> activeSubscriptionList) {
		try {
			// A null list is stored as is, and getAllGooglePlayLocalActiveSubscriptions then
			// returns null for it.
			GooglePlayActiveSubscriptionList googlePlayActiveSubscriptionList = new GooglePlayActiveSubscriptionList();
			googlePlayActiveSubscriptionList.setGooglePlayActiveSubscriptions(activeSubscriptionList);
			
			ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "mypref", Context.MODE_PRIVATE);
			complexPreferences.putObject("googlePlayActiveSubscriptions", googlePlayActiveSubscriptionList);
			complexPreferences.commit();
		} catch (Exception e) {
			Log.d("Hermes", "Exception occurred while updating active Google Play local subscriptions: " + e.getMessage());
		}
		// Storage errors are only logged, so callers cannot tell whether the write succeeded.
		if (activeSubscriptionList != null) {
			Log.d("Hermes", "Updated active local Google Play subscriptions. Current number of subscriptions: " + activeSubscriptionList.size());
		}
	}
	
}
