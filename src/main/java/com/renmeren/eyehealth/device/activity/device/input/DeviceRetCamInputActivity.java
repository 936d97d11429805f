/*
 * Records a retinal-camera grade for each eye of the current patient, stores each save as one row
 * through the DAO, and keeps the uploaded/total counters held in the inherited preferences object
 * `pare`. saveResult stores nothing until getPateintInfo has set a non-empty PatientId. Every
 * stored row starts with Upflag "0". After a successful insert the total counter rises by one, the
 * handler gets message 1, and a stopped RetCamTarget worker is restarted. onNetChange starts or
 * stops that worker's thread unless generalflag is set. initDataCount rebuilds the counters from
 * the database whenever their stored values are negative.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.dao.gen.DeviceRetCamDataDao;
import com.renmeren.eyehealth.device.threadutil.RetCamTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

public class DeviceRetCamInputActivity extends BaseDeviceActivity {

    private static final String TAG = "RetCamActivity";
    /**
     * Assigned in initDataBase from the application's retinal-camera DAO session; saveResult and
     * initDataCount both dereference it, so initDataBase has to run first.
     */
    private DeviceRetCamDataDao dataDao;
    /**
     * Created only in start_thread when no live thread exists; saveResult tests it for null before
     * calling restart.
     */
    private RetCamTarget target;

    private RadioButton rb_odnormal, rb_odsick1, rb_odsick2, rb_odother, rb_osnormal, rb_ossick1, rb_ossick2, rb_osother;
    private RadioGroup rg_od, rg_os;


    @Override
    public int setLayout() {
        return R.layout.device_activity_retcam_general_input;
    }

    @Override
    public void initView() {
        super.initView();

        tv_up = findViewById(R.id.tv_retcam_up);

        rb_odnormal = findViewById(R.id.rb_device_retcam_odnormal);
        rb_odsick1 = findViewById(R.id.rb_device_retcam_odsick1);
        rb_odsick2 = findViewById(R.id.rb_device_retcam_odsick2);
        rb_odother = findViewById(R.id.rb_device_retcam_odother);
        rb_osnormal = findViewById(R.id.rb_device_retcam_osnormal);
        rb_ossick1 = findViewById(R.id.rb_device_retcam_ossick1);
        rb_ossick2 = findViewById(R.id.rb_device_retcam_ossick2);
        rb_osother = findViewById(R.id.rb_device_retcam_osother);
        rg_od = findViewById(R.id.rg_retcam_od);
        rg_os = findViewById(R.id.rg_retcam_os);

        // The stored custom title replaces the layout's title only when it is non-empty.
        if (!"".equals(pare.readRetcamName())) {
            tv_title.setText(pare.readRetcamName());
        }

        TextView tv_save = findViewById(R.id.tv_retcam_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = findViewById(R.id.tv_retcam_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops already-uploaded rows from the counters only, not from the database: the
                // upload count becomes 0 and the total falls by the old upload count, clamped at
                // 0. Example: 3 uploaded of 10 shows 0/7; 10 of 10 shows 0/0.
                try {
                    int upcount = pare.readretcamupcount();
                    int totalcount = pare.readretcamtotalcount();
                    pare.writeretcamupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount -= upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeretcamtotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveResult() {
        try {
            if (!"".equals(PatientId) && null != PatientId) {
                // -1 means no button in that eye's group is checked. Codes follow the button:
                // rb_odnormal 1, rb_odsick1 2, rb_odsick2 3, rb_odother 4, and the same for os.
                // Checks run from code 4 down to 1, so if several were checked the lowest code
                // would win.
                int rretflag = -1;
                int lretflag = -1;
                if (rb_odother.isChecked()) {
                    rretflag = 4;
                }
                if (rb_odsick2.isChecked()) {
                    rretflag = 3;
                }
                if (rb_odsick1.isChecked()) {
                    rretflag = 2;
                }
                if (rb_odnormal.isChecked()) {
                    rretflag = 1;
                }
                if (rb_osother.isChecked()) {
                    lretflag = 4;
                }
                if (rb_ossick2.isChecked()) {
                    lretflag = 3;
                }
                if (rb_ossick1.isChecked()) {
                    lretflag = 2;
                }
                if (rb_osnormal.isChecked()) {
                    lretflag = 1;
                }
                // One graded eye is enough to save; the ungraded eye's result is simply not set on
                // the row.
                if (rretflag == -1 && lretflag == -1) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                } else if (1 == DataUtils.checkCache()) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {
                    DeviceRetCamData data = new DeviceRetCamData();
                    String date = DataUtils.getDate();
                    data.setClinicDate(date);
                    if (-1 != rretflag) {
                        data.setRResult(rretflag + "");
                    }
                    if (-1 != lretflag) {
                        data.setLResult(lretflag + "");
                    }
                    // New rows start at Upflag "0"; initDataCount treats only rows with Upflag 2
                    // as uploaded.
                    data.setUpflag("0");
                    data.setUserId(pare.readuserId());
                    data.setPatientId(PatientId);
                    data.setClinicDate(DataUtils.getDate());
                    // greenDAO's insertOrReplace returns the row id, and a positive id counts as
                    // success. Only then is the stored total raised and the handler notified, and
                    // a worker that reports itself stopped is restarted so it picks up the new
                    // row.
                    if (dataDao.insertOrReplace(data) > 0) {
                        pare.writeretcamtotalcount(pare.readretcamtotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "存储失败,请重新保存", Toast.LENGTH_SHORT).show();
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
            Toast.makeText(this, "存储失败,请重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView() {
        // Clearing both groups brings rretflag and lretflag back to -1 for the next patient.
        super.resetView();
        rg_od.clearCheck();
        rg_os.clearCheck();
    }


    @Override
    public void initDataCount() {
        try {
            // A negative stored counter means it must be rebuilt: uploads are recounted as rows
            // with Upflag 2, and the total as all rows. The upload count is then capped at the
            // total; for example, 12 uploaded against a total of 9 is stored and shown as 9/9.
            int upcount = pare.readretcamupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceRetCamDataDao.Properties.Upflag.eq(2)).count();
                pare.writeretcamupcount(upcount);
            }
            int totalcount = pare.readretcamtotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeretcamtotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeretcamupcount(upcount);
            }
            // tv_up is assigned in initView, so this guards against a call before the view exists.
            if (null != tv_up) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionRetCam().getDeviceRetCamDataDao();
    }


    /**
     * Sets mWorking even when a thread is already alive; a live thread is left running with only a
     * console note, otherwise a fresh RetCamTarget and thread replace the old ones.
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new RetCamTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("眼底相机");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info clears PatientId to an empty string, which saveResult then rejects.
        if(null != info){
            PatientId = info.getPatientId();
        }else{
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Status 1 starts the worker and -1 stops it; other values go only to the superclass. Both
        // actions are skipped when generalflag is set.
        if (netMobile == 1) {
            if(!generalflag){
                start_thread();
            }
        } else if (netMobile == -1) {
            if(!generalflag){
                stop_thread();
            }
        }
    }

}
