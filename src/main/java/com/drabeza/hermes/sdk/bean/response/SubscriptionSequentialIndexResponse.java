package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the sequential index call: the index of a carrier subscription. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class SubscriptionSequentialIndexResponse {

    private Integer statusCode;
    private String statusMessage;
    private Integer sequentialIndex;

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

    public Integer getSequentialIndex() {
        return sequentialIndex;
    }

    public void setSequentialIndex(Integer sequentialIndex) {
        this.sequentialIndex = sequentialIndex;
    }

    @Override
    public String toString() {
        return "SubscriptionSequentialIndexResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", sequentialIndex=" + sequentialIndex + '}';
    }
}
