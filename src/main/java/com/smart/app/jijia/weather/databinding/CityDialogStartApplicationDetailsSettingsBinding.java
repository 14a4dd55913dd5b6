/*
 * Gives typed access to the views of a dialog layout: an introduction text and two text buttons,
 * found by id under a LinearLayout root. inflate builds the tree with no parent and hands it to
 * bind, which wraps it. Callers then read the fields and show getRoot.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for city_dialog_start_application_details_settings.xml.
 */
public final class CityDialogStartApplicationDetailsSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView introductionText;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView settingsButton;

    /**
     * Each id is searched once here; an id absent from the layout would leave its field null.
     */
    private CityDialogStartApplicationDetailsSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.introductionText = rootView.findViewById(R.id.introduction_text);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.settingsButton = rootView.findViewById(R.id.settings_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityDialogStartApplicationDetailsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attach false, the root comes back detached, and the caller must
        // attach it.
        return bind(inflater.inflate(R.layout.city_dialog_start_application_details_settings, null, false));
    }

    @NonNull
    public static CityDialogStartApplicationDetailsSettingsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new CityDialogStartApplicationDetailsSettingsBinding((LinearLayout) rootView);
    }
}
