// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar from zero to its value; the highlighted bar in the highlight colour. */
public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mViewPortHandler = viewPortHandler;
    }

    public void drawData(Canvas c) {
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            float half = (mChart.toPixelX(1) - mChart.toPixelX(0)) * 0.4f;
            for (Entry e : set.getEntries()) {
                boolean highlighted = mChart.getHighlighted() != null && mChart.getHighlighted().getX() == e.getX();
                paint.setColor(highlighted ? set.getHighLightColor() : set.getColor());
                float x = mChart.toPixelX(e.getX());
                c.drawRect(x - half, mChart.toPixelY(e.getY()), x + half, mChart.toPixelY(0), paint);
            }
        }
    }
}
