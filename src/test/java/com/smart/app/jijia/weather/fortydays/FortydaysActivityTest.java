/*
 * Opens FortydaysActivity for a city stored in setUp and compares its charts, calendar and saved
 * JSON with the server's 40-day reply, in a 400 × 3000 dp window. setUp also waits until the
 * config secret is non-empty, so the activity is not opened before the config has loaded. Further
 * tests cover the server being down, an area code the server has no data for and an id with no
 * stored city. The server is started once for the class; the test that stops it starts it again
 * before it ends.
 */
package com.smart.app.jijia.weather.fortydays;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.fortydays.activity.FortydaysInDecreaseTemDateActivity;
import com.smart.app.jijia.weather.testing.TestSupport;
import com.smart.app.jijia.xin.excellentWeather.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.model.WeatherConfigModel;
import storage.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FortydaysActivityTest {
    private AddedRegion hangzhou;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        hangzhou = TestSupport.storeCity("330100", "杭州市");
        await(() -> !WeatherConfigModel.getInstance().getConfigBean().secret.isEmpty());
    }

    @Test
    public void chartRowsShowTheServers40DaysAndTheJsonIsSaved() throws Exception {
        JsonArray days = TestSupport.fromServer("day40.do", "330100").getAsJsonArray();
        Activity activity = open();
        LineChart line = awaitView(activity, R.id.line_chart);
        JsonObject first = days.get(0).getAsJsonObject();
        String last = days.get(39).getAsJsonObject().get("date").getAsString();
        // Axis labels take characters 4–5 and 6–7 of the day's date string joined by a slash,
        // checked at index 0 and at index 39, the last of the 40 days.
        assertEquals(first.get("date").getAsString().substring(4, 6) + "/" + first.get("date").getAsString().substring(6, 8),
                line.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals(last.substring(4, 6) + "/" + last.substring(6, 8), line.getXAxis().getValueFormatter().getFormattedValue(39));
        // The first line dataset's first point is day one's high temperature, compared with zero
        // tolerance.
        assertEquals(first.get("highTemp").getAsFloat(), line.getData().getDataSets().get(0).getEntries().get(0).getY(), 0);
        assertEquals(40, ((BarChart) awaitView(activity, R.id.bar_chart)).getData().getDataSets().get(0).getEntries().size());
        awaitView(activity, R.id.calendar_view);
        awaitView(activity, R.id.card_title);
        await(() -> DatabaseProvider.getDaoSession().getAddedRegionDao().load(hangzhou.getId()).weather40DayJson != null);
        // The JSON saved on the region must equal the server's array as a tree.
        assertEquals(days, JsonParser.parseString(DatabaseProvider.getDaoSession().getAddedRegionDao().load(hangzhou.getId()).weather40DayJson));

        // Searched from the chart's root view rather than the activity's content.
        View more = activity.findViewById(R.id.line_chart).getRootView().findViewById(R.id.tv_more);
        more.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FortydaysInDecreaseTemDateActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FortydaysInDecreaseTemDateActivity.class, intent).setup().get();
        // Expected rows are the days whose tempChange is 3 or more either way: −4 and 3 count, 2
        // does not.
        int changes = 0;
        for (int i = 0; i < 40; i++) {
            changes += Math.abs(days.get(i).getAsJsonObject().get("tempChange").getAsInt()) >= 3 ? 1 : 0;
        }
        assertEquals(changes, ((RecyclerView) detail.findViewById(R.id.day_list)).getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheErrorViewRetriesOnceItIsBack() throws Exception {
        // Stopped before opening, so the first load fails.
        TestSupport.stop();
        Activity activity = open();
        View empty = activity.findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        TestSupport.start();
        // Clicking the error view retries; with the server back the chart appears and the error
        // view hides.
        empty.performClick();
        awaitView(activity, R.id.line_chart);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anAreaTheServerDoesNotKnowGetsItsOwnMessage() {
        // Replaces the field so open() passes this city's id; code 999999 is one the server has no
        // data for.
        hangzhou = TestSupport.storeCity("999999", "未知");
        Activity activity = open();
        // The expected message ends with a space.
        await(() -> TestSupport.findText(activity.findViewById(R.id.empty_view), "暂时无法获取当前地区天气 ") != null);
    }

    @Test
    public void anIdOfNoStoredCityShowsTheErrorView() {
        // An id 100 above the stored city's, so no stored region matches.
        Intent intent = new Intent().putExtra("fortyRegionId", hangzhou.getId() + 100);
        Activity activity = Robolectric.buildActivity(FortydaysActivity.class, intent).setup().visible().get();
        await(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    private Activity open() {
        // The cast puts a long extra, the type read back with getLongExtra.
        Intent intent = new Intent().putExtra("fortyRegionId", (long) hangzhou.getId());
        return Robolectric.buildActivity(FortydaysActivity.class, intent).setup().visible().get();
    }

    /**
     * Polls until the view exists, then returns it typed as the caller's target.
     */
    private static <T extends View> T awaitView(Activity activity, int id) {
        await(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }
}
