/*
 * Persists RunAssistBean objects in the SQLite table RUN_ASSIST_BEAN through greenDAO, keyed by
 * the text runId instead of SQLite's row id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues overloads and the cursor offsets in
 * both readEntity overloads all describe the same 26 columns in one order. A column that is added
 * or moved must therefore change in every one of them together. Writes go from entity through
 * bindValues into a statement, and reads go from a cursor through readEntity. readKey and getKey
 * supply the String key that greenDAO uses for lookups.
 */
package com.cyveren.running.run.server.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RunAssistBeanDao extends AbstractDao<RunAssistBean, String> {

    /**
     * The table name must match the literal quoted in createTable and dropTable, which repeat the
     * name instead of using this constant.
     */
    public static final String TABLENAME = "RUN_ASSIST_BEAN";

    /**
     * Properties of entity RunAssistBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position in the table and in a cursor row.
         * Only RunId has the primary-key flag set to true, which makes runId the DAO's key.
         */
        public final static Property RunId = new Property(0, String.class, "runId", true, "RUN_ID");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property EndLatitude = new Property(4, double.class, "endLatitude", false, "END_LATITUDE");
        public final static Property EndLongitude = new Property(5, double.class, "endLongitude", false, "END_LONGITUDE");
        public final static Property Beginaddress = new Property(6, String.class, "beginaddress", false, "BEGINADDRESS");
        public final static Property Endaddress = new Property(7, String.class, "endaddress", false, "ENDADDRESS");
        public final static Property Time = new Property(8, long.class, "time", false, "TIME");
        public final static Property RunType = new Property(9, int.class, "runType", false, "RUN_TYPE");
        public final static Property RunningId = new Property(10, String.class, "runningId", false, "RUNNING_ID");
        public final static Property Km3 = new Property(11, long.class, "km3", false, "KM3");
        public final static Property Km5 = new Property(12, long.class, "km5", false, "KM5");
        public final static Property Km10 = new Property(13, long.class, "km10", false, "KM10");
        public final static Property Half = new Property(14, long.class, "half", false, "HALF");
        public final static Property Full = new Property(15, long.class, "full", false, "FULL");
        public final static Property IsNew = new Property(16, int.class, "isNew", false, "IS_NEW");
        public final static Property City = new Property(17, String.class, "city", false, "CITY");
        public final static Property Temperature = new Property(18, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Weather = new Property(19, String.class, "weather", false, "WEATHER");
        public final static Property Version = new Property(20, String.class, "version", false, "VERSION");
        public final static Property RecordIndex = new Property(21, int.class, "recordIndex", false, "RECORD_INDEX");
        public final static Property SpeechLength = new Property(22, int.class, "speechLength", false, "SPEECH_LENGTH");
        /**
         * isLivePath is a Java boolean but lives in an INTEGER column as 0 or 1; bindValues and
         * readEntity do the conversion.
         */
        public final static Property IsLivePath = new Property(23, boolean.class, "isLivePath", false, "IS_LIVE_PATH");
        public final static Property EventId = new Property(24, String.class, "eventId", false, "EVENT_ID");
        public final static Property EntryId = new Property(25, String.class, "entryId", false, "ENTRY_ID");
    }


    public RunAssistBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the DaoSession on to AbstractDao; the one above is built without a
     * session.
     */
    public RunAssistBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because bindValues always binds them, while String
        // fields get nullable TEXT columns because a null string is left unbound. RUN_ID is TEXT
        // PRIMARY KEY NOT NULL, so inserting an entity whose runId is null is rejected by the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "\"RUN_ASSIST_BEAN\" (" + //
                "\"RUN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: runId
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"END_LATITUDE\" REAL NOT NULL ," + // 4: endLatitude
                "\"END_LONGITUDE\" REAL NOT NULL ," + // 5: endLongitude
                "\"BEGINADDRESS\" TEXT," + // 6: beginaddress
                "\"ENDADDRESS\" TEXT," + // 7: endaddress
                "\"TIME\" INTEGER NOT NULL ," + // 8: time
                "\"RUN_TYPE\" INTEGER NOT NULL ," + // 9: runType
                "\"RUNNING_ID\" TEXT," + // 10: runningId
                "\"KM3\" INTEGER NOT NULL ," + // 11: km3
                "\"KM5\" INTEGER NOT NULL ," + // 12: km5
                "\"KM10\" INTEGER NOT NULL ," + // 13: km10
                "\"HALF\" INTEGER NOT NULL ," + // 14: half
                "\"FULL\" INTEGER NOT NULL ," + // 15: full
                "\"IS_NEW\" INTEGER NOT NULL ," + // 16: isNew
                "\"CITY\" TEXT," + // 17: city
                "\"TEMPERATURE\" TEXT," + // 18: temperature
                "\"WEATHER\" TEXT," + // 19: weather
                "\"VERSION\" TEXT," + // 20: version
                "\"RECORD_INDEX\" INTEGER NOT NULL ," + // 21: recordIndex
                "\"SPEECH_LENGTH\" INTEGER NOT NULL ," + // 22: speechLength
                "\"IS_LIVE_PATH\" INTEGER NOT NULL ," + // 23: isLivePath
                "\"EVENT_ID\" TEXT," + // 24: eventId
                "\"ENTRY_ID\" TEXT);"); // 25: entryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUN_ASSIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RunAssistBean entity) {
        // clearBindings resets every parameter to NULL first. Because null strings are skipped
        // below, a reused statement would otherwise keep the previous entity's value in that
        // column.
        stmt.clearBindings();
 
        // Each bind index is the property ordinal plus one, because SQLite parameters are 1-based:
        // runId (ordinal 0) binds to 1 and entryId (ordinal 25) binds to 26.
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        // Primitive fields have no null state, so they are bound unconditionally to match their
        // NOT NULL columns.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getEndLatitude());
        stmt.bindDouble(6, entity.getEndLongitude());
 
        String beginaddress = entity.getBeginaddress();
        if (beginaddress != null) {
            stmt.bindString(7, beginaddress);
        }
 
        String endaddress = entity.getEndaddress();
        if (endaddress != null) {
            stmt.bindString(8, endaddress);
        }
        stmt.bindLong(9, entity.getTime());
        // The int runType is widened to long because bindLong is the binder used for every integer
        // column.
        stmt.bindLong(10, entity.getRunType());
 
        String runningId = entity.getRunningId();
        if (runningId != null) {
            stmt.bindString(11, runningId);
        }
        stmt.bindLong(12, entity.getKm3());
        stmt.bindLong(13, entity.getKm5());
        stmt.bindLong(14, entity.getKm10());
        stmt.bindLong(15, entity.getHalf());
        stmt.bindLong(16, entity.getFull());
        stmt.bindLong(17, entity.getIsNew());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(19, temperature);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(20, weather);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(21, version);
        }
        stmt.bindLong(22, entity.getRecordIndex());
        stmt.bindLong(23, entity.getSpeechLength());
        // The boolean is stored as 1L for true and 0L for false.
        stmt.bindLong(24, entity.getIsLivePath() ? 1L: 0L);
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(25, eventId);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(26, entryId);
        }
    }

    /**
     * This overload makes the same bindings as the SQLiteStatement overload, through greenDAO's
     * Database abstraction. Both must keep identical indices and order, or rows written through
     * one path would read back differently.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RunAssistBean entity) {
        stmt.clearBindings();
 
        String runId = entity.getRunId();
        if (runId != null) {
            stmt.bindString(1, runId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getEndLatitude());
        stmt.bindDouble(6, entity.getEndLongitude());
 
        String beginaddress = entity.getBeginaddress();
        if (beginaddress != null) {
            stmt.bindString(7, beginaddress);
        }
 
        String endaddress = entity.getEndaddress();
        if (endaddress != null) {
            stmt.bindString(8, endaddress);
        }
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getRunType());
 
        String runningId = entity.getRunningId();
        if (runningId != null) {
            stmt.bindString(11, runningId);
        }
        stmt.bindLong(12, entity.getKm3());
        stmt.bindLong(13, entity.getKm5());
        stmt.bindLong(14, entity.getKm10());
        stmt.bindLong(15, entity.getHalf());
        stmt.bindLong(16, entity.getFull());
        stmt.bindLong(17, entity.getIsNew());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }
 
        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(19, temperature);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(20, weather);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(21, version);
        }
        stmt.bindLong(22, entity.getRecordIndex());
        stmt.bindLong(23, entity.getSpeechLength());
        stmt.bindLong(24, entity.getIsLivePath() ? 1L: 0L);
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(25, eventId);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(26, entryId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key comes from column offset+0 because runId is ordinal 0, and a SQL NULL gives a
        // null key. offset lets the entity's columns start later in the row; with offset 3, for
        // example, runId is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RunAssistBean readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset plus its ordinal, so the constructor's parameter order
        // must follow the Properties order exactly. String columns test isNull first and yield
        // null for SQL NULL. Primitive columns are read directly with no null check, which relies
        // on their NOT NULL constraint. For example, with offset 0 a 1 in column 23 makes
        // isLivePath true.
        RunAssistBean entity = new RunAssistBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // runId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // endLatitude
            cursor.getDouble(offset + 5), // endLongitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beginaddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endaddress
            cursor.getLong(offset + 8), // time
            cursor.getInt(offset + 9), // runType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // runningId
            cursor.getLong(offset + 11), // km3
            cursor.getLong(offset + 12), // km5
            cursor.getLong(offset + 13), // km10
            cursor.getLong(offset + 14), // half
            cursor.getLong(offset + 15), // full
            cursor.getInt(offset + 16), // isNew
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // city
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // temperature
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weather
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // version
            cursor.getInt(offset + 21), // recordIndex
            cursor.getInt(offset + 22), // speechLength
            cursor.getShort(offset + 23) != 0, // isLivePath
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // eventId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // entryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RunAssistBean entity, int offset) {
        // This overload refills an existing entity in place, using the same column mapping as the
        // constructor path. Every field is overwritten, including the key.
        entity.setRunId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setEndLatitude(cursor.getDouble(offset + 4));
        entity.setEndLongitude(cursor.getDouble(offset + 5));
        entity.setBeginaddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndaddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
        entity.setRunType(cursor.getInt(offset + 9));
        entity.setRunningId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKm3(cursor.getLong(offset + 11));
        entity.setKm5(cursor.getLong(offset + 12));
        entity.setKm10(cursor.getLong(offset + 13));
        entity.setHalf(cursor.getLong(offset + 14));
        entity.setFull(cursor.getLong(offset + 15));
        entity.setIsNew(cursor.getInt(offset + 16));
        entity.setCity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTemperature(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeather(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVersion(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRecordIndex(cursor.getInt(offset + 21));
        entity.setSpeechLength(cursor.getInt(offset + 22));
        // This reads back the 0 or 1 that bindValues stored, and any nonzero value counts as true.
        entity.setIsLivePath(cursor.getShort(offset + 23) != 0);
        entity.setEventId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEntryId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RunAssistBean entity, long rowId) {
        // The rowId from the insert is ignored: the key is the text runId set on the entity before
        // the insert, so inserting never changes the entity's key.
        return entity.getRunId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RunAssistBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRunId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(RunAssistBean entity) {
        // Unlike getKey there is no null check here, so a null argument throws
        // NullPointerException. An entity whose runId is null counts as having no key.
        return entity.getRunId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing RunAssistBean instances may be refilled
        // and updated, which the three-argument readEntity depends on.
        return true;
    }
    
}
