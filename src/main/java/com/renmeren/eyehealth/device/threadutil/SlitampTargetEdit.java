/*
 * Runs as a background worker that uploads slit-lamp records from the local database to the
 * server, one record per pass. run() queries the records whose Upflag is 0, deletes the first one
 * if it has no patient id, and otherwise hands it to updata. updata uploads up to six local images
 * through upImag, posts the converted record as JSON, and on the server's answer marks the record
 * done or rejected so it leaves the queue. When the queue is empty the worker blocks in hangUP
 * until another thread calls restart(); the two share the restartPending flag under this object's
 * monitor. Success is reported through an optional Handler, a stored upload counter and an
 * "upcount" broadcast.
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
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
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

public class SlitampTargetEdit implements Runnable {
    private DeviceSlitampDataDao dataDao;
    private String baseUrl = "";

    /**
     * Volatile so a thread polling getStop sees the write made on the worker thread. It is set to
     * true each time the queue is found empty, just before suspending, and nothing in this class
     * sets it back to false.
     */
    private volatile boolean stop = false;
    /**
     * Read and written only inside the synchronized hangUP and restart, so it is guarded by this
     * object's monitor. It records a wake-up request, so a restart() that arrives before the
     * worker reaches wait() is not lost.
     */
    private boolean restartPending = false;
    /**
     * Stays null when the three-argument constructor is used; every send below checks for null
     * first.
     */
    private Handler mHandler;

    private SharePare sharePare;
    private Context context;

    public boolean getStop() {
        return this.stop;
    }

    /**
     * Builds a worker without a Handler, so upload results are reported only through the counter
     * and the broadcast.
     */
    public SlitampTargetEdit(Context mcontext, DeviceSlitampDataDao dao, String mbaseurl) {
        this.dataDao = dao;
        this.baseUrl = mbaseurl;
        this.context = mcontext;
        this.sharePare = new SharePare(mcontext);
    }

    public SlitampTargetEdit(Context mcontext, DeviceSlitampDataDao dao, String mbaseurl, Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dao;
        this.baseUrl = mbaseurl;
        this.context = mcontext;
        this.sharePare = new SharePare(mcontext);
    }


    /**
     * Never returns on its own; the loop ends only when the worker thread is interrupted while
     * waiting or sleeping.
     */
    @Override
    public void run() {
        List<DeviceSlitampData> domainlist = null;
        while (true) {
            // The queue is every record whose Upflag is 0. Records set to "2" or "4" by updata no
            // longer match, so they are not picked up again.
            domainlist = dataDao.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceSlitampData>();
            }

            // With nothing to upload, the worker parks itself instead of polling the database
            // every second.
            if (domainlist.size() == 0) {
                try {
                    /****睡眠自己**/
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    // An InterruptedException from the wait lands in the catch below, which
                    // returns and ends the thread.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    DeviceSlitampData conver;
                    // Only the head of the list is handled each pass, so records are drained at
                    // most one per second.
                    conver = domainlist.get(0);

                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // A record without a patient id cannot be posted to the per-patient URL,
                        // so it is removed rather than uploaded.
                        if (PatientId == null || "".equals(PatientId)) {
                            dataDao.delete(conver);
                        } else {
                            updata(conver);
                        }
                    }
                } catch (Exception e) {
                    // If the delete or the upload throws, the record keeps Upflag 0 and is tried
                    // again on the next pass.
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }

            //睡眠1秒
            try {
                // The one-second pause also follows each wake-up from hangUP, and an interrupt
                // here ends the thread.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * 上传整体数据
     *
     * @param conver
     */
    private void updata(DeviceSlitampData conver) {
        // All exceptions are caught at the end of this method, so a failure anywhere leaves the
        // record unchanged and still queued.
        try {
            //数据转换
            DeviceSlitampData data = DataUtils.getSlitampData(conver);

            if (data != null) {
                //上传图片
                String name1 = "";
                String str_name1 = "";
                String name2 = "";
                String str_name2 = "";
                String name3 = "";
                String str_name3 = "";
                String name4 = "";
                String str_name4 = "";
                String name5 = "";
                String str_name5 = "";
                String name6 = "";
                String str_name6 = "";
                System.out.println("上传图片--1");
                name1 = conver.getRImagePathLocal1();
                str_name1 = upImag(name1);
                // upImag returns null only on a socket timeout, so only timeouts are retried here.
                // For example, if Consts.UpImageCount were 2, an image that times out every time
                // is sent three times in all. A missing file or another error returns "" and is
                // not retried.
                for (int i = 0; i < Consts.UpImageCount && str_name1 == null; i++) {
                    str_name1 = upImag(name1);
                }
                // On an empty or null result the converted record keeps whatever path
                // DataUtils.getSlitampData gave it.
                if (str_name1 == null || "".equals(str_name1)) {

                } else {
                    data.setRImagePath1(str_name1);
                }


                System.out.println("上传图片--2");
                name2 = conver.getRImagePathLocal2();
                str_name2 = upImag(name2);
                for (int i = 0; i < Consts.UpImageCount && str_name2 == null; i++) {
                    str_name2 = upImag(name2);
                }
                if (str_name2 == null || "".equals(str_name2)) {

                } else {
                    data.setRImagePath2(str_name2);
                }

                System.out.println("上传图片--3");
                name3 = conver.getRImagePathLocal3();
                str_name3 = upImag(name3);
                for (int i = 0; i < Consts.UpImageCount && str_name3 == null; i++) {
                    str_name3 = upImag(name3);
                }
                if (str_name3 == null || "".equals(str_name3)) {

                } else {
                    data.setRImagePath3(str_name3);
                }

                System.out.println("上传图片--4");
                name4 = conver.getLImagePathLocal1();
                str_name4 = upImag(name4);
                for (int i = 0; i < Consts.UpImageCount && str_name4 == null; i++) {
                    str_name4 = upImag(name4);
                }
                if (str_name4 == null || "".equals(str_name4)) {

                } else {
                    data.setLImagePath1(str_name4);
                }
                System.out.println("上传图片--5");
                name5 = conver.getLImagePathLocal2();
                str_name5 = upImag(name5);
                for (int i = 0; i < Consts.UpImageCount && str_name5 == null; i++) {
                    str_name5 = upImag(name5);
                }
                if (str_name5 == null || "".equals(str_name5)) {

                } else {
                    data.setLImagePath2(str_name5);
                }
                System.out.println("上传图片--6");
                name6 = conver.getLImagePathLocal3();
                str_name6 = upImag(name6);
                for (int i = 0; i < Consts.UpImageCount && str_name6 == null; i++) {
                    str_name6 = upImag(name6);
                }
                if (str_name6 == null || "".equals(str_name6)) {

                } else {
                    data.setLImagePath3(str_name6);
                }

                String scjson = JsonUitl.objectToString(data);
                // The record is posted to a URL built from the user id, patient id, clinic date
                // and the slit-lamp device number.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_Slitamp);
                //--------上传数据
                Response response = OkGo.post(deviceurl)
                        .upJson(scjson)
                        .execute();
                // The finally makes sure the record response is closed even if reading or parsing
                // its body throws.
                try {
                // On a non-success HTTP status the flag is left unchanged, so the next pass
                // uploads the images and the record again.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody rbody = response.body();
                    InputStream in = rbody.byteStream();
                    String s = DataUtils.convertStreamToString(in);
                    JSONObject jsonobject = new JSONObject(s);
                    // getString throws if the "Result" key is missing; the outer catch then leaves
                    // the record queued.
                    String result = jsonobject.getString("Result");
                    if ("1".equals(result)) {
                        //上传成功，更改数据库
                        sharePare.writeslitampupcount(sharePare.readslitampupcount() + 1);
                        // "2" marks the record as uploaded and takes it out of the Upflag 0 queue.
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        // The broadcast is sent with the "upcount" action and no extras; it is
                        // skipped if no Context was given.
                        Intent intent = new Intent();
                        intent.setAction("upcount");
                        if (this.context != null) {
                            this.context.sendBroadcast(intent);
                        }
                        //上传之后的删除的逻辑
                        try {
                            // A local image is deleted only when the server returned a path for
                            // it, so files that failed to upload stay on disk.
                            if (name1 != null && !"".equals(name1) && str_name1 != null && !"".equals(str_name1)) {
                                File delif = new File(name1);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (name2 != null && !"".equals(name2) && str_name2 != null && !"".equals(str_name2)) {
                                File delif = new File(name2);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (name3 != null && !"".equals(name3) && str_name3 != null && !"".equals(str_name3)) {
                                File delif = new File(name3);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The left-eye deletions run in their own try, so a failure while deleting
                        // a right-eye file does not stop them.
                        try {
                            if (name4 != null && !"".equals(name4) && str_name4 != null && !"".equals(str_name4)) {
                                File delif = new File(name4);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (name5 != null && !"".equals(name5) && str_name5 != null && !"".equals(str_name5)) {
                                File delif = new File(name5);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (name6 != null && !"".equals(name6) && str_name6 != null && !"".equals(str_name6)) {
                                File delif = new File(name6);
                                if (delif.exists()) {
                                    delif.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        //上传失败，更改数据库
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 挂起线程
     *
     * @throws InterruptedException
     */
    private synchronized void hangUP() throws InterruptedException {
        // Looping on the flag rather than waiting once keeps a spurious wake-up from resuming the
        // worker early.
        while (!restartPending) {
            this.wait();
        }
        // Clearing the flag consumes the request, so the next empty queue suspends the worker
        // again.
        restartPending = false;
    }

    /**
     * 唤醒线程
     */
    public synchronized void restart() {
        // Safe to call before the worker is suspended; the flag makes the next hangUP return at
        // once.
        restartPending = true;
        this.notifyAll();
    }

    /**
     * 上传单张图片，返回服务器上的图片路径；超时返回 null
     *
     * @param filename 本地图片路径
     * @return 服务器图片路径
     */
    private String upImag(String filename) {
        // Returns the server path on success, null on a socket timeout, and "" when the path is
        // null or empty, the file does not exist, the status is not a success, or the reply cannot
        // be parsed.
        String str_rimg = "";
        String url = "";
        InputStream in;
        try {
            if (filename != null) {
                if (!"".equals(filename)) {
                    File rfile = new File(filename);
                    if (rfile.exists()) {
                        url = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                        // The connect timeout is set to 60 000 ms.
                        Response response = OkGo.post(url)
                                .connTimeOut(1000 * 60)
                                .params("filename", rfile)
                                .execute();
                        if (response.isSuccessful()) {
                            System.out.println("success");
                            ResponseBody rbody = response.body();
                            in = rbody.byteStream();
                            String s = DataUtils.convertStreamToString(in);
                            try {
                                JSONObject json = new JSONObject(s);
                                JSONArray jsonarrry = json.getJSONArray("RetValue");
                                // The server path is taken from the first element of the
                                // "RetValue" array in the reply.
                                str_rimg = jsonarrry.getString(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        response.close();
                    }
                }
            }
        } catch (SocketTimeoutException e1) {
            e1.printStackTrace();
            // null, unlike the "" used for other failures, is what makes the retry loops in updata
            // send the image again.
            str_rimg = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_rimg;
    }
}
