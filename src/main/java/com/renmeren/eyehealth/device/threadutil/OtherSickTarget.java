/*
 * Uploads pending other-eye-disease history rows to the server on a worker thread, one row per
 * pass. run takes the first row with upflag 0 and deletes it if it has no patient id. Otherwise
 * updata posts a copy carrying only the description and remark, then sets upflag 2 or 4 from the
 * server's Result. With nothing pending, run suspends in hangUP until another thread calls
 * restart, which uses restartPending under this object's monitor. An optional Handler gets message
 * 0 after each upflag change.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceOtherOculopathyData;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherOculopathyDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

//其他疾病史
public class OtherSickTarget implements Runnable {

    private DeviceOtherOculopathyDataDao dataDao = null;
    private String baseUrl;
    private Context context;

    /**
     * Set to true as the worker suspends on an empty queue; exposed through getStop.
     */
    private boolean stop = false;
    /**
     * Set by restart and cleared by hangUP, so a restart issued before the wait makes hangUP
     * return at once.
     */
    private boolean restartPending = false;

    /**
     * Null with the three-argument constructor, so each send checks it first.
     */
    private Handler mHandler;
    private SharePare sharePare;

    public OtherSickTarget(Context context, DeviceOtherOculopathyDataDao dataDao, String UrlPath) {
        this.dataDao = dataDao;
        this.baseUrl = UrlPath;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public OtherSickTarget(Context context, DeviceOtherOculopathyDataDao dataDao, String UrlPath, Handler handler) {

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
     * Only returns when the wait or the sleep throws, which ends the thread.
     */
    public void run() {

        while (true) {
            List<DeviceOtherOculopathyData> domainlist = dataDao.queryBuilder().where(DeviceOtherOculopathyDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceOtherOculopathyData>();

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

                    DeviceOtherOculopathyData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // Rows without a patient id are deleted instead of uploaded, with no
                        // Handler message.
                        if (PatientId == null || "".equals(PatientId)) {
                            dataDao.delete(conver);
                        } else updata(conver);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }

            }

            // A one-second pause follows each pass, capping uploads at one row per second.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }


    /**
     * A failed HTTP status or any exception leaves the row at upflag 0, so the next pass posts it
     * again.
     */
    private void updata(DeviceOtherOculopathyData data) {
        try {

            // Only the description and remark are copied, so the JSON body holds just those two
            // values; user, patient and clinic date go into the URL.
            DeviceOtherOculopathyData oculopathyData = new DeviceOtherOculopathyData();
            oculopathyData.setOculopathyDescription(data.getOculopathyDescription());
            oculopathyData.setRemark(data.getRemark());


            String scjson = JsonUitl.objectToString(oculopathyData);
            String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, data.getUserId(), data.getPatientId(),
                    data.getClinicDate(), Consts.DeviceNo_OtherOculopathy);


            Response response = OkGo.post(deviceurl)
                    .upJson(scjson)
                    .execute();
            try {
            if (response.isSuccessful()) {
                System.out.println("上传数据--2");
                ResponseBody responseBody = response.body();
                InputStream inputStream = responseBody.byteStream();
                String jsonString = DataUtils.convertStreamToString(inputStream);

                JSONObject jsonObject = new JSONObject(jsonString);
                // getString throws when Result is absent; the catch below swallows it and the row
                // stays pending.
                String Result = jsonObject.getString("Result");
                if ("1".equals(Result)) {



                    // The saved disease-history upload count rises only when Result is "1".
                    sharePare.writesickupcount(sharePare.readsickupcount() + 1);


                    data.setUpflag("2");
                    dataDao.update(data);
                    if (mHandler != null) mHandler.sendEmptyMessage(0);
                } else {
                    // Any other Result marks the row 4, so the upflag 0 query skips it afterwards.
                    data.setUpflag("4");
                    dataDao.update(data);
                    if (mHandler != null) mHandler.sendEmptyMessage(0);
                }

            }
            } finally {
                // Closes the response body on every path, whether the status failed or parsing
                // threw.
                response.body().close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private synchronized void hangUP() throws InterruptedException {

        // Waits at most once. If woken without restartPending set, the flag is cleared and run
        // queries again, finds nothing, and suspends again.
        if (!restartPending) this.wait();
        restartPending = false;
    }

    public synchronized void restart() {

        restartPending = true;
        this.notifyAll();
    }


}
