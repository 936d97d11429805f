/*
 * Uploads locally stored dry-eye device records to a server, one record per loop pass with a
 * one-second pause between passes. run() queries the DAO for rows whose Upflag matches 0. It
 * deletes a row that has no patient id and hands any other row to updata(). updata() posts each
 * local image file, writes the returned server names into a copy of the record, then posts that
 * copy as JSON and stores Upflag "2" or "4" depending on the server's Result. When no rows are
 * pending, the thread waits on this object's monitor until restart() is called, and restartPending
 * keeps an early restart from being lost.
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
 * 干眼仪信息上传
 *
 */
public class DryEyeTarget implements Runnable {
    /**
     * Source of pending rows for run and target of the Upflag updates and deletions made on this
     * thread.
     */
    private DeviceDryEyeDataDao dataDao;
    /**
     * Server root handed to UrlUtils to build both the per-image upload endpoint and the
     * per-record endpoint; it is fixed once the object is constructed.
     */
    private String baseUrl;
    /**
     * Set to true just before each wait in run; no code in this class sets it back to false, so
     * after the first idle period getStop keeps returning true.
     */
    private boolean stop = false;
    /**
     * Guarded by this object's monitor: restart sets it and hangUP clears it. A restart that
     * arrives before the uploader reaches wait() is therefore remembered, and several restarts
     * before one hangUP count as a single wake.
     */
    private boolean restartPending = false;
    /**
     * Built from the context in both constructors and used here only to keep the running count of
     * records the server accepted.
     */
    private SharePare sharePare;
    /**
     * Null when the three-argument constructor is used; every send below is guarded by a null
     * check, so the uploader then records outcomes only in the DAO.
     */
    private Handler mHandler;
    private Context context;

