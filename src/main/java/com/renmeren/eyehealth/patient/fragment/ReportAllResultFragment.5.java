package com.renmeren.eyehealth.patient.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.CornealTopoGraphyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DominantEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.LensometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OptometryUniDto;
import com.renmeren.eyehealth.patient.bean.devicedto.PhorometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.RetcamDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SensitivityDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SlitLampDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StereopsisDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList, DeviceInterfaceModel {

    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;

    private View layout_corneal;//角膜地形图
    private ImageView img_corneal;
    private LinearLayout ll_corneal;
    private RelativeLayout rl_corneal;
    private TextView tv_corneal_checkday;
    private ImageView img_corneal_image;
    private TextView tv_corneal_ind;
    private TextView tv_corneal_obs;
    private TextView tv_corneal_remark;
    private TextView tv_corneal_recheck;

    private View layout_opto;//验光仪
    private ImageView img_opto;
    private LinearLayout ll_opto;
    private RelativeLayout rl_opto;
    private TextView tv_opto_checkday;
    private TextView tv_opto_os_axs;
    private TextView tv_opto_os_add;
    private TextView tv_opto_os_cyl;
    private TextView tv_opto_os_sph;
    private TextView tv_opto_os_x;
    private TextView tv_opto_os_y;
    private TextView tv_opto_od_add;
    private TextView tv_opto_od_axs;
    private TextView tv_opto_od_cyl;
    private TextView tv_opto_od_sph;
    private TextView tv_opto_od_x;
    private TextView tv_opto_od_y;
    private TextView tv_opto_pd;
    private TextView tv_opto_remark;
    private TextView tv_opto_recheck;

    private View layout_computerdevice;//电脑验光
    private ImageView img_computer;
    private LinearLayout ll_computer;
    private RelativeLayout rl_computer;
    private TextView tv_computer_checkday;
    private TextView tv_computer_os_axs;
    private TextView tv_computer_os_cyl;
    private TextView tv_computer_os_sph;
    private TextView tv_computer_od_axs;
    private TextView tv_computer_od_cyl;
    private TextView tv_computer_od_sph;
    private TextView tv_computer_od_kflat;
    private TextView tv_computer_od_ksteep;
    private TextView tv_computer_os_kflat;
    private TextView tv_computer_os_ksteep;
    private TextView tv_computer_pd;
    private TextView tv_computer_remark;
    private TextView tv_computer_recheck;

    private View layout_retcam;//视网膜照相
    private ImageView img_retcam;
    private LinearLayout ll_retcam;
    private RelativeLayout rl_retcam;
    private TextView tv_retcam_checkday;
    private ImageView img_retcam1;
    private ImageView img_retcam2;
    private ImageView img_retcam3;
    private ImageView img_retcam4;
    private ImageView img_retcam5;
    private ImageView img_retcam6;
    private TextView tv_retcam_ind;
    private TextView tv_retcam_obs;
    private TextView tv_retcam_remark;
    private TextView tv_index_retcam_result_od;
    private TextView tv_index_retcam_result_os;
    private TextView tv_retcam_recheck;


    private View layout_lensometer;//镜片度数
    private ImageView img_lensometer;
    private LinearLayout ll_lensometer;
    private RelativeLayout rl_lensometer;
    private TextView tv_lensometer_checkday;
    private TextView tv_lensometer_os_axs;
    private TextView tv_lensometer_os_cyl;
    private TextView tv_lensometer_os_sph;
    private TextView tv_lensometer_od_axs;
    private TextView tv_lensometer_od_cyl;
    private TextView tv_lensometer_od_sph;
    private TextView tv_lensometer_pd;
    private TextView tv_lensometer_remark;
    private TextView tv_lensometer_recheck;


    private View layout_phorometer;
    private ImageView img_phorometer;
    private LinearLayout ll_phorometer;
    private RelativeLayout rl_phorometer;
    private TextView tv_phorometer_checkday;
    private TextView tv_index_phorometer_name;
    private TextView tv_phorometer_value;
    private TextView tv_phorometer_remark;
    private TextView tv_phorometer_recheck;

    private View layout_seterosis;//立体视
    private ImageView img_sterosis;
    private LinearLayout ll_sterosis;
    private RelativeLayout rl_sterosis;
    private TextView tv_seterosis_checkday;
    private TextView tv_seterosis_value;
    private TextView tv_seterosis_state;
    private TextView tv_seterosis_remark;
    private TextView tv_seterosis_recheck;


    private View layout_sensitivity;//对比敏感度
    private ImageView img_sensitivity;
    private LinearLayout ll_sensitivity;
    private RelativeLayout rl_sensitivity;
    private TextView tv_sensitivity_checkday;
    private TextView tv_sensitivity_od;
    private TextView tv_sensitivity_os;
    private TextView tv_sensitivity_ou;
    private TextView tv_sensitivity_od_result;
    private TextView tv_sensitivity_os_result;
    private TextView tv_sensitivity_ou_result;
    private TextView tv_sensitivity_remark;
    private TextView tv_sensitivity_recheck;

    private View layout_slitamp;//裂隙灯
    private ImageView img_slitamp;
    private ImageView img_slitamp1;
    private ImageView img_slitamp2;
    private ImageView img_slitamp3;
    private ImageView img_slitamp4;
    private ImageView img_slitamp5;
    private ImageView img_slitamp6;

    private LinearLayout ll_nodata;//无数据
    private String baseurl="";
    String imgurl;

    private void getCornealGraphyData() {
        try {
            String url = baseurl+Consts.DeviceNo_CornealTopoGraphy;
            myCommonHttpUtilsGetModel.post(CornealTopoGraphyDto.class, url, Consts.DeviceNo_CornealTopoGraphy);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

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
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class,url,Consts.DeviceNo_Computer);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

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



}
