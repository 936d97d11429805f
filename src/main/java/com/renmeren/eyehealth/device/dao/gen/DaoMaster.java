/*
 * Ties the schema together. The static create and drop helpers run the same ordered list of DAO
 * classes against a Database. The constructor registers each DAO class so the base class builds
 * one configuration per table, and newSession hands those configurations to a fresh DaoSession.
 * OpenHelper creates every table when the database is first made. A table added to the schema
 * needs a line in all three lists here and matching entries in DaoSession.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to the open helper. The platform compares it with the
     * version stored in the database file to choose between creating the tables and upgrading an
     * existing database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each table that already exists is skipped, so the call can be
        // repeated. With false, the first existing table causes a failure. When this is reached
        // through OpenHelper.onCreate, the platform's open helper already runs it inside a
        // transaction.
        DevicePatientInfoDao.createTable(db, ifNotExists);
        DeviceIOLMasterEvaluationImageResultDao.createTable(db, ifNotExists);
        DeviceSpecularMicroscopyEvaluationImageResultDao.createTable(db, ifNotExists);
        DeviceCornealTopoGraphyDataDao.createTable(db, ifNotExists);
        DeviceScreenInstrumentDataDao.createTable(db, ifNotExists);
        DeviceVisionChartDataDao.createTable(db, ifNotExists);
        DeviceOptometryUniDataDao.createTable(db, ifNotExists);
        DeviceComputerOptometryDataDao.createTable(db, ifNotExists);
        DeviceWeightHeightDataDao.createTable(db, ifNotExists);
        DeviceTenonometerDataDao.createTable(db, ifNotExists);
        DeviceRetCamDataDao.createTable(db, ifNotExists);
        DeviceLensometerDataDao.createTable(db, ifNotExists);
        DevicePhorometerDataDao.createTable(db, ifNotExists);
        DeviceSterosisDataDao.createTable(db, ifNotExists);
        DeviceSensitivityDataDao.createTable(db, ifNotExists);
        DeviceSlitampDataDao.createTable(db, ifNotExists);
        DeviceDomainEyeDataDao.createTable(db, ifNotExists);
        DeviceQuestionnaireDataDao.createTable(db, ifNotExists);
        DeviceKeratometerDataDao.createTable(db, ifNotExists);
        DeviceSebumMeterDataDao.createTable(db, ifNotExists);
        DeviceDryEyeDataDao.createTable(db, ifNotExists);
        DeviceVisualFunctionDataDao.createTable(db, ifNotExists);
        DeviceColourSenseDataDao.createTable(db, ifNotExists);
        DeviceColourVisionDataDao.createTable(db, ifNotExists);
        DeviceVisualChartEDTADataDao.createTable(db, ifNotExists);
        DeviceColourVisionPanelDataDao.createTable(db, ifNotExists);
        DeviceStrabismusDataDao.createTable(db, ifNotExists);
        DeviceComputerOptometryMydriasisDataDao.createTable(db, ifNotExists);
        DeviceComputerOptometrySkiascopyDataDao.createTable(db, ifNotExists);
        DeviceFusedCrossCylinderDataDao.createTable(db, ifNotExists);
        DeviceRedReflexDataDao.createTable(db, ifNotExists);
        DeviceOtherOculopathyDataDao.createTable(db, ifNotExists);
        DeviceOtherRemarkDataDao.createTable(db, ifNotExists);
        DeviceComputerHandDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table. With ifExists true a missing table is skipped,
        // while false fails on the first missing one. All rows of the dropped tables are lost, and
        // createAllTables must run before any DAO uses those tables again.
        DevicePatientInfoDao.dropTable(db, ifExists);
        DeviceIOLMasterEvaluationImageResultDao.dropTable(db, ifExists);
        DeviceSpecularMicroscopyEvaluationImageResultDao.dropTable(db, ifExists);
        DeviceCornealTopoGraphyDataDao.dropTable(db, ifExists);
        DeviceScreenInstrumentDataDao.dropTable(db, ifExists);
        DeviceVisionChartDataDao.dropTable(db, ifExists);
        DeviceOptometryUniDataDao.dropTable(db, ifExists);
        DeviceComputerOptometryDataDao.dropTable(db, ifExists);
        DeviceWeightHeightDataDao.dropTable(db, ifExists);
        DeviceTenonometerDataDao.dropTable(db, ifExists);
        DeviceRetCamDataDao.dropTable(db, ifExists);
        DeviceLensometerDataDao.dropTable(db, ifExists);
        DevicePhorometerDataDao.dropTable(db, ifExists);
        DeviceSterosisDataDao.dropTable(db, ifExists);
        DeviceSensitivityDataDao.dropTable(db, ifExists);
        DeviceSlitampDataDao.dropTable(db, ifExists);
        DeviceDomainEyeDataDao.dropTable(db, ifExists);
        DeviceQuestionnaireDataDao.dropTable(db, ifExists);
        DeviceKeratometerDataDao.dropTable(db, ifExists);
        DeviceSebumMeterDataDao.dropTable(db, ifExists);
        DeviceDryEyeDataDao.dropTable(db, ifExists);
        DeviceVisualFunctionDataDao.dropTable(db, ifExists);
        DeviceColourSenseDataDao.dropTable(db, ifExists);
        DeviceColourVisionDataDao.dropTable(db, ifExists);
        DeviceVisualChartEDTADataDao.dropTable(db, ifExists);
        DeviceColourVisionPanelDataDao.dropTable(db, ifExists);
        DeviceStrabismusDataDao.dropTable(db, ifExists);
        DeviceComputerOptometryMydriasisDataDao.dropTable(db, ifExists);
        DeviceComputerOptometrySkiascopyDataDao.dropTable(db, ifExists);
        DeviceFusedCrossCylinderDataDao.dropTable(db, ifExists);
        DeviceRedReflexDataDao.dropTable(db, ifExists);
        DeviceOtherOculopathyDataDao.dropTable(db, ifExists);
        DeviceOtherRemarkDataDao.dropTable(db, ifExists);
        DeviceComputerHandDataDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw platform database in greenDAO's StandardDatabase adapter and continues in the
     * constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base constructor stores db and the version. Each registerDaoClass call then stores a
        // DaoConfig describing that DAO's table in daoConfigMap, keyed by the DAO class, and
        // newSession later passes that map on.
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession asks for must be registered here, because DaoSession fetches
        // each config by DAO class and fails on a missing entry.
        registerDaoClass(DevicePatientInfoDao.class);
        registerDaoClass(DeviceIOLMasterEvaluationImageResultDao.class);
        registerDaoClass(DeviceSpecularMicroscopyEvaluationImageResultDao.class);
        registerDaoClass(DeviceCornealTopoGraphyDataDao.class);
        registerDaoClass(DeviceScreenInstrumentDataDao.class);
        registerDaoClass(DeviceVisionChartDataDao.class);
        registerDaoClass(DeviceOptometryUniDataDao.class);
        registerDaoClass(DeviceComputerOptometryDataDao.class);
        registerDaoClass(DeviceWeightHeightDataDao.class);
        registerDaoClass(DeviceTenonometerDataDao.class);
        registerDaoClass(DeviceRetCamDataDao.class);
        registerDaoClass(DeviceLensometerDataDao.class);
        registerDaoClass(DevicePhorometerDataDao.class);
        registerDaoClass(DeviceSterosisDataDao.class);
        registerDaoClass(DeviceSensitivityDataDao.class);
        registerDaoClass(DeviceSlitampDataDao.class);
        registerDaoClass(DeviceDomainEyeDataDao.class);
        registerDaoClass(DeviceQuestionnaireDataDao.class);
        registerDaoClass(DeviceKeratometerDataDao.class);
        registerDaoClass(DeviceSebumMeterDataDao.class);
        registerDaoClass(DeviceDryEyeDataDao.class);
        registerDaoClass(DeviceVisualFunctionDataDao.class);
        registerDaoClass(DeviceColourSenseDataDao.class);
        registerDaoClass(DeviceColourVisionDataDao.class);
        registerDaoClass(DeviceVisualChartEDTADataDao.class);
        registerDaoClass(DeviceColourVisionPanelDataDao.class);
        registerDaoClass(DeviceStrabismusDataDao.class);
        registerDaoClass(DeviceComputerOptometryMydriasisDataDao.class);
        registerDaoClass(DeviceComputerOptometrySkiascopyDataDao.class);
        registerDaoClass(DeviceFusedCrossCylinderDataDao.class);
        registerDaoClass(DeviceRedReflexDataDao.class);
        registerDaoClass(DeviceOtherOculopathyDataDao.class);
        registerDaoClass(DeviceOtherRemarkDataDao.class);
        registerDaoClass(DeviceComputerHandDataDao.class);
    }

    /**
     * Caches entities by primary key within the session. Each call builds a new DaoSession with
     * its own caches, so sessions never see each other's cached objects.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * IdentityScopeType.None turns caching off for every table. A null type is rejected with an
     * IllegalArgumentException when DaoSession sets up its first config.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The file name and cursor factory go to greenDAO's DatabaseOpenHelper together with
         * SCHEMA_VERSION. The class is abstract, so callers instantiate a subclass of it.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a database that has no tables yet, so ifNotExists is false and an
            // unexpected existing table makes creation fail rather than silently reusing it.
            createAllTables(db, false);
        }
    }

}
