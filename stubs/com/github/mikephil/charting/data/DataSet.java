// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class DataSet<T extends Entry> implements IDataSet {
    private final List<T> entries;
    private final String label;
    private int color = Color.GRAY;
    private int highLightColor = Color.DKGRAY;
    private float lineWidth = 1f;
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Keeps only the first colour, and an empty array throws; MPAndroidChart keeps the whole list
     * and cycles it over the entries.
     */
    public void setColors(int[] colors) {
        this.color = colors[0];
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public String toString() {
        return "DataSet{" + label + ", " + entries.size() + " entries}";
    }
}
