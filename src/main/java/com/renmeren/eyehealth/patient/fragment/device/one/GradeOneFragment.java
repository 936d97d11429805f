/*
 * Shows one questionnaire report. refresh asks for the result for the current IndexId under the
 * questionnaire device number, and the QuestionnaireDto that returns through onModelSuccess is
 * written into the views by setgradeDataValue. init binds the pull-to-refresh container, the grade
 * view, the remark view, sixteen answer views and the title. The answer views map one to one onto
 * questionnaire names 1 to 16, so adding a question needs a new view id, field, binding and setter
 * call together.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.QuestionnaireDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

//问卷报告结果
public class GradeOneFragment extends BaseDeviceOneFragment {
    private TextView tv_od;

    /**
     * Answer views in question order; tvN shows getQuestionnaireNName().
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16;

    private TextView tv_description;

    @Override
    protected int setView() {
        return R.layout.fragment_grade_one;
    }

    @Override
    protected void init(View view) {
        // Runs first, before tv_title and pare are used below.
        super.init(view);
        PullToRefreshView pull= (PullToRefreshView) findView(view,R.id.pull_gradeone);
        pull.setOnHeaderRefreshListener(this);
        unbindview=findView(view,R.id.gradeview);
        tv_od= (TextView) findView(view,R.id.tv_grade);
        tv_description= (TextView) findView(view,R.id.tv_grade_description);
        tv_title.setText(pare.readQuestionnaireName());
        tv1= (TextView) findView(view,R.id.tv_grade_answer1);
        tv2= (TextView) findView(view,R.id.tv_grade_answer2);
        tv3= (TextView) findView(view,R.id.tv_grade_answer3);
        tv4= (TextView) findView(view,R.id.tv_grade_answer4);
        tv5= (TextView) findView(view,R.id.tv_grade_answer5);
        tv6= (TextView) findView(view,R.id.tv_grade_answer6);
        tv7= (TextView) findView(view,R.id.tv_grade_answer7);
        tv8= (TextView) findView(view,R.id.tv_grade_answer8);
        tv9= (TextView) findView(view,R.id.tv_grade_answer9);
        tv10= (TextView) findView(view,R.id.tv_grade_answer10);
        tv11= (TextView) findView(view,R.id.tv_grade_answer11);
        tv12= (TextView) findView(view,R.id.tv_grade_answer12);
        tv13= (TextView) findView(view,R.id.tv_grade_answer13);
        tv14= (TextView) findView(view,R.id.tv_grade_answer14);
        tv15= (TextView) findView(view,R.id.tv_grade_answer15);
        tv16= (TextView) findView(view,R.id.tv_grade_answer16);

    }
    @Override
    protected void refresh() {
        super.refresh();
        //问卷
        if ((!"".equals(IndexId)&&IndexId!=null)){
            String url1= UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(),IndexId,Consts.DeviceNo_Grade);
            myHttpUtils.post(QuestionnaireDto.class,url1,Consts.DeviceNo_Grade);
        }

    }
    /**
     * Does nothing for a null DTO. The grade and all sixteen answers go through the inherited
     * setTextValue, and the date line falls back to the no-record text when the clinic date is
     * null.
     */
    private void setgradeDataValue(QuestionnaireDto data){
        if (data != null) {
            if (data.getClinicDate()!=null){
                tv_day_check.setText(data.getClinicDate());
            }else{
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_od,data.getEyeGrade());
            setTextValue(tv1,data.getQuestionnaire1Name());
            setTextValue(tv2,data.getQuestionnaire2Name());
            setTextValue(tv3,data.getQuestionnaire3Name());
            setTextValue(tv4,data.getQuestionnaire4Name());
            setTextValue(tv5,data.getQuestionnaire5Name());
            setTextValue(tv6,data.getQuestionnaire6Name());
            setTextValue(tv7,data.getQuestionnaire7Name());
            setTextValue(tv8,data.getQuestionnaire8Name());
            setTextValue(tv9,data.getQuestionnaire9Name());
            setTextValue(tv10,data.getQuestionnaire10Name());
            setTextValue(tv11,data.getQuestionnaire11Name());
            setTextValue(tv12,data.getQuestionnaire12Name());
            setTextValue(tv13,data.getQuestionnaire13Name());
            setTextValue(tv14,data.getQuestionnaire14Name());
            setTextValue(tv15,data.getQuestionnaire15Name());
            setTextValue(tv16,data.getQuestionnaire16Name());
            // A null remark clears the view instead of leaving it as is, so an earlier report's
            // remark does not linger after a refresh.
            if (data.getRemark()!=null){
                tv_description.setText(data.getRemark());
            }else{
                tv_description.setText("");
            }


        }

    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Results of any other type are left to the base class.
        if (classOfT instanceof QuestionnaireDto){
            QuestionnaireDto questionnaireDto= (QuestionnaireDto) classOfT;
            setgradeDataValue(questionnaireDto);
        }

    }
}
