/*
 * Uploads pending RetCam records (Upflag 0) from the local database on a background thread, one
 * record per one-second pass. For each record, updata() first posts up to six local image files
 * and stores each returned server path in the copy that DataUtils derives. It then posts that copy
 * as JSON to a URL built from the record's user, patient and clinic date. The server's Result
 * decides whether Upflag becomes "2", in which case the local images are deleted, or "4".
 * Transport failures leave the record pending for a later pass. When nothing is pending, the
 * thread waits in hangUP() until restart() notifies it.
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetCamTarget implements Runnable {
    /**
     * Used to build SharePare and to send the "upcount" broadcast; it is null-checked before
     * broadcasting.
     */
    private Context context;
    /**
     * Optional. The three-argument constructor leaves it null, and each sendEmptyMessage call
     * below checks for that.
     */
    private Handler mHandler;
    private DeviceRetCamDataDao dataDao;
    /**
     * True only while run() is parked in hangUP(), so callers can read the parked state through
     * getStop().
     */
    private boolean stop = false;
    private SharePare sharePare;
    private String baseUrl;

    public RetCamTarget(Context context,DeviceRetCamDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public RetCamTarget(Context context,DeviceRetCamDataDao dataDao, String baseUrl,Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        // Only an InterruptedException from hangUP() or the sleep ends the loop. Other exceptions
        // are printed and the next pass tries again.
        while (true) {
            List<DeviceRetCamData> domainlist = dataDao.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(0)).list();
            if(domainlist==null){
                domainlist = new ArrayList<DeviceRetCamData>();
            }
            if (domainlist.size() == 0) {
                try {
                    System.out.println(Thread.currentThread().getName()+"被挂起");

                    stop=true;
                    // hangUP() re-queries under the lock before waiting, so records saved between
                    // the query above and the park do not cause a wait.
                    hangUP();
                    // Cleared after waking so getStop() reports false while records are being
                    // processed.
                    stop=false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }else if (domainlist.size() != 0) {
                try {
                    // Only the first pending record is processed per pass; the rest wait for later
                    // passes.
                    DeviceRetCamData conver = domainlist.get(0);
                    if (conver!=null) {
                        String PatientId = conver.getPatientId();
                        // The patient id is part of the data URL, so records without one are
                        // deleted instead of uploaded.
                        if(PatientId==null||"".equals(PatientId)){
                            dataDao.delete(conver);
                        }else {
                            updata(conver);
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

    private void updata(final DeviceRetCamData conver) {
        try {
            // The derived copy, not conver, is what gets serialized and posted. A null result
            // skips the record without touching Upflag, so it stays pending and is fetched again
            // on every pass.
            DeviceRetCamData retcamdata = DataUtils.getRetCamData(conver);
            String Base64Findings = null;
            if(retcamdata!=null){
                System.out.println("上传图片--1");
                // Each of the six image slots follows the same pattern. A null or empty path, or a
                // file that does not exist, skips the slot. Otherwise the file is posted as
                // multipart field "filename", and the first entry of the response's RetValue array
                // becomes that slot's server path.
                String name1 = conver.getLocalImagePath1();
                if(name1!=null){
                    try {
                        if(!"".equals(name1)){
                            File file = new File(name1);
                            if(file!=null&&file.exists()){
                                // The image URL depends only on baseUrl and the device number, so
                                // all six slots post to the same endpoint.
                                String imgurl = UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam);
                                //上传文件
                                Response execute = OkGo.<String>post(imgurl)
                                        .params("filename", file)
                                        .execute();
                                // The body is read fully into a string before close(), because
                                // closing releases the response and its stream.
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    // For example, a response {"RetValue":["a/b.jpg"]} stores
                                    // "a/b.jpg" as ImagePath1. A missing or empty array throws,
                                    // and the catch below then retries.
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath1 = array.getString(0);
                                    retcamdata.setImagePath1(imagepath1);
                                }else {
                                    execute.close();
                                    // A non-2xx status is turned into an exception, so it reaches
                                    // the same single retry as a network or JSON error.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The retry repeats the identical upload once. A non-2xx status here makes
                        // updata() return at once, which skips the later images and the data post
                        // and leaves Upflag at 0.
                        try {
                            if(name1!=null){
                                if(!"".equals(name1)){
                                    File file = new File(name1);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath1 = array.getString(0);
                                            retcamdata.setImagePath1(imagepath1);
                                        }else {
                                            execute.close();
                                            // Returning leaves the record pending, so the next
                                            // pass starts again from image 1.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // If the retry throws instead of getting a bad status, the error is
                            // only printed. Processing then moves on to image 2, and ImagePath1
                            // keeps whatever DataUtils put there.
                            e1.printStackTrace();
                        }
                    }
                }
                // Image 1 is done by this point, whether it succeeded, was skipped or its retry
                // threw.
                System.out.println("上传图片--2");

                // Slot 2 repeats slot 1's two-attempt pattern. If image 1 already went up, its
                // server path is held in retcamdata and is lost if this slot returns early.
                String name2 = conver.getLocalImagePath2();
                if(name2!=null){
                    try {
                        if(!"".equals(name2)){
                            File file = new File(name2);
                            // A path that names a deleted file, for example after an earlier
                            // successful pass, is skipped silently.
                            if(file!=null&&file.exists()){
                                //上传文件
                                Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                        .params("filename", file)
                                        .execute();
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    // The connection is closed before the JSON is parsed, so a
                                    // parse failure after this point holds no open response.
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath2 = array.getString(0);
                                    // Only the first element of RetValue is used, even if the
                                    // server returns more.
                                    retcamdata.setImagePath2(imagepath2);
                                }else {
                                    execute.close();
                                    // The status code stays readable after close(), so the message
                                    // can report it.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Second and last attempt for image 2. Both attempts failing on status
                        // ends updata() for this pass.
                        try {
                            if(name2!=null){
                                if(!"".equals(name2)){
                                    File file = new File(name2);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath2 = array.getString(0);
                                            retcamdata.setImagePath2(imagepath2);
                                        }else {
                                            execute.close();
                                            // Example: image 1 succeeds and image 2 gets a 500
                                            // status twice. updata() returns here, and the next
                                            // pass uploads image 1 again, because nothing about
                                            // that upload was saved to the record.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // A thrown retry does not abort the record; the images that follow and
                            // the data post still go out.
                            e1.printStackTrace();
                        }
                    }
                }

                // Images 1 and 2 are handled; slot 3 starts the same sequence.
                System.out.println("上传图片--3");

                // Local paths come from conver, while server paths go into retcamdata, so the
                // stored record keeps its local paths for deletion after acceptance.
                String name3 = conver.getLocalImagePath3();
                if(name3!=null){
                    try {
                        if(!"".equals(name3)){
                            File file = new File(name3);
                            // exists() is checked before posting, so a missing file neither throws
                            // nor triggers a retry.
                            if(file!=null&&file.exists()){
                                //上传文件
                                Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                        .params("filename", file)
                                        .execute();
                                // Any 2xx status counts as success here; the JSON body is then
                                // expected to contain RetValue.
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath3 = array.getString(0);
                                    // This overwrites the ImagePath3 that DataUtils may have set
                                    // in the derived copy.
                                    retcamdata.setImagePath3(imagepath3);
                                }else {
                                    execute.close();
                                    // Throwing sends control to the retry below instead of going
                                    // straight to slot 4.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The first failure is only printed; no delay comes before the second
                        // attempt.
                        e.printStackTrace();
                        // The path checks are re-run because this block is entered from any
                        // failure point in the first attempt.
                        try {
                            if(name3!=null){
                                if(!"".equals(name3)){
                                    File file = new File(name3);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath3 = array.getString(0);
                                            retcamdata.setImagePath3(imagepath3);
                                        }else {
                                            execute.close();
                                            // A failed retry for image 3 means images 1 and 2 were
                                            // uploaded but are not recorded. The record stays at
                                            // Upflag 0.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // An exception from the retry falls through to slot 4 rather than
                            // ending the method.
                            e1.printStackTrace();
                        }
                    }
                }

                // Slot 4 follows.
                System.out.println("上传图片--4");

                // An empty string counts the same as null: the slot is simply not uploaded.
                String name4 = conver.getLocalImagePath4();
                if(name4!=null){
                    try {
                        if(!"".equals(name4)){
                            File file = new File(name4);
                            // A readable file at a local path that exists is posted as multipart
                            // data through OkGo's synchronous execute(), blocking this worker
                            // thread.
                            if(file!=null&&file.exists()){
                                //上传文件
                                Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                        .params("filename", file)
                                        .execute();
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath4 = array.getString(0);
                                    // Stores the server path for image 4 in the copy that will be
                                    // serialized.
                                    retcamdata.setImagePath4(imagepath4);
                                }else {
                                    execute.close();
                                    // A non-2xx status is converted into an exception so the retry
                                    // handles it.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // After one failure, the upload is tried once more with identical
                        // parameters.
                        e.printStackTrace();
                        try {
                            if(name4!=null){
                                if(!"".equals(name4)){
                                    File file = new File(name4);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath4 = array.getString(0);
                                            retcamdata.setImagePath4(imagepath4);
                                        }else {
                                            execute.close();
                                            // Giving up here leaves Upflag at 0, so the record
                                            // keeps coming back each second until every upload
                                            // succeeds or the record changes.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // A retry that throws lets processing continue to slot 5.
                            e1.printStackTrace();
                        }
                    }
                }

                // Slot 5 follows.
                System.out.println("上传图片--5");

                // Slots 5 and 6 are optional like the others; an unset path does not block the
                // data post.
                String name5 = conver.getLocalImagePath5();
                if(name5!=null){
                    try {
                        if(!"".equals(name5)){
                            File file = new File(name5);
                            // The file is skipped when it is missing; no error is raised.
                            if(file!=null&&file.exists()){
                                //上传文件
                                Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                        .params("filename", file)
                                        .execute();
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath5 = array.getString(0);
                                    // Stores the server path for image 5.
                                    retcamdata.setImagePath5(imagepath5);
                                }else {
                                    execute.close();
                                    // A non-2xx status starts the single retry.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The first failure is printed before the second attempt.
                        e.printStackTrace();
                        try {
                            if(name5!=null){
                                if(!"".equals(name5)){
                                    File file = new File(name5);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath5 = array.getString(0);
                                            retcamdata.setImagePath5(imagepath5);
                                        }else {
                                            execute.close();
                                            // Ends updata(), skipping image 6 and the data post
                                            // for this pass.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // Printed only; control moves to slot 6.
                            e1.printStackTrace();
                        }
                    }
                }

                // Last image slot.
                System.out.println("上传图片--6");

                // The local path for image 6 is kept in name6 so the file can be deleted once the
                // server accepts the record.
                String name6 = conver.getLocalImagePath6();
                if(name6!=null){
                    try {
                        if(!"".equals(name6)){
                            File file = new File(name6);
                            // Only a path whose file exists is uploaded.
                            if(file!=null&&file.exists()){
                                //上传文件
                                Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                        .params("filename", file)
                                        .execute();
                                if(execute.isSuccessful()){
                                    System.out.println("success");
                                    ResponseBody body = execute.body();
                                    InputStream byteStream = body.byteStream();
                                    String s = DataUtils.convertStreamToString(byteStream);
                                    execute.close();
                                    JSONObject object = new JSONObject(s);
                                    JSONArray array = object.getJSONArray("RetValue");
                                    String imagepath6 = array.getString(0);
                                    // Stores the server path for image 6.
                                    retcamdata.setImagePath6(imagepath6);
                                }else {
                                    execute.close();
                                    // A non-2xx status goes to the retry.
                                    throw new Exception("image upload status " + execute.code());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The first failure for image 6 is printed before the second attempt.
                        e.printStackTrace();
                        try {
                            if(name6!=null){
                                if(!"".equals(name6)){
                                    File file = new File(name6);
                                    if(file!=null&&file.exists()){
                                        //上传文件
                                        Response execute = OkGo.<String>post(UrlUtils.DeviceImgUpload(baseUrl,  Consts.DeviceNo_RetCam))
                                                .params("filename", file)
                                                .execute();
                                        if(execute.isSuccessful()){
                                            System.out.println("success");
                                            ResponseBody body = execute.body();
                                            InputStream byteStream = body.byteStream();
                                            String s = DataUtils.convertStreamToString(byteStream);
                                            execute.close();
                                            JSONObject object = new JSONObject(s);
                                            JSONArray array = object.getJSONArray("RetValue");
                                            String imagepath6 = array.getString(0);
                                            retcamdata.setImagePath6(imagepath6);
                                        }else {
                                            execute.close();
                                            // Return is the last point where an image failure
                                            // stops the data post.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            // Printed only; the data post below still runs.
                            e1.printStackTrace();
                        }
                    }
                }
                // Reached after all six slots have been handled without an early return.
                try {
                    // The serialized copy carries every server path set above, plus the fields
                    // DataUtils filled in.
                    Base64Findings = JsonUitl.objectToString(retcamdata);
                    // The same user, patient, clinic date and device number identify the record on
                    // the server; the patient id was checked non-empty in run().
                    String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId() ,  conver.getPatientId() ,  conver.getClinicDate() ,  Consts.DeviceNo_RetCam );
                    //上传数据
                    Response execute = OkGo.<String>post(deviceurl)
                            .upJson(Base64Findings)
                            .execute();
                    // A non-2xx status closes the response and leaves Upflag at 0, so the images
                    // and data are all uploaded again on a later pass.
                    if(execute.isSuccessful()){
                        System.out.println("上传数据--2");
                        ResponseBody body = execute.body();
                        InputStream byteStream = body.byteStream();
                        // The response is read into a string before close() so the JSON can be
                        // parsed afterwards.
                        String s = DataUtils.convertStreamToString(byteStream);
                        execute.close();
                        JSONObject object = new JSONObject(s);
                        // Only a Result of exactly "1" counts as accepted. Any other value,
                        // including a missing key, goes to "4"; getString would throw on a missing
                        // key, which ends in the catch below.
                        if("1".equals(object.getString("Result"))){
                            // The count increases by one, read then written in two calls. For
                            // example, a stored count of 7 becomes 8.
                            sharePare.writeretcamupcount(sharePare.readretcamupcount()+1);
                            // "2" takes the record out of the Upflag 0 query, so it is never
                            // fetched again.
                            conver.setUpflag("2");
                            dataDao.update(conver);
                            if(mHandler!=null)
                                mHandler.sendEmptyMessage(0);
                            // Receivers registered for the "upcount" action learn that the count
                            // changed.
                            Intent intent = new Intent();
                            intent.setAction("upcount");
                            if(context!=null)
                                context.sendBroadcast(intent);
                            // Local images are deleted only after the server accepts the record. A
                            // record marked "4" keeps its files. A failure while deleting is
                            // printed and does not undo the "2" flag.
                            try {
                                //删除文件
                                if(name1!=null){
                                    if(!"".equals(name1)){
                                        File file = new File(name1);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                if(name2!=null){
                                    if(!"".equals(name2)){
                                        File file = new File(name2);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                if(name3!=null){
                                    if(!"".equals(name3)){
                                        File file = new File(name3);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                if(name4!=null){
                                    if(!"".equals(name4)){
                                        File file = new File(name4);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                if(name5!=null){
                                    if(!"".equals(name5)){
                                        File file = new File(name5);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                                if(name6!=null){
                                    if(!"".equals(name6)){
                                        File file = new File(name6);
                                        if(file!=null&&file.exists()){
                                            file.delete();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // "4" marks a rejected record. It leaves the pending query, and its
                            // local files stay in place.
                            conver.setUpflag("4");
                            dataDao.update(conver);
                            if(mHandler!=null)
                                mHandler.sendEmptyMessage(0);
                        }
                    }else {
                        // On a non-2xx status the response is closed and Upflag is left unchanged,
                        // so the record stays pending.
                        execute.close();
                    }

                } catch (Exception e) {
                    // A network or JSON error in the data post leaves Upflag as it was, so the
                    // record is uploaded again later.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Catches failures outside the per-image blocks, such as in DataUtils.getRetCamData.
            e.printStackTrace();
        }
    }

    // 没有待上传数据时挂起，由 restart() 唤醒
    private synchronized void hangUP() throws InterruptedException {

        // Re-checks the pending query while holding the lock. Records saved since run()'s query
        // therefore skip the wait, and run() picks them up on its next pass.
        if (dataDao.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(0)).list().size() == 0) {
            // Waits once, not in a loop. After any wakeup, run() queries again and parks again if
            // nothing is pending.
            this.wait();
        }
    }

    public synchronized void restart() {

        // Wakes the worker if it is waiting. A call made while it is not waiting has no lasting
        // effect; hangUP()'s re-query covers records saved before the next park.
        this.notifyAll();
    }
}
