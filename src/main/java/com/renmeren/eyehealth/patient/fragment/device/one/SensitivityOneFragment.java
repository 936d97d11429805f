/*
 * Shows one contrast-sensitivity result. refresh posts a request for this device number when
 * IndexId is non-empty, and onModelSuccess passes a SensitivityDto to setsensitivityDataValue,
 * which fills the clinic date, the right, left and both-eye values with their result names, and
 * the remark.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.SensitivityDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 对比敏度
 */

public class SensitivityOneFragment extends BaseDeviceOneFragment{
    private TextView tv_od,tv_os,tv_ou;
    private TextView tv_od_result,tv_os_result,tv_ou_result;
    private TextView tv_description;

    @Override
    protected int setView() {
        return R.layout.fragment_sensitivity;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView pull= (PullToRefreshView) findView(view,R.id.pull_sensitivityone);
        pull.setOnHeaderRefreshListener(this);
        // unbindview is set to the root view of this layout, matching the other device fragments.
        unbindview=findView(view, R.id.sensitivityview);

        tv_od= (TextView) findView(view,R.id.tv_sensitivity_od);
        tv_os= (TextView) findView(view,R.id.tv_sensitivity_os);
        tv_ou= (TextView) findView(view,R.id.tv_sensitivity_ou);

        tv_od_result= (TextView) findView(view, R.id.tv_sensitivityresult_od);
        tv_os_result= (TextView) findView(view, R.id.tv_sensitivityresult_os);
        tv_ou_result= (TextView) findView(view, R.id.tv_sensitivityresult_ou);

        tv_description= (TextView) findView(view,R.id.tv_sensitivity_description);
        tv_title.setText(pare.readSensitivityName());
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Without an IndexId no request is sent and the views keep their current text.
        if (IndexId!=null&&!"".equals(IndexId))
        {
            String url= UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_Sensitivity);
            myHttpUtils.post(SensitivityDto.class,url, Consts.DeviceNo_Sensitivity);
        }
    }
    /**
     * Does nothing when data is null. A null clinic date shows "no record", and a null remark
     * clears the description.
     */
    private void setsensitivityDataValue(SensitivityDto data)
    {
        if (data!=null)
        {
            if (data.getClinicDate()!=null)
            {
                tv_day_check.setText(data.getClinicDate());
            }else
            {
                tv_day_check.setText("无记录");
            }
            setTextValueTwo(tv_od,data.getRSensitivity());
            setTextValueTwo(tv_os,data.getLSensitivity());
            setTextValueTwo(tv_ou,data.getUSensitivity());
            setTextValue(tv_od_result,data.getRResultName());
            setTextValue(tv_os_result,data.getLResultName());
            setTextValue(tv_ou_result,data.getUResultName());
            if (data.getRemark()!=null)
            {
                tv_description.setText(data.getRemark());
            }else
            {
                tv_description.setText("");
            }
        }
    }

    /**
     * Only a SensitivityDto is displayed; other result types pass through the base handling only.
     */
    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        if (classOfT instanceof SensitivityDto)
        {
            SensitivityDto value= (SensitivityDto) classOfT;
            setsensitivityDataValue(value);
        }
    }
}
