/*
 * Uploads locally stored visual-function readings on a background thread, handling one row per
 * pass and sleeping when nothing is left. run() queries the DAO for rows with Upflag 0 and removes
 * rows that lack a patient id. It sends the first remaining row to updata(), which converts it,
 * posts it as JSON through OkGo and stores the outcome in the row's Upflag. An empty queue parks
 * the thread in hangUP() until restart() is called from elsewhere, with restartPending, guarded by
 * this object's monitor, carrying the wake-up request.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualFunctionDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VisionFunctionTarget implements Runnable{

    private DeviceVisualFunctionDataDao dataDao;
    private String baseUrl;
    private boolean stop = false;
    /**
     * Set by restart() and consumed by hangUP(), so one restart() releases exactly one suspension
     * even if it comes before the wait begins.
     */
    private boolean restartPending = false;
    private Context context;
    private SharePare sharePare;
    private Handler mHandler;


    public VisionFunctionTarget(Context context,DeviceVisualFunctionDataDao dataDao, String baseUrl) {
        super();
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        this.sharePare = new SharePare(context);
    }

    /**
     * Keeps a Handler that receives message 0 after each stored result, either accepted or
     * rejected; the other constructor leaves it null, so no messages are sent.
     */
    public VisionFunctionTarget(Context context,DeviceVisualFunctionDataDao dataDao, String baseUrl,Handler handler) {
        super();
        this.mHandler = handler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        this.sharePare = new SharePare(context);
    }


    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        while (true) {
            // Rows leave this query once updata() sets their Upflag to 2 or 4.
            List<DeviceVisualFunctionData> domainlist = dataDao.queryBuilder().where(DeviceVisualFunctionDataDao.Properties.Upflag.eq(0)).list();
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
                    DeviceVisualFunctionData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // Rows with a null or empty patient id are deleted, so with pending rows A
                        // (empty id) and B, A disappears on one pass and B is posted on the next.
                        if (PatientId != null && (!"".equals(PatientId))) {
                            updata(conver);
                        }else{
                            dataDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                Thread.sleep(1000);//隔1秒取一次数据
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    private synchronized void hangUP() throws InterruptedException {
        // Checking the flag in a loop absorbs spurious wake-ups; an interrupt propagates and makes
        // run() return.
        while (!restartPending) {
            this.wait();
        }
        restartPending = false;
    }

    private void updata(DeviceVisualFunctionData conver) {
        try {
            DeviceVisualFunctionData data = DataUtils.getVisionFunctionData(conver);
            // A null conversion result writes nothing back, so the same row is retried about once
            // a second.
            if (data != null) {
                String scjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_VisionFunction);
                // execute() is a blocking call, so this worker waits here until the server replies
                // or the call throws.
                Response response = OkGo.post(deviceurl)
                        .upJson(scjson)
                        .execute();
                try {
                // A reply outside the 2xx range leaves the row untouched and pending.
                if(response.isSuccessful()) {
                    System.out.println("上传数据--2");

                    okhttp3.ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    JSONObject json = new JSONObject(s);
                    if ("1".equals(json.getString("Result"))) {
                        // Increments the stored upload count, for example from 12 to 13.
                        sharePare.writevisionfunctionupcount(sharePare.readvisionfunctionupcount()+1);
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }

                    } else {
                        // A server Result other than "1" marks the row 4, while a missing Result
                        // key throws instead and leaves the row pending.
                        conver.setUpflag("4");
                        dataDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
                } finally {
                    // The response is closed even if reading or parsing the body throws.
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Sets the latch and notifies under the same monitor that hangUP() waits on.
     */
    public synchronized void restart() {
        restartPending = true;
        this.notifyAll();
    }

}
