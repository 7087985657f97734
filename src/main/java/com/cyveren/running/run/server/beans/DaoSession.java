/*
 * Builds one greenDAO session over a database from the config map that DaoMaster fills, one entry
 * per DAO class. For each of the three DAOs the constructor clones its config, sets up an identity
 * scope of the requested type on the clone, builds the DAO on that config, and registers the DAO
 * under its entity class. The scope is therefore set on a copy rather than on the config held in
 * the map. clear() must cover the same configs that the constructor sets up.
 */
package com.cyveren.running.run.server.beans;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig runAssistBeanDaoConfig;
    private final DaoConfig realRunSumBeanDaoConfig;
    private final DaoConfig realRunBeanDaoConfig;

    private final RunAssistBeanDao runAssistBeanDao;
    private final RealRunSumBeanDao realRunSumBeanDao;
    private final RealRunBeanDao realRunBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for RunAssistBeanDao, and DaoMaster's constructor registers
        // one; a missing entry makes get return null and the clone call throw.
        runAssistBeanDaoConfig = daoConfigMap.get(RunAssistBeanDao.class).clone();
        runAssistBeanDaoConfig.initIdentityScope(type);

        realRunSumBeanDaoConfig = daoConfigMap.get(RealRunSumBeanDao.class).clone();
        realRunSumBeanDaoConfig.initIdentityScope(type);

        realRunBeanDaoConfig = daoConfigMap.get(RealRunBeanDao.class).clone();
        realRunBeanDaoConfig.initIdentityScope(type);

        runAssistBeanDao = new RunAssistBeanDao(runAssistBeanDaoConfig, this);
        realRunSumBeanDao = new RealRunSumBeanDao(realRunSumBeanDaoConfig, this);
        realRunBeanDao = new RealRunBeanDao(realRunBeanDaoConfig, this);

        // registerDao keys each DAO by its entity class, so the session's generic entity methods
        // can find the right DAO for an object.
        registerDao(RunAssistBean.class, runAssistBeanDao);
        registerDao(RealRunSumBean.class, realRunSumBeanDao);
        registerDao(RealRunBean.class, realRunBeanDao);
    }
    
    /**
     * Clears the identity scope of each of the three configs. A DAO added to this session needs its config listed
     * here as well.
     */
    public void clear() {
        runAssistBeanDaoConfig.clearIdentityScope();
        realRunSumBeanDaoConfig.clearIdentityScope();
        realRunBeanDaoConfig.clearIdentityScope();
    }

    public RealRunBeanDao getRealRunBeanDao() {
        return realRunBeanDao;
    }

    public RealRunSumBeanDao getRealRunSumBeanDao() {
        return realRunSumBeanDao;
    }

    public RunAssistBeanDao getRunAssistBeanDao() {
        return runAssistBeanDao;
    }

}
