package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the user update calls; status code 0 is success. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class UpdatePostResponse {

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
        return "UpdatePostResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + '}';
    }
}
