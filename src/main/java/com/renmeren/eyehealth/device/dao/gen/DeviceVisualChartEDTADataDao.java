/*
 * Maps DeviceVisualChartEDTAData objects to rows of the DEVICE_VISUAL_CHART_EDTADATA SQLite table
 * through a greenDAO AbstractDao keyed by a Long row id. Its 28 columns match the
 * DEVICE_VISION_CHART_DATA DAO field for field, but its rows live in a separate table. The
 * Properties ordinals, the createTable column list, the bind indexes in both bindValues overloads
 * and the cursor offsets in readKey and both readEntity methods all follow one column order, so
 * they must stay in step. Saving binds non-null fields and leaves null ones as SQL NULL; loading
 * builds or refills an entity from a cursor row at a given offset. After an insert, the assigned
 * row id is written back into the entity.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_VISUAL_CHART_EDTADATA".
*/
public class DeviceVisualChartEDTADataDao extends AbstractDao<DeviceVisualChartEDTAData, Long> {

    /**
     * The same name is written out as a literal inside the CREATE and DROP statements below, so
     * renaming the table touches those statements as well as this constant.
     */
    public static final String TABLENAME = "DEVICE_VISUAL_CHART_EDTADATA";

    /**
     * Properties of entity DeviceVisualChartEDTAData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records the ordinal, Java type, entity property name, key flag and column
         * name. The ordinal equals the readEntity cursor offset and is one below the bindValues
         * index. Id is the sole primary key and maps to "_id", the row-id column name Android
         * cursor adapters require.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        /**
         * Usable in QueryBuilder conditions such as Properties.PatientId.eq(value), which keeps
         * column names out of query strings.
         */
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is ordinal 4, so it is bound at index 5 and read from offset + 4. It is the
         * only text column created NOT NULL.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property RVision = new Property(5, String.class, "RVision", false, "RVISION");
        public final static Property RVisionName = new Property(6, String.class, "RVisionName", false, "RVISION_NAME");
        public final static Property LVision = new Property(7, String.class, "LVision", false, "LVISION");
        public final static Property LVisionName = new Property(8, String.class, "LVisionName", false, "LVISION_NAME");
        public final static Property AxisOculi = new Property(9, String.class, "AxisOculi", false, "AXIS_OCULI");
        public final static Property AxisOculiName = new Property(10, String.class, "AxisOculiName", false, "AXIS_OCULI_NAME");
        public final static Property Rectify = new Property(11, String.class, "Rectify", false, "RECTIFY");
        public final static Property RVisionRectify = new Property(12, String.class, "RVisionRectify", false, "RVISION_RECTIFY");
        public final static Property RVisionRectifyName = new Property(13, String.class, "RVisionRectifyName", false, "RVISION_RECTIFY_NAME");
        public final static Property LVisionRectify = new Property(14, String.class, "LVisionRectify", false, "LVISION_RECTIFY");
        public final static Property LVisionRectifyName = new Property(15, String.class, "LVisionRectifyName", false, "LVISION_RECTIFY_NAME");
        public final static Property Remark = new Property(16, String.class, "Remark", false, "REMARK");
        public final static Property REvaluation = new Property(17, String.class, "REvaluation", false, "REVALUATION");
        public final static Property LEvaluation = new Property(18, String.class, "LEvaluation", false, "LEVALUATION");
        public final static Property RVisionNear = new Property(19, String.class, "RVisionNear", false, "RVISION_NEAR");
        public final static Property LVisionNear = new Property(20, String.class, "LVisionNear", false, "LVISION_NEAR");
        /**
         * The column is spelled RVISIONRECTIFY_NEAR, without the underscore RVISION_RECTIFY has.
         * Hand-written SQL must match that spelling exactly.
         */
        public final static Property RVisionrectifyNear = new Property(21, String.class, "RVisionrectifyNear", false, "RVISIONRECTIFY_NEAR");
        public final static Property LVisionrectifyNear = new Property(22, String.class, "LVisionrectifyNear", false, "LVISIONRECTIFY_NEAR");
        public final static Property UVision = new Property(23, String.class, "UVision", false, "UVISION");
        public final static Property UVisionRectify = new Property(24, String.class, "UVisionRectify", false, "UVISION_RECTIFY");
        public final static Property UVisionName = new Property(25, String.class, "UVisionName", false, "UVISION_NAME");
        public final static Property UVisionRectifyName = new Property(26, String.class, "UVisionRectifyName", false, "UVISION_RECTIFY_NAME");
        /**
         * The constant is named Upflag, but its property name is lowercase "upflag", as used by
         * getUpflag and setUpflag. It holds the last position: ordinal 27, bind index 28.
         */
        public final static Property Upflag = new Property(27, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Takes the table configuration alone. The overload below additionally hands the owning
     * DaoSession to the base class.
     */
    public DeviceVisualChartEDTADataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceVisualChartEDTADataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // "DEVICE_VISUAL_CHART_EDTADATA" (...), a no-op when the table is already there. With
        // false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list follows the Properties ordinals shown in the trailing notes.
        // AUTOINCREMENT on _id makes SQLite assign a new rowid for every NULL _id and never reuse
        // ids of deleted rows. CLINIC_DATE alone is NOT NULL, so a row without a clinic date
        // cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_VISUAL_CHART_EDTADATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RVISION\" TEXT," + // 5: RVision
                "\"RVISION_NAME\" TEXT," + // 6: RVisionName
                "\"LVISION\" TEXT," + // 7: LVision
                "\"LVISION_NAME\" TEXT," + // 8: LVisionName
                "\"AXIS_OCULI\" TEXT," + // 9: AxisOculi
                "\"AXIS_OCULI_NAME\" TEXT," + // 10: AxisOculiName
                "\"RECTIFY\" TEXT," + // 11: Rectify
                "\"RVISION_RECTIFY\" TEXT," + // 12: RVisionRectify
                "\"RVISION_RECTIFY_NAME\" TEXT," + // 13: RVisionRectifyName
                "\"LVISION_RECTIFY\" TEXT," + // 14: LVisionRectify
                "\"LVISION_RECTIFY_NAME\" TEXT," + // 15: LVisionRectifyName
                "\"REMARK\" TEXT," + // 16: Remark
                "\"REVALUATION\" TEXT," + // 17: REvaluation
                "\"LEVALUATION\" TEXT," + // 18: LEvaluation
                "\"RVISION_NEAR\" TEXT," + // 19: RVisionNear
                "\"LVISION_NEAR\" TEXT," + // 20: LVisionNear
                "\"RVISIONRECTIFY_NEAR\" TEXT," + // 21: RVisionrectifyNear
                "\"LVISIONRECTIFY_NEAR\" TEXT," + // 22: LVisionrectifyNear
                "\"UVISION\" TEXT," + // 23: UVision
                "\"UVISION_RECTIFY\" TEXT," + // 24: UVisionRectify
                "\"UVISION_NAME\" TEXT," + // 25: UVisionName
                "\"UVISION_RECTIFY_NAME\" TEXT," + // 26: UVisionRectifyName
                "\"UPFLAG\" TEXT);"); // 27: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For instance, ifExists true produces DROP TABLE IF EXISTS
        // "DEVICE_VISUAL_CHART_EDTADATA", which succeeds even if the table is missing. Every
        // stored row is lost with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_VISUAL_CHART_EDTADATA\"";
        // The statement runs immediately. Without IF EXISTS, a missing table makes this call
        // throw.
        db.execSQL(sql);
    }

    /**
     * Copies the entity's fields into an insert or update statement via greenDAO's
     * DatabaseStatement. The SQLiteStatement overload further down must bind the same getters at
     * the same indexes, or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceVisualChartEDTAData entity) {
        // Resets all parameters to NULL first because a statement object may serve many entities
        // in turn. Otherwise a field that is null now would still carry the value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        // When id is null nothing is bound at index 1, so _id is inserted as NULL and
        // AUTOINCREMENT assigns the next rowid. A non-null id, say 30, is bound and used as the
        // row's key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Optional fields share one pattern: a non-null value goes to index ordinal + 1, and a
        // null value stays NULL from clearBindings. For example, PatientId (ordinal 2) binds at 3
        // and Remark (ordinal 16) at 17.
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
        // No null check because CLINIC_DATE is NOT NULL. A clinic date has to be set on the entity
        // before saving, since the column cannot hold NULL.
        stmt.bindString(5, entity.getClinicDate());
 
        String RVision = entity.getRVision();
        if (RVision != null) {
            stmt.bindString(6, RVision);
        }
 
        String RVisionName = entity.getRVisionName();
        if (RVisionName != null) {
            stmt.bindString(7, RVisionName);
        }
 
        String LVision = entity.getLVision();
        if (LVision != null) {
            stmt.bindString(8, LVision);
        }
 
        String LVisionName = entity.getLVisionName();
        if (LVisionName != null) {
            stmt.bindString(9, LVisionName);
        }
 
        String AxisOculi = entity.getAxisOculi();
        if (AxisOculi != null) {
            stmt.bindString(10, AxisOculi);
        }
 
        String AxisOculiName = entity.getAxisOculiName();
        if (AxisOculiName != null) {
            stmt.bindString(11, AxisOculiName);
        }
 
        String Rectify = entity.getRectify();
        if (Rectify != null) {
            stmt.bindString(12, Rectify);
        }
 
        String RVisionRectify = entity.getRVisionRectify();
        if (RVisionRectify != null) {
            stmt.bindString(13, RVisionRectify);
        }
 
        String RVisionRectifyName = entity.getRVisionRectifyName();
        if (RVisionRectifyName != null) {
            stmt.bindString(14, RVisionRectifyName);
        }
 
        String LVisionRectify = entity.getLVisionRectify();
        if (LVisionRectify != null) {
            stmt.bindString(15, LVisionRectify);
        }
 
        String LVisionRectifyName = entity.getLVisionRectifyName();
        if (LVisionRectifyName != null) {
            stmt.bindString(16, LVisionRectifyName);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(17, Remark);
        }
 
        String REvaluation = entity.getREvaluation();
        if (REvaluation != null) {
            stmt.bindString(18, REvaluation);
        }
 
        String LEvaluation = entity.getLEvaluation();
        if (LEvaluation != null) {
            stmt.bindString(19, LEvaluation);
        }
 
        String RVisionNear = entity.getRVisionNear();
        if (RVisionNear != null) {
            stmt.bindString(20, RVisionNear);
        }
 
        String LVisionNear = entity.getLVisionNear();
        if (LVisionNear != null) {
            stmt.bindString(21, LVisionNear);
        }
 
        String RVisionrectifyNear = entity.getRVisionrectifyNear();
        if (RVisionrectifyNear != null) {
            stmt.bindString(22, RVisionrectifyNear);
        }
 
        String LVisionrectifyNear = entity.getLVisionrectifyNear();
        if (LVisionrectifyNear != null) {
            stmt.bindString(23, LVisionrectifyNear);
        }
 
        String UVision = entity.getUVision();
        if (UVision != null) {
            stmt.bindString(24, UVision);
        }
 
        String UVisionRectify = entity.getUVisionRectify();
        if (UVisionRectify != null) {
            stmt.bindString(25, UVisionRectify);
        }
 
        String UVisionName = entity.getUVisionName();
        if (UVisionName != null) {
            stmt.bindString(26, UVisionName);
        }
 
        String UVisionRectifyName = entity.getUVisionRectifyName();
        if (UVisionRectifyName != null) {
            stmt.bindString(27, UVisionRectifyName);
        }
 
        // Index 28 is the final parameter, one per column. Appending a column would mean index 29
        // here, ordinal 28 in Properties and offset + 28 when reading.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(28, upflag);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above, using android.database.sqlite.SQLiteStatement
     * directly. Field order and indexes must be changed in both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceVisualChartEDTAData entity) {
        // The same reset as in the other overload, so values from a previous entity never leak
        // into columns that are null now.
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
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on a null value, so
        // saving an entity with no clinic date fails at this line.
        stmt.bindString(5, entity.getClinicDate());
 
        String RVision = entity.getRVision();
        if (RVision != null) {
            stmt.bindString(6, RVision);
        }
 
        String RVisionName = entity.getRVisionName();
        if (RVisionName != null) {
            stmt.bindString(7, RVisionName);
        }
 
        String LVision = entity.getLVision();
        if (LVision != null) {
            stmt.bindString(8, LVision);
        }
 
        String LVisionName = entity.getLVisionName();
        if (LVisionName != null) {
            stmt.bindString(9, LVisionName);
        }
 
        String AxisOculi = entity.getAxisOculi();
        if (AxisOculi != null) {
            stmt.bindString(10, AxisOculi);
        }
 
        String AxisOculiName = entity.getAxisOculiName();
        if (AxisOculiName != null) {
            stmt.bindString(11, AxisOculiName);
        }
 
        String Rectify = entity.getRectify();
        if (Rectify != null) {
            stmt.bindString(12, Rectify);
        }
 
        String RVisionRectify = entity.getRVisionRectify();
        if (RVisionRectify != null) {
            stmt.bindString(13, RVisionRectify);
        }
 
        String RVisionRectifyName = entity.getRVisionRectifyName();
        if (RVisionRectifyName != null) {
            stmt.bindString(14, RVisionRectifyName);
        }
 
        String LVisionRectify = entity.getLVisionRectify();
        if (LVisionRectify != null) {
            stmt.bindString(15, LVisionRectify);
        }
 
        String LVisionRectifyName = entity.getLVisionRectifyName();
        if (LVisionRectifyName != null) {
            stmt.bindString(16, LVisionRectifyName);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(17, Remark);
        }
 
        String REvaluation = entity.getREvaluation();
        if (REvaluation != null) {
            stmt.bindString(18, REvaluation);
        }
 
        String LEvaluation = entity.getLEvaluation();
        if (LEvaluation != null) {
            stmt.bindString(19, LEvaluation);
        }
 
        String RVisionNear = entity.getRVisionNear();
        if (RVisionNear != null) {
            stmt.bindString(20, RVisionNear);
        }
 
        String LVisionNear = entity.getLVisionNear();
        if (LVisionNear != null) {
            stmt.bindString(21, LVisionNear);
        }
 
        String RVisionrectifyNear = entity.getRVisionrectifyNear();
        if (RVisionrectifyNear != null) {
            stmt.bindString(22, RVisionrectifyNear);
        }
 
        String LVisionrectifyNear = entity.getLVisionrectifyNear();
        if (LVisionrectifyNear != null) {
            stmt.bindString(23, LVisionrectifyNear);
        }
 
        String UVision = entity.getUVision();
        if (UVision != null) {
            stmt.bindString(24, UVision);
        }
 
        String UVisionRectify = entity.getUVisionRectify();
        if (UVisionRectify != null) {
            stmt.bindString(25, UVisionRectify);
        }
 
        String UVisionName = entity.getUVisionName();
        if (UVisionName != null) {
            stmt.bindString(26, UVisionName);
        }
 
        String UVisionRectifyName = entity.getUVisionRectifyName();
        if (UVisionRectifyName != null) {
            stmt.bindString(27, UVisionRectifyName);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(28, upflag);
        }
    }

    /**
     * Reads just the _id column at the given offset, returning null for SQL NULL and the boxed
     * long otherwise. For example, offset 0 with _id 9 yields 9L.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceVisualChartEDTAData readEntity(Cursor cursor, int offset) {
        // Creates a new entity from 28 consecutive cursor columns passed to its constructor in
        // ordinal order. The offset is the first column belonging to this entity, so with offset 4
        // the ClinicDate argument is read from column 8. Each isNull test maps SQL NULL to Java
        // null instead of depending on what getLong or getString return for NULL.
        DeviceVisualChartEDTAData entity = new DeviceVisualChartEDTAData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RVision
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RVisionName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LVision
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LVisionName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // AxisOculi
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AxisOculiName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Rectify
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RVisionRectify
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RVisionRectifyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // LVisionRectify
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // LVisionRectifyName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Remark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // REvaluation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LEvaluation
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RVisionNear
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LVisionNear
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // RVisionrectifyNear
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LVisionrectifyNear
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // UVision
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // UVisionRectify
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // UVisionName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // UVisionRectifyName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceVisualChartEDTAData entity, int offset) {
        // Overwrites every field of an existing entity through setters, reading the same offsets
        // as the constructor call above. Both readers therefore depend on the Properties ordinals
        // staying unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with no isNull guard, relying on the column's NOT NULL constraint to always supply
        // a value.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRVision(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRVisionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLVision(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLVisionName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAxisOculi(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAxisOculiName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRectify(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRVisionRectify(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRVisionRectifyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLVisionRectify(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLVisionRectifyName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setREvaluation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLEvaluation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRVisionNear(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLVisionNear(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRVisionrectifyNear(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLVisionrectifyNear(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUVision(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUVisionRectify(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUVisionName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUVisionRectifyName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The final column is at offset + 27, so the entity spans 28 cursor columns, from offset
        // to offset + 27 inclusive.
        entity.setUpflag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceVisualChartEDTAData entity, long rowId) {
        // Stores the rowid SQLite assigned to the inserted row, so getKey and hasKey reflect it
        // afterwards. For example, if the insert gets rowid 17, the entity's id becomes 17 and 17
        // is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceVisualChartEDTAData entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceVisualChartEDTAData entity) {
        // True when the entity carries an id, either assigned by the caller or written back after
        // an insert. A null entity is not handled here, since getId is called on it directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true. This declares to the base class that entities of this type can be modified
        // in place, as the setter-based readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
