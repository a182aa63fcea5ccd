package com.drabeza.hermes.sdk;

/**
 * Hands out the one HermesSDKImpl of the process, created on first use.
 */
public class HermesSDKFactory {

	private static IHermesSDK hermesSDK;

	public static synchronized IHermesSDK getHermesSDK() {
		if (hermesSDK == null) {
			hermesSDK = new HermesSDKImpl();
		}
		return hermesSDK;
	}

}
