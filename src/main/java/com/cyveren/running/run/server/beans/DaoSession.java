package com.cyveren.running.run.server.beans;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity. All three DAOs get the identity scope type passed to the constructor.
 */
public class DaoSession extends c_2 {

    private final a runAssistBeanDaoConfig;
    private final a realRunSumBeanDaoConfig;
    private final a realRunBeanDaoConfig;

    private final RunAssistBeanDao runAssistBeanDao;
    private final RealRunSumBeanDao realRunSumBeanDao;
    private final RealRunBeanDao realRunBeanDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a> daoConfigMap) {
        super(db);

        // Throws a NullPointerException if DaoMaster did not register RunAssistBeanDao. The same
        // holds for the two lookups below.
        runAssistBeanDaoConfig = daoConfigMap.get(RunAssistBeanDao.class).a();
        runAssistBeanDaoConfig.a(type);

        realRunSumBeanDaoConfig = daoConfigMap.get(RealRunSumBeanDao.class).a();
        realRunSumBeanDaoConfig.a(type);

        realRunBeanDaoConfig = daoConfigMap.get(RealRunBeanDao.class).a();
        realRunBeanDaoConfig.a(type);

        runAssistBeanDao = new RunAssistBeanDao(runAssistBeanDaoConfig, this);
        realRunSumBeanDao = new RealRunSumBeanDao(realRunSumBeanDaoConfig, this);
        realRunBeanDao = new RealRunBeanDao(realRunBeanDaoConfig, this);

        // Each entity class must pair with its own DAO. A swapped pair compiles, because the map
        // is keyed only by class.
        registerDao(RunAssistBean.class, runAssistBeanDao);
        registerDao(RealRunSumBean.class, realRunSumBeanDao);
        registerDao(RealRunBean.class, realRunBeanDao);
    }
    
    /**
     * Calls c() on each of the three configs. A DAO added to this session needs its config listed
     * here as well.
     */
    public void clear() {
        runAssistBeanDaoConfig.c();
        realRunSumBeanDaoConfig.c();
        realRunBeanDaoConfig.c();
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
