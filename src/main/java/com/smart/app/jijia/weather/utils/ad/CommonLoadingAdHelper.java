/*
 * loadAd sizes a native ad to the screen width less the given margin on each side, puts its view
 * into the container and shows it. The removal and failure callbacks call destroy, which empties
 * and hides the last container given.
 */
package com.smart.app.jijia.weather.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.ad.NativeAdWrapper;
import com.smart.app.jijia.weather.utils.DensityUtils;

import ads.AdRequest;

/**
 * Loads one native ad into a container, which is emptied and hidden when the ad fails or is closed.
 */
public class CommonLoadingAdHelper {
    private final Context context;
    private ViewGroup container;

    public CommonLoadingAdHelper(Context context) {
        this.context = context;
    }

    public void loadAd(ViewGroup container, AdRequest request, int horizontalSpacingDp) {
        this.container = container;
        // For a 1080 px screen at density 3 with 16 dp spacing, the width is 1080 − 48 × 2 = 984
        // px.
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, horizontalSpacingDp) * 2;
        View adView = NativeAdWrapper.newAdView(context, request.adId, request.scene, width, 0, 1, new NativeAdWrapper.NativeAdListenerAdapter() {
            @Override
            public void onAdRemoved(@NonNull NativeAdWrapper.NativeAdItem adItem) {
                destroy();
            }

            @Override
            public void onAdFailed(@NonNull NativeAdWrapper.NativeAdItem adItem) {
                destroy();
            }
        }).getView();
        // Earlier children are dropped so that the container holds only this ad.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        // Does nothing if loadAd has never run.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
