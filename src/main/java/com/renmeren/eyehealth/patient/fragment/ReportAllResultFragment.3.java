package com.renmeren.eyehealth.patient.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

public class ReportAllResultFragment extends Fragment implements
        PullToRefreshView.OnHeaderRefreshListener,DeviceInterfaceList, DeviceInterfaceModel {

    //手机网络错误提示
    private LinearLayout ll_status;

    // 检查集
    private View layout_iolmaster,
            layout_rstscreen,
            layout_weight,
            layout_eyepress,
            layout_opto,
            layout_computerdevice,
            layout_vision,
            layout_spec,
            layout_lensometer,
            layout_phorometer,
            layout_seterosis,
            layout_sensitivity,
            layout_slitamp,
            layout_domaineye,
            layout_grage,
            layout_keratometer,//角膜曲率仪(角膜地形图)
            layout_corneal,//角膜地形图（角膜曲率仪）
            layout_retcam,//视网膜照相机
            layout_subumeter,//人体成分功能仪
            layout_dryeye,//泪河分析仪
            layout_visionfunction,//视功能仪
            layout_color,//标准色视标
            layout_colorsense,//色觉仪
            layout_visionedta,//欧米比电脑视力检查
            layout_colorpanel,//色觉板试验
            layout_strabsism,//斜视图像检测仪
            layout_computermykid,//电脑验光仪(儿童)
            layout_computerskia,//角膜曲率仪(直接转入电脑验光仪)
            layout_focud,//调节幅度
            layout_redfelx,//红光反射
            layout_othersick,//其他疾病
            layout_otherremark;//其他备注
    // 箭头
    private ImageView img_iol,
            img_rstscreen,
            img_spec,
            img_teno,
            img_vision,
            img_weight,
            img_computer,
            img_domaineye,
            img_grage,
            img_lensometer,
            img_opto,
            img_phorometer,
            img_sensitivity,
            img_slitamp,
            img_sterosis,
            img_corneal,//角膜地形图
            img_keratometer,//角膜曲率仪
            img_retcam,//视网膜照相机
            img_subumeter,//人体成分分析仪
            img_dryeye,//泪河分析仪
            img_visionfunction,//视功能仪
            img_color,//标准色视标
            img_colorsense,//色觉仪
            img_visionedta,//欧米比电脑视力检查
            img_colorpanel,//色觉板试验
            img_strabsism,//斜视图像检测仪
            img_computermykid,//电脑验光仪(儿童)
            img_computerskia,//角膜曲率仪(直接转入电脑验光仪)
            img_focud,//调节幅度
            img_redfelx,//红光反射
            img_othersick,//其他疾病
            img_otherremark;//其他备注

    private RelativeLayout rl_iol,
            rl_rstscreen,
            rl_computer,
            rl_domaineye,
            rl_grage,
            rl_lensometer,
            rl_opto,
            rl_phorometer,
            rl_sensitivity,
            rl_slitamp,
            rl_corneal,//角膜地形图
            rl_keratometer,//角膜曲率仪
            rl_retcam,//视网膜照相机
            rl_dryeye,//泪河分析仪
            rl_color,//标准色视标
            rl_colorsense,//色觉仪
            rl_colorpanel,//色觉板试验
            rl_computermykid,//电脑验光仪(儿童)
            rl_computerskia,//角膜曲率仪(直接转入电脑验光仪)
            rl_focud,//调节幅度
            rl_redfelx,//红光反射
            rl_othersick,//其他疾病
            rl_otherremark;//其他备注
    // 结果
    private LinearLayout ll_iol,
            ll_rstscreen,
            ll_spec,
            ll_teno,
            ll_vision,
            ll_weight,
            ll_computer,
            ll_domaineye,
            ll_grage,
            ll_lensometer,
            ll_opto,
            ll_phorometer,
            ll_sensitivity,
            ll_slitamp,
            ll_sterosis,
            ll_corneal,
            ll_keratometer,//角膜曲率仪
            ll_retcam,//视网膜照相机
            ll_subumeter,//人体成分分析仪
            ll_dryeye,//泪河分析仪
            ll_visionfunction,//视功能仪
            ll_color,//标准色视标
            ll_colorsense,//色觉仪
            ll_visionedta,//欧米比电脑视力检查
            ll_colorpanel,//色觉板试验
            ll_strabsism,//斜视图像检测仪
            ll_computermykid,//电脑验光仪(儿童)
            ll_computerskia,//角膜曲率仪(直接转入电脑验光仪)
            ll_focud,//调节幅度
            ll_redfelx,//红光反射
            ll_othersick,//其他疾病
            ll_otherremark,//其他备注
            ll_keratometer_r1,//角膜曲率
            ll_keratometer_r2,//角膜曲率
            ll_nodata;//没有数据

    private ImageView img_slitamp1, img_slitamp2, img_slitamp3, img_slitamp4, img_slitamp5,
            img_slitamp6;//裂隙灯图像

    private ImageView img_corneal_image;//角膜地形图图像

    private ImageView img_retcam1, img_retcam2, img_retcam3, img_retcam4, img_retcam5, img_retcam6;//视网膜照相机图像

    /**
     * 初始化控件ID
     */
    private void findViewById() {

        if(getActivity() != null){

            PullToRefreshView pullToRefreshView = (PullToRefreshView) getActivity().findViewById(R.id.pull_allreport);

            if(pullToRefreshView != null){
                pullToRefreshView.setOnHeaderRefreshListener(this);
            }

            tv_status = (TextView) getActivity().findViewById(R.id.tv_neterror_report);
            ll_status = (LinearLayout) getActivity().findViewById(R.id.ll_status_report);
            tv_diagonse = (TextView) getActivity().findViewById(R.id.tv_report_digonse);
            tv_birth = (TextView) getActivity().findViewById(R.id.tv_report_birth);
            tv_sex = (TextView) getActivity().findViewById(R.id.tv_report_sex);
            tv_name = (TextView) getActivity().findViewById(R.id.tv_report_name);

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

            ll_keratometer_r1 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r1);
            ll_keratometer_r2 = (LinearLayout) getActivity().findViewById(R.id.ll_index_keratometer_r2);
            tv_corneal_checkday = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_checkday_new);
            tv_corneal_title = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_title);
            tv_corneal_ind = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_index);
            tv_corneal_obs = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_obs);
            tv_corneal_remark = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_remark);
            tv_corneal_recheck = (TextView) getActivity().findViewById(R.id.tv_index_cornealtopography_recheck);
            img_corneal_image = (ImageView) getActivity().findViewById(R.id.img_index_cornealtopography_imgage);

            tv_retcam_checkday = (TextView) getActivity().findViewById(R.id.tv_index_retcam_checkday_new);
            tv_retcam_title = (TextView) getActivity().findViewById(R.id.tv_index_retcam_title);
            tv_retcam_ind = (TextView) getActivity().findViewById(R.id.tv_index_retcam_index);
            tv_retcam_obs = (TextView) getActivity().findViewById(R.id.tv_index_retcam_obs);
            tv_retcam_remark = (TextView) getActivity().findViewById(R.id.tv_index_retcam_remark);
            tv_retcam_recheck = (TextView) getActivity().findViewById(R.id.tv_index_retcam_recheck);
            tv_index_retcam_result_od = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_od);
            tv_index_retcam_result_os = (TextView) getActivity().findViewById(R.id.tv_index_retcam_result_os);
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
            setOnClickView();
        }
    }

}
