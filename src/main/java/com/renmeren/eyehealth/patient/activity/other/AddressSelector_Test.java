/*
 * Builds a cascading picker for organization categories, with one tab per level, inside a view
 * that callers get from getView. The constructor inflates the layout, adds the first tab and
 * requests level 1 with an empty parent id. Picking a row records it for that level, blanks every
 * deeper tab, list and pick, then requests the children one level down. A non-empty reply becomes
 * the new tab and list, while an empty reply ends the chain by passing the picked item to the
 * listener. Tab clicks go back to a stored level, and failed requests offer a retry dialog with
 * the same arguments.
 */
package com.renmeren.eyehealth.patient.activity.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.adapter.OrganizationAdapter;
import com.renmeren.eyehealth.patient.bean.OrganizationInfor;
import com.renmeren.eyehealth.patient.listener.OnAddressSelectedListener;
import com.renmeren.eyehealth.patient.utils.Lists;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.ClearEditText;
import com.renmeren.eyehealth.patient.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelector_Test {
    /**
     * Handles a row pick on the level held in tabIndex, then asks for that row's children.
     */
    private class OnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
            final OrganizationInfor organizationInfor = adapter.getItem(position);
            tvmap.get(tabIndex).setText(organizationInfor.getName());
            // Blanks the tabs after the current level so names from an earlier branch are not
            // shown while the new children load.
            for (int i = tabIndex + 1; i <= tvmap.size(); i++) {
                tvmap.get(i).setText("");
            }
            // Dropping the deeper lists makes updateTabsVisibility hide those tabs, since a tab
            // shows only when its list is non-empty.
            for (int i = tabIndex + 1; i <= addressmap.size(); i++) {
                addressmap.put(i, null);
            }
            // The position is stored before the request so callbackInternal can read it if the
            // child list comes back empty.
            SELETC_INDEX.put(tabIndex, position);
            for (int i = tabIndex + 1; i <= SELETC_INDEX.size(); i++) {
                SELETC_INDEX.put(i, INDEX_INVALID);
            }

            adapter.setIndex(position);
            adapter.notifyDataSetChanged();

            // The child level is the item's own category level plus one, so an item at level 2
            // loads level 3 with its category id as the parent.
            retrieveCitiesWith(organizationInfor.getCategoryId(), Integer.parseInt(organizationInfor.getCategoryLevel()) + 1);
            updateTabsVisibility();
        }
    }

    /**
     * Bound to one tab's level; a click shows that level's stored list again, with its earlier
     * pick highlighted and scrolled into view.
     */
    private class OnTabClickListener implements View.OnClickListener {
        private int index;

        OnTabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            INDEX_TAB.put(index, index);
            tabIndex = index;
            // The adapter is rebuilt from the cached list, so no request is made here.
            adapter = new OrganizationAdapter(addressmap.get(index), SELETC_INDEX.get(index));
            listView.setAdapter(adapter);

            // A value of -1 means nothing was picked on that level, so the list keeps its scroll
            // position.
            if (SELETC_INDEX.get(index) != INDEX_INVALID) {
                listView.setSelection(SELETC_INDEX.get(index));
            }
            updateTabsVisibility();
            updateIndicator(tvmap.get(index));
        }
    }

    /**
     * Marks a level with no picked row in SELETC_INDEX.
     */
    private static final int INDEX_INVALID = -1;
    private OnAddressSelectedListener listener;
    private final Context context;
    private View view;
    private ProgressBar progressBar;
    private ListView listView;
    private View indicator;
    private Button btn_search;
    private ClearEditText ed_search;
    private RelativeLayout rltv;
    private OrganizationAdapter adapter;
    private Map<Integer, Integer> INDEX_TAB = new HashMap<>();
    /**
     * Maps a level number to its picked row position, or to INDEX_INVALID.
     */
    private Map<Integer, Integer> SELETC_INDEX = new HashMap<>();
    /**
     * Maps a level number to its tab; a level's tab is replaced each time that level is fetched
     * again.
     */
    private Map<Integer, TextView> tvmap = new HashMap<>();
    /**
     * Maps a level number to its last fetched list; the value is null for levels cleared by a pick
     * higher up.
     */
    private Map<Integer, List<OrganizationInfor>> addressmap = new HashMap<>();
    /**
     * The level whose list is shown. It changes only on a tab click or a non-empty reply, so after
     * an empty reply it still names the parent level.
     */
    private int tabIndex = 1;

    private SharePare sharepare;

    public AddressSelector_Test(Context context) {
        this.context = context;
        sharepare = new SharePare(context);
        // Level 1 starts with no pick, and this entry must exist before any tab click reads it.
        SELETC_INDEX.put(tabIndex, INDEX_INVALID);
        initViews();
        // Runs after initViews because the reply handler uses the list, the progress bar and the
        // tab row.
        retrieveProvinces();
    }

    private void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.address_selector_test, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listView = (ListView) view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        btn_search = (Button) view.findViewById(R.id.btn_query_search);
        ed_search = (ClearEditText) view.findViewById(R.id.ed_query_address);
        rltv = (RelativeLayout) view.findViewById(R.id.rl_tv);
        addView(tabIndex);//默认添加 ，添加之前 请初始化列表
        listView.setOnItemClickListener(new OnItemClick());

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Adds the tab for level i to the tab row, with three tabs per row and each 350 px wide. Ids
     * encode row and column as 1000 + row*10 + column of the zero-based index. Level 5 gives index
     * 4 and id 1011, placed right of 1010. Level 4 gives index 3 and id 1010, placed below 1000,
     * the first tab of the row above, and aligned with its left edge.
     */
    private void addView(int i) {
        //# 设置一个TextView
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_text_view, rltv, false);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(350, ViewGroup.LayoutParams.WRAP_CONTENT);
        //# 进行定位
        i = i - 1;
        textView.setId(1000 + i / 3 * 10 + i % 3);
        if (i == 0) {
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            if (i % 3 == 0) {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 1000 + (i - 1) / 3 * 10 + i % 3);
                relativeLayoutParams.addRule(RelativeLayout.BELOW, 1000 + (i - 1) / 3 * 10 + i % 3);
            } else {
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1000 + i / 3 * 10 + i % 3 - 1);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 1000 + i / 3 * 10 + i % 3 - 1);
            }

        }
        textView.setLayoutParams(relativeLayoutParams);
        //# 添加View
        rltv.addView(textView);
        // The tab is stored under the one-based level again, matching the other maps.
        tvmap.put(i + 1, textView);
        //# 进行事件绑定
        textView.setOnClickListener(new OnTabClickListener(i + 1));
        updateIndicator(textView);
    }


    public View getView() {
        return view;
    }

    private void updateIndicator(final TextView tab) {
        // Posting defers the animation until after layout, so a tab that was just added has a real
        // position and a measured width.
        view.post(
                new Runnable() {
                    @Override
                    public void run() {
                        buildIndicatorAnimatorTowards(tab).start();
                    }
                }
        );
    }

    /**
     * Slides the indicator to the tab's x while resizing it to the tab's measured width, both on
     * one fast-out-slow-in curve.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {

        ObjectAnimator xIndicatorAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());

        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthIndicatorAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width is driven through the layout params, so each frame sets them again to
                // trigger a relayout.
                params.width = (Integer) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(xIndicatorAnimator, widthIndicatorAnimator);
        return animatorSet;
    }

    /**
     * Walks tab levels from 1 to the tab count. A tab shows only when its level's list is
     * non-empty, and the current level's tab is disabled so it does not respond to clicks.
     */
    private void updateTabsVisibility() {
        for (int i = 1; i < tvmap.size() + 1; i++) {
            tvmap.get(i).setVisibility(Lists.notEmpty(addressmap.get(i)) ? View.VISIBLE : View.GONE);
            tvmap.get(i).setEnabled(tabIndex != i);
        }
    }

    /**
     * Reports the row picked on tabIndex's level, and sends nothing when that level has no list or
     * no pick. Any exception is printed and swallowed.
     */
    private void callbackInternal() {
        try {
            if (listener != null) {
                OrganizationInfor organizationInfor = addressmap.get(tabIndex) == null ? null :
                        SELETC_INDEX.get(tabIndex) == INDEX_INVALID ? null : addressmap.get(tabIndex).get(SELETC_INDEX.get(tabIndex));
                if (organizationInfor != null) {
                    Log.e("回调", organizationInfor.getName());
                    listener.onAddressSelected(organizationInfor);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The spinner stays up while the current adapter has no rows.
     */
    private void updateProgressVisibility() {
        ListAdapter listAdapter = listView.getAdapter();
        int count = listAdapter.getCount();
        progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取 级别 1级的地址
     */
    private void retrieveProvinces() {
        // Without a network only a notice is shown and no request is made.
        if (!Tools.checkNetworkAvailable(context)) {
            Tools.showDialog(context, "网络未开启，请开启网络，稍后访问");
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Level 1 has no parent, so an empty id is sent.
            DictOrganizationGetByLevelParent("", 1);
        }
    }

    /**
     * 获取 其余 级别的地址 如传递 Level =2 ； 需要传递 父ID是 PID，具体是上一级别的
     */
    private void retrieveCitiesWith(final String provinceId, final int level) {
        if (!Tools.checkNetworkAvailable(context)) {
            Tools.showDialog(context, "网络未开启，请开启网络，稍后访问");
        } else {
            progressBar.setVisibility(View.VISIBLE);
            DictOrganizationGetByLevelParent(provinceId, level);
        }
    }


    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 根据 父ID和 等级 进行索引地址;
     */
    private void DictOrganizationGetByLevelParent(final String categoryId, final int Level) {
        try {
            String url = UrlUtils.CategoryInfoGetList(context, categoryId, Level);
            // The connection timeout is 15000 ms.
            OkGo.post(url).connTimeOut(15000L).execute(new StringCallback() {
                @Override
                public void onSuccess(String responseBody, Call call, Response response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject retValue = ResponseResult.getResposeSuccessNoMsg(context, responseBody);
                        // A null result leaves every map and view unchanged.
                        if (retValue != null) {
                            List<OrganizationInfor> organizations = JsonUitl.stringToList(retValue.getString("RetValue"), OrganizationInfor.class);
                            Log.e("Tab", (Level - 1) + "===");
                            addressmap.put(Level, organizations);
                            if (Lists.notEmpty(organizations)) {
                                // A freshly loaded level starts with no pick.
                                SELETC_INDEX.put(Level, INDEX_INVALID);
                                adapter = new OrganizationAdapter(organizations, SELETC_INDEX.get(Level));
                                adapter.notifyDataSetChanged();
                                listView.setAdapter(adapter);
                                tabIndex = Level;
                                // Refetching a level that already has a tab replaces the old tab,
                                // so the row never holds two tabs with one id.
                                if (tvmap.containsKey(tabIndex)) {
                                    rltv.removeView(tvmap.get(tabIndex));
                                }
                                addView(tabIndex);
                                updateTabsVisibility();
                                updateProgressVisibility();
                                updateIndicator(tvmap.get(Level));
                            } else {
                                callbackInternal();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // The retry uses the same parent id and level.
                    showDialog(categoryId, Level);
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows a failure notice. Its retry button shows the spinner and sends the same request again,
     * while cancel only closes the dialog.
     */
    private void showDialog(final String id, final int level) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("获取区域列表失败，请检查网络连接");
        builder.setPositiveButton("重新访问", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                DictOrganizationGetByLevelParent(id, level);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


}
