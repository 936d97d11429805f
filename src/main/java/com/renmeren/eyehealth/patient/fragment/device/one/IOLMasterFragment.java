/*
 * Shows one IOLMaster report for both eyes. refresh asks for the result for the current IndexId
 * under the IOLMaster device number, and onModelSuccess hands the IOLMasterDto to setDataValue.
 * setDataValue shows or hides the two eye images and writes each per-eye value through one of
 * three private formatters. It then loads both images with Glide from the base URL plus the DTO
 * path and fills the average, maximum and per-eye evaluation views. The formatters clear their
 * view on null or empty input, so values from an earlier report are replaced rather than kept.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.IOLMasterDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

//iol报告一详情
public class IOLMasterFragment extends BaseDeviceOneFragment {
    /**
     * Right-eye (od) views, filled from the R getters; qulv1 and qulv2 take R1 and R2 with a
     * radius prefix.
     */
    private TextView tv_od_k1,tv_od_k2,tv_od_wtw,tv_od_al,tv_od_cct,
    tv_od_lt,tv_od_ad,tv_od_vt,tv_od_qulv1,tv_od_qulv2,tv_od_ast,tv_od_pupil;

    /**
     * Left-eye (os) counterparts, filled from the L getters.
     */
    private TextView tv_os_k1,tv_os_k2,tv_os_wtw,tv_os_al,tv_os_cct,
            tv_os_lt,tv_os_ad,tv_os_vt,tv_os_qulv1,tv_os_qulv2,tv_os_ast,tv_os_pupil;

    //分别是右眼和左眼的图片
    private ImageView odimg,osimg;

    //平均值和最高分
    private TextView tv_avage,tv_max;

    //左右眼结果
    private TextView tv_odresult,tv_osresult;

    @Override
    protected int setView() {
        return R.layout.fragment_iolmaster;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The fragment is its own pull-down listener through the base class.
        PullToRefreshView pull= (PullToRefreshView) findView(view,R.id.pull_iolone);
        pull.setOnHeaderRefreshListener(this);
        tv_title.setText(pare.readiolChineseName());
        unbindview=findView(view,R.id.iolmasterview);

        //左眼
        tv_os_k1= (TextView) findView(view,R.id.tv_iolmasterone_left_k1);
        tv_os_k2= (TextView) findView(view,R.id.tv_iolmasterone_left_k2);
        tv_os_qulv1= (TextView) findView(view,R.id.tv_iolmasterone_left_qulv1);
        tv_os_qulv2= (TextView) findView(view,R.id.tv_iolmasterone_left_qulv2);
        tv_os_ast= (TextView) findView(view,R.id.tv_iolmasterone_left_ast);
        tv_os_pupil= (TextView) findView(view,R.id.tv_iolmasterone_left_pupil);
        tv_os_wtw= (TextView) findView(view,R.id.tv_iolmasterone_left_wtw);
        tv_os_al= (TextView) findView(view,R.id.tv_iolmasterone_left_al);
        tv_os_cct= (TextView) findView(view,R.id.tv_iolmasterone_left_cct);
        tv_os_lt= (TextView) findView(view,R.id.tv_iolmasterone_left_lt);
        tv_os_ad= (TextView) findView(view,R.id.tv_iolmasterone_left_ad);
        tv_os_vt= (TextView) findView(view,R.id.tv_iolmasterone_left_vt);
        osimg= (ImageView) findView(view,R.id.img_iolmasterone_eft);

        //右眼
        tv_od_k1= (TextView) findView(view,R.id.tv_iolmasterone_right_k1);
        tv_od_k2= (TextView) findView(view,R.id.tv_iolmasterone_right_k2);
        tv_od_qulv1= (TextView) findView(view,R.id.tv_iolmasterone_right_qulv1);
        tv_od_qulv2= (TextView) findView(view,R.id.tv_iolmasterone_right_qulv2);
        tv_od_ast= (TextView) findView(view,R.id.tv_iolmasterone_right_ast);
        tv_od_pupil= (TextView) findView(view,R.id.tv_iolmasterone_right_pupil);
        tv_od_wtw= (TextView) findView(view,R.id.tv_iolmasterone_right_wtw);
        tv_od_al= (TextView) findView(view,R.id.tv_iolmasterone_right_al);
        tv_od_cct= (TextView) findView(view,R.id.tv_iolmasterone_right_cct);
        tv_od_lt= (TextView) findView(view,R.id.tv_iolmasterone_right_lt);
        tv_od_ad= (TextView) findView(view,R.id.tv_iolmasterone_right_ad);
        tv_od_vt= (TextView) findView(view,R.id.tv_iolmasterone_right_vt);
        odimg= (ImageView) findView(view,R.id.img_iolmasterone_right);

        //平均值和最高分
        tv_avage= (TextView) findView(view,R.id.tv_iolavage);
        tv_max= (TextView) findView(view,R.id.tv_iolmax);

        //左右眼结果
        tv_odresult= (TextView) findView(view,R.id.od_iol_result);
        tv_osresult= (TextView) findView(view,R.id.os_iol_result);

    }

    @Override
    protected void refresh() {
        super.refresh();
        // No request without a non-empty IndexId; the device number also tags the response, which
        // comes back as DeviceType.
        if ((!"".equals(IndexId)&&IndexId!=null)){
            String url1= UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(),IndexId,Consts.DeviceNo_IOLMaster);
            myHttpUtils.post(IOLMasterDto.class,url1,Consts.DeviceNo_IOLMaster);
        }

    }
    //赋值数据
    private void setDataValue(IOLMasterDto data){
       // A null DTO only hides both images and leaves the text views as they were; a non-null one
       // shows them again before filling.
       if (data==null){
           odimg.setVisibility(View.GONE);
           osimg.setVisibility(View.GONE);
       }else{
           odimg.setVisibility(View.VISIBLE);
           osimg.setVisibility(View.VISIBLE);
           if (data.getClinicDate()!=null){
               setTextValue(data.getClinicDate(), tv_day_check);
           }else{
               tv_day_check.setText("无记录");
           }

           // AST, pupil, WTW, AL, LT, AD and VT are rounded to two decimals, while CCT and K1/K2
           // go through setTextValue and keep the server text unchanged.
           setTextValueTwo(data.getRAST(), tv_od_ast);
           setTextValueTwo(data.getLAST(), tv_os_ast);
           setTextValue(data.getRCCT(), tv_od_cct);
           setTextValue(data.getLCCT(), tv_os_cct);
           setTextValueTwo(data.getRPD(), tv_od_pupil);
           setTextValueTwo(data.getLPD(), tv_os_pupil);
           setTextValueTwo(data.getRWTW(), tv_od_wtw);
           setTextValueTwo(data.getLWTW(), tv_os_wtw);
           setTextValueTwo(data.getRAL(), tv_od_al);
           setTextValueTwo(data.getLAL(), tv_os_al);
           setTextValueTwo(data.getRLT(), tv_od_lt);
           setTextValueTwo(data.getLLT(), tv_os_lt);
           setTextValueTwo(data.getRAD(), tv_od_ad);
           setTextValueTwo(data.getLAD(), tv_os_ad);
           setTextValueTwo(data.getRVT(), tv_od_vt);
           setTextValueTwo(data.getLVT(), tv_os_vt);

           setTextValue(data.getRK1A1(), tv_od_k1);
           setTextValue(data.getRK2A2(), tv_od_k2);
           setTextValue(data.getLK1A1(), tv_os_k1);
           setTextValue(data.getLK2A2(), tv_os_k2);
           setTextValueR1R2(data.getRR1(), tv_od_qulv1);
           setTextValueR1R2(data.getRR2(), tv_od_qulv2);
           setTextValueR1R2(data.getLR1(), tv_os_qulv1);
           setTextValueR1R2(data.getLR2(), tv_os_qulv2);
           // The base URL is fetched again for each image. An exception in the first load skips
           // the second, but the average, maximum and evaluation views below are still filled.
           try {
               //加载图像
               Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity()) + data.getLImagePath()).into(osimg);
               Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity()) + data.getRImagePath()).into(odimg);

           }catch (Exception e){
               e.printStackTrace();
           }


           //平均值和最高分
           setTextValue(data.getALAverage(), tv_avage);
           setTextValue(data.getALMax(), tv_max);
           //结果
           setTextValue(data.getRALEvaluationName(), tv_odresult);
           setTextValue(data.getLALEvaluationName(), tv_osresult);

       }
    }
    /**
     * Prefixes the radius label, e.g. 7.8 becomes 半径：7.8; null or empty clears the view.
     */
    private void setTextValueR1R2(String value,TextView textView){
        if (!"".equals(value)&&value!=null){
            textView.setText("半径："+value);
        }else{
            textView.setText("");
        }
    }
    /**
     * Takes the value first, the reverse of the inherited setTextValue(TextView, ...) used by the
     * sibling fragments. Null or empty clears the view, so stale text from an earlier report is
     * removed.
     */
    private void setTextValue(String value,TextView textView){
        if (!"".equals(value)&&value!=null){
            textView.setText(value);
        }else{
            textView.setText("");
        }
    }

    /**
     * Parses the value as a float and prints it with two decimals, e.g. 23.456 gives 23.46 and
     * 23.4 gives 23.40. Text that is not a number throws inside the try, is printed, and is shown
     * unchanged. String.format uses the default locale, so the decimal separator follows the
     * device settings.
     */
    private void setTextValueTwo(String value, TextView textView) {
        if (value != null && !"".equals(value)) {
            try {
                float number = Float.valueOf(value);
                String sre = String.format("%.2f", number);
                textView.setText(sre);
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText(value);
            }
        } else {
            textView.setText("");
        }

    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Other result types are ignored here after the base class has seen them.
        if (classOfT instanceof IOLMasterDto){
            IOLMasterDto iolMasterDto= (IOLMasterDto) classOfT;
            setDataValue(iolMasterDto);
        }
    }
}
