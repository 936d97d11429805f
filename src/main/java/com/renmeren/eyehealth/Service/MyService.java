/*
 * Runs as an Android background service that, each time it is started with a "url" extra while
 * WiFi is connected, queries 32 greenDAO DAOs for rows whose Upflag is 0 and, for every DAO that
 * has any, launches or revives a dedicated worker on its own thread. Each DAO has a matching
 * Thread field and target field with the same number, and the three are used together: the DAO and
 * url go into the target's constructor, and the target becomes the thread's Runnable. onCreate
 * fetches the DAOs from the application's DAO sessions and registers a connectivity receiver that
 * updates isworking from the WiFi state. onStartCommand reads the url, recomputes isworking and
 * does the dispatch, while onDestroy unregisters the receiver and hands every live worker thread
 * to DataUtils.stopThread. Workers persist across start commands: a later start never builds a new
 * thread for a slot whose target exists, and only calls restart on a target whose getStop returns
 * true.
 */
package com.renmeren.eyehealth.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.device.bean.DeviceColourSenseData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryMydriasisData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.bean.DeviceDomainEyeData;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.bean.DeviceFusedCrossCylinderData;
import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;
import com.renmeren.eyehealth.device.bean.DeviceOtherOculopathyData;
import com.renmeren.eyehealth.device.bean.DeviceOtherRemarkData;
import com.renmeren.eyehealth.device.bean.DevicePhorometerData;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourSenseDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionPanelDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryMydriasisDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometrySkiascopyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceCornealTopoGraphyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceDomainEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceDryEyeDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceFusedCrossCylinderDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceIOLMasterEvaluationImageResultDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceKeratometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceLensometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOptometryUniDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherOculopathyDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherRemarkDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePhorometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceQuestionnaireDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRedReflexDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceScreenInstrumentDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSebumMeterDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSensitivityDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceStrabismusDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisionChartDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualChartEDTADataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualFunctionDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceWeightHeightDataDao;
import com.renmeren.eyehealth.device.threadutil.ColorSenseTarget;
import com.renmeren.eyehealth.device.threadutil.ColourPanelTarget;
import com.renmeren.eyehealth.device.threadutil.ColourVisionTarget;
import com.renmeren.eyehealth.device.threadutil.ComputerMydriasisTarget;
import com.renmeren.eyehealth.device.threadutil.ComputerOptometryTarget;
import com.renmeren.eyehealth.device.threadutil.ComputerSkiascopyTarget;
import com.renmeren.eyehealth.device.threadutil.CornealTopoGraphyTarget;
import com.renmeren.eyehealth.device.threadutil.DomaineyeTarget;
import com.renmeren.eyehealth.device.threadutil.DryEyeTarget;
import com.renmeren.eyehealth.device.threadutil.FusedocussTarget;
import com.renmeren.eyehealth.device.threadutil.GradeTarget;
import com.renmeren.eyehealth.device.threadutil.IOLmasterTarget;
import com.renmeren.eyehealth.device.threadutil.KeratometerTarget;
import com.renmeren.eyehealth.device.threadutil.LensometerTarget;
import com.renmeren.eyehealth.device.threadutil.OptometryUniTarget;
import com.renmeren.eyehealth.device.threadutil.OtherRemarkTarget;
import com.renmeren.eyehealth.device.threadutil.OtherSickTarget;
import com.renmeren.eyehealth.device.threadutil.PhorometerTarget;
import com.renmeren.eyehealth.device.threadutil.RedFelxTarget;
import com.renmeren.eyehealth.device.threadutil.RetCamTarget;
import com.renmeren.eyehealth.device.threadutil.RstScreenTarget;
import com.renmeren.eyehealth.device.threadutil.SebumMeterTarget;
import com.renmeren.eyehealth.device.threadutil.SensitivityTarget;
import com.renmeren.eyehealth.device.threadutil.SlitampTarget;
import com.renmeren.eyehealth.device.threadutil.SpecTarget;
import com.renmeren.eyehealth.device.threadutil.StereosisTarget;
import com.renmeren.eyehealth.device.threadutil.StrabsimTarget;
import com.renmeren.eyehealth.device.threadutil.TenoTarget;
import com.renmeren.eyehealth.device.threadutil.VisionEdtaTarget;
import com.renmeren.eyehealth.device.threadutil.VisionFunctionTarget;
import com.renmeren.eyehealth.device.threadutil.VisionTarget;
import com.renmeren.eyehealth.device.threadutil.WeightTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.util.List;

/**
 * Holds one worker slot per device DAO, and passes this service instance as the first constructor
 * argument of every target it builds.
 */
