package com.cyveren.running.run.server.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.f;

/**
 * DAO for table "REAL_RUN_SUM_BEAN".
 */
public class RealRunSumBeanDao extends a_2<RealRunSumBean, String> {

    public static final String TABLENAME = "REAL_RUN_SUM_BEAN";
    /**
     * Properties of entity RealRunSumBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the column order in
         * createTable, the bind slot minus one in bindValues, and the cursor offset in readEntity.
         * Only RunId passes true, and RUN_ID is the only PRIMARY KEY column in createTable.
         */
        public final static f RunId = new f(0, java.lang.String.class, "runId", true, "RUN_ID");
        public final static f Speed = new f(1, float.class, "speed", false, "SPEED");
        public final static f Space = new f(2, float.class, "space", false, "SPACE");
        public final static f AvgSpeed = new f(3, float.class, "avgSpeed", false, "AVG_SPEED");
        public final static f AvgSpace = new f(4, float.class, "avgSpace", false, "AVG_SPACE");
        public final static f KCal = new f(5, float.class, "kCal", false, "K_CAL");
        public final static f Altitude = new f(6, double.class, "altitude", false, "ALTITUDE");
        public final static f Climb = new f(7, double.class, "climb", false, "CLIMB");
        public final static f Step = new f(8, int.class, "step", false, "STEP");
        public final static f CostTime = new f(9, int.class, "costTime", false, "COST_TIME");
        public final static f LastCostTime = new f(10, int.class, "lastCostTime", false, "LAST_COST_TIME");
        public final static f RunLength = new f(11, double.class, "runLength", false, "RUN_LENGTH");
        public final static f LastRunLength = new f(12, double.class, "lastRunLength", false, "LAST_RUN_LENGTH");
        public final static f IsFinish = new f(13, boolean.class, "isFinish", false, "IS_FINISH");
        public final static f KmNum = new f(14, int.class, "kmNum", false, "KM_NUM");
    }

    public RealRunSumBeanDao(a config) {
        super(config);
    }
    
    public RealRunSumBeanDao(a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so a call with true leaves both
        // alone when they already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"REAL_RUN_SUM_BEAN\" (" +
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
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_REAL_RUN_SUM_BEAN_RUN_ID_DESC" +
                " ON \"REAL_RUN_SUM_BEAN\"" +
                " (\"RUN_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_RUN_SUM_BEAN\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealRunSumBean entity) {
        // Clearing first matters because runId is bound only when it is non-null. Without it, a
        // reused statement would keep the previous entity's runId in slot 1.
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
        // Bind slots are 1-based, so column position n goes to slot n+1; speed, at position 1,
        // binds to slot 2. The float fields widen to double for their REAL columns.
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
        // SQLite has no boolean type, so isFinish is stored as 1 or 0 in an INTEGER column. The
        // readers treat any nonzero value as true.
        stmt.bindLong(14, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(15, entity.getKmNum());
    }

    @Override
    protected final void bindValues(c stmt, RealRunSumBean entity) {
        stmt.d();
 
        // As in the SQLiteStatement overload, runId is bound only when non-null. The slot numbers
        // and the 1/0 encoding of isFinish must stay identical to that overload.
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.a(1, runId);
        }
        stmt.a(2, entity.getSpeed());
        stmt.a(3, entity.getSpace());
        stmt.a(4, entity.getAvgSpeed());
        stmt.a(5, entity.getAvgSpace());
        stmt.a(6, entity.getKCal());
        stmt.a(7, entity.getAltitude());
        stmt.a(8, entity.getClimb());
        stmt.a(9, entity.getStep());
        stmt.a(10, entity.getCostTime());
        stmt.a(11, entity.getLastCostTime());
        stmt.a(12, entity.getRunLength());
        stmt.a(13, entity.getLastRunLength());
        stmt.a(14, entity.getIsFinish() ? 1L: 0L);
        stmt.a(15, entity.getKmNum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, so a cursor that carries
        // other columns first still finds runId at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }     
    
    /** @inheritdoc */
    @Override
    public RealRunSumBean readEntity(Cursor cursor, int offset) {
        // Values are read in column order and must line up with the constructor's parameter order.
        // REAL values for the float fields are narrowed by getFloat, so a stored 5.123456789 comes
        // back as about 5.1234567.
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
        // Overwrites every field of an existing entity in place instead of creating a new one. It
        // uses the same offsets as the constructor path.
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
        // The key is the text runId, so the SQLite rowId is not used. An entity with a null runId
        // gets a null key.
        return entity.getRunId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RealRunSumBean entity) {
        // Accepts a null entity, unlike hasKey, which calls getRunId on it directly.
        if(entity != null) {
            return entity.getRunId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealRunSumBean entity) {
        return entity.getRunId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
