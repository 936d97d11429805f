/*
 * Shows the latest result of one examination, chosen by the inherited deviceType code, in a grid
 * of up to six label/value rows. initData relabels the grid and reveals the rows that type needs.
 * refresh then posts a request whose response class is picked from the same code, keyed by IndexId
 * when one is set and otherwise by PatientId. onModelSuccess receives the parsed object and
 * dispatches on its runtime class to a setter that writes the clinic date and values into the
 * rows. For types 31 and 32 a history button opens DataTimeActivity, and the index it returns
 * reloads that record through onActivityResult.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.device.DataTimeActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.BaseDeviceDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourSenseDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DominantEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.FusedCrossCylinderDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OtherOculopathyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.PhorometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SebumMeterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StereopsisDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualFunctionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.WeightHeightDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

public class BaseOneNoEyeFragment extends BaseDeviceOneFragment{
	/**
	 * Value cells. tv_value1_flag sits beside tv_value1 and is revealed only for types 12 and 13,
	 * where it holds the measured figure while tv_value1 holds its name.
	 */
	private	 TextView tv_value1;
	private	 TextView tv_value1_flag;
	private	 TextView tv_value2;
	private	 TextView tv_value3;
	private	 TextView tv_value4;
	private	 TextView tv_value5;
	private	 TextView tv_value6;

	private	 TextView tv_label1;
	private TextView tv_label2;
	private TextView tv_label3;
	private TextView tv_label4;
	private TextView tv_label5;
	private TextView tv_label6;
	/**
	 * Row containers for rows 2 to 6. initData only ever makes these visible and never hides them.
	 */
	private	 LinearLayout ll_value2;
	private	 LinearLayout ll_value3;
	private	 LinearLayout ll_value4;
	private	 LinearLayout ll_value5;
	private	 LinearLayout ll_value6;
	@Override
	protected int setView() {
		return R.layout.fragment_device_baseone;
	}

	@Override
	protected void init(View view){
		super.init(view);
		// Registers this fragment as the pull container's header-refresh listener.
		PullToRefreshView pull = (PullToRefreshView) findView(view, R.id.pull_domaineyeone);
		pull.setOnHeaderRefreshListener(this);
		unbindview = findView(view, R.id.baseone_view);
		tv_value1 = (TextView) findView(view, R.id.tv_baseone_value1);
		tv_value1_flag = (TextView) findView(view, R.id.tv_baseone_value1_flag);
		tv_value2 = (TextView) findView(view, R.id.tv_baseone_value2);
		tv_value3 = (TextView) findView(view, R.id.tv_baseone_value3);
		tv_value4 = (TextView) findView(view, R.id.tv_baseone_value4);
		tv_value5 = (TextView) findView(view, R.id.tv_baseone_value5);
		tv_value6 = (TextView) findView(view, R.id.tv_baseone_value6);
		
		tv_label1 = (TextView) findView(view, R.id.tv_baseone_label1);
		tv_label2 = (TextView) findView(view, R.id.tv_baseone_label2);
		tv_label3 = (TextView) findView(view, R.id.tv_baseone_label3);
		tv_label4 = (TextView) findView(view, R.id.tv_baseone_label4);
		tv_label5 = (TextView) findView(view, R.id.tv_baseone_label5);
		tv_label6 = (TextView) findView(view, R.id.tv_baseone_label6);
		ll_value2 = (LinearLayout) findView(view, R.id.ll_value2);
		ll_value3 = (LinearLayout) findView(view, R.id.ll_value3);
		ll_value4 = (LinearLayout) findView(view, R.id.ll_value4);
		ll_value5 = (LinearLayout) findView(view, R.id.ll_value5);
		ll_value6 = (LinearLayout) findView(view, R.id.ll_value6);
		
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		// Each branch sets the title from a name read from pare, then relabels the grid; any other
		// type keeps the layout's own labels. For 8, 19 and 21 the first row becomes a column
		// heading: its label is blanked and its value cell gets fixed heading text, which stays
		// because those types' setters never write tv_value1.
		if(deviceType==8){//身高体重
			tv_title.setText(pare.readWeightHeightName());
			tv_label1.setText("");
			tv_value1.setText("检查结果");
			ll_value2.setVisibility(View.VISIBLE);
			ll_value3.setVisibility(View.VISIBLE);
			ll_value4.setVisibility(View.VISIBLE);
			ll_value5.setVisibility(View.VISIBLE);
			
			tv_label2.setText("身高（cm）");
			tv_label3.setText("体重（kg）");
			tv_label4.setText("BMI");
			tv_label5.setText("评判结果");

		}else if(deviceType==12){//隐斜
			tv_title.setText(pare.readPhorometerName());
			tv_label1.setText("隐斜");
			// Reveals the cell that setphorometerDataValue fills with the numeric reading; 13 does
			// the same for stereopsis.
			tv_value1_flag.setVisibility(View.VISIBLE);
		}else if(deviceType==13){//立体视
			tv_title.setText(pare.readStereopsisName());
			tv_label1.setText("立体视");
			tv_value1_flag.setVisibility(View.VISIBLE);
		}else if(deviceType==16){//主导眼
			tv_title.setText(pare.readDominantEyeName());
			tv_label1.setText("主导眼");
			
		}else if(deviceType==19){//油脂
			tv_title.setText(pare.readSebumMeterName());
			tv_label1.setText("");
			tv_value1.setText("检查结果");
			ll_value2.setVisibility(View.VISIBLE);
			ll_value3.setVisibility(View.VISIBLE);
			ll_value4.setVisibility(View.VISIBLE);
			tv_label2.setText("皮脂厚度（mm）");
			tv_label3.setText("腰围（cm）");
			tv_label4.setText("臀围（cm）");
		}else if(deviceType==21){//视功能I
			tv_title.setText(pare.readVisualFunctionName());
			tv_label1.setText("");
			tv_value1.setText("检查结果");
			ll_value2.setVisibility(View.VISIBLE);
			ll_value3.setVisibility(View.VISIBLE);
			ll_value4.setVisibility(View.VISIBLE);
			ll_value5.setVisibility(View.VISIBLE);
			ll_value6.setVisibility(View.VISIBLE);
			
			tv_label2.setText("NRA(D)");
			tv_label3.setText("PRA(D)");
			tv_label4.setText("BCC(D)");
			tv_label5.setText("远隐斜");
			tv_label6.setText("近隐斜");

		}else if(deviceType==22){//色觉景仪
			tv_title.setText(pare.readColorSenseName());
			tv_label1.setText("色觉");
			
		}else if(deviceType==23){//色觉对比仪
			tv_title.setText(pare.readColourVisionName());
			tv_label1.setText("红绿色觉");
			tv_label2.setText("蓝黄色觉");
			// Type 23 uses two rows, red-green in row 1 and blue-yellow in row 2, which
			// setcolorvisionDataValue fills in that order.
			ll_value2.setVisibility(View.VISIBLE);
			
		}else if(deviceType==25){//色觉盘
			tv_title.setText(pare.readColourVisionPanelName());
			tv_label1.setText("结果");
			
		}else if(deviceType==29){//调节反应
			tv_title.setText(pare.readFusedCrossCylinderName());
			tv_label1.setText("调节反应(D)");
			
		}else if(deviceType==31){//其他眼病
			tv_title.setText(pare.readOtherOculopathyName());
			// In initData only 31 and 32 reveal the history button, and these are the only types
			// onActivityResult reloads.
			tv_history.setVisibility(View.VISIBLE);
			tv_label1.setText("其他眼病");

		}else if(deviceType==32){//其他备注
			tv_title.setText(pare.readOtherRemarkName());
			tv_history.setVisibility(View.VISIBLE);
			tv_label1.setText("备注");
			
		}
		// The listener is attached whatever the type.
		tv_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean network= Tools.checkNetworkAvailable(getActivity());
				// Without a connection, a dialog asks the user to turn the network on, and no
				// activity is started.
				if(!network){
					Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
				}else {
					Intent it=new Intent(getActivity(),DataTimeActivity.class);
					it.putExtra("patientId",PatientId);
					// deviceType is sent as a String extra. Request code 111 is the code
					// onActivityResult matches.
					it.putExtra("deviceType",deviceType+"");
					startActivityForResult(it,111);

				}
			}
		});
	}

	@Override
	protected void refresh() {
		super.refresh();
		String url1;
		// With an IndexId, types 8 to 29 fetch that stored record; 31 and 32 have no branch on
		// this path. Without it, only 31 and 32 post, fetching the newest result by appending the
		// numeric type to the patient URL, e.g. 31 adds "31" at its end. Each call passes the
		// class used to parse the reply and the type as a string tag. The parsed object arrives in
		// onModelSuccess.
		if(IndexId != null && !"".equals(IndexId)){
			url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, deviceType+"");
			if(deviceType==8){//身高体重
				myHttpUtils.post(
						WeightHeightDto.class, url1, ""+deviceType);
			}else if(deviceType==12){//隐斜
				myHttpUtils.post(
						PhorometerDto.class, url1, ""+deviceType);
			}else if(deviceType==13){//立体视
				myHttpUtils.post(
						StereopsisDto.class, url1, ""+deviceType);
			}else if(deviceType==16){//主导眼
				myHttpUtils.post(
						DominantEyeDto.class, url1, ""+deviceType);
				
			}else if(deviceType==19){//油脂
				myHttpUtils.post(
						SebumMeterDto.class, url1, ""+deviceType);
			}else if(deviceType==21){//视功能I
				myHttpUtils.post(
						VisualFunctionDto.class, url1, ""+deviceType);
			}else if(deviceType==22){//色觉景仪
				myHttpUtils.post(
						ColourSenseDto.class, url1, ""+deviceType);
			}else if(deviceType==23){//色觉对比仪
				myHttpUtils.post(
						ColourVisionDto.class, url1, ""+deviceType);
				
			}else if(deviceType==25){//色觉盘
				myHttpUtils.post(
						ColourVisionPanelDto.class, url1, ""+deviceType);
			}else if(deviceType==29){//调节反应
				myHttpUtils.post(
						FusedCrossCylinderDto.class, url1, ""+deviceType);
				
			}
		}else {
			url1 = UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(), PatientId)+deviceType;
			if (deviceType == 31) {//其他眼病
				myHttpUtils.post(
						OtherOculopathyDto.class, url1, ""+deviceType);
				
			} else if (deviceType == 32) {//其他备注
				myHttpUtils.post(
						BaseDeviceDto.class, url1, ""+deviceType);
				
			} 
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 is the history request. A null intent, as when the activity closes without setting a
		// result, is ignored.
		if(requestCode==111 && data !=null){//返回历史索引
			String index = data.getStringExtra("index");
			// A non-empty index is fetched with the same by-index URL that refresh uses, but only
			// for 31 and 32.
			if(!"".equals(index)){
				String url2 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, deviceType+"");
				if (deviceType == 31) {//其他眼病
					myHttpUtils.post(
							 OtherOculopathyDto.class, url2, ""+deviceType);
				} else if (deviceType == 32) {//其他备注
					myHttpUtils.post(
							BaseDeviceDto.class, url2, ""+deviceType);
					
				} 
			}
		}
	}
	
	/**
	 * Every setter below ignores a null DTO, so a missing object leaves the previous date and
	 * values on screen.
	 */
	private void setcolorDataValue(ColourSenseDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1, data.getColourSenseName());
		}
	}

	/**
	 * A null date shows a no-record placeholder. An empty string is shown as it is.
	 */
	private void checkDayIsNull(String clinicDate) {
		if(clinicDate !=null){
			tv_day_check.setText(clinicDate);
		}else{
			tv_day_check.setText("无记录");
		}
	}

	private void setdomaineyeDataValue(DominantEyeDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1, data.getDominantEyeName());
		}
	}
    private void setcolorpanelDataValue(ColourVisionPanelDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1, data.getBlindnessResultName());
		}
	}
    private void setfocuedDataValue(FusedCrossCylinderDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValueAddTwo(tv_value1, data.getAdjustData());
		}
	}
	private void setotherremarkDataValue(BaseDeviceDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1, data.getRemark());
		}
	}
	private void setothersickDataValue(OtherOculopathyDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			
			setTextValue(tv_value1, data.getOculopathyDescription());
		}
	}
	/**
	 * The stereopsis reading goes into the flag cell revealed in initData, and its name into the
	 * main cell.
	 */
	private void setstereopsisDataValue(StereopsisDto data) {//设置以下立体视
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1_flag, data.getStereopsis());
			setTextValue(tv_value1, data.getStereopsisName());
		}
	}

	private void setphorometerDataValue(PhorometerDto data) {//设置以下隐斜
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			// Same split as stereopsis, but the reading goes through setTextValueAddOne instead of
			// setTextValue.
			setTextValueAddOne(tv_value1_flag, data.getPhorometer());
			setTextValue(tv_value1, data.getPhorometerName());
		}
	}
	
	private void setcolorvisionDataValue(ColourVisionDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValue(tv_value1, data.getRGBlindnessResultName());//红绿色觉
			setTextValue(tv_value2, data.getBYBlindnessResultName());//蓝黄色觉
		}
	}
	/**
	 * Weight goes to row 3 and height to row 2, matching the type 8 labels in initData, where row
	 * 2 is height and row 3 is weight. BMI goes to row 4 with three decimals, and the evaluation
	 * name goes to row 5.
	 */
	private void setWeightHeightvalueData(WeightHeightDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValueTwo(tv_value3, data.getWeightData());//体重
			setTextValueTwo(tv_value2, data.getHeightData());//身高
			setTextValueThree(tv_value4, data.getBMI());//BMI
			setTextValue(tv_value5, data.getBMIEvaluationName());//评判结果
			
		}
	}
	
	/**
	 * Null or empty text clears the cell. Otherwise the text is parsed as a float and formatted to
	 * three decimals in the default locale, e.g. "22.5" becomes "22.500" and "18.12345" becomes
	 * "18.123". Text such as "abc" makes Float.valueOf throw NumberFormatException, which is
	 * caught and also clears the cell.
	 */
	private void setTextValueThree(TextView tv, String text) {
		if(text ==null ||"".equals(text)){
			tv.setText("");
			return;
		}
		try {
			float ff =Float.valueOf(text);
			//保留三位小数
			String s = String.format("%.3f",ff);
			tv.setText(s);
		} catch (Exception e) {
			e.printStackTrace();
			tv.setText("");
		}
		
	}

	/**
	 * NRA, PRA and BCC fill rows 2 to 4. Far phoria goes to row 5 and near phoria to row 6,
	 * matching the type 21 labels, so the getters' order differs from the rows' order.
	 */
	private void setVisionFunctionvalueData(VisualFunctionDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValueAddTwo(tv_value2, data.getNRA());//NRA
			setTextValueAddTwo(tv_value3, data.getPRA());//PRA
			setTextValueAddTwo(tv_value4, data.getBCC());//BCC
			setTextValueTwo(tv_value6, data.getNearOcularPosition());//近看隐斜
			setTextValueTwo(tv_value5, data.getFarOcularPosition());//远看隐斜
		}
	}
	/**
	 * Skinfold, waist and hip fill rows 2, 3 and 4 in the order labelled for type 19.
	 */
	private void setSebumeterData(SebumMeterDto data) {
		if(data !=null){
			checkDayIsNull(data.getClinicDate());
			setTextValueTwo(tv_value2, data.getSebumData1());//皮脂厚度
			setTextValueTwo(tv_value3, data.getWaistline());//腰围
			setTextValueTwo(tv_value4, data.getHipline());//臀围
		}
	}

	

	

	/**
	 * super runs first, then the instanceof checks run in order and the first match wins. An
	 * object matching none of them changes nothing on screen.
	 */
	@Override
	public void onModelSuccess(Object classOfT, final Call call,final Response response,final String DeviceType) {
		super.onModelSuccess(classOfT, call, response, DeviceType);
		if(classOfT instanceof PhorometerDto){//隐斜
			PhorometerDto value = (PhorometerDto) classOfT;
			setphorometerDataValue(value);
		}else if(classOfT instanceof DominantEyeDto){//优势眼
			DominantEyeDto dominantEyeDto = (DominantEyeDto) classOfT;
			setdomaineyeDataValue(dominantEyeDto);
		}else if(classOfT instanceof StereopsisDto){//立体视
			StereopsisDto value = (StereopsisDto) classOfT;
			setstereopsisDataValue(value);
		}else if(classOfT instanceof ColourSenseDto){//色觉景仪
			ColourSenseDto colourSenseDto = (ColourSenseDto) classOfT;
			setcolorDataValue(colourSenseDto);
		}else if(classOfT instanceof ColourVisionPanelDto){//色觉盘
			ColourVisionPanelDto colourVisionPanelDto = (ColourVisionPanelDto) classOfT;
			setcolorpanelDataValue(colourVisionPanelDto);
		}else if(classOfT instanceof OtherOculopathyDto){//其他眼病
			OtherOculopathyDto value = (OtherOculopathyDto) classOfT;
			setothersickDataValue(value);
		}else if(classOfT instanceof FusedCrossCylinderDto){//调节反应
			FusedCrossCylinderDto fusedCrossCylinderDto = (FusedCrossCylinderDto) classOfT;
			setfocuedDataValue(fusedCrossCylinderDto);	
		}else if(classOfT instanceof ColourVisionDto){//色觉对比仪
			ColourVisionDto colourVisionDto = (ColourVisionDto) classOfT;
			setcolorvisionDataValue(colourVisionDto);
		}else if(classOfT instanceof WeightHeightDto){//身高体重
			WeightHeightDto value = (WeightHeightDto) classOfT;
			setWeightHeightvalueData(value);
		}else if(classOfT instanceof VisualFunctionDto){//视功能1
			VisualFunctionDto value = (VisualFunctionDto) classOfT;
			setVisionFunctionvalueData(value);
		}else if(classOfT instanceof SebumMeterDto){//油脂
			SebumMeterDto value = (SebumMeterDto) classOfT;
			setSebumeterData(value);
		}else if(classOfT instanceof BaseDeviceDto){//其他备注
			BaseDeviceDto baseDeviceDto = (BaseDeviceDto) classOfT;
			setotherremarkDataValue(baseDeviceDto);
		}
		
		
	}

	
}