public class MyService extends Service {
    /**
     * DAO fields numbered 1 to 32, where the number matches threadN and targetN, so index 7 always
     * means the computer optometry DAO, its thread and its ComputerOptometryTarget. All are
     * assigned in onCreate and read in onStartCommand, which relies on onCreate having run first
     * for this instance.
     */
    private DeviceIOLMasterEvaluationImageResultDao dao1;
    private DeviceSpecularMicroscopyEvaluationImageResultDao dao2;
    private DeviceCornealTopoGraphyDataDao dao3;
    private DeviceScreenInstrumentDataDao dao4;
    private DeviceVisionChartDataDao dao5;
    private DeviceOptometryUniDataDao dao6;
    private DeviceComputerOptometryDataDao dao7;
    private DeviceWeightHeightDataDao dao8;
    private DeviceTenonometerDataDao dao9;
    private DeviceRetCamDataDao dao10;
    private DeviceLensometerDataDao dao11;
    private DevicePhorometerDataDao dao12;
    private DeviceSterosisDataDao dao13;
    private DeviceSensitivityDataDao dao14;
    private DeviceSlitampDataDao dao15;
    private DeviceDomainEyeDataDao dao16;
    private DeviceQuestionnaireDataDao dao17;
    private DeviceKeratometerDataDao dao18;
    private DeviceSebumMeterDataDao dao19;
    private DeviceDryEyeDataDao dao20;
    private DeviceVisualFunctionDataDao dao21;
    private DeviceColourSenseDataDao dao22;
    private DeviceColourVisionDataDao dao23;
    private DeviceVisualChartEDTADataDao dao24;
    private DeviceColourVisionPanelDataDao dao25;
    private DeviceStrabismusDataDao dao26;
    private DeviceComputerOptometryMydriasisDataDao dao27;
    private DeviceComputerOptometrySkiascopyDataDao dao28;
    private DeviceFusedCrossCylinderDataDao dao29;
    private DeviceRedReflexDataDao dao30;
    private DeviceOtherOculopathyDataDao dao31;
    private DeviceOtherRemarkDataDao dao32;



    /**
     * Worker threads, one per DAO index. Each stays null until its DAO first has pending rows, is
     * built at the same moment as the matching target, and is never replaced for the life of this
     * service instance, because a Java Thread can be started only once and revival goes through
     * the target instead.
     */
    private Thread thread1;
    private Thread thread2;
    private Thread thread3;
   private Thread thread4;
   private Thread thread5;
   private Thread thread6;
   private Thread thread7;
   private Thread thread8;
   private Thread thread9;
   private Thread thread10;
    private Thread thread11;
    private Thread thread12;
    private Thread thread13;
    private Thread thread14;
    private Thread thread15;
    private Thread thread16;
    private Thread thread17;
    private Thread thread18;
    private Thread thread19;
    private Thread thread20;
    private Thread thread21;
    private Thread thread22;
    private Thread thread23;
    private Thread thread24;
    private Thread thread25;
    private Thread thread26;
    private Thread thread27;
    private Thread thread28;
    private Thread thread29;
    private Thread thread30;
    private Thread thread31;
    private Thread thread32;




    /**
     * Runnables wrapped by the threads above. Each is constructed with this service, its DAO and
     * the url current at construction time, so a later start command carrying a different url does
     * not reach a target that already exists.
     */
    private IOLmasterTarget target1;
   private SpecTarget target2;
   private CornealTopoGraphyTarget target3;
   private RstScreenTarget target4;
   private VisionTarget target5;
   private OptometryUniTarget target6;
   private ComputerOptometryTarget target7;
   private WeightTarget target8;
   private TenoTarget target9;
   private RetCamTarget target10;
   private LensometerTarget target11;
   private PhorometerTarget target12;
   private StereosisTarget target13;
   private SensitivityTarget target14;
   private SlitampTarget target15;
   private DomaineyeTarget target16;
   private GradeTarget target17;
   private KeratometerTarget target18;
   private SebumMeterTarget target19;
    private DryEyeTarget target20;
    private VisionFunctionTarget target21;
    private ColorSenseTarget target22;
    private ColourVisionTarget target23;
    private VisionEdtaTarget target24;
    private ColourPanelTarget target25;
    private StrabsimTarget target26;
    private ComputerMydriasisTarget target27;
    private ComputerSkiascopyTarget target28;
    private FusedocussTarget target29;
    private RedFelxTarget target30;
    private OtherSickTarget target31;
    private OtherRemarkTarget target32;




