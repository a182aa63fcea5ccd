/*
 * Holds the status code, status message, count and list of InboxMessage elements of an inbox
 * update reply, with accessors for all but count, and renders them as one line of text for
 * logging.
 */
package com.drabeza.hermes.sdk.bean.response.inboxResponse;

import com.drabeza.hermes.sdk.bean.InboxMessage;

import java.util.List;

public class UpdateInboxResponse {

    private Integer statusCode;
    private String statusMessage;

    private List<InboxMessage> elements;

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

    private Integer count;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdateInboxResponse{");
        sb.append("statusCode=").append(statusCode);
        sb.append(", message='").append(statusMessage).append('\'');
        sb.append(", count=").append(count);
        // A null or empty element list adds nothing, so the text ends right after count; otherwise
        // each element adds its own ', element=' entry built from that element's toString.
        if(elements != null && elements.size() > 0){
            for(InboxMessage inboxMessage : elements){
                sb.append(", element=").append(inboxMessage);
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
