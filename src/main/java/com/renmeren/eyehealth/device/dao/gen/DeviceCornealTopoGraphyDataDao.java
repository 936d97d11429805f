/*
 * Maps DeviceCornealTopoGraphyData objects to and from the DEVICE_CORNEAL_TOPO_GRAPHY_DATA SQLite
 * table for greenDAO's AbstractDao, which calls these hooks during inserts, updates and loads. The
 * 11 columns keep one position scheme: Properties ordinal N is column N in createTable, cursor
 * column offset + N when reading, and parameter N + 1 when binding. A field change must therefore
 * touch all of them and the entity constructor in step. The auto-assigned _id is the key; it is
 * copied into the entity after insert and read back by getKey and hasKey.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_CORNEAL_TOPO_GRAPHY_DATA".
*/
public class DeviceCornealTopoGraphyDataDao extends AbstractDao<DeviceCornealTopoGraphyData, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so all three strings must change
     * together.
     */
    public static final String TABLENAME = "DEVICE_CORNEAL_TOPO_GRAPHY_DATA";

    /**
     * Properties of entity DeviceCornealTopoGraphyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key property at ordinal 0, mapped to _id. It is a Long so that a new,
         * unsaved entity can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * The only NOT NULL column, so it is bound and read without null handling.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property ImagePath = new Property(5, String.class, "ImagePath", false, "IMAGE_PATH");
        public final static Property LocalImagePath = new Property(6, String.class, "LocalImagePath", false, "LOCAL_IMAGE_PATH");
        public final static Property ImageOBS = new Property(7, String.class, "ImageOBS", false, "IMAGE_OBS");
        public final static Property ImageIND = new Property(8, String.class, "ImageIND", false, "IMAGE_IND");
        public final static Property Remark = new Property(9, String.class, "Remark", false, "REMARK");
        /**
         * The property name is lowercase "upflag" and the column is UPFLAG; query code should use
         * Properties.Upflag.
         */
        public final static Property Upflag = new Property(10, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Builds the DAO without a DaoSession.
     */
    public DeviceCornealTopoGraphyDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is part of a DaoSession; both arguments go straight to AbstractDao.
     */
    public DeviceCornealTopoGraphyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True yields CREATE TABLE IF NOT EXISTS, which does nothing on an existing table; false
        // makes creation fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, 0 to 10. AUTOINCREMENT makes SQLite pick _id for a row
        // inserted with a NULL id, without reusing earlier ids.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_CORNEAL_TOPO_GRAPHY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"IMAGE_PATH\" TEXT," + // 5: ImagePath
                "\"LOCAL_IMAGE_PATH\" TEXT," + // 6: LocalImagePath
                "\"IMAGE_OBS\" TEXT," + // 7: ImageOBS
                "\"IMAGE_IND\" TEXT," + // 8: ImageIND
                "\"REMARK\" TEXT," + // 9: Remark
                "\"UPFLAG\" TEXT);"); // 10: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error. Either way, all rows are gone
        // afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CORNEAL_TOPO_GRAPHY_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a greenDAO DatabaseStatement. The SQLiteStatement overload below must
     * stay identical in order and indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceCornealTopoGraphyData entity) {
        // Reused statements keep old values, and null fields are skipped rather than bound.
        // Clearing first turns each skipped parameter into NULL.
        stmt.clearBindings();
 
        // Parameter index is ordinal plus one, since SQLite counts from 1. A null id is left
        // unbound so the table assigns the key.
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
        // Bound without a null check, so ClinicDate must be set before writing, matching the NOT
        // NULL column.
        stmt.bindString(5, entity.getClinicDate());
 
        // Index rule in numbers: ImagePath has ordinal 5 and binds to 6; ImageOBS, ordinal 7,
        // binds to 8; upflag, ordinal 10, binds to 11.
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(6, ImagePath);
        }
 
        String LocalImagePath = entity.getLocalImagePath();
        if (LocalImagePath != null) {
            stmt.bindString(7, LocalImagePath);
        }
 
        String ImageOBS = entity.getImageOBS();
        if (ImageOBS != null) {
            stmt.bindString(8, ImageOBS);
        }
 
        String ImageIND = entity.getImageIND();
        if (ImageIND != null) {
            stmt.bindString(9, ImageIND);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(10, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(11, upflag);
        }
    }

    /**
     * Android SQLiteStatement version of the binding above; edits must be applied to both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceCornealTopoGraphyData entity) {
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
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(6, ImagePath);
        }
 
        String LocalImagePath = entity.getLocalImagePath();
        if (LocalImagePath != null) {
            stmt.bindString(7, LocalImagePath);
        }
 
        String ImageOBS = entity.getImageOBS();
        if (ImageOBS != null) {
            stmt.bindString(8, ImageOBS);
        }
 
        String ImageIND = entity.getImageIND();
        if (ImageIND != null) {
            stmt.bindString(9, ImageIND);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(10, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(11, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, or null if it is NULL. A nonzero offset lets the
        // entity's columns follow other columns in a row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceCornealTopoGraphyData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, ordinals 0 to 10. With offset 2,
        // ImagePath (ordinal 5) comes from cursor column 7. Only ClinicDate skips the isNull test.
        DeviceCornealTopoGraphyData entity = new DeviceCornealTopoGraphyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ImagePath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LocalImagePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ImageOBS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ImageIND
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceCornealTopoGraphyData entity, int offset) {
        // Overwrites every field of an existing instance, id included, using the same column
        // layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setImagePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalImagePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageOBS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageIND(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpflag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceCornealTopoGraphyData entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row, since _id is the INTEGER PRIMARY
        // KEY. Writing it back and returning it gives the entity and the base class the same key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceCornealTopoGraphyData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceCornealTopoGraphyData entity) {
        // No null guard here, so the entity itself must be non-null. A null id means the entity
        // has not been stored yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class alter entities of this type, such as writing the new key after
        // insert.
        return true;
    }
    
}
