/*
 * Collects analytics event attributes in a LinkedHashMap, so toString lists them in insertion
 * order; put and add both store and return this for chaining.
 */
package com.smart.app.jijia.weather.analysis;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of one analytics event, built by chained calls.
 */
public class DataMap {
    private final Map<String, String> map = new LinkedHashMap<>();

    public static DataMap create() {
        return new DataMap();
    }

    /**
     * A repeated key replaces the value but keeps its first position.
     */
    public DataMap put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public DataMap add(String key, String value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
