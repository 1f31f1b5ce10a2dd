/*
 * Formats dates in three fixed US-English styles using shared SimpleDateFormat instances. Each
 * method is synchronized because SimpleDateFormat keeps internal state while formatting, so
 * concurrent calls on one instance could corrupt output.
 */
package com.accenture.montana.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {
	private static SimpleDateFormat longDateFormat = new SimpleDateFormat("EEEE',' MMMM dd',' yyyy 'at' h':'mm a", Locale.US);
	private static SimpleDateFormat mediumDateFormat = new SimpleDateFormat("EEE'.' MMMM dd',' yyyy", Locale.US);
	private static SimpleDateFormat numericDateFormat = new SimpleDateFormat("MM'/'dd'/'yy", Locale.US);

	public synchronized static String formatLong(Date date) {
		return longDateFormat.format(date);
	}

	public synchronized static String formatMedium(Date date) {
		return mediumDateFormat.format(date);
	}

	public synchronized static String formatNumeric(Date date) {
		return numericDateFormat.format(date);
	}

}
