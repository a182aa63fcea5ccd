/*
 * Holds a status answer in three boxed fields, so each is null when not set.
 */
package com.drabeza.hermes.sdk.bean.response;

/**
 * A status answer: status code (0 is success) and message.
 */
public class GenericResponse {

    /**
     * Unboxing a null getSuccess() into a boolean throws NullPointerException, so check it first;
     * it is not derived from statusCode.
     */
    private Boolean success;
    /**
     * Null when unset, apart from a code of 0.
     */
    private Integer statusCode;
    private String statusMessage;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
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

    @Override
    public String toString() {
        return "GenericResponse{success=" + success + ", statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + '}';
    }
}
