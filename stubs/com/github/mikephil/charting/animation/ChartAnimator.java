// Stand-in for MPAndroidChart (not served by any registry here): keeps what it is given and draws it plainly.
package com.github.mikephil.charting.animation;

/** Charts here are drawn without animation. */
public class ChartAnimator {
}
