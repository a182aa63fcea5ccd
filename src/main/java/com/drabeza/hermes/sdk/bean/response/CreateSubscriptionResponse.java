/*
 * Holds the deprecated carrier subscription outcome in typed form, set field by field through
 * setters; nothing here parses or derives a value.
 */
package com.drabeza.hermes.sdk.bean.response;

import java.util.Date;

/**
 * Outcome of a (deprecated) carrier subscription, filled from the server answer.
 */
public class CreateSubscriptionResponse {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int statusCode;
    private String message;
    /**
     * A Date, unlike the string expiry in BillingPostResponse, so any text date must be parsed
     * before setExpirationDate.
     */
    private Date expirationDate;
    private boolean success;
    /**
     * Primitive, false until set, and kept apart from success.
     */
    private boolean alreadySubscribed;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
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
        // expirationDate prints through Date.toString, in the default time zone, or as null.
        return "CreateSubscriptionResponse{statusCode=" + statusCode + ", message='" + message + '\'' + ", expirationDate=" + expirationDate + ", success=" + success + ", alreadySubscribed=" + alreadySubscribed + '}';
    }
}
