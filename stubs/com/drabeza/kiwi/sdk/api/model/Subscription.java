// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.api.model;

/**
 * A registered subscription.
 */
public class Subscription {

    private final String externalTransactionId;
    private final SubscriptionPlatform subscriptionPlatform;
    private final SubscriptionType subscriptionType;
    private final String sku;
    private final String receiptData;

    public Subscription(String externalTransactionId, SubscriptionPlatform subscriptionPlatform, SubscriptionType subscriptionType,
            String sku, String receiptData) {
        this.externalTransactionId = externalTransactionId;
        this.subscriptionPlatform = subscriptionPlatform;
        this.subscriptionType = subscriptionType;
        this.sku = sku;
        this.receiptData = receiptData;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    @Override
    public String toString() {
        return "Subscription{externalTransactionId='" + externalTransactionId + "', subscriptionPlatform=" + subscriptionPlatform
                + ", subscriptionType=" + subscriptionType + ", sku='" + sku + "', receiptData='" + receiptData + "'}";
    }
}
