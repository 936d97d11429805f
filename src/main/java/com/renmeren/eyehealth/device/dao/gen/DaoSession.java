/*
 * Holds one DAO per entity table for a single unit of work. The constructor copies each DAO
 * configuration handed over by DaoMaster.newSession and gives each copy its own identity scope of
 * the requested type. It then builds the DAO on that copy and registers the DAO under its entity
 * class. Callers reach a table through the typed getters or through the generic AbstractDaoSession
 * methods, which look the DAO up by the entity's class. Everything is set once in the constructor
 * and never replaced, so a session's DAOs and caches live as long as the session object.
 */
package com.renmeren.eyehealth.device.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DevicePhorometerData;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.bean.DeviceDomainEyeData;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.bean.DeviceColourSenseData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;
import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryMydriasisData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;
import com.renmeren.eyehealth.device.bean.DeviceFusedCrossCylinderData;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.bean.DeviceOtherOculopathyData;
import com.renmeren.eyehealth.device.bean.DeviceOtherRemarkData;
import com.renmeren.eyehealth.device.bean.DeviceComputerHandData;

import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceIOLMasterEvaluationImageResultDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceCornealTopoGraphyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceScreenInstrumentDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisionChartDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOptometryUniDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceWeightHeightDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceLensometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePhorometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSensitivityDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceDomainEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceQuestionnaireDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceKeratometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSebumMeterDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceDryEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualFunctionDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourSenseDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualChartEDTADataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionPanelDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceStrabismusDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryMydriasisDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometrySkiascopyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceFusedCrossCylinderDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRedReflexDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherOculopathyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherRemarkDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerHandDataDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configurations. Each carries the table description
     * plus this session's own identity scope, and each is assigned exactly once in the
     * constructor.
     */
    private final DaoConfig devicePatientInfoDaoConfig;
    private final DaoConfig deviceIOLMasterEvaluationImageResultDaoConfig;
    private final DaoConfig deviceSpecularMicroscopyEvaluationImageResultDaoConfig;
    private final DaoConfig deviceCornealTopoGraphyDataDaoConfig;
    private final DaoConfig deviceScreenInstrumentDataDaoConfig;
    private final DaoConfig deviceVisionChartDataDaoConfig;
    private final DaoConfig deviceOptometryUniDataDaoConfig;
    private final DaoConfig deviceComputerOptometryDataDaoConfig;
    private final DaoConfig deviceWeightHeightDataDaoConfig;
    private final DaoConfig deviceTenonometerDataDaoConfig;
    private final DaoConfig deviceRetCamDataDaoConfig;
    private final DaoConfig deviceLensometerDataDaoConfig;
    private final DaoConfig devicePhorometerDataDaoConfig;
    private final DaoConfig deviceSterosisDataDaoConfig;
    private final DaoConfig deviceSensitivityDataDaoConfig;
    private final DaoConfig deviceSlitampDataDaoConfig;
    private final DaoConfig deviceDomainEyeDataDaoConfig;
    private final DaoConfig deviceQuestionnaireDataDaoConfig;
    private final DaoConfig deviceKeratometerDataDaoConfig;
    private final DaoConfig deviceSebumMeterDataDaoConfig;
    private final DaoConfig deviceDryEyeDataDaoConfig;
    private final DaoConfig deviceVisualFunctionDataDaoConfig;
    private final DaoConfig deviceColourSenseDataDaoConfig;
    private final DaoConfig deviceColourVisionDataDaoConfig;
    private final DaoConfig deviceVisualChartEDTADataDaoConfig;
    private final DaoConfig deviceColourVisionPanelDataDaoConfig;
    private final DaoConfig deviceStrabismusDataDaoConfig;
    private final DaoConfig deviceComputerOptometryMydriasisDataDaoConfig;
    private final DaoConfig deviceComputerOptometrySkiascopyDataDaoConfig;
    private final DaoConfig deviceFusedCrossCylinderDataDaoConfig;
    private final DaoConfig deviceRedReflexDataDaoConfig;
    private final DaoConfig deviceOtherOculopathyDataDaoConfig;
    private final DaoConfig deviceOtherRemarkDataDaoConfig;
    /**
     * Because these fields are final, the compiler requires each one to be assigned in the
     * constructor.
     */
    private final DaoConfig deviceComputerHandDataDaoConfig;

    /**
     * One DAO per entity table, each built on the configuration copy of the same name. Because the
     * field is final, its getter returns the same instance for the whole life of the session.
     */
    private final DevicePatientInfoDao devicePatientInfoDao;
    private final DeviceIOLMasterEvaluationImageResultDao deviceIOLMasterEvaluationImageResultDao;
    private final DeviceSpecularMicroscopyEvaluationImageResultDao deviceSpecularMicroscopyEvaluationImageResultDao;
    private final DeviceCornealTopoGraphyDataDao deviceCornealTopoGraphyDataDao;
    private final DeviceScreenInstrumentDataDao deviceScreenInstrumentDataDao;
    private final DeviceVisionChartDataDao deviceVisionChartDataDao;
    private final DeviceOptometryUniDataDao deviceOptometryUniDataDao;
    private final DeviceComputerOptometryDataDao deviceComputerOptometryDataDao;
    private final DeviceWeightHeightDataDao deviceWeightHeightDataDao;
    private final DeviceTenonometerDataDao deviceTenonometerDataDao;
    private final DeviceRetCamDataDao deviceRetCamDataDao;
    private final DeviceLensometerDataDao deviceLensometerDataDao;
    private final DevicePhorometerDataDao devicePhorometerDataDao;
    private final DeviceSterosisDataDao deviceSterosisDataDao;
    private final DeviceSensitivityDataDao deviceSensitivityDataDao;
    private final DeviceSlitampDataDao deviceSlitampDataDao;
    private final DeviceDomainEyeDataDao deviceDomainEyeDataDao;
    private final DeviceQuestionnaireDataDao deviceQuestionnaireDataDao;
    private final DeviceKeratometerDataDao deviceKeratometerDataDao;
    private final DeviceSebumMeterDataDao deviceSebumMeterDataDao;
    private final DeviceDryEyeDataDao deviceDryEyeDataDao;
    private final DeviceVisualFunctionDataDao deviceVisualFunctionDataDao;
    private final DeviceColourSenseDataDao deviceColourSenseDataDao;
    private final DeviceColourVisionDataDao deviceColourVisionDataDao;
    private final DeviceVisualChartEDTADataDao deviceVisualChartEDTADataDao;
    private final DeviceColourVisionPanelDataDao deviceColourVisionPanelDataDao;
    private final DeviceStrabismusDataDao deviceStrabismusDataDao;
    private final DeviceComputerOptometryMydriasisDataDao deviceComputerOptometryMydriasisDataDao;
    private final DeviceComputerOptometrySkiascopyDataDao deviceComputerOptometrySkiascopyDataDao;
    private final DeviceFusedCrossCylinderDataDao deviceFusedCrossCylinderDataDao;
    private final DeviceRedReflexDataDao deviceRedReflexDataDao;
    private final DeviceOtherOculopathyDataDao deviceOtherOculopathyDataDao;
    private final DeviceOtherRemarkDataDao deviceOtherRemarkDataDao;
    /**
     * The DAO fields are final as well, so leaving out a construction line for a new table fails
     * to compile rather than failing at run time.
     */
    private final DeviceComputerHandDataDao deviceComputerHandDataDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, keyed by that DAO class;
     * DaoMaster fills it through registerDaoClass. The same type value is applied to every copy,
     * so it decides entity caching for all tables at once.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as runInTx, and starts an empty
        // entity-to-DAO map that the registerDao calls below fill.
        super(db);

        // The clone matters: calling initIdentityScope on the master's own config would give every
        // session of that master one shared cache, so each session works on a copy. If a DAO class
        // is missing from the map, get returns null and clone throws a NullPointerException, which
        // aborts the whole session.
        devicePatientInfoDaoConfig = daoConfigMap.get(DevicePatientInfoDao.class).clone();
        // With Session, the copy gets a cache keyed by primary key: a long-based one for numeric
        // keys and an object-based one otherwise. With None the copy has no cache. Any other
        // value, including null, throws an IllegalArgumentException.
        devicePatientInfoDaoConfig.initIdentityScope(type);

        // Every pair below follows the same clone-then-scope order. The scope must be set before
        // the DAO is constructed on the config, because the DAO reads the identity scope from its
        // config when it is created.
        deviceIOLMasterEvaluationImageResultDaoConfig = daoConfigMap.get(DeviceIOLMasterEvaluationImageResultDao.class).clone();
        deviceIOLMasterEvaluationImageResultDaoConfig.initIdentityScope(type);

        // Example: sessions A and B are both opened with Session from one master, and each clones
        // this config. A row loaded in A and again in B gives two distinct objects, while two
        // loads within A give the same object.
        deviceSpecularMicroscopyEvaluationImageResultDaoConfig = daoConfigMap.get(DeviceSpecularMicroscopyEvaluationImageResultDao.class).clone();
        deviceSpecularMicroscopyEvaluationImageResultDaoConfig.initIdentityScope(type);

        // Caching is per table: each copy keeps its own cache, so equal keys in two different
        // tables never collide.
        deviceCornealTopoGraphyDataDaoConfig = daoConfigMap.get(DeviceCornealTopoGraphyDataDao.class).clone();
        deviceCornealTopoGraphyDataDaoConfig.initIdentityScope(type);

        deviceScreenInstrumentDataDaoConfig = daoConfigMap.get(DeviceScreenInstrumentDataDao.class).clone();
        deviceScreenInstrumentDataDaoConfig.initIdentityScope(type);

        // Because every copy receives the same type argument, one session cannot mix cached and
        // uncached tables; that takes two sessions.
        deviceVisionChartDataDaoConfig = daoConfigMap.get(DeviceVisionChartDataDao.class).clone();
        deviceVisionChartDataDaoConfig.initIdentityScope(type);

        // Every new session starts with empty caches here, so objects cached by an earlier session
        // are never handed out by this one.
        deviceOptometryUniDataDaoConfig = daoConfigMap.get(DeviceOptometryUniDataDao.class).clone();
        deviceOptometryUniDataDaoConfig.initIdentityScope(type);

        // Example with Session: load key 7 from this table, change the object in memory without
        // saving, then load key 7 again. The second load returns the same changed object from the
        // cache instead of re-reading the row.
        deviceComputerOptometryDataDaoConfig = daoConfigMap.get(DeviceComputerOptometryDataDao.class).clone();
        deviceComputerOptometryDataDaoConfig.initIdentityScope(type);

        // With None, the same sequence gives a second, fresh object read from the stored row, and
        // the unsaved change stays only on the first object.
        deviceWeightHeightDataDaoConfig = daoConfigMap.get(DeviceWeightHeightDataDao.class).clone();
        deviceWeightHeightDataDaoConfig.initIdentityScope(type);

        deviceTenonometerDataDaoConfig = daoConfigMap.get(DeviceTenonometerDataDao.class).clone();
        deviceTenonometerDataDaoConfig.initIdentityScope(type);

        // The incoming map belongs to DaoMaster and is only read here. Only the clones are
        // changed, so the master can create further sessions from the same untouched map.
        deviceRetCamDataDaoConfig = daoConfigMap.get(DeviceRetCamDataDao.class).clone();
        deviceRetCamDataDaoConfig.initIdentityScope(type);

        deviceLensometerDataDaoConfig = daoConfigMap.get(DeviceLensometerDataDao.class).clone();
        deviceLensometerDataDaoConfig.initIdentityScope(type);

        // With a non-numeric key such as a String, the copy gets an object-keyed cache, and
        // lookups then match keys by equals and hashCode.
        devicePhorometerDataDaoConfig = daoConfigMap.get(DevicePhorometerDataDao.class).clone();
        devicePhorometerDataDaoConfig.initIdentityScope(type);

        deviceSterosisDataDaoConfig = daoConfigMap.get(DeviceSterosisDataDao.class).clone();
        deviceSterosisDataDaoConfig.initIdentityScope(type);

        deviceSensitivityDataDaoConfig = daoConfigMap.get(DeviceSensitivityDataDao.class).clone();
        deviceSensitivityDataDaoConfig.initIdentityScope(type);

        // Loads and queries return an object already in the cache unchanged, even if the row was
        // changed since by another session or by raw SQL. AbstractDao.refresh re-reads one object
        // from the database.
        deviceSlitampDataDaoConfig = daoConfigMap.get(DeviceSlitampDataDao.class).clone();
        deviceSlitampDataDaoConfig.initIdentityScope(type);

        deviceDomainEyeDataDaoConfig = daoConfigMap.get(DeviceDomainEyeDataDao.class).clone();
        deviceDomainEyeDataDaoConfig.initIdentityScope(type);

        deviceQuestionnaireDataDaoConfig = daoConfigMap.get(DeviceQuestionnaireDataDao.class).clone();
        deviceQuestionnaireDataDaoConfig.initIdentityScope(type);

        // An insert through a DAO with a cache also stores the new object under its key, so a
        // later load of that key in this session returns the inserted instance.
        deviceKeratometerDataDaoConfig = daoConfigMap.get(DeviceKeratometerDataDao.class).clone();
        deviceKeratometerDataDaoConfig.initIdentityScope(type);

        deviceSebumMeterDataDaoConfig = daoConfigMap.get(DeviceSebumMeterDataDao.class).clone();
        deviceSebumMeterDataDaoConfig.initIdentityScope(type);

        deviceDryEyeDataDaoConfig = daoConfigMap.get(DeviceDryEyeDataDao.class).clone();
        deviceDryEyeDataDaoConfig.initIdentityScope(type);

        deviceVisualFunctionDataDaoConfig = daoConfigMap.get(DeviceVisualFunctionDataDao.class).clone();
        deviceVisualFunctionDataDaoConfig.initIdentityScope(type);

        // A delete through the DAO also removes the key from this session's cache, so a later load
        // goes back to the database and finds nothing.
        deviceColourSenseDataDaoConfig = daoConfigMap.get(DeviceColourSenseDataDao.class).clone();
        deviceColourSenseDataDaoConfig.initIdentityScope(type);

        deviceColourVisionDataDaoConfig = daoConfigMap.get(DeviceColourVisionDataDao.class).clone();
        deviceColourVisionDataDaoConfig.initIdentityScope(type);

        deviceVisualChartEDTADataDaoConfig = daoConfigMap.get(DeviceVisualChartEDTADataDao.class).clone();
        deviceVisualChartEDTADataDaoConfig.initIdentityScope(type);

        deviceColourVisionPanelDataDaoConfig = daoConfigMap.get(DeviceColourVisionPanelDataDao.class).clone();
        deviceColourVisionPanelDataDaoConfig.initIdentityScope(type);

        // A session built with None skips all of these cache effects: loads, inserts and deletes
        // work on the database alone.
        deviceStrabismusDataDaoConfig = daoConfigMap.get(DeviceStrabismusDataDao.class).clone();
        deviceStrabismusDataDaoConfig.initIdentityScope(type);

        deviceComputerOptometryMydriasisDataDaoConfig = daoConfigMap.get(DeviceComputerOptometryMydriasisDataDao.class).clone();
        deviceComputerOptometryMydriasisDataDaoConfig.initIdentityScope(type);

        deviceComputerOptometrySkiascopyDataDaoConfig = daoConfigMap.get(DeviceComputerOptometrySkiascopyDataDao.class).clone();
        deviceComputerOptometrySkiascopyDataDaoConfig.initIdentityScope(type);

        deviceFusedCrossCylinderDataDaoConfig = daoConfigMap.get(DeviceFusedCrossCylinderDataDao.class).clone();
        deviceFusedCrossCylinderDataDaoConfig.initIdentityScope(type);

        deviceRedReflexDataDaoConfig = daoConfigMap.get(DeviceRedReflexDataDao.class).clone();
        deviceRedReflexDataDaoConfig.initIdentityScope(type);

        deviceOtherOculopathyDataDaoConfig = daoConfigMap.get(DeviceOtherOculopathyDataDao.class).clone();
        deviceOtherOculopathyDataDaoConfig.initIdentityScope(type);

        deviceOtherRemarkDataDaoConfig = daoConfigMap.get(DeviceOtherRemarkDataDao.class).clone();
        deviceOtherRemarkDataDaoConfig.initIdentityScope(type);

        // Last config pair. A new table needs a field, a clone-and-scope pair here, a DAO
        // construction, a registerDao call and a getter, all naming the same DAO class. It also
        // needs the DaoMaster registration that puts its entry in daoConfigMap.
        deviceComputerHandDataDaoConfig = daoConfigMap.get(DeviceComputerHandDataDao.class).clone();
        deviceComputerHandDataDaoConfig.initIdentityScope(type);

        // Each DAO takes its identity scope from its config in its constructor, so this block must
        // stay after all the scope setup above. Passing this gives each DAO a back-reference to
        // the session that owns it.
        devicePatientInfoDao = new DevicePatientInfoDao(devicePatientInfoDaoConfig, this);
        deviceIOLMasterEvaluationImageResultDao = new DeviceIOLMasterEvaluationImageResultDao(deviceIOLMasterEvaluationImageResultDaoConfig, this);
        deviceSpecularMicroscopyEvaluationImageResultDao = new DeviceSpecularMicroscopyEvaluationImageResultDao(deviceSpecularMicroscopyEvaluationImageResultDaoConfig, this);
        deviceCornealTopoGraphyDataDao = new DeviceCornealTopoGraphyDataDao(deviceCornealTopoGraphyDataDaoConfig, this);
        deviceScreenInstrumentDataDao = new DeviceScreenInstrumentDataDao(deviceScreenInstrumentDataDaoConfig, this);
        deviceVisionChartDataDao = new DeviceVisionChartDataDao(deviceVisionChartDataDaoConfig, this);
        deviceOptometryUniDataDao = new DeviceOptometryUniDataDao(deviceOptometryUniDataDaoConfig, this);
        deviceComputerOptometryDataDao = new DeviceComputerOptometryDataDao(deviceComputerOptometryDataDaoConfig, this);
        deviceWeightHeightDataDao = new DeviceWeightHeightDataDao(deviceWeightHeightDataDaoConfig, this);
        deviceTenonometerDataDao = new DeviceTenonometerDataDao(deviceTenonometerDataDaoConfig, this);
        deviceRetCamDataDao = new DeviceRetCamDataDao(deviceRetCamDataDaoConfig, this);
        deviceLensometerDataDao = new DeviceLensometerDataDao(deviceLensometerDataDaoConfig, this);
        devicePhorometerDataDao = new DevicePhorometerDataDao(devicePhorometerDataDaoConfig, this);
        deviceSterosisDataDao = new DeviceSterosisDataDao(deviceSterosisDataDaoConfig, this);
        deviceSensitivityDataDao = new DeviceSensitivityDataDao(deviceSensitivityDataDaoConfig, this);
        deviceSlitampDataDao = new DeviceSlitampDataDao(deviceSlitampDataDaoConfig, this);
        deviceDomainEyeDataDao = new DeviceDomainEyeDataDao(deviceDomainEyeDataDaoConfig, this);
        deviceQuestionnaireDataDao = new DeviceQuestionnaireDataDao(deviceQuestionnaireDataDaoConfig, this);
        deviceKeratometerDataDao = new DeviceKeratometerDataDao(deviceKeratometerDataDaoConfig, this);
        deviceSebumMeterDataDao = new DeviceSebumMeterDataDao(deviceSebumMeterDataDaoConfig, this);
        deviceDryEyeDataDao = new DeviceDryEyeDataDao(deviceDryEyeDataDaoConfig, this);
        deviceVisualFunctionDataDao = new DeviceVisualFunctionDataDao(deviceVisualFunctionDataDaoConfig, this);
        deviceColourSenseDataDao = new DeviceColourSenseDataDao(deviceColourSenseDataDaoConfig, this);
        deviceColourVisionDataDao = new DeviceColourVisionDataDao(deviceColourVisionDataDaoConfig, this);
        deviceVisualChartEDTADataDao = new DeviceVisualChartEDTADataDao(deviceVisualChartEDTADataDaoConfig, this);
        deviceColourVisionPanelDataDao = new DeviceColourVisionPanelDataDao(deviceColourVisionPanelDataDaoConfig, this);
        deviceStrabismusDataDao = new DeviceStrabismusDataDao(deviceStrabismusDataDaoConfig, this);
        deviceComputerOptometryMydriasisDataDao = new DeviceComputerOptometryMydriasisDataDao(deviceComputerOptometryMydriasisDataDaoConfig, this);
        deviceComputerOptometrySkiascopyDataDao = new DeviceComputerOptometrySkiascopyDataDao(deviceComputerOptometrySkiascopyDataDaoConfig, this);
        deviceFusedCrossCylinderDataDao = new DeviceFusedCrossCylinderDataDao(deviceFusedCrossCylinderDataDaoConfig, this);
        deviceRedReflexDataDao = new DeviceRedReflexDataDao(deviceRedReflexDataDaoConfig, this);
        deviceOtherOculopathyDataDao = new DeviceOtherOculopathyDataDao(deviceOtherOculopathyDataDaoConfig, this);
        deviceOtherRemarkDataDao = new DeviceOtherRemarkDataDao(deviceOtherRemarkDataDaoConfig, this);
        deviceComputerHandDataDao = new DeviceComputerHandDataDao(deviceComputerHandDataDaoConfig, this);

        // registerDao fills the entity-class-to-DAO map used by generic session calls such as
        // insert(entity), update(entity), delete(entity) and load(Class, key). An entity class
        // left out here still works through its getter, but those generic calls throw a
        // DaoException for it.
        registerDao(DevicePatientInfo.class, devicePatientInfoDao);
        registerDao(DeviceIOLMasterEvaluationImageResult.class, deviceIOLMasterEvaluationImageResultDao);
        registerDao(DeviceSpecularMicroscopyEvaluationImageResult.class, deviceSpecularMicroscopyEvaluationImageResultDao);
        registerDao(DeviceCornealTopoGraphyData.class, deviceCornealTopoGraphyDataDao);
        registerDao(DeviceScreenInstrumentData.class, deviceScreenInstrumentDataDao);
        registerDao(DeviceVisionChartData.class, deviceVisionChartDataDao);
        registerDao(DeviceOptometryUniData.class, deviceOptometryUniDataDao);
        registerDao(DeviceComputerOptometryData.class, deviceComputerOptometryDataDao);
        registerDao(DeviceWeightHeightData.class, deviceWeightHeightDataDao);
        registerDao(DeviceTenonometerData.class, deviceTenonometerDataDao);
        registerDao(DeviceRetCamData.class, deviceRetCamDataDao);
        registerDao(DeviceLensometerData.class, deviceLensometerDataDao);
        registerDao(DevicePhorometerData.class, devicePhorometerDataDao);
        registerDao(DeviceSterosisData.class, deviceSterosisDataDao);
        registerDao(DeviceSensitivityData.class, deviceSensitivityDataDao);
        registerDao(DeviceSlitampData.class, deviceSlitampDataDao);
        registerDao(DeviceDomainEyeData.class, deviceDomainEyeDataDao);
        registerDao(DeviceQuestionnaireData.class, deviceQuestionnaireDataDao);
        registerDao(DeviceKeratometerData.class, deviceKeratometerDataDao);
        registerDao(DeviceSebumMeterData.class, deviceSebumMeterDataDao);
        registerDao(DeviceDryEyeData.class, deviceDryEyeDataDao);
        registerDao(DeviceVisualFunctionData.class, deviceVisualFunctionDataDao);
        registerDao(DeviceColourSenseData.class, deviceColourSenseDataDao);
        registerDao(DeviceColourVisionData.class, deviceColourVisionDataDao);
        registerDao(DeviceVisualChartEDTAData.class, deviceVisualChartEDTADataDao);
        registerDao(DeviceColourVisionPanelData.class, deviceColourVisionPanelDataDao);
        registerDao(DeviceStrabismusData.class, deviceStrabismusDataDao);
        registerDao(DeviceComputerOptometryMydriasisData.class, deviceComputerOptometryMydriasisDataDao);
        registerDao(DeviceComputerOptometrySkiascopyData.class, deviceComputerOptometrySkiascopyDataDao);
        registerDao(DeviceFusedCrossCylinderData.class, deviceFusedCrossCylinderDataDao);
        registerDao(DeviceRedReflexData.class, deviceRedReflexDataDao);
        registerDao(DeviceOtherOculopathyData.class, deviceOtherOculopathyDataDao);
        registerDao(DeviceOtherRemarkData.class, deviceOtherRemarkDataDao);
        // Keys here are entity bean classes, while daoConfigMap is keyed by DAO classes.
        // Registering one bean class twice would let the later DAO replace the earlier one in the
        // map.
        registerDao(DeviceComputerHandData.class, deviceComputerHandDataDao);
    }

    /**
     * Returns the DAO built in the constructor, which is never null and is the same instance on
     * every call. The typed route and generic session calls for DevicePatientInfo objects reach
     * this one DAO, so they share its cache.
     */
    public DevicePatientInfoDao getDevicePatientInfoDao() {
        return devicePatientInfoDao;
    }

    public DeviceIOLMasterEvaluationImageResultDao getDeviceIOLMasterEvaluationImageResultDao() {
        return deviceIOLMasterEvaluationImageResultDao;
    }

    public DeviceSpecularMicroscopyEvaluationImageResultDao getDeviceSpecularMicroscopyEvaluationImageResultDao() {
        return deviceSpecularMicroscopyEvaluationImageResultDao;
    }

    public DeviceCornealTopoGraphyDataDao getDeviceCornealTopoGraphyDataDao() {
        return deviceCornealTopoGraphyDataDao;
    }

    public DeviceScreenInstrumentDataDao getDeviceScreenInstrumentDataDao() {
        return deviceScreenInstrumentDataDao;
    }

    public DeviceVisionChartDataDao getDeviceVisionChartDataDao() {
        return deviceVisionChartDataDao;
    }

    public DeviceOptometryUniDataDao getDeviceOptometryUniDataDao() {
        return deviceOptometryUniDataDao;
    }

    public DeviceComputerOptometryDataDao getDeviceComputerOptometryDataDao() {
        return deviceComputerOptometryDataDao;
    }

    public DeviceWeightHeightDataDao getDeviceWeightHeightDataDao() {
        return deviceWeightHeightDataDao;
    }

    /**
     * Getters only hand out references. The DAO stays tied to this session's database and cache,
     * so keeping it after the session is discarded also keeps that cache reachable.
     */
    public DeviceTenonometerDataDao getDeviceTenonometerDataDao() {
        return deviceTenonometerDataDao;
    }

    public DeviceRetCamDataDao getDeviceRetCamDataDao() {
        return deviceRetCamDataDao;
    }

    public DeviceLensometerDataDao getDeviceLensometerDataDao() {
        return deviceLensometerDataDao;
    }

    public DevicePhorometerDataDao getDevicePhorometerDataDao() {
        return devicePhorometerDataDao;
    }

    public DeviceSterosisDataDao getDeviceSterosisDataDao() {
        return deviceSterosisDataDao;
    }

    /**
     * Queries built from this DAO's queryBuilder go through the same cache, so rows already loaded
     * come back as the existing objects.
     */
    public DeviceSensitivityDataDao getDeviceSensitivityDataDao() {
        return deviceSensitivityDataDao;
    }

    public DeviceSlitampDataDao getDeviceSlitampDataDao() {
        return deviceSlitampDataDao;
    }

    public DeviceDomainEyeDataDao getDeviceDomainEyeDataDao() {
        return deviceDomainEyeDataDao;
    }

    public DeviceQuestionnaireDataDao getDeviceQuestionnaireDataDao() {
        return deviceQuestionnaireDataDao;
    }

    /**
     * Like every getter here, it reads a final field, so any thread holding the session sees the
     * DAO the constructor assigned.
     */
    public DeviceKeratometerDataDao getDeviceKeratometerDataDao() {
        return deviceKeratometerDataDao;
    }

    public DeviceSebumMeterDataDao getDeviceSebumMeterDataDao() {
        return deviceSebumMeterDataDao;
    }

    public DeviceDryEyeDataDao getDeviceDryEyeDataDao() {
        return deviceDryEyeDataDao;
    }

    public DeviceVisualFunctionDataDao getDeviceVisualFunctionDataDao() {
        return deviceVisualFunctionDataDao;
    }

    /**
     * All DAOs here use the single db given to the constructor, so the session's runInTx can wrap
     * work on several of them in one transaction.
     */
    public DeviceColourSenseDataDao getDeviceColourSenseDataDao() {
        return deviceColourSenseDataDao;
    }

    public DeviceColourVisionDataDao getDeviceColourVisionDataDao() {
        return deviceColourVisionDataDao;
    }

    public DeviceVisualChartEDTADataDao getDeviceVisualChartEDTADataDao() {
        return deviceVisualChartEDTADataDao;
    }

    public DeviceColourVisionPanelDataDao getDeviceColourVisionPanelDataDao() {
        return deviceColourVisionPanelDataDao;
    }

    /**
     * Two sessions return two different DAO objects for this table, each with its own cache, even
     * though both write to the same database table.
     */
    public DeviceStrabismusDataDao getDeviceStrabismusDataDao() {
        return deviceStrabismusDataDao;
    }

    public DeviceComputerOptometryMydriasisDataDao getDeviceComputerOptometryMydriasisDataDao() {
        return deviceComputerOptometryMydriasisDataDao;
    }

    public DeviceComputerOptometrySkiascopyDataDao getDeviceComputerOptometrySkiascopyDataDao() {
        return deviceComputerOptometrySkiascopyDataDao;
    }

    public DeviceFusedCrossCylinderDataDao getDeviceFusedCrossCylinderDataDao() {
        return deviceFusedCrossCylinderDataDao;
    }

    /**
     * Detaching an object through this DAO's detach removes it from the cache without touching the
     * database, so the next load builds a fresh copy.
     */
    public DeviceRedReflexDataDao getDeviceRedReflexDataDao() {
        return deviceRedReflexDataDao;
    }

    public DeviceOtherOculopathyDataDao getDeviceOtherOculopathyDataDao() {
        return deviceOtherOculopathyDataDao;
    }

    public DeviceOtherRemarkDataDao getDeviceOtherRemarkDataDao() {
        return deviceOtherRemarkDataDao;
    }

    /**
     * Each DAO field has exactly one getter, and nothing in the class replaces or resets a DAO
     * after construction.
     */
    public DeviceComputerHandDataDao getDeviceComputerHandDataDao() {
        return deviceComputerHandDataDao;
    }

}
