/*
 * Activity for entering computer optometry results (refraction, corneal curvature, pupil distance
 * and a remark) by hand and saving them to the local database as records waiting to be uploaded.
 * initView binds the sixteen fields and the buttons. initDataBase must supply dataDao before
 * saveResult or initDataCount run. saveResult checks for a patient, validates the numbers, builds
 * a DeviceComputerOptometrySkiascopyData, inserts it and bumps the stored total count. A
 * background ComputerSkiascopyTarget thread is started or stopped by network changes, and is
 * restarted after a successful save if it has stopped.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceComputerOptometrySkiascopyDataDao;
import com.renmeren.eyehealth.device.threadutil.ComputerSkiascopyTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * Input screen for one patient at a time; PatientId is filled from the scanned patient info and is
 * required before anything is stored.
 */
public class DeviceComputerSkiascopyInputActivity extends BaseDeviceActivity {

    /**
     * Right-eye (od) and left-eye (os) fields for sphere, cylinder, axis and flat/steep K and
     * angle values, plus pupil distance and a remark; each one is read as text in saveResult and
     * cleared in resetView.
     */
    private EditText ed_odaxs, ed_odsph, ed_odcyl, ed_osaxs, ed_ossph, ed_oscyl, ed_odkflat, ed_odaflat, ed_oskflat, ed_osaflat,
            ed_odksteep, ed_odasteep, ed_osksteep, ed_osasteep, ed_pd, ed_optoskic;

