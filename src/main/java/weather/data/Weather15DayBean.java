/*
 * One day's entry in the 15-day forecast list, filled by Gson and read through getters. There are
 * no setters, so in this code the private fields get their values only from deserialisation. Every
 * value arrives as a string, including temperature, humidity and rain probability, so callers
 * parse numbers themselves. Any getter returns null when its key was absent. Day and night halves
 * each carry weather text, a weather code, temperature, wind direction and wind power, followed by
 * whole-day extras and a nested life-index object.
 */
package weather.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.weather.bean.LifeCondition;

/**
 * 15天数据
 */
public class Weather15DayBean {
    /**
     * Kept as the server's string with no parsing or format check; toString labels it currentDate.
     */
    @Expose @SerializedName("date") private String date;
    /**
     * 天气现象, 晴，雪，雷阵雨
     */
    @Expose @SerializedName("dayWeather") private String dayWeather;
    /**
     * A string rather than a number, so comparisons must be textual or parsed by the caller; a
     * missing key leaves it null, not a default code.
     */
    @Expose @SerializedName("dayWeatherCode") private String dayWeatherCode;
    /**
     * 温度℃
     */
    @Expose @SerializedName("dayTemperature") private String dayTemperature;
    /**
     * 风向
     */
    @Expose @SerializedName("dayWindDirection") private String dayWindDirection;
    /**
     * 风力
     */
    @Expose @SerializedName("dayWindPower") private String dayWindPower;
    /**
     * 天气现象, 晴，雪，雷阵雨
     */
    @Expose @SerializedName("nightWeather") private String nightWeather;
    /**
     * Independent of dayWeatherCode; the two halves are filled from separate keys and may differ
     * or be null separately.
     */
    @Expose @SerializedName("nightWeatherCode") private String nightWeatherCode;
    /**
     * 温度℃
     */
    @Expose @SerializedName("nightTemperature") private String nightTemperature;
    /**
     * 风向
     */
    @Expose @SerializedName("nightWindDirection") private String nightWindDirection;
    /**
     * 风力
     */
    @Expose @SerializedName("nightWindPower") private String nightWindPower;

    /**
     * 空气质量
     */
    @Expose @SerializedName("airPass") private String airPass;

    /**
     * 降水概率
     */
    @Expose @SerializedName("rainProb") private String rainProb;

    /**
     * 紫外线级别
     */
    @Expose @SerializedName("ultraviolet") private String ultraviolet;

    /**
     * 相对湿度(%)
     */
    @Expose @SerializedName("humidity") private String humidity;
    /**
     * 日出时间
     */
    @Expose @SerializedName("sunup") private String sunup;

    /**
     * 日落时间
     */
    @Expose @SerializedName("sunset") private String sunset;

    @Expose @SerializedName("lifeIndex") private LifeCondition lifeIndex;

    /**
     * Getters hand back the stored reference with no defaulting, so each may return null.
     */
    public String getAirPass() {
        return airPass;
    }

    public String getDate() {
        return date;
    }

    public String getDayTemperature() {
        return dayTemperature;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public LifeCondition getLifeIndex() {
        return lifeIndex;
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

    public String getNightWindDirection() {
        return nightWindDirection;
    }

    public String getNightWindPower() {
        return nightWindPower;
    }

    /**
     * Returned as the raw server text, with no % stripping or range check applied here.
     */
    public String getRainProb() {
        return rainProb;
    }

    public String getSunset() {
        return sunset;
    }

    public String getSunup() {
        return sunup;
    }

    public String getUltraviolet() {
        return ultraviolet;
    }

    /**
     * Lists every field for logging; lifeIndex contributes through its own toString.
     */
    @Override
    public String toString() {
        return "Weather15DayBean{" + "currentDate='" + date + '\'' + ", dayWeather='" + dayWeather + '\'' + ", dayWeatherCode='" + dayWeatherCode
                + '\'' + ", dayTemperature='" + dayTemperature + '\'' + ", dayWindDirection='" + dayWindDirection + '\'' + ", dayWindPower='" + dayWindPower
                + '\'' + ", nightWeather='" + nightWeather + '\'' + ", nightWeatherCode='" + nightWeatherCode + '\'' + ", nightTemperature='"
                + nightTemperature + '\'' + ", nightWindDirection='" + nightWindDirection + '\'' + ", nightWindPower='" + nightWindPower + '\''
                + ", airPass='" + airPass + '\'' + ", rainProb='" + rainProb + '\'' + ", ultraviolet='" + ultraviolet + '\'' + ", humidity='" + humidity
                + '\'' + ", sunup='" + sunup + '\'' + ", sunset='" + sunset + '\'' + ", lifeIndex=" + lifeIndex + '}';
    }
}
