package com.renmeren.eyehealth.patient.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.activity.device.DeviceChartActivity;
import com.renmeren.eyehealth.patient.activity.device.DeviceOneActivity;
import com.renmeren.eyehealth.patient.activity.device.JudleChartActivity;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.bean.devicedto.BaseDeviceDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.FusedCrossCylinderDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OtherOculopathyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.RedReflexDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList, DeviceInterfaceModel {
    private LinearLayout ll_iol, ll_spec, ll_corneal, ll_rstscreen, ll_vision, ll_opto, ll_computer, ll_teno, ll_retcam,
            ll_lensometer, ll_phorometer, ll_sterosis, ll_sensitivity, ll_slitamp, ll_domaineye, ll_grage, ll_subumeter
            , ll_keratometer, ll_dryeye, ll_color, ll_colorsense, ll_visionedta, ll_colorpanel, ll_strabsism
            , ll_computermykid, ll_computerskia, ll_focud, ll_redfelx, ll_othersick, ll_otherremark, ll_nodata, ll_status;
    private RelativeLayout rl_computerskia, rl_focud,
            rl_redfelx, rl_othersick, rl_otherremark;
    private View layout_iolmaster, layout_spec, layout_corneal, layout_rstscreen, layout_vision, layout_opto, layout_computerdevice, layout_weight,
            layout_eyepress, layout_retcam, layout_lensometer, layout_phorometer, layout_seterosis, layout_sensitivity, layout_slitamp,
            layout_domaineye, layout_grage, layout_subumeter, layout_keratometer, layout_visionfunction, layout_dryeye, layout_color,
            layout_colorsense, layout_visionedta, layout_colorpanel, layout_strabsism, layout_computermykid, layout_computerskia, layout_focud,
            layout_redfelx, layout_othersick, layout_otherremark;
    private ImageView img_weight, img_opto, img_corneal, img_iol, img_computer, img_dryeye, img_rstscreen, img_vision, img_teno, img_spec,
            img_lensometer, img_phorometer, img_retcam, img_subumeter, img_sterosis, img_sensitivity, img_slitamp, img_domaineye, img_grage
            , img_keratometer, img_visionfunction, img_color, img_colorsense, img_visionedta, img_colorpanel, img_strabsism, img_computermykid,
            img_computerskia, img_focud, img_redfelx, img_othersick, img_otherremark;
    private TextView tv_focued_recheck, tv_focued_checkday, tv_focued_value, tv_otherremark_recheck,
            tv_otherremark_checkday, tv_otherremark_value, tv_othersick_recheck, tv_othersick_checkday, tv_othersick_value, tv_redfelx_recheck, tv_redfelx_checkday, tv_redfelx_od, tv_redfelx_os,
            tv_computerskia_recheck, tv_computerskia_os_sph, tv_computerskia_os_cyl, tv_computerskia_os_axs, tv_computerskia_od_sph,
            tv_computerskia_od_cyl, tv_computerskia_od_axs, tv_computerskia_od_kflat, tv_computerskia_od_ksteep, tv_computerskia_os_kflat,
            tv_computerskia_os_ksteep, tv_computerskia_pd, tv_computerskia_remark, tv_computerskia_checkday;
    private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;
    private SharePare pare;
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;
    private String baseurl = "";
    private String PatientId;

    private void getComputerskiaData() {
        try {
            String url = baseurl + Consts.DeviceNo_ComputerOptometrySkiascopy;
            myCommonHttpUtilsGetModel.post(ComputerOptometryDto.class, url, Consts.DeviceNo_ComputerOptometrySkiascopy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            myCommonHttpUtilsGetModel.post(BaseDeviceDto.class, url, Consts.DeviceNo_OtherRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private void open(RelativeLayout rl, final LinearLayout ll, final ImageView img) {
        if (ll.getVisibility() != View.VISIBLE) {
            ll.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.downarrow);
        }
    }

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

}
