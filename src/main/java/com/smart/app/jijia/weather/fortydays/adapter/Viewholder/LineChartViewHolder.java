/*
 * Draws the forty-day high and low temperatures as two smoothed lines in an MPAndroidChart
 * LineChart and counts sharp day-to-day swings in the high temperature. The constructor configures
 * the chart once and registers this holder as its value-selected listener. Each bind replaces
 * weatherList, rebuilds both data sets, recounts rises and declines, resets the selected-day label
 * to the first day and wires the more button. The x-axis formatter, onValueSelected and the click
 * handler all read weatherList, so they always see the list from the latest bind.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.databinding.HolderLinechartItemBinding;
import com.smart.app.jijia.weather.fortydays.activity.FortydaysInDecreaseTemDateActivity;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fortyday.FortyDayItem;

/**
 * 气温曲线Item
 */
public class LineChartViewHolder extends BaseViewHolder<FortyDayItem> implements OnChartGestureListener,
        OnChartValueSelectedListener {

    private final LineChart chart;
    /**
     * Index 0 colours the high-temperature line and index 1 the low-temperature line, matching the
     * pass number in onBindViewHolder.
     */
    private final int[] lineColors = new int[]{
            ColorTemplate.rgb("#fc8e43"),
            ColorTemplate.rgb("#2aa6fc")
    };

    /**
     * These two fields count adjacent day pairs whose high temperature rises or falls by at least
     * 3 degrees. Both are recomputed on every bind.
     */
    private int riseCount = 0;
    private int decreaseCount = 0;
    /**
     * This field is set on bind and read later by the axis formatter, onValueSelected and the
     * more-button click. It is null until the first bind.
     */
    private List<Weather40DayBean> weatherList;
    final HolderLinechartItemBinding binding;

    public LineChartViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);
        binding = HolderLinechartItemBinding.bind(itemView);
        chart = binding.lineChart;
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        // Forces exactly six evenly spaced x labels. Their positions can be fractional and are
        // truncated to list indexes by the formatter.
        chart.getXAxis().setLabelCount(6, true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextSize(12f);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DebugLogUtil.debug("LineChartViewHolder", "getFormattedValue+" + value);
                // Each Entry's x is its day index, so truncating the value picks that day's bean.
                // The date string must be at least eight characters long.
                String date = weatherList.get((int) value).getDate();
                // Takes characters 4–5 and 6–7 and joins them with a slash, which turns a yyyyMMdd
                // string into MM/dd.
                return date.substring(4, 6) + "/" + date.substring(6, 8);
            }
        });
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setTextSize(12f);
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the fraction, so 23.7 is labelled "23°".
                return (int) value + "°";
            }
        });
        chart.setAutoScaleMinMaxEnabled(true);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false); //是否可以缩放 x和y轴
        chart.setHighlightPerDragEnabled(true); //是否高亮显示可以拖拽表。
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.getLegend().setEnabled(false);
    }


    @Override
    public void onBindViewHolder(FortyDayItem item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.debug("LineChartViewHolder", "onBindViewHolder" + getItem().getItemType());
        chart.resetTracking();

        // The item must supply a non-null list, because size() is called on it below.
        weatherList = item.getWeatherList();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Pass 0 builds the high-temperature line and pass 1 the low-temperature line. The
        // counting and view updates inside the loop run on both passes and give the same result
        // each time.
        for (int i = 0; i < 2; i++) {
            List<Entry> valueEntry = new ArrayList<>();
            if (weatherList.size() > 0) {
                for (int j = 0; j < weatherList.size(); j++) {
                    Weather40DayBean bean = weatherList.get(j);
                    if (i == 0) {
                        // x is the day index j, which the axis formatter and onValueSelected map
                        // back to a list index. parseInt throws NumberFormatException if a
                        // temperature is not a plain integer string.
                        Entry entry = new Entry(j, Integer.parseInt(bean.getHighTemp())); //高温
                        valueEntry.add(entry);
                    } else {
                        Entry entry = new Entry(j, Integer.parseInt(bean.getLowTemp())); //低温
                        valueEntry.add(entry);
                    }
                }
            }
            LineDataSet lineDataSet = new LineDataSet(valueEntry, "");
            lineDataSet.setLineWidth(2.5f);
            // With circles off and cubic Bézier mode, only a smooth curve is drawn. With the
            // horizontal indicator off, a highlight shows only the vertical line.
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setHighLightColor(getContext().getResources().getColor(R.color.forty_primary_color));
            lineDataSet.setHighlightLineWidth(1f);
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            int color = lineColors[i];
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setDrawValues(false);
            dataSets.add(lineDataSet);

            // Resetting the counts before each scan keeps a rebind from adding onto the previous
            // list's totals.
            riseCount = 0;
            decreaseCount = 0;
            if (weatherList.size() > 0) {
                for (int k = 0; k < weatherList.size(); k++) {
                    Weather40DayBean bean = weatherList.get(k);
                    Weather40DayBean nextBean = null;
                    // The last day has no successor, so N days give N-1 comparisons.
                    if (k < weatherList.size() - 1) {
                        nextBean = weatherList.get(k + 1);
                    }
                    if (nextBean != null) {
                        // For highs 20, 23, 19 the first pair has riseGap 3, which is counted
                        // because the test is >= 3. The second pair has decreaseGap 4, so both
                        // counts end at 1. A change of exactly 2 counts as neither.
                        int riseGap = Integer.parseInt(nextBean.getHighTemp()) - Integer.parseInt(bean.getHighTemp()); //高温的升高差
                        if (riseGap >= 3) riseCount++;

                        int decreaseGap = Integer.parseInt(bean.getHighTemp()) - Integer.parseInt(nextBean.getHighTemp());
                        if (decreaseGap >= 3) {
                            decreaseCount++;
                        }
                    }
                }

                // The label goes back to the first day on every bind, which drops any earlier
                // selection.
                Weather40DayBean bean = weatherList.get(0);
                String dayLabel = WeatherDateUtil.formatDayLabel(bean.getDate());
                binding.tvSelectedDay.setText(dayLabel + " " + bean.getWeatherText() + " " + bean.getLowTemp() + "~" + bean.getHighTemp() + "°"); //默认情况显示第一天的
            }
            binding.tvRiseCount.setText(riseCount + "");
            binding.tvDeclineCount.setText(decreaseCount + "");
            // Each count and its label hide when that count is zero. The summary row and more
            // button hide only when both counts are zero.
            binding.tvRiseCount.setVisibility(riseCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvRiseLabel.setVisibility(riseCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvDeclineCount.setVisibility(decreaseCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvDeclineLabel.setVisibility(decreaseCount == 0 ? View.GONE : View.VISIBLE);
            binding.layoutSummary.setVisibility(decreaseCount == 0 && riseCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvMore.setVisibility(decreaseCount == 0 && riseCount == 0 ? View.GONE : View.VISIBLE);

            // The listener reads the weatherList field when clicked, so it uses the list from the
            // latest bind, not the one current when it was set.
            binding.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLogUtil.debug("LineChartViewHolder", "onClickMoreButton");
                    //执行跳转逻辑
                    Intent intent = new Intent(getContext(), FortydaysInDecreaseTemDateActivity.class);
                    // The cast throws ClassCastException on click unless the list's runtime class
                    // implements Serializable.
                    intent.putExtra("fortyInDecreaseTempData", (Serializable) weatherList);
                    getContext().startActivity(intent);
                }
            });
        }
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.invalidate();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        DebugLogUtil.debug("LineChartViewHolder", "onValueSelected.." + e + ".." + h);
        if (weatherList.size() > 0) {
            // e.getX() is the index j set when the entries were built, so the bean matches the
            // touched point.
            Weather40DayBean bean = weatherList.get((int) e.getX());
            String dayLabel = WeatherDateUtil.formatDayLabel(bean.getDate());
            binding.tvSelectedDay.setText(dayLabel + " " + bean.getWeatherText() + " " + bean.getLowTemp() + "~" + bean.getHighTemp() + "°");
        }
    }

    @Override
    public void onNothingSelected() {
        DebugLogUtil.debug("LineChartViewHolder", "onNothingSelected..");
    }

    /**
     * The gesture callbacks stay empty because the constructor registers only the value-selected
     * listener, not a gesture listener.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // This runs on every attach, so scrolling the chart back into view reports it again.
        notifyItemExposure();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug("LineChartViewHolder", "onViewDetachedFromWindow");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug("LineChartViewHolder", "onViewRecycled");
    }
}
