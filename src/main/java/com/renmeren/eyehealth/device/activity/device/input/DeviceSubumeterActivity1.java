/*
 * Lets the user type up to three sebum meter readings for the current patient and saves them as
 * one local database row marked not yet uploaded. The patient id is set by getPateintInfo, and
 * saveResult refuses to save without it or when all three fields are empty. Preference counters
 * for uploaded and total rows back the "已上传" label and are rebuilt from the database when
 * negative. A background SebumMeterTarget thread is started or stopped on network changes unless
 * generalflag is set, and a successful save restarts it if it is stopped.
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
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSebumMeterDataDao;
import com.renmeren.eyehealth.device.threadutil.SebumMeterTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 *   手动录入皮脂计
 */

public class DeviceSubumeterActivity1 extends BaseDeviceActivity {
    private EditText ed_v1,ed_v2,ed_v3;
    private DeviceSebumMeterDataDao dataDao;
    /**
     * Created in start_thread and used by saveResult to restart a stopped worker.
     */
    private SebumMeterTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_sebumeter1;
    }

    @Override
    public void initView() {
        super.initView();
        pare.writedeviceType(Consts.DeviceNo_SebuMeter);
        tv_up = (TextView) findViewById(R.id.tv_sebumeter_up);
        ed_v1 = (EditText) findViewById(R.id.tv_input_sebumeter1);  //皮脂
        ed_v2 = (EditText) findViewById(R.id.tv_input_sebumeter2);  //腰围
        ed_v3 = (EditText) findViewById(R.id.tv_input_sebumeter3);  //臀围
        // All three fields get the same MyWatcher(3, 2) configuration.
        ed_v1.addTextChangedListener(new MyWatcher(3, 2));
        ed_v2.addTextChangedListener(new MyWatcher(3, 2));
        ed_v3.addTextChangedListener(new MyWatcher(3, 2));
        if(!"".equals(pare.readSebumMeterName())){
            tv_title.setText(pare.readSebumMeterName());
        }    //SebumMeter
        TextView tv_save = (TextView) findViewById(R.id.tv_sebumeter_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_sebumeter_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes uploaded rows from both counters, for example up 4 and total 9 become 0
                // and 5; when up is not below total, total becomes 0.
                try {
                    int upcount = pare.readsumeterupcount();
                    int totalcount = pare.readsumetertotalcount();
                    pare.writesumeterupcount(0);
                    if(totalcount-upcount>0){
                        totalcount = totalcount-upcount;
                    }else{
                        totalcount = 0;
                    }
                    pare.writesumetertotalcount(totalcount);
                    tv_up.setText("已上传：0/"+totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    private void saveResult(){
        try {
            // Both null and empty ids fall through to the toast asking for a QR scan.
            if(!"".equals(PatientId)&&PatientId!=null){
                String str1 = ed_v1.getText().toString();
                String str2 = ed_v2.getText().toString();
                String str3 = ed_v3.getText().toString();
                // A save needs at least one filled field; each empty field is simply left unset on
                // the row, and values are stored as the typed text.
                if(str1.isEmpty()&&str2.isEmpty()&&str3.isEmpty()){
                    Toast.makeText(this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
                    return;
                }
                // When checkCache returns 1 the save stops before any row is created.
                if(1 == DataUtils.checkCache()){
                    Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                DeviceSebumMeterData data = new DeviceSebumMeterData();
                if(!"".equals(str1)){
                    data.setSebumData1(str1);
                }
                if(!"".equals(str2)){
                    data.setWaistline(str2);
                }
                if(!"".equals(str3)){
                    data.setHipline(str3);
                }
                data.setUpflag("0");
                data.setPatientId(PatientId);
                data.setUserId(pare.readuserId());
                data.setClinicDate(DataUtils.getDate());
                // The total counter is only increased after the insert reports a positive result.
                if(dataDao.insertOrReplace(data) > 0){
                    pare.writesumetertotalcount(pare.readsumetertotalcount()+1);
                    handler.sendEmptyMessage(1);
                    // The worker is restarted only if a thread exists and its target reports that
                    // it has stopped.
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
        ed_v1.setText("");
        ed_v2.setText("");
        ed_v3.setText("");
        ed_v1.invalidate();
        ed_v1.requestLayout();
    }

    @Override
    public void initDataCount() {
        try {
            // Negative stored counts mean "unknown"; uploaded is recounted as rows with Upflag 2
            // and total as all rows, then both are written back.
            int upcount = pare.readsumeterupcount();
            if(upcount<0){
                upcount = (int) dataDao.queryBuilder().where(DeviceSebumMeterDataDao.Properties.Upflag.eq(2)).count();
                pare.writesumeterupcount(upcount);
            }
            int totalcount = pare.readsumetertotalcount();
            if(totalcount<0){
                totalcount  = (int) dataDao.count();
                pare.writesumetertotalcount(totalcount);
            }
            // Uploaded can never be shown above total, for example 7/5 is saved and shown as 5/5.
            if(upcount>totalcount){
                upcount = totalcount;
                pare.writesumeterupcount(upcount);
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
        dataDao = MyApplication.getInstances().getDaoSessionSebumMeter().getDeviceSebumMeterDataDao();
    }


    public void start_thread(){
        mWorking = true;
        // mWorking is set regardless; a new target and thread are created only when no live thread
        // exists.
        if (thread!=null&&thread.isAlive()){
            System.out.print("线程正在运行");
        }else {
            target = new SebumMeterTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("皮脂计");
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
            PatientId = patientInfo.getPatientId();

        }else{
            PatientId = "";
        }
    }


    @Override
    public void onNetChange(int type) {
        super.onNetChange(type);
        // While generalflag is true, network changes neither start nor stop the worker; type 1
        // starts it, -1 stops it, and other values do nothing.
        if(type==1){
            if(!generalflag){
                start_thread();
            }
        }else if(type==-1){
            if(!generalflag)
                stop_thread();
        }
    }
}
