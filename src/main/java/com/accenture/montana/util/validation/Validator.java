package com.accenture.montana.util.validation;

import com.accenture.montana.util.exception.ValidationException;

/**
 * The registration checks under the names RegistrationForm uses. Each one is the FieldValidator
 * check of the same meaning and throws a ValidationException carrying the given message id.
 */
public class Validator {

	public static void checkNotEmpty(String input, int msgRes) throws ValidationException {
		FieldValidator.requireNotBlank(input, msgRes);
	}

	public static void checkZipCode(String input, int msgRes) throws ValidationException {
		FieldValidator.requireFiveDigits(input, msgRes);
	}

	public static void checkNotMinor(String birthday, int msgRes) throws ValidationException {
		FieldValidator.requireAdultAge(birthday, msgRes);
	}

	public static void checkSelected(boolean selected, int msgRes) throws ValidationException {
		FieldValidator.requireTrue(selected, msgRes);
	}

	public static void checkEmail(String email, int msgRes) throws ValidationException {
		FieldValidator.requireValidEmailFormat(email, msgRes);
	}

	public static void checkMatching(String expected, String input, int msgRes) throws ValidationException {
		FieldValidator.requireEqual(expected, input, msgRes);
	}

	public static void checkMinLength(String input, int msgRes) throws ValidationException {
		FieldValidator.requireMinLength(input, msgRes);
	}
}
