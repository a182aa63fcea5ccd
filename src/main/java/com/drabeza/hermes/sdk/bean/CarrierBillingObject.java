/*
 * Carries the carrier, phone, subscription id, currency and price of one carrier charge as plain
 * text. Setters store the values unchanged and getters return them. Any field never set stays
 * null, and externalSubscriptionId maps to the key external_subscription_id.
 */
package com.drabeza.hermes.sdk.bean;

/**
 * Body of the (deprecated) carrier billing call. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class CarrierBillingObject {

    /**
     * A String here, unlike the Long carrier ids of the request classes, so it is written as a
     * JSON string.
     */
    private String carrierId;
    private String currency;
    private String externalSubscriptionId;
    private String phone;
    /**
     * Also text, so the amount goes out exactly as the caller wrote it.
     */
    private String price;

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExternalSubscriptionId() {
        return externalSubscriptionId;
    }

    public void setExternalSubscriptionId(String externalSubscriptionId) {
        this.externalSubscriptionId = externalSubscriptionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "CarrierBillingObject{carrierId='" + carrierId + '\'' + ", currency='" + currency + '\'' + ", externalSubscriptionId='" + externalSubscriptionId + '\'' + ", phone='" + phone + '\'' + ", price='" + price + '\'' + '}';
    }
}
