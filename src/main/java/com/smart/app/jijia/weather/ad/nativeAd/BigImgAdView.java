/*
 * Renders a big-image native cell that shows either an ad or a news item in the same inflated
 * layout. The constructor adds padding, inflates the binding into the view, starts in the loading
 * skeleton and paints a gradient behind the bottom bar. fillAdData loads the main image, icon,
 * title, download details and ad logo, then registers click and creative views with the ad SDK.
 * fillNewsData fills the same slots from a news item and handles clicks and dislikes itself.
 * setLoading toggles the shimmer and the skeleton placeholder backgrounds.
 */
package com.smart.app.jijia.weather.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.databinding.NativeAdBigImageBinding;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;

import java.util.ArrayList;
import java.util.List;

public class BigImgAdView extends AbsNativeAdView {
    private final NativeAdBigImageBinding binding;

    public BigImgAdView(@NonNull Context context) {
        super(context);
        int horizontalPadding = ViewUtils.dp2px(context, 12);
        int verticalPadding = ViewUtils.dp2px(context, 10);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The binding attaches the layout to this view. It must exist before setLoading, which
        // dereferences its views.
        binding = NativeAdBigImageBinding.inflate(LayoutInflater.from(context), this);
        setLoading(true);
        // The gradient runs left to right, from an opaque warm color to a fully transparent one.
        DrawableCreater.obtain(context)
                .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                .setColorsInt(new int[]{0xFFFCC19B, 0x00FFFFFF})
                .toBackground(binding.layoutBottom);
    }

    @Override
    protected AdViewSpec getNativeAdViewBinder() {
        // Maps the spec fields onto this layout's bound views, with this view as the ad root.
        return AdViewSpecBuilder.create()
                .setLayoutId(R.layout.native_ad_big_image)
                .setTitleView(binding.tvTitle)
                .setCallToActionView(binding.tvAction)
                .setContainerView(binding.layoutAdLogo)
                .setLogoImageView(binding.ivAdLogo)
                .setMainImageView(binding.ivMainImage)
                .setAdRootView(this)
                .setDislikeView(binding.ivDislike);
    }

