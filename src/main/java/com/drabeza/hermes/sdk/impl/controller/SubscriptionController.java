/*
 * Fetches the user's subscription data from the server, using the base URL and user id stored in
 * the "mypref" shared preferences. Each fetch builds a GET URL under /user/{userId}, sends it only
 * when the device is connected and a user id is stored, and maps the JSON reply with Gson. In
 * every other case, and on any exception, the fetch returns null. getAllActiveSubscriptions builds
 * on getAllSubscriptions and saves the active product ids locally, while getSubscription can also
 * update the carrier billing timeout date.
 */
package com.drabeza.hermes.sdk.impl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drabeza.hermes.sdk.bean.response.SubscriptionResponse;
import com.drabeza.hermes.sdk.bean.response.SubscriptionSequentialIndexResponse;
import com.drabeza.hermes.sdk.impl.util.ConnectionStatus;
import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionController {
	
	/**
	 * Get the user's subscription for the given sku. For the carrier billing application
	 * the local subscription timeout date is updated as well.
	 * @return The subscription, or null if it could not be retrieved
	 */
	public static SubscriptionResponse getSubscription(Context context, String skuAplicacao) {
		
		// Mode 0 is Context.MODE_PRIVATE. This preference file holds the base URL, the user id and
		// the carrier billing sku that is compared below.
		SharedPreferences sp = context.getSharedPreferences("mypref", 0);
		String urlBase = sp.getString("url", "");
		StringBuilder sb = new StringBuilder(urlBase);
		sb.append("/1.0/user/");
		String userId = sp.getString("userId", null);
		SubscriptionResponse subscriptionResponse = null;
		
		// Without connectivity or a stored user id, no request is sent and null is returned
		// straight away.
		if(ConnectionStatus.checkConnectivity(context) && userId!=null) {
			try {
				sb.append(userId);
				sb.append("/subscription/");
				sb.append(skuAplicacao);
				String response = RequestURL.doHttpGet(sb.toString());
		
				// verifying if has response to parse
				if(response == null)
					return subscriptionResponse;
				
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				
				// parse response to object
				subscriptionResponse = (SubscriptionResponse)gson.fromJson(response, SubscriptionResponse.class);
				// Nested so that a failure while saving the expiration date is only logged, and
				// the parsed subscription is still returned.
				try {
					// Only the sku stored under SBSApplicationId updates the carrier billing
					// timeout date; other skus are returned without touching local state.
					if(subscriptionResponse != null && skuAplicacao.equals(sp.getString("SBSApplicationId", null))) {
						CarrierSubscriptionController.setCarrierBillingSubscriptionTimeoutDate(context, subscriptionResponse.getExpirationDate());
					}
				} catch(Exception e) {
					Log.e("Hermes", "Exception occurred while parsing date: " + e.getMessage());
				}
			} catch(Exception e) {
				// Reached only for failures up to and including the parse, so subscriptionResponse
				// is still null here. A network error and a JSON error are both logged as "not
				// found".
				Log.i("Hermes", "Subscription for sku " + skuAplicacao + " not found.");
			}
		}
		return subscriptionResponse;
	}
	
	
	/**
	 * Get all subscriptions of the user from the server
	 */
	public static List<SubscriptionResponse> getAllSubscriptions(Context context) {
		
		SharedPreferences sp = context.getSharedPreferences("mypref", 0);
		String urlBase = sp.getString("url", "");
		StringBuilder sb = new StringBuilder(urlBase);
		sb.append("/1.0/user/");
		String userId = sp.getString("userId", null);
		List<SubscriptionResponse> subscriptionResponseList = null;
		
		if(ConnectionStatus.checkConnectivity(context) && userId!=null) {
			try {
				sb.append(userId);
				sb.append("/subscriptions");
				sb.append("?customizedReceiptData=true");
				String response = RequestURL.doHttpGet(sb.toString());
		
				// verifying if has response to parse
				if(response == null)
					return subscriptionResponseList;
				
				// The TypeToken in the parse below keeps the element type, so Gson builds
				// SubscriptionResponse objects rather than generic maps.
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				
				// parse response to object
				subscriptionResponseList = (List<SubscriptionResponse>)gson.fromJson(response, new TypeToken<List<SubscriptionResponse>>(){}.getType());
			
			} catch(Exception e) {
				Log.i("Hermes", "Subscriptions not found.");
			}
		}
		return subscriptionResponseList;
	}
	
	/**
	 * Get all the active subscriptions of the user and save the list locally.
	 * @return List<String>
	 */
	public static List<String> getAllActiveSubscriptions(Context context) {
		List<String> activeSubscriptionsSkusList = null;
		try {
			// Created before the fetch, so a failed fetch returns an empty list, not null. An
			// empty result can therefore mean either no active subscription or no data.
			activeSubscriptionsSkusList = new ArrayList<String>(2);
			List<SubscriptionResponse> subscriptionResponseList = getAllSubscriptions(context);
			// Local storage is updated only when the server list was fetched. An empty server list
			// still passes an empty list to local storage.
			if(subscriptionResponseList != null) {
				if(subscriptionResponseList.size() > 0) {
					for(SubscriptionResponse subscription : subscriptionResponseList) {
						// Only active entries are added, each by its external product id. An
						// exception here returns the list built so far and skips the local save.
						if(subscription.isActive())
							activeSubscriptionsSkusList.add(subscription.getExternalProductId());
					}
				}
				GooglePlaySubscriptionController.setAllGooglePlayLocalActiveSubscriptions(context, activeSubscriptionsSkusList);
			}
		} catch(Exception e) {
			Log.e("Hermes", "Exception occurred while getting all active subscriptions: " + e.getMessage());
		}
		return activeSubscriptionsSkusList;
	}
	
	/**
	 * Get subscription's sequential index
	 */
	public static SubscriptionSequentialIndexResponse getSubscriptionSequentialIndex(Context context, String msisdn, Long carrierId, Long hash, String skuAplicacao) {
		
		SharedPreferences sp = context.getSharedPreferences("mypref", 0);
		String urlBase = sp.getString("url", "");
		StringBuilder sb = new StringBuilder(urlBase);
		sb.append("/1.1/user/");
		String userId = sp.getString("userId", null);
		SubscriptionSequentialIndexResponse subscriptionSequentialIndexResponse = null;
		
		if(ConnectionStatus.checkConnectivity(context) && userId!=null) {
			try {
				sb.append(userId);
				sb.append("/subscription/carrier/sequentialIndex");
				sb.append('?');
				
				// Encode all the parameters
				String msisdnEncoded = URLEncoder.encode(msisdn, "UTF-8");
				// URL encoding turns "+55 11" into "%2B55+11", so the plus sign is not read as a
				// space. String.valueOf turns a null Long into the text "null", which is then
				// sent. A null msisdn or sku makes encode throw, and the method returns null.
				String carrierIdEncoded = URLEncoder.encode(String.valueOf(carrierId), "UTF-8");
				String hashEncoded = URLEncoder.encode(String.valueOf(hash), "UTF-8");
				String skuAplicacaoEncoded = URLEncoder.encode(skuAplicacao, "UTF-8");
				
				// msisdn param
				sb.append("msisdn=");
				sb.append(msisdnEncoded);
				
				// carrierId param
				sb.append("&carrierId=");
				sb.append(carrierIdEncoded);
				
				// hash param
				sb.append("&referenceId=");
				// The hash argument is sent under the referenceId parameter name.
				sb.append(hashEncoded);
				
				// sku param
				sb.append("&sku=");
				sb.append(skuAplicacaoEncoded);
				
				// make request to get sequentialIndex
				String response = RequestURL.doHttpGet(sb.toString());
				
				if(response == null)
					return subscriptionSequentialIndexResponse;
				
				final GsonBuilder builder = new GsonBuilder();
				builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
				builder.setVersion(1.0);
				final Gson gson = builder.create();
				
				// parse response to object
				subscriptionSequentialIndexResponse = (SubscriptionSequentialIndexResponse)gson.fromJson(response, SubscriptionSequentialIndexResponse.class);
			
			} catch(Exception e) {
				Log.i("Hermes", "Sequential index for sku " + skuAplicacao + " not found.");
			}
		}
		return subscriptionSequentialIndexResponse;
	}

}
