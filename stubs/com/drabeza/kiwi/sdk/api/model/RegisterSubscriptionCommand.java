// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.api.model;

/**
 * What to register: a purchase (transaction) of a sku on a platform, with its receipt.
 */
public class RegisterSubscriptionCommand {

    private String transactionId;
    private SubscriptionPlatform subscriptionPlatform;
    private SubscriptionType subscriptionType;
    private String sku;
    private String receiptData;

    public RegisterSubscriptionCommand withTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public RegisterSubscriptionCommand withSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
        return this;
    }

    public RegisterSubscriptionCommand withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
        return this;
    }

    public RegisterSubscriptionCommand withSku(String sku) {
        this.sku = sku;
        return this;
    }

    public RegisterSubscriptionCommand withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public String getSku() {
        return sku;
    }

    public String getReceiptData() {
        return receiptData;
    }

    @Override
    public String toString() {
        return "RegisterSubscriptionCommand{transactionId='" + transactionId + "', subscriptionPlatform=" + subscriptionPlatform
                + ", subscriptionType=" + subscriptionType + ", sku='" + sku + "', receiptData='" + receiptData + "'}";
    }
}
