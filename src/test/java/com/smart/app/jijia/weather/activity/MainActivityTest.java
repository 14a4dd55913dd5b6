/*
 * Runs MainActivity under Robolectric against the server started once for the class, with
 * singletons reset before each test. Cities are put straight into the database with
 * TestSupport.storeCity, then the activity is built and the tests await on-screen text instead of
 * assuming timing. Clicks are checked through the next started intent and its extras. One test
 * stops the server to force the cached-JSON path and restarts it in a finally block.
 */
package com.smart.app.jijia.weather.activity;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.city.addition.AddCityActivity;
import com.smart.app.jijia.weather.fortydays.FortydaysActivity;
import com.smart.app.jijia.weather.mine.MineFragment;
import com.smart.app.jijia.weather.testing.TestSupport;
import com.smart.app.jijia.weather.voice.broadcast.VoiceBroadcastActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import storage.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void withNoCityTheStartLeadsToAddingOne() {
        // With no stored city, setup alone starts AddCityActivity and finishes MainActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void storedCityShowsItsServerWeatherVoiceAndMine() throws Exception {
        AddedRegion hangzhou = TestSupport.storeCity("330100", "杭州市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        JsonObject current = TestSupport.fromServer("current.do", "330100").getAsJsonObject().getAsJsonObject("current");
        // The shown temperature must equal the server's current temperature followed by a degree
        // sign.
        await(() -> {
            TextView temperature = activity.findViewById(R.id.tv_temperature);
            return temperature != null && temperature.getText().toString().equals(current.get("temperature").getAsString() + "°");
        });
        assertEquals("杭州市", ((TextView) activity.findViewById(R.id.city_name)).getText().toString());
        // the refreshed weather is saved on the region for the voice screen
        await(() -> DatabaseProvider.getDaoSession().getAddedRegionDao().load(hangzhou.getId()).weather15DaysJson != null);

        activity.findViewById(R.id.iv_voice_broadcast).performClick();
        Intent voice = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceBroadcastActivity.class.getName(), voice.getComponent().getClassName());
        // The region id travels as a long extra; the -1 default would fail the comparison if the
        // extra were missing.
        assertEquals((long) hangzhou.getId(), voice.getLongExtra("voiceRegionId", -1));

        ((View) TestSupport.findText(activity.getWindow().getDecorView(), "15天天气预报  (40天趋势 >)").getParent()).performClick();
        // The 15-day title's parent row was clicked and must open FortydaysActivity with the same
        // region id.
        Intent forty = shadowOf(activity).getNextStartedActivity();
        assertEquals(FortydaysActivity.class.getName(), forty.getComponent().getClassName());
        assertEquals((long) hangzhou.getId(), forty.getLongExtra("fortyRegionId", -1));

        ((View) activity.findViewById(R.id.weather_entry).getParent()).performClick();
        // The row holding weather_entry opens LifeIndexActivity, carrying the current weather as a
        // serializable NowWeather whose temperature matches the server's.
        Intent life = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeIndexActivity.class.getName(), life.getComponent().getClassName());
        assertEquals(current.get("temperature").getAsString(),
                ((NowWeather) life.getSerializableExtra("intent_erxtal_data_weather")).getCurrent().getTemperature());

        activity.findViewById(R.id.tab_mine).performClick();
        // Tapping the mine tab places MineFragment in mine_container and makes the container
        // visible.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mine_container) instanceof MineFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_container).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void cachedWeatherWithoutATodayBlockStillShows() throws Exception {
        AddedRegion hangzhou = TestSupport.storeCity("330100", "杭州市");
        // Takes the server's own reply without its today block and stores it as the cached JSON;
        // stopping the server then leaves only that cache to fill the screen.
        JsonObject now = TestSupport.fromServer("current.do", "330100").getAsJsonObject();
        now.remove("today");
        hangzhou.nowWeatherJson = now.toString();
        DatabaseProvider.getDaoSession().getAddedRegionDao().update(hangzhou);
        TestSupport.stop();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            await(() -> activity.findViewById(R.id.rain_prob) != null);
            // An empty rain-probability text shows the missing block is tolerated and the screen
            // still renders.
            assertEquals("", ((TextView) activity.findViewById(R.id.rain_prob)).getText().toString());
        } finally {
            // The restart in finally matters because the server was started in @BeforeClass, once
            // for every test in this class.
            TestSupport.start();
        }
    }

    @Test
    public void cityAddedInAddCityShowsOnReturn() {
        TestSupport.storeCity("330100", "杭州市");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView city = activity.findViewById(R.id.city_name);
        await(() -> city.getText().toString().equals("杭州市"));
        AddedRegion nanjing = new AddedRegion();
        nanjing.code = "320100";
        nanjing.displayName = "南京市";
        // Saving through a separately built AddCityActivity still reaches the running
        // MainActivity, which switches its city name to the newly added 南京市.
        Robolectric.buildActivity(AddCityActivity.class).setup().get().saveRegion(nanjing);
        await(() -> city.getText().toString().equals("南京市"));
    }
}
