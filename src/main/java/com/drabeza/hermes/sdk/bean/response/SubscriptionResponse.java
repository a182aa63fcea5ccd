/*
 * Holds one subscription's details as received, keeping dates and status as raw strings. isActive
 * and isWaitingRenew compare the status text without regard to case. getExpirationDate turns the
 * stored expiration string into a Date only when asked, so a malformed value surfaces as a
 * ParseException at that call rather than when the field is set.
 */
package com.drabeza.hermes.sdk.bean.response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SubscriptionResponse {

    /**
     * Status values are matched case-insensitively, so "active" or "Active" also count.
     */
    private static final String STATUS_ACTIVE = "ACTIVE";
    private static final String WAITING_RENEW = "WAITING_RENEW";

    /**
     * Date fields are stored as strings; only the expiration date has a parsing accessor.
     */
    private String activatedDate;
    private String externalProductId;
    private String expirationDate;
    private String subscriptionType;
    private String subscriptionStatus;
    private Integer sequentialIndex;
    private Integer renewCount;
    private Double price;
    private String currency;
    private String externalTransactionId;
    private String lastRenewDate;
    private String lastSyncDate;
    private String receiptData;
    private String subscriptionPlatform;


    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getLastRenewDate() {
        return lastRenewDate;
    }

    public void setLastRenewDate(String lastRenewDate) {
        this.lastRenewDate = lastRenewDate;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public Integer getRenewCount() {
        return renewCount;
    }

    public void setRenewCount(Integer renewCount) {
        this.renewCount = renewCount;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getActivatedDate() {
        return activatedDate;
    }

    public void setActivatedDate(String activatedDate) {
        this.activatedDate = activatedDate;
    }


    /**
     * Takes the raw string; the matching getter returns a parsed Date, not this string.
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * A null status gives false, since equalsIgnoreCase returns false for null.
     */
    public boolean isActive() {
        return STATUS_ACTIVE.equalsIgnoreCase(subscriptionStatus);
    }

    /**
     * Checked the same way as isActive, so a status can satisfy at most one of the two.
     */
    public boolean isWaitingRenew() {
        return WAITING_RENEW.equalsIgnoreCase(subscriptionStatus);
    }

    /**
     * A new SimpleDateFormat is built per call, as that class is not safe to share across threads.
     * The quoted Z is matched as a plain letter, not read as a zone, so the time is taken in the
     * default time zone; text with seconds, ending in :mm:ssZ, fails with ParseException because a
     * colon appears where Z is expected.
     */
    public Date getExpirationDate() throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'").parse(expirationDate);

    }

    public Integer getSequentialIndex() {
        return sequentialIndex;
    }

    public void setSequentialIndex(Integer sequentialIndex) {
        this.sequentialIndex = sequentialIndex;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public String getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(String subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }
}
