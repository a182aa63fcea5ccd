/*
 * Gathers the settings one init call needs into a single mutable holder: the Android context,
 * properties, application and sender ids, user data, a fallback scenario, an install listener and
 * three switches. Setters store the given value and getters return that same reference, so nothing
 * is copied, checked or defaulted here. A field never set stays null, or false for the boolean
 * switches.
 */
package com.drabeza.hermes.sdk.bean;

import android.content.Context;

import com.drabeza.hermes.sdk.bean.scenario.ScenarioV2;
import com.drabeza.hermes.sdk.listener.InstallEventListener;

import java.util.Map;
import java.util.Properties;

/**
 * Everything init needs; the init overloads of HermesSDKImpl fill it, and a caller may build its own.
 */
public class InitObject {

    /**
     * The given Context is kept by reference for as long as this object is reachable.
     */
    private Context context;
    private Properties properties;
    private String hermesApplicationId;
    private String senderId;
    /**
     * Primitive, so an object built by hand without calling setSandbox runs with sandbox off. The
     * same default of false holds for useGooglePlayCampaign and useHTTPSProtocol.
     */
    private boolean sandbox;
    /**
     * The caller's map itself is stored, so later changes to that map show through getUserDetails.
     */
    private Map<String, String> userDetails;
    private String userFacebookId;
    /**
     * May stay null; nothing in this class supplies a default scenario.
     */
    private ScenarioV2 fallbackScenario;
    /**
     * Null unless set; this class never calls it.
     */
    private InstallEventListener installListener;
    private boolean useGooglePlayCampaign;
    private boolean useHTTPSProtocol;
    private String playLicenseKey;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public String getHermesApplicationId() {
        return hermesApplicationId;
    }

    public void setHermesApplicationId(String hermesApplicationId) {
        this.hermesApplicationId = hermesApplicationId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public Map<String, String> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(Map<String, String> userDetails) {
        this.userDetails = userDetails;
    }

    public String getUserFacebookId() {
        return userFacebookId;
    }

    public void setUserFacebookId(String userFacebookId) {
        this.userFacebookId = userFacebookId;
    }

    public ScenarioV2 getFallbackScenario() {
        return fallbackScenario;
    }

    public void setFallbackScenario(ScenarioV2 fallbackScenario) {
        this.fallbackScenario = fallbackScenario;
    }

    public InstallEventListener getInstallListener() {
        return installListener;
    }

    public void setInstallListener(InstallEventListener installListener) {
        this.installListener = installListener;
    }

    public boolean isUseGooglePlayCampaign() {
        return useGooglePlayCampaign;
    }

    public void setUseGooglePlayCampaign(boolean useGooglePlayCampaign) {
        this.useGooglePlayCampaign = useGooglePlayCampaign;
    }

    public boolean isUseHTTPSProtocol() {
        return useHTTPSProtocol;
    }

    public void setUseHTTPSProtocol(boolean useHTTPSProtocol) {
        this.useHTTPSProtocol = useHTTPSProtocol;
    }

    public String getPlayLicenseKey() {
        return playLicenseKey;
    }

    public void setPlayLicenseKey(String playLicenseKey) {
        this.playLicenseKey = playLicenseKey;
    }
}
