/*
 * Persists DeviceDryEyeData objects in a thirty-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in "_id". Columns 0 to 7 hold identity and type fields, 8 to
 * 18 hold R-prefixed values and 19 to 29 the matching L-prefixed ones, each L field eleven columns
 * after its R twin. Writes go through bindValues, whose positions are the Properties ordinals plus
 * one, after which updateKeyAfterInsert stores the generated id; reads go through readKey and the
 * two readEntity overloads at the same ordinals. CLINIC_DATE is the only NOT NULL column and the
 * only value bound and read without a null check.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_DRY_EYE_DATA".
*/
public class DeviceDryEyeDataDao extends AbstractDao<DeviceDryEyeData, Long> {

    /**
     * Matches the table name literal repeated in createTable and dropTable, which do not read this
     * constant, so all three must change together.
     */
    public static final String TABLENAME = "DEVICE_DRY_EYE_DATA";

    /**
     * Properties of entity DeviceDryEyeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (flag true) stored as "_id"; for every property here the
         * ordinal equals the cursor offset used by readEntity and is one less than the bind
         * position, e.g. ExamType is ordinal 6 and bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * The property name is the lowercase "upflag", unlike the capitalised names around it, so
         * QueryBuilder code should take it from this constant.
         */
        public final static Property Upflag = new Property(5, String.class, "upflag", false, "UPFLAG");
        /**
         * ExamType and EyeType, ordinals 6 and 7, are the two columns the constructing readEntity
         * leaves out of the constructor call and fills through setters afterwards.
         */
        public final static Property ExamType = new Property(6, String.class, "ExamType", false, "EXAM_TYPE");
        public final static Property EyeType = new Property(7, String.class, "EyeType", false, "EYE_TYPE");
        /**
         * Ordinals 8 to 18 form the R-prefixed group; each has an L-prefixed twin at its ordinal
         * plus 11, e.g. RFirstBreak 8 pairs with LFirstBreak 19 and RPupilImagePath 18 with
         * LPupilImagePath 29.
         */
        public final static Property RFirstBreak = new Property(8, String.class, "RFirstBreak", false, "RFIRST_BREAK");
        public final static Property RAvgBreak = new Property(9, String.class, "RAvgBreak", false, "RAVG_BREAK");
        public final static Property RTearLevel = new Property(10, String.class, "RTearLevel", false, "RTEAR_LEVEL");
        public final static Property RLipidLayerImagePath = new Property(11, String.class, "RLipidLayerImagePath", false, "RLIPID_LAYER_IMAGE_PATH");
        public final static Property RMeibomianImagePath = new Property(12, String.class, "RMeibomianImagePath", false, "RMEIBOMIAN_IMAGE_PATH");
        public final static Property RMeibomianPercent = new Property(13, String.class, "RMeibomianPercent", false, "RMEIBOMIAN_PERCENT");
        public final static Property RTMH = new Property(14, String.class, "RTMH", false, "RTMH");
        /**
         * The column is spelled RTMHIMAGE_PATH, with no underscore between TMH and IMAGE unlike
         * the other image-path columns; raw SQL must use this exact name, and the same holds for
         * LTMHIMAGE_PATH.
         */
        public final static Property RTMHImagePath = new Property(15, String.class, "RTMHImagePath", false, "RTMHIMAGE_PATH");
        public final static Property REnvyAnalysis = new Property(16, String.class, "REnvyAnalysis", false, "RENVY_ANALYSIS");
        public final static Property REnvyAnalysisImagePath = new Property(17, String.class, "REnvyAnalysisImagePath", false, "RENVY_ANALYSIS_IMAGE_PATH");
        public final static Property RPupilImagePath = new Property(18, String.class, "RPupilImagePath", false, "RPUPIL_IMAGE_PATH");
        /**
         * First of the L-prefixed group, ordinals 19 to 29, laid out in the same order as the R
         * group so the plus-11 pairing holds for every field.
         */
        public final static Property LFirstBreak = new Property(19, String.class, "LFirstBreak", false, "LFIRST_BREAK");
        public final static Property LAvgBreak = new Property(20, String.class, "LAvgBreak", false, "LAVG_BREAK");
        public final static Property LTearLevel = new Property(21, String.class, "LTearLevel", false, "LTEAR_LEVEL");
        public final static Property LLipidLayerImagePath = new Property(22, String.class, "LLipidLayerImagePath", false, "LLIPID_LAYER_IMAGE_PATH");
        public final static Property LMeibomianImagePath = new Property(23, String.class, "LMeibomianImagePath", false, "LMEIBOMIAN_IMAGE_PATH");
        public final static Property LMeibomianPercent = new Property(24, String.class, "LMeibomianPercent", false, "LMEIBOMIAN_PERCENT");
        public final static Property LTMH = new Property(25, String.class, "LTMH", false, "LTMH");
        public final static Property LTMHImagePath = new Property(26, String.class, "LTMHImagePath", false, "LTMHIMAGE_PATH");
        public final static Property LEnvyAnalysis = new Property(27, String.class, "LEnvyAnalysis", false, "LENVY_ANALYSIS");
        public final static Property LEnvyAnalysisImagePath = new Property(28, String.class, "LEnvyAnalysisImagePath", false, "LENVY_ANALYSIS_IMAGE_PATH");
        /**
         * Highest ordinal, 29, so a row has 30 columns and bindValues fills positions 1 to 30.
         */
        public final static Property LPupilImagePath = new Property(29, String.class, "LPupilImagePath", false, "LPUPIL_IMAGE_PATH");
    };


    public DeviceDryEyeDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors hand the configuration to AbstractDao; this one also passes the session.
     */
    public DeviceDryEyeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so calling this on an existing table does nothing instead
        // of failing; the column names below must stay identical to the column names in
        // Properties, which is how the DAO addresses them.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DRY_EYE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"UPFLAG\" TEXT," + // 5: upflag
                "\"EXAM_TYPE\" TEXT," + // 6: ExamType
                "\"EYE_TYPE\" TEXT," + // 7: EyeType
                "\"RFIRST_BREAK\" TEXT," + // 8: RFirstBreak
                "\"RAVG_BREAK\" TEXT," + // 9: RAvgBreak
                "\"RTEAR_LEVEL\" TEXT," + // 10: RTearLevel
                "\"RLIPID_LAYER_IMAGE_PATH\" TEXT," + // 11: RLipidLayerImagePath
                "\"RMEIBOMIAN_IMAGE_PATH\" TEXT," + // 12: RMeibomianImagePath
                "\"RMEIBOMIAN_PERCENT\" TEXT," + // 13: RMeibomianPercent
                "\"RTMH\" TEXT," + // 14: RTMH
                "\"RTMHIMAGE_PATH\" TEXT," + // 15: RTMHImagePath
                "\"RENVY_ANALYSIS\" TEXT," + // 16: REnvyAnalysis
                "\"RENVY_ANALYSIS_IMAGE_PATH\" TEXT," + // 17: REnvyAnalysisImagePath
                "\"RPUPIL_IMAGE_PATH\" TEXT," + // 18: RPupilImagePath
                "\"LFIRST_BREAK\" TEXT," + // 19: LFirstBreak
                "\"LAVG_BREAK\" TEXT," + // 20: LAvgBreak
                "\"LTEAR_LEVEL\" TEXT," + // 21: LTearLevel
                "\"LLIPID_LAYER_IMAGE_PATH\" TEXT," + // 22: LLipidLayerImagePath
                "\"LMEIBOMIAN_IMAGE_PATH\" TEXT," + // 23: LMeibomianImagePath
                "\"LMEIBOMIAN_PERCENT\" TEXT," + // 24: LMeibomianPercent
                "\"LTMH\" TEXT," + // 25: LTMH
                "\"LTMHIMAGE_PATH\" TEXT," + // 26: LTMHImagePath
                "\"LENVY_ANALYSIS\" TEXT," + // 27: LEnvyAnalysis
                "\"LENVY_ANALYSIS_IMAGE_PATH\" TEXT," + // 28: LEnvyAnalysisImagePath
                "\"LPUPIL_IMAGE_PATH\" TEXT);"); // 29: LPupilImagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DRY_EYE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDryEyeData entity) {
        // Clears earlier bindings so a field skipped below because it is null goes in as NULL
        // rather than a value left from a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so on insert the AUTOINCREMENT key column gets a
        // new row id.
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
        // Bound unconditionally to match the NOT NULL CLINIC_DATE column; an entity without a
        // ClinicDate cannot be written.
        stmt.bindString(5, entity.getClinicDate());
 
        // From here each optional field is bound at its ordinal plus one only when non-null, e.g.
        // upflag, ordinal 5, goes to position 6.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String ExamType = entity.getExamType();
        if (ExamType != null) {
            stmt.bindString(7, ExamType);
        }
 
        String EyeType = entity.getEyeType();
        if (EyeType != null) {
            stmt.bindString(8, EyeType);
        }
 
        // Positions 9 to 19 carry the R-prefixed fields in ordinal order.
        String RFirstBreak = entity.getRFirstBreak();
        if (RFirstBreak != null) {
            stmt.bindString(9, RFirstBreak);
        }
 
        String RAvgBreak = entity.getRAvgBreak();
        if (RAvgBreak != null) {
            stmt.bindString(10, RAvgBreak);
        }
 
        String RTearLevel = entity.getRTearLevel();
        if (RTearLevel != null) {
            stmt.bindString(11, RTearLevel);
        }
 
        String RLipidLayerImagePath = entity.getRLipidLayerImagePath();
        if (RLipidLayerImagePath != null) {
            stmt.bindString(12, RLipidLayerImagePath);
        }
 
        String RMeibomianImagePath = entity.getRMeibomianImagePath();
        if (RMeibomianImagePath != null) {
            stmt.bindString(13, RMeibomianImagePath);
        }
 
        String RMeibomianPercent = entity.getRMeibomianPercent();
        if (RMeibomianPercent != null) {
            stmt.bindString(14, RMeibomianPercent);
        }
 
        String RTMH = entity.getRTMH();
        if (RTMH != null) {
            stmt.bindString(15, RTMH);
        }
 
        String RTMHImagePath = entity.getRTMHImagePath();
        if (RTMHImagePath != null) {
            stmt.bindString(16, RTMHImagePath);
        }
 
        String REnvyAnalysis = entity.getREnvyAnalysis();
        if (REnvyAnalysis != null) {
            stmt.bindString(17, REnvyAnalysis);
        }
 
        String REnvyAnalysisImagePath = entity.getREnvyAnalysisImagePath();
        if (REnvyAnalysisImagePath != null) {
            stmt.bindString(18, REnvyAnalysisImagePath);
        }
 
        String RPupilImagePath = entity.getRPupilImagePath();
        if (RPupilImagePath != null) {
            stmt.bindString(19, RPupilImagePath);
        }
 
        // Positions 20 to 30 carry the L-prefixed fields, each eleven positions after its R twin,
        // e.g. LFirstBreak at 20 against RFirstBreak at 9.
        String LFirstBreak = entity.getLFirstBreak();
        if (LFirstBreak != null) {
            stmt.bindString(20, LFirstBreak);
        }
 
        String LAvgBreak = entity.getLAvgBreak();
        if (LAvgBreak != null) {
            stmt.bindString(21, LAvgBreak);
        }
 
        String LTearLevel = entity.getLTearLevel();
        if (LTearLevel != null) {
            stmt.bindString(22, LTearLevel);
        }
 
        String LLipidLayerImagePath = entity.getLLipidLayerImagePath();
        if (LLipidLayerImagePath != null) {
            stmt.bindString(23, LLipidLayerImagePath);
        }
 
        String LMeibomianImagePath = entity.getLMeibomianImagePath();
        if (LMeibomianImagePath != null) {
            stmt.bindString(24, LMeibomianImagePath);
        }
 
        String LMeibomianPercent = entity.getLMeibomianPercent();
        if (LMeibomianPercent != null) {
            stmt.bindString(25, LMeibomianPercent);
        }
 
        String LTMH = entity.getLTMH();
        if (LTMH != null) {
            stmt.bindString(26, LTMH);
        }
 
        String LTMHImagePath = entity.getLTMHImagePath();
        if (LTMHImagePath != null) {
            stmt.bindString(27, LTMHImagePath);
        }
 
        String LEnvyAnalysis = entity.getLEnvyAnalysis();
        if (LEnvyAnalysis != null) {
            stmt.bindString(28, LEnvyAnalysis);
        }
 
        String LEnvyAnalysisImagePath = entity.getLEnvyAnalysisImagePath();
        if (LEnvyAnalysisImagePath != null) {
            stmt.bindString(29, LEnvyAnalysisImagePath);
        }
 
        // Last placeholder, position 30, matching ordinal 29; a new column would follow here at 31
        // and would also need entries in Properties, createTable and both readEntity overloads.
        String LPupilImagePath = entity.getLPupilImagePath();
        if (LPupilImagePath != null) {
            stmt.bindString(30, LPupilImagePath);
        }
    }

    /**
     * Repeats the DatabaseStatement overload for the raw Android SQLiteStatement; both must bind
     * the same fields at the same positions so either write path stores the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDryEyeData entity) {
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
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null, so on
        // this path a missing ClinicDate fails at this line.
        stmt.bindString(5, entity.getClinicDate());
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(6, upflag);
        }
 
        String ExamType = entity.getExamType();
        if (ExamType != null) {
            stmt.bindString(7, ExamType);
        }
 
        String EyeType = entity.getEyeType();
        if (EyeType != null) {
            stmt.bindString(8, EyeType);
        }
 
        String RFirstBreak = entity.getRFirstBreak();
        if (RFirstBreak != null) {
            stmt.bindString(9, RFirstBreak);
        }
 
        String RAvgBreak = entity.getRAvgBreak();
        if (RAvgBreak != null) {
            stmt.bindString(10, RAvgBreak);
        }
 
        String RTearLevel = entity.getRTearLevel();
        if (RTearLevel != null) {
            stmt.bindString(11, RTearLevel);
        }
 
        String RLipidLayerImagePath = entity.getRLipidLayerImagePath();
        if (RLipidLayerImagePath != null) {
            stmt.bindString(12, RLipidLayerImagePath);
        }
 
        String RMeibomianImagePath = entity.getRMeibomianImagePath();
        if (RMeibomianImagePath != null) {
            stmt.bindString(13, RMeibomianImagePath);
        }
 
        String RMeibomianPercent = entity.getRMeibomianPercent();
        if (RMeibomianPercent != null) {
            stmt.bindString(14, RMeibomianPercent);
        }
 
        String RTMH = entity.getRTMH();
        if (RTMH != null) {
            stmt.bindString(15, RTMH);
        }
 
        String RTMHImagePath = entity.getRTMHImagePath();
        if (RTMHImagePath != null) {
            stmt.bindString(16, RTMHImagePath);
        }
 
        String REnvyAnalysis = entity.getREnvyAnalysis();
        if (REnvyAnalysis != null) {
            stmt.bindString(17, REnvyAnalysis);
        }
 
        String REnvyAnalysisImagePath = entity.getREnvyAnalysisImagePath();
        if (REnvyAnalysisImagePath != null) {
            stmt.bindString(18, REnvyAnalysisImagePath);
        }
 
        String RPupilImagePath = entity.getRPupilImagePath();
        if (RPupilImagePath != null) {
            stmt.bindString(19, RPupilImagePath);
        }
 
        // As in the other overload, L-prefixed fields start at position 20, eleven after their R
        // twins.
        String LFirstBreak = entity.getLFirstBreak();
        if (LFirstBreak != null) {
            stmt.bindString(20, LFirstBreak);
        }
 
        String LAvgBreak = entity.getLAvgBreak();
        if (LAvgBreak != null) {
            stmt.bindString(21, LAvgBreak);
        }
 
        String LTearLevel = entity.getLTearLevel();
        if (LTearLevel != null) {
            stmt.bindString(22, LTearLevel);
        }
 
        String LLipidLayerImagePath = entity.getLLipidLayerImagePath();
        if (LLipidLayerImagePath != null) {
            stmt.bindString(23, LLipidLayerImagePath);
        }
 
        String LMeibomianImagePath = entity.getLMeibomianImagePath();
        if (LMeibomianImagePath != null) {
            stmt.bindString(24, LMeibomianImagePath);
        }
 
        String LMeibomianPercent = entity.getLMeibomianPercent();
        if (LMeibomianPercent != null) {
            stmt.bindString(25, LMeibomianPercent);
        }
 
        String LTMH = entity.getLTMH();
        if (LTMH != null) {
            stmt.bindString(26, LTMH);
        }
 
        String LTMHImagePath = entity.getLTMHImagePath();
        if (LTMHImagePath != null) {
            stmt.bindString(27, LTMHImagePath);
        }
 
        String LEnvyAnalysis = entity.getLEnvyAnalysis();
        if (LEnvyAnalysis != null) {
            stmt.bindString(28, LEnvyAnalysis);
        }
 
        String LEnvyAnalysisImagePath = entity.getLEnvyAnalysisImagePath();
        if (LEnvyAnalysisImagePath != null) {
            stmt.bindString(29, LEnvyAnalysisImagePath);
        }
 
        String LPupilImagePath = entity.getLPupilImagePath();
        if (LPupilImagePath != null) {
            stmt.bindString(30, LPupilImagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset itself; a NULL there gives null instead
        // of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceDryEyeData readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns at offset plus ordinal, in the order of the entity
        // constructor's parameters; offsets 6 and 7 are not in this list, so the arguments run 0
        // to 5 then 8 to 29, and ClinicDate at offset 4 is read without an isNull check because
        // its column forbids NULL.
        DeviceDryEyeData entity = new DeviceDryEyeData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upflag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RFirstBreak
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RAvgBreak
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RTearLevel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RLipidLayerImagePath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RMeibomianImagePath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RMeibomianPercent
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RTMH
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RTMHImagePath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // REnvyAnalysis
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // REnvyAnalysisImagePath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // RPupilImagePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LFirstBreak
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LAvgBreak
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // LTearLevel
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LLipidLayerImagePath
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LMeibomianImagePath
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // LMeibomianPercent
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // LTMH
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // LTMHImagePath
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // LEnvyAnalysis
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // LEnvyAnalysisImagePath
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // LPupilImagePath
        );
        // ExamType and EyeType are not constructor arguments, so they are read here from offsets 6
        // and 7 after construction; without these two lines every entity loaded through this
        // overload would lack them.
        entity.setExamType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEyeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceDryEyeData entity, int offset) {
        // Refreshes an existing instance in place, setting all thirty fields, ExamType and EyeType
        // included, from offset plus ordinal, so every value the instance held is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check: CLINIC_DATE is NOT NULL, so this column is expected to hold text.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setUpflag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExamType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEyeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Offsets 8 to 18 fill the R-prefixed fields and 19 to 29 the L-prefixed ones, the same
        // split bindValues uses one position higher.
        entity.setRFirstBreak(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRAvgBreak(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRTearLevel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRLipidLayerImagePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRMeibomianImagePath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRMeibomianPercent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRTMH(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRTMHImagePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setREnvyAnalysis(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setREnvyAnalysisImagePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRPupilImagePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLFirstBreak(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLAvgBreak(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLTearLevel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLLipidLayerImagePath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLMeibomianImagePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLMeibomianPercent(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLTMH(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLTMHImagePath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLEnvyAnalysis(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLEnvyAnalysisImagePath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLPupilImagePath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceDryEyeData entity, long rowId) {
        // Stores the row id SQLite generated, e.g. an entity inserted with a null id and assigned
        // row 7 then returns 7 from getId(), which later update and delete calls need to locate
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceDryEyeData entity) {
        // Null-safe lookup: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceDryEyeData entity) {
        // Dereferences entity without a check, so callers must pass a non-null entity; returns
        // false while the id is null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base that these entities can be changed in place, which the
        // in-place readEntity and updateKeyAfterInsert both do.
        return true;
    }
    
}
