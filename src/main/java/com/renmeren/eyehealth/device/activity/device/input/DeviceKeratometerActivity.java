/*
 * Records keratometer readings for both eyes of the scanned patient and stores them as one
 * DeviceKeratometerData row. The od fields are saved into the R properties and the os fields into
 * the L properties, and only non-empty values are set. Saving increments the total counter in
 * pare, sends message 1 to the inherited handler and restarts the KeratometerTarget if it reports
 * being stopped. initDataCount rebuilds negative counters from the database and keeps uploaded no
 * larger than total. The clear button removes uploaded rows from the total. dataDao comes from
 * initDataBase, which must run before saving or counting.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceKeratometerDataDao;
import com.renmeren.eyehealth.device.threadutil.KeratometerTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * Description :角膜曲率仪
 */
public class DeviceKeratometerActivity extends BaseDeviceActivity{

    /**
     * Read as text in saveResult and emptied in resetView; od values go to the R* setters and os
     * values to the L* setters.
     */
    private TextView ed_oda1;
    private TextView ed_oda2;
    private TextView ed_odk1;
    private TextView ed_odk2;
    private TextView ed_odast;
    private TextView ed_osa1;
    private TextView ed_osa2;
    private TextView ed_osk1;
    private TextView ed_osk2;
    private TextView ed_osast;

    private DeviceKeratometerDataDao dataDao;

