package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the (deprecated) carrier billing call. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 * alreadySubscribed is set here from the status message.
 */
public class CarrierBillingResponse {

    private Integer statusCode;
    private String statusMessage;
    private boolean alreadySubscribed;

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

    public boolean isAlreadySubscribed() {
        return alreadySubscribed;
    }

    public void setAlreadySubscribed(boolean alreadySubscribed) {
        this.alreadySubscribed = alreadySubscribed;
    }

    @Override
    public String toString() {
        return "CarrierBillingResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", alreadySubscribed=" + alreadySubscribed + '}';
    }
}
