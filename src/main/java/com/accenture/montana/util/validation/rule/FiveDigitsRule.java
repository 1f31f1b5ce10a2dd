package com.accenture.montana.util.validation.rule;

/**
 * 	Rule for checking whether a string consists of exactly 5 digits
 */
public class FiveDigitsRule implements Rule<String> {
	/**
	 * 	Analyses the {@code object} passed as method argument and determines whether it contains exactly 5 digits.
	 *
	 * 	At first it checks that the object's length is 5.<br>
	 * 	If it is, {@link String#matches(String)} checks that the string consists of digits only.
	 *
	 * @param object - the object to be analyzed by the rule
	 * @return 	{@code true} if the object passed as method argument consists of exactly 5 digits
	 * 			{@code false} if the object doesn't consist of exactly 5 digits
	 */
	@Override
	public boolean matches(String object) {
		// Input must be non-null. Length is checked first, so the regex only sees 5-character
		// strings. Only ASCII 0-9 are accepted: "01234" passes and "1234a" fails.
		return object.length() == 5 && object.matches("[0-9]+");
	}
}