    /**
     * Creates an uploader without a Handler; results can then be seen only through the DAO rows
     * and the stored accepted-record count.
     */
    public DryEyeTarget(Context context, DeviceDryEyeDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Same as the three-argument form, plus a Handler that receives an empty message with what 0
     * each time a record is marked accepted ("2") or rejected ("4").
     */
    public DryEyeTarget(Context context, DeviceDryEyeDataDao dataDao, String baseUrl, Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }


    /**
     * Returns the field as it stands; true means run has reached the empty-queue branch at least
     * once.
     */
    public boolean getStop() {
        return stop;
    }

    /**
     * Worker loop, normally the body of a dedicated thread. Each pass re-queries, handles at most
     * the first pending row, then sleeps one second.
     */
    @Override
    public void run() {
        // The loop has no exit condition of its own; it ends only when hangUP or Thread.sleep
        // throws, for example on interrupt, because both of those catch blocks return.
        while (true) {
            // Re-queried on every pass, so rows stored by other code after the last pass are seen,
            // and rows that updata marked "2" or "4" no longer match and drop out.
            List<DeviceDryEyeData> domainlist = dataDao.queryBuilder()
                    .where(DeviceDryEyeDataDao.Properties.Upflag.eq(0))
                    .list();
            // Treats a null result the same as an empty one, which sends the thread into the
            // waiting branch.
            if(domainlist == null){
                domainlist = new ArrayList<>();
            }
            // Empty queue: the thread parks in hangUP until restart() is called, then goes through
            // the one-second sleep below and queries again.
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");
                    stop = true;
                    // An InterruptedException from wait lands in the catch below, which returns
                    // and ends run for good.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                if (domainlist.size() != 0) {
                    try {
                        // Only the first returned row is handled per pass, and the query sets no
                        // order. With 5 pending rows the queue therefore needs at least 5 passes,
                        // about one second apart plus upload time.
                        DeviceDryEyeData conver = domainlist.get(0);
                        if (conver != null) {
                            String PatientId = conver.getPatientId();
                            // A row with a null or empty patient id is deleted from the DAO and
                            // never uploaded; the next pass takes the following row.
                            if (PatientId == null || "".equals(PatientId)) {
                                dataDao.delete(conver);
                            } else {
                                // updata catches its own exceptions. If it stops before writing a
                                // new Upflag, the row still matches the query and the same record
                                // is tried again on the next pass.
                                updata(conver);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("catch，等待数据");
                    }
                }
            }
            try {
                // Limits the loop to one record per second, including right after a wake from
                // hangUP.
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Works in three phases. First it posts each of the ten image paths that exist on disk and
     * writes the returned server name into data. Then it posts data as JSON and stores the outcome
     * in conver's Upflag. On acceptance it deletes the local files that uploaded. Every exception
     * is caught here, so run learns the result only from the Upflag left in the DAO.
     */
    private void updata(DeviceDryEyeData conver) {
        try {
            // data is the object that is sent and receives the server image names, while conver
            // keeps the local paths used for deletion and is the entity updated in the DAO. If
            // data is null nothing is posted and Upflag is unchanged, so run retries the row next
            // pass.
            DeviceDryEyeData data = DataUtils.getDryEyeData(conver);
            // Local paths whose upload returned a parsed server name; only these files are deleted
            // after the record is accepted, so an image whose upload failed stays on disk.
            List<String> uploaded = new ArrayList<>();
            if (data != null) {
                // First of ten images, handled in a fixed order: LEnvy, REnvy, RLipidLayer,
                // LLipidLayer, RMeibomian, LMeibomian, RTMH, LTMH, RPupil, LPupil. Each follows
                // this same upload-and-retry pattern.
                String leftEnvyPath = conver.getLEnvyAnalysisImagePath();
                System.out.println("上传眼红分析左眼图片--" + leftEnvyPath);
                // A null or empty path skips the image silently, and so does a path whose file no
                // longer exists on disk.
                if (leftEnvyPath != null && !"".equals(leftEnvyPath)) {
                    File file = null;
                    try {
                        file = new File(leftEnvyPath);
                        if (file != null && file.exists()) {
                            // The upload URL is rebuilt for each image from baseUrl and the
                            // dry-eye device number.
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            // Synchronous multipart POST with the file under the form field
                            // "filename"; it blocks this thread until the server answers or the
                            // HTTP client times out.
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            // On a non-2xx status, data keeps whatever getDryEyeData put there and
                            // the path is not added to uploaded, so the local file will not be
                            // deleted later.
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    // Expects a body shaped like {"RetValue":["name"]} and takes
                                    // the first array element as the server-side name. A missing
                                    // key, an empty array or non-JSON text throws here and is
                                    // caught just below, which leaves the image counted as not
                                    // uploaded.
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setLEnvyAnalysisImagePath(img);
                                    uploaded.add(leftEnvyPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Closed for successful and unsuccessful statuses alike.
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        // Repeats the null and empty check already passed above; the repeat
                        // rebuilds the File and URL and reposts.
                        if (leftEnvyPath != null && !"".equals(leftEnvyPath)) {
                            try {
                                file = new File(leftEnvyPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setLEnvyAnalysisImagePath(img);
                                            uploaded.add(leftEnvyPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Second image; its result goes to setREnvyAnalysisImagePath. Like the LEnvy
                // image, its path is printed before any existence check.
                String rightEnvyPath = conver.getREnvyAnalysisImagePath();
                System.out.println("上传眼红分析右眼图片--" + rightEnvyPath);
                if (rightEnvyPath != null && !"".equals(rightEnvyPath)) {
                    File file = null;
                    try {
                        file = new File(rightEnvyPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setREnvyAnalysisImagePath(img);
                                    uploaded.add(rightEnvyPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (rightEnvyPath != null && !"".equals(rightEnvyPath)) {
                            try {
                                file = new File(rightEnvyPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setREnvyAnalysisImagePath(img);
                                            uploaded.add(rightEnvyPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Third image, RLipidLayer. From here on paths are not printed before upload; the
                // flow is otherwise the same and writes through setRLipidLayerImagePath.
                String rightLipidPath = conver.getRLipidLayerImagePath();
                if (rightLipidPath != null && !"".equals(rightLipidPath)) {
                    File file = null;
                    try {
                        file = new File(rightLipidPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setRLipidLayerImagePath(img);
                                    uploaded.add(rightLipidPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (rightLipidPath != null && !"".equals(rightLipidPath)) {
                            try {
                                file = new File(rightLipidPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setRLipidLayerImagePath(img);
                                            uploaded.add(rightLipidPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Fourth image, LLipidLayer. It runs even when earlier images failed, because each
                // image block is independent of the others.
                String leftLipidPath = conver.getLLipidLayerImagePath();
                if (leftLipidPath != null && !"".equals(leftLipidPath)) {
                    File file = null;
                    try {
                        file = new File(leftLipidPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setLLipidLayerImagePath(img);
                                    uploaded.add(leftLipidPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (leftLipidPath != null && !"".equals(leftLipidPath)) {
                            try {
                                file = new File(leftLipidPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setLLipidLayerImagePath(img);
                                            uploaded.add(leftLipidPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Fifth image, RMeibomian; a successful name goes to setRMeibomianImagePath and
                // the local path joins uploaded.
                String rightMeibomianPath = conver.getRMeibomianImagePath();
                if (rightMeibomianPath != null && !"".equals(rightMeibomianPath)) {
                    File file = null;
                    try {
                        file = new File(rightMeibomianPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setRMeibomianImagePath(img);
                                    uploaded.add(rightMeibomianPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (rightMeibomianPath != null && !"".equals(rightMeibomianPath)) {
                            try {
                                file = new File(rightMeibomianPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setRMeibomianImagePath(img);
                                            uploaded.add(rightMeibomianPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sixth image, LMeibomian.
                String leftMeibomianPath = conver.getLMeibomianImagePath();
                if (leftMeibomianPath != null && !"".equals(leftMeibomianPath)) {
                    File file = null;
                    try {
                        file = new File(leftMeibomianPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setLMeibomianImagePath(img);
                                    uploaded.add(leftMeibomianPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (leftMeibomianPath != null && !"".equals(leftMeibomianPath)) {
                            try {
                                file = new File(leftMeibomianPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setLMeibomianImagePath(img);
                                            uploaded.add(leftMeibomianPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Seventh image, RTMH. Each upload blocks in turn, so one record can take up to
                // twenty request timeouts when every image times out twice.
                String rightTmhPath = conver.getRTMHImagePath();
                if (rightTmhPath != null && !"".equals(rightTmhPath)) {
                    File file = null;
                    try {
                        file = new File(rightTmhPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setRTMHImagePath(img);
                                    uploaded.add(rightTmhPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (rightTmhPath != null && !"".equals(rightTmhPath)) {
                            try {
                                file = new File(rightTmhPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setRTMHImagePath(img);
                                            uploaded.add(rightTmhPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Eighth image, LTMH.
                String leftTmhPath = conver.getLTMHImagePath();
                if (leftTmhPath != null && !"".equals(leftTmhPath)) {
                    File file = null;
                    try {
                        file = new File(leftTmhPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setLTMHImagePath(img);
                                    uploaded.add(leftTmhPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (leftTmhPath != null && !"".equals(leftTmhPath)) {
                            try {
                                file = new File(leftTmhPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setLTMHImagePath(img);
                                            uploaded.add(leftTmhPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Ninth image, RPupil.
                String rightPupilPath = conver.getRPupilImagePath();
                if (rightPupilPath != null && !"".equals(rightPupilPath)) {
                    File file = null;
                    try {
                        file = new File(rightPupilPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setRPupilImagePath(img);
                                    uploaded.add(rightPupilPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (rightPupilPath != null && !"".equals(rightPupilPath)) {
                            try {
                                file = new File(rightPupilPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setRPupilImagePath(img);
                                            uploaded.add(rightPupilPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Tenth and last image, LPupil. After it, the record is sent whether or not any
                // image uploaded.
                String leftPupilPath = conver.getLPupilImagePath();
                if (leftPupilPath != null && !"".equals(leftPupilPath)) {
                    File file = null;
                    try {
                        file = new File(leftPupilPath);
                        if (file != null && file.exists()) {
                            String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                            Response response = OkGo.post(imgurl).params("filename", file).execute();
                            if (response.isSuccessful()) {
                                System.out.println("success");
                                ResponseBody body = response.body();
                                InputStream inputStream = body.byteStream();
                                String s = DataUtils.convertStreamToString(inputStream);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    JSONArray array = json.getJSONArray("RetValue");
                                    String img = array.getString(0);
                                    data.setLPupilImagePath(img);
                                    uploaded.add(leftPupilPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            response.close();

                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                        if (leftPupilPath != null && !"".equals(leftPupilPath)) {
                            try {
                                file = new File(leftPupilPath);
                                if (file != null && file.exists()) {
                                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_DryEye);
                                    Response response = OkGo.post(imgurl).params("filename", file).execute();
                                    if (response.isSuccessful()) {
                                        System.out.println("success");
                                        ResponseBody body = response.body();
                                        InputStream inputStream = body.byteStream();
                                        String s = DataUtils.convertStreamToString(inputStream);
                                        try {
                                            JSONObject json = new JSONObject(s);
                                            JSONArray array = json.getJSONArray("RetValue");
                                            String img = array.getString(0);
                                            data.setLPupilImagePath(img);
                                            uploaded.add(leftPupilPath);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    response.close();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Serialized only after all image attempts, so data holds server names for the
                // images that uploaded and the getDryEyeData values for the rest.
                String scjson = JsonUitl.objectToString(data);
                // The record endpoint is keyed by user id, patient id, clinic date and device
                // number, all taken from conver. The patient id is non-empty here because run
                // deletes rows without one.
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(),
                        conver.getClinicDate(), Consts.DeviceNo_DryEye);
                // Unlike the image posts, this request is not retried here. Any exception, a
                // timeout included, goes to the outer catch and leaves the row pending for the
                // next pass.
                Response response = OkGo.post(deviceurl).upJson(scjson).execute();
                try {
                // A non-2xx status changes nothing: Upflag stays as it was, and the record, with
                // all its images, is sent again a second later.
                if (response.isSuccessful()) {
                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    // A body without a "Result" key makes getString throw; the finally still
                    // closes the response, and the row stays pending.
                    JSONObject jsonObject = new JSONObject(s);
                    // The value is compared as text. Example: {"Result":"1"} marks the row "2" and
                    // deletes the uploaded images; {"Result":"0"} marks it "4" and keeps them.
                    if ("1".equals(jsonObject.getString("Result"))) {
                        // Separate read and write of the stored count, one step per accepted
                        // record; a stored 7 becomes 8.
                        sharePare.writedryeyeupcount(sharePare.readdryeyeupcount() + 1);

                        // "2" no longer matches run's query, so the record leaves the queue. The
                        // update happens before file deletion, so an error while deleting cannot
                        // cause a second upload.
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        // The message carries no data beyond what 0; a receiver learns the new
                        // state only from the DAO.
                        if(mHandler != null)
                            mHandler.sendEmptyMessage(0);
                        // Deletes a local file only if it still exists and its own upload
                        // succeeded. An image that failed stays on disk even though the record was
                        // accepted, and errors here do not undo the saved flag.
                        try {
                            if (leftEnvyPath != null && !"".equals(leftEnvyPath)) {
                                File file = new File(leftEnvyPath);
                                if (file != null && file.exists() && uploaded.contains(leftEnvyPath)) {
                                    file.delete();
                                }
                            }
                            if (rightEnvyPath != null && !"".equals(rightEnvyPath)) {
                                File file = new File(rightEnvyPath);
                                if (file != null && file.exists() && uploaded.contains(rightEnvyPath)) {
                                    file.delete();
                                }
                            }
                            if (rightLipidPath != null && !"".equals(rightLipidPath)) {
                                File file = new File(rightLipidPath);
                                if (file != null && file.exists() && uploaded.contains(rightLipidPath)) {
                                    file.delete();
                                }
                            }
                            if (leftLipidPath != null && !"".equals(leftLipidPath)) {
                                File file = new File(leftLipidPath);
                                if (file != null && file.exists() && uploaded.contains(leftLipidPath)) {
                                    file.delete();
                                }
                            }
                            if (rightMeibomianPath != null && !"".equals(rightMeibomianPath)) {
                                File file = new File(rightMeibomianPath);
                                if (file != null && file.exists() && uploaded.contains(rightMeibomianPath)) {
                                    file.delete();
                                }
                            }
                            if (leftMeibomianPath != null && !"".equals(leftMeibomianPath)) {
                                File file = new File(leftMeibomianPath);
                                if (file != null && file.exists() && uploaded.contains(leftMeibomianPath)) {
                                    file.delete();
                                }
                            }
                            if (rightTmhPath != null && !"".equals(rightTmhPath)) {
                                File file = new File(rightTmhPath);
                                if (file != null && file.exists() && uploaded.contains(rightTmhPath)) {
                                    file.delete();
                                }
                            }
                            if (leftTmhPath != null && !"".equals(leftTmhPath)) {
                                File file = new File(leftTmhPath);
                                if (file != null && file.exists() && uploaded.contains(leftTmhPath)) {
                                    file.delete();
                                }
                            }
                            if (rightPupilPath != null && !"".equals(rightPupilPath)) {
                                File file = new File(rightPupilPath);
                                if (file != null && file.exists() && uploaded.contains(rightPupilPath)) {
                                    file.delete();
                                }
                            }
                            if (leftPupilPath != null && !"".equals(leftPupilPath)) {
                                File file = new File(leftPupilPath);
                                if (file != null && file.exists() && uploaded.contains(leftPupilPath)) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Rejected: "4" also drops out of run's query, so the record is not
                        // retried automatically and none of its local images are deleted.
                        conver.setUpflag("4");
                        dataDao.update(conver);
                        if(mHandler != null)
                            mHandler.sendEmptyMessage(0);
                    }
                }
                } finally {
                    // Runs on every path through the block above, including a JSON failure, so the
                    // record response is closed before control leaves.
                    response.close();
                }

            }
        } catch (Exception e) {
            // Catch-all for the whole method. A failure before the accept/reject branch leaves
            // Upflag unchanged, so the row is still pending for run's next pass.
            e.printStackTrace();
        }
    }

    /**
     * Waits on this object's monitor unless a restart is already pending, then clears the flag
     * either way. Example: if restart() runs while run is still querying, the flag is set and this
     * returns at once without waiting. It waits only once, so any wake returns, and run simply
     * queries again and may come back here.
     */
    private synchronized void hangUP() throws InterruptedException {
        if (!restartPending) {
            wait();
        }
        restartPending = false;
    }

    /**
     * Wakes a thread parked in hangUP, or, if none is waiting yet, leaves restartPending set so
     * the next hangUP returns immediately. A call made while the uploader is busy costs at most
     * one extra empty pass before it waits again.
     */
    public synchronized void restart() {
        restartPending = true;
        this.notifyAll();
    }
}
