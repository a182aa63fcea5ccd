package com.drabeza.hermes.sdk.listener;

import com.drabeza.hermes.sdk.bean.response.InstallPostResponse;

/**
 * Outcome of the install request that init makes; called on the init thread.
 */
public interface InstallEventListener {

	/**
	 * The install went through: the answer holds the user id and its scenario.
	 */
	void handleSuccess(InstallPostResponse response);

	/**
	 * The install failed and is kept to be sent again: the error code (1 install, 2 I/O, 3 null
	 * pointer, 4 interrupted, 5 server, 0 other) and its ErrorEnum name.
	 */
	void handleTry(int responseCode, String status);
}
