/*
 * Shows one keratometer record, with K1/A1, K2/A2, astigmatism and radius values for each eye. The
 * views are bound in init, refresh posts a request for the record named by IndexId, and the parsed
 * result arrives in onModelSuccess, which passes it to setvalueData to fill the views. The two
 * radius rows are shown or hidden per record, depending on whether either eye has a value for that
 * row.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.devicedto.KeratometerDto;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

public class KeratometerOneFragment extends BaseDeviceOneFragment {

    private TextView tv_osk1a1, tv_osk2a2, tv_osast, tv_osr1, tv_osr2;// 左眼
    private TextView tv_odk1a1, tv_odk2a2, tv_odast, tv_odr1, tv_odr2;// 右眼
    /**
     * Wrapper rows for the R1 and R2 radius lines; setvalueData toggles their visibility on each
     * result.
     */
    private LinearLayout ll_r1, ll_r2;

    @Override
    protected int setView() {
        return R.layout.fragment_keratometer_one;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView pull = (PullToRefreshView) findView(view, R.id.pull_keratometerone);
        pull.setOnHeaderRefreshListener(this);
        unbindview = findView(view, R.id.keratometerview);
        tv_osk1a1 = (TextView) findView(view, R.id.tv_keratometer_one_os_k1a1);
        tv_osk2a2 = (TextView) findView(view, R.id.tv_keratometer_one_os_k2a2);
        tv_osast = (TextView) findView(view, R.id.tv_keratometer_one_os_ast);
        tv_osr1 = (TextView) findView(view, R.id.tv_keratometer_one_os_r1);
        tv_osr2 = (TextView) findView(view, R.id.tv_keratometer_one_os_r2);
        tv_odk1a1 = (TextView) findView(view, R.id.tv_keratometer_one_od_k1a1);
        tv_odk2a2 = (TextView) findView(view, R.id.tv_keratometer_one_od_k2a2);
        tv_odast = (TextView) findView(view, R.id.tv_keratometer_one_od_ast);
        tv_odr1 = (TextView) findView(view, R.id.tv_keratometer_one_od_r1);
        tv_odr2 = (TextView) findView(view, R.id.tv_keratometer_one_od_r2);
        ll_r1 = (LinearLayout) findView(view, R.id.ll_keratometer_one_r1);
        ll_r2 = (LinearLayout) findView(view, R.id.ll_keratometer_one_r2);
        tv_title.setText(pare.readKeratometerName());
    }

    @Override
    protected void refresh() {
        super.refresh();
        // No request is sent until a record id exists, so the views keep their layout defaults;
        // "".equals is null-safe, so the order of the two checks does not matter.
        if (!"".equals(IndexId) && IndexId != null) {
            String url1 = UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_Keratometer);
            myHttpUtils.post(KeratometerDto.class, url1, Consts.DeviceNo_Keratometer);
        }
    }

    /**
     * Ignores a null result. A missing clinic date is shown as "无记录" rather than left blank.
     */
    private void setvalueData(KeratometerDto data) {
        if (data != null) {
            if (data.getClinicDate() != null) {
                tv_day_check.setText(data.getClinicDate());
            } else {
                tv_day_check.setText("无记录");
            }
            // The od views take the R-prefixed getters and the os views take the L-prefixed ones.
            setTextValueTwo(tv_odast, data.getRAST());
            setTextValueTwo(tv_osast, data.getLAST());
            setTextValue(tv_odk1a1, data.getRK1A1());
            setTextValue(tv_odk2a2, data.getRK2A2());
            setTextValue(tv_osk1a1, data.getLK1A1());
            setTextValue(tv_osk2a2, data.getLK2A2());
            // A row is shown when at least one eye has a non-empty value for it. For example, RR1
            // "7.8" with LR1 null keeps ll_r1 visible, but only tv_odr1 gets new text.
            if ((data.getRR1() != null && !"".equals(data.getRR1())) || (data.getLR1() != null && !"".equals(data.getLR1()))) {
                ll_r1.setVisibility(View.VISIBLE);
            } else {
                ll_r1.setVisibility(View.GONE);
            }
            if ((data.getRR2() != null && !"".equals(data.getRR2())) || (data.getLR2() != null && !"".equals(data.getLR2()))) {
                ll_r2.setVisibility(View.VISIBLE);
            } else {
                ll_r2.setVisibility(View.GONE);
            }

            // Each radius view is written only when its own value is non-empty. Otherwise the view
            // keeps the text it already had.
            if (data.getRR1() != null && !"".equals(data.getRR1())) {
                tv_odr1.setText("半径：" + data.getRR1());
            }
            if (data.getRR2() != null && !"".equals(data.getRR2())) {
                tv_odr2.setText("半径：" + data.getRR2());
            }
            if (data.getLR1() != null && !"".equals(data.getLR1())) {
                tv_osr1.setText("半径：" + data.getLR1());
            }
            if (data.getLR2() != null && !"".equals(data.getLR2())) {
                tv_osr2.setText("半径：" + data.getLR2());
            }
        }
    }

    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        // The base class gets every result first. Only KeratometerDto results are applied here,
        // and other types are ignored.
        if (classOfT instanceof KeratometerDto) {
            KeratometerDto keratometerDto = (KeratometerDto) classOfT;
            setvalueData(keratometerDto);
        }
    }
}
