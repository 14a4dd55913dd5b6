package com.smart.app.jijia.weather.fortydays.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the content when there is nothing to show: an image, a message, and a tap to retry.
 */
public class EmptyView extends LinearLayout {
    private final ImageView image;
    private final TextView message;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        message = new TextView(context);
        addView(image);
        addView(message);
        setVisibility(GONE);
    }

    public void show(String msg, int imgRes, OnClickListener retry) {
        image.setImageResource(imgRes);
        message.setText(msg);
        setOnClickListener(retry);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
