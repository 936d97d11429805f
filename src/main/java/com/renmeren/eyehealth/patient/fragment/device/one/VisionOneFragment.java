/*
 * Shows one vision result for deviceType 5 or 24, which differ only in the title that initData
 * reads from pare. refresh posts a VisualChartDto request through the inherited myHttpUtils
 * whenever IndexId is set, whatever the device type. onModelSuccess hands a parsed VisualChartDto
 * to setInputDataValue, which fills the date, seven vision fields and the remark.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 视力
 * */

public class VisionOneFragment extends BaseDeviceOneFragment {

	/**
	 * The three pass fields show the plain vision names, and the three rectify fields show the
	 * rectify names. tv_input_eyeposition_pass is filled from getRectifyName.
	 */
	private TextView tv_description, tv_input_eyeposition_pass,
			tv_input_sightod_pass, tv_input_sightou_pass,
			tv_input_sightos_pass, tv_input_sightod_rectify,
			tv_input_sightos_rectify, tv_input_sightou_rectify;

	@Override
	protected int setView() {
		return R.layout.fragment_vision_one;
	}

	@Override
	protected void init(View view) {
		super.init(view);
		PullToRefreshView pull = (PullToRefreshView) findView(view,R.id.pull_visionone);
		pull.setOnHeaderRefreshListener(this);
		unbindview = findView(view, R.id.visionview);
		tv_description = (TextView) findView(view, R.id.tv_vision_description);
		tv_input_eyeposition_pass = (TextView) findView(view,R.id.tv_eyeposition_pass);
		tv_input_sightod_pass = (TextView) findView(view,R.id.tv_sightod_pass);
		tv_input_sightou_pass = (TextView) findView(view,R.id.tv_sightou_pass);
		tv_input_sightos_pass = (TextView) findView(view,R.id.tv_sightos_pass);
		// The rectify fields are bound to the layout ids that contain "edit".
		tv_input_sightod_rectify = (TextView) findView(view,R.id.tv_sightodedit_pass);
		tv_input_sightos_rectify = (TextView) findView(view,R.id.tv_sightosedit_pass);
		tv_input_sightou_rectify = (TextView) findView(view,R.id.tv_sightouedit_pass);
	}

	@Override
	protected void initData() {
		super.initData();
		if(deviceType==5){
			tv_title.setText(pare.readInputDeviceName());
		}else if(deviceType==24){
			tv_title.setText(pare.readVisualChartEDTAName());
		}
	}

	@Override
	protected void refresh() {
		super.refresh();
		// A null or empty IndexId skips the request, so the views keep their previous content.
		if (IndexId != null && !"".equals(IndexId)) {
			String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(),IndexId, deviceType + "");
			// Both device types are parsed into the same VisualChartDto class.
			myHttpUtils.post(VisualChartDto.class, url1,deviceType + "");
		}

	}

	
	
	private void setInputDataValue(VisualChartDto data){
		if(data!=null){
			// A null clinic date shows the no-record placeholder instead of leaving the earlier
			// date visible.
			if (data.getClinicDate() != null) {
				tv_day_check.setText(data.getClinicDate());
			} else {
				tv_day_check.setText("无记录");
			}
			setTextValue(tv_input_eyeposition_pass, data.getRectifyName());
			setTextValue(tv_input_sightod_pass, data.getRVisionName());
			setTextValue(tv_input_sightou_pass, data.getUVisionName());
			setTextValue(tv_input_sightos_pass, data.getLVisionName());
			setTextValue(tv_input_sightod_rectify, data.getRVisionRectifyName());
			setTextValue(tv_input_sightou_rectify, data.getUVisionRectifyName());
			setTextValue(tv_input_sightos_rectify, data.getLVisionRectifyName());
			// A null remark clears the description, so text from an earlier result does not
			// linger.
			if (data.getRemark() != null) {
				tv_description.setText(data.getRemark());
			} else {
				tv_description.setText("");
			}
		}
	}
	
	
	@Override
	public void onModelSuccess(Object classOfT, Call call, Response response,
			String DeviceType) {
		super.onModelSuccess(classOfT, call, response, DeviceType);
		// Responses of any other class are ignored, and a null value fails the instanceof test.
		if(classOfT instanceof VisualChartDto){
			VisualChartDto value=(VisualChartDto) classOfT;
			setInputDataValue(value);
		}
	}
	
}
