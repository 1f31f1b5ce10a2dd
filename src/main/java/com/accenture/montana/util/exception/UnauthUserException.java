/*
 * Unauthorized failure. ErrorMapper.isUnauthorized tests for it, and its body is parsed like
 * BadRequestException.
 */
package com.accenture.montana.util.exception;

public class UnauthUserException extends RequestException {
    public UnauthUserException(String errorMessage) {
        super(errorMessage);
    }
}
