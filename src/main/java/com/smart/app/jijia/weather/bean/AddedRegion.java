/*
 * Holds one user-added city with its names, region code, ordering fields and the latest weather
 * responses cached as JSON strings. MainActivity writes nowWeatherJson and weather15DaysJson from
 * server responses and parses them back to draw the home cards, so these strings must keep the
 * shape Gson produces for those types.
 */
package com.smart.app.jijia.weather.bean;

/**
 * 用户添加的城市, 一行一个; 缓存该城市最近的天气 JSON.
 * code is the region code (GB/T 2260) the area lookup writes and the weather server takes.
 */
public class AddedRegion {
    /**
     * Boxed, so it may be null; MainActivity records a null id as -1 when the region changes.
     */
    public Long id;
    public String province;
    public String city;
    public String county;
    public String displayName;
    public String code;
    /** 定位地址, 仅定位城市有 */
    public String address;
    /** 1 普通城市, 2 定位城市 */
    public Integer regionType = 1;
    public int sortOrder;
    public int position;
    public int weatherStatus;
    public String timeZone;
    /**
     * Null until a response has been cached, in which case the home screen shows no cards.
     */
    public String nowWeatherJson;
    public String weather15DaysJson;
    public String weather40DayJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityCode() {
        return code;
    }

    public String getCityName() {
        return displayName;
    }

    public Integer getRegionType() {
        return regionType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWeatherStatus() {
        return weatherStatus;
    }

    public void setWeatherStatus(int weatherStatus) {
        this.weatherStatus = weatherStatus;
    }

    public void setWeather40DayJson(String weather40DayJson) {
        this.weather40DayJson = weather40DayJson;
    }

    @Override
    public String toString() {
        return "AddedRegion{" + "id=" + id + ", province='" + province + '\'' + ", city='" + city + '\''
                + ", county='" + county + '\'' + ", displayName='" + displayName + '\'' + ", code='" + code + '\''
                + ", address='" + address + '\'' + ", regionType=" + regionType + ", sortOrder=" + sortOrder
                + ", position=" + position + ", weatherStatus=" + weatherStatus + '}';
    }
}
