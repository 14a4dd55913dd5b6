/*
 * Maps the views of a large-image native ad: the main image, icon, title, call-to-action, brand,
 * ad logo and dislike button. It also maps an app-info block with developer, version, function,
 * permission and privacy texts. inflate adds the layout's views into a given parent and binds that
 * parent. Every lookup therefore runs across the parent's whole subtree rather than a fresh root.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for native_ad_big_image.xml.
 */
public final class NativeAdBigImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View layoutBottom;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final ImageView ivMainImage;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivAdLogo;
    @NonNull
    public final ImageView ivDislike;
    @NonNull
    public final FrameLayout layoutAdLogo;
    @NonNull
    public final View layoutAppInfo;
    @NonNull
    public final TextView tvDeveloper;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvFunction;
    @NonNull
    public final TextView tvPermission;
    @NonNull
    public final TextView tvPrivacy;

    /**
     * The root is typed as a plain View because inflate passes in whatever parent the caller
     * supplied.
     */
    private NativeAdBigImageBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.layoutBottom = rootView.findViewById(R.id.layout_bottom);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvAction = rootView.findViewById(R.id.tv_action);
        this.tvBrand = rootView.findViewById(R.id.tv_brand);
        this.ivMainImage = rootView.findViewById(R.id.iv_main_image);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.ivAdLogo = rootView.findViewById(R.id.iv_ad_logo);
        this.ivDislike = rootView.findViewById(R.id.iv_dislike);
        this.layoutAdLogo = rootView.findViewById(R.id.layout_ad_logo);
        this.layoutAppInfo = rootView.findViewById(R.id.layout_app_info);
        this.tvDeveloper = rootView.findViewById(R.id.tv_developer);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
        this.tvFunction = rootView.findViewById(R.id.tv_function);
        this.tvPermission = rootView.findViewById(R.id.tv_permission);
        this.tvPrivacy = rootView.findViewById(R.id.tv_privacy);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBigImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the new views to parent. Its return value is ignored
        // because bind wraps parent directly, so getRoot later returns that parent, not the
        // inflated layout's top view.
        inflater.inflate(R.layout.native_ad_big_image, parent);
        return bind(parent);
    }

    @NonNull
    public static NativeAdBigImageBinding bind(@NonNull View rootView) {
        // There is no cast here, so any view whose subtree contains these ids can be bound.
        return new NativeAdBigImageBinding(rootView);
    }
}
