/*
 * Carries the pin code with the carrier, phone and sku, optional promotion days, a restore flag
 * and the user id for one subscription. Each value is stored as given and stays null until set,
 * and nothing is checked here.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Subscribes a sku (or restores it) for a phone with the pin code it received.
 */
public class SubscribeByPincodeRequest {

    /**
     * Spelled pincode here but pinCode in CreateCarrierSubscriptionRequest. Kept as text, so
     * leading zeros survive.
     */
    private String pincode;
    private Long carrierId;
    private String phone;
    private String sku;
    /**
     * Null means no promotion was given, which differs from an explicit 0.
     */
    private Integer promotionDays;
    /**
     * Three states: true, false, or null when never set.
     */
    private Boolean restore;
    private String userId;

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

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
        return "SubscribeByPincodeRequest{pincode='" + pincode + '\'' + ", carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + ", promotionDays=" + promotionDays + ", restore=" + restore + ", userId='" + userId + '\'' + '}';
    }
}
