package com.drabeza.hermes.sdk.exceptions;

/**
 * Thrown when the install response, or its user id, is missing.
 */
public class InstallException extends Exception {

	private static final long serialVersionUID = 1L;

	public InstallException() {
		super();
	}
}