    /**
     * Assigned only in initDataBase, and used by saving, counting and the upload thread, so
     * initDataBase has to run before any of them.
     */
    private DeviceComputerOptometrySkiascopyDataDao dataDao;
    /**
     * Set only when start_thread creates a new thread; saveResult reads it to restart an upload
     * that has stopped.
     */
    private ComputerSkiascopyTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_computeroptometry_input;
    }

    @Override
    public void initView() {
        super.initView();
        // Records which device type this screen stands for before the rest of the view is set up.
        pare.writedeviceType(Consts.DeviceNo_ComputerOptometrySkiascopy_input);
        tv_up = (TextView) findViewById(R.id.tv_computeroptometry_up);
        ed_odaxs = (EditText) findViewById(R.id.ed_input_computeroptometry_odaxs);
        ed_odsph = (EditText) findViewById(R.id.ed_input_computeroptometry_odsph);
        ed_odcyl = (EditText) findViewById(R.id.ed_input_computeroptometry_odcyl);
        ed_osaxs = (EditText) findViewById(R.id.ed_input_computeroptometry_osaxs);
        ed_ossph = (EditText) findViewById(R.id.ed_input_computeroptometry_ossph);
        ed_oscyl = (EditText) findViewById(R.id.ed_input_computeroptometry_oscyl);

        ed_odkflat = (EditText) findViewById(R.id.ed_input_computeroptometry_odkflat);
        ed_odaflat = (EditText) findViewById(R.id.ed_input_computeroptometry_odaflat);
        ed_oskflat = (EditText) findViewById(R.id.ed_input_computeroptometry_oskflat);
        ed_osaflat = (EditText) findViewById(R.id.ed_input_computeroptometry_osaflat);
        ed_odksteep = (EditText) findViewById(R.id.ed_input_computeroptometry_odksteep);
        ed_odasteep = (EditText) findViewById(R.id.ed_input_computeroptometry_odasteep);
        ed_osksteep = (EditText) findViewById(R.id.ed_input_computeroptometry_osksteep);
        ed_osasteep = (EditText) findViewById(R.id.ed_input_computeroptometry_osasteep);

        ed_pd = (EditText) findViewById(R.id.ed_input_computeroptometry_pd);
        ed_optoskic = (EditText) findViewById(R.id.ed_input_computeroptometry_remark);
        //修正电脑验光仪眼镜处方结果
        ed_odsph.addTextChangedListener(new MyWatcher(3, 2));
        ed_odcyl.addTextChangedListener(new MyWatcher(2, 2));
        ed_ossph.addTextChangedListener(new MyWatcher(3, 2));
        ed_oscyl.addTextChangedListener(new MyWatcher(2, 2));
        ed_odaxs.addTextChangedListener(new MyWatcher(3, 0));
        ed_osaxs.addTextChangedListener(new MyWatcher(3, 0));
        ed_pd.addTextChangedListener(new MyWatcher(2, 1));
        //修正电脑验光仪角膜曲率检测结果
        ed_odkflat.addTextChangedListener(new MyWatcher(2, 2));
        ed_odksteep.addTextChangedListener(new MyWatcher(2, 2));
        ed_odaflat.addTextChangedListener(new MyWatcher(3, 0));
        ed_odasteep.addTextChangedListener(new MyWatcher(3, 0));
        ed_osaflat.addTextChangedListener(new MyWatcher(3, 0));
        ed_osasteep.addTextChangedListener(new MyWatcher(3, 0));
        ed_oskflat.addTextChangedListener(new MyWatcher(2, 2));
        ed_osksteep.addTextChangedListener(new MyWatcher(2, 2));


        // A stored custom name replaces the default title only when it is non-empty.
        if (!"".equals(pare.readComputerOptometrySkiascopyName())) tv_title.setText(pare.readComputerOptometrySkiascopyName());
        TextView tv_save = (TextView) findViewById(R.id.tv_computeroptometry_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_computeroptometry_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the uploaded count to 0 and subtracts the old uploaded count
                // from the total, with a floor of 0: up 3 and total 10 gives 0/7, and up 5 and
                // total 5 gives 0/0.
                try {
                    int upcount = pare.readoptoskicupcount();
                    int totalcount = pare.readoptoskictotalcount();
                    pare.writeoptoskicupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeoptoskictotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查输入框内容是否为有效数字，空内容视为有效
     */
    private boolean checkValueIsRight(EditText ed) {
        boolean b = false;
        try {
            String ed_value = ed.getText().toString();
            if (!"".equals(ed_value)) {
                Double value = Double.parseDouble(ed_value);
                // The parse above throws on bad input, so this line runs only when the value is
                // numeric, and it restores black text after an earlier red marking.
                ed.setTextColor(Color.parseColor("#000000"));
            }
            b = true;
        } catch (Exception e) {
            e.printStackTrace();
            ed.setTextColor(Color.parseColor("#ff0000"));
            Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    /**
     * 结果保存入库
     */
    private void saveResult() {
        try {
            //判断是否有患者信息
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            //检查数据是否是Double的
            boolean b = checkValueIsRight(ed_odsph);
            if (!b) return;
            boolean b1 = checkValueIsRight(ed_ossph);
            if (!b1) return;
            boolean b2 = checkValueIsRight(ed_odcyl);
            if (!b2) return;
            boolean b3 = checkValueIsRight(ed_oscyl);
            if (!b3) return;

            String str_odsph = ed_odsph.getText().toString();
            String str_ossph = ed_ossph.getText().toString();
            String str_odcyl = ed_odcyl.getText().toString();
            String str_oscyl = ed_oscyl.getText().toString();
            String str_osaxs = ed_osaxs.getText().toString();
            String str_odaxs = ed_odaxs.getText().toString();
            String str_odkflat = ed_odkflat.getText().toString();
            String str_odaflat = ed_odaflat.getText().toString();
            String str_oskflat = ed_oskflat.getText().toString();
            String str_osaflat = ed_osaflat.getText().toString();
            String str_odksteep = ed_odksteep.getText().toString();
            String str_odasteep = ed_odasteep.getText().toString();
            String str_osksteep = ed_osksteep.getText().toString();
            String str_osasteep = ed_osasteep.getText().toString();
            String str_pd = ed_pd.getText().toString();
            String str_optoskic = ed_optoskic.getText().toString();

            //当验光仪检测内容为空或者是没有检测的情况
            boolean odflat = false;
            boolean osflat = false;
            boolean odsteep = false;
            boolean ossteep = false;
            // A flat or steep reading counts as missing when either its K or its angle is empty.
            // For example, odkflat filled with odaflat empty still marks the right flat pair as
            // missing.
            if (str_odkflat.isEmpty() || str_odaflat.isEmpty()) odflat = true;
            if (str_oskflat.isEmpty() || str_osaflat.isEmpty()) osflat = true;
            if (str_odksteep.isEmpty() || str_odasteep.isEmpty()) odsteep = true;
            if (str_osksteep.isEmpty() || str_osasteep.isEmpty()) ossteep = true;

            //验光
            if (str_odsph.isEmpty() && str_ossph.isEmpty() && str_odcyl.isEmpty() && str_oscyl.isEmpty()
                    && str_osaxs.isEmpty() && str_odaxs.isEmpty() && str_pd.isEmpty()
                    && odflat && odsteep && osflat && ossteep) {
                Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                return;
            }

            // A checkCache result of 1 stops the save with the storage-full message before any
            // range checks run.
            if (1 == DataUtils.checkCache()) {
                Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                return;
            }

            // Axis values must be whole numbers from 0 to 180 inclusive: "181" or "-1" turns the
            // field red and aborts, while "90" passes and is set back to black. Text that
            // Integer.parseInt rejects, such as "12.5", throws into the catch, which only logs it,
            // so the save continues with that text.
            try {
                if (!"".equals(str_odaxs)) {
                    int value = Integer.parseInt(str_odaxs);
                    if (value < 0 || value > 180) {
                        ed_odaxs.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_odaxs.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!"".equals(str_osaxs)) {
                    int value = Integer.parseInt(str_osaxs);
                    if (value < 0 || value > 180) {
                        ed_osaxs.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_osaxs.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The four K angle fields use the same 0 to 180 check and catch behaviour as the axis
            // fields. An angle is checked only when it is non-empty, whatever the state of its
            // paired K value.
            try {
                if (!"".equals(str_odaflat)) {
                    int value = Integer.parseInt(str_odaflat);
                    if (value < 0 || value > 180) {
                        ed_odaflat.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_odaflat.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!"".equals(str_osaflat)) {
                    int value = Integer.parseInt(str_osaflat);
                    if (value < 0 || value > 180) {
                        ed_osaflat.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_osaflat.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!"".equals(str_odasteep)) {
                    int value = Integer.parseInt(str_odasteep);
                    if (value < 0 || value > 180) {
                        ed_odasteep.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_odasteep.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!"".equals(str_osasteep)) {
                    int value = Integer.parseInt(str_osasteep);
                    if (value < 0 || value > 180) {
                        ed_osasteep.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ed_osasteep.setTextColor(Color.parseColor("#000000"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**对象值设置**/
            DeviceComputerOptometrySkiascopyData data = new DeviceComputerOptometrySkiascopyData();
            if (!"".equals(str_odsph)) {
                data.setRSPH(str_odsph);
            }
            if (!"".equals(str_ossph)) {
                data.setLSPH(str_ossph);
            }
            if (!"".equals(str_odcyl)) {
                data.setRCYL(str_odcyl);
            }
            if (!"".equals(str_oscyl)) {
                data.setLCYL(str_oscyl);
            }
            if (!"".equals(str_osaxs)) {
                data.setLAXS(str_osaxs);
            }
            if (!"".equals(str_odaxs)) {
                data.setRAXS(str_odaxs);
            }
            if (!"".equals(str_odkflat)) {
                data.setRKFlat(str_odkflat);
            }
            if (!"".equals(str_odaflat)) {
                data.setRAFlat(str_odaflat);
            }
            if (!"".equals(str_oskflat)) {
                data.setLKFlat(str_oskflat);
            }
            if (!"".equals(str_osaflat)) {
                data.setLAFlat(str_osaflat);
            }
            if (!"".equals(str_odksteep)) {
                data.setRKSteep(str_odksteep);
            }
            if (!"".equals(str_odasteep)) {
                data.setRASteep(str_odasteep);
            }
            if (!"".equals(str_osksteep)) {
                data.setLKSteep(str_osksteep);
            }
            if (!"".equals(str_osasteep)) {
                data.setLASteep(str_osasteep);
            }
            if (!"".equals(str_optoskic)) {
                data.setRemark(str_optoskic);
            }
            if (!"".equals(str_pd)) {
                data.setPD(str_pd);
            }
            // Each new record starts with upload flag "0" and is tied to the current patient, the
            // stored user id and today's date from DataUtils.getDate.
            data.setUpflag("0");
            data.setPatientId(PatientId);
            data.setUserId(pare.readuserId());
            data.setClinicDate(DataUtils.getDate());
            /**插入表中**/
            if (dataDao.insertOrReplace(data) > 0) {
                int n = pare.readoptoskictotalcount();
                pare.writeoptoskictotalcount(n + 1);
                handler.sendEmptyMessage(1);
                // The upload target is restarted only when a thread exists and the target reports
                // it has stopped, so a save with no upload thread running starts nothing.
                if (thread != null) {
                    if (target != null && target.getStop()) {
                        target.restart();
                    }
                }
            } else {
                Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "存储失败", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceComputerSkiascopyInputActivity.this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView() {
        // All sixteen inputs are emptied so that the next patient starts blank. The base class
        // reset runs first.
        super.resetView();

        ed_odaxs.setText("");
        ed_osaxs.setText("");
        ed_odcyl.setText("");
        ed_oscyl.setText("");
        ed_odsph.setText("");
        ed_ossph.setText("");
        ed_pd.setText("");

        ed_odaflat.setText("");
        ed_odkflat.setText("");
        ed_odksteep.setText("");
        ed_odasteep.setText("");
        ed_osaflat.setText("");
        ed_oskflat.setText("");
        ed_osksteep.setText("");
        ed_osasteep.setText("");

        ed_optoskic.setText("");
        // The axis field is explicitly redrawn and laid out again after clearing.
        ed_odaxs.invalidate();
        ed_odaxs.requestLayout();
    }

    @Override
    public void initDataCount() {
        // A negative stored count is treated as unset and is rebuilt from the database. Uploaded
        // rows are those whose Upflag equals 2, and the total is every row in the table.
        try {
            int upcount = pare.readoptoskicupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceComputerOptometrySkiascopyDataDao.Properties.Upflag.eq(2)).count();
                pare.writeoptoskicupcount(upcount);
            }
            int totalcount = pare.readoptoskictotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeoptoskictotalcount(totalcount);
            }
            // The uploaded count is clamped so it never exceeds the total; for example, up 12 and
            // total 10 are stored and shown as 10/10.
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeoptoskicupcount(upcount);
            }
            if (tv_up != null) tv_up.setText("已上传：" + upcount + "/" + totalcount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // The DAO comes from the application's skiascopy DAO session. Call it before anything that
        // touches dataDao.
        dataDao = MyApplication.getInstances().getDaoSessionSkiascopy().getDeviceComputerOptometrySkiascopyDataDao();
    }

    /**
     * 开启线程
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new ComputerSkiascopyTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("验光仪（剪影）");
            thread.start();
        }
    }

    /**
     * 二维码扫描的患者信息读取
     */
    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        if (info != null) {
            PatientId = info.getPatientId();
        } else PatientId = "";
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == 1) {
            start_thread();
        }
        else if (netMobile == -1) {
            stop_thread();
        }
    }
}
