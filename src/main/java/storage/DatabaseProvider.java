/*
 * Holds one DaoSession for the whole app. init builds it on the weather.db database, and
 * getDaoSession returns that field as-is, which is null until init has run. Area rows are inserted
 * only from onCreate, so an existing database is never refilled.
 */
package storage;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import db.DaoMaster;
import db.DaoSession;

/**
 * Opens the app's database once. When the database is first created, the area table is filled
 * from the asset area.csv (province, pinyin, city, pinyin, county, pinyin, code per line).
 */
public class DatabaseProvider {
    private static DaoSession daoSession;

    public static void init(final Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "weather.db") {
            @Override
            public void onCreate(Database db) {
                super.onCreate(db);
                // Runs only when the database file is first created, right after the generated
                // tables exist.
                loadAreas(context, db);
            }
        };
        // getWritableDb opens the database, creating it on first run, on the calling thread, so
        // the CSV import runs inside init.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private static void loadAreas(Context context, Database db) {
        String sql = "INSERT INTO AREA (PROVINCE, PROVINCE_PINYIN, CITY, CITY_PINYIN, COUNTY, COUNTY_PINYIN, CODE)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("area.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is split on commas into the seven values, bound in column order.
                db.execSQL(sql, line.split(","));
            }
        } catch (IOException e) {
            // A missing or unreadable asset fails database creation with an unchecked exception
            // rather than leaving the area table empty.
            throw new IllegalStateException("area data missing", e);
        }
    }
}
