/*
 * Lists the doctor's reports filtered by the Consts.Diagonse_finish status, twenty per page, in a
 * pull-to-refresh list. Every load goes through getReportData, which tags the request with a flag:
 * 0 for a silent load, 1 for a pull refresh and 2 for load more. DoctorHttpUtilsGetJson hands that
 * flag back to onSuccess or onError, which use it to decide whether to replace or append rows and
 * which spinner to close. pageIndex holds the last page loaded and moves forward only after a
 * load-more succeeds. Showing the fragment again reloads page one.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.slistview.SMRListView;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceJson;
import com.renmeren.eyehealth.doctor.activity.ReportDialogAllResultActivity;
import com.renmeren.eyehealth.doctor.adapter.Doctor_ReportAdapter;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorFinishFragment extends BaseFragment implements DoctorInterfaceJson {


    private SMRListView listView;
    private List<DoctorPatientRelationInfo> data;
    private Doctor_ReportAdapter adapter;
    private DoctorHttpUtilsGetJson doctorHttpUtilsGetJson;
    private SharePare pare;
    private TextView tv_description;

    private PTRLayoutView mPTRLayoutView;
    /**
     * Last page number appended to the list. It is 1 after any reload, and load-more asks for
     * pageIndex + 1.
     */
    private int pageIndex=1;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_fragment_reportlist_finish, null);
    }

    @Override
    public void findViewById() {
        // Views are looked up in the host activity's hierarchy, so the fragment's layout must
        // already be attached. initWidgets dereferences listView and mPTRLayoutView, so this
        // method has to run before it.
        mPTRLayoutView = (PTRLayoutView)getActivity().findViewById(R.id.refresh_view_doctor_finish);
        listView = (SMRListView)getActivity(). findViewById(R.id.myreport_list_finish);
        tv_description = (TextView)getActivity(). findViewById(R.id.tv_doctor_finish_description);
    }

    @Override
    public void initWidgets() {
        pare = new SharePare(getActivity());
        data = new ArrayList<DoctorPatientRelationInfo>();
        doctorHttpUtilsGetJson = new DoctorHttpUtilsGetJson(getActivity(), DoctorFinishFragment.this);
        adapter = new Doctor_ReportAdapter(data,getActivity());

        listView.setAdapter(adapter);
        // The first load uses flag 0, so onSuccess replaces the rows and toggles the empty text
        // without touching the refresh header.
        getReportData("",1,0);

        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                // Resetting the counter means a later load-more continues from page 2 rather than
                // from where the old list ended.
                pageIndex=1;
                getReportData("",1,1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {
                // Asks for the next page without advancing pageIndex. onSuccess increments it only
                // on success, so a failed load-more retries the same page. Example: with pageIndex
                // at 3 this requests page 4, and success makes pageIndex 4.
                getReportData("",pageIndex + 1,2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), ReportDialogAllResultActivity.class);
                // The row position indexes the field list data that was handed to the adapter in
                // initWidgets. The whole record travels as a Serializable extra, together with its
                // relation index, its patient id and intentFlag 0.
                it.putExtra("report", (Serializable) data.get(position));
                it.putExtra("indexId", data.get(position).getRelationIndex());
                it.putExtra("patientId", data.get(position).getPatientId());
                it.putExtra("intentFlag", 0);
                System.out.println(data.get(position).getPatientId() + "---");
                startActivity(it);
            }
        });

    }

    /**
     * Silent reload of page one with flag 0, used when the fragment becomes visible again.
     */
    private void refresh(){
        if(pare==null){
            pare = new SharePare(getActivity());
        }
        pageIndex=1;
        getReportData("",1,0);
    }

    /**
     *获取报告单
     * @param searchStr
     */
    private void getReportData(String searchStr,int index,int flag){
        // The flag is sent as the request tag and comes back unchanged in onSuccess or onError.
        // When offline, or on an exception, no request is made, so the spinner for flags 1 and 2
        // is closed here with status 1. Flag 0 has no spinner to close.
        try{
            if(!Tools.checkNetworkAvailable(getActivity())){
                Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                if(flag==1){
                    mPTRLayoutView.refreshFinish(1);
                }
                else if(flag==2){
                    mPTRLayoutView.loadmoreFinish(1);
                }
            }else {
                // The page size is fixed at 20, and index is the 1-based page number.
                String url = UrlUtils.MappingDoctorPatientGetListByDoctorId(getActivity(),searchStr,Consts.Diagonse_finish,20,index);
                doctorHttpUtilsGetJson.postjson(url, flag+"");
            }
        }catch (Exception e){
            e.printStackTrace();
            if(flag==1){
                mPTRLayoutView.refreshFinish(1);
            }
            else if(flag==2){
                mPTRLayoutView.loadmoreFinish(1);
            }
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is being shown, not when it is hidden.
        if(!hidden){
            refresh();
        }
    }

    @Override
    public void onSuccess(Object classOfT, Call call, Response response, String flag) {
        try{
            if(classOfT instanceof JSONObject){
                JSONObject jsonObject = (JSONObject)classOfT;
                // RetValue holds a JSON array string of relation records. It is parsed into a new
                // local list, which is what gets passed to the adapter below.
                List<DoctorPatientRelationInfo> data = JsonUitl.stringToList(jsonObject.getString("RetValue"), DoctorPatientRelationInfo.class);
                // Flag 1 (pull refresh) replaces the rows, shows the empty-state text when the
                // page is null or empty, and closes the refresh header with status 0.
                if("1".equals(flag)){
                    if(data!=null&&data.size()!=0){
                        tv_description.setVisibility(View.GONE);
                    }
                    else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(data);
                    mPTRLayoutView.refreshFinish(0);
                }else if("2".equals(flag)){
                    // Flag 2 appends the rows and advances pageIndex even when the page is empty.
                    // In that case a "no more" toast is also shown.
                    adapter.addMoreList(data);
                    pageIndex++;
                    mPTRLayoutView.loadmoreFinish(0);

                    if(data!=null&&data.size()==0){
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();

                    }

                }else{
                    // Flag 0 (initial or silent reload) does the same replacement as flag 1, but
                    // has no header to close.
                    if(data!=null&&data.size()!=0){
                        tv_description.setVisibility(View.GONE);
                    }
                    else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                    adapter.setList(data);
                }



            }
        }catch (Exception e){
            // A missing RetValue key or an unparsable payload lands here. Only the spinners for
            // flags 1 and 2 are closed, and the current rows stay as they were.
            e.printStackTrace();
            if("1".equals(flag)){
                mPTRLayoutView.refreshFinish(1);
            }else if("2".equals(flag)){
                mPTRLayoutView.loadmoreFinish(1);
            }
        }
    }

    @Override
    public void onError(Object classOfT, String msg, String flag) {
        // Network failures close whichever spinner the flag belongs to, with status 1. A flag 0
        // failure leaves the list as it was and shows no message.
        if("1".equals(flag)){
            mPTRLayoutView.refreshFinish(1);
        }else if("2".equals(flag)){
            mPTRLayoutView.loadmoreFinish(1);
        }
    }

}
