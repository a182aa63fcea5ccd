package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the find carrier call: the carrier of a phone number. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class ParsePhoneResponse {

    private Integer statusCode;
    private String statusMessage;
    private String msisdn;
    private Long carrierId;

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

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    @Override
    public String toString() {
        return "ParsePhoneResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", msisdn='" + msisdn + '\'' + ", carrierId=" + carrierId + '}';
    }
}
