/*
 * Shows one examination report: the patient header, the doctor's diagnosis, and one collapsible
 * card for each measuring device listed in the report. onActivityCreated reads the launch
 * arguments, findViewById looks up every widget in the host activity and binds the card toggles,
 * and initWidgets, which needs those widgets, checks the network, fills the diagnosis card and
 * sends two requests. The JSON helper returns the report's device list to onSuccess, where
 * setServerMatchInfos shows each matching card and sends a typed request for that device's result.
 * The model helper returns PatientInfo and the device DTOs to onModelSuccess, which picks a setter
 * by the object's class and, for DTO classes shared by several devices, by the DeviceType string.
 * Pull-to-refresh, a tap on the status bar and the retry dialog send the same two requests again.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceJson;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivity;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.bean.devicedto.BaseDeviceDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourSenseDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.CornealTopoGraphyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DominantEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DryEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.FusedCrossCylinderDto;
import com.renmeren.eyehealth.patient.bean.devicedto.IOLMasterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.KeratometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.LensometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OptometryUniDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OtherOculopathyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.PhorometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.QuestionnaireDto;
import com.renmeren.eyehealth.patient.bean.devicedto.RedReflexDto;
import com.renmeren.eyehealth.patient.bean.devicedto.RetcamDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ScreeningInstrumentDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SebumMeterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SensitivityDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SlitLampDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SpecularMicroscopyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StereopsisDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StrabismusDto;
import com.renmeren.eyehealth.patient.bean.devicedto.TenonometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualFunctionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.WeightHeightDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomDialog;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 报告结果页面的Fragment中显示的医生诊断和诊断结果页面
 */
public class ReportDiagonseAllResultFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceJson, DeviceInterfaceModel {

    /**
     * Root returned by setContentView; onDestroyView searches it for the report container whose
     * drawables it detaches.
     */
    private View view;
    private TextView tv_result;//诊断结果
    private TextView tv_doctorname;//医生姓名
    /**
     * Patient header cells; onModelSuccess fills them from PatientInfo, and an empty or null field
     * clears the cell.
     */
    private TextView tv_name;
    private TextView tv_birth;
    private TextView tv_sex;
    /**
     * Picks the diagnosis layout in initWidgets. 1 hides the diagnosis card and shows the tappable
     * tv_diagonse link, 2 hides both, and any other value shows the card and hides the link. That
     * includes 0, the default when "intentFlag" is absent.
     */
    private int IntentFlag;
    /**
     * Report read from the "report" argument; its result, doctor name and date fill the diagnosis
     * card. If reading the bundle throws, an empty instance replaces it, so the null check in
     * initWidgets passes and the card is given whatever that empty object returns.
     */
    private DoctorPatientRelationInfo doctorPatientRelationInfo;
    private TextView tv_time;
    /**
     * Link to the diagnosis screen. Its click starts DiagonseActivity with request code 1, and
     * onActivityResult watches for that code.
     */
    private TextView tv_diagonse;
    /**
     * Used to build the patient-info URL on every load and passed on to DiagonseActivity as
     * "patientId".
     */
    private String PatientId;
    /**
     * Report index used to fetch the device list and passed on to DiagonseActivity.
     * setServerMatchInfos declares a local with the same name for each device entry, and that
     * local, not this field, goes into the per-device URLs.
     */
    private String IndexId;

    /**
     * Sends the device-list request; onSuccess and onError on this fragment receive its replies,
     * with a JSONArray as the success payload.
     */
    private DeviceHttpUtilsGetJson myCommonHttpUtilsGetJson;
    /**
     * Sends typed requests for PatientInfo and the device DTOs. All of them share onModelSuccess
     * and onModelError, which is why those callbacks branch on the runtime class of the returned
     * object.
     */
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;
    /**
     * Bar shown when the device is offline, when the device list fails or when it is empty.
     * Tapping it retries both requests, and any device reply hides it.
     */
    private LinearLayout ll_status;
    private TextView tv_status;
    /**
     * Doctor's advice card; only IntentFlag decides whether it is shown.
     */
    private View layout_diagonse;// 医生建议
    /**
     * Each layout_* view is a whole device card. It stays as the layout defines it until
     * setServerMatchInfos finds that device in the report list and makes it visible.
     */
    private View layout_weight;// 身高体重
    private View layout_vision;// 视力
    private View layout_rstscreen;// 屈光筛查仪
    private View layout_eyepress;// 眼压
    private View layout_iolmaster;// 光学生物测量仪
    private View layout_spec;// 角膜内皮细胞计
    private View layout_cornealtopography;//角膜地形图
    private View layout_opto;//综合验光仪
    private View layout_computerdevice;//电脑验光
    private View layout_lensometer;//焦度计
    private View layout_phorometer;//隐斜计
    private View layout_seterosis;//立体视
    private View layout_sensitivity;//调节灵敏度
    private View layout_slitamp;//裂隙灯
    private View layout_domaineye;//主导眼
    private View layout_grage;//视疲劳评分
    private View layout_retcam;//眼底相机
    private View layout_keratometer;//曲率仪
    private View layout_subumeter;//皮脂计
    private View layout_dryeye;//干眼仪
    private View layout_visionfunction;//视功能
    private View layout_color;//色觉
    private View layout_colorsense;//色觉（详细）
    private View layout_visionedta;//视力（EDTA）
    private View layout_colorpanel;//色觉（panel）
    private View layout_strabsism;//斜视
    private View layout_computermykid;//电脑验光（散瞳）
    private View layout_computerskia;//电脑验光（检影）
    private View layout_focud;//调节反应
    private View layout_redfelx;//红光反射
    private View layout_othersick;//其他眼病
    private View layout_otherremark;//备注

    //--------------------------------箭头---------------------------------//
    private ImageView img_iol;
    /**
     * Each img_* arrow belongs to one card: it shows rightarrow while the card's ll_* body is
     * collapsed and downarrow while it is expanded. closeopen and open keep each arrow and its
     * body in step.
     */
    private ImageView img_rstscreen;//屈光筛查仪
    private ImageView img_spec;
    private ImageView img_teno;
    private ImageView img_vision;
    private ImageView img_weight;
    private ImageView img_computer;
    private ImageView img_domaineye;
    private ImageView img_grage;
    private ImageView img_lensometer;
    private ImageView img_opto;
    private ImageView img_phorometer;
    private ImageView img_sensitivity;
    private ImageView img_slitamp;
    private ImageView img_sterosis;
    private ImageView img_cornealtopography;
    private ImageView img_retcam;///眼底相机
    private ImageView img_keratometer;
    private ImageView img_subumeter;//皮脂计
    private ImageView img_dryeye;//干眼仪
    private ImageView img_visionfunction;//视功能
    private ImageView img_color;//色觉
    private ImageView img_colorsense;//色觉（详细）
    private ImageView img_visionedta;//视力（EDTA）
    private ImageView img_colorpanel;//色觉（panel）
    private ImageView img_strabsism;//斜视
    private ImageView img_computermykid;//电脑验光（散瞳）
    private ImageView img_computerskia;//电脑验光（检影）
    private ImageView img_focud;//调节反应
    private ImageView img_redfelx;//红光反射
    private ImageView img_othersick;//其他眼病
    private ImageView img_otherremark;//备注

    //-----------------------------Layout-----------------------------------//
    private RelativeLayout rl_iol;
    /**
     * Each rl_* is a card's title row and the tap target that closeopen binds to show or hide the
     * matching ll_* body.
     */
    private RelativeLayout rl_rstscreen;
    private RelativeLayout rl_spec;
    private RelativeLayout rl_teno;
    private RelativeLayout rl_vision;
    private RelativeLayout rl_weight;
    private RelativeLayout rl_computer;
    private RelativeLayout rl_domaineye;
    private RelativeLayout rl_grage;
    private RelativeLayout rl_lensometer;
    private RelativeLayout rl_opto;
    private RelativeLayout rl_phorometer;
    private RelativeLayout rl_sensitivity;
    private RelativeLayout rl_slitamp;
    private RelativeLayout rl_sterosis;
    private RelativeLayout rl_cornealtopography;
    private RelativeLayout rl_retcam;//眼底相机
    private RelativeLayout rl_keratometer;
    private RelativeLayout rl_subumeter;//皮脂计
    private RelativeLayout rl_dryeye;//干眼仪
    private RelativeLayout rl_visionfunction;//视功能
    private RelativeLayout rl_color;//色觉
    private RelativeLayout rl_colorsense;//色觉（详细）
    private RelativeLayout rl_visionedta;//视力（EDTA）
    private RelativeLayout rl_colorpanel;//色觉（panel）
    private RelativeLayout rl_strabsism;//斜视
    private RelativeLayout rl_computermykid;//电脑验光（散瞳）
    private RelativeLayout rl_computerskia;//电脑验光（检影）
    private RelativeLayout rl_focud;//调节反应
    private RelativeLayout rl_redfelx;//红光反射
    private RelativeLayout rl_othersick;//其他眼病
    private RelativeLayout rl_otherremark;//备注


    /**
     * Each ll_* is the collapsible body of a card. open forces it visible when that device's data
     * arrives, and the title row toggles it after that.
     */
    private LinearLayout ll_iol;
    private LinearLayout ll_rstscreen;
    private LinearLayout ll_spec;
    private LinearLayout ll_teno;
    private LinearLayout ll_vision;
    private LinearLayout ll_weight;
    private LinearLayout ll_computer;
    private LinearLayout ll_domaineye;
    private LinearLayout ll_grage;
    private LinearLayout ll_lensometer;
    private LinearLayout ll_opto;
    private LinearLayout ll_phorometer;
    private LinearLayout ll_sensitivity;
    private LinearLayout ll_slitamp;
    private LinearLayout ll_sterosis;
    private LinearLayout ll_cornealtopography;
    private LinearLayout ll_retcam;
    private LinearLayout ll_keratometer;
    private LinearLayout ll_subumeter;
    private LinearLayout ll_dryeye;
    private LinearLayout ll_visionfunction;
    private LinearLayout ll_color;
    private LinearLayout ll_colorsense;
    private LinearLayout ll_visionedta;
    private LinearLayout ll_colorpanel;
    private LinearLayout ll_strabsism;
    private LinearLayout ll_computermykid;
    private LinearLayout ll_computerskia;
    private LinearLayout ll_focud;
    private LinearLayout ll_redfelx;
    private LinearLayout ll_othersick;
    private LinearLayout ll_otherremark;

    //--------------------------------------------身高体重------------------------------//
    private TextView tv_weight;
    private TextView tv_height;
    /**
     * BMI is shown to three decimals through setTextValueThree, unlike weight and height, which
     * get two.
     */
    private TextView tv_bmi;
    private TextView tv_weight_result;
    private TextView tv_weightheight_checkday;
    private TextView tv_weightheight_title;

    //--------------------------------------------屈光筛查仪-----------------------------//
    private TextView tv_gushi;
    /**
     * The screening cells in this group show a red × or a black √ chosen by isUnPass, not the raw
     * value.
     */
    private TextView tv_noequals;
    private TextView tv_odfar;
    private TextView tv_osfar;
    private TextView tv_quguang;
    private TextView tv_odshort;
    private TextView tv_osshort;
    private TextView tv_odastastigmatism;
    private TextView tv_osastastigmatism;
    private TextView tv_odxie;
    private TextView tv_osxie;
    private TextView tv_rstscreen_checkday;
    private TextView tv_rstscreen_title;

    //-------------------------------------------眼压--------------------------------------//
    private TextView tv_odct;
    /**
     * Pressure cells show one decimal; the result cells below are looked up but not filled by
     * setTenonometerNewOneData.
     */
    private TextView tv_osct;
    private TextView tv_eyeperee_title;
    private TextView tv_eyepress_checkday;
    private TextView tv_od_teno_result;
    private TextView tv_os_teno_result;

    //-------------------------------------------光学生物测量仪---------------------------//
    private TextView tv_odal;
    private TextView tv_osal;
    private TextView tv_odal_result;
    private TextView tv_osal_result;
    private TextView tv_iolmaster_checkday;
    private TextView tv_iolmaster_title;

    //------------------------------------------视力表----------------------------//
    private TextView tv_odvision;
    private TextView tv_osvision;
    private TextView tv_ouvision;
    private TextView tv_vision_checkday;
    private TextView tv_vision_title;
    private TextView tv_vision_odedit;
    private TextView tv_vision_osedit;
    private TextView tv_vision_ouedit;
    private TextView tv_vision_refy;

    //-------------------------------------------角膜内皮细胞计------------------------------//
    private TextView tv_od_number;
    private TextView tv_od_cd;
    private TextView tv_od_sd;
    private TextView tv_od_cv;
    private TextView tv_od_max;
    private TextView tv_od_min;
    private TextView tv_od_avg;
    private TextView tv_odthinkness;
    private TextView tv_os_number;
    private TextView tv_os_cd;
    private TextView tv_os_sd;
    private TextView tv_os_cv;
    private TextView tv_os_max;
    private TextView tv_os_min;
    private TextView tv_os_avg;
    private TextView tv_osthinkness;
    private TextView tv_spec_title;
    private TextView tv_spec_checkday;

    //--------------------------------------综合验光仪----------------------------------//
    private TextView tv_opto_od_sph;
    /**
     * Sphere, cylinder and add cells get two decimals, axis and X/Y cells raw text, and PD one
     * decimal.
     */
    private TextView tv_opto_od_cyl;
    private TextView tv_opto_od_axs;
    private TextView tv_opto_od_add;
    private TextView tv_opto_od_x;
    private TextView tv_opto_od_y;
    private TextView tv_opto_os_sph;
    private TextView tv_opto_os_cyl;
    private TextView tv_opto_os_axs;
    private TextView tv_opto_os_add;
    private TextView tv_opto_os_x;
    private TextView tv_opto_os_y;
    private TextView tv_opto_pd;
    private TextView tv_opto_title;
    private TextView tv_opto_checkday;
    private TextView tv_opto_remark;
    //---------------------------------------------电脑验光仪--------------------------------//
    private TextView tv_computer_od_sph;
    private TextView tv_computer_od_cyl;
    private TextView tv_computer_od_axs;
    private TextView tv_computer_os_sph;
    private TextView tv_computer_os_cyl;
    private TextView tv_computer_os_axs;
    private TextView tv_computer_pd;
    private TextView tv_computer_title;
    private TextView tv_computer_checkday;
    private TextView tv_computer_remark;
    private TextView tv_computer_od_kflat;
    private TextView tv_computer_os_kflat;
    private TextView tv_computer_od_ksteep;
    private TextView tv_computer_os_ksteep;

