/*
 * Dialog shown when location permission is denied for good; it explains how to enable the
 * permission and offers to open this app's system details page. Its text is formatted with the app
 * name, and the quoted part is tinted in the primary color. The settings button launches that
 * page, dismisses the dialog and clears the stored denied-forever flag.
 */
package com.smart.app.jijia.weather.city.addition.location;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.databinding.CityDialogStartApplicationDetailsSettingsBinding;
import com.smart.app.jijia.xin.excellentWeather.R;

import common.PreferenceStore;

public class StartApplicationDetailsSettingsDialog extends Dialog {
    private CityDialogStartApplicationDetailsSettingsBinding binding;

    public StartApplicationDetailsSettingsDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CityDialogStartApplicationDetailsSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(true);

        initViews();
    }

    // Highlights the quoted part of the text
    private SpannableString buildIntroText(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Needs both quote marks in the text, with the opening one first; for "ab“cd”e" start is 2
        // and end is 5+1=6, so the span covers both marks.
        int start = text.indexOf("“");
        int end = text.indexOf("”") + 1;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.city_primary_color));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    private void initViews() {
        Context context = getContext();
        // The string resource takes the app name as its format argument.
        String text = context.getString(R.string.city_application_settings_introduction, context.getString(R.string.app_name));
        binding.introductionText.setText(buildIntroText(context, text));

        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.settingsButton.setOnClickListener(v -> openAppSettings(context, v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void openAppSettings(Context context, View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own package name makes the system open this app's
        // details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);

        dismiss();

        // The denied-forever flag is reset once the user has been sent to settings.
        PreferenceStore.putBoolean("deny_location_permission_forever", false);
    }
}
