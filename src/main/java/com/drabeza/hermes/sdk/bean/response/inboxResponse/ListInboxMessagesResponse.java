/*
 * Holds the inbox list answer: status, message, the messages and a count, all object fields so
 * missing keys stay null.
 */
package com.drabeza.hermes.sdk.bean.response.inboxResponse;

import com.drabeza.hermes.sdk.bean.InboxMessage;

import java.util.List;

/**
 * Answer of the inbox list call. Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class ListInboxMessagesResponse {

    private Integer statusCode;
    private String statusMessage;
    /**
     * Stored and returned as the same reference, so changes through getElements() change this
     * object too.
     */
    private List<InboxMessage> elements;
    /**
     * Set from its own key, not from elements.size(), so the two can differ.
     */
    private Integer count;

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

    public List<InboxMessage> getElements() {
        return elements;
    }

    public void setElements(List<InboxMessage> elements) {
        this.elements = elements;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // elements prints through List.toString, each InboxMessage by its own toString.
        return "ListInboxMessagesResponse{statusCode=" + statusCode + ", statusMessage='" + statusMessage + '\'' + ", elements=" + elements + ", count=" + count + '}';
    }
}
