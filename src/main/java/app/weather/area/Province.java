/*
 * Province name and pinyin, one per grouped row from AreaRepository.loadProvinces, which sorts
 * them by pinyin.
 */
package app.weather.area;

import androidx.annotation.NonNull;

/**
 * 地区，具体到省份直辖市
 */
public class Province {
    public String name;
    public String namePinyin;

    public Province() {
    }

    public Province(String name, String namePinyin) {
        this.name = name;
        this.namePinyin = namePinyin;
    }

    @NonNull
    @Override
    public String toString() {
        return "Province{" +
                "name='" + name + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                '}';
    }

}
