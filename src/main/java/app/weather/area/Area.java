/*
 * Plain record of one county-level area row: province, city and county names with their pinyin,
 * plus an area code and numeric id. AreaRepository's keyword search returns lists of it, and
 * AreaRegionMapper copies it into an AddedRegion. The fields are public, so the getters and
 * setters only mirror direct access and add no checks. toString prints every field for logging.
 */
package app.weather.area;

import androidx.annotation.NonNull;

/**
 * 地区，具体到县级
 */
public class Area {
    public String city;
    public String cityPinyin;
    public String code;
    public String county;
    public String countyPinyin;
    /**
     * Boxed Integer, so it stays null when the no-argument constructor is used and nothing sets
     * it.
     */
    public Integer areaId;
    public String province;
    public String provincePinyin;

    /**
     * Arguments run id, province pair, city pair, county pair, then code, which differs from the
     * field declaration order; callers must follow this order.
     */
    public Area(Integer areaId, String province, String provincePinyin,
                String city, String cityPinyin,
                String county, String countyPinyin,
                String code) {
        this.areaId = areaId;
        this.province = province;
        this.provincePinyin = provincePinyin;
        this.city = city;
        this.cityPinyin = cityPinyin;
        this.county = county;
        this.countyPinyin = countyPinyin;
        this.code = code;
    }

    public Area() {
    }

    public String getCity() {
        return this.city;
    }

    public String getCityPinyin() {
        return this.cityPinyin;
    }

    public String getCode() {
        return this.code;
    }

    public String getCounty() {
        return this.county;
    }

    public String getCountyPinyin() {
        return this.countyPinyin;
    }

    public Integer getAreaId() {
        return this.areaId;
    }

    public String getProvince() {
        return this.province;
    }

    public String getProvincePinyin() {
        return this.provincePinyin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyPinyin(String countyPinyin) {
        this.countyPinyin = countyPinyin;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincePinyin(String provincePinyin) {
        this.provincePinyin = provincePinyin;
    }

    @NonNull
    @Override
    public String toString() {
        // The id is labelled "id" here, and null fields print as the text null.
        return "Area{" +
                "id=" + areaId +
                ", province='" + province + '\'' +
                ", provincePinyin='" + provincePinyin + '\'' +
                ", city='" + city + '\'' +
                ", cityPinyin='" + cityPinyin + '\'' +
                ", county='" + county + '\'' +
                ", countyPinyin='" + countyPinyin + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

}
