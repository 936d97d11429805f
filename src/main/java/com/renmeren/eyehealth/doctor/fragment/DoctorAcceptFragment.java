/*
 * Shows a doctor's paged list of doctor-patient relations requested with the
 * Consts.Diagonse_accept filter, twenty rows per page, and lets the doctor open a chat or detail
 * screen for an entry or cancel it. Every load goes through getReportData, which posts through
 * doctorHttpUtilsGetJson with a flag passed as a string. That same flag comes back in onSuccess or
 * onError and decides what happens: 0 replaces the list on first entry, on return or after an
 * edit, 1 replaces it after pull-to-refresh, and 2 appends the next page. pageIndex is shared by
 * the refresh listener, refresh, EditState and onSuccess, and holds the last page loaded.
 * findViewById must run before initWidgets, which uses the views it stores.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.SwipeMenu;
import com.lzy.imagepicker.pulltofreshview.SwipeMenuItem;
import com.lzy.imagepicker.pulltofreshview.interfaceutil.SwipeMenuCreatorInterfaceUtil;
import com.lzy.imagepicker.pulltofreshview.slistview.SMListView;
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
import com.renmeren.eyehealth.doctor.activity.ReportDialogAllResultActivity;
import com.renmeren.eyehealth.doctor.adapter.Doctor_ReportAdapter_Application;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.DisplayUtil;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements DoctorInterfaceJson so that doctorHttpUtilsGetJson can report list responses back
 * through onSuccess and onError, along with the flag string given to postjson.
 */
