/*
 * Shows one specular microscopy result for both eyes. Left-eye values (L getters) go to the "os"
 * views and right-eye values (R getters) to the "od" views: statistics as text, the Area and Apex
 * series as text plus bars whose size scales with each value, and one image per eye loaded with
 * Glide. init looks up every view and registers this fragment as the pull-to-refresh header
 * listener. refresh posts a request keyed by IndexId and the SPEC device number, and
 * onModelSuccess passes the parsed SpecularMicroscopyDto to setDataView. Bar sizes are derived
 * from MainActivity.windowWidth.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.MainActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.SpecularMicroscopyDto;
import com.renmeren.eyehealth.patient.view.MyRectView;
import com.renmeren.eyehealth.patient.view.MyRectViewRight;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 角膜内皮
 */
public class SpecOneFragment extends BaseDeviceOneFragment {
    /**
     * Right-eye statistic labels and the ten right-eye Area labels, filled from the R getters in
     * setDataView.
     */
    private TextView tv_od_number, tv_od_cd, tv_od_avg, tv_od_sd, tv_od_cv, tv_od_max, tv_od_min, tv_odthinkness, tv_od_data1, tv_od_data2, tv_od_data3, tv_od_data4, tv_od_data5, tv_od_data6, tv_od_data7, tv_od_data8, tv_od_data9, tv_od_data10;
    /**
     * Left-eye statistic labels, ten Area labels (tv_os_data*) and eight Apex labels
     * (tv_os3_data*), filled from the L getters in setDataView.
     */
    private TextView tv_os_number, tv_os_cd, tv_os_avg, tv_os_sd, tv_os_cv, tv_os_max, tv_os_min, tv_osthinkness, tv_os_data1, tv_os_data2, tv_os_data3, tv_os_data4, tv_os_data5, tv_os_data6, tv_os_data7, tv_os_data8, tv_os_data9, tv_os_data10, tv_os3_data1, tv_os3_data2, tv_os3_data3, tv_os3_data4, tv_os3_data5, tv_os3_data6, tv_os3_data7, tv_os3_data8;
    /**
     * Right-eye Apex labels, filled from getRApex1 to getRApex8.
     */
    private TextView tv_od3_data1, tv_od3_data2, tv_od3_data3, tv_od3_data4, tv_od3_data5, tv_od3_data6, tv_od3_data7, tv_od3_data8;
    /**
     * Per-eye images: hidden when the result is null, otherwise made visible and loaded from the
     * base URL joined with that eye's image path.
     */
    ImageView img_os, img_od;
    //OD
    private MyRectViewRight od2_view1, od2_view2, od2_view3, od2_view4, od2_view5, od2_view6, od2_view7, od2_view8, od2_view9, od2_view10, od3_view1, od3_view2, od3_view3
            , od3_view4, od3_view5, od3_view6, od3_view7, od3_view8;
    /**
     * Left-eye bars: os2_view1..10 follow LArea1..10 and os3_view1..8 follow LApex1..8, sized by
     * setRectValue. The right-eye bars declared above are sized by setRectValueRight.
     */
    private MyRectView os2_view1, os2_view2, os2_view3, os2_view4, os2_view5, os2_view6, os2_view7, os2_view8, os2_view9, os2_view10, os3_view1, os3_view2, os3_view3
            , os3_view4, os3_view5, os3_view6, os3_view7, os3_view8;

    @Override
    protected int setView() {
        // This layout must contain pull_specone, specview and every id looked up in findId1 and
        // findId2.
        return R.layout.fragment_spec_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The header-refresh callback is delivered to this fragment, which implements the listener
        // through the base class.
        PullToRefreshView pull=findView(view,R.id.pull_specone);
        pull.setOnHeaderRefreshListener(this);
        unbindview=findView(view,R.id.specview);
        tv_title.setText(pare.readspecName());
        // findId1 binds the right-eye views and findId2 the left-eye ones. Both must run before a
        // result arrives, because setDataView uses every field without a null check.
        findId1(view);
        findId2(view);
    }

    /**
     * 获取每个像素所占控件的大小
     */

    private float getpresent() {
        // Size of one value unit is one hundredth of the span (windowWidth - 80) * 4 / 13, so a
        // value of 100 fills the whole span. Example: windowWidth 1080 gives 1000 * 4 / 13 ≈
        // 307.7, and / 100 ≈ 3.08 per unit.
        float l = (MainActivity.windowWidth - 80) * 4.0F / 13.0F / 100.0F;
        return l;
    }

