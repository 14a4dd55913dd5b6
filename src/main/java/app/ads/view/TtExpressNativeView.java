/*
 * A view that inflates the native express layout into itself and holds that layout's inner frame
 * as the container for ad content. Destroying it sets the destroyed flag, clears its click
 * listener and children, and removes it from its parent.
 */
package app.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;

import log.AdLog;

public class TtExpressNativeView extends AdBaseView {
    private static final String TAG = TtExpressNativeView.class.getSimpleName();
    private ViewGroup adContainer;
    /**
     * Visible to the package. Of these flags, only destroyed is written inside this class.
     */
    boolean hasLoaded = false;
    boolean hasShown = false;
    boolean destroyed = false;
    private boolean autoRefresh = true;

    public TtExpressNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public TtExpressNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TtExpressNativeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with attachToRoot true returns this view, so the id is found among the freshly
        // inflated children. A view with that id that is not a FrameLayout would make the cast
        // throw.
        adContainer = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.tt_express_native_ad_view, this, true)
                .findViewById(R.id.iv_listitem_express);
    }

    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy");
        this.destroyed = true;
        this.setOnClickListener(null);
        this.removeAllViews();
        // Removal from the parent happens only when the parent is a ViewGroup, so a view that was
        // never attached is left unchanged.
        if (this.getParent() instanceof ViewGroup) {
            ((ViewGroup) (this.getParent())).removeView(this);
        }
    }

}
