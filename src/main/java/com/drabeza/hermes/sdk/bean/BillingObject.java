/*
 * Holds the four text fields of one Google Play purchase report. Each setter stores its value
 * unchanged and each getter returns it, so a field never set stays null. Under the snake-case
 * policy, externalProductId becomes the key external_product_id.
 */
package com.drabeza.hermes.sdk.bean;

/**
 * Body of the Google Play subscription call. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class BillingObject {

    private String externalProductId;
    private String externalTransactionId;
    private String currency;
    /**
     * Kept as text, so a price such as "4.99" goes out exactly as set, with no float rounding.
     */
    private String price;

    public String getExternalProductId() {
        return externalProductId;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null'.
        return "BillingObject{externalProductId='" + externalProductId + '\'' + ", externalTransactionId='" + externalTransactionId + '\'' + ", currency='" + currency + '\'' + ", price='" + price + '\'' + '}';
    }
}
