/*
 * Maps DeviceComputerOptometrySkiascopyData objects to and from the
 * DEVICE_COMPUTER_OPTOMETRY_SKIASCOPY_DATA SQLite table. greenDAO's AbstractDao runs inserts,
 * updates, loads and queries, and calls the hooks defined here. All 22 columns share one position
 * scheme: Properties ordinal N is column N in createTable, cursor column offset + N in readEntity,
 * and statement parameter N + 1 in bindValues. Adding, removing or reordering a field therefore
 * means changing every one of those places, and the entity constructor, together. Writes go
 * through bindValues and reads through readKey and the two readEntity forms. The key is the
 * auto-assigned _id, which updateKeyAfterInsert copies back into the entity and which getKey and
 * hasKey inspect.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_COMPUTER_OPTOMETRY_SKIASCOPY_DATA".
*/
public class DeviceComputerOptometrySkiascopyDataDao extends AbstractDao<DeviceComputerOptometrySkiascopyData, Long> {

    /**
     * Table name exposed to greenDAO. createTable and dropTable spell the same name as literals
     * rather than using this constant, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "DEVICE_COMPUTER_OPTOMETRY_SKIASCOPY_DATA";

    /**
     * Properties of entity DeviceComputerOptometrySkiascopyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key. It maps to the _id column, and
         * its Long type lets an entity that has not been inserted yet carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate is the one column declared NOT NULL. That is why bindValues binds it without
         * a null check and readEntity reads it without an isNull test.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property RSPH = new Property(5, String.class, "RSPH", false, "RSPH");
        public final static Property RCYL = new Property(6, String.class, "RCYL", false, "RCYL");
        public final static Property RAXS = new Property(7, String.class, "RAXS", false, "RAXS");
        public final static Property RKFlat = new Property(8, String.class, "RKFlat", false, "RKFLAT");
        public final static Property RAFlat = new Property(9, String.class, "RAFlat", false, "RAFLAT");
        public final static Property RKSteep = new Property(10, String.class, "RKSteep", false, "RKSTEEP");
        public final static Property RASteep = new Property(11, String.class, "RASteep", false, "RASTEEP");
        public final static Property LSPH = new Property(12, String.class, "LSPH", false, "LSPH");
        public final static Property LCYL = new Property(13, String.class, "LCYL", false, "LCYL");
        public final static Property LAXS = new Property(14, String.class, "LAXS", false, "LAXS");
        public final static Property LKFlat = new Property(15, String.class, "LKFlat", false, "LKFLAT");
        public final static Property LAFlat = new Property(16, String.class, "LAFlat", false, "LAFLAT");
        public final static Property LKSteep = new Property(17, String.class, "LKSteep", false, "LKSTEEP");
        public final static Property LASteep = new Property(18, String.class, "LASteep", false, "LASTEEP");
        public final static Property PD = new Property(19, String.class, "PD", false, "PD");
        public final static Property Remark = new Property(20, String.class, "Remark", false, "REMARK");
        /**
         * The property name is the lowercase "upflag" while the column is UPFLAG. Query code
         * should reference Properties.Upflag instead of spelling either string.
         */
        public final static Property Upflag = new Property(21, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public DeviceComputerOptometrySkiascopyDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when the DAO belongs to a DaoSession; both arguments are handed straight to
     * AbstractDao.
     */
    public DeviceComputerOptometrySkiascopyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already present. With false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order, 0 through 21. With INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite assigns _id when the row is inserted with a NULL id, and it does
        // not reuse an id that was handed out earlier in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_COMPUTER_OPTOMETRY_SKIASCOPY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RSPH\" TEXT," + // 5: RSPH
                "\"RCYL\" TEXT," + // 6: RCYL
                "\"RAXS\" TEXT," + // 7: RAXS
                "\"RKFLAT\" TEXT," + // 8: RKFlat
                "\"RAFLAT\" TEXT," + // 9: RAFlat
                "\"RKSTEEP\" TEXT," + // 10: RKSteep
                "\"RASTEEP\" TEXT," + // 11: RASteep
                "\"LSPH\" TEXT," + // 12: LSPH
                "\"LCYL\" TEXT," + // 13: LCYL
                "\"LAXS\" TEXT," + // 14: LAXS
                "\"LKFLAT\" TEXT," + // 15: LKFlat
                "\"LAFLAT\" TEXT," + // 16: LAFlat
                "\"LKSTEEP\" TEXT," + // 17: LKSteep
                "\"LASTEEP\" TEXT," + // 18: LASteep
                "\"PD\" TEXT," + // 19: PD
                "\"REMARK\" TEXT," + // 20: Remark
                "\"UPFLAG\" TEXT);"); // 21: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // doing nothing. In either case all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_COMPUTER_OPTOMETRY_SKIASCOPY_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper. The SQLiteStatement overload below must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceComputerOptometrySkiascopyData entity) {
        // A null field below is skipped rather than bound, and statements are reused between
        // entities. Clearing first makes every skipped parameter NULL instead of leaving the
        // previous entity's value in it.
        stmt.clearBindings();
 
        // The parameter index is the Properties ordinal plus one, because SQLite numbers
        // parameters from 1, so id (ordinal 0) goes to 1. A null id stays unbound, which lets the
        // AUTOINCREMENT column choose the key on insert.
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
        // Bound with no null check, so ClinicDate must be set before the entity is written. The
        // column is NOT NULL, so SQLite would reject a NULL there in any case.
        stmt.bindString(5, entity.getClinicDate());
 
