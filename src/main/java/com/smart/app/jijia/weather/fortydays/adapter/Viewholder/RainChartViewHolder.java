/*
 * Shows the forty days as a row of equal full-height bars in an MPAndroidChart BarChart and counts
 * how many days have rain or snow. A RainBarRenderer draws the bars and is given a no-rain bitmap,
 * a rain bitmap and the day list. The constructor configures the chart once and registers this
 * holder for value selection. Each bind with a non-empty list installs a new renderer and new bar
 * data. The x-axis formatter, onValueSelected and the more-button click all share weatherList, and
 * valueSelected ties the user's chosen day to the list it was chosen on.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.databinding.HolderRainchartItemBinding;
import com.smart.app.jijia.weather.fortydays.activity.FortydaysRainSnowDateActivity;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.utils.RainSnowUtil;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import chartrender.RainBarRenderer;
import fortyday.FortyDayItem;

/**
 * 降雨降雪Item
 */
public class RainChartViewHolder extends BaseViewHolder<FortyDayItem> implements OnChartGestureListener,
        OnChartValueSelectedListener {

    private final BarChart chart;
    /**
     * These count days, not occurrences. A day counts once toward rain if its day or night code is
     * rain, and likewise for snow, so one day can add to both counts.
     */
    private int rainDayCount = 0;
    private int snowDayCount = 0;
    private List<Weather40DayBean> weatherList;
    /**
     * Set by onValueSelected. Once true, later binds of the same list keep the user's chosen day
     * in the label instead of resetting it to the first day; a new list resets it.
     */
    boolean valueSelected = false;
    final HolderRainchartItemBinding binding;

    public RainChartViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);
        binding = HolderRainchartItemBinding.bind(itemView);
        chart = binding.barChart;
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        // Forces six evenly spaced x labels. Their positions are truncated to day indexes, and
        // each date must be at least eight characters long.
        chart.getXAxis().setLabelCount(6, true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DebugLogUtil.debug("RainChartViewHolder", "getFormattedValue+" + value);
                String date = weatherList.get((int) value).getDate();
                // Joins characters 4–5 and 6–7 with a slash, which turns a yyyyMMdd string into
                // MM/dd.
                return date.substring(4, 6) + "/" + date.substring(6, 8);
            }
        });

        chart.getXAxis().setTextSize(12f);
        // The axis top is fixed at 80, the same value every bar receives below, so each bar
        // reaches the top of the axis.
        chart.getAxisLeft().setAxisMaximum(80f);
        chart.getAxisRight().setEnabled(false);
        // The left axis is disabled, so the formatter set below produces no visible labels.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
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
        DebugLogUtil.debug("RainChartViewHolder", "onBindViewHolder" + getItem().getItemType());
        chart.resetTracking();

        // Lists are compared by reference, so an equal list in a new instance still counts as new
        // and clears the selection.
        if (weatherList != item.getWeatherList()) {
            valueSelected = false;
        }
        weatherList = item.getWeatherList();
        if (weatherList != null && weatherList.size() > 0) {
            // Both bitmaps are decoded and a new renderer is built on every bind that has data.
            Bitmap noRainBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_norain);
            Bitmap rainBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.line_rain);
            chart.setRenderer(new RainBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler(), noRainBitmap, rainBitmap, weatherList));

            rainDayCount = 0;
            snowDayCount = 0;
            if (weatherList.size() > 0) {
                for (int j = 0; j < weatherList.size(); j++) {
                    Weather40DayBean bean = weatherList.get(j);
                    // A day with a rainy day code and a snowy night code adds one to each count. A
                    // day that matches neither adds nothing.
                    if (RainSnowUtil.isRain(bean.getDayWeatherCode()) || RainSnowUtil.isRain(bean.getNightWeatherCode())) {
                        rainDayCount++;
                    }
                    if (RainSnowUtil.isSnow(bean.getDayWeatherCode()) || RainSnowUtil.isSnow(bean.getNightWeatherCode())) {
                        snowDayCount++;
                    }
                }

                Weather40DayBean bean = weatherList.get(0);
                String dayLabel = WeatherDateUtil.formatDayLabel(bean.getDate());

                if (!valueSelected) {
                    binding.tvSelectedDay.setText(dayLabel + " " + bean.getWeatherText() + " " + bean.getLowTemp() + "~" + bean.getHighTemp() + "°"); //默认情况显示第一天的
                }
            }
            binding.tvRainCount.setText(rainDayCount + "");
            binding.tvSnowCount.setText(snowDayCount + "");
            binding.tvRainCount.setVisibility(rainDayCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvRainLabel.setVisibility(rainDayCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvSnowCount.setVisibility(snowDayCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvSnowLabel.setVisibility(snowDayCount == 0 ? View.GONE : View.VISIBLE);
            // Each count and its label hide when that count is zero. The summary row and more
            // button hide only when both counts are zero.
            binding.layoutSummary.setVisibility(snowDayCount == 0 && rainDayCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvMore.setVisibility(snowDayCount == 0 && rainDayCount == 0 ? View.GONE : View.VISIBLE);
            binding.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLogUtil.debug("RainChartViewHolder", "onClickMoreButton");
                    //执行跳转逻辑
                    Intent intent = new Intent(getContext(), FortydaysRainSnowDateActivity.class);
                    // The cast throws ClassCastException on click unless the list's runtime class
                    // implements Serializable.
                    intent.putExtra("fortyRainSnowData", (Serializable) weatherList);
                    getContext().startActivity(intent);
                }
            });
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < weatherList.size(); i++) {
                // Every bar gets the same value of 80, so bar height carries no data. x is the day
                // index that onValueSelected maps back to a bean.
                entries.add(new BarEntry(i, 80f));
            }

            BarDataSet dataSet = new BarDataSet(entries, "Data Set");
            // One white colour is applied to all bars.
            dataSet.setColors(new int[]{ColorTemplate.rgb("#ffffff")});
            dataSet.setDrawValues(false);
            dataSet.setHighLightColor(getContext().getResources().getColor(R.color.forty_primary_color));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            BarData barData = new BarData(dataSets);
            chart.setData(barData);
            // Pads the x range by half a bar width on each side so the first and last bars are not
            // cut off.
            chart.setFitBars(true);
            chart.invalidate();
        } else {
            // No days: the old bars go, so nothing indexes the empty list.
            chart.clear();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        DebugLogUtil.debug("RainChartViewHolder", "onValueSelected.." + e + ".." + h);
        if (weatherList.size() > 0) {
            // e.getX() is the day index i given to each BarEntry, so the bean matches the touched
            // bar.
            Weather40DayBean bean = weatherList.get((int) e.getX());
            String dayLabel = WeatherDateUtil.formatDayLabel(bean.getDate());
            binding.tvSelectedDay.setText(dayLabel + " " + bean.getWeatherText() + " " + bean.getLowTemp() + "~" + bean.getHighTemp() + "°");
            // This is set only for a non-empty list, and it keeps the label on this day through
            // later binds of the same list.
            valueSelected = true;
        }
    }

    @Override
    public void onNothingSelected() {
        DebugLogUtil.debug("RainChartViewHolder", "onNothingSelected..");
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
        DebugLogUtil.debug("RainChartViewHolder", "onViewDetachedFromWindow");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug("RainChartViewHolder", "onViewRecycled");
    }
}
