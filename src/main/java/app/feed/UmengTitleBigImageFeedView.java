/*
 * A feed ad view that inflates a title-over-big-image layout, fills it from one UMNativeAD, and
 * lets the SDK handle clicks on the bound native layout. The four-argument constructor inflates
 * the layout and finds its children; the config constructor chains to it and then sets
 * mAdConfigData, mFromId and the title color. render keeps the ad in x, loads the image through
 * Glide, binds the layout and wires the dislike button, which tells the feed listener and any
 * feed-view operate listener to remove this view before destroying it. onDestroy releases the ad
 * and detaches the view from its parent.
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

public class UmengTitleBigImageFeedView extends AdBaseView<UMNativeAD> {

	private static final String TAG = UmengTitleBigImageFeedView.class.getSimpleName();

	/**
	 * The SDK container passed to bindView and the only view registered for clicks.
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

	public UmengTitleBigImageFeedView(Context context, AdConfigData adConstant, String fromId, boolean darkMode) {
		// Chaining to the inflating constructor first means titleView exists when its color is set
		// below.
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

	public UmengTitleBigImageFeedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UmengTitleBigImageFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public UmengTitleBigImageFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// attachToRoot is true, so the layout's children are added to this view and the lookups
		// below find them.
		LayoutInflater.from(context).inflate(R.layout.smart_umad_card_item_title_bigimage, this, true);

		nativeLayout = findViewById(R.id.card_item_title_bigImage_background_layout);
		titleView = findViewById(R.id.cards_item_title_bigImage_Title);
		sourceIconView = findViewById(R.id.cards_item_bottom_source);
		imageView = findViewById(R.id.cards_item_title_bigImage_Image);
		dislikeView = findViewById(R.id.iv_listitem_dislike);
	}


	/**
	 * 取屏幕宽、高中较小的值
	 */
	private int getMinWidth(Context context) {
		// The smaller side does not change with rotation, e.g. 1080 by 2340 gives 1080 in both
		// orientations.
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
	public UmengTitleBigImageFeedView render(UMNativeAD umNativeAD, JJAdManager.FeedAdListener listener) {
		x = umNativeAD;
		//标题区域
		AdLog.e(TAG, "renderFeedView" + umNativeAD.getContent());
		// Content wins over title; if both are empty the title keeps its previous text.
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
		// Each loaded image gets a rounded-corner transform through these Glide options.
		RoundedCornerTransform transform = new RoundedCornerTransform(getContext(), 3);
		options.transform(transform);


		int largeImageWidth = getMinWidth(getContext());
		long largeIamgeHeight = Math.round((largeImageWidth - DensityUtils.dp2px(getContext(), 10)) * 0.56);

		// Without an image URL no load runs and imageView is left as it was.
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
		// Called after the event listener is set, so the SDK has the listener when the layout is
		// bound.
		umNativeAD.bindView(getContext(), nativeLayout, clickViews);

		//2. 不喜欢视图
		dislikeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AdLog.e(TAG, "dislike  click");
				if (listener != null) {
					// The feed listener is asked to remove this view, and only in that case is the
					// dislike reported.
					listener.removeView(UmengTitleBigImageFeedView.this);
					AdReporter.reportDislike(getContext(), mAdConfigData, mFromId);
				}
				// The operate listener is told separately, so a view shown without a feed listener
				// can still be removed by its host.
				if (getFeedViewOperateListener() != null) {
					getFeedViewOperateListener().onRemoveView();
				}
				// The cache is told of the dislike and the view torn down whatever listeners
				// exist.
				AdCacheManager.getInstance(getContext()).onDislike();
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
		// Nulled after its listener is cleared, so a repeated onDestroy skips this step.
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
		// Drops the inflated children, leaving an empty view.
		removeAllViews();

		// Detaching from any ViewGroup parent takes the view out of the list it was shown in.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
