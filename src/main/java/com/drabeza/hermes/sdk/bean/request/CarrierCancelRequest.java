/*
 * Names the carrier subscription to cancel by carrier id, phone and sku. The fields are stored as
 * given and all stay null until set.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Cancels the carrier subscription of a sku for a phone.
 */
public class CarrierCancelRequest {

    /**
     * A boxed Long, so an unset carrier id stays null rather than 0.
     */
    private Long carrierId;
    private String phone;
    private String sku;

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

    @Override
    public String toString() {
        return "CarrierCancelRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + '}';
    }
}
