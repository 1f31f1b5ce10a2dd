/*
 * Passes strings of at least five characters; null throws NullPointerException.
 */
package com.accenture.montana.util.validation.rule;

public class MinLengthRule implements Rule<String> {
	@Override
	public boolean matches(String object) {
		return object.length() >= 5;
	}
}
