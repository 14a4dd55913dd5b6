/*
 * Receives the news item requested when no ad came back. A non-null item is bound into the
 * holder's view and reported as loaded, while null reports failure for the same holder.
 */
package com.smart.app.jijia.weather.ad;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.entity.IBaseNews;

class NativeNewsCallback extends FnRunnable<IBaseNews> {
    final NativeAdCallback callback;

    NativeNewsCallback(NativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(IBaseNews news) {
        DebugLogUtil.debugFormat("NativeAdWrapper", "信息流内容 %s", news);
        if (news != null) {
            callback.holder.bindNews(news);
            callback.listener.onAdLoaded(callback.holder);
        } else {
            callback.listener.onAdFailed(callback.holder);
        }
    }

}
