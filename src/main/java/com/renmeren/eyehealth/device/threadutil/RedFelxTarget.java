/*
 * Uploads locally stored red reflex records that are still pending (Upflag 0) on a background
 * thread. It handles one record per pass and pauses one second between passes. run() deletes
 * records that have no patient id and passes the rest to updata(), which posts the derived
 * findings as JSON and writes the outcome back into Upflag. When nothing is pending, the thread
 * parks in hangUP() until restart() is called. The restartPending flag, guarded by this object's
 * lock, keeps an early restart from being lost.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.dao.gen.DeviceRedReflexDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RedFelxTarget implements Runnable {

	private Context context;
	private Handler mHandler;
	private DeviceRedReflexDataDao dataDao;
	/**
	 * Volatile because the worker thread writes it and other threads read it through getStop(). It
	 * is set true just before the worker parks.
	 */
	private volatile boolean stop = false;
	/**
	 * restart() sets this flag and hangUP() consumes it; both do so under this object's lock.
	 */
	private boolean restartPending = false;
	private SharePare sharePare;
	private String baseUrl;

	public RedFelxTarget(Context context, DeviceRedReflexDataDao dataDao,
			String baseUrl) {
		this.dataDao = dataDao;
		this.baseUrl = baseUrl;
		this.context = context;
		sharePare = new SharePare(context);
	}

	public RedFelxTarget(Context context, DeviceRedReflexDataDao dataDao,
			String baseUrl, Handler mHandler) {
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
		// Only an InterruptedException from hangUP() or the sleep ends this loop. Other failures
		// are printed, and the next pass retries.
		while (true) {
			List<DeviceRedReflexData> domainlist = dataDao.queryBuilder()
					.where(DeviceRedReflexDataDao.Properties.Upflag.eq(0))
					.list();
			if (domainlist == null) {
				domainlist = new ArrayList<DeviceRedReflexData>();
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
					// Only the first pending record is handled per pass, so at most one record is
					// uploaded per second.
					DeviceRedReflexData conver = domainlist.get(0);
					if (conver != null) {
						String PatientId = conver.getPatientId();
						// The patient id goes into the upload URL, so records without one are
						// deleted instead of uploaded.
						if (PatientId == null || "".equals(PatientId)) {
							dataDao.delete(conver);
						} else {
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

	private void updata(final DeviceRedReflexData conver) {
		try {
			DeviceRedReflexData redreflex = DataUtils.getRedReflex(conver);
			//上传诊疗信息
			String Base64Findings = null;
			if(redreflex != null){
				DeviceRedReflexData upRedReflexData = new DeviceRedReflexData();
				upRedReflexData.setResultDataR(redreflex.getResultDataR());
				upRedReflexData.setResultDataL(redreflex.getResultDataL());
				upRedReflexData.setRemark(redreflex.getRemark());
				// The posted body is built from redreflex, the record DataUtils derived from
				// conver, not from conver itself.
				Base64Findings = DataUtils.getRedReflexString(redreflex);
					String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,
							conver.getUserId(), conver.getPatientId(),
							conver.getClinicDate(),
							Consts.DeviceNo_RedReflex);
					Response execute = OkGo
							.<String> post(deviceurl).upJson(Base64Findings)
							.execute();
					try {
					// A non-2xx response leaves Upflag at 0, so the same record is picked again on
					// the next pass.
					if (execute.isSuccessful()) {
						System.out.println("上传数据--2");
						ResponseBody body = execute.body();
						InputStream byteStream = body.byteStream();
						String s = DataUtils.convertStreamToString(byteStream);
						JSONObject object = new JSONObject(s);
						if ("1".equals(object.getString("Result"))) {
							sharePare
									.writeredrelxupcount(
											sharePare.readredrelxupcount() + 1);
							// "2" marks a record as accepted and "4" as rejected; either value
							// takes it out of the Upflag 0 query.
							conver.setUpflag("2");
							dataDao.update(conver);
							if (mHandler != null)
								mHandler.sendEmptyMessage(0);
						}else {
							conver.setUpflag("4");
							dataDao.update(conver);
							if (mHandler != null)
								mHandler.sendEmptyMessage(0);
						}
					}
					} finally {
						execute.close();
					}
			} else {
				// When DataUtils derives nothing, the record is marked "4" without notifying the
				// handler.
				conver.setUpflag("4");
				dataDao.update(conver);
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 没有待上传数据时挂起，由 restart() 唤醒
	private synchronized void hangUP() throws InterruptedException {

		// Looping on the flag instead of waiting once also absorbs spurious wakeups.
		while (!restartPending) {
			this.wait();
		}
		// Clearing the flag means the next empty queue parks again until a fresh restart().
		restartPending = false;
	}

	public synchronized void restart() {

		restartPending = true;
		this.notifyAll();

	}
}
