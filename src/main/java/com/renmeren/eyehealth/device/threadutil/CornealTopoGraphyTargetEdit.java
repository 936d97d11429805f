/*
 * Uploads pending corneal topography records on a background thread, with the image post split out
 * into upImag, whose return value decides the path. null leaves the record pending for a retry, an
 * empty string flags it "4" without posting data, and a path is attached before the record is
 * posted as JSON. run polls the DAO for Upflag 0, handles the first record once per second, and
 * sleeps in hangUP when none remain until restart is called. Server acceptance sets the flag to
 * "2", bumps a stored counter, notifies the optional Handler and deletes the local image.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.dao.gen.DeviceCornealTopoGraphyDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CornealTopoGraphyTargetEdit implements Runnable {
    private DeviceCornealTopoGraphyDataDao dataDao;
    private String baseUrl;
    private Context context;
    /**
     * Set to true when the loop finds no pending records; nothing in this class sets it back to
     * false.
     */
    private boolean stop = false;
    /**
     * Latch for restart, so a restart issued before hangUP starts waiting still wakes it; guarded
     * by this object's monitor.
     */
    private boolean restartPending = false;
    private SharePare sharePare;
    /**
     * Optional; set only by the four-argument constructor and sent an empty message with what = 0
     * after each flag change.
     */
    private Handler mHandler;

    public CornealTopoGraphyTargetEdit(Context context, DeviceCornealTopoGraphyDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public CornealTopoGraphyTargetEdit(Context context, DeviceCornealTopoGraphyDataDao dataDao, String baseUrl, Handler mHandler) {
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
            // Re-queried on every pass, so a record left unchanged by a failed attempt is tried
            // again about a second later.
            List<DeviceCornealTopoGraphyData> list = dataDao.queryBuilder().where(DeviceCornealTopoGraphyDataDao.Properties.Upflag.eq(0)).list();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    // Returns at once if restart was already called; an interrupt here ends the
                    // thread.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (list.size() != 0) {
                try {
                    // One record per pass: with the one-second sleep, n pending records take at
                    // least n seconds.
                    DeviceCornealTopoGraphyData conver = list.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // Records without a patient id cannot form the upload URL, so they are
                            // deleted rather than retried.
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
     * Does nothing to the record if getCornealData returns null or an exception escapes before a
     * flag is set, so the record stays pending.
     */
    private void updata(DeviceCornealTopoGraphyData conver) {
        try {
            DeviceCornealTopoGraphyData data = DataUtils.getCornealData(conver);
            if (data != null) {
                System.out.println("上传图片--地形图");
                String localPath = conver.getLocalImagePath();
                try {
                    String imagePath = upImag(localPath);
                    // null from upImag means a non-2xx reply or a socket timeout; the record is
                    // skipped without any change and retried next pass.
                    if(imagePath != null)
                    {
                        // An empty string covers a null or empty path, a missing file, or a reply
                        // whose RetValue could not be read. All of these mark the record "4"
                        // without posting its data.
                        if(("").equals(imagePath)){
                            conver.setUpflag("4");
                            dataDao.update(conver);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                        else{
                            data.setImagePath(imagePath);
                            String scjson = JsonUitl.objectToString(data);
                            String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,conver.getUserId(),conver.getPatientId(),conver.getClinicDate(),Consts.DeviceNo_CornealTopoGraphy);
                            Response response = OkGo.<String>post(deviceurl).upJson(scjson).execute();
                            // The finally closes the response on every branch and exception; a
                            // non-2xx status leaves the flag unchanged for a retry.
                            try {
                            if (response.isSuccessful()) {
                                System.out.println("上传数据--地形图");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                JSONObject jsonObject = new JSONObject(s);
                                if ("1".equals(jsonObject.getString("Result"))) {
                                    // The stored corneal upload count rises by one per accepted
                                    // record, for example from 5 to 6.
                                    sharePare.writecornealupcount(sharePare.readcornealupcount() + 1);
                                    conver.setUpflag("2");
                                    dataDao.update(conver);
                                    if(mHandler!=null){
                                        mHandler.sendEmptyMessage(0);
                                    }
                                    try {
                                        // localPath cannot be null here: upImag returns "" for a
                                        // null or empty name, which the branch above handles, so
                                        // only a real path reaches this point.
                                        if (!("").equals(localPath)) {
                                            File file = new File(localPath);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any Result other than "1" marks the record "4"; it is
                                    // counted and its file is kept.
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
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the server's image path on success, null on a non-2xx reply or a socket timeout, and
     * "" for a null or empty name, a missing file, a JSON parse failure or any other exception.
     * The caller relies on these three cases being distinct.
     */
    private String upImag(String filename){
        String str_rimg = "";
        try {
            if (filename != null && !("").equals(filename)) {
                File file = new File(filename);
                if (file.exists()) {
                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl,Consts.DeviceNo_CornealTopoGraphy);
                    // Multipart POST under the field name filename, with a 60000 ms (60 s) connect
                    // timeout for this request only.
                    Response response = OkGo.<String>post(imgurl)
                            .params("filename", file)
                            .connTimeOut(60000)
                            .execute();
                    try {
                        if (response.isSuccessful()) {
                            System.out.println("success");
                            ResponseBody body = response.body();
                            InputStream inputStream = body.byteStream();
                            String s = DataUtils.convertStreamToString(inputStream);
                            try {
                                JSONObject json = new JSONObject(s);
                                JSONArray array = json.getJSONArray("RetValue");
                                // A parse failure leaves str_rimg as "", which the caller treats
                                // as a permanent failure rather than a retry.
                                str_rimg = array.getString(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            str_rimg = null;
                        }
                    } finally {
                        // The body is closed on success and failure alike; the string was already
                        // copied out above.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            str_rimg = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_rimg;
    }


    /**
     * Loops on the latch to ignore spurious wake-ups, then clears it so each restart releases one
     * idle period.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Wakes the polling thread; a call made while it is busy is kept by the latch until the next
     * hangUP.
     */
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }
}
