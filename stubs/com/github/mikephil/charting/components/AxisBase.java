// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private int labelCount = 6;
    private Float axisMaximum;

    public void setDrawAxisLine(boolean draw) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Ignores force, unlike MPAndroidChart, which stores it and clamps the count to 2 through 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
