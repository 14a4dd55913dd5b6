// Stand-in for the maker's ad SDK: the data of a loaded native ad. The stand-in serves no ad, so
// nothing implements it.
package com.smart.system.advertisement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface AdBaseData {
    Bitmap getAdLog();

    String getAdLogoUrl();

    int getAdStyleType();

    int getDownloadStatus();

    JJComplianceInfo getComplianceInfo();

    String getBrandName();

    String getDesc();

    String getIconUrl();

    String getAdImageUrl();

    String getTitle();

    List<String> getMultiPicUrls();

    boolean isNeedDownloadApp();

    void registerViewForInteraction(Activity activity, View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener, JJAdNativeBaseViewBinder binder);

    void setmFeedViewOperateListener(AdBaseView.FeedViewOperateListener listener);

    interface AdInteractionListener {
        void onAdClick();

        void onADStatusChanged();
    }
}
