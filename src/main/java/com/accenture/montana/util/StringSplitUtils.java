/*
 * Splits each string in an array on commas and takes one part of it, making a list with one entry
 * per input string, in input order. pick runs a synchronous RxJava chain that splits with
 * CommaSplitter, selects with ElementSelector, and blocks to collect the list.
 */
package com.accenture.montana.util;

import java.util.List;

public class StringSplitUtils {
    public static final String EMPTY = "";

    /**
     * For {"40.1,-74.2"} the result is ["40.1"]; secondOf gives ["-74.2"].
     */
    public static List<String> firstOf(String[] value) {
        return pick(0, value);
    }

    public static List<String> secondOf(String[] value) {
        return pick(1, value);
    }

    private static List<String> pick(int index, String[] value) {
        return io.reactivex.Observable.fromArray(value)
                .map(new CommaSplitter())
                .map(new ElementSelector(index))
                .toList()
                .blockingGet();
    }

    private static class CommaSplitter implements io.reactivex.functions.Function<String, String[]> {
        public static final String[] EMPTY_PARTS = new String[0];

        @Override
        public String[] apply(String value) throws Exception {
            if (NumberUtils.isBlank(value)) {
                // A blank string gives an empty array, which ElementSelector turns into EMPTY.
                return EMPTY_PARTS;
            }

            return value.split(",");
        }
    }

    private static class ElementSelector implements io.reactivex.functions.Function<String[], String> {

        private int index;

        private ElementSelector(int index) {
            this.index = index;
        }

        @Override
        public String apply(String[] value) throws Exception {
            if (ListUtils.isEmpty(value)) {
                return StringSplitUtils.EMPTY;
            }
            if (value.length != 2) {
                return StringSplitUtils.EMPTY;
            }

            return value[index];
        }
    }
}
