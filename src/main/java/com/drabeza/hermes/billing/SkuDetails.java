package com.drabeza.hermes.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as Google Play describes it (an entry of DETAILS_LIST); the price comes formatted with
 * its currency symbol.
 */
public class SkuDetails {

	private final String itemType;
	private final String originalJson;
	private final String sku;
	private final String price;

	public SkuDetails(String itemType, String originalJson) throws JSONException {
		this.itemType = itemType;
		this.originalJson = originalJson;
		JSONObject json = new JSONObject(originalJson);
		this.sku = json.optString("productId");
		this.price = json.optString("price");
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	@Override
	public String toString() {
		return "SkuDetails(type:" + itemType + "):" + originalJson;
	}
}
