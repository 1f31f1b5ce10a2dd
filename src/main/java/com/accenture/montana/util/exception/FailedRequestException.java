/*
 * Request failure with no message; ErrorMapper reports it as rest_error_unknown.
 */
package com.accenture.montana.util.exception;

public class FailedRequestException extends RequestException {

}
