package com.renmeren.eyehealth.patient.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourSenseDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DominantEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DryEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.KeratometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.QuestionnaireDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SebumMeterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StrabismusDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualFunctionDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

public class ReportAllResultFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,DeviceInterfaceList,
		DeviceInterfaceModel {
	
	private ImageView img_color;
	private ImageView img_colorpanel;
	private ImageView img_colorsense;
	private ImageView img_domaineye;
	private ImageView img_dryeye;
	private ImageView img_grage;
	private ImageView img_keratometer;
	private ImageView img_strabsism;
	private ImageView img_subumeter;
	private ImageView img_visionedta;
	private ImageView img_visionfunction;
	private View layout_color;
	private View layout_colorpanel;
	private View layout_colorsense;
	private View layout_domaineye;
	private View layout_dryeye;
	private View layout_grage;
	private View layout_keratometer;
	private View layout_strabsism;
	private View layout_subumeter;
	private View layout_visionedta;
	private View layout_visionfunction;
	private LinearLayout ll_color;
	private LinearLayout ll_colorpanel;
	private LinearLayout ll_colorsense;
	private LinearLayout ll_domaineye;
	private LinearLayout ll_dryeye;
	private LinearLayout ll_grage;
	private LinearLayout ll_keratometer;
	private LinearLayout ll_keratometer_r1;
	private LinearLayout ll_keratometer_r2;
	private LinearLayout ll_nodata;
	private LinearLayout ll_strabsism;
	private LinearLayout ll_subumeter;
	private LinearLayout ll_visionedta;
	private LinearLayout ll_visionfunction;
	private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;
	private RelativeLayout rl_color;
	private RelativeLayout rl_colorpanel;
	private RelativeLayout rl_colorsense;
	private RelativeLayout rl_domaineye;
	private RelativeLayout rl_dryeye;
	private RelativeLayout rl_grage;
	private RelativeLayout rl_keratometer;
	private RelativeLayout rl_strabsism;
	private RelativeLayout rl_subumeter;
	private RelativeLayout rl_visionedta;
	private RelativeLayout rl_visionfunction;
	private TextView tv_color_checkday;
	private TextView tv_color_recheck;
	private TextView tv_color_value;
	private TextView tv_colorpanel_checkday;
	private TextView tv_colorpanel_recheck;
	private TextView tv_colorpanel_value;
	private TextView tv_colorsense_checkday;
	private TextView tv_colorsense_recheck;
	private TextView tv_colorsense_value;
	private TextView tv_colorsense_value2;
	private TextView tv_domaineye_checkday;
	private TextView tv_domaineye_recheck;
	private TextView tv_domaineye_remark;
	private TextView tv_domaineye_value;
	private TextView tv_dryeye_avgod;
	private TextView tv_dryeye_avgos;
	private TextView tv_dryeye_checkday;
	private TextView tv_dryeye_firstod;
	private TextView tv_dryeye_firstos;
	private TextView tv_dryeye_levelod;
	private TextView tv_dryeye_levelos;
	private TextView tv_dryeye_meibomianod;
	private TextView tv_dryeye_meibomianos;
	private TextView tv_dryeye_recheck;
	private TextView tv_dryeye_tmhod;
	private TextView tv_dryeye_tmhos;
	private TextView tv_grade_checkday;
	private TextView tv_grade_recheck;
	private TextView tv_grade_remark;
	private TextView tv_grade_value;
	private TextView tv_keratometer_checkday;
	private TextView tv_keratometer_odast;
	private TextView tv_keratometer_odk1a1;
	private TextView tv_keratometer_odk2a2;
	private TextView tv_keratometer_odr1;
	private TextView tv_keratometer_odr2;
	private TextView tv_keratometer_osast;
	private TextView tv_keratometer_osk1a1;
	private TextView tv_keratometer_osk2a2;
	private TextView tv_keratometer_osr1;
	private TextView tv_keratometer_osr2;
	private TextView tv_keratometer_recheck;
	private TextView tv_odvisionedta;
	private TextView tv_osvisionedta;
	private TextView tv_ouvisionedta;
	private TextView tv_strabism_checkday;
	private TextView tv_strabism_eyepostion;
	private TextView tv_strabism_farh1;
	private TextView tv_strabism_farh2;
	private TextView tv_strabism_farv1;
	private TextView tv_strabism_farv2;
	private TextView tv_strabism_h1;
	private TextView tv_subumeter_checkday;
	private TextView tv_subumeter_data;
	private TextView tv_subumeter_hip;
	private TextView tv_subumeter_recheck;
	private TextView tv_subumeter_wist;
	private TextView tv_visionedta_checkday;
	private TextView tv_visionedta_odedit;
	private TextView tv_visionedta_osedit;
	private TextView tv_visionedta_ouedit;
	private TextView tv_visionedta_recheck;
	private TextView tv_visionedta_refy;
	private TextView tv_visionfunction_bcc;
	private TextView tv_visionfunction_checkday;
	private TextView tv_visionfunction_far;
	private TextView tv_visionfunction_nar;
	private TextView tv_visionfunction_near;
	private TextView tv_visionfunction_par;
	private TextView tv_visionfunction_recheck;
	private String baseurl = "";

	private void setDomaineyeDate(final DominantEyeDto data) {
		if (data != null) {
			layout_domaineye.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_domaineye, ll_domaineye, img_domaineye);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_domaineye_checkday, data.getClinicDate());
				ReCheck(tv_domaineye_recheck, data.getClinicDate());
				setTextValue(tv_domaineye_value, data.getDominantEyeName());
				setTextValue(tv_domaineye_remark, data.getRemark());
			} 
		} else {
			layout_domaineye.setVisibility(View.GONE);
		}
	}
	private void getGrageData() {
		try {
			String url = baseurl + Consts.DeviceNo_Grade;
			myCommonHttpUtilsGetModel.post(QuestionnaireDto.class, url,
					Consts.DeviceNo_Grade);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setGrageDate(QuestionnaireDto data) {
		if (data != null) {
			layout_grage.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_grage, ll_grage, img_grage);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_grade_checkday, data.getClinicDate());
				ReCheck(tv_grade_recheck, data.getClinicDate());
				setTextValue(tv_grade_value, data.getEyeGrade());
				setTextValue(tv_grade_remark, data.getRemark());
			} 
		} else {
			layout_grage.setVisibility(View.GONE);
		}
	}
	private void getKeratometer() {
		try {
			String url = baseurl + Consts.DeviceNo_Keratometer;
			myCommonHttpUtilsGetModel.post(KeratometerDto.class, url,
					Consts.DeviceNo_Keratometer);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setKeratometer(KeratometerDto data) {
		if (data != null) {
			layout_keratometer.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_keratometer, ll_keratometer, img_keratometer);
			setTextValue(tv_keratometer_checkday, data.getClinicDate());
			ReCheck(tv_keratometer_recheck, data.getClinicDate());
			setTextValue(tv_keratometer_odk1a1, data.getRK1A1());
			setTextValue(tv_keratometer_odk2a2, data.getRK2A2());
			setTextValueTwo(tv_keratometer_odast, data.getRAST());
			setTextValue(tv_keratometer_osk1a1, data.getLK1A1());
			setTextValue(tv_keratometer_osk2a2, data.getLK2A2());
			setTextValueTwo(tv_keratometer_osast, data.getLAST());
			if ((data.getRR1() != null && !"".equals(data.getRR1()))
					|| (data.getLR1() != null && !"".equals(data.getLR1()))) {
				ll_keratometer_r1.setVisibility(View.VISIBLE);
			} else {
				ll_keratometer_r1.setVisibility(View.GONE);
			}
			if ((data.getRR2() != null && !"".equals(data.getRR2()))
					|| (data.getLR2() != null && !"".equals(data.getLR2()))) {
				ll_keratometer_r2.setVisibility(View.VISIBLE);
			} else {
				ll_keratometer_r2.setVisibility(View.GONE);
			}
			if (data.getRR1() != null && !"".equals(data.getRR1())) {
				tv_keratometer_odr1.setText("半径：" + data.getRR1());
			}
			if (data.getRR2() != null && !"".equals(data.getRR2())) {
				tv_keratometer_odr2.setText("半径：" + data.getRR2());
			}
			if (data.getLR1() != null && !"".equals(data.getLR1())) {
				tv_keratometer_osr1.setText("半径：" + data.getLR1());
			}
			if (data.getLR2() != null && !"".equals(data.getLR2())) {
				tv_keratometer_osr2.setText("半径：" + data.getLR2());
			}

		} else {
			layout_keratometer.setVisibility(View.GONE);
		}
	}
	private void getSebumeter() {
		try {
			String url = baseurl + Consts.DeviceNo_SebuMeter;
			myCommonHttpUtilsGetModel.post(SebumMeterDto.class, url,
					Consts.DeviceNo_SebuMeter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSebumeter(SebumMeterDto data) {
		if (data != null) {
			layout_subumeter.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_subumeter, ll_subumeter, img_subumeter);
			setTextValue(tv_subumeter_checkday, data.getClinicDate());
			ReCheck(tv_subumeter_recheck, data.getClinicDate());
			setTextValueTwo(tv_subumeter_data, data.getSebumData1());
			setTextValueTwo(tv_subumeter_hip, data.getHipline());
			setTextValueTwo(tv_subumeter_wist, data.getWaistline());
		} else {
			layout_subumeter.setVisibility(View.GONE);
		}
	}
	private void getDryEye() {
		try {
			String url = baseurl + Consts.DeviceNo_DryEye;
			myCommonHttpUtilsGetModel.post(DryEyeDto.class, url,
					Consts.DeviceNo_DryEye);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDryEye(DryEyeDto data) {
		if (data != null) {
			layout_dryeye.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_dryeye, ll_dryeye, img_dryeye);
			setTextValue(tv_dryeye_checkday, data.getClinicDate());
			ReCheck(tv_dryeye_recheck, data.getClinicDate());
			setTextValue(tv_dryeye_avgod, data.getRAvgBreak());
			setTextValue(tv_dryeye_avgos, data.getLAvgBreak());
			setTextValue(tv_dryeye_firstod, data.getRFirstBreak());
			setTextValue(tv_dryeye_firstos, data.getLFirstBreak());
			setTextValue(tv_dryeye_levelod, data.getRTearLevel());
			setTextValue(tv_dryeye_levelos, data.getLTearLevel());
			setTextValueOne(tv_dryeye_tmhod, data.getRTMH());
			setTextValueOne(tv_dryeye_tmhos, data.getLTMH());
			setTextValueOne(tv_dryeye_meibomianod, data.getRMeibomianPercent());
			setTextValueOne(tv_dryeye_meibomianos, data.getLMeibomianPercent());
		} else {
			layout_dryeye.setVisibility(View.GONE);
		}
	}
	private void getVisionFunction() {
		try {
			String url = baseurl + Consts.DeviceNo_VisionFunction;
			myCommonHttpUtilsGetModel.post(VisualFunctionDto.class, url,
					Consts.DeviceNo_VisionFunction);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setVisualFunction(VisualFunctionDto data) {
		if (data != null) {
			layout_visionfunction.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_visionfunction, ll_visionfunction, img_visionfunction);
			setTextValue(tv_visionfunction_checkday, data.getClinicDate());
			ReCheck(tv_visionfunction_recheck, data.getClinicDate());
			setTextValueAddTwo(tv_visionfunction_bcc, data.getBCC());
			setTextValueTwo(tv_visionfunction_far, data.getFarOcularPosition());
			setTextValueAddTwo(tv_visionfunction_nar, data.getNRA());
			setTextValueAddTwo(tv_visionfunction_par, data.getPRA());
			setTextValueTwo(tv_visionfunction_near, data.getNearOcularPosition());

		} else {
			layout_visionfunction.setVisibility(View.GONE);
		}
	}
	private void getColor() {
		try {
			String url = baseurl + Consts.DeviceNo_ColorSense;
			myCommonHttpUtilsGetModel.post(ColourSenseDto.class, url,
					Consts.DeviceNo_ColorSense);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setColor(ColourSenseDto data) {
		if (data != null) {
			layout_color.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_color, ll_color, img_color);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_color_checkday, data.getClinicDate());
				ReCheck(tv_color_recheck, data.getClinicDate());
				setTextValue(tv_color_value, data.getColourSenseName());
			} 
		} else {
			layout_color.setVisibility(View.GONE);
		}
	}
	private void getColorVision() {
		try {
			String url = baseurl + Consts.DeviceNo_ColourVision;
			myCommonHttpUtilsGetModel.post(ColourVisionDto.class, url,
					Consts.DeviceNo_ColourVision);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setColorVision(ColourVisionDto data) {
		if (data != null) {
			layout_colorsense.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_colorsense, ll_colorsense, img_colorsense);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_colorsense_checkday, data.getClinicDate());
				ReCheck(tv_colorsense_recheck, data.getClinicDate());
				// 只显示了红绿和蓝黄的型号
				setTextValue(tv_colorsense_value, data.getRGBlindnessResultName());
				setTextValue(tv_colorsense_value2,
						data.getBYBlindnessResultName());
			}
		} else {
			layout_colorsense.setVisibility(View.GONE);
		}
	}
	private void getColorPanel() {
		try {
			String url = baseurl + Consts.DeviceNo_ColourVisionPanel;
			myCommonHttpUtilsGetModel.post(ColourVisionPanelDto.class, url,
					Consts.DeviceNo_ColourVisionPanel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setColorPanel(ColourVisionPanelDto data) {
		if (data != null) {
			layout_colorpanel.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_colorpanel, ll_colorpanel, img_colorpanel);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_colorpanel_checkday, data.getClinicDate());
				ReCheck(tv_colorpanel_recheck, data.getClinicDate());
				setTextValue(tv_colorpanel_value, data.getBlindnessResultName());
			}
		} else {
			layout_colorpanel.setVisibility(View.GONE);
		}
	}
	private void getVisionEdtaData() {
		try {
			String url = baseurl + Consts.DeviceNo_VisualChartEDTA;
			myCommonHttpUtilsGetModel.post(VisualChartDto.class, url,
					Consts.DeviceNo_VisualChartEDTA);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setVisonEdta(VisualChartDto data) {
		if (data != null) {
			layout_visionedta.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_visionedta, ll_visionedta, img_visionedta);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				tv_visionedta_checkday.setText(data.getClinicDate());
				ReCheck(tv_visionedta_recheck, data.getClinicDate());

			}
			setTextValue(tv_odvisionedta, data.getRVisionName());
			setTextValue(tv_osvisionedta, data.getLVisionName());
			setTextValue(tv_ouvisionedta, data.getUVisionName());
			setTextValue(tv_visionedta_odedit, data.getRVisionRectifyName());
			setTextValue(tv_visionedta_osedit, data.getLVisionRectifyName());
			setTextValue(tv_visionedta_ouedit, data.getUVisionRectifyName());
			setTextValue(tv_visionedta_refy, data.getRectifyName());
		} else {
			layout_visionedta.setVisibility(View.GONE);
		}
	}
	private void getStrabsism() {
		try {
			String url = baseurl + Consts.DeviceNo_Strabismus;
			myCommonHttpUtilsGetModel.post(StrabismusDto.class, url,
					Consts.DeviceNo_Strabismus);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setStrabsism(StrabismusDto data) {
		if (data != null) {
			layout_strabsism.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_strabsism, ll_strabsism, img_strabsism);
			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				setTextValue(tv_strabism_checkday, data.getClinicDate());
				ReCheck(tv_strabism_recheck, data.getClinicDate());
				setTextValue(tv_strabism_eyepostion, data.getAxisOculiName());
				setTextValueAddTwo(tv_strabism_farh1, data.getHData1Far());
				setTextValueAddTwo(tv_strabism_farh2, data.getHData2Far());
				setTextValueAddTwo(tv_strabism_farv1, data.getVData1Far());
				setTextValueAddTwo(tv_strabism_farv2, data.getVData2Far());
				setTextValueAddTwo(tv_strabism_h1, data.getHData1Near());
				setTextValueAddTwo(tv_strabism_h2, data.getHData2Near());
				setTextValueAddTwo(tv_strabism_v1, data.getVData1Near());
				setTextValueAddTwo(tv_strabism_v2, data.getVData2Near());
				setTextValue(tv_strabism_spot, data.getOcularMovement());
				setTextValue(tv_strabism_head, data.getHeadPosition());
				setTextValue(tv_strabsism_remark, data.getRemark());
			} 
		} else {
			layout_strabsism.setVisibility(View.GONE);
		}
	}
	private void getComputerMykidData() {
		try {
			String url = baseurl + Consts.DeviceNo_ComputerOptometryMydriasis;
			myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, url,
					Consts.DeviceNo_ComputerOptometryMydriasis);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setComputerMyKidDate(ComputerOptometryDto data) {
		if (data != null) {
			layout_computermykid.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			open(rl_computermykid, ll_computermykid, img_computermykid);

			if (data.getClinicDate() != null
					&& !"".equals(data.getClinicDate())) {
				tv_computermykid_checkday.setText(data.getClinicDate());
				ReCheck(tv_computermykid_recheck, data.getClinicDate());

				setTextValue(tv_computermykid_os_axs, data.getLAXS());
				setTextValueAddTwo(tv_computermykid_os_cyl, data.getLCYL());
				setTextValueAddTwo(tv_computermykid_os_sph, data.getLSPH());

				setTextValue(tv_computermykid_od_axs, data.getRAXS());
				setTextValueAddTwo(tv_computermykid_od_cyl, data.getRCYL());
				setTextValueAddTwo(tv_computermykid_od_sph, data.getRSPH());

				setTextValue(tv_computermykid_od_kflat, data.getRKAFlat());
				setTextValue(tv_computermykid_od_ksteep, data.getRKASteep());

				setTextValue(tv_computermykid_os_kflat, data.getLKAFlat());
				setTextValue(tv_computermykid_os_ksteep, data.getLKASteep());
				setTextValueOne(tv_computermykid_pd, data.getPD());
				setTextValue(tv_computermykid_remark, data.getRemark());

			} 
	
		} else {
			layout_computermykid.setVisibility(View.GONE);
		}
	}
}
