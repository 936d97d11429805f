/*
 * Lists the patient's accepted doctor–patient relations in a paged pull-to-refresh list. Swiping a
 * row opens its report, and tapping a row opens a chat with the doctor. getReportData requests a
 * page of 20 through DoctorHttpUtilsGetList, and the answer returns in onDoctorListSuccess or
 * onDoctorListError with a mode string: "0" for a silent load, "1" for pull-to-refresh and "2" for
 * load-more. That mode decides whether rows replace or extend the adapter's rows and which
 * animation stops. refresh(), becoming visible again and a local "finish" broadcast all reload
 * from page 1.
 */
package com.renmeren.eyehealth.patient.fragment.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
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
import com.renmeren.eyehealth.commonUtils.netutil.DoctorHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DoctorInterfaceList;
import com.renmeren.eyehealth.doctor.activity.ReportDialogAllResultActivity;
import com.renmeren.eyehealth.patient.adapter.ReportAdapter_Accpet;
import com.renmeren.eyehealth.patient.bean.DoctorInfo;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.DisplayUtil;
import com.renmeren.eyehealth.patient.utils.Tools;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 医生的报告列表 用POST获取数据的方式
 */
public class ReportResultAccepthFragment extends BaseFragment implements DoctorInterfaceList {
    /**
     * Same list instance handed to the adapter in initWidgets; the click and swipe handlers read
     * rows from it by position.
     */
    private List<DoctorPatientRelationInfo> data;
    private SMRListView listView;
    private ReportAdapter_Accpet adapter;
    /**
     * Last page successfully appended. Load-more asks for pageIndex + 1, and only a successful
     * load-more advances it. Example: after the first page it is 1, load-more asks for page 2, and
     * on success it becomes 2.
     */
    private int pageIndex = 1;
    private PTRLayoutView mPTRLayoutView;
    private DoctorHttpUtilsGetList doctorHttpUtilsGetList;
    private TextView tv_description;
    /**
     * Registered in initWidgets for the "finish" action and released in onDestroy.
     */
    private LocalBroadcastManager broadcastManager;// 将该类作为app内广播管理的工具
    //用于接受广播
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Supplies the stored prefix that is joined to the doctor's account to form the chat target
     * id.
     */
    private SharePare pare;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container here.
        return inflater.inflate(R.layout.fragment_reportlist_accept, null);
    }

    @Override
    public void findViewById() {
        // Views are looked up through the activity rather than this fragment's own view, so they
        // are found only once the inflated layout is part of the activity's hierarchy. initWidgets
        // relies on these fields being set first.
        mPTRLayoutView = (PTRLayoutView) getActivity().findViewById(R.id.refresh_view_patient_accept);
        listView = (SMRListView) getActivity().findViewById(R.id.myreport_list_accept);
        tv_description = (TextView) getActivity().findViewById(R.id.tv_report_accept_description);
        // Defines a single swipe-menu item per row; its index 0 is the one the menu click handler
        // in initWidgets reacts to.
        SwipeMenuCreatorInterfaceUtil creator = new SwipeMenuCreatorInterfaceUtil() {
            @Override
            public void create(com.lzy.imagepicker.pulltofreshview.SwipeMenu menu) {
                // create "open" item
                com.lzy.imagepicker.pulltofreshview.SwipeMenuItem openItem = new com.lzy.imagepicker.pulltofreshview.SwipeMenuItem(getActivity());
                // set item background
                openItem.setBackground(R.color.blue);
                // set item width
                openItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                // set item title
                openItem.setTitle("查看报告");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        listView.setMenuCreator(creator);
    }

    @Override
    public void initWidgets() {
        receiveBroadCast = new ReceiveBroadCast();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        doctorHttpUtilsGetList = new DoctorHttpUtilsGetList(getActivity(), this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        // Any local broadcast with the "finish" action reloads page 1 through ReceiveBroadCast.
        broadcastManager.registerReceiver(receiveBroadCast, filter);
        pare = new SharePare(getActivity());
        data = new ArrayList<DoctorPatientRelationInfo>();
        adapter = new ReportAdapter_Accpet(data, getActivity());
        listView.setAdapter(adapter);
        // Initial load uses mode 0, so the result replaces the rows without stopping any refresh
        // animation.
        getReportData("", 1, 0);

        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                // Reset before the request so that a later load-more continues from page 2.
                pageIndex = 1;
                getReportData("",1,1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {
                // Asks for the page after the last one appended; pageIndex itself changes only
                // once that page arrives successfully.
                getReportData("",pageIndex + 1,2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Reads the tapped row from the field list by position and passes its doctor id,
                // patient id, doctor name, relation index and patient name to the chat lookup.
                getDoctorAccount(data.get(position).getDoctorId(),data.get(position).getPatientId(),data.get(position).getDoctorName(),data.get(position).getRelationIndex(),data.get(position).getPatientName());
            }
        });
        listView.setOnMenuItemClickListener(new SMListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, com.lzy.imagepicker.pulltofreshview.SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        Intent it = new Intent(getActivity(), ReportDialogAllResultActivity.class);
                        it.putExtra("doctorId", data.get(position).getDoctorId());
                        it.putExtra("patientId", data.get(position).getPatientId());
                        it.putExtra("indexId", data.get(position).getRelationIndex());
                        // Swipe item 0 opens the full report for this relation; the receiving
                        // activity gets the doctor, patient and relation ids plus intentFlag 2.
                        it.putExtra("intentFlag", 2);
                        startActivity(it);
                        break;
                }
                return false;
            }
        });
    }

    private void getDoctorAccount(String doctorId, String patientId, String doctorName, String IndexId, String patientname) {
        try {
            // Two checks run before any request: the device must be online, then the messaging
            // client must report CONNECTED. Either failure only shows a dialog.
            if (!Tools.checkNetworkAvailable(getActivity())) {
                Tools.showDialog(getActivity(), "此功能需要联网，该网络未连接");

            } else {
                // getInstance is checked for null before its connection status is read.
                if (RongIMClient.getInstance() != null &&
                        RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    Log.i("tag", "已连接");
                    String url = UrlUtils.DoctorInfoGetByDoctorId(getActivity(), doctorId);
                    OkGo.post(url
                    ).execute(new StringCallback() {

                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // The response may arrive after the fragment is detached, when
                            // getActivity is null; returning here avoids using a missing activity.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // A null result means the response was not a success, and nothing
                                // further happens in that case.
                                JSONObject json = ResponseResult.getResposeSuccessNoMsg(getActivity(), body);
                                if (json != null) {
                                    JSONObject jsonObject = json.getJSONObject("RetValue");
                                    DoctorInfo doctorInfo = (DoctorInfo) JsonUitl.stringToObject(jsonObject.toString(), DoctorInfo.class);
                                    // Chat target id is the stored prefix directly followed by the
                                    // doctor's account, with no separator.
                                    String toChatUsername = pare.readHxname() + doctorInfo.getDoctorAccount();
                                    Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                                            .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                            .appendQueryParameter("targetId", toChatUsername)
                                            .appendQueryParameter("title", doctorName)
                                            .appendQueryParameter("role", "PA").appendQueryParameter("intentFlag", "2")
                                            .appendQueryParameter("doctorId", doctorId)
                                            .appendQueryParameter("doctorName", doctorName)
                                            .appendQueryParameter("patientName", patientname)
                                            .appendQueryParameter("indexId", IndexId).build();
                                    // An ACTION_VIEW intent carrying this URI lets whichever
                                    // activity handles that scheme and path open the conversation.
                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "解析服务器数据失败，请重新访问", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();

                        }
                    });

                } else {
                    Log.i("tag", "未连接");
                    Tools.showDialog(getActivity(), "此功能需要联网，登录到聊天服务器");
                }
            }
        } catch (Exception e) {
            // Any exception raised while checking connectivity or starting the request ends in the
            // same generic failure toast.
            e.printStackTrace();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads page 1 in mode 0. It is called from onHiddenChanged and the broadcast receiver, and
     * it creates the preferences helper if initWidgets has not yet done so.
     */
    public void refresh() {
        pageIndex = 1;
        if (pare == null) {
            pare = new SharePare(getActivity());
        }
        pageIndex = 1;
        getReportData("", 1, 0);
    }

    /**
     * flag selects the mode: 0 for the initial or an external reload, 1 for pull-to-refresh, 2 for
     * load-more. Only modes 1 and 2 have an animation to stop.
     */
    private void getReportData(String search, int index, int flag) {
        if (!Tools.checkNetworkAvailable(getActivity())) {
            Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");

            // Offline, any running animation is closed with code 0, the same code a successful
            // load uses, so it does not keep spinning.
            if (flag == 1) {
                mPTRLayoutView.refreshFinish(0);
            } else if (flag == 2) {
                mPTRLayoutView.loadmoreFinish(0);
            }
        } else {
            try {
                // Requests page index with 20 rows in the accepted category; every caller here
                // passes an empty search string.
                String baseurl = UrlUtils.MappingDoctorPatientGetListByPatientId(getActivity(), search, Consts.Diagonse_accept, 20, index);
                // The mode travels as a string and is compared with "1" and "2" in the callbacks.
                doctorHttpUtilsGetList.postlist(DoctorPatientRelationInfo.class, baseurl, flag + "");
            } catch (Exception e) {
                e.printStackTrace();
                // If building or posting the request throws, the animation closes with code 1, the
                // code onDoctorListError also uses.
                if (flag == 1) {
                    mPTRLayoutView.refreshFinish(1);
                } else if (flag == 2) {
                    mPTRLayoutView.loadmoreFinish(1);
                }
                Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
            }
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

    //处理广播的方法
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("收到广播" + intent.getAction());
            // Only the "finish" action triggers a reload, matching the filter registered in
            // initWidgets.
            if ("finish".equals(intent.getAction())) {
                System.out.println("收到广播" + intent.getAction());
                refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while unregistering is ignored, so destruction continues.
        try {
            unregisterBroadcastReceiver();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    //取消注册广播
    private void unregisterBroadcastReceiver() {
        // Null before initWidgets has run, in which case nothing was registered.
        if (receiveBroadCast != null) {
            broadcastManager.unregisterReceiver(receiveBroadCast);
        }
    }

    @Override
    public void onDoctorListSuccess(Object classOfT, Call call, Response response, String flag) {
        // A result that is not a List is ignored, and no animation is stopped in that case.
        if (classOfT instanceof List) {
            List<DoctorPatientRelationInfo> data = (List<DoctorPatientRelationInfo>) classOfT;
            // Pull-to-refresh replaces all rows, shows the empty-state text when the page has
            // none, then closes the refresh animation.
            if ("1".equals(flag)) {
                adapter.setList(data);
                if (data != null && data.size() != 0) {
                    tv_description.setVisibility(View.GONE);
                } else {
                    tv_description.setVisibility(View.VISIBLE);
                }
                mPTRLayoutView.refreshFinish(0);
            } else if ("2".equals(flag)) {
                // Load-more appends, then moves pageIndex to the page just received. An empty page
                // still advances it and shows a no-more toast.
                adapter.addMoreList(data);
                pageIndex++;
                mPTRLayoutView.loadmoreFinish(0);
                if (data != null && data.size() == 0) {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Mode 0 (initial load or refresh()) gets the same replacement and empty-state
                // handling as pull-to-refresh, but there is no animation to stop.
                adapter.setList(data);
                if (data != null && data.size() != 0) {
                    tv_description.setVisibility(View.GONE);
                } else {
                    tv_description.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDoctorListError(Object classOfT, String msg, String flag) {
        // Failures close only the animation for modes 1 and 2; in mode 0 nothing changes and the
        // current rows stay.
        if ("1".equals(flag)) {
            mPTRLayoutView.refreshFinish(1);
        } else if ("2".equals(flag)) {
            mPTRLayoutView.loadmoreFinish(1);
        }
    }
}
