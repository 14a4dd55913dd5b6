package com.smart.app.jijia.weather.ad.nativeAd;

/**
 * 广告View样式
 */
public interface AdViewSpec {
}
