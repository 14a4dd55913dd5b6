/*
 * A String-to-String HashMap with chainable append methods for building event attributes. Every
 * append returns the same map, so `DataMap.get().append("a", 1).append("b", (String) null)` yields
 * `{a=1, b=value_null}`.
 */
package com.smart.system.commonlib.analysis;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    /**
     * Sentinel that the null-tolerant append overloads store in place of a null value, so the key
     * is kept rather than dropped.
     */
    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        put(key, value == null ? VALUE_NULL : value);
        return this;
    }

    public DataMap appendIfNotNull(String key, @Nullable String value) {
        if (value != null) {
            put(key, value);
        }
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap appendIfNotNull(String key, @Nullable Integer value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
        return this;
    }

    public DataMap append(String key, Integer value) {
        put(key, value != null ? String.valueOf(value) : VALUE_NULL);
        return this;
    }

    public DataMap append(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }
}
