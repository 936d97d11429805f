/*
 * Shows one refraction-type device result for a single visit, with left (os) and right (od) eye
 * values side by side. `initData` sets the title and makes extra rows visible according to
 * `deviceType`: 6, 11, or any other value (7, 27 and 28 only change the title). `refresh` requests
 * the record for `IndexId` and picks the response DTO class with the same three-way branch.
 * `onModelSuccess` dispatches on the DTO's runtime type to one of three fill methods, which write
 * into the views located in `init`.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.LensometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OptometryUniDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 综合、屈光仪
 */
public class BaseOneOptoFragment extends BaseDeviceOneFragment {
    /**
     * Left-eye views, filled only from the L-prefixed DTO getters.
     */
    private TextView tv_ossph, tv_oscyl, tv_osaxs;//左
    private TextView tv_odsph, tv_odcyl, tv_odaxs;//右
    /**
     * Rows 4 to 6 are shared by all device types; `initData` sets their labels and each fill
     * method decides what goes in them.
     */
    private TextView tv_value4_od, tv_value4_os;
    private TextView tv_value5_od, tv_value5_os;
    private TextView tv_value6_od, tv_value6_os;
    private TextView tv_label4;
    private TextView tv_label5;
    private TextView tv_label6;

    /**
     * `tv_pd1` receives the PD for device type 6, while `tv_pd2` receives it for lensometer and
     * computer-optometry results.
     */
    private TextView tv_pd1,tv_pd2;
    /**
     * `initData` only ever sets these containers to VISIBLE and never hides one.
     */
    private LinearLayout ll_value4,ll_value5,ll_value6,ll_pd1,ll_pd2;

    @Override
    protected int setView() {
        return R.layout.fragment_baseone_opto;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        View topView = view;
        PullToRefreshView mPullToRefreshView = (PullToRefreshView) findView(topView, R.id.pull_visiondeviceone);
        // Pulling the header down notifies this fragment through the header-refresh listener.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        unbindview = findView(topView, R.id.baseone_opto);
        tv_ossph = (TextView) findView(topView, R.id.tv_ossph);
        tv_oscyl = (TextView) findView(topView, R.id.tv_oscyl);
        tv_osaxs = (TextView) findView(topView, R.id.tv_osaxs);
        tv_odsph = (TextView) findView(topView, R.id.tv_odsph);
        tv_odcyl = (TextView) findView(topView, R.id.tv_odcyl);
        tv_odaxs = (TextView) findView(topView, R.id.tv_odaxs);

        tv_value4_od = (TextView) findView(topView, R.id.tv_baseone_opto_value4_od);
        tv_value4_os = (TextView) findView(topView, R.id.tv_baseone_opto_value4_os);
        tv_value5_od = (TextView) findView(topView, R.id.tv_baseone_opto_value5_od);
        tv_value5_os = (TextView) findView(topView, R.id.tv_baseone_opto_value5_os);
        tv_value6_od = (TextView) findView(topView, R.id.tv_baseone_opto_value6_od);
        tv_value6_os = (TextView) findView(topView, R.id.tv_baseone_opto_value6_os);

        tv_label4 = (TextView) findView(topView, R.id.tv_baseone_opto_label4);
        tv_label5 = (TextView) findView(topView, R.id.tv_baseone_opto_label5);
        tv_label6 = (TextView) findView(topView, R.id.tv_baseone_opto_label6);

        tv_pd1 = (TextView) findView(topView, R.id.tv_odpd1);
        tv_pd2 = (TextView) findView(topView, R.id.tv_odpd2);

        ll_value4 = (LinearLayout)findView(topView, R.id.ll_baseone_opto_value4);
        ll_value5 = (LinearLayout)findView(topView, R.id.ll_baseone_opto_value5);
        ll_value6 = (LinearLayout)findView(topView, R.id.ll_baseone_opto_value6);
        ll_pd1 = (LinearLayout)findView(topView, R.id.ll_baseone_opto_pd1);
        ll_pd2 = (LinearLayout)findView(topView, R.id.ll_baseone_opto_pd2);

    }

    @Override
    protected void initData() {
        super.initData();
        // Type 6 shows rows 4 to 6 and `ll_pd1` and relabels them ADD, X and Y, matching the ADD,
        // X and Y values that `setOptoValueData` writes into those rows.
        if(6==deviceType){
            tv_title.setText(pare.readOptometryUniName());
            ll_value4.setVisibility(View.VISIBLE);
            ll_value5.setVisibility(View.VISIBLE);
            ll_value6.setVisibility(View.VISIBLE);
            ll_pd1.setVisibility(View.VISIBLE);

            tv_label4.setText("ADD");
            tv_label5.setText("X");
            tv_label6.setText("Y");
        }else if(11==deviceType){
            tv_title.setText(pare.readLensometerName());
            ll_pd2.setVisibility(View.VISIBLE);
        }else{
            if(7==deviceType){
                tv_title.setText(pare.readComputerOptoName());
            }
            if(27==deviceType){
                tv_title.setText(pare.readComputerOptometryMydriasisName());
            }
            if(28==deviceType){
                tv_title.setText(pare.readComputerOptometrySkiascopyName());
            }
            ll_value4.setVisibility(View.VISIBLE);
            ll_value5.setVisibility(View.VISIBLE);
            ll_pd2.setVisibility(View.VISIBLE);

            // These labels match the KAFlat and KASteep values that `setvalueData` writes into
            // rows 4 and 5.
            tv_label4.setText("曲率(平)");
            tv_label5.setText("曲率(陡)");
        }
    }


