/*
 * Provides a screen for typing in lensometer (spectacle lens) readings for the current patient,
 * saving each one as a local record, and running a background upload thread. On save, the patient
 * and the field values are checked, a DeviceLensometerData row is inserted through the DAO, and
 * the stored total count is raised. A message is then posted to the handler, and the upload worker
 * is restarted if it had stopped. The uploaded and total counters live in the shared preference
 * helper pare: initDataCount rebuilds them from the database, and the clear button rebases them.
 * Network changes start or stop the worker thread.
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
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceLensometerDataDao;
import com.renmeren.eyehealth.device.threadutil.LensometerTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.MyWatcher;

/**
 * Holds the eight input fields, plus the upload worker and the DAO that it shares with the save
 * path.
 */
public class DeviceLensometerInputActivity extends BaseDeviceActivity{

    private EditText tv_odaxs; //右眼轴位
    private EditText tv_odsph;//右眼球镜
    private EditText tv_odcyl;//右眼柱镜
    private EditText tv_osaxs; //左眼轴位
    private EditText tv_ossph;//左眼球镜
    private EditText tv_oscyl;//左眼柱镜
    private EditText tv_pd;
    private EditText tv_lensome;

    /**
     * Replaced by each new thread that start_thread creates; saveResult uses it only to restart a
     * stopped worker.
     */
    private LensometerTarget target;
    private DeviceLensometerDataDao dataDao;
    @Override
    public int setLayout() {
        return R.layout.device_activity_lensometer_input;
    }

