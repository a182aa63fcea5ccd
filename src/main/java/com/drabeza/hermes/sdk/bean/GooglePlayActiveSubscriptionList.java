package com.drabeza.hermes.sdk.bean;

import java.util.List;

/**
 * The skus of the Google Play subscriptions known to be active, kept in the preferences.
 */
public class GooglePlayActiveSubscriptionList {

    private List<String> googlePlayActiveSubscriptions;

    public List<String> getGooglePlayActiveSubscriptions() {
        return googlePlayActiveSubscriptions;
    }

    public void setGooglePlayActiveSubscriptions(List<String> googlePlayActiveSubscriptions) {
        this.googlePlayActiveSubscriptions = googlePlayActiveSubscriptions;
    }

    @Override
    public String toString() {
        return "GooglePlayActiveSubscriptionList{googlePlayActiveSubscriptions=" + googlePlayActiveSubscriptions + '}';
    }
}
