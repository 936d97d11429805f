/*
 * Maps DeviceSebumMeterData objects to rows of the DEVICE_SEBUM_METER_DATA SQLite table for
 * greenDAO's AbstractDao, keyed by a Long row id. The Properties ordinals, the column order in
 * createTable, the 1-based parameter positions in both bindValues overloads and the cursor offsets
 * in readEntity all follow one order, so adding or moving a field means changing every one of them
 * together. On insert, bindValues fills a statement from an entity and updateKeyAfterInsert writes
 * the new row id back into it. On load, readKey and readEntity rebuild entities from a cursor row.
 * CLINIC_DATE is the only NOT NULL column, and it is the only value bound and read without a null
 * check.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_SEBUM_METER_DATA".
*/
public class DeviceSebumMeterDataDao extends AbstractDao<DeviceSebumMeterData, Long> {

    /**
     * Table name for outside callers; createTable and dropTable spell the same name as a quoted
     * literal, so a rename must touch all three.
     */
    public static final String TABLENAME = "DEVICE_SEBUM_METER_DATA";

    /**
     * Properties of entity DeviceSebumMeterData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal is the column index read from the cursor, and the bind
         * parameter is the ordinal plus one. Id, on _id, is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property SebumData1 = new Property(5, String.class, "SebumData1", false, "SEBUM_DATA1");
        public final static Property SebumData2 = new Property(6, String.class, "SebumData2", false, "SEBUM_DATA2");
        public final static Property SebumData3 = new Property(7, String.class, "SebumData3", false, "SEBUM_DATA3");
        public final static Property Waistline = new Property(8, String.class, "Waistline", false, "WAISTLINE");
        public final static Property Hipline = new Property(9, String.class, "Hipline", false, "HIPLINE");
        public final static Property Remark = new Property(10, String.class, "Remark", false, "REMARK");
        public final static Property Upflag = new Property(11, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Builds the DAO without a session; the overload below also hands AbstractDao the owning
     * DaoSession.
     */
    public DeviceSebumMeterDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceSebumMeterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a fresh,
        // increasing row id. Every other column is TEXT, and only CLINIC_DATE rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SEBUM_METER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"SEBUM_DATA1\" TEXT," + // 5: SebumData1
                "\"SEBUM_DATA2\" TEXT," + // 6: SebumData2
                "\"SEBUM_DATA3\" TEXT," + // 7: SebumData3
                "\"WAISTLINE\" TEXT," + // 8: Waistline
                "\"HIPLINE\" TEXT," + // 9: Hipline
                "\"REMARK\" TEXT," + // 10: Remark
                "\"UPFLAG\" TEXT);"); // 11: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SEBUM_METER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSebumMeterData entity) {
        // Clears values left on a reused statement by the previous entity, so each parameter
        // skipped below for a null field goes in as NULL rather than as stale data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT column pick the key
        // on insert.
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
        // ClinicDate is bound with no null check because its column is NOT NULL, so callers must
        // set it before insert or update. It is parameter 5, ordinal 4 plus one.
        stmt.bindString(5, entity.getClinicDate());
 
        String SebumData1 = entity.getSebumData1();
        if (SebumData1 != null) {
            // Example of the position rule: SebumData1 has ordinal 5, so it binds to parameter 6.
            stmt.bindString(6, SebumData1);
        }
 
        String SebumData2 = entity.getSebumData2();
        if (SebumData2 != null) {
            stmt.bindString(7, SebumData2);
        }
 
        String SebumData3 = entity.getSebumData3();
        if (SebumData3 != null) {
            stmt.bindString(8, SebumData3);
        }
 
        String Waistline = entity.getWaistline();
        if (Waistline != null) {
            stmt.bindString(9, Waistline);
        }
 
        String Hipline = entity.getHipline();
        if (Hipline != null) {
            stmt.bindString(10, Hipline);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(11, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            // upflag is the last parameter, 12, matching the twelfth column UPFLAG.
            stmt.bindString(12, upflag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSebumMeterData entity) {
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
 
        String SebumData1 = entity.getSebumData1();
        if (SebumData1 != null) {
            stmt.bindString(6, SebumData1);
        }
 
        String SebumData2 = entity.getSebumData2();
        if (SebumData2 != null) {
            stmt.bindString(7, SebumData2);
        }
 
        String SebumData3 = entity.getSebumData3();
        if (SebumData3 != null) {
            stmt.bindString(8, SebumData3);
        }
 
        String Waistline = entity.getWaistline();
        if (Waistline != null) {
            stmt.bindString(9, Waistline);
        }
 
        String Hipline = entity.getHipline();
        if (Hipline != null) {
            stmt.bindString(10, Hipline);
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
        // offset is where this entity's columns begin in the cursor: 0 for a plain table query, or
        // later when other columns come first, so with offset 3 the key is read from column 3. A
        // NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSebumMeterData readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor in column order. Each nullable
        // column is tested with isNull so that SQL NULL arrives as null, and ClinicDate at offset
        // + 4 is read directly.
        DeviceSebumMeterData entity = new DeviceSebumMeterData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SebumData1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SebumData2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SebumData3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Waistline
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Hipline
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSebumMeterData entity, int offset) {
        // Refills an existing entity in place, with the same column offsets and null handling as
        // the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ClinicDate is read without an isNull check, relying on the NOT NULL column.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setSebumData1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSebumData2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSebumData3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWaistline(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHipline(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpflag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSebumMeterData entity, long rowId) {
        // Receives the row id SQLite assigned on insert and stores it in the entity, so later
        // updates and deletes through this DAO can find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSebumMeterData entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceSebumMeterData entity) {
        // True once an id is present, whether set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place.
        return true;
    }
    
}
