/*
 * Carries an error body string that ErrorMapper parses as a JSON ErrorResponse.
 */
package com.accenture.montana.util.exception;

public class BadRequestException extends RequestException {
	public BadRequestException(String errorMessage) {
		super(errorMessage);
	}
}
