/*
 * County name, pinyin and area code, built one per grouped row by
 * AreaRepository.loadCountiesOfCity.
 */
package app.weather.area;

import androidx.annotation.NonNull;

/**
 * 地区，具体到县级
 */
public class County {
    public String name;
    public String namePinyin;
    public String code;

    @NonNull
    @Override
    public String toString() {
        return "County{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                '}';
    }

}
