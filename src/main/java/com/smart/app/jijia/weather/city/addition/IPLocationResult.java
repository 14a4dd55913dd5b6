/*
 * Receives an IP location lookup from JSON: province, city and county names with an area code,
 * each null when its key is absent.
 */
package com.smart.app.jijia.weather.city.addition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * IP 定位结果: 所在的省、市、区县及其地区码
 */
public class IPLocationResult {
    @Expose @SerializedName("province") public String province;
    @Expose @SerializedName("city") public String city;
    @Expose @SerializedName("county") public String county;
    @Expose @SerializedName("areaCode") public String areaCode;
}
