package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the Google Play subscription call: its status (0 is success) and when it expires,
 * as yyyy-MM-dd'T'HH:mm'Z'. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class BillingPostResponse {

    private Integer statusCode;
    private String statusMessage;
    private String expirationDate;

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

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public String toString() {
        return "BillingPostResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", expirationDate='" + expirationDate + '\'' + '}';
    }
}
