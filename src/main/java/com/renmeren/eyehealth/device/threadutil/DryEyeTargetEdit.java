/*
 * Runs as a background worker that uploads locally stored dry-eye exam records to a server, one
 * record per pass. run polls the DAO for rows with Upflag 0, deletes rows that have no patient id,
 * and hands the first valid row to updata. updata uploads each of the row's ten images through
 * upImag, puts the returned server paths into a copy of the row, posts that copy as JSON, and then
 * writes the outcome back to the local row. When nothing is pending, the thread waits in hangUP
 * until another thread calls restart. The restartPending flag, guarded by this object's monitor,
 * coordinates the two sides.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.dao.gen.DeviceDryEyeDataDao;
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
 * Meant to be passed to a Thread; run never returns on its own except on an exception while
 * suspending or sleeping, such as an interrupt.
 */
public class DryEyeTargetEdit implements Runnable {
    //本地存储数据库
    private DeviceDryEyeDataDao dataDao;

    //属性
    private volatile boolean stop = false;//启动停止
    /**
     * Set by restart and consumed by hangUP, under the same monitor, so a restart that arrives
     * before the worker suspends is remembered rather than lost.
     */
    private boolean restartPending = false;//唤醒标志

    /**
     * Base address passed to UrlUtils to build both the image-upload URL and the record-upload
     * URL.
     */
    private String baseUrl;
    private Context context;
    /**
     * Holds the persistent counter of successful dry-eye uploads, which updata increments after
     * each accepted record.
     */
    private SharePare sharePare;
    //向Activity发消息
    private Handler mHandler;


