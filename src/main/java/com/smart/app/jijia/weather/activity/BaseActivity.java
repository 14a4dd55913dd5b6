package com.smart.app.jijia.weather.activity;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: a light status bar with dark text unless a screen asks otherwise.
 */
public class BaseActivity extends AppCompatActivity {

    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true).init();
    }

    protected void setStatusBarDarkFont(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).init();
    }
}
