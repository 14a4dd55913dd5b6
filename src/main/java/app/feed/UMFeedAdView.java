/*
 * Shows one UM native feed ad in one of two inflated layouts and wires up its click, dislike and
 * teardown handling. The constructor chain inflates the shared layout and finds both variant
 * containers before the config is stored. render then picks a variant from the config's partner
 * type, looks up that variant's child views, fills in the title and image, and binds the ad to the
 * chosen container. The dislike button and onDestroy share one teardown that releases the native
 * ad and detaches the view from its parent.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;
import com.umeng.union.widget.UMNativeLayout;

import log.AdLog;
import report.AdReporter;
import cache.AdCacheManager;
import util.DensityUtils;
import app.ads.impl.RoundedCornerTransform;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class UMFeedAdView extends AdBaseView<UMNativeAD> {
    private static final String TAG = UMFeedAdView.class.getSimpleName();


    /**
     * Assigned only in render, from the chosen variant's layout; the other variant's copies of
     * these views are left untouched.
     */
    private TextView titleView;
    private ImageView sourceIcon;
    private ImageView imageView;
    private ImageView dislikeView;

    private UMNativeAD nativeAd;
    private UMNativeLayout bigImageLayout;
    private UMNativeLayout leftTextLayout;

    /**
     * Chains to the two-argument constructor, so the layout is already inflated when the config
     * and source id are stored; the showDislike argument is not read.
     */
    public UMFeedAdView(Context context, AdConfigData mAdConfigData, String mFromId, boolean showDislike) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Takes the narrower screen side so the value is the same in portrait and landscape: a 1080 by
     * 2340 screen gives 1080 either way up.
     */
    private int getMinScreenWidth(Context context) {
        int min = Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        AdLog.e(TAG, "min width = " + min);
        return min;
    }

    public UMFeedAdView render(UMNativeAD ad, final JJAdManager.FeedAdListener listener) {
        this.nativeAd = ad;
        // Partner type 18 shows the big-image container and type 19 the left-text, right-image
        // container; only the big-image variant looks up a source icon.
        if (mAdConfigData.getPartnerType() == 18) {
            bigImageLayout.setVisibility(VISIBLE);
            leftTextLayout.setVisibility(GONE);
            titleView = findViewById(R.id.cards_item_title_bigImage_Title);
            sourceIcon = (ImageView) findViewById(R.id.cards_item_bottom_source);
            imageView = (ImageView) findViewById(R.id.cards_item_title_bigImage_Image);
            dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);
        } else if (mAdConfigData.getPartnerType() == 19) {
            bigImageLayout.setVisibility(GONE);
            leftTextLayout.setVisibility(VISIBLE);
            titleView = findViewById(R.id.cards_item_leftText_rightImage_title);
            imageView = (ImageView) findViewById(R.id.cards_item_leftText_rightImage_image);
            dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);

        }
        AdLog.e(TAG, "renderFeedView" + ad.getContent());
        // Content takes priority over title; if both are empty, the title view keeps whatever text
        // it already had.
        if (!TextUtils.isEmpty(ad.getContent())) {
            AdLog.e(TAG, "renderFeedView" + ad.getContent());
            titleView.setText(ad.getContent());
        } else if (!TextUtils.isEmpty(ad.getTitle())) {
            AdLog.e(TAG, "renderFeedView" + ad.getTitle());
            titleView.setText(ad.getTitle());
        }
        RequestOptions options = new RequestOptions();
        // Images load with rounded corners, using the radius of 3 passed to
        // RoundedCornerTransform.
        options.transform(new RoundedCornerTransform(getContext(), 3));
        int minWidth = getMinScreenWidth(getContext());
        int rectImgWidth = minWidth - DensityUtils.dp2px(getContext(), 10);
        long rectImgHeight = Math.round(rectImgWidth * 0.56);
        // An empty image URL skips the Glide load, leaving the image view as it was inflated.
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            AdLog.e(TAG, "renderFeedView2222" + ad.getImageUrl());
            Glide.with(getContext()).load(ad.getImageUrl()).apply(options).into(imageView);
        }
        List<View> clickViews = new ArrayList<>();
        // The visible variant's layout is both the bound container and the only registered click
        // view.
        UMNativeLayout adLayout = mAdConfigData.getPartnerType() == 19 ? leftTextLayout : bigImageLayout;
        clickViews.add(adLayout);
        // Show and present events are ignored. A click first tells the operate listener to report
        // with true and then sends the click report.
        ad.setAdEventListener(new UMUnionApi.AdEventListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onPresent() {
            }

            @Override
            public void onClick(UMNativeAD nativeAd) {
                if (mFeedViewOperateListener != null) {
                    mFeedViewOperateListener.report(true);
                }

                AdReporter.reportClick(UMFeedAdView.this.getContext(), mAdConfigData, mFromId);

            }
        });


        // Binding happens after the event listener is set, on the same container that is
        // registered as the click view.
        ad.bindView(getContext(), adLayout, clickViews);


        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e(TAG, "dislike  click");
                // Removing this view from the feed listener and reporting the dislike happen only
                // when a listener was given. The operate listener is notified whenever it is
                // present, and the cache manager is always told an ad was removed before the view
                // tears itself down.
                JJAdManager.FeedAdListener adEventListener = listener;
                if (listener != null) {
                    adEventListener.removeView(UMFeedAdView.this);
                    AdReporter.reportDislike(getContext(), mAdConfigData, mFromId);

                }
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
                AdCacheManager.getInstance(getContext()).onAdRemoved();
                onDestroy();
            }
        });


        return this;
    }

    @Override
    public void destoryViewAddScreenFailed() {
        // A failure to add the view to the screen uses the same teardown as a dislike.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy");
        // Clearing the dislike listener and the view references lets the closures and lookups set
        // up in render be released along with the view.
        if (this.dislikeView != null) {
            dislikeView.setOnClickListener(null);
            dislikeView = null;
        }
        if (imageView != null) {
            imageView = null;

        }
        if (nativeAd != null) {
            // Releases the SDK ad; the field itself stays set.
            nativeAd.destroy();


        }
        setOnClickListener((OnClickListener) null);
        // Children are removed before the view detaches itself from its parent ViewGroup, so it
        // ends up both empty and unattached.
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public UMFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UMFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this view; the two variant containers are looked up once here and
        // reused by every render call.
        inflater.inflate(R.layout.smart_um_feed_layout, this, true);
        bigImageLayout = findViewById(R.id.card_item_title_bigImage_background_layout);
        leftTextLayout = findViewById(R.id.um_feed_lefttext);
    }
}
