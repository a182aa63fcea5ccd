/*
 * Carries a carrier cancel outcome in three independent fields; none is set from another here, so
 * success matches statusCode only as far as the code filling them makes it.
 */
package com.drabeza.hermes.sdk.bean.response;

/**
 * Outcome of a carrier subscription cancel, filled from the server answer.
 */
public class CarrierCancelResponse {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int statusCode;
    private String statusMessage;
    /**
     * Primitive, false until set.
     */
    private boolean success;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "CarrierCancelResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", success=" + success + '}';
    }
}
