/*
 * Holds one city's live weather as parsed from the server JSON: current conditions, today's day
 * and night forecast, air quality, warnings and life indices. Every value is kept as a String as
 * sent, so callers parse numbers themselves. The class and each nested type are Serializable
 * because LifeIndexActivity receives the whole object through getSerializableExtra, and a
 * non-serializable field type would make that fail. A key missing from the JSON leaves its field
 * null.
 */
package com.smart.app.jijia.weather.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 实况天气: 当前、今天、空气质量、预警、生活指数
 */
public class NowWeather implements Serializable {
    @Expose @SerializedName("current") private Current current;
    @Expose @SerializedName("today") private TodayWeather today;
    @Expose @SerializedName("aqi") private AQIInfo aqiInfo;
    /**
     * Null when the key is absent and empty when the server sends an empty array, so callers check
     * both.
     */
    @Expose @SerializedName("alarmList") private List<AlarmList> alarmList;
    @Expose @SerializedName("lifeIndex") private LifeCondition lifeIndex;

    public Current getCurrent() {
        return current;
    }

    public TodayWeather getToday() {
        return today;
    }

    public AQIInfo getAqiInfo() {
        return aqiInfo;
    }

    public List<AlarmList> getAlarmList() {
        return alarmList;
    }

    public LifeCondition getLifeIndex() {
        return lifeIndex;
    }

    /**
     * Conditions at the time of the response; a JSON number such as a temperature is read into
     * these String fields as its text.
     */
    public static class Current implements Serializable {
        @Expose @SerializedName("temperature") private String temperature;
        @Expose @SerializedName("weather") private String weather;
        @Expose @SerializedName("weatherCode") private String weatherCode;
        @Expose @SerializedName("heatIndex") private String heatIndex;
        @Expose @SerializedName("windDirection") private String windDirection;
        @Expose @SerializedName("windPower") private String windPower;
        @Expose @SerializedName("humidity") private String humidity;

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getHeatIndex() {
            return heatIndex;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        public String getHumidity() {
            return humidity;
        }
    }

    /**
     * Today's forecast split into day and night temperature, text and code, plus sunup, sunset and
     * rainProb as sent.
     */
    public static class TodayWeather implements Serializable {
        @Expose @SerializedName("dayTemperature") private String dayTemperature;
        @Expose @SerializedName("dayWeather") private String dayWeather;
        @Expose @SerializedName("dayWeatherCode") private String dayWeatherCode;
        @Expose @SerializedName("nightTemperature") private String nightTemperature;
        @Expose @SerializedName("nightWeather") private String nightWeather;
        @Expose @SerializedName("nightWeatherCode") private String nightWeatherCode;
        @Expose @SerializedName("sunup") private String sunup;
        @Expose @SerializedName("sunset") private String sunset;
        @Expose @SerializedName("rainProb") private String rainProb;

        public String getDayTemperature() {
            return dayTemperature;
        }

        public String getDayWeather() {
            return dayWeather;
        }

        public String getDayWeatherCode() {
            return dayWeatherCode;
        }

        public String getNightTemperature() {
            return nightTemperature;
        }

        public String getNightWeather() {
            return nightWeather;
        }

        public String getNightWeatherCode() {
            return nightWeatherCode;
        }

        public String getSunup() {
            return sunup;
        }

        public String getSunset() {
            return sunset;
        }

        public String getRainProb() {
            return rainProb;
        }
    }

    /**
     * Air quality: the index, its quality text, pollutant readings and three description strings
     * kept under the names the server uses.
     */
    public static class AQIInfo implements Serializable {
        @Expose @SerializedName("aqi") private String aqi;
        @Expose @SerializedName("quality") private String quality;
        @Expose @SerializedName("pm2p5") private String pm2p5;
        @Expose @SerializedName("pm10") private String pm10;
        @Expose @SerializedName("so2") private String so2;
        @Expose @SerializedName("jkDesc") private String jkDesc;
        @Expose @SerializedName("csDesc") private String csDesc;
        @Expose @SerializedName("kcDesc") private String kcDesc;

        public String getAqi() {
            return aqi;
        }

        public String getQuality() {
            return quality;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public String getPm10() {
            return pm10;
        }

        public String getSo2() {
            return so2;
        }

        public String getJkDesc() {
            return jkDesc;
        }

        public String getCsDesc() {
            return csDesc;
        }

        public String getKcDesc() {
            return kcDesc;
        }
    }

    /**
     * One warning with its signal type, level and issued text; the list holds them in the order
     * the JSON gives.
     */
    public static class AlarmList implements Serializable {
        @Expose @SerializedName("signalType") private String signalType;
        @Expose @SerializedName("signalLevel") private String signalLevel;
        @Expose @SerializedName("issueContent") private String issueContent;

        public String getSignalType() {
            return signalType;
        }

        public String getSignalLevel() {
            return signalLevel;
        }

        public String getIssueContent() {
            return issueContent;
        }
    }
}
