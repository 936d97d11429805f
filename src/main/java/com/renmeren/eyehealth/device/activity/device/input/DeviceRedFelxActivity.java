/*
 * Records a red reflex result for each eye of the current patient, stores it locally and counts it
 * for a background upload thread. Each eye (od and os) has two radio groups: rg1/rg2 hold the
 * "exis" answer and rg3/rg4 hold the shadow, dismiss and un answers. Listeners clear the other
 * group, so each eye ends up with at most one answer. saveResult maps the checked buttons to codes
 * 1 to 4 per eye, inserts the record, raises the stored total and restarts a stopped upload
 * target. Wi-Fi starts the upload thread, and no network stops it.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.net.ConnectivityManager;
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
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.dao.gen.DeviceRedReflexDataDao;
import com.renmeren.eyehealth.device.threadutil.RedFelxTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * 红光反射
 *
 */
public class DeviceRedFelxActivity extends BaseDeviceActivity {

    /**
     * rg1 and rg3 belong to od and rg2 and rg4 to os; saveResult rejects a save only when all four
     * are empty.
     */
    private RadioGroup rg1, rg2, rg3, rg4;
    private RadioButton rb_exisod, rb_exisos, rb_shadowod, rb_shadowos, rb_unod, rb_unos, rb_dismissod,
            rb_dismissos;
    /**
     * Taken from the shared "other sick" DAO session in initDataBase, which must run before
     * saveResult or initDataCount.
     */
    private DeviceRedReflexDataDao dataDao;//红光反射DAO
    /**
     * Kept after start_thread so saveResult can restart this runnable once it reports it has
     * stopped.
     */
    private RedFelxTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_redfelx;
    }

    @Override
    public void initView() {
        super.initView();
        // Marks red reflex as the current device type in the shared store.
        pare.writedeviceType(Consts.DeviceNo_RedReflex);
        tv_up = (TextView) findViewById(R.id.tv_redfelx_up);

        rb_exisod = (RadioButton) findViewById(R.id.rb_device_redfelx_exisod);
        rb_exisos = (RadioButton) findViewById(R.id.rb_device_redfelx_exisos);

        rb_dismissod = (RadioButton) findViewById(R.id.rb_device_redfelx_dismissod);
        rb_dismissos = (RadioButton) findViewById(R.id.rb_device_redfelx_dismissos);

        rb_shadowod = (RadioButton) findViewById(R.id.rb_device_redfelx_shadowod);
        rb_shadowos = (RadioButton) findViewById(R.id.rb_device_redfelx_shadowos);

        rb_unod = (RadioButton) findViewById(R.id.rb_device_redfelx_unod);
        rb_unos = (RadioButton) findViewById(R.id.rb_device_redfelx_unos);

        rg1 = (RadioGroup) findViewById(R.id.rg_redfelx_normalod);
        rg2 = (RadioGroup) findViewById(R.id.rg_redfelx_normalos);

        rg3 = (RadioGroup) findViewById(R.id.rg_redfelx_unnormalod);
        rg4 = (RadioGroup) findViewById(R.id.rg_redfelx_unnormalos);
        if (!"".equals(pare.readRedReflexName())) {
            tv_title.setText(pare.readRedReflexName());
        }
        TextView tv_save = (TextView) findViewById(R.id.tv_redfelx_save);
        //保存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResult();
            }
        });
        // The listener also fires on uncheck, so the isChecked guard makes only checking "exis"
        // clear the other od group.
        rb_exisod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rb_exisod.isChecked()) {
                    rg3.clearCheck();
                }
            }
        });
        // Same rule for os: checking "exis" clears rg4 so the eye cannot hold two answers.
        rb_exisos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rb_exisos.isChecked()) {
                    rg4.clearCheck();
                }
            }
        });
        // Any od abnormal answer clears rg1. Clearing rg3 from the "exis" listener fires this with
        // -1, which matches no id, so rg1 is not cleared back.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The three checks all do the same thing, so any of the three abnormal od buttons
                // removes the "exis" choice.
                if (checkedId == rb_shadowod.getId()) {
                    rg1.clearCheck();
                }
                if (checkedId == rb_dismissod.getId()) {
                    rg1.clearCheck();
                }
                if (checkedId == rb_unod.getId()) {
                    rg1.clearCheck();
                }
            }
        });
        // Same as rg3 for the os side: an abnormal os answer clears rg2.
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == rb_shadowos.getId()) {
                    rg2.clearCheck();
                }
                if (checkedId == rb_dismissos.getId()) {
                    rg2.clearCheck();
                }
                if (checkedId == rb_unos.getId()) {
                    rg2.clearCheck();
                }
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_redfelx_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readredrelxupcount();
                    int totalcount = pare.readredrelxtotalcount();
                    // Removes uploaded records from the total, floored at zero, and resets
                    // uploaded to zero; e.g. uploaded 3, total 10 shows "0/7".
                    pare.writeredrelxupcount(0);
                    if ((totalcount - upcount) > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeredrelxtotalcount(totalcount);
                    tv_up.setText("已上传：" + "0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    private void saveResult() {
        try {
            // An empty or null patient id means no patient has been scanned, so the user is
            // prompted instead of saving.
            if (!"".equals(PatientId) && PatientId != null) {
                int result = DataUtils.checkCache();
                // A checkCache result of 1 means the store is full and the record is not written.
                if (1 == result) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {
                    DeviceRedReflexData data = new DeviceRedReflexData();
                    // Only a completely blank form is rejected, so a result for just one eye is
                    // still saved.
                    if (rg1.getCheckedRadioButtonId() == -1 && rg2.getCheckedRadioButtonId() == -1
                            && rg3.getCheckedRadioButtonId() == -1 && rg4.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                    } else {
                        // Right-eye code from od buttons: 1 exis, 2 shadow, 3 dismiss, 4 un. If
                        // nothing is checked for that eye, the field is left unset.
                        if (rb_exisod.isChecked()) {
                            data.setResultDataR(1);//存在
                        } else if (rb_shadowod.isChecked()) {
                            data.setResultDataR(2);//半月阴影
                        } else if (rb_dismissod.isChecked()) {
                            data.setResultDataR(3);//消失
                        } else if (rb_unod.isChecked()) {
                            data.setResultDataR(4);//无法评估
                        }
                        // Left-eye code from os buttons, using the same 1 to 4 scale as the right
                        // eye.
                        if (rb_exisos.isChecked()) {
                            data.setResultDataL(1);//存在
                        } else if (rb_shadowos.isChecked()) {
                            data.setResultDataL(2);//半月阴影
                        } else if (rb_dismissos.isChecked()) {
                            data.setResultDataL(3);//消失
                        } else if (rb_unos.isChecked()) {
                            data.setResultDataL(4);//无法评估
                        }
                        // New records start with upflag "0"; initDataCount treats upflag 2 as
                        // uploaded.
                        data.setUpflag("0");
                        data.setPatientId(PatientId);
                        data.setUserId(pare.readuserId());
                        data.setClinicDate(DataUtils.getDate());//当时系统时间
                        // A row id above zero is success; the total is then raised by one and the
                        // handler is sent message 1 so the display can refresh.
                        long res = dataDao.insertOrReplace(data);
                        if (res > 0) {
                            int size = pare.readredrelxtotalcount();
                            size++;
                            pare.writeredrelxtotalcount(size);
                            handler.sendEmptyMessage(1);
                            // Only an existing thread with a stopped target is restarted; with no
                            // thread, uploading waits for the next Wi-Fi event.
                            if (thread != null) {
                                if (target != null) {
                                    if (target.getStop())
                                        target.restart();
                                }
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

    @Override
    public void resetView() {//重置控件
        super.resetView();
        // Clearing all four groups leaves both eyes unanswered, which saveResult would reject
        // until an answer is picked.
        rg1.clearCheck();
        rg2.clearCheck();
        rg3.clearCheck();
        rg4.clearCheck();
    }

    @Override
    public void initDataCount() {//初始化数量统计
        try {
            int upcount = pare.readredrelxupcount();
            // A negative stored value means the count was never computed, so it is rebuilt from
            // records with upflag 2 and stored.
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceRedReflexDataDao.Properties.Upflag.eq(2)).count();
                pare.writeredrelxupcount(upcount);
            }
            int totalcount = pare.readredrelxtotalcount();
            // A negative total is rebuilt from the full row count of this DAO.
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeredrelxtotalcount(totalcount);
            }
            // Uploaded is capped at total; e.g. stored 12 uploaded with 9 total becomes 9/9.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeredrelxupcount(upcount);
            }
            if (tv_up != null)
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {//初始化dao
        super.initDataBase();
        DeviceRedReflexDataDao dataref = MyApplication.getInstances().getDaoSessionOtherSick().getDeviceRedReflexDataDao();
        dataDao = dataref;
    }

    public void start_thread() {//启动上传线程
        // mWorking is raised even when a thread is already alive, so a later stop still takes
        // effect.
        mWorking = true;
        // Only one upload thread runs at a time; a live one is left running.
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            // A new target is created each time so saveResult restarts the runnable of the current
            // thread.
            target = new RedFelxTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("红光反射");
            thread.start();
        }
    }


    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info clears the id to "", which makes saveResult ask for a scan.
        if (info != null) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Wi-Fi starts uploading and -1 (no network) calls stop_thread; other network types change
        // nothing.
        if (netMobile == ConnectivityManager.TYPE_WIFI) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }
}
