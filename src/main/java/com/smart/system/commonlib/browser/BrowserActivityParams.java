package com.smart.system.commonlib.browser;

import android.graphics.Color;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the in-app browser opens: the page and its title; the bar keeps its default colours.
 */
public class BrowserActivityParams implements Serializable {
    private String url;
    private String title;

    public static BrowserActivityParams obtain() {
        return new BrowserActivityParams();
    }

    public BrowserActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public BrowserActivityParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** Form data to POST instead of a GET; none by default. */
    public String getPostData() {
        return null;
    }

    public Map<String, String> getHttpHeaders() {
        return new HashMap<>();
    }

    public String getUserAgentString() {
        return null;
    }

    public int getStatusBarColorInt() {
        return Color.WHITE;
    }

    public boolean getStatusBarDarkFont() {
        return true;
    }

    public Integer getActionBarTitleColorInt() {
        return null;
    }

    public Integer getActionBarBgColorInt() {
        return null;
    }

    public Integer getBtnBackColorInt() {
        return null;
    }
}
