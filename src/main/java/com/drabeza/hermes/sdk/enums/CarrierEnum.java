package com.drabeza.hermes.sdk.enums;

/**
 * Carriers known by name.
 */
public enum CarrierEnum {
	TELCEL
}
