/*
 * Runs as a background worker that takes slit-lamp records whose Upflag matches 0 from the DAO,
 * one record per pass, and uploads each one to the server. For each record, up to six local image
 * files are posted first. The server paths they return are written onto a freshly built data
 * object, which is then posted as JSON. The server's Result field decides whether the record is
 * marked 2 or 4, and on 2 the local images are deleted. When the query finds nothing, run blocks
 * in hangUP until another thread calls restart, which sets a pending flag shared under this
 * object's monitor. Progress is reported through an optional Handler, a broadcast and a counter
 * kept in SharePare.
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

/**
 * Meant to run on its own Thread, while the code that calls restart holds the same instance, since
 * both sides synchronize on it.
 */
public class SlitampTarget implements Runnable {
    /**
     * Set to true each time the queue is found empty, just before the worker blocks; within this
     * class it never returns to false.
     */
    private boolean stop = false;
    /**
     * Wake-up token guarded by this object's monitor: restart sets it and hangUP consumes it.
     * Because it is a flag rather than a bare notify, a restart that arrives before the worker
     * starts waiting is not lost, and the worker simply skips the wait.
     */
    private boolean restartPending = false;

    /**
     * Source and sink of the queue: run reads pending records and deletes ones without a patient
     * id, and updata writes the new Upflag back.
     */
    private DeviceSlitampDataDao dataDao;
    /**
     * Null when the three-argument constructor is used, in which case message 0 is simply not
     * sent.
     */
    private Handler mHandler;
    /**
     * Server root handed to UrlUtils to build both the image upload address and the data upload
     * address.
     */
    private String baseUrl;
    /**
     * Used to build sharePare and to send the upcount broadcast; the broadcast is skipped when it
     * is null.
     */
    private Context context;
    /**
     * Holds the running count of accepted slit-lamp uploads, read and rewritten after each record
     * the server accepts.
     */
    private SharePare sharePare;

