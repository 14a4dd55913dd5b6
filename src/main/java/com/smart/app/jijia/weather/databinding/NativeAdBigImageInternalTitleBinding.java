/*
 * Same shape as the big-image ad binding, but for a layout with its own set of ids. It covers the
 * image, icon, ad logo, title, action button, brand, developer, version, dislike button and logo
 * frame, plus a compliance block of function, permission and privacy texts. inflate attaches the
 * layout to the caller's parent and binds that parent.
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
 * Binding for native_ad_big_image_internal_title.xml.
 */
public final class NativeAdBigImageInternalTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView mainImageView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView adLogoView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView brandNameView;
    @NonNull
    public final TextView developerNameView;
    @NonNull
    public final TextView appVersionView;
    @NonNull
    public final ImageView dislikeView;
    @NonNull
    public final FrameLayout adLogoLayout;
    @NonNull
    public final View complianceLayout;
    @NonNull
    public final TextView productFunctionView;
    @NonNull
    public final TextView permissionListView;
    @NonNull
    public final TextView privacyPolicyView;

    /**
     * Lookups run once over the root's whole subtree, and findViewById returns the first match it
     * meets. The parent should therefore hold no other views with these ids.
     */
    private NativeAdBigImageInternalTitleBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.mainImageView = rootView.findViewById(R.id.main_image_view);
        this.iconView = rootView.findViewById(R.id.icon_view);
        this.adLogoView = rootView.findViewById(R.id.ad_logo_view);
        this.titleView = rootView.findViewById(R.id.title_view);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.brandNameView = rootView.findViewById(R.id.brand_name_view);
        this.developerNameView = rootView.findViewById(R.id.developer_name_view);
        this.appVersionView = rootView.findViewById(R.id.app_version_view);
        this.dislikeView = rootView.findViewById(R.id.dislike_view);
        this.adLogoLayout = rootView.findViewById(R.id.ad_logo_layout);
        this.complianceLayout = rootView.findViewById(R.id.compliance_layout);
        this.productFunctionView = rootView.findViewById(R.id.product_function_view);
        this.permissionListView = rootView.findViewById(R.id.permission_list_view);
        this.privacyPolicyView = rootView.findViewById(R.id.privacy_policy_view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBigImageInternalTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Adding the views and then binding parent means getRoot returns the caller's parent.
        // Inflating twice into one parent attaches two copies of the layout.
        inflater.inflate(R.layout.native_ad_big_image_internal_title, parent);
        return bind(parent);
    }

    @NonNull
    public static NativeAdBigImageInternalTitleBinding bind(@NonNull View rootView) {
        // Accepts any View without a cast, since the root is the container that was given to
        // inflate.
        return new NativeAdBigImageInternalTitleBinding(rootView);
    }
}
