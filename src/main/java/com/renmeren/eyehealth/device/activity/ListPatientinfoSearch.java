/*
 * Searches patient records on the server by a typed keyword and returns the chosen record to the
 * caller. The search button, the keyboard search action, pull-to-refresh and load-more all lead
 * into getReportData. That method checks the network and the keyword, shows a progress dialog and
 * posts a paged query through OkGo. The reply's Tag and RetValue fields feed the adapter, which
 * either replaces or appends rows depending on the flag. Tapping a row sends that PatientInfo back
 * with result code 102 and closes the screen.
 */
package com.renmeren.eyehealth.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.lzy.imagepicker.pulltofreshview.slistview.SMRListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.adapter.PatientInfoListAdapter;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.ClearEditText;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入搜索的标记符，搜索患者信息
 */
public class ListPatientinfoSearch extends Activity {
    /**
     * Backing list handed to the adapter in initWidgets; item clicks index into this list by
     * position.
     */
    private List<PatientInfo> data;
    private PatientInfoListAdapter adapter;
    private SMRListView listView;
    private ClearEditText mClearEditText;
    private Button btn_serch;
    /**
     * 滑动刷新、加载更多 上拉控件
     */
    private PTRLayoutView mPTRLayoutView;
    /**
     * 默认第一页
     */
    private int pageIndex = 1;

