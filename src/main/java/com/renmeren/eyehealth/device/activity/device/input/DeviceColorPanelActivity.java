/*
 * Records a colour-vision panel result for the current patient and keeps an uploaded/total counter
 * shown in tv_up. Radio listeners keep the choice consistent: normal, or basically normal, or any
 * mix of red, green and blue deficiency levels. saveResult turns the checked buttons into a
 * DeviceColourVisionPanelData row, inserts it through dataDao, raises the stored total and
 * restarts a stopped upload worker. The worker, a ColourPanelTarget on its own thread, starts when
 * onNetChange reports 1 and stops on -1.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionPanelDataDao;
import com.renmeren.eyehealth.device.threadutil.ColourPanelTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

public class DeviceColorPanelActivity extends BaseDeviceActivity {

    private RadioButton rb_basicnormal,rb_normal,rb_blue1,rb_blue2,rb_blue3,rb_green1,rb_green2,rb_green3,
            rb_red1,rb_red2,rb_red3;
    private RadioGroup rg1,rg2,rg3,rg4,rg5;

    /**
     * Shared with the thread built in start_thread; saveResult calls restart on it when it reports
     * stopped.
     */
    private ColourPanelTarget target;

    private DeviceColourVisionPanelDataDao dataDao;


    @Override
    public int setLayout() {
        return R.layout.device_activity_colorpanel;
    }

    @Override
    public void initView() {
        super.initView();
        // Stores the colour-panel device number through pare before the rest of the screen is set
        // up.
        pare.writedeviceType(Consts.DeviceNo_ColourVisionPanel);
        tv_up = (TextView) findViewById(R.id.tv_colorpanel_up);
        rb_normal = (RadioButton) findViewById(R.id.rb_device_colorpanel_normal);
        rb_basicnormal = (RadioButton) findViewById(R.id.rb_device_colorpanel_exisbasic);
        rb_green1 = (RadioButton) findViewById(R.id.rb_device_colorpanel_green1);
        rb_green2 = (RadioButton) findViewById(R.id.rb_device_colorpanel_green2);
        rb_green3 = (RadioButton) findViewById(R.id.rb_device_colorpanel_green3);
        rb_red1 = (RadioButton) findViewById(R.id.rb_device_colorpanel_red1);
        rb_red2 = (RadioButton) findViewById(R.id.rb_device_colorpanel_red2);
        rb_red3 = (RadioButton) findViewById(R.id.rb_device_colorpanel_red3);
        rb_blue1 = (RadioButton) findViewById(R.id.rb_device_colorpanel_blue1);
        rb_blue2 = (RadioButton) findViewById(R.id.rb_device_colorpanel_blue2);
        rb_blue3 = (RadioButton) findViewById(R.id.rb_device_colorpanel_blue3);

        rg1 = (RadioGroup) findViewById(R.id.rg_colorpanel_normal);
        rg2 = (RadioGroup) findViewById(R.id.rg_colorpanel_normalbasic);
        rg3 = (RadioGroup) findViewById(R.id.rg_colorpanel_green);
        rg4 = (RadioGroup) findViewById(R.id.rg_colorpanel_red);
        rg5 = (RadioGroup) findViewById(R.id.rg_colorpanel_blue);
        // A stored custom name replaces the title only when it is non-empty; otherwise the
        // layout's title stays.
        if (!"".equals(pare.readColourVisionPanelName())) {
            tv_title.setText(pare.readColourVisionPanelName());
        }

        TextView tv_save = (TextView) findViewById(R.id.tv_colorpanel_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_colorpanel_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes the uploaded rows from the counters: 3 uploaded of 10 gives 0
                // uploaded and a total of 7; if uploaded is not below total, the total becomes 0.
                try {
                    int upcount = pare.readcolorpanelupcount();
                    int totalcount = pare.readcolorpaneltotalcount();
                    pare.writecolorpanelupcount(0);
                    if((totalcount - upcount)>0){
                        totalcount -= upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writecolorpaneltotalcount(totalcount);
                    tv_up.setText("已上传：0/"+totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Checking normal clears every other group, so it cannot be combined with basically normal
        // or any colour deficiency. The isChecked test skips the call made when this button
        // becomes unchecked.
        rb_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(rb_normal.isChecked()){
                    rg2.clearCheck();
                    rg3.clearCheck();
                    rg4.clearCheck();
                    rg5.clearCheck();
                }
            }
        });
        // Mirror of the normal button: basically normal also excludes normal and all colour
        // groups.
        rb_basicnormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(rb_basicnormal.isChecked()){
                    rg1.clearCheck();
                    rg3.clearCheck();
                    rg4.clearCheck();
                    rg5.clearCheck();
                }
            }
        });

        // Any of the three green levels clears only the two normal groups, so green may coexist
        // with red and blue. A cleared group reports -1, which matches no button, so clearing
        // never cascades.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_green1.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_green2.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_green3.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
            }
        });
        // Same rule as the green group, for the red levels.
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_red1.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_red2.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_red3.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
            }
        });
        // Same rule as the green group, for the blue levels.
        rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_blue1.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_blue2.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
                if(checkedId == rb_blue3.getId()){
                    rg1.clearCheck();
                    rg2.clearCheck();
                }
            }
        });
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        try {
            // Both an empty and a null PatientId count as no patient; the empty test comes first
            // and does not throw on null.
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            } else {
                // The toast treats a result of 1 as storage full and nothing is written; any other
                // value goes on to save.
                int flag = DataUtils.checkCache();
                if(flag == 1){
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                }else{
                    DeviceColourVisionPanelData data = new DeviceColourVisionPanelData();
                    // Normal, basically normal and red share one else-if chain, so at most one of
                    // them is recorded; blue and green are tested separately and can add to a red
                    // result. Buttons 1, 2, 3 give level "0", "1", "2" with type "1": red2 plus
                    // blue3 gives red type "1" level "1" and blue type "1" level "2", leaving
                    // green unset.
                    if(rb_normal.isChecked()){
                        data.setNormal("1");
                    }else if(rb_basicnormal.isChecked()){
                        data.setBasicallyNormal("1");
                    }else if(rb_red1.isChecked()){
                        data.setRedBlindnessType("1");
                        data.setRedBlindnessLevel("0");
                    }else if(rb_red2.isChecked()){
                        data.setRedBlindnessType("1");
                        data.setRedBlindnessLevel("1");
                    }else if(rb_red3.isChecked()){
                        data.setRedBlindnessType("1");
                        data.setRedBlindnessLevel("2");
                    }

                    if(rb_blue1.isChecked()){
                        data.setBlueBlindnessType("1");
                        data.setBlueBlindnessLevel("0");
                    }else if(rb_blue2.isChecked()){
                        data.setBlueBlindnessType("1");
                        data.setBlueBlindnessLevel("1");
                    }else if(rb_blue3.isChecked()){
                        data.setBlueBlindnessType("1");
                        data.setBlueBlindnessLevel("2");
                    }

                    if(rb_green1.isChecked()){
                        data.setGreenBlindnessLevel("0");
                        data.setGreenBlindnessType("1");
                    }else if(rb_green2.isChecked()){
                        data.setGreenBlindnessLevel("1");
                        data.setGreenBlindnessType("1");
                    }else if(rb_green3.isChecked()){
                        data.setGreenBlindnessLevel("2");
                        data.setGreenBlindnessType("1");
                    }

                    // Every new row starts with Upflag "0", distinct from the 2 that initDataCount
                    // counts as uploaded; user id and clinic date come from pare and DataUtils.
                    data.setUpflag("0");
                    data.setPatientId(PatientId);
                    data.setUserId(pare.readuserId());
                    data.setClinicDate(DataUtils.getDate());

                    // A positive row id counts as success; only then is the stored total raised by
                    // one and message 1 posted to handler.
                    long col = dataDao.insertOrReplace(data);
                    if(col>0){
                        pare.writecolorpaneltotalcount(pare.readcolorpaneltotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // The worker is restarted only if start_thread created one and it has
                        // stopped, so saving can resume it without a network change.
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    }else{
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                    }
                }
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
        // Checking normal fires its listener, which clears groups 2 to 5, so a reset always leaves
        // only normal selected.
        rb_normal.setChecked(true);
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readcolorpanelupcount();
            // A negative stored count means it was never computed: uploaded is rebuilt from rows
            // with Upflag 2 and the total from all rows, then both are stored.
            if(upcount<0){
                upcount = (int) dataDao.queryBuilder().where(DeviceColourVisionPanelDataDao.Properties.Upflag.eq(2)).count();
                pare.writecolorpanelupcount(upcount);
            }
            int totalcount = pare.readcolorpaneltotalcount();
            if(totalcount<0){
                totalcount = (int) dataDao.count();
                pare.writecolorpaneltotalcount(totalcount);
            }
            // Keeps uploaded no larger than total: a stored 5 uploaded against a total of 3 is
            // written back as 3 and shown as 3/3.
            if(upcount>totalcount){
                upcount = totalcount;
                pare.writecolorpanelupcount(upcount);
            }
            // If tv_up has not been found yet, the counts are still stored but not shown.
            if(tv_up!=null){
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initDataBase() {
        super.initDataBase();
        // dataDao comes from a DaoSession for the colour panel and must be set before saveResult,
        // initDataCount or start_thread use it.
        dataDao = MyApplication.getInstances().getDaoSessionColorPanel().getDeviceColourVisionPanelDataDao();
    }

    public void start_thread() {
        // mWorking is set even when a live thread is kept.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // An absent or finished thread is replaced with a new target and thread; target is
            // kept so saveResult can restart it.
            target = new ColourPanelTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("色觉（panel）");
            thread.start();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only 1 and -1 act; any other value leaves the worker as it is.
        if (netMobile == 1) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo devicePatientInfo) {
        super.getPateintInfo(devicePatientInfo);
        if (devicePatientInfo != null) {
            PatientId = devicePatientInfo.getPatientId();
        } else {
            // An empty id instead of null; saveResult treats both as no patient and asks for a QR
            // code scan.
            PatientId = "";
        }
    }

}
