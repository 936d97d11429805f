/*
 * Records an eye-fatigue questionnaire for the scanned patient and stores it locally as one
 * DeviceQuestionnaireData row. A score comes back from QuestionGradeActivity (request 222, result
 * 22) into grage, and a 16-answer map comes back from QuestionStudentActivity (request 333, result
 * 11) into map; saveResult writes whichever of the two is complete. Uploaded/total counters are
 * kept in pare, rebuilt from the database when negative and shown in tv_up. A background thread
 * running GradeTarget is started or stopped on network changes, and a successful save restarts
 * that target if it reports being stopped. dataDao is assigned only in initDataBase, so that must
 * run before any save or count.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.device.dao.gen.DeviceQuestionnaireDataDao;
import com.renmeren.eyehealth.device.threadutil.GradeTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.patient.activity.QuestionGradeActivity;
import com.renmeren.eyehealth.patient.activity.QuestionStudentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :视疲劳Activity
 */
public class DeviceGradeActivity extends BaseDeviceActivity{

    private TextView tv_grade;

    private TextView tv_gradenum;

    private TextView tv_student;

    /**
     * Answers keyed "1" to "16"; it is replaced wholesale by the returned map and by resetView,
     * and saveResult copies it only when it holds exactly 16 entries.
     */
    private Map<String,String> map = new HashMap<>();

    /**
     * -1 means no score has been returned yet; any other value is the score from the grade screen
     * and is saved as text.
     */
    private int grage = -1;

    private DeviceQuestionnaireDataDao dataDao;

