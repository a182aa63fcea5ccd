// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The receipt of a Google Play purchase: the purchase and the details of its sku, as JSON maps.
 */
public class GoogleReceiptData extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public GoogleReceiptData withPurchase(Map<String, Object> purchase) {
        put("purchase", purchase);
        return this;
    }

    public GoogleReceiptData withSkuDetails(Map<String, Object> skuDetails) {
        put("skuDetails", skuDetails);
        return this;
    }
}
