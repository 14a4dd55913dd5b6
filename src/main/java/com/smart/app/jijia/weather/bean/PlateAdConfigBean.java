/*
 * Maps the feed-ad config JSON into per-page lists of plate id and ad id pairs, read from the keys
 * "voice" and "weather40Days". A list is null when its key is missing, so callers check before
 * looping.
 */
package com.smart.app.jijia.weather.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 信息流广告配置: 每个页面的广告位 (plateId) 与广告 id
 */
public class PlateAdConfigBean {
    @Expose @SerializedName("voice") private List<PlateAdCofig> voicePlateAdList;
    @Expose @SerializedName("weather40Days") private List<PlateAdCofig> weather40DaysPlateAdCofigList;

    public List<PlateAdCofig> getVoicePlateAdList() {
        return voicePlateAdList;
    }

    public List<PlateAdCofig> getWeather40DaysPlateAdCofigList() {
        return weather40DaysPlateAdCofigList;
    }

    public static class PlateAdCofig {
        @Expose @SerializedName("plateId") private String plateId;
        @Expose @SerializedName("adId") private String adId;

        public String getPlateId() {
            return plateId;
        }

        public String getAdId() {
            return adId;
        }
    }
}
