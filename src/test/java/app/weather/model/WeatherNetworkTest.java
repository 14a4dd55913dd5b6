/*
 * Exercises the config and weather requests against the server that TestSupport.start launches
 * once for the class. setUp waits until the config JSON is in PreferenceStore, so every test
 * begins with a loaded WeatherConfigModel. The tests cover the eight-hour config cache, the three
 * forecast requests, a request signed with a wrong secret and a device model name with reserved
 * characters. Results come back through callbacks into one-element arrays that await polls.
 */
package app.weather.model;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static com.smart.app.jijia.weather.testing.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.testing.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import common.PreferenceStore;
import weather.api.ApiResponse;

@RunWith(RobolectricTestRunner.class)
public class WeatherNetworkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // the application's start fetches the config
        await(() -> !PreferenceStore.getString("weather_base_config_data", "").isEmpty());
    }

    @Test
    public void configIsFetchedStoredAndKeptForEightHours() throws Exception {
        // Reads the server's own properties file, so the expected secret is whatever the server is
        // configured with rather than a copy kept in the test.
        Properties settings = new Properties();
        settings.load(new InputStreamReader(new FileInputStream("stubs/weather-server/server.properties"), StandardCharsets.UTF_8));
        assertEquals(settings.getProperty("secret"), WeatherConfigModel.getInstance().getConfigBean().secret);
        assertEquals("ad_forty_calendar", WeatherConfigModel.getInstance().getHomePlateAdConfig()
                .getWeather40DaysPlateAdCofigList().get(0).getAdId());

        boolean[] fetched = {false};
        WeatherConfigModel.getInstance().refreshConfig(value -> fetched[0] = true);
        // A fixed one-second idle instead of await, because the test must show that a callback did
        // not happen.
        idleFor(1000);
        assertFalse("fetched again within 8 hours", fetched[0]);

        // Back-dates the stored fetch time to 8 hours plus one second ago (8 × 3,600,000 + 1000 =
        // 28,801,000 ms), just past the cache window, so the next refresh has to fetch and call
        // back.
        PreferenceStore.putLong("jjnovel_base_config_data_time", System.currentTimeMillis() - 8 * 3600_000L - 1000);
        WeatherConfigModel.getInstance().refreshConfig(value -> fetched[0] = true);
        await(() -> fetched[0]);
    }

    @Test
    public void weatherRequestsReturnTheServersData() throws Exception {
        RegionWeatherModel model = RegionWeatherModel.getInstance();
        String code = "330100";
        AddedRegion region = new AddedRegion();
        region.code = code;
        // The three requests are started together and awaited together, so they may finish in any
        // order.
        Object[] now = {null}, days15 = {null}, days40 = {null};
        model.getSelectedRegionWeather(region, response -> now[0] = response);
        model.getSelectedRegion15DayWeather(region, response -> days15[0] = response);
        model.getSelectedRegion40DayWeather(region, response -> days40[0] = response);
        await(() -> now[0] != null && days15[0] != null && days40[0] != null);
        // Compared as JSON trees, so field order and the response classes do not matter.
        assertEquals(TestSupport.fromServer("current.do", code), data(now[0]));
        assertEquals(TestSupport.fromServer("day15.do", code), data(days15[0]));
        assertEquals(TestSupport.fromServer("day40.do", code), data(days40[0]));
    }

    @Test
    public void refusedSignatureReachesTheCallbackAsNull() {
        // Overwrites the secret on the shared config bean, so the request's signature no longer
        // matches what the server expects.
        WeatherConfigModel.getInstance().getConfigBean().secret = "not-the-secret";
        AddedRegion region = new AddedRegion();
        region.code = "330100";
        // "pending" marks that the callback has not run yet, since null is the expected result.
        Object[] result = {"pending"};
        RegionWeatherModel.getInstance().getSelectedRegionWeather(region, response -> result[0] = response);
        await(() -> !"pending".equals(result[0]));
        assertNull(result[0]);
    }

    @Test
    public void aModelNameWithReservedCharactersIsSignedAsItIsSent() {
        // A model name with spaces, a plus, parentheses and a slash; a non-null response means the
        // server accepted the signature computed over it.
        ShadowBuild.setModel("MI 8 Pro+ (2018)/B");
        AddedRegion region = new AddedRegion();
        region.code = "330100";
        Object[] result = {"pending"};
        RegionWeatherModel.getInstance().getSelectedRegionWeather(region, response -> result[0] = response);
        await(() -> !"pending".equals(result[0]));
        assertNotNull(result[0]);
    }

    /**
     * Re-serializes the typed data with Gson and parses it back, so it can be compared with the
     * server's JSON whatever the Java classes are; a null data field fails first.
     */
    private static JsonElement data(Object response) {
        assertNotNull(((ApiResponse<?>) response).data);
        return JsonParser.parseString(new Gson().toJson(((ApiResponse<?>) response).data));
    }
}
