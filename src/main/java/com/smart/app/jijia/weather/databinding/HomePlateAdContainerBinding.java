/*
 * Wraps an ad slot made of a header text and a frame that receives the ad view. bind casts the
 * root, and the constructor looks up both children once.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for home_plate_ad_container.xml.
 */
public final class HomePlateAdContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView adHeader;
    @NonNull
    public final FrameLayout adContainer;

    private HomePlateAdContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.adHeader = rootView.findViewById(R.id.ad_header);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePlateAdContainerBinding bind(@NonNull View rootView) {
        // Callers must pass the layout's LinearLayout root; a different view type fails at this
        // cast.
        return new HomePlateAdContainerBinding((LinearLayout) rootView);
    }
}
