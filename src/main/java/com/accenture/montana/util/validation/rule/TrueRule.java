/*
 * Treats a Boolean as its own verdict; null counts as false.
 */
package com.accenture.montana.util.validation.rule;

public class TrueRule implements Rule<Boolean> {
	@Override
	public boolean matches(Boolean object) {
		return object == null ? false : object;
	}
}
