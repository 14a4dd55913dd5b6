package com.smart.app.jijia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class WeatherApplicationTest {

    @Test
    public void appStartsFromItsManifestAndOpensItsDatabase() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WeatherApplication);
        assertSame(app, WeatherApplication.getInstance());
        // the area table is filled from the shipped data when the database is first created
        assertEquals(3312, DatabaseProvider.getDaoSession().getAreaDao().count());
        assertEquals(0, DatabaseProvider.getDaoSession().getAddedRegionDao().count());
    }
}
