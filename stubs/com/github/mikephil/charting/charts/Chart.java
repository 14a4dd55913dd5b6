// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A chart over x values 0..n-1: axis labels from the formatters, the data, a tap or drag selects a day. */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartAnimator animator = new ChartAnimator();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;
    protected float minX, maxX, minY, maxY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (IDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.getAxisMaximum() != null) {
            maxY = axisLeft.getAxisMaximum();
        }
        invalidate();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This method and the other setters down to setPinchZoom are empty here, as is resetTracking.
     * In MPAndroidChart they change drawing or gestures; for example, setTouchEnabled(false) there
     * stops selection, while this stub's onTouchEvent still selects.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void resetTracking() {
    }

    public float toPixelX(float x) {
        float span = Math.max(maxX - minX + 1, 1);
        return viewPortHandler.content.left + (x - minX + 0.5f) * viewPortHandler.content.width() / span;
    }

    public float toPixelY(float y) {
        float span = Math.max(maxY - Math.min(minY, 0), 1);
        return viewPortHandler.content.bottom - (y - Math.min(minY, 0)) * viewPortHandler.content.height() / span;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(xAxis.getTextSize() * density);
        viewPortHandler.content.set(axisLeft.isEnabled() ? 36 * density : 4, 8 * density, getWidth() - 4, getHeight() - 24 * density);
        if (data == null || minX > maxX) {
            return;
        }
        paint.setColor(Color.GRAY);
        int count = xAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float x = minX + (maxX - minX) * i / Math.max(count - 1, 1);
            String label = xAxis.getValueFormatter().getFormattedValue(x);
            float left = Math.max(0, Math.min(getWidth() - paint.measureText(label), toPixelX(x) - paint.measureText(label) / 2));
            canvas.drawText(label, left, getHeight() - 6 * density, paint);
        }
        if (axisLeft.isEnabled()) {
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(maxY), 2, toPixelY(maxY) + 10 * density, paint);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(minY), 2, toPixelY(minY), paint);
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    /**
     * MPAndroidChart highlights on a tap, and on drag only when per-drag highlighting is on. This
     * stub takes any down or move event, picks the first data set's entry under the touched x
     * (clamped to the list) and calls the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSets().isEmpty() || event.getAction() == MotionEvent.ACTION_CANCEL) {
            return data != null;
        }
        float span = Math.max(maxX - minX + 1, 1);
        int index = (int) ((event.getX() - viewPortHandler.content.left) * span / Math.max(viewPortHandler.content.width(), 1));
        java.util.List<? extends Entry> entries = data.getDataSets().get(0).getEntries();
        Entry entry = entries.get(Math.max(0, Math.min(entries.size() - 1, index)));
        highlighted = new Highlight(entry.getX(), entry.getY());
        if (listener != null) {
            listener.onValueSelected(entry, highlighted);
        }
        invalidate();
        return true;
    }
}
