/*
 * Lets the user add a city to follow in three ways: tapping a popular city, searching by name, or
 * locating the device. Province lists, search results, lookups by city name and the fallback
 * locate all come from AddCityViewModel as LiveData observed here. The first locate attempt
 * instead goes through RegionLoader behind a waiting dialog. Each successful path ends in
 * saveRegion, which stores the region, notifies region listeners and opens the main or experience
 * page before finishing. onCreate must build the views and dialogs before the permission callbacks
 * and observers use them.
 */
package com.smart.app.jijia.weather.city.addition;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.weather.area.Area;
import app.weather.area.Province;

import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.city.addition.location.PermissionRationaleDialog;
import com.smart.app.jijia.weather.city.addition.location.StartApplicationDetailsSettingsDialog;
import com.smart.app.jijia.weather.city.addition.location.WaitingDialog;
import com.smart.app.jijia.weather.city.addition.search.SearchCityView;
import com.smart.app.jijia.weather.city.addition.selection.hierarchy.province.ProvincesAdapter;
import com.smart.app.jijia.weather.city.addition.selection.popularity.PopularCitiesAdapter;
import com.smart.app.jijia.weather.databinding.CityActivityAddCityBinding;
import com.smart.app.jijia.weather.experience.mode.ExitExperienceModeDialog;
import com.smart.app.jijia.weather.experience.mode.ExperienceActivity;
import com.smart.app.jijia.weather.utils.permission.LocationPermissionHelper;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.RegionListener;
import app.weather.model.RegionWeatherModel;

import window.WindowHelper;

import location.LocationSettings;
import location.NetworkChecker;
import location.RegionLoader;

import experience.ExperienceModeHelper;

import common.PreferenceStore;
import common.ResultCallback;

import stats.Analytics;

import config.AreaMode;

public class AddCityActivity extends BaseActivity {
    private CityActivityAddCityBinding binding;
    private AddCityViewModel viewModel;
    private ProvincesAdapter provincesAdapter;
    private LocationPermissionHelper permissionHelper;
    /**
     * Created in initView and reused for every permission request; the permission callbacks show
     * or dismiss this one instance.
     */
    private PermissionRationaleDialog permissionRationaleDialog;
    /**
     * Created at the end of onCreate and released in onDestroy; used only for the first locate
     * attempt in startLocating.
     */
    private RegionLoader regionLoader;
    /**
     * Consulted only after a RegionLoader failure, to choose between a second locate attempt and
     * showing the error.
     */
    private NetworkChecker networkChecker;

    /**
     * Replaces the province grid's data each time the view model publishes a list; relies on
     * initProvinces having created the adapter first.
     */
    private void showProvinces(List<Province> provinces) {
        provincesAdapter.setData(provinces);
    }

    private void showSearchResults(List<Area> results) {
        binding.searchCityView.setSearchResult(results);
    }


    private void onBackClick(View v) {
        finish();
    }

    private void onLocationClick(View v) {
        handleLocationClick();
    }

