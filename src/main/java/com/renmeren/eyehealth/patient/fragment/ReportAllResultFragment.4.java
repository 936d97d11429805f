package com.renmeren.eyehealth.patient.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;
import com.renmeren.eyehealth.patient.bean.devicedto.IOLMasterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ScreeningInstrumentDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SpecularMicroscopyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.TenonometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.bean.devicedto.WeightHeightDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
        DeviceInterfaceList, DeviceInterfaceModel {

    private SharePare pare;
    private String baseurl = "";
    private Date date;
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;

    private LinearLayout ll_nodata; // 暂无数据

    // 屈光筛查仪
    private RelativeLayout rl_rstscreen;
    private LinearLayout ll_rstscreen;
    private TextView tv_rstscreen_title;
    private TextView tv_odfar;
    private TextView tv_osfar;
    private ImageView img_rstscreen;
    private TextView tv_osastastigmatism;
    private TextView tv_odastastigmatism;
    private TextView tv_osthinkness;
    private TextView tv_odthinkness;
    private TextView tv_noequals;
    private TextView tv_quguang;
    private TextView tv_gushi;
    private TextView tv_odshort;
    private TextView tv_osshort;
    private TextView tv_odxie;
    private TextView tv_osxie;
    private TextView tv_rstscreen_checkday; // 筛查仪检查的时间
    private View layout_rstscreen; // 屈光视图model
    private TextView tv_rstscreen_recheck;

    // 身高体重
    private RelativeLayout rl_weight;
    private LinearLayout ll_weight;
    private TextView tv_weightheight_title;
    private TextView tv_weightheight_checkday; // 身高体重检查的时间
    private View layout_weight; // 身高体重视图model
    private TextView tv_weight_result;
    private TextView tv_weight;
    private TextView tv_height;
    private TextView tv_bmi;
    private ImageView img_weight;
    private TextView tv_weight_recheck;

    // 视力相关
    private RelativeLayout rl_vision;
    private LinearLayout ll_vision;
    private TextView tv_vision_title;
    private TextView tv_odvision;
    private TextView tv_osvision;
    private TextView tv_ouvision;
    private TextView tv_vision_checkday; // 视力测试时间
    private View layout_vision; // 视力视图
    private ImageView img_vision;
    private TextView tv_vision_odedit;
    private TextView tv_vision_osedit;
    private TextView tv_vision_ouedit;
    private TextView tv_vision_edfy;
    private TextView tv_vision_recheck;

    // 眼压相关
    private RelativeLayout rl_teno;
    private LinearLayout ll_teno;
    private TextView tv_eyeperee_title;
    private TextView tv_odct;
    private TextView tv_osct;
    private TextView tv_eyepress_checkday; // 眼压测试时间
    private ImageView img_teno;
    private View layout_eyepress; // 眼压视图
    private TextView tv_teno_recheck;

    // 综合参数仪
    private RelativeLayout rl_spec;
    private LinearLayout ll_spec;
    private TextView tv_spec_title;
    private ImageView img_spec;
    // 左眼
    private TextView tv_os_cd;
    private TextView tv_os_cv;
    private TextView tv_os_max;
    private TextView tv_os_min;
    private TextView tv_os_avg;
    private TextView tv_os_number;
    private TextView tv_os_sd;
    // 右眼
    private TextView tv_od_cd;
    private TextView tv_od_cv;
    private TextView tv_od_max;
    private TextView tv_od_min;
    private TextView tv_od_avg;
    private TextView tv_od_number;
    private TextView tv_od_sd;
    private TextView tv_spec_checkday; // 综合参数测试时间
    private View layout_spec; // 综合参数视图
    private TextView tv_spec_recheck;

    // 眼生物仪
    private RelativeLayout rl_iol;
    private LinearLayout ll_iol;
    private TextView tv_iolmaster_title;
    private TextView tv_odal;
    private TextView tv_odal_result;
    private TextView tv_osal;
    private TextView tv_osal_result;
    private ImageView img_iol;
    private TextView tv_iolmaster_checkday; // 眼生物仪检查时间
    private View layout_iolmaster; // 眼生物仪视图
    private TextView tv_iol_recheck;

    private TextView tv_corneal_title; // 角膜地形图title
    private TextView tv_opto_title;
    private TextView tv_computer_title;
    private TextView tv_retcam_title;
    private TextView tv_lensometer_title;
    private TextView tv_phorometer_title;
    private TextView tv_seterosis_title;
    private TextView tv_sensitivity_title;
    private TextView tv_slitamp_title;
    private TextView tv_domaineye_title;
    private TextView tv_grade_title;
    private TextView tv_keratometer_title;
    private TextView tv_subumeter_title;
    private TextView tv_dryeye_title;
    private TextView tv_visionfunction_title;
    private TextView tv_color_title;
    private TextView tv_colorsense_title;
    private TextView tv_visionedta_title;
    private TextView tv_colorpanel_title;
    private TextView tv_strabism_title;
    private TextView tv_computermykid_title;
    private TextView tv_computerskia_title;
    private TextView tv_focued_title;
    private TextView tv_redfelx_title;
    private TextView tv_othersick_title;
    private TextView tv_otherremark_title;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isIntent = false;

    /**
     * 把每个model添加进去
     */
    private void setServerMatchInfos(List<OrderMatchInfor> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderMatchInfor matchs = list.get(i);
                if (Consts.DeviceNo_IOLMaster.equals(matchs.getEnumId())) { // iol Master
                    pare.writeiolChineseName(matchs.getChineseName());
                    tv_iolmaster_title.setText(matchs.getChineseName());
                    getIOLmasterData();
                } else if (Consts.DeviceNo_RstScreen.equals(matchs.getEnumId())) { // 屈光筛查仪
                    pare.writescreenName(matchs.getChineseName());
                    tv_rstscreen_title.setText(matchs.getChineseName());
                    getScreenData();
                } else if (Consts.DeviceNo_SPEC.equals(matchs.getEnumId())) { // 综合参数仪
                    pare.writespecName(matchs.getChineseName());
                    tv_spec_title.setText(matchs.getChineseName());
                    getSpecData();
                } else if (Consts.DeviceNo_CornealTopoGraphy.equals(matchs.getEnumId())) { // 角膜地形图仪
                    pare.writeCornealGraphyName(matchs.getChineseName());
                    tv_corneal_title.setText(matchs.getChineseName());
                    getCornealGraphyData();
                } else if (Consts.DeviceNo_Vision.equals(matchs.getEnumId())) { // 视力表
                    pare.writeInputDeviceName(matchs.getChineseName());
                    tv_vision_title.setText(matchs.getChineseName());
                    getVisionChartData();
                } else if (Consts.DeviceNo_Optometry.equals(matchs.getEnumId())) { // optometry
                    pare.writeOptometryUniName(matchs.getChineseName());
                    tv_opto_title.setText(matchs.getChineseName());
                    getOptoData();
                } else if (Consts.DeviceNo_Computer.equals(matchs.getEnumId())) { // computer-optometry
                    pare.writeComputerOptoName(matchs.getChineseName());
                    tv_computer_title.setText(matchs.getChineseName());
                    getComputerOptoData();
                } else if (Consts.DeviceNo_WeightHeight.equals(matchs.getEnumId())) {// 体重
                    pare.writeWeightHeightName(matchs.getChineseName());
                    tv_weightheight_title.setText(matchs.getChineseName());
                    getWightHeightData();
                } else if (Consts.DeviceNo_Teno.equals(matchs.getEnumId())) { // 眼压
                    pare.writeEyePressName(matchs.getChineseName());
                    tv_eyeperee_title.setText(matchs.getChineseName());
                    getTenoData();
                } else if (Consts.DeviceNo_RetCam.equals(matchs.getEnumId())) { // RetCamera
                    pare.writeRetcamName(matchs.getChineseName());
                    tv_retcam_title.setText(matchs.getChineseName());
                    getRetCamData();
                } else if (Consts.DeviceNo_Lensometer.equals(matchs.getEnumId())) { // Lensometer
                    pare.writeLensometerName(matchs.getChineseName());
                    tv_lensometer_title.setText(matchs.getChineseName());
                    getLensometerData();
                } else if (Consts.DeviceNo_Phorometer.equals(matchs.getEnumId())) { // Phorometer
                    pare.writePhorometerName(matchs.getChineseName());
                    tv_phorometer_title.setText(matchs.getChineseName());
                    getPhorometerData();
                } else if (Consts.DeviceNo_Seterosis.equals(matchs.getEnumId())) { // 立体视
                    pare.writeStereopsisName(matchs.getChineseName());
                    tv_seterosis_title.setText(matchs.getChineseName());
                    getSeterosisData();
                } else if (Consts.DeviceNo_Sensitivity.equals(matchs.getEnumId())) { // 对比敏感度仪
                    pare.writeSensitivityName(matchs.getChineseName());
                    tv_sensitivity_title.setText(matchs.getChineseName());
                    getSensitivityData();
                } else if (Consts.DeviceNo_Slitamp.equals(matchs.getEnumId())) { // slitamp
                    pare.writeSlitLampName(matchs.getChineseName());
                    tv_slitamp_title.setText(matchs.getChineseName());
                    getSlitampData();
                } else if (Consts.DeviceNo_Domaineye.equals(matchs.getEnumId())) { // 主导眼测试
                    pare.writeDominantEyeName(matchs.getChineseName());
                    tv_domaineye_title.setText(matchs.getChineseName());
                    getDomaineyeData();
                } else if (Consts.DeviceNo_Grade.equals(matchs.getEnumId())) { // 视光基层适应症评估表
                    pare.writeQuestionnaireName(matchs.getChineseName());
                    tv_grade_title.setText(matchs.getChineseName());
                    getGrageData();
                } else if (Consts.DeviceNo_Keratometer.equals(matchs.getEnumId())) { // 角膜曲率仪
                    pare.writerKeratometerName(matchs.getChineseName());
                    tv_keratometer_title.setText(matchs.getChineseName());
                    getKeratometer();
                } else if (Consts.DeviceNo_SebuMeter.equals(matchs.getEnumId())) { // 皮脂仪
                    pare.writeSebumMeterName(matchs.getChineseName());
                    tv_subumeter_title.setText(matchs.getChineseName());
                    getSebumeter();
                } else if (Consts.DeviceNo_DryEye.equals(matchs.getEnumId())) { // 干眼仪
                    pare.writeDryEyeName(matchs.getChineseName());
                    tv_dryeye_title.setText(matchs.getChineseName());
                    getDryEye();
                } else if (Consts.DeviceNo_VisionFunction.equals(matchs.getEnumId())) { // 视功能
                    pare.writeVisualFunctionName(matchs.getChineseName());
                    tv_visionfunction_title.setText(matchs.getChineseName());
                    getVisionFunction();
                } else if (Consts.DeviceNo_ColorSense.equals(matchs.getEnumId())) { // 色觉传感器
                    pare.writeColorSenseName(matchs.getChineseName());
                    tv_color_title.setText(matchs.getChineseName());
                    getColor();
                } else if (Consts.DeviceNo_ColourVision.equals(matchs.getEnumId())) { // 色觉检查图
                    pare.writeColourVisionName(matchs.getChineseName());
                    tv_colorsense_title.setText(matchs.getChineseName());
                    getColorVision();
                } else if (Consts.DeviceNo_VisualChartEDTA.equals(matchs.getEnumId())) { // 视力表（E）
                    pare.writeVisualChartEDTAName(matchs.getChineseName());
                    tv_visionedta_title.setText(matchs.getChineseName());
                    getVisionEdtaData();
                } else if (Consts.DeviceNo_ColourVisionPanel.equals(matchs.getEnumId())) { // 色觉检查盘
                    pare.writeColourVisionPanelName(matchs.getChineseName());
                    tv_colorpanel_title.setText(matchs.getChineseName());
                    getColorPanel();
                } else if (Consts.DeviceNo_Strabismus.equals(matchs.getEnumId())) { // 斜弱视
                    pare.writeStrabismusName(matchs.getChineseName());
                    tv_strabism_title.setText(matchs.getChineseName());
                    getStrabsism();
                } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(matchs.getEnumId())) { // 电脑验光仪——散瞳验光
                    pare.writeComputerOptometryMydriasisName(matchs.getChineseName());
                    tv_computermykid_title.setText(matchs.getChineseName());
                    getComputerMykidData();
                } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(matchs.getEnumId())) { //电脑验光仪——检影验光
                    pare.writeComputerOptometrySkiascopyName(matchs.getChineseName());
                    tv_computerskia_title.setText(matchs.getChineseName());
                    getComputerskiaData();
                } else if (Consts.DeviceNo_FusedCrossCylinder.equals(matchs.getEnumId())) { //融合性交叉柱镜
                    pare.writeFusedCrossCylinderName(matchs.getChineseName());
                    tv_focued_title.setText(matchs.getChineseName());
                    getFocued();
                } else if (Consts.DeviceNo_RedReflex.equals(matchs.getEnumId())) { // 红光反射检查
                    pare.writeRedReflexName(matchs.getChineseName());
                    tv_redfelx_title.setText(matchs.getChineseName());
                    getRedFelx();
                } else if (Consts.DeviceNo_OtherOculopathy.equals(matchs.getEnumId())) { // 其他眼病
                    pare.writeOtherOculopathyName(matchs.getChineseName());
                    tv_othersick_title.setText(matchs.getChineseName());
                    getOtherSick();
                } else if (Consts.DeviceNo_OtherRemark.equals(matchs.getEnumId())) { //其他帮助信息
                    pare.writeOtherRemarkName(matchs.getChineseName());
                    tv_otherremark_title.setText(matchs.getChineseName());
                    getOtherRemark();
                }
            }
        }
    }


    private void getWightHeightData() {
        try {
            String inters = baseurl + Consts.DeviceNo_WeightHeight;
            myCommonHttpUtilsGetModel.post(WeightHeightDto.class, inters, Consts.DeviceNo_WeightHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setWeightHeightDate(WeightHeightDto weightHeightDto) {
        if (weightHeightDto != null) {
            ll_nodata.setVisibility(View.GONE);
            layout_weight.setVisibility(View.VISIBLE);
            open(rl_weight, ll_weight, img_weight);
            if (weightHeightDto.getClinicDate() != null && !"".equals(weightHeightDto.getClinicDate())) {
                tv_weightheight_checkday.setText(weightHeightDto.getClinicDate());
                ReCheck(tv_weight_recheck, weightHeightDto.getClinicDate());
            }
            setTextValueTwo(tv_weight, weightHeightDto.getWeightData());
            setTextValueTwo(tv_height, weightHeightDto.getHeightData());
            setTextValueThree(tv_bmi, weightHeightDto.getBMI());
            setTextValue(tv_weight_result, weightHeightDto.getBMIEvaluationName());
        } else {
            layout_weight.setVisibility(View.GONE);
        }
    }


    /**
     * 视力表
     */
    private void getVisionChartData() {
        try {
            String inters = baseurl + Consts.DeviceNo_Vision;
            myCommonHttpUtilsGetModel.post(VisualChartDto.class, inters, Consts.DeviceNo_Vision);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 视力表（新）
     */
    private void setVisionNewData(VisualChartDto visionDto) {
        if (visionDto != null) {
            layout_vision.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_vision, ll_vision, img_vision);
            if (visionDto.getClinicDate() != null && !"".equals(visionDto.getClinicDate())) {
                tv_vision_checkday.setText(visionDto.getClinicDate());
                ReCheck(tv_vision_recheck, visionDto.getClinicDate());
            }
            setTextValue(tv_odvision, visionDto.getRVisionName());
            setTextValue(tv_osvision, visionDto.getLVisionName());
            setTextValue(tv_ouvision, visionDto.getUVisionName());
            setTextValue(tv_vision_odedit, visionDto.getRVisionRectifyName());
            setTextValue(tv_vision_osedit, visionDto.getLVisionRectifyName());
            setTextValue(tv_vision_ouedit, visionDto.getUVisionRectifyName());
            setTextValue(tv_vision_edfy, visionDto.getRectifyName());

        } else {
            layout_vision.setVisibility(View.GONE);
        }
    }


    /**
     * 检查时间距今超过90天（且非跳转进入）时显示复查提示
     */
    private void ReCheck(TextView tv_vision_check, String clinicDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date checkdate = simpleDateFormat.parse(clinicDate);
            long diff = date.getTime() - checkdate.getTime();
            long second = diff / 1000;
            long hourNumber = second / 3600;
            long lastcheck = 90 * 24;
            if (hourNumber > lastcheck && !isIntent) {
                tv_vision_check.setVisibility(View.VISIBLE);
            } else {
                tv_vision_check.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            tv_vision_check.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            tv_vision_check.setVisibility(View.GONE);
        }
    }


    /**
     * 屈光筛查仪
     */
    private void getScreenData() {
        try {
            String inters = baseurl + Consts.DeviceNo_RstScreen;
            myCommonHttpUtilsGetModel.post(ScreeningInstrumentDto.class, inters, Consts.DeviceNo_RstScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屈光筛查仪（新）
     *
     * @param screenDto
     */
    private void setScreenNewOnedata(ScreeningInstrumentDto screenDto) {
        if (screenDto != null) {
            layout_rstscreen.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_rstscreen, ll_rstscreen, img_rstscreen);
            if (screenDto.getClinicDate() != null && !"".equals(screenDto.getClinicDate())) {
                tv_rstscreen_checkday.setText(screenDto.getClinicDate());
                ReCheck(tv_rstscreen_recheck, screenDto.getClinicDate());
            }
            isUnPass(screenDto.getRShortsight(), tv_odshort);
            isUnPass(screenDto.getLShortsight(), tv_osshort);
            isUnPass(screenDto.getFixation(), tv_gushi);
            isUnPass(screenDto.getRAstigmatism(), tv_odastastigmatism);
            isUnPass(screenDto.getLAstigmatism(), tv_osastastigmatism);
            isUnPass(screenDto.getRLongsight(), tv_odfar);
            isUnPass(screenDto.getLLongsight(), tv_osfar);
            isUnPass(screenDto.getAnisocoria(), tv_noequals);
            isUnPass(screenDto.getAnisometropia(), tv_quguang);
            isUnPass(screenDto.getRStrabism(), tv_odxie);
            isUnPass(screenDto.getLStrabism(), tv_osxie);
        } else {
            layout_rstscreen.setVisibility(View.GONE);
        }
    }


    /**
     * 眼压
     */
    private void getTenoData() {
        try {
            String inters = baseurl + Consts.DeviceNo_Teno;
            myCommonHttpUtilsGetModel.post(TenonometerDto.class, inters, Consts.DeviceNo_Teno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 眼压
     */
    private void setTenonometerNewOneData(TenonometerDto newDto) {
        if (newDto != null) {
            layout_eyepress.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_teno, ll_teno, img_teno);
            if (newDto.getClinicDate() != null && !"".equals(newDto.getClinicDate())) {
                tv_eyepress_checkday.setText(newDto.getClinicDate());
                ReCheck(tv_teno_recheck, newDto.getClinicDate());

            }
            setTextValueOne(tv_odct, newDto.getRmmHg());
            setTextValueOne(tv_osct, newDto.getLmmHg());
        } else {
            layout_eyepress.setVisibility(View.GONE);
        }
    }


    /**
     * 眼生物仪
     */
    private void getIOLmasterData() {
        try {
            String inters = baseurl + Consts.DeviceNo_IOLMaster;
            myCommonHttpUtilsGetModel.post(IOLMasterDto.class, inters, Consts.DeviceNo_IOLMaster);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置眼生物仪（新）
     */
    private void setIolmasternewdata(IOLMasterDto newIolmasterDto) {
        if (newIolmasterDto != null) {
            layout_iolmaster.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_iol, ll_iol, img_iol);
            if (newIolmasterDto.getClinicDate() != null && !"".equals(newIolmasterDto.getClinicDate())) {
                tv_iolmaster_checkday.setText(newIolmasterDto.getClinicDate());
                ReCheck(tv_iol_recheck, newIolmasterDto.getClinicDate());

            }
            setTextValue(tv_odal, newIolmasterDto.getRAL());
            setTextValue(tv_osal, newIolmasterDto.getLAL());
            setTextValue(tv_odal_result, newIolmasterDto.getRALEvaluationName());
            setTextValue(tv_osal_result, newIolmasterDto.getLALEvaluationName());
        } else {
            layout_iolmaster.setVisibility(View.GONE);
        }
    }

    /**
     * 综合参数仪
     */
    private void getSpecData() {
        try {
            String inters = baseurl + Consts.DeviceNo_SPEC;
            myCommonHttpUtilsGetModel.post(SpecularMicroscopyDto.class, inters, Consts.DeviceNo_SPEC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setSpecNewOneData(SpecularMicroscopyDto specularDTO) {
        if (specularDTO != null) {
            layout_spec.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_spec, ll_spec, img_spec);
            if (specularDTO.getClinicDate() != null && !"".equals(specularDTO.getClinicDate())) {
                tv_spec_checkday.setText(specularDTO.getClinicDate());
                ReCheck(tv_spec_recheck, specularDTO.getClinicDate());

                layout_spec.setVisibility(View.VISIBLE);
                setTextValue(tv_os_cd, specularDTO.getLCD());
                setTextValue(tv_os_cv, specularDTO.getLCV());
                setTextValue(tv_os_max, specularDTO.getLMax());
                setTextValue(tv_os_min, specularDTO.getLMin());
                setTextValue(tv_os_avg, specularDTO.getLAVG());
                setTextValue(tv_os_number, specularDTO.getLNumber());
                setTextValue(tv_osthinkness, specularDTO.getLThickness());
                setTextValue(tv_os_sd, specularDTO.getLSD());

                setTextValue(tv_od_cd, specularDTO.getRCD());
                setTextValue(tv_od_cv, specularDTO.getRCV());
                setTextValue(tv_od_max, specularDTO.getRMax());
                setTextValue(tv_od_min, specularDTO.getRMin());
                setTextValue(tv_od_avg, specularDTO.getRAVG());
                setTextValue(tv_od_number, specularDTO.getRNumber());
                setTextValue(tv_odthinkness, specularDTO.getRThickness());
                setTextValue(tv_od_sd, specularDTO.getRSD());

            }
        } else {
            layout_spec.setVisibility(View.GONE);
        }
    }

}
