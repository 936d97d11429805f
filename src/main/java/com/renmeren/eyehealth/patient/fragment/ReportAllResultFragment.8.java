package com.renmeren.eyehealth.patient.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报告结果Fragment
 */

public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList, DeviceInterfaceModel {

    private SharePare pare;
    private View view;
    private String PatientId;

    private View layout_weight, layout_rstscreen, layout_retcam, layout_corneal, layout_strabsism, layout_vision, layout_color, layout_redfelx, layout_slitamp, layout_seterosis,
            layout_opto, layout_eyepress, layout_keratometer, layout_computerdevice, layout_subumeter, layout_computerskia, layout_computermykid, layout_lensometer, layout_phorometer;

    private View layout_colorsense, layout_colorpanel, layout_visionedta, layout_visionfunction, layout_focud, layout_grage, layout_domaineye, layout_dryeye, layout_sensitivity, layout_spec, layout_iolmaster;
    private View layout_otherremark, layout_othersick;
    private LinearLayout ll_nodata, ll_status;
    private TextView tv_status;
    private TextView tv_birth, tv_sex, tv_name;
    private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;

    // 数值大于0显示√，否则显示红色×
    private void isUnPass(String value, TextView textView) {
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

    private void setTextValue(TextView textView, String value) {
        if (value != null && !"".equals(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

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
        super.onDestroyView();
        try {
            System.gc();
            unbindDrawables(view.findViewById(R.id.reportview));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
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
        Glide.get(getActivity()).clearMemory();

    }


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
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("当前无网络，请检查网络连接");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent;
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
        if (requestCode == 1 && resultCode == 1) {
            Intent it = new Intent();
            getActivity().setResult(1, it);
            getActivity().finish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
        if (classOfT == null) {
            tv_status.setText("获取设备列表失败,点击重试~");
            ll_status.setVisibility(View.VISIBLE);
        } else if (classOfT instanceof List) {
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

        if (msg == null || DeviceType == null) {
            try {
                Toast.makeText(getActivity(), "网络不好，请重新访问", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
