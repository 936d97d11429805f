/*
 * An Android screen for entering and saving e-DTA visual acuity results. Each record holds R, L
 * and U values, each with and without correction, plus an optional correction code. Tapping a
 * result field stores its slot in eindex and opens one shared picker dialog. The picker's buttons
 * pass a numeric code to setvalue, which writes the code's display text into that slot. saveResult
 * turns each non-empty text back into a code with EVisonDataUtil.getEdtaValue and inserts one
 * DeviceVisualChartEDTAData row through the DAO. Uploaded and total counts live in pare and show
 * in tv_up, and network changes start or stop a VisionEdtaTarget worker thread.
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
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;
import com.renmeren.eyehealth.device.dao.gen.DeviceVisualChartEDTADataDao;
import com.renmeren.eyehealth.device.threadutil.VisionEdtaTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.EVisonDataUtil;
import com.renmeren.eyehealth.device.utils.VisionedtaDialog;

/**
 * 视力e-DTA界面
 */
public class DeviceVisionEdtaActivity extends BaseDeviceActivity {

    private TextView tv_input_sightod_pass;
    private TextView tv_input_sightos_pass;

    private TextView tv_input_sightod_rectify;
    private TextView tv_input_sightos_rectify;

    private TextView tv_input_sightou_pass;
    private TextView tv_input_sightou_rectify;

    private TextView tv_f;
    private TextView tv_r;
    private TextView tv_l;
    private TextView tv_v;
    /**
     * Correction-type chooser. showHeadDialog builds it on first use and reuses it afterwards.
     */
    AlertDialog dlg_head;
    /**
     * Obtained in initDataBase. saveResult, initDataCount and the worker thread all depend on it
     * being set.
     */
    private DeviceVisualChartEDTADataDao visionedtaChartDataDao;
    /**
     * The Runnable behind the current worker thread. start_thread replaces it each time it starts
     * a new thread, so saveResult always restarts the most recent one.
     */
    private VisionEdtaTarget target;
    /**
     * Shows the label of the chosen correction. tv_refy1 to tv_refy12 and tv_cancel below live
     * inside dlg_head's window and stay null until showHeadDialog first runs.
     */
    TextView tv_refy;
    TextView tv_refy1;
    TextView tv_refy2;
    TextView tv_refy3;
    TextView tv_refy4;
    TextView tv_refy5;
    TextView tv_refy6;
    TextView tv_refy7;
    TextView tv_refy8;
    TextView tv_refy9;
    TextView tv_refy10;
    TextView tv_refy11;
    TextView tv_refy12;
    TextView tv_cancel;
    /**
     * Correction code chosen in dlg_head, from "0" to "10". Empty means none chosen, and then
     * saveResult leaves the entity's rectify field unset.
     */
    private String str_refy = "";
    /**
     * Target slot for setvalue. 1 and 2 are the R and L uncorrected fields, 3 and 4 the R and L
     * corrected fields, and 5 and 6 the U uncorrected and corrected fields. Each field's click
     * handler sets it before opening the picker.
     */
    private int eindex=1;
    @Override
    public int setLayout() {
        return R.layout.device_activity_visionedta;
    }

