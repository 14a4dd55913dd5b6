package fortyday;

import com.smart.app.jijia.weather.bean.Weather40DayBean;

import java.util.List;

/**
 * One row of the 40-day screens: its type, and the days it shows (all 40, or one).
 */
public class FortyDayItem {
    private int itemType;
    private List<Weather40DayBean> weatherList;
    private Weather40DayBean weatherBean;
    private int indexDay;
    private String timeZone;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<Weather40DayBean> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<Weather40DayBean> weatherList) {
        this.weatherList = weatherList;
    }

    public Weather40DayBean getWeatherBean() {
        return weatherBean;
    }

    public void setWeatherBean(Weather40DayBean weatherBean) {
        this.weatherBean = weatherBean;
    }

    /** The day the calendar marks first, as an index into the list. */
    public int getIndexDay() {
        return indexDay;
    }

    public void setIndexDay(int indexDay) {
        this.indexDay = indexDay;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "FortyDayItem{itemType=" + itemType + ", days=" + (weatherList == null ? 0 : weatherList.size()) + '}';
    }
}
