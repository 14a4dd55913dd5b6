/*
 * Keeps the user's added cities in order and fetches weather for one city at a time. Adding a city
 * reads every row from the DAO, rebuilds sort values and positions in rebuildRegionList, and
 * writes the whole list back in one transaction on TaskExecutor. getAddedRegionList reads the rows
 * into a sorted in-memory cache that later calls reuse until a refresh or clearRegionCache. The
 * three weather methods subscribe on the io scheduler, observe on the main thread and hand the
 * response, or null on error, to the callback. Current weather needs a config secret from
 * WeatherConfigModel and fetches the config first when the secret is missing.
 */
package app.weather.model;

import weather.data.Weather15DayBean;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.homeweather.HomeWeatherManager;
import com.smart.app.jijia.weather.weatherdao.AddedRegionDao;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import weather.api.ApiResponse;
import task.Task;
import task.TaskExecutor;
import common.ResultCallback;
import weather.store.WeatherStore;
import weather.net.ServiceGenerator;

/**
 * Singleton that keeps the added cities in the database and a sorted copy in memory, and forwards
 * weather requests for one city. Database work runs on TaskExecutor; network results arrive on the
 * main thread.
 */
public class RegionWeatherModel {

    /**
     * Set at most once under the class lock; volatile, so a thread that sees it non-null also sees
     * the finished object.
     */
    private static volatile RegionWeatherModel instance;
    /**
     * Static plain ArrayList with no locking; addListener, removeListener and getListeners all
     * touch it directly, and getListeners returns the list itself rather than a copy.
     */
    private static List<RegionListener> listeners = new ArrayList<>();

