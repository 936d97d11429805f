/*
 * Records one phoria test result per patient: a Normal/ES/EX choice, an optional signed value and
 * a remark. The result is stored locally and counts are kept for a background upload thread. The
 * Save listener calls saveResult, which checks for a patient and free cache, normalises the sign
 * of the value by state, inserts the record and bumps the stored total. The upload thread is
 * started on Wi-Fi and stopped when there is no network; saveResult only restarts its target if it
 * has stopped. Uploaded and total counts live in the shared `pare` store and are shown in tv_up as
 * "uploaded/total".
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.net.ConnectivityManager;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DevicePhorometerData;
import com.renmeren.eyehealth.device.dao.gen.DevicePhorometerDataDao;
import com.renmeren.eyehealth.device.threadutil.PhorometerTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 隐斜仪器输入
 */
public class DevicePhorometerActivity extends BaseDeviceActivity {

    private EditText ed_phorometer;
    private EditText ed_phore;
    private RadioGroup rg;
    private RadioButton rb_es, rb_ex, rb_normal;
    /**
     * Set in initDataBase from the dedicated phorometer DAO session; saveResult and initDataCount
     * need it, so initDataBase must run before either.
     */
    private DevicePhorometerDataDao dataDao;//隐斜仪数据DAO
    /**
     * Kept after start_thread so saveResult can restart the same upload runnable when it reports
     * it has stopped.
     */
    private PhorometerTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_phorometer;
    }

    @Override
    public void initView() {
        super.initView();
        // Marks the phorometer as the current device type in the shared store before any data is
        // shown.
        pare.writedeviceType(Consts.DeviceNo_Phorometer);
        tv_up = (TextView) findViewById(R.id.tv_phorometer_up);
        ed_phorometer = (EditText) findViewById(R.id.ed_input_phorometer);
        ed_phore = (EditText) findViewById(R.id.ed_input_phorometer_remark);

        rb_es = (RadioButton) findViewById(R.id.rb_phorometer_es);
        rb_ex = (RadioButton) findViewById(R.id.rb_phorometer_ex);
        rb_normal = (RadioButton) findViewById(R.id.rb_phorometer_normal);
        rg = (RadioGroup) findViewById(R.id.rg_phorometer);
        ed_phorometer.addTextChangedListener(new MyWatcher(2, 1));
        if (!"".equals(pare.readPhorometerName())) {
            tv_title.setText(pare.readPhorometerName());
        }
        TextView tv_save = (TextView) findViewById(R.id.tv_phorometer_save);
        //保存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResult();
            }
        });
        // The value box starts disabled because a Normal result carries no value; the group
        // listener below enables it for ES or EX.
        ed_phorometer.setEnabled(false);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the Normal choice disables input; any other id, including -1 after a
                // clearCheck, enables it.
                if (checkedId == rb_normal.getId()) {
                    ed_phorometer.setEnabled(false);
                } else {
                    ed_phorometer.setEnabled(true);
                }
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_phorometer_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readphoreupcount();
                    int totalcount = pare.readphoretotalcount();
                    pare.writephoreupcount(0);
                    // Removes uploaded records from the total, floored at zero, then resets the
                    // uploaded count; e.g. uploaded 5, total 8 gives "0/3", and uploaded 8, total
                    // 8 gives "0/0".
                    if ((totalcount - upcount) > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writephoretotalcount(totalcount);
                    tv_up.setText("已上传：" + "0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    private void saveResult() {
        try {
            // With no patient id (empty after getPateintInfo got null), nothing is saved and the
            // user is asked to scan a code.
            if (!"".equals(PatientId) && PatientId != null) {
                String str_value = ed_phorometer.getText().toString();
                String str_phore = ed_phore.getText().toString();
                int result = DataUtils.checkCache();//判断缓存
                // A checkCache result of 1 refuses the save entirely; any other result carries on.
                if (1 == result) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {
                    //0:正常；1：ES；2：EX
                    String state = "0";
                    if (rb_normal.isChecked()) {
                        state = "0";
                    } else if (rb_es.isChecked()) {
                        state = "1";
                        // A lone "-" counts as empty, since it is what remains when only a sign
                        // was typed.
                        if (str_value.isEmpty() || "-".equals(str_value)) {
                            Toast.makeText(this, "该患者没有检查信息，请填写完成之后保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!"".equals(str_value)) {
                            // ES values are forced negative: "+2.5" becomes "-2.5" and "3" becomes
                            // "-3", while "-3" stays as is.
                            str_value = str_value.replace("+", "");
                            if (!str_value.startsWith("-")) {
                                str_value = "-" + str_value;
                            }
                        }

                    } else if (rb_ex.isChecked()) {
                        state = "2";
                        if (str_value.isEmpty() || "-".equals(str_value)) {
                            Toast.makeText(this, "该患者没有检查信息，请填写完成之后保存", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!"".equals(str_value)) {
                            // EX values are forced positive: "-4" becomes "+4" and "4" becomes
                            // "+4".
                            str_value = str_value.replace("-", "");
                            if (!str_value.startsWith("+")) {
                                str_value = "+" + str_value;
                            }
                        }
                    }
                    DevicePhorometerData data = new DevicePhorometerData();
                    if (!"".equals(str_value)) {
                        // A Normal result never stores a value, even if text was typed while ES or
                        // EX was selected.
                        if (!"0".equals(state)) {
                            data.setPhorometer(str_value);
                        }
                    }
                    if (!"".equals(str_phore)) {
                        data.setRemark(str_phore);
                    }
                    data.setPhorometerState(state);

                    data.setUpflag("0");
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    data.setClinicDate(DataUtils.getDate());//当时系统时间
                    // A returned row id above zero counts as success; only then is the stored
                    // total raised by one and the handler sent message 1.
                    long res = dataDao.insertOrReplace(data);
                    if (res > 0) {
                        int size = pare.readphoretotalcount();
                        size++;
                        pare.writephoretotalcount(size);
                        handler.sendEmptyMessage(1);
                        // Only an existing thread whose target has stopped is restarted; if no
                        // thread exists, nothing starts here and the next Wi-Fi event will start
                        // one.
                        if (thread != null) {
                            if (target != null) {
                                if (target.getStop())
                                    target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView() {//重置控件
        super.resetView();
        ed_phorometer.setText("");
        ed_phore.setText("");
        // Checking Normal fires the group listener, which disables the value box again.
        rb_normal.setChecked(true);
        ed_phorometer.invalidate();
        ed_phorometer.requestLayout();

    }

    @Override
    public void initDataCount() {//初始化数据统计
        try {
            int upcount = pare.readphoreupcount();
            // A negative stored count means it was never computed, so it is rebuilt from records
            // whose upflag is 2.
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DevicePhorometerDataDao.Properties.Upflag.eq(2)).count();
                pare.writephoreupcount(upcount);
            }
            int totalcount = pare.readphoretotalcount();

            // Likewise a negative total is rebuilt from the full row count.
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writephoretotalcount(totalcount);
            }
            // Keeps uploaded at or below total; e.g. uploaded 10, total 7 stores and shows 7/7.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writephoreupcount(upcount);
            }
            if (tv_up != null)
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {//初始化数据库dao
        super.initDataBase();
        DevicePhorometerDataDao tableDao = MyApplication.getInstances().getDaoSessionPhorometer().getDevicePhorometerDataDao();
        dataDao = tableDao;
    }

    public void start_thread() {//启动上传线程
        // mWorking is set even if a thread is already alive, so stop_thread will act on it later.
        mWorking = true;
        // Only one upload thread runs at a time; a live thread is left alone.
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new PhorometerTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("隐斜计");
            thread.start();
        }
    }

    @Override
    public void stop_thread() {
        if (mWorking) {
            if (thread != null && thread.isAlive()) {//停止线程
                DataUtils.stopThread(thread);
                // Cleared so the next start_thread builds a fresh thread and target rather than
                // reusing a stopped one.
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        if (info != null) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Wi-Fi starts uploading and -1 (no network) stops it; other network types leave the
        // thread as it is.
        if (netMobile == ConnectivityManager.TYPE_WIFI) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }
}
