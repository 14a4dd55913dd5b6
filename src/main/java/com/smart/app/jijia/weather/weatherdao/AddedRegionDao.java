/*
 * Stores each added region, with its cached weather JSON, as one row of ADDED_REGION through
 * greenDAO. The column order is fixed in four places that have to stay in step: the Properties
 * ordinals, the CREATE TABLE statement, the values array that bindValues walks, and the cursor
 * offsets in readEntity. greenDAO calls bindValues to write a row, readEntity to build an entity
 * from a query row, and updateKeyAfterInsert to hand the new row id back to the entity.
 */
package com.smart.app.jijia.weather.weatherdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.app.jijia.weather.bean.AddedRegion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import db.DaoSession;

/**
 * DAO for table "ADDED_REGION", in greenDAO's generated style.
 */
public class AddedRegionDao extends AbstractDao<AddedRegion, Long> {

    public static final String TABLENAME = "ADDED_REGION";

    /**
     * Column metadata for queries; each ordinal is the column's position, also used as the cursor
     * offset in readEntity and the array index in values.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Province = new Property(1, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property County = new Property(3, String.class, "county", false, "COUNTY");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property RegionType = new Property(7, Integer.class, "regionType", false, "REGION_TYPE");
        /**
         * sortOrder, position and weatherStatus are primitive ints and map to NOT NULL columns,
         * unlike the nullable Integer regionType.
         */
        public final static Property SortOrder = new Property(8, int.class, "sortOrder", false, "SORT_ORDER");
        public final static Property Position = new Property(9, int.class, "position", false, "POSITION");
        public final static Property WeatherStatus = new Property(10, int.class, "weatherStatus", false, "WEATHER_STATUS");
        public final static Property TimeZone = new Property(11, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property NowWeatherJson = new Property(12, String.class, "nowWeatherJson", false, "NOW_WEATHER_JSON");
        public final static Property Weather15DaysJson = new Property(13, String.class, "weather15DaysJson", false, "WEATHER15_DAYS_JSON");
        public final static Property Weather40DayJson = new Property(14, String.class, "weather40DayJson", false, "WEATHER40_DAY_JSON");
    }

    public AddedRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the statement fails when the table already exists; _id is an
     * AUTOINCREMENT primary key, so an insert with a null id gets a new row id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDED_REGION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PROVINCE\" TEXT,\"CITY\" TEXT,\"COUNTY\" TEXT,\"DISPLAY_NAME\" TEXT,\"CODE\" TEXT," +
                "\"ADDRESS\" TEXT,\"REGION_TYPE\" INTEGER,\"SORT_ORDER\" INTEGER NOT NULL," +
                "\"POSITION\" INTEGER NOT NULL,\"WEATHER_STATUS\" INTEGER NOT NULL,\"TIME_ZONE\" TEXT," +
                "\"NOW_WEATHER_JSON\" TEXT,\"WEATHER15_DAYS_JSON\" TEXT,\"WEATHER40_DAY_JSON\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddedRegion entity) {
        // Clearing first leaves every column whose value is null bound to NULL, since the loop
        // binds only non-null values; without it a reused statement would keep the previous
        // entity's values.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // SQLite bind indices start at 1, hence i + 1; every non-string value here is a boxed
            // Long or Integer bound as a long, so an id of 7 at index 0 binds to parameter 1 as
            // 7L.
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value != null) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddedRegion entity) {
        // The raw SQLiteStatement overload wraps the statement and reuses the same binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static Object[] values(AddedRegion e) {
        // Order must match the Properties ordinals and the CREATE TABLE columns; an added column
        // goes in all three and in readEntity.
        return new Object[]{e.id, e.province, e.city, e.county, e.displayName, e.code, e.address, e.regionType,
                e.sortOrder, e.position, e.weatherStatus, e.timeZone, e.nowWeatherJson, e.weather15DaysJson,
                e.weather40DayJson};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at offset, null when that column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AddedRegion readEntity(Cursor cursor, int offset) {
        AddedRegion entity = new AddedRegion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddedRegion entity, int offset) {
        // offset is where this entity's columns start in the cursor; each column is read at offset
        // plus its ordinal.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.province = cursor.getString(offset + 1);
        entity.city = cursor.getString(offset + 2);
        entity.county = cursor.getString(offset + 3);
        entity.displayName = cursor.getString(offset + 4);
        entity.code = cursor.getString(offset + 5);
        entity.address = cursor.getString(offset + 6);
        // regionType checks for NULL so it stays null rather than 0; the NOT NULL int columns
        // below are read directly, and getString yields null for NULL text.
        entity.regionType = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.sortOrder = cursor.getInt(offset + 8);
        entity.position = cursor.getInt(offset + 9);
        entity.weatherStatus = cursor.getInt(offset + 10);
        entity.timeZone = cursor.getString(offset + 11);
        entity.nowWeatherJson = cursor.getString(offset + 12);
        entity.weather15DaysJson = cursor.getString(offset + 13);
        entity.weather40DayJson = cursor.getString(offset + 14);
    }

    @Override
    protected final Long updateKeyAfterInsert(AddedRegion entity, long rowId) {
        // Writes the SQLite row id into the entity so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddedRegion entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AddedRegion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
