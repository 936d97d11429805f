/*
 * Opens the app's database through greenDAO's generated DaoMaster.OpenHelper and replaces its
 * upgrade step with a migration that keeps existing rows.
 */
package com.renmeren.eyehealth.device.dao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    /**
     * name is the database file name; factory may be null to use the default cursor.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Android calls this when the stored schema version is lower than the one the helper was
     * opened with. oldVersion and newVersion are not read, so every upgrade migrates the same full
     * list. MigrationHelper.migrate rebuilds each listed DAO's table for its current columns and
     * carries the existing rows across. Only tables whose DAO appears in this list are migrated
     * here, so a new entity DAO must be added to the list for its table to be handled on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 第二个参数是更新的dao类
        MigrationHelper.migrate(db,
                DevicePatientInfoDao.class,
                DeviceIOLMasterEvaluationImageResultDao.class,
                DeviceSpecularMicroscopyEvaluationImageResultDao.class,
                DeviceCornealTopoGraphyDataDao.class,
                DeviceScreenInstrumentDataDao.class,
                DeviceVisionChartDataDao.class,
                DeviceOptometryUniDataDao.class,
                DeviceComputerOptometryDataDao.class,
                DeviceWeightHeightDataDao.class,
                DeviceTenonometerDataDao.class,
                DeviceRetCamDataDao.class,
                DeviceLensometerDataDao.class,

                DevicePhorometerDataDao.class,
                DeviceSterosisDataDao.class,
                DeviceSensitivityDataDao.class,
                DeviceSlitampDataDao.class,
                DeviceDomainEyeDataDao.class,
                DeviceQuestionnaireDataDao.class,
                DeviceKeratometerDataDao.class,
                DeviceSebumMeterDataDao.class,
                DeviceDryEyeDataDao.class,
                DeviceVisualFunctionDataDao.class,
                DeviceColourSenseDataDao.class,
                DeviceColourVisionDataDao.class,
                DeviceVisualChartEDTADataDao.class,
                DeviceColourVisionPanelDataDao.class,
                DeviceStrabismusDataDao.class,
                DeviceComputerOptometryMydriasisDataDao.class,
                DeviceComputerOptometrySkiascopyDataDao.class,
                DeviceFusedCrossCylinderDataDao.class,
                DeviceRedReflexDataDao.class,
                DeviceOtherOculopathyDataDao.class,
                DeviceOtherRemarkDataDao.class,
                DeviceComputerHandDataDao.class

        );

    }
}
