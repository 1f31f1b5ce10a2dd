package com.accenture.montana.util.validation.rule;

/**
 *  Rule for determining whether a string is null or empty
 */
public class BlankRule implements Rule<String> {
	@Override
	public boolean matches(String object) {
		// Whitespace-only strings count as not blank, because isEmpty checks only the length.
		return object == null || object.isEmpty();
	}
}
