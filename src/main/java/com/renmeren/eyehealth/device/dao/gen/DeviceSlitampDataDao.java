/*
 * Maps DeviceSlitampData objects to and from rows of a 42-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. The Properties ordinals, the CREATE TABLE column order, the
 * bind indexes in both bindValues overloads and the cursor indexes in both readEntity methods all
 * describe one column sequence: column n has ordinal n, cursor index offset + n and bind index n +
 * 1. The base class calls bindValues to fill insert and update statements, updateKeyAfterInsert to
 * copy the new row id back, and readKey or readEntity to turn query rows into entities. Every
 * column except _id is TEXT, and CLINIC_DATE is the only one declared NOT NULL, so the clinic date
 * is the one field that must be present on every write and is read back without a null check.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceSlitampData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_SLITAMP_DATA".
*/
public class DeviceSlitampDataDao extends AbstractDao<DeviceSlitampData, Long> {

    /**
     * The same table name is written out again as a literal inside createTable and dropTable
     * instead of being taken from this constant, so renaming the table means changing all three
     * places together.
     */
    public static final String TABLENAME = "DEVICE_SLITAMP_DATA";

    /**
     * Properties of entity DeviceSlitampData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key. Its Long type lets an entity
         * that has not been inserted carry a null id, which bindValues then leaves unbound so that
         * SQLite picks the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 3 are nullable TEXT identifiers that bind at parameters 2 to 4 and are
         * read from cursor columns offset + 1 to offset + 3.
         */
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * Declared like its String neighbours, but the column is NOT NULL. It is the one value
         * that bindValues binds and readEntity reads without a null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * The R-prefixed names at ordinals 5 to 8 repeat with an L prefix at 9 to 12 in the same
         * order, so each L column sits exactly four positions after its R twin. For example,
         * RCornea is 6 and LCornea is 10.
         */
        public final static Property RConjunctiva = new Property(5, String.class, "RConjunctiva", false, "RCONJUNCTIVA");
        public final static Property RCornea = new Property(6, String.class, "RCornea", false, "RCORNEA");
        public final static Property RCrystal = new Property(7, String.class, "RCrystal", false, "RCRYSTAL");
        public final static Property RAtria = new Property(8, String.class, "RAtria", false, "RATRIA");
        public final static Property LConjunctiva = new Property(9, String.class, "LConjunctiva", false, "LCONJUNCTIVA");
        public final static Property LCornea = new Property(10, String.class, "LCornea", false, "LCORNEA");
        public final static Property LCrystal = new Property(11, String.class, "LCrystal", false, "LCRYSTAL");
        public final static Property LAtria = new Property(12, String.class, "LAtria", false, "LATRIA");
        public final static Property Remark = new Property(13, String.class, "Remark", false, "REMARK");
        /**
         * The property name string is the lowercase "upflag", while the constant is Upflag and the
         * column is UPFLAG. At ordinal 14 it binds at parameter 15, between REMARK and RRESULT
         * rather than at the end of the table.
         */
        public final static Property Upflag = new Property(14, String.class, "upflag", false, "UPFLAG");
        /**
         * RResult and LResult, ordinals 15 and 16, are the only R/L pair that sit next to each
         * other. Every other R/L pairing in this table is split into separate runs.
         */
        public final static Property RResult = new Property(15, String.class, "RResult", false, "RRESULT");
        public final static Property LResult = new Property(16, String.class, "LResult", false, "LRESULT");
        /**
         * Image columns come in four runs of six: R paths at 17 to 22, R local paths at 23 to 28,
         * L paths at 29 to 34 and L local paths at 35 to 40. The ordinals are contiguous, so a
         * column inserted mid-list shifts every later ordinal, bind index and cursor index in this
         * class.
         */
        public final static Property RImagePath1 = new Property(17, String.class, "RImagePath1", false, "RIMAGE_PATH1");
        public final static Property RImagePath2 = new Property(18, String.class, "RImagePath2", false, "RIMAGE_PATH2");
        public final static Property RImagePath3 = new Property(19, String.class, "RImagePath3", false, "RIMAGE_PATH3");
        public final static Property RImagePath4 = new Property(20, String.class, "RImagePath4", false, "RIMAGE_PATH4");
        public final static Property RImagePath5 = new Property(21, String.class, "RImagePath5", false, "RIMAGE_PATH5");
        public final static Property RImagePath6 = new Property(22, String.class, "RImagePath6", false, "RIMAGE_PATH6");
        public final static Property RImagePathLocal1 = new Property(23, String.class, "RImagePathLocal1", false, "RIMAGE_PATH_LOCAL1");
        public final static Property RImagePathLocal2 = new Property(24, String.class, "RImagePathLocal2", false, "RIMAGE_PATH_LOCAL2");
        public final static Property RImagePathLocal3 = new Property(25, String.class, "RImagePathLocal3", false, "RIMAGE_PATH_LOCAL3");
        public final static Property RImagePathLocal4 = new Property(26, String.class, "RImagePathLocal4", false, "RIMAGE_PATH_LOCAL4");
        public final static Property RImagePathLocal5 = new Property(27, String.class, "RImagePathLocal5", false, "RIMAGE_PATH_LOCAL5");
        public final static Property RImagePathLocal6 = new Property(28, String.class, "RImagePathLocal6", false, "RIMAGE_PATH_LOCAL6");
        public final static Property LImagePath1 = new Property(29, String.class, "LImagePath1", false, "LIMAGE_PATH1");
        public final static Property LImagePath2 = new Property(30, String.class, "LImagePath2", false, "LIMAGE_PATH2");
        public final static Property LImagePath3 = new Property(31, String.class, "LImagePath3", false, "LIMAGE_PATH3");
        public final static Property LImagePath4 = new Property(32, String.class, "LImagePath4", false, "LIMAGE_PATH4");
        public final static Property LImagePath5 = new Property(33, String.class, "LImagePath5", false, "LIMAGE_PATH5");
        public final static Property LImagePath6 = new Property(34, String.class, "LImagePath6", false, "LIMAGE_PATH6");
        public final static Property LImagePathLocal1 = new Property(35, String.class, "LImagePathLocal1", false, "LIMAGE_PATH_LOCAL1");
        public final static Property LImagePathLocal2 = new Property(36, String.class, "LImagePathLocal2", false, "LIMAGE_PATH_LOCAL2");
        public final static Property LImagePathLocal3 = new Property(37, String.class, "LImagePathLocal3", false, "LIMAGE_PATH_LOCAL3");
        public final static Property LImagePathLocal4 = new Property(38, String.class, "LImagePathLocal4", false, "LIMAGE_PATH_LOCAL4");
        public final static Property LImagePathLocal5 = new Property(39, String.class, "LImagePathLocal5", false, "LIMAGE_PATH_LOCAL5");
        public final static Property LImagePathLocal6 = new Property(40, String.class, "LImagePathLocal6", false, "LIMAGE_PATH_LOCAL6");
        /**
         * Highest ordinal, 41, so the table has 42 columns and the largest bind parameter is 42.
         * ImagePath has no R or L prefix and stands apart from the numbered runs.
         */
        public final static Property ImagePath = new Property(41, String.class, "ImagePath", false, "IMAGE_PATH");
    };


    /**
     * Builds the DAO from its DaoConfig alone, without linking it to a DaoSession.
     */
    public DeviceSlitampDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the config together with the owning DaoSession up to AbstractDao.
     */
    public DeviceSlitampDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix keeps its trailing space so that the concatenation below reads CREATE TABLE
        // IF NOT EXISTS followed by the quoted name. When ifNotExists is false the prefix is
        // empty, and execSQL fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals that every other method uses. Declaring _id as
        // INTEGER PRIMARY KEY makes it SQLite's rowid, and AUTOINCREMENT keeps the ids of deleted
        // rows from being handed out again. CLINIC_DATE is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SLITAMP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RCONJUNCTIVA\" TEXT," + // 5: RConjunctiva
                "\"RCORNEA\" TEXT," + // 6: RCornea
                "\"RCRYSTAL\" TEXT," + // 7: RCrystal
                "\"RATRIA\" TEXT," + // 8: RAtria
                "\"LCONJUNCTIVA\" TEXT," + // 9: LConjunctiva
                "\"LCORNEA\" TEXT," + // 10: LCornea
                "\"LCRYSTAL\" TEXT," + // 11: LCrystal
                "\"LATRIA\" TEXT," + // 12: LAtria
                "\"REMARK\" TEXT," + // 13: Remark
                "\"UPFLAG\" TEXT," + // 14: upflag
                "\"RRESULT\" TEXT," + // 15: RResult
                "\"LRESULT\" TEXT," + // 16: LResult
                "\"RIMAGE_PATH1\" TEXT," + // 17: RImagePath1
                "\"RIMAGE_PATH2\" TEXT," + // 18: RImagePath2
                "\"RIMAGE_PATH3\" TEXT," + // 19: RImagePath3
                "\"RIMAGE_PATH4\" TEXT," + // 20: RImagePath4
                "\"RIMAGE_PATH5\" TEXT," + // 21: RImagePath5
                "\"RIMAGE_PATH6\" TEXT," + // 22: RImagePath6
                "\"RIMAGE_PATH_LOCAL1\" TEXT," + // 23: RImagePathLocal1
                "\"RIMAGE_PATH_LOCAL2\" TEXT," + // 24: RImagePathLocal2
                "\"RIMAGE_PATH_LOCAL3\" TEXT," + // 25: RImagePathLocal3
                "\"RIMAGE_PATH_LOCAL4\" TEXT," + // 26: RImagePathLocal4
                "\"RIMAGE_PATH_LOCAL5\" TEXT," + // 27: RImagePathLocal5
                "\"RIMAGE_PATH_LOCAL6\" TEXT," + // 28: RImagePathLocal6
                "\"LIMAGE_PATH1\" TEXT," + // 29: LImagePath1
                "\"LIMAGE_PATH2\" TEXT," + // 30: LImagePath2
                "\"LIMAGE_PATH3\" TEXT," + // 31: LImagePath3
                "\"LIMAGE_PATH4\" TEXT," + // 32: LImagePath4
                "\"LIMAGE_PATH5\" TEXT," + // 33: LImagePath5
                "\"LIMAGE_PATH6\" TEXT," + // 34: LImagePath6
                "\"LIMAGE_PATH_LOCAL1\" TEXT," + // 35: LImagePathLocal1
                "\"LIMAGE_PATH_LOCAL2\" TEXT," + // 36: LImagePathLocal2
                "\"LIMAGE_PATH_LOCAL3\" TEXT," + // 37: LImagePathLocal3
                "\"LIMAGE_PATH_LOCAL4\" TEXT," + // 38: LImagePathLocal4
                "\"LIMAGE_PATH_LOCAL5\" TEXT," + // 39: LImagePathLocal5
                "\"LIMAGE_PATH_LOCAL6\" TEXT," + // 40: LImagePathLocal6
                "\"IMAGE_PATH\" TEXT);"); // 41: ImagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true. Without it, execSQL fails when the table
        // is absent. The quoted name matches the one createTable uses.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SLITAMP_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into an insert or update statement in column order. Statement parameters
     * count from 1, so each bind index is the property ordinal plus one: PatientCardId, ordinal 3,
     * binds at 4, and ImagePath, ordinal 41, binds at 42. A nullable field that is null is skipped
     * rather than bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSlitampData entity) {
        // SQLite treats an unbound parameter as NULL, so clearing first is what makes a skipped
        // null field store NULL. Without it, a statement reused for the next entity would keep the
        // previous entity's value in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the row is inserted with NULL for _id and
        // SQLite assigns the next AUTOINCREMENT value. A non-null id is written exactly as given.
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
        // Bound unconditionally to match the NOT NULL column. Unlike every other field, a null
        // clinic date is not skipped, so the entity must carry one before it is written.
        stmt.bindString(5, entity.getClinicDate());
 
        // The R group binds at 6 to 9 and the L group below it at 10 to 13, each one above the
        // ordinal listed in Properties.
        String RConjunctiva = entity.getRConjunctiva();
        if (RConjunctiva != null) {
            stmt.bindString(6, RConjunctiva);
        }
 
        String RCornea = entity.getRCornea();
        if (RCornea != null) {
            stmt.bindString(7, RCornea);
        }
 
        String RCrystal = entity.getRCrystal();
        if (RCrystal != null) {
            stmt.bindString(8, RCrystal);
        }
 
        String RAtria = entity.getRAtria();
        if (RAtria != null) {
            stmt.bindString(9, RAtria);
        }
 
        String LConjunctiva = entity.getLConjunctiva();
        if (LConjunctiva != null) {
            stmt.bindString(10, LConjunctiva);
        }
 
        String LCornea = entity.getLCornea();
        if (LCornea != null) {
            stmt.bindString(11, LCornea);
        }
 
        String LCrystal = entity.getLCrystal();
        if (LCrystal != null) {
            stmt.bindString(12, LCrystal);
        }
 
        String LAtria = entity.getLAtria();
        if (LAtria != null) {
            stmt.bindString(13, LAtria);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(14, Remark);
        }
 
        // upflag binds at 15 here. Its slot sits among the examination fields rather than after
        // the image paths.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(15, upflag);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(16, RResult);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            stmt.bindString(17, LResult);
        }
 
        // The four runs of image paths bind at 18 to 23, 24 to 29, 30 to 35 and 36 to 41,
        // following the ordinal runs in Properties.
        String RImagePath1 = entity.getRImagePath1();
        if (RImagePath1 != null) {
            stmt.bindString(18, RImagePath1);
        }
 
        String RImagePath2 = entity.getRImagePath2();
        if (RImagePath2 != null) {
            stmt.bindString(19, RImagePath2);
        }
 
        String RImagePath3 = entity.getRImagePath3();
        if (RImagePath3 != null) {
            stmt.bindString(20, RImagePath3);
        }
 
        String RImagePath4 = entity.getRImagePath4();
        if (RImagePath4 != null) {
            stmt.bindString(21, RImagePath4);
        }
 
        String RImagePath5 = entity.getRImagePath5();
        if (RImagePath5 != null) {
            stmt.bindString(22, RImagePath5);
        }
 
        String RImagePath6 = entity.getRImagePath6();
        if (RImagePath6 != null) {
            stmt.bindString(23, RImagePath6);
        }
 
        String RImagePathLocal1 = entity.getRImagePathLocal1();
        if (RImagePathLocal1 != null) {
            stmt.bindString(24, RImagePathLocal1);
        }
 
        String RImagePathLocal2 = entity.getRImagePathLocal2();
        if (RImagePathLocal2 != null) {
            stmt.bindString(25, RImagePathLocal2);
        }
 
        String RImagePathLocal3 = entity.getRImagePathLocal3();
        if (RImagePathLocal3 != null) {
            stmt.bindString(26, RImagePathLocal3);
        }
 
        String RImagePathLocal4 = entity.getRImagePathLocal4();
        if (RImagePathLocal4 != null) {
            stmt.bindString(27, RImagePathLocal4);
        }
 
        String RImagePathLocal5 = entity.getRImagePathLocal5();
        if (RImagePathLocal5 != null) {
            stmt.bindString(28, RImagePathLocal5);
        }
 
        String RImagePathLocal6 = entity.getRImagePathLocal6();
        if (RImagePathLocal6 != null) {
            stmt.bindString(29, RImagePathLocal6);
        }
 
        String LImagePath1 = entity.getLImagePath1();
        if (LImagePath1 != null) {
            stmt.bindString(30, LImagePath1);
        }
 
        String LImagePath2 = entity.getLImagePath2();
        if (LImagePath2 != null) {
            stmt.bindString(31, LImagePath2);
        }
 
        String LImagePath3 = entity.getLImagePath3();
        if (LImagePath3 != null) {
            stmt.bindString(32, LImagePath3);
        }
 
        String LImagePath4 = entity.getLImagePath4();
        if (LImagePath4 != null) {
            stmt.bindString(33, LImagePath4);
        }
 
        String LImagePath5 = entity.getLImagePath5();
        if (LImagePath5 != null) {
            stmt.bindString(34, LImagePath5);
        }
 
        String LImagePath6 = entity.getLImagePath6();
        if (LImagePath6 != null) {
            stmt.bindString(35, LImagePath6);
        }
 
        String LImagePathLocal1 = entity.getLImagePathLocal1();
        if (LImagePathLocal1 != null) {
            stmt.bindString(36, LImagePathLocal1);
        }
 
        String LImagePathLocal2 = entity.getLImagePathLocal2();
        if (LImagePathLocal2 != null) {
            stmt.bindString(37, LImagePathLocal2);
        }
 
        String LImagePathLocal3 = entity.getLImagePathLocal3();
        if (LImagePathLocal3 != null) {
            stmt.bindString(38, LImagePathLocal3);
        }
 
        String LImagePathLocal4 = entity.getLImagePathLocal4();
        if (LImagePathLocal4 != null) {
            stmt.bindString(39, LImagePathLocal4);
        }
 
        String LImagePathLocal5 = entity.getLImagePathLocal5();
        if (LImagePathLocal5 != null) {
            stmt.bindString(40, LImagePathLocal5);
        }
 
        String LImagePathLocal6 = entity.getLImagePathLocal6();
        if (LImagePathLocal6 != null) {
            stmt.bindString(41, LImagePathLocal6);
        }
 
        // Parameter 42 pairs with ordinal 41, the last column. A new column needs its own bind
        // here and in the SQLiteStatement overload, at the index its ordinal implies.
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(42, ImagePath);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * The two overloads must agree on every index and null check; otherwise the same entity would
     * be stored differently depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSlitampData entity) {
        // Clearing serves the same purpose here: leftover bindings from a previous entity would
        // otherwise fill slots whose fields are now null.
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
        // Again the one unconditional bind, so this path also expects a non-null clinic date on
        // the entity.
        stmt.bindString(5, entity.getClinicDate());
 
        String RConjunctiva = entity.getRConjunctiva();
        if (RConjunctiva != null) {
            stmt.bindString(6, RConjunctiva);
        }
 
        String RCornea = entity.getRCornea();
        if (RCornea != null) {
            stmt.bindString(7, RCornea);
        }
 
        String RCrystal = entity.getRCrystal();
        if (RCrystal != null) {
            stmt.bindString(8, RCrystal);
        }
 
        String RAtria = entity.getRAtria();
        if (RAtria != null) {
            stmt.bindString(9, RAtria);
        }
 
        String LConjunctiva = entity.getLConjunctiva();
        if (LConjunctiva != null) {
            stmt.bindString(10, LConjunctiva);
        }
 
        String LCornea = entity.getLCornea();
        if (LCornea != null) {
            stmt.bindString(11, LCornea);
        }
 
        String LCrystal = entity.getLCrystal();
        if (LCrystal != null) {
            stmt.bindString(12, LCrystal);
        }
 
        String LAtria = entity.getLAtria();
        if (LAtria != null) {
            stmt.bindString(13, LAtria);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(14, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(15, upflag);
        }
 
        String RResult = entity.getRResult();
        if (RResult != null) {
            stmt.bindString(16, RResult);
        }
 
        String LResult = entity.getLResult();
        if (LResult != null) {
            stmt.bindString(17, LResult);
        }
 
        String RImagePath1 = entity.getRImagePath1();
        if (RImagePath1 != null) {
            stmt.bindString(18, RImagePath1);
        }
 
        String RImagePath2 = entity.getRImagePath2();
        if (RImagePath2 != null) {
            stmt.bindString(19, RImagePath2);
        }
 
        String RImagePath3 = entity.getRImagePath3();
        if (RImagePath3 != null) {
            stmt.bindString(20, RImagePath3);
        }
 
        String RImagePath4 = entity.getRImagePath4();
        if (RImagePath4 != null) {
            stmt.bindString(21, RImagePath4);
        }
 
        String RImagePath5 = entity.getRImagePath5();
        if (RImagePath5 != null) {
            stmt.bindString(22, RImagePath5);
        }
 
        String RImagePath6 = entity.getRImagePath6();
        if (RImagePath6 != null) {
            stmt.bindString(23, RImagePath6);
        }
 
        String RImagePathLocal1 = entity.getRImagePathLocal1();
        if (RImagePathLocal1 != null) {
            stmt.bindString(24, RImagePathLocal1);
        }
 
        String RImagePathLocal2 = entity.getRImagePathLocal2();
        if (RImagePathLocal2 != null) {
            stmt.bindString(25, RImagePathLocal2);
        }
 
        String RImagePathLocal3 = entity.getRImagePathLocal3();
        if (RImagePathLocal3 != null) {
            stmt.bindString(26, RImagePathLocal3);
        }
 
        String RImagePathLocal4 = entity.getRImagePathLocal4();
        if (RImagePathLocal4 != null) {
            stmt.bindString(27, RImagePathLocal4);
        }
 
        String RImagePathLocal5 = entity.getRImagePathLocal5();
        if (RImagePathLocal5 != null) {
            stmt.bindString(28, RImagePathLocal5);
        }
 
        String RImagePathLocal6 = entity.getRImagePathLocal6();
        if (RImagePathLocal6 != null) {
            stmt.bindString(29, RImagePathLocal6);
        }
 
        String LImagePath1 = entity.getLImagePath1();
        if (LImagePath1 != null) {
            stmt.bindString(30, LImagePath1);
        }
 
        String LImagePath2 = entity.getLImagePath2();
        if (LImagePath2 != null) {
            stmt.bindString(31, LImagePath2);
        }
 
        String LImagePath3 = entity.getLImagePath3();
        if (LImagePath3 != null) {
            stmt.bindString(32, LImagePath3);
        }
 
        String LImagePath4 = entity.getLImagePath4();
        if (LImagePath4 != null) {
            stmt.bindString(33, LImagePath4);
        }
 
        String LImagePath5 = entity.getLImagePath5();
        if (LImagePath5 != null) {
            stmt.bindString(34, LImagePath5);
        }
 
        String LImagePath6 = entity.getLImagePath6();
        if (LImagePath6 != null) {
            stmt.bindString(35, LImagePath6);
        }
 
        String LImagePathLocal1 = entity.getLImagePathLocal1();
        if (LImagePathLocal1 != null) {
            stmt.bindString(36, LImagePathLocal1);
        }
 
        String LImagePathLocal2 = entity.getLImagePathLocal2();
        if (LImagePathLocal2 != null) {
            stmt.bindString(37, LImagePathLocal2);
        }
 
        String LImagePathLocal3 = entity.getLImagePathLocal3();
        if (LImagePathLocal3 != null) {
            stmt.bindString(38, LImagePathLocal3);
        }
 
        String LImagePathLocal4 = entity.getLImagePathLocal4();
        if (LImagePathLocal4 != null) {
            stmt.bindString(39, LImagePathLocal4);
        }
 
        String LImagePathLocal5 = entity.getLImagePathLocal5();
        if (LImagePathLocal5 != null) {
            stmt.bindString(40, LImagePathLocal5);
        }
 
        String LImagePathLocal6 = entity.getLImagePathLocal6();
        if (LImagePathLocal6 != null) {
            stmt.bindString(41, LImagePathLocal6);
        }
 
        // Last parameter, 42, mirroring the end of the other overload.
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(42, ImagePath);
        }
    }

    /**
     * Reads the key from the first of this entity's columns. offset is where those columns start
     * in the cursor row, and it is 0 for a query on this table alone. A NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSlitampData readEntity(Cursor cursor, int offset) {
        // Creates a new entity through its all-fields constructor, passing the 42 values in
        // ordinal order, so that constructor's parameter order must follow the table. Column n is
        // read at offset + n: with offset 0, PatientId comes from column 2, and with offset 10 it
        // comes from column 12. Each nullable column goes through isNull so that NULL becomes
        // null. ClinicDate is read directly because its column is NOT NULL.
        DeviceSlitampData entity = new DeviceSlitampData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RConjunctiva
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RCornea
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RCrystal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RAtria
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LConjunctiva
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LCornea
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LCrystal
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LAtria
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Remark
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // upflag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RResult
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // LResult
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // RImagePath1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // RImagePath2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // RImagePath3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // RImagePath4
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // RImagePath5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // RImagePath6
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // RImagePathLocal1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // RImagePathLocal2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // RImagePathLocal3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // RImagePathLocal4
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // RImagePathLocal5
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // RImagePathLocal6
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // LImagePath1
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // LImagePath2
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // LImagePath3
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // LImagePath4
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // LImagePath5
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // LImagePath6
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // LImagePathLocal1
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // LImagePathLocal2
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // LImagePathLocal3
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // LImagePathLocal4
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // LImagePathLocal5
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // LImagePathLocal6
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // ImagePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSlitampData entity, int offset) {
        // Refreshes an existing entity in place, using the same offset + ordinal rule as the
        // constructor form. Every field is assigned, so a column that is NULL in the row sets the
        // field to null instead of keeping its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull guard here, as in the constructor form, because CLINIC_DATE cannot hold NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRConjunctiva(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRCornea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRCrystal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRAtria(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLConjunctiva(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLCornea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLCrystal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLAtria(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // upflag comes from column offset + 14, matching its ordinal and its bind index of 15.
        entity.setUpflag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRResult(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLResult(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRImagePath1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRImagePath2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRImagePath3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRImagePath4(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRImagePath5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRImagePath6(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRImagePathLocal1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRImagePathLocal2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRImagePathLocal3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRImagePathLocal4(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRImagePathLocal5(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRImagePathLocal6(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLImagePath1(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLImagePath2(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLImagePath3(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLImagePath4(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setLImagePath5(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setLImagePath6(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLImagePathLocal1(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setLImagePathLocal2(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setLImagePathLocal3(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLImagePathLocal4(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setLImagePathLocal5(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLImagePathLocal6(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // ImagePath, the last column, is read from offset + 41.
        entity.setImagePath(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSlitampData entity, long rowId) {
        // Receives the rowid that SQLite reported for the insert. Because _id is declared INTEGER
        // PRIMARY KEY, that rowid is the _id value, so writing it into the entity lets later
        // updates and deletes find the row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSlitampData entity) {
        // A null entity gives a null key instead of an exception. Otherwise the id is returned as
        // stored, which stays null until the entity has been inserted, loaded or given an id by
        // the caller.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceSlitampData entity) {
        // Unlike getKey, this calls getId on the argument directly, so the entity must not be
        // null. It returns true once any id is present, whether set by insert, by load or by the
        // caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class the entity can be modified after construction, which the setter
        // calls in updateKeyAfterInsert and in the in-place readEntity depend on.
        return true;
    }
    
}
