/*
 * Shows the doctor's patients as a searchable, pull-to-refresh list of twenty per page, and opens
 * a patient's full results on tap. The text in the ClearEditText drives every request. The search
 * button and the keyboard search action reload page one with flag 0, while pull refresh and
 * load-more reuse the current text so that added pages match the filter. Each request is tagged
 * with a flag that DoctorHttpUtilsGetJson returns to onSuccess or onError, where it decides
 * replace versus append and which spinner to close. Becoming visible clears the search box and
 * reloads the unfiltered first page.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.slistview.SMRListView;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceJson;
import com.renmeren.eyehealth.doctor.adapter.Doctor_ReportAdapter_MyPatient;
import com.renmeren.eyehealth.patient.activity.ReportAllResultActivity;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DoctorMyPatientFragment extends BaseFragment implements DoctorInterfaceJson {


    private SMRListView listView;
    private List<PatientInfo> data;
    private Doctor_ReportAdapter_MyPatient adapter;
    private DoctorHttpUtilsGetJson doctorHttpUtilsGetJson;
    private SharePare pare;

    private PTRLayoutView mPTRLayoutView;
    /**
     * Last page appended. Load-more requests pageIndex + 1, and only a successful load-more
     * advances this value.
     */
    private int pageIndex=1;
    private Button btn_serch;
    private TextView tv_description;
    private ClearEditText mClearEditText;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_fragment_reportlist_fmypatient, null);
    }

    @Override
    public void findViewById() {
        // Views are looked up through the activity, so the layout must be attached first. All five
        // views are dereferenced in initWidgets.
        mPTRLayoutView = (PTRLayoutView)getActivity().findViewById(R.id.refresh_view);
        listView = (SMRListView)getActivity(). findViewById(R.id.lv_doctort_mypatientlist);
        tv_description = (TextView)getActivity(). findViewById(R.id.tv_report_mypatient_description);
        mClearEditText = (ClearEditText)getActivity().findViewById(R.id.filter_edit);
        btn_serch = (Button)getActivity(). findViewById(R.id.btn_serch);
    }

    @Override
    public void initWidgets() {
        pare = new SharePare(getActivity());
        doctorHttpUtilsGetJson = new DoctorHttpUtilsGetJson(getActivity(), DoctorMyPatientFragment.this);
        data = new ArrayList<PatientInfo>();
        adapter = new Doctor_ReportAdapter_MyPatient(data, getActivity(), 0);
        listView.setAdapter(adapter);
        // Initial unfiltered load with flag 0: the rows are replaced and no refresh header is
        // closed.
        getReportData("",1,0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), ReportAllResultActivity.class);
                // Only the patient id and the doctor id read from SharePare are passed, along with
                // isIntent set to true.
                it.putExtra("patientId",data.get(position).getPatientId());
                it.putExtra("doctorId",pare.readDoctorId());
                it.putExtra("isIntent", true);
                startActivity(it);

            }
        });

        /**
         * 搜索
         */
        btn_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts again from page one. Flag 0 means no spinner is expected to
                // finish.
                pageIndex = 1;
                getReportData(mClearEditText.getText().toString(),1,0);
            }
        });

        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the custom action id R.id.serch or the standard search key.
                // Returning true consumes the event, while other actions fall through to default
                // handling.
                if (actionId == R.id.serch || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getReportData(mClearEditText.getText().toString(),1,0);
                    return true;
                }
                return false;
            }
        });

        //设置下拉刷新监听
        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                pageIndex = 1;
                // Uses the same search text as the visible list, so the refreshed first page
                // matches the current filter.
                getReportData(mClearEditText.getText().toString(), pageIndex, 1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {
                // Example: after page 2 has loaded with the text "li", this asks for page 3 of
                // "li". pageIndex becomes 3 only in onSuccess.
                getReportData(mClearEditText.getText().toString(), pageIndex + 1, 2);
            }
        });

    }


    public void refresh(){
        if(pare==null){
            pare = new SharePare(getActivity());
        }
        // Guards against calls made before findViewById has set the field. Clearing the text means
        // this reload and later refreshes run unfiltered.
        if(mClearEditText!=null){
            mClearEditText.setText("");
        }
        pageIndex=1;
        getReportData("",1,0);
    }


    private void getReportData(String searchStr,int index,int flag){
        try{
            // With no network, or on an exception, no request is sent, so the spinner for flags 1
            // and 2 is released here with status 1. Flag 0 has no spinner.
            if(!Tools.checkNetworkAvailable(getActivity())){
                Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                if(flag==1){
                    mPTRLayoutView.refreshFinish(1);
                }
                else if(flag==2){
                    mPTRLayoutView.loadmoreFinish(1);
                }
            }else {
                //获取我的所有病人,默认一页显示最多20条数据
                String url = UrlUtils.PatientInfoGetListUrl(getActivity(),searchStr,"",20,index);
                // The flag becomes the request tag string that is read back in onSuccess and
                // onError.
                doctorHttpUtilsGetJson.postjson(url, String.valueOf(flag));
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
        // Refreshing on show resets the search, so any filter typed earlier is dropped when the
        // fragment comes back.
        if(!hidden){
            refresh();
        }
    }


    @Override
    public void onSuccess(Object classOfT, Call call, Response response, String flag) {
        try{
            if(classOfT instanceof JSONObject){
                JSONObject jsonObject = (JSONObject)classOfT;
                // Tag is read as an int and passed with the list to the adapter on replace. A
                // missing or non-numeric Tag throws into the catch below before any rows change.
                int countdata = jsonObject.getInt("Tag");
                List<PatientInfo> list = JsonUitl.stringToList(jsonObject.getString("RetValue"), PatientInfo.class);
                if("1".equals(flag)){
                    // Flag 1 replaces the rows and closes the refresh header with status 0.
                    adapter.setList(list,countdata);
                    mPTRLayoutView.refreshFinish(0);
                }else if("2".equals(flag)){
                    // Flag 2 appends the rows and advances pageIndex even when the page is empty,
                    // then shows a toast saying there are no more.
                    adapter.addMoreList(list);
                    pageIndex++;
                    mPTRLayoutView.loadmoreFinish(0);
                    if(list!=null&&list.size()==0){
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Flag 0 (initial load, search, or reload on show) replaces the rows without
                    // touching the header.
                    adapter.setList(list,countdata);
                }
            }
        }catch (Exception e){
            // Parse failures keep the current rows and only release the spinner tied to the flag.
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
        // Request failures release the spinner for flags 1 and 2 with status 1. Flag 0 failures
        // are silent.
        if("1".equals(flag)){
            mPTRLayoutView.refreshFinish(1);
        }else if("2".equals(flag)){
            mPTRLayoutView.loadmoreFinish(1);
        }
    }

}
