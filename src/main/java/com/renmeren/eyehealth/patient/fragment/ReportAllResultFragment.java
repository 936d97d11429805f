/*
 * Shows one patient's results from many eye-examination devices as collapsible sections on a
 * single scrolling report. After the views are looked up, the fragment starts two requests: one
 * for patient info and one for the device list. Each device in the returned list gets its section
 * title and a saved name, and then triggers its own result request. Each typed answer comes back
 * through onModelSuccess, which routes it by DTO class and request tag to the setter that fills
 * that section. Shared state is the patient id, the reference date for the 90-day recheck hints,
 * the image base URL and the SharePare store. Pull-to-refresh, becoming visible again and the
 * status-bar retry all repeat the same pair of requests.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivityByDoctor;
import com.renmeren.eyehealth.patient.activity.device.DeviceChartActivity;
import com.renmeren.eyehealth.patient.activity.device.DeviceOneActivity;
import com.renmeren.eyehealth.patient.activity.device.JudleChartActivity;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;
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
import org.json.JSONObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The fragment is the callback for three sources: the pull-to-refresh header, list requests made
 * through DeviceHttpUtilsGetList and single-object requests made through DeviceHttpUtilsGetModel.
 * Every network answer therefore lands in one of the four on... callbacks near the end of the
 * class, and those callbacks decide what becomes visible. This covers patient info, the device
 * list and each device result. Requests finish in no fixed order, so each setter touches only its
 * own section and the shared placeholder.
 */
