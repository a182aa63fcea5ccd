/*
 * Holds one inbox message as plain fields with accessors, plus a synchronization flag; two
 * messages count as equal when their inboxMessageId values match, whatever their other fields
 * hold.
 */
package com.drabeza.hermes.sdk.bean;

import com.drabeza.hermes.sdk.enums.InboxMessageStatusEnum;

/**
 * This class represents an Inbox Message on Hermes platform.
 *
 */
public class InboxMessage {

    private String inboxMessageId;
    private String alert;
    private InboxMessageStatusEnum status;
    private Long insertedTime;
    private Long expirationTime;
    private Long readTime;

    private String extraAttribute;

    /**
     * transient leaves this flag out of Java's default serialization of the message.
     */
    private transient Boolean isSynchronized;



    public String getInboxMessageId() {
        return inboxMessageId;
    }

    public void setInboxMessageId(String inboxMessageId) {
        this.inboxMessageId = inboxMessageId;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public InboxMessageStatusEnum getStatus() {
        return status;
    }

    public void setStatus(InboxMessageStatusEnum status) {
        this.status = status;
    }

    public Long getInsertedTime() {
        return insertedTime;
    }

    public void setInsertedTime(Long insertedTime) {
        this.insertedTime = insertedTime;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public String getExtraAttribute() {
        return extraAttribute;
    }

    public void setExtraAttribute(String extraAttribute) {
        this.extraAttribute = extraAttribute;
    }

    public Boolean getIsSynchronized() {
        return isSynchronized;
    }

    public void setIsSynchronized(Boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InboxMessage{");
        sb.append("inboxMessageId='").append(inboxMessageId).append('\'');
        sb.append(", alert='").append(alert).append('\'');
        // A null status is left out of the text entirely, while the other null fields print as
        // null.
        if (status != null) {
            sb.append(", status='").append(status).append('\'');
        }
        sb.append(", insertedTime=").append(insertedTime);
        sb.append(", expirationTime=").append(expirationTime);
        sb.append(", readTime=").append(readTime);
        sb.append(", extraAttribute='").append(extraAttribute).append('\'');
        sb.append(", isSynchronized=").append(isSynchronized);
        sb.append('}');
        return sb.toString();
    }




    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so a copy with a different status or readTime still equals the
        // original, letting collections match messages by id.
        if(o != null &&  (o instanceof InboxMessage)) {
            return ((InboxMessage) o).getInboxMessageId().equals(this.inboxMessageId);
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal messages always share a hash code.
        return this.inboxMessageId.hashCode();
    }

}
