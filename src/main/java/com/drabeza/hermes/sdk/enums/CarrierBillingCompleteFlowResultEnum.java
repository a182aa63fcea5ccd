package com.drabeza.hermes.sdk.enums;

/**
 * Outcome of a carrier subscription complete flow.
 */
public enum CarrierBillingCompleteFlowResultEnum {
	SUCCESS, FAILURE, TIMEOUT
}
