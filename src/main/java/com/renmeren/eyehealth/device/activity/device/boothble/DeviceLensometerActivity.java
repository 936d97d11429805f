package com.renmeren.eyehealth.device.activity.device.boothble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.boothble.BluetoothDeviceManager;
import com.renmeren.eyehealth.boothble.CallbackDataEvent;
import com.renmeren.eyehealth.boothble.ConnectEvent;
import com.renmeren.eyehealth.boothble.NotifyDataEvent;
import com.renmeren.eyehealth.boothble.ToastUtil;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceLensometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.LensometerTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLensometerActivity extends Activity implements GetPatientIdInterface{

	private MyActManager ma;
	private long mExitTime;
	private int REQUEST_CODE=111;

	private TextView tv_name,tv_sex,tv_birth,tv_phone,tv_up;
	private TextView tv_odaxs,tv_odsph,tv_odcyl;
	private TextView tv_osaxs,tv_ossph,tv_oscyl;
	private TextView tv_pd,tv_remark,tv_state;
	private SharePare pare;
	private Thread thread;
	private Timer timer;
	private boolean mWorking=false;
	private BluetoothLeDevice mDevice;
	private String odsph="",ossph="",odcyl="",oscyl="",odaxs="",osaxs="";
	private String PatientId,baseUrl;
	private DevicePatientInfoDao patientInfoDao;
	private DeviceLensometerDataDao dataDao;
	private String pd="";

	private boolean isConnected = false;
	private boolean isScanSuccess = true;
	private LensometerTarget target;

	Handler handler=new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch(msg.what){
				case 0:
					initDataCount();
					break;
				case 1:
					initDataCount();
					resetView();
					break;
				case 3://蓝牙重新连接
					synchronized (DeviceLensometerActivity.this) {
					try {
								if(isScanSuccess)
								{
							   if(!isConnected&&bluetoothLeDeviceStoreCanScan!=null&&
							   bluetoothLeDeviceStoreCanScan.getDeviceList().size()==0&&!isStop){
								   ViseBle.getInstance().stopScan(periodScanCallback);
								   ViseBle.getInstance().startScan(periodScanCallback);
							   }
									bluetoothLeDeviceStoreCanScan.clear();
								}else
								   {
								   ViseBle.getInstance().stopScan(periodScanCallback);
								   ViseBle.getInstance().startScan(periodScanCallback);

								   }
					}
					catch(Exception e){
						e.printStackTrace();
					}
					}

					break;
			}
		}
	};
	private BluetoothLeDeviceStore bluetoothLeDeviceStoreCanScan = new BluetoothLeDeviceStore();
	private boolean isStop = false;
	/**扫描完成回调及状态数据*/
	private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
		@Override
		public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
			synchronized (DeviceLensometerActivity.this) {
			isScanSuccess = true;
			bluetoothLeDeviceStoreCanScan.addDevice(bluetoothLeDevice);
			}
			ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
			if (bluetoothLeDevice.getDevice().getAddress().equals(pare.readbluedeviceAddress())) {
				if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice)) {
					if(!isStop) {
						if(!isConnected) {
							stopScan();
							isConnected = true;
							BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);
						}
						}
				}

			}
		}

		@Override
		public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
			isScanSuccess = true;
			ViseLog.i("scan finish " + bluetoothLeDeviceStore);
		}

		@Override
		public void onScanTimeout() {
			isScanSuccess = false;
			ViseLog.i("scan timeout");
		}
	});
	private StringBuffer stringBuffer=new StringBuffer();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.device_activity_lensometer);
		mDevice = getIntent().getParcelableExtra("device");
		Intent it=new Intent(this,MyService.class);
		stopService(it);
		pare=new SharePare(this);

		pare.writedeviceType(Consts.DeviceNo_Lensometer);
		baseUrl=UrlUtils.getBaseUrl(this);
		BusManager.getBus().register(this);
		initDataBase();
		findView();
		initblue();
		initDataCount();
		initBrocast();
		ma=MyActManager.getMa();
		ma.addact(this);

		timer=new Timer();
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				handler.sendEmptyMessage(3);
			}

		}, 3000, 5000);//3秒后开始执行，每隔5秒钟执行一次计时
	}
	private void findView(){

		tv_name=(TextView) findViewById(R.id.tv_lensometer_name);
		tv_sex=(TextView) findViewById(R.id.tv_lensometer_sex);
		tv_birth=(TextView) findViewById(R.id.tv_lensometer_birth);
		tv_phone=(TextView) findViewById(R.id.tv_lensometer_phone);
		tv_up=(TextView) findViewById(R.id.tv_lensometer_up);

		tv_odaxs=(TextView) findViewById(R.id.tv_input_lensometer_odaxs);
		tv_odsph=(TextView) findViewById(R.id.tv_input_lensometer_odsph);
		tv_odcyl=(TextView) findViewById(R.id.tv_input_lensometer_odcyl);

		tv_osaxs=(TextView) findViewById(R.id.tv_input_lensometer_osaxs);
		tv_ossph=(TextView) findViewById(R.id.tv_input_lensometer_ossph);
		tv_oscyl=(TextView) findViewById(R.id.tv_input_lensometer_oscyl);

		tv_pd=(TextView) findViewById(R.id.tv_input_lensometer_pd);
		tv_remark=(TextView) findViewById(R.id.tv_input_lensometer_remark);
		tv_state=(TextView) findViewById(R.id.tv_lensometer_state);

		TextView tv_clear=(TextView) findViewById(R.id.tv_lensometer_up_clear);
		tv_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int upcount = pare.readlensomeupcount();
					int totalcount = pare.readlensometotalcount();
					pare.writelensomeupcount(0);
					if (totalcount - upcount > 0) {
						totalcount = totalcount - upcount;
					} else {
						totalcount = 0;
					}
					pare.writelensometotalcount(totalcount);
					tv_up.setText("已上传：0/" + totalcount);
				}
				catch(Exception e){e.printStackTrace();}
			}
		});
		TextView tv_title=(TextView) findViewById(R.id.tv_device_lensometer_title);
		if(!"".equals(pare.readLensometerName())) {
			tv_title.setText(pare.readLensometerName());
		}
		TextView tv_save=(TextView) findViewById(R.id.tv_lensometer_save);
		TextView tv_scan=(TextView) findViewById(R.id.tv_lensometer_scan);
		tv_scan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DeviceLensometerActivity.this,CaptureActivity.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		tv_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveResult();
			}
		});
		ImageView img_back=(ImageView) findViewById(R.id.img_device_lensometer_back);
		TextView tv_back=(TextView) findViewById(R.id.tv_lensometer_back);
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				customDialogDemo();
			}
		});
		tv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {customDialogDemo();
			}
		});
		tv_phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editPhone();
			}
		});
	}
	private void editPhone() {
		final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.device_dialog_editphone);
		TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
		final EditText ed=(EditText) window.findViewById(R.id.ed_editphone);
		TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phone=ed.getText().toString();
				String url=UrlUtils.PatientInfoUpdatePhone(DeviceLensometerActivity.this,PatientId,phone);
				if(phone.length()!=11){
					Toast.makeText(DeviceLensometerActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
				}
				else {
					if (PatientId == null || "".equals(PatientId)) {
						Toast.makeText(DeviceLensometerActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
						return;
					}
					OkGo.post(url).connTimeOut(10000).execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							try {
								JSONObject jsonObject = new JSONObject(s);
								if ("1".equals(jsonObject.getString("Result"))) {
									InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
									manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
									dlg.dismiss();
									tv_phone.setText(phone);
								} else {
									if (!"".equals(jsonObject.getString("PromptMsg"))) {
										Toast.makeText(DeviceLensometerActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(DeviceLensometerActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击取消，关闭对话框
				dlg.dismiss();
			}
		});
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	private void initblue(){
		boolean isSupport = BleUtil.isSupportBle(this);

		if (!isSupport) {
			Tools.showDialog(this,"该设备不支持蓝牙，请更换设备");
		}else{
			if (!BleUtil.isBleEnable(this)) {
				BleUtil.enableBluetooth(this, 1);
			}else{
				if (mDevice != null) {
					isConnected = true;
					BluetoothDeviceManager.getInstance().connect(mDevice);
					return;
				}
				scanBluetooth();
			}
		}
	}
	private void scanBluetooth() {
		if (BleUtil.isBleEnable(this)) {

			startScan();
		} else {
			BleUtil.enableBluetooth(this, 1);
		}
	}
	private void startScan() {
		isScanSuccess = false;
		ViseBle.getInstance().startScan(periodScanCallback);
	}
	private void stopScan() {
		isScanSuccess = true;
		ViseBle.getInstance().stopScan(periodScanCallback);
	}

	private void saveResult()
	{
		try{
			if("".equals(PatientId)||PatientId==null) {
				Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
				return;
			}
			String str_odsph=tv_odsph.getText().toString();
			String str_ossph=tv_ossph.getText().toString();
			String str_odcyl=tv_odcyl.getText().toString();
			String str_oscyl=tv_oscyl.getText().toString();
			String str_osaxs=tv_osaxs.getText().toString();
			String str_odaxs=tv_odaxs.getText().toString();
			String str_pd=tv_pd.getText().toString();
			String str_remark=tv_remark.getText().toString();

			if(str_odsph.isEmpty()&&str_ossph.isEmpty()&&str_odcyl.isEmpty()&&
					str_oscyl.isEmpty()&&str_osaxs.isEmpty()&&str_odaxs.isEmpty()&&str_pd.isEmpty()&&str_remark.isEmpty()){
				Toast.makeText(DeviceLensometerActivity.this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
			}
			else {
				int flag= DataUtils.checkCache();
				if(1==flag){
					Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
				}
				else {
					DeviceLensometerData data = new DeviceLensometerData();
					if (!"".equals(str_odsph)) {
						data.setRSPH(str_odsph);
					}
					if (!"".equals(str_ossph)) {
						data.setLSPH(str_ossph);
					}
					if (!"".equals(str_odcyl)) {
						data.setRCYL(str_odcyl);
					}
					if (!"".equals(str_oscyl)) {
						data.setLCYL(str_oscyl);
					}
					if (!"".equals(str_osaxs)) {
						data.setLAXS(str_osaxs);
					}
					if (!"".equals(str_odaxs)) {
						data.setRAXS(str_odaxs);
					}
					if (!"".equals(str_remark)) {
						data.setRemark(str_remark);
					}
					if (!"".equals(str_pd)) {
						data.setPD(str_pd);
					}
					data.setUpflag("0");
					data.setPatientId(PatientId);
					data.setUserId(pare.readuserId());
					data.setClinicDate(DataUtils.getDate());
					if(dataDao.insertOrReplace(data)>0L){
						pare.writelensometotalcount(pare.readlensometotalcount()+1);
						handler.sendEmptyMessage(1);
						if (thread != null && target != null && target.getStop()) {
							target.restart();
						}
					}
					else{
						Toast.makeText(DeviceLensometerActivity.this,"存储失败",Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch(OutOfMemoryError e){
			e.printStackTrace();
			Toast.makeText(this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
		}
	}
	private void resetView(){
		PatientId="";
		tv_birth.setText("");
		tv_sex.setText("");
		tv_name.setText("");
		tv_phone.setVisibility(View.GONE);

		tv_odaxs.setText("");
		tv_osaxs.setText("");
		tv_odcyl.setText("");
		tv_oscyl.setText("");
		tv_odsph.setText("");
		tv_ossph.setText("");
		tv_pd.setText("");
		tv_remark.setText("");

		tv_birth.invalidate();
		tv_birth.requestLayout();

		tv_odaxs.invalidate();
		tv_odaxs.requestLayout();
	}
	private void initDataCount()
	{
		try{
			int upcount=pare.readlensomeupcount();
			if(upcount<0){
				upcount= (int) dataDao.queryBuilder().where(DeviceLensometerDataDao.Properties.Upflag.eq(2)).count();
				pare.writelensomeupcount(upcount);
			}

			int  totalcount=pare.readlensometotalcount();
			if(totalcount<0){
				totalcount=(int)dataDao.count();
				pare.writelensometotalcount(totalcount);
			}
			if(upcount>totalcount){
				upcount=totalcount;
				pare.writelensomeupcount(upcount);
			}
			if(tv_up!=null) {
				tv_up.setText("已上传：" + upcount + "/" + totalcount);
			}
		}
		catch(Exception e){e.printStackTrace();}
	}
	private void initDataBase(){
		patientInfoDao= MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
		dataDao=MyApplication.getInstances().getDaoSessionLensometer().getDeviceLensometerDataDao();
	}
	private void initBrocast()
	{
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectionReceiver, intentFilter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println(requestCode+"--requestCode--"+resultCode+"--resultCode--");
		try {
			if (requestCode == REQUEST_CODE && resultCode == 333) {
				Intent it = new Intent(DeviceLensometerActivity.this, ListPatientinfoSearch.class);
				startActivityForResult(it, 101);
			} else if (requestCode == 101 && resultCode == 102) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
						if (patientinfo != null) {
							tv_birth.setText(patientinfo.getPatientBirthday());
							tv_name.setText(patientinfo.getPatientName());
							tv_sex.setText(patientinfo.getPatientSexName());
							PatientId = patientinfo.getPatientId();
							tv_phone.setVisibility(View.VISIBLE);
							tv_phone.setText("修改手机号码");
						}
					}
				}
			} else if (requestCode == REQUEST_CODE) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String result1 = data.getStringExtra("result_data");
						if (!TextUtils.isEmpty(result1)) {
							ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
							if (PatientId != null && !"".equals(PatientId))  {
								tv_phone.setText("修改手机号码");
								tv_phone.setVisibility(View.VISIBLE);
							}
							System.out.println(PatientId);
						}
					}
				}
			} else if (requestCode == 1 && resultCode != 0) {
				if (mDevice != null) {
					isConnected = true;
					BluetoothDeviceManager.getInstance().connect(mDevice);
				} else {
					scanBluetooth();
				}
			} else if (requestCode == 1 && resultCode == 0) {
				Toast.makeText(this, "您拒绝开启蓝牙，该功能将不可用", Toast.LENGTH_SHORT).show();
				Intent it = new Intent(DeviceLensometerActivity.this, DeviceMainActivity.class);
				pare.writedeviceType("0");
				startActivity(it);
				finish();
			}
		}
		catch(Exception e){e.printStackTrace();}
	}

	//开线程

	public void start_thread() {

		mWorking = true;
		if (thread == null || !thread.isAlive()) {
			target = new LensometerTarget(this,dataDao,baseUrl,handler);
			thread = new Thread(target);
			thread.setName("焦度计");
			thread.start();
		} else {
			System.out.print("线程正在运行");
		}
	}
	//关闭线程
	public void stop_thread() {
		if (mWorking) {
			if(thread!=null && thread.isAlive()) {
				DataUtils.stopThread(thread);
				thread = null;
			}
			mWorking = false;
		}
	}

	///////////////////////蓝牙

	@Subscribe
	public void showConnectedDevice(ConnectEvent event) {
		if (event != null) {
			if (event.isSuccess()) {
				tv_state.setText("已连接");
				isConnected = true;
				ToastUtil.showToast(DeviceLensometerActivity.this, "连接成功");
				stopScan();
				DeviceMirror deviceMirror = event.getDeviceMirror();
				if (deviceMirror != null) {
					BluetoothDeviceManager.getInstance().bindChannel(deviceMirror.getBluetoothLeDevice(), PropertyType.PROPERTY_NOTIFY, UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), null);
					BluetoothDeviceManager.getInstance().registerNotify(deviceMirror.getBluetoothLeDevice(), false);

				}

			} else {
				if (event.isDisconnected()) {
					ToastUtil.showToast(DeviceLensometerActivity.this, "连接断开!");
					if(!isStop){
						scanBluetooth();
					}
					tv_state.setText("未连接");
				} else {
					tv_state.setText("未连接");
					scanBluetooth();
				}
				isConnected = false;
			}
		}
	}
	@Subscribe
	public void showDeviceCallbackData(CallbackDataEvent event) {
		if (event!=null){
			if (event.isSuccess() && event.getBluetoothGattChannel() != null) {
				if (event.getBluetoothGattChannel().getCharacteristic() != null) {
					if (event.getBluetoothGattChannel().getPropertyType() == PropertyType.PROPERTY_READ) {

					}
				}
			}
		}
	}
	@Subscribe
	public void showDeviceNotifyData(NotifyDataEvent event) {
		if (event!=null&&event.getData() != null && event.getBluetoothLeDevice()!=null) {
			if(event.getBluetoothLeDevice().getAddress().equals(pare.readbluedeviceAddress())) {
				String s = new String(event.getData());
				System.out.println(s.toString()+"---收到数据");
				if (s.startsWith("\u0001" + "DLM")) {
					stringBuffer = new StringBuffer();
				}
				stringBuffer.append(s);
				if (stringBuffer.toString().contains("\u0004")) {
					  updataValue(stringBuffer.toString());
					stringBuffer = new StringBuffer();
				}

			}
		}
	}
	private void updataValue(String string)
	{
		try{
			String rflag="\u0017" + " R",lflag="\u0017" + " L";
			odaxs="";osaxs="";odcyl="";oscyl="";odsph="";ossph="";pd="";
				try{
					if(string.contains(rflag)){
						odsph=string.substring(string.indexOf(rflag)+3,string.indexOf(rflag)+9);//取出R
						System.out.println(odsph);
						odcyl=string.substring(string.indexOf(rflag)+9,string.indexOf(rflag)+15);
						System.out.println(odcyl);
						odaxs=string.substring(string.indexOf(rflag)+15,string.indexOf(rflag)+18);
						System.out.println(odaxs);

					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
		try{

					if(string.contains(lflag)){
						ossph=string.substring(string.indexOf(lflag)+3,string.indexOf(lflag)+9);//取出L
						System.out.println(ossph);
						oscyl=string.substring(string.indexOf(lflag)+9,string.indexOf(lflag)+15);
						System.out.println(oscyl);
						osaxs=string.substring(string.indexOf(lflag)+15,string.indexOf(lflag)+18);
						System.out.println(osaxs);

					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initValue();
					}
				});

		}
		catch(Exception e){
			e.printStackTrace();
			initValue();
		}
	}
	private void initValue()
	{
		tv_odsph.invalidate();
		tv_odsph.requestLayout();
		tv_ossph.invalidate();
		tv_ossph.requestLayout();

		tv_odaxs.invalidate();
		tv_odaxs.requestLayout();


		setTextValueAddTwo(tv_odsph,odsph,-999.99,999.99);
		setTextValueAddTwo(tv_odcyl,odcyl,-99.99,99.99);
		setTextValueAddTwo(tv_ossph,ossph,-999.99,999.99);
		setTextValueAddTwo(tv_oscyl,oscyl,-99.99,99.99);

		try{
			if(!"".equals(odaxs)) {
				int i=Integer.parseInt(odaxs);
				if(i>=0&&i<=180) {
					tv_odaxs.setText(i+ "");
				}
				else{
					tv_odaxs.setText("");
				}
			}
			else{
				tv_odaxs.setText("");
			}
		}
		catch(Exception e){
			e.printStackTrace();
			tv_odaxs.setText("");
		}
		try{
			if(!"".equals(osaxs)) {

				int i=Integer.parseInt(osaxs);
				if(i>=0&&i<=180) {

					tv_osaxs.setText(i+ "");
				}
				else{
					tv_osaxs.setText("");
				}
			}
			else{
				tv_osaxs.setText("");
			}
		}
		catch(Exception e){
			e.printStackTrace();
			tv_osaxs.setText("");
		}
	}
	private void setTextValueAddTwo(TextView tv,String str,double val1,double val2)
	{
		if(str!=null&&!"".equals(str)) {
			try {
				double f = Double.valueOf(str);

				if(f>=val1&&f<=val2) {
					String s=String.format("%.2f", f);
					if(f>0){
						tv.setText("+"+s);
					}
					else if(f<0){
						tv.setText(s);
					}
					else{
						if(s.contains("-")){
							tv.setText(s);
						}
						else {
							tv.setText("+" + s);
						}
					}
				}
				else{
					tv.setText("");
				}
			} catch (Exception e) {

				e.printStackTrace();
				tv.setText("");
			}
		}
		else{
			tv.setText("");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isStop=true;
		isConnected = true;
		System.out.println("-----destroy");
		//停止线程
		try{
			stop_thread();
		}
		catch(Exception e ){e.printStackTrace();}
		try{
			unregisterReceiver(connectionReceiver);
		}
		catch(Exception e ){e.printStackTrace();}
		try{
			handler.removeCallbacksAndMessages(null);
		}
		catch(Exception e ){e.printStackTrace();}
		try{
			stopScan();
		}
		catch(Exception e ){e.printStackTrace();}
		try{
			BusManager.getBus().unregister(this);
                    	  /*释放蓝牙资源*/
			ViseBle.getInstance().disconnect();
			ViseBle.getInstance().clear();
		}
		catch(Exception e ){e.printStackTrace();}
		try{
			timer.cancel();

			handler.removeCallbacksAndMessages(null);
		}
		catch(Exception e ){e.printStackTrace();}
	}
    //监听是否有网络连接
    private BroadcastReceiver connectionReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {

                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {

                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if (wifiNetInfo != null) {
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();

                            } else {
                                System.out.println("断网了");
                                stop_thread();

                            }

                        } else {
                            System.out.println("断网了");
                            stop_thread();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// 捕捉返回键的动作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				super.onBackPressed();
				isStop = true;
				try{
					Intent it=new Intent(this,MyService.class);
					it.putExtra("url", baseUrl);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startService(it);
					ma.exit();
					finish();
					System.gc();
				}
				catch(Exception e){e.printStackTrace();}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	private void customDialogDemo() {
		final AlertDialog dlg = new AlertDialog.Builder(this,R.style.Dialog).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.device_dialog_back_input);
		Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
		Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				isStop = true;
				pare.writedeviceType("0");
				Intent it = new Intent(DeviceLensometerActivity.this, DeviceMainActivity.class);
				startActivity(it);
				finish();

			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击取消，关闭对话框
				dlg.dismiss();

			}
		});
	}

	@Override
	public void getPateintInfo(DevicePatientInfo info) {
		if(info!=null){
			PatientId=info.getPatientId();
			tv_phone.setVisibility(View.VISIBLE);
			tv_phone.setText("修改手机号码");
		}
		else{
			PatientId="";
			tv_phone.setVisibility(View.GONE);

		}
	}
}
