package com.cyveren.running.run.server.beans;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers below. With DevOpenHelper, a version different from the one on
     * disk runs onUpgrade, which drops all three tables and loses their rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same flag goes to every table. onCreate passes false, so a table that already exists
        // makes its CREATE fail.
        RunAssistBeanDao.createTable(db, ifNotExists);
        RealRunSumBeanDao.createTable(db, ifNotExists);
        RealRunBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        RunAssistBeanDao.dropTable(db, ifExists);
        RealRunSumBeanDao.dropTable(db, ifExists);
        RealRunBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Runs through DevOpenHelper, so a schema version change here wipes all stored data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        AbstractDaoMaster daoMaster = new DaoMaster(db);
        return (DaoSession) daoMaster.newSession();
    }

    /**
     * Wraps db in a StandardDatabase and delegates to the constructor below, so DAO registration happens in
     * one place.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class must be registered here. DaoSession fetches each config from
        // daoConfigMap by class and calls a() on it, so a missing entry throws a
        // NullPointerException there.
        registerDaoClass(RunAssistBeanDao.class);
        registerDaoClass(RealRunSumBeanDao.class);
        registerDaoClass(RealRunBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument session always uses the Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** A simple {@link DatabaseOpenHelper} that drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a missing table does not abort the upgrade. onCreate then
            // rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Calls {@link #createAllTables} in {@link DatabaseOpenHelper#onCreate}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only when the tables are being built for the
            // first time.
            createAllTables(db, false);
        }
    }

}
