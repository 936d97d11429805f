/*
 * Collects eye-test readings by scanning QR codes and saves them as one vision chart record for
 * the current patient. Each of the six result views (right, left and both eyes, each with and
 * without correction) opens CaptureActivity with its own request code. onActivityResult parses the
 * scanned text as an integer, checks it with EVisonDataUtil, shows the converted text and keeps
 * the raw number in a field. saveResult turns the non-empty fields into a DeviceVisionChartData
 * row and bumps the stored total count. Network changes start or stop a VisionTarget worker thread
 * that is handed the same DAO and handler.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisionChartDataDao;
import com.renmeren.eyehealth.device.threadutil.VisionTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.EVisonDataUtil;

/**
 * 该界面使用扫描二维码方式来获取视力表数据
 */

public class DeviceVisionInputScanActivity extends BaseDeviceActivity {

    /**
     * Display views for the scanned results; what they show is the EVisonDataUtil text, not the
     * raw number kept in the matching index field.
     */
    private TextView tv_input_sightod_pass;//视力OD-过
    private TextView tv_input_sightos_pass;//OS
    private TextView tv_input_sightod_rectify;//视力OD矫正
    private TextView tv_input_sightos_rectify;//OS
    private TextView tv_input_sightou_pass;
    private TextView tv_input_sightou_rectify;
    /**
     * Label views that resetView only re-lays out and redraws; no text is set on them here.
     */
    private TextView tv_r,tv_l,tv_v,tv_f;

    //视力最新
    private String odindex = "";
    /**
     * Each index field holds the scanned integer as a decimal string, or "" when nothing valid was
     * scanned; saveResult treats "" as "not measured" and skips that setter.
     */
    private String osindex = "";
    //视力矫正最新
    private String odrecyindex = "";
    /**
     * The recy fields follow the same rule for the corrected readings (request codes 444 and 555).
     */
    private String osrecyindex = "";


    //视力最新
    private String ouindex = "";
    //视力矫正最新
    private String ourecyindex = "";

    /**
     * Assigned in initDataBase; saveResult, initDataCount and start_thread all read it, so they
     * rely on that call having run first.
     */
    private DeviceVisionChartDataDao visioninputChartDataDao;
    /**
     * Worker created by start_thread; saveResult restarts it after a save if it reports itself
     * stopped.
     */
    private VisionTarget target;
    TextView tv_refy;
    /**
     * Correction-type code chosen in the dialog, stored as a string such as "0".."10"; "" means
     * none chosen and leaves the record's rectify value unset.
     */
    private String str_refy = "";

    @Override
    public int setLayout() {
        // Layout that must contain every view id looked up in initView and resetView, or the casts
        // and later calls fail.
        return R.layout.device_activity_visioninput;
    }

