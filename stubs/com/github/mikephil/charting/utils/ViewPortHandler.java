// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's drawing area, inside its axis labels. */
public class ViewPortHandler {
    public final RectF content = new RectF();
}
