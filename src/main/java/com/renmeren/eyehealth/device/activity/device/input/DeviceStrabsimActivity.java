/*
 * Records one strabismus exam for the current patient and stores it as a DeviceStrabismusData row.
 * Eight numeric fields are range-checked. Spinner, dialog and text selections are turned into
 * strings, and the row is saved with an upload flag of "0". Uploaded and total counts are kept
 * through pare and shown in tv_up as "uploaded/total". A StrabsimTarget runs on its own thread: it
 * starts when the network comes up, stops when it drops, and is restarted after a save if it
 * reports stopped. dataDao is assigned in initDataBase, and every save, count and thread start
 * depends on that having run first.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.adapter.SpinnerAdapterStrabsism;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;
import com.renmeren.eyehealth.device.dao.gen.DeviceStrabismusDataDao;
import com.renmeren.eyehealth.device.threadutil.StrabsimTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * 斜视
 */
public class DeviceStrabsimActivity extends BaseDeviceActivity {

    /**
     * tv_head and tv_move show the text built by the head and eye dialogs. Tapping either one
     * opens its dialog.
     */
    private TextView tv_head;
    private TextView tv_move;
    /**
     * Eight numeric inputs. ed_h1 through ed_v2 are bound to the near ids and the ed_far fields to
     * the far ids. saveResult range-checks each one before it is stored.
     */
    private EditText ed_h1;
    private EditText ed_h2;
    private EditText ed_v1;
    private EditText ed_v2;
    private EditText ed_farh1;
    private EditText ed_farh2;
    private EditText ed_farv1;
    private EditText ed_farv2;
    private EditText ed_other2;
    private Spinner spinner;
    /**
     * Assigned in initDataBase. Every insert, count and uploader thread in this class uses this
     * one DAO.
     */
    private DeviceStrabismusDataDao dataDao;

    /**
     * The Runnable that start_thread hands to thread. saveResult calls restart on it when getStop
     * reports true.
     */
    private StrabsimTarget target;
    /**
     * The radio buttons and groups are looked up only when dlg_head is first built, and they stay
     * tied to that dialog's window. resetView nulls dlg_head, so the next open builds fresh views
     * and drops the old selections.
     */
    private RadioButton rb_head1;
    private RadioButton rb_head2;
    private RadioButton rb_head3;
    private RadioButton rb_head4;
    private RadioButton rb_head5;
    private RadioButton rb_head6;
    private RadioButton rb_head7;
    Button btn_head_ok;
    Button btn_head_cancle;
    AlertDialog dlg_head;
    private RadioGroup rg_head1;
    private RadioGroup rg_head2;
    private RadioGroup rg_head3;
    private RadioGroup rg_head4;

    /**
     * Looked up only when dlg_eye is built. They follow the same reuse and reset rule as the head
     * dialog views.
     */
    private RadioButton rb_eye1;
    private RadioButton rb_eye2;
    private RadioButton rb_eye3;
    private RadioButton rb_eye4;
    private RadioButton rb_eye5;
    private RadioButton rb_eye6;
    private RadioButton rb_eye7;
    private RadioButton rb_eye8;
    Button btn_eye_ok;
    Button btn_eye_cancle;
    AlertDialog dlg_eye;
    private RadioGroup rg_eye1;
    private RadioGroup rg_eye2;
    private RadioGroup rg_eye3;
    private RadioGroup rg_eye4;
    /**
     * Free text in the eye dialog. Typing here and choosing rb_eye1 exclude each other.
     */
    private EditText ed_other1;
    /**
     * Kept so showEyeDialog can remove the previous watcher before adding a new one. Without that,
     * each open would stack one more watcher on the same ed_other1.
     */
    private TextWatcher otherWatcher;

    /**
     * Spinner position minus one, so item 0 gives -1, which saveResult treats as no eye position
     * chosen, and item 3 gives 2. The value is stored as axisOculi.
     */
    private int EyePosition=-1;
    /**
     * eyestr and headstr are set only by the dialogs' OK buttons. An empty value means nothing was
     * chosen, and only non-empty values are written to the row.
     */
    private String eyestr="";
    private String headstr="";

