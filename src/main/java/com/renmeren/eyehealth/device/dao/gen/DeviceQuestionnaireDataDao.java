/*
 * Maps DeviceQuestionnaireData objects to rows of the DEVICE_QUESTIONNAIRE_DATA SQLite table
 * through greenDAO's AbstractDao, with a Long key held in the _id column. Properties, the CREATE
 * TABLE text, both bindValues methods and both readEntity methods all depend on one fixed order of
 * 25 columns: id, three identity strings, ClinicDate, EyeGrade, Remark, ImageJudge, sixteen
 * questionnaire strings and upflag. On write, bindValues fills statement parameter ordinal + 1 for
 * each field. On read, readEntity and readKey take cursor column offset + ordinal. After an
 * insert, updateKeyAfterInsert receives the new row id and stores it in the entity, so adding or
 * moving a column means changing every one of these places together.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_QUESTIONNAIRE_DATA".
*/
public class DeviceQuestionnaireDataDao extends AbstractDao<DeviceQuestionnaireData, Long> {

    /**
     * The table name is written out again, in double quotes, inside the SQL of createTable and
     * dropTable, so a rename has to change all three places.
     */
    public static final String TABLENAME = "DEVICE_QUESTIONNAIRE_DATA";

    /**
     * Properties of entity DeviceQuestionnaireData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal equals the cursor offset used in readEntity and is one less than the
         * parameter index used in bindValues. Only Id has the primary-key flag set, and its column
         * is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the only column besides _id that createTable declares NOT NULL, so every
         * entity needs a date before it is written.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property EyeGrade = new Property(5, String.class, "EyeGrade", false, "EYE_GRADE");
        public final static Property Remark = new Property(6, String.class, "Remark", false, "REMARK");
        public final static Property ImageJudge = new Property(7, String.class, "ImageJudge", false, "IMAGE_JUDGE");
        /**
         * Questionnaire1 to Questionnaire16 take the consecutive ordinals 8 to 23 and are all
         * stored as TEXT, so a seventeenth answer would push upflag to a new ordinal.
         */
        public final static Property Questionnaire1 = new Property(8, String.class, "Questionnaire1", false, "QUESTIONNAIRE1");
        public final static Property Questionnaire2 = new Property(9, String.class, "Questionnaire2", false, "QUESTIONNAIRE2");
        public final static Property Questionnaire3 = new Property(10, String.class, "Questionnaire3", false, "QUESTIONNAIRE3");
        public final static Property Questionnaire4 = new Property(11, String.class, "Questionnaire4", false, "QUESTIONNAIRE4");
        public final static Property Questionnaire5 = new Property(12, String.class, "Questionnaire5", false, "QUESTIONNAIRE5");
        public final static Property Questionnaire6 = new Property(13, String.class, "Questionnaire6", false, "QUESTIONNAIRE6");
        public final static Property Questionnaire7 = new Property(14, String.class, "Questionnaire7", false, "QUESTIONNAIRE7");
        public final static Property Questionnaire8 = new Property(15, String.class, "Questionnaire8", false, "QUESTIONNAIRE8");
        public final static Property Questionnaire9 = new Property(16, String.class, "Questionnaire9", false, "QUESTIONNAIRE9");
        public final static Property Questionnaire10 = new Property(17, String.class, "Questionnaire10", false, "QUESTIONNAIRE10");
        public final static Property Questionnaire11 = new Property(18, String.class, "Questionnaire11", false, "QUESTIONNAIRE11");
        public final static Property Questionnaire12 = new Property(19, String.class, "Questionnaire12", false, "QUESTIONNAIRE12");
        public final static Property Questionnaire13 = new Property(20, String.class, "Questionnaire13", false, "QUESTIONNAIRE13");
        public final static Property Questionnaire14 = new Property(21, String.class, "Questionnaire14", false, "QUESTIONNAIRE14");
        public final static Property Questionnaire15 = new Property(22, String.class, "Questionnaire15", false, "QUESTIONNAIRE15");
        public final static Property Questionnaire16 = new Property(23, String.class, "Questionnaire16", false, "QUESTIONNAIRE16");
        /**
         * The constant is Upflag but the property name is the lowercase upflag. It maps to column
         * UPFLAG at ordinal 24, the last of the 25.
         */
        public final static Property Upflag = new Property(24, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Builds the DAO without a session. The two-argument form below also passes the DaoSession on
     * to AbstractDao.
     */
    public DeviceQuestionnaireDataDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceQuestionnaireDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against an existing table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign a new, never reused row id when
        // _id is NULL, which is what bindValues leaves for an entity whose id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_QUESTIONNAIRE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"EYE_GRADE\" TEXT," + // 5: EyeGrade
                "\"REMARK\" TEXT," + // 6: Remark
                "\"IMAGE_JUDGE\" TEXT," + // 7: ImageJudge
                "\"QUESTIONNAIRE1\" TEXT," + // 8: Questionnaire1
                "\"QUESTIONNAIRE2\" TEXT," + // 9: Questionnaire2
                "\"QUESTIONNAIRE3\" TEXT," + // 10: Questionnaire3
                "\"QUESTIONNAIRE4\" TEXT," + // 11: Questionnaire4
                "\"QUESTIONNAIRE5\" TEXT," + // 12: Questionnaire5
                "\"QUESTIONNAIRE6\" TEXT," + // 13: Questionnaire6
                "\"QUESTIONNAIRE7\" TEXT," + // 14: Questionnaire7
                "\"QUESTIONNAIRE8\" TEXT," + // 15: Questionnaire8
                "\"QUESTIONNAIRE9\" TEXT," + // 16: Questionnaire9
                "\"QUESTIONNAIRE10\" TEXT," + // 17: Questionnaire10
                "\"QUESTIONNAIRE11\" TEXT," + // 18: Questionnaire11
                "\"QUESTIONNAIRE12\" TEXT," + // 19: Questionnaire12
                "\"QUESTIONNAIRE13\" TEXT," + // 20: Questionnaire13
                "\"QUESTIONNAIRE14\" TEXT," + // 21: Questionnaire14
                "\"QUESTIONNAIRE15\" TEXT," + // 22: Questionnaire15
                "\"QUESTIONNAIRE16\" TEXT," + // 23: Questionnaire16
                "\"UPFLAG\" TEXT);"); // 24: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped quietly. With false, SQLite treats
        // dropping a missing table as an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_QUESTIONNAIRE_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Copies entity fields into the statement's 25 parameters, which are indexed from 1, so
     * parameter n holds the Property with ordinal n - 1. For example, Questionnaire16 has ordinal
     * 23 and goes to parameter 24. This DatabaseStatement form and the SQLiteStatement form below
     * must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceQuestionnaireData entity) {
        // Clearing comes first because null fields are skipped, not bound. Without it, a reused
        // statement would keep the previous entity's value in those slots instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the key. A non-null id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // UserId, PatientId and PatientCardId are optional TEXT columns, so a null value leaves
        // parameters 2 to 4 unbound, which stores NULL.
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
        // ClinicDate gets no null check, unlike every other string here, matching its NOT NULL
        // column. Callers must set it before any write.
        stmt.bindString(5, entity.getClinicDate());
 
        String EyeGrade = entity.getEyeGrade();
        if (EyeGrade != null) {
            stmt.bindString(6, EyeGrade);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String ImageJudge = entity.getImageJudge();
        if (ImageJudge != null) {
            stmt.bindString(8, ImageJudge);
        }
 
        // Questionnaire answers 1 to 16 fill parameters 9 to 24 in order, and each one is left
        // NULL when absent.
        String Questionnaire1 = entity.getQuestionnaire1();
        if (Questionnaire1 != null) {
            stmt.bindString(9, Questionnaire1);
        }
 
        String Questionnaire2 = entity.getQuestionnaire2();
        if (Questionnaire2 != null) {
            stmt.bindString(10, Questionnaire2);
        }
 
        String Questionnaire3 = entity.getQuestionnaire3();
        if (Questionnaire3 != null) {
            stmt.bindString(11, Questionnaire3);
        }
 
        String Questionnaire4 = entity.getQuestionnaire4();
        if (Questionnaire4 != null) {
            stmt.bindString(12, Questionnaire4);
        }
 
        String Questionnaire5 = entity.getQuestionnaire5();
        if (Questionnaire5 != null) {
            stmt.bindString(13, Questionnaire5);
        }
 
        String Questionnaire6 = entity.getQuestionnaire6();
        if (Questionnaire6 != null) {
            stmt.bindString(14, Questionnaire6);
        }
 
        String Questionnaire7 = entity.getQuestionnaire7();
        if (Questionnaire7 != null) {
            stmt.bindString(15, Questionnaire7);
        }
 
        String Questionnaire8 = entity.getQuestionnaire8();
        if (Questionnaire8 != null) {
            stmt.bindString(16, Questionnaire8);
        }
 
        String Questionnaire9 = entity.getQuestionnaire9();
        if (Questionnaire9 != null) {
            stmt.bindString(17, Questionnaire9);
        }
 
        String Questionnaire10 = entity.getQuestionnaire10();
        if (Questionnaire10 != null) {
            stmt.bindString(18, Questionnaire10);
        }
 
        String Questionnaire11 = entity.getQuestionnaire11();
        if (Questionnaire11 != null) {
            stmt.bindString(19, Questionnaire11);
        }
 
        String Questionnaire12 = entity.getQuestionnaire12();
        if (Questionnaire12 != null) {
            stmt.bindString(20, Questionnaire12);
        }
 
        String Questionnaire13 = entity.getQuestionnaire13();
        if (Questionnaire13 != null) {
            stmt.bindString(21, Questionnaire13);
        }
 
        String Questionnaire14 = entity.getQuestionnaire14();
        if (Questionnaire14 != null) {
            stmt.bindString(22, Questionnaire14);
        }
 
        String Questionnaire15 = entity.getQuestionnaire15();
        if (Questionnaire15 != null) {
            stmt.bindString(23, Questionnaire15);
        }
 
        String Questionnaire16 = entity.getQuestionnaire16();
        if (Questionnaire16 != null) {
            stmt.bindString(24, Questionnaire16);
        }
 
        // upflag is bound to the final parameter, 25, which matches its last position in the
        // CREATE TABLE column list.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(25, upflag);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, for callers that supply a raw
     * Android SQLiteStatement. Indexes and null handling must match that version one for one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceQuestionnaireData entity) {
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
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null value,
        // so a missing ClinicDate stops the write at this line.
        stmt.bindString(5, entity.getClinicDate());
 
        String EyeGrade = entity.getEyeGrade();
        if (EyeGrade != null) {
            stmt.bindString(6, EyeGrade);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(7, Remark);
        }
 
        String ImageJudge = entity.getImageJudge();
        if (ImageJudge != null) {
            stmt.bindString(8, ImageJudge);
        }
 
        String Questionnaire1 = entity.getQuestionnaire1();
        if (Questionnaire1 != null) {
            stmt.bindString(9, Questionnaire1);
        }
 
        String Questionnaire2 = entity.getQuestionnaire2();
        if (Questionnaire2 != null) {
            stmt.bindString(10, Questionnaire2);
        }
 
        String Questionnaire3 = entity.getQuestionnaire3();
        if (Questionnaire3 != null) {
            stmt.bindString(11, Questionnaire3);
        }
 
        String Questionnaire4 = entity.getQuestionnaire4();
        if (Questionnaire4 != null) {
            stmt.bindString(12, Questionnaire4);
        }
 
        String Questionnaire5 = entity.getQuestionnaire5();
        if (Questionnaire5 != null) {
            stmt.bindString(13, Questionnaire5);
        }
 
        String Questionnaire6 = entity.getQuestionnaire6();
        if (Questionnaire6 != null) {
            stmt.bindString(14, Questionnaire6);
        }
 
        String Questionnaire7 = entity.getQuestionnaire7();
        if (Questionnaire7 != null) {
            stmt.bindString(15, Questionnaire7);
        }
 
        String Questionnaire8 = entity.getQuestionnaire8();
        if (Questionnaire8 != null) {
            stmt.bindString(16, Questionnaire8);
        }
 
        String Questionnaire9 = entity.getQuestionnaire9();
        if (Questionnaire9 != null) {
            stmt.bindString(17, Questionnaire9);
        }
 
        String Questionnaire10 = entity.getQuestionnaire10();
        if (Questionnaire10 != null) {
            stmt.bindString(18, Questionnaire10);
        }
 
        String Questionnaire11 = entity.getQuestionnaire11();
        if (Questionnaire11 != null) {
            stmt.bindString(19, Questionnaire11);
        }
 
        String Questionnaire12 = entity.getQuestionnaire12();
        if (Questionnaire12 != null) {
            stmt.bindString(20, Questionnaire12);
        }
 
        String Questionnaire13 = entity.getQuestionnaire13();
        if (Questionnaire13 != null) {
            stmt.bindString(21, Questionnaire13);
        }
 
        String Questionnaire14 = entity.getQuestionnaire14();
        if (Questionnaire14 != null) {
            stmt.bindString(22, Questionnaire14);
        }
 
        String Questionnaire15 = entity.getQuestionnaire15();
        if (Questionnaire15 != null) {
            stmt.bindString(23, Questionnaire15);
        }
 
        String Questionnaire16 = entity.getQuestionnaire16();
        if (Questionnaire16 != null) {
            stmt.bindString(24, Questionnaire16);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(25, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from cursor column offset. isNull is checked first, so a NULL _id
        // comes back as null rather than whatever getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceQuestionnaireData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 25 cursor columns that start at offset. The values are
        // passed in the constructor's positional order, which must match the column order. With
        // offset 3, for example, id is read from column 3 and ClinicDate from column 7. Every
        // column except ClinicDate is null-checked; ClinicDate relies on its NOT NULL column
        // instead.
        DeviceQuestionnaireData entity = new DeviceQuestionnaireData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EyeGrade
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ImageJudge
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Questionnaire1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Questionnaire2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Questionnaire3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Questionnaire4
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Questionnaire5
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Questionnaire6
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Questionnaire7
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Questionnaire8
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Questionnaire9
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Questionnaire10
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Questionnaire11
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Questionnaire12
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Questionnaire13
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Questionnaire14
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Questionnaire15
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Questionnaire16
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceQuestionnaireData entity, int offset) {
        // Overwrites every field of an existing entity in place, from the same columns, instead of
        // creating a new one. A field left out here would keep its stale value after a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setEyeGrade(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageJudge(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuestionnaire1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestionnaire2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuestionnaire3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuestionnaire4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuestionnaire5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuestionnaire6(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQuestionnaire7(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQuestionnaire8(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setQuestionnaire9(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setQuestionnaire10(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setQuestionnaire11(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQuestionnaire12(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQuestionnaire13(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setQuestionnaire14(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setQuestionnaire15(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setQuestionnaire16(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpflag(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceQuestionnaireData entity, long rowId) {
        // Stores the row id that SQLite assigned to the inserted row as the entity's id, and
        // returns it as the key, so later updates and deletes by key find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceQuestionnaireData entity) {
        // A null entity yields a null key instead of an exception. Otherwise the result is
        // whatever id the entity holds, which is null if it was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceQuestionnaireData entity) {
        // Unlike getKey, this calls entity.getId() directly, so entity must not be null. A true
        // result only means the id field is set, not that a matching row exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type can be changed after
        // creation, which the setters used by updateKeyAfterInsert and the in-place readEntity
        // need.
        return true;
    }
    
}
