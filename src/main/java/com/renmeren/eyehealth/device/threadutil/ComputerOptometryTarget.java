/*
 * Uploads locally stored computer-optometry records that have not yet been sent to the server, in
 * an endless loop on the thread that runs it. Each pass takes the first record with Upflag 0. It
 * deletes the record if it has no patient id; otherwise updata() posts it and sets the flag to 2
 * on Result "1" or 4 on any other Result. A successful upload also raises a counter kept in
 * SharePare. With nothing pending, the thread blocks in hangUP() until restart() sets
 * restartPending under the same monitor and notifies it.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometryDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ComputerOptometryTarget implements Runnable {
    private String baseUrl;
    private Context context;
    private DeviceComputerOptometryDataDao dataDao;
    private SharePare sharePare;
    /**
     * Set to true once the thread first finds the queue empty; no code here sets it back to false.
     */
    private boolean stop = false;
    /**
     * Lets a restart() issued before hangUP() still release the worker, because hangUP() checks
     * this flag before waiting.
     */
    private boolean restartPending = false;
    private Handler mHandler;

    public ComputerOptometryTarget(Context context, DeviceComputerOptometryDataDao dataDao, String baseUrl) {
        this.dataDao = dataDao;
        this.baseUrl = baseUrl;
        this.context = context;
        sharePare = new SharePare(context);
    }
    /**
     * mHandler stays null with the other constructor, and updata() then skips the message.
     */
    public ComputerOptometryTarget(Context context, DeviceComputerOptometryDataDao dataDao, String baseUrl, Handler mHandler) {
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
        while (true) {
            // Records at Upflag 0 are the queue; writing 2 or 4 removes a record, and a record
            // left at 0 is selected again.
            List<DeviceComputerOptometryData> domainlist = dataDao.queryBuilder().where(
                    DeviceComputerOptometryDataDao.Properties.Upflag.eq(0)).list();
            if(domainlist==null){
                domainlist=new ArrayList<DeviceComputerOptometryData>();
            }
            // An empty queue parks the thread until restart(); a non-empty one is handled one
            // record per pass.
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
                DeviceComputerOptometryData conver;
                try {
                    // Only element 0 is used; the remaining records wait for later passes, about
                    // one per second.
                    conver = domainlist.get(0);
                    if(conver!=null){
                        String PatientId = conver.getPatientId();
                        if (PatientId != null && !"".equals(PatientId)) {
                            updata(conver);
                        } else {
                            // Records lacking a patient id are deleted so they leave the Upflag-0
                            // set.
                            dataDao.delete(conver);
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
                // Interruption during the sleep stops the thread, as it does during hangUP().
                return;
            }
        }
    }
    /**
     * 向服务器上传数据，并按返回结果更新上传标记
     *
     * @param conver 待上传的记录
     */
    private void updata(DeviceComputerOptometryData conver) {
        try {
            // When DataUtils returns null, no request is made and the record stays pending.
            DeviceComputerOptometryData data = DataUtils.getComputerOptometryData(conver);
            if (data != null) {
                String scjson = JsonUitl.objectToString(data);

                String deviceurl =UrlUtils.DeviceDataAddByUserId(baseUrl, conver.getUserId(), conver.getPatientId(), conver.getClinicDate(), Consts.DeviceNo_Computer);
                // A blocking request; if it throws, the outer catch leaves the flag at 0 and the
                // next pass tries again.
                Response response = OkGo.post(deviceurl).upJson(scjson).execute();
                try {
                // On a non-success HTTP status nothing is written, so the record remains at flag
                // 0.
                if (response.isSuccessful()) {

                    System.out.println("上传数据--2");
                    ResponseBody body = response.body();
                    InputStream inputStream = body.byteStream();
                    String s = DataUtils.convertStreamToString(inputStream);
                    // Throws if the reply lacks Result or is not JSON; the outer catch then leaves
                    // the record unchanged.
                    String result = new JSONObject(s).getString("Result");
                    if ("1".equals(result)) {// 数据上传成功进行下一步
                        // The count is read and written back plus one, only on Result "1": a
                        // stored 3 becomes 4.
                        int optucount = sharePare.readoptoupcount();
                        sharePare.writeoptoupcount(optucount+1);
                        conver.setUpflag("2");
                        dataDao.update(conver);
                        if (null!=mHandler){
                            mHandler.sendEmptyMessage(0x0);
                        }
                    } else {
                        // A Result other than "1" sets flag 4, so the record is not retried.
                        conver.setUpflag("4");// 4，标记上传失败
                        dataDao.update(conver);
                        if (null!=mHandler){
                            mHandler.sendEmptyMessage(0x0);
                        }
                    }
                }
                } finally {
                    // The response is closed whether the status failed, parsing threw or the flag
                    // was written.
                    response.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parks the caller until restartPending is true, then consumes the flag so one restart()
     * releases one idle period. The loop covers spurious wake-ups.
     */
    private synchronized void hangUP() throws InterruptedException {
        while (!restartPending) {
            this.wait();
        }
        restartPending = false;
    }
    /**
     * Records the request and notifies any waiter; a call made early makes the next hangUP()
     * return without waiting.
     */
    public synchronized void restart() {
        restartPending = true;
        this.notifyAll();
    }
}
