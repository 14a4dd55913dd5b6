/*
 * Configures a single GradientDrawable through chained setters, then hands it out with
 * buildDrawable or applies it with toBackground.
 */
package com.smart.system.commonlib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a rectangle drawable: one colour or a gradient, with rounded corners.
 */
public class DrawableCreater {
    /**
     * One instance per creater: buildDrawable and toBackground return or apply this same object,
     * so setters called later also change drawables already handed out.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    public static DrawableCreater obtain(Context context) {
        return new DrawableCreater();
    }

    public DrawableCreater setOrientation(GradientDrawable.Orientation orientation) {
        drawable.setOrientation(orientation);
        return this;
    }

    /**
     * The colours are spread along the orientation set by setOrientation.
     */
    public DrawableCreater setColorsInt(int[] colors) {
        drawable.setColors(colors);
        return this;
    }

    public DrawableCreater setColorInt(int color) {
        drawable.setColor(color);
        return this;
    }

    public DrawableCreater setCornerRadiusPx(int radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public Drawable buildDrawable() {
        return drawable;
    }

    public void toBackground(View view) {
        view.setBackground(drawable);
    }
}