    /**
     * Target of the most recently started worker thread; saveResult checks it to decide whether to
     * call restart.
     */
    private GradeTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_grade;
    }

    @Override
    public void initView() {
        super.initView();

        pare.writedeviceType(Consts.DeviceNo_Grade);

        tv_up = (TextView) findViewById(R.id.tv_grade_up);

        TextView tv_save =  (TextView) findViewById(R.id.tv_grade_save);
        // The stored questionnaire name replaces the title only when it is non-empty; otherwise
        // the layout's title stays.
        if(!"".equals(pare.readQuestionnaireName())){
            tv_title.setText(pare.readQuestionnaireName());
        }

        tv_grade = (TextView) findViewById(R.id.tv_questionnaire_grage);
        tv_gradenum = (TextView) findViewById(R.id.tv_questionnaire_gragenum);
        tv_student = (TextView) findViewById(R.id.tv_questionnaire_student);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });

        tv_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DeviceGradeActivity.this,QuestionStudentActivity.class);
                // Request code 333 is matched with result code 11 in onActivityResult to receive
                // the answer map.
                startActivityForResult(it,333);
            }
        });

        tv_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DeviceGradeActivity.this,QuestionGradeActivity.class);
                // Request code 222 is matched with result code 22 in onActivityResult to receive
                // the score.
                startActivityForResult(it,222);
            }
        });

        TextView tv_clear = (TextView) findViewById(R.id.tv_grade_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes the uploaded rows from the total and zeroes the uploaded count,
                // e.g. total 10 and uploaded 4 become 0/6; if uploaded is at least total, the
                // total becomes 0.
                try{
                    int upcount = pare.readgradeupcount();
                    int totalcount = pare.readgradetotalcount();
                    pare.writegradeupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writegradetotalcount(totalcount);
                    tv_up.setText("已上传：" + "0" + "/" + totalcount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 保存数据
     */
    private void saveResult(){
        try{
            // A null PatientId passes the "" comparison but fails the null check, so both null and
            // empty lead to the scan prompt.
            if(!"".equals(PatientId)&&PatientId!=null){
                // When checkCache returns 1, nothing is stored.
                if(1 == DataUtils.checkCache()){
                    Toast.makeText(this,"数据存储失败，内存已满，请删除已上传数据或全部数据",Toast.LENGTH_SHORT).show();
                }else{
                    DeviceQuestionnaireData questionnaireDto = new DeviceQuestionnaireData();
                    // At least one part must be complete: a score, or all 16 answers. A partial
                    // map together with a score still saves, but only the score is written because
                    // the map copy below needs size 16.
                    if(grage==-1&&map.size()!=16){
                        Toast.makeText(this,"请填写完成之后保存",Toast.LENGTH_SHORT).show();
                    }else{
                        if(grage!=-1){
                            questionnaireDto.setEyeGrade(grage+"");
                        }

                        if(map.size()==16){
                            questionnaireDto.setQuestionnaire1(map.get("1"));
                            questionnaireDto.setQuestionnaire2(map.get("2"));
                            questionnaireDto.setQuestionnaire3(map.get("3"));
                            questionnaireDto.setQuestionnaire4(map.get("4"));
                            questionnaireDto.setQuestionnaire5(map.get("5"));
                            questionnaireDto.setQuestionnaire6(map.get("6"));
                            questionnaireDto.setQuestionnaire7(map.get("7"));
                            questionnaireDto.setQuestionnaire8(map.get("8"));
                            questionnaireDto.setQuestionnaire9(map.get("9"));
                            questionnaireDto.setQuestionnaire10(map.get("10"));
                            questionnaireDto.setQuestionnaire11(map.get("11"));
                            questionnaireDto.setQuestionnaire12(map.get("12"));
                            questionnaireDto.setQuestionnaire13(map.get("13"));
                            questionnaireDto.setQuestionnaire14(map.get("14"));
                            questionnaireDto.setQuestionnaire15(map.get("15"));
                            questionnaireDto.setQuestionnaire16(map.get("16"));
                        }
                        questionnaireDto.setPatientId(PatientId);
                        questionnaireDto.setClinicDate(DataUtils.getDate());
                        // "0" marks a new, not-yet-uploaded row; initDataCount counts uploaded
                        // rows as those with Upflag 2.
                        questionnaireDto.setUpflag("0");
                        questionnaireDto.setUserId(pare.readuserId());
                        // A positive return from insertOrReplace is treated as success; only then
                        // is the total counter incremented.
                        if(dataDao.insertOrReplace(questionnaireDto)>0){
                            pare.writegradetotalcount(pare.readgradetotalcount()+1);
                            handler.sendEmptyMessage(1);
                            // Only an existing thread whose target reports stopped is restarted;
                            // if no thread was ever started, the new row simply waits in the
                            // database.
                            if (thread != null && target!=null&&target.getStop()) {
                                target.restart();
                            }
                        }else{
                            Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else{
                Toast.makeText(this,"请扫描二维码获取患者",Toast.LENGTH_SHORT).show();
            }
        }catch (java.lang.OutOfMemoryError e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败,内存不足",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"存储失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView(){
        super.resetView();
        grage = -1;
        // A fresh map is assigned, so the next questionnaire starts with zero answers and fails
        // the size-16 check until it is filled again.
        map = new HashMap<>();
        tv_gradenum.setText("");
        tv_student.setTextColor(getResources().getColor(R.color.black));
        tv_grade.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initDataCount(){
        try{
            int upcount = pare.readgradeupcount();
            if(upcount<0){
                // A negative stored counter means it has not been set; it is then rebuilt from the
                // database, counting rows with Upflag 2 as uploaded.
                upcount = (int) dataDao.queryBuilder().where(DeviceQuestionnaireDataDao.Properties.Upflag.eq(2)).count();
                pare.writegradeupcount(upcount);
            }
            int totalcount = pare.readgradetotalcount();
            if(totalcount<0){
                totalcount = (int) dataDao.count();
                pare.writegradetotalcount(totalcount);
            }

            // Uploaded can never exceed total, e.g. uploaded 7 with total 5 is stored and shown as
            // 5/5.
            if(upcount>totalcount){
                upcount = totalcount;
                pare.writegradeupcount(upcount);
            }
            if(tv_up!=null){
                tv_up.setText("已上传："+upcount+"/"+totalcount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode+"--requestCode--"+resultCode+"--resultCode--");
        try{
            if(requestCode==333&&resultCode==11){
                // A null Intent throws here, and the catch shows the rescan toast instead of
                // crashing.
                map = (Map<String, String>) data.getSerializableExtra("result");
                tv_student.setTextColor(getResources().getColor(R.color.reprot_title_color));
            }
            else if(requestCode==222&&resultCode==22){
                // A missing extra yields 0, which is still a valid score and turns the grade label
                // to the highlight color.
                grage = data.getIntExtra("result",0);
                tv_gradenum.setText(" 视疲劳问卷得分："+grage);
                tv_grade.setTextColor(getResources().getColor(R.color.reprot_title_color));

            }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"请重新扫描正确二维码",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionGrage().getDeviceQuestionnaireDataDao();
    }

    /**
     * mWorking is set even when a thread is already alive; a new thread and target are created
     * only when none is running.
     */
    public void start_thread(){
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new GradeTarget(this,dataDao,baseUrl,handler);
            thread = new Thread(target);
            thread.setName("视疲劳分数");
            thread.start();
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info){
        super.getPateintInfo(info);
        if(info!=null){
            // Clearing PatientId to "" when no info is given makes saveResult ask for a scan.
            PatientId = info.getPatientId();
        }else{
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // 1 starts the upload thread and -1 stops it; any other value leaves it as it is.
        if(netMobile == 1){
            start_thread();
        //start up thread
        }else if(netMobile == -1){
            stop_thread();
        }
    }

}