    @Override
    public void fillAdData(AdSdkNativeAd adData) {
        super.fillAdData(adData);
        setLoading(false);

        List<String> imageUrls = adData.getImageUrls();
        // Only the first image URL is shown.
        final String imageUrl = CommonUtils.getListIndex(imageUrls, 0);
        DebugLogUtil.debug(logTag, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(new ImageViewTarget<Drawable>(binding.ivMainImage) {

                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            if (resource != null) {
                                // The height-to-width ratio picks the scale type. A 1000×1000
                                // image gives 1.0 > 0.9, so CENTER_INSIDE shows the whole image. A
                                // 1280×720 image gives 0.5625, so CENTER_CROP fills the slot.
                                float ratio = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                DebugLogUtil.debugFormat(logTag, "fillAdData setResource h:%d w:%d ",
                                        resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                                getView().setScaleType(ratio > 0.9f ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
                                getView().setImageDrawable(resource);
                            }
                        }
                    });
        }

        String iconUrl = adData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(iconUrl).into(binding.ivIcon);
        } else {
            // The icon slot is collapsed when there is no URL, so no empty space is left.
            binding.ivIcon.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(pickTitle(adData));

        // The SDK binder uses the same view IDs as the layout. The call-to-action ID is added only
        // for download ads.
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.native_ad_big_image)
                .mainImageId(binding.ivMainImage.getId())
                .dislikeId(binding.ivDislike.getId())
                .titleId(binding.tvTitle.getId())
                .logoLayoutId(binding.layoutAdLogo.getId());

        // The whole cell, the title and the main image count as click views, and the action button
        // is the creative view.
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();

        clickViews.add(this);
        clickViews.add(binding.tvTitle);
        clickViews.add(binding.ivMainImage);
        creativeViews.add(binding.tvAction);


        if (adData.isDownloadRequired()) {
            AppDownStatus downStatus = adData.getDownloadStatus();
            int progress = adData.getDownloadProgress();
            // The button text follows the current download status and progress, and later updates
            // arrive through updateDownloadProgress.
            binding.tvAction.setText(AppDownStatus.getBtnText(downStatus, progress));

            binding.tvBrand.setText(adData.getBrandName());
            binding.layoutAppInfo.setVisibility(VISIBLE);
            binding.tvDeveloper.setText(adData.getDeveloperName());
            binding.tvVersion.setText(adData.getAppVersion());
            binding.tvFunction.setOnClickListener(v -> onProductClick(adData, v));
            binding.tvPermission.setOnClickListener(v -> onPermissionClick(adData, v));
            binding.tvPrivacy.setOnClickListener(v -> onPrivacyClick(adData, v));

            viewBinderBuilder.callToActionId(binding.tvAction.getId());

        } else {
            // Non-download ads get a fixed "view details" button, a fixed "featured" brand label
            // and no app-info row.
            binding.tvAction.setText("查看详情");
            binding.tvBrand.setText("精选推荐");
            binding.layoutAppInfo.setVisibility(GONE);
        }

        String adLogoUrl = adData.getLogoUrl();
        Bitmap logoBitmap = adData.getAdLogBitmap();
        DebugLogUtil.debugFormat(logTag, "fillAdData adLogoUrl:%s, bmpLogo:%s", adLogoUrl, logoBitmap);
        // A bitmap logo is preferred over a logo URL. When neither is present, the logo area's
        // visibility is left as it was.
        if (logoBitmap != null) {
            binding.layoutAdLogo.setVisibility(View.VISIBLE);
            binding.ivAdLogo.setImageBitmap(logoBitmap);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            binding.layoutAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(binding.ivAdLogo);
        }

        // The context is cast to Activity, so this view must be created with an Activity context.
        adData.registerInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinderBuilder.build());
    }

    @Override
    public void fillNewsData(IBaseNews baseNews) {
        super.fillNewsData(baseNews);
        setLoading(false);

        String imageUrl = null;
        // For "text_video" items, the video thumbnail is tried first. An empty result falls back
        // to the first image in the list.
        if ("text_video".equals(baseNews.getJjType())) {
            imageUrl = baseNews.getVideoThumbUrl();
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = CommonUtils.getListIndex(baseNews.getImageUrlList(), 0);
        }

        DebugLogUtil.debug(logTag, "fillNewsData baseNews:" + baseNews);
        DebugLogUtil.debug(logTag, "fillNewsData imageUrl:" + imageUrl);

        // News images always fill the slot with center-crop, without the ratio check used for ads.
        binding.ivMainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(binding.ivMainImage);
        }

        DebugLogUtil.debug(logTag, "fillNewsData getIconUrl:" + baseNews.getIconUrl());
        if (!TextUtils.isEmpty(baseNews.getIconUrl())) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(baseNews.getIconUrl()).into(binding.ivIcon);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(baseNews.getTitle());
        binding.tvBrand.setText(baseNews.getNewsAuthor());
        binding.tvAction.setText("查看详情");
        binding.layoutAppInfo.setVisibility(GONE);

        // News clicks are handled here rather than by the ad SDK, and they are also reported to
        // the host as clicks.
        setOnClickListener(v -> onNewsClick(baseNews, v));
        binding.ivDislike.setOnClickListener(v -> onDislikeClick(v));
    }

    @Override
    protected void updateDownloadProgress(AppDownStatus downStatus, int progress) {
        super.updateDownloadProgress(downStatus, progress);
        String text = AppDownStatus.getBtnText(downStatus, progress);
        binding.tvAction.setText(text);
    }

    @Override
    protected void setLoading(boolean loading) {
        // Loading mode shows the shimmer, paints placeholder blocks, clears text and images and
        // hides the dislike button. The brand label gets a 108dp minimum width so its placeholder
        // stays visible while empty. Leaving loading mode clears the placeholders and gives the
        // action button a maximal corner radius, which yields fully rounded ends. Texts and images
        // are refilled by the fill methods, not here.
        int backColor = getResources().getColor(R.color.native_ad_skeleton_color);
        if (loading) {
            showShimmer(true);
            binding.tvTitle.setBackground(DrawableCreater.obtain(getContext()).setColorInt(backColor).buildDrawable());
            binding.tvTitle.setText(null);
            binding.ivIcon.setBackground(DrawableCreater.obtain(getContext()).setColorInt(backColor).buildDrawable());
            binding.ivIcon.setImageDrawable(null);
            binding.tvAction.setBackground(DrawableCreater.obtain(getContext()).setColorInt(backColor).buildDrawable());
            binding.tvAction.setText(null);

            binding.ivDislike.setVisibility(View.GONE);
            binding.tvBrand.setMinimumWidth(ViewUtils.dp2px(getContext(), 108));
            binding.tvBrand.setBackground(DrawableCreater.obtain(getContext()).setColorInt(backColor).buildDrawable());
            binding.tvBrand.setText(null);
        } else {
            hideShimmer();
            binding.tvTitle.setBackground(null);
            binding.ivIcon.setBackground(null);
            binding.tvAction.setBackground(DrawableCreater
                    .obtain(getContext())
                    .setCornerRadiusPx(Integer.MAX_VALUE)
                    .setColorInt(0xFFFF672D)
                    .buildDrawable());
            binding.ivDislike.setVisibility(View.VISIBLE);
            binding.tvBrand.setBackground(null);
            binding.tvBrand.setMinimumWidth(0);
        }
    }

    /**
     * True by default. setShowBottomBar changes the layout only when the value differs.
     */
    private boolean showBottomBar = true;

    /**
     * Shows or hides the bottom bar and sets the title's bottom margin to 4dp or 0 to match. It
     * returns this so calls can be chained.
     */
    public BigImgAdView setShowBottomBar(boolean showBottomBar) {
        if (this.showBottomBar != showBottomBar) {
            this.showBottomBar = showBottomBar;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            if (showBottomBar) {
                lp.bottomMargin = ViewUtils.dp2px(getContext(), 4);
                binding.layoutBottom.setVisibility(View.VISIBLE);
            } else {
                lp.bottomMargin = 0;
                binding.layoutBottom.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 打开广告的产品功能页面
     * @param adData 广告数据
     * @param view 被点击的 View
     */
    private void onProductClick(AdSdkNativeAd adData, View view) {
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain()
                .setUrl(adData.getProductFunctionUrl())
                .setTitle("产品功能")
        );
    }

    /**
     * Same flow as onProductClick, showing the app's permission list.
     */
    private void onPermissionClick(AdSdkNativeAd adData, View view) {
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain()
                .setUrl(adData.getPermissionUrl())
                .setTitle("权限列表")
        );
    }

    /**
     * Same flow as onProductClick, showing the privacy policy.
     */
    private void onPrivacyClick(AdSdkNativeAd adData, View view) {
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain()
                .setUrl(adData.getPrivacyPolicyUrl())
                .setTitle("隐私政策")
        );
    }

    /**
     * Lets the news item handle its own click, then reports it to the host as a click.
     */
    private void onNewsClick(IBaseNews baseNews, View view) {
        baseNews.handleNewsClick(this);
        AdViewEventListener eventListener = BigImgAdView.this.eventListener;
        if (eventListener != null) {
            eventListener.onAdClick();
        }
    }

    /**
     * Only notifies the host. Removing the cell is left to the listener.
     */
    private void onDislikeClick(View view) {
        AdViewEventListener eventListener = BigImgAdView.this.eventListener;
        if (eventListener != null) {
            eventListener.onClickRemoved();
        }
    }
}