    /**
     * Address taken from the start intent's "url" extra. It keeps its last value when a start
     * arrives with a null intent, and a null or empty value disables dispatch for that start.
     */
    String url="";
    /**
     * Gate for the dispatch in onStartCommand. onCreate and the connectivity receiver set it, but
     * onStartCommand overwrites it from the url and the current WiFi state before reading it, so
     * in this file a value set by the receiver only lasts until the next start command; onDestroy
     * clears it.
     */
    private boolean isworking = true;


    /**
     * Returned to every binding client; the same instance goes to all of them, so binding gives a
     * client a handle to this service but no methods to call.
     */
    private  MyBinder binder = new MyBinder();

    /**
     * Empty Binder subclass; as an inner class, each instance holds a reference to the enclosing
     * service.
     */
    public class MyBinder extends Binder {

    }


    /**
     * Runs once per service instance, before any onStartCommand. It registers the receiver, sets
     * isworking, then caches the 32 DAOs from the application singleton. Four of them (7, 18, 27
     * and 28) come from the same getDaoSessionComputerDevice session, and the rest each come from
     * their own session getter.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("oncreate---------------");
        // Listening for CONNECTIVITY_ACTION lets the receiver update isworking whenever the
        // network state changes; the matching unregisterReceiver is in onDestroy, and dropping it
        // would leave the receiver registered after the service stops.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver,mFilter);
        isworking = true;

        // Each DAO is obtained once here and reused by every later start command; the session
        // getter used on each line decides which database the later Upflag query for that slot
        // runs against.
        dao1 = MyApplication.getInstances().getDaoSessionIolMaster().getDeviceIOLMasterEvaluationImageResultDao();
        dao2 = MyApplication.getInstances().getDaoSessionSpec().getDeviceSpecularMicroscopyEvaluationImageResultDao();
        dao3 = MyApplication.getInstances().getDaoSessionCorneal().getDeviceCornealTopoGraphyDataDao();
        dao4 = MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao();
        dao5 = MyApplication.getInstances().getDaoSessionVisiualChart().getDeviceVisionChartDataDao();
        dao6 = MyApplication.getInstances().getDaoSessionOptometry().getDeviceOptometryUniDataDao();
        dao7 = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometryDataDao();
        dao8 = MyApplication.getInstances().getDaoSessionWeightHeight().getDeviceWeightHeightDataDao();
        dao9 = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao();
        dao10 = MyApplication.getInstances().getDaoSessionRetCam().getDeviceRetCamDataDao();
        dao11 = MyApplication.getInstances().getDaoSessionLensometer().getDeviceLensometerDataDao();
        dao12 = MyApplication.getInstances().getDaoSessionPhorometer().getDevicePhorometerDataDao();
        dao13 = MyApplication.getInstances().getDaoSessionStereosis().getDeviceSterosisDataDao();
        dao14 = MyApplication.getInstances().getDaoSessionSensitivity().getDeviceSensitivityDataDao();
        dao15 = MyApplication.getInstances().getDaoSessionSlitamp().getDeviceSlitampDataDao();
        dao16 = MyApplication.getInstances().getDaoSessionDomaineye().getDeviceDomainEyeDataDao();
        dao17 = MyApplication.getInstances().getDaoSessionGrage().getDeviceQuestionnaireDataDao();
        // The keratometer DAO shares the computer-device session with dao7, dao27 and dao28.
        dao18 = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceKeratometerDataDao();
        dao19 = MyApplication.getInstances().getDaoSessionSebumMeter().getDeviceSebumMeterDataDao();
        dao20 = MyApplication.getInstances().getDaoSessionDryEye().getDeviceDryEyeDataDao();
        dao21 = MyApplication.getInstances().getDaoSessionVisionFunction().getDeviceVisualFunctionDataDao();
        dao22 = MyApplication.getInstances().getDaoSessionColorSense().getDeviceColourSenseDataDao();
        dao23 = MyApplication.getInstances().getDaoSessionColorVision().getDeviceColourVisionDataDao();
        dao24 = MyApplication.getInstances().getDaoSessionVisionedta().getDeviceVisualChartEDTADataDao();
        dao25 = MyApplication.getInstances().getDaoSessionColorPanel().getDeviceColourVisionPanelDataDao();
        dao26 = MyApplication.getInstances().getDaoSessionStrabsism().getDeviceStrabismusDataDao();
        dao27 = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometryMydriasisDataDao();
        dao28 = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometrySkiascopyDataDao();
        dao29 = MyApplication.getInstances().getDaoSessionFused().getDeviceFusedCrossCylinderDataDao();
        dao30 = MyApplication.getInstances().getDaoSessionredflex().getDeviceRedReflexDataDao();
        dao31 = MyApplication.getInstances().getDaoSessionOtherSick().getDeviceOtherOculopathyDataDao();
        dao32 = MyApplication.getInstances().getDaoSessionOtherRemark().getDeviceOtherRemarkDataDao();

    }

    /**
     * Runs on the main thread for each connectivity broadcast. It sets isworking to true only when
     * WiFi specifically is connected, so a device on mobile data alone reads as not working.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only CONNECTIVITY_ACTION is registered, so this comparison filters nothing else in
            // practice, but any other action would leave isworking unchanged.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The service's application context is passed rather than the context parameter,
                // and the result overwrites isworking in both branches.
                if (isWifiConnected(getApplicationContext()))
                {
                    isworking = true;
                }
                else
                {
                    isworking = false;

                }
            }}};

    /**
     * Returns true only when context is non-null and the WiFi NetworkInfo exists and reports
     * connected. A null context or missing WiFi info yields false, and other transports such as
     * mobile or ethernet are never consulted.
     */
    private boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo(TYPE_WIFI) can return null when no such network is known, hence the
            // null check before isConnected.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }




