package com.drabeza.hermes.sdk.exceptions;

/**
 * Thrown when the Hermes server can't be reached; callers then keep the event for a later replay.
 */
public class HermesServerException extends Exception {

	private static final long serialVersionUID = 1L;

	public HermesServerException() {
		super();
	}
}
