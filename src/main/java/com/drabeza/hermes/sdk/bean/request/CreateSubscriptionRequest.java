/*
 * Carries the carrier, phone, a currency from CurrencyEnum, a price and the user id for one
 * subscription. Values are stored as given and stay null until set.
 */
package com.drabeza.hermes.sdk.bean.request;

import com.drabeza.hermes.sdk.enums.CurrencyEnum;

/**
 * A (deprecated) carrier subscription at a given price.
 */
public class CreateSubscriptionRequest {

    private Long carrierId;
    private String phone;
    /**
     * Typed as CurrencyEnum, so only that enum's constants, or null, can be set.
     */
    private CurrencyEnum currency;
    /**
     * A boxed Float, so null means no price. A decimal such as 4.99 is held as the nearest float
     * value.
     */
    private Float price;
    private String userId;

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CurrencyEnum getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEnum currency) {
        this.currency = currency;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CreateSubscriptionRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", currency=" + currency + ", price=" + price + ", userId='" + userId + '\'' + '}';
    }
}
