package com.drabeza.hermes.sdk.enums;

/**
 * Types of the events kept in the offline buffer; EventsDao numbers them 1 to 9 in this order and stores toString() as the type name.
 */
public enum EventsEnum {
	INSTALL, UPDATE, OPEN, PUSH_RECEIVED, PUSH_OPEN, FEEDBACK, CARRIER_BILLING, GOOGLE_PLAY_BILLING, TRACK_EVENT
}
