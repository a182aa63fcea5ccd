package com.drabeza.hermes.sdk.impl.util;

/**
 * Result of an asynchronous call: the result, or the error that stopped it (null on success).
 */
public interface Callback<T> {

	void callback(T result, Throwable error);
}
