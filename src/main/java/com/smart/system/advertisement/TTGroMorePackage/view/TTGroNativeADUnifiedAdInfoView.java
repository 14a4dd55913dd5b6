/*
 * Shows an ad's icon, title, description, action button and ad logo, plus developer, version and
 * links to function, permission and privacy pages when the ad needs an app download. setAdInfo
 * fills the views from an AdBaseData and sets isVideo, which stays null until then. While isVideo
 * is null, onAttachedToWindow plays nothing. Once it is set, each attach hides the info block
 * above its place and then fades and slides it in over 400 ms, 3 s later for video ads. When that
 * ends, the action button's background animates between two colors, and detaching pauses whichever
 * animators are running.
 */
package com.smart.system.advertisement.TTGroMorePackage.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bumptech.glide.Glide;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.BrowserActivity;
import com.smart.system.advertisement.BrowserUrlBuilder;
import com.smart.system.advertisement.R;

import java.util.ArrayList;
import java.util.List;

import adlog.AdLog;

/**
 * Ad内容展示的View
 * <p>
 * 包括icon，title,descri,下载Btn，广告Logo。
 */

public class TTGroNativeADUnifiedAdInfoView extends RelativeLayout {
    /**
     * Tag for every AdLog call in this view.
     */
    private static final String TAG = "NativeADUnifiedAdInfoView";

    private ImageView brandImage;
    private ImageView adLogoImage;
    private TextView downloadButton;
    private TextView titleText;
    private TextView descText;
    private RelativeLayout adLogoLayout;
    private RelativeLayout adInfoLayout;

    private LinearLayout appInfoLayout;
    private TextView authorNameText;
    private TextView versionText;
    private TextView functionUrlText;
    private TextView permissionsText;
    private TextView privacyText;

    /**
     * Built on the first playAnimation and reused afterwards, so its start and end translations
     * are the values measured on that first run.
     */
    private AnimatorSet animatorSet;
    /**
     * Created inside animatorSet's end callback on the first run and started again after every
     * later entrance.
     */
    private ValueAnimator colorAnimator;
    /**
     * Created on the first icon load, bound to brandImage, and reused by later setAdInfo calls.
     */
    private AQuery aQuery;
    private BitmapAjaxCallback bitmapCallback;
    /**
     * Tri-state flag: null means no ad data has been bound, true selects a 3000 ms start delay and
     * false selects none.
     */
    private Boolean isVideo = null;

    public TTGroNativeADUnifiedAdInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public TTGroNativeADUnifiedAdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TTGroNativeADUnifiedAdInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this, so the child fields are set right after construction as long
     * as the inflated layout contains these ids.
     */
    private void initViews(Context context) {
        View.inflate(context, R.layout.gromore_native_full_screen_ad_info, this);
        brandImage = findViewById(R.id.img_brand);
        downloadButton = findViewById(R.id.img_logo_download);
        titleText = findViewById(R.id.text_title);
        descText = findViewById(R.id.text_desc);
        adLogoImage = findViewById(R.id.ad_logo_text);
        adLogoLayout = findViewById(R.id.tt_ad_logo);
        authorNameText = findViewById(R.id.author_name);
        versionText = findViewById(R.id.version_name);
        functionUrlText = findViewById(R.id.function_url);
        permissionsText = findViewById(R.id.permissions_agreement);
        privacyText = findViewById(R.id.privacy_content);
        adInfoLayout = findViewById(R.id.ad_info);
        appInfoLayout = findViewById(R.id.app_info);
    }

    /**
     * adBaseData must be non-null. Its compliance info must also be non-null when
     * isNeedDownloadApp is true, because setDownloadAppInfo dereferences it.
     */
    public void setAdInfo(AdBaseData adBaseData) {
        if (!TextUtils.isEmpty(adBaseData.getIconUrl())) {
            brandImage.setVisibility(VISIBLE);
            if (aQuery == null) aQuery = new AQuery(brandImage);
            if (bitmapCallback == null) {
                bitmapCallback = new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        super.callback(url, iv, bm, status);
                        // The image is set here only for a non-null bitmap, so a failed load does
                        // not clear what brandImage already shows.
                        if (bm != null) {
                            brandImage.setImageBitmap(bm);
                        }
                    }
                };
            }

