/*
 * Uploads locally stored EDTA vision-chart readings one row at a time on a worker thread, and
 * pauses while none are pending. run() polls the DAO for rows whose Upflag equals 0. It deletes
 * any row without a patient id and passes the first valid row to updata(), which converts it,
 * posts it as JSON and writes the server's verdict back into the row's Upflag. When the queue is
 * empty the worker parks in hangUP() until another thread calls restart(). The restartPending
 * flag, guarded by this object's monitor, makes that handshake work whichever call comes first.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualChartEDTADataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VisionEdtaTarget implements Runnable{

    private DeviceVisualChartEDTADataDao visionDao;
    private String baseUrl;
    private boolean stop = false;
    /**
     * Latched wake-up request: restart() sets it and hangUP() clears it, so a restart() that
     * arrives before the worker starts waiting is not lost.
     */
    private boolean restartPending = false;
    private Context context;
    private SharePare sharePare;
    private Handler mHandler;



    public VisionEdtaTarget(Context context,DeviceVisualChartEDTADataDao visionDao, String baseUrl) {
        super();
        this.visionDao = visionDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public VisionEdtaTarget(Context context,DeviceVisualChartEDTADataDao visionDao, String baseUrl,Handler handler) {
        super();
        this.mHandler = handler;
        this.visionDao = visionDao;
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
            // Only rows still at Upflag 0 are picked, so rows that updata() has marked 2 or 4 drop
            // out of later passes.
            List<DeviceVisualChartEDTAData> domainlist = visionDao.queryBuilder().where(DeviceVisualChartEDTADataDao.Properties.Upflag.eq(0)).list();
            if(domainlist == null){
                domainlist = new ArrayList<>();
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
                    DeviceVisualChartEDTAData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // A row with a null or empty patient id is deleted instead of uploaded.
                        // For example, with pending rows A (no patient id) and B, pass one deletes
                        // A, pass two uploads B and pass three suspends.
                        if (PatientId != null && (!"".equals(PatientId))) {
                            updata(conver);
                        }else{
                            visionDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                // At most one row is handled per second, and an interrupt here ends the thread
                // just as one during hangUP() does.
                Thread.sleep(1000);//隔1秒取一次数据
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            this.wait();
        }
        restartPending = false;
    }

    private void updata(DeviceVisualChartEDTAData conver) {
        try {
            DeviceVisualChartEDTAData data = DataUtils.getVisionEdta(conver);
            // If conversion yields null, nothing is written, so the row still matches the pending
            // query and is tried again on the next pass.
            if (data != null) {


                String sjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_VisualChartEDTA);
                Response response = OkGo.post(deviceurl)
                        .upJson(sjson)
                        .execute();
                try {
                // A reply outside the 2xx range changes nothing, which leaves the row pending for
                // another attempt.
                if(response.isSuccessful()) {
                    okhttp3.ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    JSONObject json = new JSONObject(s);
                    if ("1".equals(json.getString("Result"))) {
                        // Counts accepted uploads in preferences, for example a stored 5 becomes
                        // 6; the read and the write are separate calls.
                        sharePare.writevisionedtaupcount(sharePare.readvisionedtaupcount()+1);
                        conver.setUpflag("2");
                        visionDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        // Any Result other than "1" marks the row 4 so it is not picked again,
                        // while a missing Result key throws instead and leaves the row pending.
                        conver.setUpflag("4");
                        visionDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
                } finally {
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Wakes the worker if it is parked in hangUP(); because both methods hold the same monitor,
     * the flag write is seen before the wait loop rechecks it.
     */
    public synchronized void restart(){
        restartPending = true;
        this.notifyAll();
    }
}
