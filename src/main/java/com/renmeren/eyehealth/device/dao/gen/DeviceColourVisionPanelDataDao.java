/*
 * Stores DeviceColourVisionPanelData objects as rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema, the Properties
 * constants describe each column for queries, bindValues copies an entity's fields into a prepared
 * statement, and the readEntity overloads turn a cursor row back into an entity. All of them share
 * one column order: id, then fourteen text columns. A property's ordinal, its place in the CREATE
 * statement, its cursor offset and its bind index minus one must stay equal, so adding or moving a
 * column means changing every method together. After an insert, updateKeyAfterInsert writes the
 * new row id back onto the entity.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_COLOUR_VISION_PANEL_DATA".
*/
public class DeviceColourVisionPanelDataDao extends AbstractDao<DeviceColourVisionPanelData, Long> {

    /**
     * Table name for the base DAO and query code; createTable and dropTable spell the same name
     * out separately, so a rename must change all three.
     */
    public static final String TABLENAME = "DEVICE_COLOUR_VISION_PANEL_DATA";

    /**
     * Properties of entity DeviceColourVisionPanelData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as the cursor offset in readEntity and
         * one less than the bind index in bindValues; Id is the only property flagged as primary
         * key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the only text column declared NOT NULL, so every entity stored through
         * this DAO must carry a non-null value here.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property Upflag = new Property(5, String.class, "upflag", false, "UPFLAG");
        public final static Property Normal = new Property(6, String.class, "Normal", false, "NORMAL");
        public final static Property BasicallyNormal = new Property(7, String.class, "BasicallyNormal", false, "BASICALLY_NORMAL");
        public final static Property GreenBlindnessType = new Property(8, String.class, "GreenBlindnessType", false, "GREEN_BLINDNESS_TYPE");
        public final static Property GreenBlindnessLevel = new Property(9, String.class, "GreenBlindnessLevel", false, "GREEN_BLINDNESS_LEVEL");
        public final static Property RedBlindnessType = new Property(10, String.class, "RedBlindnessType", false, "RED_BLINDNESS_TYPE");
        public final static Property RedBlindnessLevel = new Property(11, String.class, "RedBlindnessLevel", false, "RED_BLINDNESS_LEVEL");
        public final static Property BlueBlindnessType = new Property(12, String.class, "BlueBlindnessType", false, "BLUE_BLINDNESS_TYPE");
        public final static Property BlueBlindnessLevel = new Property(13, String.class, "BlueBlindnessLevel", false, "BLUE_BLINDNESS_LEVEL");
        public final static Property Remark = new Property(14, String.class, "Remark", false, "REMARK");
    };


    /**
     * Constructor without a session, taking only the table configuration.
     */
    public DeviceColourVisionPanelDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the DaoSession is passed to AbstractDao along with the table
     * configuration.
     */
    public DeviceColourVisionPanelDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new key whenever a row
        // is inserted with a NULL id; all other columns are TEXT and only CLINIC_DATE rejects
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_COLOUR_VISION_PANEL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"UPFLAG\" TEXT," + // 5: upflag
                "\"NORMAL\" TEXT," + // 6: Normal
                "\"BASICALLY_NORMAL\" TEXT," + // 7: BasicallyNormal
                "\"GREEN_BLINDNESS_TYPE\" TEXT," + // 8: GreenBlindnessType
                "\"GREEN_BLINDNESS_LEVEL\" TEXT," + // 9: GreenBlindnessLevel
                "\"RED_BLINDNESS_TYPE\" TEXT," + // 10: RedBlindnessType
                "\"RED_BLINDNESS_LEVEL\" TEXT," + // 11: RedBlindnessLevel
                "\"BLUE_BLINDNESS_TYPE\" TEXT," + // 12: BlueBlindnessType
                "\"BLUE_BLINDNESS_LEVEL\" TEXT," + // 13: BlueBlindnessLevel
                "\"REMARK\" TEXT);"); // 14: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error; with it, that case is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_COLOUR_VISION_PANEL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceColourVisionPanelData entity) {
        // Null fields below are skipped rather than bound, so clearing first makes each skipped
        // parameter NULL; if the statement is reused, it would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based: a property with ordinal n binds at n+1, so Id (ordinal 0)
        // goes to 1 and Remark (ordinal 14) to 15. A null id leaves parameter 1 NULL so SQLite
        // picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }
 
        String PatientId = entity.getPatientId();
        if (PatientId != null) {
            stmt.bindString(3, PatientId);
        }
 
        String PatientCardId = entity.getPatientCardId();
        if (PatientCardId != null) {
            stmt.bindString(4, PatientCardId);
        }
        // Bound with no null check, matching the NOT NULL column; an entity without a ClinicDate
        // cannot be stored.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String Normal = entity.getNormal();
        if (Normal != null) {
            stmt.bindString(7, Normal);
        }
 
        String BasicallyNormal = entity.getBasicallyNormal();
        if (BasicallyNormal != null) {
            stmt.bindString(8, BasicallyNormal);
        }
 
        String GreenBlindnessType = entity.getGreenBlindnessType();
        if (GreenBlindnessType != null) {
            stmt.bindString(9, GreenBlindnessType);
        }
 
        String GreenBlindnessLevel = entity.getGreenBlindnessLevel();
        if (GreenBlindnessLevel != null) {
            stmt.bindString(10, GreenBlindnessLevel);
        }
 
        String RedBlindnessType = entity.getRedBlindnessType();
        if (RedBlindnessType != null) {
            stmt.bindString(11, RedBlindnessType);
        }
 
        String RedBlindnessLevel = entity.getRedBlindnessLevel();
        if (RedBlindnessLevel != null) {
            stmt.bindString(12, RedBlindnessLevel);
        }
 
        String BlueBlindnessType = entity.getBlueBlindnessType();
        if (BlueBlindnessType != null) {
            stmt.bindString(13, BlueBlindnessType);
        }
 
        String BlueBlindnessLevel = entity.getBlueBlindnessLevel();
        if (BlueBlindnessLevel != null) {
            stmt.bindString(14, BlueBlindnessLevel);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(15, Remark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement; the
     * two must keep the same indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceColourVisionPanelData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(2, UserId);
        }
 
        String PatientId = entity.getPatientId();
        if (PatientId != null) {
            stmt.bindString(3, PatientId);
        }
 
        String PatientCardId = entity.getPatientCardId();
        if (PatientCardId != null) {
            stmt.bindString(4, PatientCardId);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException for null, so an entity with
        // no ClinicDate fails here before the statement runs.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String Normal = entity.getNormal();
        if (Normal != null) {
            stmt.bindString(7, Normal);
        }
 
        String BasicallyNormal = entity.getBasicallyNormal();
        if (BasicallyNormal != null) {
            stmt.bindString(8, BasicallyNormal);
        }
 
        String GreenBlindnessType = entity.getGreenBlindnessType();
        if (GreenBlindnessType != null) {
            stmt.bindString(9, GreenBlindnessType);
        }
 
        String GreenBlindnessLevel = entity.getGreenBlindnessLevel();
        if (GreenBlindnessLevel != null) {
            stmt.bindString(10, GreenBlindnessLevel);
        }
 
        String RedBlindnessType = entity.getRedBlindnessType();
        if (RedBlindnessType != null) {
            stmt.bindString(11, RedBlindnessType);
        }
 
        String RedBlindnessLevel = entity.getRedBlindnessLevel();
        if (RedBlindnessLevel != null) {
            stmt.bindString(12, RedBlindnessLevel);
        }
 
        String BlueBlindnessType = entity.getBlueBlindnessType();
        if (BlueBlindnessType != null) {
            stmt.bindString(13, BlueBlindnessType);
        }
 
        String BlueBlindnessLevel = entity.getBlueBlindnessLevel();
        if (BlueBlindnessLevel != null) {
            stmt.bindString(14, BlueBlindnessLevel);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(15, Remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, offset + 0; the isNull check keeps a
        // NULL id as null instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceColourVisionPanelData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order; with
        // offset 0, Remark comes from cursor column 14, and with offset 15 it comes from 29. The
        // offset lets this entity's columns sit after other columns in one row.
        DeviceColourVisionPanelData entity = new DeviceColourVisionPanelData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upflag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Normal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BasicallyNormal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // GreenBlindnessType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // GreenBlindnessLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RedBlindnessType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RedBlindnessLevel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // BlueBlindnessType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // BlueBlindnessLevel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // Remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceColourVisionPanelData entity, int offset) {
        // Refills an existing entity in place; every field is overwritten, so a NULL column sets
        // the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check because the column is NOT NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setUpflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNormal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBasicallyNormal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGreenBlindnessType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGreenBlindnessLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRedBlindnessType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRedBlindnessLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBlueBlindnessType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBlueBlindnessLevel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceColourVisionPanelData entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it on the entity makes hasKey
        // true, so later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceColourVisionPanelData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceColourVisionPanelData entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null entity; a null id means
        // the entity has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates for this entity type.
        return true;
    }
    
}
