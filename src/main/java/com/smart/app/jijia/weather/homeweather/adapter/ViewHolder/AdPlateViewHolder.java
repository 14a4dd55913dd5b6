/*
 * Shows a native ad for an AdPlace row. Each full bind runs loadAd, which hides the container and
 * header in exam mode or when the ad id is empty, and otherwise posts a request to the root view.
 * showAd then builds the ad view through NativeAdWrapper and puts it in the container. The
 * listener hides the whole row if loading fails, and if the ad is removed it also takes the item
 * out of the adapter. Recycling hides and empties the row so a reused holder starts blank.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import weather.data.AdPlace;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.ad.AdSlotState;
import com.smart.app.jijia.weather.ad.NativeAdWrapper;
import com.smart.app.jijia.weather.databinding.HomePlateAdContainerBinding;
import com.smart.app.jijia.weather.utils.DensityUtils;

import ads.AdRequest;
import adupdate.AdUpdateEvent;
import exam.ExamModeChecker;

public class AdPlateViewHolder extends BaseViewHolder<AdPlace> {

    private final HomePlateAdContainerBinding binding;
    private final ExamModeChecker examModeChecker;

    public AdPlateViewHolder(Context context, @NonNull View itemView, int viewType, AdSlotState adSlotState) {
        super(context, itemView, viewType);

        binding = HomePlateAdContainerBinding.bind(itemView);

        // Each holder has its own checker, asked once on every bind.
        this.examModeChecker = new ExamModeChecker();
    }

    private void loadAd(ViewGroup container, AdPlace place) {
        boolean examMode = examModeChecker.isExamMode();
        if (examMode) {
            DebugLogUtil.info(logTag, "loading ad interrupted, running in examination mode");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            binding.adHeader.setVisibility(View.GONE);
            return;
        }

        DebugLogUtil.debugFormat(logTag, "onBindViewHolder 请求广告 [%s]", getItem());

        // The views are made visible again because a recycled holder, or one whose earlier load
        // failed, comes back with them hidden.
        container.setVisibility(View.VISIBLE);
        binding.adHeader.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest(place.getAdId(), place.getAdScene());

        // An empty adId hides the row, as in exam mode, before any request is made.
        if (TextUtils.isEmpty(adRequest.adId)) {
            DebugLogUtil.info(logTag, "loading ad interrupted, adId is invalid");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            binding.adHeader.setVisibility(View.GONE);
            return;
        }

        // The request runs later on the UI thread, after the current bind has returned, and uses
        // the AdRequest built during this bind.
        binding.getRoot().post(() -> requestAd(adRequest));
    }

    private void requestAd(AdRequest adRequest) {
        showAd(binding.adContainer, adRequest);
    }

    private void showAd(final ViewGroup container, final AdRequest request) {
        // Screen width minus 8 dp on each side; for example, a 1080 px screen at density 3 gives 8
        // dp = 24 px and a width of 1080 - 48 = 1032 px.
        int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 8) * 2;

        Context context = getContext();
        DebugLogUtil.info(logTag, "load ad start, width " + width);
        // The ad view is created and added straight away, and the load finishes later through
        // these callbacks.
        View adView = NativeAdWrapper.newAdView(context, request.adId, request.scene, width, 0, 1, new NativeAdWrapper.NativeAdListenerAdapter() {
            @Override
            public void onAdLoaded(NativeAdWrapper.NativeAdItem view) {
                super.onAdLoaded(view);

                DebugLogUtil.info(logTag, "load ad " + request.adId + " success, show ad view");
            }

            @Override
            public void onAdRemoved(NativeAdWrapper.NativeAdItem view) {
                // Besides hiding the row, this takes the item out of the adapter; that removal
                // only happens if the adapter was given its RecyclerView, and it is retried if a
                // layout is running.
                super.onAdRemoved(view);

                DebugLogUtil.info(logTag, "ad click close, remove view");
                container.removeAllViews();
                container.setVisibility(View.GONE);
                binding.adHeader.setVisibility(View.GONE);
                itemView.setVisibility(View.GONE);
                getAdapter().removeItem(getItem());
            }

            @Override
            public void onAdFailed(NativeAdWrapper.NativeAdItem adView) {
                // A failed load hides the row but keeps the AdPlace in the adapter's list.
                DebugLogUtil.info(logTag, "loading ad error, remove view");
                container.removeAllViews();
                container.setVisibility(View.GONE);
                binding.adHeader.setVisibility(View.GONE);
                itemView.setVisibility(View.GONE);
            }

        }).getView();

        // The container is cleared first so a rebind leaves exactly one ad view in it.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onBindViewHolder(AdPlace item, int position) {
        super.onBindViewHolder(item, position);

        // Every full bind starts a new load; a payload bind does not, since bindPayloads is not
        // overridden here.
        loadAd(binding.adContainer, item);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();

        DebugLogUtil.debug(logTag, "onViewAttachedToWindow position:" + position + ", item:" + getItem());

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // Everything is hidden and emptied, so loadAd must make the views visible again on the
        // next bind.
        itemView.setVisibility(View.GONE);
        binding.adContainer.setVisibility(View.GONE);
        binding.adHeader.setVisibility(View.GONE);
        binding.adContainer.removeAllViews();
    }

    public void onAdUpdate(AdUpdateEvent event) {

    }
}
