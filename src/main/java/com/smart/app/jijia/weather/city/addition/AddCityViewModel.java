/*
 * Holds the add-city screen's data as four LiveData streams and fills them off the calling thread.
 * Each public action wraps one repository call in a Task on the shared TaskExecutor and hands it
 * the matching LiveData to publish into. Callers therefore get results only by observing the
 * getters. The activity observes all four streams and drives loadProvinces, searchCities,
 * selectCity and locateCurrent.
 */
package com.smart.app.jijia.weather.city.addition;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.weather.area.Area;
import app.weather.area.AreaRepository;
import app.weather.area.Province;

import com.smart.app.jijia.weather.bean.AddedRegion;

import java.util.List;

import location.LocationRepository;

import task.Task;
import task.TaskExecutor;

public class AddCityViewModel extends ViewModel {
    /**
     * Exposed only through read-only LiveData getters, so the activity cannot publish values
     * itself.
     */
    private final MutableLiveData<List<Province>> provincesLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddedRegion> selectedRegionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Area>> searchResultsLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddedRegion> locatedRegionLiveData = new MutableLiveData<>();

    private final AreaRepository areaRepository = new AreaRepository();
    private final LocationRepository locationRepository = new LocationRepository();
    private final TaskExecutor taskExecutor = TaskExecutor.getInstance();

    public LiveData<List<Province>> getProvinces() {
        return provincesLiveData;
    }

    public LiveData<AddedRegion> getSelectedRegion() {
        return selectedRegionLiveData;
    }

    public LiveData<List<Area>> getSearchResults() {
        return searchResultsLiveData;
    }

    public LiveData<AddedRegion> getLocatedRegion() {
        return locatedRegionLiveData;
    }

    public void loadProvinces() {
        taskExecutor.execute(new Task() {
            @Override
            protected void run() {
                areaRepository.loadProvinces(provincesLiveData);
            }
        });
    }

    /**
     * Called on every query change; the query string is passed to the repository unchanged.
     */
    public void searchCities(String query) {
        taskExecutor.execute(new Task() {
            @Override
            protected void run() {
                areaRepository.searchAreas(query, searchResultsLiveData);
            }
        });
    }

    /**
     * Expects the full name as the activity builds it, with the city suffix already added; the
     * repository publishes the result to selectedRegionLiveData.
     */
    public void selectCity(String cityName) {
        taskExecutor.execute(new Task() {
            @Override
            protected void run() {
                areaRepository.loadRegionByCounty(cityName, selectedRegionLiveData);
            }
        });
    }

    /**
     * Fallback locate used after a RegionLoader failure; the region goes to locatedRegionLiveData
     * for the activity's onLocated.
     */
    public void locateCurrent() {
        taskExecutor.execute(new Task() {
            @Override
            protected void run() {
                locationRepository.locate(locatedRegionLiveData);
            }
        });
    }
}
