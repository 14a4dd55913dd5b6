/*
 * Collects the parts of an ad view through chained setters: layout id, container, root, title,
 * logo, main image, call-to-action and dislike views. Each setter stores one value and returns the
 * same builder. Instances come only from create(), because the constructor is private. No setter
 * checks its argument, so a null or 0 is stored as given, and setting a field twice keeps the last
 * value.
 */
package com.smart.app.jijia.weather.ad.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AdViewSpecBuilder implements AdViewSpec {
    private View dislikeView;
    private int layoutId;
    private ViewGroup containerView;
    private View adRootView;
    private TextView titleView;
    private ImageView logoImageView;
    private ImageView mainImageView;
    private View callToActionView;

    /** 只能通过create()创建 */
    private AdViewSpecBuilder() {
    }

    /** 使用这个方法创建*/
    public static AdViewSpecBuilder create() {
        // Each call returns a new builder whose view fields are null and whose layoutId is 0.
        return new AdViewSpecBuilder();
    }

    /** 根布局*/
    public AdViewSpecBuilder setAdRootView(View adRootView) {
        this.adRootView = adRootView;

        return this;
    }

    /** 不喜欢的按钮*/
    public AdViewSpecBuilder setDislikeView(View dislikeView) {
        this.dislikeView = dislikeView;

        return this;
    }

    /** 点击底部按钮*/
    public AdViewSpecBuilder setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;

        return this;
    }

    /** 主视图图片*/
    public AdViewSpecBuilder setMainImageView(ImageView mainImageView) {
        this.mainImageView = mainImageView;

        return this;
    }

    /** 广告样式的布局xml*/
    public AdViewSpecBuilder  setLayoutId(int adLayoutId) {
        this.layoutId = adLayoutId;
        return this;
    }

    /** 容器布局*/
    public AdViewSpecBuilder  setContainerView(ViewGroup containerView) {
        this.containerView = containerView;
        return this;
    }

    /** 广告商图标*/
    public AdViewSpecBuilder setLogoImageView(ImageView logoImageView) {
        this.logoImageView = logoImageView;

        return this;
    }

    /** 标题*/
    public AdViewSpecBuilder setTitleView(TextView titleView) {
        this.titleView = titleView;

        return this;
    }
}
