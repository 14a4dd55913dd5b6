/*
 * Runs the home screen. onCreate either hands off to city adding when no area exists, or builds
 * the card list, registers as a region listener and loads the saved regions. loadRegions picks the
 * region whose id matches the stored current id, falling back to the first, and showRegion draws
 * that region's cached JSON at once, then requests the current weather and, only after that
 * returns, the 15-day forecast. Each result is serialized onto the region, saved and redrawn, and
 * the region and updateTime fields are shared by these callbacks.
 */
package com.smart.app.jijia.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.weather.ad.InterstitialAdManager;
import com.smart.app.jijia.weather.ad.TopFloatBannerAdWrapper;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.city.addition.AddCityActivity;
import com.smart.app.jijia.weather.homeweather.adapter.HomeWeatherModulesAdapter;
import com.smart.app.jijia.weather.mine.MineFragment;
import com.smart.app.jijia.weather.utils.WeatherUtils;
import com.smart.app.jijia.weather.voice.broadcast.VoiceBroadcastActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.RegionListener;
import app.weather.model.RegionWeatherModel;
import config.AreaMode;
import module.WeatherData;
import weather.data.Weather15DayBean;

/**
 * The start: with no city yet it leads to AddCityActivity; otherwise it shows the current city's
 * weather cards, refreshed from the server and cached on the city, and the Mine tab.
 */
