package com.drabeza.hermes.sdk.bean.request;

/**
 * Checks a key generated for a sku. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class ValidateKeyRequest {

    private String userId;
    private String sku;
    private String generatedKey;
    private String applicationId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getGeneratedKey() {
        return generatedKey;
    }

    public void setGeneratedKey(String generatedKey) {
        this.generatedKey = generatedKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public String toString() {
        return "ValidateKeyRequest{userId='" + userId + '\'' + ", sku='" + sku + '\'' + ", generatedKey='" + generatedKey + '\'' + ", applicationId='" + applicationId + '\'' + '}';
    }
}
