/*
 * Carries the carrier, phone, sku, a restore flag and the user id for one pin code request. Each
 * value is stored as given and stays null until set.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Asks a pin code to subscribe a sku (or restore it) for a phone of a carrier.
 */
public class SendNewPincodeRequest {

    /**
     * Boxed, so an unset carrier id stays null, not 0.
     */
    private Long carrierId;
    private String phone;
    private String sku;
    /**
     * Boolean rather than boolean, so it can be left null as well as true or false.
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
        return "SendNewPincodeRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + ", restore=" + restore + ", userId='" + userId + '\'' + '}';
    }
}
