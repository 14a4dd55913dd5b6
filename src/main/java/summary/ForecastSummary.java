/*
 * Builds four summary lines from a list of daily forecasts in one pass in the constructor, then
 * serves them and a joined text to read aloud. The list must hold at least one day, since the
 * first day seeds both the warmest and coldest picks.
 */
package summary;

import com.smart.app.jijia.weather.utils.WeatherDateUtil;

import java.util.List;

import weather.data.Weather15DayBean;

/**
 * The 15-day forecast in four lines (the temperature range, the warmest day, the coldest day, the
 * rainy days) and as one text to read aloud.
 */
public class ForecastSummary {
    private final String firstLine;
    private final String secondLine;
    private final String thirdLine;
    private final String fourthLine;

    public ForecastSummary(List<Weather15DayBean> days) {
        Weather15DayBean warmest = days.get(0), coldest = days.get(0);
        int rainy = 0;
        for (Weather15DayBean day : days) {
            // The strict comparison keeps the earliest day on ties. For day highs 30, 32, 32, the
            // second day is the warmest.
            if (temp(day.getDayTemperature()) > temp(warmest.getDayTemperature())) {
                warmest = day;
            }
            // The coldest day is chosen by night temperature, while the warmest day is chosen by
            // day temperature.
            if (temp(day.getNightTemperature()) < temp(coldest.getNightTemperature())) {
                coldest = day;
            }
            // Counts days whose daytime description contains the rain or snow character; a null
            // description is not counted.
            if (day.getDayWeather() != null && (day.getDayWeather().contains("雨") || day.getDayWeather().contains("雪"))) {
                rainy++;
            }
        }
        // Example: 15 days with a lowest night of 3 and a highest day of 21 give "未来15天气温3°到21°".
        firstLine = "未来" + days.size() + "天气温" + coldest.getNightTemperature() + "°到" + warmest.getDayTemperature() + "°";
        secondLine = "最热" + WeatherDateUtil.formatMonthDay(warmest.getDate()) + "，最高" + warmest.getDayTemperature() + "°";
        thirdLine = "最冷" + WeatherDateUtil.formatMonthDay(coldest.getDate()) + "，最低" + coldest.getNightTemperature() + "°";
        fourthLine = rainy == 0 ? "无雨雪天气" : "有" + rainy + "天雨雪";
    }

    /**
     * Temperatures arrive as text; anything that is not a plain integer throws
     * NumberFormatException and aborts construction.
     */
    private static int temp(String value) {
        return Integer.parseInt(value);
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getThirdLine() {
        return thirdLine;
    }

    public String getFourthLine() {
        return fourthLine;
    }

    public String getBroadcastText() {
        // Joins the four lines with Chinese commas and ends with a Chinese full stop.
        return firstLine + "，" + secondLine + "，" + thirdLine + "，" + fourthLine + "。";
    }
}
