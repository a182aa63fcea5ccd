package com.drabeza.hermes.sdk.enums;

/**
 * Status of an inbox message; the name is stored and sent as it is.
 */
public enum InboxMessageStatusEnum {
	READ, UNREAD, DELETED
}