    @Override
    public int setLayout() {
        return R.layout.device_activity_strabism;
    }

    @Override
    public void initView() {
        // The base setup runs first. pare, tv_title, generalflag and tv_up are used below but not
        // declared in this class.
        super.initView();
        // Writes this screen's device type through pare only when generalflag is false.
        if (!generalflag) {
            pare.writedeviceType(Consts.DeviceNo_Strabismus);
        }
        // Shows the counter in the form "已上传：up/total". initDataCount and the clear button write
        // it.
        tv_up = (TextView) findViewById(R.id.tv_strabism_up);


        ed_h1 = (EditText)findViewById(R.id.ed_strabism_nearh1);
        ed_h2 = (EditText)findViewById(R.id.ed_strabism_nearh2);
        ed_v1 = (EditText)findViewById(R.id.ed_strabism_nearv1);
        ed_v2 = (EditText)findViewById(R.id.ed_strabism_nearv2);
        ed_farh1 = (EditText)findViewById(R.id.ed_strabism_farh1);
        ed_farh2 = (EditText)findViewById(R.id.ed_strabism_farh2);
        ed_farv1 = (EditText)findViewById(R.id.ed_strabism_farv1);
        ed_farv2 = (EditText)findViewById(R.id.ed_strabism_farv2);
        ed_other2 = (EditText)findViewById(R.id.ed_input_strabism_remark);
        // Each numeric field gets its own MyWatcher instance with the same arguments.
        ed_h1.addTextChangedListener(new MyWatcher(2,2));
        ed_h2.addTextChangedListener(new MyWatcher(2,2));
        ed_v1.addTextChangedListener(new MyWatcher(2,2));
        ed_v2.addTextChangedListener(new MyWatcher(2,2));
        ed_farh1.addTextChangedListener(new MyWatcher(2,2));
        ed_farh2.addTextChangedListener(new MyWatcher(2,2));
        ed_farv1.addTextChangedListener(new MyWatcher(2,2));
        ed_farv2.addTextChangedListener(new MyWatcher(2,2));

        tv_head =(TextView)findViewById(R.id.tv_strabsism_head);
        tv_move = (TextView)findViewById(R.id.tv_strabsism_move);

        TextView tv_save = (TextView)findViewById(R.id.tv_strabism_save);


        // The title is replaced only when the stored name is not the empty string. Otherwise the
        // layout's default text stays.
        if(!"".equals(pare.readStrabismusName())){
            tv_title.setText(pare.readStrabismusName());
        }
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        spinner = (Spinner)findViewById(R.id.sp_eye);
        String[] mItems = getResources().getStringArray(R.array.eye);
        // Items come from R.array.eye. Their order sets the value saveResult stores, through the
        // pos - 1 shift below.
        SpinnerAdapterStrabsism adapter = new SpinnerAdapterStrabsism(mItems, this);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Example: picking the third item (pos 2) gives EyePosition 1.
                EyePosition = pos - 1;
            }

