/*
 * Maps DeviceSensitivityData objects to rows of the DEVICE_SENSITIVITY_DATA SQLite table for
 * greenDAO's AbstractDao, using a Long row id as the key. Thirteen fields share one order across
 * the Properties ordinals, the createTable columns, the bind parameters (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). Any field change must update all four places at once.
 * Writes go through bindValues and then updateKeyAfterInsert, which copies the assigned row id
 * back, while reads go through readKey and readEntity. Only CLINIC_DATE is declared NOT NULL and
 * handled without a null check. Remark and upflag sit at ordinals 5 and 6, ahead of the R, L and U
 * value pairs.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_SENSITIVITY_DATA".
*/
public class DeviceSensitivityDataDao extends AbstractDao<DeviceSensitivityData, Long> {

    /**
     * Table name for outside code; createTable and dropTable embed the same name as a literal, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "DEVICE_SENSITIVITY_DATA";

    /**
     * Properties of entity DeviceSensitivityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity property name, primary-key flag and
         * column name. Only Id, on _id, is flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property Remark = new Property(5, String.class, "Remark", false, "REMARK");
        public final static Property Upflag = new Property(6, String.class, "upflag", false, "UPFLAG");
        /**
         * The sensitivity and result values come in R, L and U pairs at ordinals 7 to 12. Each
         * one's column name is its property name in upper case, with no underscore.
         */
        public final static Property RSensitivity = new Property(7, String.class, "RSensitivity", false, "RSENSITIVITY");
        public final static Property RResult = new Property(8, String.class, "RResult", false, "RRESULT");
        public final static Property LSensitivity = new Property(9, String.class, "LSensitivity", false, "LSENSITIVITY");
        public final static Property LResult = new Property(10, String.class, "LResult", false, "LRESULT");
        public final static Property USensitivity = new Property(11, String.class, "USensitivity", false, "USENSITIVITY");
        public final static Property UResult = new Property(12, String.class, "UResult", false, "URESULT");
    };


    /**
     * Builds the DAO without a session; the next constructor also passes the DaoSession up to
     * AbstractDao.
     */
    public DeviceSensitivityDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceSensitivityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT INTEGER key, so leaving it unbound on insert yields a new row
        // id. The remaining twelve columns are TEXT, and only CLINIC_DATE forbids NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SENSITIVITY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"REMARK\" TEXT," + // 5: Remark
                "\"UPFLAG\" TEXT," + // 6: upflag
                "\"RSENSITIVITY\" TEXT," + // 7: RSensitivity
                "\"RRESULT\" TEXT," + // 8: RResult
                "\"LSENSITIVITY\" TEXT," + // 9: LSensitivity
                "\"LRESULT\" TEXT," + // 10: LResult
                "\"USENSITIVITY\" TEXT," + // 11: USensitivity
                "\"URESULT\" TEXT);"); // 12: UResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is silently skipped; with false execSQL fails on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SENSITIVITY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSensitivityData entity) {
        // Wipes bindings from the previous use of this statement, so null fields skipped below end
        // up as NULL and not as the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id lets SQLite assign the key on insert.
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
        // ClinicDate is bound unconditionally to match its NOT NULL column, so it must be set on
        // every entity passed in. It binds to parameter 5, from ordinal 4.
        stmt.bindString(5, entity.getClinicDate());
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
 
        // upflag binds to parameter 7 here, unlike the sebum table's last position.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(7, upflag);
        }
 
        String RSensitivity = entity.getRSensitivity();
        if (RSensitivity != null) {
            stmt.bindString(8, RSensitivity);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(9, RResult);
        }
 
        String LSensitivity = entity.getLSensitivity();
        if (LSensitivity != null) {
            stmt.bindString(10, LSensitivity);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            stmt.bindString(11, LResult);
        }
 
        String USensitivity = entity.getUSensitivity();
        if (USensitivity != null) {
            stmt.bindString(12, USensitivity);
        }
 
        // Worked case of the position rule: UResult has ordinal 12, so it is parameter 13, the
        // final column.
        String UResult = entity.getUResult();
        if (UResult != null) {
            stmt.bindString(13, UResult);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSensitivityData entity) {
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
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(6, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(7, upflag);
        }
 
        String RSensitivity = entity.getRSensitivity();
        if (RSensitivity != null) {
            stmt.bindString(8, RSensitivity);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(9, RResult);
        }
 
        String LSensitivity = entity.getLSensitivity();
        if (LSensitivity != null) {
            stmt.bindString(10, LSensitivity);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            stmt.bindString(11, LResult);
        }
 
        String USensitivity = entity.getUSensitivity();
        if (USensitivity != null) {
            stmt.bindString(12, USensitivity);
        }
 
        String UResult = entity.getUResult();
        if (UResult != null) {
            stmt.bindString(13, UResult);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, at offset. A NULL _id returns
        // null rather than getLong's 0, which keeps an unsaved-looking row from reading as key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSensitivityData readEntity(Cursor cursor, int offset) {
        // Passes all thirteen columns to the entity's full constructor in ordinal order. Nullable
        // columns go through isNull first, while ClinicDate at offset + 4 is read directly. For
        // example, with offset 2, UResult comes from cursor column 14.
        DeviceSensitivityData entity = new DeviceSensitivityData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // upflag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RSensitivity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RResult
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LSensitivity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LResult
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // USensitivity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // UResult
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSensitivityData entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same offsets
        // as the constructor path above so both reads agree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check for ClinicDate, since its column cannot hold NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpflag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRSensitivity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRResult(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLSensitivity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLResult(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUSensitivity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUResult(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSensitivityData entity, long rowId) {
        // Stores the row id assigned on insert into the entity and returns it as the key, so the
        // entity can afterwards be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSensitivityData entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceSensitivityData entity) {
        // An entity counts as having a key only when its id is non-null, for example after
        // updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao perform in-place updates for this entity type.
        return true;
    }
    
}
