/*
 * City name and pinyin, built one per grouped row by AreaRepository.loadCitiesOfProvince.
 */
package app.weather.area;

import androidx.annotation.NonNull;

/**
 * 地区，具体到市
 */
public class City {
    public String name;
    public String namePinyin;

    public City() {
    }

    public City(String name, String namePinyin) {
        this.name = name;
        this.namePinyin = namePinyin;
    }

    @NonNull
    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                '}';
    }

}
