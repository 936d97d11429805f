/*
 * Maps DeviceSpecularMicroscopyEvaluationImageResult objects to and from a 62-column SQLite table
 * through greenDAO's AbstractDao, with a Long row id as the key. One column sequence is shared by
 * Properties, createTable, both bindValues overloads and both readEntity methods: column n has
 * ordinal n, cursor index offset + n and bind index n + 1. After the id, three identifier columns
 * and the clinic date come two 26-column blocks with the same field names under R and L prefixes,
 * then four image-path columns, with upflag last. The base class calls bindValues to write,
 * updateKeyAfterInsert to store the new row id, and readKey or readEntity to load rows.
 * CLINIC_DATE is the only column declared NOT NULL.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_SPECULAR_MICROSCOPY_EVALUATION_IMAGE_RESULT".
*/
public class DeviceSpecularMicroscopyEvaluationImageResultDao extends AbstractDao<DeviceSpecularMicroscopyEvaluationImageResult, Long> {

    /**
     * The table name also appears as a literal inside createTable and dropTable, not through this
     * constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "DEVICE_SPECULAR_MICROSCOPY_EVALUATION_IMAGE_RESULT";

    /**
     * Properties of entity DeviceSpecularMicroscopyEvaluationImageResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single primary-key property, at ordinal 0 and mapped to _id. Its Long type lets an
         * entity that has not been inserted hold null, which bindValues leaves unbound so that
         * SQLite assigns the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 3 hold nullable TEXT identifiers, bound at parameters 2 to 4 and read from
         * offset + 1 to offset + 3.
         */
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * Like every other non-key property it is a String, but its column is NOT NULL. It is
         * bound and read without the null checks the other fields get.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * Ordinals 5 to 12 are eight single-value R fields. The L fields at 31 to 38 repeat them
         * in the same order, so each L ordinal is its R ordinal plus 26. For example, RCD is 7 and
         * LCD is 33.
         */
        public final static Property RThickness = new Property(5, String.class, "RThickness", false, "RTHICKNESS");
        public final static Property RNumber = new Property(6, String.class, "RNumber", false, "RNUMBER");
        public final static Property RCD = new Property(7, String.class, "RCD", false, "RCD");
        public final static Property RAVG = new Property(8, String.class, "RAVG", false, "RAVG");
        public final static Property RSD = new Property(9, String.class, "RSD", false, "RSD");
        public final static Property RCV = new Property(10, String.class, "RCV", false, "RCV");
        public final static Property RMax = new Property(11, String.class, "RMax", false, "RMAX");
        public final static Property RMin = new Property(12, String.class, "RMin", false, "RMIN");
        /**
         * RArea1 to RArea10 take ordinals 13 to 22, ten in a row. LArea1 to LArea10 mirror them at
         * 39 to 48.
         */
        public final static Property RArea1 = new Property(13, String.class, "RArea1", false, "RAREA1");
        public final static Property RArea2 = new Property(14, String.class, "RArea2", false, "RAREA2");
        public final static Property RArea3 = new Property(15, String.class, "RArea3", false, "RAREA3");
        public final static Property RArea4 = new Property(16, String.class, "RArea4", false, "RAREA4");
        public final static Property RArea5 = new Property(17, String.class, "RArea5", false, "RAREA5");
        public final static Property RArea6 = new Property(18, String.class, "RArea6", false, "RAREA6");
        public final static Property RArea7 = new Property(19, String.class, "RArea7", false, "RAREA7");
        public final static Property RArea8 = new Property(20, String.class, "RArea8", false, "RAREA8");
        public final static Property RArea9 = new Property(21, String.class, "RArea9", false, "RAREA9");
        public final static Property RArea10 = new Property(22, String.class, "RArea10", false, "RAREA10");
        /**
         * RApex1 to RApex8 take ordinals 23 to 30 and close the R block. The matching L run
         * occupies 49 to 56.
         */
        public final static Property RApex1 = new Property(23, String.class, "RApex1", false, "RAPEX1");
        public final static Property RApex2 = new Property(24, String.class, "RApex2", false, "RAPEX2");
        public final static Property RApex3 = new Property(25, String.class, "RApex3", false, "RAPEX3");
        public final static Property RApex4 = new Property(26, String.class, "RApex4", false, "RAPEX4");
        public final static Property RApex5 = new Property(27, String.class, "RApex5", false, "RAPEX5");
        public final static Property RApex6 = new Property(28, String.class, "RApex6", false, "RAPEX6");
        public final static Property RApex7 = new Property(29, String.class, "RApex7", false, "RAPEX7");
        public final static Property RApex8 = new Property(30, String.class, "RApex8", false, "RAPEX8");
        /**
         * First L ordinal, 31. The R block spanned 5 to 30, which is 26 columns, and the L block
         * repeats those 26 in the same order, ending at 56.
         */
        public final static Property LThickness = new Property(31, String.class, "LThickness", false, "LTHICKNESS");
        public final static Property LNumber = new Property(32, String.class, "LNumber", false, "LNUMBER");
        public final static Property LCD = new Property(33, String.class, "LCD", false, "LCD");
        public final static Property LAVG = new Property(34, String.class, "LAVG", false, "LAVG");
        public final static Property LSD = new Property(35, String.class, "LSD", false, "LSD");
        public final static Property LCV = new Property(36, String.class, "LCV", false, "LCV");
        public final static Property LMax = new Property(37, String.class, "LMax", false, "LMAX");
        public final static Property LMin = new Property(38, String.class, "LMin", false, "LMIN");
        public final static Property LArea1 = new Property(39, String.class, "LArea1", false, "LAREA1");
        public final static Property LArea2 = new Property(40, String.class, "LArea2", false, "LAREA2");
        public final static Property LArea3 = new Property(41, String.class, "LArea3", false, "LAREA3");
        public final static Property LArea4 = new Property(42, String.class, "LArea4", false, "LAREA4");
        public final static Property LArea5 = new Property(43, String.class, "LArea5", false, "LAREA5");
        public final static Property LArea6 = new Property(44, String.class, "LArea6", false, "LAREA6");
        public final static Property LArea7 = new Property(45, String.class, "LArea7", false, "LAREA7");
        public final static Property LArea8 = new Property(46, String.class, "LArea8", false, "LAREA8");
        public final static Property LArea9 = new Property(47, String.class, "LArea9", false, "LAREA9");
        public final static Property LArea10 = new Property(48, String.class, "LArea10", false, "LAREA10");
        public final static Property LApex1 = new Property(49, String.class, "LApex1", false, "LAPEX1");
        public final static Property LApex2 = new Property(50, String.class, "LApex2", false, "LAPEX2");
        public final static Property LApex3 = new Property(51, String.class, "LApex3", false, "LAPEX3");
        public final static Property LApex4 = new Property(52, String.class, "LApex4", false, "LAPEX4");
        public final static Property LApex5 = new Property(53, String.class, "LApex5", false, "LAPEX5");
        public final static Property LApex6 = new Property(54, String.class, "LApex6", false, "LAPEX6");
        public final static Property LApex7 = new Property(55, String.class, "LApex7", false, "LAPEX7");
        public final static Property LApex8 = new Property(56, String.class, "LApex8", false, "LAPEX8");
        /**
         * After the two blocks come the two image paths (57 R, 58 L) and then their local variants
         * (59 R, 60 L), each pair ordered R then L.
         */
        public final static Property RImagePath = new Property(57, String.class, "RImagePath", false, "RIMAGE_PATH");
        public final static Property LImagePath = new Property(58, String.class, "LImagePath", false, "LIMAGE_PATH");
        public final static Property LocalRImagePath = new Property(59, String.class, "LocalRImagePath", false, "LOCAL_RIMAGE_PATH");
        public final static Property LocalLImagePath = new Property(60, String.class, "LocalLImagePath", false, "LOCAL_LIMAGE_PATH");
        /**
         * Last ordinal, 61, so the table has 62 columns and the highest bind parameter is 62. The
         * property name string is the lowercase "upflag", while the constant is Upflag and the
         * column is UPFLAG.
         */
        public final static Property Upflag = new Property(61, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession attached.
     */
    public DeviceSpecularMicroscopyEvaluationImageResultDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the config and the owning DaoSession to AbstractDao.
     */
    public DeviceSpecularMicroscopyEvaluationImageResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix, trailing space included, becomes IF NOT EXISTS, so
        // running this against a database that already has the table does nothing. With false the
        // prefix is empty, and an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the source of every ordinal, bind index and cursor index in this
        // class. _id as INTEGER PRIMARY KEY is SQLite's rowid, and AUTOINCREMENT keeps the ids of
        // deleted rows from being reused. Every other column is TEXT, and only CLINIC_DATE is NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SPECULAR_MICROSCOPY_EVALUATION_IMAGE_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RTHICKNESS\" TEXT," + // 5: RThickness
                "\"RNUMBER\" TEXT," + // 6: RNumber
                "\"RCD\" TEXT," + // 7: RCD
                "\"RAVG\" TEXT," + // 8: RAVG
                "\"RSD\" TEXT," + // 9: RSD
                "\"RCV\" TEXT," + // 10: RCV
                "\"RMAX\" TEXT," + // 11: RMax
                "\"RMIN\" TEXT," + // 12: RMin
                "\"RAREA1\" TEXT," + // 13: RArea1
                "\"RAREA2\" TEXT," + // 14: RArea2
                "\"RAREA3\" TEXT," + // 15: RArea3
                "\"RAREA4\" TEXT," + // 16: RArea4
                "\"RAREA5\" TEXT," + // 17: RArea5
                "\"RAREA6\" TEXT," + // 18: RArea6
                "\"RAREA7\" TEXT," + // 19: RArea7
                "\"RAREA8\" TEXT," + // 20: RArea8
                "\"RAREA9\" TEXT," + // 21: RArea9
                "\"RAREA10\" TEXT," + // 22: RArea10
                "\"RAPEX1\" TEXT," + // 23: RApex1
                "\"RAPEX2\" TEXT," + // 24: RApex2
                "\"RAPEX3\" TEXT," + // 25: RApex3
                "\"RAPEX4\" TEXT," + // 26: RApex4
                "\"RAPEX5\" TEXT," + // 27: RApex5
                "\"RAPEX6\" TEXT," + // 28: RApex6
                "\"RAPEX7\" TEXT," + // 29: RApex7
                "\"RAPEX8\" TEXT," + // 30: RApex8
                "\"LTHICKNESS\" TEXT," + // 31: LThickness
                "\"LNUMBER\" TEXT," + // 32: LNumber
                "\"LCD\" TEXT," + // 33: LCD
                "\"LAVG\" TEXT," + // 34: LAVG
                "\"LSD\" TEXT," + // 35: LSD
                "\"LCV\" TEXT," + // 36: LCV
                "\"LMAX\" TEXT," + // 37: LMax
                "\"LMIN\" TEXT," + // 38: LMin
                "\"LAREA1\" TEXT," + // 39: LArea1
                "\"LAREA2\" TEXT," + // 40: LArea2
                "\"LAREA3\" TEXT," + // 41: LArea3
                "\"LAREA4\" TEXT," + // 42: LArea4
                "\"LAREA5\" TEXT," + // 43: LArea5
                "\"LAREA6\" TEXT," + // 44: LArea6
                "\"LAREA7\" TEXT," + // 45: LArea7
                "\"LAREA8\" TEXT," + // 46: LArea8
                "\"LAREA9\" TEXT," + // 47: LArea9
                "\"LAREA10\" TEXT," + // 48: LArea10
                "\"LAPEX1\" TEXT," + // 49: LApex1
                "\"LAPEX2\" TEXT," + // 50: LApex2
                "\"LAPEX3\" TEXT," + // 51: LApex3
                "\"LAPEX4\" TEXT," + // 52: LApex4
                "\"LAPEX5\" TEXT," + // 53: LApex5
                "\"LAPEX6\" TEXT," + // 54: LApex6
                "\"LAPEX7\" TEXT," + // 55: LApex7
                "\"LAPEX8\" TEXT," + // 56: LApex8
                "\"RIMAGE_PATH\" TEXT," + // 57: RImagePath
                "\"LIMAGE_PATH\" TEXT," + // 58: LImagePath
                "\"LOCAL_RIMAGE_PATH\" TEXT," + // 59: LocalRImagePath
                "\"LOCAL_LIMAGE_PATH\" TEXT," + // 60: LocalLImagePath
                "\"UPFLAG\" TEXT);"); // 61: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is included only when ifExists is true. Without it, dropping a missing table
        // makes execSQL fail. The quoted name matches createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SPECULAR_MICROSCOPY_EVALUATION_IMAGE_RESULT\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity in column order. Because parameters
     * count from 1, each bind index is the ordinal plus one: RArea1, ordinal 13, binds at 14, and
     * LApex8, ordinal 56, binds at 57. A nullable field that is null is skipped and its slot stays
     * unbound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSpecularMicroscopyEvaluationImageResult entity) {
        // SQLite reads an unbound parameter as NULL, so clearing first is what turns a skipped
        // null field into a stored NULL. Without it, a reused statement would carry the previous
        // entity's value into that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 empty, so _id is inserted as NULL and SQLite assigns the
        // next AUTOINCREMENT value. A non-null id is written as given.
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
        // The one unconditional bind, matching the NOT NULL column. A null clinic date is not
        // skipped like the other fields, so the entity must hold one before it is written.
        stmt.bindString(5, entity.getClinicDate());
 
        // The eight R single-value fields bind at 6 to 13, one above their ordinals 5 to 12.
        String RThickness = entity.getRThickness();
        if (RThickness != null) {
            stmt.bindString(6, RThickness);
        }
 
        String RNumber = entity.getRNumber();
        if (RNumber != null) {
            stmt.bindString(7, RNumber);
        }
 
        String RCD = entity.getRCD();
        if (RCD != null) {
            stmt.bindString(8, RCD);
        }
 
        String RAVG = entity.getRAVG();
        if (RAVG != null) {
            stmt.bindString(9, RAVG);
        }
 
        String RSD = entity.getRSD();
        if (RSD != null) {
            stmt.bindString(10, RSD);
        }
 
        String RCV = entity.getRCV();
        if (RCV != null) {
            stmt.bindString(11, RCV);
        }
 
        String RMax = entity.getRMax();
        if (RMax != null) {
            stmt.bindString(12, RMax);
        }
 
        String RMin = entity.getRMin();
        if (RMin != null) {
            stmt.bindString(13, RMin);
        }
 
        // The R area run binds at 14 to 23, so RArea10 lands at 23.
        String RArea1 = entity.getRArea1();
        if (RArea1 != null) {
            stmt.bindString(14, RArea1);
        }
 
        String RArea2 = entity.getRArea2();
        if (RArea2 != null) {
            stmt.bindString(15, RArea2);
        }
 
        String RArea3 = entity.getRArea3();
        if (RArea3 != null) {
            stmt.bindString(16, RArea3);
        }
 
        String RArea4 = entity.getRArea4();
        if (RArea4 != null) {
            stmt.bindString(17, RArea4);
        }
 
        String RArea5 = entity.getRArea5();
        if (RArea5 != null) {
            stmt.bindString(18, RArea5);
        }
 
        String RArea6 = entity.getRArea6();
        if (RArea6 != null) {
            stmt.bindString(19, RArea6);
        }
 
        String RArea7 = entity.getRArea7();
        if (RArea7 != null) {
            stmt.bindString(20, RArea7);
        }
 
        String RArea8 = entity.getRArea8();
        if (RArea8 != null) {
            stmt.bindString(21, RArea8);
        }
 
        String RArea9 = entity.getRArea9();
        if (RArea9 != null) {
            stmt.bindString(22, RArea9);
        }
 
        String RArea10 = entity.getRArea10();
        if (RArea10 != null) {
            stmt.bindString(23, RArea10);
        }
 
        // The R apex run binds at 24 to 31, the last parameters of the R block.
        String RApex1 = entity.getRApex1();
        if (RApex1 != null) {
            stmt.bindString(24, RApex1);
        }
 
        String RApex2 = entity.getRApex2();
        if (RApex2 != null) {
            stmt.bindString(25, RApex2);
        }
 
        String RApex3 = entity.getRApex3();
        if (RApex3 != null) {
            stmt.bindString(26, RApex3);
        }
 
        String RApex4 = entity.getRApex4();
        if (RApex4 != null) {
            stmt.bindString(27, RApex4);
        }
 
        String RApex5 = entity.getRApex5();
        if (RApex5 != null) {
            stmt.bindString(28, RApex5);
        }
 
        String RApex6 = entity.getRApex6();
        if (RApex6 != null) {
            stmt.bindString(29, RApex6);
        }
 
        String RApex7 = entity.getRApex7();
        if (RApex7 != null) {
            stmt.bindString(30, RApex7);
        }
 
        String RApex8 = entity.getRApex8();
        if (RApex8 != null) {
            stmt.bindString(31, RApex8);
        }
 
        // The L block starts at parameter 32, exactly 26 past RThickness at 6, and follows the
        // same field order as the R block.
        String LThickness = entity.getLThickness();
        if (LThickness != null) {
            stmt.bindString(32, LThickness);
        }
 
        String LNumber = entity.getLNumber();
        if (LNumber != null) {
            stmt.bindString(33, LNumber);
        }
 
        String LCD = entity.getLCD();
        if (LCD != null) {
            stmt.bindString(34, LCD);
        }
 
        String LAVG = entity.getLAVG();
        if (LAVG != null) {
            stmt.bindString(35, LAVG);
        }
 
        String LSD = entity.getLSD();
        if (LSD != null) {
            stmt.bindString(36, LSD);
        }
 
        String LCV = entity.getLCV();
        if (LCV != null) {
            stmt.bindString(37, LCV);
        }
 
        String LMax = entity.getLMax();
        if (LMax != null) {
            stmt.bindString(38, LMax);
        }
 
        String LMin = entity.getLMin();
        if (LMin != null) {
            stmt.bindString(39, LMin);
        }
 
        // The L area run binds at 40 to 49, 26 past the R area run.
        String LArea1 = entity.getLArea1();
        if (LArea1 != null) {
            stmt.bindString(40, LArea1);
        }
 
        String LArea2 = entity.getLArea2();
        if (LArea2 != null) {
            stmt.bindString(41, LArea2);
        }
 
        String LArea3 = entity.getLArea3();
        if (LArea3 != null) {
            stmt.bindString(42, LArea3);
        }
 
        String LArea4 = entity.getLArea4();
        if (LArea4 != null) {
            stmt.bindString(43, LArea4);
        }
 
        String LArea5 = entity.getLArea5();
        if (LArea5 != null) {
            stmt.bindString(44, LArea5);
        }
 
        String LArea6 = entity.getLArea6();
        if (LArea6 != null) {
            stmt.bindString(45, LArea6);
        }
 
        String LArea7 = entity.getLArea7();
        if (LArea7 != null) {
            stmt.bindString(46, LArea7);
        }
 
        String LArea8 = entity.getLArea8();
        if (LArea8 != null) {
            stmt.bindString(47, LArea8);
        }
 
        String LArea9 = entity.getLArea9();
        if (LArea9 != null) {
            stmt.bindString(48, LArea9);
        }
 
        String LArea10 = entity.getLArea10();
        if (LArea10 != null) {
            stmt.bindString(49, LArea10);
        }
 
        // The L apex run binds at 50 to 57, ending the L block.
        String LApex1 = entity.getLApex1();
        if (LApex1 != null) {
            stmt.bindString(50, LApex1);
        }
 
        String LApex2 = entity.getLApex2();
        if (LApex2 != null) {
            stmt.bindString(51, LApex2);
        }
 
        String LApex3 = entity.getLApex3();
        if (LApex3 != null) {
            stmt.bindString(52, LApex3);
        }
 
        String LApex4 = entity.getLApex4();
        if (LApex4 != null) {
            stmt.bindString(53, LApex4);
        }
 
        String LApex5 = entity.getLApex5();
        if (LApex5 != null) {
            stmt.bindString(54, LApex5);
        }
 
        String LApex6 = entity.getLApex6();
        if (LApex6 != null) {
            stmt.bindString(55, LApex6);
        }
 
        String LApex7 = entity.getLApex7();
        if (LApex7 != null) {
            stmt.bindString(56, LApex7);
        }
 
        String LApex8 = entity.getLApex8();
        if (LApex8 != null) {
            stmt.bindString(57, LApex8);
        }
 
        // The image paths bind at 58 and 59, and the local variants below them at 60 and 61.
        String RImagePath = entity.getRImagePath();
        if (RImagePath != null) {
            stmt.bindString(58, RImagePath);
        }
 
        String LImagePath = entity.getLImagePath();
        if (LImagePath != null) {
            stmt.bindString(59, LImagePath);
        }
 
        String LocalRImagePath = entity.getLocalRImagePath();
        if (LocalRImagePath != null) {
            stmt.bindString(60, LocalRImagePath);
        }
 
        String LocalLImagePath = entity.getLocalLImagePath();
        if (LocalLImagePath != null) {
            stmt.bindString(61, LocalLImagePath);
        }
 
        // Parameter 62 pairs with ordinal 61, the last column. A new column needs a matching bind
        // here and in the SQLiteStatement overload, at the index its ordinal implies.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(62, upflag);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written for Android's SQLiteStatement. The
     * two must agree on every index and null check, or an entity would be stored differently
     * depending on which statement type the base class hands in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSpecularMicroscopyEvaluationImageResult entity) {
        // Clearing serves the same purpose as in the other overload: no value from a previous
        // entity may linger in a slot whose field is now null.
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
        // Again bound without a null check, so this path also requires the entity to carry a
        // clinic date.
        stmt.bindString(5, entity.getClinicDate());
 
        String RThickness = entity.getRThickness();
        if (RThickness != null) {
            stmt.bindString(6, RThickness);
        }
 
        String RNumber = entity.getRNumber();
        if (RNumber != null) {
            stmt.bindString(7, RNumber);
        }
 
        String RCD = entity.getRCD();
        if (RCD != null) {
            stmt.bindString(8, RCD);
        }
 
        String RAVG = entity.getRAVG();
        if (RAVG != null) {
            stmt.bindString(9, RAVG);
        }
 
        String RSD = entity.getRSD();
        if (RSD != null) {
            stmt.bindString(10, RSD);
        }
 
        String RCV = entity.getRCV();
        if (RCV != null) {
            stmt.bindString(11, RCV);
        }
 
        String RMax = entity.getRMax();
        if (RMax != null) {
            stmt.bindString(12, RMax);
        }
 
        String RMin = entity.getRMin();
        if (RMin != null) {
            stmt.bindString(13, RMin);
        }
 
        String RArea1 = entity.getRArea1();
        if (RArea1 != null) {
            stmt.bindString(14, RArea1);
        }
 
        String RArea2 = entity.getRArea2();
        if (RArea2 != null) {
            stmt.bindString(15, RArea2);
        }
 
        String RArea3 = entity.getRArea3();
        if (RArea3 != null) {
            stmt.bindString(16, RArea3);
        }
 
        String RArea4 = entity.getRArea4();
        if (RArea4 != null) {
            stmt.bindString(17, RArea4);
        }
 
        String RArea5 = entity.getRArea5();
        if (RArea5 != null) {
            stmt.bindString(18, RArea5);
        }
 
        String RArea6 = entity.getRArea6();
        if (RArea6 != null) {
            stmt.bindString(19, RArea6);
        }
 
        String RArea7 = entity.getRArea7();
        if (RArea7 != null) {
            stmt.bindString(20, RArea7);
        }
 
        String RArea8 = entity.getRArea8();
        if (RArea8 != null) {
            stmt.bindString(21, RArea8);
        }
 
        String RArea9 = entity.getRArea9();
        if (RArea9 != null) {
            stmt.bindString(22, RArea9);
        }
 
        String RArea10 = entity.getRArea10();
        if (RArea10 != null) {
            stmt.bindString(23, RArea10);
        }
 
        String RApex1 = entity.getRApex1();
        if (RApex1 != null) {
            stmt.bindString(24, RApex1);
        }
 
        String RApex2 = entity.getRApex2();
        if (RApex2 != null) {
            stmt.bindString(25, RApex2);
        }
 
        String RApex3 = entity.getRApex3();
        if (RApex3 != null) {
            stmt.bindString(26, RApex3);
        }
 
        String RApex4 = entity.getRApex4();
        if (RApex4 != null) {
            stmt.bindString(27, RApex4);
        }
 
        String RApex5 = entity.getRApex5();
        if (RApex5 != null) {
            stmt.bindString(28, RApex5);
        }
 
        String RApex6 = entity.getRApex6();
        if (RApex6 != null) {
            stmt.bindString(29, RApex6);
        }
 
        String RApex7 = entity.getRApex7();
        if (RApex7 != null) {
            stmt.bindString(30, RApex7);
        }
 
        String RApex8 = entity.getRApex8();
        if (RApex8 != null) {
            stmt.bindString(31, RApex8);
        }
 
        // L bindings start at 32 here too, keeping the 26-parameter gap to their R counterparts.
        String LThickness = entity.getLThickness();
        if (LThickness != null) {
            stmt.bindString(32, LThickness);
        }
 
        String LNumber = entity.getLNumber();
        if (LNumber != null) {
            stmt.bindString(33, LNumber);
        }
 
        String LCD = entity.getLCD();
        if (LCD != null) {
            stmt.bindString(34, LCD);
        }
 
        String LAVG = entity.getLAVG();
        if (LAVG != null) {
            stmt.bindString(35, LAVG);
        }
 
        String LSD = entity.getLSD();
        if (LSD != null) {
            stmt.bindString(36, LSD);
        }
 
        String LCV = entity.getLCV();
        if (LCV != null) {
            stmt.bindString(37, LCV);
        }
 
        String LMax = entity.getLMax();
        if (LMax != null) {
            stmt.bindString(38, LMax);
        }
 
        String LMin = entity.getLMin();
        if (LMin != null) {
            stmt.bindString(39, LMin);
        }
 
        String LArea1 = entity.getLArea1();
        if (LArea1 != null) {
            stmt.bindString(40, LArea1);
        }
 
        String LArea2 = entity.getLArea2();
        if (LArea2 != null) {
            stmt.bindString(41, LArea2);
        }
 
        String LArea3 = entity.getLArea3();
        if (LArea3 != null) {
            stmt.bindString(42, LArea3);
        }
 
        String LArea4 = entity.getLArea4();
        if (LArea4 != null) {
            stmt.bindString(43, LArea4);
        }
 
        String LArea5 = entity.getLArea5();
        if (LArea5 != null) {
            stmt.bindString(44, LArea5);
        }
 
        String LArea6 = entity.getLArea6();
        if (LArea6 != null) {
            stmt.bindString(45, LArea6);
        }
 
        String LArea7 = entity.getLArea7();
        if (LArea7 != null) {
            stmt.bindString(46, LArea7);
        }
 
        String LArea8 = entity.getLArea8();
        if (LArea8 != null) {
            stmt.bindString(47, LArea8);
        }
 
        String LArea9 = entity.getLArea9();
        if (LArea9 != null) {
            stmt.bindString(48, LArea9);
        }
 
        String LArea10 = entity.getLArea10();
        if (LArea10 != null) {
            stmt.bindString(49, LArea10);
        }
 
        String LApex1 = entity.getLApex1();
        if (LApex1 != null) {
            stmt.bindString(50, LApex1);
        }
 
        String LApex2 = entity.getLApex2();
        if (LApex2 != null) {
            stmt.bindString(51, LApex2);
        }
 
        String LApex3 = entity.getLApex3();
        if (LApex3 != null) {
            stmt.bindString(52, LApex3);
        }
 
        String LApex4 = entity.getLApex4();
        if (LApex4 != null) {
            stmt.bindString(53, LApex4);
        }
 
        String LApex5 = entity.getLApex5();
        if (LApex5 != null) {
            stmt.bindString(54, LApex5);
        }
 
        String LApex6 = entity.getLApex6();
        if (LApex6 != null) {
            stmt.bindString(55, LApex6);
        }
 
        String LApex7 = entity.getLApex7();
        if (LApex7 != null) {
            stmt.bindString(56, LApex7);
        }
 
        String LApex8 = entity.getLApex8();
        if (LApex8 != null) {
            stmt.bindString(57, LApex8);
        }
 
        String RImagePath = entity.getRImagePath();
        if (RImagePath != null) {
            stmt.bindString(58, RImagePath);
        }
 
        String LImagePath = entity.getLImagePath();
        if (LImagePath != null) {
            stmt.bindString(59, LImagePath);
        }
 
        String LocalRImagePath = entity.getLocalRImagePath();
        if (LocalRImagePath != null) {
            stmt.bindString(60, LocalRImagePath);
        }
 
        String LocalLImagePath = entity.getLocalLImagePath();
        if (LocalLImagePath != null) {
            stmt.bindString(61, LocalLImagePath);
        }
 
        // Final parameter, 62, mirroring the end of the other overload.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(62, upflag);
        }
    }

    /**
     * Reads the key from the first of this entity's columns in the row. offset is where those
     * columns begin, and it is 0 when the query covers this table alone. A NULL _id gives a null
     * key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSpecularMicroscopyEvaluationImageResult readEntity(Cursor cursor, int offset) {
        // Creates a new entity through its all-fields constructor, passing the 62 values in
        // ordinal order, so that constructor's parameter order must follow the table. Column n is
        // read at offset + n: with offset 0, RThickness comes from column 5, and with offset 3 it
        // comes from column 8. Nullable columns pass through isNull so that NULL becomes null.
        // ClinicDate is read directly because its column is NOT NULL.
        DeviceSpecularMicroscopyEvaluationImageResult entity = new DeviceSpecularMicroscopyEvaluationImageResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RThickness
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RCD
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RAVG
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RSD
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RCV
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RMax
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RMin
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RArea1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RArea2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RArea3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RArea4
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // RArea5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // RArea6
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RArea7
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // RArea8
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // RArea9
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // RArea10
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // RApex1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // RApex2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // RApex3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // RApex4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // RApex5
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // RApex6
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // RApex7
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // RApex8
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // LThickness
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // LNumber
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // LCD
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // LAVG
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // LSD
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // LCV
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // LMax
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // LMin
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // LArea1
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // LArea2
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // LArea3
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // LArea4
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // LArea5
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // LArea6
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // LArea7
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // LArea8
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // LArea9
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // LArea10
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // LApex1
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // LApex2
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // LApex3
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // LApex4
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // LApex5
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // LApex6
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // LApex7
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // LApex8
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // RImagePath
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // LImagePath
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // LocalRImagePath
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // LocalLImagePath
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSpecularMicroscopyEvaluationImageResult entity, int offset) {
        // Refreshes an existing entity in place, using the same offset + ordinal rule as the
        // constructor form. Every setter is called, so a NULL column clears the matching field
        // instead of leaving its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull guard, as in the constructor form, since CLINIC_DATE cannot hold
        // NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRThickness(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRCD(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRAVG(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRSD(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRCV(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRMax(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRMin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRArea1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRArea2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRArea3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRArea4(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRArea5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRArea6(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRArea7(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRArea8(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRArea9(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRArea10(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRApex1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRApex2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRApex3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRApex4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRApex5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRApex6(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRApex7(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRApex8(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // LThickness is read from offset + 31, 26 columns past RThickness, and the rest of the L
        // block follows in the same order.
        entity.setLThickness(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLNumber(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLCD(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLAVG(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLSD(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLCV(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLMax(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLMin(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLArea1(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLArea2(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLArea3(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setLArea4(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLArea5(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLArea6(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setLArea7(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setLArea8(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setLArea9(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setLArea10(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setLApex1(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLApex2(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setLApex3(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLApex4(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setLApex5(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setLApex6(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setLApex7(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setLApex8(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // The four image-path fields come from offset + 57 to offset + 60, R before L in each
        // pair.
        entity.setRImagePath(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setLImagePath(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setLocalRImagePath(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setLocalLImagePath(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // upflag is the last column, at offset + 61.
        entity.setUpflag(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSpecularMicroscopyEvaluationImageResult entity, long rowId) {
        // Receives the rowid that SQLite reported for the insert. Since _id is INTEGER PRIMARY
        // KEY, that rowid is the _id, so storing it lets later updates and deletes address the new
        // row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSpecularMicroscopyEvaluationImageResult entity) {
        // A null entity yields a null key rather than an exception. Otherwise the stored id is
        // returned, which is null until the entity has been inserted, loaded or given an id by the
        // caller.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceSpecularMicroscopyEvaluationImageResult entity) {
        // Calls getId on the argument without a null check, so the entity must be non-null. It
        // returns true as soon as any id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class the entity can be changed after construction, which the setter
        // calls in updateKeyAfterInsert and in the in-place readEntity rely on.
        return true;
    }
    
}
