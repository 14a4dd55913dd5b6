// Stand-in for the maker's ad SDK: the view of a loaded ad. The stand-in serves no ad, so none is made.
package com.smart.system.advertisement;

import android.content.Context;
import android.widget.FrameLayout;

public class AdBaseView extends FrameLayout {
    private FeedViewOperateListener feedViewOperateListener;

    public AdBaseView(Context context) {
        super(context);
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        feedViewOperateListener = listener;
    }

    public void onDestroy() {
    }

    public interface FeedViewOperateListener {
        void onRemoveView();
    }
}
