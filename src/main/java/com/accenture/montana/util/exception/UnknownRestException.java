/*
 * HttpException without a body; ErrorMapper gives it the rest_error_unknown text.
 */
package com.accenture.montana.util.exception;

public class UnknownRestException extends HttpException {
}
