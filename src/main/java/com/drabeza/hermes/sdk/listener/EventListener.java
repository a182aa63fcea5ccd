package com.drabeza.hermes.sdk.listener;

/**
 * Outcome of an SDK call that runs on its own thread; called on that thread.
 */
public interface EventListener {

	void handleSuccess();

	void handleTry();

	void handleError();
}
