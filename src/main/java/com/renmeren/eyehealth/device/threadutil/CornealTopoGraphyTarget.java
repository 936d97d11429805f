/*
 * Uploads pending corneal topography records one at a time on a background thread. run polls the
 * DAO for records whose Upflag equals 0, deletes any that lack a patient id, and hands the first
 * remaining one to updata. updata posts the local image file, if there is one, to the image
 * endpoint, then posts the record as JSON carrying the returned image path. It then stores the
 * server's verdict in Upflag, bumps a stored counter and signals the optional Handler. When
 * nothing is pending, the thread blocks in hangUP until another thread calls restart.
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

public class CornealTopoGraphyTarget implements Runnable {
    private DeviceCornealTopoGraphyDataDao dataDao;
    private String baseUrl;
    private Context context;
    /**
     * Set to true when the loop finds no pending records; nothing in this class sets it back to
     * false, so after the first idle period it stays true even while uploads resume.
     */
    private boolean stop = false;
    private SharePare sharePare;
    /**
     * Optional; only the four-argument constructor sets it, and each flag change posts an empty
     * message with what = 0 to it when it is non-null.
     */
    private Handler mHandler;
    /**
     * Latch for restart so a wake-up is not lost: if restart runs before hangUP reaches wait,
     * hangUP sees true and returns at once. Read and written only under this object's monitor.
     */
    private boolean restartPending = false;

    public CornealTopoGraphyTarget(Context context, DeviceCornealTopoGraphyDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public CornealTopoGraphyTarget(Context context, DeviceCornealTopoGraphyDataDao dataDao, String baseUrl, Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    /**
     * The loop never exits normally; it ends only when hangUP or the one-second sleep is
     * interrupted, because both of those catch blocks return.
     */
    public void run() {
        while (true) {
            // Re-queried on every pass, so a record whose flag updata left unchanged (a failed
            // image or data post) is picked up again about a second later.
            List<DeviceCornealTopoGraphyData> domainlist = dataDao.queryBuilder().where(DeviceCornealTopoGraphyDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<>();
            }
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    // Blocks until restart is called, or returns immediately if restart was
                    // already called since the last wake-up.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    // Only the first pending record is handled per pass, so with the sleep below,
                    // n pending records take at least n seconds.
                    DeviceCornealTopoGraphyData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // The upload URL is built from the patient id, so records without one
                            // are deleted rather than left pending.
                            dataDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception only costs this pass; the loop sleeps and queries again.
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
     * Flag outcomes are "2" when the server answers Result "1" and "4" for any other Result. An
     * HTTP failure, a failed upload of an existing image, a null from getCornealData or an
     * exception leave the flag unchanged, so run retries the record.
     */
    private void updata(DeviceCornealTopoGraphyData conver) {
        try {
            DeviceCornealTopoGraphyData data = DataUtils.getCornealData(conver);
            if (data != null) {
                System.out.println("上传图片--1");
                String localPath = conver.getLocalImagePath();
                boolean imageUploaded = false;
                try {
                    if (localPath != null && !"".equals(localPath)) {
                        File file = new File(localPath);
                        if (file != null && file.exists()) {
                            // Multipart POST of the file under the field name filename; the reply
                            // is parsed as JSON whose RetValue array holds the stored image path
                            // at index 0.
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl,Consts.DeviceNo_CornealTopoGraphy);
                            Response response = OkGo.<String>post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                // The body is read into a string before the response is closed, so
                                // parsing works on the copied text.
                                response.close();
                                JSONObject json = new JSONObject(s);
                                JSONArray array = json.getJSONArray("RetValue");
                                String imagepath = array.getString(0);
                                data.setImagePath(imagepath);
                                imageUploaded = true;
                            } else {
                                response.close();
                            }
                        }
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    try {
                        if (localPath != null && !"".equals(localPath)) {
                            File file = new File(localPath);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl,Consts.DeviceNo_CornealTopoGraphy);
                                Response response = OkGo.<String>post(imgurl).params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String imagepath = array.getString(0);
                                    data.setImagePath(imagepath);
                                    imageUploaded = true;
                                } else {
                                    response.close();
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Holds the record back when a local image exists but did not upload (for example
                // a non-2xx reply or no RetValue), so its data is not posted without the image.
                // With no path, or a missing file, the data is posted without an image path.
                if (!imageUploaded && localPath != null && !"".equals(localPath) && new File(localPath).exists()) {
                    return;
                }
                String scjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,conver.getUserId(),conver.getPatientId(),conver.getClinicDate(),Consts.DeviceNo_CornealTopoGraphy);
                Response response = OkGo.<String>post(deviceurl).upJson(scjson).execute();
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    response.close();
                    JSONObject jsonObject = new JSONObject(s);
                    if ("1".equals(jsonObject.getString("Result"))) {
                        // The stored corneal upload count rises by one per accepted record, for
                        // example from 5 to 6.
                        sharePare.writecornealupcount(sharePare.readcornealupcount() + 1);
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                        try {
                            if (localPath != null && !"".equals(localPath)) {
                                File file = new File(localPath);
                                if (file != null && file.exists()) {
                                    // The local image is deleted only after the server accepts the
                                    // data, so a failed post keeps the file for the retry.
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any Result other than "1" marks the record "4" and notifies the Handler,
                        // like success but without counting it or deleting the file.
                        conver.setUpflag("4");
                        dataDao.update(conver);
                        if(mHandler!=null){
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    // On a non-2xx reply the flag is left untouched, so the record is retried on
                    // the next pass.
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits on this object's monitor; the while loop rechecks the latch, so spurious wake-ups do
     * not return early. Clearing the latch means one restart releases one idle period.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Wakes the polling thread. A call made while the thread is busy is not lost: the latch makes
     * the next hangUP return at once.
     */
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }
}