    //------------------------------------------焦度计-------------------------------------//
    private TextView tv_lensometer_od_sph;
    private TextView tv_lensometer_od_cyl;
    private TextView tv_lensometer_od_axs;
    private TextView tv_lensometer_os_sph;
    private TextView tv_lensometer_os_cyl;
    private TextView tv_lensometer_os_axs;
    private TextView tv_lensometer_pd;
    private TextView tv_lensometer_title;
    private TextView tv_lensometer_checkday;
    private TextView tv_lensometer_remark;

    //----------------------------------------隐斜计-------------------------------------//
    private TextView tv_phorometer_checkday;
    private TextView tv_phorometer_title;
    private TextView tv_phorometer_value;
    private TextView tv_phorometer_remark;
    private TextView tv_index_phorometer_name;

    //---------------------------------------立体视--------------------------------------//
    private TextView tv_seterosis_checkday;
    private TextView tv_seterosis_title;
    private TextView tv_seterosis_value;
    private TextView tv_seterosis_state;
    private TextView tv_seterosis_remark;

    //-------------------------------------调节灵敏度------------------------------------//
    private TextView tv_sensitivity_title;
    private TextView tv_sensitivity_checkday;
    private TextView tv_sensitivity_od;
    private TextView tv_sensitivity_os;
    private TextView tv_sensitivity_ou;
    private TextView tv_sensitivity_od_result;
    private TextView tv_sensitivity_os_result;
    private TextView tv_sensitivity_ou_result;
    private TextView tv_sensitivity_remark;

    //-------------------------------------裂隙灯-------------------------------------//
    private TextView tv_slitamp_checkday;
    private TextView tv_slitamp_title;
    private TextView tv_slitamp_remark;
    private TextView tv_index_slitamp_od_result;
    private TextView tv_index_slitamp_os_result;
    private TextView tv_slitamp_od_conjunctive;
    private TextView tv_slitamp_os_conjunctive;
    private TextView tv_slitamp_od_corneal;
    private TextView tv_slitamp_os_corneal;
    private TextView tv_slitamp_od_atral;
    private TextView tv_slitamp_os_atral;
    /**
     * Six slit-lamp image slots: setSlitampDate loads slots 1 to 3 from the R-prefixed paths and
     * slots 4 to 5 and 6 from the L-prefixed paths.
     */
    private ImageView img_slitamp1;
    private ImageView img_slitamp2;
    private ImageView img_slitamp3;
    private ImageView img_slitamp4;
    private ImageView img_slitamp5;
    private ImageView img_slitamp6;

    //--------------------------------主导眼---------------------------------------//
    private TextView tv_domaineye_checkday;
    private TextView tv_domaineye_title;
    private TextView tv_domaineye_value;
    private TextView tv_domaineye_remark;

    //-----------------------------------视疲劳---------------------------------------//
    private TextView tv_grade_checkday;
    private TextView tv_grade_title;
    private TextView tv_grade_value;
    private TextView tv_grade_remark;

    //-------------------------------------曲率仪------------------------------------//
    private TextView tv_keratometer_checkday;
    private TextView tv_keratometer_title;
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
    /**
     * Containers for the R1 and R2 radius lines; setKeratometer hides a row only when neither eye
     * has that radius.
     */
    private LinearLayout ll_keratometer_r1;
    private LinearLayout ll_keratometer_r2;

    //-----------------------------角膜地形图----------------------------------//
    private TextView tv_cornealtopography_checkday;
    private TextView tv_cornealtopography_title;
    private TextView tv_cornealtopography_ind;
    private TextView tv_cornealtopography_obs;
    private TextView tv_cornealtopography_remark;
    private ImageView img_cornealtopography_image;
    String imgurl;

    //-------------------------------眼底相机--------------------------//
    private TextView tv_retcam_checkday;
    private TextView tv_retcam_title;
    private TextView tv_retcam_ind;
    private TextView tv_retcam_obs;
    private TextView tv_retcam_remark;
    private TextView tv_index_retcam_result_od;
    private TextView tv_index_retcam_result_os;
    /**
     * Six fundus image slots, each loaded from the matching ImagePath1 to ImagePath6 of RetcamDto.
     */
    private ImageView img_retcam1;
    private ImageView img_retcam2;
    private ImageView img_retcam3;
    private ImageView img_retcam4;
    private ImageView img_retcam5;
    private ImageView img_retcam6;

    //------------------------------皮脂计---------------------------//
    private TextView tv_subumeter_checkday;
    private TextView tv_subumeter_title;
    /**
     * Looked up in findViewById, but setSebumeter does not write to it.
     */
    private TextView tv_subumeter_result;
    private TextView tv_subumeter_data;
    private TextView tv_subumeter_wist;
    private TextView tv_subumeter_hip;

    //-----------------------------干眼仪----------------------------//
    private TextView tv_dryeye_checkday;
    private TextView tv_dryeye_title;
    private TextView tv_dryeye_avgod;
    private TextView tv_dryeye_avgos;
    private TextView tv_dryeye_firstod;
    private TextView tv_dryeye_firstos;
    private TextView tv_dryeye_levelod;
    private TextView tv_dryeye_levelos;
    private TextView tv_dryeye_meibomianod;
    private TextView tv_dryeye_meibomianos;
    private TextView tv_dryeye_tmhod;
    private TextView tv_dryeye_tmhos;

    //------------------------------视功能--------------------------//
    private TextView tv_visionfunction_checkday;
    private TextView tv_visionfunction_title;
    private TextView tv_visionfunction_nar;
    private TextView tv_visionfunction_par;
    private TextView tv_visionfunction_bcc;
    private TextView tv_visionfunction_near;
    private TextView tv_visionfunction_far;

    //-------------------------------色觉---------------------------//
    private TextView tv_color_checkday;
    private TextView tv_color_title;
    private TextView tv_color_value;
    private TextView tv_color_remark;

    //-----------------------------色觉（详细）------------------------//
    private TextView tv_colorsense_checkday;
    private TextView tv_colorsense_title;
    private TextView tv_colorsense_value;
    /**
     * Second colour line; setColorVision fills it from the BY result name, the first line from the
     * RG result name.
     */
    private TextView tv_colorsense_value2;

    //-----------------------------色觉（panel）------------------------//
    private TextView tv_colorpanel_checkday;
    private TextView tv_colorpanel_title;
    private TextView tv_colorpanel_value;
    private TextView tv_colorpanel_remark;

    //-------------------------------视力（EDTA）---------------------------//
    private TextView tv_odvisionedta;
    private TextView tv_osvisionedta;
    private TextView tv_ouvisionedta;
    private TextView tv_visionedta_checkday;
    private TextView tv_visionedta_title;
    private TextView tv_visionedta_odedit;
    private TextView tv_visionedta_osedit;
    private TextView tv_visionedta_ouedit;
    private TextView tv_visionedta_refy;

    //-----------------------------斜视--------------------------------//
    private TextView tv_strabism_checkday;
    private TextView tv_strabism_spot;
    private TextView tv_strabism_eyepostion;
    private TextView tv_strabism_head;
    private TextView tv_strabism_farh1;
    private TextView tv_strabism_farh2;
    private TextView tv_strabism_farv1;
    private TextView tv_strabism_farv2;
    private TextView tv_strabism_h1;
    private TextView tv_strabism_h2;
    private TextView tv_strabism_v1;
    private TextView tv_strabism_v2;
    private TextView tv_strabism_title;
    private TextView tv_strabsism_remark;

    //---------------------------------电脑验光（散瞳）----------------------------//
    private TextView tv_computermykid_od_sph;
    private TextView tv_computermykid_od_cyl;
    private TextView tv_computermykid_od_axs;
    private TextView tv_computermykid_os_sph;
    private TextView tv_computermykid_os_cyl;
    private TextView tv_computermykid_os_axs;
    private TextView tv_computermykid_pd;
    private TextView tv_computermykid_title;
    private TextView tv_computermykid_checkday;
    private TextView tv_computermykid_remark;
    private TextView tv_computermykid_od_kflat;
    private TextView tv_computermykid_os_kflat;
    private TextView tv_computermykid_od_ksteep;
    private TextView tv_computermykid_os_ksteep;

    //---------------------------------电脑验光（检影）----------------------------//
    private TextView tv_computerskia_od_sph;
    private TextView tv_computerskia_od_cyl;
    private TextView tv_computerskia_od_axs;
    private TextView tv_computerskia_os_sph;
    private TextView tv_computerskia_os_cyl;
    private TextView tv_computerskia_os_axs;
    private TextView tv_computerskia_pd;
    private TextView tv_computerskia_title;
    private TextView tv_computerskia_checkday;
    private TextView tv_computerskia_remark;
    private TextView tv_computerskia_od_kflat;
    private TextView tv_computerskia_os_kflat;
    private TextView tv_computerskia_od_ksteep;
    private TextView tv_computerskia_os_ksteep;

    //----------------------------调节反应----------------------------------//
    private TextView tv_focued_checkday;
    private TextView tv_focued_title;
    private TextView tv_focued_value;

    //-----------------------------红光反射---------------------------------//
    private TextView tv_redfelx_checkday;
    private TextView tv_redfelx_title;
    private TextView tv_redfelx_od;
    private TextView tv_redfelx_os;

    //---------------------------其他眼病-----------------------------------//
    private TextView tv_othersick_checkday;
    private TextView tv_othersick_title;
    private TextView tv_othersick_value;

    //-----------------------------备注-------------------------------------//
    private TextView tv_otherremark_checkday;
    private TextView tv_otherremark_title;
    private TextView tv_otherremark_value;


