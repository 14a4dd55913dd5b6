/*
 * Shows either an SDK ad (fillAdData) or a news item (fillNewsData) in one layout whose title sits
 * over a large image. The view starts in a loading skeleton state. Each fill call first passes the
 * data to the superclass, then leaves the skeleton and binds the image, icon, title, brand line
 * and action button. For ads it also builds the SDK view binder and click lists and registers them
 * last. Later download changes update only the button text, through updateDownloadProgress.
 */
package com.smart.app.jijia.weather.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.databinding.NativeAdBigImageInternalTitleBinding;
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

/**
 * 标题显示在大图内部的广告/资讯样式
 */
public class BigImgInternalTitleAdView extends AbsNativeAdView {
    private final NativeAdBigImageInternalTitleBinding binding;

    public BigImgInternalTitleAdView(@NonNull Context context) {
        super(context);
        // Uses 12dp left/right and 10dp top/bottom padding. The binding inflates the layout with
        // this view as parent, and it must exist before setLoading touches its children.
        int padding = ViewUtils.dp2px(context, 12);
        int paddingTopBottom = ViewUtils.dp2px(context, 10);
        setPadding(padding, paddingTopBottom, padding, paddingTopBottom);

        binding = NativeAdBigImageInternalTitleBinding.inflate(LayoutInflater.from(context), this);
        setLoading(true);
    }

