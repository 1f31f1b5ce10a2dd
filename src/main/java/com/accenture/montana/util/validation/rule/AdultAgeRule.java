package com.accenture.montana.util.validation.rule;

import com.accenture.montana.util.DateParser;

import java.util.Calendar;
import java.util.Date;

/**
 *  Rule that matches when the yyyy-MM-dd date in the string passed as rule argument is less than 18 years
 *  before the current date, or when the string is blank or can't be parsed
 */
public class AdultAgeRule implements Rule<String> {
	@Override
	public boolean matches(String object) {
		// Starts as matching, so null or whitespace-only input stays invalid.
		boolean matches = true;

		try {
			if (object != null && !object.trim().equals("")) {
				Calendar inputCalendar = DateParser.of(object).parseWithPattern("yyyy-MM-dd").getCalendar();
				Calendar currentCalendar = Calendar.getInstance();
				currentCalendar.setTime(new Date());
				currentCalendar.add(Calendar.YEAR, -18);

				// The cutoff is the current time moved back 18 years. A date on or before it
				// passes, so someone turning 18 today passes.
				if (currentCalendar.getTime().getTime() >= inputCalendar.getTime().getTime()) {
					matches = false;
				}
			}

		} catch (Exception e) {
			// Any parse or date failure counts as a match, which means invalid.
			matches = true;
		}
		return matches;
	}
}
