/*
 * Turns a text into a Calendar and back into strings. of stores the text, parseWithPattern sets
 * the calendar from it, and getDate or formatWithPattern read the result. If parsing fails, only
 * the stack trace is printed, and the calendar keeps the current time it got at construction.
 */
package com.accenture.montana.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateParser {
	private String text;
	private Calendar calendar;

	private DateParser(String text) {
		this.text = text;
		// Holds the current time until a parse succeeds.
		this.calendar = Calendar.getInstance();
	}

	public static DateParser of(String text) {
		return new DateParser(text);
	}

	public DateParser parseWithPattern(String pattern) {
		SimpleDateFormat sdf = createFormat(pattern);
		try {
			Date date = sdf.parse(this.text);
			this.calendar.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return this;
	}

	public Date getDate() {
		return this.calendar.getTime();
	}

	public String formatWithPattern(String pattern) {
		return createFormat(pattern).format(getDate());
	}

	private SimpleDateFormat createFormat(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US);
	}

	public Calendar getCalendar() {
		return calendar;
	}
}
