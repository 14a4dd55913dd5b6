/*
 * Maps Area objects to and from the eight-column AREA table through greenDAO, with an Integer
 * areaId as the primary key. The ordinals in Properties line up with three other orders: the
 * column order in createTable, the bind-parameter order in bindValues and the cursor offsets in
 * readEntity. All four must change together. After an insert, the row id the database assigned is
 * written back into the entity as its key.
 */
package com.smart.app.jijia.weather.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.weather.area.Area;
import db.DaoSession;

/**
 * DAO for table "AREA" (one row per county), in greenDAO's generated style.
 */
public class AreaDao extends AbstractDao<Area, Integer> {

    public static final String TABLENAME = "AREA";

    /**
     * Each property's ordinal is its column position; readEntity reads property n at offset + n,
     * so Code, ordinal 7, is read at offset + 7.
     */
    public static class Properties {
        public final static Property AreaId = new Property(0, Integer.class, "areaId", true, "AREA_ID");
        public final static Property Province = new Property(1, String.class, "province", false, "PROVINCE");
        public final static Property ProvincePinyin = new Property(2, String.class, "provincePinyin", false, "PROVINCE_PINYIN");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property CityPinyin = new Property(4, String.class, "cityPinyin", false, "CITY_PINYIN");
        public final static Property County = new Property(5, String.class, "county", false, "COUNTY");
        public final static Property CountyPinyin = new Property(6, String.class, "countyPinyin", false, "COUNTY_PINYIN");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
    }

    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "AREA", so running it
     * again leaves an existing table alone; with false, a second run fails because the table
     * exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA\" (" +
                "\"AREA_ID\" INTEGER PRIMARY KEY ,\"PROVINCE\" TEXT,\"PROVINCE_PINYIN\" TEXT," +
                "\"CITY\" TEXT,\"CITY_PINYIN\" TEXT,\"COUNTY\" TEXT,\"COUNTY_PINYIN\" TEXT,\"CODE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        // The same statement is reused for entity after entity, so earlier values are cleared
        // first; any field left unbound below is then written as NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound, and SQLite then picks a row id itself for the
        // INTEGER PRIMARY KEY column.
        if (entity.getAreaId() != null) {
            stmt.bindLong(1, entity.getAreaId());
        }
        String[] values = {entity.getProvince(), entity.getProvincePinyin(), entity.getCity(), entity.getCityPinyin(),
                entity.getCounty(), entity.getCountyPinyin(), entity.getCode()};
        // Bind parameters are 1-based and parameter 1 is the key, so values[i] goes to i + 2. For
        // example, province (i = 0) binds to parameter 2 and code (i = 6) binds to parameter 8.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Checks for NULL first so a missing key reads back as null rather than as a number.
        return cursor.isNull(offset) ? null : cursor.getInt(offset);
    }

    @Override
    public Area readEntity(Cursor cursor, int offset) {
        return new Area(readKey(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5),
                cursor.getString(offset + 6), cursor.getString(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        entity.setAreaId(readKey(cursor, offset));
        entity.setProvince(cursor.getString(offset + 1));
        entity.setProvincePinyin(cursor.getString(offset + 2));
        entity.setCity(cursor.getString(offset + 3));
        entity.setCityPinyin(cursor.getString(offset + 4));
        entity.setCounty(cursor.getString(offset + 5));
        entity.setCountyPinyin(cursor.getString(offset + 6));
        entity.setCode(cursor.getString(offset + 7));
    }

    @Override
    protected final Integer updateKeyAfterInsert(Area entity, long rowId) {
        // Narrows the long row id to int to fit the Integer key, then stores it on the entity and
        // also returns it.
        entity.setAreaId((int) rowId);
        return (int) rowId;
    }

    @Override
    public Integer getKey(Area entity) {
        // Accepts a null entity and returns null for it, whereas hasKey below dereferences its
        // argument and needs a non-null entity.
        return entity != null ? entity.getAreaId() : null;
    }

    @Override
    public boolean hasKey(Area entity) {
        return entity.getAreaId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates against existing Area rows.
        return true;
    }
}
