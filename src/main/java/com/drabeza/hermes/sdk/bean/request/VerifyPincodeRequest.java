/*
 * Holds the three values of a pin code check as plain fields with getters and setters; nothing is
 * checked or derived here, and any field not set stays null.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Checks a pin code a user received, optionally for a sku.
 */
public class VerifyPincodeRequest {

    private String pincode;
    /**
     * Left null when the pin code is checked without a sku.
     */
    private String sku;
    private String userId;

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VerifyPincodeRequest{pincode='" + pincode + '\'' + ", sku='" + sku + '\'' + ", userId='" + userId + '\'' + '}';
    }
}
