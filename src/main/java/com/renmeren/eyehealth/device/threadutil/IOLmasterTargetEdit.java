/*
 * Uploads locally stored IOLMaster image results on a background thread. run takes the first
 * record whose Upflag equals 0, deletes it if it has no patient id, otherwise hands it to updata,
 * and blocks in hangUP when nothing is pending until restart is called. Each image upload goes
 * through upImag, which reports a timeout as null, and updata repeats the call up to
 * Consts.UpImageCount more times while the result stays null. imageNotUploaded then decides
 * whether the data post may go ahead. The server's reply sets Upflag to "2" or "4", after which
 * the local images are deleted and the optional Handler is signalled.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;
import com.renmeren.eyehealth.device.dao.gen.DeviceIOLMasterEvaluationImageResultDao;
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

public class IOLmasterTargetEdit implements Runnable {
    /**
     * Becomes true the first time run finds no pending record. It is volatile so getStop reads the
     * latest value from other threads.
     */
    private volatile boolean stop = false;
    /**
     * Guarded by this object's monitor; it lets a restart issued before the worker waits still
     * wake it.
     */
    private boolean restartPending = false;
    private DeviceIOLMasterEvaluationImageResultDao iolDao = null;
    private String baseUrl = null;
    private Context context = null;
    /**
     * Null when built with the three-argument constructor; updata then sends no message.
     */
    private Handler mHandler;
    private SharePare sharePare = null;

    public IOLmasterTargetEdit(Context context, DeviceIOLMasterEvaluationImageResultDao iolDao, String baseUrl) {

        this.iolDao = iolDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public IOLmasterTargetEdit(Context context, DeviceIOLMasterEvaluationImageResultDao iolDao, String baseUrl, Handler handler) {
        this.mHandler = handler;
        this.iolDao = iolDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        // The loop ends only when an interrupt hits hangUP or the sleep, because both catch blocks
        // return.
        while (true) {
            // The query runs fresh each pass, so a record still at Upflag 0 after an incomplete
            // upload is tried again.
            List<DeviceIOLMasterEvaluationImageResult> domainlist = iolDao.queryBuilder().where(DeviceIOLMasterEvaluationImageResultDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceIOLMasterEvaluationImageResult>();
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
                    // Only the first record is handled; the others wait for later passes.
                    DeviceIOLMasterEvaluationImageResult conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            iolDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


    /**
     * Gets both server image paths and returns early while any existing local image lacks one.
     * Otherwise it posts the data and saves the server's outcome.
     */
    private void updata(DeviceIOLMasterEvaluationImageResult conver) {

        try {
            String name = conver.getRLocalImagePath();
            System.out.println("上传右眼图片--" + name);
            String str_rimg = upImag(name);
            int num = 0;
            // Retries only on null, the timeout result; an empty string is final. If
            // Consts.UpImageCount were 2, a file that times out every time is attempted three
            // times in all, and str_rimg stays null.
            while (num < Consts.UpImageCount && str_rimg == null) {
                str_rimg = upImag(name);
                num++;
            }
            String lname = conver.getLLocalImagePath();
            String str_limg = upImag(lname);
            num = 0;
            // The same retry rule applies to the left image; num is reset so each eye gets its own
            // count.
            while (num < Consts.UpImageCount && str_limg == null) {
                str_limg = upImag(lname);
                num++;
            }
            System.out.println("上传左眼图片--" + lname);
            // A null or empty server path blocks the post only when that eye's local file exists.
            // A record missing one image is still sent with an empty path for it. A blocked record
            // keeps Upflag 0 and is retried on the next pass.
            if (imageNotUploaded(name, str_rimg) || imageNotUploaded(lname, str_limg)) {
                return;
            }
            System.out.println("上传数据");
            DeviceIOLMasterEvaluationImageResult data = DataUtils.getIOLdata(conver);
            if (data != null) {
                data.setRImagePath(str_rimg);
                data.setLImagePath(str_limg);
                String rstjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_IOLMaster);
                // Executed synchronously. The finally below closes the response on every path,
                // including a non-success status and a JSON error.
                Response response = OkGo.post(deviceurl).upJson(rstjson).execute();
                try {
                if (response.isSuccessful()) {
                    System.out.println("上传数据成功");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonObject = new JSONObject(s);
                    // A Result of "1" adds one to the stored IOLMaster count and saves Upflag "2"
                    // with the server paths; any other value saves Upflag "4". Either way the
                    // record leaves the pending query.
                    if ("1".equals(jsonObject.getString("Result"))) {
                        sharePare.writeiolupcount(sharePare.readiolupcount() + 1);
                        conver.setUpflag("2");
                        conver.setLImagePath(str_limg);
                        conver.setRImagePath(str_rimg);
                        // Saved before the local files are deleted, so a failed update cannot
                        // leave a pending record whose images are already gone.
                        iolDao.update(conver);
                        try {
                            if (name != null) {
                                if (!"".equals(name)) {
                                    File file = new File(name);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                            if (lname != null) {
                                if (!"".equals(lname)) {
                                    File lfile = new File(lname);
                                    if (lfile.exists()) {
                                        lfile.delete();
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        conver.setUpflag("4");
                        conver.setRImagePath(str_rimg);
                        conver.setLImagePath(str_limg);
                        iolDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        try {
                            if (name != null) {
                                if (!"".equals(name)) {
                                    File file = new File(name);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }
                            if (lname != null) {
                                if (!"".equals(lname)) {
                                    File lfile = new File(lname);
                                    if (lfile.exists()) {
                                        lfile.delete();
                                    }
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                } finally {
                    response.close();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    // Returns null on a timeout so that the caller retries; "" on any other failure
    private String upImag(String filename) {
        // Starts empty, so a null or empty path and a file not on disk also return "" without any
        // request being made.
        String str_rimg = "";
        if (filename != null) {
            try {
                if (!"".equals(filename)) {
                    File file = new File(filename);
                    if (file.exists()) {
                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_IOLMaster);
                        // Sets a connect timeout of 60 * 1000 ms, that is 60 seconds, for this
                        // request. A SocketTimeoutException from it is what turns the result into
                        // null.
                        Response response = OkGo.post(imgurl).connTimeOut(60 * 1000).params("filename", file).execute();
                        try {
                        if (response.isSuccessful()) {
                            System.out.println("success");
                            ResponseBody body = response.body();
                            InputStream inputStream = body.byteStream();
                            String s = DataUtils.convertStreamToString(inputStream);
                            try {
                                JSONObject json = new JSONObject(s);
                                JSONArray array = json.getJSONArray("RetValue");
                                // The first element of the reply's RetValue array is taken as the
                                // server path.
                                str_rimg = array.getString(0);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        } finally {
                            response.close();
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                str_rimg = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str_rimg;
    }

    /**
     * Called only from run. The loop rechecks the flag after each wakeup, and clearing it makes
     * the next idle period wait again.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * True only when a local file exists and its upload gave null or "". For example, an existing
     * "a.jpg" with uploadedPath "" gives true, while a path whose file is missing gives false
     * whatever the upload result.
     */
    private boolean imageNotUploaded(String localPath, String uploadedPath) {
        return localPath != null && !"".equals(localPath) && new File(localPath).exists() && (uploadedPath == null || "".equals(uploadedPath));
    }

    // 唤醒当前的wait线程
    public synchronized void restart() {
        // Set under the monitor before notifyAll, so the wake-up is kept even if the worker is not
        // waiting yet.
        restartPending = true;
        notifyAll();
    }
}
