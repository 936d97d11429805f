/*
 * Manual-entry screen for vision-function results: the operator types NRA, PRA, BCC, near and far
 * ocular position values plus a free-text remark, and saving stores them as one
 * DeviceVisualFunctionData row through dataDao. A stored-total count and an uploaded count are
 * kept in pare. Saving, the clear button and initDataCount read and update these counts, and tv_up
 * shows them as uploaded/total. A background VisionFunctionTarget thread is started when
 * onNetChange reports 1 and stopped on -1, and a successful save restarts that target if it has
 * stopped. initDataBase has to set dataDao before any save or count query, since both go through
 * it.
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
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualFunctionDataDao;
import com.renmeren.eyehealth.device.threadutil.VisionFunctionTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 手动录入 - 视功能
 */
public class DeviceVisionFunctionInputActivity extends BaseDeviceActivity {

    /**
     * The five numeric inputs are checked as numbers before saving; ed_visionfunction holds the
     * remark, which is saved as typed.
     */
    private EditText ed_bcc;
    private EditText ed_near;
    private EditText ed_pra;
    private EditText ed_nra;
    private EditText ed_far;
    private EditText ed_visionfunction;
    private DeviceVisualFunctionDataDao dataDao;

    /**
     * Runnable of the most recently started upload thread, kept so saveResult can restart it after
     * a new row is stored.
     */
    private VisionFunctionTarget target;
    
    @Override
    public int setLayout() {
        return R.layout.device_activity_visionfunction_input;
    }

