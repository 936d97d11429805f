/*
 * Maps DeviceLensometerData objects to rows of the DEVICE_LENSOMETER_DATA SQLite table for
 * greenDAO's AbstractDao, which runs the queries and calls back into these methods. Each column
 * has one fixed position that is used three ways: as the Property ordinal, as the cursor index
 * (offset plus position) when reading, and, plus one, as the statement parameter index when
 * writing. So the schema in createTable, the Properties list, both bindValues overloads and both
 * readEntity methods must keep the same fourteen columns in the same order. The Long key is the
 * AUTOINCREMENT _id column, which may be null before insert and is filled in from the new row id
 * afterwards.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceLensometerData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_LENSOMETER_DATA".
*/
public class DeviceLensometerDataDao extends AbstractDao<DeviceLensometerData, Long> {

    /**
     * Table name for greenDAO; createTable and dropTable spell the same name as a literal, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "DEVICE_LENSOMETER_DATA";

    /**
     * Properties of entity DeviceLensometerData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its position, Java type, property name, whether it is the primary
         * key, and the column name; only Id is marked as the key. The position must equal the
         * column's place in createTable, e.g. PD is 11, so it is read from cursor column offset+11
         * and bound as parameter 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the only column besides the key that the schema declares NOT NULL, which
         * is why the bind and read code handle it without a null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property RSPH = new Property(5, String.class, "RSPH", false, "RSPH");
        public final static Property RCYL = new Property(6, String.class, "RCYL", false, "RCYL");
        public final static Property RAXS = new Property(7, String.class, "RAXS", false, "RAXS");
        public final static Property LSPH = new Property(8, String.class, "LSPH", false, "LSPH");
        public final static Property LCYL = new Property(9, String.class, "LCYL", false, "LCYL");
        public final static Property LAXS = new Property(10, String.class, "LAXS", false, "LAXS");
        public final static Property PD = new Property(11, String.class, "PD", false, "PD");
        public final static Property Remark = new Property(12, String.class, "Remark", false, "REMARK");
        public final static Property Upflag = new Property(13, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Constructor without a session; the base class gets table and column metadata from config.
     */
    public DeviceLensometerDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor for a DAO that belongs to a DaoSession, passing the session on to the base class
     * together with config.
     */
    public DeviceLensometerDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any id this table has
        // used, so a deleted row's id is not reused; e.g. if rows 1 to 5 existed and row 5 was
        // deleted, the next insert still gets 6. Only CLINIC_DATE rejects NULL; every other column
        // accepts it.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LENSOMETER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RSPH\" TEXT," + // 5: RSPH
                "\"RCYL\" TEXT," + // 6: RCYL
                "\"RAXS\" TEXT," + // 7: RAXS
                "\"LSPH\" TEXT," + // 8: LSPH
                "\"LCYL\" TEXT," + // 9: LCYL
                "\"LAXS\" TEXT," + // 10: LAXS
                "\"PD\" TEXT," + // 11: PD
                "\"REMARK\" TEXT," + // 12: Remark
                "\"UPFLAG\" TEXT);"); // 13: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there is not an error; without
        // it execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LENSOMETER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's fields into a prepared insert or update statement through greenDAO's
     * Database wrapper; each parameter index is the Property position plus one because SQLite
     * parameters start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceLensometerData entity) {
        // Clearing first sets every parameter to NULL, so a field that is null and skipped below
        // is stored as NULL rather than keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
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
        // ClinicDate is bound with no null check, matching its NOT NULL column, so it must be set
        // before the entity is written.
        stmt.bindString(5, entity.getClinicDate());
 
        String RSPH = entity.getRSPH();
        if (RSPH != null) {
            stmt.bindString(6, RSPH);
        }
 
        String RCYL = entity.getRCYL();
        if (RCYL != null) {
            stmt.bindString(7, RCYL);
        }
 
        String RAXS = entity.getRAXS();
        if (RAXS != null) {
            stmt.bindString(8, RAXS);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(9, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(10, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(11, LAXS);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(12, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(13, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(14, upflag);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but on Android's SQLiteStatement; any column
     * change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceLensometerData entity) {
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
 
        String RSPH = entity.getRSPH();
        if (RSPH != null) {
            stmt.bindString(6, RSPH);
        }
 
        String RCYL = entity.getRCYL();
        if (RCYL != null) {
            stmt.bindString(7, RCYL);
        }
 
        String RAXS = entity.getRAXS();
        if (RAXS != null) {
            stmt.bindString(8, RAXS);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(9, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(10, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(11, LAXS);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(12, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(13, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(14, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from the _id column at offset and turns a NULL value into null
        // instead of passing it to getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceLensometerData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row; offset is the cursor index of this entity's
        // _id column, so with offset 3 ClinicDate comes from column 7. Every nullable column is
        // checked with isNull so SQL NULL becomes Java null, while ClinicDate is read directly
        // because its column cannot be NULL.
        DeviceLensometerData entity = new DeviceLensometerData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RSPH
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RCYL
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RAXS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LSPH
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LCYL
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LAXS
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PD
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Remark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceLensometerData entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor-based readEntity, so an object already held can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRSPH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRCYL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRAXS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLSPH(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLCYL(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLAXS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPD(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpflag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceLensometerData entity, long rowId) {
        // Stores the row id SQLite assigned on insert back in the entity, so a later update or
        // delete of the same object uses that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceLensometerData entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceLensometerData entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null entity; it is true once
        // an id was set by the caller or assigned by insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated.
        return true;
    }
    
}
