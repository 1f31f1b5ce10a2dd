package com.accenture.montana.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks: a null list or array counts as empty.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static <T> boolean isEmpty(T[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }
}
