package com.accenture.montana.util.validation.rule;

/**
 *  Generic rule interface - represents a condition an object of type T has to meet.
 *  Rules are applied by the {@link com.accenture.montana.util.validation.FieldValidator}
 *  class
 *
 * @param <T> - the type of object which the rule can be applied to
 */
public interface Rule<T> {

	/**
	 *	Analyses the {@code object} passed as method argument and determines whether it complies with a particular rule.
	 *
	 * @param object - the object to be analyzed by the rule
	 * @return 	{@code true} if the object passed as method argument complies with the rule
	 * 			{@code false} if the object doesn't comply with the rule
	 */
	boolean matches(T object);
}
