/*
 * Keeps the purchases and product details that IabHelper gathers, each keyed by sku.
 */
package com.drabeza.hermes.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a user owns and the details of the products queried, by sku.
 */
public class Inventory {

	/**
	 * Keyed by sku, so a later entry for the same sku replaces the earlier one, whatever its item
	 * type.
	 */
	private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}

	/**
	 * Filters by item type, so querySkuDetails asks about in-app and subscription skus separately.
	 */
	List<String> getAllOwnedSkus(String itemType) {
		List<String> skus = new ArrayList<String>();
		for (Purchase purchase : purchaseMap.values()) {
			if (purchase.getItemType().equals(itemType)) {
				skus.add(purchase.getSku());
			}
		}
		return skus;
	}

	void addSkuDetails(SkuDetails skuDetails) {
		skuMap.put(skuDetails.getSku(), skuDetails);
	}

	void addPurchase(Purchase purchase) {
		purchaseMap.put(purchase.getSku(), purchase);
	}
}
