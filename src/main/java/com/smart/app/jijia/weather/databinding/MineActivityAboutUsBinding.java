/*
 * Gives the about-us screen its behaviour without storing any child fields. setHandler and
 * setVersionName each look up their view on the root when called, so they work only after bind and
 * can be called in either order.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.mine.AboutUsActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for mine_activity_about_us.xml: the back button closes the handler, the version is shown.
 */
public final class MineActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MineActivityAboutUsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public void setHandler(AboutUsActivity handler) {
        // The lambda keeps the handler and calls finish on it only at tap time; calling setHandler
        // again replaces the listener.
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> handler.finish());
    }

    public void setVersionName(String versionName) {
        ((TextView) rootView.findViewById(R.id.tv_version)).setText(versionName);
    }

    @NonNull
    public static MineActivityAboutUsBinding bind(@NonNull View rootView) {
        return new MineActivityAboutUsBinding((LinearLayout) rootView);
    }
}
