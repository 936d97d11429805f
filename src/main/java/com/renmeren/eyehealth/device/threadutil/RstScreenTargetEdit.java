/*
 * Runs as a background worker that sends screening-instrument records with Upflag 0 to the server,
 * one per loop pass, and parks in hangUP while nothing is pending. updata uploads the record's
 * image through upImag and retries each null result a bounded number of times. If the result is
 * still null it gives up for this pass; otherwise it posts the record as JSON. Result "1" marks
 * the row 2 and raises the shared counter, while any other Result marks it 4. Both of those
 * outcomes delete the local image and notify the optional Handler.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.dao.gen.DeviceScreenInstrumentDataDao;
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
 * 筛查仪数据上传任务
 */
public class RstScreenTargetEdit implements Runnable {
    private DeviceScreenInstrumentDataDao rstscreenDao;
    private SharePare sharePare;
    private Context context;
    private Handler mHandler;
    private String baseUrl = "";

    public RstScreenTargetEdit(Context context, DeviceScreenInstrumentDataDao rstscreenDao, String baseUrl) {
        this.rstscreenDao = rstscreenDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    public RstScreenTargetEdit(Context context, DeviceScreenInstrumentDataDao rstscreenDao, String baseUrl, android.os.Handler handler) {
        this.mHandler = handler;
        this.rstscreenDao = rstscreenDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }

    /**
     * Declared volatile, so a thread calling getStop sees the worker's write; it is set before
     * each idle wait and never reset in this class.
     */
    private volatile boolean stop = false;

    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {
        // Any exception from hangUP or from the sleep returns from run and ends the worker.
        while (true) {
            List<DeviceScreenInstrumentData> domainlist = rstscreenDao.queryBuilder()
                    .where(DeviceScreenInstrumentDataDao.Properties.Upflag.eq(0)).list();
            if (domainlist == null) {
                domainlist = new ArrayList<DeviceScreenInstrumentData>();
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
                    // Only the first pending row is handled per pass.
                    DeviceScreenInstrumentData conver = domainlist.get(0);
                    if (conver != null) {
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // A row with a null or empty patient id is deleted instead of
                            // uploaded.
                            rstscreenDao.delete(conver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("catch，等待数据");
                }
            }
            try {
                // Paces the loop and spaces out repeat attempts on rows left at Upflag 0.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * 上传数据
     */
    private void updata(DeviceScreenInstrumentData conver) {
        try {
            System.out.println("上传图片");
            String name = conver.getLocalImagePath();
            // Here upImag returns null on a timeout, a non-2xx reply or an unparsable body, so all
            // three are retried: one first call plus up to Consts.UpImageCount more.
            String str_img = upImag(name);
            for (int i = 0; i < Consts.UpImageCount; i++) {
                if (str_img != null) {
                    break;
                } else {
                    str_img = upImag(name);
                }
            }
            // Still null after the retries: leave the row at Upflag 0 for a later pass. An empty
            // string, meaning no path or no file, is not null, so the record is then posted with
            // an empty image path.
            if (str_img == null) {
                return;
            }
            System.out.println("上传数据");
            DeviceScreenInstrumentData data = DataUtils.getScreenData(conver);
            if (data != null) {
                data.setImagePath(str_img);
                String rstjson = JsonUitl.objectToString(data);
                String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver
                        .getClinicDate(), Consts.DeviceNo_RstScreen);
                // Blocks this worker thread until the server replies; a non-2xx reply below
                // changes nothing and the row stays pending.
                Response response = OkGo.post(deviceurl).upJson(rstjson).execute();
                try {
                    if (response.isSuccessful()) {
                        System.out.println("上传数据成功");
                        ResponseBody s = response.body();//得到服务器返回的一个输入
                        InputStream inputStream = s.byteStream();//通过输入流获取返回数据
                        String b = DataUtils.convertStreamToString(inputStream);//把得到的数据转换成字符串
                        JSONObject jsonObject = new JSONObject(b);
                        // Result "1" means accepted: counter plus one, Upflag 2, image path stored
                        // on the row, Handler notified, local image deleted.
                        if ("1".equals(jsonObject.getString("Result"))) {//根据返回结果来解析
                            sharePare.writerstscreenupcount(sharePare.readrstscreenupcount() + 1);
                            // 改变本地状态值
                            conver.setUpflag("2");
                            conver.setImagePath(str_img);
                            rstscreenDao.update(conver);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                            }
                            try {
                                // When name is null the File constructor throws
                                // NullPointerException, which the catch below absorbs; the status
                                // already saved stays.
                                File file = new File(name);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 改变本地状态值
                            conver.setUpflag("4");
                            // Upflag 4 takes the rejected record out of the pending query; its
                            // image path is stored and the local file deleted as in the accepted
                            // branch.
                            conver.setImagePath(str_img);
                            rstscreenDao.update(conver);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(0);
                            }
                            try {
                                File file = new File(name);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } finally {
                    // Runs on both branches and on any exception from reading or parsing the
                    // reply.
                    response.close();
                }
                System.out.println("上传数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上传图片，超时或失败返回 null
    private String upImag(String filename) {
        // Stays empty when the name is null or empty or the file is missing; only then, or on an
        // exception other than a timeout, does the method return "".
        String str_rimg = "";
        try {
            if (filename != null && !"".equals(filename)) {
                File file = new File(filename);
                if (file != null && file.exists()) {
                    // The request below sends the file as form field filename with a 60 000 ms
                    // connect timeout, and the path is the first element of RetValue.
                    String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_RstScreen);
                    //发送请求获取响应
                    Response response = OkGo.post(imgurl)
                            .connTimeOut(60000L)
                            .params("filename", file)
                            .execute();
                    try {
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
                                // A parse failure returns null so the caller retries; the finally
                                // block still closes the response.
                                return null;
                            }
                        } else {
                            // A non-2xx reply also returns null and is retried by the caller.
                            return null;
                        }
                    } finally {
                        response.close();
                    }
                }
            }
        } catch (SocketTimeoutException ex) {
            // A timeout from execute returns null so the caller retries; other exceptions fall
            // through to return "" and are not retried.
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_rimg;
    }

    /**
     * Latch between restart and hangUP under this object's monitor, so a restart that arrives
     * before the wait is not lost.
     */
    private boolean restartPending = false;

    // 挂起线程
    private synchronized void hangUP() throws InterruptedException {
        // The while loop guards against spurious wake-ups; clearing the flag makes each restart
        // release one hangUP.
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
}
