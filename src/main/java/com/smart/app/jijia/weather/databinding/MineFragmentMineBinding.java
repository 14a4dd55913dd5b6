/*
 * Drives the settings screen of the mine tab. inflate builds the layout, and the constructor
 * caches the two switches, the notification banner and the ad frame. The setters find the
 * remaining entries by id on each call. They either attach click listeners that forward to
 * MineFragment or change text and visibility. Because they only touch views, they can be called
 * after inflate in any order.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.mine.MineFragment;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for mine_fragment_mine.xml. Its variables do what the layout's data binding would: the
 * handler's methods answer the entries' taps, the version and the QQ group are shown, and the
 * notification settings entry is hidden before Android 8.0.
 */
public final class MineFragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchCompat switchLaunch;
    @NonNull
    public final SwitchCompat switchPush;
    @NonNull
    public final LinearLayout layoutNotificationForbidden;
    @NonNull
    public final TextView tvNotificationForbidden;
    @NonNull
    public final FrameLayout adContainer;

    private MineFragmentMineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.switchLaunch = rootView.findViewById(R.id.switch_launch);
        this.switchPush = rootView.findViewById(R.id.switch_push);
        this.layoutNotificationForbidden = rootView.findViewById(R.id.layout_notification_forbidden);
        this.tvNotificationForbidden = rootView.findViewById(R.id.tv_notification_forbidden);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The banner and the settings entry both lead to openNotificationSettings. Each lambda calls
     * the handler only when its view is tapped, so the handler must stay usable as long as these
     * views can be clicked.
     */
    public void setHandler(MineFragment handler) {
        click(R.id.layout_notification_forbidden, v -> handler.openNotificationSettings());
        click(R.id.entry_notification_settings, v -> handler.openNotificationSettings());
        click(R.id.entry_about, v -> handler.openAboutUs());
        click(R.id.entry_feedback, v -> handler.openFeedback());
        click(R.id.entry_agreement, v -> handler.openUserAgreement());
        click(R.id.entry_privacy, v -> handler.openPrivacyPolicy());
        click(R.id.entry_upgrade, v -> handler.checkUpgrade());
        click(R.id.entry_qq_group, v -> handler.showQqDialog());
    }

    public void setVersionName(String versionName) {
        ((TextView) rootView.findViewById(R.id.tv_version)).setText(versionName);
    }

    /**
     * The string is formatted before the check, so a null or empty group still produces text, but
     * the entry is then hidden. For example, "" gives GONE, while any non-empty value shows the
     * entry.
     */
    public void setQqGroup(String qqGroup) {
        TextView entry = rootView.findViewById(R.id.entry_qq_group);
        entry.setText(rootView.getContext().getString(R.string.mine_qq_group, qqGroup));
        entry.setVisibility(qqGroup == null || qqGroup.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setIsOlderThanOreo(boolean isOlderThanOreo) {
        // Passing true hides only the settings entry; the banner cached in
        // layoutNotificationForbidden is left as it is.
        rootView.findViewById(R.id.entry_notification_settings).setVisibility(isOlderThanOreo ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared helper for setHandler; each call replaces any earlier listener on that view.
     */
    private void click(int id, View.OnClickListener listener) {
        rootView.findViewById(id).setOnClickListener(listener);
    }

    @NonNull
    public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflater returns the layout's own root. With true it
        // returns parent, so the cast then requires parent itself to be a LinearLayout.
        return new MineFragmentMineBinding((LinearLayout) inflater.inflate(R.layout.mine_fragment_mine, parent, attachToParent));
    }
}
