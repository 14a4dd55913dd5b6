package weather.store;

import com.smart.app.jijia.weather.weatherdao.AddedRegionDao;

import db.DaoSession;

/**
 * Where the added cities and their cached weather are kept.
 */
public class WeatherStore {
    private final DaoSession daoSession;

    public WeatherStore(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public AddedRegionDao getAddedRegionDao() {
        return daoSession.getAddedRegionDao();
    }
}
