/*
 * Maps DeviceRetCamData objects to the DEVICE_RET_CAM_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id stored in the _id column. The same 23 columns appear four times,
 * and each appearance must stay in step: the Properties ordinals, the column order in createTable,
 * the 1-based parameter slots in both bindValues overloads, and the cursor offsets in readEntity.
 * Saving goes from the entity through bindValues into a statement. Loading goes from a cursor
 * through readKey or readEntity back into an entity. After an insert, updateKeyAfterInsert copies
 * SQLite's row id into the entity so later updates and deletes can find the row.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceRetCamData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_RET_CAM_DATA".
*/
public class DeviceRetCamDataDao extends AbstractDao<DeviceRetCamData, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable, since those SQL strings do
     * not read this constant.
     */
    public static final String TABLENAME = "DEVICE_RET_CAM_DATA";

    /**
     * Properties of entity DeviceRetCamData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset in readEntity, and it is one less than its bind slot. Only Id is flagged as the
         * key, and it maps to the _id column rather than a column named after the property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * Declared like every other String property, but its column is NOT NULL, so bindValues and
         * readEntity handle it without the null checks the other columns get.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property LocalImagePath1 = new Property(5, String.class, "LocalImagePath1", false, "LOCAL_IMAGE_PATH1");
        public final static Property LocalImagePath2 = new Property(6, String.class, "LocalImagePath2", false, "LOCAL_IMAGE_PATH2");
        public final static Property LocalImagePath3 = new Property(7, String.class, "LocalImagePath3", false, "LOCAL_IMAGE_PATH3");
        public final static Property LocalImagePath4 = new Property(8, String.class, "LocalImagePath4", false, "LOCAL_IMAGE_PATH4");
        public final static Property LocalImagePath5 = new Property(9, String.class, "LocalImagePath5", false, "LOCAL_IMAGE_PATH5");
        public final static Property LocalImagePath6 = new Property(10, String.class, "LocalImagePath6", false, "LOCAL_IMAGE_PATH6");
        public final static Property ImagePath1 = new Property(11, String.class, "ImagePath1", false, "IMAGE_PATH1");
        public final static Property ImagePath2 = new Property(12, String.class, "ImagePath2", false, "IMAGE_PATH2");
        public final static Property ImagePath3 = new Property(13, String.class, "ImagePath3", false, "IMAGE_PATH3");
        public final static Property ImagePath4 = new Property(14, String.class, "ImagePath4", false, "IMAGE_PATH4");
        public final static Property ImagePath5 = new Property(15, String.class, "ImagePath5", false, "IMAGE_PATH5");
        public final static Property ImagePath6 = new Property(16, String.class, "ImagePath6", false, "IMAGE_PATH6");
        public final static Property ImageOBS = new Property(17, String.class, "ImageOBS", false, "IMAGE_OBS");
        public final static Property ImageIND = new Property(18, String.class, "ImageIND", false, "IMAGE_IND");
        public final static Property Remark = new Property(19, String.class, "Remark", false, "REMARK");
        public final static Property Upflag = new Property(20, String.class, "upflag", false, "UPFLAG");
        public final static Property RResult = new Property(21, String.class, "RResult", false, "RRESULT");
        /**
         * Last column, ordinal 22: bindValues binds it at slot 23 and readEntity reads it from
         * cursor index offset + 22.
         */
        public final static Property LResult = new Property(22, String.class, "LResult", false, "LRESULT");
    };


    /**
     * Passes only the config to AbstractDao, so this DAO carries no session.
     */
    public DeviceRetCamDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the owning DaoSession to AbstractDao.
     */
    public DeviceRetCamDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "DEVICE_RET_CAM_DATA"
        // (...), which does nothing when the table already exists. With false, SQLite raises an
        // error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's row id, and AUTOINCREMENT
        // stops the ids of deleted rows from being handed out again. CLINIC_DATE is the only NOT
        // NULL column; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_RET_CAM_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"LOCAL_IMAGE_PATH1\" TEXT," + // 5: LocalImagePath1
                "\"LOCAL_IMAGE_PATH2\" TEXT," + // 6: LocalImagePath2
                "\"LOCAL_IMAGE_PATH3\" TEXT," + // 7: LocalImagePath3
                "\"LOCAL_IMAGE_PATH4\" TEXT," + // 8: LocalImagePath4
                "\"LOCAL_IMAGE_PATH5\" TEXT," + // 9: LocalImagePath5
                "\"LOCAL_IMAGE_PATH6\" TEXT," + // 10: LocalImagePath6
                "\"IMAGE_PATH1\" TEXT," + // 11: ImagePath1
                "\"IMAGE_PATH2\" TEXT," + // 12: ImagePath2
                "\"IMAGE_PATH3\" TEXT," + // 13: ImagePath3
                "\"IMAGE_PATH4\" TEXT," + // 14: ImagePath4
                "\"IMAGE_PATH5\" TEXT," + // 15: ImagePath5
                "\"IMAGE_PATH6\" TEXT," + // 16: ImagePath6
                "\"IMAGE_OBS\" TEXT," + // 17: ImageOBS
                "\"IMAGE_IND\" TEXT," + // 18: ImageIND
                "\"REMARK\" TEXT," + // 19: Remark
                "\"UPFLAG\" TEXT," + // 20: upflag
                "\"RRESULT\" TEXT," + // 21: RResult
                "\"LRESULT\" TEXT);"); // 22: LResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        // With true, the prefix IF EXISTS turns that case into a no-op. Either way, all stored
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_RET_CAM_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, one parameter per column in createTable
     * order. Slots are 1-based, so the property with ordinal n goes into slot n + 1; for example,
     * UserId (ordinal 1) goes into slot 2. A nullable field is bound only when it is set, and a
     * skipped slot stays NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceRetCamData entity) {
        // Resets every slot to NULL first. The same statement can be reused for many entities, and
        // without this reset a null field would silently keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, which lets SQLite pick the next row id on insert.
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
        // Bound with no null check because CLINIC_DATE is NOT NULL, so the entity must carry a
        // clinic date before it is saved.
        stmt.bindString(5, entity.getClinicDate());
 
        String LocalImagePath1 = entity.getLocalImagePath1();
        if (LocalImagePath1 != null) {
            stmt.bindString(6, LocalImagePath1);
        }
 
        String LocalImagePath2 = entity.getLocalImagePath2();
        if (LocalImagePath2 != null) {
            stmt.bindString(7, LocalImagePath2);
        }
 
        String LocalImagePath3 = entity.getLocalImagePath3();
        if (LocalImagePath3 != null) {
            stmt.bindString(8, LocalImagePath3);
        }
 
        String LocalImagePath4 = entity.getLocalImagePath4();
        if (LocalImagePath4 != null) {
            stmt.bindString(9, LocalImagePath4);
        }
 
        String LocalImagePath5 = entity.getLocalImagePath5();
        if (LocalImagePath5 != null) {
            stmt.bindString(10, LocalImagePath5);
        }
 
        String LocalImagePath6 = entity.getLocalImagePath6();
        if (LocalImagePath6 != null) {
            stmt.bindString(11, LocalImagePath6);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(12, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(13, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(14, ImagePath3);
        }
 
        String ImagePath4 = entity.getImagePath4();
        if (ImagePath4 != null) {
            stmt.bindString(15, ImagePath4);
        }
 
        String ImagePath5 = entity.getImagePath5();
        if (ImagePath5 != null) {
            stmt.bindString(16, ImagePath5);
        }
 
        String ImagePath6 = entity.getImagePath6();
        if (ImagePath6 != null) {
            stmt.bindString(17, ImagePath6);
        }
 
        String ImageOBS = entity.getImageOBS();
        if (ImageOBS != null) {
            stmt.bindString(18, ImageOBS);
        }
 
        String ImageIND = entity.getImageIND();
        if (ImageIND != null) {
            stmt.bindString(19, ImageIND);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(20, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(21, upflag);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(22, RResult);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            // Slot 23 is the last one and must equal the number of columns the statement was
            // prepared with.
            stmt.bindString(23, LResult);
        }
    }

    /**
     * Binds the same slots in the same order as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. If the two overloads drift apart, rows written through one path will land
     * in different columns from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceRetCamData entity) {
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
        // Same NOT NULL rule as the other overload: ClinicDate is bound unconditionally.
        stmt.bindString(5, entity.getClinicDate());
 
        String LocalImagePath1 = entity.getLocalImagePath1();
        if (LocalImagePath1 != null) {
            stmt.bindString(6, LocalImagePath1);
        }
 
        String LocalImagePath2 = entity.getLocalImagePath2();
        if (LocalImagePath2 != null) {
            stmt.bindString(7, LocalImagePath2);
        }
 
        String LocalImagePath3 = entity.getLocalImagePath3();
        if (LocalImagePath3 != null) {
            stmt.bindString(8, LocalImagePath3);
        }
 
        String LocalImagePath4 = entity.getLocalImagePath4();
        if (LocalImagePath4 != null) {
            stmt.bindString(9, LocalImagePath4);
        }
 
        String LocalImagePath5 = entity.getLocalImagePath5();
        if (LocalImagePath5 != null) {
            stmt.bindString(10, LocalImagePath5);
        }
 
        String LocalImagePath6 = entity.getLocalImagePath6();
        if (LocalImagePath6 != null) {
            stmt.bindString(11, LocalImagePath6);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(12, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(13, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(14, ImagePath3);
        }
 
        String ImagePath4 = entity.getImagePath4();
        if (ImagePath4 != null) {
            stmt.bindString(15, ImagePath4);
        }
 
        String ImagePath5 = entity.getImagePath5();
        if (ImagePath5 != null) {
            stmt.bindString(16, ImagePath5);
        }
 
        String ImagePath6 = entity.getImagePath6();
        if (ImagePath6 != null) {
            stmt.bindString(17, ImagePath6);
        }
 
        String ImageOBS = entity.getImageOBS();
        if (ImageOBS != null) {
            stmt.bindString(18, ImageOBS);
        }
 
        String ImageIND = entity.getImageIND();
        if (ImageIND != null) {
            stmt.bindString(19, ImageIND);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(20, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(21, upflag);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(22, RResult);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            stmt.bindString(23, LResult);
        }
    }

    /**
     * Reads only the key column at offset, which is the cursor index where this entity's columns
     * start (0 for a plain query on this table). isNull is checked first, so a NULL _id comes back
     * as null rather than whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceRetCamData readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its all-fields constructor, whose argument order must
        // match the column order. Column i of the entity is read from cursor index offset + i; for
        // example, with offset 3, ClinicDate is read from index 7.
        DeviceRetCamData entity = new DeviceRetCamData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LocalImagePath1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LocalImagePath2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LocalImagePath3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LocalImagePath4
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LocalImagePath5
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LocalImagePath6
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ImagePath1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImagePath2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ImagePath3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ImagePath4
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ImagePath5
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ImagePath6
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ImageOBS
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ImageIND
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Remark
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // upflag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // RResult
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // LResult
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceRetCamData entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the same columns at the
        // same offsets as the constructor form, so a refresh reuses the object instead of
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, since CLINIC_DATE is declared NOT NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setLocalImagePath1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalImagePath2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalImagePath3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalImagePath4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalImagePath5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalImagePath6(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImagePath1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImagePath2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImagePath3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImagePath4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImagePath5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImagePath6(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImageOBS(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImageIND(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpflag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRResult(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLResult(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceRetCamData entity, long rowId) {
        // rowId is the row id SQLite assigned to the new row. Because _id is an INTEGER PRIMARY
        // KEY, that value is also the stored _id, so the entity now holds its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceRetCamData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceRetCamData entity) {
        // Unlike getKey, this reads from entity directly, so the entity must not be null. An
        // entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type; the id is
        // used to find the row.
        return true;
    }
    
}
