/*
 * Holds one user record that travels both ways: setters fill it before the install and update
 * calls, and Gson fills it from the answer of the user call. It repeats the device profile of MID
 * under snake-case keys. It also adds the application id, push token, campaign id, Facebook id and
 * a scenario. Setters store values unchanged and getters return them; nothing is checked or
 * derived here.
 */
package com.drabeza.hermes.sdk.bean;

import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;

import java.util.Map;

/**
 * A Hermes user: the body of the install and update calls and the answer of the user call.
 * Sent and read with Gson in snake case (LOWER_CASE_WITH_UNDERSCORES), so each field names its JSON key.
 */
public class UserObject {

    /**
     * Under the snake-case policy this is written as application_id. Every camel-case field here
     * gets its key the same way: each capital letter becomes an underscore followed by its
     * lower-case form.
     */
    private String applicationId;
    private String pushToken;
    private String campaignId;
    private String facebookId;
    /**
     * Written as open_udid, while MID's openUDID field is written as "openUDID". Renaming either
     * field changes its key.
     */
    private String openUdid;
    private String appVersion;
    /**
     * Named countryId here and country in MID, which gives the key country_id.
     */
    private String countryId;
    /**
     * Lower-case imei gives the key imei, where MID keeps "IMEI".
     */
    private String imei;
    /**
     * Primitive, so it is always written, and it is false when never set or when the key is absent
     * from an answer.
     */
    private boolean homolog;
    private String language;
    private String device;
    private String sdkVersion;
    private String systemName;
    private String systemVersion;
    private String timezone;
    private String manufacturer;
    /**
     * Written as web_view_user_agent, with one underscore for each capital.
     */
    private String webViewUserAgent;
    /**
     * The caller's map itself is stored and written as a nested object. The naming policy does not
     * touch map keys, so they go out as they are.
     */
    private Map<String, String> userDetails;
    /**
     * The digit adds no underscore, so the key stays odin1.
     */
    private String odin1;
    private String referrer;
    private String email;
    private String msisdn;
    private String carrier;
    /**
     * Boxed, so it has three states: true, false, or null when never set. Gson leaves a null out
     * of the JSON unless it is configured to write nulls.
     */
    private Boolean receivePush;
    /**
     * Read and written as a nested object, and the naming policy also applies to the fields inside
     * ScenarioV2.
     */
    private ScenarioV2 scenario;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getOpenUdid() {
        return openUdid;
    }

    public void setOpenUdid(String openUdid) {
        this.openUdid = openUdid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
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

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getWebViewUserAgent() {
        return webViewUserAgent;
    }

    public void setWebViewUserAgent(String webViewUserAgent) {
        this.webViewUserAgent = webViewUserAgent;
    }

    public Map<String, String> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(Map<String, String> userDetails) {
        this.userDetails = userDetails;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public Boolean getReceivePush() {
        return receivePush;
    }

    public void setReceivePush(Boolean receivePush) {
        this.receivePush = receivePush;
    }

    public ScenarioV2 getScenario() {
        return scenario;
    }

    public void setScenario(ScenarioV2 scenario) {
        this.scenario = scenario;
    }

    @Override
    public String toString() {
        // Prints every field, the scenario through its own toString and the map through the map's.
        return "UserObject{applicationId='" + applicationId + '\'' + ", pushToken='" + pushToken + '\'' + ", campaignId='" + campaignId + '\'' + ", facebookId='" + facebookId + '\'' + ", openUdid='" + openUdid + '\'' + ", appVersion='" + appVersion + '\'' + ", countryId='" + countryId + '\'' + ", imei='" + imei + '\'' + ", homolog=" + homolog + ", language='" + language + '\'' + ", device='" + device + '\'' + ", sdkVersion='" + sdkVersion + '\'' + ", systemName='" + systemName + '\'' + ", systemVersion='" + systemVersion + '\'' + ", timezone='" + timezone + '\'' + ", manufacturer='" + manufacturer + '\'' + ", webViewUserAgent='" + webViewUserAgent + '\'' + ", userDetails=" + userDetails + ", odin1='" + odin1 + '\'' + ", referrer='" + referrer + '\'' + ", email='" + email + '\'' + ", msisdn='" + msisdn + '\'' + ", carrier='" + carrier + '\'' + ", receivePush=" + receivePush + ", scenario=" + scenario + '}';
    }
}
