/*
 * Builds a dialog whose only content is one padded text view showing the rationale string on a
 * rounded background drawable.
 */
package com.smart.app.jijia.weather.city.addition.location;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Tells why the location permission is asked, while the system asks for it.
 */
public class PermissionRationaleDialog extends Dialog {

    public PermissionRationaleDialog(Activity activity) {
        super(activity, R.style.customDialog);
        TextView text = new TextView(activity);
        text.setBackgroundResource(R.drawable.rounded_rectangle_color_ffffff_corner_radius_12);
        // 20 dp in pixels, truncated; e.g. density 2.75 gives 55 and density 1.5 gives 30.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.city_permission_rationale);
        setContentView(text);
    }
}
