/*
 * Carries only the carrier id, phone and user id, with no sku. Each value is stored as given and
 * stays null until set.
 */
package com.drabeza.hermes.sdk.bean.request;

/**
 * Asks the (deprecated) pin code for a phone of a carrier.
 */
public class SendPincodeRequest {

    /**
     * A boxed Long, so an unset id is null rather than 0.
     */
    private Long carrierId;
    private String phone;
    private String userId;

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the id bare and the strings in single quotes.
        return "SendPincodeRequest{carrierId=" + carrierId + ", phone='" + phone + '\'' + ", userId='" + userId + '\'' + '}';
    }
}