public class DoctorAcceptFragment extends BaseFragment
        implements DoctorInterfaceJson {
    private Doctor_ReportAdapter_Application adapter;
    private PTRLayoutView mPTRLayoutView;
    private SMRListView listView;
    private TextView tv_description;
    private SharePare pare;
    private CustomProgressDialog customProgressDialog;
    /**
     * List handed to the adapter when it is built; the item and menu listeners read rows from this
     * list by position.
     */
    private List<DoctorPatientRelationInfo> data;
    private DoctorHttpUtilsGetJson doctorHttpUtilsGetJson;
    /**
     * Number of the last page loaded. It is reset to 1 before every page-1 load and advanced only
     * in the load-more branch of onSuccess, so onLoadMore asks for pageIndex + 1.
     */
    private int pageIndex = 1;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_fragment_reportlist_accept, null);
    }

    @Override
    public void findViewById() {
        // Views are looked up in the activity's view hierarchy rather than in the inflated
        // fragment view, so these ids must already be attached there when this runs.
        mPTRLayoutView = (PTRLayoutView) getActivity().findViewById(R.id.refresh_view_doctor_accept);
        listView = (SMRListView) getActivity().findViewById(R.id.lv_doctort_accept);
        tv_description = (TextView) getActivity().findViewById(R.id.tv_doctor_accept_description);
        // The creator adds a single item to each swipe menu, so index 0 in onMenuItemClick is the
        // only one it produces.
        SwipeMenuCreatorInterfaceUtil creator = new SwipeMenuCreatorInterfaceUtil() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity());
                item1.setBackground(R.color.blue);
                item1.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                item1.setTitle("取消");
                item1.setTitleSize(18);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);
            }
        };
        listView.setMenuCreator(creator);
    }

    @Override
    public void initWidgets() {
        pare = new SharePare(getActivity());
        data = new ArrayList<>();
        // Passes this fragment as the callback, so postjson results arrive in onSuccess and
        // onError below.
        doctorHttpUtilsGetJson = new DoctorHttpUtilsGetJson(getActivity(), this);
        adapter = new Doctor_ReportAdapter_Application(data, getActivity(), 0);
        listView.setAdapter(adapter);
        // Initial load with flag 0, for which onSuccess and onError end no pull-to-refresh
        // indicator.
        this.getReportData("", 1, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (RongIMClient.getInstance() != null && RongIMClient.getInstance()
                        .getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)
                ) {// 已连接
                    Log.i("tag", "已连接");
                    // targetId joins the value from pare.readHxname() with the patient id; the
                    // other query parameters pass the names, ids and relation index to the
                    // conversation screen.
                    Uri uri =
                            Uri.parse("rong://" + getActivity().getApplicationInfo().processName)
                                    .buildUpon().appendPath("conversation")
                                    .appendPath(Conversation.ConversationType.PRIVATE.getName()
                                            .toLowerCase())
                                    .appendQueryParameter("targetId",
                                            pare.readHxname() + data.get(position)
                                                    .getPatientId())
                                    .appendQueryParameter("title", data.get(position)
                                            .getPatientName()).appendQueryParameter("role", "DC")
                                    .appendQueryParameter("intentFlag", "2")
                                    .appendQueryParameter("doctorName", data.get(position)
                                            .getDoctorName())
                                    .appendQueryParameter("doctorId", data.get(position)
                                            .getDoctorId())
                                    .appendQueryParameter("patientName", data.get(position)
                                            .getPatientName())
                                    .appendQueryParameter("indexId", data.get(position)
                                            .getRelationIndex())
                                    .build();
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 1);
                } else {
                    Log.i("tag", "未连接");
                    Intent it = new Intent(getActivity(), ReportDialogAllResultActivity.class);
                    it.putExtra("doctorId", data.get(position).getDoctorId());
                    it.putExtra("patientId", data.get(position).getPatientId());
                    it.putExtra("indexId", data.get(position).getRelationIndex());
                    // Here intentFlag is the int 1, while the chat URI carries the string "2".
                    it.putExtra("intentFlag", 1);
                    startActivityForResult(it, 1);
                }
            }
        });
        listView.setOnMenuItemClickListener(new SMListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the cancel item; it sets the relation's state to 0, and EditState
                // reloads the list on success.
                switch (index) {
                    case 0:
                        EditState(data.get(position).getRelationIndex(), 0);// 修改状态
                        break;
                }
                return false;
            }
        });
        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {

            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                // Pull-to-refresh restarts at page 1 with flag 1, so onSuccess replaces the list
                // and ends the refresh indicator.
                pageIndex = 1;
                getReportData("", 1, 1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {// 加载更多操作
                // Requests the page after the last one loaded. pageIndex moves only when the
                // response arrives in onSuccess, so a failed load-more asks for the same page
                // again.
                getReportData("", pageIndex + 1, 2);
            }
        });
    }

    /**
     * Called when the fragment is shown again and when a child returns result code 1. It resets
     * pageIndex and reloads page 1 with flag 0, which replaces the list without touching the
     * pull-to-refresh indicator.
     */
    public void refresh() {
        //刷新数据
        if (pare == null) {
            pare = new SharePare(getActivity());
        }
        pageIndex = 1;
        getReportData("", 1, 0);
    }

    /**
     * search goes straight to the URL builder, and every caller here passes an empty string; index
     * is the page number and flag tags the request. With no network it shows a dialog and ends a
     * running refresh (flag 1) or load-more (flag 2) indicator with 1, the value this class uses
     * for failure. Flag 0 has no indicator to end. Any exception while building or posting ends
     * the same indicator, dismisses the progress dialog and shows a toast.
     */
    private void getReportData(String search, int index, int flag) {
        try {
            if (!Tools.checkNetworkAvailable(getActivity())) {
                Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                if (flag == 1) {
                    mPTRLayoutView.refreshFinish(1);
                } else if (flag == 2) {
                    mPTRLayoutView.loadmoreFinish(1);
                }
            } else {
                String url = UrlUtils.MappingDoctorPatientGetListByDoctorId(getActivity(), search,
                        Consts.Diagonse_accept, 20, index);
                doctorHttpUtilsGetJson.postjson(url, flag + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (flag == 1) {
                mPTRLayoutView.refreshFinish(1);
            } else if (flag == 2) {
                mPTRLayoutView.loadmoreFinish(1);
            }
            stopProgressDialog();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Coming back from hidden reloads page 1, so the list reflects changes made while it was
        // hidden.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            refresh();
        }
    }

    /**
     * Creates the dialog lazily against the current activity and shows it; stopProgressDialog
     * drops the reference, so each start after a stop builds a new dialog.
     */
    private void startProgressDialog() {
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog.createDialog(getActivity());
            customProgressDialog.setMessage("");
        }
        customProgressDialog.show();
    }

    /**
     * Does nothing when no dialog is held, so every exit path can call it.
     */
    private void stopProgressDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }

    /**
     * Posts a new state for the relation whose id is index; the swipe cancel sends 0. If
     * ResponseResult.getRespose returns a non-null object, it reloads page 1 with flag 0. Both the
     * success and the HTTP error callback dismiss the progress dialog.
     */
    private void EditState(String index, int state) {
        try {
            startProgressDialog();
            String url = UrlUtils.DoctorPatientRelationUpdateData(getActivity(), index, state + "",
                    "");
            // The callbacks run after this method returns, and the progress dialog started above
            // stays up until one of them dismisses it.
            OkGo.post(url).execute(new StringCallback() {
                @Override public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = ResponseResult.getRespose(getActivity(), s);
                    if (jsonObject != null) {
                        pageIndex = 1;
                        getReportData("", 1, 0);
                    }
                    stopProgressDialog();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(getActivity(), "访问服务器失败，请检查网络，稍后访问",
                            Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any child started from this fragment
        // that returns 1 reloads the list.
        if (resultCode == 1) {
            refresh();
        }
    }

    @Override
    public void onSuccess(Object classOfT, Call call, Response response, String flag) {
        try {
            if (classOfT instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) classOfT;
                int countdata = jsonObject.getInt("Tag");
                // This local list shadows the field data that the listeners read from.
                List<DoctorPatientRelationInfo> data = JsonUitl.stringToList(jsonObject.getString("RetValue"), DoctorPatientRelationInfo.class);
                if ("1".equals(flag)) {//刷新
                    adapter.setList(data, countdata);
                    if (data != null && data.size() != 0) {
                        tv_description.setVisibility(View.GONE);
                    } else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                    mPTRLayoutView.refreshFinish(0);
                } else if ("2".equals(flag)) {//更多
                    adapter.addMoreList(data);
                    pageIndex++;
                    mPTRLayoutView.loadmoreFinish(0);
                    if (data != null && data.size() == 0) {
                        Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                } else {//进入或是返回
                    adapter.setList(data, countdata);
                    if (data != null && data.size() != 0) {
                        tv_description.setVisibility(View.GONE);
                    } else {
                        tv_description.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // A missing Tag or RetValue, or a parse failure, ends the running indicator with 1;
            // flag 0 has nothing to end.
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
