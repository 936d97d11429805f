/*
 * Runs as a background worker that sends RetCam records with Upflag 0 to the server, one record
 * per pass of its loop. On each pass, run deletes a pending row that has no patient id, or else
 * hands the first row to updata. updata uploads up to six local images through upImag, then posts
 * the record as JSON carrying the returned image paths. The server's Result moves the row to
 * Upflag 2 or 4 and feeds the shared counter, the optional Handler and a broadcast, while any
 * early return leaves the row at 0 for a later pass. When nothing is pending, the thread blocks in
 * hangUP until another thread calls restart.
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
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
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

/**
 * RetCam 数据上传任务线程
 */
public class RetCamTargetEdit implements Runnable {
    /**
     * Queried for pending rows, updated with the new Upflag once the server answers, and used to
     * delete rows that have no patient id.
     */
    private DeviceRetCamDataDao dataDao;
    private Context context;
    /**
     * Set only by the four-argument constructor and null-checked before each empty message 0 sent
     * after a row's status changes.
     */
    private Handler mHandler;
    /**
     * Holds the persisted RetCam upload count, which is raised by one for each record the server
     * accepts.
     */
    private SharePare sharePare;
    /**
     * Server root handed to UrlUtils to build both the image-upload URL and the record-upload URL.
     */
    private String baseUrl = "";

