/*
 * Turns a thrown error into text for the user. For BadRequestException and UnauthUserException it
 * parses the carried body as a JSON ErrorResponse and prefers the server's message. Every other
 * case picks a string resource by error type and resolves it through the given Context.
 * isUnauthorized lets callers single out UnauthUserException.
 */
package com.accenture.montana.util.exception;

import android.content.Context;

import com.accenture.montana.model.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.intralot.montana.app.android.R;

public class ErrorMapper {

	public static String localizedMessageFor(Context ctx, Throwable error) {
		int stringResId;

		// This branch must come before the HttpException one. Both classes extend HttpException
		// through RequestException, so they would otherwise get the generic unknown text.
		if (error instanceof BadRequestException || error instanceof UnauthUserException) {
			GsonBuilder builder = new GsonBuilder();
			Gson gson = builder.create();
			// A body that is not valid JSON makes Gson throw JsonSyntaxException out of this
			// method. A null body gives a null result and falls through to rest_error_known.
			final ErrorResponse rnrError = gson.fromJson(((RequestException) error).getErrorMessage(), ErrorResponse.class);
			if(rnrError != null && rnrError.error != null && rnrError.error.errorMessage != null && !rnrError.error.errorMessage.isEmpty()) {
				// An errorCode of "55" returns the literal ErrorCode55 in place of the server
				// text. This check only runs when errorMessage is non-empty.
				if("55".equals(rnrError.error.errorCode)) {
					return "ErrorCode55";
				}
				return rnrError.error.errorMessage;
			} else {
				stringResId = R.string.rest_error_known;
			}
		} else if (error instanceof HttpException) {
			// Other HttpException subclasses reach this branch as well, such as
			// FailedRequestException and UnknownRestException.
			stringResId = R.string.rest_error_unknown;
		} else  if (error instanceof JsonSyntaxException) {
			stringResId = R.string.rest_error_syntax;
		} else {
			stringResId = R.string.rest_failure;
		}
		return ctx.getString(stringResId);
	}

	public static boolean isUnauthorized(Throwable error) {
		return error instanceof UnauthUserException;
	}

}
