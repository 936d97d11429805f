/*
 * Maps DeviceTenonometerData objects to the 11-column DEVICE_TENONOMETER_DATA table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. Properties ordinals fix column positions
 * shared by createTable, by both bindValues overloads (parameter = ordinal + 1) and by both
 * readEntity methods (cursor column = offset + ordinal). Every field except id and ClinicDate is
 * nullable text, and upflag is the last column here. An insert with a null id lets SQLite choose
 * the row id, which updateKeyAfterInsert writes back into the entity.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_TENONOMETER_DATA".
*/
public class DeviceTenonometerDataDao extends AbstractDao<DeviceTenonometerData, Long> {

    /**
     * createTable and dropTable spell this name out again, so a rename must touch all three.
     */
    public static final String TABLENAME = "DEVICE_TENONOMETER_DATA";

    /**
     * Properties of entity DeviceTenonometerData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is at ordinal 0; it is bound to parameter 1 and read from offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the only non-key column declared NOT NULL, so it is bound and read without
         * a null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * RmmHg and LmmHg are stored as TEXT, so whatever string the entity holds is stored and
         * returned unchanged, with no numeric conversion.
         */
        public final static Property RmmHg = new Property(5, String.class, "RmmHg", false, "RMM_HG");
        public final static Property LmmHg = new Property(6, String.class, "LmmHg", false, "LMM_HG");
        /**
         * Remark sits in the middle at ordinal 7 rather than last, so it binds to parameter 8.
         */
        public final static Property Remark = new Property(7, String.class, "Remark", false, "REMARK");
        public final static Property REvaluation = new Property(8, String.class, "REvaluation", false, "REVALUATION");
        public final static Property LEvaluation = new Property(9, String.class, "LEvaluation", false, "LEVALUATION");
        /**
         * upflag is the last column at ordinal 10, which gives it bind parameter 11 and cursor
         * column offset+10.
         */
        public final static Property Upflag = new Property(10, String.class, "upflag", false, "UPFLAG");
    };


    public DeviceTenonometerDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the DaoSession on to AbstractDao; the one-argument constructor does
     * not.
     */
    public DeviceTenonometerDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched; with false, creating it
        // again raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TENONOMETER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RMM_HG\" TEXT," + // 5: RmmHg
                "\"LMM_HG\" TEXT," + // 6: LmmHg
                "\"REMARK\" TEXT," + // 7: Remark
                "\"REVALUATION\" TEXT," + // 8: REvaluation
                "\"LEVALUATION\" TEXT," + // 9: LEvaluation
                "\"UPFLAG\" TEXT);"); // 10: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TENONOMETER_DATA\"";
        // All rows are lost with the table; when ifExists is false, dropping a missing table
        // raises an SQL error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTenonometerData entity) {
        // Clearing makes every parameter NULL, so a field skipped below for being null is stored
        // as NULL rather than a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With id null, parameter 1 stays NULL and SQLite assigns the next row id.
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
        // There is no null check because the column is NOT NULL, so a ClinicDate must be set
        // before saving.
        stmt.bindString(5, entity.getClinicDate());
 
        String RmmHg = entity.getRmmHg();
        if (RmmHg != null) {
            // Each measurement and evaluation field from here on is bound only when non-null, at
            // its ordinal plus one.
            stmt.bindString(6, RmmHg);
        }
 
        String LmmHg = entity.getLmmHg();
        if (LmmHg != null) {
            stmt.bindString(7, LmmHg);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
 
        String REvaluation = entity.getREvaluation();
        if (REvaluation != null) {
            stmt.bindString(9, REvaluation);
        }
 
        String LEvaluation = entity.getLEvaluation();
        if (LEvaluation != null) {
            stmt.bindString(10, LEvaluation);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(11, upflag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTenonometerData entity) {
        // This overload does the same binding for an Android SQLiteStatement, so both overloads
        // must use the same parameter numbers.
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
        stmt.bindString(5, entity.getClinicDate());
 
        String RmmHg = entity.getRmmHg();
        if (RmmHg != null) {
            stmt.bindString(6, RmmHg);
        }
 
        String LmmHg = entity.getLmmHg();
        if (LmmHg != null) {
            stmt.bindString(7, LmmHg);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
 
        String REvaluation = entity.getREvaluation();
        if (REvaluation != null) {
            stmt.bindString(9, REvaluation);
        }
 
        String LEvaluation = entity.getLEvaluation();
        if (LEvaluation != null) {
            stmt.bindString(10, LEvaluation);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(11, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id for this entity, and a NULL value gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceTenonometerData readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must match the DeviceTenonometerData constructor's order.
        // With offset 0, RmmHg comes from column 5 and upflag from column 10.
        DeviceTenonometerData entity = new DeviceTenonometerData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RmmHg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LmmHg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Remark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // REvaluation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LEvaluation
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceTenonometerData entity, int offset) {
        // Overwrites every field of the given object from the row, using the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRmmHg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLmmHg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setREvaluation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLEvaluation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpflag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceTenonometerData entity, long rowId) {
        // The row id assigned by SQLite is stored as the entity's id so that later updates and
        // deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceTenonometerData entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceTenonometerData entity) {
        // Needs a non-null entity; it is false until the object has an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; entities are changed through their setters by updateKeyAfterInsert and the
        // in-place readEntity.
        return true;
    }
    
}