    @Override
    public void initView() {
        super.initView();

        //写设备类型
        pare.writedeviceType(Consts.DeviceNo_VisionFunction);

        tv_up = (TextView) findViewById(R.id.tv_visionfunction_input_up);
        ed_bcc = (EditText) findViewById(R.id.ed_input_visionfunction_input_bcc);
        ed_pra = (EditText) findViewById(R.id.ed_input_visionfunction_input_pra);
        ed_near = (EditText) findViewById(R.id.ed_input_visionfunction_input_near);
        ed_nra = (EditText) findViewById(R.id.ed_input_visionfunction_input_nra);
        ed_far = (EditText) findViewById(R.id.ed_input_visionfunction_input_far);
        ed_visionfunction = (EditText) findViewById(R.id.ed_input_visionfunction_input_remark);
        // Each of the five numeric fields gets a MyWatcher with the same arguments; the remark
        // field gets none.
        ed_nra.addTextChangedListener(new MyWatcher(2,2));
        ed_pra.addTextChangedListener(new MyWatcher(2,2));
        ed_bcc.addTextChangedListener(new MyWatcher(2,2));
        ed_near.addTextChangedListener(new MyWatcher(2,2));
        ed_far.addTextChangedListener(new MyWatcher(2,2));
        //若无该参数则显示默认标题
        if (!"".equals(pare.readVisualFunctionName())) {
            // A configured screen name replaces the title; an empty name falls back to the fixed
            // default.
            tv_title.setText(pare.readVisualFunctionName());
        } else {
            tv_title.setText("视功能");
        }
        // Prints the configured name to standard output each time the view is built.
        System.out.println(pare.readVisualFunctionName()+"===========");
        //保存手动录入信息
        TextView tv_save = (TextView) findViewById(R.id.tv_visionfunction_input_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        //删除所有上传量
        TextView tv_clear = (TextView) findViewById(R.id.tv_visionfunction_input_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing drops uploaded rows from both counters: uploaded 3 of total 10
                    // becomes 0 of 7. When uploaded is at least the total (10 of 10), the total
                    // becomes 0 rather than a negative number.
                    int upcount = pare.readvisionfunctionupcount();
                    int totalcount = pare.readvisionfunctiontotalcount();
                    pare.writevisionfunctionupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    }else{
                        totalcount = 0;
                    }
                    pare.writevisionfunctiontotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查获取的检测结果数据是否合理
     * @param ed 参数EditText
     * @return boolean true 合理
     */
    private boolean checkValueIsRight(EditText ed) {
        // Stays false only when parsing throws, so an empty field counts as valid.
        boolean sure = false;
        try {
            String ed_value = ed.getText().toString();
            if (!"".equals(ed_value)) {
                    // The parsed value is discarded and only the format is tested. "1.5" passes,
                    // while "abc" or "1.2.3" throw NumberFormatException and land in the catch.
                    Double.parseDouble(ed_value);
                    ed.setTextColor(Color.parseColor("#000000"));
                    sure = true;
            }else {
                // Empty means not measured, so the text colour is left unchanged.
                sure = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            // Red text marks the rejected field until a later check passes and turns it black
            // again.
            ed.setTextColor(Color.parseColor("#ff0000"));
            Toast.makeText(this,"参数无效，请修改完成之后保存",Toast.LENGTH_SHORT).show();
        }
        return sure;
    }

    /**
     * 保存手动录入信息
     */
    private void saveResult()  {
        try {
            // "".equals(null) is false, so a null PatientId reaches the second test and still
            // shows the prompt.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {
                    // Fields are checked in the order NRA, PRA, BCC, far, near. The nesting stops
                    // at the first invalid one, so only that field turns red and later fields are
                    // not checked on this click.
                    boolean nraResult = checkValueIsRight(ed_nra);
            if (nraResult) {
                boolean praResult = checkValueIsRight(ed_pra);
                if (praResult) {
                    boolean bccResult = checkValueIsRight(ed_bcc);
                    if (bccResult) {
                        boolean bccfar = checkValueIsRight(ed_far);
                        if (bccfar) {
                            boolean bccnear = checkValueIsRight(ed_near);
                            if (bccnear) {
                                String str_nra = ed_nra.getText().toString();
                                String str_pra = ed_pra.getText().toString();
                                String str_bcc = ed_bcc.getText().toString();
                                String str_near = ed_near.getText().toString();
                                String str_far = ed_far.getText().toString();
                                String str_visionfunction = ed_visionfunction.getText().toString();
                                // The remark takes part in the emptiness test, so a save with only
                                // a remark is still stored.
                                if (str_nra.isEmpty() && str_visionfunction.isEmpty() && str_pra.isEmpty() && str_bcc.isEmpty() && str_near.isEmpty() && str_far.isEmpty()) {
                                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                                } else {
                                    // When DataUtils.checkCache() returns 1 the insert is skipped
                                    // and the user is told storage is full.
                                    if (1 == DataUtils.checkCache()) {
                                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                                    } else {
                                        DeviceVisualFunctionData data = new DeviceVisualFunctionData();
                                        // Empty inputs are left unset on the bean instead of being
                                        // stored as empty strings.
                                        if (!"".equals(str_nra)) {
                                            data.setNRA(str_nra);
                                        }
                                        if (!"".equals(str_pra)) {
                                            data.setPRA(str_pra);
                                        }
                                        if (!"".equals(str_bcc)) {
                                            data.setBCC(str_bcc);
                                        }
                                        if (!"".equals(str_near)) {
                                            data.setNearOcularPosition(str_near);
                                        }
                                        if (!"".equals(str_far)) {
                                            data.setFarOcularPosition(str_far);
                                        }
                                        if (!"".equals(str_visionfunction)) {
                                            data.setRemark(str_visionfunction);
                                        }
                                        // New rows start with upflag "0"; initDataCount counts
                                        // only rows whose Upflag equals 2 as uploaded.
                                        data.setUpflag("0");
                                        data.setUserId(pare.readuserId());
                                        data.setPatientId(PatientId);
                                        data.setClinicDate(DataUtils.getDate());
                                        // insertOrReplace returns the row id, and a value above 0
                                        // is taken as stored.
                                        if (dataDao.insertOrReplace(data) > 0) {
                                            // The total is incremented in settings rather than
                                            // recounted, then message 1 goes to the inherited
                                            // handler.
                                            pare.writevisionfunctiontotalcount(pare.readvisionfunctiontotalcount() + 1);
                                            handler.sendEmptyMessage(1);
                                            // After stop_thread has nulled thread, this condition
                                            // is false, so a save does not restart uploading until
                                            // the network is reported up again.
                                            if (thread != null && target != null && target.getStop()) {
                                                target.restart();
                                            }
                                        } else {
                                            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

     @Override
     public void resetView() {
             super.resetView();
             //重置页面
             ed_nra.setText("");
             ed_pra.setText("");
             ed_bcc.setText("");
             ed_near.setText("");
             ed_far.setText("");
             ed_visionfunction.setText("");
         ed_nra.invalidate();
         ed_nra.requestLayout();
     }

    @Override
    public void initDataCount() {
        try {
            // A negative stored count is treated as unknown, recomputed from the database and
            // written back.
            int upcount = pare.readvisionfunctionupcount();
            if (upcount < 0) {
                //=2 上传成功的数据
                upcount = (int) dataDao.queryBuilder().where(DeviceVisualFunctionDataDao.Properties.Upflag.eq(2)).count();
                pare.writevisionfunctionupcount(upcount);
            }
            int totalcount = pare.readvisionfunctiontotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writevisionfunctiontotalcount(totalcount);
            }
            // The uploaded count is clamped to the total: uploaded 12 with total 10 stores 10 and
            // shows "已上传：10/10".
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writevisionfunctionupcount(upcount);
            }
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionVisionFunction().getDeviceVisualFunctionDataDao();
    }

    public void start_thread() {
        // mWorking is set even when a thread is already alive, so a later stop_thread will act.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // Each new thread gets a fresh target holding the DAO, baseUrl and handler, replacing
            // the reference saveResult restarts.
            target = new VisionFunctionTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("视功能");
            thread.start();

        }
    }

    @Override
    public void stop_thread() {
        // Guarded by mWorking, so a second stop without a start in between does nothing.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                // Nulling thread makes the next start_thread build a new target and thread instead
                // of reusing a stopped one.
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // Without patient info PatientId becomes "", so saveResult asks for a QR scan instead of
        // storing.
        if(info != null){
            PatientId = info.getPatientId();
        }else {
            PatientId = "";
        }
    }
    /**
     * 网络状态改变
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        //开启或停止上传线程
        if (1 == netMobile) {
            // Network values other than 1 and -1 leave the upload thread as it is.
            start_thread();
        } else if (-1 == netMobile) {
            stop_thread();
        }
    }
}
