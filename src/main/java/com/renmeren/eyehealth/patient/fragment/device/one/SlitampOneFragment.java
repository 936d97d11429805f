/*
 * Shows a patient's latest slit-lamp exam: cornea, crystal, conjunctiva and result text for each
 * eye, a remark, and up to three images per eye. refresh posts a request for the newest record.
 * The history link opens DataTimeActivity, and the record picked there is fetched in
 * onActivityResult. Both replies reach onModelSuccess, which hands the SlitLampDto to
 * setvalueData. setvalueData rebuilds a shared preview list and presence flags, and the image
 * click handlers read them to find each thumbnail's position in that list.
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
import com.renmeren.eyehealth.patient.bean.devicedto.SlitLampDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 裂隙灯
 */
public class SlitampOneFragment extends BaseDeviceOneFragment {

    private TextView tv_odcornea, tv_odcrystal, tv_odjunctiva, tv_odresult;
    private TextView tv_oscornea, tv_oscrystal, tv_osjunctiva, tv_osresult;
    private TextView tv_remark;
    private ImageView imgod1, imgod2, imgod3;
    private ImageView imgos1, imgos2, imgos3;
    /**
     * Full URLs of the images that are present, in the order right 1, right 2, right 3, left 1,
     * left 2, left 3. Missing images are left out, so later images move to earlier positions.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Prefix put in front of every image path, both for Glide loading and for preview entries.
     */
    private String baseurl;
    /**
     * indexfalg1 to indexfalg3 are 1 when right images 1 to 3 exist, and indexfalg4 is 1 when left
     * image 1 exists. The click handlers add them up to find a thumbnail's index in
     * mThumbViewInfoList.
     */
    private int indexfalg1 = 0, indexfalg2 = 0, indexfalg3 = 0, indexfalg4 = 0;

