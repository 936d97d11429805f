/*
 * Maps DeviceVisualFunctionData objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long in the "_id" column. Writing goes through bindValues, which puts
 * each field into an insert or update statement at a 1-based slot equal to its Properties ordinal
 * plus one. Reading goes through readEntity, which takes each field from cursor column offset plus
 * that ordinal. For this to work, createTable, Properties, both bindValues methods and both
 * readEntity methods must all list the twelve columns in the same order. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_VISUAL_FUNCTION_DATA".
*/
public class DeviceVisualFunctionDataDao extends AbstractDao<DeviceVisualFunctionData, Long> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "DEVICE_VISUAL_FUNCTION_DATA";

    /**
     * Properties of entity DeviceVisualFunctionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, Java type, property name, primary-key flag and
         * column name. The ordinal must match the column's position in createTable and its offset
         * in readEntity. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the only column declared NOT NULL, and it is the only field that is bound
         * and read without a null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property NRA = new Property(5, String.class, "NRA", false, "NRA");
        public final static Property PRA = new Property(6, String.class, "PRA", false, "PRA");
        public final static Property BCC = new Property(7, String.class, "BCC", false, "BCC");
        public final static Property FarOcularPosition = new Property(8, String.class, "FarOcularPosition", false, "FAR_OCULAR_POSITION");
        public final static Property NearOcularPosition = new Property(9, String.class, "NearOcularPosition", false, "NEAR_OCULAR_POSITION");
        public final static Property Remark = new Property(10, String.class, "Remark", false, "REMARK");
        /**
         * The property name here is lowercase "upflag", unlike the other properties, so code
         * should refer to this constant rather than a typed string.
         */
        public final static Property Upflag = new Property(11, String.class, "upflag", false, "UPFLAG");
    };


    public DeviceVisualFunctionDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceVisualFunctionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, with ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so
        // calling it again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT on "_id", SQLite picks a new, unused key whenever a row is inserted
        // with NULL in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_VISUAL_FUNCTION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"NRA\" TEXT," + // 5: NRA
                "\"PRA\" TEXT," + // 6: PRA
                "\"BCC\" TEXT," + // 7: BCC
                "\"FAR_OCULAR_POSITION\" TEXT," + // 8: FarOcularPosition
                "\"NEAR_OCULAR_POSITION\" TEXT," + // 9: NearOcularPosition
                "\"REMARK\" TEXT," + // 10: Remark
                "\"UPFLAG\" TEXT);"); // 11: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is a plain DROP TABLE, which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_VISUAL_FUNCTION_DATA\"";
        db.execSQL(sql);
    }

    /**
     * This overload binds through greenDAO's Database abstraction, and the one below binds a raw
     * Android SQLiteStatement. Both must bind the same slots in the same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceVisualFunctionData entity) {
        // Statements are reused and null fields are skipped rather than bound, so without
        // clearing, a value left from the previous entity would stay in that slot. After clearing,
        // every skipped slot binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so an insert lets SQLite assign the key.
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
        // ClinicDate is bound without a null check, and Android's bindString rejects null, so
        // every entity must have a non-null ClinicDate before it is written.
        stmt.bindString(5, entity.getClinicDate());
 
        String NRA = entity.getNRA();
        if (NRA != null) {
            stmt.bindString(6, NRA);
        }
 
        String PRA = entity.getPRA();
        if (PRA != null) {
            stmt.bindString(7, PRA);
        }
 
        String BCC = entity.getBCC();
        if (BCC != null) {
            stmt.bindString(8, BCC);
        }
 
        String FarOcularPosition = entity.getFarOcularPosition();
        if (FarOcularPosition != null) {
            stmt.bindString(9, FarOcularPosition);
        }
 
        String NearOcularPosition = entity.getNearOcularPosition();
        if (NearOcularPosition != null) {
            stmt.bindString(10, NearOcularPosition);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(11, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            // Slot 12 is upflag, whose ordinal is 11, plus one.
            stmt.bindString(12, upflag);
        }
    }

    /**
     * This binds the same way as the Database overload above; a change to one overload must be
     * made to the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceVisualFunctionData entity) {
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
        // As in the other overload, a null ClinicDate cannot be bound here.
        stmt.bindString(5, entity.getClinicDate());
 
        String NRA = entity.getNRA();
        if (NRA != null) {
            stmt.bindString(6, NRA);
        }
 
        String PRA = entity.getPRA();
        if (PRA != null) {
            stmt.bindString(7, PRA);
        }
 
        String BCC = entity.getBCC();
        if (BCC != null) {
            stmt.bindString(8, BCC);
        }
 
        String FarOcularPosition = entity.getFarOcularPosition();
        if (FarOcularPosition != null) {
            stmt.bindString(9, FarOcularPosition);
        }
 
        String NearOcularPosition = entity.getNearOcularPosition();
        if (NearOcularPosition != null) {
            stmt.bindString(10, NearOcularPosition);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(11, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(12, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the id is at offset +
        // 0. A NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceVisualFunctionData readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order from offset + 0 to offset + 11 and must
        // match the entity constructor's parameter order. ClinicDate at offset + 4 is read without
        // an isNull check because the column is NOT NULL.
        DeviceVisualFunctionData entity = new DeviceVisualFunctionData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // NRA
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PRA
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BCC
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FarOcularPosition
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // NearOcularPosition
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceVisualFunctionData entity, int offset) {
        // This fills an existing entity in place instead of allocating a new one, using the same
        // per-column offsets and null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setNRA(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPRA(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBCC(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFarOcularPosition(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNearOcularPosition(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpflag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceVisualFunctionData entity, long rowId) {
        // Stores the database-assigned row id in the entity so that later updates and deletes by
        // key reach the right row. For example, an insert returning rowId 7 leaves getId() equal
        // to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceVisualFunctionData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceVisualFunctionData entity) {
        // Unlike getKey, this calls getId() without a null check, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place.
        return true;
    }
    
}
