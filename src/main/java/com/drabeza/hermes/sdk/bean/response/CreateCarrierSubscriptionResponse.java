package com.drabeza.hermes.sdk.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the carrier subscription calls, with the subscription when there is one. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 * The message comes as "message" or, as in the older carrier calls, "status_message".
 * success and alreadySubscribed are set here from the status.
 */
public class CreateCarrierSubscriptionResponse {

    private Integer statusCode;
    @SerializedName(value = "message", alternate = {"status_message"})
    private String message;
    private String reason;
    private CarrierSubscriptionInformation carrierSubscriptionInformation;
    private boolean success;
    private boolean alreadySubscribed;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CarrierSubscriptionInformation getCarrierSubscriptionInformation() {
        return carrierSubscriptionInformation;
    }

    public void setCarrierSubscriptionInformation(CarrierSubscriptionInformation carrierSubscriptionInformation) {
        this.carrierSubscriptionInformation = carrierSubscriptionInformation;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isAlreadySubscribed() {
        return alreadySubscribed;
    }

    public void setAlreadySubscribed(boolean alreadySubscribed) {
        this.alreadySubscribed = alreadySubscribed;
    }

    @Override
    public String toString() {
        return "CreateCarrierSubscriptionResponse{statusCode=" + statusCode + ", message='" + message + '\'' + ", reason='" + reason + '\'' + ", carrierSubscriptionInformation=" + carrierSubscriptionInformation + ", success=" + success + ", alreadySubscribed=" + alreadySubscribed + '}';
    }
}
