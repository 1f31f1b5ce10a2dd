/*
 * Static helpers that format and parse US-style numbers and dollar amounts and check strings. Each
 * method stands alone; parseAmount is the only one that calls another helper (isBlank).
 */
package com.accenture.montana.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    private static String[] LONG_SUFFIXES;
    private static String[] SHORT_SUFFIXES;

    static {
        LONG_SUFFIXES = new String[] {"k", "Million", "Billion", "Trillion", "Quadrillion", "Quintillion"};
        SHORT_SUFFIXES = new String[] {"K", "M", "B", "T"};
    }

    /**
     * Below $1,000 the result keeps two decimals, so 99999 cents gives "$999.99". From $1,000 up
     * the decimals are dropped and the value is rounded, so 123456 cents gives "$1,235". Negative
     * amounts are below 1000 and keep two decimals.
     */
    public static String formatCurrency(long cents) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        formatter.setCurrency(Currency.getInstance("USD"));

        double dollars = (cents / 100.0d);

        if (dollars < 1000) {
            formatter.setMinimumFractionDigits(2);
            formatter.setMaximumFractionDigits(2);
            return formatter.format(dollars);
        }

        formatter.setMaximumFractionDigits(0);
        return formatter.format(dollars);
    }

    /**
     * Any character outside ASCII letters and digits counts, including spaces and accented
     * letters, so "ab c" gives true. Null or empty input gives false.
     */
    public static boolean hasSpecialCharacters(String input) {
        if (input == null || input.isEmpty()) {
            return false;
        }

        Pattern pattern = Pattern.compile("[a-zA-Z0-9]*");
        Matcher matcher = pattern.matcher(input);

        return !matcher.matches();
    }

    /**
     * Strips "$" and "," before parsing, so "$1,250" gives 1250. Blank input gives -1. Any other
     * non-digit text makes Integer.parseInt throw NumberFormatException.
     */
    public static int parseAmount(String string) {
        if (isBlank(string)) {
            return -1;
        }

        string = string.replaceAll("\\$", "");
        string = string.replaceAll(",", "");

        return Integer.parseInt(string);
    }

    public static boolean isBlank(String string) {
        return string == null || string.isEmpty();
    }

    public static String formatNumber(long number) {
        NumberFormat formatter;

        formatter = NumberFormat.getNumberInstance(Locale.US);

        return formatter.format(number);
    }

    /**
     * Values under 10,000 keep full digits with grouping, such as 9,999. Larger values are divided
     * by a power of 1000 and rounded to one decimal: for 12345, index 1 gives 12.345, then
     * round(123.45) / 10 gives 12.3, shown as "12.3K".
     */
    public static String formatCompact(long number) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);

        if (number < 10000) {
            return formatter.format(number);
        }

        int index;

        if (number < 1000000) {
            index = 1;
        } else if (number < 1000000000) {
            index = 2;
        } else {
            index = 3;
        }

        String pattern = "%.1f%s";

        // Scaled value rounded to one decimal place
        float remainder = (float) Math.round(number / Math.pow(1000, index) * 10) / 10;

        return String.format(Locale.US, pattern, remainder, SHORT_SUFFIXES[index - 1]);
    }
}