    /**
     * Inflates the report layout with attachToRoot false, so the root is not added to container
     * here, and keeps it in view for onDestroyView.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_report_diagonseallresult, container, false);
        return view;
    }

    /**
     * Reads the launch arguments before calling super.onActivityCreated, so anything the base
     * class runs from there already sees the IDs and flag.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getArguments can return null. Then getSerializable throws, the catch logs it and
        // supplies an empty report, and PatientId, IndexId and IntentFlag keep their defaults of
        // null, null and 0 because the throw happens before they are assigned.
        Bundle bundle = getArguments();
        try {
            doctorPatientRelationInfo = (DoctorPatientRelationInfo) bundle.getSerializable("report");
            IndexId = bundle.getString("indexId");
            PatientId = bundle.getString("patientId");
            // The second argument is the default when the key is missing, which leads to the
            // branch that shows the diagnosis card.
            IntentFlag = bundle.getInt("intentFlag", 0);
        } catch (Exception e) {
            e.printStackTrace();
            doctorPatientRelationInfo = new DoctorPatientRelationInfo();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Creates both HTTP helpers with this fragment as their callback, wires the back arrow, then
     * either shows the offline state or fills the diagnosis card and sends the two requests. It
     * dereferences tv_status, ll_status, tv_result and layout_diagonse, so findViewById must
     * already have run, or the first use throws a NullPointerException.
     */
    @Override
    public void initWidgets() {
        //设备列表
        myCommonHttpUtilsGetJson = new DeviceHttpUtilsGetJson(getActivity(), this);
        myCommonHttpUtilsGetModel = new DeviceHttpUtilsGetModel(getActivity(), this);
        // The back arrow is looked up in the host activity, not in this fragment's view; tapping
        // it finishes the whole activity.
        ImageView img_back = (ImageView) getActivity().findViewById(R.id.img_report_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Base address prefixed to every relative image path that the device DTOs carry, for the
        // corneal, fundus and slit-lamp images.
        imgurl = UrlUtils.getBaseUrl(getActivity());
        // Offline: shows the settings dialog and the status bar and sends no request. Data loads
        // later only through a status-bar tap, pull-to-refresh or the retry dialog.
        if (!Tools.checkNetworkAvailable(getActivity())) {
            showNoNetWorkDlg();
            tv_status.setText("网络未连接，请连接网络，点击重试~");
            ll_status.setVisibility(View.VISIBLE);
        } else {//如果有网络
            // Null only when the "report" argument was absent; the card then keeps the text from
            // the layout.
            if (doctorPatientRelationInfo != null) {
                tv_result.setText(doctorPatientRelationInfo.getRelationResult());
                tv_doctorname.setText(doctorPatientRelationInfo.getDoctorName());
                tv_time.setText(doctorPatientRelationInfo.getRelationDateTime());
            }
            // Example: intentFlag 1 hides the advice card and shows tv_diagonse, so the user can
            // open DiagonseActivity to write a diagnosis.
            if (IntentFlag == 1) {
                layout_diagonse.setVisibility(View.GONE);
                tv_diagonse.setVisibility(View.VISIBLE);
            } else if (IntentFlag == 2) {
                layout_diagonse.setVisibility(View.GONE);
                tv_diagonse.setVisibility(View.GONE);
            } else {
                layout_diagonse.setVisibility(View.VISIBLE);
                tv_diagonse.setVisibility(View.GONE);
            }
            // Patient info goes through the model helper with the tag "-1", which onModelSuccess
            // never reads because it recognises PatientInfo by class. The device list goes through
            // the JSON helper and comes back in onSuccess.
            try {
                String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");
                String url1 = UrlUtils.DoctorPatientReportDataGetByIndexId(getActivity(), IndexId);
                myCommonHttpUtilsGetJson.postjson(url1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every lookup goes through the host activity's hierarchy rather than view, so each id here
     * resolves to the first match anywhere in that activity. The final call binds click handlers
     * that capture these fields, so it has to come after all the assignments.
     */
    @Override
    public void findViewById() {
        // Header refresh calls back onHeaderRefresh on this fragment.
        PullToRefreshView pull = (PullToRefreshView) getActivity().findViewById(R.id.pull_allreport);
        pull.setOnHeaderRefreshListener(this);
        tv_status = (TextView) getActivity().findViewById(R.id.tv_neterror_report);
        ll_status = (LinearLayout) getActivity().findViewById(R.id.ll_status_report);
        tv_diagonse = (TextView) getActivity().findViewById(R.id.tv_report_digonse);
        tv_birth = (TextView) getActivity().findViewById(R.id.tv_report_birth);
        tv_sex = (TextView) getActivity().findViewById(R.id.tv_report_sex);
        tv_name = (TextView) getActivity().findViewById(R.id.tv_report_name);
        tv_doctorname = (TextView) getActivity().findViewById(R.id.tv_index_diagonse_doctorname);
        // The diagnosis date cell is the one with the checkday id.
        tv_time = (TextView) getActivity().findViewById(R.id.tv_index_diagonse_checkday_new);
        tv_result = (TextView) getActivity().findViewById(R.id.tv_index_diagonse_result);//诊断结果
        // Doctor's advice card, whose visibility IntentFlag decides in initWidgets.
        layout_diagonse = getActivity().findViewById(R.id.layout_allresult_Diagonse);// 医生建议
        layout_iolmaster = getActivity().findViewById(R.id.layout_allresult_IOlmaster);// 光学生物测量仪
        layout_rstscreen = getActivity().findViewById(R.id.layout_allresult_RstScreen);// 屈光筛查仪
        layout_weight = getActivity().findViewById(R.id.layout_allresult_WeightHeight);// 身高体重
        layout_eyepress = getActivity().findViewById(R.id.layout_allresult_eyepress);// 眼压
        layout_opto = getActivity().findViewById(R.id.layout_allresult_opto);//综合验光仪
        layout_computerdevice = getActivity().findViewById(R.id.layout_allresult_computer);//电脑验光
        layout_vision = getActivity().findViewById(R.id.layout_allresult_Vision);
        layout_spec = getActivity().findViewById(R.id.layout_allresult_spec);//角膜内皮细胞计
        layout_lensometer = getActivity().findViewById(R.id.layout_allresult_lensometer);//焦度计
        layout_phorometer = getActivity().findViewById(R.id.layout_allresult_phorometer);//隐斜计
        layout_seterosis = getActivity().findViewById(R.id.layout_allresult_seterosis);//立体视
        layout_sensitivity = getActivity().findViewById(R.id.layout_allresult_sensitivity);//调节灵敏度
        layout_slitamp = getActivity().findViewById(R.id.layout_allresult_slitamp);//裂隙灯
        layout_domaineye = getActivity().findViewById(R.id.layout_allresult_domaineye);//主导眼
        layout_grage = getActivity().findViewById(R.id.layout_allresult_grade);//视疲劳
        layout_keratometer = getActivity().findViewById(R.id.layout_allresult_keratometer);//曲率仪
        layout_cornealtopography = getActivity().findViewById(R.id.layout_allresult_cornealtopography);//角膜地形图
        layout_retcam = getActivity().findViewById(R.id.layout_allresult_retcam);//眼底相机
        layout_subumeter = getActivity().findViewById(R.id.layout_allresult_subumeter);//皮脂计
        layout_dryeye = getActivity().findViewById(R.id.layout_allresult_dryeye);//干眼仪
        layout_visionfunction = getActivity().findViewById(R.id.layout_allresult_visionfunction);//视功能
        layout_color = getActivity().findViewById(R.id.layout_allresult_color);//色觉
        layout_colorsense = getActivity().findViewById(R.id.layout_allresult_colorsense);//色觉（详细）
        layout_visionedta = getActivity().findViewById(R.id.layout_allresult_visionedta);//视力（EDTA）
        layout_colorpanel = getActivity().findViewById(R.id.layout_allresult_colorpanel);//色觉（panel）
        layout_strabsism = getActivity().findViewById(R.id.layout_allresult_strabsism);//斜视
        layout_computermykid = getActivity().findViewById(R.id.layout_allresult_computermykid);//电脑验光（散瞳）
        layout_computerskia = getActivity().findViewById(R.id.layout_allresult_computerskia);//电脑验光（检影）
        layout_focud = getActivity().findViewById(R.id.layout_allresult_foucued);//调节反应
        layout_redfelx = getActivity().findViewById(R.id.layout_allresult_redfelx);//红光反射
        layout_othersick = getActivity().findViewById(R.id.layout_allresult_othersick);//其他眼病
        layout_otherremark = getActivity().findViewById(R.id.layout_allresult_otherremark);//备注

        //------------------------------箭头------------------------------------//
        img_iol = (ImageView) getActivity().findViewById(R.id.img_index_iol_arrow);
        img_rstscreen = (ImageView) getActivity().findViewById(R.id.img_index_rstscreen_arrow);
        img_spec = (ImageView) getActivity().findViewById(R.id.img_index_spec_arrow);
        img_teno = (ImageView) getActivity().findViewById(R.id.img_index_teno_arrow);
        img_vision = (ImageView) getActivity().findViewById(R.id.img_index_vision_arrow);
        img_weight = (ImageView) getActivity().findViewById(R.id.img_index_weight_arrow);
        img_computer = (ImageView) getActivity().findViewById(R.id.img_index_computer_arrow);
        img_domaineye = (ImageView) getActivity().findViewById(R.id.img_index_domaineye_arrow);
        img_grage = (ImageView) getActivity().findViewById(R.id.img_index_grade_arrow);
        img_lensometer = (ImageView) getActivity().findViewById(R.id.img_index_lensometer_arrow);
        img_opto = (ImageView) getActivity().findViewById(R.id.img_index_opto_arrow);
        img_phorometer = (ImageView) getActivity().findViewById(R.id.img_index_phorometer_arrow);
        img_sensitivity = (ImageView) getActivity().findViewById(R.id.img_index_sensitivity_arrow);
        img_slitamp = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_arrow);
        img_sterosis = (ImageView) getActivity().findViewById(R.id.img_index_seterosis_arrow);
        img_cornealtopography = (ImageView) getActivity().findViewById(R.id.img_index_cornealtopography_arrow);
        img_retcam = (ImageView) getActivity().findViewById(R.id.img_index_retcam_arrow);
        img_keratometer = (ImageView) getActivity().findViewById(R.id.img_index_keratometer_arrow);
        img_subumeter = (ImageView) getActivity().findViewById(R.id.img_index_subumeter_arrow);
        img_dryeye = (ImageView) getActivity().findViewById(R.id.img_index_dryeye_arrow);
        img_visionfunction = (ImageView) getActivity().findViewById(R.id.img_index_visionfunction_arrow);
        img_color = (ImageView) getActivity().findViewById(R.id.img_index_color_arrow);
        img_colorsense = (ImageView) getActivity().findViewById(R.id.img_index_colorsense_arrow);
        img_visionedta = (ImageView) getActivity().findViewById(R.id.img_index_visionedta_arrow);
        img_colorpanel = (ImageView) getActivity().findViewById(R.id.img_index_colorpanel_arrow);
        img_strabsism = (ImageView) getActivity().findViewById(R.id.img_index_strabsism_arrow);
        img_computermykid = (ImageView) getActivity().findViewById(R.id.img_index_computermykid_arrow);
        img_computerskia = (ImageView) getActivity().findViewById(R.id.img_index_computerskiay_arrow);
        img_focud = (ImageView) getActivity().findViewById(R.id.img_index_foucused_arrow);
        img_redfelx = (ImageView) getActivity().findViewById(R.id.img_index_redfelx_arrow);
        img_othersick = (ImageView) getActivity().findViewById(R.id.img_index_othersick_arrow);
        img_otherremark = (ImageView) getActivity().findViewById(R.id.img_index_otherremark_arrow);

        //-----------------------------标题-------------------------------------//
        rl_iol = (RelativeLayout) getActivity().findViewById(R.id.rl_index_iol_title);
        rl_rstscreen = (RelativeLayout) getActivity().findViewById(R.id.rl_index_rstscreen_title);
        rl_spec = (RelativeLayout) getActivity().findViewById(R.id.rl_index_spec_title);
        rl_teno = (RelativeLayout) getActivity().findViewById(R.id.rl_index_teno_title);
        rl_vision = (RelativeLayout) getActivity().findViewById(R.id.rl_index_vision_title);
        rl_weight = (RelativeLayout) getActivity().findViewById(R.id.rl_index_weight_title);
        rl_computer = (RelativeLayout) getActivity().findViewById(R.id.rl_index_computer_title);
        rl_domaineye = (RelativeLayout) getActivity().findViewById(R.id.rl_index_domaineye_title);
        rl_grage = (RelativeLayout) getActivity().findViewById(R.id.rl_index_grade_title);
        rl_lensometer = (RelativeLayout) getActivity().findViewById(R.id.rl_index_lensometer_title);
        rl_opto = (RelativeLayout) getActivity().findViewById(R.id.rl_index_opto_title);
        rl_phorometer = (RelativeLayout) getActivity().findViewById(R.id.rl_index_phorometer_title);
        rl_sensitivity = (RelativeLayout) getActivity().findViewById(R.id.rl_index_sensitivity_title);
        rl_slitamp = (RelativeLayout) getActivity().findViewById(R.id.rl_index_slitamp_title);
        rl_sterosis = (RelativeLayout) getActivity().findViewById(R.id.rl_index_seterosis_title);
        rl_cornealtopography = (RelativeLayout) getActivity().findViewById(R.id.rl_index_cornealtopography_title);
        rl_retcam = (RelativeLayout) getActivity().findViewById(R.id.rl_index_retcam_title);
        rl_keratometer = (RelativeLayout) getActivity().findViewById(R.id.rl_index_keratometer_title);
        rl_subumeter = (RelativeLayout) getActivity().findViewById(R.id.rl_index_subumeter_title);//皮脂计
        rl_dryeye = (RelativeLayout) getActivity().findViewById(R.id.rl_index_dryeye_title);//干眼仪
        rl_visionfunction = (RelativeLayout) getActivity().findViewById(R.id.rl_index_visionfunction_title);//视功能
        rl_color = (RelativeLayout) getActivity().findViewById(R.id.rl_index_color_title);//色觉
        rl_colorsense = (RelativeLayout) getActivity().findViewById(R.id.rl_index_colorsense_title);//色觉（详细）
        rl_visionedta = (RelativeLayout) getActivity().findViewById(R.id.rl_index_visionedta_title);//视力（EDTA）
        rl_colorpanel = (RelativeLayout) getActivity().findViewById(R.id.rl_index_colorpanel_title);//色觉（panel）
        rl_strabsism = (RelativeLayout) getActivity().findViewById(R.id.rl_index_strabsism_title);//斜视
        rl_computermykid = (RelativeLayout) getActivity().findViewById(R.id.rl_index_computermykid_title);//电脑验光（散瞳）
        rl_computerskia = (RelativeLayout) getActivity().findViewById(R.id.rl_index_computerskiay_title);//电脑验光（检影）
        rl_focud = (RelativeLayout) getActivity().findViewById(R.id.rl_index_foucused_title);//调节反应
        rl_redfelx = (RelativeLayout) getActivity().findViewById(R.id.rl_index_redfelx_title);//红光反射
        rl_othersick = (RelativeLayout) getActivity().findViewById(R.id.rl_index_othersick_title);//其他眼病
        rl_otherremark = (RelativeLayout) getActivity().findViewById(R.id.rl_index_otherremark_title);//备注


        //---------------------------内容层------------------------------------//
        ll_iol = (LinearLayout) getActivity().findViewById(R.id.ll_index_iol_layout);
        // The screening body's id is spelled retscreen, unlike the rstscreen ids of its arrow and
        // title.
        ll_rstscreen = (LinearLayout) getActivity().findViewById(R.id.ll_index_retscreen_layout);//屈光筛查仪
        ll_spec = (LinearLayout) getActivity().findViewById(R.id.ll_index_spec_layout);
        ll_teno = (LinearLayout) getActivity().findViewById(R.id.ll_index_teno_layout);
        ll_vision = (LinearLayout) getActivity().findViewById(R.id.ll_index_vision_layout);
        ll_weight = (LinearLayout) getActivity().findViewById(R.id.ll_index_weight_layout);
        ll_computer = (LinearLayout) getActivity().findViewById(R.id.ll_index_computer_layout);
        ll_domaineye = (LinearLayout) getActivity().findViewById(R.id.ll_index_domaineye_layout);
        ll_grage = (LinearLayout) getActivity().findViewById(R.id.ll_index_grade_layout);
        ll_lensometer = (LinearLayout) getActivity().findViewById(R.id.ll_index_lensometer_layout);
        ll_opto = (LinearLayout) getActivity().findViewById(R.id.ll_index_opto_layout);
        ll_phorometer = (LinearLayout) getActivity().findViewById(R.id.ll_index_phorometer_layout);
        ll_sensitivity = (LinearLayout) getActivity().findViewById(R.id.ll_index_sensitivity_layout);
        ll_slitamp = (LinearLayout) getActivity().findViewById(R.id.ll_index_slitamp_layout);
        ll_sterosis = (LinearLayout) getActivity().findViewById(R.id.ll_index_seterosis_layout);
        ll_cornealtopography = (LinearLayout) getActivity().findViewById(R.id.ll_index_cornealtopography_layout);
        ll_retcam = (LinearLayout) getActivity().findViewById(R.id.ll_index_retcam_layout);
        ll_keratometer = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_layout);
        // Sebum, dry-eye and vision-function bodies use short ids without the index prefix that
        // the other bodies use.
        ll_subumeter = (LinearLayout) getActivity().findViewById(R.id.ll_subumeter);//皮脂计
        ll_dryeye = (LinearLayout) getActivity().findViewById(R.id.ll_dryeye);//干眼仪
        ll_visionfunction = (LinearLayout) getActivity().findViewById(R.id.ll_visionfunction);//视功能
        ll_color = (LinearLayout) getActivity().findViewById(R.id.ll_index_color_layout);//色觉
        ll_colorsense = (LinearLayout) getActivity().findViewById(R.id.ll_index_colorsense_layout);//色觉（详细）
        ll_visionedta = (LinearLayout) getActivity().findViewById(R.id.ll_index_visionedta_layout);//视力（EDTA）
        ll_colorpanel = (LinearLayout) getActivity().findViewById(R.id.ll_index_colorpanel_layout);//色觉（panel）
        ll_strabsism = (LinearLayout) getActivity().findViewById(R.id.ll_index_strabsism_layout);//斜视
        ll_computermykid = (LinearLayout) getActivity().findViewById(R.id.ll_index_computermykid_layout);//电脑验光（散瞳）
        ll_computerskia = (LinearLayout) getActivity().findViewById(R.id.ll_index_computerskiay_layout);//电脑验光（检影）
        ll_focud = (LinearLayout) getActivity().findViewById(R.id.ll_index_foucused_layout);//调节反应
        ll_redfelx = (LinearLayout) getActivity().findViewById(R.id.ll_index_redfelx_layout);//红光反射
        ll_othersick = (LinearLayout) getActivity().findViewById(R.id.ll_index_othersick_layout);//其他眼病
        ll_otherremark = (LinearLayout) getActivity().findViewById(R.id.ll_index_otherremark_layout);//备注

        //--------------------------------------身高体重---------------------------//
        tv_weight = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_weight_new);// 体重
        tv_height = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_height_new);// 身高
        tv_bmi = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_bmi_new);// bmi
        tv_weight_result = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_result_new);
        tv_weightheight_checkday = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_checkday_new);//日期
        tv_weightheight_title = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_title);

        //----------------------------------------屈光筛查仪-------------------------//
        tv_gushi = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_gushi);
        tv_noequals = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_noequals);
        tv_odfar = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_farsightedness_od);
        tv_osfar = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_farsightedness_os);
        tv_quguang = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_quguang);
        tv_odshort = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_shortsightednesh_od);
        tv_osshort = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_shortsightednesh_os);
        tv_odastastigmatism = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_astigmatism_od);
        tv_osastastigmatism = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_astigmatism_os);
        tv_odxie = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_strabismus_od);
        tv_osxie = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_strabismus_os);//斜视
        tv_rstscreen_checkday = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_checkday_new);
        tv_rstscreen_title = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_title);

        //---------------------------------------------眼压--------------------//
        tv_odct = (TextView) getActivity().findViewById(R.id.tv_index_teno_od);
        tv_osct = (TextView) getActivity().findViewById(R.id.tv_index_teno_os);
        tv_eyeperee_title = (TextView) getActivity().findViewById(R.id.tv_index_teno_title);
        tv_eyepress_checkday = (TextView) getActivity().findViewById(R.id.tv_index_teno_checkday);
        tv_od_teno_result = (TextView) getActivity().findViewById(R.id.tv_index_teno_od_result);
        tv_os_teno_result = (TextView) getActivity().findViewById(R.id.tv_index_teno_os_result);

        //--------------------------------------光学生物测量仪-------------------------//
        tv_odal = (TextView) getActivity().findViewById(R.id.tv_index_iol_odal);
        tv_osal = (TextView) getActivity().findViewById(R.id.tv_index_iol_osal);
        tv_odal_result = (TextView) getActivity().findViewById(R.id.tv_index_iol_odresult);
        tv_osal_result = (TextView) getActivity().findViewById(R.id.tv_index_iol_osresult);
        tv_iolmaster_checkday = (TextView) getActivity().findViewById(R.id.tv_index_iol_checkday);
        tv_iolmaster_title = (TextView) getActivity().findViewById(R.id.tv_index_iol_title);

        //-------------------------------视力表-----------------------------------//
        tv_odvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_od);
        tv_osvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_os);
        tv_ouvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_ou);
        tv_vision_checkday = (TextView) getActivity().findViewById(R.id.tv_index_vision_checkday_new);
        tv_vision_title = (TextView) getActivity().findViewById(R.id.tv_index_vision_title);
        tv_vision_odedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_odedit);
        tv_vision_osedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_osedit);
        tv_vision_ouedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_ouedit);
        tv_vision_refy = (TextView) getActivity().findViewById(R.id.tv_index_vision_refy);


        //-----------------------------------角膜内皮细胞计-------------------------//---------
        tv_od_number = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_number);
        tv_od_cd = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_cd);
        tv_od_sd = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_sd);
        tv_od_cv = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_cv);
        tv_od_max = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_max);
        tv_od_min = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_min);
        tv_od_avg = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_avg);
        tv_odthinkness = (TextView) getActivity().findViewById(R.id.tv_index_spec_od_thinkness);

        tv_os_number = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_number);
        tv_os_cd = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_cd);
        tv_os_sd = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_sd);
        tv_os_cv = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_cv);
        tv_os_max = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_max);
        tv_os_min = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_min);
        tv_os_avg = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_avg);
        tv_osthinkness = (TextView) getActivity().findViewById(R.id.tv_index_spec_os_thinkness);
        tv_spec_title = (TextView) getActivity().findViewById(R.id.tv_index_spec_title);
        tv_spec_checkday = (TextView) getActivity().findViewById(R.id.tv_index_spec_checkday);

