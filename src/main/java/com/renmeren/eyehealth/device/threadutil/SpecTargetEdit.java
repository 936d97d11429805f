/*
 * Runs as a background worker that uploads specular microscopy records whose Upflag is 0, one
 * record per pass. For that record it first uploads the right-eye and left-eye image files, then
 * posts the record as JSON carrying the image paths the server returned, and marks it 2 or 4 from
 * the server's Result. run() pauses one second between passes and deletes records that have no
 * PatientId. When nothing is pending, the thread parks in hangUP() until another thread calls
 * restart().
 */
package com.renmeren.eyehealth.device.threadutil;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;
import com.renmeren.eyehealth.device.utils.DataUtils;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SpecTargetEdit implements Runnable{

	private Context context;
	private Handler mHandler;
	private String baseUrl;
	private SharePare sharePare;
	private volatile boolean stop = false;
	/**
	 * Read and written only under this object's monitor. If restart() is called before the worker
	 * reaches hangUP(), the set flag still wakes it, because hangUP() checks the flag before
	 * waiting.
	 */
	private boolean restartPending = false;

	private DeviceSpecularMicroscopyEvaluationImageResultDao specDao;
	
	public SpecTargetEdit(Context context,DeviceSpecularMicroscopyEvaluationImageResultDao target,String baseUrl) {
		this.specDao = target;
		this.baseUrl = baseUrl;
		this.context = context;
		sharePare = new SharePare(context);
	}
	
	public SpecTargetEdit(Context context,DeviceSpecularMicroscopyEvaluationImageResultDao target,String baseUrl,Handler mHandler) {
		this.mHandler = mHandler;
		this.specDao = target;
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
			// Re-queried on every pass and only the first row is handled, so a backlog of N
			// pending rows takes at least N one-second passes.
			List<DeviceSpecularMicroscopyEvaluationImageResult> domainlist = specDao.queryBuilder().where(DeviceSpecularMicroscopyEvaluationImageResultDao.Properties.Upflag.eq(0)).list();
			if( domainlist == null ){
				domainlist = new ArrayList<>();
			}
			if(domainlist.size() == 0){
				try {
					System.out.println(Thread.currentThread().getName()+"被挂起");
					stop = true;
					hangUP();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}else if(domainlist.size() != 0){
				try {
					DeviceSpecularMicroscopyEvaluationImageResult conver = domainlist.get(0);
					if( conver != null ){
						String PatientId = conver.getPatientId();
						if (PatientId != null && !"".equals(PatientId)) {
							updata(conver);
						}else {
							// A null or empty PatientId record is deleted, which takes it out of
							// the Upflag 0 query so the loop does not pick it up again.
							specDao.delete(conver);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("catch，等待数据");
				}
			}
			// Any exception from the branch above has already been swallowed, so the loop
			// continues. An interrupt during this sleep, or while parked, ends the thread.
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	
	/**
	 * Both image calls must end non-null before the data is posted. Otherwise it returns with
	 * Upflag still 0, and the whole record, images included, is retried on a later pass.
	 */
	private void updata(DeviceSpecularMicroscopyEvaluationImageResult conver){
		try {
			System.out.println("上传右眼图片");
			String name = conver.getLocalRImagePath();
			String str_rimg = upImag(name);
			// upImag returns null when the upload fails, so retry a limited number of times
			int i = 0;
			// Allows at most Consts.UpImageCount extra attempts after the first; with a count of
			// 3, upImag runs up to 4 times for this eye.
			while( i < Consts.UpImageCount ){
				if( str_rimg != null ){
					break;
				}
				str_rimg = upImag(name);					
				i++;
			}
			System.out.println("上传左眼图片");
			String lname = conver.getLocalLImagePath();
			String str_limg = upImag(lname);	
			i = 0;
			while( i < Consts.UpImageCount ){
				if( str_limg != null ){
					break;
				}
				str_limg = upImag(lname);					
				i++;
			}	
			if( str_rimg == null || str_limg == null ){
				return;
			}
			System.out.println("上传数据");
			DeviceSpecularMicroscopyEvaluationImageResult data = DataUtils.getSpecData(conver);
			if( data != null ){
				// An empty string means the image was skipped, so the path stays as
				// DataUtils.getSpecData set it.
				if( !"".equals(str_rimg)){
					data.setRImagePath(str_rimg);
				}
				if( !"".equals(str_limg)){
					data.setLImagePath(str_limg);
				}
				String rstjson = JsonUitl.objectToString(data);			
				String deviceurl = UrlUtils.DeviceDataAddByUserId(baseUrl,conver.getUserId(),conver.getPatientId(),conver.getClinicDate(),Consts.DeviceNo_SPEC);		
				Response response = OkGo.<String>post(deviceurl).upJson(rstjson).execute();				
				try {
				// A non-2xx status updates nothing, so the record is retried later.
				if(response.isSuccessful()){
					System.out.println("上传数据成功");	
					ResponseBody body = response.body();
					InputStream inputStream = body.byteStream();
					String s = DataUtils.convertStreamToString(inputStream);
					JSONObject jsonObject = new JSONObject(s);
					// getString throws if Result is missing. The outer catch swallows that,
					// leaving Upflag 0.
					String Result = jsonObject.getString("Result");
					if("1".equals(Result)){
						int upcount = sharePare.readspecupcount();
						upcount = upcount + 1;
						sharePare.writespecupcount(upcount);
						conver.setUpflag("2");
						conver.setRImagePath(str_rimg);
						conver.setLImagePath(str_limg);
						specDao.update(conver);
						try {
							if( name != null && !"".equals(name)){
								File file = new File(name);
								if( file.exists() ){
									file.delete();
								}
							}
							if( lname != null && !"".equals(lname)){
								File file = new File(lname);
								if( file.exists() ){
									file.delete();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if( mHandler != null ){
							mHandler.sendEmptyMessage(0);					
						}
					}else{
						// Any Result other than "1" still removes the record from the pending
						// query by marking it 4, and deletes the local images as in the success
						// branch.
						conver.setUpflag("4");
						conver.setRImagePath(str_rimg);
						conver.setLImagePath(str_limg);
						specDao.update(conver);
						if( mHandler != null ){
							mHandler.sendEmptyMessage(0);					
						}
						try {
							if( name != null && !"".equals(name)){
								File file = new File(name);
								if( file.exists() ){
									file.delete();
								}
							}
							if( lname != null && !"".equals(lname)){
								File file = new File(lname);
								if( file.exists() ){
									file.delete();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}				
					}
				}
				} finally {
					response.close();
				}
				System.out.println("上传数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Waits in a loop so that a spurious wakeup does not resume work. It then clears the flag so
	 * that the next empty queue parks the thread again.
	 */
	private synchronized void hangUP() throws InterruptedException {
		while( !restartPending ){
			wait();
		}
		restartPending = false;
	}

	public synchronized void restart(){
		restartPending = true;
		notifyAll();
	}
	
	/**
	 * Returns the first RetValue entry on success. It returns null on a non-2xx status, an
	 * unparsable body or a socket timeout, and "" for a null or empty name, a missing file, or
	 * another exception. Callers retry only on null.
	 */
	private String upImag(String filename){
		String str_rimg = "";
		if(filename != null){
			try {
				if( !"".equals(filename) ){
					File file = new File(filename);
					if( file.exists() ){
						String imgurl = UrlUtils.DeviceImgUpload(baseUrl, Consts.DeviceNo_SPEC);
						Response response = OkGo.<String>post(imgurl).connTimeOut(60000).params("filename",file).execute();
						try {
						if(response.isSuccessful()){
							System.out.println("success");
							ResponseBody body = response.body();
							InputStream inputStream = body.byteStream();
							String s = DataUtils.convertStreamToString(inputStream);
							try {
								str_rimg = new JSONObject(s).getJSONArray("RetValue").getString(0);
							} catch (Exception e) {
								e.printStackTrace();
								str_rimg = null;
							}
						}else{
							str_rimg = null;
						}
						} finally {
							response.close();
						}
					}
				}
			} catch(SocketTimeoutException e){
				e.printStackTrace();
				str_rimg = null;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str_rimg;
	}
	
}
