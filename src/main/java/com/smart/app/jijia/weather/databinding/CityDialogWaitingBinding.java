/*
 * Wraps a layout whose FrameLayout root holds one ImageView found by id. inflate builds a detached
 * tree and passes it to bind, which can also wrap an existing one.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for city_dialog_waiting.xml.
 */
public final class CityDialogWaitingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView waitingIcon;

    private CityDialogWaitingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Found once here; the layout must contain this id for the field to hold a view.
        this.waitingIcon = rootView.findViewById(R.id.waiting_icon);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is created without a parent and is not attached.
        return bind(inflater.inflate(R.layout.city_dialog_waiting, null, false));
    }

    @NonNull
    public static CityDialogWaitingBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws.
        return new CityDialogWaitingBinding((FrameLayout) rootView);
    }
}