    @Override
    public void initView() {
        super.initView();
        // Records this screen's device number before any other setup, so that later reads of the
        // device type refer to manual lensometer input.
        pare.writedeviceType(Consts.DeviceNo_LensometerInput);
        tv_up = (TextView) findViewById(R.id.tv_lensometer_up);
        tv_odaxs = (EditText) findViewById(R.id.tv_input_lensometer_odaxs);
        tv_odsph = (EditText) findViewById(R.id.tv_input_lensometer_odsph);
        tv_odcyl = (EditText) findViewById(R.id.tv_input_lensometer_odcyl);
        tv_osaxs = (EditText) findViewById(R.id.tv_input_lensometer_osaxs);
        tv_ossph = (EditText) findViewById(R.id.tv_input_lensometer_ossph);
        tv_oscyl = (EditText) findViewById(R.id.tv_input_lensometer_oscyl);
        tv_pd = (EditText) findViewById(R.id.tv_input_lensometer_pd);
        tv_lensome = (EditText) findViewById(R.id.tv_input_lensometer_remark);
        tv_odsph.addTextChangedListener(new MyWatcher(3, 2));
        tv_odcyl.addTextChangedListener(new MyWatcher(2, 2));
        tv_ossph.addTextChangedListener(new MyWatcher(3, 2));
        tv_oscyl.addTextChangedListener(new MyWatcher(2, 2));
        tv_odaxs.addTextChangedListener(new MyWatcher(3, 0));
        tv_osaxs.addTextChangedListener(new MyWatcher(3, 0));
        tv_pd.addTextChangedListener(new MyWatcher(2, 1));
        // A stored lensometer name replaces the default title; an empty stored name leaves the
        // layout's title as it is.
        if(!"".equals(pare.readLensometerName())){
            tv_title.setText(pare.readLensometerName());
        }
        //点击保存，手动输入检测结果
        TextView tv_save = (TextView) findViewById(R.id.tv_lensometer_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveResult();
            }
        });
        TextView tv_clear = (TextView) findViewById(R.id.tv_lensometer_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing removes the uploaded rows from the shown counts. For example, uploaded
                // 3 of total 10 becomes 0/7. If the uploaded count is not below the total, as with
                // 5 of 4, the total is floored at 0.
                try {
                    int upcount = pare.readlensomeupcount();
                    int totalcount = pare.readlensometotalcount();
                    pare.writelensomeupcount(0);
                    if(totalcount-upcount>0){
                        totalcount=totalcount-upcount;
                    }else {
                        totalcount=0;
                    }
                    pare.writelensometotalcount(totalcount);
                    tv_up.setText("已上传："+0+"/"+totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true for empty text, so blank fields are optional. Non-empty text must parse as a
     * double: for example, "1.2.3" throws, turns the field red, shows a toast and returns false.
     * Text that parses resets the colour to black.
     */
    private boolean checkValueIsRight(EditText ed){
        boolean result = true;
        try {
            String ed_value = ed.getText().toString();
            if(!"".equals(ed_value)){
                // The parsed value is not kept; the parse is there only to throw on malformed
                // input.
                double value = Double.parseDouble(ed_value);
                ed.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ed.setTextColor(Color.parseColor("#ff0000"));
            Toast.makeText(DeviceLensometerInputActivity.this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        // Checks run in a fixed order and stop at the first failure: patient present, then the
        // sphere and cylinder fields, then at least one non-empty field, then storage space, then
        // the axis range. No record is written until every check has passed.
        try {
            if("".equals(PatientId) || PatientId == null ){
                Toast.makeText(DeviceLensometerInputActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the two sphere and two cylinder fields go through the numeric check; the axis,
            // PD and remark fields do not.
            boolean b = checkValueIsRight(tv_odsph);
            if(b==false){
                return;
            }
            boolean b1 = checkValueIsRight(tv_ossph);
            if(b1==false){
                return;
            }
            boolean b2 = checkValueIsRight(tv_odcyl);
            if(b2==false){
                return;
            }
            boolean b3 = checkValueIsRight(tv_oscyl);
            if(b3==false){
                return;
            }

            String str_odsph = tv_odsph.getText().toString();
            String str_ossph = tv_ossph.getText().toString();
            String str_odcyl = tv_odcyl.getText().toString();
            String str_oscyl = tv_oscyl.getText().toString();
            String str_osaxs=tv_osaxs.getText().toString();
            String str_odaxs = tv_odaxs.getText().toString();
            String str_pd=tv_pd.getText().toString();
            String str_lensome=tv_lensome.getText().toString();
            // A record is refused only when all eight fields are blank; a remark alone is enough
            // to save.
            if(str_odsph.isEmpty() && str_ossph.isEmpty() && str_odcyl.isEmpty() && str_oscyl.isEmpty() &&
                    str_osaxs.isEmpty() && str_odaxs.isEmpty() && str_pd.isEmpty() && str_lensome.isEmpty()){
                Toast.makeText(DeviceLensometerInputActivity.this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                return;
            }
            // A checkCache result of 1 blocks the save before any row is built.
            if(DataUtils.checkCache()==1){
                Toast.makeText(DeviceLensometerInputActivity.this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if(!"".equals(str_odaxs)){
                    int value = Integer.parseInt(str_odaxs);
                    // The axis must be a whole number from 0 to 180, both ends included; for
                    // example, 181 turns the field red and aborts the save.
                    if(value < 0 || value > 180 ){
                        tv_odaxs.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(DeviceLensometerInputActivity.this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        tv_odaxs.setTextColor(Color.parseColor("#000000"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if(!"".equals(str_osaxs)){
                    int value = Integer.parseInt(str_osaxs);
                    if(value < 0 || value > 180 ){
                        tv_osaxs.setTextColor(Color.parseColor("#ff0000"));
                        Toast.makeText(DeviceLensometerInputActivity.this, "参数无效，请修改完成之后保存", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        tv_osaxs.setTextColor(Color.parseColor("#000000"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only non-empty fields are set on the record, so blank inputs stay unset rather than
            // being stored as empty strings.
            DeviceLensometerData data=new DeviceLensometerData();
            if(!"".equals(str_odsph)){
                data.setRSPH(str_odsph);
            }
            if(!"".equals(str_ossph)){
                data.setLSPH(str_ossph);
            }
            if(!"".equals(str_odcyl)){
                data.setRCYL(str_odcyl);
            }
            if(!"".equals(str_oscyl)){
                data.setLCYL(str_oscyl);
            }
            if(!"".equals(str_osaxs)){
                data.setLAXS(str_osaxs);
            }
            if(!"".equals(str_odaxs)){
                data.setRAXS(str_odaxs);
            }
            if(!"".equals(str_lensome)){
                data.setRemark(str_lensome);
            }
            if(!"".equals(str_pd)){
                data.setPD(str_pd);
            }
            // New rows are marked with flag "0"; initDataCount counts as uploaded only the rows
            // whose flag equals 2.
            data.setUpflag("0");
            data.setUserId(pare.readuserId());
            data.setPatientId(PatientId);
            data.setClinicDate(DataUtils.getDate());
            long rowid = dataDao.insertOrReplace(data);
            if(rowid>0){
                // The total counter is raised only after the insert returns a positive row id, so
                // a failed insert leaves the counts unchanged.
                pare.writelensometotalcount(pare.readlensometotalcount()+1);
                handler.sendEmptyMessage(1);
                // A worker that exists but reports itself stopped is restarted, so the new row can
                // be picked up without a network change.
                if (thread != null && target != null && target.getStop()) {
                    target.restart();
                }
            }else{
                Toast.makeText(DeviceLensometerInputActivity.this,"存储失败",Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(DeviceLensometerInputActivity.this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(DeviceLensometerInputActivity.this,"存储失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化控件文字
     */
    @Override
    public void resetView() {
        // Blanks all eight inputs after the base class has run its own reset.
        super.resetView();
        tv_odaxs.setText("");
        tv_osaxs.setText("");
        tv_odcyl.setText("");
        tv_oscyl.setText("");
        tv_odsph.setText("");
        tv_ossph.setText("");
        tv_pd.setText("");
        tv_lensome.setText("");
        tv_odaxs.invalidate();
        tv_odaxs.requestLayout();
    }

    @Override
    public void initDataCount() {
        try {
            // A negative stored count means that it is not set. In that case the count is rebuilt
            // from the database: rows with Upflag 2 for the uploaded count, all rows for the
            // total, and the result is written back.
            int upcount = pare.readlensomeupcount();
            if(upcount<0){
                upcount = (int) dataDao.queryBuilder().where(DeviceLensometerDataDao.Properties.Upflag.eq(2)).count();
                pare.writelensomeupcount(upcount);
            }
            int totalcount = pare.readlensometotalcount();
            if(totalcount<0){
                totalcount = (int) dataDao.count();
                pare.writelensometotalcount(totalcount);
            }
            // Keeps the uploaded count no larger than the total; for example, 12 of 10 is stored
            // and shown as 10/10.
            if(upcount>totalcount){
                upcount=totalcount;
                pare.writelensomeupcount(upcount);
            }
            // Guarded because the counter label may not be bound yet when this runs.
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // Must run before start_thread or saveResult, since both use this DAO.
        dataDao = MyApplication.getInstances().getDaoSessionLensometer().getDeviceLensometerDataDao();
    }

    public void start_thread(){
        // The working flag is set even when a live thread already exists, in which case only a
        // message is printed.
        mWorking=true;
        if (thread!=null && thread.isAlive()) {
            System.out.print("线程正在运行");
        }else{
            // A new target and thread are made only when there is no live thread, so repeated
            // network-up events do not start a second worker.
            target = new LensometerTarget(DeviceLensometerInputActivity.this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("焦度计");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        if(info!=null){
            // A null patient info clears the id to empty, which makes saveResult refuse to save
            // until a patient is scanned.
            PatientId = info.getPatientId();
        }else{
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only 1 and -1 act on the thread: 1 starts the worker and -1 stops it. Any other value
        // leaves the thread as it is.
        if (netMobile==1){  //网络状态：true
            start_thread();
        }else if (netMobile==-1){  //网络状态：false
            stop_thread();
        }
    }
}