//----------------------------------综合验光仪----------------------------//
        tv_opto_od_sph = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_sph);
        tv_opto_od_cyl = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_cyl);
        tv_opto_od_axs = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_axs);
        tv_opto_od_add = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_add);
        tv_opto_od_x = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_x);
        tv_opto_od_y = (TextView) getActivity().findViewById(R.id.tv_index_opto_od_y);
        tv_opto_os_sph = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_sph);
        tv_opto_os_cyl = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_cyl);
        tv_opto_os_axs = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_axs);
        tv_opto_os_add = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_add);
        tv_opto_os_x = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_x);
        tv_opto_os_y = (TextView) getActivity().findViewById(R.id.tv_index_opto_os_y);
        tv_opto_pd = (TextView) getActivity().findViewById(R.id.tv_index_opto_pd);
        tv_opto_title = (TextView) getActivity().findViewById(R.id.tv_index_opto_title);
        tv_opto_checkday = (TextView) getActivity().findViewById(R.id.tv_index_opto_checkday);
        tv_opto_remark = (TextView) getActivity().findViewById(R.id.tv_index_opto_remark);

        //-----------------------------------------电脑验光仪------------------------------//
        tv_computer_od_sph = (TextView) getActivity().findViewById(R.id.tv_index_computer_od_sph);
        tv_computer_od_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computer_od_cyl);
        tv_computer_od_axs = (TextView) getActivity().findViewById(R.id.tv_index_computer_od_axs);
        tv_computer_os_sph = (TextView) getActivity().findViewById(R.id.tv_index_computer_os_sph);
        tv_computer_os_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computer_os_cyl);
        tv_computer_os_axs = (TextView) getActivity().findViewById(R.id.tv_index_computer_os_axs);
        tv_computer_pd = (TextView) getActivity().findViewById(R.id.tv_index_computer_pd);
        tv_computer_title = (TextView) getActivity().findViewById(R.id.tv_index_computer_title);
        tv_computer_checkday = (TextView) getActivity().findViewById(R.id.tv_index_computer_checkday);
        tv_computer_remark = (TextView) getActivity().findViewById(R.id.tv_index_computer_remark);
        tv_computer_od_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computer_od_KFlat);
        tv_computer_os_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computer_os_KFlat);
        tv_computer_od_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computer_od_KSteep);
        tv_computer_os_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computer_os_KSteep);

        //------------------------------------焦度计-------------------------//
        tv_lensometer_od_sph = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_od_sph);
        tv_lensometer_od_cyl = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_od_cyl);
        tv_lensometer_od_axs = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_od_axs);
        tv_lensometer_os_sph = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_os_sph);
        tv_lensometer_os_cyl = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_os_cyl);
        tv_lensometer_os_axs = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_os_axs);
        tv_lensometer_pd = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_pd);
        tv_lensometer_title = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_title);
        tv_lensometer_checkday = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_checkday);
        tv_lensometer_remark = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_remark);

        //---------------------------------------隐斜计--------------------//
        tv_phorometer_checkday = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_checkday_new);
        tv_phorometer_title = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_title);
        tv_phorometer_value = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_value);
        tv_index_phorometer_name = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_name);
        tv_phorometer_remark = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_remark);

        //--------------------------立体视------------------------------------//
        tv_seterosis_checkday = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_checkday_new);
        tv_seterosis_title = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_title);
        tv_seterosis_value = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_value);
        tv_seterosis_state = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_state);
        tv_seterosis_remark = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_remark);

        //------------------------------调节灵敏度---------------------------------------//
        tv_sensitivity_title = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_title);
        tv_sensitivity_checkday = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_checkday);
        tv_sensitivity_od = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_od);
        tv_sensitivity_os = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_os);
        tv_sensitivity_ou = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_ou);
        tv_sensitivity_od_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_od_result);
        tv_sensitivity_os_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_os_result);
        tv_sensitivity_ou_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_ou_result);
        tv_sensitivity_remark = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_remark);

        //---------------------------------裂隙灯-----------------------------------------//
        tv_slitamp_checkday = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_checkday);
        tv_slitamp_title = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_title);
        tv_slitamp_remark = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_remark);
        tv_index_slitamp_od_result = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_result);
        tv_index_slitamp_os_result = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_result);
        tv_slitamp_od_conjunctive = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_conjunctiva);
        tv_slitamp_os_conjunctive = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_conjunctiva);
        tv_slitamp_od_corneal = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_corneal);
        tv_slitamp_os_corneal = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_corneal);
        tv_slitamp_od_atral = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_atria);
        tv_slitamp_os_atral = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_atria);
        img_slitamp1 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage1);
        img_slitamp2 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage2);
        img_slitamp3 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage3);
        img_slitamp4 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage4);
        img_slitamp5 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage5);
        img_slitamp6 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage6);

        //----------------------------------------主导眼--------------------------------------//
        tv_domaineye_checkday = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_checkday_new);
        tv_domaineye_title = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_title);
        tv_domaineye_value = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_value);
        tv_domaineye_remark = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_remark);

        //---------------------------视疲劳--------------------------------//
        tv_grade_checkday = (TextView) getActivity().findViewById(R.id.tv_index_grade_checkday_new);
        tv_grade_title = (TextView) getActivity().findViewById(R.id.tv_index_grade_title);
        tv_grade_value = (TextView) getActivity().findViewById(R.id.tv_index_grade_value);
        tv_grade_remark = (TextView) getActivity().findViewById(R.id.tv_index_grade_remark);

        //-----------------------------曲率仪-----------------------------------//
        tv_keratometer_checkday = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_checkday_new);
        tv_keratometer_title = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_title);
        tv_keratometer_odast = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_od_ast);
        tv_keratometer_odk1a1 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_od_k1a1);
        tv_keratometer_odk2a2 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_od_k2a2);
        tv_keratometer_odr1 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_od_r1);
        tv_keratometer_odr2 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_od_r2);
        tv_keratometer_osast = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_os_ast);
        tv_keratometer_osk1a1 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_os_k1a1);
        tv_keratometer_osk2a2 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_os_k2a2);
        tv_keratometer_osr1 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_os_r1);
        tv_keratometer_osr2 = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_os_r2);
        ll_keratometer_r1 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r1);
        ll_keratometer_r2 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r2);

        //----------------------------角膜地形图----------------------------------//
        tv_cornealtopography_checkday = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_checkday_new);
        tv_cornealtopography_title = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_title);
        tv_cornealtopography_ind = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_index);
        tv_cornealtopography_obs = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_obs);
        tv_cornealtopography_remark = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_remark);
        img_cornealtopography_image = (ImageView) getActivity().findViewById(R.id.img_index_cornealtopography_imgage);

        //----------------------------眼底相机-------------------------------------//
        tv_retcam_checkday = (TextView) getActivity().findViewById(R.id.tv_index_retcam_checkday_new);
        tv_retcam_title = (TextView) getActivity().findViewById(R.id.tv_index_retcam_title);
        tv_retcam_ind = (TextView) getActivity().findViewById(R.id.tv_index_retcam_index);
        tv_retcam_obs = (TextView) getActivity().findViewById(R.id.tv_index_retcam_obs);
        tv_retcam_remark = (TextView) getActivity().findViewById(R.id.tv_index_retcam_remark);
        tv_index_retcam_result_od = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_od);
        tv_index_retcam_result_os = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_os);
        img_retcam1 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage1);
        img_retcam2 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage2);
        img_retcam3 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage3);
        img_retcam4 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage4);
        img_retcam5 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage5);
        img_retcam6 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage6);

        //-----------------------------------皮脂计------------------------------------//
        tv_subumeter_checkday = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_checkday);
        tv_subumeter_title = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_title);
        tv_subumeter_result = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_result);
        tv_subumeter_data = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_data);
        tv_subumeter_wist = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_wist);
        tv_subumeter_hip = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_hip);

        //-----------------------------干眼仪-----------------------------------//
        tv_dryeye_checkday = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_checkday);
        tv_dryeye_title = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_title);
        tv_dryeye_avgod = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_right_avgbreak);
        tv_dryeye_avgos = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_left_avgbreak);
        tv_dryeye_firstod = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_right_firstbreak);
        tv_dryeye_firstos = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_left_firstbreak);
        tv_dryeye_levelod = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_right_tearlevel);
        tv_dryeye_levelos = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_left_tearlevel);
        tv_dryeye_meibomianod = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_right_meibomianpercent);
        tv_dryeye_meibomianos = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_left_meibomianpercent);
        tv_dryeye_tmhod = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_right_tmh);
        tv_dryeye_tmhos = (TextView) getActivity().findViewById(R.id.tv_index_dryeyeone_left_tmh);

        //------------------------------视功能--------------------------------//
        tv_visionfunction_checkday = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_checkday);
        tv_visionfunction_title = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_title);
        tv_visionfunction_nar = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_nra);
        tv_visionfunction_par = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_pra);
        tv_visionfunction_bcc = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_bcc);
        tv_visionfunction_near = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_near);
        tv_visionfunction_far = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_far);

        //-------------------------------色觉-----------------------//
        tv_color_checkday = (TextView) getActivity().findViewById(R.id.tv_index_color_checkday_new);
        tv_color_title = (TextView) getActivity().findViewById(R.id.tv_index_color_title);
        tv_color_value = (TextView) getActivity().findViewById(R.id.tv_index_color_value);
        tv_color_remark = (TextView) getActivity().findViewById(R.id.tv_index_color_remark);

        //--------------------------色觉（详细）-----------------------//
        tv_colorsense_checkday = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_checkday_new);
        tv_colorsense_title = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_title);
        tv_colorsense_value = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_value);
        tv_colorsense_value2 = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_value2);

        //--------------------------色觉（panel）-----------------------//
        tv_colorpanel_checkday = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_checkday_new);
        tv_colorpanel_title = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_title);
        tv_colorpanel_value = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_value);

        //-------------------------------视力（EDTA）---------------------------//
        tv_odvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_od);
        tv_osvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_os);
        tv_ouvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_ou);
        tv_visionedta_checkday = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_checkday_new);
        tv_visionedta_title = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_title);
        tv_visionedta_odedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_odedit);
        tv_visionedta_osedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_osedit);
        tv_visionedta_ouedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_ouedit);
        tv_visionedta_refy = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_refy);

        //-----------------------------斜视--------------------------------//
        tv_strabism_checkday = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_checkday);
        tv_strabism_spot = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_eyeocuil);
        tv_strabism_eyepostion = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_eyeposition);
        tv_strabism_farh1 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_farh1);
        tv_strabism_farh2 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_farh2);
        tv_strabism_farv1 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_farv1);
        tv_strabism_farv2 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_farv2);
        tv_strabism_h1 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_nearh1);
        tv_strabism_h2 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_nearh2);
        tv_strabism_v1 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_nearv1);
        tv_strabism_v2 = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_nearv2);
        tv_strabism_head = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_head);
        tv_strabism_title = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_title);
        tv_strabsism_remark = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_remark);

        //---------------------------------电脑验光（散瞳）----------------------------//
        tv_computermykid_od_sph = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_od_sph);
        tv_computermykid_od_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_od_cyl);
        tv_computermykid_od_axs = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_od_axs);
        tv_computermykid_os_sph = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_os_sph);
        tv_computermykid_os_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_os_cyl);
        tv_computermykid_os_axs = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_os_axs);
        tv_computermykid_pd = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_pd);
        tv_computermykid_title = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_title);
        tv_computermykid_checkday = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_checkday);
        tv_computermykid_remark = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_remark);
        tv_computermykid_od_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_od_KFlat);
        tv_computermykid_os_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_os_KFlat);
        tv_computermykid_od_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_od_KSteep);
        tv_computermykid_os_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_os_KSteep);

        //---------------------------------电脑验光（检影）----------------------------//
        tv_computerskia_od_sph = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_od_sph);
        tv_computerskia_od_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_od_cyl);
        tv_computerskia_od_axs = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_od_axs);
        tv_computerskia_os_sph = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_os_sph);
        tv_computerskia_os_cyl = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_os_cyl);
        tv_computerskia_os_axs = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_os_axs);
        tv_computerskia_pd = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_pd);
        tv_computerskia_title = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_title);
        tv_computerskia_checkday = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_checkday);
        tv_computerskia_remark = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_remark);
        tv_computerskia_od_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_od_KFlat);
        tv_computerskia_os_kflat = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_os_KFlat);
        tv_computerskia_od_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_od_KSteep);
        tv_computerskia_os_ksteep = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_os_KSteep);

        //----------------------------调节反应----------------------------------//
        tv_focued_checkday = (TextView) getActivity().findViewById(R.id.tv_index_foucused_checkday_new);
        tv_focued_title = (TextView) getActivity().findViewById(R.id.tv_index_foucused_title);
        tv_focued_value = (TextView) getActivity().findViewById(R.id.tv_index_foucused_value);

        //-----------------------------红光反射---------------------------------//
        tv_redfelx_checkday = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_checkday);
        tv_redfelx_title = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_title);
        tv_redfelx_od = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_od);
        tv_redfelx_os = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_os);

        //---------------------------其他眼病-----------------------------------//
        tv_othersick_checkday = (TextView) getActivity().findViewById(R.id.tv_index_othersick_checkday_new);
        tv_othersick_title = (TextView) getActivity().findViewById(R.id.tv_index_othersick_title);
        tv_othersick_value = (TextView) getActivity().findViewById(R.id.tv_index_othersick_value);

        //-----------------------------备注-------------------------------------//
        tv_otherremark_checkday = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_checkday_new);
        tv_otherremark_title = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_title);
        tv_otherremark_value = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_remark);

        // Must stay last: closeopen calls setOnClickListener on each title row passed to it, so a
        // row still unassigned here would throw a NullPointerException.
        setOnClickView();
    }

    /**
     * Walks the device list of the report. For each entry it reads IndexId and EnumId, compares
     * EnumId with the Consts device numbers, makes that card visible, sets its title and requests
     * the device result. Entries whose EnumId matches nothing are skipped. A JSONException on one
     * entry, such as a missing key, drops only that entry. A device listed twice sends two
     * requests for one card, and the later reply overwrites the text of the first.
     */
    private void setServerMatchInfos(JSONArray list) {
        // Checks for null, though onSuccess only passes non-empty arrays here.
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                try {
                    JSONObject jsonObject = list.getJSONObject(i);
                    // Local per entry that hides the IndexId field; this value, not the report
                    // index, goes into the device result URL.
                    String IndexId = jsonObject.getString("IndexId");
                    String EnumId = jsonObject.getString("EnumId");

                    // Calling equals on the constant means an EnumId that matches nothing simply
                    // falls through the chain.
                    if (Consts.DeviceNo_IOLMaster.equals(EnumId)) {
                        layout_iolmaster.setVisibility(View.VISIBLE);
                        tv_iolmaster_title.setText("光学生物测量仪");
                        getIOLmasterData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_RstScreen.equals(EnumId)) {
                        layout_rstscreen.setVisibility(View.VISIBLE);
                        tv_rstscreen_title.setText("屈光筛查仪");
                        getScreenData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_SPEC.equals(EnumId)) {
                        layout_spec.setVisibility(View.VISIBLE);
                        tv_spec_title.setText("角膜内皮细胞计");
                        getSpecData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_CornealTopoGraphy.equals(EnumId)) {
                        layout_cornealtopography.setVisibility(View.VISIBLE);
                        tv_cornealtopography_title.setText("角膜地形图");
                        getCornealGraphyData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Vision.equals(EnumId)) {
                        layout_vision.setVisibility(View.VISIBLE);
                        tv_vision_title.setText("视力");
                        getVisionChartData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Optometry.equals(EnumId)) {
                        layout_opto.setVisibility(View.VISIBLE);
                        tv_opto_title.setText("牛眼");
                        getOptoData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Computer.equals(EnumId)) {
                        layout_computerdevice.setVisibility(View.VISIBLE);
                        tv_computer_title.setText("电脑验光");
                        getComputerOptoData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_WeightHeight.equals(EnumId)) {
                        layout_weight.setVisibility(View.VISIBLE);
                        tv_weightheight_title.setText("身高体重");
                        getWightHeightData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Teno.equals(EnumId)) {
                        layout_eyepress.setVisibility(View.VISIBLE);
                        tv_eyeperee_title.setText("眼压");
                        getTenoData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_RetCam.equals(EnumId)) {
                        layout_retcam.setVisibility(View.VISIBLE);
                        tv_retcam_title.setText("眼底相机");
                        getRetCamData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Lensometer.equals(EnumId)) {
                        tv_lensometer_title.setText("焦度计");
                        layout_lensometer.setVisibility(View.VISIBLE);
                        getLensometerData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Phorometer.equals(EnumId)) {
                        layout_phorometer.setVisibility(View.VISIBLE);
                        tv_phorometer_title.setText("隐斜计");
                        getPhorometerData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Seterosis.equals(EnumId)) {
                        layout_seterosis.setVisibility(View.VISIBLE);
                        tv_seterosis_title.setText("立体视");
                        getSeterosisData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Sensitivity.equals(EnumId)) {
                        layout_sensitivity.setVisibility(View.VISIBLE);
                        tv_sensitivity_title.setText("调节灵敏度");
                        getSensitivityData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Slitamp.equals(EnumId)) {
                        layout_slitamp.setVisibility(View.VISIBLE);
                        tv_slitamp_title.setText("裂隙灯");
                        getSlitampData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Domaineye.equals(EnumId)) {
                        layout_domaineye.setVisibility(View.VISIBLE);
                        tv_domaineye_title.setText("主导眼");
                        getDomaineyeData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Grade.equals(EnumId)) {
                        layout_grage.setVisibility(View.VISIBLE);
                        tv_grade_title.setText("视疲劳分数");
                        getGrageData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Keratometer.equals(EnumId)) {
                        layout_keratometer.setVisibility(View.VISIBLE);
                        tv_keratometer_title.setText("曲率仪");
                        getKeratometer(IndexId, EnumId);
                    } else if (Consts.DeviceNo_SebuMeter.equals(EnumId)) {
                        layout_subumeter.setVisibility(View.VISIBLE);
                        tv_subumeter_title.setText("皮脂计");
                        getSebumeter(IndexId, EnumId);
                    } else if (Consts.DeviceNo_DryEye.equals(EnumId)) {
                        layout_dryeye.setVisibility(View.VISIBLE);
                        tv_dryeye_title.setText("干眼仪");
                        getDryEye(IndexId, EnumId);
                    } else if (Consts.DeviceNo_VisionFunction.equals(EnumId)) {
                        layout_visionfunction.setVisibility(View.VISIBLE);
                        tv_visionfunction_title.setText("视功能");
                        getVisionFunction(IndexId, EnumId);
                    } else if (Consts.DeviceNo_ColorSense.equals(EnumId)) {
                        layout_color.setVisibility(View.VISIBLE);
                        tv_color_title.setText("色觉");
                        getColor(IndexId, EnumId);
                    } else if (Consts.DeviceNo_ColourVision.equals(EnumId)) {
                        layout_colorsense.setVisibility(View.VISIBLE);
                        tv_colorsense_title.setText("色觉(详细)");
                        getColorVision(IndexId, EnumId);
                    } else if (Consts.DeviceNo_VisualChartEDTA.equals(EnumId)) {
                        layout_visionedta.setVisibility(View.VISIBLE);
                        tv_visionedta_title.setText("视力（EDTA）");
                        getVisionEdtaData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_ColourVisionPanel.equals(EnumId)) {
                        layout_colorpanel.setVisibility(View.VISIBLE);
                        tv_colorpanel_title.setText("色觉(Panel)");
                        getColorPanel(IndexId, EnumId);
                    } else if (Consts.DeviceNo_Strabismus.equals(EnumId)) {
                        layout_strabsism.setVisibility(View.VISIBLE);
                        tv_strabism_title.setText("斜视");
                        getStrabsism(IndexId, EnumId);
                    } else if (Consts.DeviceNo_ComputerOptometryMydriasis.equals(EnumId)) {
                        layout_computermykid.setVisibility(View.VISIBLE);
                        tv_computermykid_title.setText("电脑验光（散瞳）");
                        getComputerMykidData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_ComputerOptometrySkiascopy.equals(EnumId)) {
                        layout_computerskia.setVisibility(View.VISIBLE);
                        tv_computerskia_title.setText("电脑验光（检影）");
                        getComputerskiaData(IndexId, EnumId);
                    } else if (Consts.DeviceNo_FusedCrossCylinder.equals(EnumId)) {
                        layout_focud.setVisibility(View.VISIBLE);
                        tv_focued_title.setText("调节反应");
                        getFocued(IndexId, EnumId);
                    } else if (Consts.DeviceNo_RedReflex.equals(EnumId)) {
                        layout_redfelx.setVisibility(View.VISIBLE);
                        tv_redfelx_title.setText("红光反射");
                        getRedFelx(IndexId, EnumId);
                    } else if (Consts.DeviceNo_OtherOculopathy.equals(EnumId)) {
                        layout_othersick.setVisibility(View.VISIBLE);
                        tv_othersick_title.setText("其他眼病");
                        getOtherSick(IndexId, EnumId);
                    } else if (Consts.DeviceNo_OtherRemark.equals(EnumId)) {
                        layout_otherremark.setVisibility(View.VISIBLE);
                        tv_otherremark_title.setText("备注");
                        getOtherRemark(IndexId, EnumId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //----------------------------身高体重------------------------------------//
    private void getWightHeightData(String index, String EnumId) {
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(WeightHeightDto.class, baseurl, Consts.DeviceNo_WeightHeight);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "身高体重获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expands the card and fills it: weight and height to two decimals, BMI to three, the
     * evaluation name as given. Example: weight "60" shows "60.00" and BMI "22.5" shows "22.500".
     * The date is written only when present, but the values are always overwritten, with "" when
     * missing or not numeric.
     */
    private void setWeightHeightDate(WeightHeightDto data) {
        if (data != null) {
            open(ll_weight, img_weight);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_weightheight_checkday.setText(data.getClinicDate());
            }
            setTextValueTwo(tv_weight, data.getWeightData());
            setTextValueTwo(tv_height, data.getHeightData());
            setTextValueThree(tv_bmi, data.getBMI());
            setTextValue(tv_weight_result, data.getBMIEvaluationName());
        }
    }

    //----------------------------视力------------------------------------//
    private void getVisionChartData(String index, String EnumId) {
        // Requests the VisualChartDto for plain vision under its own device number; the EDTA card
        // requests the same class under a different number.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(VisualChartDto.class, baseurl, Consts.DeviceNo_Vision);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "视力获取服务数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the vision card with the DTO's name fields as given. Unlike most setters, it writes
     * the values even when the clinic date is empty; only the date cell is skipped then.
     */
    public void setVisionNewData(VisualChartDto data) {
        if (data != null) {
            open(ll_vision, img_vision);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_vision_checkday.setText(data.getClinicDate());
            }
            setTextValue(tv_odvision, data.getRVisionName());
            setTextValue(tv_osvision, data.getLVisionName());
            setTextValue(tv_ouvision, data.getUVisionName());
            setTextValue(tv_vision_odedit, data.getRVisionRectifyName());
            setTextValue(tv_vision_osedit, data.getLVisionRectifyName());
            setTextValue(tv_vision_ouedit, data.getUVisionRectifyName());
            setTextValue(tv_vision_refy, data.getRectifyName());
        }
    }

    //----------------------------屈光筛查仪------------------------------------//

    private void getScreenData(String index, String EnumId) {
        // Requests the screening result; the catch shows a toast only for errors thrown while the
        // request is built or sent.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(ScreeningInstrumentDto.class, baseurl, Consts.DeviceNo_RstScreen);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "筛查仪获取服务器数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each screening flag goes through isUnPass, so a cell shows a red × for 0 or below, a black √
     * for any positive integer, and nothing for an empty or non-integer value. The eleven flags
     * are written even when the clinic date is empty.
     */
    public void setScreenNewOnedata(ScreeningInstrumentDto data) {
        if (data != null) {
            open(ll_rstscreen, img_rstscreen);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_rstscreen_checkday.setText(data.getClinicDate());
            }
            isUnPass(data.getRShortsight(), tv_odshort);
            isUnPass(data.getLShortsight(), tv_osshort);
            isUnPass(data.getFixation(), tv_gushi);
            isUnPass(data.getRAstigmatism(), tv_odastastigmatism);
            isUnPass(data.getLAstigmatism(), tv_osastastigmatism);
            isUnPass(data.getRLongsight(), tv_odfar);
            isUnPass(data.getLLongsight(), tv_osfar);
            isUnPass(data.getAnisocoria(), tv_noequals);
            isUnPass(data.getAnisometropia(), tv_quguang);
            isUnPass(data.getRStrabism(), tv_odxie);
            isUnPass(data.getLStrabism(), tv_osxie);
        }
    }

    //---------------------------眼压------------------------------------//
    private void getTenoData(String index, String EnumId) {
        // Requests the intraocular pressure result under the Teno device number.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(TenonometerDto.class, baseurl, Consts.DeviceNo_Teno);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "眼压获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pressure values are shown to one decimal, for example "15" as "15.0" and "" as an empty
     * cell. The result cells for each eye are not set here.
     */
    private void setTenonometerNewOneData(TenonometerDto data) {
        if (data != null) {
            open(ll_teno, img_teno);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_eyepress_checkday.setText(data.getClinicDate());
            }
            setTextValueOne(tv_odct, data.getRmmHg());
            setTextValueOne(tv_osct, data.getLmmHg());
        }
    }

    //----------------------------光学生物测量仪------------------------------------//
    private void getIOLmasterData(String index, String EnumId) {
        // Requests the optical biometer result; its DTO class is used by this device only.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(IOLMasterDto.class, baseurl, Consts.DeviceNo_IOLMaster);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "光学生物测量仪获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Axial lengths and their evaluation names are copied as text without number formatting, so
     * the server's precision shows unchanged.
     */
    public void setIolmasternewdata(IOLMasterDto data) {
        if (data != null) {
            open(ll_iol, img_iol);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_iolmaster_checkday.setText(data.getClinicDate());
            }
            setTextValue(tv_odal, data.getRAL());
            setTextValue(tv_osal, data.getLAL());
            setTextValue(tv_odal_result, data.getRALEvaluationName());
            setTextValue(tv_osal_result, data.getLALEvaluationName());
        }
    }

    //-----------------------------角膜内皮细胞计--------------------------------//
    private void getSpecData(String index, String EnumId) {
        // Requests the endothelial cell counter result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(SpecularMicroscopyDto.class, baseurl, Consts.DeviceNo_SPEC);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "角膜内皮获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every value is written inside the date check. With an empty clinic date the body is still
     * expanded, but its cells keep whatever text they had before.
     */
    public void setSpecNewOneData(SpecularMicroscopyDto data) {
        if (data != null) {
            open(ll_spec, img_spec);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_spec_checkday.setText(data.getClinicDate());
                // Shows the card again; setServerMatchInfos had already made it visible when the
                // device appeared in the list.
                layout_spec.setVisibility(View.VISIBLE);
                setTextValue(tv_os_cd, data.getLCD());
                setTextValue(tv_os_cv, data.getLCV());
                setTextValue(tv_os_max, data.getLMax());
                setTextValue(tv_os_min, data.getLMin());
                setTextValue(tv_os_avg, data.getLAVG());
                setTextValue(tv_os_number, data.getLNumber());
                setTextValue(tv_osthinkness, data.getLThickness());
                setTextValue(tv_os_sd, data.getLSD());
                setTextValue(tv_od_cd, data.getRCD());
                setTextValue(tv_od_cv, data.getRCV());
                setTextValue(tv_od_max, data.getRMax());
                setTextValue(tv_od_min, data.getRMin());
                setTextValue(tv_od_avg, data.getRAVG());
                setTextValue(tv_od_number, data.getRNumber());
                setTextValue(tv_odthinkness, data.getRThickness());
                setTextValue(tv_od_sd, data.getRSD());
            }
        }
    }

    //-----------------------------角膜地形图--------------------------//
    private void getCornealGraphyData(String index, String EnumId) {
        // Requests the corneal topography result, including the relative image path.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(CornealTopoGraphyDto.class, baseurl, Consts.DeviceNo_CornealTopoGraphy);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "角膜地形图获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the index, observation and remark text, then loads the map image from imgurl plus the
     * DTO's path. thumbnail(0.2f) has Glide show a copy at a fifth of the size while the full
     * image loads. Nothing is written or loaded when the clinic date is empty.
     */
    private void setCornealGraphyData(CornealTopoGraphyDto data) {
        if (data != null) {
            open(ll_cornealtopography, img_cornealtopography);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_cornealtopography_checkday.setText(data.getClinicDate());
                setTextValue(tv_cornealtopography_ind, data.getImageIND());
                setTextValue(tv_cornealtopography_obs, data.getImageOBS());
                setTextValue(tv_cornealtopography_remark, data.getRemark());
                // Exceptions thrown synchronously by Glide setup are only logged, so a failed
                // image never blocks the text already written.
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath()).fitCenter().thumbnail(0.2f).into(img_cornealtopography_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //-----------------------------综合验光仪--------------------------//
    private void getOptoData(String index, String EnumId) {
        // Requests the phoropter result, whose card title is set just before.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(OptometryUniDto.class, baseurl, Consts.DeviceNo_Optometry);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "综合验光仪获取服务器数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sphere, cylinder and add are shown to two decimals, axis and X/Y as raw text, and PD to one
     * decimal. Example: SPH "-1.5" shows "-1.50" and PD "62" shows "62.0". All fields sit inside
     * the date check.
     */
    private void setOptometrDate(OptometryUniDto data) {
        if (data != null) {
            open(ll_opto, img_opto);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_opto_checkday.setText(data.getClinicDate());
                setTextValue(tv_opto_os_axs, data.getLAXS());
                setTextValueTwo(tv_opto_os_add, data.getLADD());
                setTextValueTwo(tv_opto_os_cyl, data.getLCYL());
                setTextValueTwo(tv_opto_os_sph, data.getLSPH());
                setTextValue(tv_opto_os_x, data.getLX());
                setTextValue(tv_opto_os_y, data.getLY());
                setTextValueTwo(tv_opto_od_add, data.getRADD());
                setTextValue(tv_opto_od_axs, data.getRAXS());
                setTextValueTwo(tv_opto_od_cyl, data.getRCYL());
                setTextValueTwo(tv_opto_od_sph, data.getRSPH());
                setTextValue(tv_opto_od_x, data.getRX());
                setTextValue(tv_opto_od_y, data.getRY());
                setTextValueOne(tv_opto_pd, data.getPD());
                setTextValue(tv_opto_remark, data.getRemark());
            }
        }
    }

    //---------------------------------电脑验光仪---------------------------
    private void getComputerOptoData(String index, String EnumId) {
        // Requests ComputerOptometryDto under the plain computer optometry number; onModelSuccess
        // routes the reply with the tag "7" to setComputerOptoDate.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, baseurl, Consts.DeviceNo_Computer);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "电脑验光仪获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same layout of values as the phoropter, plus flat and steep K readings for each eye written
     * as raw text. The mydriasis and skiascopy setters repeat this mapping on their own cells.
     */
    private void setComputerOptoDate(ComputerOptometryDto data) {
        if (data != null) {
            open(ll_computer, img_computer);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_computer_checkday.setText(data.getClinicDate());
                setTextValue(tv_computer_os_axs, data.getLAXS());
                setTextValueTwo(tv_computer_os_cyl, data.getLCYL());
                setTextValueTwo(tv_computer_os_sph, data.getLSPH());
                setTextValue(tv_computer_od_axs, data.getRAXS());
                setTextValueTwo(tv_computer_od_cyl, data.getRCYL());
                setTextValueTwo(tv_computer_od_sph, data.getRSPH());
                setTextValue(tv_computer_od_kflat, data.getRKAFlat());
                setTextValue(tv_computer_od_ksteep, data.getRKASteep());
                setTextValue(tv_computer_os_kflat, data.getLKAFlat());
                setTextValue(tv_computer_os_ksteep, data.getLKASteep());
                setTextValueOne(tv_computer_pd, data.getPD());
                setTextValue(tv_computer_remark, data.getRemark());
            }
        }
    }

    //--------------------------------眼底相机-----------------------//
    private void getRetCamData(String index, String EnumId) {
        // Requests the fundus camera result, which carries six image paths.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(RetcamDto.class, baseurl, Consts.DeviceNo_RetCam);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "眼底相机获取服务器数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the index, observation, remark and per-eye result names, then loads six images, each
     * from imgurl plus its own path. Each load has its own try, so an exception on one image still
     * lets the others load.
     */
    private void setRetCamData(RetcamDto data) {
        if (data != null) {
            open(ll_retcam, img_retcam);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_retcam_checkday.setText(data.getClinicDate());
                setTextValue(tv_retcam_ind, data.getImageIND());
                setTextValue(tv_retcam_obs, data.getImageOBS());
                setTextValue(tv_retcam_remark, data.getRemark());
                setTextValue(tv_index_retcam_result_od, data.getRResultName());
                setTextValue(tv_index_retcam_result_os, data.getLResultName());
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath1()).fitCenter().into(img_retcam1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath2()).fitCenter().into(img_retcam2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath3()).fitCenter().into(img_retcam3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath4()).fitCenter().into(img_retcam4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath5()).fitCenter().into(img_retcam5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getImagePath6()).fitCenter().into(img_retcam6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //---------------------------焦度计-------------------------------
    private void getLensometerData(String index, String EnumId) {
        // Requests the lensometer result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(LensometerDto.class, baseurl, Consts.DeviceNo_Lensometer);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "焦度计获取服务器数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same value layout as the phoropter but without add and X/Y: two decimals for sphere and
     * cylinder, raw axis, one decimal for PD.
     */
    private void setLensometerDate(LensometerDto data) {
        if (data != null) {
            open(ll_lensometer, img_lensometer);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_lensometer_checkday.setText(data.getClinicDate());
                setTextValue(tv_lensometer_os_axs, data.getLAXS());
                setTextValueTwo(tv_lensometer_os_cyl, data.getLCYL());
                setTextValueTwo(tv_lensometer_os_sph, data.getLSPH());
                setTextValue(tv_lensometer_od_axs, data.getRAXS());
                setTextValueTwo(tv_lensometer_od_cyl, data.getRCYL());
                setTextValueTwo(tv_lensometer_od_sph, data.getRSPH());
                setTextValueOne(tv_lensometer_pd, data.getPD());
                setTextValue(tv_lensometer_remark, data.getRemark());
            }
        }
    }

    //-----------------------隐斜计--------------
    private void getPhorometerData(String index, String EnumId) {
        // Requests the phoria result; its failure toast also asks the user to retry.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(PhorometerDto.class, baseurl, Consts.DeviceNo_Phorometer);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "隐斜计获取数据失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The phoria value goes through setTextValueAdd, so it carries a sign and one decimal, for
     * example "2" as "+2.0" and "-1.5" as "-1.5". The name and remark are raw text.
     */
    private void setPhorometerDate(PhorometerDto data) {
        if (data != null) {
            open(ll_phorometer, img_phorometer);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_phorometer_checkday, data.getClinicDate());
                setTextValueAdd(tv_phorometer_value, data.getPhorometer());
                setTextValue(tv_index_phorometer_name, data.getPhorometerName());
                setTextValue(tv_phorometer_remark, data.getRemark());
            }
        }
    }

    //---------------------------- 立体视---------------
    private void getSeterosisData(String index, String EnumId) {
        // Requests the stereopsis result under the Seterosis device number.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(StereopsisDto.class, baseurl, Consts.DeviceNo_Seterosis);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "立体视获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls setText directly instead of going through setTextValue, so a null field goes straight
     * to the TextView rather than being mapped to "" first.
     */
    private void setSeterosisDate(StereopsisDto data) {
        if (data != null) {
            open(ll_sterosis, img_sterosis);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_seterosis_checkday.setText(data.getClinicDate());
                tv_seterosis_value.setText(data.getStereopsis());
                tv_seterosis_state.setText(data.getStereopsisName());
                tv_seterosis_remark.setText(data.getRemark());
            }
        }
    }

    //---------------------------调节灵敏度----------------
    private void getSensitivityData(String index, String EnumId) {
        // Requests the accommodative facility result; unlike most request methods, a failure here
        // is only logged and no toast appears.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(SensitivityDto.class, baseurl, Consts.DeviceNo_Sensitivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facility values for each eye and both eyes are shown to two decimals, for example "12" as
     * "12.00". Result names and the remark are raw text.
     */
    private void setSensitivityDate(SensitivityDto data) {
        if (data != null) {
            open(ll_sensitivity, img_sensitivity);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_sensitivity_checkday.setText(data.getClinicDate());
                setTextValueTwo(tv_sensitivity_od, data.getRSensitivity());
                setTextValueTwo(tv_sensitivity_os, data.getLSensitivity());
                setTextValueTwo(tv_sensitivity_ou, data.getUSensitivity());
                setTextValue(tv_sensitivity_od_result, data.getRResultName());
                setTextValue(tv_sensitivity_os_result, data.getLResultName());
                setTextValue(tv_sensitivity_ou_result, data.getUResultName());
                setTextValue(tv_sensitivity_remark, data.getRemark());
            }
        }
    }

    //----------------------------裂隙灯----------------------//
    private void getSlitampData(String index, String EnumId) {
        // Requests the slit-lamp result; failures are only logged.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(SlitLampDto.class, baseurl, Consts.DeviceNo_Slitamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the result, conjunctiva, cornea and atria names for each eye, then loads three
     * R-prefixed images into slots 1 to 3 and three L-prefixed ones into slots 4 to 6.
     * skipMemoryCache(true) keeps these bitmaps out of Glide's memory cache.
     */
    private void setSlitampDate(SlitLampDto data) {
        if (data != null) {
            open(ll_slitamp, img_slitamp);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_slitamp_checkday.setText(data.getClinicDate());
                setTextValue(tv_index_slitamp_od_result, data.getRResultName());
                setTextValue(tv_index_slitamp_os_result, data.getLResultName());
                setTextValue(tv_slitamp_od_conjunctive, data.getRConjunctivaName());
                setTextValue(tv_slitamp_os_conjunctive, data.getLConjunctivaName());
                setTextValue(tv_slitamp_od_corneal, data.getRCorneaName());
                setTextValue(tv_slitamp_os_corneal, data.getLCorneaName());
                setTextValue(tv_slitamp_od_atral, data.getRAtriaName());
                setTextValue(tv_slitamp_os_atral, data.getLAtriaName());
                setTextValue(tv_slitamp_remark, data.getRemark());
                try {
                    Glide.with(getActivity()).load(imgurl + data.getRImagePath1()).skipMemoryCache(true).fitCenter().into(img_slitamp1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getRImagePath2()).skipMemoryCache(true).fitCenter().into(img_slitamp2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getRImagePath3()).skipMemoryCache(true).fitCenter().into(img_slitamp3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getLImagePath1()).skipMemoryCache(true).fitCenter().into(img_slitamp4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getLImagePath2()).skipMemoryCache(true).fitCenter().into(img_slitamp5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Glide.with(getActivity()).load(imgurl+data.getLImagePath3()).skipMemoryCache(true).fitCenter().into(img_slitamp6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //----------------------------主导眼----------------------//
    private void getDomaineyeData(String index, String EnumId) {
        // Requests the dominant eye result; failures are only logged.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(DominantEyeDto.class, baseurl, Consts.DeviceNo_Domaineye);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dominant eye name and remark. The date goes through setTextValue here, so it is
     * written the same way as the values.
     */
    private void setDomaineyeDate(DominantEyeDto data) {
        if (data != null) {
            open(ll_domaineye, img_domaineye);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_domaineye_checkday, data.getClinicDate());
                setTextValue(tv_domaineye_value, data.getDominantEyeName());
                setTextValue(tv_domaineye_remark, data.getRemark());
            }
        }
    }

    //----------------------------视疲劳-----------------------//
    private void getGrageData(String index, String EnumId) {
        // Requests the eye strain questionnaire result under the Grade device number; failures are
        // only logged.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(QuestionnaireDto.class, baseurl, Consts.DeviceNo_Grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the questionnaire score as raw text with its remark, all inside the date check.
     */
    public void setGrageDate(QuestionnaireDto data) {
        if (data != null) {
            open(ll_grage, img_grage);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_grade_checkday, data.getClinicDate());
                setTextValue(tv_grade_value, data.getEyeGrade());
                setTextValue(tv_grade_remark, data.getRemark());
            }
        }
    }

    //-----------------------曲率仪-----------------
    private void getKeratometer(String index, String EnumId) {
        // Requests the keratometer result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(KeratometerDto.class, baseurl, Consts.DeviceNo_Keratometer);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "曲率仪取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the date and K values whether or not a clinic date exists. A radius row is hidden
     * only when both eyes lack that radius. When one eye has it, the other eye's cell is not
     * touched and keeps its earlier text. Example: RR1 "7.8" and LR1 "" show row 1 with "半径：7.8"
     * in tv_keratometer_odr1.
     */
    private void setKeratometer(KeratometerDto data) {
        if (data != null) {
            open(ll_keratometer, img_keratometer);
            setTextValue(tv_keratometer_checkday, data.getClinicDate());
            setTextValue(tv_keratometer_odk1a1, data.getRK1A1());
            setTextValue(tv_keratometer_odk2a2, data.getRK2A2());
            // Astigmatism goes through setTextValueTwo, so "-0.5" shows "-0.50"; the K values
            // above stay raw text.
            setTextValueTwo(tv_keratometer_odast, data.getRAST());
            setTextValue(tv_keratometer_osk1a1, data.getLK1A1());
            setTextValue(tv_keratometer_osk2a2, data.getLK2A2());
            setTextValueTwo(tv_keratometer_osast, data.getLAST());
            if ((data.getRR1() == null || "".equals(data.getRR1()))
                    && (data.getLR1() == null || "".equals(data.getLR1()))) {
                ll_keratometer_r1.setVisibility(View.GONE);
            } else {
                ll_keratometer_r1.setVisibility(View.VISIBLE);
            }
            if ((data.getRR2() == null || "".equals(data.getRR2()))
                    && (data.getLR2() == null || "".equals(data.getLR2()))) {
                ll_keratometer_r2.setVisibility(View.GONE);
            } else {
                ll_keratometer_r2.setVisibility(View.VISIBLE);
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
        }
    }

    //-----------------------------------皮脂计------------------------------------//
    private void getSebumeter(String index, String EnumId) {
        // Requests the sebum meter result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(SebumMeterDto.class, baseurl, Consts.DeviceNo_SebuMeter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "皮脂计取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written without a date check. The sebum reading, hip and waist are shown to two decimals, so
     * "80" shows "80.00".
     */
    private void setSebumeter(SebumMeterDto data) {
        if (data != null) {
            open(ll_subumeter, img_subumeter);
            setTextValue(tv_subumeter_checkday, data.getClinicDate());
            setTextValueTwo(tv_subumeter_data, data.getSebumData1());
            setTextValueTwo(tv_subumeter_hip, data.getHipline());
            setTextValueTwo(tv_subumeter_wist, data.getWaistline());
        }
    }

    //-----------------------------干眼仪------------------------------------//
    private void getDryEye(String index, String EnumId) {
        // Requests the dry-eye result using the fully qualified DryEyeDto class, the same class
        // that onModelSuccess tests for.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.DryEyeDto.class, baseurl, Consts.DeviceNo_DryEye);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "干眼仪取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written without a date check. Break times and tear levels are raw text; tear meniscus height
     * and meibomian percentage are shown to one decimal, so "0.25" shows "0.2" or "0.3" depending
     * on how the float rounds.
     */
    private void setDryEye(DryEyeDto data) {
        if (data != null) {
            open(ll_dryeye, img_dryeye);
            setTextValue(tv_dryeye_checkday, data.getClinicDate());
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
        }
    }

    //----------------------------------视功能----------------------------------//
    private void getVisionFunction(String index, String EnumId) {
        // Requests the vision function result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.VisualFunctionDto.class, baseurl, Consts.DeviceNo_VisionFunction);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "视功能取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written without a date check. NRA, PRA and BCC get a sign and two decimals, for example
     * "0.5" as "+0.50". The far and near positions get two decimals without a forced sign.
     */
    private void setVisualFunction(VisualFunctionDto data) {
        if (data != null) {
            open(ll_visionfunction, img_visionfunction);
            setTextValue(tv_visionfunction_checkday, data.getClinicDate());
            setTextValueAddTwo(tv_visionfunction_bcc, data.getBCC());
            setTextValueTwo(tv_visionfunction_far, data.getFarOcularPosition());
            setTextValueAddTwo(tv_visionfunction_nar, data.getNRA());
            setTextValueAddTwo(tv_visionfunction_par, data.getPRA());
            setTextValueTwo(tv_visionfunction_near, data.getNearOcularPosition());
        }
    }

    //------------------------------------色觉-------------------------------//
    private void getColor(String index, String EnumId) {
        // Requests the basic colour sense result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.ColourSenseDto.class, baseurl, Consts.DeviceNo_ColorSense);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "色觉获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows only the colour sense name; tv_color_remark is not set here.
     */
    private void setColor(ColourSenseDto data) {
        if (data != null) {
            open(ll_color, img_color);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_color_checkday, data.getClinicDate());
                setTextValue(tv_color_value, data.getColourSenseName());
            }
        }
    }


    //--------------------------------色觉（详细）------------------------------//
    private void getColorVision(String index, String EnumId) {
        // Requests the detailed colour vision result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto.class, baseurl, Consts.DeviceNo_ColourVision);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "色觉（详细）获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the RG result name on the first line and the BY result name on the second, inside the
     * date check.
     */
    private void setColorVision(com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto data) {
        if (data != null) {
            open(ll_colorsense, img_colorsense);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_colorsense_checkday, data.getClinicDate());
                setTextValue(tv_colorsense_value, data.getRGBlindnessResultName());
                setTextValue(tv_colorsense_value2, data.getBYBlindnessResultName());
            }
        }
    }


    //------------------------------------色觉（panel）-------------------------------//
    private void getColorPanel(String index, String EnumId) {
        // Requests the panel colour vision result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto.class, baseurl, Consts.DeviceNo_ColourVisionPanel);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "色觉（Panel）获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the single panel result name inside the date check.
     */
    private void setColorPanel(com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto data) {
        if (data != null) {
            open(ll_colorpanel, img_colorpanel);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_colorpanel_checkday, data.getClinicDate());
                setTextValue(tv_colorpanel_value, data.getBlindnessResultName());
            }
        }
    }


    //----------------------------视力（EDTA）--------------------------------//
    private void getVisionEdtaData(String index, String EnumId) {
        // Requests VisualChartDto under the EDTA device number; onModelSuccess sends every
        // VisualChartDto whose tag is not "5" to setVisonEdta.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto.class, baseurl, Consts.DeviceNo_VisualChartEDTA);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "视力(EDTA)获取服务数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors setVisionNewData on the EDTA cells, and like it writes the values even when the
     * clinic date is empty.
     */
    private void setVisonEdta(VisualChartDto data) {
        if (data != null) {
            open(ll_visionedta, img_visionedta);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_visionedta_checkday.setText(data.getClinicDate());
            }
            setTextValue(tv_odvisionedta, data.getRVisionName());
            setTextValue(tv_osvisionedta, data.getLVisionName());
            setTextValue(tv_ouvisionedta, data.getUVisionName());
            setTextValue(tv_visionedta_odedit, data.getRVisionRectifyName());
            setTextValue(tv_visionedta_osedit, data.getLVisionRectifyName());
            setTextValue(tv_visionedta_ouedit, data.getUVisionRectifyName());
            setTextValue(tv_visionedta_refy, data.getRectifyName());
        }
    }

    //-----------------------------------斜视-----------------------------------//
    private void getStrabsism(String index, String EnumId) {
        // Requests the strabismus result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(StrabismusDto.class, baseurl, Consts.DeviceNo_Strabismus);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "斜视获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The eight far and near deviation values get a sign and two decimals through
     * setTextValueAddTwo, so "-4" shows "-4.00". Axis name, movement, head position and remark are
     * raw text.
     */
    private void setStrabsism(StrabismusDto data) {
        if (data != null) {
            open(ll_strabsism, img_strabsism);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_strabism_checkday, data.getClinicDate());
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
        }
    }

    //----------------------------电脑验光（散瞳）-------------------------
    private void getComputerMykidData(String index, String EnumId) {
        // Requests ComputerOptometryDto under the mydriasis device number; onModelSuccess routes
        // the tag "27" to setComputerMyKidDate.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, baseurl, Consts.DeviceNo_ComputerOptometryMydriasis);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "电脑验光仪(散瞳)获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same mapping as setComputerOptoDate, applied to the mydriasis card's cells.
     */
    private void setComputerMyKidDate(ComputerOptometryDto data) {
        if (data != null) {
            open(ll_computermykid, img_computermykid);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_computermykid_checkday.setText(data.getClinicDate());
                setTextValue(tv_computermykid_os_axs, data.getLAXS());
                setTextValueTwo(tv_computermykid_os_cyl, data.getLCYL());
                setTextValueTwo(tv_computermykid_os_sph, data.getLSPH());
                setTextValue(tv_computermykid_od_axs, data.getRAXS());
                setTextValueTwo(tv_computermykid_od_cyl, data.getRCYL());
                setTextValueTwo(tv_computermykid_od_sph, data.getRSPH());
                setTextValue(tv_computermykid_od_kflat, data.getRKAFlat());
                setTextValue(tv_computermykid_od_ksteep, data.getRKASteep());
                setTextValue(tv_computermykid_os_kflat, data.getLKAFlat());
                setTextValue(tv_computermykid_os_ksteep, data.getLKASteep());
                setTextValueOne(tv_computermykid_pd, data.getPD());
                setTextValue(tv_computermykid_remark, data.getRemark());
            }
        }
    }

    //----------------------------电脑验光（检影）-------------------------
    private void getComputerskiaData(String index, String EnumId) {
        // Requests ComputerOptometryDto under the skiascopy device number; any
        // ComputerOptometryDto tag other than "7" and "27" ends in setComputerSkiaDate.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, baseurl, Consts.DeviceNo_ComputerOptometrySkiascopy);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "电脑验光仪（检影）获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same mapping as setComputerOptoDate, applied to the skiascopy card's cells.
     */
    private void setComputerSkiaDate(ComputerOptometryDto data) {
        if (data != null) {
            open(ll_computerskia, img_computerskia);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_computerskia_checkday.setText(data.getClinicDate());
                setTextValue(tv_computerskia_os_axs, data.getLAXS());
                setTextValueTwo(tv_computerskia_os_cyl, data.getLCYL());
                setTextValueTwo(tv_computerskia_os_sph, data.getLSPH());
                setTextValue(tv_computerskia_od_axs, data.getRAXS());
                setTextValueTwo(tv_computerskia_od_cyl, data.getRCYL());
                setTextValueTwo(tv_computerskia_od_sph, data.getRSPH());
                setTextValue(tv_computerskia_od_kflat, data.getRKAFlat());
                setTextValue(tv_computerskia_od_ksteep, data.getRKASteep());
                setTextValue(tv_computerskia_os_kflat, data.getLKAFlat());
                setTextValue(tv_computerskia_os_ksteep, data.getLKASteep());
                setTextValueOne(tv_computerskia_pd, data.getPD());
                setTextValue(tv_computerskia_remark, data.getRemark());
            }
        }
    }


    //----------------------------调节反应-------------------------
    private void getFocued(String index, String EnumId) {
        // Requests the accommodative response result under the FusedCrossCylinder device number.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(FusedCrossCylinderDto.class, baseurl, Consts.DeviceNo_FusedCrossCylinder);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "调节反应获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the adjustment value with a sign and two decimals, for example "0.75" as "+0.75".
     */
    private void setFused(FusedCrossCylinderDto data) {
        if (data != null) {
            open(ll_focud, img_focud);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_focued_checkday, data.getClinicDate());
                setTextValueAddTwo(tv_focued_value, data.getAdjustData());
            }
        }
    }

    //----------------------------------其他眼病---------------------------
    private void getOtherSick(String index, String EnumId) {
        // Requests the other eye disease result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(OtherOculopathyDto.class, baseurl, Consts.DeviceNo_OtherOculopathy);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "其他眼病获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written without a date check: the date and the free-text description are copied as given,
     * and null or empty becomes "".
     */
    private void setOtherSick(OtherOculopathyDto data) {
        if (data != null) {
            open(ll_othersick, img_othersick);
            setTextValue(tv_othersick_checkday, data.getClinicDate());
            setTextValue(tv_othersick_value, data.getOculopathyDescription());
        }
    }

    //----------------------------------红光反射---------------------------
    private void getRedFelx(String index, String EnumId) {
        // Requests the red reflex result.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(RedReflexDto.class, baseurl, Consts.DeviceNo_RedReflex);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "红光反射获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the result name for each eye inside the date check.
     */
    private void setRedFelx(RedReflexDto data) {
        if (data != null) {
            open(ll_redfelx, img_redfelx);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_redfelx_checkday, data.getClinicDate());
                setTextValue(tv_redfelx_od, data.getResultDataRName());
                setTextValue(tv_redfelx_os, data.getResultDataLName());
            }
        }
    }

    //---------------------------------------------备注--------------------------------------//
    private void getOtherRemark(String index, String EnumId) {
        // Requests the remark as a plain BaseDeviceDto under the OtherRemark number.
        try {
            String baseurl = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, EnumId);
            myCommonHttpUtilsGetModel.post(BaseDeviceDto.class, baseurl, Consts.DeviceNo_OtherRemark);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "其他备注获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the remark text inside the date check.
     */
    private void setOtherRemark(BaseDeviceDto data) {
        if (data != null) {
            open(ll_otherremark, img_otherremark);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_otherremark_checkday, data.getClinicDate());
                setTextValue(tv_otherremark_value, data.getRemark());
            }
        }
    }


    /**
     * Sends the same two requests as initWidgets. It neither hides cards shown earlier nor clears
     * their text, so a card stays on screen until a new reply overwrites it.
     */
    private void refresh() {
        try {
            String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
            myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");
            String url1 = UrlUtils.DoctorPatientReportDataGetByIndexId(getActivity(), IndexId);
            myCommonHttpUtilsGetJson.postjson(url1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a toggle to a title row. A visible body is hidden and its arrow turned right; a GONE
     * or INVISIBLE body is shown with the down arrow. ll and img are final so the anonymous
     * listener can capture them.
     */
    private void closeopen(RelativeLayout rl, final LinearLayout ll, final ImageView img) {
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll.getVisibility() == View.VISIBLE) {
                    ll.setVisibility(View.GONE);
                    img.setImageResource(R.mipmap.rightarrow);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    img.setImageResource(R.mipmap.downarrow);
                }
            }
        });
    }

    /**
     * One-way expand used when data arrives. An already visible body is left alone, and one the
     * user collapsed is reopened by the next reply for that device.
     */
    private void open(LinearLayout ll, ImageView img) {
        if (ll.getVisibility() != View.VISIBLE) {
            ll.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.downarrow);
        }
    }

    /**
     * Binds all 32 card toggles, then the diagnosis link and the status-bar retry. Every rl_, ll_
     * and img_ field must be assigned before this runs.
     */
    private void setOnClickView() {
        closeopen(rl_iol, ll_iol, img_iol);
        closeopen(rl_weight, ll_weight, img_weight);
        closeopen(rl_vision, ll_vision, img_vision);
        closeopen(rl_teno, ll_teno, img_teno);
        closeopen(rl_spec, ll_spec, img_spec);
        closeopen(rl_rstscreen, ll_rstscreen, img_rstscreen);
        closeopen(rl_sterosis, ll_sterosis, img_sterosis);
        closeopen(rl_sensitivity, ll_sensitivity, img_sensitivity);
        closeopen(rl_slitamp, ll_slitamp, img_slitamp);
        closeopen(rl_phorometer, ll_phorometer, img_phorometer);
        closeopen(rl_computer, ll_computer, img_computer);
        closeopen(rl_domaineye, ll_domaineye, img_domaineye);
        closeopen(rl_grage, ll_grage, img_grage);
        closeopen(rl_lensometer, ll_lensometer, img_lensometer);
        closeopen(rl_opto, ll_opto, img_opto);
        closeopen(rl_keratometer, ll_keratometer, img_keratometer);
        closeopen(rl_retcam, ll_retcam, img_retcam);
        closeopen(rl_cornealtopography, ll_cornealtopography, img_cornealtopography);
        closeopen(rl_subumeter, ll_subumeter, img_subumeter);
        closeopen(rl_dryeye, ll_dryeye, img_dryeye);
        closeopen(rl_visionfunction, ll_visionfunction, img_visionfunction);
        closeopen(rl_color, ll_color, img_color);
        closeopen(rl_colorsense, ll_colorsense, img_colorsense);
        closeopen(rl_visionedta, ll_visionedta, img_visionedta);
        closeopen(rl_colorpanel, ll_colorpanel, img_colorpanel);
        closeopen(rl_strabsism, ll_strabsism, img_strabsism);
        closeopen(rl_computermykid, ll_computermykid, img_computermykid);
        closeopen(rl_computerskia, ll_computerskia, img_computerskia);
        closeopen(rl_focud, ll_focud, img_focud);
        closeopen(rl_redfelx, ll_redfelx, img_redfelx);
        closeopen(rl_othersick, ll_othersick, img_othersick);
        closeopen(rl_otherremark, ll_otherremark, img_otherremark);
        // Opens the diagnosis screen with the patient and report IDs; request code 1 must match
        // the check in onActivityResult.
        tv_diagonse.setOnClickListener(new android.view.View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), DiagonseActivity.class);
                it.putExtra("patientId", PatientId);
                it.putExtra("indexId", IndexId);
                startActivityForResult(it, 1);
            }
        });
        // Repeats initWidgets' network check. Offline it shows the bar again; online it resends
        // both requests and leaves the bar for the replies to hide.
        ll_status.setOnClickListener(new android.view.View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (!Tools.checkNetworkAvailable(getActivity())) {
                    showNoNetWorkDlg();
                    tv_status.setText("网络未连接，请连接网络，点击重试~");
                    ll_status.setVisibility(View.VISIBLE);
                } else {//如果有网络
                    try {
                        String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                        myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");
                        String url1 = UrlUtils.DoctorPatientReportDataGetByIndexId(getActivity(), IndexId);
                        myCommonHttpUtilsGetJson.postjson(url1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only request 1 with result 1 from DiagonseActivity matters: it passes result 1 on to the
     * host activity and closes it. Any other combination leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                Intent it = new Intent();
                getActivity().setResult(1, it);
                getActivity().finish();
            }
        }
    }

    /**
     * Parses the flag as an int: "0" or "-2" shows a red ×, "1" a black √. Null, "", the literal
     * text "null", or a non-integer such as "1.0" clears the cell; the NumberFormatException from
     * parseInt is caught. A cleared cell keeps its previous text colour.
     */
    private void isUnPass(String shortsightOD, TextView tv_short_pass2) {
        try {
            if (shortsightOD != null && !"".equals(shortsightOD) && !"null".equals(shortsightOD)) {
                int value = Integer.parseInt(shortsightOD);
                if (value <= 0) {
                    tv_short_pass2.setText("×");
                    tv_short_pass2.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tv_short_pass2.setText("√");
                    tv_short_pass2.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                tv_short_pass2.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_short_pass2.setText("");
        }
    }

    /**
     * Writes the string, or "" when it is null or empty, so a cell that is filled again never
     * keeps stale text.
     */
    private void setTextValue(TextView tv, String str) {
        if (str != null && !"".equals(str)) {
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }

    /**
     * Parses as float and formats to two decimals: "1" shows "1.00", "-0.25" shows "-0.25", and
     * "abc" shows "" after the caught NumberFormatException. String.format uses the default
     * locale, so the decimal separator follows the device's settings.
     */
    private void setTextValueTwo(TextView tv, String str) {
        if (str != null && !"".equals(str)) {
            try {
                float f = Float.valueOf(str);
                String s = String.format("%.2f", f);
                tv.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }
    /**
     * Same as setTextValueTwo with three decimals: "22.5" shows "22.500".
     */
    private void setTextValueThree(TextView tv, String str) {
        if (str != null && !"".equals(str)) {
            try {
                float f = Float.valueOf(str);
                String s = String.format("%.3f", f);
                tv.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }
    /**
     * Same pattern with one decimal: "15" shows "15.0"; text that is not a number clears the cell.
     */
    private void setTextValueOne(TextView tv, String str) {
        if (str != null && !"".equals(str)) {

            try {
                float f = Float.valueOf(str);
                String s = String.format("%.1f", f);
                tv.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * One decimal with a forced sign: any f >= 0, zero included, gets "+", so "0" shows "+0.0" and
     * "2" shows "+2.0". Negative values already carry "-". A small negative such as "-0.04"
     * formats to "-0.0", since the sign is decided from f rather than from the rounded text.
     */
    private void setTextValueAdd(TextView tv, String str) {
        if (str != null && !"".equals(str)) {

            try {
                float f = Float.valueOf(str);
                String s = String.format("%.1f", f);
                if (f >= 0) {
                    tv.setText("+" + s);
                } else {
                    tv.setText(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * Two-decimal version of setTextValueAdd: "0.5" shows "+0.50" and "-1" shows "-1.00".
     */
    private void setTextValueAddTwo(TextView tv, String str) {
        if (str != null && !"".equals(str)) {

            try {
                float f = Float.valueOf(str);
                String s = String.format("%.2f", f);
                if (f >= 0) {
                    tv.setText("+" + s);
                } else {
                    tv.setText(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText("");
            }
        } else {
            tv.setText("");
        }
    }

    /**
     * After the base teardown, walks the report container to detach drawable callbacks and remove
     * child views. Everything sits in one try, so if the container id is not found under view, the
     * resulting NullPointerException is only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            System.gc();
            unbindDrawables(view.findViewById(R.id.reportview));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive: clears the background's callback, handles every child first, then removes all
     * children of the group. The loop reads getChildCount on each pass, but nothing is removed
     * until after it, so the indices stay valid. AdapterView is skipped because its removeAllViews
     * throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Ends the refresh indicator at once, before any reply arrives. Offline it only shows the
     * settings dialog and, unlike initWidgets, does not show the status bar.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!Tools.checkNetworkAvailable(getActivity())) {
            showNoNetWorkDlg();
        } else {//如果有网络
            refresh();
        }
        view.onHeaderRefreshComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Empties Glide's memory cache on every pause, so images shown here must be decoded again
        // when the fragment returns.
        Glide.get(getActivity()).clearMemory();
    }

    /**
     * Retry dialog: the positive button dismisses it and resends the patient and device-list
     * requests, and the negative button only dismisses it.
     */
    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("网络访问失败，请检查网络连接");
        builder.setPositiveButton("重新访问", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                    myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");
                    String url1 = UrlUtils.DoctorPatientReportDataGetByIndexId(getActivity(), IndexId);
                    myCommonHttpUtilsGetJson.postjson(url1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Offers to open system settings when offline. The negative button only dismisses the dialog.
     */
    private void showNoNetWorkDlg() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("当前无网络，请检查网络连接");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // On API levels above 10 the generic Settings.ACTION_SETTINGS intent is used;
                // otherwise an explicit class name in the settings package is set.
                Intent intent = null;
                //判断手机系统的版本  即API大于10 就是3.0或以上版本
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings");
                }
                startActivity(intent);
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Device-list callback from the JSON helper. null shows the failure bar, an empty array shows
     * the no-report bar, and a non-empty array hides the bar and builds the cards. A payload of
     * any other type is ignored and changes nothing.
     */
    @Override
    public void onSuccess(Object classOfT, Call call, Response response) {
        if (classOfT == null) {
            tv_status.setText("获取设备列表失败,点击重试~");
            ll_status.setVisibility(View.VISIBLE);
        } else if (classOfT instanceof JSONArray) {
            JSONArray list = (JSONArray) classOfT;
            if (list.length() > 0) {
                ll_status.setVisibility(View.GONE);
                setServerMatchInfos(list);
            } else {
                tv_status.setText("当前没有检查设备和报告~");
                ll_status.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any failure of the device-list request shows the retry bar; msg is not shown.
     */
    @Override
    public void onError(Object classOfT, String msg) {
        tv_status.setText("获取设备列表失败,点击重试~");
        ll_status.setVisibility(View.VISIBLE);
    }

    /**
     * PatientInfo fills the header and leaves the status bar as it is. Every other model hides the
     * bar and goes to the setter for its class. Because instanceof is checked in order,
     * BaseDeviceDto comes last; if another DTO class extends it, moving this check earlier would
     * route that class to the remark card.
     */
    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        if (classOfT instanceof PatientInfo) {
            PatientInfo pat = (PatientInfo) classOfT;
            setTextValue(tv_birth, pat.getPatientBirthday());
            setTextValue(tv_sex, pat.getPatientSexName());
            setTextValue(tv_name, pat.getPatientName());
        } else {
            ll_status.setVisibility(View.GONE);
            if (classOfT instanceof IOLMasterDto) {
                IOLMasterDto datadto = (IOLMasterDto) classOfT;
                setIolmasternewdata(datadto);
            } else if (classOfT instanceof SpecularMicroscopyDto) {
                SpecularMicroscopyDto datadto = (SpecularMicroscopyDto) classOfT;
                setSpecNewOneData(datadto);
            } else if (classOfT instanceof CornealTopoGraphyDto) {
                CornealTopoGraphyDto datadto = (CornealTopoGraphyDto) classOfT;
                setCornealGraphyData(datadto);
            } else if (classOfT instanceof ScreeningInstrumentDto) {
                ScreeningInstrumentDto datadto = (ScreeningInstrumentDto) classOfT;
                setScreenNewOnedata(datadto);
            } else if (classOfT instanceof VisualChartDto) {
                VisualChartDto datadto = (VisualChartDto) classOfT;
                // VisualChartDto serves two devices: only the tag "5" fills the plain vision card,
                // and any other tag fills the EDTA card.
                if (DeviceType.equals("5")) {
                    setVisionNewData(datadto);
                } else {
                    setVisonEdta(datadto);
                }
            } else if (classOfT instanceof OptometryUniDto) {
                OptometryUniDto datadto = (OptometryUniDto) classOfT;
                setOptometrDate(datadto);
            } else if (classOfT instanceof ComputerOptometryDto) {
                ComputerOptometryDto datadto = (ComputerOptometryDto) classOfT;
                // ComputerOptometryDto serves three devices: tag "7" fills the plain card, "27"
                // the mydriasis card, and anything else the skiascopy card.
                if (DeviceType.equals("7")) {
                    setComputerOptoDate(datadto);
                } else if (DeviceType.equals("27")) {
                    setComputerMyKidDate(datadto);
                } else {
                    setComputerSkiaDate(datadto);
                }
            } else if (classOfT instanceof WeightHeightDto) {
                WeightHeightDto datadto = (WeightHeightDto) classOfT;
                setWeightHeightDate(datadto);
            } else if (classOfT instanceof TenonometerDto) {
                TenonometerDto datadto = (TenonometerDto) classOfT;
                setTenonometerNewOneData(datadto);
            } else if (classOfT instanceof LensometerDto) {
                LensometerDto datadto = (LensometerDto) classOfT;
                setLensometerDate(datadto);
            } else if (classOfT instanceof PhorometerDto) {
                PhorometerDto datadto = (PhorometerDto) classOfT;
                setPhorometerDate(datadto);
            } else if (classOfT instanceof StereopsisDto) {
                StereopsisDto datadto = (StereopsisDto) classOfT;
                setSeterosisDate(datadto);
            } else if (classOfT instanceof SensitivityDto) {
                SensitivityDto datadto = (SensitivityDto) classOfT;
                setSensitivityDate(datadto);
            } else if (classOfT instanceof SlitLampDto) {
                SlitLampDto datadto = (SlitLampDto) classOfT;
                setSlitampDate(datadto);
            } else if (classOfT instanceof DominantEyeDto) {
                DominantEyeDto datadto = (DominantEyeDto) classOfT;
                setDomaineyeDate(datadto);
            } else if (classOfT instanceof QuestionnaireDto) {
                QuestionnaireDto datadto = (QuestionnaireDto) classOfT;
                setGrageDate(datadto);
            } else if (classOfT instanceof KeratometerDto) {
                KeratometerDto datadto = (KeratometerDto) classOfT;
                setKeratometer(datadto);
            } else if (classOfT instanceof RetcamDto) {
                RetcamDto datadto = (RetcamDto) classOfT;
                setRetCamData(datadto);
            } else if (classOfT instanceof SebumMeterDto) {
                SebumMeterDto datadto = (SebumMeterDto) classOfT;
                setSebumeter(datadto);
            } else if (classOfT instanceof DryEyeDto) {
                DryEyeDto datadto = (DryEyeDto) classOfT;
                setDryEye(datadto);
            } else if (classOfT instanceof VisualFunctionDto) {
                VisualFunctionDto datadto = (VisualFunctionDto) classOfT;
                setVisualFunction(datadto);
            } else if (classOfT instanceof StrabismusDto) {
                StrabismusDto datadto = (StrabismusDto) classOfT;
                setStrabsism(datadto);
            } else if (classOfT instanceof ColourSenseDto) {
                ColourSenseDto datadto = (ColourSenseDto) classOfT;
                setColor(datadto);
            } else if (classOfT instanceof ColourVisionDto) {
                ColourVisionDto datadto = (ColourVisionDto) classOfT;
                setColorVision(datadto);
            } else if (classOfT instanceof ColourVisionPanelDto) {
                ColourVisionPanelDto datadto = (ColourVisionPanelDto) classOfT;
                setColorPanel(datadto);
            } else if (classOfT instanceof FusedCrossCylinderDto) {
                FusedCrossCylinderDto datadto = (FusedCrossCylinderDto) classOfT;
                setFused(datadto);
            } else if (classOfT instanceof OtherOculopathyDto) {
                OtherOculopathyDto datadto = (OtherOculopathyDto) classOfT;
                setOtherSick(datadto);
            } else if (classOfT instanceof RedReflexDto) {
                RedReflexDto datadto = (RedReflexDto) classOfT;
                setRedFelx(datadto);
            } else if (classOfT instanceof BaseDeviceDto) {
                BaseDeviceDto datadto = (BaseDeviceDto) classOfT;
                setOtherRemark(datadto);
            }
        }
    }

    /**
     * Shows a toast only when msg or DeviceType is null; any other model failure leaves the card
     * as it was. The toast sits in a try, so a failure such as a null activity after the fragment
     * is detached is only logged.
     */
    @Override
    public void onModelError(Object classOfT, String msg,String DeviceType) {
        if (msg == null || DeviceType == null) {
            try {
                Toast.makeText(getActivity(), "网络不好，请重新访问", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
