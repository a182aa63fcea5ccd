package com.drabeza.hermes.sdk.enums;

/**
 * Currencies of a carrier subscription price; the name is sent as the currency.
 */
public enum CurrencyEnum {
	USD
}
