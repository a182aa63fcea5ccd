package com.drabeza.hermes.sdk.bean.response.inboxResponse;

import com.drabeza.hermes.sdk.bean.InboxMessage;

/**
 * Answer of the inbox message call. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class GetInboxMessageResponse {

    private Integer statusCode;
    private String statusMessage;
    private InboxMessage element;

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

    public InboxMessage getElement() {
        return element;
    }

    public void setElement(InboxMessage element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return "GetInboxMessageResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", element=" + element + '}';
    }
}
