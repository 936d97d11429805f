/*
 * Records a color-vision result for the current patient in a local database and shows how many
 * saved records have been uploaded. The stored counts live in preferences (pare). saveResult
 * checks the input, inserts a row, raises the total count and restarts the upload target if it has
 * stopped. initDataCount rebuilds any count stored as negative from the database. Network changes
 * start or stop the upload thread, but only when generalflag is false. dataDao stays null until
 * initDataBase runs.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceColourSenseData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourSenseDataDao;
import com.renmeren.eyehealth.device.threadutil.ColorSenseTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * 色觉录入界面
 */

public class DeviceColorSenseActivity extends BaseDeviceActivity {

    /**
     * Free-text remark, saved only when non-empty.
     */
    private EditText ed_colorsense;
    /**
     * saveResult maps these three buttons to states 0, 1 and 2 in this order.
     */
    private RadioButton rb_normal;
    private RadioButton rb_weak;
    private RadioButton rb_wu;

    private DeviceColourSenseDataDao dataDao;

    /**
     * Upload runnable created by start_thread; saveResult calls restart on it when it reports
     * stopped.
     */
    private ColorSenseTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_colorsense;
    }

    @Override
    public void initView() {
        super.initView();

        // Only when generalflag is false is this screen's device number written; the same flag
        // gates thread start and stop in onNetChange.
        if (generalflag == false) {

            pare.writedeviceType(Consts.DeviceNo_ColorSense);
        }
        tv_up = (TextView) findViewById(R.id.tv_colorsense_up);
        ed_colorsense = (EditText) findViewById(R.id.ed_input_colorsense_remark);
        rb_normal = (RadioButton) findViewById(R.id.rb_colorsense_normal);
        rb_weak = (RadioButton) findViewById(R.id.rb_colorsense_weak);
        rb_wu = (RadioButton) findViewById(R.id.rb_colorsense_wu);
        ed_colorsense.clearFocus();

        TextView tv_save = (TextView) findViewById(R.id.tv_colorsense_save);
        // A stored custom name replaces the default title; an empty name keeps the default.
        if (!"".equals(pare.readColorSenseName())) {
            tv_title.setText(pare.readColorSenseName());
        }

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_colorsense_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the uploaded count to zero and removes it from the total, never below zero.
                // With up=3 and total=10 the label becomes 已上传：0/7; with up=5 and total=4 it
                // becomes 0/0.
                try {
                    int upcount = pare.readcolorsenseupcount();
                    int totalcount = pare.readcolorsensetotalcount();
                    pare.writecolorsenseupcount(0);

                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }

                    pare.writecolorsensetotalcount(totalcount);

                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void saveResult() {

        try {
            // "".equals(null) is false, so a null id still reaches the second check and is
            // rejected.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }

            String str_colorsense = ed_colorsense.getText().toString();
            // -1 means no state chosen; if weak is checked, value becomes 1.
            int value = -1;
            if (!(rb_normal.isChecked() || rb_weak.isChecked() || rb_wu.isChecked())) {
                value = -1;
            } else {

                if (rb_normal.isChecked()) {
                    value = 0;
                } else if (rb_weak.isChecked()) {
                    value = 1;
                } else if (rb_wu.isChecked()) {
                    value = 2;
                }
            }

            // The save is refused only when both the state and the remark are missing, so a remark
            // alone is enough.
            if (-1 == value && str_colorsense.isEmpty()) {
                Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                return;
            }

            // A checkCache result of 1 stops the save before any record is built.
            if (1 == DataUtils.checkCache()) {
                Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                return;
            }

            DeviceColourSenseData data = new DeviceColourSenseData();
            System.out.println(value + "=======value");


            // With no state chosen, the state field is left unset instead of being stored as -1.
            if (-1 != value) {
                data.setColourSenseState(value);
            }

            if (!"".equals(str_colorsense)) {
                data.setRemark(str_colorsense);
            }
            // New rows start with upflag "0"; initDataCount counts only rows with Upflag 2 as
            // uploaded.
            data.setUpflag("0");
            data.setUserId(pare.readuserId());
            data.setPatientId(PatientId);
            data.setClinicDate(DataUtils.getDate());
            // A positive return is treated as a successful insert; anything else shows the failure
            // toast.
            long result = dataDao.insertOrReplace(data);
            if (result > 0) {
                pare.writecolorsensetotalcount(pare.readcolorsensetotalcount() + 1);
                // Posts message 1 on the shared handler once the total is raised.
                handler.sendEmptyMessage(1);
                // Restarts only an existing target that reports stopped, so an upload already
                // running is left alone.
                if (null != thread && null != target && target.getStop()) {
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
        ed_colorsense.setText("");
        // After a reset, normal is checked, so the next save gives value 0 unless the user changes
        // it.
        rb_normal.setChecked(true);
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readcolorsenseupcount();
            // A negative stored count is treated as unknown and is rebuilt by counting rows with
            // Upflag 2.
            if (upcount < 0) {
                upcount = (int) dataDao
                        .queryBuilder()
                        .where(DeviceColourSenseDataDao.Properties.Upflag.eq(2))
                        .count();
                pare.writecolorsenseupcount(upcount);
            }
            int totalcount = pare.readcolorsensetotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writecolorsensetotalcount(totalcount);
            }
            // Keeps uploaded no larger than total: with up=8 and total=5, 5 is written back.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writecolorsenseupcount(upcount);
            }
            // tv_up may not be assigned yet if this runs before initView.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionColorSense().getDeviceColourSenseDataDao();
    }

    public void start_thread() {

        // mWorking is set even when a thread is already alive; a new target and thread are built
        // only when none is alive.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new ColorSenseTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("色觉");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo patientInfo) {
        super.getPateintInfo(patientInfo);

        // A null patient clears PatientId, so saveResult will ask for a scan.
        if (patientInfo != null) {
            PatientId = patientInfo.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // 1 starts uploading and -1 stops it; other values change nothing here.
        if (netMobile == 1) {
            if (generalflag == false) {
                start_thread();
            }
        } else if (netMobile == -1) {
            if (generalflag == false) {
                stop_thread();
            }
        }
    }
}