    /**
     * Runs on the main thread for each startService call. It reads the url, derives isworking,
     * runs the 32 Upflag queries, then starts or revives workers. The queries all run
     * synchronously before any worker is touched, so a start with many pending rows holds the main
     * thread until every list has loaded.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A null intent skips the read, so url keeps whatever this instance last stored, which is
        // the initial empty value on a fresh instance.
        if (intent != null) {
            try {
                // getStringExtra yields null when the extra is absent; the check below turns that
                // case into isworking false.
                url = intent.getStringExtra("url");
            } catch (Exception e) {
                e.printStackTrace();
                url="";
            }
        }
        // Worked cases: a null or empty url gives false regardless of WiFi; a non-empty url with
        // WiFi down gives false; a non-empty url with WiFi up gives true, and the queries run.
        if (url == null || "".equals(url))
        {
            isworking = false;
        }
        else
        {
            isworking = isWifiConnected(getApplicationContext());
        }
        // Prints the url and the resulting flag to standard output on every start.
        System.out.println(url+"----------url----"+isworking);

        // When false, nothing is queried or started, but workers already running are left alone;
        // only onDestroy stops them.
        if (isworking){
            // Each query loads every entity whose Upflag equals 0 into memory. The lists serve
            // only as size checks, so a DAO with 10,000 pending rows still materialises 10,000
            // objects just to learn that the count is non-zero. The targets receive the DAO, not
            // these lists.
            List<DeviceIOLMasterEvaluationImageResult> list1 = dao1.queryBuilder().where(DeviceIOLMasterEvaluationImageResultDao.Properties.Upflag.eq(0)).list();
            List<DeviceSpecularMicroscopyEvaluationImageResult> list2 = dao2.queryBuilder().where(DeviceSpecularMicroscopyEvaluationImageResultDao.Properties.Upflag.eq(0)).list();
            List<DeviceCornealTopoGraphyData> list3 = dao3.queryBuilder().where(DeviceCornealTopoGraphyDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceScreenInstrumentData> list4 = dao4.queryBuilder().where(DeviceScreenInstrumentDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceVisionChartData> list5 = dao5.queryBuilder().where(DeviceVisionChartDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceOptometryUniData> list6 = dao6.queryBuilder().where(DeviceOptometryUniDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceComputerOptometryData> list7 = dao7.queryBuilder().where(DeviceComputerOptometryDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceWeightHeightData> list8 = dao8.queryBuilder().where(DeviceWeightHeightDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceTenonometerData> list9 = dao9.queryBuilder().where(DeviceTenonometerDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceRetCamData> list10 = dao10.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceLensometerData> list11 = dao11.queryBuilder().where(DeviceLensometerDataDao.Properties.Upflag.eq(0)).list();
            List<DevicePhorometerData> list12 = dao12.queryBuilder().where(DevicePhorometerDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceSterosisData> list13 = dao13.queryBuilder().where(DeviceSterosisDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceSensitivityData> list14 = dao14.queryBuilder().where(DeviceSensitivityDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceSlitampData> list15 = dao15.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceDomainEyeData> list16 = dao16.queryBuilder().where(DeviceDomainEyeDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceQuestionnaireData> list17 = dao17.queryBuilder().where(DeviceQuestionnaireDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceKeratometerData> list18 = dao18.queryBuilder().where(DeviceKeratometerDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceSebumMeterData> list19 = dao19.queryBuilder().where(DeviceSebumMeterDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceDryEyeData> list20 = dao20.queryBuilder().where(DeviceDryEyeDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceVisualFunctionData> list21 = dao21.queryBuilder().where(DeviceVisualFunctionDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceColourSenseData> list22 = dao22.queryBuilder().where(DeviceColourSenseDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceColourVisionData> list23 = dao23.queryBuilder().where(DeviceColourVisionDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceVisualChartEDTAData> list24 = dao24.queryBuilder().where(DeviceVisualChartEDTADataDao.Properties.Upflag.eq(0)).list();
            List<DeviceColourVisionPanelData> list25 = dao25.queryBuilder().where(DeviceColourVisionPanelDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceStrabismusData> list26 = dao26.queryBuilder().where(DeviceStrabismusDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceComputerOptometryMydriasisData> list27 = dao27.queryBuilder().where(DeviceComputerOptometryMydriasisDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceComputerOptometrySkiascopyData> list28 = dao28.queryBuilder().where(DeviceComputerOptometrySkiascopyDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceFusedCrossCylinderData> list29 = dao29.queryBuilder().where(DeviceFusedCrossCylinderDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceRedReflexData> list30 = dao30.queryBuilder().where(DeviceRedReflexDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceOtherOculopathyData> list31 = dao31.queryBuilder().where(DeviceOtherOculopathyDataDao.Properties.Upflag.eq(0)).list();
            List<DeviceOtherRemarkData> list32 = dao32.queryBuilder().where(DeviceOtherRemarkDataDao.Properties.Upflag.eq(0)).list();



            ////////////////////////IOLmaster

            if (list1.size() > 0) {
                // Pattern repeated for all 32 indices. With pending rows and no target yet, it
                // builds the target and thread together and starts the thread. With an existing
                // target, it calls restart only when getStop reports true, and does nothing while
                // the target is still running. Example: a first start finds 2 pending rows and
                // creates target1 and thread1; a second start with 1 row left and getStop false
                // changes nothing; a third start after getStop turns true calls restart and keeps
                // thread1.
                if (thread1 == null || target1 == null) {
                    // The target must exist before the Thread wraps it, and start_thread comes
                    // last, so the Runnable is fully built before it can run.
                    target1 = new IOLmasterTarget(this, dao1, url);
                    thread1 = new Thread(target1);

                    start_thread(thread1);
                } else {

                    // restart is called on the same target object; thread1 is neither recreated
                    // nor started again.
                    if (target1.getStop()) {
                        target1.restart();
                    }
                }

            }

            /////////////spec///////////////
            if (list2.size() > 0) {
                // Specular microscopy rows go to SpecTarget. Each block reads only its own list
                // and fields, so one slot's state never affects another slot's worker.
                if (thread2 == null || target2 == null) {
                    target2 = new SpecTarget(this, dao2, url);
                    thread2 = new Thread(target2);
                    start_thread(thread2);
                } else {

                    if (target2.getStop()) {
                        target2.restart();
                    }

                }

            }


            if (list3.size() > 0) {
                // Slot 3: if list3 is empty, thread3 and target3 stay as they were, including a
                // stopped target, which is not revived until rows are pending again.
                if (thread3 == null || target3 == null) {

                    target3 = new CornealTopoGraphyTarget(this, dao3, url);
                    thread3 = new Thread(target3);
                    start_thread(thread3);
                } else {

                    if (target3.getStop()) {
                        target3.restart();
                    }

                }

            }



            if (list4.size()>0){
                // Slot 4 pairs the screen instrument DAO with RstScreenTarget.
                if (thread4 == null || target4 == null) {


                    target4 = new RstScreenTarget(this, dao4, url);
                    thread4 = new Thread(target4);
                    start_thread(thread4);
                } else {

                    if (target4.getStop()) {
                        target4.restart();
                    }

                }

            }


            //////////////////////vision

            if (list5.size()>0){
                // Slot 5 is separate from slot 24: VisionTarget reads the vision chart DAO, while
                // VisionEdtaTarget reads the EDTA chart DAO.
                if (thread5 == null || target5 == null) {

                    target5 = new VisionTarget(this, dao5, url);
                    thread5 = new Thread(target5);
                    start_thread(thread5);
                } else {

                    if (target5.getStop()) {
                        target5.restart();
                    }}

            }




            //////////////////////optometry

            if (list6.size()>0){
                // Slot 6: OptometryUniTarget over dao6.
                if (thread6 == null || target6 == null) {

                    target6 = new OptometryUniTarget(this, dao6, url);
                    thread6 = new Thread(target6);
                    start_thread(thread6);
                } else {

                    if (target6.getStop()) {
                        target6.restart();
                    }
                }

            }




            //////////////////////computer

            if (list7.size()>0){
                // Slot 7 uses dao7 from the computer-device session; slots 18, 27 and 28 use DAOs
                // from that same session but run on their own threads.
                if (thread7 == null || target7 == null) {

                    target7 = new ComputerOptometryTarget(this, dao7, url);
                    thread7 = new Thread(target7);
                    start_thread(thread7);
                } else {

                    if (target7.getStop()) {
                        target7.restart();
                    }
                }

            }



            //////////////////weight

            if (list8.size()>0){
                // Slot 8: weight and height rows, using WeightTarget.
                if (thread8 == null || target8 == null) {

                    target8 = new WeightTarget(this, dao8, url);
                    thread8 = new Thread(target8);
                    start_thread(thread8);
                } else {

                    if (target8.getStop()) {
                        target8.restart();
                    }
                }

            }



            ///////////////////////teno

            if (list9.size()>0){
                // Slot 9 pairs the tenonometer DAO with TenoTarget.
                if (thread9 == null || target9 == null) {

                    target9 = new TenoTarget(this, dao9, url);
                    thread9 = new Thread(target9);
                    start_thread(thread9);
                } else {

                    if (target9.getStop()) {
                        target9.restart();
                    }
                }

            }





            ///////////////////retcam

            if (list10.size()>0){
                // Slot 10: RetCamTarget over dao10.
                if (thread10 == null || target10 == null) {

                    target10 = new RetCamTarget(this, dao10, url);
                    thread10 = new Thread(target10);
                    start_thread(thread10);
                } else {

                    if (target10.getStop()) {
                        target10.restart();
                    }
                }

            }



            //////////////////////lensometer

            if (list11.size()>0){
                // Slot 11: LensometerTarget over dao11.
                if (thread11 == null || target11 == null) {

                    target11 = new LensometerTarget(this, dao11, url);
                    thread11 = new Thread(target11);
                    start_thread(thread11);
                } else {

                    if (target11.getStop()) {
                        target11.restart();
                    }
                }

            }


            ////////////////////phorometer

            if (list12.size()>0){
                // Slot 12: PhorometerTarget over dao12.
                if (thread12 == null || target12 == null) {

                    target12 = new PhorometerTarget(this, dao12, url);
                    thread12 = new Thread(target12);
                    start_thread(thread12);
                } else {

                    if (target12.getStop()) {
                        target12.restart();
                    }
                }

            }



            ////////////////////sterosis

            if (list13.size()>0){
                // Slot 13 pairs DeviceSterosisDataDao with StereosisTarget.
                if (thread13 == null || target13 == null) {

                    target13 = new StereosisTarget(this, dao13, url);
                    thread13 = new Thread(target13);
                    start_thread(thread13);
                } else {

                    if (target13.getStop()) {
                        target13.restart();
                    }
                }

            }


            /////////////////sensitive

            if (list14.size()>0){
                // Slot 14: SensitivityTarget over dao14.
                if (thread14 == null || target14 == null) {

                    target14 = new SensitivityTarget(this, dao14, url);
                    thread14 = new Thread(target14);
                    start_thread(thread14);
                } else {

                    if (target14.getStop()) {
                        target14.restart();
                    }
                }

            }


            ///////////////////slitamp

            if (list15.size()>0){
                // Slot 15: SlitampTarget over dao15.
                if (thread15 == null || target15 == null) {

                    target15 = new SlitampTarget(this, dao15, url);
                    thread15 = new Thread(target15);
                    start_thread(thread15);
                } else {

                    if (target15.getStop()) {
                        target15.restart();
                    }
                }

            }



            ///////////////domaineye

            if (list16.size()>0){
                // Slot 16: DomaineyeTarget over the domain eye DAO.
                if (thread16 == null || target16 == null) {

                    target16 = new DomaineyeTarget(this, dao16, url);
                    thread16 = new Thread(target16);
                    start_thread(thread16);
                } else {

                    if (target16.getStop()) {
                        target16.restart();
                    }
                }

            }




            if (list17.size()>0){
                // Slot 17 pairs the questionnaire DAO, loaded through getDaoSessionGrage, with
                // GradeTarget.
                if (thread17 == null || target17 == null) {

                    target17 = new GradeTarget(this, dao17, url);
                    thread17 = new Thread(target17);
                    start_thread(thread17);
                } else {

                    if (target17.getStop()) {
                        target17.restart();
                    }
                }

            }



            ///////////////////keratometer

            if (list18.size()>0){
                // Slot 18: the keratometer DAO, from the computer-device session shared with slot
                // 7.
                if (thread18 == null || target18 == null) {

                    target18 = new KeratometerTarget(this, dao18, url);
                    thread18 = new Thread(target18);
                    start_thread(thread18);
                } else {

                    if (target18.getStop()) {
                        target18.restart();
                    }
                }

            }



            ////////////////////////sebummeter

            if (list19.size()>0){
                // Slot 19: SebumMeterTarget over dao19.
                if (thread19 == null || target19 == null) {

                    target19 = new SebumMeterTarget(this, dao19, url);
                    thread19 = new Thread(target19);
                    start_thread(thread19);
                } else {

                    if (target19.getStop()) {
                        target19.restart();
                    }
                }

            }





            ///////////////////Dry

            if (list20.size()>0){
                // Slot 20: DryEyeTarget over dao20.
                if (thread20 == null || target20 == null) {

                    target20 = new DryEyeTarget(this, dao20, url);
                    thread20 = new Thread(target20);
                    start_thread(thread20);
                } else {

                    if (target20.getStop()) {
                        target20.restart();
                    }
                }

            }





            //////////////////////////visionfunction

            if (list21.size()>0){
                // Slot 21: VisionFunctionTarget over the visual function DAO.
                if (thread21 == null || target21 == null) {

                    target21 = new VisionFunctionTarget(this, dao21, url);
                    thread21 = new Thread(target21);
                    start_thread(thread21);
                } else {

                    if (target21.getStop()) {
                        target21.restart();
                    }
                }

            }





            ////////////////////////colorsense

            if (list22.size()>0){
                // Slot 22: ColorSenseTarget over the colour sense DAO.
                if (thread22 == null || target22 == null) {

                    target22 = new ColorSenseTarget(this, dao22, url);
                    thread22 = new Thread(target22);
                    start_thread(thread22);
                } else {

                    if (target22.getStop()) {
                        target22.restart();
                    }
                }

            }







            //////////colorvision

            if (list23.size()>0){
                // Slot 23 handles colour vision rows; the colour vision panel DAO is a separate
                // DAO in slot 25.
                if (thread23 == null || target23 == null) {

                    target23 = new ColourVisionTarget(this, dao23, url);
                    thread23 = new Thread(target23);
                    start_thread(thread23);
                } else {

                    if (target23.getStop()) {
                        target23.restart();
                    }
                }

            }






            ///////////////visionedta

            if (list24.size()>0){
                // Slot 24: VisionEdtaTarget over the EDTA vision chart DAO.
                if (thread24 == null || target24 == null) {

                    target24 = new VisionEdtaTarget(this, dao24, url);
                    thread24 = new Thread(target24);
                    start_thread(thread24);
                } else {

                    if (target24.getStop()) {
                        target24.restart();
                    }
                }

            }









            ////////////////////////colorpanel

            if (list25.size()>0){
                // Slot 25: ColourPanelTarget over the colour vision panel DAO.
                if (thread25 == null || target25 == null) {

                    target25 = new ColourPanelTarget(this, dao25, url);
                    thread25 = new Thread(target25);
                    start_thread(thread25);
                } else {

                    if (target25.getStop()) {
                        target25.restart();
                    }
                }

            }








            /////////////////////strabsim

            if (list26.size()>0){
                // Slot 26: StrabsimTarget over the strabismus DAO.
                if (thread26 == null || target26 == null) {

                    target26 = new StrabsimTarget(this, dao26, url);
                    thread26 = new Thread(target26);
                    start_thread(thread26);
                } else {

                    if (target26.getStop()) {
                        target26.restart();
                    }
                }

            }







            ////////////////////computermydriasis

            if (list27.size()>0){
                // Slot 27: mydriasis rows from the shared computer-device session.
                if (thread27 == null || target27 == null) {

                    target27 = new ComputerMydriasisTarget(this, dao27, url);
                    thread27 = new Thread(target27);
                    start_thread(thread27);
                } else {

                    if (target27.getStop()) {
                        target27.restart();
                    }
                }

            }






            //////////////////computerskiascopy

            if (list28.size()>0){
                // Slot 28: skiascopy rows, also from the computer-device session.
                if (thread28 == null || target28 == null) {

                    target28 = new ComputerSkiascopyTarget(this, dao28, url);
                    thread28 = new Thread(target28);
                    start_thread(thread28);
                } else {

                    if (target28.getStop()) {
                        target28.restart();
                    }
                }

            }






            //////////////////////fusedocuss

            if (list29.size()>0){
                // Slot 29 pairs the fused cross cylinder DAO with FusedocussTarget.
                if (thread29 == null || target29 == null) {

                    target29 = new FusedocussTarget(this, dao29, url);
                    thread29 = new Thread(target29);
                    start_thread(thread29);
                } else {

                    if (target29.getStop()) {
                        target29.restart();
                    }
                }

            }







            /////////////redflex

            if (list30.size()>0){
                // Slot 30: RedFelxTarget over the red reflex DAO.
                if (thread30 == null || target30 == null) {

                    target30 = new RedFelxTarget(this, dao30, url);
                    thread30 = new Thread(target30);
                    start_thread(thread30);
                } else {

                    if (target30.getStop()) {
                        target30.restart();
                    }
                }

            }







            ////////////////othersick

            if (list31.size()>0){
                // Slot 31 pairs the other oculopathy DAO with OtherSickTarget.
                if (thread31 == null || target31 == null) {

                    target31 = new OtherSickTarget(this, dao31, url);
                    thread31 = new Thread(target31);
                    start_thread(thread31);
                } else {

                    if (target31.getStop()) {
                        target31.restart();
                    }
                }

            }






            //////////////////otherremark

            if (list32.size()>0){
                // Slot 32 is the last of the 32 independent checks. Nothing here caps concurrency,
                // so a start with pending rows in every DAO can have 32 worker threads alive at
                // once.
                if (thread32 == null || target32 == null) {

                    target32 = new OtherRemarkTarget(this, dao32, url);
                    thread32 = new Thread(target32);
                    start_thread(thread32);
                } else {

                    // For a slot whose target already exists, restart after getStop turns true is
                    // the only way it resumes work; this code never swaps in a new target or
                    // thread for an index.
                    if (target32.getStop()) {
                        target32.restart();
                    }
                }

            }






        }

        // Returns the base Service's start mode, so restart behaviour after the process is killed
        // follows that default; a later start with a null intent is handled by the branch at the
        // top.
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Logs the calling thread's name and returns the shared binder instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("hjz", "BindService -> onBind, Thread: " + Thread.currentThread().getName());
        return binder;
    }

    /**
     * Logs the "from" extra of the unbinding intent. Returning false means onRebind is not called
     * when clients bind again later.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("hjz", "BindService -> onUnbind, from:" + intent.getStringExtra("from"));
        return false;
    }

    /**
     * Clears isworking, unregisters the receiver registered in onCreate, then stops threads 1 to
     * 32 in order. Slots never used are null and are skipped inside stop_thread. A later start
     * creates a new service instance with fresh, empty slots.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("destroy----service-------");
        isworking = false;
        // Pairs with registerReceiver in onCreate, which always runs first for this instance, so
        // the receiver is registered when this line runs.
        unregisterReceiver(mReceiver);

        // Only threads still alive reach DataUtils.stopThread; finished threads and empty slots
        // pass through without action.
        stop_thread(thread1);
        stop_thread(thread2);
        stop_thread(thread3);
        stop_thread(thread4);
        stop_thread(thread5);
        stop_thread(thread6);
        stop_thread(thread7);
        stop_thread(thread8);
        stop_thread(thread9);
        stop_thread(thread10);
        stop_thread(thread11);
        stop_thread(thread12);
        stop_thread(thread13);
        stop_thread(thread14);
        stop_thread(thread15);
        stop_thread(thread16);
        stop_thread(thread17);
        stop_thread(thread18);
        stop_thread(thread19);
        stop_thread(thread20);
        stop_thread(thread21);
        stop_thread(thread22);
        stop_thread(thread23);
        stop_thread(thread24);
        stop_thread(thread25);
        stop_thread(thread26);
        stop_thread(thread27);
        stop_thread(thread28);
        stop_thread(thread29);
        stop_thread(thread30);
        stop_thread(thread31);
        stop_thread(thread32);


    }

    /**
     * Starts the given thread unless it is already alive, in which case it prints a fixed message
     * instead. Every call site passes a Thread constructed on the line before, so start runs once
     * per Thread object. Any exception is caught and printed rather than thrown back into
     * onStartCommand, so one slot failing does not stop the remaining slots from being checked.
     */
    private  void start_thread(Thread thread) {
        try {
            if (thread != null && thread.isAlive()) {
                // Prints a fixed message without a newline and leaves the running thread
                // untouched.
                System.out.print("\u7ebf\u7a0b\u6b63\u5728\u8fd0\u884c");
            } else {
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ;

    /**
     * Delegates stopping to DataUtils.stopThread for a non-null, alive thread. Both the inner and
     * outer catch print and swallow exceptions, so a failure on one slot does not keep onDestroy
     * from reaching the later slots.
     */
    private  void stop_thread(Thread thread) {
        try {
            if (thread != null && thread.isAlive()) {
                try {
                    DataUtils.stopThread(thread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    ;
}
