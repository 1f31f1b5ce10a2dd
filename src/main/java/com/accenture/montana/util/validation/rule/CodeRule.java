package com.accenture.montana.util.validation.rule;

/**
 * 	Rule for checking whether a string is a bonus code: exactly 10 or 23 ASCII letters and digits
 */
public class CodeRule implements Rule<String> {
	@Override
	public boolean matches(String object) {
		// Input must be non-null. "AB12CD34EF" passes; 9 characters or a space fail.
		return (object.length() == 10 || object.length() == 23) && object.matches("[a-zA-Z0-9]+");
	}
}
