// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Joins each data set's entries with straight lines; the selected day gets a vertical line. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine(toPixelX(previous.getX()), toPixelY(previous.getY()), toPixelX(e.getX()), toPixelY(e.getY()), paint);
                }
                previous = e;
            }
            if (getHighlighted() != null) {
                paint.setColor(set.getHighLightColor());
                float x = toPixelX(getHighlighted().getX());
                canvas.drawLine(x, viewPortHandler.content.top, x, viewPortHandler.content.bottom, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public float toPixelY(float y) {
        float span = Math.max(maxY - minY, 1);
        return viewPortHandler.content.bottom - (y - minY) * viewPortHandler.content.height() / span;
    }
}