    @Override
    public void initView() {
        super.initView();
        // Marks the shared preferences with the scan-input device type before the views are bound.
        pare.writedeviceType(Consts.DeviceNo_VisionScan);
        tv_input_sightod_pass = (TextView) findViewById(R.id.tv_sightod_pass);
        tv_input_sightos_pass = (TextView) findViewById(R.id.tv_sightos_pass);
        tv_input_sightou_pass = (TextView) findViewById(R.id.tv_sightou_pass);

        tv_input_sightod_rectify = (TextView) findViewById(R.id.tv_sightodedit_pass);
        tv_input_sightos_rectify = (TextView) findViewById(R.id.tv_sightosedit_pass);
        tv_input_sightou_rectify = (TextView) findViewById(R.id.tv_sightouedit_pass);

        TextView tv_save = (TextView) findViewById(R.id.tv_visioninput_save);

        // Only overrides the base title when a device name has been stored; an empty name keeps
        // the default title.
        if (!"".equals(pare.readInputDeviceName())) {
            tv_title.setText(pare.readInputDeviceName());
        }

        // tv_up is a base-class field; initDataCount checks it for null because it can run before
        // this assignment.
        tv_up = findViewById(R.id.tv_visioninput_up);
        tv_r = findViewById(R.id.tv_visioninput_r);
        tv_l = findViewById(R.id.tv_visioninput_l);
        tv_v = findViewById(R.id.tv_visioninput_vison);
        tv_f = findViewById(R.id.tv_visioninput_visonedit);
        tv_refy = findViewById(R.id.tv_visioninput_refy);
        TextView tv_clear = findViewById(R.id.tv_visioninput_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clearing resets the uploaded count to zero and removes those uploaded rows
                    // from the stored total. Example: upcount 4, total 10 gives total 6 and
                    // "已上传：0/6". If the upload count is as large as the total, the total becomes
                    // 0.
                    int upcount = pare.readvisionupcount();
                    int totalcount = pare.readvisiontotalcount();
                    pare.writevisionupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    }else {
                        totalcount = 0;
                    }
                    pare.writevisiontotalcount(totalcount);
                    // Only the counters in preferences change here; no rows are deleted from the
                    // database.
                    tv_up.setText("已上传：0/" + totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tv_refy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Errors from building the dialog are caught so a bad layout does not crash
                    // the screen.
                    showHeadDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        tv_input_sightod_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six result views launch the same scanner with "show" set to false; only the
                // request code differs, and onActivityResult uses it to decide which field the
                // result fills.
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 222);
            }
        });
        tv_input_sightos_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 333);
            }
        });
        tv_input_sightod_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 444);
            }
        });
        tv_input_sightos_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 555);
            }
        });
        tv_input_sightou_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 666);
            }
        });
        tv_input_sightou_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_two_dimension_code = new Intent(DeviceVisionInputScanActivity.this, CaptureActivity.class);
                intent_two_dimension_code.putExtra("show", false);
                startActivityForResult(intent_two_dimension_code, 777);
            }
        });

    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // Takes the vision-chart DAO from the application's session; done here rather than in a
        // field initializer because the application session is needed.
        visioninputChartDataDao = MyApplication.getInstances().getDaoSessionVisiualChart().getDeviceVisionChartDataDao();
    }

    /**
     * Saves only when a patient is set and at least one of the six readings exists. Each empty
     * reading is left unset on the record rather than stored as "". New rows get upflag "0", the
     * logged-in user id and today's date from DataUtils.
     */
    private void saveResult() {
        try {
            // The empty check comes first but is still safe with a null id, because
            // "".equals(null) is false; the null test then rejects it.
            if (!"".equals(PatientId)&&PatientId!=null) {
                if ("".equals(odindex) && "".equals(odrecyindex) &&
                        "".equals(osindex) && "".equals(osrecyindex) &&
                        "".equals(ouindex)&& "".equals(ourecyindex) ) {
                    Toast.makeText(DeviceVisionInputScanActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceVisionChartData visioninput = new DeviceVisionChartData();
                    if (!"".equals(odrecyindex)) {
                        visioninput.setRVisionRectify("" + odrecyindex);
                    }
                    if (!"".equals(osrecyindex)) {
                        visioninput.setLVisionRectify("" + osrecyindex);
                    }
                    if (!"".equals(odindex)) {
                        visioninput.setRVision("" + odindex);
                    }
                    if (!"".equals(osindex)) {
                        visioninput.setLVision("" + osindex);
                    }
                    if (!"".equals(ouindex)) {
                        visioninput.setUVision("" + ouindex);
                    }
                    if (!"".equals(ourecyindex)) {
                        visioninput.setUVisionRectify("" + ourecyindex);
                    }
                    if (!"".equals(str_refy)) {
                        visioninput.setRectify(str_refy);
                    }
                    // Remark is always an empty string for this input path; upflag "0" marks the
                    // row as not yet uploaded, distinct from the value 2 that initDataCount counts
                    // as uploaded.
                    visioninput.setRemark("");
                    visioninput.setUpflag("0");
                    visioninput.setUserId(pare.readuserId());
                    visioninput.setPatientId(PatientId);

                    visioninput.setClinicDate(DataUtils.getDate());

                    // greenDAO's insertOrReplace returns the row id, so a positive value is taken
                    // as success.
                    long insert = visioninputChartDataDao.insertOrReplace(visioninput);
                    if (insert > 0) {
                        // The total counter is kept in preferences and incremented by hand, not
                        // re-queried, so it stays consistent with initDataCount's cached value.
                        pare.writevisiontotalcount(pare.readvisiontotalcount() + 1);
                        // Message 1 goes to the base-class handler; its handling is not part of
                        // this class.
                        handler.sendEmptyMessage(1);
                        // A stopped worker is woken so the new row can be picked up; if no thread
                        // was ever started nothing is restarted.
                        if (thread != null && target != null && target.getStop()) {
                            target.restart();
                        }
                    } else {
                        Toast.makeText(DeviceVisionInputScanActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描二维码获取患者", Toast.LENGTH_LONG).show();

            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(DeviceVisionInputScanActivity.this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceVisionInputScanActivity.this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readvisionupcount();
            if (upcount < 0) {
                upcount = (int) visioninputChartDataDao.queryBuilder().where(DeviceVisionChartDataDao.Properties.Upflag.eq(2)).count();
                pare.writevisionupcount(upcount);
            }
            int totalcount = pare.readvisiontotalcount();
            if (totalcount < 0) {
                totalcount = (int) visioninputChartDataDao.count();
                pare.writevisiontotalcount(totalcount);
            }
            // The uploaded count is clamped so the display never shows more uploaded than total.
            // Example: upcount 5, total 3 is stored and shown as 3/3.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writevisionupcount(upcount);
            }
            if(tv_up!=null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        tv_input_sightod_pass.setText("");
        tv_input_sightos_pass.setText("");
        tv_input_sightos_rectify.setText("");
        tv_input_sightod_rectify.setText("");
        tv_input_sightou_pass.setText("");
        tv_input_sightou_rectify.setText("");
        // Only the right and left views and the four labels are re-laid out and redrawn here; the
        // both-eyes views just get their text cleared.
        tv_input_sightod_pass.requestLayout();
        tv_input_sightos_pass.requestLayout();
        tv_input_sightos_rectify.requestLayout();
        tv_input_sightod_rectify.requestLayout();
        tv_r.requestLayout();
        tv_l.requestLayout();
        tv_v.requestLayout();
        tv_f.requestLayout();
        tv_input_sightod_pass.invalidate();
        tv_input_sightos_pass.invalidate();
        tv_input_sightos_rectify.invalidate();
        tv_input_sightod_rectify.invalidate();
        tv_r.invalidate();
        tv_l.invalidate();
        tv_v.invalidate();
        tv_f.invalidate();


        odindex = "";
        osindex = "";
        odrecyindex = "";
        osrecyindex = "";
        ouindex = "";
        ourecyindex =  "";
        // Resetting the correction code together with its label keeps the record from carrying a
        // previous patient's correction choice.
        str_refy = "";
        tv_refy.setText("");

    }

    /**
     * 视力保存线程开启
     *
     */
    public void start_thread(){
        // mWorking is set even when a thread is already alive, so the flag is on after every call.
        mWorking = true;
        // A live thread is reused; only a missing or finished one is replaced by a new
        // VisionTarget, so repeated network-up events do not start parallel workers.
        if (thread!= null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            System.out.print("开启线程");
            // The worker is given the DAO, the base URL and the handler, so its results come back
            // through the same handler that saveResult posts to.
            target = new VisionTarget(DeviceVisionInputScanActivity.this, visioninputChartDataDao, baseUrl, handler);
            thread= new Thread(target);
            // The thread name only labels it; it plays no part in the logic.
            thread.setName("视力");
            thread.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Every branch follows the same steps: parse the text as an int, convert it with
            // EVisonDataUtil, and accept it only if the converted text is non-empty. Example:
            // scanning "007" parses to 7, so odindex becomes "7" and the view shows
            // EVisonDataUtil.getString(7).
            if (requestCode == 222) {
                //视力过-OD
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Integer.parseInt rejects spaces, decimals and non-digits such as
                                // "4.9", which sends control to the catch below.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                // An empty conversion means the number is not a valid reading; the
                                // earlier value and text are kept and only a message is shown.
                                if (!"".equals(str_value)) {
                                    tv_input_sightod_pass.setText(str_value);
                                    odindex = "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // On a parse failure only the stored index is cleared; the view
                                // keeps its previous text, so the screen can show a value that
                                // will not be saved.
                                odindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (requestCode == 333) {
                //视力过-OS
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Right-eye pass result; same rules as request 222 but fills
                                // osindex and its view.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                if (!"".equals(str_value)) {
                                    tv_input_sightos_pass.setText(str_value);
                                    osindex =  "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                osindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (requestCode == 444) {
                //视力矫正-OD
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Corrected right-eye result; same parse and validation steps,
                                // filling odrecyindex.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                if (!"".equals(str_value)) {
                                    tv_input_sightod_rectify.setText(str_value);
                                    odrecyindex =  "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                odrecyindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } else if (requestCode == 555) {
                //视力矫正-OS
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Corrected left-eye result; same parse and validation steps,
                                // filling osrecyindex.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                if (!"".equals(str_value)) {
                                    tv_input_sightos_rectify.setText(str_value);
                                    osrecyindex =  "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                osrecyindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }else if (requestCode == 666) {
                //视力过-OU
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Both-eyes result; same parse and validation steps, filling
                                // ouindex.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                if (!"".equals(str_value)) {
                                    tv_input_sightou_pass.setText(str_value);
                                    ouindex = "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ouindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }else if (requestCode == 777) {
                //视力矫正-ou
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String result1 = data.getStringExtra("result_data");
                        if (!TextUtils.isEmpty(result1)) {
                            try {
                                // Corrected both-eyes result; same parse and validation steps,
                                // filling ourecyindex.
                                int value = Integer.parseInt(result1);
                                String str_value = EVisonDataUtil.getString(value);
                                if (!"".equals(str_value)) {
                                    tv_input_sightou_rectify.setText(str_value);
                                    ourecyindex =  "" +value;
                                } else {
                                    Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ourecyindex = "";
                                Toast.makeText(DeviceVisionInputScanActivity.this, "请扫描正确二维码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failures outside the per-branch try, such as reading the extras, end here with a
            // single rescan message and leave all fields unchanged.
            e.printStackTrace();
            Toast.makeText(DeviceVisionInputScanActivity.this, "请重新扫描正确二维码", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        // Only delegates to the base class; none of the scan fields are saved here.
        super.onPause();

    }

    @Override
    public void getPateintInfo(DevicePatientInfo devicePatientInfo) {
        super.getPateintInfo(devicePatientInfo);
        if (devicePatientInfo != null) {
            // A null patient clears the id, so saveResult then asks for a patient scan instead of
            // saving.
            PatientId = devicePatientInfo.getPatientId();
        } else {
            PatientId = "";
        }
    }

    /**
     * Created once on first use and reused afterwards; the option views are looked up only when
     * the dialog is first built.
     */
    AlertDialog dlg_head;
    /**
     * tv_refy1 to tv_refy12 are the correction options in the dialog layout and tv_cancel closes
     * it without changing the choice.
     */
    TextView tv_refy1, tv_refy2, tv_refy3, tv_refy4, tv_refy5, tv_refy6, tv_refy7, tv_refy8, tv_refy9, tv_refy10,tv_refy11,tv_refy12,tv_cancel;

    private void showHeadDialog() {
        if(dlg_head == null){
            // show() runs before setContentView because AlertDialog installs its own content when
            // first shown; setting the layout earlier would have it replaced.
            dlg_head = new AlertDialog.Builder(this, R.style.bottom_dialog).create();
            dlg_head.show();
            Window window = dlg_head.getWindow();
            window.setContentView(R.layout.device_dialog_vision);
            // Gravity.BOTTOM together with the bottom_dialog style places the chooser at the
            // bottom of the screen.
            window.setGravity(Gravity.BOTTOM);

            tv_refy1 = window.findViewById(R.id.tv_visioninput_dialog_refy1);
            tv_refy2 = window.findViewById(R.id.tv_visioninput_dialog_refy2);
            tv_refy3 = window.findViewById(R.id.tv_visioninput_dialog_refy3);
            tv_refy4 = window.findViewById(R.id.tv_visioninput_dialog_refy4);
            tv_refy5 = window.findViewById(R.id.tv_visioninput_dialog_refy5);
            tv_refy6 = window.findViewById(R.id.tv_visioninput_dialog_refy6);
            tv_refy7 = window.findViewById(R.id.tv_visioninput_dialog_refy7);
            tv_refy8 = window.findViewById(R.id.tv_visioninput_dialog_refy8);
            tv_refy9 = window.findViewById(R.id.tv_visioninput_dialog_refy9);
            tv_refy10 = window.findViewById(R.id.tv_visioninput_dialog_refy10);
            tv_refy11 = window.findViewById(R.id.tv_visioninput_dialog_refy11);
            tv_refy12 = window.findViewById(R.id.tv_visioninput_dialog_refy12);
            tv_cancel = window.findViewById(R.id.tv_visioninput_dialog_cancel);
        }else {
            dlg_head.show();
        }
        // The listeners are set again on every call; each option dismisses the dialog, stores its
        // code in str_refy and copies its own label into tv_refy.
        tv_refy1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "0";
                tv_refy.setText(tv_refy1.getText().toString());
            }
        });
        tv_refy2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "1";
                tv_refy.setText(tv_refy2.getText().toString());
            }
        });
        tv_refy3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "2";
                tv_refy.setText(tv_refy3.getText().toString());
            }
        });
        tv_refy4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "3";
                tv_refy.setText(tv_refy4.getText().toString());
            }
        });
        tv_refy5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "4";
                tv_refy.setText(tv_refy5.getText().toString());
            }
        });
        tv_refy6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                // Codes do not follow the view numbering: the sixth option stores "6" and the
                // ninth stores "5", so a change to the layout order must keep this mapping.
                str_refy = "6";
                tv_refy.setText(tv_refy6.getText().toString());
            }
        });
        tv_refy7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "7";
                tv_refy.setText(tv_refy7.getText().toString());
            }
        });
        tv_refy8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "8";
                tv_refy.setText(tv_refy8.getText().toString());
            }
        });
        tv_refy9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "5";
                tv_refy.setText(tv_refy9.getText().toString());
            }
        });

        tv_refy10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                // The tenth option clears the choice, so saveResult leaves the record's rectify
                // value unset.
                str_refy = "";
                tv_refy.setText("");
            }
        });
        tv_refy11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                // Options eleven and twelve extend the codes to "9" and "10".
                str_refy = "9";
                tv_refy.setText(tv_refy11.getText().toString());
            }
        });
        tv_refy12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "10";
                tv_refy.setText(tv_refy12.getText().toString());
            }
        });
        // Cancel only closes the dialog; str_refy and the label keep their current values.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg_head.dismiss();
            }
        });

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == 1) {
            start_thread();

        }else if (netMobile == -1) {
            stop_thread();
        }
    }

}
