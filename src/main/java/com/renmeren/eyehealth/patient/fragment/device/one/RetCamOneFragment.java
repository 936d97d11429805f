/*
 * Shows a RetCam record for a patient: text findings for each eye, a remark, and up to six images
 * that open in a full-screen viewer. refresh requests the patient's newest record. The history
 * button opens DataTimeActivity, and the index it returns is used to request that specific record.
 * Both requests end in onModelSuccess → setretcamDataValue, which fills the text, loads the
 * images, and rebuilds mThumbViewInfoList plus the presence flags. The click handlers set in
 * initData read those flags at click time to find each image's position in the list, because the
 * list holds only the images whose paths are non-empty.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.preview.PhotoActivity;
import com.lzy.imagepicker.preview.ThumbViewInfo;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.device.DataTimeActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.RetcamDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class RetCamOneFragment extends BaseDeviceOneFragment {

    /**
     * Base URL set in init and prepended to every image path, both for Glide and for the viewer
     * list.
     */
    String imaurl;
    private TextView tv_ind, tv_obs, tv_od, tv_os, tv_description;
    private ImageView img1, img2, img3, img4, img5, img6;
    /**
     * Viewer URLs in image order 1→6, skipping empty paths, so an image's position equals the
     * number of earlier images that are present. The list is replaced with each new result.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Each flag is 1 when that image's path was non-empty in the last result. Image 5 has no flag:
     * no handler needs to know whether it is present, and img6 uses the last list position
     * instead.
     */
    private int indexfalg1 = 0, indexfalg2 = 0, indexfalg3 = 0, indexfalg4 = 0, indexfalg6 = 0;

    @Override
    protected int setView() {
        return R.layout.fragment_retcam_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Must be set before any result is rendered, since every image URL is built from it.
        imaurl = UrlUtils.getBaseUrl(getActivity());
        PullToRefreshView pull = (PullToRefreshView) findView(view, R.id.pull_retcamone);
        pull.setOnHeaderRefreshListener(this);
        unbindview = findView(view, R.id.retcamview);
        tv_ind = (TextView) findView(view, R.id.tv_retcam_ind);
        tv_obs = (TextView) findView(view, R.id.tv_retcam_obs);
        tv_od = (TextView) findView(view, R.id.tv_retcam_od);
        tv_os = (TextView) findView(view, R.id.tv_retcam_os);
        tv_description = (TextView) findView(view, R.id.tv_retcam_description);
        img1 = (ImageView) findView(view, R.id.img_retcam_img1);
        img2 = (ImageView) findView(view, R.id.img_retcam_img2);
        img3 = (ImageView) findView(view, R.id.img_retcam_img3);
        img4 = (ImageView) findView(view, R.id.img_retcam_img4);
        img5 = (ImageView) findView(view, R.id.img_retcam_img5);
        img6 = (ImageView) findView(view, R.id.img_retcam_img6);
        tv_title.setText(pare.readRetcamName());
        // History entry point. It opens only when the network is available; otherwise a dialog is
        // shown.
        tv_history.setVisibility(View.VISIBLE);
        tv_history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Tools.checkNetworkAvailable(getActivity())) {
                    Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                } else {
                    Intent it = new Intent(getActivity(), DataTimeActivity.class);
                    it.putExtra("patientId", PatientId);
                    it.putExtra("deviceType", "10");
                    // Request code 111 is matched in onActivityResult to load the record chosen
                    // there.
                    startActivityForResult(it, 111);
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        img1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Image 1 is always first in the list when present, so position 0 is used.
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Image 2 sits at position 1 only when image 1 is also present; otherwise it is
                // first.
                if (indexfalg1 == 1) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 1);
                } else {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
                }

            }
        });
        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is the count of present earlier images: both present gives 2,
                // neither gives 0, and exactly one gives 1.
                if (indexfalg1 == 1 && indexfalg2 == 1) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 2);

                } else if (indexfalg1 == 0 && indexfalg2 == 0) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
                } else {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 1);
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Counts the earlier images that are present. For example, with images 1 and 3
                // present and 2 missing, the list is [1,3,4] and p = 2 points at image 4.
                int p = 0;
                if (indexfalg1 == 1) {
                    p++;
                }
                if (indexfalg2 == 1) {
                    p++;
                }
                if (indexfalg3 == 1) {
                    p++;
                }
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, p);

            }
        });
        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same count, extended over images 1–4, to find image 5's position.
                int p = 0;
                if (indexfalg1 == 1) {
                    p++;
                }
                if (indexfalg2 == 1) {
                    p++;
                }
                if (indexfalg3 == 1) {
                    p++;
                }
                if (indexfalg4 == 1) {
                    p++;
                }
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, p);

            }
        });
        img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Image 6 is always appended last, so its position is size − 1. The click is
                // ignored when it is absent.
                if (indexfalg6 == 1) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, mThumbViewInfoList.size() - 1);
                }
            }
        });
    }

    private void setretcamDataValue(RetcamDto data) {
        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            // Cleared for each new record so flags from a previously shown record cannot shift the
            // positions.
            indexfalg1 = 0;
            indexfalg2 = 0;
            indexfalg3 = 0;
            indexfalg4 = 0;
            indexfalg6 = 0;

            setTextValue(tv_ind, data.getImageIND());
            setTextValue(tv_obs, data.getImageOBS());
            setTextValue(tv_od, data.getRResultName());
            setTextValue(tv_os, data.getLResultName());
            if (data.getRemark() != null) {
                tv_description.setText(data.getRemark());
            } else {
                tv_description.setText("");
            }
            // A new list, so a previous record's images never stay in the viewer. The handlers
            // read this field at click time and pick up the replacement.
            mThumbViewInfoList = new ArrayList<ThumbViewInfo>();
            // Each image has its own try block, so an exception on one image is printed and the
            // remaining images and list entries are still processed.
            try {
                // Only image 1 skips Glide's memory cache.
                Glide.with(getActivity()).load(imaurl + data.getImagePath1()).fitCenter().skipMemoryCache(true)
                        .into(img1);
                if (data.getImagePath1() != null && !"".equals(data.getImagePath1())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath1()));
                    indexfalg1 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Glide.with(getActivity()).load(imaurl + data.getImagePath2()).fitCenter().into(img2);
                if (data.getImagePath2() != null && !"".equals(data.getImagePath2())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath2()));
                    indexfalg2 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Glide.with(getActivity()).load(imaurl + data.getImagePath3()).centerCrop().fitCenter().into(img3);
                if (data.getImagePath3() != null && !"".equals(data.getImagePath3())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath3()));
                    indexfalg3 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Glide.with(getActivity()).load(imaurl + data.getImagePath4()).fitCenter().into(img4);
                if (data.getImagePath4() != null && !"".equals(data.getImagePath4())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath4()));
                    indexfalg4 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Glide.with(getActivity()).load(imaurl + data.getImagePath5()).fitCenter().into(img5);
                // Added to the list without setting a flag; its position is derived from flags 1–4
                // instead.
                if (data.getImagePath5() != null && !"".equals(data.getImagePath5())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath5()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Glide.with(getActivity()).load(imaurl + data.getImagePath6()).fitCenter().into(img6);
                if (data.getImagePath6() != null && !"".equals(data.getImagePath6())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(imaurl + data.getImagePath6()));
                    indexfalg6 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Fetches the newest record by patient id, with the RetCam device number appended to the
        // URL.
        String url1 = UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(), PatientId) + Consts.DeviceNo_RetCam;
        myHttpUtils.post(RetcamDto.class, url1, Consts.DeviceNo_RetCam);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and returns that carry no Intent, are ignored.
        if (requestCode == 111 && data != null) {
            String index = data.getStringExtra("index");
            // Reloads the view with the record whose index the history screen returned, using the
            // same result path as refresh.
            if (!"".equals(index)) {
                // 根据id查询数据
                String url = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, Consts.DeviceNo_RetCam);
                myHttpUtils.post(RetcamDto.class, url, Consts.DeviceNo_RetCam);
            }
        }
    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Only RetcamDto results are rendered here; other result types passed through the base
        // class are left alone.
        if (classOfT instanceof RetcamDto) {
            RetcamDto value = (RetcamDto) classOfT;
            setretcamDataValue(value);
        }
    }
}
