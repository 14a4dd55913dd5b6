/*
 * Reads area rows through greenDAO for search and for province, city and county pickers. No method
 * returns data: each posts its result to the caller's MutableLiveData with postValue, which may be
 * called from a background thread. Keyword search uses pinyin columns when LetterUtils reports the
 * keyword as letters only, and name columns otherwise. The three loaders build grouped lists step
 * by step from province to city to county, and loadRegionByCounty turns a county name into an
 * AddedRegion.
 */
package app.weather.area;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.dao.AreaDao;
import com.smart.app.jijia.weather.utils.LetterUtils;

import java.util.ArrayList;
import java.util.List;

import db.DaoSession;

import storage.DatabaseProvider;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 地区数据仓库
 */
public class AreaRepository {
    private final AreaDao areaDao;
    private final DaoSession daoSession;

    public AreaRepository() {
        // Both the session and the DAO come from the shared DatabaseProvider session; the session
        // is also kept for the raw SQL queries below.
        daoSession = DatabaseProvider.getDaoSession();
        areaDao = daoSession.getAreaDao();
    }

    public void searchAreas(String keyword, MutableLiveData<List<Area>> output) {
        // Wrapping in % lets LIKE match the keyword anywhere, e.g. "an" becomes "%an%"; any % or _
        // typed by the user still act as wildcards, and an empty keyword matches every non-null
        // value.
        String likeValue = "%" + keyword + "%";
        List<Area> areas;
        if (LetterUtils.isLetters(keyword)) {
            areas = searchAreasByPinyin(likeValue);
        } else {
            areas = searchAreasByName(likeValue);
        }
        // An empty list is posted too, so observers always receive a value.
        output.postValue(areas);
    }

    private List<Area> searchAreasByName(String likeValue) {
        String provinceKey = AreaDao.Properties.Province.columnName;
        String cityKey = AreaDao.Properties.City.columnName;
        String countyKey = AreaDao.Properties.County.columnName;
        // 排序语句无法绑定参数，需转义单引号
        String quotedValue = likeValue.replace("'", "''");
        // A row matches if any of the three columns contains the keyword. The CASE ranks a
        // province hit 1, a city hit 2 and a county hit 3 by the first WHEN that holds, so for
        // "%an%" rows whose province matches sort ahead of rows matched only by county. At most
        // 100 rows are returned.
        return areaDao.queryBuilder()
                .whereOr(AreaDao.Properties.Province.like(likeValue),
                        AreaDao.Properties.City.like(likeValue),
                        AreaDao.Properties.County.like(likeValue))
                .orderRaw("( CASE  " +
                        "WHEN " + provinceKey + " like '" + quotedValue + "' THEN 1 " +
                        " WHEN " + cityKey + " like '" + quotedValue + "' THEN 2 " +
                        " WHEN " + countyKey + " like '" + quotedValue + "' THEN 3 " +
                        " END )")
                .limit(100)
                .list();
    }

    private List<Area> searchAreasByPinyin(String likeValue) {
        String provincePinyinKey = AreaDao.Properties.ProvincePinyin.columnName;
        String cityPinyinKey = AreaDao.Properties.CityPinyin.columnName;
        String countyPinyinKey = AreaDao.Properties.CountyPinyin.columnName;
        // 排序语句无法绑定参数，需转义单引号
        String quotedValue = likeValue.replace("'", "''");
        // Same ranking and 100-row cap as the name search, applied to the pinyin columns.
        return areaDao.queryBuilder()
                .whereOr(AreaDao.Properties.ProvincePinyin.like(likeValue),
                        AreaDao.Properties.CityPinyin.like(likeValue),
                        AreaDao.Properties.CountyPinyin.like(likeValue))
                .orderRaw("( CASE  " +
                        "WHEN " + provincePinyinKey + " like '" + quotedValue + "' THEN 1 " +
                        " WHEN " + cityPinyinKey + " like '" + quotedValue + "' THEN 2 " +
                        " WHEN " + countyPinyinKey + " like '" + quotedValue + "' THEN 3 " +
                        " END )")
                .limit(100)
                .list();
    }

