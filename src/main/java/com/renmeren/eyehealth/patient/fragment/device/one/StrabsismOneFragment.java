/*
 * Shows one strabismus exam result: two horizontal and two vertical readings each for near and
 * far, head position, ocular movement, eye position name, remark and clinic date. init binds the
 * views, registers the pull-to-refresh listener and sets the title. refresh posts a StrabismusDto
 * request for IndexId with the strabismus device number, and onModelSuccess hands the parsed
 * result to setvalueData.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.StrabismusDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 斜视
 */
public class StrabsismOneFragment extends BaseDeviceOneFragment {
    /**
     * Near readings (tv_h*, tv_v*) and far readings (tv_far*), all written through
     * setTextValueAddTwo.
     */
    private TextView tv_h1,tv_h2,tv_v1,tv_v2,tv_farh1,tv_farh2,tv_farv1,tv_farv2;
    /**
     * Descriptive fields written through setTextValue.
     */
    private TextView tv_move,tv_head,tv_eye,tv_remark;

    @Override
    protected int setView() {
        return R.layout.fragment_strabsism_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView pull=findView(view,R.id.pull_strabsismone);
        pull.setOnHeaderRefreshListener(this);
        unbindview=findView(view,R.id.strabsismview);
        tv_h1=findView(view,R.id.tv_strabsism_one_h1);
        tv_h2=findView(view,R.id.tv_strabsism_one_h2);
        tv_v1=findView(view,R.id.tv_strabsism_one_v1);
        tv_v2=findView(view,R.id.tv_strabsism_one_v2);
        tv_farh1=findView(view,R.id.tv_strabsism_one_farh1);
        tv_farh2=findView(view,R.id.tv_strabsism_one_farh2);
        tv_farv1=findView(view,R.id.tv_strabsism_one_farv1);
        tv_farv2=findView(view,R.id.tv_strabsism_one_farv2);
        tv_move=findView(view,R.id.tv_strabsism_one_movement);
        tv_head=findView(view,R.id.tv_strabsism_one_head);
        tv_eye=findView(view,R.id.tv_strabsism_one_eyepostion);
        tv_remark=findView(view,R.id.tv_strabsism_one_remark);
        tv_title.setText(pare.readStrabismusName());
    }

    @Override
    protected void refresh() {
        super.refresh();
        //先获取斜视的检测id
        if (IndexId != null && !"".equals(IndexId)) {
            // Sent only when IndexId is non-empty; otherwise the views keep their earlier content.
            String  url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_Strabismus);
            myHttpUtils.post(StrabismusDto.class, url1, Consts.DeviceNo_Strabismus);
        }
    }

    private void setvalueData(StrabismusDto dto){
        // A null result changes nothing. Only a null clinic date shows "无记录"; an empty string is
        // written as is. Unlike the specular screen, the other fields are filled whatever the
        // date.
        if(dto!=null){
            if (dto.getClinicDate()!=null){
                tv_day_check.setText(dto.getClinicDate());
            }else{
                tv_day_check.setText("无记录");
            }
            setTextValueAddTwo(tv_farh1,dto.getHData1Far());
            setTextValueAddTwo(tv_farh2,dto.getHData2Far());
            setTextValueAddTwo(tv_farv1,dto.getVData1Far());
            setTextValueAddTwo(tv_farv2,dto.getVData2Far());
            setTextValueAddTwo(tv_h1,dto.getHData1Near());
            setTextValueAddTwo(tv_h2,dto.getHData2Near());
            setTextValueAddTwo(tv_v1,dto.getVData1Near());
            setTextValueAddTwo(tv_v2,dto.getVData2Near());
            setTextValue(tv_head,dto.getHeadPosition());
            setTextValue(tv_move,dto.getOcularMovement());
            setTextValue(tv_eye,dto.getAxisOculiName());
            setTextValue(tv_remark,dto.getRemark());
        }

    }
    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Only a StrabismusDto result is shown, after the base class has handled the response.
        if(classOfT instanceof StrabismusDto){
            StrabismusDto dto=(StrabismusDto)classOfT;
            setvalueData(dto);
        }
    }
}
