/*
 * Maps RealRunBean objects to rows of the REAL_RUN_BEAN table for greenDAO. Static methods create
 * and drop the table. bindValues copies an entity into statement parameters 1 to 9, and readEntity
 * builds or refills an entity from cursor columns offset+0 to offset+8. Properties, the CREATE
 * statement, the binds and the reads all follow one column order, so a new column must go at the
 * same position in each. The table has no key column: readKey, getKey and updateKeyAfterInsert
 * return null, and hasKey returns false.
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
 * DAO for table "REAL_RUN_BEAN".
 */
public class RealRunBeanDao extends AbstractDao<RealRunBean, Void> {

    /**
     * The same name is written literally in the createTable and dropTable SQL, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "REAL_RUN_BEAN";

    /**
     * Properties of entity RealRunBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the bind index minus one and the
         * cursor offset step. The false marks the column as not a primary key.
         */
        public final static Property RunId = new Property(0, String.class, "runId", false, "RUN_ID");
        public final static Property Longitude = new Property(1, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Altitude = new Property(3, double.class, "altitude", false, "ALTITUDE");
        public final static Property PointTime = new Property(4, int.class, "pointTime", false, "POINT_TIME");
        public final static Property KmNum = new Property(5, int.class, "kmNum", false, "KM_NUM");
        public final static Property Pace = new Property(6, float.class, "pace", false, "PACE");
        public final static Property Gap = new Property(7, double.class, "gap", false, "GAP");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
    }


    public RealRunBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RealRunBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing. DaoMaster's
        // OpenHelper passes false, so there a clash raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except RUN_ID is NOT NULL, which matches the primitive fields that can
        // never be null; RUN_ID alone accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_RUN_BEAN\" (" +
                "\"RUN_ID\" TEXT," + // 0: runId
                "\"LONGITUDE\" REAL NOT NULL ," + // 1: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 3: altitude
                "\"POINT_TIME\" INTEGER NOT NULL ," + // 4: pointTime
                "\"KM_NUM\" INTEGER NOT NULL ," + // 5: kmNum
                "\"PACE\" REAL NOT NULL ," + // 6: pace
                "\"GAP\" REAL NOT NULL ," + // 7: gap
                "\"STEP\" INTEGER NOT NULL );"); // 8: step
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; DaoMaster's dropAllTables passes
        // its flag through, and DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_RUN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealRunBean entity) {
        // Clearing matters because statements are reused. When runId is null, parameter 1 is
        // skipped, and without the clear it would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
        // Doubles and the float pace bind through bindDouble, and ints bind through bindLong, so
        // pace is widened to double on the way in.
        stmt.bindDouble(2, entity.getLongitude());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindLong(5, entity.getPointTime());
        stmt.bindLong(6, entity.getKmNum());
        stmt.bindDouble(7, entity.getPace());
        stmt.bindDouble(8, entity.getGap());
        stmt.bindLong(9, entity.getStep());
    }

    /**
     * Does the same binding for greenDAO's Database statement wrapper as the SQLiteStatement
     * overload above, so the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RealRunBean entity) {
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
        stmt.bindDouble(2, entity.getLongitude());
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindLong(5, entity.getPointTime());
        stmt.bindLong(6, entity.getKmNum());
        stmt.bindDouble(7, entity.getPace());
        stmt.bindDouble(8, entity.getGap());
        stmt.bindLong(9, entity.getStep());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Void getKey(RealRunBean entity) {
        return null;
    }

    @Override
    public RealRunBean readEntity(Cursor cursor, int offset) {
        // offset is the entity's first column in the cursor row. With offset 3, for example, runId
        // comes from column 3 and step from column 11.
        RealRunBean entity = new RealRunBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // runId
            cursor.getDouble(offset + 1), // longitude
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // altitude
            cursor.getInt(offset + 4), // pointTime
            cursor.getInt(offset + 5), // kmNum
            cursor.getFloat(offset + 6), // pace
            cursor.getDouble(offset + 7), // gap
            cursor.getInt(offset + 8) // step
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same columns and order as the constructing
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, RealRunBean entity, int offset) {
        entity.setRunId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLongitude(cursor.getDouble(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setAltitude(cursor.getDouble(offset + 3));
        entity.setPointTime(cursor.getInt(offset + 4));
        entity.setKmNum(cursor.getInt(offset + 5));
        entity.setPace(cursor.getFloat(offset + 6));
        entity.setGap(cursor.getDouble(offset + 7));
        entity.setStep(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(RealRunBean entity, long rowId) {
        return null;
    }
    
    @Override
    public boolean hasKey(RealRunBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
