// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;

public interface BarDataProvider {
    BarData getBarData();

    Highlight getHighlighted();

    float toPixelX(float x);

    float toPixelY(float y);
}