            AdLog.log(TAG, "setAdInfo.." + adBaseData.getIconUrl());
            // Uses the shared callback so the loaded bitmap is applied to brandImage.
            aQuery.image(adBaseData.getIconUrl(), false, true, 0, 0, bitmapCallback);
        } else {
            brandImage.setVisibility(GONE);
        }

        AdLog.log(TAG, "setAdInfo.." + adBaseData.getTitle());
        AdLog.log(TAG, "setAdInfo.." + adBaseData.getDesc());
        AdLog.log(TAG, "setAdInfo.." + adBaseData.getComplianceInfo());
        titleText.setText(adBaseData.getTitle());
        titleText.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        descText.setText(adBaseData.getDesc());
        // Action type 2 labels the button "download now", 3 labels it "enter app", and any other
        // value labels it "view details".
        if (adBaseData.getActionType() == 2) {
            downloadButton.setText("立即下载");
        } else if (adBaseData.getActionType() == 3) {
            downloadButton.setText("进入应用");
        } else {
            downloadButton.setText("查看详情");
        }
        //设置广告logo
        String adLogoUrl = adBaseData.getAdLogoUrl();
        Bitmap bmpLogo = adBaseData.getAdLog();
        AdLog.logFormat(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s", adLogoUrl, bmpLogo);
        // Logo priority is the bitmap first, then the URL loaded with Glide, then the built-in
        // logo layout. For example, a null bitmap with a non-empty URL hides adLogoLayout and
        // loads the URL into adLogoImage.
        if (bmpLogo != null) {
            adLogoLayout.setVisibility(View.GONE);
            adLogoImage.setVisibility(VISIBLE);
            adLogoImage.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            adLogoLayout.setVisibility(View.GONE);
            adLogoImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(adLogoImage);
        } else {
            adLogoImage.setVisibility(GONE);
            adLogoLayout.setVisibility(VISIBLE);
        }
        // Binding data here is what enables the entrance animation. A view attached before
        // setAdInfo runs will not animate until it is attached again.
        isVideo = adBaseData.getVideoView() != null;
        AdLog.log(TAG, "setAdInfo..isVideo" + isVideo);

        setDownloadAppInfo(adBaseData);
    }

    private void setDownloadAppInfo(AdBaseData adBaseData) {
        if (adBaseData.isNeedDownloadApp()) {
            appInfoLayout.setVisibility(VISIBLE);
            // The labels are prefixed "Developer:" and "Version:".
            authorNameText.setText("开发者：" + adBaseData.getComplianceInfo().getDeveloperName());
            versionText.setText("版本号：" + adBaseData.getComplianceInfo().getAppVersion());

            // Each listener captures this adBaseData, and a later setAdInfo replaces the listeners
            // with ones for the new data.
            functionUrlText.setOnClickListener(v -> openProductFunction(adBaseData, v));
            permissionsText.setOnClickListener(v -> openPermissions(adBaseData, v));
            privacyText.setOnClickListener(v -> openPrivacy(adBaseData, v));
        } else {
            appInfoLayout.setVisibility(GONE);
        }
    }

    /**
     * getContext() is cast to Activity, so a view built with a non-Activity context throws
     * ClassCastException when this link is tapped.
     */
    private void openPrivacy(AdBaseData adBaseData, View v) {
        BrowserUrlBuilder browserUrlBuilder = BrowserUrlBuilder.newBuilder()
                .setUrl(adBaseData.getComplianceInfo().getPrivacyUr())
                .setTitle("隐私政策");
        BrowserActivity.start((Activity) getContext(), browserUrlBuilder);
    }

    /**
     * Same flow as openPrivacy, using the permission-list URL and title.
     */
    private void openPermissions(AdBaseData adBaseData, View v) {
        BrowserUrlBuilder browserUrlBuilder = BrowserUrlBuilder.newBuilder()
                .setUrl(adBaseData.getComplianceInfo().getPermissionUrl())
                .setTitle("权限列表");
        BrowserActivity.start((Activity) getContext(), browserUrlBuilder);
    }

    /**
     * Same flow as openPrivacy, using the function-description URL and title.
     */
    private void openProductFunction(AdBaseData adBaseData, View v) {
        BrowserUrlBuilder browserUrlBuilder = BrowserUrlBuilder.newBuilder()
                .setUrl(adBaseData.getComplianceInfo().getFunctionDescUrl())
                .setTitle("产品功能");
        BrowserActivity.start((Activity) getContext(), browserUrlBuilder);
    }

    /**
     * Returns a new list on every call holding the icon, description, title and button; the logo
     * and app-info texts are left out.
     */
    public List<View> getClickableViews() {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(brandImage);
        clickableViews.add(descText);
        clickableViews.add(titleText);
        clickableViews.add(downloadButton);
        return clickableViews;
    }

    /**
     * Returns a new one-element list holding only the action button.
     */
    public List<View> getCreativeViews() {
        List<View> adViews = new ArrayList<>();
        adViews.add(downloadButton);
        return adViews;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.log(TAG, "onAttachedToWindow....");
        if (isVideo == null) return;
        // resetLayout must run first so the block is offset by its own height before playAnimation
        // reads that offset as its start value.
        resetLayout();
        playAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseAnimations();
    }

    /**
     * Only animators that exist and have been started are paused, and they are paused rather than
     * cancelled.
     */
    private void pauseAnimations() {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.pause();
        }
        if (colorAnimator != null && colorAnimator.isStarted()) {
            colorAnimator.pause();
        }
    }

    public void playAnimation() {
        AdLog.log(TAG, "playAnim...." + "thisview" + getTranslationX() + "....." + getWidth() + "...." + getHeight());

        // The animators are built only once. If the layout is still unmeasured then, the height is
        // 0 and both translation values are 0.
        if (animatorSet == null) {
            AdLog.log(TAG, "resetUI...."
                    + adInfoLayout.getTranslationY() + "....."
                    + (-adInfoLayout.getTranslationY() - adInfoLayout.getHeight()) + "...."
                    + adInfoLayout.getHeight());

            ObjectAnimator adInfoAlphaAnim = ObjectAnimator.ofFloat(adInfoLayout, "alpha", 0f, 1f).setDuration(400);
            // After resetLayout the start value is -height, and the end value is -(-height) -
            // height = 0. For example, a height of 200 slides from -200 to 0.
            ObjectAnimator adInfoTransAnim = ObjectAnimator.ofFloat(adInfoLayout, "translationY",
                    adInfoLayout.getTranslationY(), -adInfoLayout.getTranslationY() - adInfoLayout.getHeight()).setDuration(400);

            animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The block becomes visible only when the set ends, because resetLayout left
                    // it GONE.
                    adInfoLayout.setVisibility(VISIBLE);
                    if (colorAnimator == null) {
                        // 300 ms change with a 1000 ms start delay, so the color begins changing 1
                        // s after the entrance finishes.
                        colorAnimator = ObjectAnimator.ofInt(downloadButton, "backgroundColor", Color.parseColor("#19ffffff"), Color.parseColor("#3185FC")).setDuration(300);
                        // ArgbEvaluator interpolates each color channel separately; ofInt alone
                        // would interpolate the packed integer as one number and produce wrong
                        // in-between colors.
                        colorAnimator.setEvaluator(new ArgbEvaluator());
                        colorAnimator.setStartDelay(1000);
                    }

                    colorAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.setInterpolator(new LinearInterpolator());
            // Fade and slide run together, so the total length is 400 ms.
            animatorSet.play(adInfoAlphaAnim).with(adInfoTransAnim);
        }

        // The delay is reapplied on every call, so it follows the current isVideo value even
        // though the set is reused.
        if (isVideo != null && isVideo) {
            animatorSet.setStartDelay(3000);
        } else {
            animatorSet.setStartDelay(0);
        }
        animatorSet.start();
    }

    public void resetLayout() {
        AdLog.log(TAG, "resetUI...." + "thisview" + getTranslationX() + "....." + getWidth() + "...." + getHeight());
        AdLog.log(TAG, "resetUI...." + titleText.getTranslationX() + ".........." + titleText.getWidth() + ".." + titleText.getHeight());
        AdLog.log(TAG, "resetUI...." + descText.getTranslationX() + ".........." + descText.getWidth() + "..." + descText.getHeight());

        // Moves the block up by its own height and hides it, undoing the position and visibility
        // left by a previous entrance.
        adInfoLayout.setTranslationY(-adInfoLayout.getHeight());
        adInfoLayout.setVisibility(GONE);
    }
}
