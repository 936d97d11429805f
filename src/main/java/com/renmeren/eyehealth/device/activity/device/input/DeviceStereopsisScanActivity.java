/*
 * Records a stereopsis result for the current patient, either "none" or a whole number read by
 * scanning a QR code, and saves it as a local database row marked not yet uploaded. The patient id
 * arrives through getPateintInfo, the scanned value comes back through onActivityResult into
 * tv_data, and saveResult validates both before inserting. Shared preference counters for uploaded
 * and total rows drive the "已上传 up/total" label and are rebuilt from the database when stored as
 * negative. A background StereosisTarget thread is started or stopped as the network state
 * changes, and a successful save restarts it if it reports itself stopped.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.threadutil.StereosisTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * 立体视
 */

public class DeviceStereopsisScanActivity  extends BaseDeviceActivity{

    /**
     * Its checked button decides in saveResult whether a scanned value is required and which
     * state, 1 or 0, is stored.
     */
    private RadioGroup rg_hase;
    private RadioButton rb_wu,rb_you;
    private TextView tv_data,tv_data_scan;
    private DeviceSterosisDataDao dataDao;
    /**
     * Set only by start_thread; saveResult uses it to restart a stopped worker after a new row is
     * saved.
     */
    private StereosisTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_stereosis_scan;
    }

    @Override
    public void initView() {
        super.initView();
        pare.writedeviceType(Consts.DeviceNo_SeterosisScan);
        tv_up = (TextView) findViewById(R.id.tv_stereosis_up);   // 已上传
        rg_hase = (RadioGroup) findViewById(R.id.rg_stereopsis_hase);
        if(!"".equals(pare.readStereopsisName())){
            tv_title.setText(pare.readStereopsisName());
        }         //立体视设备名称
        tv_data = (TextView) findViewById(R.id.tv_input_setereopsis);
        tv_data_scan = (TextView) findViewById(R.id.tv_input_setereopsis_scan);
        rb_you = (RadioButton) findViewById(R.id.rb_stereopsis_have);
        rb_wu = (RadioButton) findViewById(R.id.rb_stereopsis_wu);
        TextView tv_save = (TextView) findViewById(R.id.tv_stereosis_save);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();  // 保存
            }
        });
        // The initial "none" state is applied before the listener below is registered, so these
        // lines repeat what the listener would do for a checked "none" button.
        rb_wu.setChecked(true);
        tv_data.setText("");
        tv_data.setEnabled(false);
        tv_data_scan.setEnabled(false);
        // Fires on both check and uncheck of "none"; selecting "none" clears any scanned value and
        // disables both scan views, so a value can only be scanned while "have" is selected.
        rb_wu.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(rb_wu.isChecked()){
                    tv_data.setText("");  //清空
                    tv_data.setEnabled(false);
                    tv_data_scan.setEnabled(false);
                } else {
                    tv_data.setEnabled(true);
                    tv_data_scan.setEnabled(true);
                }
            }
        });

        // Both views open the same scanner with request code 222, which onActivityResult matches
        // to accept the result.
        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(DeviceStereopsisScanActivity.this,CaptureActivity.class);
                i.putExtra("show",false);
                startActivityForResult(i,222);
            }
        });
        tv_data_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DeviceStereopsisScanActivity.this,CaptureActivity.class);
                i.putExtra("show",false);
                startActivityForResult(i,222);
            }
        });
        rb_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_stereosis_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the uploaded rows from both counters, for example up 3 and total 10 become
                // 0 and 7; if up is equal to or above total, total is clamped to 0.
                try {
                    int upcount = pare.readseteosisupcount();
                    int totalcount = pare.readseteosistotalcount();
                    pare.writeseteosisupcount(0);
                    if(totalcount-upcount>0){
                        totalcount = totalcount-upcount;
                    }else{
                        totalcount = 0;
                    }
                    pare.writeseteosistotalcount(totalcount);
                    tv_up.setText("已上传：0/"+totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Requires a patient id and, when "have" is selected, a non-empty scanned value; the value
     * must parse as an int and is stored in its normalised decimal form, so "080" is saved as
     * "80". A non-numeric value aborts with a toast and no row is written.
     */
    private void saveResult(){
        try {
            // A null id passes the first test, because "".equals(null) is false, and is caught by
            // the second, so both null and empty ids are rejected.
            if(!"".equals(PatientId)&&PatientId!=null){
                String str_value = "";
                int stereopsisstate =0;
                if(rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_have){
                    stereopsisstate = 1;
                    str_value = tv_data.getText().toString();
                    if("".equals(str_value)){
                        Toast.makeText(this,"请检查完成之后保存",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if(rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_wu){
                    str_value = "";
                    stereopsisstate = 0;
                }
                // A return value of 1 from checkCache aborts the save before any row is built.
                if(1 == DataUtils.checkCache()){
                    Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                    return;
                }

                DeviceSterosisData data = new DeviceSterosisData();
                if(!"".equals(str_value)){
                    try {
                        int value = Integer.parseInt(str_value);
                        data.setStereopsis(value+"");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this,"存储失败,数据格式不正确",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                data.setStereopsisState(stereopsisstate);
                data.setUpflag("0");
                data.setPatientId(PatientId);
                data.setUserId(pare.readuserId());
                data.setClinicDate(DataUtils.getDate());
                // The total counter is raised only when the insert reports a positive result,
                // which keeps it in step with the rows actually written.
                if(dataDao.insertOrReplace(data) > 0){
                    pare.writeseteosistotalcount(pare.readseteosistotalcount()+1);
                    handler.sendEmptyMessage(1);
                    // The worker is only restarted if a thread was ever created and its target
                    // reports itself stopped; otherwise nothing happens.
                    if (thread != null) {
                        if (target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    }
                }else {
                    Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }
        }catch(OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        tv_data.setText("");
        // Checking "none" fires the listener above, which also disables the scan views again.
        rb_wu.setChecked(true);
    }

    @Override
    public void initDataCount() {
        try {
            // A negative stored count is treated as unknown and rebuilt from the database:
            // uploaded rows are those with Upflag 2, total is every row.
            int upcount = pare.readseteosisupcount();
            if(upcount<0){
                upcount = (int) dataDao.queryBuilder().where(DeviceSterosisDataDao.Properties.Upflag.eq(2)).count();
                pare.writeseteosisupcount(upcount);
            }
            int totalcount = pare.readseteosistotalcount();
            if(totalcount<0){
                totalcount  = (int) dataDao.count();
                pare.writeseteosistotalcount(totalcount);
            }
            // Keeps the label consistent, for example stored up 12 and total 10 is shown and saved
            // as 10/10.
            if(upcount>totalcount){
                upcount = totalcount;
                pare.writeseteosisupcount(upcount);
            }
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionStereosis().getDeviceSterosisDataDao();
    }

    /**
     *  "requestCode",222,请求code
     *  "result_data" 返回结果的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode+"--requestCode--"+resultCode+"--resultCode--");
        // Only results from the scan launched with request code 222 and carrying a non-empty
        // "result_data" string reach checkStereopsis.
        if(requestCode==222&&data!=null){
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = data.getStringExtra("result_data");
                    if(!TextUtils.isEmpty(result)){
                        checkStereopsis(result);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请重新扫描正确二维码", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Accepts only text that parses as an int, for example "40" fills the field with "40";
     * anything else shows a toast and leaves the current value unchanged.
     */
    private void checkStereopsis(String str) {
        try {
            int value = Integer.parseInt(str);
            tv_data.setText(value+"");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"扫描二维码不正确，请重新扫描",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * mWorking is set even when a live thread already exists; a new target and thread are created
     * only when none is alive.
     */
    public void start_thread(){
        mWorking = true;
        if (thread!=null&&thread.isAlive()){
            System.out.print("线程正在运行");
        }else {
            target = new StereosisTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("立体视");
            thread.start();
        }
    }

    /**
     * 获取患者信息
     * @param patientInfo
     */
    @Override
    public void getPateintInfo(DevicePatientInfo patientInfo) {
        super.getPateintInfo(patientInfo);
        if(patientInfo!=null){
            // An empty id stands for "no patient", which saveResult rejects.
            PatientId = patientInfo.getPatientId();
        }else{
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int type) {
        super.onNetChange(type);
        // Type 1 starts the worker and -1 stops it; any other value changes nothing here.
        if(type==1){
            start_thread();
        }else if(type==-1){
            stop_thread();
        }
    }
}
