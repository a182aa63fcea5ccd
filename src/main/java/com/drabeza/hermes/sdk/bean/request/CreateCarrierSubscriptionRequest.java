/*
 * Carries the data to create one carrier subscription: carrier, phone and sku, the pin code,
 * optional promotion days, a restore flag and the user id. Every field is boxed or a String, so
 * each stays null until its setter is called. Nothing is checked or derived.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * A carrier subscription of a sku for a phone, confirmed by pin code or restored.
 */
public class CreateCarrierSubscriptionRequest {

    private Long carrierId;
    private String phone;
    private String sku;
    /**
     * Kept as text, so a code with leading zeros, such as "0042", keeps them.
     */
    private String pinCode;
    /**
     * Null when no promotion is given, which differs from 0 days.
     */
    private Integer promotionDays;
    /**
     * A Boolean with three states: true, false, or null when never set.
     */
    private Boolean restore;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public Integer getPromotionDays() {
        return promotionDays;
    }

    public void setPromotionDays(Integer promotionDays) {
        this.promotionDays = promotionDays;
    }

    public Boolean getRestore() {
        return restore;
    }

    public void setRestore(Boolean restore) {
        this.restore = restore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CreateCarrierSubscriptionRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + ", pinCode='" + pinCode + '\'' + ", promotionDays=" + promotionDays + ", restore=" + restore + ", userId='" + userId + '\'' + '}';
    }
}
