/*
 * Hosts the patient app's four bottom tabs and shows the chat unread count. Each tab is backed by
 * one fragment kept in a list, and switching hides the current fragment and then shows or adds the
 * chosen one. onCreate builds that list either fresh or from fragments the fragment manager
 * already holds under the tags "0" to "3", and the selected index is saved in the instance state
 * so it survives recreation. Tapping the message icon opens the conversation list only when the
 * Rong IM client reports CONNECTED; otherwise a dialog lets the user retry, either with the cached
 * token or by fetching a new token over HTTP and then connecting. Connection failures reach the UI
 * through a Handler message with what 0.
 */
package com.renmeren.eyehealth.patient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.RongYunUtils;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.ToastUtils;
import com.renmeren.eyehealth.patient.activity.chat.ConversationListActivityMy;
import com.renmeren.eyehealth.patient.fragment.DoctorReportListFragment;
import com.renmeren.eyehealth.patient.fragment.QuestionNairFragment;
import com.renmeren.eyehealth.patient.fragment.ReportAllResultFragment;
import com.renmeren.eyehealth.patient.fragment.SettingsFragment;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomDialog;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity
        implements IUnReadMessageObserver {

    /**
     * Bundle key under which onSaveInstanceState stores currentTabIndex and onCreate reads it
     * back.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Index into fragments and mTabs of the visible tab; it starts at 1, so the report tab is
     * shown first, matching mTabs[1] being selected in initView.
     */
    private int currentTabIndex = 1; // 当前fragment的index
    /**
     * Target tab chosen in onTabClicked; if the clicked id matches no case, it keeps its previous
     * value.
     */
    private int index;
    private Button[] mTabs;
    private FragmentManager fragmentManager; // fragment管理者
    private List<Fragment> fragments = new ArrayList<>(); // fragment集合
    /**
     * Starts as a plain Fragment that was never added, so the first hide in showFragment acts on
     * it; afterwards it points at the fragment last shown.
     */
    private Fragment currentFragment = new Fragment(); // 当前缓存的Fragment
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; it is 0 at
     * start, so the first press always just warns.
     */
    private long mExitTime;
    private TextView unreadLabel;
    private MyActManager ma;
    private CustomProgressDialog myProgressDialog;
    /**
     * Screen size in pixels, written by onCreate and readable from other classes through these
     * static fields.
     */
    public static int windowWidth; // 整个窗口的宽高度
    public static int windowHeight;


    /**
     * Runs on the main thread, so network and IM callbacks post message 0 here to show the
     * connection failure toast.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0)
                Toast.makeText(MainActivity.this, "登录失败，连接不到聊天服务器,请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Drops any back stack entries restored by the system before the tabs are rebuilt.
        if (savedInstanceState != null) {//从后台切回，重新设置show
            // 丢弃保存在bundle里Fragment，防止界面重叠
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager = getSupportFragmentManager();
        ma = MyActManager.getMa();
        // Registers this activity with the shared manager whose exit() is called on the second
        // back press.
        ma.addact(this);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowWidth = wm.getDefaultDisplay().getWidth();
        windowHeight = wm.getDefaultDisplay().getHeight();

        initView();
        // After recreation, the fragment manager already holds the fragments added earlier under
        // tags 0 to 3. Reusing them instead of creating new ones keeps two copies from being
        // stacked in the container, and a tab never opened before gets a new instance.
        if (savedInstanceState != null) { //app在后台，重新恢复设置的fragment
            currentTabIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 1);
            fragments.removeAll(fragments);
            fragments.add(fragmentManager.findFragmentByTag("0") != null ? fragmentManager.findFragmentByTag("0") : new DoctorReportListFragment());
            fragments.add(fragmentManager.findFragmentByTag("1") != null ? fragmentManager.findFragmentByTag("1") : new ReportAllResultFragment());
            fragments.add(fragmentManager.findFragmentByTag("2") != null ? fragmentManager.findFragmentByTag("2") : new QuestionNairFragment());
            fragments.add(fragmentManager.findFragmentByTag("3") != null ? fragmentManager.findFragmentByTag("3") : new SettingsFragment());
            // Re-applies show and hide to match the saved index instead of adding fragments again.
            restoreFragment();
        } else {  //第一次进入该界面，新加载fragment
            // List order must match the tab indices 0 to 3 used by onTabClicked and the tags given
            // in showFragment.
            fragments.add(new DoctorReportListFragment());
            fragments.add(new ReportAllResultFragment());
            fragments.add(new QuestionNairFragment());
            fragments.add(new SettingsFragment());
            try {
                showFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //监听聊天未读消息
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE
        };
        // Registers for unread count changes across these conversation types; counts arrive in
        // onCountChanged, and the observer is removed in onDestroy.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);


    }


    /**
     * 初始化view
     */
    private void initView() {
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        ImageView image_message = (ImageView) findViewById(R.id.img_message);
        mTabs = new Button[4];
        mTabs[0] = (Button) findViewById(R.id.btn_address_list);
        mTabs[1] = (Button) findViewById(R.id.btn_report);
        mTabs[2] = (Button) findViewById(R.id.btn_questionnair);
        mTabs[3] = (Button) findViewById(R.id.btn_my);
        // Selects tab 1 to match the default currentTabIndex.
        mTabs[1].setSelected(true);
        RelativeLayout rl_doctor = (RelativeLayout) findViewById(R.id.rl_container_address_list);

        // When Tools.isDanji is true, the address-list tab container and the message icon are
        // hidden, so neither can be tapped.
        if (Tools.isDanji(this)) {
            rl_doctor.setVisibility(View.GONE);
            image_message.setVisibility(View.GONE);
        }

        image_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the conversation list only when the client exists and reports CONNECTED;
                // any other state asks the user to retry.
                if (RongIMClient.getInstance() != null && RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    Log.i("tag", "已连接");
                    Intent it = new Intent(MainActivity.this, ConversationListActivityMy.class);
                    startActivity(it);
                } else {
                    Log.i("tag", "未连接");
                    showDialog();
                }
            }
        });


    }

    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("此功能需要联网登录到聊天服务器，请联网后重试！");
        builder.setPositiveButton("重试",
                new android.content.DialogInterface.OnClickListener() {//重试click
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Tries the token saved by connect's onSuccess first; an empty value means
                        // none was saved, so a new token is requested straight away.
                        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                        String cacheToken = sp.getString("loginToken", "");
                        // The progress dialog stays up until one of the callbacks below, or those
                        // in getToken or connect, calls stopProgressDialog.
                        startProgressDialog();
                        if (!TextUtils.isEmpty(cacheToken)) {
                            RongIM.connect(cacheToken, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                    stopProgressDialog();
                                    // A rejected cached token falls back to requesting a new one,
                                    // using readHxname() followed by readPatientId() as the user
                                    // id.
                                    getToken(new SharePare(MainActivity.this).readHxname() + new SharePare(MainActivity.this).readPatientId(), new SharePare(MainActivity.this).readPatientName());
                                }

                                @Override
                                public void onSuccess(String s) {
                                    stopProgressDialog();
                                    Intent it = new Intent(MainActivity.this, ConversationListActivityMy.class);
                                    startActivity(it);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    stopProgressDialog();
                                    hander.sendEmptyMessage(0);
                                }
                            });
                        } else
                            getToken(new SharePare(MainActivity.this).readHxname() + new SharePare(MainActivity.this).readPatientId(), new SharePare(MainActivity.this).readPatientName());
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Asks the IM server API for a chat token for userId and name, then hands it to connect. Every
     * failure, whether the HTTP call errors or the body lacks a token field, ends by dismissing
     * the progress dialog and posting message 0.
     */
    private void getToken(String userId, final String name) {
//        注册监听==》根据用户的信息的唯一ID向服务器获取token，根据token连接聊天服务器，然后跳转到聊天界面
        String url = "https://api.cn.ronghub.com/user/getToken.json";
        // The request is signed as the IM server API expects: Timestamp in whole seconds, a random
        // Nonce, and Signature as SHA-1 of the app secret, nonce and timestamp concatenated. For
        // example, random 123456.78 floors to 123456.0, so Nonce is the string "123456.0".
        String Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        double random = Math.random() * (1000000);
        String Nonce = String.valueOf(Math.floor(random));
        String Signature = RongYunUtils.sha1(RongYunUtils.App_Secret + Nonce + Timestamp);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("App-Key", RongYunUtils.App_Key);
        httpHeaders.put("Timestamp", Timestamp);
        httpHeaders.put("Nonce", Nonce);
        httpHeaders.put("Signature", Signature);
        httpHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        // Sends form parameters userId, name and an empty portraitUri; the connection times out
        // after 5000 ms.
        PostRequest stringPostRequest = OkGo.post(url).headers(httpHeaders).params("userId", userId).params("name", name).params("portraitUri", "").connTimeOut(5 * 1000);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when the reply has no token field, which
                    // routes to the catch below.
                    String token = jsonObject.getString("token");
                    connect(token, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopProgressDialog();
                    hander.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                stopProgressDialog();
                hander.sendEmptyMessage(0);
            }
        });


    }

    /**
     * Connects the IM client with a fresh token and, on success, caches the token and user id in
     * the config preferences so the retry dialog can reuse them next time.
     */
    private void connect(final String token, final String name) {
        /**
         * IMKit SDK调用第二步,建立与服务器的连接
         */
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("MainActivity", "onTokenIncorrect");
                    stopProgressDialog();
                    Toast.makeText(MainActivity.this, "登录失败，连接不到聊天服务器,请检查网络", Toast.LENGTH_SHORT).show();
                }

                /**
                 * 连接融云成功
                 * @param userid 当前用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // Sets the current user's display name with an empty portrait URI and
                    // refreshes the cache so chat views show the same info.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, name, Uri.parse("")));
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, name, Uri.parse("")));
                    SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("loginToken", token);
                    editor.putString("loginid", userid);
                    // commit writes synchronously, so the token is stored before the conversation
                    // list opens.
                    editor.commit();
                    stopProgressDialog();
                    Intent it = new Intent(MainActivity.this, ConversationListActivityMy.class);
                    startActivity(it);

                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("MainActivity", "errorCode:" + errorCode);
                    stopProgressDialog();
                    hander.sendEmptyMessage(0);

                }
            });
        } else {
            stopProgressDialog();
        }


    }


    /**
     * button点击事件
     */
    public void onTabClicked(View view) {
        // Maps the clicked button id to its tab index; these ids must stay in step with the ones
        // bound in initView.
        switch (view.getId()) {
            case R.id.btn_address_list:
                index = 0;
                break;
            case R.id.btn_report:
                index = 1;
                break;
            case R.id.btn_questionnair:
                index = 2;
                break;
            case R.id.btn_my:
                index = 3;
                break;
        }
        // Tapping the already selected tab does nothing; otherwise the highlight moves and the
        // matching fragment is shown.
        if (currentTabIndex != index) {
            mTabs[currentTabIndex].setSelected(false);
            //把当前tab设置选中状态
            mTabs[index].setSelected(true);
            currentTabIndex = index;
            //显示响应fragment
            showFragment();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the observer registration in onCreate.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        ToastUtils.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore the same tab after the activity is recreated.
        outState.putInt(CURRENT_FRAGMENT, currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.cancel();
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first dismisses any progress dialog and cancels OkGo requests tagged with
        // this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                stopProgressDialog();
                OkGo.getInstance().cancelTag(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 判断是否在两秒之内连续点击返回键，是，则退出，否，则不退出
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showNOrmalToast(this, "再按一次退出程序");
                // 将系统当前的时间赋值给exitTime
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                finish();
                ma.exit();
                System.gc();
                System.out.println("---退出程序");
            }
            // Back key events are always consumed here; other keys fall through to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // 显示fragment
    private void showFragment() {
        // Adds the target fragment on first use with its index as tag, which onCreate's lookup
        // relies on after recreation; later switches only hide and show it, so its view is not
        // rebuilt.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments.get(currentTabIndex).isAdded()) {
            transaction.hide(currentFragment).
                    add(R.id.fragment_main_container, fragments.get(currentTabIndex), (currentTabIndex) + "");
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentTabIndex));
        }
        // Recorded so the next switch hides this fragment.
        currentFragment = fragments.get(currentTabIndex);
        transaction.commit();
    }

    // 恢复保存的fragment显示状态
    private void restoreFragment() {
        // Shows the saved tab and hides every other fragment already added; nothing is added here.
        FragmentTransaction mBeginTreansaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTabIndex) {
                mBeginTreansaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                mBeginTreansaction.hide(fragments.get(i));
            }
        }
        mBeginTreansaction.commit(); // 提交
        // 把当前显示的fragment记录下来
        currentFragment = fragments.get(currentTabIndex);
    }


    /**
     * Creates the dialog lazily; because stopProgressDialog nulls it, each start after a stop
     * builds a new one.
     */
    private void startProgressDialog() {
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(this);
            myProgressDialog.setMessage("");
        }

        myProgressDialog.show();
    }

    /**
     * Does nothing when no dialog exists, so repeated calls from several callbacks have no further
     * effect.
     */
    private void stopProgressDialog() {
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    /**
     * Receives the unread total from the IM kit: 0 hides the badge, and any other value shows it
     * as text, e.g. 3 shows "3".
     */
    @Override
    public void onCountChanged(int i) {
        if (i == 0)
            unreadLabel.setVisibility(View.GONE);
        else {
            unreadLabel.setVisibility(View.VISIBLE);
            unreadLabel.setText(i + "");
        }
    }


}