    /**
     * Full length used by the right-eye bars: the same span as getpresent minus 20. Example:
     * windowWidth 1080 gives ≈ 307.7 - 20 = 287.7.
     */
    private float getLength() {
        //左边矩形的总长度
        float l = (MainActivity.windowWidth - 80) * 4.0F / 13.0F - 20.0F;
        return l;
    }

    @Override
    protected void refresh() {
        super.refresh();
        //先获取角膜内皮的检测id
        if (IndexId != null && !"".equals(IndexId)) {
            // The same device number is passed as the request tag and comes back as DeviceType in
            // onModelSuccess.
            String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_SPEC);
            // The response is parsed into SpecularMicroscopyDto. With no IndexId no request is
            // sent, and the views keep their earlier content.
            myHttpUtils.post(SpecularMicroscopyDto.class, url1, Consts.DeviceNo_SPEC);
        }
    }

    //注册控件2
    private void findId2(View view) {
        // Left-eye (OS) lookups. Each id must exist in fragment_spec_one, or the field stays
        // unusable for setDataView.
        img_os = findView(view, R.id.img_spec_os);
        tv_os_number = findView(view, R.id.tv_osnumber);
        tv_os_cd = findView(view, R.id.tv_oscd);
        tv_os_avg = findView(view, R.id.tv_osavg);
        tv_os_sd = findView(view, R.id.tv_ossd);
        tv_os_cv = findView(view, R.id.tv_oscv);
        tv_os_max = findView(view, R.id.tv_osmax);
        tv_os_min = findView(view, R.id.tv_osmin);
        tv_osthinkness = findView(view, R.id.tv_osthinkness);
        tv_os_data1 = findView(view, R.id.tv_osprent_data1);
        tv_os_data2 = findView(view, R.id.tv_osprent_data2);
        tv_os_data3 = findView(view, R.id.tv_osprent_data3);
        tv_os_data4 = findView(view, R.id.tv_osprent_data4);
        tv_os_data5 = findView(view, R.id.tv_osprent_data5);
        tv_os_data6 = findView(view, R.id.tv_osprent_data6);
        tv_os_data7 = findView(view, R.id.tv_osprent_data7);
        tv_os_data8 = findView(view, R.id.tv_osprent_data8);
        tv_os_data9 = findView(view, R.id.tv_osprent_data9);
        tv_os_data10 = findView(view, R.id.tv_osprent_data10);
        tv_os3_data1 = findView(view, R.id.tv_prent2_osdata1);
        tv_os3_data2 = findView(view, R.id.tv_prent2_osdata2);
        tv_os3_data3 = findView(view, R.id.tv_prent2_osdata3);
        tv_os3_data4 = findView(view, R.id.tv_prent2_osdata4);
        tv_os3_data5 = findView(view, R.id.tv_prent2_osdata5);
        tv_os3_data6 = findView(view, R.id.tv_prent2_osdata6);
        tv_os3_data7 = findView(view, R.id.tv_prent2_osdata7);
        tv_os3_data8 = findView(view, R.id.tv_prent2_osdata8);
        os2_view1 = findView(view, R.id.os2_myview1);
        os2_view2 = findView(view, R.id.os2_myview2);
        os2_view3 = findView(view, R.id.os2_myview3);
        os2_view4 = findView(view, R.id.os2_myview4);
        os2_view5 = findView(view, R.id.os2_myview5);
        os2_view6 = findView(view, R.id.os2_myview6);
        os2_view7 = findView(view, R.id.os2_myview7);
        os2_view8 = findView(view, R.id.os2_myview8);
        os2_view9 = findView(view, R.id.os2_myview9);
        os2_view10 = findView(view, R.id.os2_myview10);
        os3_view1 = findView(view, R.id.os3_myview1);
        os3_view2 = findView(view, R.id.os3_myview2);
        os3_view3 = findView(view, R.id.os3_myview3);
        os3_view4 = findView(view, R.id.os3_myview4);
        os3_view5 = findView(view, R.id.os3_myview5);
        os3_view6 = findView(view, R.id.os3_myview6);
        os3_view7 = findView(view, R.id.os3_myview7);
        os3_view8 = findView(view, R.id.os3_myview8);
    }

    //注册控件1
    private void findId1(View view) {
        // Right-eye (OD) lookups, matched one to one with the R getters used in setDataView.
        img_od = findView(view, R.id.img_spec_od);
        tv_od_number = findView(view, R.id.tv_odnumber);
        tv_od_cd = findView(view, R.id.tv_odcd);
        tv_od_avg = findView(view, R.id.tv_odavg);
        tv_od_sd = findView(view, R.id.tv_odsd);
        tv_od_cv = findView(view, R.id.tv_odcv);
        tv_od_max = findView(view, R.id.tv_odmax);
        tv_od_min = findView(view, R.id.tv_odmin);
        tv_odthinkness = findView(view, R.id.tv_odthinkness);
        tv_od_data1 = findView(view, R.id.tv_odprent_data1);
        tv_od_data2 = findView(view, R.id.tv_odprent_data2);
        tv_od_data3 = findView(view, R.id.tv_odprent_data3);
        tv_od_data4 = findView(view, R.id.tv_odprent_data4);
        tv_od_data5 = findView(view, R.id.tv_odprent_data5);
        tv_od_data6 = findView(view, R.id.tv_odprent_data6);
        tv_od_data7 = findView(view, R.id.tv_odprent_data7);
        tv_od_data8 = findView(view, R.id.tv_odprent_data8);
        tv_od_data9 = findView(view, R.id.tv_odprent_data9);
        tv_od_data10 = findView(view, R.id.tv_odprent_data10);
        tv_od3_data1 = findView(view, R.id.tv_prent2_oddata1);
        tv_od3_data2 = findView(view, R.id.tv_prent2_oddata2);
        tv_od3_data3 = findView(view, R.id.tv_prent2_oddata3);
        tv_od3_data4 = findView(view, R.id.tv_prent2_oddata4);
        tv_od3_data5 = findView(view, R.id.tv_prent2_oddata5);
        tv_od3_data6 = findView(view, R.id.tv_prent2_oddata6);
        tv_od3_data7 = findView(view, R.id.tv_prent2_oddata7);
        tv_od3_data8 = findView(view, R.id.tv_prent2_oddata8);
        od2_view1 = findView(view, R.id.od2_myview1);
        od2_view2 = findView(view, R.id.od2_myview2);
        od2_view3 = findView(view, R.id.od2_myview3);
        od2_view4 = findView(view, R.id.od2_myview4);
        od2_view5 = findView(view, R.id.od2_myview5);
        od2_view6 = findView(view, R.id.od2_myview6);
        od2_view7 = findView(view, R.id.od2_myview7);
        od2_view8 = findView(view, R.id.od2_myview8);
        od2_view9 = findView(view, R.id.od2_myview9);
        od2_view10 = findView(view, R.id.od2_myview10);
        od3_view1 = findView(view, R.id.od3_myview1);
        od3_view2 = findView(view, R.id.od3_myview2);
        od3_view3 = findView(view, R.id.od3_myview3);
        od3_view4 = findView(view, R.id.od3_myview4);
        od3_view5 = findView(view, R.id.od3_myview5);
        od3_view6 = findView(view, R.id.od3_myview6);
        od3_view7 = findView(view, R.id.od3_myview7);
        od3_view8 = findView(view, R.id.od3_myview8);

    }

    //准备图像和控件的数据
    private void setDataView(SpecularMicroscopyDto dto) {
        // A null result only hides the two images. Text and bars keep whatever was shown before.
        if(dto==null){
          img_od.setVisibility(View.GONE);
          img_os.setVisibility(View.GONE);
        }else{
            img_od.setVisibility(View.VISIBLE);
            img_os.setVisibility(View.VISIBLE);
            // "".equals(null) is false, so a null date falls through to the null check without
            // throwing. A null or empty date writes "无记录" and skips every other field. The images
            // are still made visible, but the statistics, bars and images keep their earlier
            // content.
            if ("".equals(dto.getClinicDate()) || dto.getClinicDate() == null) {
                tv_day_check.setText("无记录");
            } else {
                if (dto != null) {
                    //关联检测时间
                    setTextValue(tv_day_check, dto.getClinicDate());
                    // Every value goes through setTextValue. L values fill the os labels and R
                    // values fill the od labels.
                    setTextValue(tv_os_avg, dto.getLAVG());
                    setTextValue(tv_os_cd, dto.getLCD());
                    setTextValue(tv_os_cv, dto.getLCV());
                    setTextValue(tv_os_number, dto.getLNumber());
                    setTextValue(tv_osthinkness, dto.getLThickness());
                    setTextValue(tv_os_sd, dto.getLSD());
                    setTextValue(tv_os_min, dto.getLMin());
                    setTextValue(tv_os_max, dto.getLMax());
                    setTextValue(tv_od_avg, dto.getRAVG());
                    setTextValue(tv_od_cd, dto.getRCD());
                    setTextValue(tv_od_cv, dto.getRCV());
                    setTextValue(tv_od_number, dto.getRNumber());
                    setTextValue(tv_odthinkness, dto.getRThickness());
                    setTextValue(tv_od_sd, dto.getRSD());
                    setTextValue(tv_od_min, dto.getRMin());
                    setTextValue(tv_od_max, dto.getRMax());
                    //d单位换算区域1
                    setTextValue(tv_os_data1, dto.getLArea1());
                    setTextValue(tv_os_data2, dto.getLArea2());
                    setTextValue(tv_os_data3, dto.getLArea3());
                    setTextValue(tv_os_data4, dto.getLArea4());
                    setTextValue(tv_os_data5, dto.getLArea5());
                    setTextValue(tv_os_data6, dto.getLArea6());
                    setTextValue(tv_os_data7, dto.getLArea7());
                    setTextValue(tv_os_data8, dto.getLArea8());
                    setTextValue(tv_os_data9, dto.getLArea9());
                    setTextValue(tv_os_data10, dto.getLArea10());
                    //Apex区域2
                    setTextValue(tv_os3_data1, dto.getLApex1());
                    setTextValue(tv_os3_data2, dto.getLApex2());
                    setTextValue(tv_os3_data3, dto.getLApex3());
                    setTextValue(tv_os3_data4, dto.getLApex4());
                    setTextValue(tv_os3_data5, dto.getLApex5());
                    setTextValue(tv_os3_data6, dto.getLApex6());
                    setTextValue(tv_os3_data7, dto.getLApex7());
                    setTextValue(tv_os3_data8, dto.getLApex8());
                    //od右
                    //单位换算区域1
                    setTextValue(tv_od_data1, dto.getRArea1());
                    setTextValue(tv_od_data2, dto.getRArea2());
                    setTextValue(tv_od_data3, dto.getRArea3());
                    setTextValue(tv_od_data4, dto.getRArea4());
                    setTextValue(tv_od_data5, dto.getRArea5());
                    setTextValue(tv_od_data6, dto.getRArea6());
                    setTextValue(tv_od_data7, dto.getRArea7());
                    setTextValue(tv_od_data8, dto.getRArea8());
                    setTextValue(tv_od_data9, dto.getRArea9());
                    setTextValue(tv_od_data10, dto.getRArea10());
                    //Apex区域2
                    setTextValue(tv_od3_data1, dto.getRApex1());
                    setTextValue(tv_od3_data2, dto.getRApex2());
                    setTextValue(tv_od3_data3, dto.getRApex3());
                    setTextValue(tv_od3_data4, dto.getRApex4());
                    setTextValue(tv_od3_data5, dto.getRApex5());
                    setTextValue(tv_od3_data6, dto.getRApex6());
                    setTextValue(tv_od3_data7, dto.getRApex7());
                    setTextValue(tv_od3_data8, dto.getRApex8());
                    //关联控件
                    try {
                        // Bars are sized after the text. setRectValue and setRectValueRight each
                        // catch their own exceptions, so one unparsable value does not stop the
                        // remaining bars. This outer try mainly covers the Glide calls.
                        setRectValue(dto.getLArea1(), os2_view1);
                        setRectValue(dto.getLArea2(), os2_view2);
                        setRectValue(dto.getLArea3(), os2_view3);
                        setRectValue(dto.getLArea4(), os2_view4);
                        setRectValue(dto.getLArea5(), os2_view5);
                        setRectValue(dto.getLArea6(), os2_view6);
                        setRectValue(dto.getLArea7(), os2_view7);
                        setRectValue(dto.getLArea8(), os2_view8);
                        setRectValue(dto.getLArea9(), os2_view9);
                        setRectValue(dto.getLArea10(), os2_view10);

                        setRectValue(dto.getLApex1(), os3_view1);
                        setRectValue(dto.getLApex2(), os3_view2);
                        setRectValue(dto.getLApex3(), os3_view3);
                        setRectValue(dto.getLApex4(), os3_view4);
                        setRectValue(dto.getLApex5(), os3_view5);
                        setRectValue(dto.getLApex6(), os3_view6);
                        setRectValue(dto.getLApex7(), os3_view7);
                        setRectValue(dto.getLApex8(), os3_view8);
                        //right
                        setRectValueRight(dto.getRArea1(), od2_view1);
                        setRectValueRight(dto.getRArea2(), od2_view2);
                        setRectValueRight(dto.getRArea3(), od2_view3);
                        setRectValueRight(dto.getRArea4(), od2_view4);
                        setRectValueRight(dto.getRArea5(), od2_view5);
                        setRectValueRight(dto.getRArea6(), od2_view6);
                        setRectValueRight(dto.getRArea7(), od2_view7);
                        setRectValueRight(dto.getRArea8(), od2_view8);
                        setRectValueRight(dto.getRArea9(), od2_view9);
                        setRectValueRight(dto.getRArea10(), od2_view10);

                        setRectValueRight(dto.getRApex1(), od3_view1);
                        setRectValueRight(dto.getRApex2(), od3_view2);
                        setRectValueRight(dto.getRApex3(), od3_view3);
                        setRectValueRight(dto.getRApex4(), od3_view4);
                        setRectValueRight(dto.getRApex5(), od3_view5);
                        setRectValueRight(dto.getRApex6(), od3_view6);
                        setRectValueRight(dto.getRApex7(), od3_view7);
                        setRectValueRight(dto.getRApex8(), od3_view8);
                        //获取角膜内皮图片
                        Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity()) + dto.getLImagePath()).into(img_os);
                        Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity()) + dto.getRImagePath()).into(img_od);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }

        }

    }

    /**
     * 重置od右图标
     *
     * @param rArea 数值
     * @param view  改变的控件
     */
    private void setRectValueRight(String rArea, MyRectViewRight view) {
        // An empty or null value zeroes both width and length. Otherwise width = getLength() -
        // getpresent() * value and length = getLength(). Example: windowWidth 1080 and value 50
        // gives width ≈ 287.7 - 153.8 = 133.9 and length 287.7.
        try {
        if ("".equals(rArea) || rArea == null) {
            //显示0
            view.setWidth(0.0F);
            view.setLength(0.0F);
            view.invalidate();
        } else {
            //重新赋值
           view.setHeight(view.getHeight()-3);
            // Integer.parseInt accepts only whole numbers. A value such as "12.5" throws
            // NumberFormatException, which is caught below after the height has already been
            // reduced by 3, leaving width and length unchanged.
            view.setWidth(getLength() - getpresent() * Integer.parseInt(rArea));
            view.setLength(getLength());
            view.invalidate();
        }
        }catch(Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * 重置os左图标
     *
     * @param lArea 数值
     * @param view  改变的控件
     */
    private void setRectValue(String lArea, MyRectView view) {
        try {
            // An empty or null value sets width 0 and leaves the height untouched. Otherwise the
            // width is proportional to the value, e.g. 50 at windowWidth 1080 gives ≈ 3.08 * 50 =
            // 153.8.
            if ("".equals(lArea) || lArea == null) {
                //显示0
                view.setWidth(0.0F);
                view.invalidate();
            } else {
                //改变控件的高,单位像素要大一点
                view.setHeight(view.getHeight()-3);
                // A non-integer value throws here and is caught below. By then the height has
                // already been set 3 below the current measured height, and the width is
                // unchanged.
                view.setWidth(getpresent() * Integer.parseInt(lArea));
                view.invalidate();
            }
        }catch(Exception e ){
            e.printStackTrace();
        }

    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        // Base handling runs first. Only a SpecularMicroscopyDto result is then drawn here, and
        // any other result type is ignored by this class.
        super.onModelSuccess(classOfT, call, response, DeviceType);
        if (classOfT instanceof SpecularMicroscopyDto) {
            SpecularMicroscopyDto dto = (SpecularMicroscopyDto) classOfT;
            setDataView(dto);
        }
    }
}
