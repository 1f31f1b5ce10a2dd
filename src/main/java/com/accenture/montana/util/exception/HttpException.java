/*
 * Base IOException for network failures; ErrorMapper maps its unmatched subclasses to
 * rest_error_unknown.
 */
package com.accenture.montana.util.exception;

import java.io.IOException;

public class HttpException extends IOException {
}
