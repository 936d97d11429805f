/*
 * Runs as a background worker that uploads pending questionnaire records from the local database.
 * run queries rows with Upflag 0, deletes rows without a patient id, and sends the first valid row
 * through updata. updata posts a copy from DataUtils.getGrade as JSON to the URL for the grade
 * device number and records the server's verdict on the local row. An empty queue parks the thread
 * in hangUP until another thread calls restart.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.device.dao.gen.DeviceQuestionnaireDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Intended to run on its own Thread; an interrupt while suspended or sleeping ends run.
 */
public class GradeTarget implements Runnable {
    //本地存储数据库
    private DeviceQuestionnaireDataDao dataDao;

    //属性
    private volatile boolean stop = false;//启动停止
    /**
     * Guarded by the object's monitor; lets hangUP notice a restart that was called before it
     * began to wait.
     */
    private boolean restartPending = false;

    private String baseUrl;
    private Context context;
    private SharePare sharePare;
    //向Activity发消息
    private Handler mHandler;


    public GradeTarget(Context context, DeviceQuestionnaireDataDao dataDao, String baseUrl) {
        //上下文
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public GradeTarget(Context context, DeviceQuestionnaireDataDao dataDao, String baseUrl, Handler mHandler) {
        //上下文
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Turns true when run first finds the queue empty and suspends.
     */
    public boolean getStop() {
        return stop;
    }

    /**
     * Handles at most one pending row per pass, with a 1000 ms pause between passes.
     */
    @Override
    public void run() {
        while (true) {
            List<DeviceQuestionnaireData> domainlist = new ArrayList<>();
            //读取本地数据库数据
            domainlist = dataDao.queryBuilder().where(DeviceQuestionnaireDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<>();
            }
            // With no pending rows, the thread suspends; after waking it still sleeps before
            // querying again.
            if (domainlist.size() == 0) {
                //没有待上传数据，该线程挂起
                try {
                    System.out.println(Thread.currentThread().getName() +
                            "被挂起");
                    stop = true;
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    // Only the first row is handled each pass, so a row that never receives a
                    // status is retried before later rows.
                    DeviceQuestionnaireData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        //如果patientId为空，删除错误数据
                        if (PatientId == null || "".equals(PatientId)) {
                            // Without a patient id the upload URL cannot be built, so the row is
                            // dropped.
                            dataDao.delete(conver);
                        } else {
                            updata(conver);
                        }
                    }
                } catch (Exception e) {
                    //打错误日志catch
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }

            }
            try {
                // An interrupt during the pause ends the worker.
                Thread.sleep(1000);
            } catch (Exception e) {

                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A null copy, a non-successful HTTP status or an unparsable reply leaves the row pending for
     * a later pass.
     */
    private void updata(DeviceQuestionnaireData conver) {
        try {
            //单数据上传
            DeviceQuestionnaireData devicedata = DataUtils.getGrade(conver);
            if (devicedata != null) {
                // The body is the copy from DataUtils; user, patient, clinic date and device
                // number are sent in the URL.
                String scjson = JsonUitl.objectToString(devicedata);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,
                        conver.getUserId(), conver.getPatientId(), conver.getClinicDate(),
                        Consts.DeviceNo_Grade);
                // Blocking call; the finally block below closes the response on every path.
                Response response = OkGo.<String>post(deviceurl)
                        .upJson(scjson)
                        .execute();
                try {
                // Only a successful status leads to reading the reply and changing the row's
                // status.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody responseBody = response.body();
                    InputStream inputStream = responseBody.byteStream();
                    String str = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonMainObj = new JSONObject(str);
                    //成功 判断标志result  ，判断成功，更新本地数据库,修改本地数据
                    if ("1".equals(jsonMainObj.getString("Result"))) {
                        // The stored counter is incremented only for uploads the server accepts
                        // with Result "1".
                        int upco = sharePare.readgradeupcount();
                        sharePare.writegradeupcount(upco + 1);
                        // Upflag "2" removes the row from the pending query in run, and the
                        // handler is told to refresh.
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        //上传失败，修改上传状态为上传失败
                        conver.setUpflag("4");
                        // Result values other than "1" mark the row "4" and send the same what 0
                        // message.
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                }
                } finally {
                    // Releases the connection even if reading the body throws.
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop re-checks the flag after each wake-up, and clearing it afterwards makes the next
     * empty queue suspend again.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Called from another thread once new rows are stored, to wake the suspended worker.
     */
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }

}
