package app.weather.model;

import com.smart.app.jijia.weather.bean.AddedRegion;

/**
 * 城市监听器
 */
public interface RegionListener {
    /**
     * 城市变化监听
     */
    void onRegionChanged(AddedRegion addedRegion);

    /**
     * 城市数据刷新
     */
    void onRegionsRefreshed();
}
