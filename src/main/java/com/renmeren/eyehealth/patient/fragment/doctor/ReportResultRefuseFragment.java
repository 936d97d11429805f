/*
 * Shows a paged, pull-to-refresh list of doctor–patient records requested with
 * Consts.Diagonse_refuse, using ReportAdapter_Accpet for the rows; tapping a row only shows a
 * toast asking the user to apply again. getReportData sends a flag string through
 * DoctorHttpUtilsGetList, and the callbacks use it to choose between replacing rows (0, 1) and
 * appending them (2), and to close the pull-down (1) or load-more (2) spinner. pageIndex is the
 * last page shown and is advanced only by a successful load-more.
 */
package com.renmeren.eyehealth.patient.fragment.doctor;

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
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceList;
import com.renmeren.eyehealth.patient.adapter.ReportAdapter_Accpet;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReportResultRefuseFragment extends BaseFragment implements DoctorInterfaceList {

    private PTRLayoutView mPTRLayoutView;
    private SMRListView listView;
    private TextView tv_description;
    private List<DoctorPatientRelationInfo> data;
    /**
     * Built over the data field; it receives each page through setList or addMoreList in the
     * callbacks.
     */
    private ReportAdapter_Accpet adapter;
    private SharePare pare;
    /**
     * Example: after two successful load-mores pageIndex is 3, and a pull-down refresh sets it
     * back to 1 before requesting.
     */
    private int pageIndex = 1;

    private DoctorHttpUtilsGetList doctorHttpUtilsGetList;




    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reportlist_refuse, null);
    }

    @Override
    public void findViewById() {
        // These are resolved through the host activity, so the fragment's layout must already be
        // attached when this runs.
        mPTRLayoutView = (PTRLayoutView) getActivity().findViewById(R.id.refresh_view_patient_refuse);
        listView = (SMRListView) getActivity().findViewById(R.id.myreport_list_patient_refuse);
        tv_description= (TextView) getActivity().findViewById(R.id.tv_report_refuse_description);
    }

    @Override
    public void initWidgets() {
        // findViewById must have run first; the helper created here reports back to this fragment.
        pare = new SharePare(getActivity());
        doctorHttpUtilsGetList=new DoctorHttpUtilsGetList(getActivity(),this);
        data = new ArrayList<DoctorPatientRelationInfo>();
        adapter = new ReportAdapter_Accpet(data, getActivity());
        listView.setAdapter(adapter);
        // The initial load uses flag 0 and needs no spinner closed.
        getReportData("",1, 0);

        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
            @Override
            public void onRefresh(PTRLayoutView view) {
                pageIndex = 1;
                getReportData("", 1, 1);
            }

            @Override
            public void onLoadMore(PTRLayoutView view) {
                // Requests the page after pageIndex without changing it here.
                getReportData("", pageIndex + 1, 2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows a toast saying the doctor refused the diagnosis and a new request is
                // needed.
                Toast.makeText(getActivity(), "医生拒绝诊断，请重新申请", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads page 1 each time the fragment is shown again; it re-creates pare if missing but
     * reuses the existing HTTP helper.
     */
    public void refresh() {
        pageIndex = 1;
        if (pare == null){
            pare = new SharePare(getActivity());
        }
        pageIndex = 1;
        getReportData("", 1, 0);
    }

    private void getReportData(String search, int index, int flag) {
        try {

            // With no network a dialog is shown and a gesture spinner is closed with status 0, and
            // no request is sent.
            if (!Tools.checkNetworkAvailable(getActivity())) {
                Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                if (flag == 1) {
                    mPTRLayoutView.refreshFinish(0);
                }else if(flag==2)
                {
                    mPTRLayoutView.loadmoreFinish(0);
                }
            } else {
                // Page size is 20, and every caller here passes an empty search.
                String url= UrlUtils.MappingDoctorPatientGetListByPatientId(getActivity(),search,Consts.Diagonse_refuse, 20, index);

                doctorHttpUtilsGetList.postlist(DoctorPatientRelationInfo.class, url, "" + flag);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            // Exceptions close the gesture spinner with status 1, matching onDoctorListError, and
            // show a failure toast.
            if (flag == 1) {
                mPTRLayoutView.refreshFinish(1);
            }else if(flag==2)
            {
                mPTRLayoutView.loadmoreFinish(1);
            }
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDoctorListSuccess(Object classOfT,Call call,Response response,String flag) {
        // A result that is not a List is ignored; the local data hides the field of the same name.
        if ( classOfT instanceof List){
            List<DoctorPatientRelationInfo> data= ( List<DoctorPatientRelationInfo>)classOfT;
            // Flag "1" replaces the rows, shows the description only for a null or empty page, and
            // closes the refresh spinner.
            if ("1".equals(flag)) {
                if(data!=null&&data.size()!=0)
                {
                    tv_description.setVisibility(View.GONE);
                }else
                {
                    tv_description.setVisibility(View.VISIBLE);
                }
                adapter.setList(data);
                mPTRLayoutView.refreshFinish(0);

            } else if ("2".equals(flag)) {
                adapter.addMoreList(data);
                // Advanced after appending, so the next load-more asks for the page after this
                // one.
                pageIndex++;
                mPTRLayoutView.loadmoreFinish(0);

                if (data != null && data.size() == 0) {//没有更多了
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Flag "0" from initWidgets or refresh() replaces the rows as flag "1" does, but
                // has no spinner to close.
                if(data!=null&&data.size()!=0)
                {
                    tv_description.setVisibility(View.GONE);
                }else
                {
                    tv_description.setVisibility(View.VISIBLE);
                }

                adapter.setList(data);
            }
        }
    }

    @Override
    public void onDoctorListError(Object classOfT, String msg,String flag) {
        // Only flags "1" and "2" have a spinner to close.
        if ("1".equals(flag)) {
            mPTRLayoutView.refreshFinish(1);
        } else if ("2".equals(flag)) {
            mPTRLayoutView.loadmoreFinish(1);
        }
    }
}