            // Leaves EyePosition as it was.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEyeDialog();
            }
        });
        tv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeadDialog();
            }
        });

        // Sets the uploaded counter to 0 and takes the old uploaded count off the total, clamped
        // at zero. With up 5 and total 12, the total becomes 7 and the label reads "已上传：0/7". With
        // up 5 and total 3, the total becomes 0. Only the two counters change; no rows are
        // deleted.
        TextView tv_clear = (TextView)findViewById(R.id.tv_strabism_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readstrabsisupcount();
                    int totalcount = pare.readstrabsistotalcount();
                    pare.writestrabsisupcount(0);
                    if ((totalcount - upcount) > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writestrabsistotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Saves only when PatientId is set. Validation stops at the first bad field, and an exam with
     * nothing entered is refused. A full cache blocks the save. After a successful insert, the
     * total count goes up by one, message 1 goes to handler, and the uploader is restarted if it
     * has stopped. Every failure path shows a toast and stores nothing.
     */
    private void saveResult() {
        try {
            // "".equals(null) is false, so a null PatientId is caught by the second test and
            // rejected the same way as an empty one.
            if (!"".equals(PatientId) && PatientId != null) {
                String str_h1 = ed_h1.getText().toString();
                String str_h2 = ed_h2.getText().toString();
                String str_v1 = ed_v1.getText().toString();
                String str_v2 = ed_v2.getText().toString();
                String str_farh1 = ed_farh1.getText().toString();
                String str_farh2 = ed_farh2.getText().toString();
                String str_farv1 = ed_farv1.getText().toString();
                String str_farv2 = ed_farv2.getText().toString();
                // The remark is stored when present. It does not count as exam data in the
                // empty-exam check below.
                String strabsis = ed_other2.getText().toString();

                // Pattern shared by all eight checks: an empty field is skipped, and any other
                // text must parse as a double in [-60, 60]. "-60" and "60" pass and turn the text
                // black. "-61" fails the range, and "abc" throws NumberFormatException into the
                // catch. Both failures turn the text red, show the toast and return, so later
                // fields keep whatever color an earlier attempt left.
                try{if(!"".equals(str_h1)){double f = Double.parseDouble(str_h1);if(f<-60||f>60){ed_h1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_h1.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_h1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                // This field and ed_farh2 allow only 0 to 60. "-5" is accepted in ed_h1 but
                // rejected here.
                try{if(!"".equals(str_h2)){double f = Double.parseDouble(str_h2);if(f<0||f>60){ed_h2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_h2.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_h2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                try{if(!"".equals(str_v1)){double f = Double.parseDouble(str_v1);if(f<-60||f>60){ed_v1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_v1.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_v1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                try{if(!"".equals(str_v2)){double f = Double.parseDouble(str_v2);if(f<-60||f>60){ed_v2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_v2.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_v2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                try{if(!"".equals(str_farh1)){double f = Double.parseDouble(str_farh1);if(f<-60||f>60){ed_farh1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_farh1.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_farh1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                // Same 0 to 60 range as ed_h2.
                try{if(!"".equals(str_farh2)){double f = Double.parseDouble(str_farh2);if(f<0||f>60){ed_farh2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_farh2.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_farh2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                try{if(!"".equals(str_farv1)){double f = Double.parseDouble(str_farv1);if(f<-60||f>60){ed_farv1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_farv1.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_farv1.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}
                try{if(!"".equals(str_farv2)){double f = Double.parseDouble(str_farv2);if(f<-60||f>60){ed_farv2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}else{ed_farv2.setTextColor(Color.parseColor("#000000"));}}}catch(Exception e){e.printStackTrace();ed_farv2.setTextColor(Color.parseColor("#ff0000"));Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();return;}

                // Saving is refused only when every exam input is empty and the spinner is still
                // on item 0. A remark alone is not enough.
                if((-1 == EyePosition) && TextUtils.isEmpty(eyestr) && TextUtils.isEmpty(headstr) &&
                        TextUtils.isEmpty(str_h1) && TextUtils.isEmpty(str_h2) && TextUtils.isEmpty(str_v1) && TextUtils.isEmpty(str_v2) &&
                        TextUtils.isEmpty(str_farh1) && TextUtils.isEmpty(str_farh2) && TextUtils.isEmpty(str_farv1) && TextUtils.isEmpty(str_farv2)){
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                } else {
                    // A return value of 1 from DataUtils.checkCache blocks the insert with a
                    // storage-full toast. Any other value lets the save go ahead.
                    int count = DataUtils.checkCache();
                    if(1==count){
                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                    }else {
                        DeviceStrabismusData data = new DeviceStrabismusData();
                        // Stored even when it is -1, which happens if other fields were filled but
                        // no eye position was picked.
                        data.setAxisOculi(EyePosition);//眼位
                        // Blank inputs are left unset on the entity rather than stored as empty
                        // strings.
                        if(!"".equals(eyestr)){
                            data.setOcularMovement(eyestr);//眼球运动
                        }
                        if(!"".equals(headstr)){
                            data.setHeadPosition(headstr);//头位
                        }
                        if(!"".equals(str_h1)){
                            data.setHData1Near(str_h1);
                        }
                        if(!"".equals(str_h2)){
                            data.setHData2Near(str_h2);
                        }
                        if(!"".equals(str_v1)){
                            data.setVData1Near( str_v1 );
                        }
                        if(!"".equals(str_v2)){
                            data.setVData2Near( str_v2 );
                        }
                        if(!"".equals(str_farh1)){
                            data.setHData1Far(str_farh1);
                        }
                        if(!"".equals(str_farh2)){
                            data.setHData2Far(str_farh2);
                        }
                        if(!"".equals(str_farv1)){
                            data.setVData1Far(str_farv1);
                        }
                        if(!"".equals(str_farv2)){
                            data.setVData2Far(str_farv2);
                        }
                        if(!"".equals(strabsis)){
                            data.setRemark(strabsis);
                        }
                        // New rows start with Upflag "0". initDataCount counts rows whose Upflag
                        // equals 2 as uploaded.
                        data.setUpflag("0");
                        data.setUserId(pare.readuserId());
                        data.setPatientId(PatientId);
                        data.setUserId(pare.readuserId());
                        // The clinic date is taken from DataUtils.getDate at the moment of saving.
                        data.setClinicDate(DataUtils.getDate());
                        // insertOrReplace returns the row id. Any value above 0 counts as success.
                        long flag = dataDao.insertOrReplace(data);
                        if(flag > 0){
                            // The total grows by one for each successful insert, and the uploaded
                            // count is left alone. Example: a label of 3/10 becomes 3/11 once the
                            // counter is read again.
                            int totalcount =pare.readstrabsistotalcount()+1;
                            pare.writestrabsistotalcount(totalcount);
                            handler.sendEmptyMessage(1);
                            // The uploader restarts only if the thread field is set and target
                            // reports stopped. If the network thread was never started, the row
                            // just waits in the database.
                            if (null != thread && null != target) {
                                if (target.getStop()) {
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
        } catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void resetView() {
        super.resetView();
        ed_other2.setText("");
        ed_farh1.setText("");
        ed_farh2.setText("");
        ed_farv1.setText("");
        ed_farv2.setText("");
        ed_h1.setText("");
        ed_h2.setText("");
        ed_v1.setText("");
        ed_v2.setText("");
        spinner.setSelection(0);

        // Nulling both dialogs makes the next open build a new window. Old radio choices and other
        // text therefore do not carry over, and eyestr and headstr are cleared to match.
        dlg_eye = null;
        dlg_head = null;
        eyestr = "";
        headstr = "";
        tv_head.setText(headstr);
        tv_move.setText(eyestr);
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readstrabsisupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceStrabismusDataDao.Properties.Upflag.eq(2)).count();
                pare.writestrabsisupcount(upcount);
            }
            int totalcount = pare.readstrabsistotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writestrabsistotalcount(totalcount);
            }
            if(upcount > totalcount){
                upcount = totalcount;
                pare.writestrabsisupcount(upcount);
            }

            // Guards against tv_up not yet being bound when this runs.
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
        // Takes this screen's DAO from the application's strabismus session. Every DAO use in this
        // class needs this to have run.
        dataDao = MyApplication.getInstances().getDaoSessionStrabsism().getDeviceStrabismusDataDao();
    }


    /**
     * Sets mWorking even when a thread is already alive. A new StrabsimTarget and thread are made
     * only when there is no live thread, so each call runs at most one uploader. The target gets
     * the dao, baseUrl and handler it works with.
     */
    public void start_thread() {
        mWorking = true;
        if (null != thread && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new StrabsimTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("斜视");
            thread.start();
        }
    }

    @Override
    public void stop_thread() {
        if (mWorking) {
            if (null != thread && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }
    /**
     * On the first open the dialog is shown before setContentView, so the custom layout replaces
     * the content AlertDialog installs when it is shown. Later opens reuse the same dialog and its
     * views.
     */
    private void showHeadDialog() {
        if (null == dlg_head) {
            dlg_head = new AlertDialog.Builder(this,R.style.bottom_dialog).create();
            dlg_head.show();
            Window window = dlg_head.getWindow();
            window.setContentView(R.layout.device_dialog_strabsism_head);

            rb_head1 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition1);
            rb_head2 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition2_od);
            rb_head3 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition2_os);
            rb_head4 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition3_od);
            rb_head5 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition3_os);
            rb_head6 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition4_od);
            rb_head7 = (RadioButton)window.findViewById(R.id.rb_strabism_headposition4_os);

            rg_head1 = (RadioGroup)window.findViewById(R.id.rg_strabism_headposition1);
            rg_head2 = (RadioGroup)window.findViewById(R.id.rg_strabism_headposition2);
            rg_head3 = (RadioGroup)window.findViewById(R.id.rg_strabism_headposition3);
            rg_head4 = (RadioGroup)window.findViewById(R.id.rg_strabism_headposition4);

            btn_head_ok = (Button)window.findViewById(R.id.btn_strabsism_head_ok);
            btn_head_cancle = (Button)window.findViewById(R.id.btn_strabsism_head_cancle);

        } else {
            dlg_head.show();
        }
        // Listeners are set again on every open. The set methods replace the earlier listener, so
        // they do not pile up.
        rb_head1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps rb_head1 exclusive: checking it clears groups 2 to 4, and any choice in
                // those groups clears group 1. Each of groups 2 to 4 still allows one choice.
                if(rb_head1.isChecked()) {
                    rg_head2.clearCheck();
                    rg_head3.clearCheck();
                    rg_head4.clearCheck();
                }
            }
        });

        // Both branches do the same thing. clearCheck sends -1, which matches neither id, so
        // clearing does not bounce back.
        rg_head2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_head2.getId()){
                    rg_head1.clearCheck();
                }else if(checkedId == rb_head3.getId()){
                    rg_head1.clearCheck();
                }
            }
        });
        rg_head3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_head4.getId()){
                    rg_head1.clearCheck();
                }else if(checkedId == rb_head5.getId()){
                    rg_head1.clearCheck();
                }
            }
        });
        rg_head4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_head6.getId()){
                    rg_head1.clearCheck();
                }else if(checkedId == rb_head7.getId()){
                    rg_head1.clearCheck();
                }
            }
        });
        // rb_head1 alone gives its own label. Otherwise each group adds a prefix with the chosen
        // side's label, and the non-empty parts are joined with commas. Example: rb_head2 and
        // rb_head6 give " 头向一侧肩倾(label2), 下颌上抬或内收(label6)", where each part keeps its leading
        // space. With nothing checked, headstr becomes "" and replaces the earlier value.
        btn_head_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str1 = "";
                String str2 = "";
                String str3 = "";
                if(null!=dlg_head){dlg_head.dismiss();}
                if(rb_head1.isChecked()){
                    headstr = rb_head1.getText().toString();
                } else {
                    if(rb_head2.isChecked()){
                        str1 = " 头向一侧肩倾("+rb_head2.getText().toString()+")";
                    } else if(rb_head3.isChecked()){
                        str1 = " 头向一侧肩倾("+rb_head3.getText().toString()+")";
                    }
                    if(rb_head4.isChecked()){
                        str2 = " 面转("+rb_head4.getText().toString()+")";
                    } else if(rb_head5.isChecked()){
                        str2 = " 面转("+rb_head5.getText().toString()+")";
                    }
                    if(rb_head6.isChecked()){
                        str3 = " 下颌上抬或内收("+rb_head6.getText().toString()+")";
                    } else if(rb_head7.isChecked()){
                        str3 = " 下颌上抬或内收("+rb_head7.getText().toString()+")";
                    }
                    // Join steps: start from the first part, then add each later part with a comma
                    // only when something came before it. This way no leading or doubled commas
                    // appear.
                    headstr = str1;
                    if(!"".equals(headstr)){
                        if(!"".equals(str2)){
                            headstr += ","+str2;
                        }
                    }else {
                        if(!"".equals(str2)){
                            headstr = str2;
                        }
                    }
                    if(!"".equals(headstr)){
                        if(!"".equals(str3)){
                            headstr += ","+str3;
                        }
                    }else {
                        if(!"".equals(str3)){
                            headstr = str3;
                        }
                    }
                }
                tv_head.setText(headstr);
            }
        });
        // Cancel closes the dialog without touching headstr, so the earlier text stays on screen
        // and is what gets saved.
        btn_head_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
            }
        });

    }
    /**
     * Built and reused the same way as the head dialog. It also has the free-text field, so the
     * keyboard is enabled for it.
     */
    private void showEyeDialog() {
        if (null == dlg_eye) {
            dlg_eye = new AlertDialog.Builder(this,R.style.bottom_dialog).create();
            dlg_eye.show();
            Window window = dlg_eye.getWindow();
            window.setContentView(R.layout.device_dialog_strabsism_eye);

            rb_eye1 = (RadioButton)window.findViewById(R.id.rb_strabism_head1);
            rb_eye2 = (RadioButton)window.findViewById(R.id.rb_strabism_head2_od);
            rb_eye3 = (RadioButton)window.findViewById(R.id.rb_strabism_head2_os);
            rb_eye4 = (RadioButton)window.findViewById(R.id.rb_strabism_head2_ou);
            rb_eye5 = (RadioButton)window.findViewById(R.id.rb_strabism_head3);
            rb_eye6 = (RadioButton)window.findViewById(R.id.rb_strabism_head4_od);
            rb_eye7 = (RadioButton)window.findViewById(R.id.rb_strabism_head4_os);
            rb_eye8 = (RadioButton)window.findViewById(R.id.rb_strabism_head4_ou);
            rg_eye1 = (RadioGroup)window.findViewById(R.id.rg_strabism_head1);
            rg_eye2 = (RadioGroup)window.findViewById(R.id.rg_strabism_head2);
            rg_eye3 = (RadioGroup)window.findViewById(R.id.rg_strabism_head3);
            rg_eye4 = (RadioGroup)window.findViewById(R.id.rg_strabism_head4);
            ed_other1 = (EditText)window.findViewById(R.id.ed_strabism_headother);
            btn_eye_ok = (Button)window.findViewById(R.id.btn_strabsism_eye_ok);
            btn_eye_cancle = (Button)window.findViewById(R.id.btn_strabsism_eye_cancle);

        } else {
            dlg_eye.show();
        }
        // Checking rb_eye1 clears the other groups and empties the other-text field. That fires
        // the watcher, which finds the text blank and rb_eye1 already checked, so nothing more
        // changes.
        rb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(rb_eye1.isChecked()) {
                    rg_eye2.clearCheck();
                    rg_eye3.clearCheck();
                    rg_eye4.clearCheck();
                    ed_other1.setText("");
                }
            }
        });

        // Any of the three choices in rg_eye2 clears group 1.
        rg_eye2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_eye2.getId()){
                    rg_eye1.clearCheck();
                }else if(checkedId == rb_eye3.getId()){
                    rg_eye1.clearCheck();
                }else if(checkedId == rb_eye4.getId()){
                    rg_eye1.clearCheck();
                }
            }
        });
        rg_eye3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_eye5.getId()){
                    rg_eye1.clearCheck();
                }
            }
        });
        rg_eye4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == rb_eye6.getId()){
                    rg_eye1.clearCheck();
                }else if(checkedId == rb_eye7.getId()){
                    rg_eye1.clearCheck();
                }else if(checkedId == rb_eye8.getId()){
                    rg_eye1.clearCheck();
                }
            }
        });
        // The previous watcher is removed first, so each reopen leaves exactly one watcher on
        // ed_other1.
        ed_other1.removeTextChangedListener(otherWatcher);
        ed_other1.addTextChangedListener(otherWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if(s1.trim().length()>0){
                    rg_eye1.clearCheck();
                }else {
                    if((rg_eye2.getCheckedRadioButtonId()>0)||(rg_eye3.getCheckedRadioButtonId()>0)||(rg_eye4.getCheckedRadioButtonId()>0)){
                    }else {
                        rb_eye1.setChecked(true);
                    }
                }
            }
        });
        // rb_eye1 alone gives its label and ignores the other text. Otherwise up to three parts
        // are joined with commas, plus an other part holding the trimmed text. Example: rb_eye3,
        // rb_eye5 and the text "abc" give " 下斜肌亢进(label3),label5,其他(abc)". The rb_eye5 part has no
        // prefix and no leading space.
        btn_eye_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_eye.dismiss();
                String str1 = "";
                String str2 = "";
                String str3 = "";
                if(rb_eye1.isChecked()){
                    eyestr = rb_eye1.getText().toString();
                } else {
                    if(rb_eye2.isChecked()){
                        str1 = " 下斜肌亢进("+rb_eye2.getText().toString()+")";
                    } else if(rb_eye3.isChecked()){
                        str1 = " 下斜肌亢进("+rb_eye3.getText().toString()+")";
                    } else if(rb_eye4.isChecked()){
                        str1 = " 下斜肌亢进("+rb_eye4.getText().toString()+")";
                    }
                    if(rb_eye5.isChecked()){
                        str2 = rb_eye5.getText().toString();
                    }
                    if(rb_eye6.isChecked()){
                        str3 = " DVD("+rb_eye6.getText().toString()+")";
                    } else if(rb_eye7.isChecked()){
                        str3 = " DVD("+rb_eye7.getText().toString()+")";
                    } else if(rb_eye8.isChecked()){
                        str3 = " DVD("+rb_eye8.getText().toString()+")";
                    }
                    // Same comma-joining rule as the head dialog: empty parts are skipped and a
                    // comma goes only after earlier text.
                    eyestr = str1;
                    if(!"".equals(eyestr)){
                        if(!"".equals(str2)){
                            eyestr += ","+str2;
                        }
                    }else {
                        if(!"".equals(str2)){
                            eyestr = str2;
                        }
                    }
                    if(!"".equals(eyestr)){
                        if(!"".equals(str3)){
                            eyestr += ","+str3;
                        }
                    }else {
                        if(!"".equals(str3)){
                            eyestr = str3;
                        }
                    }
                    // Trimmed first, so text of only spaces adds nothing.
                    String str_other = ed_other1.getText().toString();
                    str_other = str_other.trim();
                    if(!"".equals(eyestr)){
                        if(!"".equals(str_other)){
                            eyestr += ",其他("+str_other+")";
                        }
                    }else {
                        if(!"".equals(str_other)){
                            eyestr = "其他("+str_other+")";
                        }
                    }
                }
                tv_move.setText(eyestr);
            }
        });
        btn_eye_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_eye.dismiss();
            }
        });
        // Clearing these flags lets the dialog window take focus and input-method interaction. The
        // soft input mode asks for the keyboard when the window is focused, so ed_other1 can be
        // typed into.
        dlg_eye.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg_eye.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    @Override
    public void getPateintInfo(DevicePatientInfo patientinfo) {
        super.getPateintInfo(patientinfo);
        if(null!=patientinfo){
            PatientId = patientinfo.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == 1) {
            if (!generalflag) {
                start_thread();
            }
        } else if (netMobile == -1) {
            if (!generalflag) {
                stop_thread();
            }
        }
    }
}
