/*
 * Maps DeviceFusedCrossCylinderData objects to rows of one SQLite table and back through
 * greenDAO's AbstractDao, keyed by a Long id. createTable and dropTable manage the table. The two
 * bindValues overloads copy an entity's eight fields into statement parameters 1 to 8, and readKey
 * and both readEntity overloads read them back from a cursor starting at a caller-given offset.
 * After an insert, updateKeyAfterInsert stores the new row id in the entity, which getKey and
 * hasKey then report. Property ordinals, the CREATE TABLE column order, bind indices and cursor
 * indices must all be changed together.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceFusedCrossCylinderData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_FUSED_CROSS_CYLINDER_DATA".
*/
public class DeviceFusedCrossCylinderDataDao extends AbstractDao<DeviceFusedCrossCylinderData, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, because those build their SQL
     * from literals and not from this constant.
     */
    public static final String TABLENAME = "DEVICE_FUSED_CROSS_CYLINDER_DATA";

    /**
     * Properties of entity DeviceFusedCrossCylinderData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal (column position 0 to 7), the Java type, the entity
         * property name, the primary-key flag and the column name; Id is the only one flagged as
         * key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * Ordinal 4 pairs with bind index 5 and cursor index offset + 4, and it is the only
         * non-key column declared NOT NULL.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property Upflag = new Property(5, String.class, "upflag", false, "UPFLAG");
        public final static Property AdjustData = new Property(6, String.class, "AdjustData", false, "ADJUST_DATA");
        public final static Property Remark = new Property(7, String.class, "Remark", false, "REMARK");
    };


    public DeviceFusedCrossCylinderDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceFusedCrossCylinderDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing, so schema setup can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any used before in this
        // table, so ids of deleted rows come back only if the table is dropped; a NULL id on
        // insert gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_FUSED_CROSS_CYLINDER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"UPFLAG\" TEXT," + // 5: upflag
                "\"ADJUST_DATA\" TEXT," + // 6: AdjustData
                "\"REMARK\" TEXT);"); // 7: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_FUSED_CROSS_CYLINDER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n receives the property with ordinal n - 1, because statement parameters count
     * from 1; upflag, ordinal 5, goes to parameter 6. The SQLiteStatement overload below repeats
     * this mapping and must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceFusedCrossCylinderData entity) {
        // Null fields are skipped, not bound, so this reset is what makes them NULL; without it a
        // statement bound again would keep the previous entity's value in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key on insert.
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
        // Bound with no null check because the column is NOT NULL; ClinicDate has to be set before
        // the entity is inserted or updated.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String AdjustData = entity.getAdjustData();
        if (AdjustData != null) {
            stmt.bindString(7, AdjustData);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceFusedCrossCylinderData entity) {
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
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String AdjustData = entity.getAdjustData();
        if (AdjustData != null) {
            stmt.bindString(7, AdjustData);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(8, Remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceFusedCrossCylinderData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, each read at offset + ordinal; with offset 0 Remark comes
        // from cursor column 7, and a larger offset reads this entity's columns from later in a
        // wider row.
        DeviceFusedCrossCylinderData entity = new DeviceFusedCrossCylinderData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upflag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // AdjustData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // Remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceFusedCrossCylinderData entity, int offset) {
        // Overwrites every field of the given instance, nulls included, so nothing from its
        // earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check, since the schema does not allow NULL in this column.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setUpflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdjustData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceFusedCrossCylinderData entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so later updates and deletes address
        // the same row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceFusedCrossCylinderData entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceFusedCrossCylinderData entity) {
        // Unlike getKey, this calls getId() on entity directly, so a null entity throws
        // NullPointerException; false means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true states that instances can be changed in place, which matches the
        // setter-based readEntity and updateKeyAfterInsert above.
        return true;
    }
    
}