    public RetCamTargetEdit(Context context, DeviceRetCamDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public RetCamTargetEdit(Context context, DeviceRetCamDataDao dataDao, String baseUrl, android.os.Handler handler) {
        this.mHandler = handler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Set true each time the loop finds nothing pending, just before it waits; nothing in this
     * class sets it back to false, so getStop reports whether the worker has ever gone idle.
     */
    private boolean stop = false;

    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        // The only ways out are an InterruptedException from hangUP or from the sleep below; any
        // other exception is printed and the loop goes on.
        while (true) {
            // Upflag 0 marks records not yet sent; rows that updata sets to 2 or 4 drop out of
            // this query.
            List<DeviceRetCamData> domainlist = dataDao.queryBuilder()
                    .where(DeviceRetCamDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceRetCamData>();
            }
            // Nothing to send: park until restart is called; after waking, the pass still ends
            // with the one-second sleep before the next query.
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    hangUP();
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // Exceptions other than an interrupt are only printed, so the loop falls
                    // through to the sleep and queries again.
                    e.printStackTrace();
                }
            } else if (domainlist.size() != 0) {
                try {
                    // Only the first pending row is handled per pass, so three pending rows take
                    // at least three passes spaced one second apart.
                    DeviceRetCamData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // A row with a null or empty patient id is deleted instead of
                            // uploaded, so it never returns in the pending query.
                            dataDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                // Paces the loop to at most one record per second, which also spaces out repeat
                // attempts on a row that updata left at Upflag 0.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传数据
     */
    private void updata(DeviceRetCamData conver) {
        // Images go first so their server paths can be written into the payload before the record
        // is posted; every exception is printed and swallowed, so run never sees one from here.
        try {
            // The object from DataUtils is what gets serialised and sent, while conver stays the
            // DAO row whose flag changes; a null result skips everything and leaves the row
            // pending.
            DeviceRetCamData data = DataUtils.getRetCamData(conver);
            if (data != null) {
                System.out.println("上传图片--1");
                String name1 = conver.getLocalImagePath1();
                // upImag returns null only on a socket timeout, so this loop retries only
                // timeouts: one first call plus up to Consts.UpImageCount more. An empty string
                // from a missing file, a failed reply or an unparsable body ends the loop at once.
                String str_name1 = upImag(name1);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name1 != null) {
                        break;
                    } else {
                        str_name1 = upImag(name1);
                    }
                }
                // Only a non-empty server path replaces the image path in the payload; otherwise
                // the value DataUtils set is sent unchanged.
                if (str_name1 != null && !"".equals(str_name1)) {
                    data.setImagePath1(str_name1);
                }
                // Images two to six repeat the same upload, retry and assign steps as image one.
                System.out.println("上传图片--2");
                String name2 = conver.getLocalImagePath2();
                String str_name2 = upImag(name2);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name2 != null) {
                        break;
                    } else {
                        str_name2 = upImag(name2);
                    }
                }
                if (str_name2 != null && !"".equals(str_name2)) {
                    data.setImagePath2(str_name2);
                }
                System.out.println("上传图片--3");
                String name3 = conver.getLocalImagePath3();
                String str_name3 = upImag(name3);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name3 != null) {
                        break;
                    } else {
                        str_name3 = upImag(name3);
                    }
                }
                if (str_name3 != null && !"".equals(str_name3)) {
                    data.setImagePath3(str_name3);
                }
                System.out.println("上传图片--4");
                String name4 = conver.getLocalImagePath4();
                String str_name4 = upImag(name4);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name4 != null) {
                        break;
                    } else {
                        str_name4 = upImag(name4);
                    }
                }
                if (str_name4 != null && !"".equals(str_name4)) {
                    data.setImagePath4(str_name4);
                }
                System.out.println("上传图片--5");
                String name5 = conver.getLocalImagePath5();
                String str_name5 = upImag(name5);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name5 != null) {
                        break;
                    } else {
                        str_name5 = upImag(name5);
                    }
                }
                if (str_name5 != null && !"".equals(str_name5)) {
                    data.setImagePath5(str_name5);
                }
                System.out.println("上传图片--6");
                String name6 = conver.getLocalImagePath6();
                String str_name6 = upImag(name6);
                for (int i = 0; i < Consts.UpImageCount; i++) {
                    if (str_name6 != null) {
                        break;
                    } else {
                        str_name6 = upImag(name6);
                    }
                }
                if (str_name6 != null && !"".equals(str_name6)) {
                    data.setImagePath6(str_name6);
                }
                // Abort before posting if any image file exists locally but got no server path;
                // the row keeps Upflag 0 and is tried again on a later pass. Null or empty paths
                // and files already gone do not block the post.
                if (imageNotUploaded(name1, str_name1) || imageNotUploaded(name2, str_name2) || imageNotUploaded(name3, str_name3)
                        || imageNotUploaded(name4, str_name4) || imageNotUploaded(name5, str_name5) || imageNotUploaded(name6, str_name6)) {
                    return;
                }
                String scjson = JsonUitl.objectToString(data);
                // The record URL carries the user id, patient id, clinic date and RetCam device
                // number taken from the stored row.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver
                        .getClinicDate(), Consts.DeviceNo_RetCam);
                Response response = OkGo.post(deviceurl).upJson(scjson).execute();
                // A non-2xx reply changes nothing, so the row stays at Upflag 0 and is sent again
                // on a later pass.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody s = response.body();//得到服务器返回的一个输入
                    InputStream inputStream = s.byteStream();//通过输入流获取返回数据
                    String b = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonObject = new JSONObject(b);
                    // Result "1" means accepted: counter plus one, Upflag 2, Handler message,
                    // "upcount" broadcast, then the local images are deleted. Any other Result
                    // marks the row 4 and keeps the files.
                    if ("1".equals(jsonObject.getString("Result"))) {//根据返回结果来解析
                        sharePare.writeretcamupcount(sharePare.readretcamupcount() + 1);
                        // 改变本地状态值
                        conver.setUpflag("2");
                        // Once saved as 2, the row no longer matches the Upflag 0 query, so it is
                        // not sent twice by this loop.
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        // Broadcast with action "upcount" so listeners can refresh the count; it
                        // is skipped if no context was given.
                        Intent intent = new Intent();
                        intent.setAction("upcount");
                        if (context != null) {
                            context.sendBroadcast(intent);
                        }
                        // Deletion runs only after the row is stored as Upflag 2, and a failure
                        // here is printed without undoing that status.
                        try {
                            if (name1 != null && !"".equals(name1)) {
                                File file = new File(name1);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (name2 != null && !"".equals(name2)) {
                                File file = new File(name2);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (name3 != null && !"".equals(name3)) {
                                File file = new File(name3);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (name4 != null && !"".equals(name4)) {
                                File file = new File(name4);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (name5 != null && !"".equals(name5)) {
                                File file = new File(name5);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (name6 != null && !"".equals(name6)) {
                                File file = new File(name6);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 改变本地状态值
                        conver.setUpflag("4");
                        // Upflag 4 also takes the record out of the pending query, so a rejected
                        // record is not retried by this loop.
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                }
                // Reached only when no exception was thrown above, after both the accepted and the
                // rejected branch.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latch between restart and hangUP, guarded by this object's monitor: a restart that arrives
     * before hangUP is remembered, so that wake-up is not lost.
     */
    private boolean restartPending = false;

    // 挂起线程
    private synchronized void hangUP() throws InterruptedException {
        // The while loop guards against spurious wake-ups. Clearing the flag makes each hangUP
        // consume one pending restart, so two restarts before a hangUP still release it only once.
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    // 唤醒线程
    public synchronized void restart() {
        // Setting the latch before notifying lets a worker that has not reached wait yet skip
        // waiting.
        restartPending = true;
        notifyAll();
    }

    /**
     * For example, a set path to an existing file with result "" gives true and blocks the post,
     * while a null path or a deleted file gives false.
     */
    private boolean imageNotUploaded(String localPath, String uploadedPath) {
        return localPath != null && !"".equals(localPath) && new File(localPath).exists()
                && (uploadedPath == null || "".equals(uploadedPath));
    }

    // 上传图片，超时返回 null
    private String upImag(String filename) {
        // Starts empty, so a null or empty name, a missing file, a non-2xx reply or an unparsable
        // body all return "", and only a socket timeout returns null.
        String str_rimg = "";
        try {
            if (filename != null && !"".equals(filename)) {
                File file = new File(filename);
                if (file != null && file.exists()) {
                    // The request below sends the file as form field filename with a 60 000 ms
                    // connect timeout; the server path is the first element of the RetValue array
                    // in the reply.
                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_RetCam);
                    //发送请求获取响应
                    Response response = OkGo.post(imgurl)
                            .connTimeOut(60000L)
                            .params("filename", file)
                            .execute();
                    //判断请求是否成功
                    if (response.isSuccessful()) {
                        System.out.println("success");
                        ResponseBody s = response.body();//得到服务器返回的一个输入
                        InputStream inputStream = s.byteStream();//通过输入流获取返回数据
                        String b = DataUtils.convertStreamToString(inputStream);//把得到的数据转换成字符串
                        try {
                            JSONObject jsonObject = new JSONObject(b);
                            JSONArray jsonArray = jsonObject.getJSONArray("RetValue");
                            str_rimg = jsonArray.getString(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Closed only on the paths that reach this line; the result is returned after
                    // closing.
                    response.close();
                }
            }
        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_rimg;
    }
}
