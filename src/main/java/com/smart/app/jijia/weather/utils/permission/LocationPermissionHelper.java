/*
 * Wraps a RequestMultiplePermissions launcher registered in the constructor, which is why the
 * helper must be built during activity creation. checkLocationPermission only reports the current
 * state through the callback. requestPermission shows the system prompt, and its result either
 * reports a grant or records a permanent refusal before reporting denial.
 */
package com.smart.app.jijia.weather.utils.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Map;

import common.PreferenceStore;

/**
 * Asks for the location permission and reports the outcome. A refusal with "don't ask again" is
 * remembered (deny_location_permission_forever), after which only the settings page can grant it.
 * Create it while the activity is being created.
 */
public class LocationPermissionHelper {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final AppCompatActivity activity;
    private final PermissionCallback callback;
    private final ActivityResultLauncher<String[]> launcher;

    public LocationPermissionHelper(AppCompatActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // registerForActivityResult throws once the activity is started, so the helper cannot be
        // created later.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public void checkLocationPermission() {
        if (isGranted()) {
            callback.onGranted();
        } else if (PreferenceStore.getBoolean("deny_location_permission_forever", false)) {
            callback.onDeniedForever();
        } else {
            callback.onShowRationale();
        }
    }

    public void requestPermission() {
        launcher.launch(PERMISSIONS);
    }

    private boolean isGranted() {
        // Only fine location is checked, so a grant of coarse location alone counts as not
        // granted.
        return ContextCompat.checkSelfPermission(activity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    private void onResult(Map<String, Boolean> result) {
        if (isGranted()) {
            callback.onGranted();
            return;
        }
        // After a refusal, having no rationale to show means the system will not ask again, so the
        // flag is stored; nothing here clears it.
        if (!activity.shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
            PreferenceStore.putBoolean("deny_location_permission_forever", true);
        }
        callback.onDenied();
    }

    public interface PermissionCallback {
        void onDeniedForever();

        void onShowRationale();

        void onDenied();

        void onGranted();
    }
}
