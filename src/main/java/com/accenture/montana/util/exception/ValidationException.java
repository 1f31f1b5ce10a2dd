/*
 * Checked failure of a FieldValidator check that carries the caller's errCode. The message is
 * always "Matcher error".
 */
package com.accenture.montana.util.exception;

public class ValidationException extends Exception {
	private int errorCode;

	public ValidationException(int errorCode) {
		super("Matcher error");
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
