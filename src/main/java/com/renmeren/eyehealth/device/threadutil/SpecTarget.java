/*
 * Runs as a background worker that uploads specular-microscopy evaluation results from the local
 * database to the server, one record per pass. run() queries the records whose Upflag is 0,
 * deletes the first one if it has no patient id, and otherwise calls updata. updata uploads the
 * right-eye and left-eye images, retrying each once after a socket timeout, then posts the
 * converted record as JSON and updates its flag and image paths from the server's answer. When the
 * queue is empty the worker blocks in hangUP until another thread calls restart(); the two share
 * the restartPending flag under this object's monitor. Results are reported through an optional
 * Handler and a stored upload counter.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;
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

public class SpecTarget implements Runnable {
    private DeviceSpecularMicroscopyEvaluationImageResultDao specDao;
    private String baseUrl = "";

    /**
     * Set to true each time the queue is found empty, just before suspending; nothing in this
     * class sets it back to false.
     */
    private boolean stop = false;
    /**
     * Read and written only inside the synchronized hangUP and restart, so a restart() made before
     * the worker reaches wait() is remembered.
     */
    private boolean restartPending = false;
    /**
     * Stays null when the three-argument constructor is used; each send below checks for null
     * first.
     */
    private Handler mHandler;

    private SharePare sharePare;
    private Context context;

    public boolean getStop() {
        return this.stop;
    }

    /**
     * Builds a worker without a Handler, so upload results are reported only through the stored
     * counter.
     */
    public SpecTarget(Context mcontext, DeviceSpecularMicroscopyEvaluationImageResultDao dao, String mbaseurl) {
        this.specDao = dao;
        this.baseUrl = mbaseurl;
        this.context = mcontext;
        this.sharePare = new SharePare(mcontext);
    }

    public SpecTarget(Context mcontext, DeviceSpecularMicroscopyEvaluationImageResultDao dao, String mbaseurl, Handler mHandler) {
        this.mHandler = mHandler;
        this.specDao = dao;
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
        List<DeviceSpecularMicroscopyEvaluationImageResult> domainlist = null;
        while (true) {
            // The queue is every record whose Upflag is 0; updata sets "2" or "4", which takes a
            // record out of it.
            domainlist = specDao.queryBuilder().where(DeviceSpecularMicroscopyEvaluationImageResultDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceSpecularMicroscopyEvaluationImageResult>();
            }

            // With nothing to upload, the worker parks itself instead of polling the database
            // every second.
            if (domainlist.size() == 0) {
                try {
                    /****睡眠自己**/
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    // An InterruptedException from the wait is caught below, which returns and
                    // ends the thread.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    DeviceSpecularMicroscopyEvaluationImageResult conver;
                    // Only the head of the list is handled each pass, so records are drained at
                    // most one per second.
                    conver = domainlist.get(0);

                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // A record without a patient id cannot be posted to the per-patient URL,
                        // so it is removed rather than uploaded.
                        if (PatientId == null || "".equals(PatientId)) {
                            specDao.delete(conver);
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
    private void updata(DeviceSpecularMicroscopyEvaluationImageResult conver) {
        // Images are uploaded before the record is converted, so if conversion yields null the
        // images have been sent but the record keeps Upflag 0 and the whole sequence repeats on
        // the next pass.
        try {
            //上传图片
            String name = "";
            String url = "";
            // An empty string means no server path; it stays empty when the path is null or empty,
            // the file does not exist, the status is not a success, or the reply cannot be parsed.
            String str_rimg = "";
            String lname = "";
            String str_limg = "";
            System.out.println("上传右眼图片--1");
            name = conver.getLocalRImagePath();
            try {
                if (name != null) {
                    if (!"".equals(name)) {
                        File file = new File(name);
                        if (file != null) {
                            if (file.exists()) {
                                url = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_SPEC);
                                // The response is closed only after a normal return from execute
                                // or the body read; any exception skips the close and goes to the
                                // catches below.
                                Response response = OkGo.post(url)
                                        .params("filename", file)
                                        .execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody rbody = response.body();
                                    InputStream in = rbody.byteStream();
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
                }

            } catch (SocketTimeoutException e1) {
                e1.printStackTrace();
                //重新上传一次
                try {
                    if (name != null) {
                        if (!"".equals(name)) {
                            File file = new File(name);
                            if (file != null) {
                                if (file.exists()) {
                                    url = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_SPEC);
                                    Response response = OkGo.post(url)
                                            .params("filename", file)
                                            .execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody rbody = response.body();
                                        InputStream in = rbody.byteStream();
                                        String s = DataUtils.convertStreamToString(in);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray jsonarrry = json.getJSONArray("RetValue");
                                            str_rimg = jsonarrry.getString(0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    response.close();
                                }
                            }
                        }
                    }

                } catch (Exception es) {
                    es.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("上传左眼图片--1");
            // The left-eye upload repeats the right-eye steps and fills str_limg.
            lname = conver.getLocalLImagePath();
            try {
                if (lname != null) {
                    if (!"".equals(lname)) {
                        File file = new File(lname);
                        if (file != null) {
                            if (file.exists()) {
                                url = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_SPEC);
                                Response response = OkGo.post(url)
                                        .params("filename", file)
                                        .execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody rbody = response.body();
                                    InputStream in = rbody.byteStream();
                                    String s = DataUtils.convertStreamToString(in);
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        JSONArray jsonarrry = json.getJSONArray("RetValue");
                                        str_limg = jsonarrry.getString(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                response.close();
                            }
                        }
                    }
                }

            } catch (SocketTimeoutException e1) {
                e1.printStackTrace();
                //重新上传一次
                try {
                    if (lname != null) {
                        if (!"".equals(lname)) {
                            File file = new File(lname);
                            if (file != null) {
                                if (file.exists()) {
                                    url = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_SPEC);
                                    Response response = OkGo.post(url)
                                            .params("filename", file)
                                            .execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody rbody = response.body();
                                        InputStream in = rbody.byteStream();
                                        String s = DataUtils.convertStreamToString(in);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray jsonarrry = json.getJSONArray("RetValue");
                                            str_limg = jsonarrry.getString(0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    response.close();
                                }
                            }
                        }
                    }

                } catch (Exception es) {
                    es.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("上传数据");

            DeviceSpecularMicroscopyEvaluationImageResult data = DataUtils.getSpecData(conver);

            if (data != null) {
                // An empty upload result leaves the converted record with the path
                // DataUtils.getSpecData gave it.
                if (!"".equals(str_rimg)) {
                    data.setRImagePath(str_rimg);
                }
                if (!"".equals(str_limg)) {
                    data.setLImagePath(str_limg);
                }
                String rstjson = JsonUitl.objectToString(data);
                // The record is posted to a URL built from the user id, patient id, clinic date
                // and the specular-microscopy device number.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_SPEC);
                //--------上传数据
                Response response = OkGo.post(deviceurl)
                        .upJson(rstjson)
                        .execute();
                // On a non-success HTTP status the flag is left unchanged, so the next pass
                // uploads both images and the record again.
                if (response.isSuccessful()) {
                    System.out.println("上传数据成功");
                    ResponseBody rbody = response.body();
                    InputStream in = rbody.byteStream();
                    String s = DataUtils.convertStreamToString(in);
                    JSONObject jsonobject = new JSONObject(s);
                    // getString throws if the "Result" key is missing; the outer catch then leaves
                    // the record queued.
                    String result = jsonobject.getString("Result");
                    if ("1".equals(result)) {
                        //上传成功，更改数据库
                        sharePare.writespecupcount(sharePare.readspecupcount() + 1);
                        // "2" marks the record as uploaded and takes it out of the Upflag 0 queue;
                        // server paths that came back replace the stored ones before the update.
                        conver.setUpflag("2");
                        if (!"".equals(str_rimg)) {
                            conver.setRImagePath(str_rimg);
                        }
                        if (!"".equals(str_limg)) {
                            conver.setLImagePath(str_limg);
                        }
                        specDao.update(conver);
                        //上传之后的删除的逻辑
                        try {
                            // A local image is deleted only when the server returned a path for
                            // it, so files that failed to upload stay on disk.
                            if (name != null && !"".equals(name) && !"".equals(str_rimg)) {
                                File delif = new File(name);
                                if (delif != null && delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (lname != null && !"".equals(lname) && !"".equals(str_limg)) {
                                File delifs = new File(lname);
                                if (delifs != null && delifs.exists()) {
                                    delifs.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        //上传失败，更改数据库
                        conver.setUpflag("4");
                        conver.setRImagePath(str_rimg);
                        conver.setLImagePath(str_limg);
                        specDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        //上传之后的删除的逻辑
                        try {
                            // On this branch both local images are deleted whether or not their
                            // upload returned a path.
                            if (name != null && !"".equals(name)) {
                                File delif = new File(name);
                                if (delif != null && delif.exists()) {
                                    delif.delete();
                                }
                            }
                            if (lname != null && !"".equals(lname)) {
                                File delifs = new File(lname);
                                if (delifs != null && delifs.exists()) {
                                    delifs.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs after both success and non-success statuses, but is skipped if anything
                // above threw.
                response.body().close();
                System.out.println("上传数据");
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
}
