/*
 * Builds one AddedRegionDao and one AreaDao over a shared database and registers them by entity
 * class, so greenDAO's generic session calls find the DAO for AddedRegion or Area.
 */
package db;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.dao.AreaDao;
import com.smart.app.jijia.weather.weatherdao.AddedRegionDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.weather.area.Area;

/**
 * The app's DAOs over one database, in greenDAO's generated style.
 */
public class DaoSession extends AbstractDaoSession {
    private final AddedRegionDao addedRegionDao;
    private final AreaDao areaDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each session clones the master's config and gives it its own identity scope of the
        // requested type, so entity caches are not shared between sessions; a DAO class missing
        // from the map would throw NullPointerException here.
        DaoConfig addedRegionDaoConfig = daoConfigMap.get(AddedRegionDao.class).clone();
        addedRegionDaoConfig.initIdentityScope(type);
        DaoConfig areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);
        addedRegionDao = new AddedRegionDao(addedRegionDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        registerDao(AddedRegion.class, addedRegionDao);
        registerDao(Area.class, areaDao);
    }

    public AddedRegionDao getAddedRegionDao() {
        return addedRegionDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }
}
