/*
 * Maps DeviceScreenInstrumentData objects to the DEVICE_SCREEN_INSTRUMENT_DATA SQLite table
 * through greenDAO's AbstractDao, keyed by a Long id in the _id column. The 33 columns are listed
 * four times in matching order: as Properties ordinals 0 to 32, in the CREATE TABLE text, as bind
 * slots 1 to 33 in both bindValues overloads, and as cursor offsets 0 to 32 in both readEntity
 * forms. Saving moves data from the entity through bindValues into a statement; loading moves it
 * from a cursor through readKey or readEntity back into an entity. updateKeyAfterInsert writes the
 * new row id back so the entity can later be updated or deleted.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_SCREEN_INSTRUMENT_DATA".
*/
public class DeviceScreenInstrumentDataDao extends AbstractDao<DeviceScreenInstrumentData, Long> {

    /**
     * Must equal the table name written inside createTable and dropTable, which repeat it as a
     * literal rather than reading this constant.
     */
    public static final String TABLENAME = "DEVICE_SCREEN_INSTRUMENT_DATA";

    /**
     * Properties of entity DeviceScreenInstrumentData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal is the column's position in the CREATE TABLE text and its
         * cursor offset, and the bind slot is always the ordinal plus one. Id is the only key
         * property, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * The only property whose column is NOT NULL, which is why the bind and read code skip the
         * null test for it alone.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        /**
         * Ordinals 5 to 16 hold the twelve R-prefixed columns. The L-prefixed block at 17 to 28
         * repeats them in the same order, so each L column sits exactly 12 ordinals after its R
         * counterpart; for example, RmmHg is 14 and LmmHg is 26.
         */
        public final static Property RPupil = new Property(5, String.class, "RPupil", false, "RPUPIL");
        public final static Property RSE1 = new Property(6, String.class, "RSE1", false, "RSE1");
        public final static Property RDS1 = new Property(7, String.class, "RDS1", false, "RDS1");
        public final static Property RDC1 = new Property(8, String.class, "RDC1", false, "RDC1");
        public final static Property RAxis1 = new Property(9, String.class, "RAxis1", false, "RAXIS1");
        public final static Property RSE2 = new Property(10, String.class, "RSE2", false, "RSE2");
        public final static Property RDS2 = new Property(11, String.class, "RDS2", false, "RDS2");
        public final static Property RDC2 = new Property(12, String.class, "RDC2", false, "RDC2");
        public final static Property RAxis2 = new Property(13, String.class, "RAxis2", false, "RAXIS2");
        public final static Property RmmHg = new Property(14, String.class, "RmmHg", false, "RMM_HG");
        public final static Property RGazeH = new Property(15, String.class, "RGazeH", false, "RGAZE_H");
        public final static Property RGazeV = new Property(16, String.class, "RGazeV", false, "RGAZE_V");
        /**
         * First ordinal of the L-prefixed block; keep its order identical to the R block so the
         * 12-step pairing holds.
         */
        public final static Property LPupil = new Property(17, String.class, "LPupil", false, "LPUPIL");
        public final static Property LSE1 = new Property(18, String.class, "LSE1", false, "LSE1");
        public final static Property LDS1 = new Property(19, String.class, "LDS1", false, "LDS1");
        public final static Property LDC1 = new Property(20, String.class, "LDC1", false, "LDC1");
        public final static Property LAxis1 = new Property(21, String.class, "LAxis1", false, "LAXIS1");
        public final static Property LSE2 = new Property(22, String.class, "LSE2", false, "LSE2");
        public final static Property LDS2 = new Property(23, String.class, "LDS2", false, "LDS2");
        public final static Property LDC2 = new Property(24, String.class, "LDC2", false, "LDC2");
        public final static Property LAxis2 = new Property(25, String.class, "LAxis2", false, "LAXIS2");
        public final static Property LmmHg = new Property(26, String.class, "LmmHg", false, "LMM_HG");
        public final static Property LGazeH = new Property(27, String.class, "LGazeH", false, "LGAZE_H");
        public final static Property LGazeV = new Property(28, String.class, "LGazeV", false, "LGAZE_V");
        /**
         * Ordinals 29 to 32 are single columns that follow both prefixed blocks.
         */
        public final static Property PD = new Property(29, String.class, "PD", false, "PD");
        public final static Property ImagePath = new Property(30, String.class, "ImagePath", false, "IMAGE_PATH");
        public final static Property LocalImagePath = new Property(31, String.class, "LocalImagePath", false, "LOCAL_IMAGE_PATH");
        /**
         * Highest ordinal, 32, so it is bound at slot 33 and read from cursor index offset + 32. A
         * new column would take ordinal 33 and need a matching slot, CREATE TABLE entry,
         * constructor argument and setter.
         */
        public final static Property Upflag = new Property(32, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Hands only the config to AbstractDao, without a session.
     */
    public DeviceScreenInstrumentDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the config and the owning DaoSession to AbstractDao.
     */
    public DeviceScreenInstrumentDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists false produces plain CREATE TABLE "DEVICE_SCREEN_INSTRUMENT_DATA"
        // (...), which makes SQLite raise an error if the table already exists. True inserts IF
        // NOT EXISTS, which skips creation instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the row id, and AUTOINCREMENT keeps ids from being reused
        // after deletes. Every other column is TEXT, matching the String type of every non-key
        // property, and only CLINIC_DATE rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SCREEN_INSTRUMENT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RPUPIL\" TEXT," + // 5: RPupil
                "\"RSE1\" TEXT," + // 6: RSE1
                "\"RDS1\" TEXT," + // 7: RDS1
                "\"RDC1\" TEXT," + // 8: RDC1
                "\"RAXIS1\" TEXT," + // 9: RAxis1
                "\"RSE2\" TEXT," + // 10: RSE2
                "\"RDS2\" TEXT," + // 11: RDS2
                "\"RDC2\" TEXT," + // 12: RDC2
                "\"RAXIS2\" TEXT," + // 13: RAxis2
                "\"RMM_HG\" TEXT," + // 14: RmmHg
                "\"RGAZE_H\" TEXT," + // 15: RGazeH
                "\"RGAZE_V\" TEXT," + // 16: RGazeV
                "\"LPUPIL\" TEXT," + // 17: LPupil
                "\"LSE1\" TEXT," + // 18: LSE1
                "\"LDS1\" TEXT," + // 19: LDS1
                "\"LDC1\" TEXT," + // 20: LDC1
                "\"LAXIS1\" TEXT," + // 21: LAxis1
                "\"LSE2\" TEXT," + // 22: LSE2
                "\"LDS2\" TEXT," + // 23: LDS2
                "\"LDC2\" TEXT," + // 24: LDC2
                "\"LAXIS2\" TEXT," + // 25: LAxis2
                "\"LMM_HG\" TEXT," + // 26: LmmHg
                "\"LGAZE_H\" TEXT," + // 27: LGazeH
                "\"LGAZE_V\" TEXT," + // 28: LGazeV
                "\"PD\" TEXT," + // 29: PD
                "\"IMAGE_PATH\" TEXT," + // 30: ImagePath
                "\"LOCAL_IMAGE_PATH\" TEXT," + // 31: LocalImagePath
                "\"UPFLAG\" TEXT);"); // 32: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The ifExists flag decides whether a missing table causes an SQLite error (false) or is
        // ignored (true). Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SCREEN_INSTRUMENT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared statement, one parameter per column. Slots are 1-based
     * while ordinals are 0-based, so RPupil (ordinal 5) binds to slot 6 and upflag (ordinal 32)
     * binds to slot 33. Null fields are simply not bound and end up NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceScreenInstrumentData entity) {
        // Clears every slot to NULL before binding. The statement may have been used for another
        // entity, and any slot this call skips would otherwise still hold that entity's value.
        stmt.clearBindings();
 
        // When the id is still null, slot 1 stays NULL and SQLite generates the row id on insert.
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
        // ClinicDate is bound unconditionally to match the NOT NULL column, so the entity needs a
        // clinic date before it is written.
        stmt.bindString(5, entity.getClinicDate());
 
        // Start of the R-prefixed run, slots 6 to 17; each slot is the property's ordinal plus
        // one.
        String RPupil = entity.getRPupil();
        if (RPupil != null) {
            stmt.bindString(6, RPupil);
        }
 
        String RSE1 = entity.getRSE1();
        if (RSE1 != null) {
            stmt.bindString(7, RSE1);
        }
 
        String RDS1 = entity.getRDS1();
        if (RDS1 != null) {
            stmt.bindString(8, RDS1);
        }
 
        String RDC1 = entity.getRDC1();
        if (RDC1 != null) {
            stmt.bindString(9, RDC1);
        }
 
        String RAxis1 = entity.getRAxis1();
        if (RAxis1 != null) {
            stmt.bindString(10, RAxis1);
        }
 
        String RSE2 = entity.getRSE2();
        if (RSE2 != null) {
            stmt.bindString(11, RSE2);
        }
 
        String RDS2 = entity.getRDS2();
        if (RDS2 != null) {
            stmt.bindString(12, RDS2);
        }
 
        String RDC2 = entity.getRDC2();
        if (RDC2 != null) {
            stmt.bindString(13, RDC2);
        }
 
        String RAxis2 = entity.getRAxis2();
        if (RAxis2 != null) {
            stmt.bindString(14, RAxis2);
        }
 
        String RmmHg = entity.getRmmHg();
        if (RmmHg != null) {
            stmt.bindString(15, RmmHg);
        }
 
        String RGazeH = entity.getRGazeH();
        if (RGazeH != null) {
            stmt.bindString(16, RGazeH);
        }
 
        String RGazeV = entity.getRGazeV();
        if (RGazeV != null) {
            stmt.bindString(17, RGazeV);
        }
 
        // Start of the L-prefixed run, slots 18 to 29, twelve slots after the matching R entries.
        String LPupil = entity.getLPupil();
        if (LPupil != null) {
            stmt.bindString(18, LPupil);
        }
 
        String LSE1 = entity.getLSE1();
        if (LSE1 != null) {
            stmt.bindString(19, LSE1);
        }
 
        String LDS1 = entity.getLDS1();
        if (LDS1 != null) {
            stmt.bindString(20, LDS1);
        }
 
        String LDC1 = entity.getLDC1();
        if (LDC1 != null) {
            stmt.bindString(21, LDC1);
        }
 
        String LAxis1 = entity.getLAxis1();
        if (LAxis1 != null) {
            stmt.bindString(22, LAxis1);
        }
 
        String LSE2 = entity.getLSE2();
        if (LSE2 != null) {
            stmt.bindString(23, LSE2);
        }
 
        String LDS2 = entity.getLDS2();
        if (LDS2 != null) {
            stmt.bindString(24, LDS2);
        }
 
        String LDC2 = entity.getLDC2();
        if (LDC2 != null) {
            stmt.bindString(25, LDC2);
        }
 
        String LAxis2 = entity.getLAxis2();
        if (LAxis2 != null) {
            stmt.bindString(26, LAxis2);
        }
 
        String LmmHg = entity.getLmmHg();
        if (LmmHg != null) {
            stmt.bindString(27, LmmHg);
        }
 
        String LGazeH = entity.getLGazeH();
        if (LGazeH != null) {
            stmt.bindString(28, LGazeH);
        }
 
        String LGazeV = entity.getLGazeV();
        if (LGazeV != null) {
            stmt.bindString(29, LGazeV);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(30, PD);
        }
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(31, ImagePath);
        }
 
        String LocalImagePath = entity.getLocalImagePath();
        if (LocalImagePath != null) {
            stmt.bindString(32, LocalImagePath);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            // Slot 33 is the final parameter and must match the 33 columns the statement was
            // prepared for.
            stmt.bindString(33, upflag);
        }
    }

    /**
     * Same slot numbering as the DatabaseStatement overload, applied to Android's SQLiteStatement.
     * Any added, removed or reordered column has to change in both overloads, otherwise the two
     * write paths would put values into different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceScreenInstrumentData entity) {
        // Reset to NULL before binding, for the same reuse reason as in the other overload.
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
        // Bound without a null test, in keeping with the NOT NULL constraint on CLINIC_DATE.
        stmt.bindString(5, entity.getClinicDate());
 
        String RPupil = entity.getRPupil();
        if (RPupil != null) {
            stmt.bindString(6, RPupil);
        }
 
        String RSE1 = entity.getRSE1();
        if (RSE1 != null) {
            stmt.bindString(7, RSE1);
        }
 
        String RDS1 = entity.getRDS1();
        if (RDS1 != null) {
            stmt.bindString(8, RDS1);
        }
 
        String RDC1 = entity.getRDC1();
        if (RDC1 != null) {
            stmt.bindString(9, RDC1);
        }
 
        String RAxis1 = entity.getRAxis1();
        if (RAxis1 != null) {
            stmt.bindString(10, RAxis1);
        }
 
        String RSE2 = entity.getRSE2();
        if (RSE2 != null) {
            stmt.bindString(11, RSE2);
        }
 
        String RDS2 = entity.getRDS2();
        if (RDS2 != null) {
            stmt.bindString(12, RDS2);
        }
 
        String RDC2 = entity.getRDC2();
        if (RDC2 != null) {
            stmt.bindString(13, RDC2);
        }
 
        String RAxis2 = entity.getRAxis2();
        if (RAxis2 != null) {
            stmt.bindString(14, RAxis2);
        }
 
        String RmmHg = entity.getRmmHg();
        if (RmmHg != null) {
            stmt.bindString(15, RmmHg);
        }
 
        String RGazeH = entity.getRGazeH();
        if (RGazeH != null) {
            stmt.bindString(16, RGazeH);
        }
 
        String RGazeV = entity.getRGazeV();
        if (RGazeV != null) {
            stmt.bindString(17, RGazeV);
        }
 
        String LPupil = entity.getLPupil();
        if (LPupil != null) {
            stmt.bindString(18, LPupil);
        }
 
        String LSE1 = entity.getLSE1();
        if (LSE1 != null) {
            stmt.bindString(19, LSE1);
        }
 
        String LDS1 = entity.getLDS1();
        if (LDS1 != null) {
            stmt.bindString(20, LDS1);
        }
 
        String LDC1 = entity.getLDC1();
        if (LDC1 != null) {
            stmt.bindString(21, LDC1);
        }
 
        String LAxis1 = entity.getLAxis1();
        if (LAxis1 != null) {
            stmt.bindString(22, LAxis1);
        }
 
        String LSE2 = entity.getLSE2();
        if (LSE2 != null) {
            stmt.bindString(23, LSE2);
        }
 
        String LDS2 = entity.getLDS2();
        if (LDS2 != null) {
            stmt.bindString(24, LDS2);
        }
 
        String LDC2 = entity.getLDC2();
        if (LDC2 != null) {
            stmt.bindString(25, LDC2);
        }
 
        String LAxis2 = entity.getLAxis2();
        if (LAxis2 != null) {
            stmt.bindString(26, LAxis2);
        }
 
        String LmmHg = entity.getLmmHg();
        if (LmmHg != null) {
            stmt.bindString(27, LmmHg);
        }
 
        String LGazeH = entity.getLGazeH();
        if (LGazeH != null) {
            stmt.bindString(28, LGazeH);
        }
 
        String LGazeV = entity.getLGazeV();
        if (LGazeV != null) {
            stmt.bindString(29, LGazeV);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(30, PD);
        }
 
        String ImagePath = entity.getImagePath();
        if (ImagePath != null) {
            stmt.bindString(31, ImagePath);
        }
 
        String LocalImagePath = entity.getLocalImagePath();
        if (LocalImagePath != null) {
            stmt.bindString(32, LocalImagePath);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            // Last slot, 33, which must agree with the final slot in the other overload.
            stmt.bindString(33, upflag);
        }
    }

    /**
     * Reads just the _id value at offset, which is where this entity's columns begin in the cursor
     * row. The isNull test turns a NULL key into null rather than whatever getLong yields for
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceScreenInstrumentData readEntity(Cursor cursor, int offset) {
        // Creates a new entity through the all-fields constructor, whose parameter order must
        // follow the column order. Field i is taken from cursor index offset + i; with offset 10,
        // for example, RPupil comes from index 15 and upflag from index 42.
        DeviceScreenInstrumentData entity = new DeviceScreenInstrumentData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RPupil
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RSE1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RDS1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RDC1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RAxis1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RSE2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RDS2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RDC2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RAxis2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RmmHg
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RGazeH
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RGazeV
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // LPupil
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LSE1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // LDS1
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LDC1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // LAxis1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LSE2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LDS2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // LDC2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // LAxis2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // LmmHg
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // LGazeH
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // LGazeV
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // PD
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ImagePath
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // LocalImagePath
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceScreenInstrumentData entity, int offset) {
        // Refills an existing entity in place from the same cursor positions the constructor form
        // uses, so changes to one form must be copied to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with no isNull test because the column is NOT NULL.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRPupil(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRSE1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRDS1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRDC1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRAxis1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRSE2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRDS2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRDC2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRAxis2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRmmHg(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRGazeH(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRGazeV(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLPupil(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLSE1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLDS1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLDC1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLAxis1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLSE2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLDS2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLDC2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLAxis2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLmmHg(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLGazeH(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLGazeV(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPD(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setImagePath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLocalImagePath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUpflag(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceScreenInstrumentData entity, long rowId) {
        // rowId is the SQLite row id of the row just inserted. Since _id is the INTEGER PRIMARY
        // KEY, it equals the stored key, and setting it lets later updates and deletes target this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceScreenInstrumentData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceScreenInstrumentData entity) {
        // Calls getId on entity directly, so entity must not be null, unlike in getKey. A null id
        // means the entity has no stored row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class issue UPDATE statements for this entity type, matched on the
        // id.
        return true;
    }
    
}