    private void initPermissionHelper() {
        // Routes each permission outcome: denied forever opens a dialog pointing to app settings,
        // the rationale case explains and asks again, plain denial closes the explanation with a
        // toast, and a grant closes it and starts locating.
        permissionHelper = new LocationPermissionHelper(this, new LocationPermissionHelper.PermissionCallback() {
            @Override
            public void onDeniedForever() {
                new StartApplicationDetailsSettingsDialog(AddCityActivity.this).show();
            }

            @Override
            public void onShowRationale() {
                // The rationale dialog stays open while the system request runs; onDenied or
                // onGranted later dismisses it.
                permissionRationaleDialog.show();
                permissionHelper.requestPermission();
            }

            @Override
            public void onDenied() {
                permissionRationaleDialog.dismiss();
                Toast.makeText(AddCityActivity.this, "未获取定位权限，开启后可正常使用", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onGranted() {
                permissionRationaleDialog.dismiss();
                startLocating();
            }
        });
    }

    /**
     * Logs the click, keeps a waiting dialog up for the whole load, then hands the result to
     * saveRegion or, on failure, to onLocateFailed; both branches dismiss the dialog first so it
     * does not outlive the request.
     */
    private void startLocating() {
        trackPositionClick();
        WaitingDialog waitingDialog = new WaitingDialog(AddCityActivity.this);
        waitingDialog.show();
        regionLoader.load(new RegionLoader.RegionLoadListener() {

            private void dismissWaiting() {
                waitingDialog.dismiss();
            }

            @Override
            public void onLoaded(AddedRegion region) {
                dismissWaiting();

                // Clears the pending-location flag before saving, the same step onLocated takes on
                // the fallback path.
                LocationSettings.setLocationPending(false);
                saveRegion(region);
            }

            @Override
            public void onFailed(int retCode, String message) {
                dismissWaiting();

                onLocateFailed(message);
            }
        });

    }

    private void trackPositionClick() {
        // Tags the event with whether the app is in no-area mode; the key "sence" matches the one
        // onCitySelected uses.
        String scene = AreaMode.isNoArea() ? "noarea" : "area";
        Analytics.onEvent("position_click", DataMap.create().put("sence", scene));
    }

    private void initPopularCities() {
        // Four-column grid of fixed names; the names carry no city suffix, and onCitySelected
        // appends one before the lookup.
        binding.popularCitiesList.setLayoutManager(new GridLayoutManager(this, 4));
        PopularCitiesAdapter adapter = new PopularCitiesAdapter();
        binding.popularCitiesList.setAdapter(adapter);
        List<String> cities = new ArrayList<>();
        cities.add("北京");
        cities.add("上海");
        cities.add("广州");
        cities.add("深圳");
        cities.add("杭州");
        cities.add("成都");
        cities.add("南京");
        cities.add("武汉");
        adapter.setData(cities);
    }

    private void initProvinces() {
        // Three-column grid; the adapter starts empty and is filled by showProvinces once
        // loadProvinces publishes.
        binding.provincesList.setLayoutManager(new GridLayoutManager(this, 3));
        provincesAdapter = new ProvincesAdapter();
        binding.provincesList.setAdapter(provincesAdapter);
    }

    private void initSearch() {
        // While the search view is shown the normal content is hidden, and every query change
        // starts a new background search whose results reach showSearchResults.
        binding.searchCityView.setSearchStateChangedListener(new SearchCityView.SearchStateListener() {
            @Override
            public void onSearchShown() {
                binding.contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSearchHidden() {
                binding.contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryChanged(String query) {
                viewModel.searchCities(query);
            }
        });
    }


    private void openMainPage() {
        // Returns to whichever home screen matches the current mode; CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance and drops the activities above it, and the extra turns off
        // the splash ad for this return.
        boolean isExperienceMode = PreferenceStore.getBoolean("is_experience_mode", false);
        Intent intent = new Intent();
        if (isExperienceMode) {
            intent.setClass(AddCityActivity.this, ExperienceActivity.class);
        } else {
            intent.setClass(AddCityActivity.this, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("showSplashAd", false);
        startActivity(intent);
        finish();
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates arrive only while it is
     * active and stop once it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getProvinces().observe(this, provinces -> showProvinces(provinces));
        viewModel.getSelectedRegion().observe(this, region -> onRegionFound(region));
        viewModel.getSearchResults().observe(this, areas -> showSearchResults(areas));
        viewModel.getLocatedRegion().observe(this, region -> onLocated(region));
    }

    private void initView() {
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        // Outside experience mode the location button asks for location permission.
        binding.locationButton.setOnClickListener(v -> onLocationClick(v));

        initSearch();
        initPopularCities();
        initProvinces();

        permissionRationaleDialog = new PermissionRationaleDialog(this);
        if (AreaMode.isNoArea()) {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    private void handleLocationClick() {
        boolean isExperienceMode = PreferenceStore.getBoolean("is_experience_mode", false);
        if (isExperienceMode) {
            // Locating is only available after leaving experience mode
            ExitExperienceModeDialog dialog = new ExitExperienceModeDialog.Builder(this)
                    .setContent(getString(R.string.experience_exit_mode_content_location))
                    .setButtonText(getString(R.string.experience_exit_mode_button_location))
                    .setListener(new ExitExperienceModeDialog.OnExitListener() {
                        // Leaving experience mode and then recreating rebuilds the screen, so the
                        // next location tap goes to the permission check.
                        @Override
                        public void onExit() {
                            ExperienceModeHelper.exit();
                            recreate();
                        }

                        // Cancelling keeps experience mode on and does nothing more.
                        @Override
                        public void onCancel() {
                        }
                    })
                    .build();
            dialog.show();
        } else {
            permissionHelper.checkLocationPermission();
        }
    }

    /**
     * When RegionLoader fails but the network is up, a second attempt runs through the view model
     * and reports to onLocated; with no connection the loader's own message is shown instead.
     */
    private void onLocateFailed(String message) {
        if (networkChecker.isConnected()) {
            viewModel.locateCurrent();
        } else {
            Toast.makeText(AddCityActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    private void onLocated(AddedRegion region) {
        // An empty address counts as a failed fallback locate; any other region is saved just like
        // one from RegionLoader.
        if (region.address.isEmpty()) {
            Toast.makeText(AddCityActivity.this, "定位失败", Toast.LENGTH_LONG).show();
        } else {

            LocationSettings.setLocationPending(false);
            saveRegion(region);
        }
    }

    private void onRegionFound(AddedRegion region) {
        // An empty code means the lookup matched no region.
        if (TextUtils.isEmpty(region.code)) {
            Toast.makeText(AddCityActivity.this, "未查找到此城市的信息", Toast.LENGTH_SHORT).show();
        } else {
            saveRegion(region);
        }
    }

    /**
     * Common end point of every add path: it marks the followed-region list as non-empty and adds
     * the region. Only inside the model's callback does it notify every registered listener and
     * leave for the main page, so navigation waits for the add to finish.
     */
    public void saveRegion(AddedRegion region) {
        PreferenceStore.putBoolean("interested_region_list_is_empty", false);

        RegionWeatherModel.getInstance().addNewRegion(region, new ResultCallback<Void>() {
            @Override
            public void call(@Nullable Void arg) {
                for (RegionListener listener : RegionWeatherModel.getListeners()) {
                    listener.onRegionChanged(region);
                }
                openMainPage();
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();
        // The binding must exist before initView, and initView creates the rationale dialog that
        // the permission callbacks use.
        binding = CityActivityAddCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        WindowHelper.apply(this);

        initPermissionHelper();
        // Taken from ViewModelProvider so the same instance survives configuration changes of this
        // activity.
        viewModel = new ViewModelProvider(this).get(AddCityViewModel.class);
        observeViewModel();
        viewModel.loadProvinces();
        regionLoader = new RegionLoader();
        networkChecker = new NetworkChecker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        regionLoader.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs a page exposure on every resume, including returns from other screens such as the
        // app settings page.
        Analytics.onEvent("page_exp", DataMap.create().put("page", "addcity"));
    }

    /**
     * Logs the click, appends the city suffix (for example "杭州" becomes "杭州市") and asks the view
     * model to look it up; the result comes back through onRegionFound.
     */
    public void onCitySelected(String city) {
        Analytics.onEvent("model_click", DataMap.create().put("page", "addcity").put("sence", "rmcs"));
        city += "市";
        viewModel.selectCity(city);
    }

}
