/*
 * Runs the doctor's home screen as two tabs over one container and signs the doctor into the
 * RongIM chat service. onCreate builds or restores both tab fragments, with one shown and the
 * other hidden, and onClick swaps them while keeping the selected button in step with
 * currentTabIndex. Chat sign-in first reads a token cached in the "config" preferences. With none,
 * getToken asks the RongCloud server API for one and passes it to connect. connect caches the
 * token and user id on success, and a rejected cached token sends control back through getToken
 * once.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.RongYunUtils;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.doctor.fragment.DoctorSettingsFragment;
import com.renmeren.eyehealth.doctor.fragment.ReportListFragment;
import com.renmeren.eyehealth.patient.utils.MyActManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 医生端主界面：报告单、设置两个页签；登录聊天服务器（已接受的申请从这里进入与患者的聊天）
 */
public class DoctorMainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Buttons and fragments share indexes: 0 is the report list and 1 is the settings.
     */
    private Button[] mTabs;
    private Fragment[] fragments;
    /**
     * Starts at 0 on every creation, including after a restore, which matches onCreate selecting
     * and showing the report tab.
     */
    private int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_activity_main);
        MyActManager.getMa().addact(this);
        mTabs = new Button[2];
        mTabs[0] = (Button) findViewById(R.id.btn_doctor_report);
        mTabs[1] = (Button) findViewById(R.id.btn_doctor_settings);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[0].setSelected(true);
        // On a fresh start both fragments are added once with tags and the settings one is hidden.
        // Tab switches then only toggle visibility, so each fragment keeps its state.
        if (savedInstanceState == null) {
            fragments = new Fragment[]{new ReportListFragment(), new DoctorSettingsFragment()};
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_doctor_main, fragments[0], "doctor_report")
                    .add(R.id.fl_doctor_main, fragments[1], "doctor_settings")
                    .hide(fragments[1])
                    .commit();
        } else {
            // After recreation the fragment manager has already restored the tagged fragments, so
            // looking them up instead of adding new ones avoids two copies stacked in the
            // container. The show/hide then resets the screen to the report tab.
            fragments = new Fragment[]{getSupportFragmentManager().findFragmentByTag("doctor_report"),
                    getSupportFragmentManager().findFragmentByTag("doctor_settings")};
            getSupportFragmentManager().beginTransaction()
                    .show(fragments[0])
                    .hide(fragments[1])
                    .commit();
        }
        SharePare pare = new SharePare(this);
        // An empty string means no successful connect has stored a token yet.
        String token = getSharedPreferences("config", MODE_PRIVATE).getString("loginToken", "");
        if (TextUtils.isEmpty(token)) {
            // The chat user id is readHxname() followed by readDoctorAccount(). connect's retry
            // path builds it the same way, so both ask for the same user.
            getToken(pare.readHxname() + pare.readDoctorAccount(), pare.readDoctorName());
        } else {
            connect(token, pare.readDoctorName(), true);
        }
    }

    /**
     * 根据医生的聊天帐号向融云取 token，再连接聊天服务器
     */
    private void getToken(String userId, final String name) {
        // The timestamp is in whole seconds and the nonce is random; both also feed the signature
        // header.
        String Timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String Nonce = String.valueOf(Math.floor(Math.random() * 1000000));
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("App-Key", RongYunUtils.App_Key);
        httpHeaders.put("Timestamp", Timestamp);
        httpHeaders.put("Nonce", Nonce);
        // The signature is RongYunUtils.sha1 over the app secret, then the nonce, then the
        // timestamp, in that order.
        httpHeaders.put("Signature", RongYunUtils.sha1(RongYunUtils.App_Secret + Nonce + Timestamp));
        OkGo.post("https://api.cn.ronghub.com/user/getToken.json").headers(httpHeaders).params("userId", userId).params("name", name)
                .params("portraitUri", "").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A reply that is not JSON or has no "token" field throws here and ends in the
                    // failure toast. A freshly fetched token is passed with cached set to false.
                    connect(new JSONObject(s).getString("token"), name, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DoctorMainActivity.this, "登录失败，连接不到聊天服务器,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 连接聊天服务器；缓存的 token 不对时重新取
     */
    private void connect(final String token, final String name, final boolean cached) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Only a token read from the cache is fetched again. A freshly fetched token that
                // is rejected stops here, so getToken and connect cannot call each other without
                // end.
                if (cached) {
                    SharePare pare = new SharePare(DoctorMainActivity.this);
                    getToken(pare.readHxname() + pare.readDoctorAccount(), name);
                }
            }

            @Override
            public void onSuccess(String userid) {
                // Sets the name shown for this user in chat, with an empty portrait URI.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, name, Uri.parse("")));
                SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
                // The token is stored only after the server accepts it, so the next onCreate can
                // skip getToken.
                editor.putString("loginToken", token);
                editor.putString("loginid", userid);
                editor.commit();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(DoctorMainActivity.this, "登录失败，连接不到聊天服务器,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A click from any view other than the report button counts as the settings tab, index 1.
        int index = view.getId() == R.id.btn_doctor_report ? 0 : 1;
        // Tapping the tab that is already shown does nothing.
        if (index != currentTabIndex) {
            getSupportFragmentManager().beginTransaction()
                    .hide(fragments[currentTabIndex])
                    .show(fragments[index])
                    .commit();
            mTabs[currentTabIndex].setSelected(false);
            mTabs[index].setSelected(true);
            currentTabIndex = index;
        }
    }
}