    /**
     * GROUP BY county leaves one row per distinct county name, sorted by its pinyin; for a group
     * with several rows, SQLite takes code and pinyin from one of them.
     */
    public void loadCountiesOfCity(String province, String city,
                                   MutableLiveData<List<County>> output) {
        List<County> result = new ArrayList<>();
        final String columnCode = AreaDao.Properties.Code.columnName;
        final String columnCounty = AreaDao.Properties.County.columnName;
        String columnCountyPinyin = AreaDao.Properties.CountyPinyin.columnName;

        StringBuilder sql = new StringBuilder("SELECT ").append(columnCode)
                .append(", ").append(columnCounty)
                .append(", ").append(columnCountyPinyin);
        sql.append(" FROM ").append(areaDao.getTablename());
        sql.append(" WHERE ").append(AreaDao.Properties.Province.columnName).append(" = ? AND ")
                .append(AreaDao.Properties.City.columnName).append("= ?");
        sql.append(" GROUP BY ").append(columnCounty);
        sql.append(" ORDER BY ").append(columnCountyPinyin).append(";");
        final Database db = daoSession.getDatabase();
        // String.valueOf turns a null argument into the text "null", so the bound values are never
        // null; such a call only matches rows holding that text.
        try (Cursor c = db.rawQuery(sql.toString(),
                new String[]{String.valueOf(province), String.valueOf(city)})) {
            // On an empty result moveToFirst is false and the empty list is posted;
            // try-with-resources closes the cursor in either case.
            if (c.moveToFirst()) {
                // Column indexes are looked up once, before the loop, rather than per row.
                int codeIndex = c.getColumnIndex(columnCode);
                int countyIndex = c.getColumnIndex(columnCounty);
                int countyPinyinIndex = c.getColumnIndex(columnCountyPinyin);
                do {
                    County county = new County();
                    county.code = c.getString(codeIndex);
                    county.name = c.getString(countyIndex);
                    county.namePinyin = c.getString(countyPinyinIndex);
                    result.add(county);
                } while (c.moveToNext());
            }
            output.postValue(result);
        }
    }

    /**
     * 从县名查找对应的地区（省、市、县）及编码
     *
     * @param county 县名
     * @param region 输出
     */
    public void loadRegionByCounty(String county, MutableLiveData<AddedRegion> region) {
        AddedRegion r = new AddedRegion();
        List<Area> areas = areaDao.queryBuilder()
                .where(AreaDao.Properties.County.eq(county))
                .list();
        // With no match, a blank AddedRegion whose fields are null is posted instead of null. With
        // several matches, the first row returned is used, and the query sets no order.
        if (areas.isEmpty()) {
            region.postValue(r);
        } else {
            Area area = areas.get(0);
            r.code = area.getCode();
            r.province = area.getProvince();
            r.city = area.getCity();
            r.county = area.getCounty();
            r.displayName = r.county;
            region.postValue(r);
        }
    }

    /**
     * Distinct city names of one province, sorted by city pinyin; the same grouping and
     * empty-result rules apply as for counties.
     */
    public void loadCitiesOfProvince(String province,
                                     MutableLiveData<List<City>> output) {
        List<City> result = new ArrayList<>();
        final String columnCity = AreaDao.Properties.City.columnName;
        String columnCityPinyin = AreaDao.Properties.CityPinyin.columnName;

        StringBuilder sql = new StringBuilder("SELECT ").append(columnCity)
                .append(", ").append(columnCityPinyin);
        sql.append(" FROM ").append(areaDao.getTablename());
        sql.append(" WHERE ").append(AreaDao.Properties.Province.columnName).append(" = ? ");
        sql.append(" GROUP BY ").append(columnCity);
        sql.append(" ORDER BY ").append(columnCityPinyin).append(";");
        final Database db = daoSession.getDatabase();
        try (Cursor c = db.rawQuery(sql.toString(), new String[]{String.valueOf(province)})) {
            if (c.moveToFirst()) {
                int cityIndex = c.getColumnIndex(columnCity);
                int cityPinyinIndex = c.getColumnIndex(columnCityPinyin);
                do {
                    City city = new City(c.getString(cityIndex), c.getString(cityPinyinIndex));
                    result.add(city);
                } while (c.moveToNext());
            }
            output.postValue(result);
        }
    }

    /**
     * Distinct province names over the whole table, sorted by province pinyin.
     */
    public void loadProvinces(MutableLiveData<List<Province>> output) {
        List<Province> result = new ArrayList<>();
        final String columnProvince = AreaDao.Properties.Province.columnName;
        String columnProvincePinyin = AreaDao.Properties.ProvincePinyin.columnName;

        StringBuilder sql = new StringBuilder("SELECT ").append(columnProvince)
                .append(", ").append(columnProvincePinyin);
        sql.append(" FROM ").append(areaDao.getTablename());
        sql.append(" GROUP BY ").append(columnProvince);
        sql.append(" ORDER BY ").append(columnProvincePinyin).append(";");
        final Database db = daoSession.getDatabase();
        // The query has no placeholders, so null is passed as the argument array.
        try (Cursor c = db.rawQuery(sql.toString(), null)) {
            if (c.moveToFirst()) {
                int provinceIndex = c.getColumnIndex(columnProvince);
                int pinyinIndex = c.getColumnIndex(columnProvincePinyin);
                do {
                    Province province = new Province(c.getString(provinceIndex), c.getString(pinyinIndex));
                    result.add(province);
                } while (c.moveToNext());
            }
            output.postValue(result);
        }
    }
}
