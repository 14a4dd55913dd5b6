/*
 * Finds the device's region in the background and answers on the main thread. load queues locate
 * on the shared single-thread TaskExecutor. locate reads a last known position, reverse-geocodes
 * it to one address and looks that address up in the area table. Each failure becomes a
 * LocateException whose code and message go to onFailed. release sets a volatile flag that every
 * posted callback checks, so after it is set no pending answer reaches the listener.
 */
package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.dao.AreaDao;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.weather.area.Area;
import app.weather.area.AreaRegionMapper;
import storage.DatabaseProvider;
import task.Task;
import task.TaskExecutor;

/**
 * Finds the region the device is in: its last known position from the location service, turned
 * into an address by the geocoder and into a region through the area table. Answers on the main
 * thread; the located region has type 2.
 */
public class RegionLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder = new Geocoder(WeatherApplication.getAppContext(), Locale.CHINA);
    private volatile boolean released;

    public void load(RegionLoadListener listener) {
        // Tasks run one at a time on one shared thread, so a locate may wait behind unrelated
        // work.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            protected void run() {
                try {
                    AddedRegion region = locate(WeatherApplication.getAppContext());
                    // The result is handed to the main looper, so listener methods always run on
                    // the main thread.
                    main.post(() -> {
                        if (!released) {
                            listener.onLoaded(region);
                        }
                    });
                } catch (LocateException e) {
                    main.post(() -> {
                        if (!released) {
                            listener.onFailed(e.code, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Only suppresses delivery; a locate already queued or running still does its lookups.
     */
    public void release() {
        released = true;
    }

    private AddedRegion locate(Context context) throws LocateException {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                // Keeps the first non-null position, in the order getProviders returns enabled
                // providers. Once one is found, later providers are still walked but not queried.
                location = location != null ? location : manager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            throw new LocateException(1, "定位失败，请开启定位权限");
        }
        // A missing permission and a missing position both use code 1, so only the message tells
        // them apart.
        if (location == null) {
            throw new LocateException(1, "定位失败，请检查定位服务是否开启");
        }
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            // A geocoder I/O failure is folded into the empty-result case, so it surfaces as code
            // 2.
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty()) {
            throw new LocateException(2, "定位失败，无法识别当前位置");
        }
        Address address = addresses.get(0);
        AreaDao areaDao = DatabaseProvider.getDaoSession().getAreaDao();
        // String.valueOf turns a null sub-locality or locality into the text "null" rather than
        // passing null into the query.
        List<Area> areas = areaDao.queryBuilder().where(AreaDao.Properties.County.eq(String.valueOf(address.getSubLocality())),
                AreaDao.Properties.City.eq(String.valueOf(address.getLocality()))).list();
        if (areas.isEmpty()) {
            // When county and city together match nothing, the locality alone is tried against the
            // county column.
            areas = areaDao.queryBuilder().where(AreaDao.Properties.County.eq(String.valueOf(address.getLocality()))).list();
        }
        if (areas.isEmpty()) {
            throw new LocateException(3, "定位失败，当前位置不在支持的城市中");
        }
        // If several rows match, the first one the query returns is used.
        AddedRegion region = AreaRegionMapper.toAddedRegion(areas.get(0));
        region.regionType = 2;
        // Uses the geocoder's first address line when it has any lines (max index 0 or more).
        // Otherwise it joins province, city and county.
        region.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0)
                : region.province + region.city + region.county;
        return region;
    }

    /**
     * Codes used: 1 no position or no permission, 2 no address, 3 no matching area row.
     */
    private static class LocateException extends Exception {
        final int code;

        LocateException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface RegionLoadListener {
        void onLoaded(AddedRegion region);

        void onFailed(int retCode, String message);
    }
}
