package module;

import com.smart.app.jijia.weather.bean.NowWeather;

import java.util.List;

import weather.data.Weather15DayBean;

/**
 * One row of the home list: the view type picks the card, which shows the city's current and
 * 15-day weather.
 */
public class WeatherData {
    private final int viewType;
    private final NowWeather nowWeather;
    private final List<Weather15DayBean> dailyForecasts;
    private final long updateTime;

    public WeatherData(int viewType, NowWeather nowWeather, List<Weather15DayBean> dailyForecasts, long updateTime) {
        this.viewType = viewType;
        this.nowWeather = nowWeather;
        this.dailyForecasts = dailyForecasts;
        this.updateTime = updateTime;
    }

    public int getViewType() {
        return viewType;
    }

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    public List<Weather15DayBean> getDailyForecasts() {
        return dailyForecasts;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
