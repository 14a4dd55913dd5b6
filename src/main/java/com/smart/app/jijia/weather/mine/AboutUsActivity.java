/*
 * Shows the About Us screen: after the status-bar setup, it sets a data-bound layout and gives the
 * binding this activity as its handler and the app's version name.
 */
package com.smart.app.jijia.weather.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.databinding.MineActivityAboutUsBinding;
import com.smart.app.jijia.weather.utils.AppUtils;
import com.smart.app.jijia.xin.excellentWeather.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        // DataBindingUtil sets the content view and returns the binding in one call.
        MineActivityAboutUsBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.mine_activity_about_us);
        activityBinding.setHandler(this);
        activityBinding.setVersionName(AppUtils.getVersionName(this));
    }

}
