/*
 * Runs as a background worker that uploads locally stored sebum-meter records to a server one at a
 * time. The run loop queries rows whose upload flag is 0 and passes the first to updata. It sleeps
 * one second between passes. When nothing is pending, it blocks in hangUP until another thread
 * calls restart. Each server reply is written back into the row's flag, which lets the loop move
 * on to the next row.
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSebumMeterDataDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SebumMeterTarget implements Runnable {

	private DeviceSebumMeterDataDao dataDao;
	private String baseUrl;
	/**
	 * Set to true just before the worker blocks for lack of pending rows; volatile so getStop
	 * called from another thread sees the write.
	 */
	private volatile boolean stop = false;
	/**
	 * Guarded by this object's monitor, it remembers a restart, so a restart that arrives before
	 * hangUP is entered still lets the worker continue.
	 */
	private boolean restartPending = false;
	private Handler mHandler;
	private SharePare sharePare;
	private Context context;

	public SebumMeterTarget(Context context, DeviceSebumMeterDataDao dataDao, String baseUrl) {
		super();
		this.dataDao = dataDao;
		this.baseUrl = baseUrl;
		this.context = context;
		sharePare = new SharePare(context);
	}

	public SebumMeterTarget(Context context, DeviceSebumMeterDataDao dataDao, String baseUrl,Handler mHandler) {
		super();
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
			// Only the first row is handled per pass, and a row stays in this result until updata
			// rewrites its flag, so a failed upload is tried again about a second later.
			List<DeviceSebumMeterData> domainlist = dataDao.queryBuilder().where(DeviceSebumMeterDataDao.Properties.Upflag.eq(0)).list();
			if (domainlist == null) {
				domainlist = new ArrayList<>();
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
			} else {
				if (domainlist.size() != 0) {
					try {
						DeviceSebumMeterData conver = domainlist.get(0);
						if (conver != null) {
							String PatientId = conver.getPatientId();
							if (PatientId != null && !"".equals(PatientId)) {
								updata(conver);
							} else {
								// Rows without a patient id are deleted instead of uploaded, which
								// keeps them from coming back on every pass.
								dataDao.delete(conver);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("catch，等待数据");
					}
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

	private void updata(DeviceSebumMeterData datas) {
		try {
			DeviceSebumMeterData conver = DataUtils.getSebumMeter(datas);
			if (conver != null) {
				String scjson = JsonUitl.objectToString(conver);
				String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl, datas.getUserId(), datas.getPatientId(), datas.getClinicDate(), Consts.DeviceNo_SebuMeter);
				// A blocking call on this worker thread; a non-successful HTTP status skips the
				// block below and leaves the flag at 0.
				Response response = OkGo.post(deviceurl).upJson(scjson).execute();
				try {
				if (response.isSuccessful()) {
					System.out.println("上传数据--2");
					ResponseBody body = response.body();
					InputStream inputStream = body.byteStream();
					String s = DataUtils.convertStreamToString(inputStream);
					JSONObject jsonObject = new JSONObject(s);
					String Result = jsonObject.getString("Result");
					// A Result of "1" counts as accepted: the stored upload count grows by one and
					// the flag becomes "2". Any other value sets "4". The handler receives message
					// 0 either way.
					if ("1".equals(Result)) {
						sharePare.writesumeterupcount(sharePare.readsumeterupcount() +1);
						datas.setUpflag("2");
						dataDao.update(datas);
						if(mHandler != null){
							mHandler.sendEmptyMessage(0);
						}

					} else {
						datas.setUpflag("4");
						dataDao.update(datas);
						if(mHandler != null){
							mHandler.sendEmptyMessage(0);
						}
					}
				}
				} finally {
					// Closing in finally releases the response even when reading or parsing the
					// body throws.
					response.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void hangUP()
			throws InterruptedException {
		// Looping on the flag covers spurious wakeups, and clearing it afterwards uses up the
		// restart so the next idle pass waits again.
		while (!restartPending) {
			wait();
		}
		restartPending = false;
	}

	public synchronized void restart() {
		restartPending = true;
		notifyAll();
	}

}
