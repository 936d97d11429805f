/*
 * Uploads locally stored keratometer readings on a background thread, one pending record per pass,
 * with no image step. run queries records whose Upflag equals 0, deletes any that lack a patient
 * id, passes the first other one to updata, and sleeps one second. With nothing pending, run
 * blocks in hangUP until restart is called. updata posts the record as JSON. When the server's
 * Result is "1", it saves Upflag "2" and adds one to the keratometer count; otherwise it saves
 * "4". It signals the optional Handler in both cases.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.dao.gen.DeviceKeratometerDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class KeratometerTarget implements Runnable {

    /**
     * Set to true when run first finds nothing pending, and read by getStop.
     */
    private boolean stop = false;
    /**
     * Wake-up token under this object's monitor, set by restart and cleared by hangUP.
     */
    private boolean restartPending = false;
    private DeviceKeratometerDataDao dataDao = null;
    private String baseUrl = null;
    private Context context = null;
    /**
     * Optional; null with the three-argument constructor, in which case no message is sent.
     */
    private Handler mHandler;
    private SharePare sharePare = null;

    public KeratometerTarget(Context context, DeviceKeratometerDataDao dataDao, String baseUrl) {

        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public KeratometerTarget(Context context, DeviceKeratometerDataDao dataDao, String baseUrl, Handler handler) {
        this.mHandler = handler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        while (true) {
            // The query runs fresh each pass, so a record left at Upflag 0 by a failed post is
            // sent again.
            List<DeviceKeratometerData> domainlist = dataDao.queryBuilder().where(DeviceKeratometerDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceKeratometerData>();
            }
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    DeviceKeratometerData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // The upload URL is built from the patient id, so records without one are
                        // deleted instead of posted.
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            dataDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                // The pause limits retries of a still-pending record to about one per second.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A null payload, a non-success status or any exception leaves Upflag unchanged, so run
     * retries the record on its next pass.
     */
    private void updata(DeviceKeratometerData conver) {
        try {
            DeviceKeratometerData data = DataUtils.getKeratometer(conver);
            if (data != null) {
                String scjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_Keratometer);
                Response response = OkGo.post(deviceurl).upJson(scjson).execute();
                // The finally closes the response whether the status was successful or not, and
                // when reading or parsing throws.
                try {
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonObject = new JSONObject(s);
                    // Only Result "1" adds one to the keratometer count and sets Upflag "2"; any
                    // other value sets "4". Both take the record out of the pending query.
                    if ("1".equals(jsonObject.getString("Result"))) {
                        sharePare.writekerameteupcount(sharePare.readkerameteupcount() + 1);
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        conver.setUpflag("4");
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
                } finally {
                    response.close();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Waits until restart has set the flag, then clears it so the next idle period blocks again.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    // 唤醒当前的wait线程
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }
}
