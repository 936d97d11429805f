/*
 * Sets up process-wide services when the app starts: the OkGo network client, Rong chat and push,
 * FTP and shared-preference settings, a set of greenDAO sessions for measurement records, ViseLog
 * logging, Bluetooth, and a crash handler. onCreate runs these steps in a fixed order. Most groups
 * are wrapped in try/catch, so a failure prints a stack trace and the later groups still run.
 * setDataBase fills the session fields that the getters return, and the static instance and
 * applicationContext let other code reach this object once onCreate has stored them. Uncaught
 * exceptions from any thread go to uncaughtException, which writes a timestamped report to
 * external storage and ends the process.
 */
package com.renmeren.eyehealth;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.renmeren.eyehealth.boothble.BluetoothDeviceManager;
import com.renmeren.eyehealth.device.dao.gen.DaoMaster;
import com.renmeren.eyehealth.device.dao.gen.DaoSession;
import com.renmeren.eyehealth.device.dao.gen.MySQLiteOpenHelper;
import com.renmeren.eyehealth.patient.bean.FTPInfor;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Set in onCreate right after OkGo.init, so it is null until the application has been created.
     */
    public static Context applicationContext;
    private String ftpName;
    private FTPInfor ftp;
    private String appPath;
    private String shareTag;
    /**
     * Static handle returned by getInstances; assigned as the first step of onCreate and null
     * before that.
     */
    public static MyApplication instance;
    /**
     * One greenDAO session per measurement kind, all filled only by setDataBase. Several of these
     * sessions share one database file with another session, as the DaoMaster lines in setDataBase
     * show.
     */
    private DaoSession mDaoSession_visiualchart;
    private DaoSession mDaoSession_weightheight;
    private DaoSession mDaoSession_teno;
    private DaoSession mDaoSession_patientinfo;
    private DaoSession mDaoSession_rstscreen;
    private DaoSession mDaoSession_iol;
    private DaoSession mDaoSession_spec;
    private DaoSession mDaoSession_corneal;
    private DaoSession mDaoSession_lensometer;
    private DaoSession mDaoSession_phorometer;
    private DaoSession mDaoSession_sensistivity;
    private DaoSession mDaoSession_slitamp;
    private DaoSession mDaoSession_stereosis;
    private DaoSession mDaoSession_domaineye;
    private DaoSession mDaoSession_computerdevice;
    private DaoSession mDaoSession_optometry;
    private DaoSession mDaosession_retcam;
    private DaoSession mDaoSession_dryeye;
    private DaoSession mDaoSession_visionfunction;
    private DaoSession mDaoSession_sebummeter;
    private DaoSession mDaoSession_keratometer;
    private DaoSession mDaoSession_colorsense;
    private DaoSession mDaoSession_grade;
    private DaoSession mDaoSession_colorvision;
    private DaoSession mDaoSession_visionedta;
    private DaoSession mDaoSession_colorpanel;
    private DaoSession mDaoSession_strabism;
    private DaoSession mDaoSession_mydriasis;
    private DaoSession mDaoSession_skiascopy;
    private DaoSession mDaoSession_computerHand;
    private DaoSession mDaoSession_fused;
    private DaoSession mDaoSession_redflex;
    private DaoSession mDaoSession_othersick;
    private DaoSession mDaoSession_otherremark;



    /**
     * Steps run in this order: instance, OkGo, context, chat and push, FTP and preference
     * settings, databases, OkGo options, logging and Bluetooth, and finally the default
     * uncaught-exception handler. Because the handler is installed last, an exception thrown by an
     * earlier step that escapes its try block does not reach uncaughtException.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so getInstances already returns this object while the
        // later steps run.
        instance = this;
        /**
         * 初始化okgo
         */
        OkGo.init(this);
        applicationContext =this;
        /**
         * 设置聊天初始化
         */
        try {
            // These four calls share one try block. If any one of them throws, the calls after it
            // in the block are skipped; for example, a failure in RongIM.init means no push
            // service is registered.
            RongIM.init(this);
            RenmerenAppContext.init(this);
            RongPushClient.registerHWPush(this);
            RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }catch (Exception e){
            e.printStackTrace();
        }
        /**
         * ftppeiz shiyong
         */
         setFtpName("config.properties");
         // A fresh FTPInfor with its default state. ftpName holds only the name of a properties
         // file, and nothing shown here reads that file.
         setFtp(new FTPInfor());
        //保存sharepreference 在sharepreference 初始化的在app的application
        setShareTag("info");
        /**
         * 设置数据库
         */
         try {

             // If any database fails to open, every session field stays null, because the fields
             // are assigned only at the end of setDataBase.
             setDataBase();
         }catch (Exception e){
             e.printStackTrace();
         }
        /**
         * 设置okgo相关设置
         */
         setOkGoSetting();
        /**
         * 设置日志log
         */
        try {
            // Enables ViseLog output and plants a logcat tree, so log calls are printed to logcat.
            // A failure here also skips the Bluetooth init that follows in the same try block.
            ViseLog.getLogConfig().configAllowLog(true);
            ViseLog.plant(new LogcatTree());
            /**
             * 初始化蓝牙sdk
             */
            BluetoothDeviceManager.getInstance().init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        /**
         * 保存crashreport
         */
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public String getFtpName() {
        return ftpName;
    }

    public void setFtpName(String ftpName) {
        this.ftpName = ftpName;
    }

    public FTPInfor getFtp() {
        return ftp;
    }

    public void setFtp(FTPInfor ftp) {
        this.ftp = ftp;
    }
    /**
     * appPath is never set during startup, so this returns null until some caller uses setAppPath.
     */
    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }
    /**
     * Returns "info" after onCreate; other code uses it as a shared-preferences name.
     */
    public  String getShareTag() {
        return shareTag;
    }

    public  void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }
    /**
     * Builds sessions in four phases: 22 helpers keyed by file name, 22 writable databases, 34
     * DaoMasters and 34 sessions. Any exception aborts the remaining phases and is caught in
     * onCreate, which leaves all session fields null. To add a new kind, add a helper and database
     * here, or reuse an existing database, then add a master, a session field and a getter.
     */
    private void setDataBase() {
        //视力
        MySQLiteOpenHelper mHelper_visualchart = new MySQLiteOpenHelper(this, "visiualchart-db", null);
        MySQLiteOpenHelper mHelper_weightheight = new MySQLiteOpenHelper(this, "weight-db", null);
        MySQLiteOpenHelper mHelper_teno = new MySQLiteOpenHelper(this, "teno-db", null);
        MySQLiteOpenHelper mHelper_patientinfo = new MySQLiteOpenHelper(this, "patientinfo-db", null);
        MySQLiteOpenHelper mHelper_rstscreen = new MySQLiteOpenHelper(this, "rstscreen-db", null);
        //IOLMASTER
        MySQLiteOpenHelper mHelper_iol = new MySQLiteOpenHelper(this, "iolmaster-db", null);
        MySQLiteOpenHelper mHelper_spec= new MySQLiteOpenHelper(this, "spec-db", null);
        MySQLiteOpenHelper mHelper_corneal= new MySQLiteOpenHelper(this, "corneal_db", null);
        MySQLiteOpenHelper mHelper_lensometer= new MySQLiteOpenHelper(this, "lensometer_db", null);
        MySQLiteOpenHelper mHelper_phorometer= new MySQLiteOpenHelper(this, "phorometer_db", null);
        MySQLiteOpenHelper mHelper_sensistivity= new MySQLiteOpenHelper(this, "sensitivity_db", null);
        MySQLiteOpenHelper mHelper_slitamp= new MySQLiteOpenHelper(this, "slitamp_db", null);
        MySQLiteOpenHelper mHelper_stereosis= new MySQLiteOpenHelper(this, "stereosis_db", null);
        MySQLiteOpenHelper mHelper_domaineye= new MySQLiteOpenHelper(this, "domaineye_db", null);
        MySQLiteOpenHelper mHelper_computerdevice= new MySQLiteOpenHelper(this, "computerdevice_db", null);
        MySQLiteOpenHelper mHelper_optometry= new MySQLiteOpenHelper(this, "optometry_db", null);
        MySQLiteOpenHelper mHelper_retcam= new MySQLiteOpenHelper(this, "retcam_db", null);
        MySQLiteOpenHelper mHelper_dryeye= new MySQLiteOpenHelper(this, "dryeye_db", null);
        MySQLiteOpenHelper mHelper_visionfunction= new MySQLiteOpenHelper(this, "visionfunction_db", null);
        MySQLiteOpenHelper mHelper_sebummeter= new MySQLiteOpenHelper(this, "sebumeter_db", null);
        MySQLiteOpenHelper mHelper_keratometer= new MySQLiteOpenHelper(this, "keratometer_db", null);
        MySQLiteOpenHelper mhelper_colorsense= new MySQLiteOpenHelper(this, "colorsense_db", null);

        // getWritableDatabase opens each file for writing and, through SQLiteOpenHelper, creates
        // it or runs its create or upgrade callbacks on first use. All 22 files are opened on the
        // main thread during startup.
        SQLiteDatabase db_visualchart= mHelper_visualchart.getWritableDatabase();
        SQLiteDatabase db_weightheight= mHelper_weightheight.getWritableDatabase();
        SQLiteDatabase db_teno= mHelper_teno.getWritableDatabase();
        SQLiteDatabase db_patientInfo= mHelper_patientinfo.getWritableDatabase();
        SQLiteDatabase db_rstscreen= mHelper_rstscreen.getWritableDatabase();
        SQLiteDatabase db_iol= mHelper_iol.getWritableDatabase();
        SQLiteDatabase db_spec= mHelper_spec.getWritableDatabase();
        SQLiteDatabase db_corneal= mHelper_corneal.getWritableDatabase();
        SQLiteDatabase db_lensometer= mHelper_lensometer.getWritableDatabase();
        SQLiteDatabase db_phorometer= mHelper_phorometer.getWritableDatabase();
        SQLiteDatabase db_sensistivity= mHelper_sensistivity.getWritableDatabase();
        SQLiteDatabase db_slitamp= mHelper_slitamp.getWritableDatabase();
        SQLiteDatabase db_stereosis= mHelper_stereosis.getWritableDatabase();
        SQLiteDatabase db_domaineye= mHelper_domaineye.getWritableDatabase();
        SQLiteDatabase db_computerdevice= mHelper_computerdevice.getWritableDatabase();
        SQLiteDatabase db_optometry= mHelper_optometry.getWritableDatabase();
        SQLiteDatabase db_retcam= mHelper_retcam.getWritableDatabase();
        SQLiteDatabase db_dryeye= mHelper_dryeye.getWritableDatabase();
        SQLiteDatabase db_visionfunction= mHelper_visionfunction.getWritableDatabase();
        SQLiteDatabase db_sebummeter= mHelper_sebummeter.getWritableDatabase();
        SQLiteDatabase db_keratometer= mHelper_keratometer.getWritableDatabase();
        SQLiteDatabase db_colorsense= mhelper_colorsense.getWritableDatabase();

        DaoMaster mDaomaster_visiualchart = new DaoMaster(db_visualchart);
        DaoMaster mDaomaster_weightheight= new DaoMaster(db_weightheight);
        DaoMaster mDaomaster_teno= new DaoMaster(db_teno);
        DaoMaster mDaomaster_patientinfo= new DaoMaster(db_patientInfo);
        DaoMaster mDaomaster_rstscreen= new DaoMaster(db_rstscreen);
         //iolmaster
        DaoMaster mDaomaster_iol= new DaoMaster(db_iol);
        DaoMaster mDaomaster_spec= new DaoMaster(db_spec);
        DaoMaster mDaomaster_corneal= new DaoMaster(db_corneal);
        DaoMaster mDaomaster_lensometer= new DaoMaster(db_lensometer);
        DaoMaster mDaomaster_phorometer= new DaoMaster(db_phorometer);
        DaoMaster mDaomaster_sensistivity= new DaoMaster(db_sensistivity);
        DaoMaster mDaomaster_slitamp= new DaoMaster(db_slitamp);
        DaoMaster mDaomaster_stereosis= new DaoMaster(db_stereosis);
        DaoMaster mDaomaster_domaineye= new DaoMaster(db_domaineye);
        DaoMaster mDaomaster_computerdevice= new DaoMaster(db_computerdevice);
        DaoMaster mDaomaster_optometry= new DaoMaster(db_optometry);
        DaoMaster mDaomaster_retcam= new DaoMaster(db_retcam);
        DaoMaster mDaomaster_dryeye= new DaoMaster(db_dryeye);
        DaoMaster mDaomaster_visionfucntion= new DaoMaster(db_visionfunction);
        DaoMaster mDaomaster_sebummeter= new DaoMaster(db_sebummeter);
        DaoMaster mDaomaster_keratometer= new DaoMaster(db_keratometer);
        DaoMaster mDaomaster_colorsense= new DaoMaster(db_colorsense);
        // From here on the masters reuse databases opened above instead of new files. Grade uses
        // domaineye; visionedta uses visualchart; mydriasis, computerHand and skiascopy use
        // computerdevice; colorvision, colorpanel, strabism, fused, redflex, othersick and
        // otherremark use colorsense. Those sessions read and write the same file as the session
        // they share it with.
        DaoMaster mDaomaster_grage= new DaoMaster(db_domaineye);
        DaoMaster mDaomaster_colorvision= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_visionedta= new DaoMaster(db_visualchart);
        DaoMaster mDaomaster_colorpanel= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_strabism= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_mydriasis= new DaoMaster(db_computerdevice);
        DaoMaster mDaomaster_computerHand= new DaoMaster(db_computerdevice);
        DaoMaster mDaomaster_skiascopy= new DaoMaster(db_computerdevice);
        DaoMaster mDaomaster_fused= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_redflex= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_othersick= new DaoMaster(db_colorsense);
        DaoMaster mDaomaster_otherremark= new DaoMaster(db_colorsense);


        // Each newSession call gives an independent session, even when two masters wrap the same
        // database. Each getter therefore hands out its own session object, though the underlying
        // file may be shared.
        mDaoSession_visiualchart = mDaomaster_visiualchart.newSession();
        mDaoSession_weightheight = mDaomaster_weightheight.newSession();
        mDaoSession_teno = mDaomaster_teno.newSession();
        mDaoSession_patientinfo=mDaomaster_patientinfo.newSession();
        mDaoSession_rstscreen=mDaomaster_rstscreen.newSession();
        mDaoSession_iol=mDaomaster_iol.newSession();
        mDaoSession_spec=mDaomaster_spec.newSession();
        mDaoSession_corneal=mDaomaster_corneal.newSession();
        mDaoSession_lensometer=mDaomaster_lensometer.newSession();
        mDaoSession_phorometer=mDaomaster_phorometer.newSession();
        mDaoSession_sensistivity=mDaomaster_sensistivity.newSession();
        mDaoSession_slitamp=mDaomaster_slitamp.newSession();
        mDaoSession_stereosis=mDaomaster_stereosis.newSession();
        mDaoSession_domaineye=mDaomaster_domaineye.newSession();
        mDaoSession_computerdevice=mDaomaster_computerdevice.newSession();
        mDaoSession_optometry=mDaomaster_optometry.newSession();
        mDaosession_retcam=mDaomaster_retcam.newSession();
        mDaoSession_dryeye=mDaomaster_dryeye.newSession();
        mDaoSession_visionfunction=mDaomaster_visionfucntion.newSession();
        mDaoSession_sebummeter=mDaomaster_sebummeter.newSession();
        mDaoSession_keratometer=mDaomaster_keratometer.newSession();
        mDaoSession_colorsense=mDaomaster_colorsense.newSession();
        mDaoSession_grade=mDaomaster_grage.newSession();
        mDaoSession_colorvision=mDaomaster_colorvision.newSession();
        mDaoSession_visionedta=mDaomaster_visionedta.newSession();
        mDaoSession_colorpanel=mDaomaster_colorpanel.newSession();
        mDaoSession_strabism=mDaomaster_strabism.newSession();
        mDaoSession_mydriasis=mDaomaster_mydriasis.newSession();
        mDaoSession_computerHand=mDaomaster_computerHand.newSession();
        mDaoSession_skiascopy=mDaomaster_skiascopy.newSession();
        mDaoSession_fused=mDaomaster_fused.newSession();
        mDaoSession_redflex=mDaomaster_redflex.newSession();
        mDaoSession_othersick=mDaomaster_othersick.newSession();
        mDaoSession_otherremark=mDaomaster_otherremark.newSession();

    }

    /**
     * Runs after OkGo.init in onCreate, because OkGo.getInstance is configured here. Connect, read
     * and write timeouts are each 60000 ms, which is 60 seconds. Any exception is printed and
     * startup continues with OkGo's defaults.
     */
    @SuppressWarnings("unchecked")
    private void setOkGoSetting() {
        try{
            OkGo.getInstance()
                    // 打开调试开关,控制台会出现请求日志
                    .debug("OkGo")
                    // 配置超时时间
                    .setConnectTimeout(60000)
                    .setReadTimeOut(60000)
                    .setWriteTimeOut(60000)
                    // 全局统一设置缓存模式,不使用缓存
                    .setCacheMode(CacheMode.NO_CACHE)
                    // 全局统一设置缓存时间,永不过期
                    .setCacheTime(-1);


        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns the static instance set in onCreate, so it is null if called before the application
     * is created.
     */
    public static MyApplication getInstances() {
        return instance;
    }

    /**
     * Each getter returns its field as stored by setDataBase; the value is null if database setup
     * failed.
     */
    public DaoSession getDaoSessionVisiualChart(){return mDaoSession_visiualchart;}
    public DaoSession getDaoSessionPatientInfo(){return mDaoSession_patientinfo;}
    public DaoSession getDaoSessionWeightHeight(){return mDaoSession_weightheight;}
    public DaoSession getDaoSessionTeno(){return mDaoSession_teno;}
    public DaoSession getDaoSessionRstscreen(){return mDaoSession_rstscreen;}
    public DaoSession getDaoSessionIolMaster(){return mDaoSession_iol;}
    public DaoSession getDaoSessionSpec(){return  mDaoSession_spec;}
    public DaoSession getDaoSessionCorneal(){return mDaoSession_corneal;}
    public DaoSession getDaoSessionLensometer(){return mDaoSession_lensometer;}
    public DaoSession getDaoSessionPhorometer(){return mDaoSession_phorometer;}
    public DaoSession getDaoSessionSensitivity(){return mDaoSession_sensistivity;}
    public DaoSession getDaoSessionSlitamp(){return mDaoSession_slitamp;}
    public DaoSession getDaoSessionStereosis(){return mDaoSession_stereosis;}
    public DaoSession getDaoSessionDomaineye(){return mDaoSession_domaineye;}
    public DaoSession getDaoSessionComputerDevice(){return  mDaoSession_computerdevice;}
    public DaoSession getDaoSessionOptometry(){return mDaoSession_optometry;}
    public DaoSession getDaoSessionRetCam(){return mDaosession_retcam;}
    public DaoSession getDaoSessionDryEye(){return mDaoSession_dryeye;}
    public DaoSession getDaoSessionVisionFunction(){return mDaoSession_visionfunction;}
    public DaoSession getDaoSessionSebumMeter(){return mDaoSession_sebummeter;}
    public DaoSession getDaoSessionColorSense(){return mDaoSession_colorsense;}
    public DaoSession getDaoSessionKeratometer(){return mDaoSession_keratometer;}
    /**
     * Returns the session built on the domaineye database file.
     */
    public DaoSession getDaoSessionGrage(){return mDaoSession_grade;}
    public DaoSession getDaoSessionColorVision(){return mDaoSession_colorvision;}
    /**
     * Returns the session built on the visiualchart database file, not a file of its own.
     */
    public DaoSession getDaoSessionVisionedta(){return mDaoSession_visionedta;}
    /**
     * Colorpanel, strabism, fused, redflex, othersick and otherremark all return sessions whose
     * database is the colorsense file.
     */
    public DaoSession getDaoSessionColorPanel(){return mDaoSession_colorpanel;}
    public DaoSession getDaoSessionStrabsism(){return mDaoSession_strabism;}
    /**
     * Mydriasis, skiascopy and computerHand return sessions on the computerdevice database file.
     */
    public DaoSession getDaoSessionMydriasis(){return mDaoSession_mydriasis;}
    public DaoSession getDaoSessionSkiascopy(){return mDaoSession_skiascopy;}
    public DaoSession getDaoSessionFused(){return mDaoSession_fused;}
    public DaoSession getDaoSessionredflex(){return mDaoSession_redflex;}
    public DaoSession getDaoSessionOtherSick(){return  mDaoSession_othersick;}
    public DaoSession getDaoSessionOtherRemark(){return mDaoSession_otherremark;}
    public DaoSession getDaoSessionComputerHand(){return mDaoSession_computerHand;}




    /**
     * Handles exceptions not caught on any thread after onCreate installs it. It logs the thread
     * and exception under the tag "Robin", writes the crash report to a file, and then calls
     * System.exit(0), which ends the process with status 0.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.d("Robin","uncaughtException, thread: " + t
                + " name: " + t.getName() + " id: " + t.getId() + "exception: "
                + e);

        /** 将闪退log保存到指定目录 */
        writerCrashLogToFile(t, e);

        /** 退出该应用 */
        System.exit(0);
        System.gc(); // 垃圾回收

        Intent intent = new Intent(this,StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
    /**
     * Initialized when the object is constructed, before onCreate. It holds the absolute path of
     * the external storage root followed by a separator, and crash files are written directly into
     * that folder.
     */
    private String CAHCE_CRASH_LOG = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Builds a plain-text report of the stack trace followed by the thread's toString, name and
     * id. Any exception while building or writing it is caught and logged with an empty tag, so a
     * failure here does not stop the exit in uncaughtException.
     */
    private void writerCrashLogToFile(Thread t, Throwable e) {
        try {
            StringBuffer sb = new StringBuffer();

            // 获取信息
            Writer w = new StringWriter();
            PrintWriter pw = new PrintWriter(w);
            // printStackTrace writes into the StringWriter through pw, so the trace ends up as a
            // string instead of going to standard error.
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            // Each cause in the chain is also printed as its own full trace, following getCause
            // until it returns null.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.flush();
            pw.close();
            // Flush and close come first, so w holds the complete text before toString is called.
            String result = w.toString();

            // The report consists of label lines, each followed by its value on the next line: the
            // exception text, then the thread, then its name, then its id.
            sb.append("Exception:+\n");
            sb.append(result + "\n");

            sb.append("uncaughtException, thread: \n");
            sb.append(t + "\n");

            sb.append("name: \n");
            sb.append(t.getName() + "\n");


            sb.append("id: \n");
            sb.append(t.getId() + "\n");


            writerToFile(sb.toString());

        } catch (Exception ex) {
            /** 写log时出错，只打印错误信息 */
            Log.e("", "writerCrashLogToFile - " + ex.getMessage());
        }
    }

    /**
     * Writes log to a file named crash-yyyy-MM-dd-HH-mm-ss-<milliseconds>.log. The millisecond
     * suffix keeps names distinct even when two crashes fall in the same second.
     */
    private void writerToFile(String log) {
        try {
            // 设置log保存到文件的格式：“crash-当前时间-当前时间戳.log”
            SimpleDateFormat formate = new SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss");
            String curtTimer = System.currentTimeMillis() + "";
            String timer = formate.format(new Date());
            String fileName = "crash-" + timer + "-" + curtTimer + ".log";

            // 下面配置crashLog的缓存目录
            File folder = new File(CAHCE_CRASH_LOG);
            // mkdirs creates the folder and any missing parents. Its result is not checked, so a
            // failure only shows up later as an exception when the file is created.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(folder.getAbsolutePath() + File.separator
                    + fileName);
            // FileWriter would also create a missing file. On an existing file it truncates the
            // content, so the log replaces whatever was there.
            if (!file.exists()) {
                file.createNewFile();
            }

            // The buffer is flushed and closed only after a successful write. Any IOException goes
            // to the catch below and is logged with an empty tag.
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(log);
            bw.flush();
            bw.close();
        } catch (Exception e) {
            Log.e("", "writerToFile - " + e.getMessage());
        }
    }
    /**
     * Runs before onCreate. MultiDex.install loads the secondary dex files, so classes stored in
     * them can be used from onCreate onward.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Finds the name of the process this code runs in by comparing the current pid with each
     * process from ActivityManager.getRunningAppProcesses.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            // Returns the first process whose pid matches. If no listed process matches, the loop
            // ends and the method returns null, so callers must handle null.
            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }
}
