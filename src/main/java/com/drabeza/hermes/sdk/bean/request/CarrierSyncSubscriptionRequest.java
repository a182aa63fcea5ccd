/*
 * Names a carrier subscription to look up by carrier id, phone and sku, plus a switch for whether
 * inactive ones are included. Values are stored as given.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Asks the server for the current carrier subscription of a sku for a phone.
 */
public class CarrierSyncSubscriptionRequest {

    private Long carrierId;
    private String phone;
    private String sku;
    /**
     * Primitive boolean, so it is false unless setShowInactives(true) is called. Its getter is
     * getShowInactives rather than isShowInactives.
     */
    private boolean showInactives;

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

    public boolean getShowInactives() {
        return showInactives;
    }

    public void setShowInactives(boolean showInactives) {
        this.showInactives = showInactives;
    }

    @Override
    public String toString() {
        return "CarrierSyncSubscriptionRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + ", showInactives=" + showInactives + '}';
    }
}
