/*
 * A feed ad view that inflates a text-and-image layout, fills its title and image from one
 * UMNativeAD, and hands clicks to the SDK by binding the native layout. The four-argument
 * constructor inflates the layout and finds the children; the config constructor chains to it,
 * then sets mAdConfigData, mFromId and the title color, so render must come after it. render keeps
 * the ad in x, shows a dislike button only when the ad type is 6, and wires that button to close
 * the ad through the listener and destroy the view. onDestroy releases the ad and detaches the
 * view from its parent.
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

import cache.AdCacheManager;
import device.DeviceInfo;
import display.DensityUtils;
import log.AdLog;
import report.AdReporter;
import app.ads.impl.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class UmengRightTextFeedView extends AdBaseView<UMNativeAD> {

	private static final String TAG = UmengRightTextFeedView.class.getSimpleName();

	/**
	 * The SDK container handed to bindView and the only view registered for clicks.
	 */
	private UMNativeLayout nativeLayout;

	private TextView titleView;
	private ImageView sourceIconView;
	private ImageView imageView;
	private ImageView dislikeView;

	/**
	 * The ad from the latest render; onDestroy calls destroy on it.
	 */
	private UMNativeAD x;

	public UmengRightTextFeedView(Context context, AdConfigData adConstant, String fromId, boolean darkMode) {
		// Chaining to the inflating constructor first means titleView already exists when its
		// color is set below.
		this(context, null);
		this.mAdConfigData = adConstant;
		this.mFromId = fromId;
		// darkMode only picks which of two color resources the title uses.
		if (darkMode) {
			titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
		} else {
			titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public UmengRightTextFeedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UmengRightTextFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public UmengRightTextFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.smart_umad_banner_item_righttext_leftimage, this, true);

		nativeLayout = findViewById(R.id.um_leftmage_banner);
		titleView = findViewById(R.id.cards_item_leftText_rightImage_title);
		sourceIconView = findViewById(R.id.smart_ad_source_icon);
		imageView = findViewById(R.id.cards_item_leftText_rightImage_image);
		dislikeView = findViewById(R.id.iv_listitem_dislike);
	}


	/**
	 * 取屏幕宽、高中较小的值
	 */
	private int getMinWidth(Context context) {
		// The smaller side is the same in portrait and landscape, e.g. a 1080 by 2340 screen gives
		// 1080 either way.
		int screenWidth = DeviceInfo.getScreenWidth(context);
		int screenHeight = DeviceInfo.getScreenHeight(context);
		int min = Math.min(screenWidth, screenHeight);
		AdLog.e(TAG, "min width = " + min);
		return min;
	}

	/**
	 * 根据信息流模版来渲染并且绑定点击事件
	 *
	 * @param umNativeAD ADInfo
	 */
	public UmengRightTextFeedView render(UMNativeAD umNativeAD, JJAdManager.AdListener listener) {
		x = umNativeAD;
		//标题区域
		AdLog.e(TAG, "renderFeedView" + umNativeAD.getContent());

		// mAdConfigData is only set by the config constructor; a view built through another
		// constructor has none when render reads it here.
		if (mAdConfigData.adType == 6) {
			dislikeView.setVisibility(View.VISIBLE);
		} else {
			dislikeView.setVisibility(View.GONE);
		}
		// Content wins over title; when both are empty the title view keeps whatever text it had.
		if (!TextUtils.isEmpty(umNativeAD.getContent())) {
			AdLog.e(TAG, "renderFeedView" + umNativeAD.getContent());
			titleView.setText(umNativeAD.getContent());
		} else {
			if (!TextUtils.isEmpty(umNativeAD.getTitle())) {
				AdLog.e(TAG, "renderFeedView" + umNativeAD.getTitle());
				titleView.setText(umNativeAD.getTitle());
			}
		}

		RequestOptions options = new RequestOptions();
		RoundedCornerTransform transform = new RoundedCornerTransform(getContext(), 3);
		options.transform(transform);


		int largeImageWidth = getMinWidth(getContext());
		long largeIamgeHeight = Math.round((largeImageWidth - DensityUtils.dp2px(getContext(), 10)) * 0.56);

		// Without an image URL no Glide load runs and imageView is left as it was.
		if (!TextUtils.isEmpty(umNativeAD.getImageUrl())) {
			AdLog.e(TAG, "renderFeedView2222" + umNativeAD.getImageUrl());
			Glide.with(getContext())
					.load(umNativeAD.getImageUrl())
					.apply(options)
					.into(imageView);
		}

		//绑定事件区域
		List<View> clickViews = new ArrayList<>();
		// Only nativeLayout is passed as a click view, so taps elsewhere are not given to the SDK.
		clickViews.add(nativeLayout);

		//设置事件监听器
		umNativeAD.setAdEventListener(new UMUnionApi.AdEventListener() {

			public void onRenderSuccess() {
				//渲染成功回调，大模板单图
			}

			@Override
			public void onRenderFailed() {
				//渲染失败回调，大模板单图
			}

		});
		// Called after the event listener is set, so the SDK holds the listener before the layout
		// is bound.
		umNativeAD.bindView(getContext(), nativeLayout, clickViews);

		//2. 不喜欢视图
		dislikeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The close callback and dislike report run only when a listener was given; the
				// cache notice and teardown run in every case.
				AdLog.e(TAG, "dislike  click");
				if (listener != null) {
					listener.onAdClose();
					AdReporter.reportDislike(getContext(), mAdConfigData, mFromId);
				}
				AdCacheManager.getInstance(getContext()).onDislike();
				// onDestroy removes this view from its parent, so it disappears from the feed at
				// once.
				onDestroy();
			}

		});
		return this;
	}

	@Override
	public void destoryViewAddScreenFailed() {
		// A failure to add the view to the screen gets the same teardown as onDestroy.
		onDestroy();
	}


	@Override
	public void onDestroy() {
		AdLog.e(TAG, "onDestroy");
		// Nulled after clearing its listener, so a repeated onDestroy skips this step.
		if (dislikeView != null) {
			dislikeView.setOnClickListener(null);
			dislikeView = null;
		}
		if (imageView != null) {
			imageView = null;
		}

		if (x != null) {
			x.destroy();
		}

		setOnClickListener(null);
		// Drops the inflated children, leaving an empty view behind.
		removeAllViews();

		// Detaching from any ViewGroup parent takes the view out of the list it was shown in.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
