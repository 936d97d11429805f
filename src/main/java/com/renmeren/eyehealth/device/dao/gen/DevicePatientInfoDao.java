/*
 * Stores DevicePatientInfo objects in a fifteen-column SQLite table as the greenDAO AbstractDao
 * subclass for that entity. On write, bindValues copies the fields into a prepared statement,
 * binding only the fields that are non-null; on read, readKey and readEntity take each column from
 * cursor position offset + ordinal. No column here has a NOT NULL constraint, so every field,
 * including every text field, may come back as null. The fifteen ordinals in Properties, the
 * column list in createTable, the bind indexes 1 to 15 and the cursor reads 0 to 14 all follow one
 * order and must change together.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DevicePatientInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_PATIENT_INFO".
*/
public class DevicePatientInfoDao extends AbstractDao<DevicePatientInfo, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_PATIENT_INFO";

    /**
     * Properties of entity DevicePatientInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property; ordinal 0 maps to SQLite's "_id" column, and being a Long it may
         * be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        /**
         * PatientSex and PatientSexId are two separate text columns; nothing here keeps them in
         * step, so code that sets one must set the other itself.
         */
        public final static Property PatientSex = new Property(3, String.class, "PatientSex", false, "PATIENT_SEX");
        public final static Property PatientSexId = new Property(4, String.class, "PatientSexId", false, "PATIENT_SEX_ID");
        /**
         * Property name "PatientMyOpy" and column "PATIENT_MY_OPY" are used as written; queries
         * must use this exact constant.
         */
        public final static Property PatientMyOpy = new Property(5, String.class, "PatientMyOpy", false, "PATIENT_MY_OPY");
        public final static Property PatientBirth = new Property(6, String.class, "PatientBirth", false, "PATIENT_BIRTH");
        /**
         * The card id sits at ordinal 7 here, unlike the data tables where PatientCardId is
         * ordinal 3, so column positions cannot be shared between these DAOs.
         */
        public final static Property PatientCardId = new Property(7, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        public final static Property PatientName = new Property(8, String.class, "PatientName", false, "PATIENT_NAME");
        public final static Property PatientPhone = new Property(9, String.class, "PatientPhone", false, "PATIENT_PHONE");
        public final static Property DeviceNo = new Property(10, String.class, "DeviceNo", false, "DEVICE_NO");
        public final static Property CategoryPath = new Property(11, String.class, "CategoryPath", false, "CATEGORY_PATH");
        public final static Property CategoryId = new Property(12, String.class, "CategoryId", false, "CATEGORY_ID");
        public final static Property ParseType = new Property(13, String.class, "ParseType", false, "PARSE_TYPE");
        /**
         * Last ordinal, 14; a new property would take ordinal 15 and bind index 16.
         */
        public final static Property Test = new Property(14, String.class, "Test", false, "TEST");
    };


    /**
     * Creates the DAO from its table configuration without a session.
     */
    public DevicePatientInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public DevicePatientInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True gives CREATE TABLE IF NOT EXISTS, so the call can run on every start without
        // failing once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is plain TEXT with no constraint, so rows may hold NULL in
        // any of the fourteen data columns; the key uses AUTOINCREMENT, so ids of deleted rows are
        // not given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_PATIENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_SEX\" TEXT," + // 3: PatientSex
                "\"PATIENT_SEX_ID\" TEXT," + // 4: PatientSexId
                "\"PATIENT_MY_OPY\" TEXT," + // 5: PatientMyOpy
                "\"PATIENT_BIRTH\" TEXT," + // 6: PatientBirth
                "\"PATIENT_CARD_ID\" TEXT," + // 7: PatientCardId
                "\"PATIENT_NAME\" TEXT," + // 8: PatientName
                "\"PATIENT_PHONE\" TEXT," + // 9: PatientPhone
                "\"DEVICE_NO\" TEXT," + // 10: DeviceNo
                "\"CATEGORY_PATH\" TEXT," + // 11: CategoryPath
                "\"CATEGORY_ID\" TEXT," + // 12: CategoryId
                "\"PARSE_TYPE\" TEXT," + // 13: ParseType
                "\"TEST\" TEXT);"); // 14: Test
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // False gives a plain DROP TABLE, which fails when the table is absent; true tolerates
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_PATIENT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 15 from the entity in column order; each index is the property ordinal
     * plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DevicePatientInfo entity) {
        // Resets all fifteen parameters to NULL, so any field skipped below is written as NULL and
        // nothing carries over from a previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // No id bound means SQLite assigns the row id when the row is inserted.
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
 
        // Every field below follows the same rule: read the getter once, bind it only when
        // non-null, otherwise leave the parameter NULL from clearBindings.
        String PatientSex = entity.getPatientSex();
        if (PatientSex != null) {
            stmt.bindString(4, PatientSex);
        }
 
        String PatientSexId = entity.getPatientSexId();
        if (PatientSexId != null) {
            stmt.bindString(5, PatientSexId);
        }
 
        String PatientMyOpy = entity.getPatientMyOpy();
        if (PatientMyOpy != null) {
            stmt.bindString(6, PatientMyOpy);
        }
 
        String PatientBirth = entity.getPatientBirth();
        if (PatientBirth != null) {
            stmt.bindString(7, PatientBirth);
        }
 
        String PatientCardId = entity.getPatientCardId();
        if (PatientCardId != null) {
            stmt.bindString(8, PatientCardId);
        }
 
        String PatientName = entity.getPatientName();
        if (PatientName != null) {
            stmt.bindString(9, PatientName);
        }
 
        // PatientPhone is ordinal 9 and so goes to bind index 10.
        String PatientPhone = entity.getPatientPhone();
        if (PatientPhone != null) {
            stmt.bindString(10, PatientPhone);
        }
 
        String DeviceNo = entity.getDeviceNo();
        if (DeviceNo != null) {
            stmt.bindString(11, DeviceNo);
        }
 
        String CategoryPath = entity.getCategoryPath();
        if (CategoryPath != null) {
            stmt.bindString(12, CategoryPath);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(13, CategoryId);
        }
 
        String ParseType = entity.getParseType();
        if (ParseType != null) {
            stmt.bindString(14, ParseType);
        }
 
        // Test is ordinal 14, the last column, at bind index 15; the statement must therefore have
        // exactly fifteen parameters.
        String Test = entity.getTest();
        if (Test != null) {
            stmt.bindString(15, Test);
        }
    }

    /**
     * Same layout as the DatabaseStatement overload, written for the platform SQLiteStatement; any
     * change to binding order must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DevicePatientInfo entity) {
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
 
        String PatientSex = entity.getPatientSex();
        if (PatientSex != null) {
            stmt.bindString(4, PatientSex);
        }
 
        String PatientSexId = entity.getPatientSexId();
        if (PatientSexId != null) {
            stmt.bindString(5, PatientSexId);
        }
 
        String PatientMyOpy = entity.getPatientMyOpy();
        if (PatientMyOpy != null) {
            stmt.bindString(6, PatientMyOpy);
        }
 
        String PatientBirth = entity.getPatientBirth();
        if (PatientBirth != null) {
            stmt.bindString(7, PatientBirth);
        }
 
        String PatientCardId = entity.getPatientCardId();
        if (PatientCardId != null) {
            stmt.bindString(8, PatientCardId);
        }
 
        String PatientName = entity.getPatientName();
        if (PatientName != null) {
            stmt.bindString(9, PatientName);
        }
 
        String PatientPhone = entity.getPatientPhone();
        if (PatientPhone != null) {
            stmt.bindString(10, PatientPhone);
        }
 
        String DeviceNo = entity.getDeviceNo();
        if (DeviceNo != null) {
            stmt.bindString(11, DeviceNo);
        }
 
        String CategoryPath = entity.getCategoryPath();
        if (CategoryPath != null) {
            stmt.bindString(12, CategoryPath);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(13, CategoryId);
        }
 
        String ParseType = entity.getParseType();
        if (ParseType != null) {
            stmt.bindString(14, ParseType);
        }
 
        String Test = entity.getTest();
        if (Test != null) {
            stmt.bindString(15, Test);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at cursor position offset; a NULL cell gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DevicePatientInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from fifteen consecutive columns starting at offset; with offset 2,
        // id is read from column 2, PatientName from column 10 and Test from column 16. Every
        // column is tested with isNull, so NULL cells become null fields.
        DevicePatientInfo entity = new DevicePatientInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientSex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PatientSexId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PatientMyOpy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PatientBirth
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PatientCardId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PatientName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PatientPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DeviceNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CategoryPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CategoryId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ParseType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // Test
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DevicePatientInfo entity, int offset) {
        // Refreshes an existing entity in place from the same fifteen positions, replacing every
        // field, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPatientSexId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPatientMyOpy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPatientBirth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPatientCardId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPatientName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPatientPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategoryPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategoryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParseType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Test is read from offset + 14, the last column taken from the cursor for this entity.
        entity.setTest(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DevicePatientInfo entity, long rowId) {
        // Stores the id SQLite produced for the insert, so the entity now has a key and later
        // updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DevicePatientInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DevicePatientInfo entity) {
        // Dereferences entity, so a null argument is not allowed here; an entity never inserted
        // and without an id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
