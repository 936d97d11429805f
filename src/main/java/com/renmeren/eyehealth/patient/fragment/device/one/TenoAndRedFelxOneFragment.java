/*
 * Shows one device result in a single layout for one of two device types. deviceType 9 sets the
 * pressure label and title and requests a TenonometerDto, and deviceType 30 does the same for red
 * reflex and requests a RedReflexDto. init binds the views, and initData picks the label and
 * title. refresh posts the request through the inherited myHttpUtils, and onModelSuccess sends the
 * parsed object, by its runtime class, to the setter that fills the date and the two eye fields.
 * Any other deviceType gets no label and no request.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.RedReflexDto;
import com.renmeren.eyehealth.patient.bean.devicedto.TenonometerDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

public class TenoAndRedFelxOneFragment extends BaseDeviceOneFragment {
	private TextView tv_label,tv_od,tv_os;
	@Override
	protected int setView() {
		return R.layout.fragment_tenoandredfelx;
	}
	@Override
	protected void init(View view) {
		super.init(view);
		PullToRefreshView pull=(PullToRefreshView) findView(view, R.id.pull_redfelxone);
		// This fragment is registered as the listener for pull-down header refreshes.
		pull.setOnHeaderRefreshListener(this);
		unbindview= findView(view, R.id.tenoandredfelx);
		tv_label=(TextView) findView(view, R.id.tv_tenoandredfelx_laebl);
		tv_od=(TextView) findView(view, R.id.tv_tenoandredfelx_od);
		tv_os=(TextView) findView(view, R.id.tv_tenoandredfelx_os);
	}
	
	@Override
	protected void initData() {
		super.initData();
		if(deviceType==9){
			tv_label.setText("眼压（mmHg）");
			tv_title.setText(pare.readEyePressName());
		}else if(deviceType==30){
			tv_label.setText("红光反射");
			tv_title.setText(pare.readRedReflexName());
		}
	}

	@Override
	protected void refresh() {
		super.refresh();
		// No request is sent while IndexId is null or empty, so the views keep whatever they last
		// showed.
		if (IndexId != null && !"".equals(IndexId)) {
			// deviceType goes out as a string twice: once into the URL, and once as the tag that
			// comes back with the response.
			String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(),IndexId, deviceType+""); 
			if(deviceType==9){
				myHttpUtils.post(TenonometerDto.class,url1, deviceType+"");
			}else if(deviceType==30){
				myHttpUtils.post(RedReflexDto.class,url1, deviceType+"");
			}
		}
	}

	
	/**
	 * A null DTO leaves every view untouched, and a null clinic date shows the no-record
	 * placeholder. tv_os takes the L name and tv_od the R name.
	 */
	private void setredfelxDataValue(RedReflexDto data){
		if(data!=null){
			if (data.getClinicDate() != null) {
				tv_day_check.setText(data.getClinicDate());
			} else {
				tv_day_check.setText("无记录");
			}
			setTextValue(tv_os, data.getResultDataLName());
			setTextValue(tv_od, data.getResultDataRName());
		}
	}
	
	private void seteyepressDataValue(TenonometerDto data){
		if(data!=null){
			if (data.getClinicDate() != null) {
				tv_day_check.setText(data.getClinicDate());
			} else {
				tv_day_check.setText("无记录");
			}
			// The pressure values go through setTextValueOne, while the red reflex names use
			// setTextValue. tv_od takes the R value and tv_os the L value.
			setTextValueOne(tv_od, data.getRmmHg());
			setTextValueOne(tv_os, data.getLmmHg());
		}
	}
	@Override
	public void onModelSuccess(Object classOfT, Call call, Response response,
			String DeviceType) {
		super.onModelSuccess(classOfT, call, response , DeviceType);
		// The class check lets one callback serve both device types, and results of any other
		// class are ignored.
		if(classOfT instanceof RedReflexDto){
			RedReflexDto value=(RedReflexDto) classOfT;
			setredfelxDataValue(value);
		}else if(classOfT instanceof TenonometerDto){
			TenonometerDto value=(TenonometerDto) classOfT;
			seteyepressDataValue(value);
		}
	}

	
	
}
