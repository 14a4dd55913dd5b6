/*
 * Shows a 40-day forecast for one saved region, chosen by the "fortyRegionId" intent extra. Once
 * the region is fetched asynchronously, initData fills weather40DayList from the region's cached
 * JSON and shows it. loadWeatherData then requests fresh data, replaces the list, and writes it
 * back onto the region as JSON before saving the region. buildDataList turns the list into
 * RecyclerView rows: four chart items, each followed by the plate ads configured for it.
 * refreshView either hands those rows to FortydaysModulesAdapter or, with no rows, shows an error
 * view whose click retries the load; on destroy the ad ids of those plates go to the ad manager.
 */
package com.smart.app.jijia.weather.fortydays;

import weather.data.AdPlace;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import weather.api.ApiResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.ad.InterstitialAdManager;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.PlateAdConfigBean;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.databinding.FortyActivityForecastBinding;
import com.smart.app.jijia.weather.fortydays.calendar.CalendarDateView;
import com.smart.app.jijia.weather.utils.NetworkUtils;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.advertisement.JJAdManager;

import app.weather.model.RegionWeatherModel;
import app.weather.model.WeatherConfigModel;

import fortyday.FortyDayItem;

import common.ResultCallback;

import stats.Analytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FortydaysActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "FortydaysActivity";
    private FortyActivityForecastBinding binding;
    private AddedRegion addedRegion;
    private FortydaysModulesAdapter modulesAdapter;
    ListView listView;
    ImageView backButton;
    TextView titleView;
    CalendarDateView calendarView;
    /**
     * Shared source for every row: initData fills it from the cache, the load callback replaces
     * it, and buildDataList hands this same list to each FortyDayItem it builds.
     */
    private List<Weather40DayBean> weather40DayList = new ArrayList<>();
    private InterstitialAdManager interstitialAdManager;
    private void initView() {
        calendarView = findViewById(R.id.calendarDateView);
        titleView = findViewById(R.id.title);
        listView = findViewById(R.id.list);
        backButton = findViewById(R.id.back);
        modulesAdapter = new FortydaysModulesAdapter(this);
        modulesAdapter.setRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(modulesAdapter);//设置adapter
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(FortydaysActivity.this));//设置布局管理器
        binding.swipeRefresh.setOnRefreshListener(this);
        // With the gesture off, the spinner is still driven from code: loadWeatherData turns it on
        // and the callback turns it off.
        binding.swipeRefresh.setEnabled(false);//禁止下拉刷新
        //返回
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 加载天气数据
     */
    private void loadWeatherData() {
        if (addedRegion == null) {
            // No stored region for this id: nothing to request, so the error view shows.
            binding.swipeRefresh.setRefreshing(false);
            // weather40DayList is still empty here, because rows are only loaded when a region
            // exists, so buildDataList returns an empty list without reading addedRegion.timeZone,
            // and failCode 0 leads to the retry message unless offline.
            refreshView(buildDataList(true), true, 0);
            return;
        }
        binding.swipeRefresh.setRefreshing(true);
        // A non-empty result replaces the rows and is cached; a failed one shows the error view
        // when there are no cached rows.
        RegionWeatherModel.getInstance().getSelectedRegion40DayWeather(addedRegion, new ResultCallback<ApiResponse<List<Weather40DayBean>>>() {
            @Override
            public void call(@Nullable ApiResponse<List<Weather40DayBean>> result) {
                // A null result, null data and an empty list all take the failure branch, so an
                // empty reply never wipes rows already shown.
                if (result != null && result.data != null && result.data.size() > 0) {
                    weather40DayList.clear();
                    weather40DayList.addAll(result.data);
                    // Serialized with the same TypeToken that initData uses to parse it, so the
                    // cache round-trips as List<Weather40DayBean>.
                    Type listType40day = new TypeToken<List<Weather40DayBean>>() {}.getType();
                    Gson gson = new GsonBuilder().create();
                    String jsonString =  gson.toJson(result.data, listType40day);
                    DebugLogUtil.debug(TAG, "SelectedRegion40DayWeather..." + jsonString);
                    addedRegion.setWeather40DayJson(jsonString);
                    // The region object carries the cache, so saving it lets the next open of this
                    // screen show rows before the network replies.
                    RegionWeatherModel.getInstance().saveRegionAsync(addedRegion);
                    List<Object> weatherList = buildDataList(true);
                    refreshView(weatherList, true, result.code);
                } else {
                    // Failed: the cached rows stay, or with none the error view offers a retry.
                    refreshView(buildDataList(true), true, result == null ? 0 : result.code);
                }
                // On both branches the spinner stops 500 ms after the result has been applied.
                binding.swipeRefresh.postDelayed(() -> finishRefresh(), 500);
            }

            private void finishRefresh() {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs even when the region is null; the rest of initData needs a region, so with none the
        // list stays empty and nothing shows until loadWeatherData brings up the error view.
        binding.setRegion(addedRegion);
        DebugLogUtil.debug(TAG, "onCreateView...currentRegion" + addedRegion);
        if (addedRegion != null) {
            binding.regionName.setText(addedRegion.displayName);
            if (!TextUtils.isEmpty(addedRegion.weather40DayJson)) {
                Gson gson = new GsonBuilder().create();
                Type listType40day = new TypeToken<List<Weather40DayBean>>() {}.getType();
                List<Weather40DayBean> weather40DayBeanList = gson.fromJson(addedRegion.weather40DayJson, listType40day);
                DebugLogUtil.debug(TAG, "initData....weather40DayBeanList=" + weather40DayBeanList);
                if(weather40DayList.size() > 0) {
                    weather40DayList.clear();
                }
                // Cached rows replace any current ones rather than being appended.
                weather40DayList.addAll(weather40DayBeanList);
            }

            DebugLogUtil.debug(TAG, "initData....mWeather40DayBeanList.size" + weather40DayList.size() );
            List<Object> weatherList = buildDataList(true);
            // No error view yet: with no cache, loadWeatherData shows one if the first load fails.
            refreshView(weatherList, false, 0);
        }
    }

    /**
     * Appends one AdPlace per config entry whose plate id matches, in config order; with no
     * config, no list or no match nothing is added. Example: two entries with plate id "w40_tem"
     * put two ad rows right after the temperature chart.
     */
    private void addPlateAds(List<Object> weatherList, String plateID) {
        if(WeatherConfigModel.getInstance().getHomePlateAdConfig() != null && WeatherConfigModel.getInstance().getHomePlateAdConfig().getWeather40DaysPlateAdCofigList() != null) {
            for (PlateAdConfigBean.PlateAdCofig plateAdCofig : WeatherConfigModel.getInstance().getHomePlateAdConfig().getWeather40DaysPlateAdCofigList()) {
                if(plateAdCofig.getPlateId().equals(plateID)) {
                    weatherList.add(new AdPlace(plateAdCofig.getAdId(), 2, plateID));
                }
            }
        }
    }

    /**
     * Builds rows in a fixed order of item types 1, 2, 3, 4, each followed by its plate ads when
     * enableAd is true. All four blocks test the same condition, so the result is either all four
     * charts or, with no data, an empty list. Each item type is used as the adapter's view type.
     */
    private List<Object> buildDataList(boolean enableAd) {
        List<Object> weatherDataList = new ArrayList<>();
        if (weather40DayList != null && weather40DayList.size() > 0) {
            //日历
            FortyDayItem fortyDayItem = new FortyDayItem();
            fortyDayItem.setWeatherList(weather40DayList);//40day.data
            // Only the calendar item sets indexDay, here to 0.
            fortyDayItem.setIndexDay(0);//indexDay
            fortyDayItem.setTimeZone(addedRegion.timeZone);//regionTimeZone当地时区
            fortyDayItem.setItemType(1);//itemType
            weatherDataList.add(fortyDayItem);
            if (enableAd) {
                addPlateAds(weatherDataList, "w40_calendar");
            }
        }
        if (weather40DayList != null && weather40DayList.size() > 0) {
            //40天走势图
            FortyDayItem fortyDayItem = new FortyDayItem();
            fortyDayItem.setWeatherList(weather40DayList);//40day.data
            fortyDayItem.setTimeZone(addedRegion.timeZone);//regionTimeZone当地时区
            fortyDayItem.setItemType(2);//itemType
            weatherDataList.add(fortyDayItem);
            if (enableAd) {
                addPlateAds(weatherDataList, "w40_weather");
            }
        }

        if (weather40DayList != null && weather40DayList.size() > 0) {

            //高低温走势图
            FortyDayItem fortyDayItem = new FortyDayItem();
            fortyDayItem.setWeatherList(weather40DayList);//40day.data
            fortyDayItem.setTimeZone(addedRegion.timeZone);//regionTimeZone当地时区
            fortyDayItem.setItemType(3);//itemType
            weatherDataList.add(fortyDayItem);
            if (enableAd) {
                addPlateAds(weatherDataList, "w40_tem");
            }
        }

        if (weather40DayList != null && weather40DayList.size() > 0) {
            //降水趋势图
            FortyDayItem fortyDayItem = new FortyDayItem();
            fortyDayItem.setWeatherList(weather40DayList);//40day.data
            fortyDayItem.setTimeZone(addedRegion.timeZone);//regionTimeZone当地时区
            fortyDayItem.setItemType(4);//itemType
            weatherDataList.add(fortyDayItem);
            if (enableAd) {
                addPlateAds(weatherDataList, "w40_rain");
            }
        }
        DebugLogUtil.debug(TAG, "rebuiltNowData...weatherDataList..." + weatherDataList);
        return weatherDataList;
    }

    /**
     * Non-empty rows always win: they show the content and hide any error view. With no rows and
     * showErrorView false, the screen is left as it is. Otherwise the message is chosen in order:
     * no network (type -1) first, then service code 2001, then a generic retry, so when offline
     * the network message shows even if the service returned 2001.
     */
    private void refreshView(List<Object> weatherList, boolean showErrorView, int failCode) {
        // 更新数据
        DebugLogUtil.debug(TAG, "refreshView..." + weatherList + "..." + showErrorView+ "..." + failCode);
        if (weatherList == null || weatherList.size() <= 0) {
            DebugLogUtil.debug(TAG, "refreshView.." + showErrorView + "serivceCode" + failCode);
            if (showErrorView) {
                //获取网络类型
                int state = NetworkUtils.getNetworkType(getApplicationContext());
                if (state == -1) {
                    showEmptyView("网络未连接，请检查网络设置", R.drawable.ic_network_error);
                } else if (failCode == 2001) {
                    showEmptyView("暂时无法获取当前地区天气 ", R.drawable.ic_no_weather);
                } else {
                    showEmptyView("加载失败，点击重试 ", R.drawable.ic_loading_failed);
                }
            }
        } else {
            DebugLogUtil.debug(TAG, "refreshView...weatherList.." + weatherList.size() + "..." + weatherList.get(0));
            binding.content.setVisibility(View.VISIBLE);
            binding.recyclerView.setAddedRegion(addedRegion);
            binding.emptyView.hide();
            modulesAdapter.setData(weatherList);
            // Scrolls back to the top after each new data set, so the first row is in view after a
            // reload.
            binding.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Hides the content and shows the message with a retry listener. With no region, the retry
     * ends back here through the empty-list path.
     */
    private void showEmptyView(String msg, int imgRes) {
        binding.content.setVisibility(View.GONE);
        binding.emptyView.show(msg, imgRes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载数据
                loadWeatherData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FortyActivityForecastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar();
        setStatusBarDarkFont(false);
        // Keeps autofill out of this window's whole view tree on API 26 and up, where the flag
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        initView();
        //获取当前选中
        long regionId = getIntent().getLongExtra("fortyRegionId", -1);
        DebugLogUtil.debug(TAG, "regionId=" +regionId);
        // The region arrives in a callback, so the UI work is posted to the UI thread. initData
        // always runs before loadWeatherData: cached rows first, then the network request.
        RegionWeatherModel.getInstance().getAddedRegionById(new ResultCallback<AddedRegion>() {
            @Override
            public void call(@Nullable AddedRegion result) {
                addedRegion = result;
                DebugLogUtil.debug(TAG, "currentRegion->" + (addedRegion == null ? null : addedRegion.weather40DayJson));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        loadWeatherData();
                    }
                });
            }
        }, regionId);

        interstitialAdManager = InterstitialAdManager.getInstance();
        interstitialAdManager.tryShowHomeInterstitialAd(this);

        Analytics.onEvent("page_exp", DataMap.create()
                .put("page", "40daysactivity")
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Collects the ad id of every config entry for the four plates buildDataList can place,
        // whether or not those rows were shown. An empty list is passed when there is no config.
        List<String> adIds = new ArrayList<>();
        if (WeatherConfigModel.getInstance().getHomePlateAdConfig() != null && WeatherConfigModel.getInstance().getHomePlateAdConfig().getWeather40DaysPlateAdCofigList() != null) {
            for (PlateAdConfigBean.PlateAdCofig plateAdCofig : WeatherConfigModel.getInstance().getHomePlateAdConfig().getWeather40DaysPlateAdCofigList()) {
                if(plateAdCofig.getPlateId().equals("w40_calendar")
                || plateAdCofig.getPlateId().equals("w40_weather")
                || plateAdCofig.getPlateId().equals("w40_tem")
                || plateAdCofig.getPlateId().equals("w40_rain")) {
                    adIds.add(plateAdCofig.getAdId());
                }
            }
        }
        DebugLogUtil.debug(TAG, "destroy->" + adIds.size());
        JJAdManager.getInstance().onDestroy(adIds);
    }

    @Override
    public void onRefresh() {
        DebugLogUtil.debug(TAG, "onRefresh..." + this.hashCode());
        loadWeatherData();
    }
}
