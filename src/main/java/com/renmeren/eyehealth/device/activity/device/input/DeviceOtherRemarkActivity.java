/*
 * Records a free-text remark for the current patient, saves it through a greenDAO DAO and keeps a
 * running "uploaded/total" count on screen. Clicking save runs saveResult, which needs a PatientId
 * set by getPateintInfo and a non-blank remark. Each saved row gets upflag "0", the total counter
 * goes up by one, message 1 is posted to the handler, and a stopped upload target is restarted.
 * Upload work runs on a background thread built in start_thread and driven by onNetChange: a value
 * of 1 starts it and -1 stops it. initDataBase must run before initDataCount or saveResult, since
 * both use dataDao.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceOtherRemarkData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherRemarkDataDao;
import com.renmeren.eyehealth.device.threadutil.OtherRemarkTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * 其他项备注
 */
public class DeviceOtherRemarkActivity extends BaseDeviceActivity {

    private EditText ed_otherremark;
    private DeviceOtherRemarkDataDao dataDao;
    /**
     * The current upload runnable; start_thread replaces it each time it builds a new thread, so
     * saveResult's restart always reaches the latest one.
     */
    private OtherRemarkTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_otherremark;
    }

    @Override
    public void initView() {
        super.initView();
        // The device type is written here only when generalflag is false.
        if (!generalflag) {
            pare.writedeviceType(Consts.DeviceNo_OtherRemark);
        }
        tv_up = (TextView) findViewById(R.id.tv_otherremark_up);
        ed_otherremark = (EditText) findViewById(R.id.ed_input_otherremark);
        // The title is replaced only when a non-empty custom name has been set.
        if (!"".equals(pare.readOtherRemarkName())) {
            tv_title.setText(pare.readOtherRemarkName());
        }

        TextView tv_save = (TextView) findViewById(R.id.tv_otherremark_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResult();//保存检查结果
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_otherremark_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing drops the uploaded rows from the total and resets the uploaded count to
                // zero, e.g. up 30 of 50 becomes 0/20; if up is 60 and total 50, the difference is
                // not positive, so the total floors at 0.
                try {
                    //清除已上传计数
                    int upcount = pare.readremarkupcount();
                    int totalcount = pare.readremarktotalcount();
                    pare.writeremarkupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeremarktotalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initDataCount() {
        try {
            //初始化已上传数和数据总数
            int upcount = pare.readremarkupcount();
            // The counters are cached through pare and rebuilt from the database only when they
            // are negative. Rows whose upflag equals 2 are counted as uploaded.
            if (upcount < 0) {//负数表示尚未统计，从数据库中统计
                upcount = (int) dataDao.queryBuilder().where(DeviceOtherRemarkDataDao.Properties.Upflag.eq(2)).count();
                pare.writeremarkupcount(upcount);
            }

            int totalcount = pare.readremarktotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeremarktotalcount(totalcount);
            }
            // Clamping keeps the display consistent, e.g. cached up 12 with total 10 shows and
            // stores 10/10.
            if (upcount > totalcount) {//上传数不能大于总数
                upcount = totalcount;
                pare.writeremarkupcount(upcount);
            }
            // tv_up may not be bound yet if this runs before initView, so the label update is
            // skipped then.
            if (null != tv_up) {
                tv_up.setText("已上传：" + (upcount) + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // dataDao comes from the remark-specific DAO session.
        dataDao = MyApplication.getInstances().getDaoSessionOtherRemark().getDeviceOtherRemarkDataDao();
    }

    @Override
    public void resetView() {
        super.resetView();
        // invalidate and requestLayout force the cleared field to redraw straight away.
        ed_otherremark.setText("");
        ed_otherremark.invalidate();
        ed_otherremark.requestLayout();
    }

    /**
     * 保存检查结果
     */
    private void saveResult() {
        try {
            // "".equals(null) is false, so a null PatientId still reaches the else branch through
            // the second check.
            if (!"".equals(PatientId)&&PatientId!=null) {//必须先获取患者
                String str_value = ed_otherremark.getText().toString();
                str_value = str_value.trim();
                // Whitespace-only input counts as empty because of the trim above.
                if("".equals(str_value)){
                    Toast.makeText(this,"该患者没有检查信息，请填写完成之后保存",Toast.LENGTH_SHORT).show();
                }else{
                    // A result of 1 from checkCache blocks the insert.
                    if ((1 == DataUtils.checkCache())) {
                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                    } else {
                        //插入数据
                        DeviceOtherRemarkData data = new DeviceOtherRemarkData();
                        data.setRemark(str_value);
                        data.setUpflag("0");
                        data.setPatientId(PatientId);
                        data.setUserId(pare.readuserId());
                        data.setClinicDate(DataUtils.getDate());
                        // insertOrReplace returns the row id, so a positive value means the row
                        // was written. Only then is the total raised by one.
                        if (dataDao.insertOrReplace(data) > 0) {
                            pare.writeremarktotalcount(pare.readremarktotalcount() + 1);
                            handler.sendEmptyMessage(1);
                            // The target is restarted only when a thread object exists and the
                            // target reports it has stopped; a running target picks up the new row
                            // itself.
                            if (null != thread && null != target && target.getStop()) {//线程存在且已停止时才重启
                                target.restart();
                            }
                        } else {
                            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                        }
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

    /**
     * 开启上传线程
     */
    public void start_thread() {
        mWorking = true;
        // A live thread is kept as is; otherwise a fresh target and thread are created, because a
        // finished Thread cannot be started again.
        if (null != thread && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new OtherRemarkTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("备注");
            thread.start();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Other values are only passed to super.
        if (netMobile == 1) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info sets PatientId to "", which saveResult treats as no patient.
        if (info != null) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }

    }
}
