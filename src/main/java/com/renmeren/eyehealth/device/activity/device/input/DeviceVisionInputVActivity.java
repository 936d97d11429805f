/*
 * Lets an operator enter vision results for a patient, one value at a time from a pick dialog, and
 * stores them as a DeviceVisionChartData row marked not uploaded. Six text views act as the only
 * store of entered values. eindex records which view opened the shared value dialog, and setvalue
 * writes the chosen text back into that view. A bottom dialog sets str_refy and its label.
 * saveResult reads the six views plus str_refy, converts each value back to a number, inserts the
 * row and bumps the stored total count. An upload thread built around VisionTarget is started and
 * stopped by network changes, and saveResult restarts a stopped one after each save.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisionChartDataDao;
import com.renmeren.eyehealth.device.threadutil.VisionTarget;
import com.renmeren.eyehealth.device.utils.CreateUserDialog;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.EVisonDataUtil;

public class DeviceVisionInputVActivity extends BaseDeviceActivity {
    /**
     * The six sight views are the only place entered values live; saveResult reads their text
     * back, and empty text means the value was not entered. tv_f, tv_v, tv_l and tv_r are only
     * re-laid out and redrawn in resetView.
     */
    private TextView tv_input_sightod_pass, tv_input_sightos_pass, tv_input_sightou_pass, tv_input_sightod_rectify, tv_input_sightos_rectify, tv_input_sightou_rectify, tv_f, tv_v, tv_l, tv_r;
    private CreateUserDialog createUserDialog;
    private DeviceVisionChartDataDao visioninputChartDataDao;
    /**
     * Set to 1–6 by the six field listeners before the value dialog opens. setvalue uses it to
     * pick the field to fill and writes nothing for any other value.
     */
    private int eindex;
    /**
     * Refraction code chosen in showHeadDialog. Empty means no choice, and saveResult then leaves
     * the record's rectify property unset.
     */
    private String str_refy = "";
    /**
     * Runnable of the current upload thread, kept so saveResult can restart it when it reports
     * stopped.
     */
    private VisionTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_visioninput;
    }

    @Override
    public void initView() {
        super.initView();
        pare.writedeviceType(Consts.DeviceNo_VisionInput);
        tv_input_sightod_pass = (TextView) findViewById(R.id.tv_sightod_pass);
        tv_input_sightos_pass = (TextView) findViewById(R.id.tv_sightos_pass);
        tv_input_sightou_pass = (TextView) findViewById(R.id.tv_sightou_pass);
        tv_input_sightod_rectify = (TextView) findViewById(R.id.tv_sightodedit_pass);
        tv_input_sightos_rectify = (TextView) findViewById(R.id.tv_sightosedit_pass);
        tv_input_sightou_rectify = (TextView) findViewById(R.id.tv_sightouedit_pass);
        TextView tv_save = (TextView) findViewById(R.id.tv_visioninput_save);
        // The title is replaced only when a custom input device name is stored; otherwise tv_title
        // keeps its existing text.
        if (!"".equals(pare.readInputDeviceName())) { //有设备名称
            tv_title.setText(pare.readInputDeviceName());
        }
        tv_up = (TextView) findViewById(R.id.tv_visioninput_up);
        tv_r = (TextView) findViewById(R.id.tv_visioninput_r);
        tv_l = (TextView) findViewById(R.id.tv_visioninput_l);
        tv_v = (TextView) findViewById(R.id.tv_visioninput_vison);
        tv_f = (TextView) findViewById(R.id.tv_visioninput_visonedit);
        tv_refy = (TextView) findViewById(R.id.tv_visioninput_refy);
        TextView tv_clear = (TextView) findViewById(R.id.tv_visioninput_up_clear);
        // Resets the uploaded counter to 0 and removes that many rows from the stored total.
        // Example: up 3, total 10 gives total 7 and label "已上传：0/7". Only the stored counters
        // change here, not the database rows.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readvisionupcount();
                    int totalcount = pare.readvisiontotalcount();
                    pare.writevisionupcount(0);
                    // Keeps the total from going negative. Example: up 10, total 10 gives 0 rather
                    // than a negative count.
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writevisiontotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        tv_refy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    showHeadDialog();
                } catch (Exception e) {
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
        // Each of the six field listeners sets eindex before opening the shared dialog. 1 and 2
        // are the od and os pass fields, 3 and 4 their rectify fields, and 5 and 6 the ou pass and
        // rectify fields.
        tv_input_sightod_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 1;
                showEditDialog();
            }
        });
        tv_input_sightos_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 2;
                showEditDialog();
            }
        });
        tv_input_sightod_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 3;
                showEditDialog();
            }
        });
        tv_input_sightos_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 4;
                showEditDialog();
            }
        });
        tv_input_sightou_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 5;
                showEditDialog();
            }
        });
        tv_input_sightou_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex = 6;
                showEditDialog();
            }
        });


    }

    /**
     * 初始化数据库
     */
    @Override
    public void initDataBase() {
        super.initDataBase();
        // DAO for vision chart rows, taken from the application's session. saveResult,
        // initDataCount and the upload worker created in start_thread all use this same instance.
        visioninputChartDataDao = MyApplication.getInstances().getDaoSessionVisiualChart().getDeviceVisionChartDataDao();

    }

    /**
     * Builds one record from whatever fields are filled and inserts it. Every failure path ends in
     * a toast, and nothing is thrown to the click handler.
     */
    private void saveResult() {
        try {
            // "".equals(null) is false, so a null id passes the first test and fails the second.
            // Both null and empty ids end in the scan prompt.
            if (!"".equals(PatientId) &&PatientId != null) {
                String str_odvisioninput = tv_input_sightod_pass.getText().toString();
                String str_osvisioninput = tv_input_sightos_pass.getText().toString();
                String str_ouvisioninput = tv_input_sightou_pass.getText().toString();
                String str_osvisioninputrefity = tv_input_sightos_rectify.getText().toString();
                String str_odvisioninputrefity = tv_input_sightod_rectify.getText().toString();
                String str_ouvisioninputrefity = tv_input_sightou_rectify.getText().toString();
                // Saving needs at least one of the six fields filled. If all are empty, a toast is
                // shown and nothing is written.
                if("".equals(str_odvisioninput) &&"".equals(str_odvisioninputrefity)&&
                        "".equals(str_osvisioninput)&&"".equals(str_osvisioninputrefity)&&
                        "".equals(str_ouvisioninput)&&"".equals(str_ouvisioninputrefity)){
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();//没有测量数据
                }else{
                    DeviceVisionChartData visioninput = new DeviceVisionChartData();
                    // Each non-empty field's display text is turned back into an int by
                    // EVisonDataUtil.getInputValue and stored as its decimal string. Empty fields
                    // leave their property unset, so one eye can be saved without the other.
                    if (!"".equals(str_odvisioninputrefity)) {
                        int odvaluerefy = EVisonDataUtil.getInputValue(str_odvisioninputrefity);
                        visioninput.setRVisionRectify(odvaluerefy + "");//右眼矫正视力数据
                    }
                    if (!"".equals(str_osvisioninputrefity)) {
                        int osvaluerefy = EVisonDataUtil.getInputValue(str_osvisioninputrefity);
                        visioninput.setLVisionRectify(osvaluerefy + "");//左眼矫正视力数据
                    }
                    if (!"".equals(str_odvisioninput)) {
                        int odvalue = EVisonDataUtil.getInputValue(str_odvisioninput);
                        visioninput.setRVision(odvalue + "");//右眼视力检查数据
                    }
                    if (!"".equals(str_osvisioninput)) {
                        int osvalue = EVisonDataUtil.getInputValue(str_osvisioninput);
                        visioninput.setLVision(osvalue + "");//左眼视力检查数据
                    }

                    if (!"".equals(str_ouvisioninput)) {
                        int ouvalue = EVisonDataUtil.getInputValue(str_ouvisioninput);
                        visioninput.setUVision(ouvalue + "");//双眼视力检查数据
                    }
                    if (!"".equals(str_ouvisioninputrefity)) {
                        int ouvaluerefy = EVisonDataUtil.getInputValue(str_ouvisioninputrefity);
                        visioninput.setUVisionRectify(ouvaluerefy + "");//双眼矫正视力数据
                    }

                    if (!"".equals(str_refy)) {
                        visioninput.setRectify(str_refy);          //屈光不正类型
                    }
                    // Upflag "0" marks the row as not uploaded. initDataCount counts uploaded rows
                    // by Upflag equal to 2.
                    visioninput.setRemark("");           //备注
                    visioninput.setUpflag("0");               //上传标志，0 为未上传
                    visioninput.setUserId(pare.readuserId());//用户编号
                    visioninput.setPatientId(PatientId);  //患者编号
                    // The clinic date is taken at save time from DataUtils.getDate, not when the
                    // values were entered.
                    visioninput.setClinicDate(DataUtils.getDate());//检测时间
                    // greenDAO's insertOrReplace returns the row id, and a positive id is treated
                    // as success. The total counter is raised by one here, so it stays in step
                    // with the rows written.
                    if (visioninputChartDataDao.insertOrReplace(visioninput) > 0) {
                        pare.writevisiontotalcount(pare.readvisiontotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // Wakes the existing worker only if a thread exists and the target reports
                        // stopped. It never creates a second thread here; that is left to
                        // start_thread.
                        if (thread != null) {
                            if (target != null && target.getStop()) {
                                target.restart();
                            }
                        }

                    } else {
                        Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_LONG).show();//没有扫描获取用户
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void initDataCount() {
        // A negative stored count means it was never computed. It is then counted once from the
        // database and cached, and later calls use the cached value.
        try {
            int upcount = pare.readvisionupcount();
            if (upcount < 0) {
                upcount = (int) visioninputChartDataDao.queryBuilder().where(DeviceVisionChartDataDao.Properties.Upflag.eq(2)).count();//查询所有已经上传的条数
                pare.writevisionupcount(upcount);
            }
            int totalcount = pare.readvisiontotalcount();
            if (totalcount < 0) {
                totalcount = (int) visioninputChartDataDao.count();//查询所有条数
                pare.writevisiontotalcount(totalcount);
            }

            // The uploaded count is capped at the total. Example: stored up 12 and total 10 become
            // 10/10, and 10 is written back.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writevisionupcount(upcount);
            }
            // tv_up may still be null if this runs before initView assigns it; the counts are
            // stored anyway.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void resetView() {
        // Clears all six value fields and the refraction choice so the next patient starts blank.
        super.resetView();
        tv_input_sightod_pass.setText("");
        tv_input_sightos_pass.setText("");
        tv_input_sightos_rectify.setText("");
        tv_input_sightod_rectify.setText("");
        tv_input_sightou_rectify.setText("");
        tv_input_sightou_pass.setText("");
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
        // str_refy is cleared together with its label, so the next save does not inherit the
        // previous refraction code.
        str_refy="";
        tv_refy.setText("");
    }

    /**
     * Keeps at most one upload thread. If the old one is alive, nothing else is done. Otherwise a
     * new VisionTarget is built with the shared DAO, baseUrl and handler, and run on a thread
     * named "视力".
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {// 判断线程是否存在
            System.out.print("线程正在运行");
        } else {
            System.out.print("开启线程");
            target = new VisionTarget(this, visioninputChartDataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("视力");// 设置线程标识
            thread.start();
        }
    }

    /**
     * 输入dialog
     */
    private void showEditDialog() {

        // The value dialog is built once and reused. onClickListener receives its button clicks
        // and routes them to setvalue.
        if (createUserDialog == null) {
            createUserDialog = new CreateUserDialog(this, R.style.loading_dialog, onClickListener);
        }
        createUserDialog.show();

    }

    /**
     * Maps each dialog button to an integer code for EVisonDataUtil. b1 to b39 map to 30 through
     * 68 in order (b n gives 29 + n), b0 to 69 and b40 to 0. Unknown ids are ignored and the
     * dialog stays open.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_visioninput_b0:
                    setvalue(69);
                    break;
                case R.id.btn_visioninput_b1:
                    setvalue(30);
                    break;
                case R.id.btn_visioninput_b2:
                    setvalue(31);
                    break;
                case R.id.btn_visioninput_b3:
                    setvalue(32);
                    break;
                case R.id.btn_visioninput_b4:
                    setvalue(33);
                    break;
                case R.id.btn_visioninput_b5:
                    setvalue(34);
                    break;
                case R.id.btn_visioninput_b6:
                    setvalue(35);
                    break;
                case R.id.btn_visioninput_b7:
                    setvalue(36);
                    break;
                case R.id.btn_visioninput_b8:
                    setvalue(37);
                    break;
                case R.id.btn_visioninput_b9:
                    setvalue(38);
                    break;
                case R.id.btn_visioninput_b10:
                    setvalue(39);
                    break;
                case R.id.btn_visioninput_b11:
                    setvalue(40);
                    break;
                case R.id.btn_visioninput_b12:
                    setvalue(41);
                    break;

                case R.id.btn_visioninput_b13:
                    setvalue(42);
                    break;
                case R.id.btn_visioninput_b14:
                    setvalue(43);
                    break;
                case R.id.btn_visioninput_b15:
                    setvalue(44);
                    break;
                case R.id.btn_visioninput_b16:
                    setvalue(45);
                    break;
                case R.id.btn_visioninput_b17:
                    setvalue(46);
                    break;
                case R.id.btn_visioninput_b18:
                    setvalue(47);
                    break;
                case R.id.btn_visioninput_b19:
                    setvalue(48);
                    break;
                case R.id.btn_visioninput_b20:
                    setvalue(49);
                    break;
                case R.id.btn_visioninput_b21:
                    setvalue(50);
                    break;
                case R.id.btn_visioninput_b22:
                    setvalue(51);
                    break;
                case R.id.btn_visioninput_b23:
                    setvalue(52);
                    break;
                case R.id.btn_visioninput_b24:
                    setvalue(53);
                    break;

                case R.id.btn_visioninput_b25:
                    setvalue(54);
                    break;
                case R.id.btn_visioninput_b26:
                    setvalue(55);
                    break;
                case R.id.btn_visioninput_b27:
                    setvalue(56);
                    break;
                case R.id.btn_visioninput_b28:
                    setvalue(57);
                    break;
                case R.id.btn_visioninput_b29:
                    setvalue(58);
                    break;
                case R.id.btn_visioninput_b30:
                    setvalue(59);
                    break;
                case R.id.btn_visioninput_b31:
                    setvalue(60);
                    break;
                case R.id.btn_visioninput_b32:
                    setvalue(61);
                    break;
                case R.id.btn_visioninput_b33:
                    setvalue(62);
                    break;
                case R.id.btn_visioninput_b34:
                    setvalue(63);
                    break;
                case R.id.btn_visioninput_b35:
                    setvalue(64);
                    break;
                case R.id.btn_visioninput_b36:
                    setvalue(65);
                    break;

                case R.id.btn_visioninput_b37:
                    setvalue(66);
                    break;
                case R.id.btn_visioninput_b38:
                    setvalue(67);
                    break;
                case R.id.btn_visioninput_b39:
                    setvalue(68);
                    break;
                case R.id.btn_visioninput_b40:
                    setvalue(0);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Turns the code into display text, closes the dialog, then fills the field chosen by eindex.
     * saveResult later converts this text back with getInputValue, so a field holds either text
     * produced here or empty.
     */
    private void setvalue(int value) {
        String str_msg = EVisonDataUtil.getString(value);
        createUserDialog.dismiss();
        // With eindex 0, before any field was tapped, the dialog still closes but no field
        // changes.
        if (eindex == 1) {

            tv_input_sightod_pass.setText(str_msg);
        } else if (eindex == 2) {

            tv_input_sightos_pass.setText(str_msg);
        } else if (eindex == 3) {

            tv_input_sightod_rectify.setText(str_msg);
        } else if (eindex == 4) {

            tv_input_sightos_rectify.setText(str_msg);
        } else if (eindex == 5) {

            tv_input_sightou_pass.setText(str_msg);
        } else if (eindex == 6) {

            tv_input_sightou_rectify.setText(str_msg);
        }
    }



    @Override
    public void getPateintInfo(DevicePatientInfo patientInfo) {
        super.getPateintInfo(patientInfo);
        // A null patient clears the id, so saveResult asks for a scan instead of saving.
        if (patientInfo != null) {
            PatientId = patientInfo.getPatientId();
        } else {
            PatientId = "";
        }
    }

    /**
     * tv_refy is the on-screen label for the chosen refraction type. tv_refy1 to tv_refy12 and
     * tv_cancel live in the bottom dialog and are found only when it is first built.
     */
    TextView tv_refy,tv_refy1,tv_refy2,tv_refy3,tv_refy4,tv_refy5,tv_refy6,tv_refy7,tv_refy8,tv_refy9,tv_refy10,tv_refy11,tv_refy12,tv_cancel;
    AlertDialog dlg_head;
    private void showHeadDialog() {
        // The dialog is created and shown once, and its content view is set on the window after
        // show(). Later calls only show it again, reusing the views found in this first pass.
        if(dlg_head==null){
            dlg_head = new AlertDialog.Builder(this,R.style.bottom_dialog).create();
            dlg_head.show();
            Window window = dlg_head.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.device_dialog_vision);
            tv_refy1 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy1);
            tv_refy2 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy2);
            tv_refy3 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy3);
            tv_refy4 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy4);
            tv_refy5 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy5);
            tv_refy6 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy6);
            tv_refy7 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy7);
            tv_refy8 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy8);
            tv_refy9 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy9);
            tv_refy10 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy10);
            tv_refy11 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy11);
            tv_refy12 = (TextView) window.findViewById(R.id.tv_visioninput_dialog_refy12);
            tv_cancel = (TextView) window.findViewById(R.id.tv_visioninput_dialog_cancel);
        }else{
            dlg_head.show();
        }
        // Listeners are re-attached on every call. Each option closes the dialog, stores its code
        // and copies its own text into tv_refy. The codes do not follow view numbering: options
        // 1–5 store "0" to "4", 6–8 store "6" to "8", 9 stores "5", 11 stores "9" and 12 stores
        // "10".
        tv_refy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "0";
                tv_refy.setText(tv_refy1.getText().toString());
            }
        });
        tv_refy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "1";
                tv_refy.setText(tv_refy2.getText().toString());
            }
        });
        tv_refy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "2";
                tv_refy.setText(tv_refy3.getText().toString());
            }
        });
        tv_refy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "3";
                tv_refy.setText(tv_refy4.getText().toString());
            }
        });
        tv_refy5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "4";
                tv_refy.setText(tv_refy5.getText().toString());
            }
        });
        tv_refy6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "6";
                tv_refy.setText(tv_refy6.getText().toString());
            }
        });
        tv_refy7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "7";
                tv_refy.setText(tv_refy7.getText().toString());
            }
        });
        tv_refy8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "8";
                tv_refy.setText(tv_refy8.getText().toString());
            }
        });
        tv_refy9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg_head.dismiss();
                str_refy = "5";
                tv_refy.setText(tv_refy9.getText().toString());
            }
        });
        tv_refy11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "9";
                tv_refy.setText(tv_refy11.getText().toString());
            }
        });
        tv_refy12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "10";
                tv_refy.setText(tv_refy12.getText().toString());
            }
        });
        // Option 10 clears both the code and the label, giving the same state as never choosing.
        tv_refy10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dlg_head.dismiss();
                str_refy="";
                tv_refy.setText("");
            }
        });
        // Cancel closes the dialog and keeps the previous choice.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
            }
        });
    }

    @Override
    public void onNetChange(int netMobile){
        super.onNetChange(netMobile);
        if (netMobile == 1) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }

}
