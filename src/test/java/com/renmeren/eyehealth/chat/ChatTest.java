package com.renmeren.eyehealth.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.DoctorTestBase;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivity;
import com.renmeren.eyehealth.patient.activity.MainActivity;
import com.renmeren.eyehealth.patient.activity.chat.ConversationActivity;
import com.renmeren.eyehealth.patient.activity.chat.ConversationListActivityMy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

/** Chat between patient and doctor through the IM stand-in: connecting, the conversation screens, "医生诊断". */
public class ChatTest extends DoctorTestBase {

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static boolean connected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /** the patient's message icon, "重试" in its dialog: a token from the token API, connected, conversation list */
    private void patientConnects() {
        app.click(view(R.id.img_message));
        assertTrue(app.screen(), app.screen().contains("此功能需要联网登录到聊天服务器，请联网后重试！"));
        assertTrue(app.clickText("重试") instanceof ConversationListActivityMy);
    }

    @Test
    public void patientConnectsThroughTheMessageIcon() {
        loginPatient();
        config().edit().putString("loginToken", "stale").commit();
        patientConnects();
        assertTrue(connected());
        assertEquals("sw" + PATIENT, RongIMClient.getInstance().getCurrentUserId());
        assertTrue(config().getString("loginToken", "").startsWith("sw" + PATIENT + ":"));
        assertTrue(app.screen().contains("暂无会话"));
        app.top().onBackPressed();
        assertTrue(app.settle() instanceof MainActivity);
        assertTrue(app.click(view(R.id.img_message)) instanceof ConversationListActivityMy);
    }

    @Test
    public void patientWithAnAcceptedRequestChatsWithTheDoctor() throws Exception {
        accepted(PATIENT);
        loginPatient();
        patientConnects();
        app.top().onBackPressed();
        app.settle();
        app.clickText("医生");
        app.clickText("检查记录");
        app.clickText("已接受");
        assertTrue(clickRow(R.id.myreport_list_accept, "李医生") instanceof ConversationActivity);
        assertEquals("李医生", ((TextView) view(R.id.tv_conversation_title)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.ext_main_bar).getVisibility());
        assertEquals(View.GONE, view(R.id.rc_plugin_toggle).getVisibility());
        ViewGroup bar = view(R.id.ext_main_bar);
        ((EditText) bar.getChildAt(1)).setText("医生您好");
        app.clickText("发送");
        assertEquals(1, ((ListView) view(R.id.rc_list)).getCount());

        // 从会话列表再进：URI 里没有医生编号，取不到聊天状态，输入栏隐藏
        app.top().onBackPressed();
        app.settle();
        app.click(view(R.id.img_message));
        View row = AppRunner.findText(app.top().getWindow().getDecorView(), "sw13800000003\n医生您好");
        assertTrue(clickRow((ListView) row.getParent(), "sw13800000003\n医生您好") instanceof ConversationActivity);
        assertEquals(View.GONE, view(R.id.ext_main_bar).getVisibility());
        assertEquals("获取聊天状态失败，请重新获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doctorDiagnosesFromTheChat() throws Exception {
        String index = accepted(PATIENT);
        loginDoctor();
        assertTrue(connected());
        assertEquals("sw13800000003", RongIMClient.getInstance().getCurrentUserId());
        assertTrue(clickRow(R.id.lv_doctort_accept, "张三") instanceof ConversationActivity);
        assertEquals("张三", ((TextView) view(R.id.tv_conversation_title)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.ext_main_bar).getVisibility());
        app.click(view(R.id.rc_plugin_toggle));
        assertTrue(app.clickText("医生诊断") instanceof DiagonseActivity);
        ((EditText) view(R.id.ed_diagnose)).setText("建议复查眼轴");
        assertTrue(app.click(view(R.id.btn_diagnose)) instanceof ConversationActivity);
        assertEquals("3", relation(index).get("RelationState").getAsString());
        assertEquals("建议复查眼轴", relation(index).get("RelationResult").getAsString());
    }
}
