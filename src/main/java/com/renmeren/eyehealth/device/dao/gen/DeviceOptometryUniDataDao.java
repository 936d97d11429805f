/*
 * Maps DeviceOptometryUniData objects to rows of the DEVICE_OPTOMETRY_UNI_DATA SQLite table for
 * greenDAO's AbstractDao, which issues the SQL and calls these methods to move values between
 * objects, statements and cursors. The twenty columns are the key and user, patient and date
 * fields, then two groups of six fields for R and for L, then PD, Remark and upflag. A column's
 * position is its Property ordinal and its cursor index relative to offset, and one more than that
 * is its statement parameter. createTable, Properties, both bindValues overloads and both
 * readEntity methods must therefore stay aligned column for column. Inserting with a null id lets
 * SQLite assign the AUTOINCREMENT _id, which updateKeyAfterInsert copies back into the object.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_OPTOMETRY_UNI_DATA".
*/
public class DeviceOptometryUniDataDao extends AbstractDao<DeviceOptometryUniData, Long> {

    /**
     * Table name used by greenDAO; the same name is written out as a literal in createTable and
     * dropTable, so all three have to change together.
     */
    public static final String TABLENAME = "DEVICE_OPTOMETRY_UNI_DATA";

    /**
     * Properties of entity DeviceOptometryUniData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are position, Java type, property name, primary-key flag and column
         * name; Id is the only key. Positions run 0 to 19 without gaps, e.g. LX is 15, read from
         * cursor column offset+15 and bound as parameter 16.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property PatientId = new Property(2, String.class, "PatientId", false, "PATIENT_ID");
        public final static Property PatientCardId = new Property(3, String.class, "PatientCardId", false, "PATIENT_CARD_ID");
        /**
         * ClinicDate maps to the only non-key column declared NOT NULL, so both the bind and the
         * read code use it without a null check.
         */
        public final static Property ClinicDate = new Property(4, String.class, "ClinicDate", false, "CLINIC_DATE");
        public final static Property RSPH = new Property(5, String.class, "RSPH", false, "RSPH");
        public final static Property RCYL = new Property(6, String.class, "RCYL", false, "RCYL");
        public final static Property RAXS = new Property(7, String.class, "RAXS", false, "RAXS");
        /**
         * The R group runs from position 5 to 10 and the L group from 11 to 16 in the same field
         * order, so inserting a column into one group shifts every later position, cursor index
         * and parameter index.
         */
        public final static Property RADD = new Property(8, String.class, "RADD", false, "RADD");
        public final static Property RX = new Property(9, String.class, "RX", false, "RX");
        public final static Property RY = new Property(10, String.class, "RY", false, "RY");
        public final static Property LSPH = new Property(11, String.class, "LSPH", false, "LSPH");
        public final static Property LCYL = new Property(12, String.class, "LCYL", false, "LCYL");
        public final static Property LAXS = new Property(13, String.class, "LAXS", false, "LAXS");
        public final static Property LADD = new Property(14, String.class, "LADD", false, "LADD");
        public final static Property LX = new Property(15, String.class, "LX", false, "LX");
        public final static Property LY = new Property(16, String.class, "LY", false, "LY");
        public final static Property PD = new Property(17, String.class, "PD", false, "PD");
        public final static Property Remark = new Property(18, String.class, "Remark", false, "REMARK");
        public final static Property Upflag = new Property(19, String.class, "upflag", false, "UPFLAG");
    };


    /**
     * Constructor without a session; table and column metadata come from config.
     */
    public DeviceOptometryUniDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor for a DAO attached to a DaoSession; the session is passed to the base class
     * along with config.
     */
    public DeviceOptometryUniDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so repeated calls on a database that
        // already has the table succeed without changing it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else in this class.
        // AUTOINCREMENT keeps ids increasing past any id used before in this table, so ids of
        // deleted rows are not handed out again; e.g. after rows 1 to 9 existed and 9 was deleted,
        // the next insert gets 10. CLINIC_DATE is the only column that refuses NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_OPTOMETRY_UNI_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PATIENT_ID\" TEXT," + // 2: PatientId
                "\"PATIENT_CARD_ID\" TEXT," + // 3: PatientCardId
                "\"CLINIC_DATE\" TEXT NOT NULL ," + // 4: ClinicDate
                "\"RSPH\" TEXT," + // 5: RSPH
                "\"RCYL\" TEXT," + // 6: RCYL
                "\"RAXS\" TEXT," + // 7: RAXS
                "\"RADD\" TEXT," + // 8: RADD
                "\"RX\" TEXT," + // 9: RX
                "\"RY\" TEXT," + // 10: RY
                "\"LSPH\" TEXT," + // 11: LSPH
                "\"LCYL\" TEXT," + // 12: LCYL
                "\"LAXS\" TEXT," + // 13: LAXS
                "\"LADD\" TEXT," + // 14: LADD
                "\"LX\" TEXT," + // 15: LX
                "\"LY\" TEXT," + // 16: LY
                "\"PD\" TEXT," + // 17: PD
                "\"REMARK\" TEXT," + // 18: Remark
                "\"UPFLAG\" TEXT);"); // 19: upflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL fails when the table is missing; with it, dropping an absent
        // table has no effect.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_OPTOMETRY_UNI_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement through greenDAO's Database wrapper; each field
     * goes to parameter position plus one, since SQLite numbers parameters from 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceOptometryUniData entity) {
        // Clearing first resets every parameter to NULL, so a skipped null field is written as
        // NULL and not as a value left over from a previous entity bound to the same statement.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns the row id on insert.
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
        // ClinicDate is bound unconditionally to suit its NOT NULL column, so the entity must
        // carry a ClinicDate before insert or update.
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
 
        // RADD is position 8 and therefore parameter 9; the L counterpart LADD further down is
        // position 14 and parameter 15.
        String RADD = entity.getRADD();
        if (RADD != null) {
            stmt.bindString(9, RADD);
        }
 
        String RX = entity.getRX();
        if (RX != null) {
            stmt.bindString(10, RX);
        }
 
        String RY = entity.getRY();
        if (RY != null) {
            stmt.bindString(11, RY);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(12, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(13, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(14, LAXS);
        }
 
        String LADD = entity.getLADD();
        if (LADD != null) {
            stmt.bindString(15, LADD);
        }
 
        String LX = entity.getLX();
        if (LX != null) {
            stmt.bindString(16, LX);
        }
 
        String LY = entity.getLY();
        if (LY != null) {
            stmt.bindString(17, LY);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(18, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(19, Remark);
        }
 
        // upflag is the last column, position 19, so it is bound as parameter 20, the highest
        // index this statement uses.
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(20, upflag);
        }
    }

    /**
     * Same column mapping as the DatabaseStatement overload but for Android's SQLiteStatement; the
     * two must be edited together whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceOptometryUniData entity) {
        // Clearing matters here for the same reason as in the other overload: null fields are
        // skipped and must end up NULL.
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
 
        String RADD = entity.getRADD();
        if (RADD != null) {
            stmt.bindString(9, RADD);
        }
 
        String RX = entity.getRX();
        if (RX != null) {
            stmt.bindString(10, RX);
        }
 
        String RY = entity.getRY();
        if (RY != null) {
            stmt.bindString(11, RY);
        }
 
        String LSPH = entity.getLSPH();
        if (LSPH != null) {
            stmt.bindString(12, LSPH);
        }
 
        String LCYL = entity.getLCYL();
        if (LCYL != null) {
            stmt.bindString(13, LCYL);
        }
 
        String LAXS = entity.getLAXS();
        if (LAXS != null) {
            stmt.bindString(14, LAXS);
        }
 
        String LADD = entity.getLADD();
        if (LADD != null) {
            stmt.bindString(15, LADD);
        }
 
        String LX = entity.getLX();
        if (LX != null) {
            stmt.bindString(16, LX);
        }
 
        String LY = entity.getLY();
        if (LY != null) {
            stmt.bindString(17, LY);
        }
 
        String PD = entity.getPD();
        if (PD != null) {
            stmt.bindString(18, PD);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(19, Remark);
        }
 
        String upflag = entity.getUpflag();
        if (upflag != null) {
            stmt.bindString(20, upflag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset as the key, turning a NULL value into null instead of
        // passing it to getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceOptometryUniData readEntity(Cursor cursor, int offset) {
        // Creates a new entity from the current row; offset is where this entity's _id column sits
        // in the cursor, so with offset 0 upflag is column 19 and with offset 2 it is column 21.
        // Nullable columns go through isNull so SQL NULL becomes Java null; ClinicDate is read
        // directly since its column cannot hold NULL.
        DeviceOptometryUniData entity = new DeviceOptometryUniData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PatientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PatientCardId
            cursor.getString(offset + 4), // ClinicDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RSPH
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RCYL
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RAXS
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RADD
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RX
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // RY
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LSPH
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LCYL
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // LAXS
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // LADD
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // LX
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // LY
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // PD
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Remark
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // upflag
        );
        // Returns the new object; it is not linked to any session by this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceOptometryUniData entity, int offset) {
        // Refreshes an existing object in place by overwriting all twenty fields from the row,
        // with the same offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatientCardId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // ClinicDate skips the isNull check here as well, relying on the NOT NULL column.
        entity.setClinicDate(cursor.getString(offset + 4));
        entity.setRSPH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRCYL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRAXS(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRADD(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRX(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRY(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLSPH(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLCYL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLAXS(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLADD(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLX(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLY(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPD(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // upflag at offset+19 is the last column read; a cursor that covers this entity must hold
        // at least offset+20 columns.
        entity.setUpflag(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceOptometryUniData entity, long rowId) {
        // Copies the row id SQLite assigned during insert into the entity, so later updates or
        // deletes of that object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceOptometryUniData entity) {
        // A null entity is accepted and yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceOptometryUniData entity) {
        // Dereferences entity, so a null entity is not accepted here; the result turns true after
        // insert assigns an id or once the caller sets one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated.
        return true;
    }
    
}
