/*
 * Uploads pending lensometer rows from the local table to the server, one row per pass, on a
 * worker thread. run picks the first row whose upflag is 0. It deletes the row if it has no
 * patient id, otherwise updata posts it and sets upflag to 2 or 4 from the server's Result. When
 * nothing is pending, run blocks in hangUP until another thread calls restart; restartPending,
 * guarded by this object's monitor, carries that signal. An optional Handler gets message 0 after
 * each upflag change.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.dao.gen.DeviceLensometerDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

//焦度计线程
public class LensometerTarget implements Runnable {

    private DeviceLensometerDataDao dataDao = null;
    private String baseUrl;
    private Context context;

    /**
     * Set to true just before the worker suspends on an empty queue; other threads read it through
     * getStop.
     */
    private boolean stop = false;
    /**
     * Set by restart and cleared by hangUP, so a restart that comes before the worker starts
     * waiting is not lost.
     */
    private boolean restartPending = false;
    /**
     * Stays null with the three-argument constructor, so every send below is null-checked.
     */
    private Handler mHandler;
    private SharePare sharePare;

    public LensometerTarget(Context context, DeviceLensometerDataDao dataDao, String UrlPath) {
        this.dataDao = dataDao;
        this.baseUrl = UrlPath;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public LensometerTarget(Context context, DeviceLensometerDataDao dataDao, String UrlPath, Handler handler) {

        this.mHandler = handler;
        this.dataDao = dataDao;
        this.baseUrl = UrlPath;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    /**
     * Loops forever and only returns when the wait in hangUP or the sleep throws, which ends the
     * thread.
     */
    public void run() {

        while (true) {
            List<DeviceLensometerData> domainlist = dataDao.queryBuilder().where(DeviceLensometerDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceLensometerData>();

            }

            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;//设置停止标志为true
                    hangUP();//调用挂起方法
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            } else if (domainlist.size() != 0) {
                try {

                    DeviceLensometerData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // A row with a null or empty patient id is deleted rather than uploaded,
                        // and no Handler message is sent for it.
                        if (PatientId == null || "".equals(PatientId)) {
                            dataDao.delete(conver);
                        } else updata(conver);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }

            }

            // One-second pause after every pass, including right after a restart wakes the worker,
            // so at most one row goes out per second.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }


    /**
     * The row keeps upflag 0 when the converted data is null, the HTTP status is not successful,
     * or anything throws, so run sends the same row again on the next pass.
     */
    private void updata(DeviceLensometerData conver) {
        try {
            DeviceLensometerData data = DataUtils.getLensometerData(conver);

            if (data != null) {
                String scjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(),
                        conver.getClinicDate(), Consts.DeviceNo_Lensometer);


                Response response = OkGo.post(deviceurl)
                        .upJson(scjson)
                        .execute();
                try {
                    if (response.isSuccessful()) {
                        System.out.println("上传数据--2");
                        ResponseBody responseBody = response.body();
                        InputStream inputStream1 = responseBody.byteStream();
                        String jsonString = DataUtils.convertStreamToString(inputStream1);

                        JSONObject jsonObject = new JSONObject(jsonString);
                        // getString throws if the reply has no Result key; the catch below
                        // swallows it and the row stays pending.
                        String Result = jsonObject.getString("Result");
                        if ("1".equals(Result)) {


                            // The saved upload count goes up only when Result is "1", before the
                            // row is marked 2.
                            sharePare.writelensomeupcount(sharePare.readlensomeupcount() + 1);

                            conver.setUpflag("2");
                            dataDao.update(conver);
                            if (mHandler != null) mHandler.sendEmptyMessage(0);
                        } else {
                            // Any other Result marks the row 4, so the upflag 0 query in run no
                            // longer returns it.
                            conver.setUpflag("4");
                            dataDao.update(conver);
                            if (mHandler != null) mHandler.sendEmptyMessage(0);
                        }

                    }
                } finally {
                    // Runs whether the status failed or parsing threw, so the connection is always
                    // released.
                    response.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Re-checks restartPending in a loop, so a wakeup without a restart waits again; an interrupt
     * propagates to run, which then returns.
     */
    private synchronized void hangUP() throws InterruptedException {

        while (!restartPending) {
            this.wait();
        }
        // Clearing the flag means each restart releases only one suspension.
        restartPending = false;
    }

    public synchronized void restart() {

        restartPending = true;
        this.notifyAll();
    }

}
