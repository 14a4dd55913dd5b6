/*
 * Copies an Area's province, city, county and code into a new AddedRegion, using the county name
 * as the display name.
 */
package app.weather.area;

import com.smart.app.jijia.weather.bean.AddedRegion;

/**
 * 地区转换映射工具类
 */
public class AreaRegionMapper {

    public static AddedRegion toAddedRegion(Area area) {
        AddedRegion r = new AddedRegion();
        r.province = area.getProvince();
        r.city = area.getCity();
        r.county = area.getCounty();
        r.displayName = r.county;
        r.code = area.getCode();
        return r;
    }
}
