/*
 * Each entry point reads a URL and a page title from string resources and starts BrowserActivity
 * with them.
 */
package com.smart.app.jijia.weather.utils;

import android.app.Activity;
import android.content.Context;

import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Opens the user agreement and the privacy policy, whose addresses are settings, in the in-app
 * browser.
 */
public class PrivacyLinkUtils {

    public static void openUserAgreement(Context context) {
        open(context, R.string.user_agreement_url, R.string.mine_user_agreement);
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, R.string.privacy_policy_url, R.string.mine_privacy_policy);
    }

    private static void open(Context context, int url, int title) {
        // The context is cast to Activity, so callers must pass an activity; any other context
        // throws ClassCastException.
        BrowserActivity.start((Activity) context, BrowserActivityParams.obtain()
                .setUrl(context.getString(url))
                .setTitle(context.getString(title)));
    }
}
