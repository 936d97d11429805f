/*
 * Saves a dominant-eye result for the scanned patient as a local database row and keeps an
 * uploaded/total counter pair, read and written through pare, for the tv_up label. initDataBase
 * must assign dataDao before saveResult, initDataCount or start_thread use it. saveResult needs a
 * PatientId set by getPateintInfo and either a radio selection or a remark. Network changes start
 * or stop a background upload thread running a DomaineyeTarget, but only when generalflag is
 * false. A successful save restarts that target if it reports it has stopped.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DeviceDomainEyeData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceDomainEyeDataDao;
import com.renmeren.eyehealth.device.threadutil.DomaineyeTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

public class DeviceDomainEyeActivity extends BaseDeviceActivity {

    private EditText ed_domaineye;
    private RadioButton rb_domain_and,rb_domain_right,rb_domain_left;
    private DeviceDomainEyeDataDao dataDao;
    /**
     * Assigned only in start_thread, so it stays null until the first network-up event; saveResult
     * checks it before calling restart.
     */
    private DomaineyeTarget target;

    @Override
    public int  setLayout() {
        return R.layout.device_activity_domaineye;
    }

    @Override
    public void initView() {
        super.initView();
        //非综合检测时，将当前设备类型设为主导眼
        if (!generalflag) {
            pare.writedeviceType(Consts.DeviceNo_Domaineye);
        }

        tv_up = (TextView) this.findViewById(R.id.tv_domaineye_up);
        ed_domaineye=(EditText)this.findViewById(R.id.ed_input_domaineye_remark);

        rb_domain_and=(RadioButton)this.findViewById(R.id.rb_domain_and);

        rb_domain_right=(RadioButton)this.findViewById(R.id.rb_domain_right);

        rb_domain_left=(RadioButton)this.findViewById(R.id.rb_domain_left);

        ed_domaineye.clearFocus();

        TextView tv_save = (TextView) this.findViewById(R.id.tv_domaineye_save);

        //如果本地保存了主导眼名字则显示
        if (!"".equals(pare.readDominantEyeName())){
            tv_title.setText(pare.readDominantEyeName());
        }

        tv_save.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击保存按钮事件
             */
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        //清除已上传数量
        TextView button_deleteall = (TextView) this.findViewById(R.id.tv_domaineye_up_clear);
        button_deleteall.setOnClickListener(new View.OnClickListener() {
            /**
             * 清除已上传数据点击事件
             */
            @Override
            public void onClick(View v) {
                try {
                    //获取已上传数据数量
                    int ucount=pare.readdomaineyeupcount();
                    //获取总数量
                    int count=pare.readdomaineyetotalcount();
                    //重置已上传数量为0
                    pare.writedomaineyeupcount(0);
                    //更新总数量，总数量减去已上传数量
                    if (count-ucount>0){
                        count=count-ucount;
                    }else{
                        count=0;
                    }
                    pare.writedomaineyetotalcount(count);
                    //显示已上传数量和总数量
                    tv_up.setText("已上传："+0+"/"+count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        try {
            //如果未读取到二维码
            if ("".equals(PatientId)||PatientId==null){
                Toast.makeText(this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }else{
                //获取文本内容
                String str_domaineye=ed_domaineye.getText().toString();


                // Right maps to 0, left to 1 and both to 2; -1 means no radio button is checked.
                int value=-1;
                if (rb_domain_and.isChecked()||rb_domain_left.isChecked()||rb_domain_right.isChecked()) {

                    if (rb_domain_right.isChecked()) {
                        value = 0;
                    } else if (rb_domain_left.isChecked()){
                        value = 1;
                    }else if (rb_domain_and.isChecked()){
                        value=2;
                    }
                }else{
                    value = -1;

                }


                //判断如果文本与数据都为空，提示信息，不做其他处理
                if (-1==value&&str_domaineye.isEmpty()){
                    Toast.makeText(this,"该患者没有检查信息，请检查完成之后保存",Toast.LENGTH_SHORT).show();
                }else{
                    //检查存储空间，如果已满则停止存储数据，提示清除
                    if (1== DataUtils.checkCache()) {
                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                    }else{
                        //以下为存储数据
                        DeviceDomainEyeData data = new DeviceDomainEyeData();
                        System.out.println(value+"=======value");
                        //如果用户选择数据，进行赋值；未选择，不赋值
                        if (-1!=value){
                            // The code is stored as a string, so 2 becomes "2"; fields that were
                            // not set keep the entity's defaults.
                            data.setDominantEye(value+"");
                        }
                        //如果文本不为空进行赋值
                        if (!"".equals(str_domaineye)){
                            data.setRemark(str_domaineye);
                        }

                        // New rows start with upflag "0"; initDataCount counts only rows whose
                        // upflag equals 2 as uploaded.
                        data.setUpflag("0");
                        data.setUserId(pare.readuserId());
                        data.setPatientId(PatientId);
                        String str_date= DataUtils.getDate();

                        data.setClinicDate(str_date);

                        // greenDAO's insertOrReplace returns the row id. Only a positive id bumps
                        // the stored total and sends message 1 to the handler.
                        if (dataDao.insertOrReplace(data)>0) {
                            //将总数量自增1，存储到本地
                            pare.writedomaineyetotalcount(pare.readdomaineyetotalcount() + 1);
                            handler.sendEmptyMessage(1);

                            //数据存储成功，如果上传线程停止，则重新启动上传线程
                            if (thread!=null&&target!=null&&target.getStop()) {
                                target.restart();
                            }
                        }else{
                            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }catch (OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置指标按钮
     */
    @Override
    public void resetView() {
        super.resetView();
        //清空文本内容
        ed_domaineye.setText("");
        //重置RadioButton内容
        rb_domain_right.setChecked(true);

        rb_domain_left.invalidate();
        rb_domain_left.requestLayout();
    }


    /**
     * 初始化数量
     */
    @Override
    public void initDataCount() {
        try {
            //获取已上传数量，如果无效则从数据库统计
            int ucount=pare.readdomaineyeupcount();
            // A negative stored count is treated as unset and rebuilt from the database. For
            // example, -1 becomes the number of rows with upflag 2, and that number is written
            // back.
            if (ucount<0){
                ucount=(int) dataDao.queryBuilder().where(DeviceDomainEyeDataDao.Properties.Upflag.eq(2)).count();
                pare.writedomaineyeupcount(ucount);
            }
            //获取总数量
            int count=pare.readdomaineyetotalcount();
            if (count<0){
                count=(int) dataDao.count();
                pare.writedomaineyetotalcount(count);
            }
            //容错处理，如果已上传大于总数量，则数量置为总数量
            if (ucount>count){
                ucount=count;
                pare.writedomaineyeupcount(ucount);
            }
            // The null check lets this method run even when tv_up has not been assigned.
            if (tv_up!=null)
                tv_up.setText("已上传："+ucount+"/"+count);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化数据库
     */
    @Override
    public void initDataBase() {
        super.initDataBase();
        // Binds to the domain-eye DAO session; the other methods in this class that touch dataDao
        // depend on this assignment.
        dataDao= MyApplication.getInstances().getDaoSessionDomaineye().getDeviceDomainEyeDataDao();
    }

    /**
     * 开启线程
     */
    public void start_thread(){

        // mWorking is set to true even when a live thread is kept. Otherwise a new target and
        // thread replace the old references, so later restarts act on the newest target.
        mWorking=true;
        if (thread!=null&&thread.isAlive()) {

            System.out.print("线程正在运行");

        }else{
            target=new DomaineyeTarget(this,dataDao, baseUrl,handler);

            thread=new Thread(target);
            thread.setName("主导眼");
            thread.start();

        }
    }
    /**
     * 获取患者信息
     */
    @Override
    public void getPateintInfo(DevicePatientInfo patientInfo) {
        //设置患者信息
        super.getPateintInfo(patientInfo);
        //如果读取到二维码则赋值，否则赋为空，用于判断是否已经扫码
        if (patientInfo != null) {
            // A null patient clears PatientId to "", and saveResult then refuses to save until the
            // next scan.
            PatientId = patientInfo.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of 1 starts uploading and -1 stops it; any other value changes nothing.
        if (netMobile == 1) {
            if (!generalflag)
            {
                start_thread();
            }


        } else if (netMobile == -1) {
            if (!generalflag)
            {
                stop_thread();
            }
        }
    }
}
