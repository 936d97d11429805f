/*
 * Runs as a background worker that uploads tonometer records whose Upflag is 0, one per one-second
 * pass. Each record is converted by DataUtils.getTenoData, serialized with JsonUitl and posted to
 * a URL built from its user, patient and clinic date, then marked 2 when the server's Result is
 * "1" and 4 otherwise. Records without a PatientId are deleted. When none are pending, the thread
 * parks in hangUP() until restart() is called from another thread.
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
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TenoTarget implements Runnable{


	private Context context;
	private Handler mHandler;
	private SharePare sharePare;
	private String baseUrl;
	private boolean stop = false;
	/**
	 * Lets a restart() that comes before hangUP() still count, since hangUP() checks it before
	 * waiting; both use it under this object's monitor.
	 */
	private boolean restartPending = false;
	private DeviceTenonometerDataDao tenoDao;
	
	public TenoTarget(Context context,DeviceTenonometerDataDao target,String baseUrl) {
		this.tenoDao = target;
		this.baseUrl = baseUrl;
		this.context = context;
		sharePare = new SharePare(context);
	}
	
	public TenoTarget(Context context,DeviceTenonometerDataDao target,String baseUrl,Handler mHandler) {
		this.mHandler = mHandler;
		this.tenoDao = target;
		this.baseUrl = baseUrl;
		this.context = context;
		sharePare = new SharePare(context);
	}

	public boolean getStop(){
		return stop;
	}
	@Override
	public void run() {
		while (true) {
			// Only the first pending row is handled per pass; the rest wait for later passes.
			List<DeviceTenonometerData> domainlist = tenoDao.queryBuilder().where(DeviceTenonometerDataDao.Properties.Upflag.eq(0)).list();
			if( domainlist == null ){
				domainlist = new ArrayList<>();
			}
			if(domainlist.size() == 0){
				try {
					System.out.println(Thread.currentThread().getName()+"被挂起");
					stop = true;
					// An interrupt while parked ends the thread through the catch below.
					hangUP();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}else if(domainlist.size() != 0){
				try {
					DeviceTenonometerData conver = domainlist.get(0);
					if( conver != null ){
						String PatientId = conver.getPatientId();
						if (PatientId != null && !"".equals(PatientId)) {
							updata(conver);
						}else {
							tenoDao.delete(conver);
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
	
	/**
	 * A failed request, a non-2xx status, a missing Result field or any other exception is
	 * swallowed and leaves Upflag 0, so the record is sent again on a later pass.
	 */
	private void updata(DeviceTenonometerData conver){
		try {
			DeviceTenonometerData data = DataUtils.getTenoData(conver);
			if( data != null ){
				String scjson = JsonUitl.objectToString(data);
				String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,conver.getUserId(),conver.getPatientId(),conver.getClinicDate(),Consts.DeviceNo_Teno);						
				Response response = OkGo.<String>post(deviceurl).upJson(scjson).execute();
				try {
				if(response.isSuccessful()){
					System.out.println("上传数据--眼压");	
					ResponseBody body = response.body();
					InputStream inputStream = body.byteStream();
					String s = DataUtils.convertStreamToString(inputStream);
					JSONObject jsonObject = new JSONObject(s);
					String Result = jsonObject.getString("Result");
					// On success it also increments the stored tonometer count and broadcasts an
					// "upcount" intent. Handler message 0 is sent on both branches.
					if("1".equals(Result)){
						int upcount = sharePare.readtenoupcount();
						upcount = upcount + 1;
						sharePare.writetenoupcount(upcount);
						conver.setUpflag("2");
						tenoDao.update(conver);
						if( mHandler != null ){
							mHandler.sendEmptyMessage(0);
						}
						Intent intent = new Intent();
						intent.setAction("upcount");
						if( context != null ){
							context.sendBroadcast(intent);
						}
					}else{
						conver.setUpflag("4");
						tenoDao.update(conver);
						if( mHandler != null ){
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
	 * Loops on the flag so spurious wakeups do not resume work, then clears it so the next empty
	 * queue parks again.
	 */
	private synchronized void hangUP() throws InterruptedException {
		while (!restartPending) {
			wait();
		}
		restartPending = false;
	}

	public synchronized void restart(){
		restartPending = true;
		notifyAll();
	}
	
}
