package com.drabeza.hermes.sdk.bean.response;

/**
 * Answer of the push open event. Read with plain Gson, so each field name is its JSON key.
 */
public class PushOpenResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "PushOpenResponse{success=" + success + '}';
    }
}
