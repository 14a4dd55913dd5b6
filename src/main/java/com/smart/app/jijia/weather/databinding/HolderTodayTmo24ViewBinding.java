/*
 * View binding for a holder layout whose root is a LinearLayout, which getRoot returns as stored
 * in rootView.
 */
package com.smart.app.jijia.weather.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolderTodayTmo24ViewBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
