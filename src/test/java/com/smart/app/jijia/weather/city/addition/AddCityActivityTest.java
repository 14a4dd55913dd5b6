/*
 * Drives AddCityActivity through each way of choosing a city: the popular list, pinyin search, the
 * province–city–county drill-down, device location and a name the area table lacks. Every test
 * gets reset singletons and a new visible activity. Success is read from the database through
 * TestSupport.regions and from the MainActivity intent the screen starts; failures are read from
 * toasts and dialogs. Location is controlled through Robolectric shadows: granted permissions, the
 * last known fix, the connectivity state and, via reflection, the activity's geocoder.
 */
package com.smart.app.jijia.weather.city.addition;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.city.addition.location.PermissionRationaleDialog;
import com.smart.app.jijia.weather.city.addition.location.StartApplicationDetailsSettingsDialog;
import com.smart.app.jijia.weather.testing.TestSupport;
import com.smart.app.jijia.xin.excellentWeather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import common.PreferenceStore;
import location.RegionLoader;

@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
    private AddCityActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        activity = Robolectric.buildActivity(AddCityActivity.class).setup().visible().get();
    }

    @Test
    public void popularCityTapSavesItAndOpensHome() {
        // The popular-city label 杭州 saves the full name 杭州市 with code 330100.
        click("杭州");
        assertSaved("杭州市", "330100");
    }

    @Test
    public void searchByPinyinThenTapSavesTheResult() {
        ((EditText) find(activity.findViewById(R.id.search_city_view), EditText.class)).setText("hangzhou");
        // Once text is entered, the default content is hidden while results show.
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        // A result row lists its names joined by full-width commas, ending with the province.
        click("杭州市，杭州市，浙江省");
        assertSaved("杭州市", "330100");
    }

    @Test
    public void provinceThenCityThenCountySavesTheCounty() {
        click("浙江省");
        click("杭州市");
        click("西湖区");
        // Picking a county saves the county itself with its own code 330106, not its city's.
        assertSaved("西湖区", "330106");
    }

    @Test
    public void locatedCityIsSavedFirstWithTypeTwo() throws Exception {
        // A city stored beforehand shows where the located one is inserted.
        TestSupport.storeCity("320100", "南京市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.26);
        location.setLongitude(120.13);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix on an enabled GPS provider; the shadow geocoder returns the address set below for
        // it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        // The geocoder is a private field of the activity's RegionLoader, so reflection reaches it
        // to install the address.
        Field loader = AddCityActivity.class.getDeclaredField("regionLoader");
        loader.setAccessible(true);
        Field geocoder = RegionLoader.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        ((ShadowGeocoder) Shadow.extract(geocoder.get(loader.get(activity)))).setFromLocation(Collections.singletonList(address));

        activity.findViewById(R.id.location_button).performClick();
        // Saving ends with the start of the next screen; peek leaves the intent in place.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        List<AddedRegion> regions = TestSupport.regions();
        assertEquals("西湖区", regions.get(0).displayName);
        assertEquals(2, (int) regions.get(0).getRegionType());
        // The located district goes first with type 2 and pushes the stored city to index 1.
        assertEquals("南京市", regions.get(1).displayName);
    }

    @Test
    public void failedLocationOfflineShowsTheLoadersMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A null active network means offline; with no fix set, locating fails and the loader's
        // message is toasted.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.location_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("定位失败，请检查定位服务是否开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLocationOnlineFallsBackToTheServersAddressLookup() throws Exception {
        // The server is started only in this test; with a network and no fix, its address lookup
        // supplies 330106.
        TestSupport.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.location_button).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AddedRegion located = TestSupport.regions().get(0);
        assertEquals("330106", located.code);
        assertEquals(2, (int) located.getRegionType());
    }

    @Test
    public void withoutPermissionTheRationaleShowsAndDeniedForeverLeadsToSettings() {
        activity.findViewById(R.id.location_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionRationaleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The deny-forever preference switches the second tap from the rationale dialog to the
        // app-settings dialog.
        PreferenceStore.putBoolean("deny_location_permission_forever", true);
        activity.findViewById(R.id.location_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StartApplicationDetailsSettingsDialog);
    }

    @Test
    public void cityTheTableLacksIsNotFound() {
        // Calls the selection callback directly with a name missing from the area table.
        activity.onCitySelected("不存在");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未查找到此城市的信息", ShadowToast.getTextOfLatestToast());
    }

    private void assertSaved(String name, String code) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peek waited for; exactly one stored city
        // is then expected.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        List<AddedRegion> regions = TestSupport.regions();
        assertEquals(1, regions.size());
        assertEquals(name, regions.get(0).displayName);
        assertEquals(code, regions.get(0).code);
    }

    private void click(String text) {
        View[] found = {null};
        // The assignment inside the await lambda keeps the view once it appears, through the
        // array.
        await(() -> (found[0] = TestSupport.findText(activity.getWindow().getDecorView(), text)) != null);
        found[0].performClick();
    }

    /**
     * Depth-first; returns the view itself when it matches, otherwise the first match among its
     * descendants, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
