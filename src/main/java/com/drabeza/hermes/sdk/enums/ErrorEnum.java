package com.drabeza.hermes.sdk.enums;

/**
 * Why an install request failed, as passed to the install listener.
 */
public enum ErrorEnum {
	INSTALL_EXCEPTION, IO_EXCEPTION, NULL_POINTER_EXCEPTION, INTERRUPTED_EXCEPTION, HERMES_SERVER_EXCEPTION, EXCEPTION
}
