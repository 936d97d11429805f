/*
 * Captures one refraction record per patient from manual entry, saves it to the optometry database
 * and drives its background upload. initView wires the inputs and buttons, and initDataBase
 * supplies the DAO that saving, counting and uploading all use. Save validates the fields and
 * builds a record marked not yet uploaded. It then inserts the record, bumps the stored total and
 * restarts the upload worker if that worker has stopped. Uploaded and total counts live in
 * persistent preferences, not in the database, and are recounted from the table only when a stored
 * value is negative.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceOptometryUniDataDao;
import com.renmeren.eyehealth.device.threadutil.OptometryUniTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 验光仪
 */
public class DeviceOptometryUniActivity extends BaseDeviceActivity{
	/**
	 * One input per measurement; the od/os prefixes pair right and left eye fields, and each pair
	 * is saved to matching R/L setters in saveResult.
	 */
	private EditText ed_odsph,ed_ossph,ed_odcyl,ed_oscyl,ed_osaxs,ed_odaxs,
	ed_odx,ed_osx,ed_ody,ed_osy,ed_pd,ed_uiopto,ed_odadd,ed_osadd;
	// 方向切换按钮（I/O、U/D）
	private TextView btn_odx,btn_ody,btn_osx,btn_osy;
	/**
	 * Assigned in initDataBase, which must run before saving, counting or starting the upload
	 * thread, since all three dereference it.
	 */
	private DeviceOptometryUniDataDao dataDao;
	/**
	 * Kept so saveResult can restart the same upload worker after a new row is inserted, instead
	 * of creating another thread.
	 */
	private OptometryUniTarget target;
	
