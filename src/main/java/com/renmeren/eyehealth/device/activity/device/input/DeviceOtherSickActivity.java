/*
 * Records "other eye disease" findings for the current patient from radio choices plus an optional
 * free-text box, saves them as one description string through a greenDAO DAO and shows an
 * "uploaded/total" count. initView wires listeners that keep the "none" button (rb_wu) and the
 * finding choices mutually exclusive. Choosing rb_wu clears rg2–rg5 and the text box. Choosing a
 * finding or typing text clears rg1. Emptying the text with no finding selected re-checks rb_wu.
 * saveResult turns the selections into a comma-joined description, and each insert adds one to the
 * total, posts message 1 to the handler and may restart the upload target. start_thread and
 * onNetChange run the background upload thread, and initDataBase must run before initDataCount or
 * saveResult.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceOtherOculopathyData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceOtherOculopathyDataDao;
import com.renmeren.eyehealth.device.threadutil.OtherSickTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

/**
 * 其他眼病录入
 */
public class DeviceOtherSickActivity extends BaseDeviceActivity {

    private EditText ed_othersick;
    private RadioButton rb_wu, rb_upod, rb_upou, rb_upos, rb_innerod,//无,上睑下垂(右眼、双眼、左眼),睑内翻和倒睫(右眼)
            rb_innerou, rb_inneros, rb_4, rb_whiteod,//睑内翻和倒睫(双眼、左眼),内眦赘皮,先天性白内障(右眼)
            rb_whiteou, rb_whiteos;
    private RadioGroup rg1, rg2, rg3, rg4, rg5;
    private DeviceOtherOculopathyDataDao dataDao;
    /**
     * The runnable behind the current upload thread, replaced by each start_thread call and
     * restarted by saveResult.
     */
    private OtherSickTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_othersick;
    }

    @Override
    public void initView() {
        super.initView();
        // The device type is written unconditionally here.
        pare.writedeviceType(Consts.DeviceNo_OtherOculopathy);
        tv_up = (TextView) findViewById(R.id.tv_othersick_up);
        ed_othersick = (EditText) findViewById(R.id.ed_input_othersick);
        rb_4 = (RadioButton) findViewById(R.id.rb_device_othersick4);
        rb_whiteou = (RadioButton) findViewById(R.id.rb_device_othersick_whiteou);
        rb_whiteod = (RadioButton) findViewById(R.id.rb_device_othersick_whiteod);
        rb_whiteos = (RadioButton) findViewById(R.id.rb_device_othersick_whiteos);
        rb_innerod = (RadioButton) findViewById(R.id.rb_device_othersick_innerod);
        rb_innerou = (RadioButton) findViewById(R.id.rb_device_othersick_innerou);
        rb_inneros = (RadioButton) findViewById(R.id.rb_device_othersick_inneros);
        rb_upod = (RadioButton) findViewById(R.id.rb_device_othersick_upod);
        rb_upou = (RadioButton) findViewById(R.id.rb_device_othersick_upou);
        rb_upos = (RadioButton) findViewById(R.id.rb_device_othersick_upos);
        rb_wu = (RadioButton) findViewById(R.id.rb_device_othersick_wu);
        rg1 = (RadioGroup) findViewById(R.id.rg_device_othersick1);
        rg2 = (RadioGroup) findViewById(R.id.rg_device_othersick_up);
        rg3 = (RadioGroup) findViewById(R.id.rg_device_othersick_inner);
        rg4 = (RadioGroup) findViewById(R.id.rg_device_othersick4);
        rg5 = (RadioGroup) findViewById(R.id.rg_device_othersick_white);
        TextView tv_clear = (TextView) findViewById(R.id.tv_othersick_up_clear);
        // Clearing keeps only the rows not yet uploaded in the total and resets the uploaded
        // count, e.g. 8 of 20 becomes 0/12; when the uploaded count is at least the total, the
        // total becomes 0.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //清除已上传计数
                    int upcount = pare.readsickupcount();
                    int totalcount = pare.readsicktotalcount();
                    pare.writesickupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writesicktotalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The title is overridden only when a non-empty custom name has been set.
        if (!"".equals(pare.readOtherOculopathyName())) {
            tv_title.setText(pare.readOtherOculopathyName());
        }

        TextView tv_save = (TextView) findViewById(R.id.tv_othersick_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResult();//保存检查结果
            }
        });

        // When "none" becomes checked, every finding group and the text box are cleared. The
        // clearing of the text box triggers the watcher below, which then finds no finding checked
        // and leaves rb_wu checked.
        rb_wu.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (rb_wu.isChecked()) {
                    rg2.clearCheck();
                    rg3.clearCheck();
                    rg4.clearCheck();
                    rg5.clearCheck();
                    ed_othersick.setText("");
                }
            }
        });

        // Any of the three eye choices in this group clears rg1, so "none" cannot stay checked
        // beside a finding.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == rb_upod.getId()) {
                    rg1.clearCheck();
                }
                if (i == rb_upos.getId()) {
                    rg1.clearCheck();
                }
                if (i == rb_upou.getId()) {
                    rg1.clearCheck();
                }

            }
        });
        // This listener checks the buttons' states rather than the id passed in. A clearCheck that
        // leaves nothing checked matches no branch and leaves rg1 alone.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (rb_innerod.isChecked()) {
                    rg1.clearCheck();
                } else if (rb_inneros.isChecked()) {
                    rg1.clearCheck();
                } else if (rb_innerou.isChecked()) {
                    rg1.clearCheck();
                }
            }
        });

        // rg4 has no group listener, so this single button's check event does the clearing of rg1.
        rb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (rb_4.isChecked()) {
                    rg1.clearCheck();
                }
            }
        });
        // This group is handled like rg2, comparing the id passed in with each eye option.
        rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == rb_whiteod.getId()) {
                    rg1.clearCheck();
                }
                if (i == rb_whiteou.getId()) {
                    rg1.clearCheck();
                }
                if (i == rb_whiteos.getId()) {
                    rg1.clearCheck();
                }
            }
        });

        ed_othersick.addTextChangedListener(new TextWatcher() {
            //有输入时取消“无”，输入清空且无其他选项时选中“无”
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only spaces are stripped, so any other visible character counts as input and
                // clears rg1.
                if (editable.toString().replace(" ", "").length() > 0) {
                    rg1.clearCheck();
                } else {
                    System.out.println(rg2.getCheckedRadioButtonId() + "---------");
                    // getCheckedRadioButtonId returns -1 when a group has nothing checked, so a
                    // positive id means a finding is selected and rb_wu is not forced on.
                    if (rg2.getCheckedRadioButtonId() > 0
                            || rg3.getCheckedRadioButtonId() > 0
                            || rg4.getCheckedRadioButtonId() > 0
                            || rg5.getCheckedRadioButtonId() > 0) {//有其他选项选中时不处理
                    } else {
                        rb_wu.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * 保存检查结果
     */
    private void saveResult() {
        try {
            // A null or empty PatientId, which getPateintInfo sets when no info is given, blocks
            // saving until a patient has been scanned.
            if (!"".equals(PatientId) && PatientId != null) {//必须先获取患者
                String str = "";
                String str_value = ed_othersick.getText().toString();
                str_value = str_value.trim();
                // The storage check comes before the description is built, so a full store is
                // reported even if nothing is selected.
                if ((1 == DataUtils.checkCache())) {
                    Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                } else {
                    //插入数据
                    DeviceOtherOculopathyData data = new DeviceOtherOculopathyData();
                    // With "none" checked, the description is exactly "无" and any typed text is
                    // ignored.
                    if (rb_wu.isChecked()) {
                        str = "无";
                        data.setOculopathyDescription(str);//保存检查结果
                    } else {
                        // Each group gives at most one phrase, through else-if, in a fixed order:
                        // ptosis, entropion, epicanthus, cataract, then the free text. A comma
                        // goes in only when str already holds something, so there is never a
                        // leading comma.
                        if (rb_upod.isChecked()) {
                            str += "上睑下垂(右眼)";
                        } else if (rb_upos.isChecked()) {
                            str += "上睑下垂(左眼)";
                        } else if (rb_upou.isChecked()) {
                            str += "上睑下垂(双眼) ";
                        }
                        if (rb_innerod.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "睑内翻和倒睫(右眼)";
                        } else if (rb_inneros.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "睑内翻和倒睫(左眼)";
                        } else if (rb_innerou.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "睑内翻和倒睫(双眼)";

                        }
                        if (rb_4.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "内眦赘皮";

                        }
                        if (rb_whiteod.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "先天性白内障(右眼)";

                        } else if (rb_whiteos.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "先天性白内障(左眼)";

                        } else if (rb_whiteou.isChecked()) {
                            if (!"".equals(str)) {
                                str += ",";
                            }
                            str += "先天性白内障(双眼)";

                        }
                        // 追加输入框内容
                        if ("".equals(str)) {//未选择其他选项
                            if (!"".equals(str_value)) {
                                str += "其他(" + str_value + ")";
                            }
                        } else {
                            if (!"".equals(str_value)) {
                                str += ",其他(" + str_value + ")";
                            }
                        }
                        // With no finding and no text, the method returns before any insert, so
                        // neither the counter nor the handler is touched.
                        if ("".equals(str)) {
                            Toast.makeText(this, "该患者没有检查数据，请检查完成后保存", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            data.setOculopathyDescription(str);//保存检查结果
                        }
                    }
                    data.setUpflag("0");
                    data.setPatientId(PatientId);
                    data.setUserId(pare.readuserId());
                    data.setClinicDate(DataUtils.getDate());
                    // greenDAO's insertOrReplace returns the row id, so a positive value means the
                    // row was written and the total is raised by one.
                    if (dataDao.insertOrReplace(data) > 0) {
                        pare.writesicktotalcount(pare.readsicktotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // Only a stopped target is restarted; a thread that is still running is
                        // left to pick up the new row itself.
                        if (null != thread && null != target && target.getStop()) {//线程存在且已停止时才重启
                            target.restart();
                        }
                    } else {
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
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
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // 1 starts the upload thread, -1 stops it, and other values only reach super.
        if (netMobile == 1) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        // rb_wu is checked first, which clears the finding groups, so the text watcher fired by
        // clearing the field leaves rb_wu checked.
        rb_wu.setChecked(true);
        ed_othersick.setText("");
        // invalidate and requestLayout make the cleared field redraw at once.
        ed_othersick.invalidate();
        ed_othersick.requestLayout();
    }

    @Override
    public void initDataCount() {
        try {
            //初始化已上传数和数据总数
            int upcount = pare.readsickupcount();
            // A negative cached value means not yet counted. Rows with upflag equal to 2 are
            // counted as uploaded, and new rows are saved with "0".
            if (upcount < 0) {//负数表示尚未统计，从数据库中统计
                upcount = (int) dataDao.queryBuilder().where(DeviceOtherOculopathyDataDao.Properties.Upflag.eq(2)).count();
                pare.writesickupcount(upcount);
            }

            int totalcount = pare.readsicktotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writesicktotalcount(totalcount);
            }
            // The uploaded count is clamped to the total, e.g. 15 uploaded with 9 total becomes
            // 9/9 and is stored back.
            if (upcount > totalcount) {//上传数不能大于总数
                upcount = totalcount;
                pare.writesickupcount(upcount);
            }
            // tv_up is null until initView binds it, so the label is skipped if this runs earlier.
            if (null != tv_up) {
                tv_up.setText("已上传：" + (upcount) + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // dataDao comes from the DAO session for other eye diseases.
        dataDao = MyApplication.getInstances().getDaoSessionOtherSick().getDeviceOtherOculopathyDataDao();
    }

    /**
     * 开启上传线程
     */
    public void start_thread() {
        mWorking = true;
        // A live thread is left running. Otherwise a new target and a new thread are made, since a
        // Thread object can be started only once.
        if (null != thread && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new OtherSickTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("其他眼病");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info resets PatientId to "", which makes saveResult ask for a patient scan.
        if (info != null) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }

    }
}
