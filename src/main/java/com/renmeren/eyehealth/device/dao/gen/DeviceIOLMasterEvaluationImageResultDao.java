/*
 * Stores DeviceIOLMasterEvaluationImageResult objects in one 34-column SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id in "_id". Writing goes entity to bindValues to
 * statement parameters 1 to 34; reading goes cursor row to readKey or readEntity, using column
 * offset + ordinal. After an insert the assigned row id is copied into the entity by
 * updateKeyAfterInsert, and getKey and hasKey read it from there. Every non-key column is TEXT and
 * held as a String, so no numeric conversion happens in this class. Adding or moving a column
 * means editing Properties, createTable, both bindValues overloads and both readEntity overloads
 * in the same order.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_IOLMASTER_EVALUATION_IMAGE_RESULT".
*/
public class DeviceIOLMasterEvaluationImageResultDao extends AbstractDao<DeviceIOLMasterEvaluationImageResult, Long> {

    /**
     * Must match the quoted name used by createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "DEVICE_IOLMASTER_EVALUATION_IMAGE_RESULT";

    /**
     * Properties of entity DeviceIOLMasterEvaluationImageResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name; ordinals run 0 to 33 with no gaps, and only Id has the key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate, ordinal 4, is the only non-key column created NOT NULL, which is why it is
         * bound and read without null checks below.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * Ordinals 5 to 16 form the R-prefixed group and 17 to 28 the L-prefixed group in the same
         * order, so the L column with the same suffix is always 12 ordinals later: RAL 5 and LAL
         * 17, RAST 16 and LAST 28.
         */
        public final static Property RAL = new Property(5, String.class, "RAL", false, "RAL");
        public final static Property RCCT = new Property(6, String.class, "RCCT", false, "RCCT");
        public final static Property RAD = new Property(7, String.class, "RAD", false, "RAD");
        public final static Property RLT = new Property(8, String.class, "RLT", false, "RLT");
        public final static Property RVT = new Property(9, String.class, "RVT", false, "RVT");
        public final static Property RPD = new Property(10, String.class, "RPD", false, "RPD");
        public final static Property RWTW = new Property(11, String.class, "RWTW", false, "RWTW");
        /**
         * This table orders these four as RK1, RA1, RK2, RA2, while the keratometer table uses
         * RK1, RK2, RA1, RA2; indices here must follow this table's own order, not that one.
         */
        public final static Property RK1 = new Property(12, String.class, "RK1", false, "RK1");
        public final static Property RA1 = new Property(13, String.class, "RA1", false, "RA1");
        public final static Property RK2 = new Property(14, String.class, "RK2", false, "RK2");
        public final static Property RA2 = new Property(15, String.class, "RA2", false, "RA2");
        public final static Property RAST = new Property(16, String.class, "RAST", false, "RAST");
        public final static Property LAL = new Property(17, String.class, "LAL", false, "LAL");
        public final static Property LCCT = new Property(18, String.class, "LCCT", false, "LCCT");
        public final static Property LAD = new Property(19, String.class, "LAD", false, "LAD");
        public final static Property LLT = new Property(20, String.class, "LLT", false, "LLT");
        public final static Property LVT = new Property(21, String.class, "LVT", false, "LVT");
        public final static Property LPD = new Property(22, String.class, "LPD", false, "LPD");
        public final static Property LWTW = new Property(23, String.class, "LWTW", false, "LWTW");
        public final static Property LK1 = new Property(24, String.class, "LK1", false, "LK1");
        public final static Property LA1 = new Property(25, String.class, "LA1", false, "LA1");
        public final static Property LK2 = new Property(26, String.class, "LK2", false, "LK2");
        public final static Property LA2 = new Property(27, String.class, "LA2", false, "LA2");
        public final static Property LAST = new Property(28, String.class, "LAST", false, "LAST");
        /**
         * Ordinals 29 to 32 are the only place where R and L columns alternate: RImagePath,
         * LImagePath, then RLocalImagePath, LLocalImagePath.
         */
        public final static Property RImagePath = new Property(29, String.class, "RImagePath", false, "RIMAGE_PATH");
        public final static Property LImagePath = new Property(30, String.class, "LImagePath", false, "LIMAGE_PATH");
        public final static Property RLocalImagePath = new Property(31, String.class, "RLocalImagePath", false, "RLOCAL_IMAGE_PATH");
        public final static Property LLocalImagePath = new Property(32, String.class, "LLocalImagePath", false, "LLOCAL_IMAGE_PATH");
        /**
         * Last ordinal, 33, so it binds to parameter 34 and reads from offset + 33; its property
         * name is lowercase upflag while the column is UPFLAG.
         */
        public final static Property Upflag = new Property(33, String.class, "upflag", false, "UPFLAG");
    };


    public DeviceIOLMasterEvaluationImageResultDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above but also passes the DaoSession to AbstractDao.
     */
    public DeviceIOLMasterEvaluationImageResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns a second call on an existing table into a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else: "_id" is 0 and UPFLAG is
        // 33. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and every column except
        // "_id" and CLINIC_DATE accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_IOLMASTER_EVALUATION_IMAGE_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RAL\" TEXT," + // 5: RAL
                "\"RCCT\" TEXT," + // 6: RCCT
                "\"RAD\" TEXT," + // 7: RAD
                "\"RLT\" TEXT," + // 8: RLT
                "\"RVT\" TEXT," + // 9: RVT
                "\"RPD\" TEXT," + // 10: RPD
                "\"RWTW\" TEXT," + // 11: RWTW
                "\"RK1\" TEXT," + // 12: RK1
                "\"RA1\" TEXT," + // 13: RA1
                "\"RK2\" TEXT," + // 14: RK2
                "\"RA2\" TEXT," + // 15: RA2
                "\"RAST\" TEXT," + // 16: RAST
                "\"LAL\" TEXT," + // 17: LAL
                "\"LCCT\" TEXT," + // 18: LCCT
                "\"LAD\" TEXT," + // 19: LAD
                "\"LLT\" TEXT," + // 20: LLT
                "\"LVT\" TEXT," + // 21: LVT
                "\"LPD\" TEXT," + // 22: LPD
                "\"LWTW\" TEXT," + // 23: LWTW
                "\"LK1\" TEXT," + // 24: LK1
                "\"LA1\" TEXT," + // 25: LA1
                "\"LK2\" TEXT," + // 26: LK2
                "\"LA2\" TEXT," + // 27: LA2
                "\"LAST\" TEXT," + // 28: LAST
                "\"RIMAGE_PATH\" TEXT," + // 29: RImagePath
                "\"LIMAGE_PATH\" TEXT," + // 30: LImagePath
                "\"RLOCAL_IMAGE_PATH\" TEXT," + // 31: RLocalImagePath
                "\"LLOCAL_IMAGE_PATH\" TEXT," + // 32: LLocalImagePath
                "\"UPFLAG\" TEXT);"); // 33: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping an absent table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_IOLMASTER_EVALUATION_IMAGE_RESULT\"";
        db.execSQL(sql);
    }

    /**
     * Each field goes to parameter ordinal + 1, since statement parameters start at 1; for example
     * RWTW, ordinal 11, binds to 12, and LLocalImagePath, ordinal 32, binds to 33. The
     * SQLiteStatement overload below must keep exactly the same mapping.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceIOLMasterEvaluationImageResult entity) {
        // Null fields are skipped instead of bound as NULL, so clearing first is what leaves their
        // parameters NULL; a statement bound again without this would keep the previous entity's
        // values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null parameter 1 stays NULL, and SQLite assigns the key during insert.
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
        // Bound without a check because the column is NOT NULL; ClinicDate must be set on the
        // entity before any insert or update.
        stmt.bindString(5, entity.getClinicDate());
 
        // From here every column repeats the same fetch, null check and bind; RAL, ordinal 5,
        // lands in parameter 6.
        String RAL = entity.getRAL();
        if (RAL != null) {
            stmt.bindString(6, RAL);
        }
 
        String RCCT = entity.getRCCT();
        if (RCCT != null) {
            stmt.bindString(7, RCCT);
        }
 
        String RAD = entity.getRAD();
        if (RAD != null) {
            stmt.bindString(8, RAD);
        }
 
        String RLT = entity.getRLT();
        if (RLT != null) {
            stmt.bindString(9, RLT);
        }
 
        String RVT = entity.getRVT();
        if (RVT != null) {
            stmt.bindString(10, RVT);
        }
 
        String RPD = entity.getRPD();
        if (RPD != null) {
            stmt.bindString(11, RPD);
        }
 
        String RWTW = entity.getRWTW();
        if (RWTW != null) {
            stmt.bindString(12, RWTW);
        }
 
        String RK1 = entity.getRK1();
        if (RK1 != null) {
            stmt.bindString(13, RK1);
        }
 
        String RA1 = entity.getRA1();
        if (RA1 != null) {
            stmt.bindString(14, RA1);
        }
 
        String RK2 = entity.getRK2();
        if (RK2 != null) {
            stmt.bindString(15, RK2);
        }
 
        String RA2 = entity.getRA2();
        if (RA2 != null) {
            stmt.bindString(16, RA2);
        }
 
        String RAST = entity.getRAST();
        if (RAST != null) {
            stmt.bindString(17, RAST);
        }
 
        // The L group starts at parameter 18, twelve after RAL's 6, mirroring the 12-ordinal gap
        // between the two groups.
        String LAL = entity.getLAL();
        if (LAL != null) {
            stmt.bindString(18, LAL);
        }
 
        String LCCT = entity.getLCCT();
        if (LCCT != null) {
            stmt.bindString(19, LCCT);
        }
 
        String LAD = entity.getLAD();
        if (LAD != null) {
            stmt.bindString(20, LAD);
        }
 
        String LLT = entity.getLLT();
        if (LLT != null) {
            stmt.bindString(21, LLT);
        }
 
        String LVT = entity.getLVT();
        if (LVT != null) {
            stmt.bindString(22, LVT);
        }
 
        String LPD = entity.getLPD();
        if (LPD != null) {
            stmt.bindString(23, LPD);
        }
 
        String LWTW = entity.getLWTW();
        if (LWTW != null) {
            stmt.bindString(24, LWTW);
        }
 
        String LK1 = entity.getLK1();
        if (LK1 != null) {
            stmt.bindString(25, LK1);
        }
 
        String LA1 = entity.getLA1();
        if (LA1 != null) {
            stmt.bindString(26, LA1);
        }
 
        String LK2 = entity.getLK2();
        if (LK2 != null) {
            stmt.bindString(27, LK2);
        }
 
        String LA2 = entity.getLA2();
        if (LA2 != null) {
            stmt.bindString(28, LA2);
        }
 
        String LAST = entity.getLAST();
        if (LAST != null) {
            stmt.bindString(29, LAST);
        }
 
        // The four path columns occupy parameters 30 to 33 in the interleaved R, L order of their
        // ordinals.
        String RImagePath = entity.getRImagePath();
        if (RImagePath != null) {
            stmt.bindString(30, RImagePath);
        }
 
        String LImagePath = entity.getLImagePath();
        if (LImagePath != null) {
            stmt.bindString(31, LImagePath);
        }
 
        String RLocalImagePath = entity.getRLocalImagePath();
        if (RLocalImagePath != null) {
            stmt.bindString(32, RLocalImagePath);
        }
 
        String LLocalImagePath = entity.getLLocalImagePath();
        if (LLocalImagePath != null) {
            stmt.bindString(33, LLocalImagePath);
        }
 
        // Parameter 34 is the highest bound here, one parameter for each of the 34 columns.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(34, upflag);
        }
    }

    /**
     * Same mapping written against Android's SQLiteStatement; any change above has to be copied
     * here with identical indices, or the two paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceIOLMasterEvaluationImageResult entity) {
        // Reset for the same reason as in the other overload: skipped nulls must end up NULL, not
        // left over from an earlier binding.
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
        // Also bound without a null check here, so ClinicDate must not be null on this path
        // either.
        stmt.bindString(5, entity.getClinicDate());
 
        String RAL = entity.getRAL();
        if (RAL != null) {
            stmt.bindString(6, RAL);
        }
 
        String RCCT = entity.getRCCT();
        if (RCCT != null) {
            stmt.bindString(7, RCCT);
        }
 
        String RAD = entity.getRAD();
        if (RAD != null) {
            stmt.bindString(8, RAD);
        }
 
        String RLT = entity.getRLT();
        if (RLT != null) {
            stmt.bindString(9, RLT);
        }
 
        String RVT = entity.getRVT();
        if (RVT != null) {
            stmt.bindString(10, RVT);
        }
 
        String RPD = entity.getRPD();
        if (RPD != null) {
            stmt.bindString(11, RPD);
        }
 
        String RWTW = entity.getRWTW();
        if (RWTW != null) {
            stmt.bindString(12, RWTW);
        }
 
        String RK1 = entity.getRK1();
        if (RK1 != null) {
            stmt.bindString(13, RK1);
        }
 
        String RA1 = entity.getRA1();
        if (RA1 != null) {
            stmt.bindString(14, RA1);
        }
 
        String RK2 = entity.getRK2();
        if (RK2 != null) {
            stmt.bindString(15, RK2);
        }
 
        String RA2 = entity.getRA2();
        if (RA2 != null) {
            stmt.bindString(16, RA2);
        }
 
        String RAST = entity.getRAST();
        if (RAST != null) {
            stmt.bindString(17, RAST);
        }
 
        // LAL, ordinal 17, goes to parameter 18; an index off by one would shift every later L
        // value into its neighbour's column.
        String LAL = entity.getLAL();
        if (LAL != null) {
            stmt.bindString(18, LAL);
        }
 
        String LCCT = entity.getLCCT();
        if (LCCT != null) {
            stmt.bindString(19, LCCT);
        }
 
        String LAD = entity.getLAD();
        if (LAD != null) {
            stmt.bindString(20, LAD);
        }
 
        String LLT = entity.getLLT();
        if (LLT != null) {
            stmt.bindString(21, LLT);
        }
 
        String LVT = entity.getLVT();
        if (LVT != null) {
            stmt.bindString(22, LVT);
        }
 
        String LPD = entity.getLPD();
        if (LPD != null) {
            stmt.bindString(23, LPD);
        }
 
        String LWTW = entity.getLWTW();
        if (LWTW != null) {
            stmt.bindString(24, LWTW);
        }
 
        String LK1 = entity.getLK1();
        if (LK1 != null) {
            stmt.bindString(25, LK1);
        }
 
        String LA1 = entity.getLA1();
        if (LA1 != null) {
            stmt.bindString(26, LA1);
        }
 
        String LK2 = entity.getLK2();
        if (LK2 != null) {
            stmt.bindString(27, LK2);
        }
 
        String LA2 = entity.getLA2();
        if (LA2 != null) {
            stmt.bindString(28, LA2);
        }
 
        String LAST = entity.getLAST();
        if (LAST != null) {
            stmt.bindString(29, LAST);
        }
 
        String RImagePath = entity.getRImagePath();
        if (RImagePath != null) {
            stmt.bindString(30, RImagePath);
        }
 
        String LImagePath = entity.getLImagePath();
        if (LImagePath != null) {
            stmt.bindString(31, LImagePath);
        }
 
        String RLocalImagePath = entity.getRLocalImagePath();
        if (RLocalImagePath != null) {
            stmt.bindString(32, RLocalImagePath);
        }
 
        String LLocalImagePath = entity.getLLocalImagePath();
        if (LLocalImagePath != null) {
            stmt.bindString(33, LLocalImagePath);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(34, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceIOLMasterEvaluationImageResult readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must match both the column order and the entity
        // constructor's parameter order; with offset 10, for example, RAL is read from cursor
        // column 15 and upflag from column 43.
        DeviceIOLMasterEvaluationImageResult entity = new DeviceIOLMasterEvaluationImageResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RAL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RCCT
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RAD
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RLT
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RVT
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RPD
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RWTW
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RK1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RA1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RK2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RA2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RAST
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // LAL
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LCCT
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LAD
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LLT
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // LVT
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LPD
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LWTW
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // LK1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // LA1
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // LK2
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // LA2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // LAST
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // RImagePath
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // LImagePath
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // RLocalImagePath
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // LLocalImagePath
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceIOLMasterEvaluationImageResult entity, int offset) {
        // Refills an existing instance from the row, setting every one of the 34 fields and
        // overwriting old values with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check because the schema never lets this column hold NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRAL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRCCT(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRAD(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRLT(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRVT(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRPD(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRWTW(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRK1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRA1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRK2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRA2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRAST(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // From here the L group reads from offset + 17 through offset + 28, twelve columns after
        // the matching R reads.
        entity.setLAL(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLCCT(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLAD(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLLT(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLVT(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLPD(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLWTW(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLK1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLA1(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLK2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLA2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLAST(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // The path fields read from offset + 29 to offset + 32 in the same interleaved order as
        // their ordinals.
        entity.setRImagePath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLImagePath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRLocalImagePath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLLocalImagePath(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUpflag(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceIOLMasterEvaluationImageResult entity, long rowId) {
        // Copies the row id SQLite returned into the entity and returns it, so the in-memory
        // object carries the same key as its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceIOLMasterEvaluationImageResult entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceIOLMasterEvaluationImageResult entity) {
        // Calls getId() without guarding entity, so a null argument throws NullPointerException; a
        // false result means no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that instances can be modified in place, as the setter-based
        // readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
