/*
 * Records a stereopsis result for the scanned patient: a radio group says whether stereopsis is
 * present, and the value field is editable only while "have" is checked. saveResult stores an
 * integer value with state 1 when present, otherwise state 0 with no value, on a
 * DeviceSterosisData row through dataDao, which initDataBase sets. Stored and uploaded counts live
 * in pare and are rebuilt and clamped by initDataCount. Outside general mode, network state 1
 * starts a StereosisTarget thread and -1 calls stop_thread; each successful save restarts a
 * stopped target.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.threadutil.StereosisTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

public class DeviceStereopsisGeneralInputActivity extends BaseDeviceActivity {

    private EditText ed_value;
    private RadioGroup rg_hase;
    private RadioButton rb_yes, rb_no;

    private DeviceSterosisDataDao dataDao;
    private StereosisTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_stereosis_general_input;
    }

    @Override
    public void initView() {
        super.initView();
        tv_up = (TextView) findViewById(R.id.tv_stereosis_up);
        ed_value = (EditText) findViewById(R.id.ed_general_stereopsis);
        rg_hase = (RadioGroup) findViewById(R.id.rg_stereopsis_hase);
        rb_yes = (RadioButton) findViewById(R.id.rb_stereopsis_have);
        rb_no = (RadioButton) findViewById(R.id.rb_stereopsis_wu);
        // The field starts disabled because no "have" choice exists yet.
        ed_value.setEnabled(false);
        if (!"".equals(pare.readStereopsisName())) {
            tv_title.setText(pare.readStereopsisName());
        }
        TextView tv_save = (TextView) findViewById(R.id.tv_stereosis_save);
        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        // Any check other than "have", including the -1 sent by clearCheck, disables the field.
        rg_hase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == rb_yes.getId()) {
                    ed_value.setEnabled(true);
                } else {
                    ed_value.setEnabled(false);
                }
            }
        });

    }


    /**
     * Unlike the slit-lamp screen, a save with no radio choice still goes through and stores state
     * 0, since only the "have" branch validates input.
     */
    private void saveResult() {
        try {
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            String str_value = ed_value.getText().toString();
            if (1 == DataUtils.checkCache()) {
                Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                return;
            }
            DeviceSterosisData data = new DeviceSterosisData();
            int stereopsisstate = 0;
            if (rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_have) {
                if ("".equals(str_value)) {
                    Toast.makeText(this, "请填写检查结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The text must parse as an int: "40" stores "40", "040" also stores "40", and
                    // "4.5" or an empty value stops the save with a toast.
                    int value=Integer.parseInt(str_value);
                    data.setStereopsis("" + value);
                    stereopsisstate = 1;
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(this, "存储失败,数据格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // State stays 0 unless the "have" branch parsed a value.
            data.setStereopsisState(stereopsisstate);
            data.setUpflag("0");
            data.setPatientId(PatientId);
            data.setUserId(pare.readuserId());
            data.setClinicDate(DataUtils.getDate());
            // A positive return counts as success: the total count grows by one, handler message 1
            // is sent, and a stopped target is restarted.
            if (dataDao.insertOrReplace(data) > 0) {
                pare.writeseteosistotalcount(pare.readseteosistotalcount() + 1);
                handler.sendEmptyMessage(1);
                if (thread != null && target != null && target.getStop()) {
                    target.restart();
                }
            } else {
                Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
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
    public void resetView() {
        super.resetView();
        rg_hase.clearCheck();
        rb_no.setChecked(true);
        ed_value.setEnabled(false);
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readseteosisupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceSterosisDataDao.Properties.Upflag.eq(2)).count();
                pare.writeseteosisupcount(upcount);
            }
            int totalcount = pare.readseteosistotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeseteosistotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeseteosisupcount(upcount);
            }
            if (null != tv_up) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionStereosis().getDeviceSterosisDataDao();
    }

    public void start_thread() {
        // A new target and thread are built only when no thread is alive; a running one is left as
        // is.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new StereosisTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("立体视");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info clears PatientId, so saveResult refuses until a patient is scanned.
        if (null != info) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // 1 starts and -1 stops the thread, other values change nothing, and general mode skips
        // both.
        if (netMobile == 1) {
            if (!generalflag) {
                start_thread();
            }
        } else if (netMobile == -1) {
            if (!generalflag) {
                stop_thread();
            }
        }
    }
}
