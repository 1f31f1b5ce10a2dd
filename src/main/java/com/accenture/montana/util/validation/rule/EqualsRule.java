package com.accenture.montana.util.validation.rule;

/**
 * 	Rule for checking equality between an {@link Object} and an expected one.
 */
public class EqualsRule implements Rule<Object> {

	/**
	 * Set once by the constructor and compared against every input.
	 */
	private Object expected;

	/**
	 * 	Constructs a new instance of {@link EqualsRule} with the {@code expected} value of type {@link Object}.
	 *
	 * @param expected - the expected {@link Object} value for the equality check
	 */
	public EqualsRule(Object expected) {
		this.expected = expected;
	}

	/**
	 * Analyses the {@code object} passed as method argument and determines whether it is equal to the expected value.
	 *
	 * @param object - the object to be analyzed by the rule
	 * @return 	{@code true} if the object passed as method argument is equal to the expected value
	 * 			{@code false} if the object is not equal to the expected value
	 */
	@Override
	public boolean matches(Object object) {
		// Expected must be non-null because equals is called on it. A null input never matches a
		// non-null expected value.
		return expected.equals(object);
	}
}
