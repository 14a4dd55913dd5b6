package com.smart.app.jijia.weather.experience.mode;

import android.content.Intent;

import com.smart.app.jijia.weather.activity.MainActivity;

import experience.ExperienceModeHelper;

/**
 * The home page in experience mode; a tap on a card leaves the mode for the full home page.
 */
public class ExperienceActivity extends MainActivity {

    public void exitExperience() {
        ExperienceModeHelper.exit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
