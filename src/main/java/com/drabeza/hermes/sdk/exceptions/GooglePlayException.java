package com.drabeza.hermes.sdk.exceptions;

/**
 * Thrown when Google Play can't tell the subscriptions the user owns.
 */
public class GooglePlayException extends Exception {

	private static final long serialVersionUID = 1L;

	public GooglePlayException() {
		super();
	}
}
