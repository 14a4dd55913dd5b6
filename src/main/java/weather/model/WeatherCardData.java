package weather.model;

import weather.data.AdPlace;
import weather.data.Weather15DayBean;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;

import java.util.List;

/**
 * Mutable holder for one weather card. Region, ad place, current weather and forecasts stay null
 * until set, so readers must null-check them. displayMode starts at 1, playState at 0 (0 initial,
 * 1 playing, 2 played before) and the text to speak empty.
 * The forecast setter stores the caller's own list.
 */
public class WeatherCardData {
    private AddedRegion region;
    private AdPlace adPlace;
    private NowWeather nowWeather;
    private List<Weather15DayBean> forecasts;
    private int displayMode = 1;
    private int playState = 0;
    private String speechText = "";

    public AdPlace getAdPlace() {
        return adPlace;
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

    public String getSpeechText() {
        return speechText;
    }

    public int getPlayState() {
        return playState;
    }

    public List<Weather15DayBean> getForecasts() {
        return forecasts;
    }

    public void setAdPlace(AdPlace adPlace) {
        this.adPlace = adPlace;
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

    public void setSpeechText(String speechText) {
        this.speechText = speechText;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setForecasts(List<Weather15DayBean> forecasts) {
        this.forecasts = forecasts;
    }
}
