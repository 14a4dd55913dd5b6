/*
 * Extends the chart library's bar renderer so that, after the normal bars are drawn, each day in
 * the list gets a bitmap at the foot of its column. A day counts as wet when its day or night
 * weather code is rain or snow by RainSnowUtil. The list index serves as the x value, so the i-th
 * day is drawn under the bar at x = i.
 */
package chartrender;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.utils.RainSnowUtil;

import java.util.List;

/**
 * Draws the day columns, then a mark at the foot of each: the rain mark on a day with rain or
 * snow, the plain mark on a dry one.
 */
public class RainBarRenderer extends BarChartRenderer {
    private final Bitmap noRain;
    private final Bitmap rain;
    private final List<Weather40DayBean> days;

    public RainBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                           Bitmap noRain, Bitmap rain, List<Weather40DayBean> days) {
        super(chart, animator, viewPortHandler);
        this.noRain = noRain;
        this.rain = rain;
        this.days = days;
    }

    @Override
    public void drawData(Canvas c) {
        super.drawData(c);
        for (int i = 0; i < days.size(); i++) {
            Weather40DayBean day = days.get(i);
            boolean wet = RainSnowUtil.isRain(day.getDayWeatherCode()) || RainSnowUtil.isRain(day.getNightWeatherCode())
                    || RainSnowUtil.isSnow(day.getDayWeatherCode()) || RainSnowUtil.isSnow(day.getNightWeatherCode());
            Bitmap mark = wet ? rain : noRain;
            // The mark is centred on the bar's x pixel, with its bottom edge on the pixel for y =
            // 0, so it sits just above the baseline; e.g. a 40-px-wide mark at x pixel 200 starts
            // at 180.
            c.drawBitmap(mark, mChart.toPixelX(i) - mark.getWidth() / 2f, mChart.toPixelY(0) - mark.getHeight(), paint);
        }
    }
}