    /**
     * Builds a worker with no Handler, so progress is reported only through the counter and the
     * broadcast.
     */
    public SlitampTarget(Context context, DeviceSlitampDataDao dataDao, String url) {
        this.dataDao = dataDao;
        this.baseUrl = url;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Same as the other constructor, but also keeps a Handler that receives an empty message 0
     * after each record the server answers, whether it accepts or rejects it.
     */
    public SlitampTarget(Context context, DeviceSlitampDataDao dataDao, String url, Handler handler) {
        this.mHandler = handler;
        this.dataDao = dataDao;
        this.baseUrl = url;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Reports true once the worker has found the queue empty and gone to wait at least once; it
     * stays true afterwards, including after restart.
     */
    public boolean getStop() {
        return stop;
    }

    /**
     * Loops forever, handling at most one record per pass and sleeping one second after every
     * pass, whether that pass uploaded, deleted or woke from waiting. The loop ends only when the
     * wait or the sleep throws, for example on interruption; errors while handling a record are
     * printed and the loop goes on.
     */
    @Override
    public void run() {
        while (true) {
            // Re-queried on every pass, so a record stays in the result until updata changes its
            // Upflag. A record whose upload fails keeps its Upflag and is tried again about a
            // second later.
            List<DeviceSlitampData> domainlist = dataDao.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(0)).list();
            // Turns a null result into an empty list so the size checks below need no separate
            // case.
            if (domainlist == null) {
                domainlist = new ArrayList<>();
            }
            // Empty queue: the worker parks here instead of querying the database every second.
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    // Raised before blocking, so getStop already reads true while the worker is
                    // parked.
                    stop = true;
                    // Returns only after restart has been called, either during the wait or
                    // earlier since the last wake-up; the sleep below then runs and the query
                    // repeats.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from the wait, such as an interrupt, ends run, so the thread
                    // stops and no further uploads happen unless run is started again.
                    return;
                }
            } else if (domainlist.size() != 0) {
                try {
                    // Only the first record is handled per pass; the rest wait for later passes,
                    // one second apart.
                    DeviceSlitampData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        // The data upload address is built from the patient id, so a record
                        // without one cannot be sent and is removed instead.
                        if (PatientId == null || "".equals(PatientId)) {
                            // Removal touches only the database row; any local image files named
                            // by the record are left on disk.
                            dataDao.delete(conver);
                        } else updata(conver);
                    }
                } catch (Exception e) {
                    // Reached only for failures in reading, deleting or dispatching the record,
                    // since updata catches its own upload errors.
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                // One-second pause between passes, which also paces the retries of a record whose
                // upload failed.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }


    /**
     * Uploads one record in two stages. First, each image path that is non-empty and names an
     * existing file is posted as a file parameter called filename, and the first element of the
     * reply's RetValue array becomes the matching remote path on data. Then data is serialized and
     * posted. Any exception in either stage is printed by the outer catch and leaves Upflag
     * unchanged, so run retries the record. Images already sent in a failed attempt are sent again
     * next time, because remote paths are kept only on the data object built for this call.
     */
    private void updata(DeviceSlitampData conver) {
        try {
            // Built afresh from the stored record on every call; when it comes back null nothing
            // is sent and the record stays queued, so it is tried again on the next pass.
            DeviceSlitampData data = DataUtils.getSlitampData(conver);
            if (data != null) {
                System.out.println("上传图片--1");
                // Images are processed strictly in the order R1, R2, R3, L1, L2, L3. A null path,
                // an empty path or a file that no longer exists is skipped without error.
                String name1 = conver.getRImagePathLocal1();
                if (name1 != null) {
                    try {
                        if (!"".equals(name1)) {
                            File file = new File(name1);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                // Blocking call on this worker thread; a SocketTimeoutException
                                // from it triggers the single retry in the handler below.
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    // The whole body is read into a string before close, because
                                    // closing the response releases the body stream.
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    // The reply must be an object whose RetValue array holds the
                                    // server path first. A missing key, a non-array value or an
                                    // empty array throws JSONException, which is rethrown and
                                    // aborts this record.
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String rimagepath = array.getString(0);
                                    data.setRImagePath1(rimagepath);
                                } else {
                                    response.close();
                                    // A non-success status aborts the whole record: this exception
                                    // is not a timeout, so it skips the retry and is rethrown by
                                    // the general catch.
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        // Timeout path: the same upload is attempted exactly once more, and a
                        // second timeout or any other failure aborts the record.
                        e.printStackTrace();
                        if (name1 != null) {
                            try {
                                if (!"".equals(name1)) {
                                    File file = new File(name1);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String rimagepath = array.getString(0);
                                            data.setRImagePath1(rimagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                // An exception thrown inside a catch block is not seen by the
                                // sibling catch clauses, so it goes straight to the outer handler
                                // of updata.
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Non-timeout failures, including the status exception above, leave the
                        // method, so later images and the data post are skipped for this attempt.
                        throw e;
                    }
                }
                // Second R image, with the same skip, retry and abort rules; its remote path goes
                // to setRImagePath2.
                String name2 = conver.getRImagePathLocal2();
                if (name2 != null) {
                    try {
                        if (!"".equals(name2)) {
                            File file = new File(name2);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String rimagepath = array.getString(0);
                                    data.setRImagePath2(rimagepath);
                                } else {
                                    response.close();
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (name2 != null) {
                            try {
                                if (!"".equals(name2)) {
                                    File file = new File(name2);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String rimagepath = array.getString(0);
                                            data.setRImagePath2(rimagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                // Third R image; if it fails, R1 and R2 have already been posted in this attempt
                // and will be posted again on the retry.
                String name3 = conver.getRImagePathLocal3();
                if (name3 != null) {
                    try {
                        if (!"".equals(name3)) {
                            File file = new File(name3);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String rimagepath = array.getString(0);
                                    data.setRImagePath3(rimagepath);
                                } else {
                                    response.close();
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (name3 != null) {
                            try {
                                if (!"".equals(name3)) {
                                    File file = new File(name3);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String rimagepath = array.getString(0);
                                            data.setRImagePath3(rimagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }

                // L images follow the same rules as the R ones and store their returned paths
                // through the L setters.
                String lname1 = conver.getLImagePathLocal1();
                if (lname1 != null) {
                    try {
                        if (!"".equals(lname1)) {
                            File file = new File(lname1);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String limagepath = array.getString(0);
                                    data.setLImagePath1(limagepath);
                                } else {
                                    response.close();
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (lname1 != null) {
                            try {
                                if (!"".equals(lname1)) {
                                    File file = new File(lname1);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String limagepath = array.getString(0);
                                            data.setLImagePath1(limagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                // Second L image, reached only if every earlier image either succeeded or was
                // skipped.
                String lname2 = conver.getLImagePathLocal2();
                if (lname2 != null) {
                    try {
                        if (!"".equals(lname2)) {
                            File file = new File(lname2);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String limagepath = array.getString(0);
                                    data.setLImagePath2(limagepath);
                                } else {
                                    response.close();
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (lname2 != null) {
                            try {
                                if (!"".equals(lname2)) {
                                    File file = new File(lname2);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String limagepath = array.getString(0);
                                            data.setLImagePath2(limagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                // Last image; once it succeeds or is skipped, data holds every remote path this
                // attempt produced.
                String lname3 = conver.getLImagePathLocal3();
                if (lname3 != null) {
                    try {
                        if (!"".equals(lname3)) {
                            File file = new File(lname3);
                            if (file != null && file.exists()) {
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                Response response = OkGo.post(imgurl)
                                        .params("filename", file).execute();
                                if (response.isSuccessful()) {
                                    System.out.println("success");
                                    ResponseBody body = response.body();
                                    InputStream inputStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(inputStream);
                                    response.close();
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String limagepath = array.getString(0);
                                    data.setLImagePath3(limagepath);
                                } else {
                                    response.close();
                                    throw new Exception("image upload " + response.code());
                                }
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (lname3 != null) {
                            try {
                                if (!"".equals(lname3)) {
                                    File file = new File(lname3);
                                    if (file != null && file.exists()) {
                                        String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_Slitamp);
                                        Response response = OkGo.post(imgurl)
                                                .params("filename", file).execute();
                                        if (response.isSuccessful()) {
                                            System.out.println("success");
                                            ResponseBody body = response.body();
                                            InputStream inputStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(inputStream);
                                            response.close();
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String limagepath = array.getString(0);
                                            data.setLImagePath3(limagepath);
                                        } else {
                                            response.close();
                                            throw new Exception("image upload " + response.code());
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                throw e1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                //         上传数据
                String scjson = JsonUitl.objectToString(data);
                // The data address carries the record's user id, patient id and clinic date
                // together with the slit-lamp device number.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId()
                        , conver.getClinicDate(), Consts.DeviceNo_Slitamp);
                // Posted as a JSON body. This line runs only after every present image has
                // uploaded, because any image failure has already thrown out of the method.
                Response response = OkGo.post(deviceurl)
                        .upJson(scjson).execute();
                // Only the HTTP status is checked here; whether the server accepts the data itself
                // is decided by the Result field below.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    response.close();
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a Result of 1 counts as accepted, and any other value marks the record
                    // 4. A reply without Result throws JSONException, which the outer catch
                    // prints, leaving the record queued for another attempt.
                    if ("1".equals(jsonObject.getString("Result"))) {
                        // Adds one to the stored count; for example, a stored 5 becomes 6.
                        int upcount = sharePare.readslitampupcount() + 1;
                        sharePare.writeslitampupcount(upcount);
                        // Moves Upflag away from the value the query in run matches, so the record
                        // is not picked up again.
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        // Sent after the database update, so a handler that re-queries already
                        // sees the new Upflag.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                        // Broadcast with action upcount, sent after the counter write so that
                        // receivers reading SharePare see the new value.
                        Intent intent = new Intent();
                        intent.setAction("upcount");
                        if (context != null) {
                            context.sendBroadcast(intent);
                        }
                        // Local images are deleted only after the server accepts the record; on
                        // any earlier failure they stay on disk for the retry. R and L files sit
                        // in separate try blocks, so an error among the R files does not stop the
                        // L files from being removed.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The return value of delete is ignored; a file that cannot be deleted
                        // simply stays on disk.
                        try {
                            if (lname1 != null && !"".equals(lname1)) {
                                File file = new File(lname1);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (lname2 != null && !"".equals(lname2)) {
                                File file = new File(lname2);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                            if (lname3 != null && !"".equals(lname3)) {
                                File file = new File(lname3);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Rejected by the server: Upflag 4 also takes the record out of the
                        // pending query, so it is not retried. Its local images are kept, and the
                        // counter and broadcast are not touched.
                        conver.setUpflag("4");
                        dataDao.update(conver);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    // HTTP failure: the body is discarded and Upflag is left unchanged, so run
                    // picks the record up again on a later pass.
                    response.close();
                }
            }
        } catch (Exception e) {
            // Catches every failure from either stage, which keeps run's loop going and the record
            // pending.
            e.printStackTrace();
        }
    }

    /**
     * Blocks the worker on this object's monitor until restartPending is true. The loop re-checks
     * the flag after every wake-up, so a spurious wake-up or a notifyAll without a restart does
     * not release it. Clearing the flag before returning makes the next hangUP wait again instead
     * of passing straight through.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Can be called before the worker waits: the flag stays set and the next hangUP returns at
     * once. Several calls before one wait collapse into a single wake-up.
     */
    public synchronized void restart() {
        restartPending = true;
        // Wakes every thread waiting on this object; each one re-checks the flag, and the first to
        // reacquire the monitor clears it.
        notifyAll();
    }


}
