/*
 * Manual-entry screen for height, weight and BMI: saving builds one DeviceWeightHeightData row
 * from the three inputs and stores it through weightHeightDataDao. A stored-total count and an
 * uploaded count are kept in pare. Saves and the clear button adjust these counts, initDataCount
 * reconciles them with the database, and tv_up shows them. A WeightTarget upload thread starts
 * when onNetChange reports 1 and stops on -1, and a successful save restarts that target if it has
 * stopped. Entries are not parsed as numbers; height and weight are only stripped of spaces and
 * unit text.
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
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;
import com.renmeren.eyehealth.device.dao.gen.DeviceWeightHeightDataDao;
import com.renmeren.eyehealth.device.threadutil.WeightTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 手动录入 - 身高体重
 */
public class DeviceWeightHeightInputActivity extends BaseDeviceActivity {
    private EditText tv_weight;
    private EditText tv_height;
    private EditText tv_bmi;
    /**
     * 同步身高、体重数据
     */

    private WeightTarget target;
    private DeviceWeightHeightDataDao weightHeightDataDao;

    @Override
    public int setLayout() {
        return R.layout.device_activity_weightheight_input;
    }

    @Override
    public void initView() {
        super.initView();
        findView();
        // The device type is written after the views are bound.
        pare.writedeviceType(Consts.DeviceNo_WeightHeight_Input);    }

    private void findView() {
        tv_weight = (EditText) findViewById(R.id.ed_weight);
        tv_height = (EditText) findViewById(R.id.ed_height);
        tv_bmi = (EditText) findViewById(R.id.ed_bmi);
        TextView tv_save = (TextView) findViewById(R.id.tv_weight_save);
        tv_up = (TextView) findViewById(R.id.tv_weight_up);

        // Weight and height share MyWatcher arguments (3,2), while BMI uses (3,3).
        tv_weight.addTextChangedListener(new MyWatcher(3,2));
        tv_height.addTextChangedListener(new MyWatcher(3,2));
        tv_bmi.addTextChangedListener(new MyWatcher(3,3));
        //若无该参数则显示默认标题
        if (!"".equals(pare.readWeightHeightName())) {
            // Only a non-empty configured name replaces the title; otherwise the title keeps
            // whatever text it already has.
            tv_title.setText(pare.readWeightHeightName());
        }

        //保存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_weight_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing drops uploaded rows from both counters: uploaded 4 of total 9
                    // becomes 0 of 5, and uploaded 9 of 9 leaves a total of 0.
                    int upcount = pare.readweightheightupcount();
                    int totalcount = pare.readweightheighttotalcount();
                    pare.writeweightheightupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    }else{
                        totalcount = 0;
                    }
                    pare.writeweightheighttotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        weightHeightDataDao = MyApplication.getInstances().getDaoSessionWeightHeight().getDeviceWeightHeightDataDao();
    }

    /**
     * 保存手动录入信息
     */
    private void saveResult() {
        try {
            // "".equals(null) is false, so a null PatientId still reaches the second test and
            // shows the scan prompt.
            if("".equals(PatientId) || PatientId == null){
                Toast.makeText(this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }else {
                DeviceWeightHeightData weightHeightData = new DeviceWeightHeightData();
                String str_h = tv_height.getText().toString();
                String str_w = tv_weight.getText().toString();
                String str_bmi = tv_bmi.getText().toString();
                // Only height and weight decide whether there is anything to save, so a BMI on its
                // own is rejected.
                if ("".equals(str_h) && "".equals(str_w)){
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                }else {
                    // Removes spaces and uppercase unit text: "170 CM" becomes "170" and "65.5 KG"
                    // becomes "65.5". replace is case-sensitive, so lowercase "cm" stays, and BMI
                    // is never stripped.
                    str_h = str_h.replaceAll(" ","").replace("CM","");
                    str_w = str_w.replaceAll(" ","").replace("KG","");

                    // Empty values are left unset on the bean.
                    if(!"".equals(str_w)){
                        weightHeightData.setWeightData(str_w);
                    }
                    if(!"".equals(str_h)){
                        weightHeightData.setHeightData(str_h);
                    }
                    if(!"".equals(str_bmi)){
                        weightHeightData.setBMI(str_bmi);
                    }

                    // There is no remark input, so every row gets an empty remark and upflag "0"
                    // as not yet uploaded.
                    weightHeightData.setRemark("");
                    weightHeightData.setUpflag("0");
                    weightHeightData.setUserId(pare.readuserId());
                    weightHeightData.setPatientId(PatientId);
                    weightHeightData.setClinicDate(DataUtils.getDate());
                    // A returned row id above 0 counts as stored; the total is then incremented in
                    // settings instead of recounted.
                    if (weightHeightDataDao.insertOrReplace(weightHeightData) > 0) {
                        pare.writeweightheighttotalcount(pare.readweightheighttotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        //上传线程已停止时重新开启
                        if (thread != null && target != null && target.getStop()) {
                            target.restart();
                        }
                    }else{
                        Toast.makeText(this,"保存失败，请重新保存",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"保存失败，请重新保存",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
   public void initDataCount() {
        try {
            int upcount = pare.readweightheightupcount();
            // A negative stored count means unknown; rows with Upflag 2 are counted as uploaded,
            // and the database size becomes the total.
            if (upcount < 0) {
                //=2 上传成功的数据
                upcount = (int) weightHeightDataDao.queryBuilder().where(DeviceWeightHeightDataDao.Properties.Upflag.eq(2)).count();
                pare.writeweightheightupcount(upcount);
            }
            int totalcount = pare.readweightheighttotalcount();
            if (totalcount < 0) {
                totalcount = (int) weightHeightDataDao.count();
                pare.writeweightheighttotalcount(totalcount);
            }
            // Keeps uploaded from exceeding total: 12 of 10 is stored and shown as 10 of 10.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeweightheightupcount(upcount);
            }
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        //重置视图
        tv_height.setText("");
        tv_weight.setText("");
        tv_bmi.setText("");
        // All three cleared inputs are laid out and redrawn.
        tv_height.requestLayout();
        tv_weight.requestLayout();
        tv_bmi.requestLayout();
        tv_height.invalidate();
        tv_weight.invalidate();
        tv_bmi.invalidate();
    }

    public void start_thread() {
        // mWorking is set even when the thread is already alive, so a later stop_thread still
        // acts.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // A fresh WeightTarget replaces the reference that saveResult uses for restarting.
            target = new WeightTarget(this,weightHeightDataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("身高体重");
            thread.start();
        }
    }

    @Override
    public void stop_thread() {
        // Only runs after a start, so repeated stops are no-ops.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                // With thread null, saveResult no longer restarts the target; the next network-up
                // event starts a new thread.
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if(info != null){
            // A found patient sets PatientId and shows tv_phone labelled "修改手机号码"; null clears
            // PatientId to "" and hides it, so saving then asks for a scan.
            PatientId = info.getPatientId();
            tv_phone.setVisibility(View.VISIBLE);
            tv_phone.setText("修改手机号码");
        }else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }
}
