/*
 * Describes the device, app and user in one flat record: app and SDK versions, system name and
 * version, manufacturer, locale, time zone, identifiers, contact data, referrer and push consent.
 * Plain Gson names each key after its field, so renaming a field changes its key. A profile saved
 * under the old name then reads back with that field null. Setters store values unchanged and
 * getters return them.
 */
package com.drabeza.hermes.sdk.bean;

import java.util.Map;

/**
 * The device profile. Kept as JSON (plain Gson) in the "mid" preference and sent URL-encoded as the mid= parameter,
 * so the field names are the JSON keys.
 */
public class MID {

    private String appVersion;
    /**
     * Upper case because plain Gson applies no naming policy. The JSON key is exactly "IMEI", not
     * "imei" as in UserObject.
     */
    private String IMEI;
    private String country;
    private String device;
    private String systemVersion;
    /**
     * A primitive long, so a profile that never had it set, or one read from JSON without the key,
     * holds 0 rather than null.
     */
    private long nanotime;
    /**
     * Stored as the given text; this class does not check that it is a valid zone id.
     */
    private String timezone;
    private String systemName;
    private String manufacturer;
    private String sdkVersion;
    private String webViewUserAgent;
    /**
     * Also primitive, so it is always written, as false when never set.
     */
    private boolean homolog;
    private String language;
    /**
     * Spelled openUDID here but openUdid in UserObject, so the two classes write this value under
     * different JSON keys.
     */
    private String openUDID;
    private String email;
    /**
     * The caller's map is stored as is and written as a nested JSON object of string pairs.
     */
    private Map<String, String> userDetails;
    private String msisdn;
    private String carrier;
    private String odin1;
    private String referrer;
    /**
     * Keeps the underscore in both the field and its accessors, so its key is "receive_push". As a
     * Boolean it can also be null, and plain Gson leaves nulls out of the JSON by default.
     */
    private Boolean receive_push;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public long getNanotime() {
        return nanotime;
    }

    public void setNanotime(long nanotime) {
        this.nanotime = nanotime;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getWebViewUserAgent() {
        return webViewUserAgent;
    }

    public void setWebViewUserAgent(String webViewUserAgent) {
        this.webViewUserAgent = webViewUserAgent;
    }

    public boolean isHomolog() {
        return homolog;
    }

    public void setHomolog(boolean homolog) {
        this.homolog = homolog;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOpenUDID() {
        return openUDID;
    }

    public void setOpenUDID(String openUDID) {
        this.openUDID = openUDID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Map<String, String> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(Map<String, String> userDetails) {
        this.userDetails = userDetails;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getOdin1() {
        return odin1;
    }

    public void setOdin1(String odin1) {
        this.odin1 = odin1;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public Boolean getReceive_push() {
        return receive_push;
    }

    public void setReceive_push(Boolean receive_push) {
        this.receive_push = receive_push;
    }

    @Override
    public String toString() {
        // Lists every field, with each string in single quotes and the number, flags, map and
        // Boolean printed bare.
        return "MID{appVersion='" + appVersion + '\'' + ", IMEI='" + IMEI + '\'' + ", country='" + country + '\'' + ", device='" + device + '\'' + ", systemVersion='" + systemVersion + '\'' + ", nanotime=" + nanotime + ", timezone='" + timezone + '\'' + ", systemName='" + systemName + '\'' + ", manufacturer='" + manufacturer + '\'' + ", sdkVersion='" + sdkVersion + '\'' + ", webViewUserAgent='" + webViewUserAgent + '\'' + ", homolog=" + homolog + ", language='" + language + '\'' + ", openUDID='" + openUDID + '\'' + ", email='" + email + '\'' + ", userDetails=" + userDetails + ", msisdn='" + msisdn + '\'' + ", carrier='" + carrier + '\'' + ", odin1='" + odin1 + '\'' + ", referrer='" + referrer + '\'' + ", receive_push=" + receive_push + '}';
    }
}
