/*
 * Stores one run's summary row in the REAL_RUN_SUM_BEAN table through greenDAO's AbstractDao,
 * keyed by the caller-supplied runId string rather than SQLite's rowid. Properties, the CREATE
 * TABLE text, bindValues and readEntity all use one fixed column order, ordinals 0 to 14.
 * bindValues writes an entity into statement parameters at ordinal + 1, and readEntity reads a
 * cursor at offset + ordinal. Adding, removing or reordering a column means changing all four
 * places the same way, or values land in the wrong fields.
 */
package com.cyveren.running.run.server.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REAL_RUN_SUM_BEAN".
 */
public class RealRunSumBeanDao extends AbstractDao<RealRunSumBean, String> {

    /**
     * The same name is quoted by hand in the createTable and dropTable SQL, so a rename has to be
     * made in all three.
     */
    public static final String TABLENAME = "REAL_RUN_SUM_BEAN";
    /**
     * Properties of entity RealRunSumBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as offset + ordinal in readEntity and as
         * ordinal + 1 in bindValues; the true flag marks runId as the primary key.
         */
        public final static Property RunId = new Property(0, java.lang.String.class, "runId", true, "RUN_ID");
        public final static Property Speed = new Property(1, float.class, "speed", false, "SPEED");
        public final static Property Space = new Property(2, float.class, "space", false, "SPACE");
        public final static Property AvgSpeed = new Property(3, float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property AvgSpace = new Property(4, float.class, "avgSpace", false, "AVG_SPACE");
        public final static Property KCal = new Property(5, float.class, "kCal", false, "K_CAL");
        public final static Property Altitude = new Property(6, double.class, "altitude", false, "ALTITUDE");
        public final static Property Climb = new Property(7, double.class, "climb", false, "CLIMB");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
        public final static Property CostTime = new Property(9, int.class, "costTime", false, "COST_TIME");
        public final static Property LastCostTime = new Property(10, int.class, "lastCostTime", false, "LAST_COST_TIME");
        public final static Property RunLength = new Property(11, double.class, "runLength", false, "RUN_LENGTH");
        public final static Property LastRunLength = new Property(12, double.class, "lastRunLength", false, "LAST_RUN_LENGTH");
        /**
         * SQLite has no boolean type, so this column holds INTEGER 1 or 0: bindValues writes 1L or
         * 0L and readEntity treats any nonzero value as true.
         */
        public final static Property IsFinish = new Property(13, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property KmNum = new Property(14, int.class, "kmNum", false, "KM_NUM");
    }

    /**
     * Passes the configuration straight to AbstractDao with no DaoSession attached.
     */
    public RealRunSumBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao along with the configuration.
     */
    public RealRunSumBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both CREATE TABLE and CREATE UNIQUE INDEX, so with ifNotExists true a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so a row needs all fifteen values; RUN_ID is TEXT, so keys
        // compare as strings.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_RUN_SUM_BEAN\" (" +
                "\"RUN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: runId
                "\"SPEED\" REAL NOT NULL ," + // 1: speed
                "\"SPACE\" REAL NOT NULL ," + // 2: space
                "\"AVG_SPEED\" REAL NOT NULL ," + // 3: avgSpeed
                "\"AVG_SPACE\" REAL NOT NULL ," + // 4: avgSpace
                "\"K_CAL\" REAL NOT NULL ," + // 5: kCal
                "\"ALTITUDE\" REAL NOT NULL ," + // 6: altitude
                "\"CLIMB\" REAL NOT NULL ," + // 7: climb
                "\"STEP\" INTEGER NOT NULL ," + // 8: step
                "\"COST_TIME\" INTEGER NOT NULL ," + // 9: costTime
                "\"LAST_COST_TIME\" INTEGER NOT NULL ," + // 10: lastCostTime
                "\"RUN_LENGTH\" REAL NOT NULL ," + // 11: runLength
                "\"LAST_RUN_LENGTH\" REAL NOT NULL ," + // 12: lastRunLength
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 13: isFinish
                "\"KM_NUM\" INTEGER NOT NULL );"); // 14: kmNum
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REAL_RUN_SUM_BEAN_RUN_ID_DESC" +
                " ON \"REAL_RUN_SUM_BEAN\"" +
                " (\"RUN_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also drops its index, so dropTable needs no second
        // statement for it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_RUN_SUM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealRunSumBean entity) {
        // The statement can be reused across entities, so old values are cleared first; a null
        // runId then leaves parameter 1 as NULL, which the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
        // Parameters are 1-based: SPEED is ordinal 1, so it binds at 2. The float getters widen to
        // double for bindDouble.
        stmt.bindDouble(2, entity.getSpeed());
        stmt.bindDouble(3, entity.getSpace());
        stmt.bindDouble(4, entity.getAvgSpeed());
        stmt.bindDouble(5, entity.getAvgSpace());
        stmt.bindDouble(6, entity.getKCal());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindDouble(8, entity.getClimb());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getCostTime());
        stmt.bindLong(11, entity.getLastCostTime());
        stmt.bindDouble(12, entity.getRunLength());
        stmt.bindDouble(13, entity.getLastRunLength());
        // Example: isFinish true binds 1L at parameter 14, and readEntity later reads it back as
        // true because it is nonzero.
        stmt.bindLong(14, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(15, entity.getKmNum());
    }

    /**
     * This path goes through greenDAO's Database wrapper instead of the raw Android statement; its
     * order must stay identical to the other bindValues.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RealRunSumBean entity) {
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
        stmt.bindDouble(2, entity.getSpeed());
        stmt.bindDouble(3, entity.getSpace());
        stmt.bindDouble(4, entity.getAvgSpeed());
        stmt.bindDouble(5, entity.getAvgSpace());
        stmt.bindDouble(6, entity.getKCal());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindDouble(8, entity.getClimb());
        stmt.bindLong(9, entity.getStep());
        stmt.bindLong(10, entity.getCostTime());
        stmt.bindLong(11, entity.getLastCostTime());
        stmt.bindDouble(12, entity.getRunLength());
        stmt.bindDouble(13, entity.getLastRunLength());
        stmt.bindLong(14, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(15, entity.getKmNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the RUN_ID column; the offset lets this entity's columns begin partway
        // through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }     
    
    /** @inheritdoc */
    @Override
    public RealRunSumBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the all-arguments constructor in column order. REAL columns for float
        // fields are read with getFloat, so values narrow back to the entity's field types.
        RealRunSumBean entity = new RealRunSumBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // runId
            cursor.getFloat(offset + 1), // speed
            cursor.getFloat(offset + 2), // space
            cursor.getFloat(offset + 3), // avgSpeed
            cursor.getFloat(offset + 4), // avgSpace
            cursor.getFloat(offset + 5), // kCal
            cursor.getDouble(offset + 6), // altitude
            cursor.getDouble(offset + 7), // climb
            cursor.getInt(offset + 8), // step
            cursor.getInt(offset + 9), // costTime
            cursor.getInt(offset + 10), // lastCostTime
            cursor.getDouble(offset + 11), // runLength
            cursor.getDouble(offset + 12), // lastRunLength
            cursor.getShort(offset + 13) != 0, // isFinish
            cursor.getInt(offset + 14) // kmNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RealRunSumBean entity, int offset) {
        // Refills an existing instance in place with the same column mapping, rather than
        // allocating a new one.
        entity.setRunId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpeed(cursor.getFloat(offset + 1));
        entity.setSpace(cursor.getFloat(offset + 2));
        entity.setAvgSpeed(cursor.getFloat(offset + 3));
        entity.setAvgSpace(cursor.getFloat(offset + 4));
        entity.setKCal(cursor.getFloat(offset + 5));
        entity.setAltitude(cursor.getDouble(offset + 6));
        entity.setClimb(cursor.getDouble(offset + 7));
        entity.setStep(cursor.getInt(offset + 8));
        entity.setCostTime(cursor.getInt(offset + 9));
        entity.setLastCostTime(cursor.getInt(offset + 10));
        entity.setRunLength(cursor.getDouble(offset + 11));
        entity.setLastRunLength(cursor.getDouble(offset + 12));
        entity.setIsFinish(cursor.getShort(offset + 13) != 0);
        entity.setKmNum(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RealRunSumBean entity, long rowId) {
        // The rowId from the insert is ignored because the key is the runId text the entity
        // already carries.
        return entity.getRunId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RealRunSumBean entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getRunId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealRunSumBean entity) {
        // An entity counts as keyed only once a runId has been set; an empty string still counts
        // as set.
        return entity.getRunId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
