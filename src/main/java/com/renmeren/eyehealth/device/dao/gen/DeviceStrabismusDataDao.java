/*
 * Maps DeviceStrabismusData objects to the 18-column DEVICE_STRABISMUS_DATA table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. Each Properties ordinal is the column's
 * position: createTable declares columns in that order, bindValues binds field n to parameter n+1,
 * and the readEntity methods read field n from cursor column offset+n. Apart from the key, only
 * ClinicDate and AxisOculi are NOT NULL; every other field is text that may be null and is stored
 * as SQL NULL. After an insert, updateKeyAfterInsert copies the row id SQLite assigned back into
 * the entity.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_STRABISMUS_DATA".
*/
public class DeviceStrabismusDataDao extends AbstractDao<DeviceStrabismusData, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so all three must stay the
     * same.
     */
    public static final String TABLENAME = "DEVICE_STRABISMUS_DATA";

    /**
     * Properties of entity DeviceStrabismusData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key, bound to parameter 1 and read at offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        /**
         * In this table PatientId comes before PatientCardId, at ordinals 2 and 3, which is the
         * reverse of DEVICE_STEROSIS_DATA. createTable, bindValues and readEntity all follow this
         * order, so swapping them in one place alone would put each value into the other's column.
         */
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is declared NOT NULL, so it is bound and read with no null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * The Java property name is lowercase upflag while the constant is Upflag; queries use the
         * constant and SQL uses the column UPFLAG.
         */
        public final static Property Upflag = new Property(5, String.class, "upflag", false, "UPFLAG");
        /**
         * AxisOculi is a primitive int stored as INTEGER NOT NULL; it is the only numeric column
         * besides _id.
         */
        public final static Property AxisOculi = new Property(6, int.class, "AxisOculi", false, "AXIS_OCULI");
        /**
         * The eight HData and VData fields fill ordinals 7 to 14. The four Near fields come first,
         * then the four Far fields, and all are nullable text.
         */
        public final static Property HData1Near = new Property(7, String.class, "HData1Near", false, "HDATA1_NEAR");
        public final static Property HData2Near = new Property(8, String.class, "HData2Near", false, "HDATA2_NEAR");
        public final static Property VData1Near = new Property(9, String.class, "VData1Near", false, "VDATA1_NEAR");
        public final static Property VData2Near = new Property(10, String.class, "VData2Near", false, "VDATA2_NEAR");
        public final static Property HData1Far = new Property(11, String.class, "HData1Far", false, "HDATA1_FAR");
        public final static Property HData2Far = new Property(12, String.class, "HData2Far", false, "HDATA2_FAR");
        public final static Property VData1Far = new Property(13, String.class, "VData1Far", false, "VDATA1_FAR");
        public final static Property VData2Far = new Property(14, String.class, "VData2Far", false, "VDATA2_FAR");
        public final static Property OcularMovement = new Property(15, String.class, "OcularMovement", false, "OCULAR_MOVEMENT");
        public final static Property HeadPosition = new Property(16, String.class, "HeadPosition", false, "HEAD_POSITION");
        /**
         * Remark is the last column at ordinal 17, so it is bound to parameter 18 and read at
         * offset+17.
         */
        public final static Property Remark = new Property(17, String.class, "Remark", false, "REMARK");
    };


    public DeviceStrabismusDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the DaoSession on to AbstractDao, while the one-argument constructor
     * does not.
     */
    public DeviceStrabismusDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // it raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_STRABISMUS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"UPFLAG\" TEXT," + // 5: upflag
                "\"AXIS_OCULI\" INTEGER NOT NULL ," + // 6: AxisOculi
                "\"HDATA1_NEAR\" TEXT," + // 7: HData1Near
                "\"HDATA2_NEAR\" TEXT," + // 8: HData2Near
                "\"VDATA1_NEAR\" TEXT," + // 9: VData1Near
                "\"VDATA2_NEAR\" TEXT," + // 10: VData2Near
                "\"HDATA1_FAR\" TEXT," + // 11: HData1Far
                "\"HDATA2_FAR\" TEXT," + // 12: HData2Far
                "\"VDATA1_FAR\" TEXT," + // 13: VData1Far
                "\"VDATA2_FAR\" TEXT," + // 14: VData2Far
                "\"OCULAR_MOVEMENT\" TEXT," + // 15: OcularMovement
                "\"HEAD_POSITION\" TEXT," + // 16: HeadPosition
                "\"REMARK\" TEXT);"); // 17: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row. Without IF EXISTS, dropping a missing table raises an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_STRABISMUS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceStrabismusData entity) {
        // Because the statement is reused, clearing resets every parameter to NULL first. Each
        // null field skipped below then stores NULL instead of a value left over from the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the next row id for the
            // AUTOINCREMENT key.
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
        // ClinicDate is bound unconditionally because the column is NOT NULL, so it must be set
        // before insert or update.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
        // The int is widened to long; an AxisOculi of 1, for example, is stored as INTEGER 1.
        stmt.bindLong(7, entity.getAxisOculi());
 
        // The Near values go to parameters 8 to 11 and the Far values to 12 to 15, each only when
        // non-null.
        String HData1Near = entity.getHData1Near();
        if (HData1Near != null) {
            stmt.bindString(8, HData1Near);
        }
 
        String HData2Near = entity.getHData2Near();
        if (HData2Near != null) {
            stmt.bindString(9, HData2Near);
        }
 
        String VData1Near = entity.getVData1Near();
        if (VData1Near != null) {
            stmt.bindString(10, VData1Near);
        }
 
        String VData2Near = entity.getVData2Near();
        if (VData2Near != null) {
            stmt.bindString(11, VData2Near);
        }
 
        String HData1Far = entity.getHData1Far();
        if (HData1Far != null) {
            stmt.bindString(12, HData1Far);
        }
 
        String HData2Far = entity.getHData2Far();
        if (HData2Far != null) {
            stmt.bindString(13, HData2Far);
        }
 
        String VData1Far = entity.getVData1Far();
        if (VData1Far != null) {
            stmt.bindString(14, VData1Far);
        }
 
        String VData2Far = entity.getVData2Far();
        if (VData2Far != null) {
            stmt.bindString(15, VData2Far);
        }
 
        String OcularMovement = entity.getOcularMovement();
        if (OcularMovement != null) {
            stmt.bindString(16, OcularMovement);
        }
 
        String HeadPosition = entity.getHeadPosition();
        if (HeadPosition != null) {
            stmt.bindString(17, HeadPosition);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            // 18 is the highest parameter, one more than Remark's ordinal of 17.
            stmt.bindString(18, Remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceStrabismusData entity) {
        // This overload repeats the binding for an Android SQLiteStatement, so any change to the
        // parameter numbers has to be made in both overloads.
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
        stmt.bindLong(7, entity.getAxisOculi());
 
        String HData1Near = entity.getHData1Near();
        if (HData1Near != null) {
            stmt.bindString(8, HData1Near);
        }
 
        String HData2Near = entity.getHData2Near();
        if (HData2Near != null) {
            stmt.bindString(9, HData2Near);
        }
 
        String VData1Near = entity.getVData1Near();
        if (VData1Near != null) {
            stmt.bindString(10, VData1Near);
        }
 
        String VData2Near = entity.getVData2Near();
        if (VData2Near != null) {
            stmt.bindString(11, VData2Near);
        }
 
        String HData1Far = entity.getHData1Far();
        if (HData1Far != null) {
            stmt.bindString(12, HData1Far);
        }
 
        String HData2Far = entity.getHData2Far();
        if (HData2Far != null) {
            stmt.bindString(13, HData2Far);
        }
 
        String VData1Far = entity.getVData1Far();
        if (VData1Far != null) {
            stmt.bindString(14, VData1Far);
        }
 
        String VData2Far = entity.getVData2Far();
        if (VData2Far != null) {
            stmt.bindString(15, VData2Far);
        }
 
        String OcularMovement = entity.getOcularMovement();
        if (OcularMovement != null) {
            stmt.bindString(16, OcularMovement);
        }
 
        String HeadPosition = entity.getHeadPosition();
        if (HeadPosition != null) {
            stmt.bindString(17, HeadPosition);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(18, Remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the row, and a
        // NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceStrabismusData readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the DeviceStrabismusData constructor's
        // parameter order. With offset 0, AxisOculi is read by getInt from column 6 and HData1Far
        // from column 11.
        DeviceStrabismusData entity = new DeviceStrabismusData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upflag
            cursor.getInt(offset + 6), // AxisOculi
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // HData1Near
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // HData2Near
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // VData1Near
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // VData2Near
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // HData1Far
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // HData2Far
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VData1Far
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VData2Far
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // OcularMovement
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // HeadPosition
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // Remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceStrabismusData entity, int offset) {
        // Fills an existing object from the same columns and offsets as the constructing
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ClinicDate and AxisOculi skip the isNull check because both columns are NOT NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setUpflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAxisOculi(cursor.getInt(offset + 6));
        entity.setHData1Near(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHData2Near(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVData1Near(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVData2Near(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHData1Far(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHData2Far(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVData1Far(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVData2Far(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOcularMovement(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHeadPosition(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceStrabismusData entity, long rowId) {
        // The row id SQLite assigned becomes this object's id, so later updates and deletes of the
        // same object target its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceStrabismusData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceStrabismusData entity) {
        // This reads entity.getId() directly, so entity must not be null. A not-yet-inserted
        // object with a null id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; entities have setters, which updateKeyAfterInsert and the in-place
        // readEntity use.
        return true;
    }
    
}
