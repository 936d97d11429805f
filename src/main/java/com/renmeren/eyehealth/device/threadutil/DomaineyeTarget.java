/*
 * Uploads pending domain-eye records one at a time on a background thread, with no image step. run
 * polls the DAO for Upflag 0, deletes records that have no patient id, and passes the first
 * remaining record to updata, which posts it as JSON. Result "1" sets the flag to "2", bumps a
 * stored counter, notifies the optional Handler and broadcasts an "upcount" intent; any other
 * Result sets "4". When nothing is pending, the thread waits in hangUP until restart is called.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceDomainEyeData;
import com.renmeren.eyehealth.device.dao.gen.DeviceDomainEyeDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DomaineyeTarget implements Runnable {
    private DeviceDomainEyeDataDao dataDao;
    private String baseUrl;
    private Context context;
    /**
     * volatile, so a getStop call from another thread sees the latest value; it becomes true at
     * the first idle period and is never reset here.
     */
    private volatile boolean stop = false;
    /**
     * Latch for restart so a restart made before hangUP waits is not lost; guarded by this
     * object's monitor.
     */
    private boolean restartPending = false;
    private SharePare sharePare;
    private Handler mHandler;

    public DomaineyeTarget(Context context, DeviceDomainEyeDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public DomaineyeTarget(Context context, DeviceDomainEyeDataDao dataDao, String baseUrl,Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    public void run() {
        while (true) {
            // Re-queried on every pass, so records left unchanged by a failed post come back about
            // a second later.
            List<DeviceDomainEyeData> domainlist = dataDao.queryBuilder().where(DeviceDomainEyeDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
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
                    DeviceDomainEyeData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // The upload URL is built from the patient id, so records without one
                            // are deleted instead of retried.
                            dataDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A null from getDomaineyeData, a non-2xx reply or an exception leaves the flag unchanged, so
     * run retries the record.
     */
    private void updata(DeviceDomainEyeData conver) {
        try {
            DeviceDomainEyeData data = DataUtils.getDomaineyeData(conver);
            if (data != null) {
                String scjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,conver.getUserId(),conver.getPatientId(),conver.getClinicDate(),Consts.DeviceNo_Domaineye);
                // The finally below closes the response on every path, including parse errors and
                // a non-2xx status.
                Response response = OkGo.<String>post(deviceurl).upJson(scjson).execute();
                try {
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonObject = new JSONObject(s);
                    if ("1".equals(jsonObject.getString("Result"))) {
                        // The stored domain-eye upload count rises by one per accepted record, for
                        // example from 5 to 6.
                        sharePare.writedomaineyeupcount(sharePare.readdomaineyeupcount() + 1);
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                        // Broadcast with action "upcount" on success only, sent in addition to the
                        // Handler message; it is skipped when context is null.
                        Intent intent = new Intent();
                        intent.setAction("upcount");
                        if (context != null) {
                            context.sendBroadcast(intent);
                        }
                    } else {
                        // Any Result other than "1" marks the record "4"; no count or broadcast
                        // follows.
                        conver.setUpflag("4");
                        dataDao.update(conver);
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
     * Loops on the latch against spurious wake-ups and clears it so each restart releases one idle
     * period.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Wakes the polling thread; if it is not waiting yet, the latch makes its next hangUP return
     * at once.
     */
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }
}
