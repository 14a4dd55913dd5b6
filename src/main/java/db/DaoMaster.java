/*
 * Sets up the app's greenDAO database at schema version 1 with the ADDED_REGION table and the
 * AreaDao table, and opens DaoSessions over it. The constructor registers both DAO classes so
 * their configs are in daoConfigMap, which each new session clones. OpenHelper creates every table
 * when the database file is first made.
 */
package db;

import android.content.Context;

import com.smart.app.jijia.weather.dao.AreaDao;
import com.smart.app.jijia.weather.weatherdao.AddedRegionDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database (schema version 1), in greenDAO's generated style.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AddedRegionDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddedRegionDao.class);
        registerDaoClass(AreaDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same key twice in
        // one session returns the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
