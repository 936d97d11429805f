/*
 * Maps DeviceColourVisionData objects to rows of a fifteen-column SQLite table through greenDAO's
 * AbstractDao, which calls these overrides to insert, load and update rows. Besides the shared
 * patient fields, the table holds eight nullable text columns in two groups of four: the RG fields
 * at ordinals 6 to 9 and the BY fields at 10 to 13. bindValues writes fields to parameters 1 to
 * 15, and the readEntity methods read them from cursor columns offset to offset+14. Adding or
 * reordering a field therefore means updating Properties, the CREATE statement, both bindValues
 * overloads and both readEntity methods together. The Long id stays null until an insert supplies
 * the row id.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_COLOUR_VISION_DATA".
*/
public class DeviceColourVisionDataDao extends AbstractDao<DeviceColourVisionData, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "DEVICE_COLOUR_VISION_DATA";

    /**
     * Properties of entity DeviceColourVisionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the first argument. It is read from cursor column offset+ordinal and
         * bound to statement parameter ordinal+1; for example, BYBlindnessLevel (13) is read at
         * offset+13 and bound at 14. The last argument is the SQL column name, so queries built
         * from these Properties target the right columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property Upflag = new Property(5, String.class, "upflag", false, "UPFLAG");
        /**
         * The eight RG and BY properties are all String-typed. Their values are stored and
         * returned as text, with no parsing or range check in this class.
         */
        public final static Property RGNormal = new Property(6, String.class, "RGNormal", false, "RGNORMAL");
        public final static Property RGAbnormalMild = new Property(7, String.class, "RGAbnormalMild", false, "RGABNORMAL_MILD");
        public final static Property RGBlindnessType = new Property(8, String.class, "RGBlindnessType", false, "RGBLINDNESS_TYPE");
        public final static Property RGBlindnessLevel = new Property(9, String.class, "RGBlindnessLevel", false, "RGBLINDNESS_LEVEL");
        public final static Property BYNormal = new Property(10, String.class, "BYNormal", false, "BYNORMAL");
        public final static Property BYAbnormalMild = new Property(11, String.class, "BYAbnormalMild", false, "BYABNORMAL_MILD");
        public final static Property BYBlindnessType = new Property(12, String.class, "BYBlindnessType", false, "BYBLINDNESS_TYPE");
        public final static Property BYBlindnessLevel = new Property(13, String.class, "BYBlindnessLevel", false, "BYBLINDNESS_LEVEL");
        public final static Property Remark = new Property(14, String.class, "Remark", false, "REMARK");
    };


    public DeviceColourVisionDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors pass the config, which carries the table and column metadata, to
     * AbstractDao; this one also links the DAO to the session passed in.
     */
    public DeviceColourVisionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, creating the table
        // twice makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, which SQLite fills from the row id when left NULL, and CLINIC_DATE carry
        // constraints. Every other column, including all eight RG and BY columns, accepts NULL,
        // matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_COLOUR_VISION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"UPFLAG\" TEXT," + // 5: upflag
                "\"RGNORMAL\" TEXT," + // 6: RGNormal
                "\"RGABNORMAL_MILD\" TEXT," + // 7: RGAbnormalMild
                "\"RGBLINDNESS_TYPE\" TEXT," + // 8: RGBlindnessType
                "\"RGBLINDNESS_LEVEL\" TEXT," + // 9: RGBlindnessLevel
                "\"BYNORMAL\" TEXT," + // 10: BYNormal
                "\"BYABNORMAL_MILD\" TEXT," + // 11: BYAbnormalMild
                "\"BYBLINDNESS_TYPE\" TEXT," + // 12: BYBlindnessType
                "\"BYBLINDNESS_LEVEL\" TEXT," + // 13: BYBlindnessLevel
                "\"REMARK\" TEXT);"); // 14: Remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_COLOUR_VISION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceColourVisionData entity) {
        // Parameters are cleared before each bind. A field that is null, and so skipped below,
        // must store NULL rather than a value left bound by the previous entity on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound on insert lets SQLite choose the row id; a non-null id is written
        // as given.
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
        // The only field bound unconditionally. The entity's clinic date must be non-null, as
        // Android's bindString rejects null and the column is declared NOT NULL.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        // From here to parameter 14, each RG or BY value is bound at its ordinal plus one, for
        // example RGNormal (6) at 7, and is skipped when null so the column stores NULL.
        String RGNormal = entity.getRGNormal();
        if (RGNormal != null) {
            stmt.bindString(7, RGNormal);
        }
 
        String RGAbnormalMild = entity.getRGAbnormalMild();
        if (RGAbnormalMild != null) {
            stmt.bindString(8, RGAbnormalMild);
        }
 
        String RGBlindnessType = entity.getRGBlindnessType();
        if (RGBlindnessType != null) {
            stmt.bindString(9, RGBlindnessType);
        }
 
        String RGBlindnessLevel = entity.getRGBlindnessLevel();
        if (RGBlindnessLevel != null) {
            stmt.bindString(10, RGBlindnessLevel);
        }
 
        String BYNormal = entity.getBYNormal();
        if (BYNormal != null) {
            stmt.bindString(11, BYNormal);
        }
 
        String BYAbnormalMild = entity.getBYAbnormalMild();
        if (BYAbnormalMild != null) {
            stmt.bindString(12, BYAbnormalMild);
        }
 
        String BYBlindnessType = entity.getBYBlindnessType();
        if (BYBlindnessType != null) {
            stmt.bindString(13, BYBlindnessType);
        }
 
        String BYBlindnessLevel = entity.getBYBlindnessLevel();
        if (BYBlindnessLevel != null) {
            stmt.bindString(14, BYBlindnessLevel);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            // Remark is the last parameter, 15, matching ordinal 14 and the final column in the
            // CREATE statement.
            stmt.bindString(15, Remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceColourVisionData entity) {
        // This overload repeats the DatabaseStatement version for the framework SQLiteStatement
        // type. The two must bind identical indexes, or rows written through one path would be
        // misread.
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
 
        String RGNormal = entity.getRGNormal();
        if (RGNormal != null) {
            stmt.bindString(7, RGNormal);
        }
 
        String RGAbnormalMild = entity.getRGAbnormalMild();
        if (RGAbnormalMild != null) {
            stmt.bindString(8, RGAbnormalMild);
        }
 
        String RGBlindnessType = entity.getRGBlindnessType();
        if (RGBlindnessType != null) {
            stmt.bindString(9, RGBlindnessType);
        }
 
        String RGBlindnessLevel = entity.getRGBlindnessLevel();
        if (RGBlindnessLevel != null) {
            stmt.bindString(10, RGBlindnessLevel);
        }
 
        String BYNormal = entity.getBYNormal();
        if (BYNormal != null) {
            stmt.bindString(11, BYNormal);
        }
 
        String BYAbnormalMild = entity.getBYAbnormalMild();
        if (BYAbnormalMild != null) {
            stmt.bindString(12, BYAbnormalMild);
        }
 
        String BYBlindnessType = entity.getBYBlindnessType();
        if (BYBlindnessType != null) {
            stmt.bindString(13, BYBlindnessType);
        }
 
        String BYBlindnessLevel = entity.getBYBlindnessLevel();
        if (BYBlindnessLevel != null) {
            stmt.bindString(14, BYBlindnessLevel);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(15, Remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset+0 without reading the other fourteen columns; NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceColourVisionData readEntity(Cursor cursor, int offset) {
        // Constructs a fresh entity, reading columns offset to offset+14 in constructor argument
        // order. For example, with offset 3, RGNormal comes from cursor column 9. Every column
        // except ClinicDate is checked for NULL first.
        DeviceColourVisionData entity = new DeviceColourVisionData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upflag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RGNormal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RGAbnormalMild
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RGBlindnessType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RGBlindnessLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BYNormal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BYAbnormalMild
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // BYBlindnessType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // BYBlindnessLevel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // Remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceColourVisionData entity, int offset) {
        // Refills an existing entity through its setters instead of constructing one. The offsets
        // here must match the constructor call above column for column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ClinicDate is read with no NULL check, relying on the NOT NULL column.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setUpflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRGNormal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRGAbnormalMild(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRGBlindnessType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRGBlindnessLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBYNormal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBYAbnormalMild(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBYBlindnessType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBYBlindnessLevel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceColourVisionData entity, long rowId) {
        // Stores the row id SQLite assigned during insert on the entity, so a later update or
        // delete can find the row by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceColourVisionData entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceColourVisionData entity) {
        // Reads the id without a null check on entity, so callers must pass a non-null entity; the
        // result is false only while the id is still unset.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
