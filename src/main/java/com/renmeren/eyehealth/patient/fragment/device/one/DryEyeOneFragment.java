/*
 * Shows one dry-eye report. On refresh it asks for the result for the current IndexId under the
 * dry-eye device number, and the DryEyeDto comes back through onModelSuccess. init binds the
 * pull-to-refresh container, the per-eye text and image views and the title, and caches the server
 * base URL that image paths are appended to. setvalueData then fills the numbers, loads ten images
 * with Glide and shows the lipid layer, analysis and pupil captions when either eye has an image
 * path. Every view field is null until init runs, so results must not be applied before it.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.DryEyeDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

//眼干报告
public class DryEyeOneFragment extends BaseDeviceOneFragment{

    /**
     * Right-eye (od) and left-eye (os) value views; setvalueData feeds od views from the R getters
     * and os views from the L getters. tv_liplid, tv_anay and tv_pupil are captions whose
     * visibility depends on image paths.
     */
    private TextView tv_odavg,tv_osavg,tv_odfirst,tv_osfirst,tv_odtmh,tv_ostmh,tv_odlevel,tv_oslevel,
            tv_odmeibo,tv_osmeibo,tv_liplid,tv_anay,tv_pupil;

    /**
     * Image views for the per-eye pictures, each filled from the matching R or L image path.
     */
    private ImageView img_od_anay,img_osanay,img_odmeibo,img_osmeibo,img_odpupil,img_ospupil,img_odtmh,
            img_ostmh,img_odliplid,img_osliplid;

    /**
     * Server base URL, cached once in init; every image path in setvalueData is appended to it, so
     * it stays empty until init runs.
     */
    private String baseurl="";

    @Override
    protected int setView() {
        return R.layout.fragment_dryeye_one;
    }


    @Override
    protected void init(View view) {
        super.init(view);
        // The fragment itself is the pull-down listener; the callback it receives comes from the
        // base class.
        PullToRefreshView pull= (PullToRefreshView) findView(view,R.id.pull_dryeyeone);
        pull.setOnHeaderRefreshListener(this);
        unbindview=findView(view,R.id.dryeyeview);
        tv_odavg= (TextView) findView(view,R.id.tv_dryeye_one_od_avg);
        tv_osavg= (TextView) findView(view,R.id.tv_dryeye_one_os_avg);
        tv_odfirst= (TextView) findView(view,R.id.tv_dryeye_one_od_first);
        tv_osfirst= (TextView) findView(view,R.id.tv_dryeye_one_os_first);
        tv_odtmh= (TextView) findView(view,R.id.tv_dryeye_one_od_tmh);
        tv_ostmh= (TextView) findView(view,R.id.tv_dryeye_one_os_tmh);
        tv_odlevel= (TextView) findView(view,R.id.tv_dryeye_one_od_tearlevel);
        tv_oslevel= (TextView) findView(view,R.id.tv_dryeye_one_os_tearlevel);
        tv_odmeibo= (TextView) findView(view,R.id.tv_dryeye_one_od_meibo);
        tv_osmeibo= (TextView) findView(view,R.id.tv_dryeye_one_os_meibo);
        tv_liplid= (TextView) findView(view,R.id.tv_dryeye_one_liplid);
        tv_anay= (TextView) findView(view,R.id.tv_dryeye_one_anay);
        tv_pupil= (TextView) findView(view,R.id.tv_dryeye_one_pupil);
        img_od_anay= (ImageView) findView(view,R.id.img_dryeye_one_od_anay);
        img_osanay= (ImageView) findView(view,R.id.img_dryeye_one_os_anay);
        img_odmeibo= (ImageView) findView(view,R.id.img_dryeye_one_od_meimp);
        img_osmeibo= (ImageView) findView(view,R.id.img_dryeye_one_os_meibo);
        img_odpupil= (ImageView) findView(view,R.id.img_dryeye_one_od_pupil);
        img_ospupil= (ImageView) findView(view,R.id.img_dryeye_one_os_pupil);
        img_odtmh= (ImageView) findView(view,R.id.img_dryeye_one_od_tmh);
        img_ostmh= (ImageView) findView(view,R.id.img_dryeye_one_os_tmh);
        img_odliplid= (ImageView) findView(view,R.id.img_dryeye_one_od_liplid);
        img_osliplid= (ImageView) findView(view,R.id.img_dryeye_one_os_liplid);
        tv_title.setText(pare.readDryEyeName());

        baseurl= UrlUtils.getBaseUrl(getActivity());
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Without a non-empty IndexId no request is made and the screen keeps what it showed
        // before. The device number is both part of the URL and the tag passed to post, which
        // returns as DeviceType in onModelSuccess.
        if (IndexId != null && !"".equals(IndexId)) {
            String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_DryEye);
            myHttpUtils.post(DryEyeDto.class,url1,Consts.DeviceNo_DryEye);
        }

    }
    /**
     * A null DTO leaves every view untouched. Otherwise the clinic date or the no-record text
     * replaces the date line; meibomian and TMH values go through setTextValueOne, while break
     * times and tear levels go through setTextValue.
     */
    private void setvalueData(DryEyeDto data){
        if (data != null) {
            if (data.getClinicDate()!=null){
                tv_day_check.setText(data.getClinicDate());
            }else{
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_odavg,data.getRAvgBreak());
            setTextValue(tv_osavg,data.getLAvgBreak());
            setTextValue(tv_odfirst,data.getRFirstBreak());
            setTextValue(tv_osfirst,data.getLFirstBreak());
            setTextValue(tv_odlevel,data.getRTearLevel());
            setTextValue(tv_oslevel,data.getLTearLevel());
            setTextValueOne(tv_odmeibo,data.getRMeibomianPercent());
            setTextValueOne(tv_osmeibo,data.getLMeibomianPercent());
            setTextValueOne(tv_odtmh,data.getRTMH());
            setTextValueOne(tv_ostmh,data.getLTMH());

            // Any exception from a load is printed and the rest of this block is skipped, but the
            // caption checks below still run; e.g. if the fourth load throws, the last six images
            // stay as they were.
            try {

                //加载图像
                Glide.with(getActivity()).load(baseurl + data.getRPupilImagePath()).into(img_odpupil);
                Glide.with(getActivity()).load(baseurl + data.getLPupilImagePath()).into(img_ospupil);
                Glide.with(getActivity()).load(baseurl + data.getRLipidLayerImagePath()).into(img_odliplid);
                Glide.with(getActivity()).load(baseurl + data.getLLipidLayerImagePath()).into(img_osliplid);
                Glide.with(getActivity()).load(baseurl + data.getRTMHImagePath()).into(img_odtmh);
                Glide.with(getActivity()).load(baseurl + data.getLTMHImagePath()).into(img_ostmh);
                Glide.with(getActivity()).load(baseurl + data.getRMeibomianImagePath()).into(img_odmeibo);
                Glide.with(getActivity()).load(baseurl + data.getLMeibomianImagePath()).into(img_osmeibo);
                Glide.with(getActivity()).load(baseurl + data.getREnvyAnalysisImagePath()).into(img_od_anay);
                Glide.with(getActivity()).load(baseurl + data.getLEnvyAnalysisImagePath()).into(img_osanay);

            }catch (Exception e){
                e.printStackTrace();
            }

           // A caption is shown when at least one eye has a non-empty path, e.g. only the R path
           // set still shows it. Nothing here hides it again, so once shown it stays visible on
           // later refreshes of this view.
           if ((data.getLLipidLayerImagePath()!=null&&!"".equals(data.getLLipidLayerImagePath()))||(data.getRLipidLayerImagePath()!=null&&!"".equals(data.getRLipidLayerImagePath()))){
               tv_liplid.setVisibility(View.VISIBLE);
           }
            if ((data.getLEnvyAnalysisImagePath()!=null&&!"".equals(data.getLEnvyAnalysisImagePath()))||(data.getREnvyAnalysisImagePath()!=null&&!"".equals(data.getREnvyAnalysisImagePath()))){
                tv_anay.setVisibility(View.VISIBLE);
            }
            if ((data.getLPupilImagePath()!=null&&!"".equals(data.getLPupilImagePath()))||(data.getRPupilImagePath()!=null&&!"".equals(data.getRPupilImagePath()))){
                tv_pupil.setVisibility(View.VISIBLE);
            }



        }

    }



    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Only a DryEyeDto is applied; any other result type reaching this callback is left to the
        // base class.
        if (classOfT instanceof DryEyeDto){
            DryEyeDto dryEyeDto= (DryEyeDto) classOfT;
         setvalueData(dryEyeDto);
        }
    }
}
