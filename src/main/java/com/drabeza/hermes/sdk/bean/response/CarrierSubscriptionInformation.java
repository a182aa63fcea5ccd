/*
 * Adds no fields to SubscriptionResponse; it gives the subscription its own type and a toString
 * built from inherited getters.
 */
package com.drabeza.hermes.sdk.bean.response;

/**
 * The carrier subscription in a carrier subscription answer.
 */
public class CarrierSubscriptionInformation extends SubscriptionResponse {

    @Override
    public String toString() {
        // Only these five inherited values appear in the text.
        return "CarrierSubscriptionInformation{externalProductId='" + getExternalProductId() + '\'' + ", subscriptionStatus='" + getSubscriptionStatus() + '\''
                + ", subscriptionPlatform='" + getSubscriptionPlatform() + '\'' + ", externalTransactionId='" + getExternalTransactionId() + '\''
                + ", receiptData='" + getReceiptData() + '\'' + '}';
    }
}
