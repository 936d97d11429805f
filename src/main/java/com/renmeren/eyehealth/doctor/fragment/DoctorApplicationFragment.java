/*
 * Shows a doctor's paged list of doctor-patient relations requested with the
 * Consts.Diagonse_application filter, twenty rows per page, and lets the doctor agree to or refuse
 * one through a popup. getReportData posts through doctorHttpUtilsGetJson with a flag string that
 * comes back in onSuccess or onError. Flag 0 replaces the list on entry, on return or after an
 * edit, 1 replaces it after pull-to-refresh, and 2 appends the next page. A row click stores a
 * SelectPicPopupWindow in menuWindow. Its buttons reach itemsOnClick, which reads the row back
 * from menuWindow and calls EditState; a successful EditState reloads page 1.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.slistview.SMRListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceJson;
import com.renmeren.eyehealth.doctor.activity.SelectPicPopupWindow;
import com.renmeren.eyehealth.doctor.adapter.Doctor_ReportAdapter_Application;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorApplicationFragment extends BaseFragment
        implements	DoctorInterfaceJson {
    private Doctor_ReportAdapter_Application adapter;
    private PTRLayoutView mPTRLayoutView;
    private SMRListView listView;
    private TextView tv_description;
    private SharePare pare;
    private CustomProgressDialog customProgressDialog;
    private List<DoctorPatientRelationInfo> data;
    private DoctorHttpUtilsGetJson doctorHttpUtilsGetJson;
    /**
     * Last page loaded; only the load-more branch of onSuccess advances it.
     */
    private int pageIndex=1;
    /**
     * Holds the popup for the last clicked row; itemsOnClick reads the row from it, so it must be
     * set before any popup button is pressed.
     */
    SelectPicPopupWindow menuWindow;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_fragment_reportlist_applicationt, null);
    }

    @Override
    public void findViewById() {
        // Looked up in the activity's view hierarchy, so these ids must be attached there when
        // this runs.
        mPTRLayoutView=(PTRLayoutView)getActivity().findViewById(R.id.refresh_view_doctor_application);
        listView=(SMRListView)getActivity().findViewById(R.id.lv_doctort_application);
        tv_description=(TextView)getActivity().findViewById(R.id.tv_doctor_application_description);
    }

    @Override
    public void initWidgets() {
        pare =new SharePare(getActivity());
        data =new ArrayList<>();
        // This fragment is the callback, so list responses arrive in onSuccess and onError below.
        doctorHttpUtilsGetJson =new DoctorHttpUtilsGetJson(getActivity(),this);
        adapter = new Doctor_ReportAdapter_Application(data, getActivity(), 0);
        listView.setAdapter(adapter);
        // Initial load with flag 0, which ends no indicator.
        this.getReportData("", 1,0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The popup receives itemsOnClick and the clicked row. It is shown at the bottom
                // centre of the view with id main_report, which is also looked up in the activity.
                menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick, data.get(position));
                menuWindow.showAtLocation((View) getActivity().findViewById(R.id.main_report),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {


            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                // Restarts at page 1 with flag 1 so onSuccess replaces the list and ends the
                // refresh indicator.
                pageIndex=1;
                getReportData("", 1, 1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {// 加载更多操作
                // Asks for the page after pageIndex. pageIndex changes only when that page
                // arrives, so a failed load-more asks for the same page again.
                getReportData("",pageIndex + 1,2);
            }
        });
    }

    /**
     * Resets to page 1 and reloads with flag 0; it runs whenever the fragment is shown again.
     */
    public void refresh(){
        //刷新数据
        if(pare==null){
            pare =new SharePare(getActivity());
        }
        pageIndex=1;
        getReportData("", 1, 0);
    }

    /**
     * With no network it shows a dialog and ends a running refresh (flag 1) or load-more (flag 2)
     * indicator with 1; flag 0 has none. An exception while building or posting ends the same
     * indicator and dismisses the progress dialog, but shows no toast here.
     */
    private void getReportData(String search,int index,int flag) {
        try {
            if (!Tools.checkNetworkAvailable(getActivity())) {
                Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                if(flag==1){
                    mPTRLayoutView.refreshFinish(1);
                }else if(flag==2){
                    mPTRLayoutView.loadmoreFinish(1);
                }
            } else {
                // 20 is the page size and index is the page number.
                String url = UrlUtils.MappingDoctorPatientGetListByDoctorId(getActivity(), search, Consts.Diagonse_application, 20, index);
                doctorHttpUtilsGetJson.postjson(url,flag+"");
            }
        }catch (Exception e){
            e.printStackTrace();
            if(flag==1){
                mPTRLayoutView.refreshFinish(1);
            }else if(flag==2){
                mPTRLayoutView.loadmoreFinish(1);
            }
            stopProgressDialog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(!hidden){
            refresh();
        }
    }

    /**
     * Creates the dialog lazily and shows it; stopProgressDialog clears the reference, so the next
     * start builds a new one.
     */
    private void startProgressDialog(){
        if (customProgressDialog == null){
            customProgressDialog = CustomProgressDialog.createDialog(getActivity());
            customProgressDialog.setMessage("");
        }
        customProgressDialog.show();
    }
    private void stopProgressDialog(){
        if (customProgressDialog != null){
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }
    /**
     * Posts the new state for the relation whose id is index: itemsOnClick sends 2 for agree and 0
     * for refuse. If ResponseResult.getRespose returns a non-null object, it reloads page 1 with
     * flag 0. Every path dismisses the progress dialog, and failures show a toast.
     */
    private void EditState(String index,int state) {
        try {
            startProgressDialog();
            String url = UrlUtils.DoctorPatientRelationUpdateData(getActivity(), index, state + "", "");

            OkGo.post(url).execute(new StringCallback() {
                @Override public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = ResponseResult.getRespose(getActivity(), s);
                    if(jsonObject!=null){
                        pageIndex = 1;
                        getReportData("", 1, 0);
                    }
                    stopProgressDialog();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            stopProgressDialog();
            Toast.makeText(getActivity(), "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 接收详情弹出框的消息
     * 拒绝和同意
     */
    private View.OnClickListener itemsOnClick=new View.OnClickListener() {

        // The popup is dismissed first, but the menuWindow reference is kept, so getReport() can
        // still be read afterwards. Any other view id only dismisses the popup.
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_report_agreen:
                    EditState(menuWindow.getReport().getRelationIndex(), 2);
                    break;
                case R.id.btn_report_refuse:
                    EditState(menuWindow.getReport().getRelationIndex(), 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess(Object classOfT, Call call, Response response, String flag) {
        try {
            if (classOfT instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject)classOfT;
                int countdata = jsonObject.getInt("Tag");
                // This local list shadows the field data that the row click reads from.
                List<DoctorPatientRelationInfo> data = JsonUitl.stringToList(jsonObject.getString("RetValue"), DoctorPatientRelationInfo.class);
                if ("1".equals(flag)) {//刷新
                    mPTRLayoutView.refreshFinish(0);
                    if (data != null && data.size() != 0) {
                        tv_description.setVisibility(View.GONE);
                    } else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(data, countdata);
                } else if ("2".equals(flag)) {//更多
                    adapter.addMoreList(data);
                    pageIndex++;
                    mPTRLayoutView.loadmoreFinish(0);
                    if (data != null && data.size() == 0) {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                } else {//进入或是返回
                    if (data != null && data.size() != 0) {
                        tv_description.setVisibility(View.GONE);
                    } else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(data, countdata);
                }
            }
        }catch (Exception e){
            // A missing key or a parse failure ends the running indicator with 1.
            e.printStackTrace();
            if ("1".equals(flag)) {
                mPTRLayoutView.refreshFinish(1);
            } else if ("2".equals(flag)) {
                mPTRLayoutView.loadmoreFinish(1);
            }
        }
    }

    @Override
    public void onError(Object classOfT, String msg, String flag) {
        if ("1".equals(flag)) {
            mPTRLayoutView.refreshFinish(1);
        } else if ("2".equals(flag)) {
            mPTRLayoutView.loadmoreFinish(1);
        }
    }
}
