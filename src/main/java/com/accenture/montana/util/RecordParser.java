/*
 * Turns one comma-separated text line into a PlayerFlag, or returns null when NumberUtils.isBlank
 * reports the line blank. The field reading sits in an abstract base class, and the only subclass
 * maps the fields to constructor arguments.
 */
package com.accenture.montana.util;

import com.accenture.montana.model.registration.PlayerFlag;

public class RecordParser {

    public static PlayerFlag parseEntry(boolean isFlagged, int lineNumber, String entry) {

        if (!NumberUtils.isBlank(entry)) {
            return new CsvFieldParser().createRecord(isFlagged, lineNumber, entry);
        }
        return null;
    }

    /**
     * Field accessors work on the array returned by splitFields. A line with fewer than three
     * fields makes the index reads throw ArrayIndexOutOfBoundsException, and a non-numeric second
     * or third field makes Integer.parseInt throw NumberFormatException.
     */
    private static abstract class FieldParser {

        String[] splitFields(String entry) {

            return entry.split(",");
        }

        String firstField(String[] fields) {

            return fields[0];
        }

        int secondInt(String[] fields) {

            return parseIntField(fields[1]);
        }

        int thirdInt(String[] fields) {

            return parseIntField(fields[2]);
        }

        private int parseIntField(String intField) {

            return Integer.parseInt(intField);
        }

        abstract PlayerFlag createRecord(boolean isFlagged, int lineNumber, String entry);
    }
    private static class CsvFieldParser extends FieldParser {

        @Override
        public PlayerFlag createRecord(boolean isFlagged, int lineNumber, String entry) {

            String[] fields = splitFields(entry);
            // The constructor takes the fields out of order. For example, "abc,5,9" becomes
            // PlayerFlag(lineNumber, 9, "abc", 5, isFlagged).
            return new PlayerFlag(
                    lineNumber,
                    thirdInt(fields),
                    firstField(fields),
                    secondInt(fields),
                    isFlagged
            );
        }
    }
}
