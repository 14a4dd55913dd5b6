/*
 * Binds ad places into a bare FrameLayout through AdPlaceViewHolder and checks the slot
 * afterwards. The first test takes its ad id from the config the server delivers and reads
 * Robolectric's log to see which request was made; the second needs no server data.
 */
package com.smart.app.jijia.weather.ad;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.app.jijia.weather.bean.PlateAdConfigBean;
import com.smart.app.jijia.weather.testing.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adview.AdPlaceViewHolder;
import app.weather.model.WeatherConfigModel;
import weather.data.AdPlace;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Test
    public void configuredPlateAdAsksTheAdServiceAndHidesItsSlot() {
        // Waits for the config, since the plate ad list comes from it.
        await(() -> WeatherConfigModel.getInstance().getHomePlateAdConfig() != null);
        PlateAdConfigBean.PlateAdCofig plate = WeatherConfigModel.getInstance().getHomePlateAdConfig().getVoicePlateAdList().get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new AdPlaceViewHolder(activity, new AdSlotState(5)).bindAd(activity, container,
                new AdPlace(plate.getAdId(), 2, plate.getPlateId()), 0);
        // The slot ends hidden and empty, while the JJAdManager log shows a feed ad was requested
        // with the voice plate's ad id and scene.
        await(() -> container.getVisibility() == View.GONE);
        assertEquals(0, container.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("JJAdManager").stream()
                .anyMatch(log -> log.msg.equals("getFeedAdView adId=ad_voice_today scene=today")));
    }

    @Test
    public void aPlaceWithNoAdIdEmptiesAndHidesItsSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        // No await: an empty ad id must hide the slot and remove its existing child before bindAd
        // returns.
        new AdPlaceViewHolder(activity, new AdSlotState(5)).bindAd(activity, container, new AdPlace("", 2, "today"), 0);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
