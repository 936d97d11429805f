/*
 * Background upload loop for colour-sense results. run() repeatedly takes the first row whose
 * upflag is 0, deletes it if it has no patient id, and otherwise posts it as JSON and records the
 * server's answer in the row. When no row is waiting, the thread parks in hangUP until another
 * thread calls restart(), which is how it learns of new rows. An accepted upload increments a
 * stored counter, sends message 0 to the optional Handler and broadcasts an upcount intent; a
 * rejected upload sends only the Handler message.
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
import com.renmeren.eyehealth.device.bean.DeviceColourSenseData;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourSenseDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ColorSenseTarget implements Runnable{

    private DeviceColourSenseDataDao dataDao;

    private String baseUrl;
    /**
     * Set to true each time the queue is found empty, just before parking; exposed through
     * getStop.
     */
    private boolean stop = false;
    /**
     * Keeps a restart() call made while the thread was not yet waiting, so that wake-up is not
     * lost; hangUP consumes it.
     */
    private boolean restartPending = false;
    private Context context;

    private SharePare sharePare;

    private Handler mHandler;

    public ColorSenseTarget(Context context1, DeviceColourSenseDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;

        this.baseUrl = baseUrl;

        this.context = context1;

        sharePare = new SharePare(context);
    }

    /**
     * With this constructor a caller's thread is told of every upload result through message 0;
     * the other constructor leaves mHandler null, and those messages are skipped.
     */
    public ColorSenseTarget(Context context1,DeviceColourSenseDataDao dataDao, String baseUrl,Handler mHandler) {
        this.mHandler = mHandler;
        this.dataDao = dataDao;

        this.baseUrl = baseUrl;

        this.context = context1;
        sharePare = new SharePare(context);
    }
    public boolean getStop() {
        return stop;
    }

    @Override
    public void run() {

        // Handles one row per pass, then sleeps 1 s, so this loop makes at most about one upload
        // per second.
        while (true) {

            List<DeviceColourSenseData> domainlist = dataDao.queryBuilder()
                    .where(DeviceColourSenseDataDao.Properties.Upflag.eq(0)).list();

            if(domainlist == null){
                domainlist = new ArrayList<>();
            }

            // updata sets a row's flag to 2 or 4, which takes it out of this query, so the list
            // shrinks as rows are handled.
            if (domainlist.size() == 0) {

                try {
                    System.out.println(Thread.currentThread().getName() + "被挂起");

                    stop = true;
                    // Blocks until restart(); if the thread is interrupted here, the catch returns
                    // and run() ends.
                    hangUP();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }else if(domainlist.size() != 0){
                //有需要上传的数据

                try {
                    DeviceColourSenseData conver = domainlist.get(0);
                    if(conver != null){

                        String PatientId = conver.getPatientId();


                        // Rows with a null or empty patient id are deleted instead of uploaded,
                        // which also removes them from the queue.
                        if(PatientId == null || "".equals(PatientId)) {
                            //数据是无效的，删除
                            dataDao.delete(conver);

                        } else {
                            //正常上传
                            updata(conver);
                        }

                    }

                } catch (Exception e) {
                    // A failure here leaves the row's flag at 0, so the row is picked again on the
                    // next pass after the sleep.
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
     * Converts the row, posts it with OkGo's blocking execute(), and marks the result; any
     * exception, such as a network error or a missing Result key, is printed and leaves the flag
     * at 0 for a later pass, as does a non-2xx status.
     */
    private void updata(DeviceColourSenseData conver) {
        try {

            DeviceColourSenseData dat = DataUtils.getColorSense(conver);

            String scjson = JsonUitl.objectToString(dat);

            // The URL carries the row's user id, patient id and clinic date plus this device's
            // number from Consts.
            String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_ColorSense);

            //上传数据
            Response response = OkGo.post(deviceurl)
                    .upJson(scjson)
                    .execute();
            try {
            if (response.isSuccessful()) {
                System.out.println("上传数据--2");
                ResponseBody body = response.body();
                InputStream inputStream = body.byteStream();
                String s = DataUtils.convertStreamToString(inputStream);
                JSONObject jobj = new JSONObject(s);
                String Result = jobj.getString("Result");
                // Only Result "1" counts as accepted; any other value marks the row 4, which keeps
                // this loop from selecting it again.
                if ("1".equals(Result)) {

                    //更新上传计数
                    int upcount = sharePare.readcolorsenseupcount() + 1;
                    // Read-then-write of the stored counter, so a stored 5 becomes 6.
                    sharePare.writecolorsenseupcount(upcount);

                    //更改数据库
                    conver.setUpflag("2");//上传ok
                    dataDao.update(conver);
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(0);
                    }
                    Intent intent = new Intent();
                    intent.setAction("upcount");
                    if(context != null){
                        context.sendBroadcast(intent);
                    }
                } else {
                    //更改数据库
                    conver.setUpflag("4");//服务器未返回成功
                    dataDao.update(conver);

                    if(mHandler != null){
                        mHandler.sendEmptyMessage(0);
                    }


                }
            }
            } finally {
                // Closes the response whether or not the body was read, releasing its connection.
                response.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            // Rechecking restartPending in a loop stops a spurious wake-up from ending the wait
            // early.
            wait();
        }
        // Cleared so each restart() releases only one park.
        restartPending = false;
    }

    public synchronized void restart() {
        // Setting the flag before notifyAll means a restart sent while the thread is still
        // querying is kept, and the next hangUP returns at once.
        restartPending = true;
        notifyAll();
    }
}