    /**
     * Created lazily by startProgressDialog and set back to null on dismiss, so each request after
     * a dismiss gets a new dialog.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientinfolist_search);
        findViewById();
        initWidgets();
    }
    /**
     * This no-argument overload only binds views and wires the back image to finish; onCreate
     * calls it before initWidgets, which relies on these fields being set.
     */
    public void findViewById() {
        mPTRLayoutView = (PTRLayoutView) findViewById(R.id.refresh_view);
        listView = (SMRListView) findViewById(R.id.lv_doctort_mypatientlist);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        btn_serch = (Button) findViewById(R.id.btn_serch);
        ImageView img_search_back= (ImageView) findViewById(R.id.img_search_back);
        img_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void initWidgets() {
        data = new ArrayList<>();
        adapter = new PatientInfoListAdapter(data, this,0);
        listView.setAdapter(adapter);
        /**
         * 列表点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent();
                // The row is cast to Serializable for the extra, so the cast throws if PatientInfo
                // does not implement it.
                it.putExtra("Result", (Serializable) data.get(i));
                // Result code 102 is set only here; leaving through the back image sets no result.
                setResult(102, it);
                finish();
            }
        });

        btn_serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchString = mClearEditText.getText().toString();
                // The button rejects an empty keyword before the call; the other triggers rely on
                // the same check inside getReportData.
                if ("".equals(searchString)) {
                    Toast.makeText(ListPatientinfoSearch.this, "请输入搜索信息", Toast.LENGTH_SHORT).show();
                } else {
                    // Flag 0 marks a plain search: rows are replaced and no pull-to-refresh finish
                    // call is made.
                    pageIndex = 1;
                    getReportData(searchString, 1, 0);
                }
            }
        });

        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isFinish = false;
                // Reacts to the custom serch action id or the standard IME search action;
                // returning true consumes the event, and any other action falls through to default
                // handling.
                if (actionId == R.id.serch || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    getReportData(mClearEditText.getText().toString(), 1, 0);
                    isFinish = true;
                }
                return isFinish;
            }
        });

        /**
         * 刷新 加载更多 监听
         */
        mPTRLayoutView.setOnRefreshListener(new PTRLayoutView.OnRefreshListener() {
            @Override
            public void onRefresh(PTRLayoutView ptrLayoutView) {
                // Refresh restarts from page 1 so that the next load-more requests page 2.
                pageIndex = 1;
                getReportData(mClearEditText.getText().toString(), 1, 1);
            }

            @Override
            public void onLoadMore(PTRLayoutView ptrLayoutView) {
                // The next page is requested, for example page 2 on the first load-more; the page
                // number only advances once that page arrives.
                getReportData(mClearEditText.getText().toString(), pageIndex + 1, 2);
            }
        });
    }

    /**
     * 根据搜索的信息请求服务器获取数据
     *
     * @param searchString 搜索标记符
     * @param index        目前搜索的页数
     * @param flag         刷新、加载更多判断标志
     */
    private void getReportData(final String searchString, int index, final int flag) {
        // Flags 0, 1 and 2 mean plain search, refresh and load-more. Every failure path finishes
        // the matching pull state with 1 and the success path with 0, while flag 0 finishes
        // neither.
        try {
            //检查网络是否连接
            if (!Tools.checkNetworkAvailable(this)) {
                // When offline no request is sent, but the pull widget is still finished so its
                // indicator does not stay active.
                Tools.showDialog(this, "网络未开启，请开启网络，稍后访问");
                if (flag == 1) {
                    mPTRLayoutView.refreshFinish(1);
                } else if (flag == 2) {
                    mPTRLayoutView.loadmoreFinish(1);
                }
            } else {
                if ("".equals(searchString)) {
                    Toast.makeText(this, "请输入搜索信息", Toast.LENGTH_SHORT).show();
                    if (flag == 1) {
                        mPTRLayoutView.refreshFinish(1);
                    } else if (flag == 2) {
                        mPTRLayoutView.loadmoreFinish(1);
                    }
                } else {
                    startProgressDialog();
                    //http 请求
                    String url = UrlUtils.PatientInfoListSearch(this, searchString, 20, index);
                    OkGo.post(url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // A null result is handled like a failed request: the pull state
                                // is finished with 1 and the rows stay unchanged.
                                JSONObject jsonObject = ResponseResult.getResposeSuccessNoMsg(ListPatientinfoSearch.this, s);
                                if (jsonObject != null) {
                                    // Tag is read as an int count and passed with the rows to
                                    // setList; RetValue holds this page's rows as JSON converted
                                    // to PatientInfo objects.
                                    int countdata = jsonObject.getInt("Tag");
                                    List<PatientInfo> data = JsonUitl.stringToList(jsonObject.getString("RetValue"), PatientInfo.class);
                                    if (flag == 1) {
                                        adapter.setList(data, countdata);
                                        mPTRLayoutView.refreshFinish(0);
                                    } else if (flag == 2) {
                                        // Load-more appends instead of replacing; an empty page
                                        // shows a no-more toast, while a null list shows none.
                                        adapter.addMoreList(data);
                                        pageIndex++;
                                        mPTRLayoutView.loadmoreFinish(0);
                                        if (data != null && data.size() == 0) {
                                            Toast.makeText(ListPatientinfoSearch.this, "没有更多了", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Flag 0 replaces the rows like a refresh but has no pull
                                        // state to finish.
                                        adapter.setList(data, countdata);
                                    }
                                } else {
                                    if (flag == 1) {
                                        mPTRLayoutView.refreshFinish(1);
                                    } else if (flag == 2) {
                                        mPTRLayoutView.loadmoreFinish(1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (flag == 1) {
                                    mPTRLayoutView.refreshFinish(1);
                                } else if (flag == 2) {
                                    mPTRLayoutView.loadmoreFinish(1);
                                }
                                Toast.makeText(ListPatientinfoSearch.this, "解析服务器数据失败，请重新访问", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after both the parsed path and the JSON-error path, so the
                            // dialog closes on every response.
                            stopProgressDialog();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Toast.makeText(ListPatientinfoSearch.this, "访问服务器失败，请检查网络，稍后访问", Toast.LENGTH_SHORT).show();
                            if (flag == 1) {
                                mPTRLayoutView.refreshFinish(1);
                            } else if (flag == 2) {
                                mPTRLayoutView.loadmoreFinish(1);
                            }
                            stopProgressDialog();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Catches anything thrown while building or sending the request, resets the pull
            // state, toasts and closes the dialog.
            e.printStackTrace();
            if (flag == 1) {
                mPTRLayoutView.refreshFinish(1);
            } else if (flag == 2) {
                mPTRLayoutView.loadmoreFinish(1);
            }
            Toast.makeText(this, "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
            stopProgressDialog();
        }
    }

    /**
     * Reuses the existing dialog when one is still open, so overlapping requests show a single
     * dialog.
     */
    private void startProgressDialog() {
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog.createDialog(this);
            customProgressDialog.setMessage("");
        }
        customProgressDialog.show();
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing and the next start builds a
     * new dialog.
     */
    private void stopProgressDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }
}