    /**
     * Variant without a Handler; uploads still run, but no message is sent after a status change
     * because updata checks mHandler for null.
     */
    public DryEyeTargetEdit(Context context, DeviceDryEyeDataDao dataDao, String baseUrl) {
        //上下文
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Variant with a Handler that receives an empty message with what 0 each time a row's upload
     * status is written.
     */
    public DryEyeTargetEdit(Context context, DeviceDryEyeDataDao dataDao, String baseUrl, Handler mHandler) {
        //上下文
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Becomes true the first time run finds no pending rows, just before the thread suspends.
     */
    public boolean getStop() {
        return stop;
    }

    /**
     * Each pass handles at most the first pending row and then sleeps 1000 ms, so a backlog drains
     * at roughly one row per second plus network time.
     */
    @Override
    public void run() {
        while (true) {
            // The fresh list is replaced by the query result on the next line; the null check
            // below keeps the size test from failing.
            List<DeviceDryEyeData> domainlist = new ArrayList<>();
            //读取本地数据库数据
            domainlist = dataDao.queryBuilder().where(DeviceDryEyeDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<>();
            }
            // An empty queue suspends the thread; after restart wakes it, the pass still ends with
            // the one-second sleep before the queue is queried again.
            if (domainlist.size() == 0) {
                //没有待上传数据，该线程挂起
                try {
                    System.out.println(Thread.currentThread().getName() +
                            "被挂起");
                    stop = true;
                    // An InterruptedException from the wait lands in the catch below, which ends
                    // run and so ends the worker.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    // Only index 0 is handled; later rows wait for following passes, so a row that
                    // keeps failing before its status is written is retried every pass ahead of
                    // the others.
                    DeviceDryEyeData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        //如果patientId为空，删除错误数据
                        if (PatientId == null || "".equals(PatientId)) {
                            // Rows without a patient id cannot be addressed in the upload URL, so
                            // they are removed rather than retried.
                            dataDao.delete(conver);
                        } else {
                            // Exceptions from updata are already caught inside it; this catch
                            // covers the DAO calls and the getter.
                            updata(conver);
                        }
                    }
                } catch (Exception e) {
                    //打错误日志catch
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }

            }
            try {
                // Throttles polling; an interrupt during the sleep ends the worker.
                Thread.sleep(1000);
            } catch (Exception e) {

                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Status is written only after the server answers; if any image is still unresolved after its
     * retries, or the HTTP status is not successful, the row is left untouched and the next pass
     * in run tries it again.
     */
    private void updata(DeviceDryEyeData conver) {
        try {
            //单数据上传
            DeviceDryEyeData devicedata = DataUtils.getDryEyeData(conver);
            // If DataUtils yields no copy, nothing is sent and the row stays pending.
            if (devicedata != null) {
                //Image路径
                //左眼眼红分析
                String lpath_lenvyalys = conver.getLEnvyAnalysisImagePath();
                // Each of the ten images follows the same pattern: upload from the local path,
                // retry while the result is null, and copy a non-empty server path into
                // devicedata.
                System.out.println("上传眼红分析左眼图片--" + lpath_lenvyalys);
                // upImag returns null only for a failed upload; a missing or empty path gives ""
                // and is not retried.
                String str_lenvyalys = upImag(lpath_lenvyalys);
                // Shared attempt counter, reset to 0 before each image's retry loop.
                int upc = 0;
                // Allows up to five retries after the first try, so at most six uploads per image.
                // For example, with failures on the first three tries and success on the fourth,
                // upc ends at 3 and the loop breaks on the non-null result.
                while (upc < 5) {
                    if (str_lenvyalys != null){
                        break;
                    }
                    str_lenvyalys = upImag(lpath_lenvyalys);
                    upc++;
                }
                // An empty result means there was no file to send, so the path already in
                // devicedata is kept.
                if (str_lenvyalys != null && !"".equals(str_lenvyalys)) {
                    devicedata.setLEnvyAnalysisImagePath(str_lenvyalys);
                }

                //右眼眼红分析
                String lpath_renvyalys = conver.getREnvyAnalysisImagePath();
                System.out.println("上传眼红分析右眼图片--" + lpath_renvyalys);
                String str_renvyalys = upImag(lpath_renvyalys);
                upc = 0;
                while (upc < 5) {
                    if (str_renvyalys != null){
                        break;
                    }
                    str_renvyalys = upImag(lpath_renvyalys);
                    upc++;
                }
                if (str_renvyalys != null && !"".equals(str_renvyalys)) {
                    devicedata.setREnvyAnalysisImagePath(str_renvyalys);
                }

                //右眼脂质层
                String lpath_rlipid = conver.getRLipidLayerImagePath();
                System.out.println("上传脂质层右眼图片--" + lpath_rlipid);
                String str_rlipid = upImag(lpath_rlipid);
                upc = 0;
                while (upc < 5) {
                    if (str_rlipid != null){
                        break;
                    }
                    str_rlipid = upImag(lpath_rlipid);
                    upc++;
                }
                if (str_rlipid != null && !"".equals(str_rlipid)) {
                    devicedata.setRLipidLayerImagePath(str_rlipid);
                }
                //左眼脂质层

                String lpath_llipid = conver.getLLipidLayerImagePath();
                System.out.println("上传脂质层左眼图片--" + lpath_llipid);
                String str_llipid = upImag(lpath_llipid);
                upc = 0;
                while (upc < 5) {
                    if (str_llipid != null){
                        break;
                    }
                    str_llipid = upImag(lpath_llipid);
                    upc++;
                }
                if (str_llipid != null && !"".equals(str_llipid)) {
                    devicedata.setLLipidLayerImagePath(str_llipid);
                }

                //右眼睑板腺
                String lpath_rmeibomian = conver.getRMeibomianImagePath();
                System.out.println("上传睑板腺右眼图片--" + lpath_rmeibomian);
                String str_rmeibomian = upImag(lpath_rmeibomian);
                upc = 0;
                while (upc < 5) {
                    if (str_rmeibomian != null){
                        break;
                    }
                    str_rmeibomian = upImag(lpath_rmeibomian);
                    upc++;
                }
                if (str_rmeibomian != null && !"".equals(str_rmeibomian)) {
                    devicedata.setRMeibomianImagePath(str_rmeibomian);
                }
                //左眼睑板腺
                String lpath_lmeibomian = conver.getLMeibomianImagePath();
                System.out.println("上传睑板腺左眼图片--" + lpath_lmeibomian);
                String str_lmeibomian = upImag(lpath_lmeibomian);
                upc = 0;
                while (upc < 5) {
                    if (str_lmeibomian != null){
                        break;
                    }
                    str_lmeibomian = upImag(lpath_lmeibomian);
                    upc++;
                }
                if (str_lmeibomian != null && !"".equals(str_lmeibomian)) {
                    devicedata.setLMeibomianImagePath(str_lmeibomian);
                }


                //右眼泪河高度
                String lpath_rtmhl = conver.getRTMHImagePath();
                System.out.println("上传泪河高度右眼图片--" + lpath_rtmhl);
                String str_rtmhl = upImag(lpath_rtmhl);
                upc = 0;
                while (upc < 5) {
                    if (str_rtmhl != null){
                        break;
                    }
                    str_rtmhl = upImag(lpath_rtmhl);
                    upc++;
                }
                if (str_rtmhl != null && !"".equals(str_rtmhl)) {
                    devicedata.setRTMHImagePath(str_rtmhl);
                }

                //左眼泪河高度
                String lpath_ltmhl = conver.getLTMHImagePath();
                System.out.println("上传泪河高度左眼图片--" + lpath_ltmhl);
                String str_ltmhl = upImag(lpath_ltmhl);
                upc = 0;
                while (upc < 5) {
                    if (str_ltmhl != null){
                        break;
                    }
                    str_ltmhl = upImag(lpath_ltmhl);
                    upc++;
                }
                if (str_ltmhl != null && !"".equals(str_ltmhl)) {
                    devicedata.setLTMHImagePath(str_ltmhl);
                }

                //右眼瞳孔
                String lpath_rpupil = conver.getRPupilImagePath();
                System.out.println("上传瞳孔右眼图片--" + lpath_rpupil);
                String str_rpupil = upImag(lpath_rpupil);
                upc = 0;
                while (upc < 5) {
                    if (str_rpupil != null){
                        break;
                    }
                    str_rpupil = upImag(lpath_rpupil);
                    upc++;
                }
                if (str_rpupil != null && !"".equals(str_rpupil)) {
                    devicedata.setRPupilImagePath(str_rpupil);
                }

                //左眼瞳孔
                String lpath_lpupil = conver.getLPupilImagePath();
                System.out.println("上传瞳孔右眼图片--" + lpath_lpupil);
                String str_lpupil = upImag(lpath_lpupil);
                upc = 0;
                while (upc < 5) {
                    if (str_lpupil != null){
                        break;
                    }
                    str_lpupil = upImag(lpath_lpupil);
                    upc++;
                }
                if (str_lpupil != null && !"".equals(str_lpupil)) {
                    devicedata.setLPupilImagePath(str_lpupil);
                }

                // If any image still failed after six tries, the record is not posted, so the
                // server never receives a record that points at images it does not have; the row
                // remains pending.
                if (str_lenvyalys == null || str_renvyalys == null || str_rlipid == null || str_llipid == null
                        || str_rmeibomian == null || str_lmeibomian == null || str_rtmhl == null
                        || str_ltmhl == null || str_rpupil == null || str_lpupil == null) {
                    return;
                }
                // The body is the copy with server image paths; conver keeps the local paths,
                // which are needed for file deletion below.
                String scjson = JsonUitl.objectToString(devicedata);
                // User, patient, clinic date and the dry-eye device number are sent in the URL
                // rather than in the JSON body.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,
                        conver.getUserId(), conver.getPatientId(), conver.getClinicDate(),
                        Consts.DeviceNo_DryEye);
                // execute is a blocking call, which is acceptable here because this method runs on
                // the worker thread.
                Response response = OkGo.<String>post(deviceurl)
                        .upJson(scjson)
                        .execute();
                // The finally block closes the response on every path, including JSON parse
                // errors.
                try {
                // A non-successful HTTP status writes nothing, so the row is retried on the next
                // pass.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody responseBody = response.body();
                    InputStream inputStream = responseBody.byteStream();
                    // The server's answer must be a JSON object with a Result field; a missing
                    // field throws and is caught at the end of the method without a status change.
                    String str = DataUtils.convertStreamToString(inputStream);
                    JSONObject jsonMainObj = new JSONObject(str);
                    //成功 判断标志result  ，判断成功，更新本地数据库,修改本地数据
                    if ("1".equals(jsonMainObj.getString("Result"))) {
                        // The stored counter is incremented only for uploads the server accepted
                        // with Result "1".
                        int upco = sharePare.readdryeyeupcount();
                        sharePare.writedryeyeupcount(upco + 1);
                        // The row's Upflag is changed from 0 to "2", so the pending query in run
                        // no longer returns it.
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        // Tells the owning screen that a row's status changed so it can refresh.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        //图片删除
                        try {
                            // Local image files are deleted only after the server accepted the
                            // record; paths that are empty or point at files that no longer exist
                            // are skipped.
                            if (lpath_lenvyalys != null && !"".equals(lpath_lenvyalys)) {
                                File file_lenvyalys = new File(lpath_lenvyalys);
                                if (file_lenvyalys.exists()) {
                                    file_lenvyalys.delete();
                                }
                            }

                            if (lpath_renvyalys != null && !"".equals(lpath_renvyalys)) {
                                File file_renvyalys = new File(lpath_renvyalys);
                                if (file_renvyalys.exists()) {
                                    file_renvyalys.delete();
                                }
                            }

                            if (lpath_rlipid != null && !"".equals(lpath_rlipid)) {
                                File file_rlipid = new File(lpath_rlipid);
                                if (file_rlipid.exists()) {
                                    file_rlipid.delete();
                                }
                            }

                            if (lpath_llipid != null && !"".equals(lpath_llipid)) {
                                File file_llipid = new File(lpath_llipid);
                                if (file_llipid.exists()) {
                                    file_llipid.delete();
                                }
                            }

                            if (lpath_rmeibomian != null && !"".equals(lpath_rmeibomian)) {
                                File file_rmeibomian = new File(lpath_rmeibomian);
                                if (file_rmeibomian.exists()) {
                                    file_rmeibomian.delete();
                                }
                            }

                            if (lpath_lmeibomian != null && !"".equals(lpath_lmeibomian)) {
                                File file_lmeibomian = new File(lpath_lmeibomian);
                                if (file_lmeibomian.exists()) {
                                    file_lmeibomian.delete();
                                }
                            }

                            if (lpath_rtmhl != null && !"".equals(lpath_rtmhl)) {
                                File file_rtmhl = new File(lpath_rtmhl);
                                if (file_rtmhl.exists()) {
                                    file_rtmhl.delete();
                                }
                            }

                            if (lpath_ltmhl != null && !"".equals(lpath_ltmhl)) {
                                File file_ltmhl = new File(lpath_ltmhl);
                                if (file_ltmhl.exists()) {
                                    file_ltmhl.delete();
                                }
                            }

                            if (lpath_rpupil != null && !"".equals(lpath_rpupil)) {
                                File file_rpupil = new File(lpath_rpupil);
                                if (file_rpupil.exists()) {
                                    file_rpupil.delete();
                                }
                            }

                            if (lpath_lpupil != null && !"".equals(lpath_lpupil)) {
                                File file_lpupil = new File(lpath_lpupil);
                                if (file_lpupil.exists()) {
                                    file_lpupil.delete();
                                }
                            }



                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        //上传失败，修改上传状态为上传失败
                        conver.setUpflag("4");
                        // The row is stamped with Upflag "4" and is not deleted; the local images
                        // are kept.
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                }
                } finally {
                    // Closing the response releases the connection even when reading or parsing
                    // the body fails.
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The while loop re-checks the flag after each wake-up, so spurious wake-ups do not resume
     * work. Resetting the flag afterwards means the next empty queue suspends again.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Called by another thread after new rows are stored; notifyAll wakes the worker if it is
     * parked in hangUP.
     */
    public synchronized void restart() {
        restartPending = true;
        notifyAll();
    }

    /**
     * Returns the server path of the uploaded file, null on any failure so the caller retries, or
     * "" when the path is null, empty or the file does not exist.
     */
    private String upImag(String strPath1) {
        //上传图片，失败返回null以便重试
        String str = "";
        try {
            // Starting from "" rather than null means a record with a missing image can still be
            // posted.
            if (strPath1 != null && !"".equals(strPath1)) {
                File file1 = new File(strPath1);
                String imgurl1 = "";
                if (file1.exists()) {
                    // Image uploads go to an endpoint keyed by the dry-eye device number.
                    imgurl1 = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                    // The file is sent as a form part named filename, using a blocking call.
                    Response response1 = OkGo.<String>post(imgurl1)
                            .params("filename", file1)
                            .execute();
                    try {
                    if (response1.isSuccessful()) {
                        System.out.println("success");
                        ResponseBody body = response1.body();
                        InputStream inputStream = body.byteStream();
                        String str_result = DataUtils.convertStreamToString(inputStream);
                        try {
                            JSONObject jsonMainObj = new JSONObject(str_result);
                            // The server path is taken as the first entry of the RetValue array; a
                            // missing key or an empty array throws and yields null.
                            JSONArray ary = jsonMainObj.getJSONArray("RetValue");
                            str = ary.getString(0);
                        } catch (Exception e) {
                            str = null;
                            e.printStackTrace();
                        }
                    } else {
                        // A non-successful HTTP status also yields null, which triggers a retry in
                        // updata.
                        str = null;
                    }
                    } finally {
                        response1.close();
                    }

                }
            }
        } catch (SocketTimeoutException e) {
            str = null;
            e.printStackTrace();
        } catch (Exception e) {
            str = null;
            e.printStackTrace();

        }
        // Timeouts and other exceptions are caught above and turned into null, so no exception
        // from an upload reaches updata.
        return str;

    }
}