    public static void addListener(RegionListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(RegionListener listener) {
        listeners.remove(listener);
    }

    public static List<RegionListener> getListeners() {
        return listeners;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside stops two threads that both saw null from each building one.
     */
    public static RegionWeatherModel getInstance() {
        if(instance == null){
            synchronized (RegionWeatherModel.class) {
                if(instance == null) {
                    instance = new RegionWeatherModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sorted cache filled by getAddedRegionList; it is swapped for a new list rather than edited,
     * and addNewRegion and the save methods leave it as it is.
     */
    private List<AddedRegion> regionList = new ArrayList<>();

    private final WeatherStore repository;  //仓库（数据中心）体现model层的作用

    private AddedRegionDao regionDao;

    /**
     * HomeWeatherManager's store must already be set up when the first getInstance call happens,
     * since the DAO is taken from it once here and kept.
     */
    private RegionWeatherModel() {
        repository = HomeWeatherManager.getWeatherStore();
        regionDao = repository.getAddedRegionDao();
    }


    /**
     * 批量添加城市到数据库
     */
    private void insertRegions(List<AddedRegion> regions) {
        DebugLogUtil.debug("RegionAndWeatherModel", "insertRegionData..."+regions);
        // Insert-or-replace keys each row by its id, so every rebuilt sort value and position is
        // written back, and a re-added city that copied an old id overwrites that row.
        regionDao.insertOrReplaceInTx(regions);
    }

    private List<AddedRegion> loadRegionsFromDb(){
        return regionDao.loadAll();
    }

    /**
     * 原城市数据按排序值从小到大重新排序,插入当前操作的城市,
     * 再按新的排序重新编号
     *  addedRegion 当前操作的城市信息
     */
    private List<AddedRegion> rebuildRegionList(AddedRegion addedRegion) {
        //把所有的排序值按照从小到大排列
        List<AddedRegion> regions = loadRegionsFromDb();
        // Sorting first makes regions.get(0) hold the smallest sort value, which the branches
        // below use as the front slot when no located city exists.
        sortRegions(regions);
        //没有数据时
        if (regions.size() <= 0) {
            // With an empty table the new city is alone, so it starts at sort value 0 and needs no
            // renumbering.
            addedRegion.sortOrder = 0;
            regions.add(addedRegion);
            return regions;
        }
        DebugLogUtil.debug("RegionAndWeatherModel", "rebuiltAddedRegionToList... "+regions);
        //获取定位城市
        AddedRegion locatedRegion = null;
        // Region type 2 marks the located city; only the first one found in sort order is used.
        for (AddedRegion region : regions) {
            if (region.getRegionType() == 2) {
                locatedRegion = region;
                break;
            }
        }
        //当前操作的城市为定位城市时
        if (addedRegion.getRegionType() == 2) {
            if (locatedRegion != null) {
                //当定位类城市存在时,用当前城市顶替原定位城市数据
                regions.remove(locatedRegion);
                // The new located city takes over the old one's slot. The old row is deleted from
                // the DAO here because it has been dropped from the list that the caller writes
                // back.
                addedRegion.sortOrder = locatedRegion.getSortOrder();
                regionDao.delete(locatedRegion);
            } else {
                // Without an existing located city the new one takes the smallest sort value and
                // every other city moves up by one, e.g. A 0, B 1 becomes L 0, A 1, B 2.
                addedRegion.sortOrder = regions.get(0).sortOrder;
                for (AddedRegion region : regions) {
                    region.sortOrder++;
                }
            }
            regions.add(addedRegion);
        } else {
            //追加城市时如果定位城市存在则排在定位城市之后
            AddedRegion sameRegion = null;
            int newSortOrder = 0;
            // A new ordinary city goes right after the located city, or takes the front slot when
            // there is none.
            if (locatedRegion != null) {
                newSortOrder = locatedRegion.sortOrder + 1;
            } else {
                newSortOrder = regions.get(0).sortOrder;
            }
            //判断原城市列表中是否存在当前城市
            for (AddedRegion region : regions) {
                // Re-adding a city already in the list keeps its weather status and its row, and
                // drops the old entry, so the city appears once. Matching is by city code only, and the last
                // match wins.
                if (region.getCityCode().equals(addedRegion.code)) {
                    addedRegion.setWeatherStatus(region.getWeatherStatus());
                    addedRegion.setId(region.getId());
                    sameRegion = region;
                }
            }
            // Dropping the old entry before renumbering moves a re-added city to the new slot
            // instead of keeping it twice.
            regions.remove(sameRegion);
            //除定位城市外原有的城市排序值全部加1
            for (AddedRegion region : regions) {
                // The located city keeps its value so it stays ahead of the new city. Example:
                // located 0, A 1, B 2; adding C gives C 1, A 2, B 3, so the order becomes located,
                // C, A, B.
                if (region.getRegionType() == 2) {
                    continue;
                }
                region.sortOrder++;
            }
            addedRegion.sortOrder = newSortOrder;
            regions.add(addedRegion);
        }
        //再次按排序值排序
        sortRegions(regions);
        //遍历列表更新位置
        for (int i = 0; i < regions.size(); i++) {
            // Position is the index after the final sort, so it runs from 0 without gaps even when
            // sort values skip, e.g. values 0, 2, 5 give positions 0, 1, 2.
            regions.get(i).setPosition(i);
        }
        return regions;
    }
    /*
    按排序值升序排列
     */
    private void sortRegions(List<AddedRegion> addedRegions) {
        // Sorts in place by ascending sortOrder; Collections.sort is stable, so cities with equal
        // values keep their relative order.
        Collections.sort(addedRegions, new Comparator<AddedRegion>() {
            @Override
            public int compare(AddedRegion o1, AddedRegion o2) {
                return o1.sortOrder - o2.sortOrder;
            }
        });

        for (AddedRegion region : addedRegions) {
            DebugLogUtil.debug("RegionAndWeatherModel", "sortAddedRegionList..ad ="+region);
        }
    }

    /**
     * Runs the rebuild and the bulk write on TaskExecutor, then dispatches null to the callback
     * once both are done.
     */
    public void addNewRegion(final AddedRegion region, final ResultCallback<Void> callback) {
        DebugLogUtil.debug("RegionAndWeatherModel", "HomeFragemnt..addNewRegion."+region);

        TaskExecutor.getInstance().execute(new Task() {

            @Override
            protected void run() {
                DebugLogUtil.debug("RegionAndWeatherModel", "addRegion... ");
                // The rebuild reads the table fresh, so its result does not depend on what
                // regionList currently holds.
                List<AddedRegion> addedRegionList = rebuildRegionList(region);
                insertRegions(addedRegionList);

                if(callback != null) {
                    ResultCallback.dispatch(callback, null);
                }
            }
        });
    }


    /**
     * Replacing the list instead of clearing it leaves any list already handed to a caller
     * unchanged; the next getAddedRegionList call then reads the database because the cache is
     * empty.
     */
    public void clearRegionCache() {
        regionList = new ArrayList<>();
    }
    //获取数据库当前已添加的城市
    public void getAddedRegionList(final ResultCallback<List<AddedRegion>> callback, boolean isRefresh) {
        // Reads the database when asked to refresh, when the cache is empty, or when no callback
        // is given, so a null callback only warms the cache. Otherwise the cached list is
        // dispatched with no background task. An empty table leaves the cache empty, so every
        // later call goes to the database again.
        if(isRefresh || regionList.size() <= 0 || callback == null) {
            DebugLogUtil.debug("RegionAndWeatherModel", "getAddedRegionList...fromdb ");
            TaskExecutor.getInstance().execute(new Task() {
                @Override
                protected void run() {
                    List<AddedRegion> result = loadRegionsFromDb();
                    DebugLogUtil.debug("RegionAndWeatherModel", "getAddedRegionList...fromdb 1111");
                    List<AddedRegion> refreshed = new ArrayList<>();
                    // A null result from the DAO leaves an empty, not null, cache.
                    if(result != null) {
                        refreshed.addAll(result);
                        sortRegions(refreshed);
                    }
                    regionList = refreshed;

                    if(callback != null) {
                        // Callers receive the cache list itself; a later load replaces it
                        // instead of clearing and refilling it.
                        ResultCallback.dispatch(callback, refreshed);
                    }
                }
            });
        } else {
            if(callback != null) {
                ResultCallback.dispatch(callback, regionList);
            }
        }
    }

    //根据ID从数据库获取已添加的城市
    public void getAddedRegionById(final ResultCallback<AddedRegion> callback, final long id) {
        DebugLogUtil.debug("RegionAndWeatherModel", "getAddedRegionById");
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            protected void run() {
                //查询满足条件的唯一数据
                AddedRegion addedRegion = regionDao.queryBuilder().where(AddedRegionDao.Properties.Id.eq(id))
                        .build().unique();
                // Id is the key, so the query matches at most one row.
                ResultCallback.dispatch(callback, addedRegion);
            }
        });
    }

    /**
     * Writes the city on TaskExecutor, replacing any row with the same id, and returns the same
     * object to the callback only after the write.
     */
    public void updateLocationWeatherData(AddedRegion addedRegion, final ResultCallback<AddedRegion> callback) {
        DebugLogUtil.debug("RegionAndWeatherModel", "updateLocationWeatherData");
        TaskExecutor.getInstance().execute(new Task() {

            @Override
            protected void run() {
                DebugLogUtil.debug("RegionAndWeatherModel", "updateLocationWeatherData111111");
                regionDao.insertOrReplace(addedRegion);

                if(callback != null) {
                    ResultCallback.dispatch(callback, addedRegion);
                }
                DebugLogUtil.debug("RegionAndWeatherModel", "updateLocationWeatherData22222");
            }
        });
    }

    /**
     * The same write as updateLocationWeatherData without a callback, so the caller cannot tell
     * when it has finished.
     */
    public void saveRegionAsync(final AddedRegion addedRegion){
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            protected void run() {
                regionDao.insertOrReplace(addedRegion);
            }
        });
    }

    /**
     * 获取具体城市的天气数据,封装单个城市天气的获取
     */
    public void getSelectedRegionWeather(AddedRegion region, ResultCallback<ApiResponse<NowWeather>> callback) {
        // The timestamp is taken once before the branch, so a request sent after a config fetch
        // still carries the time of this call.
        long time = System.currentTimeMillis();
        // The request goes out at once only if a config exists and its secret is non-empty;
        // getConfigBean stays null until WeatherConfigModel has loaded or fetched a config.
        if (WeatherConfigModel.getInstance().getConfigBean() != null && !TextUtils.isEmpty(WeatherConfigModel.getInstance().getConfigBean().secret)) {
            ServiceGenerator.getWeatherService().getNowWeather(String.valueOf(time), region.getCityName(), region.getCityCode(), 1)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<NowWeather>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ApiResponse<NowWeather> nowWeatherApiResponse) {
                            DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegionWeather onNext:" + nowWeatherApiResponse);
                            if (callback != null) {
                                // Runs on the main thread because of observeOn above.
                                ResultCallback.dispatch(callback, nowWeatherApiResponse);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegionWeather onError:");
                            if (DebugLogUtil.isEnabled()) {
                                Log.d("RegionAndWeatherModel", "getSelectedRegionWeather onError: ", e);
                            }
                            if (callback != null) {
                                // Network failures reach the caller as a null response, so callers
                                // must treat null as failure.
                                ResultCallback.dispatch(callback, null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegionWeather...secret is null");
            // fetchConfigFromNet dispatches its callback on both success and error, so the request
            // below is sent even when the config could not be fetched.
            WeatherConfigModel.getInstance().fetchConfigFromNet(new ResultCallback<Void>() {
                @Override
                public void call(@Nullable Void arg) {
                    ServiceGenerator.getWeatherService().getNowWeather(String.valueOf(time), region.getCityName(), region.getCityCode(), 1)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ApiResponse<NowWeather>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(ApiResponse<NowWeather> nowWeatherApiResponse) {
                                    DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegionWeather onNext:" + nowWeatherApiResponse);
                                    if (callback != null) {
                                        ResultCallback.dispatch(callback, nowWeatherApiResponse);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegionWeather onError:");
                                    if (DebugLogUtil.isEnabled()) {
                                        Log.d("RegionAndWeatherModel", "getSelectedRegionWeather onError: ", e);
                                    }
                                    if (callback != null) {
                                        ResultCallback.dispatch(callback, null);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        }
    }

    public void getSelectedRegion15DayWeather(AddedRegion region, ResultCallback<ApiResponse<List<Weather15DayBean>>> callback) {
        long time = System.currentTimeMillis();
        // Unlike current weather, this request does not check the config secret first.
        ServiceGenerator.getWeatherService().get15DayWeather(String.valueOf(time), region.getCityName(), region.getCityCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<List<Weather15DayBean>>>() {
             @Override
             public void onSubscribe(Disposable d) {
                 DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion15DayWeather onSubscribe:");
             }

             @Override
             public void onNext(ApiResponse<List<Weather15DayBean>> listApiResponse) {
                 DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion15DayWeather onNext:" + listApiResponse);
                 if (callback != null) {
                     ResultCallback.dispatch(callback, listApiResponse);
                 }
             }

             @Override
             public void onError(Throwable e) {
                 DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion15DayWeather onError:");
                 if (DebugLogUtil.isEnabled()) {
                     Log.d("RegionAndWeatherModel", "getSelectedRegion15DayWeather onError: ", e);
                 }
                 if (callback != null) {
                     ResultCallback.dispatch(callback, null);
                 }
             }

             @Override
             public void onComplete() {

             }
        });
    }

    public void getSelectedRegion40DayWeather(AddedRegion region, ResultCallback<ApiResponse<List<Weather40DayBean>>> callback) {
        long time = System.currentTimeMillis();
        // Same shape as the 15-day request: no secret check, and errors reach the callback as
        // null.
        ServiceGenerator.getWeatherService().get40DayWeather(String.valueOf(time), region.getCityName(), region.getCityCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<List<Weather40DayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion40DayWeather onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<List<Weather40DayBean>> listApiResponse) {
                        DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion40DayWeather onNext:" + listApiResponse);
                        if (callback != null) {
                            ResultCallback.dispatch(callback, listApiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug("RegionAndWeatherModel", "getSelectedRegion40DayWeather onError:");
                        if (DebugLogUtil.isEnabled()) {
                            Log.d("RegionAndWeatherModel", "getSelectedRegion40DayWeather onError: ", e);
                        }
                        if (callback != null) {
                            ResultCallback.dispatch(callback, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