    @Override
    public void initView() {
        super.initView();
        // Records in the shared preference helper which device type this screen is working as.
        pare.writedeviceType(Consts.DeviceNo_VisualChartEDTA);

        tv_input_sightod_pass = (TextView) findViewById(R.id.tv_sightod_pass);
        tv_input_sightos_pass = (TextView) findViewById(R.id.tv_sightos_pass);
        tv_input_sightou_pass = (TextView) findViewById(R.id.tv_sightou_pass);

        tv_input_sightod_rectify = (TextView) findViewById(R.id.tv_sightodedit_pass);
        tv_input_sightos_rectify = (TextView) findViewById(R.id.tv_sightosedit_pass);
        tv_input_sightou_rectify = (TextView) findViewById(R.id.tv_sightouedit_pass);

        TextView tv_save = (TextView) findViewById(R.id.tv_visionedta_save);

        // The stored display name replaces the title only when it is non-empty; otherwise the
        // layout's default stays.
        if (!"".equals(pare.readVisualChartEDTAName())) {
            tv_title.setText(pare.readVisualChartEDTAName());
        }
        // tv_up is inherited rather than declared here. initDataCount checks it for null before
        // writing the uploaded/total text.
        tv_up = (TextView) findViewById(R.id.tv_visionedta_up);

        tv_r = (TextView) findViewById(R.id.tv_visionedta_r);
        tv_l = (TextView) findViewById(R.id.tv_visionedta_l);

        tv_v = (TextView) findViewById(R.id.tv_visionedta_vison);
        tv_f = (TextView) findViewById(R.id.tv_visionedta_visonedit);

        tv_refy = (TextView) findViewById(R.id.tv_visionedta_refy);
        // Exceptions from building or showing the chooser are only printed, so a failure leaves
        // the screen as it was.
        tv_refy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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

        // All six field handlers follow one pattern: set eindex, then open the shared picker. The
        // value picked later lands in whichever field was tapped last.
        tv_input_sightod_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=1;
                showEditDialog();
            }
        });

        tv_input_sightos_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=2;
                showEditDialog();
            }
        });
        tv_input_sightod_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=3;
                showEditDialog();
            }
        });
        tv_input_sightos_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=4;
                showEditDialog();
            }
        });
        tv_input_sightou_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=5;
                showEditDialog();
            }
        });
        tv_input_sightou_rectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eindex=6;
                showEditDialog();
            }
        });
        // Clearing changes only the stored counters; no database rows are touched here.
        TextView tv_clear = (TextView) findViewById(R.id.tv_visionedta_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The uploaded count is subtracted from the total, floored at zero, and the
                    // uploaded count becomes 0. Example: uploaded 3, total 10 gives total 7 and
                    // "已上传：0/7". Uploaded 5, total 4 gives total 0.
                    int upcount = pare.readvisionedtaupcount();
                    int totalcount = pare.readvisionedtatotalcount();
                    pare.writevisionedtaupcount(0);
                    if(totalcount-upcount>0){
                        totalcount=totalcount-upcount;
                    }else{
                        totalcount=0;
                    }
                    pare.writevisionedtatotalcount(totalcount);
                    tv_up.setText("已上传："+0+"/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // Visual-chart rows use their own DAO session from MyApplication, separate from other
        // devices' sessions.
        visionedtaChartDataDao = MyApplication.getInstances().getDaoSessionVisionedta().getDeviceVisualChartEDTADataDao();
    }

    private void saveResult() {
        try {
            // A null PatientId makes the first test pass but fails the null test. Null and empty
            // both end in the scan-QR-code prompt.
            if (!"".equals(PatientId) && PatientId != null) {
                String str_odvisionedta = tv_input_sightod_pass.getText().toString();
                String str_osvisionedta = tv_input_sightos_pass.getText().toString();
                String str_ouvisionedta = tv_input_sightou_pass.getText().toString();

                String str_osvisionedtarefity = tv_input_sightos_rectify.getText().toString();
                String str_odvisionedtarefity = tv_input_sightod_rectify.getText().toString();
                String str_ouvisionedtarefity = tv_input_sightou_rectify.getText().toString();

                // Saving needs at least one of the six fields to be filled. With all empty, a
                // toast asks to finish the exam first and no row is written.
                if ("".equals(str_odvisionedta) && "".equals(str_odvisionedtarefity) && "".equals(str_osvisionedta) && "".equals(str_osvisionedtarefity) && "".equals(str_ouvisionedta) && "".equals(str_ouvisionedtarefity)) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_LONG).show();
                } else {
                    DeviceVisualChartEDTAData visionedta = new DeviceVisualChartEDTAData();
                    // Each non-empty field's display text is mapped back to its integer code and
                    // stored as a string. Empty fields stay unset on the entity rather than being
                    // stored as blanks.
                    if (!"".equals(str_odvisionedtarefity)) {
                        int odvaluerefy = EVisonDataUtil.getEdtaValue(str_odvisionedtarefity);
                        visionedta.setRVisionRectify(odvaluerefy+"");
                    }
                    if (!"".equals(str_osvisionedtarefity)) {
                        int osvaluerefy = EVisonDataUtil.getEdtaValue(str_osvisionedtarefity);
                        visionedta.setLVisionRectify(osvaluerefy+"");
                    }
                    if (!"".equals(str_odvisionedta)) {
                        int odvalue = EVisonDataUtil.getEdtaValue(str_odvisionedta);
                        visionedta.setRVision(odvalue + "");
                    }
                    if (!"".equals(str_osvisionedta)) {
                        int osvalue = EVisonDataUtil.getEdtaValue(str_osvisionedta);
                        visionedta.setLVision(osvalue + "");
                    }
                    if (!"".equals(str_ouvisionedta)) {
                        int osvalue = EVisonDataUtil.getEdtaValue(str_ouvisionedta);
                        visionedta.setUVision(osvalue + "");
                    }
                    if (!"".equals(str_ouvisionedtarefity)) {
                        int osvalue = EVisonDataUtil.getEdtaValue(str_ouvisionedtarefity);
                        visionedta.setUVisionRectify(osvalue + "");
                    }
                    if (!"".equals(str_refy)) {
                        visionedta.setRectify(str_refy);
                    }
                    visionedta.setRemark( "");
                    // New rows start with upflag "0". initDataCount counts only rows whose Upflag
                    // equals 2 as uploaded.
                    visionedta.setUpflag("0");
                    visionedta.setUserId(pare.readuserId());
                    visionedta.setPatientId(PatientId);
                    // The clinic date comes from DataUtils.getDate at save time, not from the exam
                    // itself.
                    visionedta.setClinicDate(DataUtils.getDate());
                    // A positive return counts as success. The stored total then rises by one,
                    // message 1 goes to the inherited handler, and a stopped worker is restarted
                    // so it can pick up the new row.
                    if (visionedtaChartDataDao.insertOrReplace(visionedta) > 0) {
                        pare.writevisionedtatotalcount(pare.readvisionedtatotalcount() + 1);
                        handler.sendEmptyMessage(1);
                        // With no thread yet, the row simply waits; start_thread runs only when
                        // onNetChange reports code 1.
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
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_LONG).show();
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重新保存", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initDataCount() {
        // Stored counters below zero count as unset and are rebuilt from the database. Uploaded
        // becomes the number of rows with Upflag 2, and total becomes the full row count; both are
        // written back.
        try{
            int upcount=pare.readvisionedtaupcount();
            if(upcount<0){
                upcount=(int)visionedtaChartDataDao.queryBuilder().where(DeviceVisualChartEDTADataDao.Properties.Upflag.eq(2)).count();
                pare.writevisionedtaupcount(upcount);
            }
            int totalcount=pare.readvisionedtatotalcount();
            if(totalcount<0){
                totalcount=(int)visionedtaChartDataDao.count();
                pare.writevisionedtatotalcount(totalcount);
            }
            // Uploaded is clamped to total so the display never shows more uploaded than saved.
            // Example: stored 12 and 10 become "已上传：10/10" and 10 is saved as the uploaded count.
            if(upcount>totalcount){
                upcount=totalcount;
                pare.writevisionedtaupcount(upcount);
            }
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 重置页面
     */
    @Override
    public void resetView() {
        // The base class resets its shared state first. The six result texts and the correction
        // choice are then cleared so the next patient starts empty.
        super.resetView();
        tv_input_sightod_pass.setText("");
        tv_input_sightos_pass.setText("");

        tv_input_sightos_rectify.setText("");
        tv_input_sightod_rectify.setText("");

        tv_input_sightou_rectify.setText("");
        tv_input_sightou_pass.setText("");

        // Layout and redraw are forced on the listed views after their text is emptied.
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
        // The correction code is cleared along with its label. Otherwise the previous patient's
        // correction would be saved with the next record.
        str_refy="";
        tv_refy.setText("");

    }


    /**
     * 启动上传数据的线程
     */
    public void start_thread() {
        // mWorking is set even when a thread is already running. A live thread is left as is, and
        // otherwise a fresh VisionEdtaTarget gets the DAO, base URL and handler and runs on a new
        // thread named "视力".
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            System.out.print("开启线程");
            target = new VisionEdtaTarget(this, visionedtaChartDataDao, baseUrl,handler);
            thread = new Thread(target);
            thread.setName("视力");
            thread.start();
        }
    }

    private void showEditDialog() {
        // The picker is created once with the shared onClickListener and reused. Its buttons
        // therefore always reach setvalue, whichever field opened it.
        if (visionedtaDialog == null) {
            visionedtaDialog = new VisionedtaDialog(this, R.style.Dialog, onClickListener);
        }
        visionedtaDialog.show();
    }

    private void setvalue(int value){
        // The code is turned into display text before the dialog closes. The text then goes only
        // to the field that eindex names; a value outside 1 to 6 writes nothing.
        String str_msg=EVisonDataUtil.getEdtaString(value);
        visionedtaDialog.dismiss();
        if(eindex==1){
            tv_input_sightod_pass.setText(str_msg);
        }else if(eindex==2){
            tv_input_sightos_pass.setText(str_msg);
        }else if(eindex==3){
            tv_input_sightod_rectify.setText(str_msg);
        }else if(eindex==4){
            tv_input_sightos_rectify.setText(str_msg);
        }else if(eindex==5){
            tv_input_sightou_pass.setText(str_msg);
        }else if(eindex==6){
            tv_input_sightou_rectify.setText(str_msg);
        }
    }

    private VisionedtaDialog visionedtaDialog;

    /**
     * Maps picker buttons to acuity codes: btn_vision_bN for N from 1 to 14 sends 29+N, so b1
     * sends 30 and b14 sends 43. b0 sends 44 and b15 sends 0. Example: b5 sends 34, and setvalue
     * shows getEdtaString(34) in the current field.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_vision_b0:
                    setvalue(44);
                    break;
                case R.id.btn_vision_b1:
                    setvalue(30);
                    break;
                case R.id.btn_vision_b2:
                    setvalue(31);
                    break;
                case R.id.btn_vision_b3:
                    setvalue(32);
                    break;
                case R.id.btn_vision_b4:
                    setvalue(33);
                    break;
                case R.id.btn_vision_b5:
                    setvalue(34);
                    break;
                case R.id.btn_vision_b6:
                    setvalue(35);
                    break;
                case R.id.btn_vision_b7:
                    setvalue(36);
                    break;
                case R.id.btn_vision_b8:
                    setvalue(37);
                    break;
                case R.id.btn_vision_b9:
                    setvalue(38);
                    break;
                case R.id.btn_vision_b10:
                    setvalue(39);
                    break;
                case R.id.btn_vision_b11:
                    setvalue(40);
                    break;
                case R.id.btn_vision_b12:
                    setvalue(41);
                    break;
                case R.id.btn_vision_b13:
                    setvalue(42);
                    break;
                case R.id.btn_vision_b14:
                    setvalue(43);
                    break;
                case R.id.btn_vision_b15:
                    setvalue(0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getPateintInfo(DevicePatientInfo pateint) {
        super.getPateintInfo(pateint);
        if(pateint!=null){
            PatientId = pateint.getPatientId();
        }else{
            PatientId = "";
        }
    }

    /**
     * 视力-显示矫正选项对话框
     */
    private void showHeadDialog() {
        // On first use the dialog is shown before its window is placed at the bottom and given its
        // layout. The option views are then looked up in that window. Later calls only show the
        // existing dialog.
        if (dlg_head == null) {
            dlg_head = new AlertDialog.Builder(this, R.style.bottom_dialog).create();
            dlg_head.show();
            Window window = dlg_head.getWindow();
            window.setGravity(Gravity.BOTTOM);//弹出位置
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
        } else {
            dlg_head.show();
        }

        // Listeners are set again on every call, which replaces the earlier ones. Each option
        // closes the dialog, stores its code in str_refy and copies its label into tv_refy.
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
        // This option clears both the code and the label, so no correction is saved.
        tv_refy10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
                str_refy = "";
                tv_refy.setText("");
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
        // Cancel only closes the dialog; any earlier correction choice stays in effect.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_head.dismiss();
            }
        });
    }
    /**
     * 网络改变
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Code 1 starts the upload worker and -1 stops it. Any other code changes nothing beyond
        // the base class handling.
        if (netMobile == 1) {
            start_thread();
        } else if (netMobile == -1) {
            stop_thread();
        }
    }
}
