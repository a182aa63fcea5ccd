// Stand-in for the Play Store's in-app billing service behind IInAppBillingService. It lists no products and sells
// nothing, so the user owns nothing: getPurchases answers OK with empty lists, getBuyIntent ITEM_UNAVAILABLE (4),
// consumePurchase ITEM_NOT_OWNED (8). Only tests (in this package) can make a purchase owned, through OWNED_FOR_TESTS.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class InAppBillingService extends IInAppBillingService.Stub {
    static final InAppBillingService STORE = new InAppBillingService();
    /** Test-only: SKU -> type ("subs" or "inapp") owned by the user. No main code writes it; empty means unpaid. */
    static final Map<String, String> OWNED_FOR_TESTS = new ConcurrentHashMap<>();

    private static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    /**
     * Name-based UUID of package and SKU, so a purchase's token is reproducible, unlike the tokens
     * Play issues.
     */
    private static String token(String packageName, String sku) {
        return UUID.nameUUIDFromBytes((packageName + ":" + sku).getBytes()).toString();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle bundle = response(OK);
        // Empty whatever SKUs are asked for; Play returns details of known ones.
        bundle.putStringArrayList("DETAILS_LIST", new ArrayList<>());
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Never returns BUY_INTENT; Play answers OK with a purchase intent for a sellable item.
        return response(OWNED_FOR_TESTS.containsKey(sku) ? ITEM_ALREADY_OWNED : ITEM_UNAVAILABLE);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (Map.Entry<String, String> owned : OWNED_FOR_TESTS.entrySet()) {
            if (!owned.getValue().equals(type)) continue;
            try {
                data.add(new JSONObject().put("packageName", packageName).put("productId", owned.getKey())
                        .put("purchaseToken", token(packageName, owned.getKey())).put("purchaseState", 0)
                        .put("autoRenewing", "subs".equals(type)).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            skus.add(owned.getKey());
            // Empty signatures; Play signs each purchase's data.
            signatures.add("");
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String> owned : OWNED_FOR_TESTS.entrySet())
            if ("inapp".equals(owned.getValue()) && token(packageName, owned.getKey()).equals(purchaseToken)) {
                OWNED_FOR_TESTS.remove(owned.getKey());
                return OK;
            }
        return ITEM_NOT_OWNED;
    }
}