    @Override
    protected void refresh() {
        super.refresh();
        // Calling `equals` on the string literal returns false for a null `IndexId` without
        // throwing, and the null check then stops the request.
        if (!"".equals(IndexId) && IndexId!=null) {
            String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, deviceType+"");
            // These branches must stay in step with `initData`, so that each response fills the
            // rows that were made visible for its type.
            if (deviceType == 6) {
                myHttpUtils.post(OptometryUniDto.class,url1,""+deviceType);
            } else if (deviceType == 11) {
                myHttpUtils.post(LensometerDto.class,url1,""+deviceType);
            } else {
                myHttpUtils.post(ComputerOptometryDto.class,url1,""+deviceType);
            }
        }
    }

    /**
     * Fills a computer-optometry result. Cylinder and sphere go through `setTextValueAddTwo`, axis
     * goes through `setTextValue`, the flat and steep curvature per eye go to rows 4 and 5, and PD
     * goes to `tv_pd2` via `setTextValueOne`. A null DTO leaves every view unchanged.
     */
    private void setvalueData(ComputerOptometryDto data) {
        if (data != null) {
            // A missing clinic date shows "无记录" instead of leaving the previous date on screen.
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_osaxs, data.getLAXS());
            setTextValueAddTwo(tv_oscyl, data.getLCYL());
            setTextValueAddTwo(tv_ossph, data.getLSPH());

            setTextValue(tv_odaxs, data.getRAXS());
            setTextValueAddTwo(tv_odcyl, data.getRCYL());
            setTextValueAddTwo(tv_odsph, data.getRSPH());

            setTextValue(tv_value4_od,data.getRKAFlat());
            setTextValue(tv_value4_os,data.getLKAFlat());
            setTextValue(tv_value5_od,data.getRKASteep());
            setTextValue(tv_value5_os,data.getLKASteep());
            setTextValueOne(tv_pd2,data.getPD());

        }
    }

    /**
     * Fills an integrated optometry result. ADD, X and Y per eye go to rows 4, 5 and 6, with left
     * values in the os views and right values in the od views, and PD goes to `tv_pd1`, the row
     * shown for type 6.
     */
    private void setOptoValueData(OptometryUniDto data) {

        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_osaxs, data.getLAXS());
            setTextValueAddTwo(tv_oscyl, data.getLCYL());
            setTextValueAddTwo(tv_ossph, data.getLSPH());

            setTextValue(tv_odaxs, data.getRAXS());
            setTextValueAddTwo(tv_odcyl, data.getRCYL());
            setTextValueAddTwo(tv_odsph, data.getRSPH());

            setTextValue(tv_value4_os,data.getLADD());
            setTextValue(tv_value4_od,data.getRADD());
            setTextValue(tv_value5_od,data.getRX());
            setTextValue(tv_value6_od,data.getRY());
            setTextValue(tv_value5_os,data.getLX());
            setTextValue(tv_value6_os,data.getLY());
            setTextValueOne(tv_pd1,data.getPD());

        }
    }


    /**
     * Fills a lensometer result. Cylinder and sphere use `setTextValueTwo` rather than the AddTwo
     * variant used by the other two fill methods, and rows 4 to 6 are not touched.
     */
    private void setLensometerData(LensometerDto data) {

        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_osaxs, data.getLAXS());
            setTextValueTwo(tv_oscyl, data.getLCYL());
            setTextValueTwo(tv_ossph, data.getLSPH());

            setTextValue(tv_odaxs, data.getRAXS());
            setTextValueTwo(tv_odcyl, data.getRCYL());
            setTextValueTwo(tv_odsph, data.getRSPH());

            setTextValueOne(tv_pd2,data.getPD());

        }
    }


    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // The base handler runs first, then the DTO's runtime type picks the fill method; any
        // other object type is ignored here.
        if (classOfT instanceof OptometryUniDto) {
            OptometryUniDto optometryUniDto = (OptometryUniDto) classOfT;
            setOptoValueData(optometryUniDto);
        }else if (classOfT instanceof LensometerDto) {
            LensometerDto lensometerDto = (LensometerDto) classOfT;
            setLensometerData(lensometerDto);
        }else if(classOfT instanceof ComputerOptometryDto){
            ComputerOptometryDto computerOptometryDto = (ComputerOptometryDto) classOfT;
            setvalueData(computerOptometryDto);
        }
    }

}
