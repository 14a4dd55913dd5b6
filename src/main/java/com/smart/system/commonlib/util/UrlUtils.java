/*
 * Strips named query parameters from a URL with regex replacements; a URL without "?" is returned
 * unchanged.
 */
package com.smart.system.commonlib.util;

public class UrlUtils {

    public static String removeParam(String url, String... params) {
        String[] urlSplits = url.split("\\?");
        if (urlSplits.length < 2) return url;
        boolean hasMultiParams = urlSplits[1].contains("&");
        // With several params, removing x from "a?x=1&y=2" gives "a?y=2", and removing y gives
        // "a?x=1". A lone param is removed together with its "?".
        if (hasMultiParams) {
            for (String param : params) {
                url = url.replaceAll("\\?" + param + "=[^&]*&?", "?")
                        .replaceAll("&" + param + "=[^&]*", "");
            }
        } else {
            for (String param : params) {
                url = url.replaceAll("\\?" + param + "=[^&]*&?", "");
            }
        }
        return url;
    }

}
