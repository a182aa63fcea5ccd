/*
 * Holds one purchase: the raw JSON and signature exactly as received, plus the sku and token
 * parsed out of that JSON when the object is built.
 */
package com.drabeza.hermes.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play reports it: its JSON (INAPP_PURCHASE_DATA) and the signature of that JSON.
 */
public class Purchase {

	private final String itemType;
	private final String originalJson;
	private final String signature;
	private final String sku;
	private final String token;

	public Purchase(String itemType, String originalJson, String signature) throws JSONException {
		this.itemType = itemType;
		this.originalJson = originalJson;
		this.signature = signature;
		// Malformed JSON throws JSONException here; IabHelper turns it into a bad-response result.
		JSONObject json = new JSONObject(originalJson);
		// optString gives "" when productId is missing.
		this.sku = json.optString("productId");
		// Reads purchaseToken first, falls back to a "token" key, and gives "" when neither
		// exists.
		this.token = json.optString("purchaseToken", json.optString("token"));
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "Purchase(type:" + itemType + "):" + originalJson;
	}
}
