package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the key validation; status code 0 is a valid key. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class ValidateKeyResponse {

    private Integer statusCode;
    private String statusMessage;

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

    @Override
    public String toString() {
        return "ValidateKeyResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + '}';
    }
}