        // Worked index rule: RSPH has ordinal 5 and binds to parameter 6. Further down, upflag has
        // ordinal 21 and binds to 22, the last parameter.
        String RSPH = entity.getRSPH();
        if (RSPH != null) {
            stmt.bindString(6, RSPH);
        }
 
        String RCYL = entity.getRCYL();
        if (RCYL != null) {
            stmt.bindString(7, RCYL);
        }
 
        String RAXS = entity.getRAXS();
        if (RAXS != null) {
            stmt.bindString(8, RAXS);
        }
 
        String RKFlat = entity.getRKFlat();
        if (RKFlat != null) {
            stmt.bindString(9, RKFlat);
        }
 
        String RAFlat = entity.getRAFlat();
        if (RAFlat != null) {
            stmt.bindString(10, RAFlat);
        }
 
        String RKSteep = entity.getRKSteep();
        if (RKSteep != null) {
            stmt.bindString(11, RKSteep);
        }
 
        String RASteep = entity.getRASteep();
        if (RASteep != null) {
            stmt.bindString(12, RASteep);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(13, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(14, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(15, LAXS);
        }
 
        String LKFlat = entity.getLKFlat();
        if (LKFlat != null) {
            stmt.bindString(16, LKFlat);
        }
 
        String LAFlat = entity.getLAFlat();
        if (LAFlat != null) {
            stmt.bindString(17, LAFlat);
        }
 
        String LKSteep = entity.getLKSteep();
        if (LKSteep != null) {
            stmt.bindString(18, LKSteep);
        }
 
        String LASteep = entity.getLASteep();
        if (LASteep != null) {
            stmt.bindString(19, LASteep);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(20, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(21, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(22, upflag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. A change
     * to one overload must be mirrored in the other, or the two write paths would store different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceComputerOptometrySkiascopyData entity) {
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
 
        String RSPH = entity.getRSPH();
        if (RSPH != null) {
            stmt.bindString(6, RSPH);
        }
 
        String RCYL = entity.getRCYL();
        if (RCYL != null) {
            stmt.bindString(7, RCYL);
        }
 
        String RAXS = entity.getRAXS();
        if (RAXS != null) {
            stmt.bindString(8, RAXS);
        }
 
        String RKFlat = entity.getRKFlat();
        if (RKFlat != null) {
            stmt.bindString(9, RKFlat);
        }
 
        String RAFlat = entity.getRAFlat();
        if (RAFlat != null) {
            stmt.bindString(10, RAFlat);
        }
 
        String RKSteep = entity.getRKSteep();
        if (RKSteep != null) {
            stmt.bindString(11, RKSteep);
        }
 
        String RASteep = entity.getRASteep();
        if (RASteep != null) {
            stmt.bindString(12, RASteep);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(13, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(14, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(15, LAXS);
        }
 
        String LKFlat = entity.getLKFlat();
        if (LKFlat != null) {
            stmt.bindString(16, LKFlat);
        }
 
        String LAFlat = entity.getLAFlat();
        if (LAFlat != null) {
            stmt.bindString(17, LAFlat);
        }
 
        String LKSteep = entity.getLKSteep();
        if (LKSteep != null) {
            stmt.bindString(18, LKSteep);
        }
 
        String LASteep = entity.getLASteep();
        if (LASteep != null) {
            stmt.bindString(19, LASteep);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(20, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(21, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(22, upflag);
        }
    }

    /**
     * Reads _id at offset + 0 as the key, or null when the column is NULL. The offset lets the
     * entity's columns start later in a row, for example after another table's columns in a join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceComputerOptometrySkiascopyData readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches ordinals 0 to
        // 21. With offset 3, ClinicDate (ordinal 4) comes from cursor column 7. Every column
        // except ClinicDate is tested for NULL first and passed as null when empty.
        DeviceComputerOptometrySkiascopyData entity = new DeviceComputerOptometrySkiascopyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RSPH
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RCYL
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RAXS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RKFlat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RAFlat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RKSteep
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // RASteep
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LSPH
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // LCYL
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // LAXS
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // LKFlat
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // LAFlat
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // LKSteep
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // LASteep
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // PD
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Remark
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // upflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceComputerOptometrySkiascopyData entity, int offset) {
        // Refreshes an existing instance in place. Every field, the id included, is overwritten
        // from the same column layout the constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRSPH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRCYL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRAXS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRKFlat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRAFlat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRKSteep(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRASteep(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLSPH(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLCYL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLAXS(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLKFlat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLAFlat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLKSteep(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLASteep(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPD(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpflag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceComputerOptometrySkiascopyData entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is the INTEGER PRIMARY
        // KEY, that value is the new id, so storing it makes the in-memory entity match its row.
        // The returned value is the key the base class then uses for this entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceComputerOptometrySkiascopyData entity) {
        // Tolerates a null entity, returning a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceComputerOptometrySkiascopyData entity) {
        // Unlike getKey, this reads the id with no null guard, so the entity must be non-null. A
        // null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class it may change entities of this type, such as
        // writing the generated key back after insert.
        return true;
    }
    
}