    private void openProductFunction(AdSdkNativeAd ad, View v) {
        // The context is cast to Activity, so the view must be created with an Activity context.
        // The URL is null when the ad has no compliance info; the two methods below behave the
        // same way.
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain().setUrl(ad.getProductFunctionUrl()).setTitle("产品功能"));
    }

    private void openPermissionList(AdSdkNativeAd ad, View v) {
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain().setUrl(ad.getPermissionUrl()).setTitle("权限列表"));
    }

    private void openPrivacyPolicy(AdSdkNativeAd ad, View v) {
        BrowserActivity.start((Activity) getContext(), BrowserActivityParams.obtain().setUrl(ad.getPrivacyPolicyUrl()).setTitle("隐私政策"));
    }

    private void onNewsClick(IBaseNews news, View v) {
        // The news item handles its own click with this view first. The listener is told
        // afterwards, and only if it is set.
        news.handleNewsClick(this);

        if (eventListener != null) {
            eventListener.onAdClick();
        }
    }

    private void onDislikeClick(View v) {
        if (eventListener != null) {
            eventListener.onClickRemoved();
        }
    }

    /** 填充信息流广告数据*/
    @Override
    public void fillAdData(AdSdkNativeAd ad) {
        super.fillAdData(ad);
        setLoading(false);

        // Takes the first URL from getImageUrls, which for group-image style is the first group
        // picture rather than the single image. Nothing is loaded when the result is empty.
        String imageUrl = CommonUtils.getListIndex(ad.getImageUrls(), 0);
        DebugLogUtil.debug(logTag, "fillAdData imageUrl:" + imageUrl);

        // Resets the scale type before loading, because the target below changes it per image and
        // a previous fill's choice should not carry over.
        binding.mainImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 加载图片
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(new ImageViewTarget<Drawable>(binding.mainImageView) {
                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            if (resource != null) {
                                // Height divided by width picks the scale type. An image 720 wide
                                // and 1280 high gives 1.78, above 0.9, so it is shown whole; 1280
                                // wide and 720 high gives 0.5625, so it is cropped to fill. A null
                                // resource sets nothing, and the view keeps its old content.
                                float ratio = (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                DebugLogUtil.debugFormat(logTag, "fillAdData setResource h:%d w:%d ", resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                                if (ratio > 0.9) { // 竖图按照"居中"显示
                                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                } else { // 横图按照"裁剪"显示
                                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                view.setImageDrawable(resource);
                            }
                        }
                    });
        }

        // 广告主图标
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            binding.iconView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(ad.getIconUrl()).into(binding.iconView);
        } else {
            binding.iconView.setVisibility(GONE);
        }

        binding.titleView.setText(pickTitle(ad));

        // Tells the SDK which layout and view ids hold the main image, dislike button, title and
        // logo area. The call-to-action id is added below, only for download ads.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.native_ad_big_image_internal_title)
                .mainImageId(binding.mainImageView.getId())
                .dislikeId(binding.dislikeView.getId())
                .titleId(binding.titleView.getId())
                .logoLayoutId(binding.adLogoLayout.getId());

        // The whole view, the title and the image form the click list. The action button goes
        // alone in the second list, which the SDK receives as creative views.
        List<View> clickViews = new ArrayList<>();
        List<View> callToActionViews = new ArrayList<>();
        clickViews.add(this);
        clickViews.add(binding.titleView);
        clickViews.add(binding.mainImageView);
        callToActionViews.add(binding.actionButton);

        // Download ads show the state-based button text, the brand name and the compliance block,
        // whose three links open pages in BrowserActivity. Other ads show fixed texts and hide the
        // block.
        if (ad.isDownloadRequired()) {
            // 需要下载的应用
            AppDownStatus downloadStatus = ad.getDownloadStatus();
            int percent = ad.getDownloadProgress();
            binding.actionButton.setText(AppDownStatus.getBtnText(downloadStatus, percent));
            binding.brandNameView.setText(ad.getBrandName());

            binding.complianceLayout.setVisibility(VISIBLE);
            binding.developerNameView.setText(ad.getDeveloperName());
            binding.appVersionView.setText(ad.getAppVersion());

            binding.productFunctionView.setOnClickListener((v) -> openProductFunction(ad, v));
            binding.permissionListView.setOnClickListener((v) -> openPermissionList(ad, v));
            binding.privacyPolicyView.setOnClickListener((v) -> openPrivacyPolicy(ad, v));

            builder.callToActionId(binding.actionButton.getId());
        } else {
            binding.actionButton.setText("查看详情");
            binding.brandNameView.setText("精选推荐");

            binding.complianceLayout.setVisibility(GONE);
        }

        String logoUrl = ad.getLogoUrl();
        Bitmap adLogoBitmap = ad.getAdLogBitmap();
        DebugLogUtil.debugFormat(logTag, "fillAdData adLogoUrl:%s, bmpLogo:%s", logoUrl, adLogoBitmap);
        // The SDK-supplied bitmap is used before the logo URL. If neither is present, the logo
        // layout's visibility is not changed here.
        if (adLogoBitmap != null) {
            binding.adLogoLayout.setVisibility(VISIBLE);
            binding.adLogoView.setImageBitmap(adLogoBitmap);
        } else if (!TextUtils.isEmpty(logoUrl)) {
            binding.adLogoLayout.setVisibility(VISIBLE);
            Glide.with(getContext()).load(logoUrl).into(binding.adLogoView);
        }

        // Registration comes last, after every view and the binder are set up, and it also needs
        // an Activity context.
        ad.registerInteraction((Activity)getContext(), this, clickViews, callToActionViews, builder.build());
    }

    @Override
    public void fillNewsData(IBaseNews news) {
        super.fillNewsData(news);
        setLoading(false);

        String imageUrl = null;

        // For "text_video" items the video thumbnail is preferred. Any other type, or a missing
        // thumbnail, falls back to the first image in the item's list.
        if ("text_video".equals(news.getJjType())) {
            imageUrl = news.getVideoThumbUrl();
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = CommonUtils.getListIndex(news.getImageUrlList(), 0);
        }

        DebugLogUtil.debug(logTag, "fillNewsData imageUrl:" + imageUrl);
        // News images are always cropped to fill, unlike the ratio-based choice used for ads.
        binding.mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(binding.mainImageView);
        }

        DebugLogUtil.debug(logTag, "fillNewsData getIconUrl:" + news.getIconUrl());
        // 广告主图标
        if(!TextUtils.isEmpty(news.getIconUrl())) {
            binding.iconView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(news.getIconUrl()).into(binding.iconView);
        } else {
            binding.iconView.setVisibility(GONE);
        }

        binding.titleView.setText(news.getTitle());
        binding.brandNameView.setText(news.getNewsAuthor());
        binding.actionButton.setText("查看详情");

        // News clicks and dislikes are wired here directly, while for ads the SDK handles them
        // through the binder registered in fillAdData.
        setOnClickListener((v)-> onNewsClick(news, v));
        binding.dislikeView.setOnClickListener((v)-> onDislikeClick(v));
    }

    @Override
    protected void updateDownloadProgress(AppDownStatus downStatus, int progress) {
        super.updateDownloadProgress(downStatus, progress);
        // Only the button text changes, using the text AppDownStatus.getBtnText gives for the
        // current state and percent.
        binding.actionButton.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    protected void setLoading(boolean loading) {
        // When loading, skeleton-colored blocks replace the icon, button and brand line, the texts
        // are cleared and dislike is hidden. The brand line gets a 108dp minimum width so its
        // block shows while it is empty. Passing false undoes each of these steps.
        int color = getResources().getColor(R.color.native_ad_skeleton_color);
        if (loading) {
            showShimmer(true);
            binding.titleView.setBackground(null);
            binding.titleView.setText(null);

            binding.iconView.setBackground(DrawableCreater.obtain(getContext()).setColorInt(color).buildDrawable());
            binding.iconView.setImageDrawable(null);

            binding.actionButton.setBackground(DrawableCreater.obtain(getContext()).setColorInt(color).buildDrawable());
            binding.actionButton.setText(null);
            binding.dislikeView.setVisibility(GONE);

            binding.brandNameView.setMinimumWidth(ViewUtils.dp2px(getContext(), 108));
            binding.brandNameView.setBackground(DrawableCreater.obtain(getContext()).setColorInt(color).buildDrawable());
            binding.brandNameView.setText(null);
        } else {
            hideShimmer();
            // The title background becomes a top-to-bottom gradient that starts transparent. The
            // button gets a solid fill with corner radius Integer.MAX_VALUE, which rounds its ends
            // fully.
            binding.titleView.setBackground(DrawableCreater.obtain(getContext()).setColorsInt(new int[]{Color.TRANSPARENT, 0x8f000000}).setOrientation(GradientDrawable.Orientation.TOP_BOTTOM).buildDrawable());
            binding.iconView.setBackground(null);
            binding.actionButton.setBackground(DrawableCreater.obtain(getContext()).setCornerRadiusPx(Integer.MAX_VALUE).setColorInt(0xffff672d).buildDrawable());

            binding.dislikeView.setVisibility(VISIBLE);

            binding.brandNameView.setBackground(null);
            binding.brandNameView.setMinimumWidth(0);
        }
    }
}
