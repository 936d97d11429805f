/*
 * Exercises chat between a patient and a doctor over the RongIM client. A patient connects through
 * the message icon's retry dialog, both sides exchange messages in a conversation screen, and the
 * doctor opens a diagnosis form from the chat's plugin panel. patientConnects must run before the
 * patient opens any conversation. send types into the input bar, which the conversation screen
 * shows only when it has the chat state. messages reads the list back in display order. Connection
 * state and the current user id are read straight from the client singleton.
 */
package com.renmeren.eyehealth.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/** Chat between patient and doctor through the IM stand-in: connecting, the conversation screens, "医生诊断". */
public class ChatTest extends DoctorTestBase {

    /**
     * The "config" preferences file, where the chat login token is kept.
     */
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
        // A stale token is planted so the later check proves it was replaced by a fresh token of
        // the form sw<patient id>:…, not reused.
        config().edit().putString("loginToken", "stale").commit();
        patientConnects();
        assertTrue(connected());
        assertEquals("sw" + PATIENT_ID, RongIMClient.getInstance().getCurrentUserId());
        assertTrue(config().getString("loginToken", "").startsWith("sw" + PATIENT_ID + ":"));
        assertTrue(app.screen().contains("暂无会话"));
        app.top().onBackPressed();
        assertTrue(app.settle() instanceof MainActivity);
        // Once connected, the icon opens the conversation list directly, with no retry dialog.
        assertTrue(app.click(view(R.id.img_message)) instanceof ConversationListActivityMy);
    }

    /** types a message into the chat's input bar and sends it */
    private void send(String text) {
        // The EditText is taken as child 1 of the input bar; a layout that reorders the bar breaks
        // this helper.
        ViewGroup bar = view(R.id.ext_main_bar);
        ((EditText) bar.getChildAt(1)).setText(text);
        app.clickText("发送");
    }

    /** the chat screen's messages, in the order shown */
    private List<String> messages() {
        ListView list = view(R.id.rc_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item is a Message, so the result is the message texts in list order.
            texts.add(((Message) list.getItemAtPosition(i)).getText());
        }
        return texts;
    }

    /**
     * Path from the patient's main screen: the doctor tab, exam records, the accepted tab, then
     * 李医生's row, which opens the chat.
     */
    private Activity patientOpensTheDoctorsChat() {
        app.clickText("医生");
        app.clickText("检查记录");
        app.clickText("已接受");
        return clickRow(R.id.myreport_list_accept, "李医生");
    }

    @Test
    public void patientWithAnAcceptedRequestChatsWithTheDoctor() throws Exception {
        accepted(PATIENT_ID);
        loginPatient();
        patientConnects();
        app.top().onBackPressed();
        app.settle();
        assertTrue(patientOpensTheDoctorsChat() instanceof ConversationActivity);
        assertEquals("李医生", ((TextView) view(R.id.tv_conversation_title)).getText().toString());
        // The patient gets the input bar but not the plugin toggle; on the doctor's side that
        // toggle leads to the diagnosis form.
        assertEquals(View.VISIBLE, view(R.id.ext_main_bar).getVisibility());
        assertEquals(View.GONE, view(R.id.rc_plugin_toggle).getVisibility());
        send("医生您好");
        send("我眼睛疼");
        assertEquals(Arrays.asList("医生您好", "我眼睛疼"), messages());

        // 从会话列表再进：URI 里没有医生编号，取不到聊天状态，输入栏隐藏
        app.top().onBackPressed();
        app.settle();
        app.click(view(R.id.img_message));
        // The row text is the target id sw13800000003 plus the last message; the row's parent is
        // the conversation ListView that clickRow needs.
        View row = AppRunner.findText(app.top().getWindow().getDecorView(), "sw13800000003\n我眼睛疼");
        assertTrue(clickRow((ListView) row.getParent(), "sw13800000003\n我眼睛疼") instanceof ConversationActivity);
        assertEquals(View.GONE, view(R.id.ext_main_bar).getVisibility());
        assertEquals("获取聊天状态失败，请重新获取", ShadowToast.getTextOfLatestToast());

        // 软件重置后医生登录：与张三的会话里有患者的两条，回复两条
        app.top().onBackPressed();
        app.settle();
        app.top().onBackPressed();
        app.settle();
        app.clickText("我的");
        app.clickText("软件重置");
        app.clickText("确定");
        app.clickText("医生");
        login(R.id.ed_doctor_name, R.id.ed_doctor_pass, "13800000003", "123456", R.id.btn_doctor_login);
        assertTrue(clickRow(R.id.lv_doctort_accept, "张三") instanceof ConversationActivity);
        // The doctor's conversation with 张三 already holds the two messages the patient sent before
        // the reset.
        assertEquals(Arrays.asList("医生您好", "我眼睛疼"), messages());
        send("明天来复查");
        send("先别揉眼睛");

        // 患者再登录、连上聊天：角标 2；打开与医生的会话，双方的消息按先后，角标清掉
        app.top().onBackPressed();
        app.settle();
        app.clickText("设置");
        app.click(view(R.id.rl_reset));
        app.clickText("确定");
        app.clickText("患者");
        login(R.id.ed_patient_name, R.id.ed_patient_pass, "13800000002", "123456", R.id.btn_patient_login);
        patientConnects();
        app.top().onBackPressed();
        TextView badge = app.settle().findViewById(R.id.unread_msg_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts the doctor's two unread replies and is hidden again once the chat has
        // been opened.
        assertEquals("2", badge.getText().toString());
        patientOpensTheDoctorsChat();
        assertEquals(Arrays.asList("医生您好", "我眼睛疼", "明天来复查", "先别揉眼睛"), messages());
        app.top().onBackPressed();
        app.settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void doctorDiagnosesFromTheChat() throws Exception {
        String index = accepted(PATIENT_ID);
        loginDoctor();
        // The doctor's login alone connects chat, under id sw13800000003, without the patient's
        // retry step.
        assertTrue(connected());
        assertEquals("sw13800000003", RongIMClient.getInstance().getCurrentUserId());
        assertTrue(clickRow(R.id.lv_doctort_accept, "张三") instanceof ConversationActivity);
        assertEquals("张三", ((TextView) view(R.id.tv_conversation_title)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.ext_main_bar).getVisibility());
        app.click(view(R.id.rc_plugin_toggle));
        assertTrue(app.clickText("医生诊断") instanceof DiagonseActivity);
        ((EditText) view(R.id.ed_diagnose)).setText("建议复查眼轴");
        assertTrue(app.click(view(R.id.btn_diagnose)) instanceof ConversationActivity);
        // Diagnosing from the chat updates the relation record: its state reads "3" and
        // RelationResult holds the typed text.
        assertEquals("3", relation(index).get("RelationState").getAsString());
        assertEquals("建议复查眼轴", relation(index).get("RelationResult").getAsString());
    }
}
