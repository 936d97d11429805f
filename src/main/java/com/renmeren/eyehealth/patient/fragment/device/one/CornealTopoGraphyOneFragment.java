/*
 * Displays a corneal topography result: index and OBS text, a remark, and an image scaled to the
 * screen width. `refresh` asks for the patient's newest record, and the history button opens
 * `DataTimeActivity`, which returns an index through `onActivityResult` that is then fetched by
 * index. Both requests deliver a `CornealTopoGraphyDto` to `onModelSuccess`, which fills the
 * views. The fill method and the image click handler share `mThumbViewInfoList`, so tapping the
 * image previews whichever image was loaded last.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lzy.imagepicker.preview.PhotoActivity;
import com.lzy.imagepicker.preview.ThumbViewInfo;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.device.DataTimeActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.CornealTopoGraphyDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 角膜地形图
 */
public class CornealTopoGraphyOneFragment extends BaseDeviceOneFragment {

    private TextView tv_index,tv_obs,tv_description;
    private ImageView img;

    /**
     * Rebuilt rather than appended on each result, so it holds either no entries or the one full
     * image URL.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Set in `initData` and prefixed to the relative image path when loading with Glide.
     */
    private String baseurl;
    /**
     * These defaults are replaced in `initData` by the display size in pixels; `width` becomes the
     * target width of the image view.
     */
    int width=300;
    int height=500;

    @Override
    protected int setView() {
        return R.layout.fragment_cornealtopoghy_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView mPullToRefreshView = (PullToRefreshView) findView(view, R.id.pull_cornealtopographyone);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        unbindview = findView(view,R.id.cornealview);
        tv_index = (TextView) findView(view,R.id.tv_cornealtopography_one_index);
        tv_obs = (TextView) findView(view,R.id.tv_cornealtopography_one_obs);
        tv_description = (TextView) findView(view,R.id.tv_cornealtopography_description);
        // The history button is revealed here and is wired to the record picker below.
        tv_history.setVisibility(View.VISIBLE);
        img = (ImageView) findView(view,R.id.img_cornealtopography_one_image);
        tv_title.setText(pare.readCornealGraphyName());
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, only a dialog is shown and the picker is not started.
                if( ! Tools.checkNetworkAvailable(getActivity())){
                    Tools.showDialog(getActivity(),"网络未开启，请开启网络，稍后访问");
                }else {
                    Intent it=new Intent(getActivity(), DataTimeActivity.class);
                    it.putExtra("patientId",PatientId);
                    it.putExtra("deviceType","3");
                    // Request code 111 is matched in `onActivityResult`, and "3" is the same
                    // device tag used by both data requests.
                    startActivityForResult(it,111);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The base URL and screen size are assigned before `super.initData` runs at the end of
        // this method.
        baseurl = UrlUtils.getBaseUrl(getActivity());

        WindowManager wm =getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth() ;
        height= wm.getDefaultDisplay().getHeight();

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview at position 0 of the current list.
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList,0);
            }
        });
        super.initData();
    }


    @Override
    protected void refresh() {
        super.refresh();
        // Each refresh fetches the newest record and does not re-fetch a record picked from
        // history.
        GetDataOneNewDataTask();
    }


    //塞值
    private void setcornealtopographyDataValue(CornealTopoGraphyDto data) {

        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_index, data.getImageIND());
            setTextValue(tv_obs, data.getImageOBS());
            if (data.getRemark() != null) {
                tv_description.setText(data.getRemark());
            } else {
                tv_description.setText("");
            }
            try{
                // A null or empty path empties the preview list and clears the image, so an
                // earlier image does not remain.
                if (data.getImagePath() != null && !"".equals(data.getImagePath())) {
                    mThumbViewInfoList= new ArrayList<>();
                    mThumbViewInfoList.add(new ThumbViewInfo(UrlUtils.getBaseUrl(getActivity()) + data.getImagePath()));

                    // `SIZE_ORIGINAL` makes the delivered bitmap keep its own pixel size, which
                    // the aspect calculation needs.
                    Glide.with(CornealTopoGraphyOneFragment.this).load(baseurl+data.getImagePath()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource,GlideAnimation<? super Bitmap> glideAnimation) {
                            int imagewidth = resource.getWidth();
                            int imageheight = resource.getHeight();

                            // Scales the height to the screen width while keeping the aspect
                            // ratio, then subtracts 300 pixels. For example, width 1080 and an
                            // 800×600 image give 1080*600/800 = 810, minus 300 = 510. Multiplying
                            // before dividing keeps integer precision.
                            int height=(width * imageheight)/imagewidth-300;
                            ViewGroup.LayoutParams para = img.getLayoutParams();
                            para.height = height;
                            para.width  = width;
                            img.setImageBitmap(resource);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed load clears the image, but the preview list still holds the
                            // URL.
                            img.setImageBitmap(null);
                        }
                    });
                } else {
                    mThumbViewInfoList = new ArrayList<>();
                    img.setImageBitmap(null);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the history picker carry code 111, and an empty index is ignored.
        if(requestCode==111){
            if(data != null) {
                String index=data.getStringExtra("index");
                if(!"".equals(index)){
                    getDataByIndex(index);
                }
            }
        }
    }


    //第一次最新数据
    private void GetDataOneNewDataTask() {
        try{
            String url =UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(),PatientId);
            // The corneal topography device number is appended directly to the patient-based URL.
            myHttpUtils.post(CornealTopoGraphyDto.class,url+ Consts.DeviceNo_CornealTopoGraphy,"3");
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    private void getDataByIndex(String index) {
        try{
            // Unlike the newest-record request, the device number is passed to the URL builder
            // here along with the chosen index.
            String url = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(),index, Consts.DeviceNo_CornealTopoGraphy);
            myHttpUtils.post(CornealTopoGraphyDto.class,url,"3");
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response,String DeviceType) {
        super.onModelSuccess(classOfT, call, response,DeviceType);
        // Responses of any other type are left to the base handler.
        if(classOfT instanceof CornealTopoGraphyDto){
            CornealTopoGraphyDto data = (CornealTopoGraphyDto)classOfT;
            setcornealtopographyDataValue(data);
        }
    }

}
