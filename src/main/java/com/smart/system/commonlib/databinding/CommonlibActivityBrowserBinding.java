/*
 * Holds the root LinearLayout of the browser layout and the web view, back button, title and
 * action bar found in it. inflate builds the layout without a parent and passes it to bind, which
 * casts the root and looks up the four views by id.
 */
package com.smart.system.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.commonlib.browser.CustomWebView;

/**
 * Binding for commonlib_activity_browser.xml.
 */
public final class CommonlibActivityBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomWebView webview;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView actionBarTitle;
    @NonNull
    public final LinearLayout actionBar;

    private CommonlibActivityBrowserBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.webview = rootView.findViewById(R.id.webview);
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.actionBarTitle = rootView.findViewById(R.id.action_bar_title);
        this.actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonlibActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML are not turned into layout
        // params.
        return bind(inflater.inflate(R.layout.commonlib_activity_browser, null, false));
    }

    @NonNull
    public static CommonlibActivityBrowserBinding bind(@NonNull View rootView) {
        // The root view must be a LinearLayout, else the cast throws ClassCastException.
        return new CommonlibActivityBrowserBinding((LinearLayout) rootView);
    }
}
