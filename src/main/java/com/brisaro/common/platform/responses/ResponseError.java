/*
 * Describes a failed request as an Error category plus either the causing exception or a response
 * code. The constructors that take an exception fix responseCode at -1, and the one that takes a
 * code sets exception to null.
 */
package com.brisaro.common.platform.responses;

public class ResponseError {
	
	private final Error error;
	private final Exception exception;
	private final int responseCode;
	/** The body that could not be parsed, when there was one. */
	public String response;

	public ResponseError(Error error, Exception exception) {
		super();
		this.error = error;
		this.exception = exception;
		this.responseCode = -1;
	}
	
	/**
	 * Same as the two-argument form, then keeps the body text; the other constructors leave
	 * response null.
	 */
	public ResponseError(Error error, Exception exception, String response) {
		this(error, exception);
		this.response = response;
	}

	public ResponseError(Error error, int responseCode) {
		super();
		this.error = error;
		this.exception = null;
		this.responseCode = responseCode;
	}
	
	public Error getError() {
		return error;
	}
	
	public Exception getException() {
		return exception;
	}
	
	public int getResponseCode() {
		return responseCode;
	}

	public static enum Error {
		NO_NETWORK_CONNECTION, SERVER_UNAVAILABLE, SERVER_ERROR, RESPONSE_ERROR, SERVER_RESPONSE_NOT_SUCCESS
	}

}
