/*
 * Static checks that throw ValidationException with the caller's errCode when an input fails. Each
 * rule-based check builds a fresh Rule and hands it to the nested RuleChecker, which decides
 * whether a match means pass or fail. For BlankRule and AdultAgeRule a match is the failure; for
 * the others a missing match is. The two e-mail checks skip rules and test the string directly.
 * Each check throws at once, so the first failing check a caller runs decides the reported code.
 */
package com.accenture.montana.util.validation;

import android.util.Patterns;

import com.accenture.montana.logic.auth.login.validation.StringValidator;
import com.accenture.montana.util.exception.ValidationException;
import com.accenture.montana.util.validation.rule.AdultAgeRule;
import com.accenture.montana.util.validation.rule.BlankRule;
import com.accenture.montana.util.validation.rule.CodeRule;
import com.accenture.montana.util.validation.rule.EqualsRule;
import com.accenture.montana.util.validation.rule.FiveDigitsRule;
import com.accenture.montana.util.validation.rule.MinLengthRule;
import com.accenture.montana.util.validation.rule.Rule;
import com.accenture.montana.util.validation.rule.TrueRule;

public class FieldValidator {

	/**
	 * Null or empty input throws. A string of spaces passes, because BlankRule only tests isEmpty.
	 */
	public static void requireNotBlank(String input, int errCode) throws ValidationException {
		RuleChecker.throwIfMatches(new BlankRule(), input, errCode);
	}

	public static void requireTrue(boolean input, int errCode) throws ValidationException {
		RuleChecker.throwUnlessMatches(new TrueRule(), input, errCode);
	}

	/**
	 * This calls expected.equals(input), so expected must be non-null, and a null input simply
	 * fails. It resolves to the Rule<Object> overload.
	 */
	public static void requireEqual(String expected, String input, int errCode) throws ValidationException {
		RuleChecker.throwUnlessMatches(new EqualsRule(expected), input, errCode);
	}

	/**
	 * The raw cast lets this Rule<String> reach the Object overload. A null input throws
	 * NullPointerException from length(), not ValidationException. For example, "1234a" fails and
	 * "01234" passes.
	 */
	public static void requireFiveDigits(String input, int errCode) throws ValidationException {
		RuleChecker.throwUnlessMatches((Rule) new FiveDigitsRule(), input, errCode);
	}

	public static void requireCodeValid(String input, int errCode) throws ValidationException {
		RuleChecker.throwUnlessMatches((Rule) new CodeRule(), input, errCode);
	}

	/**
	 * Input passes at five or more characters: "abcd" throws and "abcde" passes. A null input
	 * throws NullPointerException.
	 */
	public static void requireMinLength(String input, int errCode) throws ValidationException {
		RuleChecker.throwUnlessMatches((Rule) new MinLengthRule(), input, errCode);
	}

	/**
	 * This uses throwIfMatches because AdultAgeRule matches the failing cases. Blank or unparsable
	 * text therefore throws too, and only a date at least 18 years back passes.
	 */
	public static void requireAdultAge(String input, int errCode) throws ValidationException {
		RuleChecker.throwIfMatches(new AdultAgeRule(), input, errCode);
	}

	public static void requireValidEmail(String input, int errCode) throws ValidationException {
		// The e-mail pattern of StringValidator: text, "@", text, ".", text.
		if (!new StringValidator().isValidEmail(input))
			throw new ValidationException(errCode);
	}

	public static void requireValidEmailFormat(String input, int errCode) throws ValidationException {
		// The platform's e-mail address pattern, stricter than requireValidEmail.
		if (!Patterns.EMAIL_ADDRESS.matcher(input).matches())
			throw new ValidationException(errCode);
	}

	/**
	 * The methods differ only in polarity and rule type. Overloads are chosen by the input's
	 * static type, so a boolean goes to the Boolean form and anything else to the Object form.
	 */
	private static class RuleChecker {
		static void throwIfMatches(Rule<String> rule, String input, int errCode) throws ValidationException {
			if (rule.matches(input))
				throw new ValidationException(errCode);
		}

		static void throwUnlessMatches(Rule<Boolean> rule, boolean input, int errCode) throws ValidationException {
			if (!rule.matches(input))
				throw new ValidationException(errCode);
		}

		static void throwUnlessMatches(Rule<Object> rule, Object input, int errCode) throws ValidationException {
			if (!rule.matches(input))
				throw new ValidationException(errCode);
		}
	}
}
