/*
 * Joins two strings with a fixed separator as an RxJava BiFunction. With the separator ", ", "a"
 * and "b" give "a, b"; a null input appears as "null".
 */
package com.accenture.montana.logic.function;

import io.reactivex.functions.BiFunction;

public class Concatenator implements BiFunction<String, String, String> {

    private String separator;

    public Concatenator(String separator) {
        this.separator = separator;
    }

    @Override
    public String apply(String item, String element) throws Exception {
        return item + separator + element;
    }
}
