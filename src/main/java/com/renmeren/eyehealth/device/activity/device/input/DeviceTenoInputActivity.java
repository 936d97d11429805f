/*
 * Android screen for typing in eye-pressure readings (right eye into tv_od, left eye into tv_os)
 * for the scanned patient and saving them to the local tonometer table through tenoDao. Uploaded
 * and total record counters are kept in pare and shown as "已上传：x/y". A background thread runs
 * TenoTarget, which is built with tenoDao, baseUrl and handler. It starts when onNetChange reports
 * 1 and stops on -1, but only while generalflag is false. Each successful save bumps the total,
 * sends handler message 1 and restarts a stopped target, so initDataBase must run before saving or
 * counting.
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
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.dao.gen.DeviceTenonometerDataDao;
import com.renmeren.eyehealth.device.threadutil.TenoTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 眼压仪器录入检查界面
 */
public class DeviceTenoInputActivity extends BaseDeviceActivity {
    //声明两只眼睛信息的控件
    private EditText tv_od, tv_os;
    //声明备注信息控件
    private EditText tv_remark;
    //声明数据库相关的参数
    private DeviceTenonometerDataDao tenoDao;
    //声明网络上传的任务
    private TenoTarget target;
    @Override
    public int setLayout() {
        return R.layout.device_activity_eyepress_input;
    }

    @Override
    public void initView() {
        super.initView();
        // The entry-screen type is recorded only when generalflag is false; in that mode network
        // changes also drive the upload thread.
        if (!generalflag) {//保存当前仪器的录入界面类型。
            pare.writedeviceType(Consts.DeviceNo_TenoInput);
        }
        tv_od = (EditText) findViewById(R.id.tv_eyepressinput_od);
        tv_os = (EditText) findViewById(R.id.tv_eyepressinput_os);
        tv_remark = (EditText) findViewById(R.id.tv_eyepress_description);
        tv_od.addTextChangedListener(new MyWatcher(2, 1));
        tv_os.addTextChangedListener(new MyWatcher(2, 1));

        TextView tv_save = (TextView) findViewById(R.id.tv_eyepress_save);
        tv_up = (TextView) findViewById(R.id.tv_eyepress_up);

        // The default title is kept unless a non-empty stored name exists.
        if (!"".equals(pare.readEyePressName())) {
            tv_title.setText(pare.readEyePressName());
        }
        //保存结果
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        //上传清零操作
        TextView tv_clear = (TextView) findViewById(R.id.tv_eyepress_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readtenoupcount();
                    int totalcount = pare.readtenototalcount();
                    // Clearing removes the uploaded records from the total and floors it at zero.
                    // For example, total 10 with 7 uploaded becomes total 3 with 0 uploaded, and
                    // the label shows "已上传：0/3".
                    pare.writetenoupcount(0);
                    totalcount = (totalcount - upcount) > 0 ? (totalcount - upcount) : 0;
                    pare.writetenototalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
    //数据库初始化
    @Override
    public void initDataBase() {
        super.initDataBase();
        //初始化和获取仪器操作实例
        tenoDao = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao();

    }
    //保存当前的数据到数据库
    private void saveResult() {

        try {
            // The empty-string test comes first because "".equals(null) is false, so null still
            // reaches the second check without an exception.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {

                String od = tv_od.getText().toString();
                String os = tv_os.getText().toString();
                // At least one eye must have a value. An empty eye's field is simply left unset on
                // the record.
                if ("".equals(od) && "".equals(os)) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceTenonometerData teno = new DeviceTenonometerData();
                    if (!"".equals(od)) {
                        teno.setRmmHg(od);
                    }
                    if (!"".equals(os)) {
                        teno.setLmmHg(os);
                    }
                    // initDataCount counts rows with Upflag 2 as uploaded, so a new row starts at
                    // "0" and counts only toward the total.
                    teno.setUpflag("0");
                    teno.setUserId(pare.readuserId());
                    teno.setClinicDate(DataUtils.getDate());
                    teno.setPatientId(PatientId);
                    teno.setRemark(tv_remark.getText().toString());

                    // A positive row id from insertOrReplace is treated as success; anything else
                    // shows the retry toast.
                    long reslut = tenoDao.insertOrReplace(teno);
                    if (reslut > 0) {
                        int tenoCount = pare.readtenototalcount();
                        pare.writetenototalcount(++tenoCount);
                        handler.sendEmptyMessage(1);
                        // The target is restarted only if a thread was created earlier and the
                        // target reports itself stopped. Otherwise no upload is kicked off here.
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }
    //初始化数据库中的有效数据量
    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readtenoupcount();
            // A negative stored counter is treated as not yet known and is rebuilt from the
            // database. For example, -1 becomes the count of rows with Upflag 2.
            if (upcount < 0) {
                upcount = (int) tenoDao.queryBuilder().where(DeviceTenonometerDataDao.Properties.Upflag.eq(2)).count();
                pare.writetenoupcount(upcount);
            }
            int totalcount = pare.readtenototalcount();
            if (totalcount < 0) {
                totalcount = (int) tenoDao.count();
                pare.writetenototalcount(totalcount);
            }
            // The uploaded count is capped at the total so the label never shows more uploaded
            // than saved, for example 12/10 becomes 10/10.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writetenoupcount(upcount);
            }
            // tv_up may still be null if this runs before initView assigns it.
            if (tv_up != null)
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //重置方法
    @Override
    public void resetView() {
        super.resetView();
        tv_remark.setText("");
        tv_od.setText("");
        tv_os.setText("");
        tv_od.requestLayout();
        tv_os.requestLayout();
        tv_od.invalidate();
        tv_os.invalidate();
    }
    //开始网络连接并上传数据
    public void start_thread() {
        // mWorking is set even when a thread is already running.
        mWorking = true;
        // A new target and thread are created only when none is alive, so a running thread keeps
        // its original target.
        if (thread == null || !thread.isAlive()) {
            target = new TenoTarget(this, tenoDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("眼压");
            thread.start();
        } else {
            System.out.print("线程正在运行");
        }
    }
    //返回的患者对象
    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        if (info != null) {
            // The patient id saveResult checks comes from here; a null info clears it, which
            // blocks saving.
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }
    //网络状态发生改变时，处理相应的上传和数据库保存操作
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only 1 starts and -1 stops the upload; any other value leaves the thread as it is.
        if (netMobile==1){
            if (!generalflag){
                start_thread();
            }
        }else if(netMobile==-1){
            if (!generalflag){
                stop_thread();
            }
        }
    }
}
