package com.smart.app.jijia.weather;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherApplicationTest {

    @Test
    public void appStartsFromItsManifest() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WeatherApplication);
        assertSame(app, WeatherApplication.getInstance());
        common.PreferenceStore.putBoolean("interested_region_list_is_empty", false);
        assertTrue(!common.PreferenceStore.getBoolean("interested_region_list_is_empty", true));
    }
}
