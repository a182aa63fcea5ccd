/*
 * Gathers what the complete flow hands its observers: the result, the status code, message and
 * reason, the subscription if any, and whether the user was already subscribed; no field is
 * derived from another here.
 */
package com.drabeza.hermes.sdk.bean.response;

import com.drabeza.hermes.sdk.enums.CarrierBillingCompleteFlowResultEnum;

/**
 * Outcome of a carrier subscription by pin code, as handed to the observers of the complete flow.
 */
public class CarrierSubscriptionCompleteFlowResponse {

    /**
     * One of SUCCESS, FAILURE or TIMEOUT, or null until set.
     */
    private CarrierBillingCompleteFlowResultEnum result;
    /**
     * Boxed, so null tells a missing status apart from a code of 0.
     */
    private Integer statusCode;
    private String statusMessage;
    private String reason;
    /**
     * Null when no subscription was set; otherwise toString prints it through
     * CarrierSubscriptionInformation's own text.
     */
    private CarrierSubscriptionInformation subscription;
    /**
     * Primitive, so false when never set.
     */
    private boolean alreadySubscribed;

    public CarrierBillingCompleteFlowResultEnum getResult() {
        return result;
    }

    public void setResult(CarrierBillingCompleteFlowResultEnum result) {
        this.result = result;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CarrierSubscriptionInformation getSubscription() {
        return subscription;
    }

    public void setSubscription(CarrierSubscriptionInformation subscription) {
        this.subscription = subscription;
    }

    public boolean isAlreadySubscribed() {
        return alreadySubscribed;
    }

    public void setAlreadySubscribed(boolean alreadySubscribed) {
        this.alreadySubscribed = alreadySubscribed;
    }

    @Override
    public String toString() {
        // subscription prints through its own toString, and as null when unset.
        return "CarrierSubscriptionCompleteFlowResponse{result=" + result + ", statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", reason='" + reason + '\'' + ", subscription=" + subscription + ", alreadySubscribed=" + alreadySubscribed + '}';
    }
}