public class MainActivity extends BaseActivity implements RegionListener {
    /** The home cards, top to bottom, by view type. */
    private static final int[] CARDS = {10, 1, 8, 2, 3, 4, 11, 7, 5, 9};
    /**
     * One instance serializes responses into the region's cached JSON strings and parses them back
     * in showWeather, so the stored shape round-trips.
     */
    private final Gson gson = new Gson();
    private HomeWeatherModulesAdapter adapter;
    private RecyclerView homeList;
    private View mineContainer;
    /**
     * The region now on screen; the weather callbacks compare against it to drop responses for a
     * region the user has since left.
     */
    private AddedRegion region;
    /**
     * Stays 0 until a fresh response is saved for the current region, so cards drawn from cache
     * carry 0 rather than a fetch time.
     */
    private long updateTime;
    private TopFloatBannerAdWrapper topFloatBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no area the layout is never set, so the method returns before any view, listener or
        // banner is created.
        if (AreaMode.isNoArea()) {
            openAddCity();
            return;
        }
        setContentView(R.layout.main_activity);
        initStatusBar();
        homeList = findViewById(R.id.home_list);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeWeatherModulesAdapter(this);
        homeList.setAdapter(adapter);
        mineContainer = findViewById(R.id.mine_container);
        findViewById(R.id.tab_weather).setOnClickListener(v -> navigateTo("backToHome"));
        findViewById(R.id.tab_mine).setOnClickListener(v -> showMine());
        findViewById(R.id.add_city).setOnClickListener(v -> startActivity(new Intent(this, AddCityActivity.class)));
        RegionWeatherModel.addListener(this);
        loadRegions();
        InterstitialAdManager.getInstance().tryShowHomeInterstitialAd(this);
        topFloatBanner = new TopFloatBannerAdWrapper();
        topFloatBanner.attach(this, findViewById(R.id.main_root));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // topFloatBanner is still null when onCreate returned early, hence the null checks here
        // and in onPause.
        if (topFloatBanner != null) {
            topFloatBanner.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (topFloatBanner != null) {
            topFloatBanner.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegionWeatherModel.removeListener(this);
    }

    private void openAddCity() {
        // finish() keeps the empty home screen off the back stack.
        startActivity(new Intent(this, AddCityActivity.class));
        finish();
    }

    private void loadRegions() {
        RegionWeatherModel.getInstance().getAddedRegionList(regions -> {
            // An empty or null region list also sends the user to city adding and closes this
            // screen.
            if (regions == null || regions.isEmpty()) {
                openAddCity();
                return;
            }
            AddedRegion selected = regions.get(0);
            // The last region whose id matches wins; e.g. ids 5 and 7 with current id 7 select 7,
            // and with no match the first, 5, stays selected.
            for (AddedRegion candidate : regions) {
                if (candidate.getId() == WeatherUtils.getCurrentRegionId()) {
                    selected = candidate;
                }
            }
            showRegion(selected);
        }, true);
    }

    private void showRegion(AddedRegion selected) {
        region = selected;
        // Reset so the cached weather drawn next carries 0 as its update time.
        updateTime = 0;
        // Storing the id makes later loadRegions calls pick this region again.
        WeatherUtils.setCurrentRegion(region.getId(), region.displayName);
        ((TextView) findViewById(R.id.city_name)).setText(region.displayName);
        showWeather();
        // The current weather first: it fetches the config, whose secret signs the 15-day request.
        RegionWeatherModel.getInstance().getSelectedRegionWeather(region, response -> {
            // selected == region is a reference check: if another region was shown meanwhile,
            // region points elsewhere and the response is dropped rather than written onto it.
            if (response != null && response.data != null && selected == region) {
                region.nowWeatherJson = gson.toJson(response.data);
                saveWeather();
            }
            // Runs whether or not the current-weather response was usable, and gets selected
            // rather than the possibly changed region field.
            RegionWeatherModel.getInstance().getSelectedRegion15DayWeather(selected, days -> {
                if (days != null && days.data != null && selected == region) {
                    region.weather15DaysJson = gson.toJson(days.data);
                    saveWeather();
                }
            });
        });
    }

    /**
     * Stamps the update time, persists the region in the background and redraws every card from
     * its JSON.
     */
    private void saveWeather() {
        updateTime = System.currentTimeMillis();
        RegionWeatherModel.getInstance().saveRegionAsync(region);
        showWeather();
    }

    private void showWeather() {
        // Gson returns null for a null JSON string, so a region with no cache yields null here.
        NowWeather now = gson.fromJson(region.nowWeatherJson, NowWeather.class);
        List<Weather15DayBean> days = gson.fromJson(region.weather15DaysJson, new TypeToken<List<Weather15DayBean>>() {
        }.getType());
        List<Object> rows = new ArrayList<>();
        // With no current weather no rows are built and the list is emptied; days may still be
        // null when now is present.
        for (int type : now == null ? new int[0] : CARDS) {
            // Every card gets the same weather objects and update time; only the view type
            // differs.
            rows.add(new WeatherData(type, now, days, updateTime));
        }
        adapter.setData(rows);
    }

    public void openVoiceBroadcast() {
        Intent intent = new Intent(this, VoiceBroadcastActivity.class);
        // region is set only by showRegion, so this must not be called before a region has loaded.
        intent.putExtra("voiceRegionId", region.getId());
        startActivity(intent);
    }

    /**
     * Shows a tab: "backToHome" is the weather list.
     */
    public void navigateTo(String tab) {
        // Any tab name other than "backToHome" shows the Mine container.
        boolean home = "backToHome".equals(tab);
        homeList.setVisibility(home ? View.VISIBLE : View.GONE);
        mineContainer.setVisibility(home ? View.GONE : View.VISIBLE);
        if (home) {
            homeList.scrollToPosition(0);
        }
    }

    /**
     * Shows the weather of the city with this id.
     */
    public void navigateToRegion(long regionId, boolean refresh) {
        navigateTo("backToHome");
        // Reloads when nothing is shown yet, the id differs or a refresh is asked for; the empty
        // name is replaced once showRegion runs for that id.
        if (region == null || regionId != region.getId() || refresh) {
            WeatherUtils.setCurrentRegion(regionId, "");
            loadRegions();
        }
    }

    /**
     * Shows the weather of the city with this name.
     */
    public void showCityWeather(String city, boolean scrollToTop) {
        navigateTo("backToHome");
        if (scrollToTop) {
            homeList.scrollToPosition(0);
        }
    }

    private void showMine() {
        // The fragment is added only once and committed at once, so it exists before the container
        // becomes visible; later calls reuse it.
        if (getSupportFragmentManager().findFragmentById(R.id.mine_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mine_container, new MineFragment()).commitNow();
        }
        navigateTo("mine");
    }

    @Override
    public void onRegionChanged(AddedRegion addedRegion) {
        // A region without an id is recorded as -1, and loadRegions then falls back to the first
        // region unless one has that id.
        WeatherUtils.setCurrentRegion(addedRegion.getId() == null ? -1L : addedRegion.getId(), addedRegion.displayName);
        loadRegions();
    }

    @Override
    public void onRegionsRefreshed() {
        loadRegions();
    }
}
