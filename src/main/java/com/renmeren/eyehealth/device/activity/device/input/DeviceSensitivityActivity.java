/*
 * Records sensitivity values and graded results for the right eye, left eye and both eyes of the
 * current patient, and stores each save as one row through the DAO. A save needs three things: a
 * PatientId from getPateintInfo, parseable numbers in every filled value field, and at least one
 * value or grade. After a successful insert the stored total counter rises, the handler gets
 * message 1, and a stopped SensitivityTarget worker is restarted. onNetChange starts or stops the
 * worker's thread unless generalflag is set. initDataCount rebuilds the uploaded/total counters
 * from the database when their stored values are negative.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSensitivityDataDao;
import com.renmeren.eyehealth.device.threadutil.SensitivityTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

public class DeviceSensitivityActivity extends BaseDeviceActivity {

    /**
     * Assigned in initDataBase from the sensitivity DAO session; saveResult and initDataCount need
     * it set first.
     */
    private DeviceSensitivityDataDao dataDao;

    /**
     * ed_r, ed_l and ed_u feed the R, L and U sensitivity fields and are the only ones validated.
     * ed_sensitivity feeds the remark, is never parsed, and does not count as exam data.
     */
    private EditText ed_r, ed_l, ed_u,ed_sensitivity;
    private RadioButton rb_resensitivity_odpassnorm, rb_resensitivity_odpassick1, rb_resensitivity_odpassick2, rb_resensitivity_odpassick3;
    private RadioButton rb_resensitivity_ospassnorm, rb_resensitivity_ospassick1, rb_resensitivity_ospassick2, rb_resensitivity_ospassick3;
    private RadioButton rb_resensitivity_oupassnorm, rb_resensitivity_oupassick1, rb_resensitivity_oupassick2, rb_resensitivity_oupassick3;
    /**
     * One group per eye field; resetView clears all three so every grade returns to -1.
     */
    private RadioGroup rg_od, rg_os, rg_ou;

    /**
     * Built only by start_thread; null until a thread has been started from this activity.
     */
    private SensitivityTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_sensitivity;
    }

    @Override
    public void initView() {
        super.initView();

        // Outside general mode, every initView writes this screen's device-type constant into
        // preferences.
        if (!generalflag) {
            pare.writedeviceType(Consts.DeviceNo_Sensitivity);
        }
        tv_up = findViewById(R.id.tv_sensitivity_up);
        ed_r = findViewById(R.id.ed_input_resensitivity_od);
        ed_l = findViewById(R.id.ed_input_resensitivity_os);
        ed_u = findViewById(R.id.ed_input_resensitivity_ou);
        ed_sensitivity = findViewById(R.id.ed_input_sensitivity_remark);
        rb_resensitivity_odpassnorm = findViewById(R.id.rb_sensitivity_odpassnormal);
        rb_resensitivity_odpassick1 = findViewById(R.id.rb_sensitivity_odpasssick1);
        rb_resensitivity_odpassick2 = findViewById(R.id.rb_sensitivity_odpasssick2);
        rb_resensitivity_odpassick3 = findViewById(R.id.rb_sensitivity_odpasssick3);
        rb_resensitivity_ospassnorm = findViewById(R.id.rb_sensitivity_ospassnormal);
        rb_resensitivity_ospassick1 = findViewById(R.id.rb_sensitivity_ospasssick1);
        rb_resensitivity_ospassick2 = findViewById(R.id.rb_sensitivity_ospasssick2);
        rb_resensitivity_ospassick3 = findViewById(R.id.rb_sensitivity_ospasssick3);
        rb_resensitivity_oupassnorm = findViewById(R.id.rb_sensitivity_oupassnormal);
        rb_resensitivity_oupassick1 = findViewById(R.id.rb_sensitivity_oupasssick1);
        rb_resensitivity_oupassick2 = findViewById(R.id.rb_sensitivity_oupasssick2);
        rb_resensitivity_oupassick3 = findViewById(R.id.rb_sensitivity_oupasssick3);

        rg_od = findViewById(R.id.rg_sensitivity_od);
        rg_os = findViewById(R.id.rg_sensitivity_os);
        rg_ou = findViewById(R.id.rg_sensitivity_ou);

        // Only the three value fields get a MyWatcher(2, 2); the remark field has none.
        ed_r.addTextChangedListener(new MyWatcher(2, 2));
        ed_l.addTextChangedListener(new MyWatcher(2, 2));
        ed_u.addTextChangedListener(new MyWatcher(2, 2));

        TextView tv_save = findViewById(R.id.tv_sensitivity_save);

        if (!"".equals(pare.readSensitivityName())) {
            tv_title.setText(pare.readSensitivityName());
        }
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        TextView tv_clear = findViewById(R.id.tv_sensitivity_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes uploaded rows from the counters only: the upload count becomes 0 and the
                // total falls by the old upload count, clamped at 0. Example: 4 uploaded of 6
                // shows 0/2; 6 of 5 shows 0/0.
                try {
                    int upcount = pare.readsensitivityupcount();
                    int totalcount = pare.readsensitivitytotalcount();
                    pare.writesensitivityupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount -= upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writesensitivitytotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true for empty text or text that Double.parseDouble accepts; a parsed value is
     * recoloured black. A parse failure colours the text red, shows a toast and returns false.
     * Empty text keeps its current colour, so a field emptied after being red stays red.
     * parseDouble trims spaces and accepts forms like "1e1" or "NaN".
     */
    private boolean checkValueIsRight(EditText ed){
        boolean b = true;
        try {
            String ed_value = ed.getText().toString();
            if (!"".equals(ed_value)) {
                Double.parseDouble(ed_value);
                ed.setTextColor(Color.parseColor("#000000"));
            }
        }catch (Exception e){
            e.printStackTrace();
            ed.setTextColor(Color.parseColor("#ff0000"));
            Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
            b =false;
        }
        return b;
    }

    private void saveResult() {
        try {
            if (!"".equals(PatientId) && null != PatientId) {
                // Fields are checked right, left, then both, and each nested if stops at the first
                // invalid one. So only that field turns red and toasts, and later fields are not
                // checked until it is fixed.
                boolean b = checkValueIsRight(ed_r);
                if(b){
                    boolean b1 = checkValueIsRight(ed_l);
                    if(b1){
                        boolean b2 = checkValueIsRight(ed_u);
                        if(b2){
                            String str_os = ed_l.getText().toString();
                            //双眼
                            String str_ou = ed_u.getText().toString();
                            //右眼
                            String str_od = ed_r.getText().toString();
                            //备注
                            String str_sensitivity = ed_sensitivity.getText().toString();
                            // -1 means no grade picked. The codes differ from the retinal-camera
                            // screen: the *passnorm button gives 4, and *passick1, 2, 3 give 1, 2,
                            // 3.
                            int odpass = -1;
                            int ospass = -1;
                            int oupass = -1;

                            // The outer test means the final else yields code 3 only when the
                            // sick3 button is the checked one.
                            if (rb_resensitivity_odpassnorm.isChecked() || rb_resensitivity_odpassick1.isChecked() || rb_resensitivity_odpassick2.isChecked() || rb_resensitivity_odpassick3.isChecked() ) {
                                if (rb_resensitivity_odpassnorm.isChecked()) {
                                    odpass = 4;
                                } else if (rb_resensitivity_odpassick1.isChecked()) {
                                    odpass = 1;
                                } else if (rb_resensitivity_odpassick2.isChecked()) {
                                    odpass = 2;
                                } else {
                                    odpass = 3;
                                }
                            }


                            if (rb_resensitivity_ospassnorm.isChecked() || rb_resensitivity_ospassick1.isChecked() || rb_resensitivity_ospassick2.isChecked() || rb_resensitivity_ospassick3.isChecked() ) {
                                if (rb_resensitivity_ospassnorm.isChecked()) {
                                    ospass =  4;
                                } else if (rb_resensitivity_ospassick1.isChecked()) {
                                    ospass = 1;
                                } else if (rb_resensitivity_ospassick2.isChecked()) {
                                    ospass = 2;
                                } else {
                                    ospass = 3;
                                }
                            }

                            if (rb_resensitivity_oupassnorm.isChecked() || rb_resensitivity_oupassick1.isChecked() || rb_resensitivity_oupassick2.isChecked() || rb_resensitivity_oupassick3.isChecked() ) {
                                if (rb_resensitivity_oupassnorm.isChecked()) {
                                    oupass =  4;
                                } else if (rb_resensitivity_oupassick1.isChecked()) {
                                    oupass = 1;
                                } else if (rb_resensitivity_oupassick2.isChecked()) {
                                    oupass = 2;
                                } else {
                                    oupass = 3;
                                }
                            }

                            // The remark is left out of this test, so a remark alone is rejected.
                            // Example: empty value fields, no grades and any remark text still
                            // show the no-data warning.
                            if (str_od.isEmpty() && str_os.isEmpty() && str_ou.isEmpty() && odpass ==-1 && oupass == -1 && ospass == -1) {
                                Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                            } else if (1 == DataUtils.checkCache()) {
                                Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                            } else {
                                DeviceSensitivityData data = new DeviceSensitivityData();
                                // Only non-empty texts and picked grades are copied to the row;
                                // the remaining fields are not set.
                                if (!"".equals(str_od)) {
                                    data.setRSensitivity(str_od);
                                }
                                if (!"".equals(str_os)) {
                                    data.setLSensitivity(str_os);
                                }
                                if (!"".equals(str_ou)) {
                                    data.setUSensitivity(str_ou);
                                }
                                if (!"".equals(str_sensitivity)) {
                                    data.setRemark(str_sensitivity);
                                }
                                if (-1 != odpass) {
                                    data.setRResult(odpass+"");
                                }
                                if (-1 != ospass) {
                                    data.setLResult(ospass+"");
                                }
                                if (-1 != oupass) {
                                    data.setUResult(oupass+"");
                                }
                                // New rows start at Upflag "0"; initDataCount counts rows with
                                // Upflag 2 as uploaded.
                                data.setUpflag("0");
                                data.setUserId(pare.readuserId());
                                data.setPatientId(PatientId);
                                data.setClinicDate(DataUtils.getDate());
                                // A positive row id from insertOrReplace is success. The stored
                                // total is raised, the handler gets message 1, and a worker that
                                // reports itself stopped is restarted to pick up the new row.
                                if (dataDao.insertOrReplace(data) > 0) {
                                    pare.writesensitivitytotalcount(pare.readsensitivitytotalcount() + 1);
                                    handler.sendEmptyMessage(1);
                                    if (thread != null && target != null) {
                                        if (target.getStop()) {
                                            target.restart();
                                        }
                                    }
                                } else {
                                    Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                                }
                            }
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
    public void resetView() {
        super.resetView();
        // Clears every input so the next patient starts with empty values and no grades.
        ed_sensitivity.setText("");
        ed_l.setText("");
        ed_r.setText("");
        ed_u.setText("");
        // Requests a redraw and re-measure of the both-eyes field after its text is emptied.
        ed_u.invalidate();
        ed_u.requestLayout();
        rg_od.clearCheck();
        rg_os.clearCheck();
        rg_ou.clearCheck();

    }

    @Override
    public void initDataCount() {
        try {
            // A negative stored counter triggers a rebuild: uploads are recounted as rows with
            // Upflag 2, and the total as all rows. The upload count is then capped at the total;
            // for example, 7 uploaded against 5 total is stored and shown as 5/5.
            int upcount = pare.readsensitivityupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceSensitivityDataDao.Properties.Upflag.eq(2)).count();
                pare.writesensitivityupcount(upcount);
            }
            int totalcount = pare.readsensitivitytotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writesensitivitytotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writesensitivityupcount(upcount);
            }
            // tv_up comes from initView, so this avoids a failure if counts are refreshed before
            // the view exists.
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
        dataDao = MyApplication.getInstances().getDaoSessionSensitivity().getDeviceSensitivityDataDao();
    }


    /**
     * Sets mWorking even when a thread is already alive; a live thread is kept with only a console
     * note, otherwise a new SensitivityTarget and thread replace the old references.
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new SensitivityTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("调节灵敏度");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info leaves PatientId empty, so saveResult asks for a patient scan instead of
        // storing.
        if(null != info){
            PatientId = info.getPatientId();
        }else{
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Status 1 starts the worker and -1 stops it; any other value reaches only the superclass.
        // Both actions are skipped in general mode.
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
