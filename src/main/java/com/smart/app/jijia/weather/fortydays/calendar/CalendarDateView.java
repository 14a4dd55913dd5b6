/*
 * setData stores the days and the marked index, then requests a new layout and a redraw. onMeasure
 * derives the height from the week rows the days fill, after offsetting by the first day's
 * weekday. onDraw paints a weekday header and then each day in its slot. Both skip all work while
 * no days are set.
 */
package com.smart.app.jijia.weather.fortydays.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;

import java.util.List;

/**
 * The forecast days as a calendar: a row per week, Sunday first, each day with its date and its
 * low and high temperature; the chosen day is marked.
 */
public class CalendarDateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Weather40DayBean> days;
    private int indexDay;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Weather40DayBean> days, int indexDay) {
        this.days = days;
        this.indexDay = indexDay;
        requestLayout();
        invalidate();
    }

    /**
     * A negative weekday index is clamped to column 0, so the grid then starts on the first
     * column.
     */
    private int firstColumn() {
        return Math.max(0, WeatherDateUtil.getWeekIndex(days.get(0).getDate()));
    }

    private float rowHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is ceiling division by seven. A first day in column 3 with 40 days gives (3 + 40 +
        // 6) / 7 = 7 rows. The extra half row makes room for the weekday header.
        int rows = days == null || days.isEmpty() ? 0 : (firstColumn() + days.size() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * (rows + 0.5f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null || days.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cell = getWidth() / 7f;
        paint.setTextSize(12 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WeatherDateUtil.WEEK[i], cell * (i + 0.5f), 14 * density, paint);
        }
        for (int i = 0; i < days.size(); i++) {
            // The slot counts cells from the grid's top left. With firstColumn 3, day 0 sits in
            // column 3 of row 0, and day 4 wraps to column 0 of row 1.
            int slot = firstColumn() + i;
            float x = cell * (slot % 7 + 0.5f);
            float y = rowHeight() * (slot / 7) + 20 * density;
            Weather40DayBean day = days.get(i);
            // indexDay is a position in the list, not a day of the month. The highlight is drawn
            // before the texts so they stay on top.
            if (i == indexDay) {
                paint.setColor(Color.rgb(0xE3, 0xF2, 0xFD));
                canvas.drawRect(x - cell / 2, y, x + cell / 2, y + rowHeight(), paint);
            }
            paint.setColor(Color.rgb(0x21, 0x21, 0x21));
            // The day of the month comes from characters 6 and 7 of the date string and is parsed
            // so a leading zero is dropped; for example, "05" becomes 5.
            canvas.drawText(String.valueOf(Integer.parseInt(day.getDate().substring(6, 8))), x, y + 16 * density, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(day.getLowTemp() + "~" + day.getHighTemp() + "°", x, y + 34 * density, paint);
        }
    }
}
