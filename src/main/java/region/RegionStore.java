package region;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.utils.WeatherUtils;

import storage.DatabaseProvider;

/**
 * The city the home page shows, read from the database. Run off the main thread.
 */
public class RegionStore {

    public void fetchRegion(MutableLiveData<AddedRegion> output) {
        output.postValue(DatabaseProvider.getDaoSession().getAddedRegionDao().load(WeatherUtils.getCurrentRegionId()));
    }
}
