/*
 * Bundles what a full carrier subscription needs into one mutable object. That is the carrier id,
 * phone and sku, optional promotion days and restore flag, the user id, and an observer for the
 * outcome. Setters store values as given and getters return them; nothing is checked here.
 */
package com.drabeza.hermes.sdk.bean.request;

import java.util.Observer;

/**
 * A carrier subscription done from end to end: pin code asked, read from the SMS, and used;
 * the observer gets the outcome.
 */
public class CarrierSubscriptionCompleteFlowRequest {

    private Long carrierId;
    private String phone;
    private String sku;
    /**
     * Boxed, so null means no promotion was given, which differs from an explicit 0.
     */
    private Integer promotionDays;
    private Boolean restore;
    /**
     * A java.util.Observer, so whatever reports the outcome calls its update(Observable, Object)
     * method. It is held by reference, not copied.
     */
    private Observer observer;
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

    public Observer getObserver() {
        return observer;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Includes the observer's own toString output.
        return "CarrierSubscriptionCompleteFlowRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", sku='" + sku + '\'' + ", promotionDays=" + promotionDays + ", restore=" + restore + ", observer=" + observer + ", userId='" + userId + '\'' + '}';
    }
}
