package remote;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.AddedRegion;

import io.reactivex.schedulers.Schedulers;
import storage.DatabaseProvider;
import weather.net.ServiceGenerator;

/**
 * The user's cities: their push registration on the server, and their rows in the database.
 */
public class RegionRepository {

    /**
     * Binds the push token to the city's area code on the server, with the push switch.
     */
    public void updateRegistration(String token, String regionCode, boolean enable) {
        ServiceGenerator.getWeatherService()
                .bindUser(String.valueOf(System.currentTimeMillis()), token, regionCode, enable ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> DebugLogUtil.debug("RegionRepository", "bind " + result.code),
                        error -> DebugLogUtil.debug("RegionRepository", "bind failed " + error));
    }

    /**
     * Posts the city with this id. Run off the main thread.
     */
    public void queryRegion(String regionId, MutableLiveData<AddedRegion> output) {
        output.postValue(DatabaseProvider.getDaoSession().getAddedRegionDao().load(Long.parseLong(regionId)));
    }
}
