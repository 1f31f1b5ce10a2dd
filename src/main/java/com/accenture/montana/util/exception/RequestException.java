/*
 * HttpException that stores an optional error body. The no-argument constructor leaves
 * getErrorMessage returning null.
 */
package com.accenture.montana.util.exception;

public class RequestException extends HttpException {
	private String errorMessage;

	public RequestException() {}

	public RequestException(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
