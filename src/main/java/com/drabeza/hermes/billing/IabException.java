package com.drabeza.hermes.billing;

/**
 * An in-app billing operation failed; the result says why.
 */
public class IabException extends Exception {

	private static final long serialVersionUID = 1L;

	private final IabResult result;

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult result) {
		super(result.getMessage());
		this.result = result;
	}

	public IabResult getResult() {
		return result;
	}
}