	/**
	 * 设置布局
	 */
	@Override
	public int setLayout() {
		return R.layout.device_activity_optometryuni;
	}
	/**
	 * 初始化组件
	 */
	@Override
	public void initView() {
		super.initView();
		// Records which device type this screen is, in shared preferences, before any widget is
		// bound.
		pare.writedeviceType(Consts.DeviceNo_Optometry);
		tv_up = (TextView) findViewById(R.id.tv_optometryuni_up);
		ed_odaxs = (EditText) findViewById(R.id.ed_input_optometryuni_odaxs);
		ed_odsph = (EditText) findViewById(R.id.ed_input_optometryuni_odsph);
		ed_odcyl = (EditText) findViewById(R.id.ed_input_optometryuni_odcyl);
		ed_osaxs = (EditText) findViewById(R.id.ed_input_optometryuni_osaxs);
		ed_ossph = (EditText) findViewById(R.id.ed_input_optometryuni_ossph);
		ed_oscyl = (EditText) findViewById(R.id.ed_input_optometryuni_oscyl);
		ed_odx = (EditText) findViewById(R.id.ed_input_optometryuni_odx);
		ed_osx = (EditText) findViewById(R.id.ed_input_optometryuni_osx);
		ed_ody = (EditText) findViewById(R.id.ed_input_optometryuni_ody);
		ed_osy = (EditText) findViewById(R.id.ed_input_optometryuni_osy);
		ed_odadd = (EditText) findViewById(R.id.ed_input_optometryuni_odadd);
		ed_osadd = (EditText) findViewById(R.id.ed_input_optometryuni_osadd);
		ed_pd = (EditText) findViewById(R.id.ed_input_optometryuni_pd);
		ed_uiopto = (EditText) findViewById(R.id.ed_input_optometryuni_remark);
		
		// Each numeric field gets its own watcher with the two limits shown; the axis fields use a
		// second limit of 0 and PD uses 1.
		ed_odsph.addTextChangedListener(new MyWatcher(3, 2));
		ed_odcyl.addTextChangedListener(new MyWatcher(2, 2));
		ed_ossph.addTextChangedListener(new MyWatcher(3, 2));
		ed_oscyl.addTextChangedListener(new MyWatcher(2, 2));
		ed_odaxs.addTextChangedListener(new MyWatcher(3, 0));
		ed_osaxs.addTextChangedListener(new MyWatcher(3, 0));
		ed_odx.addTextChangedListener(new MyWatcher(2, 2));
		ed_osx.addTextChangedListener(new MyWatcher(2, 2));
		ed_ody.addTextChangedListener(new MyWatcher(2, 2));
		ed_osy.addTextChangedListener(new MyWatcher(2, 2));
		ed_pd.addTextChangedListener(new MyWatcher(2, 1));
		ed_odadd.addTextChangedListener(new MyWatcher(2, 2));
		ed_osadd.addTextChangedListener(new MyWatcher(2, 2));

		btn_odx = (TextView) findViewById(R.id.btn_input_optometryuni_odx);
		btn_ody = (TextView) findViewById(R.id.btn_input_optometryuni_ody);
		btn_osx = (TextView) findViewById(R.id.btn_input_optometryuni_osx);
		btn_osy = (TextView) findViewById(R.id.btn_input_optometryuni_osy);
		
		// The default title is kept unless a custom device name was stored; an empty stored name
		// counts as none.
		if (!"".equals(pare.readOptometryUniName())) {
			tv_title.setText(pare.readOptometryUniName());
		}
		
		// 清除上传数据
		TextView tv_clear = (TextView) findViewById(R.id.tv_optometryuni_up_clear);
		tv_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Clearing resets the uploaded count to 0 and removes those rows from the
					// total, floored at 0. Example: up 3, total 10 → total 7, label "0/7"; up 10,
					// total 8 → total 0.
					int upcount = pare.readuioptoupcount();
					int totalcount = pare.readuioptototalcount();
					pare.writeuioptoupcount(0);
					if (totalcount - upcount > 0) {
						totalcount = totalcount - upcount;
					} else {
						totalcount = 0;
					}
					pare.writeuioptototalcount(totalcount);
					tv_up.setText("已上传：0/" + totalcount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// 保存
		TextView tv_save = (TextView) findViewById(R.id.tv_optometryuni_save);
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveResult();
			}
		});

		btn_odx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips only between "I" and "O"; any other text is left as is. The second test
				// reads the original text, so one tap flips exactly once.
				String str = btn_odx.getText().toString();
				if (str.equals("I")) {
					btn_odx.setText("O");
				}
				if (str.equals("O")) {
					btn_odx.setText("I");
				}
			}
		});

		btn_osx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = btn_osx.getText().toString();
				if (str.equals("I")) {
					btn_osx.setText("O");
				}
				if (str.equals("O")) {
					btn_osx.setText("I");
				}
			}
		});

		btn_ody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = btn_ody.getText().toString();
				if (str.equals("U")) {
					btn_ody.setText("D");
				}
				if (str.equals("D")) {
					btn_ody.setText("U");
				}
			}
		});

		btn_osy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = btn_osy.getText().toString();
				if (str.equals("U")) {
					btn_osy.setText("D");
				}
				if (str.equals("D")) {
					btn_osy.setText("U");
				}
			}
		});
	}
	
	/**
	 * 保存结果
	 */
	private void saveResult() {
		try {
			// With no patient bound (null or empty id), nothing is validated and the user is asked
			// to scan a patient code.
			if (!"".equals(PatientId) && PatientId != null) {
				// Numeric checks run in order and stop at the first failure, so only one field
				// turns red and one toast shows per attempt. Axis, prism, PD and remark fields are
				// not checked here.
				boolean b =  checkValueIsRight(ed_odsph);
				if (b) {
					boolean b1 =  checkValueIsRight(ed_ossph);
					if (b1) {
						boolean b2 =  checkValueIsRight(ed_odcyl);
						if (b2) {
							boolean b3 =  checkValueIsRight(ed_oscyl);
							if (b3) {
								boolean b4 =  checkValueIsRight(ed_odadd);
								if (b4) {
									boolean b5 =  checkValueIsRight(ed_osadd);
									if (b5) {
										String str_odsph = ed_odsph.getText().toString();
										String str_ossph = ed_ossph.getText().toString();
										String str_odcyl = ed_odcyl.getText().toString();
										String str_oscyl = ed_oscyl.getText().toString();
										String str_osaxs = ed_osaxs.getText().toString();
										String str_odaxs = ed_odaxs.getText().toString();
										String str_odx = ed_odx.getText().toString();
										String str_osx = ed_osx.getText().toString();
										String str_ody = ed_ody.getText().toString();
										String str_osy = ed_osy.getText().toString();
										String str_odadd = ed_odadd.getText().toString();
										String str_osadd = ed_osadd.getText().toString();
										String str_pd = ed_pd.getText().toString();
										String str_uiopto = ed_uiopto.getText().toString();
										// Saving is refused only when all fourteen text fields are
										// empty; the prism direction toggles never count as data.
										if (str_odsph.isEmpty() &&
												str_ossph.isEmpty() &&
												str_odcyl.isEmpty() &&
												str_oscyl.isEmpty() &&
												str_osaxs.isEmpty() &&
												str_odaxs.isEmpty() &&
												str_pd.isEmpty() &&
												str_uiopto.isEmpty() &&
												str_odx.isEmpty() &&
												str_osx.isEmpty() &&
												str_ody.isEmpty() &&
												str_osy.isEmpty() &&
												str_odadd.isEmpty() &&
												str_osadd.isEmpty()) {
											Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
										}else{
											//判断内存是否已满
											if (1 == DataUtils.checkCache()) {
												Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
												return;
											} else {
												// 大于 180 小于 0
												try {
													// Axis must be an integer from 0 to 180 inclusive;
													// out of range, the field turns red and the save
													// stops. In range, the colour is reset to black.
													if (!"".equals(str_odaxs)) {
														int value = Integer.parseInt(str_odaxs);
														if (value < 0 || value > 180) {
															ed_odaxs.setTextColor(Color.parseColor("#ff0000"));
															Toast.makeText(this,"参数无效，请修改完成之后保存",Toast.LENGTH_SHORT).show();
															return;
														} else {
															ed_odaxs.setTextColor(Color.parseColor("#000000"));
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												// 大于 180 小于 0
												try {
													if (!"".equals(str_osaxs)) {
														int value = Integer.parseInt(str_osaxs);
														if (value < 0 || value > 180) {
															ed_osaxs.setTextColor(Color.parseColor("#ff0000"));
															Toast.makeText(this,"参数无效，请修改完成之后保存",Toast.LENGTH_SHORT).show();
															return;
														} else {
															ed_osaxs.setTextColor(Color.parseColor("#000000"));
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												//初始化对象
												DeviceOptometryUniData data = new DeviceOptometryUniData();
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
												//数据格式处理
												if (btn_odx.getText().toString().equals("I")) {
													if (!"".equals(str_odx)) {
														data.setRX(str_odx);
													}
												} else {
													if (!"".equals(str_odx)) {
														data.setRX("-"+str_odx);
													}
												}
												
												if (btn_osx.getText().toString().equals("I")) {
													if (!"".equals(str_osx)) {
														data.setLX(str_osx);
													}
												} else {
													if (!"".equals(str_osx)) {
														data.setLX("-"+str_osx);
													}
												}
												// For vertical prism, "U" keeps the value positive
												// and "D" stores it negated, following the same rule
												// as the horizontal fields.
												if (btn_ody.getText().toString().equals("U")) {
													if (!"".equals(str_ody)) {
														data.setRY(str_ody);
													}
												} else {
													if (!"".equals(str_ody)) {
														data.setRY("-"+str_ody);
													}
												}
												if (btn_osy.getText().toString().equals("U")) {
													if (!"".equals(str_osy)) {
														data.setLY(str_osy);
													}
												} else {
													if (!"".equals(str_osy)) {
														data.setLY("-"+str_osy);
													}
												}
												if (!"".equals(str_odadd)) {
													data.setRADD(str_odadd);
												}
												if (!"".equals(str_osadd)) {
													data.setLADD(str_osadd);
												}
												if (!"".equals(str_uiopto)) {
													data.setRemark(str_uiopto);
												}
												if (!"".equals(str_pd)) {
													data.setPD(str_pd);
												}
												//其他信息
												data.setUpflag("0");
												data.setUserId(pare.readuserId());
												data.setPatientId(PatientId);
												data.setClinicDate(DataUtils.getDate());
												
												// A positive return counts as success. The total is
												// then increased by one and message 1 is posted to
												// the handler. A worker that has finished is
												// restarted so the new row gets uploaded.
												if (dataDao.insertOrReplace(data) > 0) {
													pare.writeuioptototalcount(pare.readuioptototalcount() + 1);
													handler.sendEmptyMessage(1);
													if (thread != null && target != null) {
														if (target.getStop()) {
															target.restart();
														}
													}
												} else {
													Toast.makeText(this, "存储失败",Toast.LENGTH_SHORT).show();
												}
											}
										}
									}
								}
								
							}
						}
					}
				}
			} else {
				Toast.makeText(this, "请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Toast.makeText(this, "存储失败,内存不足",Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "存储失败",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 验证是否合格
	 * @param ed 输入框
	 * @return boolean 是否合格
	 */
	private boolean checkValueIsRight(EditText ed) {
		try {
			String ed_value = ed.getText().toString();
			if (!"".equals(ed_value)) {
				Double.parseDouble(ed_value);
				ed.setTextColor(Color.parseColor("#000000"));
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ed.setTextColor(Color.parseColor("#ff0000"));
			Toast.makeText(this,"参数无效，请修改完成之后保存",Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	
	/**
	 * 清除数据
	 */
	@Override
	public void resetView() {
		// Clears every input and resets the toggles to "I" and "U", so the next record's prism
		// values are saved positive unless toggled again.
		super.resetView();
		ed_odaxs.setText("");
		ed_osaxs.setText("");
		ed_odcyl.setText("");
		ed_oscyl.setText("");
		ed_odsph.setText("");
		ed_ossph.setText("");
		ed_odx.setText("");
		ed_ody.setText("");
		ed_odadd.setText("");
		ed_osx.setText("");
		ed_osy.setText("");
		ed_osadd.setText("");
		ed_pd.setText("");
		btn_odx.setText("I");
		btn_ody.setText("U");
		btn_osx.setText("I");
		btn_osy.setText("U");
		ed_uiopto.setText("");
		
		ed_odaxs.invalidate();
		ed_odaxs.requestLayout();
	}
	
	
	/**
	 * 初始化数据条数
	 */
	@Override
	public void initDataCount() {
		try {
			// A negative stored count is refreshed from the database. The uploaded count is the
			// number of rows whose Upflag equals 2, and the total is the row count.
			int upcount = pare.readuioptoupcount();
			if (upcount < 0) {
				upcount = (int) dataDao.queryBuilder()
						.where(DeviceOptometryUniDataDao.Properties.Upflag.eq(2)).count();
				pare.writeuioptoupcount(upcount);
			}
			int totalcount = pare.readuioptototalcount();
			if (totalcount < 0) {
				totalcount = (int) dataDao.count();
				pare.writeuioptototalcount(totalcount);
			}
			// Keeps the label consistent by capping uploaded at the total. Example: up 12, total 9
			// → stored and shown as 9/9.
			if (upcount > totalcount) {
				upcount = totalcount;
				pare.writeuioptoupcount(upcount);
			}
			// tv_up is assigned in initView; the null check keeps this method safe if it runs
			// before the view is bound.
			if (tv_up != null) {
				tv_up.setText("已上传：" + upcount + "/" + totalcount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 为验光仪提供数据库连接
	 */
	@Override
	public void initDataBase() {
		super.initDataBase();
		dataDao = MyApplication.getInstances().getDaoSessionOptometry().getDeviceOptometryUniDataDao();
	}
	
	/**
	 * 开始上传数据
	 */
	public void start_thread() {
		// Marks uploading as wanted even when a thread is already running. A fresh worker is
		// created only when there is no live thread.
		mWorking = true;
		if (thread != null && thread.isAlive()) {
			System.out.print("线程正在运行");
		} else {
			target = new OptometryUniTarget(this,dataDao,baseUrl,handler);
			thread = new Thread(target);
			thread.setName("牛眼");
			thread.start();
		}
	}
	
	/**
	 * 获取患者信息
	 */
	@Override
	public void getPateintInfo(DevicePatientInfo patientInfo) {
		super.getPateintInfo(patientInfo);
		// A null patient clears the id to "", which makes the next save ask for a patient scan.
		if (patientInfo != null) {
			PatientId = patientInfo.getPatientId();
		} else {
			PatientId = "";
		}
	}
	
	/**
	 * 开启网络之后立即上传
	 */
	@Override
	public void onNetChange(int netMobile) {
		super.onNetChange(netMobile);
		// Network state 1 starts the upload and -1 stops it; other values change nothing here
		// beyond what the base class does.
		if (netMobile == 1) {
			//开始上传数据
			start_thread();
		} else if (netMobile == -1) {
			//停止上传数据
			stop_thread();
		}
	}

}