    @Override
    protected int setView() {
        return R.layout.fragment_slitamp_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView pull = findView(view, R.id.pull_optoone);
        // This fragment is registered as the listener for the pull view's header refresh.
        pull.setOnHeaderRefreshListener(this);
        unbindview = findView(view, R.id.slitampview);
        tv_osjunctiva = findView(view, R.id.osconjunctiva);
        tv_oscornea = findView(view, R.id.oscornea);
        tv_oscrystal = findView(view, R.id.oscrystal);
        tv_osresult = findView(view, R.id.osresult);

        tv_odjunctiva = findView(view, R.id.odconjunctiva);
        tv_odcornea = findView(view, R.id.odcornea);
        tv_odcrystal = findView(view, R.id.odcrystal);
        tv_odresult = findView(view, R.id.odresult);
        tv_remark = findView(view, R.id.tv_slitamp_remark);
        tv_history.setVisibility(View.VISIBLE);
        imgod1 = findView(view, R.id.img_slitamp_od1);
        imgod2 = findView(view, R.id.img_slitamp_od2);
        imgod3 = findView(view, R.id.img_slitamp_od3);
        imgos1 = findView(view, R.id.img_slitamp_os1);
        imgos2 = findView(view, R.id.img_slitamp_os2);
        imgos3 = findView(view, R.id.img_slitamp_os3);
        tv_title.setText(pare.readSlitLampName());
        baseurl = UrlUtils.getBaseUrl(getActivity());
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), DataTimeActivity.class);
                it.putExtra("patientId", PatientId);
                it.putExtra("deviceType", "15");
                // Request code 111 must match the check in onActivityResult, or the picked record
                // is never loaded.
                startActivityForResult(it, 111);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        imgod1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When right image 1 exists, it is always the first entry.
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
            }
        });

        imgod2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index skips right image 1 when it is missing. Example: with right 1 absent
                // and right 2 present, right 2 is at position 0.
                if (indexfalg1 == 1) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 1);
                } else {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
                }

            }
        });

        imgod3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position of right image 3 is the number of earlier right images present. Both
                // present gives 2, neither gives 0, and exactly one gives 1.
                if (indexfalg1 == 1 && indexfalg2 == 1) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 2);
                } else if (indexfalg1 == 0 && indexfalg2 == 0) {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 0);
                } else {
                    PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, 1);
                }

            }
        });

        imgos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the right-eye images present, which is how many entries come before left
                // image 1. Example: right 1 absent, right 2 and 3 present gives 2.
                int mm = 0;
                if (indexfalg1 == 1) {
                    mm++;
                }
                if (indexfalg2 == 1) {
                    mm++;
                }
                if (indexfalg3 == 1) {
                    mm++;
                }
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, mm);
            }
        });

        imgos2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same count plus left image 1. Example: right 1 absent, right 2, right 3 and left
                // 1 present gives 3, the fourth entry.
                int mm = 0;
                if (indexfalg1 == 1) {
                    mm++;
                }
                if (indexfalg2 == 1) {
                    mm++;
                }
                if (indexfalg3 == 1) {
                    mm++;
                }
                if (indexfalg4 == 1) {
                    mm++;
                }
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, mm);
            }
        });

        imgos3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left image 3 is added last, so when it exists it is the final entry.
                PhotoActivity.startActivity(getActivity(), mThumbViewInfoList, mThumbViewInfoList.size() - 1);
            }
        });
    }

    @Override
    protected void refresh() {
        super.refresh();
        // The device number is appended to the patient-based result URL.
        String url = UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(), PatientId) + Consts.DeviceNo_Slitamp;
        // The reply arrives in onModelSuccess, tagged with the same device number.
        myHttpUtils.post(SlitLampDto.class, url, Consts.DeviceNo_Slitamp);
    }

    private void setvalueData(SlitLampDto data) {
        // A null record leaves all shown values, flags and the preview list as they were.
        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                // Shows "无记录" when the record has no clinic date.
                tv_day_check.setText("无记录");
            }
            setTextValue(tv_oscornea, data.getLCorneaName());
            setTextValue(tv_oscrystal, data.getLCrystalName());
            setTextValue(tv_osjunctiva, data.getLConjunctivaName());
            setTextValue(tv_odcornea, data.getRCorneaName());
            setTextValue(tv_odcrystal, data.getRCrystalName());
            setTextValue(tv_odjunctiva, data.getRConjunctivaName());
            setTextValue(tv_odresult, data.getRResultName());
            setTextValue(tv_osresult, data.getLResultName());
            // Flags and list are cleared first, so the positions describe only this record and not
            // one loaded earlier.
            indexfalg1 = 0;
            indexfalg2 = 0;
            indexfalg3 = 0;
            indexfalg4 = 0;
            mThumbViewInfoList.clear();
            try {

                // Each image has its own try block, so a failure on one still lets the rest load.
                // Glide is called whatever the path holds. Only a non-null, non-empty path is
                // added to the list and sets its flag.
                Glide.with(getActivity()).load(baseurl + data.getRImagePath1()).fitCenter().skipMemoryCache(true).into(imgod1);
                if (data.getRImagePath1() != null && !"".equals(data.getRImagePath1())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getRImagePath1()));
                    indexfalg1 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                Glide.with(getActivity()).load(baseurl + data.getRImagePath2()).fitCenter().skipMemoryCache(true).into(imgod2);
                if (data.getRImagePath2() != null && !"".equals(data.getRImagePath2())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getRImagePath2()));
                    indexfalg2 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                Glide.with(getActivity()).load(baseurl + data.getRImagePath3()).fitCenter().skipMemoryCache(true).into(imgod3);
                if (data.getRImagePath3() != null && !"".equals(data.getRImagePath3())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getRImagePath3()));
                    indexfalg3 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                Glide.with(getActivity()).load(baseurl + data.getLImagePath1()).fitCenter().skipMemoryCache(true).into(imgos1);
                if (data.getLImagePath1() != null && !"".equals(data.getLImagePath1())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getLImagePath1()));
                    // indexfalg4 marks left image 1 for the imgos2 handler's position count.
                    indexfalg4 = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                Glide.with(getActivity()).load(baseurl + data.getLImagePath2()).fitCenter().skipMemoryCache(true).into(imgos2);
                if (data.getLImagePath2() != null && !"".equals(data.getLImagePath2())) {
                    // Left images 2 and 3 set no flag, because no handler needs to count past
                    // them.
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getLImagePath2()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Glide.with(getActivity()).load(baseurl + data.getLImagePath3()).fitCenter().skipMemoryCache(true).into(imgos3);
                if (data.getLImagePath3() != null && !"".equals(data.getLImagePath3())) {
                    mThumbViewInfoList.add(new ThumbViewInfo(baseurl + data.getLImagePath3()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The remark is set last, after all image handling.
            setTextValue(tv_remark, data.getRemark());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responds only to the history request. A null Intent, which comes back for example when
        // the user leaves without choosing, is ignored.
        if (requestCode == 111 && data != null) {
            String index = data.getStringExtra("index");
            // An empty index skips the fetch. Otherwise the chosen record is requested by its
            // index, and the reply goes through the same onModelSuccess path as refresh.
            if (!"".equals(index)) {
                String url = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), index, Consts.DeviceNo_Slitamp);
                myHttpUtils.post(SlitLampDto.class, url, Consts.DeviceNo_Slitamp);
            }
        }

    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // Other response types passed to this callback are ignored here.
        if (classOfT instanceof SlitLampDto) {
            SlitLampDto value = (SlitLampDto) classOfT;
            this.setvalueData(value);
        }
    }
}
