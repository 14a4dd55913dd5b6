/*
 * Shows the dress and ultraviolet indices from a NowWeather passed in the intent as one block of
 * text, with the index the "which" extra picks placed first.
 */
package com.smart.app.jijia.weather.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.smart.app.jijia.weather.bean.LifeCondition;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * The life indices of a city's weather: the one asked for first (0 dress, 1 ultraviolet), then
 * the other.
 */
public class LifeIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_index_activity);
        initStatusBar();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        int which = getIntent().getIntExtra("intent_erxtal_data_which_life", 0);
        NowWeather weather = (NowWeather) getIntent().getSerializableExtra("intent_erxtal_data_weather");
        // With no weather or no life index, the method returns here and the content view keeps its
        // layout text; only the back button works.
        LifeCondition life = weather == null ? null : weather.getLifeIndex();
        if (life == null) {
            return;
        }
        String dress = text("穿衣指数", life.getDress());
        String ultraviolet = text("紫外线指数", life.getUltraviolet());
        ((TextView) findViewById(R.id.life_content)).setText(which == 1 ? ultraviolet + dress : dress + ultraviolet);
    }

    private static String text(String name, LifeCondition.LifeConditionContent content) {
        // A null index becomes an empty string, so the other one still shows; otherwise the block
        // is the name, a full-width colon, the title, the desc, then a blank line.
        return content == null ? "" : name + "：" + content.getTitle() + "\n" + content.getDesc() + "\n\n";
    }
}
