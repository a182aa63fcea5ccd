// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.api.model;

/**
 * How a subscription is billed.
 */
public enum SubscriptionType {
    AUTO_RENEWABLE
}
