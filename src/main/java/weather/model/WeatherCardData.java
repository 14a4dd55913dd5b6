package weather.model;

import weather.data.AdPlace;
import weather.data.Weather15DayBean;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;

import java.util.List;

/**
 * Mutable holder for one weather card. Region, city, current weather and forecasts stay null until
 * set, so readers must null-check them. displayMode starts at 1, position at 0 and title empty.
 * The forecast setter stores the caller's own list.
 */
public class WeatherCardData {
    private AddedRegion region;
    private AdPlace cityInfo;
    private NowWeather nowWeather;
    private List<Weather15DayBean> forecasts;
    private int displayMode = 1;
    private int position = 0;
    private String title = "";

    public AdPlace getCityInfo() {
        return cityInfo;
    }

    public AddedRegion getRegion() {
        return region;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public List<Weather15DayBean> getForecasts() {
        return forecasts;
    }

    public void setCityInfo(AdPlace cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setRegion(AddedRegion region) {
        this.region = region;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setNowWeather(NowWeather nowWeather) {
        this.nowWeather = nowWeather;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setForecasts(List<Weather15DayBean> forecasts) {
        this.forecasts = forecasts;
    }
}