    /**
     * Target of the most recently started worker thread; saveResult checks it to decide whether to
     * call restart.
     */
    private KeratometerTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_keratometer;
    }

    @Override
    public void initView() {
        super.initView();

        // Records this screen's device number in pare.
        pare.writedeviceType(Consts.DeviceNo_Keratometer);

        ed_oda1 = (TextView) findViewById(R.id.tv_input_keratometer_oda1);
        ed_oda2 =(TextView) findViewById(R.id.tv_input_keratometer_oda2);
        ed_odk1 = (TextView) findViewById(R.id.tv_input_keratometer_odk1);
        ed_odk2 =(TextView) findViewById(R.id.tv_input_keratometer_odk2);
        ed_odast = (TextView) findViewById(R.id.tv_input_keratometer_odast);
        ed_osa1 = (TextView) findViewById(R.id.tv_input_keratometer_osa1);
        ed_osa2 =(TextView) findViewById(R.id.tv_input_keratometer_osa2);
        ed_osk1 = (TextView) findViewById(R.id.tv_input_keratometer_osk1);
        ed_osk2 = (TextView) findViewById(R.id.tv_input_keratometer_osk2);
        ed_osast = (TextView) findViewById(R.id.tv_input_keratometer_osast);

        tv_up = (TextView) findViewById(R.id.tv_keratometer_up);

        // The stored keratometer name replaces the title only when it is non-empty.
        if(!"".equals(pare.readKeratometerName())){
            tv_title.setText(pare.readKeratometerName());
        }
        TextView tv_save = (TextView) findViewById(R.id.tv_keratometer_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        TextView tv_clear = (TextView) findViewById(R.id.tv_keratometer_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing subtracts uploaded from total and zeroes uploaded, e.g. 3 of 8 becomes
                // 0/5; if uploaded is at least total, the total becomes 0.
                try{
                    int upcount = pare.readkerameteupcount();
                    int totalcount = pare.readkerametetotalcount();
                    pare.writekerameteupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writekerametetotalcount(totalcount);
                    tv_up.setText("已上传：" + "0" + "/" + totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveResult(){
        try{
            // A null PatientId passes the "" comparison but fails the null check, so null and
            // empty both lead to the scan prompt.
            if(!"".equals(PatientId) && PatientId != null){
                String str_oda1 = ed_oda1.getText().toString();
                String str_oda2 = ed_oda2.getText().toString();
                String str_odk1 = ed_odk1.getText().toString();
                String str_odk2 = ed_odk2.getText().toString();
                String str_odast = ed_odast.getText().toString();
                String str_osa1 = ed_osa1.getText().toString();
                String str_osa2 = ed_osa2.getText().toString();
                String str_osk1 = ed_osk1.getText().toString();
                String str_osk2 = ed_osk2.getText().toString();
                String str_osast = ed_osast.getText().toString();

                // Saving is refused only when all ten fields are empty; any single value is
                // enough. This check runs before the cache-full check.
                if(str_oda1.isEmpty()&&str_oda2.isEmpty()&&str_odk1.isEmpty()&&str_odk2.isEmpty()&&
                        str_osa1.isEmpty()&&str_osa2.isEmpty()&&str_osk1.isEmpty()&&str_osk2.isEmpty()&&str_odast.isEmpty()&&
                        str_osast.isEmpty()){
                    Toast.makeText(this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
                }else if(1 == DataUtils.checkCache()){
                    Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                }else{
                    DeviceKeratometerData data = new DeviceKeratometerData();
                    // Empty fields are skipped, so the matching bean properties keep whatever
                    // value the new object starts with, not an empty string.
                    if(!"".equals(str_odk1)){
                        data.setRK1(str_odk1);
                    }
                    if(!"".equals(str_oda1)){
                        data.setRA1(str_oda1);
                    }
                    if(!"".equals(str_odk2)){
                        data.setRK2(str_odk2);
                    }
                    if(!"".equals(str_oda2)){
                        data.setRA2(str_oda2);
                    }
                    if(!"".equals(str_odast)){
                        data.setRAST(str_odast);
                    }
                    if(!"".equals(str_osk1)){
                        data.setLK1(str_osk1);
                    }
                    if(!"".equals(str_osa1)){
                        data.setLA1(str_osa1);
                    }
                    if(!"".equals(str_osk2)){
                        data.setLK2(str_osk2);
                    }
                    if(!"".equals(str_osa2)){
                        data.setLA2(str_osa2);
                    }
                    if(!"".equals(str_osast)){
                        data.setLAST(str_osast);
                    }
                    // "0" marks a new, not-yet-uploaded row; initDataCount counts uploaded rows as
                    // those with Upflag 2.
                    data.setUpflag("0");
                    data.setPatientId(PatientId);
                    data.setUserId(pare.readuserId());
                    data.setClinicDate(DataUtils.getDate());
                    // A positive return from insertOrReplace is treated as success; only then does
                    // the total counter grow by one.
                    if(dataDao.insertOrReplace(data)>0){
                        pare.writekerametetotalcount(pare.readkerametetotalcount()+1);
                        handler.sendEmptyMessage(1);
                        // Only an existing thread whose target reports stopped is restarted;
                        // without a thread, the row waits in the database.
                        if (thread != null && target!=null&&target.getStop()) {
                            target.restart();
                        }
                    }else{
                        Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
                    }
                }
            } else{
                Toast.makeText(this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }
        }catch (java.lang.OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView(){
        super.resetView();
        ed_oda1.setText("");
        ed_oda2.setText("");
        ed_odk1.setText("");
        ed_odk2.setText("");
        ed_odast.setText("");
        ed_osa1.setText("");
        ed_osa2.setText("");
        ed_osk1.setText("");
        ed_osk2.setText("");
        ed_osast.setText("");
        ed_oda1.invalidate();
        ed_oda1.requestLayout();
    }

    @Override
    public void initDataCount(){
            try{
                int upcount = pare.readkerameteupcount();
                // A negative stored counter means it has not been set, so it is rebuilt from the
                // rows with Upflag 2.
                if(upcount<0){
                    upcount = (int) dataDao.queryBuilder().where(DeviceKeratometerDataDao.Properties.Upflag.eq(2)).count();
                    pare.writekerameteupcount(upcount);
                }
                int totalcount = pare.readkerametetotalcount();
                // A negative total is rebuilt from the full row count of the table.
                if(totalcount<0){
                    totalcount = (int) dataDao.count();
                    pare.writekerametetotalcount(totalcount);
                }

                // Uploaded is capped at total, e.g. uploaded 6 with total 4 is stored and shown as
                // 4/4.
                if(upcount>totalcount){
                    upcount = totalcount;
                    pare.writekerameteupcount(upcount);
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
        // Keratometer rows come from the DAO session returned by getDaoSessionComputerDevice.
        dataDao = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceKeratometerDataDao();
    }

    public void start_thread(){
        mWorking = true;
        // mWorking is set even when a thread is alive; a new target and thread are created only
        // when none is running.
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new KeratometerTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("曲率仪");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info){
        super.getPateintInfo(info);
        // A null info clears PatientId to "", so saveResult will ask for a scan.
        if(info!=null){
            PatientId = info.getPatientId();
        }else{
            PatientId = "";
        }
    }
}
