/*
 * Persists DeviceKeratometerData objects in a 16-column SQLite table through greenDAO's
 * AbstractDao, using a Long id stored in "_id" as key. The bindValues overloads write an entity's
 * fields into statement parameters 1 to 16, and readKey and the readEntity overloads rebuild or
 * refill entities from cursor columns offset to offset + 15. updateKeyAfterInsert copies the new
 * row id back into the entity, and getKey and hasKey read it from there. The column order set in
 * Properties and createTable fixes every bind index and cursor index, so all of them change
 * together.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_KERATOMETER_DATA".
*/
public class DeviceKeratometerDataDao extends AbstractDao<DeviceKeratometerData, Long> {

    /**
     * The table name is also written literally in createTable and dropTable, so renaming it means
     * editing those strings too.
     */
    public static final String TABLENAME = "DEVICE_KERATOMETER_DATA";

    /**
     * Properties of entity DeviceKeratometerData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinals run 0 to 15, and Id alone is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate, ordinal 4, is the one non-key column created NOT NULL.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * Order here is RK1, RK2, RA1, RA2, unlike the IOL evaluation table's RK1, RA1, RK2, RA2,
         * so indices cannot be copied between the two DAOs.
         */
        public final static Property RK1 = new Property(5, String.class, "RK1", false, "RK1");
        public final static Property RK2 = new Property(6, String.class, "RK2", false, "RK2");
        public final static Property RA1 = new Property(7, String.class, "RA1", false, "RA1");
        public final static Property RA2 = new Property(8, String.class, "RA2", false, "RA2");
        public final static Property RAST = new Property(9, String.class, "RAST", false, "RAST");
        /**
         * The L group, ordinals 10 to 14, repeats the R group's order five ordinals later: RK1 5
         * and LK1 10, RAST 9 and LAST 14.
         */
        public final static Property LK1 = new Property(10, String.class, "LK1", false, "LK1");
        public final static Property LK2 = new Property(11, String.class, "LK2", false, "LK2");
        public final static Property LA1 = new Property(12, String.class, "LA1", false, "LA1");
        public final static Property LA2 = new Property(13, String.class, "LA2", false, "LA2");
        public final static Property LAST = new Property(14, String.class, "LAST", false, "LAST");
        /**
         * Highest ordinal, 15, giving bind index 16 and cursor index offset + 15.
         */
        public final static Property Upflag = new Property(15, String.class, "upflag", false, "UPFLAG");
    };


    public DeviceKeratometerDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceKeratometerDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true keeps a repeated call from failing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and a NULL id on insert
        // receives a new one; only "_id" and CLINIC_DATE refuse NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_KERATOMETER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RK1\" TEXT," + // 5: RK1
                "\"RK2\" TEXT," + // 6: RK2
                "\"RA1\" TEXT," + // 7: RA1
                "\"RA2\" TEXT," + // 8: RA2
                "\"RAST\" TEXT," + // 9: RAST
                "\"LK1\" TEXT," + // 10: LK1
                "\"LK2\" TEXT," + // 11: LK2
                "\"LA1\" TEXT," + // 12: LA1
                "\"LA2\" TEXT," + // 13: LA2
                "\"LAST\" TEXT," + // 14: LAST
                "\"UPFLAG\" TEXT);"); // 15: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_KERATOMETER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Each field goes to parameter ordinal + 1 because parameters count from 1; RA1, ordinal 7,
     * binds to parameter 8 and upflag, ordinal 15, to 16. The SQLiteStatement overload below must
     * stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceKeratometerData entity) {
        // Skipped nulls rely on this reset to be NULL; otherwise a statement bound again would
        // still hold the previous entity's values there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite chooses the key on insert.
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
        // No null check because the column is NOT NULL; ClinicDate must be set before inserting or
        // updating.
        stmt.bindString(5, entity.getClinicDate());
 
        String RK1 = entity.getRK1();
        if (RK1 != null) {
            stmt.bindString(6, RK1);
        }
 
        String RK2 = entity.getRK2();
        if (RK2 != null) {
            stmt.bindString(7, RK2);
        }
 
        String RA1 = entity.getRA1();
        if (RA1 != null) {
            stmt.bindString(8, RA1);
        }
 
        String RA2 = entity.getRA2();
        if (RA2 != null) {
            stmt.bindString(9, RA2);
        }
 
        String RAST = entity.getRAST();
        if (RAST != null) {
            stmt.bindString(10, RAST);
        }
 
        // The L group fills parameters 11 to 15, five after the R group's 6 to 10.
        String LK1 = entity.getLK1();
        if (LK1 != null) {
            stmt.bindString(11, LK1);
        }
 
        String LK2 = entity.getLK2();
        if (LK2 != null) {
            stmt.bindString(12, LK2);
        }
 
        String LA1 = entity.getLA1();
        if (LA1 != null) {
            stmt.bindString(13, LA1);
        }
 
        String LA2 = entity.getLA2();
        if (LA2 != null) {
            stmt.bindString(14, LA2);
        }
 
        String LAST = entity.getLAST();
        if (LAST != null) {
            stmt.bindString(15, LAST);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(16, upflag);
        }
    }

    /**
     * Same field-to-parameter mapping on Android's SQLiteStatement; edits to the list above must
     * be repeated here with the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceKeratometerData entity) {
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
        // ClinicDate is bound unchecked on this path as well and must be non-null.
        stmt.bindString(5, entity.getClinicDate());
 
        String RK1 = entity.getRK1();
        if (RK1 != null) {
            stmt.bindString(6, RK1);
        }
 
        String RK2 = entity.getRK2();
        if (RK2 != null) {
            stmt.bindString(7, RK2);
        }
 
        String RA1 = entity.getRA1();
        if (RA1 != null) {
            stmt.bindString(8, RA1);
        }
 
        String RA2 = entity.getRA2();
        if (RA2 != null) {
            stmt.bindString(9, RA2);
        }
 
        String RAST = entity.getRAST();
        if (RAST != null) {
            stmt.bindString(10, RAST);
        }
 
        String LK1 = entity.getLK1();
        if (LK1 != null) {
            stmt.bindString(11, LK1);
        }
 
        String LK2 = entity.getLK2();
        if (LK2 != null) {
            stmt.bindString(12, LK2);
        }
 
        String LA1 = entity.getLA1();
        if (LA1 != null) {
            stmt.bindString(13, LA1);
        }
 
        String LA2 = entity.getLA2();
        if (LA2 != null) {
            stmt.bindString(14, LA2);
        }
 
        String LAST = entity.getLAST();
        if (LAST != null) {
            stmt.bindString(15, LAST);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(16, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0; NULL in that column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceKeratometerData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, read at offset + ordinal, and must match the entity
        // constructor's parameter order; with offset 0 LAST comes from cursor column 14, and a
        // larger offset reads this block from further along a wider row.
        DeviceKeratometerData entity = new DeviceKeratometerData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RK1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RK2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RA1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RA2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RAST
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LK1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LK2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LA1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // LA2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // LAST
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceKeratometerData entity, int offset) {
        // Refills an existing instance, setting all 16 fields and replacing old values with null
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check since the schema keeps NULL out of this column.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRK1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRK2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRA1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRA2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRAST(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLK1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLK2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLA1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLA2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLAST(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpflag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceKeratometerData entity, long rowId) {
        // Stores the row id SQLite assigned into the entity and returns it as the key, so later
        // updates and deletes hit the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceKeratometerData entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceKeratometerData entity) {
        // Calls getId() without a null guard, so a null entity throws NullPointerException; false
        // means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks instances as changeable in place, consistent with the setter-based
        // readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