public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
        DeviceInterfaceList, DeviceInterfaceModel {
    /**
     * Doctor id read from the arguments and only forwarded to the diagnosis screen. It stays null
     * when the fragment is created without arguments.
     */
    private String DoctorId;
    /**
     * Patient id whose results are shown. It feeds baseurl, the patient-info URL and every chart
     * screen opened from a section. It keeps the value from the arguments only when isIntent is
     * true; otherwise it is overwritten with the id stored in SharePare.
     */
    private String PatientId;
    /**
     * Reference "now" for ReCheck. initWidgets sets it to the device clock, and getSystemDate
     * later replaces it with the server time if that answer parses. Hints computed before the
     * server answer arrives therefore compare against the device clock.
     */
    private Date date;
    /**
     * Arrow icons, one per section. open and closeopen switch them between the down arrow
     * (expanded) and the right arrow (collapsed).
     */
    private ImageView img_color;
    private ImageView img_colorpanel;
    private ImageView img_colorsense;
    private ImageView img_computer;
    private ImageView img_computermykid;
    private ImageView img_computerskia;
    private ImageView img_corneal;
    private ImageView img_corneal_image;
    private ImageView img_domaineye;
    private ImageView img_dryeye;
    private ImageView img_focud;
    private ImageView img_grage;
    private ImageView img_iol;
    private ImageView img_keratometer;
    private ImageView img_lensometer;
    private ImageView img_opto;
    private ImageView img_otherremark;
    private ImageView img_othersick;
    private ImageView img_phorometer;
    private ImageView img_redfelx;
    private ImageView img_retcam;
    private ImageView img_retcam1;
    private ImageView img_retcam2;
    private ImageView img_retcam3;
    private ImageView img_retcam4;
    private ImageView img_retcam5;
    private ImageView img_retcam6;
    private ImageView img_rstscreen;
    private ImageView img_sensitivity;
    private ImageView img_slitamp;
    private ImageView img_slitamp1;
    private ImageView img_slitamp2;
    private ImageView img_slitamp3;
    private ImageView img_slitamp4;
    private ImageView img_slitamp5;
    private ImageView img_slitamp6;
    private ImageView img_spec;
    private ImageView img_sterosis;
    private ImageView img_strabsism;
    private ImageView img_subumeter;
    private ImageView img_teno;
    private ImageView img_vision;
    private ImageView img_visionedta;
    private ImageView img_visionfunction;
    private ImageView img_weight;
    /**
     * Base URL that each relative image path from a DTO is appended to before Glide loads it. It
     * is set in initWidgets from UrlUtils.getBaseUrl.
     */
    String imgurl;
    /**
     * Outer container of each device section. It stays hidden until a non-null result for that
     * device arrives, and refresh and onListError hide it again.
     */
    private View layout_color;
    private View layout_colorpanel;
    private View layout_colorsense;
    private View layout_computerdevice;
    private View layout_computermykid;
    private View layout_computerskia;
    private View layout_corneal;
    private View layout_domaineye;
    private View layout_dryeye;
    private View layout_eyepress;
    private View layout_focud;
    private View layout_grage;
    private View layout_iolmaster;
    private View layout_keratometer;
    private View layout_lensometer;
    private View layout_opto;
    private View layout_otherremark;
    private View layout_othersick;
    private View layout_phorometer;
    private View layout_redfelx;
    private View layout_retcam;
    private View layout_rstscreen;
    private View layout_sensitivity;
    private View layout_seterosis;
    private View layout_slitamp;
    private View layout_spec;
    private View layout_strabsism;
    private View layout_subumeter;
    private View layout_vision;
    private View layout_visionedta;
    private View layout_visionfunction;
    private View layout_weight;
    /**
     * Expandable bodies of the sections. closeopen toggles them, open expands them when data
     * arrives, and a click on a body opens that device's chart screen.
     */
    private LinearLayout ll_color;
    private LinearLayout ll_colorpanel;
    private LinearLayout ll_colorsense;
    private LinearLayout ll_computer;
    private LinearLayout ll_computermykid;
    private LinearLayout ll_computerskia;
    private LinearLayout ll_corneal;
    private LinearLayout ll_domaineye;
    private LinearLayout ll_dryeye;
    private LinearLayout ll_focud;
    private LinearLayout ll_grage;
    private LinearLayout ll_iol;
    private LinearLayout ll_keratometer;
    private LinearLayout ll_keratometer_r1;
    private LinearLayout ll_keratometer_r2;
    private LinearLayout ll_lensometer;
    /**
     * Placeholder that refresh shows and that every setter receiving a non-null result hides.
     * After a refresh it therefore stays visible only when no device returned data.
     */
    private LinearLayout ll_nodata;
    private LinearLayout ll_opto;
    private LinearLayout ll_otherremark;
    private LinearLayout ll_othersick;
    private LinearLayout ll_phorometer;
    private LinearLayout ll_redfelx;
    private LinearLayout ll_retcam;
    private LinearLayout ll_rstscreen;
    private LinearLayout ll_sensitivity;
    private LinearLayout ll_slitamp;
    private LinearLayout ll_spec;
    /**
     * Status bar whose message is tv_status. It is shown for a missing network, a failed or empty
     * device list, or a list error, and it is hidden when the list or any device result arrives.
     * Clicking it retries the two initial requests.
     */
    private LinearLayout ll_status;
    private LinearLayout ll_sterosis;
    private LinearLayout ll_strabsism;
    private LinearLayout ll_subumeter;
    private LinearLayout ll_teno;
    private LinearLayout ll_vision;
    private LinearLayout ll_visionedta;
    private LinearLayout ll_visionfunction;
    private LinearLayout ll_weight;
    /**
     * List-request helper created in initWidgets with this fragment as receiver. Its answers come
     * back through onListSuccess or onListError.
     */
    private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;
    /**
     * Single-object helper used for patient info and for every device result. The third argument
     * of post comes back as DeviceType in onModelSuccess and onModelError, and that is how two
     * sections sharing one DTO class are told apart.
     */
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;
    /**
     * Store for the patient id and for the Chinese device names written in setServerMatchInfos. It
     * is recreated before use in several places, so each of those paths works even if an earlier
     * creation was skipped.
     */
    private SharePare pare;
    /**
     * Title rows of the sections. The listener that closeopen puts on each row collapses or
     * expands the matching body.
     */
    private RelativeLayout rl_color;
    private RelativeLayout rl_colorpanel;
    private RelativeLayout rl_colorsense;
    private RelativeLayout rl_computer;
    private RelativeLayout rl_computermykid;
    private RelativeLayout rl_computerskia;
    private RelativeLayout rl_corneal;
    private RelativeLayout rl_domaineye;
    private RelativeLayout rl_dryeye;
    private RelativeLayout rl_focud;
    private RelativeLayout rl_grage;
    private RelativeLayout rl_iol;
    private RelativeLayout rl_keratometer;
    private RelativeLayout rl_lensometer;
    private RelativeLayout rl_opto;
    private RelativeLayout rl_otherremark;
    private RelativeLayout rl_othersick;
    private RelativeLayout rl_phorometer;
    private RelativeLayout rl_redfelx;
    private RelativeLayout rl_retcam;
    private RelativeLayout rl_rstscreen;
    private RelativeLayout rl_sensitivity;
    private RelativeLayout rl_slitamp;
    private RelativeLayout rl_spec;
    private RelativeLayout rl_sterosis;
    private RelativeLayout rl_strabsism;
    private RelativeLayout rl_subumeter;
    private RelativeLayout rl_teno;
    private RelativeLayout rl_vision;
    private RelativeLayout rl_visionedta;
    private RelativeLayout rl_visionfunction;
    private RelativeLayout rl_weight;
    private TextView tv_birth;
    private TextView tv_bmi;
    private TextView tv_color_checkday;
    private TextView tv_color_recheck;
    private TextView tv_color_remark;
    private TextView tv_color_title;
    private TextView tv_color_value;
    private TextView tv_colorpanel_checkday;
    private TextView tv_colorpanel_recheck;
    private TextView tv_colorpanel_remark;
    private TextView tv_colorpanel_title;
    private TextView tv_colorpanel_value;
    private TextView tv_colorsense_checkday;
    private TextView tv_colorsense_recheck;
    private TextView tv_colorsense_title;
    private TextView tv_colorsense_value;
    private TextView tv_colorsense_value2;
    private TextView tv_computer_checkday;
    private TextView tv_computer_od_axs;
    private TextView tv_computer_od_cyl;
    private TextView tv_computer_od_kflat;
    private TextView tv_computer_od_ksteep;
    private TextView tv_computer_od_sph;
    private TextView tv_computer_os_axs;
    private TextView tv_computer_os_cyl;
    private TextView tv_computer_os_kflat;
    private TextView tv_computer_os_ksteep;
    private TextView tv_computer_os_sph;
    private TextView tv_computer_pd;
    private TextView tv_computer_recheck;
    private TextView tv_computer_remark;
    private TextView tv_computer_title;
    private TextView tv_computermykid_checkday;
    private TextView tv_computermykid_od_axs;
    private TextView tv_computermykid_od_cyl;
    private TextView tv_computermykid_od_kflat;
    private TextView tv_computermykid_od_ksteep;
    private TextView tv_computermykid_od_sph;
    private TextView tv_computermykid_os_axs;
    private TextView tv_computermykid_os_cyl;
    private TextView tv_computermykid_os_kflat;
    private TextView tv_computermykid_os_ksteep;
    private TextView tv_computermykid_os_sph;
    private TextView tv_computermykid_pd;
    private TextView tv_computermykid_recheck;
    private TextView tv_computermykid_remark;
    private TextView tv_computermykid_title;
    private TextView tv_computerskia_checkday;
    private TextView tv_computerskia_od_axs;
    private TextView tv_computerskia_od_cyl;
    private TextView tv_computerskia_od_kflat;
    private TextView tv_computerskia_od_ksteep;
    private TextView tv_computerskia_od_sph;
    private TextView tv_computerskia_os_axs;
    private TextView tv_computerskia_os_cyl;
    private TextView tv_computerskia_os_kflat;
    private TextView tv_computerskia_os_ksteep;
    private TextView tv_computerskia_os_sph;
    private TextView tv_computerskia_pd;
    private TextView tv_computerskia_recheck;
    private TextView tv_computerskia_remark;
    private TextView tv_computerskia_title;
    private TextView tv_corneal_checkday;
    private TextView tv_corneal_ind;
    private TextView tv_corneal_obs;
    private TextView tv_corneal_recheck;
    private TextView tv_corneal_remark;
    private TextView tv_corneal_title;
    private TextView tv_diagonse;
    private TextView tv_domaineye_checkday;
    private TextView tv_domaineye_recheck;
    private TextView tv_domaineye_remark;
    private TextView tv_domaineye_title;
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
    private TextView tv_dryeye_title;
    private TextView tv_dryeye_tmhod;
    private TextView tv_dryeye_tmhos;
    private TextView tv_eyeperee_title;
    private TextView tv_eyepress_checkday;
    private TextView tv_focued_checkday;
    private TextView tv_focued_recheck;
    private TextView tv_focued_remark;
    private TextView tv_focued_title;
    private TextView tv_focued_value;
    private TextView tv_grade_checkday;
    private TextView tv_grade_recheck;
    private TextView tv_grade_remark;
    private TextView tv_grade_title;
    private TextView tv_grade_value;
    private TextView tv_gushi;
    private TextView tv_height;
    private TextView tv_index_phorometer_name;
    private TextView tv_index_retcam_result_od;
    private TextView tv_index_retcam_result_os;
    private TextView tv_index_slitamp_od_result;
    private TextView tv_index_slitamp_os_result;
    private TextView tv_iol_recheck;
    private TextView tv_iolmaster_checkday;
    private TextView tv_iolmaster_title;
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
    private TextView tv_keratometer_title;
    private TextView tv_lensometer_checkday;
    private TextView tv_lensometer_od_axs;
    private TextView tv_lensometer_od_cyl;
    private TextView tv_lensometer_od_sph;
    private TextView tv_lensometer_os_axs;
    private TextView tv_lensometer_os_cyl;
    private TextView tv_lensometer_os_sph;
    private TextView tv_lensometer_pd;
    private TextView tv_lensometer_recheck;
    private TextView tv_lensometer_remark;
    private TextView tv_lensometer_title;
    private TextView tv_name;
    private TextView tv_noequals;
    private TextView tv_od_avg;
    private TextView tv_od_cd;
    private TextView tv_od_cv;
    private TextView tv_od_max;
    private TextView tv_od_min;
    private TextView tv_od_number;
    private TextView tv_od_sd;
    private TextView tv_od_teno_result;
    private TextView tv_odal;
    private TextView tv_odal_result;
    private TextView tv_odastastigmatism;
    private TextView tv_odct;
    private TextView tv_odfar;
    private TextView tv_odshort;
    private TextView tv_odthinkness;
    private TextView tv_odvision;
    private TextView tv_odvisionedta;
    private TextView tv_odxie;
    private TextView tv_opto_checkday;
    private TextView tv_opto_od_add;
    private TextView tv_opto_od_axs;
    private TextView tv_opto_od_cyl;
    private TextView tv_opto_od_sph;
    private TextView tv_opto_od_x;
    private TextView tv_opto_od_y;
    private TextView tv_opto_os_add;
    private TextView tv_opto_os_axs;
    private TextView tv_opto_os_cyl;
    private TextView tv_opto_os_sph;
    private TextView tv_opto_os_x;
    private TextView tv_opto_os_y;
    private TextView tv_opto_pd;
    private TextView tv_opto_recheck;
    private TextView tv_opto_remark;
    private TextView tv_opto_title;
    private TextView tv_os_avg;
    private TextView tv_os_cd;
    private TextView tv_os_cv;
    private TextView tv_os_max;
    private TextView tv_os_min;
    private TextView tv_os_number;
    private TextView tv_os_sd;
    private TextView tv_os_teno_result;
    private TextView tv_osal;
    private TextView tv_osal_result;
    private TextView tv_osastastigmatism;
    private TextView tv_osct;
    private TextView tv_osfar;
    private TextView tv_osshort;
    private TextView tv_osthinkness;
    private TextView tv_osvision;
    private TextView tv_osvisionedta;
    private TextView tv_osxie;
    private TextView tv_otherremark_checkday;
    private TextView tv_otherremark_recheck;
    private TextView tv_otherremark_remark;
    private TextView tv_otherremark_title;
    private TextView tv_otherremark_value;
    private TextView tv_othersick_checkday;
    private TextView tv_othersick_recheck;
    private TextView tv_othersick_remark;
    private TextView tv_othersick_title;
    private TextView tv_othersick_value;
    private TextView tv_ouvision;
    private TextView tv_ouvisionedta;
    private TextView tv_phorometer_checkday;
    private TextView tv_phorometer_recheck;
    private TextView tv_phorometer_remark;
    private TextView tv_phorometer_title;
    private TextView tv_phorometer_value;
    private TextView tv_quguang;
    private TextView tv_redfelx_checkday;
    private TextView tv_redfelx_od;
    private TextView tv_redfelx_os;
    private TextView tv_redfelx_recheck;
    private TextView tv_redfelx_title;
    private TextView tv_retcam_checkday;
    private TextView tv_retcam_ind;
    private TextView tv_retcam_obs;
    private TextView tv_retcam_recheck;
    private TextView tv_retcam_remark;
    private TextView tv_retcam_title;
    private TextView tv_rstscreen_checkday;
    private TextView tv_rstscreen_recheck;
    private TextView tv_rstscreen_title;
    private TextView tv_sensitivity_checkday;
    private TextView tv_sensitivity_od;
    private TextView tv_sensitivity_od_result;
    private TextView tv_sensitivity_os;
    private TextView tv_sensitivity_os_result;
    private TextView tv_sensitivity_ou;
    private TextView tv_sensitivity_ou_result;
    private TextView tv_sensitivity_recheck;
    private TextView tv_sensitivity_remark;
    private TextView tv_sensitivity_title;
    private TextView tv_seterosis_checkday;
    private TextView tv_seterosis_recheck;
    private TextView tv_seterosis_remark;
    private TextView tv_seterosis_state;
    private TextView tv_seterosis_title;
    private TextView tv_seterosis_value;
    private TextView tv_sex;
    private TextView tv_slitamp_checkday;
    private TextView tv_slitamp_od_atral;
    private TextView tv_slitamp_od_conjunctive;
    private TextView tv_slitamp_od_corneal;
    private TextView tv_slitamp_os_atral;
    private TextView tv_slitamp_os_conjunctive;
    private TextView tv_slitamp_os_corneal;
    private TextView tv_slitamp_recheck;
    private TextView tv_slitamp_remark;
    private TextView tv_slitamp_title;
    private TextView tv_spec_checkday;
    private TextView tv_spec_recheck;
    private TextView tv_spec_title;
    private TextView tv_status;
    private TextView tv_strabism_checkday;
    private TextView tv_strabism_eyepostion;
    private TextView tv_strabism_farh1;
    private TextView tv_strabism_farh2;
    private TextView tv_strabism_farv1;
    private TextView tv_strabism_farv2;
    private TextView tv_strabism_h1;
    private TextView tv_strabism_h2;
    private TextView tv_strabism_head;
    private TextView tv_strabism_recheck;
    private TextView tv_strabism_spot;
    private TextView tv_strabism_title;
    private TextView tv_strabism_v1;
    private TextView tv_strabism_v2;
    private TextView tv_strabsism_remark;
    private TextView tv_subumeter_checkday;
    private TextView tv_subumeter_data;
    private TextView tv_subumeter_hip;
    private TextView tv_subumeter_recheck;
    private TextView tv_subumeter_result;
    private TextView tv_subumeter_title;
    private TextView tv_subumeter_wist;
    private TextView tv_teno_recheck;
    private TextView tv_vision_checkday;
    private TextView tv_vision_edfy;
    private TextView tv_vision_odedit;
    private TextView tv_vision_osedit;
    private TextView tv_vision_ouedit;
    private TextView tv_vision_recheck;
    private TextView tv_vision_title;
    private TextView tv_visionedta_checkday;
    private TextView tv_visionedta_odedit;
    private TextView tv_visionedta_osedit;
    private TextView tv_visionedta_ouedit;
    private TextView tv_visionedta_recheck;
    private TextView tv_visionedta_refy;
    private TextView tv_visionedta_title;
    private TextView tv_visionfunction_bcc;
    private TextView tv_visionfunction_checkday;
    private TextView tv_visionfunction_far;
    private TextView tv_visionfunction_nar;
    private TextView tv_visionfunction_near;
    private TextView tv_visionfunction_par;
    private TextView tv_visionfunction_recheck;
    private TextView tv_visionfunction_title;
    private TextView tv_weight;
    private TextView tv_weight_recheck;
    private TextView tv_weight_result;
    private TextView tv_weightheight_checkday;
    private TextView tv_weightheight_title;
    /**
     * Root view inflated in onCreateView. onDestroyView looks up the report container inside it to
     * release drawables.
     */
    private View view;
    /**
     * Prefix for every device result URL; the device number is appended to it. initWidgets must
     * build it from PatientId before any get... method runs, and it is not rebuilt later.
     */
    private String baseurl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false so the fragment manager adds the view to the container
        // itself. Widgets are looked up later in onActivityCreated, once this layout is part of
        // the activity window.
        view = (ViewGroup) inflater.inflate(R.layout.fragment_report_allresult,
                container, false);
        return view;
    }
    /**
     * Set from the arguments. When true, the back arrow and the diagnosis link are shown and
     * ReCheck never shows recheck hints. When false, both are hidden and the patient id comes from
     * SharePare.
     */
    private boolean isIntent = false;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        {
            // Arguments are read first. If they exist, both ids and the flag come from them; a
            // missing key gives a null id or a false flag. Without arguments, or if reading them
            // throws, the stored patient id is used and the flag is false.
            Bundle localBundle = getArguments();
            try {
                if(null != localBundle) {
                    PatientId = localBundle.getString("patientId");
                    DoctorId = localBundle.getString("doctorId");
                    isIntent = localBundle.getBoolean("isIntent",false);
                }else {
                    pare = new SharePare(getActivity());
                    PatientId = pare.readPatientId();
                    isIntent = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                pare = new SharePare(getActivity());
                PatientId = pare.readPatientId();
                isIntent = false;
            }
            // Without an explicit intent the stored patient id is used
            if(!isIntent){
                // This also replaces a patientId that came in arguments whose isIntent was false.
                // Only isIntent=true lets the caller choose which patient is shown.
                pare = new SharePare(getActivity());
                PatientId = pare.readPatientId();
            }
            // findViewById must run before initWidgets, because initWidgets writes to tv_status,
            // ll_status and tv_diagonse. Both calls share one try block, so an exception during
            // the lookup also skips every network request, and the screen stays as inflated.
            try {
                findViewById();
                initWidgets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initWidgets() {
        // Prepares everything the callbacks rely on before any request starts. That means the
        // store, baseurl for the current PatientId, both HTTP helpers with this fragment as
        // receiver, the image base URL and a device-clock date as the fallback for ReCheck.
        pare=new SharePare(getActivity());
        baseurl=UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(),PatientId);
        myCommonHttpUtilsGetModel=new DeviceHttpUtilsGetModel(getActivity(),this);
        myCommonHttpUtilsGetList=new DeviceHttpUtilsGetList(getActivity(),this);
        imgurl=UrlUtils.getBaseUrl(getActivity());
        date=new Date();
        // Without a network no request is sent. The settings dialog opens and the status bar shows
        // the retry message. The back arrow and diagnosis link keep their layout defaults, because
        // they are only configured in the other branch.
        if (!Tools.checkNetworkAvailable(getActivity())) {
            showNoNetWorkDlg();
            tv_status.setText("网络未连接，请连接网络，点击重试~");
            ll_status.setVisibility(View.VISIBLE);
        } else {
            // The back arrow lives in the activity window and is looked up here each time rather
            // than kept in a field. If it were missing from the layout, the setVisibility below
            // would throw and skip the requests.
            ImageView img_back=(ImageView)getActivity().findViewById(R.id.img_report_back);
            if(isIntent){
                img_back.setVisibility(View.VISIBLE);
                tv_diagonse.setVisibility(View.VISIBLE);
            }else{
                img_back.setVisibility(View.GONE);
                tv_diagonse.setVisibility(View.GONE);
            }
            // Back finishes the host activity whichever way the flag is set; the arrow is merely
            // hidden when isIntent is false.
            img_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            // Opens the diagnosis screen with request code 1, passing both ids. onActivityResult
            // closes this report's activity when that screen returns result code 1.
            tv_diagonse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it=new Intent(getActivity(),DiagonseActivityByDoctor.class);
                    it.putExtra("doctorId", DoctorId);
                    it.putExtra("patientId", PatientId);
                    startActivityForResult(it, 1);
                }
            });
            try {
                // The server-time request is sent first but answers asynchronously; the two
                // requests below do not wait for it. The patient request uses tag "-1" and the
                // device list uses tag "0". onModelSuccess recognises the patient answer by its
                // PatientInfo class, not by that tag.
                getSystemDate();
                String url= UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                myCommonHttpUtilsGetModel.post(PatientInfo.class,url,"-1");
                String url1=UrlUtils.DeviceInfoGetList(getActivity());
                myCommonHttpUtilsGetList.postlist(OrderMatchInfor.class,url1,"0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces date with the server clock so that later ReCheck calls compare against server time.
     * The RetValue string is parsed with the pattern yyyy-MM-dd HH:mm:ss. A JSON error, a parse
     * error or a request that throws leaves the previous date in place, and only the stack trace
     * is printed.
     */
    private void getSystemDate(){
        try {
            String url=UrlUtils.GetSystemDateTime(getActivity());
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // When the helper returns null, no field is read and date keeps its
                        // current value.
                        JSONObject json= ResponseResult.getResposeSuccessNoMsg(getActivity(),s);
                        if(json!=null){
                            String RetValue=json.getString("RetValue");
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            date=sdf.parse(RetValue);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

//视网膜照相机图像

    /**
     * 初始化控件ID
     */
    private void findViewById() {

        if(getActivity() != null){

            // All lookups go through the activity rather than the inflated view. This works
            // because onActivityCreated runs after onCreateView has attached the fragment layout,
            // and it also finds ids placed elsewhere in the window. An id that is absent yields
            // null, and a later use of that field throws.
            PullToRefreshView pullToRefreshView = (PullToRefreshView) getActivity().findViewById(R.id.pull_allreport);

            // The refresh listener is attached only when the pull-to-refresh container is found.
            if(pullToRefreshView != null){
                pullToRefreshView.setOnHeaderRefreshListener(this);
            }

            // Header widgets: the status bar, the diagnosis link, and the name, sex and birthday
            // that onModelSuccess fills from PatientInfo.
            tv_status = (TextView) getActivity().findViewById(R.id.tv_neterror_report);
            ll_status = (LinearLayout) getActivity().findViewById(R.id.ll_status_report);
            tv_diagonse = (TextView) getActivity().findViewById(R.id.tv_report_digonse);
            tv_birth = (TextView) getActivity().findViewById(R.id.tv_report_birth);
            tv_sex = (TextView) getActivity().findViewById(R.id.tv_report_sex);
            tv_name = (TextView) getActivity().findViewById(R.id.tv_report_name);

            // Section containers are kept as plain View, since only their visibility is ever
            // changed.
            layout_iolmaster = getActivity().findViewById(R.id.layout_allresult_IOlmaster);
            layout_rstscreen = getActivity().findViewById(R.id.layout_allresult_RstScreen);
            layout_weight = getActivity().findViewById(R.id.layout_allresult_WeightHeight);
            layout_eyepress = getActivity().findViewById(R.id.layout_allresult_eyepress);
            layout_opto = getActivity().findViewById(R.id.layout_allresult_opto);
            layout_computerdevice = getActivity().findViewById(R.id.layout_allresult_computer);
            layout_vision = getActivity().findViewById(R.id.layout_allresult_Vision);
            layout_spec = getActivity().findViewById(R.id.layout_allresult_spec);
            layout_lensometer = getActivity().findViewById(R.id.layout_allresult_lensometer);
            layout_phorometer = getActivity().findViewById(R.id.layout_allresult_phorometer);
            layout_seterosis = getActivity().findViewById(R.id.layout_allresult_seterosis);
            layout_sensitivity = getActivity().findViewById(R.id.layout_allresult_sensitivity);
            layout_slitamp = getActivity().findViewById(R.id.layout_allresult_slitamp);
            layout_domaineye = getActivity().findViewById(R.id.layout_allresult_domaineye);
            layout_grage = getActivity().findViewById(R.id.layout_allresult_grade);
            layout_keratometer = getActivity().findViewById(R.id.layout_allresult_keratometer);
            layout_corneal = getActivity().findViewById(R.id.layout_allresult_cornealtopography);
            layout_retcam = getActivity().findViewById(R.id.layout_allresult_retcam);
            layout_subumeter = getActivity().findViewById(R.id.layout_allresult_subumeter);
            layout_dryeye = getActivity().findViewById(R.id.layout_allresult_dryeye);
            layout_visionfunction = getActivity().findViewById(R.id.layout_allresult_visionfunction);
            layout_color = getActivity().findViewById(R.id.layout_allresult_color);
            layout_colorsense = getActivity().findViewById(R.id.layout_allresult_colorsense);
            layout_visionedta = getActivity().findViewById(R.id.layout_allresult_visionedta);
            layout_colorpanel = getActivity().findViewById(R.id.layout_allresult_colorpanel);
            layout_strabsism = getActivity().findViewById(R.id.layout_allresult_strabsism);
            layout_computermykid = getActivity().findViewById(R.id.layout_allresult_computermykid);
            layout_computerskia = getActivity().findViewById(R.id.layout_allresult_computerskia);

            layout_focud = getActivity().findViewById(R.id.layout_allresult_foucued);

            layout_redfelx = getActivity().findViewById(R.id.layout_allresult_redfelx);

            layout_othersick = getActivity().findViewById(R.id.layout_allresult_othersick);

            layout_otherremark = getActivity().findViewById(R.id.layout_allresult_otherremark);
            this.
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
            img_corneal = (ImageView) getActivity().findViewById(R.id.img_index_cornealtopography_arrow);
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

            // Title rows. The listener set by closeopen in setOnClickView toggles the body that
            // belongs to the same device.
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
            rl_corneal = (RelativeLayout) getActivity().findViewById(R.id.rl_index_cornealtopography_title);
            rl_retcam = (RelativeLayout) getActivity().findViewById(R.id.rl_index_retcam_title);
            rl_keratometer = (RelativeLayout) getActivity().findViewById(R.id.rl_index_keratometer_title);
            rl_subumeter = (RelativeLayout) getActivity().findViewById(R.id.rl_index_subumeter_title);
            rl_dryeye = (RelativeLayout) getActivity().findViewById(R.id.rl_index_dryeye_title);
            rl_visionfunction = (RelativeLayout) getActivity().findViewById(R.id.rl_index_visionfunction_title);
            rl_color = (RelativeLayout) getActivity().findViewById(R.id.rl_index_color_title);
            rl_colorsense = (RelativeLayout) getActivity().findViewById(R.id.rl_index_colorsense_title);
            rl_visionedta = (RelativeLayout) getActivity().findViewById(R.id.rl_index_visionedta_title);
            rl_colorpanel = (RelativeLayout) getActivity().findViewById(R.id.rl_index_colorpanel_title);
            rl_strabsism = (RelativeLayout) getActivity().findViewById(R.id.rl_index_strabsism_title);
            rl_computermykid = (RelativeLayout) getActivity().findViewById(R.id.rl_index_computermykid_title);
            rl_computerskia = (RelativeLayout) getActivity().findViewById(R.id.rl_index_computerskiay_title);

            rl_focud = (RelativeLayout) getActivity().findViewById(R.id.rl_index_foucused_title);

            rl_redfelx = (RelativeLayout) getActivity().findViewById(R.id.rl_index_redfelx_title);

            rl_othersick = (RelativeLayout) getActivity().findViewById(R.id.rl_index_othersick_title);

            rl_otherremark = (RelativeLayout) getActivity().findViewById(R.id.rl_index_otherremark_title);

            // Bodies that open and closeopen collapse and expand. The startToIntent family also
            // gives each one a click listener that opens the device's chart screen.
            ll_iol = (LinearLayout) getActivity().findViewById(R.id.ll_index_iol_layout);
            ll_rstscreen = (LinearLayout) getActivity().findViewById(R.id.ll_index_retscreen_layout);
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
            ll_corneal = (LinearLayout) getActivity().findViewById(R.id.ll_index_cornealtopography_layout);
            ll_retcam = (LinearLayout) getActivity().findViewById(R.id.ll_index_retcam_layout);
            ll_keratometer = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_layout);
            ll_subumeter = (LinearLayout) getActivity().findViewById(R.id.ll_subumeter);
            ll_dryeye = (LinearLayout) getActivity().findViewById(R.id.ll_dryeye);
            ll_visionfunction = (LinearLayout) getActivity().findViewById(R.id.ll_visionfunction);
            ll_color = (LinearLayout) getActivity().findViewById(R.id.ll_index_color_layout);
            ll_colorsense = (LinearLayout) getActivity().findViewById(R.id.ll_index_colorsense_layout);
            ll_visionedta = (LinearLayout) getActivity().findViewById(R.id.ll_index_visionedta_layout);
            ll_colorpanel = (LinearLayout) getActivity().findViewById(R.id.ll_index_colorpanel_layout);
            ll_strabsism = (LinearLayout) getActivity().findViewById(R.id.ll_index_strabsism_layout);
            ll_computermykid = (LinearLayout) getActivity().findViewById(R.id.ll_index_computermykid_layout);
            ll_computerskia = (LinearLayout) getActivity().findViewById(R.id.ll_index_computerskiay_layout);

            ll_focud = (LinearLayout) getActivity().findViewById(R.id.ll_index_foucused_layout);

            ll_redfelx = (LinearLayout) getActivity().findViewById(R.id.ll_index_redfelx_layout);

            ll_othersick = (LinearLayout) getActivity().findViewById(R.id.ll_index_othersick_layout);

            ll_otherremark = (LinearLayout) getActivity().findViewById(R.id.ll_index_otherremark_layout);

            ll_nodata = (LinearLayout) getActivity().findViewById(R.id.ll_nodata);

            // From here on come the value fields of each section, grouped by device. Each setter
            // writes only the fields of its own group, so adding a device means adding its own
            // group here plus a setter.
            tv_weight_recheck = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_recheck);
            tv_weight = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_weight_new);
            tv_height = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_height_new);
            tv_bmi = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_bmi_new);
            tv_weight_result = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_result_new);
            tv_weightheight_checkday = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_checkday_new);
            tv_weightheight_title = (TextView) getActivity().findViewById(R.id.tv_index_weightheight_title);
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
            tv_osxie = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_strabismus_os);
            tv_rstscreen_checkday = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_checkday_new);
            tv_rstscreen_title = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_title);
            tv_rstscreen_recheck = (TextView) getActivity().findViewById(R.id.tv_index_rstscreen_recheck);
            // Pressure fields: setTenonometerNewOneData fills only the two readings, so the result
            // fields are left with their layout text.
            tv_odct = (TextView) getActivity().findViewById(R.id.tv_index_teno_od);
            tv_osct = (TextView) getActivity().findViewById(R.id.tv_index_teno_os);
            tv_eyeperee_title = (TextView) getActivity().findViewById(R.id.tv_index_teno_title);
            tv_eyepress_checkday = (TextView) getActivity().findViewById(R.id.tv_index_teno_checkday);
            tv_od_teno_result = (TextView) getActivity().findViewById(R.id.tv_index_teno_od_result);
            tv_os_teno_result = (TextView) getActivity().findViewById(R.id.tv_index_teno_os_result);
            tv_teno_recheck = (TextView) getActivity().findViewById(R.id.tv_index_teno_recheck);
            tv_odal = (TextView) getActivity().findViewById(R.id.tv_index_iol_odal);
            tv_osal = (TextView) getActivity().findViewById(R.id.tv_index_iol_osal);
            tv_odal_result = (TextView) getActivity().findViewById(R.id.tv_index_iol_odresult);
            tv_osal_result = (TextView) getActivity().findViewById(R.id.tv_index_iol_osresult);
            tv_iolmaster_checkday = (TextView) getActivity().findViewById(R.id.tv_index_iol_checkday);
            tv_iolmaster_title = (TextView) getActivity().findViewById(R.id.tv_index_iol_title);
            tv_iol_recheck = (TextView) getActivity().findViewById(R.id.tv_index_iol_recheck);
            // Vision fields: bare values, corrected values and the correction name, per eye and
            // for both eyes together.
            tv_odvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_od);
            tv_ouvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_ou);
            tv_osvision = (TextView) getActivity().findViewById(R.id.tv_index_vision_os);
            tv_vision_checkday = (TextView) getActivity().findViewById(R.id.tv_index_vision_checkday_new);
            tv_vision_title = (TextView) getActivity().findViewById(R.id.tv_index_vision_title);
            tv_vision_odedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_odedit);
            tv_vision_osedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_osedit);
            tv_vision_ouedit = (TextView) getActivity().findViewById(R.id.tv_index_vision_ouedit);
            tv_vision_recheck = (TextView) getActivity().findViewById(R.id.tv_index_vision_recheck);
            tv_vision_edfy = (TextView) getActivity().findViewById(R.id.tv_index_vision_refy);
            // Count, density-type and thickness fields of the spec section, filled per eye only
            // when a clinic date exists.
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
            tv_spec_recheck = (TextView) getActivity().findViewById(R.id.tv_index_spec_recheck);
            // Refraction fields per eye: sphere, cylinder, axis, add and the x/y values, plus one
            // pupil-distance field.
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
            tv_opto_recheck = (TextView) getActivity().findViewById(R.id.tv_index_opto_recheck);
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
            tv_computer_recheck = (TextView) getActivity().findViewById(R.id.tv_index_computer_recheck);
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
            tv_lensometer_recheck = (TextView) getActivity().findViewById(R.id.tv_index_lensometer_recheck);
            tv_phorometer_checkday = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_checkday_new);
            tv_phorometer_title = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_title);
            tv_phorometer_value = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_value);
            tv_index_phorometer_name = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_name);
            tv_phorometer_remark = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_remark);
            tv_phorometer_recheck = (TextView) getActivity().findViewById(R.id.tv_index_phorometer_recheck);
            tv_seterosis_checkday = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_checkday_new);
            tv_seterosis_title = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_title);
            tv_seterosis_value = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_value);
            tv_seterosis_state = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_state);
            tv_seterosis_remark = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_remark);
            tv_seterosis_recheck = (TextView) getActivity().findViewById(R.id.tv_index_seterosis_recheck);
            tv_sensitivity_title = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_title);
            tv_sensitivity_checkday = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_checkday);
            tv_sensitivity_od = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_od);
            tv_sensitivity_os = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_os);
            tv_sensitivity_ou = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_ou);
            tv_sensitivity_od_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_od_result);
            tv_sensitivity_os_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_os_result);
            tv_sensitivity_ou_result = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_ou_result);
            tv_sensitivity_remark = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_remark);
            tv_sensitivity_recheck = (TextView) getActivity().findViewById(R.id.tv_index_sensitivity_recheck);
            tv_slitamp_checkday = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_checkday);
            tv_slitamp_remark = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_remark);
            tv_slitamp_title = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_title);
            tv_slitamp_recheck = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_recheck);
            tv_index_slitamp_od_result = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_result);
            tv_index_slitamp_os_result = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_result);
            tv_slitamp_od_conjunctive = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_conjunctiva);
            tv_slitamp_os_conjunctive = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_conjunctiva);
            tv_slitamp_od_corneal = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_corneal);
            tv_slitamp_os_corneal = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_corneal);
            tv_slitamp_od_atral = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_od_atria);
            tv_slitamp_os_atral = (TextView) getActivity().findViewById(R.id.tv_index_slitamp_os_atria);
            // Six slit-lamp image slots. setSlitampDate fills the first three from right-eye paths
            // and the last three from left-eye paths.
            img_slitamp1 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage1);
            img_slitamp2 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage2);
            img_slitamp3 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage3);
            img_slitamp4 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage4);
            img_slitamp5 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage5);
            img_slitamp6 = (ImageView) getActivity().findViewById(R.id.img_index_slitamp_imgage6);
            tv_grade_checkday = (TextView) getActivity().findViewById(R.id.tv_index_grade_checkday_new);
            tv_grade_title = (TextView) getActivity().findViewById(R.id.tv_index_grade_title);
            tv_grade_value = (TextView) getActivity().findViewById(R.id.tv_index_grade_value);
            tv_grade_remark = (TextView) getActivity().findViewById(R.id.tv_index_grade_remark);
            tv_grade_recheck = (TextView) getActivity().findViewById(R.id.tv_index_grade_recheck);
            tv_domaineye_checkday = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_checkday_new);
            tv_domaineye_title = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_title);
            tv_domaineye_value = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_value);
            tv_domaineye_remark = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_remark);
            tv_domaineye_recheck = (TextView) getActivity().findViewById(R.id.tv_index_domaineye_recheck);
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
            tv_keratometer_recheck = (TextView) getActivity().findViewById(R.id.tv_index_keratometer_recheck);

            // Radius rows of the keratometer section. setKeratometer shows or hides each row
            // depending on whether either eye has that radius.
            ll_keratometer_r1 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r1);
            ll_keratometer_r2 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r2);
            tv_corneal_checkday = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_checkday_new);
            tv_corneal_title = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_title);
            tv_corneal_ind = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_index);
            tv_corneal_obs = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_obs);
            tv_corneal_remark = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_remark);
            tv_corneal_recheck = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_recheck);
            // Single corneal topography image, loaded by Glide with a thumbnail first.
            img_corneal_image = (ImageView) getActivity().findViewById(R.id.img_index_cornealtopography_imgage);

            tv_retcam_checkday = (TextView) getActivity().findViewById(R.id.tv_index_retcam_checkday_new);
            tv_retcam_title = (TextView) getActivity().findViewById(R.id.tv_index_retcam_title);
            tv_retcam_ind = (TextView) getActivity().findViewById(R.id.tv_index_retcam_index);
            tv_retcam_obs = (TextView) getActivity().findViewById(R.id.tv_index_retcam_obs);
            tv_retcam_remark = (TextView) getActivity().findViewById(R.id.tv_index_retcam_remark);
            tv_retcam_recheck = (TextView) getActivity().findViewById(R.id.tv_index_retcam_recheck);
            tv_index_retcam_result_od = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_od);
            tv_index_retcam_result_os = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_os);
            // Six retinal camera image slots, filled from the six image paths of RetcamDto in
            // order.
            img_retcam1 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage1);
            img_retcam2 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage2);
            img_retcam3 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage3);
            img_retcam4 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage4);
            img_retcam5 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage5);
            img_retcam6 = (ImageView) getActivity().findViewById(R.id.img_index_retcam_imgage6);

            tv_subumeter_checkday = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_checkday);
            tv_subumeter_title = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_title);
            tv_subumeter_result = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_result);
            tv_subumeter_data = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_data);
            tv_subumeter_wist = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_wist);
            tv_subumeter_hip = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_hip);
            tv_subumeter_recheck = (TextView) getActivity().findViewById(R.id.tv_index_subumeter_recheck);

            tv_dryeye_checkday = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_checkday);
            tv_dryeye_title = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_title);
            // Dry-eye fields come in right-eye (od) and left-eye (os) pairs that match the R and L
            // getters used in setDryEye.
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

            tv_dryeye_recheck = (TextView) getActivity().findViewById(R.id.tv_index_dryeye_recheck);
            tv_visionfunction_checkday = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_checkday);
            tv_visionfunction_title = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_title);
            tv_visionfunction_nar = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_nra);
            tv_visionfunction_par = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_pra);
            tv_visionfunction_bcc = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_bcc);
            tv_visionfunction_near = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_near);
            tv_visionfunction_far = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_far);
            tv_visionfunction_recheck = (TextView) getActivity().findViewById(R.id.tv_index_visionfunction_recheck);
            tv_color_checkday = (TextView) getActivity().findViewById(R.id.tv_index_color_checkday_new);
            tv_color_title = (TextView) getActivity().findViewById(R.id.tv_index_color_title);
            tv_color_value = (TextView) getActivity().findViewById(R.id.tv_index_color_value);
            tv_color_remark = (TextView) getActivity().findViewById(R.id.tv_index_color_remark);
            tv_color_recheck = (TextView) getActivity().findViewById(R.id.tv_index_color_recheck);
            tv_colorsense_checkday = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_checkday_new);
            tv_colorsense_title = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_title);
            tv_colorsense_value = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_value);
            tv_colorsense_value2 = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_value2);
            tv_colorsense_recheck = (TextView) getActivity().findViewById(R.id.tv_index_colorsense_recheck);
            tv_colorpanel_checkday = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_checkday_new);
            tv_colorpanel_title = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_title);
            tv_colorpanel_value = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_value);
            tv_colorpanel_recheck = (TextView) getActivity().findViewById(R.id.tv_index_colorpanel_recheck);

            tv_odvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_od);
            tv_osvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_os);
            tv_ouvisionedta = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_ou);
            tv_visionedta_checkday = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_checkday_new);
            tv_visionedta_title = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_title);
            tv_visionedta_odedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_odedit);
            tv_visionedta_osedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_osedit);
            tv_visionedta_ouedit = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_ouedit);
            tv_visionedta_recheck = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_recheck);
            tv_visionedta_refy = (TextView) getActivity().findViewById(R.id.tv_index_visionedta_refy);

            // Strabismus fields: far and near readings, horizontal and vertical, two per
            // direction, plus eye position, movement, head position and remark.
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
            tv_strabism_recheck = (TextView) getActivity().findViewById(R.id.tv_index_strabsism_recheck);

            // Mydriasis and skiascopy sections repeat the computer-optometry field set, because
            // all three are filled from ComputerOptometryDto.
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
            tv_computermykid_recheck = (TextView) getActivity().findViewById(R.id.tv_index_computermykid_recheck);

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
            tv_computerskia_recheck = (TextView) getActivity().findViewById(R.id.tv_index_computerskiay_recheck);

            tv_focued_checkday = (TextView) getActivity().findViewById(R.id.tv_index_foucused_checkday_new);
            tv_focued_title = (TextView) getActivity().findViewById(R.id.tv_index_foucused_title);
            tv_focued_value = (TextView) getActivity().findViewById(R.id.tv_index_foucused_value);
            tv_focued_recheck = (TextView) getActivity().findViewById(R.id.tv_index_foucused_recheck);
            tv_focued_recheck = (TextView) getActivity().findViewById(R.id.tv_index_foucused_recheck);
            
            tv_redfelx_checkday = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_checkday);
            tv_redfelx_title = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_title);
            tv_redfelx_od = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_od);
            tv_redfelx_os = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_os);
            tv_redfelx_recheck = (TextView) getActivity().findViewById(R.id.tv_index_redfelx_recheck);

            tv_othersick_checkday = (TextView) getActivity().findViewById(R.id.tv_index_othersick_checkday_new);
            tv_othersick_title = (TextView) getActivity().findViewById(R.id.tv_index_othersick_title);
            tv_othersick_value = (TextView) getActivity().findViewById(R.id.tv_index_othersick_value);
            tv_othersick_recheck = (TextView) getActivity().findViewById(R.id.tv_index_othersick_recheck);

            tv_otherremark_checkday = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_checkday_new);
            tv_otherremark_title = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_title);
            tv_otherremark_value = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_remark);
            tv_otherremark_recheck = (TextView) getActivity().findViewById(R.id.tv_index_otherremark_recheck);
            // Listeners are attached only after every field above is set. setOnClickView calls
            // methods on these views and captures them in listener closures, so calling it earlier
            // would fail on null fields.
            setOnClickView();
        }
    }

    /**
     * Only defers to the superclass; cleanup happens in onDestroyView and onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 把每个model添加进去
     */
    private void setServerMatchInfos(List<OrderMatchInfor> list) {
        // A null list changes nothing. Each entry's enumId selects at most one device, whose
        // Chinese name is saved in SharePare and shown as the section title before that device's
        // result request is sent. Unknown ids are skipped, and a device listed twice is requested
        // twice. Entries are handled in list order, but the results arrive in any order.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderMatchInfor matchs = list.get(i);
                // Putting the constant first in equals means a null enumId fails every branch
                // instead of throwing.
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

    /**
     * Every get... method follows this pattern. The device number is appended to baseurl and also
     * passed as the tag, so onModelSuccess receives it back as DeviceType. An exception while
     * building or sending the request is only printed, and that section simply stays hidden.
     */
    private void getWightHeightData() {
        try {
            String inters = baseurl + Consts.DeviceNo_WeightHeight;
            myCommonHttpUtilsGetModel.post(WeightHeightDto.class, inters, Consts.DeviceNo_WeightHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null DTO hides the section. Otherwise the section and its body are shown and the
     * placeholder is hidden. Weight and height get two decimals and BMI gets three, so "21.5"
     * becomes "21.500" and "abc" becomes empty text.
     */
    private void setWeightHeightDate(WeightHeightDto weightHeightDto) {
        if (weightHeightDto != null) {
            ll_nodata.setVisibility(View.GONE);
            layout_weight.setVisibility(View.VISIBLE);
            open(rl_weight, ll_weight, img_weight);
            // A missing or empty date leaves the previous check-day text and recheck hint
            // unchanged, because neither is touched.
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
            // The vision and E-chart requests both ask for VisualChartDto. Only their tags let
            // onModelSuccess choose between setVisionNewData and setVisonEdta.
            myCommonHttpUtilsGetModel.post(VisualChartDto.class, inters, Consts.DeviceNo_Vision);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视力表（新）
     */
    private void setVisionNewData(VisualChartDto visionDto) {
        // Vision values are server-side names shown without formatting, and they are filled even
        // when the clinic date is missing.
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
        // Parses the clinic date with the same pattern getSystemDate uses for the server time, so
        // both sides of the subtraction come from identically formatted strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date checkdate = simpleDateFormat.parse(clinicDate);
            // Elapsed hours come from truncating long division and are compared with 90 × 24 =
            // 2160 hours. A check 100 days ago gives 2400 hours, so the hint shows. Exactly 90
            // days, or 90 days plus 59 minutes, gives 2160, so it stays hidden. A check date after
            // the reference date gives a negative count and no hint.
            long diff = date.getTime() - checkdate.getTime();
            long second = diff / 1000;
            long hourNumber = second / 3600;
            long lastcheck = 90 * 24;
            // When isIntent is set, the hint stays hidden however old the check is.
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
            // The screening instrument returns pass/fail flags rather than measurements;
            // setScreenNewOnedata turns them into marks through isUnPass.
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
        // Eleven flags become marks: near-, far-sightedness and astigmatism per eye, strabismus
        // per eye, fixation and the two inequality flags.
        if (screenDto != null) {
            layout_rstscreen.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_rstscreen, ll_rstscreen, img_rstscreen);
            if (screenDto.getClinicDate() != null && !"".equals(screenDto.getClinicDate())) {
                tv_rstscreen_checkday.setText(screenDto.getClinicDate());
                ReCheck(tv_rstscreen_recheck, screenDto.getClinicDate());
            }
            // Each flag is expected as an integer string; isUnPass describes how each value
            // becomes a mark or empty text.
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
            // Each section request stands alone; a failing pressure request leaves only this
            // section hidden.
            myCommonHttpUtilsGetModel.post(TenonometerDto.class, inters, Consts.DeviceNo_Teno);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 眼压
     */
    private void setTenonometerNewOneData(TenonometerDto newDto) {
        // Pressure readings get one decimal: "15" becomes "15.0", and an unparseable reading
        // clears the field.
        if (newDto != null) {
            layout_eyepress.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_teno, ll_teno, img_teno);
            if (newDto.getClinicDate() != null && !"".equals(newDto.getClinicDate())) {
                tv_eyepress_checkday.setText(newDto.getClinicDate());
                ReCheck(tv_teno_recheck, newDto.getClinicDate());

            }
            // Readings are filled even when the clinic date is missing, unlike sections whose
            // values sit inside the date check.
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
        // Axial lengths are shown as delivered, next to the server's evaluation names, and they
        // are filled whether or not a date exists.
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

    /**
     * All sixteen values are filled only inside the date check. A result without a clinic date
     * therefore shows the section with the texts left from the previous load.
     */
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

    private void getCornealGraphyData() {
        try {
            String url = baseurl+Consts.DeviceNo_CornealTopoGraphy;
            myCommonHttpUtilsGetModel.post(CornealTopoGraphyDto.class, url, Consts.DeviceNo_CornealTopoGraphy);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Text and image are filled only when a clinic date exists. The image URL is imgurl followed
     * by the DTO's relative path.
     */
    private void setCornealGraphyData(CornealTopoGraphyDto data) {
        if(data!=null){
            layout_corneal.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_corneal,ll_corneal,img_corneal);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_corneal_checkday.setText(data.getClinicDate());
                ReCheck(tv_corneal_recheck,data.getClinicDate());
                setTextValue(tv_corneal_ind,data.getImageIND());
                setTextValue(tv_corneal_obs,data.getImageOBS());
                setTextValue(tv_corneal_remark,data.getRemark());

                try {
                    // skipMemoryCache keeps this image out of Glide's memory cache, and fitCenter
                    // scales it into the view. thumbnail(0.2f) shows a copy at 20% of the full
                    // size while the full image loads. A Glide exception is caught so the text
                    // fields above stay filled.
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .thumbnail(0.2f)
                            .into(img_corneal_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }else {
            layout_corneal.setVisibility(View.GONE);
        }

    }

    private void getOptoData() {
        try {
            String url = baseurl+Consts.DeviceNo_Optometry;
            myCommonHttpUtilsGetModel.post(OptometryUniDto.class, url, Consts.DeviceNo_Optometry);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sphere and cylinder get a sign and two decimals: "-1.5" becomes "-1.50" and "0.75" becomes
     * "+0.75". Axis, add and x/y are shown as given, and PD gets one decimal, so "62" becomes
     * "62.0". Nothing is filled without a clinic date.
     */
    private void setOptometrDate(OptometryUniDto data) {
        if(data!=null){
            layout_opto.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_opto,ll_opto,img_opto);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_opto_checkday.setText(data.getClinicDate());
                ReCheck(tv_opto_recheck,data.getClinicDate());
                setTextValue(tv_opto_os_axs,data.getLAXS());
                setTextValue(tv_opto_os_add,data.getLADD());
                setTextValueAddTwo(tv_opto_os_cyl,data.getLCYL());
                setTextValueAddTwo(tv_opto_os_sph,data.getLSPH());
                setTextValue(tv_opto_os_x,data.getLX());
                setTextValue(tv_opto_os_y,data.getLY());
                setTextValue(tv_opto_od_add,data.getRADD());
                setTextValue(tv_opto_od_axs,data.getRAXS());
                setTextValueAddTwo(tv_opto_od_cyl,data.getRCYL());
                setTextValueAddTwo(tv_opto_od_sph,data.getRSPH());
                setTextValue(tv_opto_od_x,data.getRX());
                setTextValue(tv_opto_od_y,data.getRY());
                setTextValueOne(tv_opto_pd,data.getPD());
                setTextValue(tv_opto_remark,data.getRemark());
            }

        }else {
            layout_opto.setVisibility(View.GONE);

        }
    }

    private void getComputerOptoData() {
        try {
            String url = baseurl+Consts.DeviceNo_Computer;
            // Plain computer optometry uses the same DTO class as the mydriasis and skiascopy
            // requests; its tag is what lets onModelSuccess pick setComputerOptoDate.
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class,url,Consts.DeviceNo_Computer);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Uses the same mapping as the mydriasis and skiascopy sections: signed two-decimal sphere and
     * cylinder, plain axis and flat/steep values, and PD with one decimal.
     */
    private void setComputerOptoDate(ComputerOptometryDto data) {
        if(data!=null){
            layout_computerdevice.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_computer,ll_computer,img_computer);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_computer_checkday.setText(data.getClinicDate());
                ReCheck(tv_computer_recheck,data.getClinicDate());
                setTextValue(tv_computer_os_axs,data.getLAXS());
                setTextValueAddTwo(tv_computer_os_cyl,data.getLCYL());
                setTextValueAddTwo(tv_computer_os_sph,data.getLSPH());
                setTextValue(tv_computer_od_axs,data.getRAXS());
                setTextValueAddTwo(tv_computer_od_cyl,data.getRCYL());
                setTextValueAddTwo(tv_computer_od_sph,data.getRSPH());
                setTextValue(tv_computer_od_kflat,data.getRKAFlat());
                setTextValue(tv_computer_od_ksteep,data.getRKASteep());
                setTextValue(tv_computer_os_kflat,data.getLKAFlat());
                setTextValue(tv_computer_os_ksteep,data.getLKASteep());
                setTextValueOne(tv_computer_pd,data.getPD());
                setTextValue(tv_computer_remark,data.getRemark());
            }

        }else {
            layout_computerdevice.setVisibility(View.GONE);
        }

    }

    private void getRetCamData() {
        try {
            String url = baseurl+Consts.DeviceNo_RetCam;
            myCommonHttpUtilsGetModel.post(RetcamDto.class, url, Consts.DeviceNo_RetCam);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Text fields and six images are filled only when a clinic date exists. Each image has its own
     * try block, so one failing load does not stop the others.
     */
    private void setRetCamData(RetcamDto data) {
        if(data!=null){
            layout_retcam.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_retcam,ll_retcam,img_retcam);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_retcam_checkday.setText(data.getClinicDate());
                ReCheck(tv_retcam_recheck,data.getClinicDate());
                setTextValue(tv_retcam_ind,data.getImageIND());
                setTextValue(tv_retcam_obs,data.getImageOBS());
                setTextValue(tv_retcam_remark,data.getRemark());
                setTextValue(tv_index_retcam_result_od,data.getRResultName());
                setTextValue(tv_index_retcam_result_os,data.getLResultName());

                try {
                    // Images skip Glide's memory cache and are scaled with fitCenter. onPause also
                    // clears Glide's memory cache.
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath1())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath2())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath3())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath4())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam4);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath5())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getImagePath6())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_retcam6);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }else {
            layout_retcam.setVisibility(View.GONE);
        }
    }

    private void getLensometerData() {
        try {
            String url = baseurl+Consts.DeviceNo_Lensometer;
            myCommonHttpUtilsGetModel.post(LensometerDto.class, url, Consts.DeviceNo_Lensometer);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Same formatting as the optometry section without add and x/y: signed two-decimal sphere and
     * cylinder, plain axis, and PD with one decimal.
     */
    private void setLensometerDate(LensometerDto data) {
        if(data!=null){
            layout_lensometer.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_lensometer,ll_lensometer,img_lensometer);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_lensometer_checkday.setText(data.getClinicDate());
                ReCheck(tv_lensometer_recheck,data.getClinicDate());
                setTextValue(tv_lensometer_os_axs,data.getLAXS());
                setTextValueAddTwo(tv_lensometer_os_cyl,data.getLCYL());
                setTextValueAddTwo(tv_lensometer_os_sph,data.getLSPH());
                setTextValue(tv_lensometer_od_axs,data.getRAXS());
                setTextValueAddTwo(tv_lensometer_od_cyl,data.getRCYL());
                setTextValueAddTwo(tv_lensometer_od_sph,data.getRSPH());
                setTextValueOne(tv_lensometer_pd,data.getPD());
                setTextValue(tv_lensometer_remark,data.getRemark());
            }

        }else {
            layout_lensometer.setVisibility(View.GONE);
        }

    }

    private void getPhorometerData() {
        try {
            String url = baseurl+Consts.DeviceNo_Phorometer;
            myCommonHttpUtilsGetModel.post(PhorometerDto.class, url, Consts.DeviceNo_Phorometer);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * The phorometer value gets a sign and one decimal: "2" becomes "+2.0" and "-1.5" stays
     * "-1.5". Its name and remark are shown as text.
     */
    private void setPhorometerDate(PhorometerDto data) {
        if(data!=null){
            layout_phorometer.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_phorometer,ll_phorometer,img_phorometer);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                setTextValue(tv_phorometer_checkday,data.getClinicDate());
                ReCheck(tv_phorometer_recheck,data.getClinicDate());
                setTextValueAdd(tv_phorometer_value,data.getPhorometer());
                setTextValue(tv_index_phorometer_name,data.getPhorometerName());
                setTextValue(tv_phorometer_remark,data.getRemark());
            }

        }else {
            layout_phorometer.setVisibility(View.GONE);
        }

    }

    private void getSeterosisData() {
        try {
            String url = baseurl+Consts.DeviceNo_Seterosis;
            myCommonHttpUtilsGetModel.post(StereopsisDto.class, url, Consts.DeviceNo_Seterosis);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Values are written straight to the TextViews, without setTextValue's empty check or any
     * number formatting, and only when a clinic date exists.
     */
    private void setSeterosisDate(StereopsisDto data) {
        if(data!=null){
            layout_seterosis.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_sterosis,ll_sterosis,img_sterosis);

            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                ReCheck(tv_seterosis_recheck,data.getClinicDate());
                tv_seterosis_checkday.setText(data.getClinicDate());
                tv_seterosis_value.setText(data.getStereopsis());
                tv_seterosis_state.setText(data.getStereopsisName());
                tv_seterosis_remark.setText(data.getRemark());
            }

        }else {
            layout_seterosis.setVisibility(View.GONE);

        }

    }

    private void getSensitivityData() {
        try {
            String url = baseurl+Consts.DeviceNo_Sensitivity;
            myCommonHttpUtilsGetModel.post(SensitivityDto.class, url, Consts.DeviceNo_Sensitivity);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Sensitivity values get two unsigned decimals, so "1.2" becomes "1.20". The per-eye and
     * both-eye results are the server's names.
     */
    private void setSensitivityDate(SensitivityDto data) {
        if(data!=null){
            layout_sensitivity.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_sensitivity,ll_sensitivity,img_sensitivity);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_sensitivity_checkday.setText(data.getClinicDate());
                ReCheck(tv_sensitivity_recheck,data.getClinicDate());
                setTextValueTwo(tv_sensitivity_od,data.getRSensitivity());
                setTextValueTwo(tv_sensitivity_os,data.getLSensitivity());
                setTextValueTwo(tv_sensitivity_ou,data.getUSensitivity());
                setTextValue(tv_sensitivity_od_result,data.getRResultName());
                setTextValue(tv_sensitivity_os_result,data.getLResultName());
                setTextValue(tv_sensitivity_ou_result,data.getUResultName());
                setTextValue(tv_sensitivity_remark,data.getRemark());
            }

        }else {
            layout_sensitivity.setVisibility(View.GONE);
        }

    }

    private void getSlitampData() {
        try {
            String url = baseurl+Consts.DeviceNo_Slitamp;
            myCommonHttpUtilsGetModel.post(SlitLampDto.class, url, Consts.DeviceNo_Slitamp);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Result names are filled per eye before the images. Images go in as right-eye paths 1–3 into
     * slots 1–3 and left-eye paths 1–3 into slots 4–6. Each image load has its own try block.
     */
    private void setSlitampDate(SlitLampDto data) {
        if(data!=null){
            layout_slitamp.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_slitamp,ll_slitamp,img_slitamp);
            if(data.getClinicDate()!=null&&!"".equals(data.getClinicDate())){
                tv_slitamp_checkday.setText(data.getClinicDate());
                ReCheck(tv_slitamp_recheck,data.getClinicDate());
                setTextValue(tv_index_slitamp_od_result,data.getRResultName());
                setTextValue(tv_index_slitamp_os_result,data.getLResultName());
                setTextValue(tv_slitamp_od_conjunctive,data.getRConjunctivaName());
                setTextValue(tv_slitamp_os_conjunctive,data.getLConjunctivaName());
                setTextValue(tv_slitamp_od_corneal,data.getRCorneaName());
                setTextValue(tv_slitamp_os_corneal,data.getLCorneaName());
                setTextValue(tv_slitamp_od_atral,data.getRAtriaName());
                setTextValue(tv_slitamp_os_atral,data.getLAtriaName());
                setTextValue(tv_slitamp_remark,data.getRemark());


                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getRImagePath1())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getRImagePath2())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getRImagePath3())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getLImagePath1())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp4);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getLImagePath2())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity())
                            .load(imgurl+data.getLImagePath3())
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(img_slitamp6);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }else {
            layout_slitamp.setVisibility(View.GONE);
        }
    }

    private void getDomaineyeData() {
        try {
            String url = baseurl+Consts.DeviceNo_Domaineye;
            myCommonHttpUtilsGetModel.post(DominantEyeDto.class, url, Consts.DeviceNo_Domaineye);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The dominant eye is shown as the server's name with the remark, and only when a clinic date
     * exists.
     */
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

    /**
     * The grade and remark are shown as delivered, inside the date check.
     */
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

    /**
     * Unlike most setters there is no clinic-date check. A missing date is written as empty text,
     * and ReCheck then hides the hint. K1/A1 and K2/A2 are shown as given, and astigmatism gets
     * two decimals.
     */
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
            // Row 1 shows when either eye has R1, and row 2 when either eye has R2. For example,
            // right R1 "7.80" with an empty left R1 shows row 1, fills only the right radius and
            // leaves the left field with its previous text.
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
                // Each radius is prefixed with the Chinese label for radius.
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

    /**
     * No date check. Sebum, hip and waist values all get two unsigned decimals, so "80" becomes
     * "80.00".
     */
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

    /**
     * No date check. Break times and tear levels are shown as given, while the TMH and meibomian
     * values get one decimal.
     */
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

    /**
     * No date check. BCC, NRA and PRA get a sign and two decimals, so "-0.5" becomes "-0.50" and
     * "1" becomes "+1.00". The far and near position values get two decimals without a sign.
     */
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

    /**
     * Only the colour-sense name is filled, and only when a clinic date exists.
     */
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

    /**
     * The red-green and blue-yellow result names go into the two value fields, inside the date
     * check.
     */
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

    /**
     * Only the panel result name is filled, inside the date check.
     */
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

    /**
     * Uses VisualChartDto like setVisionNewData. onModelSuccess picks this setter for any tag
     * other than "5". Values are filled even without a date.
     */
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

    /**
     * The eight deviation readings (far and near, horizontal and vertical, two each) get a sign
     * and two decimals. Eye position, movement, head position and remark are shown as text.
     */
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

    /**
     * onModelSuccess chooses this setter when the tag of a ComputerOptometryDto result is "27". It
     * uses the same mapping and formatting as setComputerOptoDate.
     */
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

    private void getComputerskiaData() {
        try {
            String url = baseurl + Consts.DeviceNo_ComputerOptometrySkiascopy;
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, url, Consts.DeviceNo_ComputerOptometrySkiascopy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onModelSuccess chooses this setter for ComputerOptometryDto results whose tag is neither "7"
     * nor "27".
     */
    private void setComputerSkiaDate(ComputerOptometryDto data) {
        if (data != null) {
            layout_computerskia.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_computerskia, ll_computerskia, img_computerskia);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                tv_computerskia_checkday.setText(data.getClinicDate());
                ReCheck(tv_computerskia_recheck, data.getClinicDate());
                setTextValue(tv_computerskia_os_axs, data.getLAXS());
                setTextValueAddTwo(tv_computerskia_os_cyl, data.getLCYL());
                setTextValueAddTwo(tv_computerskia_os_sph, data.getLSPH());
                setTextValue(tv_computerskia_od_axs, data.getRAXS());
                setTextValueAddTwo(tv_computerskia_od_cyl, data.getRCYL());
                setTextValueAddTwo(tv_computerskia_od_sph, data.getRSPH());
                setTextValue(tv_computerskia_od_kflat, data.getRKAFlat());
                setTextValue(tv_computerskia_od_ksteep, data.getRKASteep());
                setTextValue(tv_computerskia_os_kflat, data.getLKAFlat());
                setTextValue(tv_computerskia_os_ksteep, data.getLKASteep());
                setTextValueOne(tv_computerskia_pd, data.getPD());
                setTextValue(tv_computerskia_remark, data.getRemark());
            }
        } else {
            layout_computerskia.setVisibility(View.GONE);
        }
    }

    private void getFocued() {
        try {
            String url = baseurl + Consts.DeviceNo_FusedCrossCylinder;
            myCommonHttpUtilsGetModel.post(FusedCrossCylinderDto.class, url, Consts.DeviceNo_FusedCrossCylinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single adjustment value gets a sign and two decimals: "0.25" becomes "+0.25" and "0"
     * becomes "+0.00".
     */
    private void setFused(FusedCrossCylinderDto data) {
        if (data != null) {
            layout_focud.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_focud, ll_focud, img_focud);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_focued_checkday, data.getClinicDate());
                ReCheck(tv_focued_recheck, data.getClinicDate());
                setTextValueAddTwo(tv_focued_value, data.getAdjustData());
            }
        } else {
            layout_focud.setVisibility(View.GONE);
        }
    }

    private void getOtherSick() {
        try {
            String url = baseurl + Consts.DeviceNo_OtherOculopathy;
            myCommonHttpUtilsGetModel.post(OtherOculopathyDto.class, url, Consts.DeviceNo_OtherOculopathy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No date check. The description is shown as text, and a missing date clears the check-day
     * field and hides the hint.
     */
    private void setOtherSick(OtherOculopathyDto data) {
        if (data != null) {
            layout_othersick.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_othersick, ll_othersick, img_othersick);
            setTextValue(tv_othersick_checkday, data.getClinicDate());
            ReCheck(tv_othersick_recheck, data.getClinicDate());
            setTextValue(tv_othersick_value, data.getOculopathyDescription());
        } else {
            layout_othersick.setVisibility(View.GONE);
        }
    }

    private void getRedFelx() {
        try {
            String url = baseurl + Consts.DeviceNo_RedReflex;
            myCommonHttpUtilsGetModel.post(RedReflexDto.class, url, Consts.DeviceNo_RedReflex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right and left results are shown by name, inside the date check.
     */
    private void setRedFelx(RedReflexDto data) {
        if (data != null) {
            layout_redfelx.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_redfelx, ll_redfelx, img_redfelx);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_redfelx_checkday, data.getClinicDate());
                ReCheck(tv_redfelx_recheck, data.getClinicDate());
                setTextValue(tv_redfelx_od, data.getResultDataRName());
                setTextValue(tv_redfelx_os, data.getResultDataLName());
            }
        } else {
            layout_redfelx.setVisibility(View.GONE);
        }
    }

    private void getOtherRemark() {
        try {
            String url = baseurl + Consts.DeviceNo_OtherRemark;
            // The remark request asks for the base DTO class, so only the date and remark are
            // available to its setter.
            myCommonHttpUtilsGetModel.post(BaseDeviceDto.class, url, Consts.DeviceNo_OtherRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remark is shown only when a clinic date exists.
     */
    private void setOtherRemark(BaseDeviceDto data) {
        if (data != null) {
            layout_otherremark.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
            open(rl_otherremark, ll_otherremark, img_otherremark);
            if (data.getClinicDate() != null && !"".equals(data.getClinicDate())) {
                setTextValue(tv_otherremark_checkday, data.getClinicDate());
                ReCheck(tv_otherremark_recheck, data.getClinicDate());
                setTextValue(tv_otherremark_value, data.getRemark());
            }
        } else {
            layout_otherremark.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to its empty state before refetching: the placeholder becomes visible and
     * every section is hidden, so sections of devices no longer listed disappear. Server time,
     * patient info and the device list are then requested again, and each section reappears when
     * its result arrives. baseurl is not rebuilt, so results stay those of the patient set in
     * initWidgets.
     */
    private void refresh() {
        pare = new SharePare(getActivity());
        ll_nodata.setVisibility(View.VISIBLE);
        layout_iolmaster.setVisibility(View.GONE);
        layout_spec.setVisibility(View.GONE);
        layout_corneal.setVisibility(View.GONE);
        layout_rstscreen.setVisibility(View.GONE);
        layout_vision.setVisibility(View.GONE);
        layout_opto.setVisibility(View.GONE);
        layout_computerdevice.setVisibility(View.GONE);
        layout_weight.setVisibility(View.GONE);
        layout_eyepress.setVisibility(View.GONE);
        layout_retcam.setVisibility(View.GONE);
        layout_lensometer.setVisibility(View.GONE);
        layout_phorometer.setVisibility(View.GONE);
        layout_seterosis.setVisibility(View.GONE);
        layout_sensitivity.setVisibility(View.GONE);
        layout_slitamp.setVisibility(View.GONE);
        layout_domaineye.setVisibility(View.GONE);
        layout_grage.setVisibility(View.GONE);
        layout_subumeter.setVisibility(View.GONE);
        layout_keratometer.setVisibility(View.GONE);
        layout_visionfunction.setVisibility(View.GONE);
        layout_dryeye.setVisibility(View.GONE);
        layout_color.setVisibility(View.GONE);
        layout_colorsense.setVisibility(View.GONE);
        layout_visionedta.setVisibility(View.GONE);
        layout_colorpanel.setVisibility(View.GONE);
        layout_strabsism.setVisibility(View.GONE);
        layout_computermykid.setVisibility(View.GONE);

        layout_computerskia.setVisibility(View.GONE);
        layout_focud.setVisibility(View.GONE);
        layout_redfelx.setVisibility(View.GONE);
        layout_otherremark.setVisibility(View.GONE);
        layout_othersick.setVisibility(View.GONE);
        try {
            pare = new SharePare(getActivity());
            getSystemDate();
            String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
            myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");
            String url1 = UrlUtils.DeviceInfoGetList(getActivity());
            myCommonHttpUtilsGetList.postlist(OrderMatchInfor.class, url1, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ever expands. An already visible body is left alone, and a body the user collapsed is
     * reopened whenever new data arrives for it.
     */
    private void open(RelativeLayout rl, final LinearLayout ll, final ImageView img) {
        if (ll.getVisibility() != View.VISIBLE) {
            ll.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.downarrow);
        }
    }

    /**
     * The title-row listener captures the body and the arrow. Each click flips the body between
     * visible and gone and swaps the arrow between down and right.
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
     * The three launchers differ only in the target screen. Each passes the fixed device number
     * and the PatientId field as it stands when the body is clicked.
     */
    private void startToIntent(LinearLayout ll, final int type) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), JudleChartActivity.class);
                it.putExtra("deviceType", type);
                it.putExtra("patientId", PatientId);
                startActivity(it);
            }
        });
    }

    /**
     * Chart screen used by most numeric sections.
     */
    private void startToIntentDevice(LinearLayout ll, final int type) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), DeviceChartActivity.class);
                it.putExtra("deviceType", type);
                it.putExtra("patientId", PatientId);
                startActivity(it);
            }
        });
    }

    /**
     * Single-result screen used by the image and free-text sections.
     */
    private void startToIntentDeviceOne(LinearLayout ll, final int type) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), DeviceOneActivity.class);
                it.putExtra("deviceType", type);
                it.putExtra("patientId", PatientId);
                startActivity(it);
            }
        });
    }

    /**
     * Each call must receive the title row, body and arrow of one device. JudleChartActivity gets
     * device numbers 1, 4, 5, 7, 8 and 9. DeviceChartActivity gets 2, 6 and 11 to 30 except 15.
     * DeviceOneActivity gets 3, 10, 15, 31 and 32.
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
        closeopen(rl_corneal, ll_corneal, img_corneal);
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

        startToIntent(ll_iol, 1);
        startToIntent(ll_rstscreen, 4);
        startToIntent(ll_vision, 5);
        startToIntent(ll_computer, 7);
        startToIntent(ll_weight, 8);
        startToIntent(ll_teno, 9);

        startToIntentDevice(ll_spec, 2);
        startToIntentDevice(ll_opto, 6);

        startToIntentDevice(ll_lensometer, 11);
        startToIntentDevice(ll_phorometer, 12);
        startToIntentDevice(ll_sterosis, 13);
        startToIntentDevice(ll_sensitivity, 14);
        startToIntentDevice(ll_domaineye, 16);

        startToIntentDevice(ll_grage, 17);
        startToIntentDevice(ll_keratometer, 18);
        startToIntentDevice(ll_subumeter, 19);
        startToIntentDevice(ll_dryeye, 20);

        startToIntentDevice(ll_visionfunction, 21);
        startToIntentDevice(ll_color, 22);
        startToIntentDevice(ll_colorsense, 23);
        startToIntentDevice(ll_visionedta, 24);
        startToIntentDevice(ll_colorpanel, 25);
        startToIntentDevice(ll_strabsism, 26);
        startToIntentDevice(ll_computermykid, 27);

        startToIntentDevice(ll_computerskia, 28);
        startToIntentDevice(ll_focud, 29);
        startToIntentDevice(ll_redfelx, 30);

        startToIntentDeviceOne(ll_corneal, 3);
        startToIntentDeviceOne(ll_retcam, 10);
        startToIntentDeviceOne(ll_slitamp, 15);
        startToIntentDeviceOne(ll_othersick, 31);
        startToIntentDeviceOne(ll_otherremark, 32);
        // Without a network, the settings dialog opens and the message is shown again. With a
        // network, only patient info and the device list are requested; unlike refresh, the
        // sections stay as they are and server time is not refetched.
        ll_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.checkNetworkAvailable(getActivity())) {
                    showNoNetWorkDlg();
                    tv_status.setText("网络未连接，请连接网络，点击重试~");
                    ll_status.setVisibility(View.VISIBLE);
                } else {
                    try {

                        pare = new SharePare(getActivity());
                        String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                        myCommonHttpUtilsGetModel.post(PatientInfo.class, url, "-1");

                        String url1 = UrlUtils.DeviceInfoGetList(getActivity());
                        myCommonHttpUtilsGetList.postlist(OrderMatchInfor.class, url1, "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 数值大于0显示√，否则显示红色×
    private void isUnPass(String value, TextView textView) {
        // Parses the value as an integer. "1" gives a black √, "0" or "-3" give a red ×, and null
        // or "" give empty text. "1.5" fails parseInt and also gives empty text.
        try {
            if (value != null && !"".equals(value)) {
                int num = Integer.parseInt(value);
                if (num <= 0) {
                    textView.setText("\u00d7");
                    textView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    textView.setText("\u221a");
                    textView.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                textView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText("");
        }
    }

    /**
     * A null or empty value clears the field instead of leaving old text from an earlier load.
     */
    private void setTextValue(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

    /**
     * Two decimals without a sign: "3.14159" becomes "3.14", and "abc" throws and clears the
     * field. String.format uses the default locale, so the decimal separator follows the device
     * settings.
     */
    private void setTextValueTwo(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            try {
                float num = Float.valueOf(value);
                String str = String.format("%.2f", num);
                textView.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * One decimal without a sign: "15" becomes "15.0". A parse failure clears the field.
     */
    private void setTextValueOne(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            try {
                float num = Float.valueOf(value);
                String str = String.format("%.1f", num);
                textView.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Three decimals, used only for BMI: "21.5" becomes "21.500".
     */
    private void setTextValueThree(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            try {
                float num = Float.valueOf(value);
                String str = String.format("%.3f", num);
                textView.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * One decimal with a plus sign for zero and above: "0" becomes "+0.0" and "-1.5" stays "-1.5".
     */
    private void setTextValueAdd(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            try {
                float num = Float.valueOf(value);
                String str = String.format("%.1f", num);
                if (num >= 0) {
                    textView.setText("+" + str);
                } else {
                    textView.setText(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Two decimals with a plus sign for zero and above: "-0.5" becomes "-0.50" and "0.75" becomes
     * "+0.75".
     */
    private void setTextValueAddTwo(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            try {
                float num = Float.valueOf(value);

                String str = String.format("%.2f", num);
                if (num >= 0) {
                    textView.setText("+" + str);
                } else {
                    textView.setText(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // Drops drawable callbacks and empties the report hierarchy so the destroyed views hold
        // fewer references. System.gc is only a request to the runtime. Any exception, such as a
        // missing container, is printed and ignored.
        super.onDestroyView();
        try {
            System.gc();
            unbindDrawables(view.findViewById(R.id.reportview));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unbindDrawables(View view) {
        // Clearing the callback means the background drawable no longer refers back to this view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is excluded because its removeAllViews throws UnsupportedOperationException.
        // Children are processed before their parent removes them.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // refresh runs only with a network; otherwise the settings dialog opens. The header is
        // always told refresh is complete, while the requests keep running in the background.
        if (Tools.checkNetworkAvailable(getActivity())) {
            refresh();
        }else {
            showNoNetWorkDlg();
        }

        view.onHeaderRefreshComplete();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide's in-memory image cache is cleared each time the fragment pauses.
        Glide.get(getActivity()).clearMemory();

    }

    /**
     * Retry dialog that repeats server time, patient info and the device list without hiding any
     * section.
     */
    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("网络访问失败，请检查网络连接");
        builder.setPositiveButton("重新访问", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    pare = new SharePare(getActivity());
                    getSystemDate();
                    String urlString = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                    myCommonHttpUtilsGetModel.post(PatientInfo.class, urlString, "-1");
                    String url = UrlUtils.DeviceInfoGetList(getActivity());
                    myCommonHttpUtilsGetList.postlist(OrderMatchInfor.class, url, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showNoNetWorkDlg() {
        // Offers to open the system settings so the user can enable a network.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("当前无网络，请检查网络连接");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent;
                // Platform versions above 10 use the general settings action; older ones get an
                // explicit component.
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings");
                    intent.setComponent(comp);
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled: the host activity returns result 1 to
        // its own caller and finishes.
        if (requestCode == 1 && resultCode == 1) {
            Intent it = new Intent();
            getActivity().setResult(1, it);
            getActivity().finish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads everything through refresh, or opens the settings
        // dialog without a network. Hiding it does nothing.
        if (!hidden) {
            System.out.println("----刷新");
            try {
                if (Tools.checkNetworkAvailable(getActivity())) {
                    refresh();
                }else {
                    showNoNetWorkDlg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onListSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        // A null answer shows the failure message. A List is checked for size, and any other
        // object is ignored.
        if (classOfT == null) {
            tv_status.setText("获取设备列表失败,点击重试~");
            ll_status.setVisibility(View.VISIBLE);
        } else if (classOfT instanceof List) {
            // The cast is unchecked; the elements are taken to be OrderMatchInfor because the list
            // was requested with that class in every call.
            List<OrderMatchInfor> list = (List<OrderMatchInfor>) classOfT;
            if (list.size() > 0) {
                ll_status.setVisibility(View.GONE);
                setServerMatchInfos(list);
            } else {
                tv_status.setText("当前没有检查设备和报告~");
                ll_status.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onListError(Object classOfT, String msg, String DeviceType) {
        // Unlike refresh, this also hides the placeholder, so only the status message with its
        // retry remains visible.
        ll_nodata.setVisibility(View.GONE);
        layout_iolmaster.setVisibility(View.GONE);
        layout_spec.setVisibility(View.GONE);
        layout_corneal.setVisibility(View.GONE);
        layout_rstscreen.setVisibility(View.GONE);
        layout_vision.setVisibility(View.GONE);
        layout_opto.setVisibility(View.GONE);
        layout_computerdevice.setVisibility(View.GONE);
        layout_weight.setVisibility(View.GONE);
        layout_eyepress.setVisibility(View.GONE);
        layout_retcam.setVisibility(View.GONE);
        layout_lensometer.setVisibility(View.GONE);
        layout_phorometer.setVisibility(View.GONE);
        layout_seterosis.setVisibility(View.GONE);
        layout_sensitivity.setVisibility(View.GONE);
        layout_slitamp.setVisibility(View.GONE);
        layout_domaineye.setVisibility(View.GONE);
        layout_grage.setVisibility(View.GONE);
        layout_subumeter.setVisibility(View.GONE);
        layout_keratometer.setVisibility(View.GONE);
        layout_visionfunction.setVisibility(View.GONE);
        layout_dryeye.setVisibility(View.GONE);
        layout_color.setVisibility(View.GONE);
        layout_colorsense.setVisibility(View.GONE);
        layout_visionedta.setVisibility(View.GONE);
        layout_colorpanel.setVisibility(View.GONE);
        layout_strabsism.setVisibility(View.GONE);
        layout_computermykid.setVisibility(View.GONE);
        layout_computerskia.setVisibility(View.GONE);
        layout_focud.setVisibility(View.GONE);
        layout_redfelx.setVisibility(View.GONE);
        layout_otherremark.setVisibility(View.GONE);
        layout_othersick.setVisibility(View.GONE);
        tv_status.setText("获取设备列表失败,点击重试~");
        ll_status.setVisibility(View.VISIBLE);
    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        try {
            // PatientInfo fills only the header and leaves the status bar as it is. Any device
            // result hides the status bar before it is dispatched.
            if (classOfT instanceof PatientInfo) {
                PatientInfo pat = (PatientInfo) classOfT;
                setTextValue(tv_birth, pat.getPatientBirthday());
                setTextValue(tv_sex, pat.getPatientSexName());
                setTextValue(tv_name, pat.getPatientName());
            } else {
                ll_status.setVisibility(View.GONE);
                // Branches are checked in order with instanceof. BaseDeviceDto comes last, so any
                // of the other DTO classes that extends it is handled by its own branch first.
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
                    // Tag "5" fills the vision chart section; any other tag fills the E-chart
                    // section. A null tag throws here and is caught by the outer try.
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
                    // 电脑验光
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModelError(Object classOfT, String msg, String DeviceType) {

        // A toast appears only when msg or DeviceType is null. Any other error is silent, and the
        // affected section keeps its current state. An exception from the toast, for example after
        // detachment, is caught.
        if (msg == null || DeviceType == null) {
            try {
                Toast.makeText(getActivity(), "网络不好，请重新访问", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
