/*
 * Exposes the feedback screen's WebView, which is found once by id when bind wraps the
 * LinearLayout root.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for mine_activity_feedback.xml.
 */
public final class MineActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final WebView webView;

    private MineActivityFeedbackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.web_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineActivityFeedbackBinding bind(@NonNull View rootView) {
        // Passing a root that is not a LinearLayout throws at this cast.
        return new MineActivityFeedbackBinding((LinearLayout) rootView);
    }
}
