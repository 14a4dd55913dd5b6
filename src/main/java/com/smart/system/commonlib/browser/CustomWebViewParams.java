/*
 * Holds the user agent a CustomWebView applies in onCreate; the field is package-visible so
 * CustomWebView reads it directly, and null keeps the default.
 */
package com.smart.system.commonlib.browser;

/**
 * Settings of a CustomWebView.
 */
public class CustomWebViewParams {
    String userAgentString;

    public static CustomWebViewParams obtain() {
        return new CustomWebViewParams();
    }

    public CustomWebViewParams setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
        return this;
    }
}
