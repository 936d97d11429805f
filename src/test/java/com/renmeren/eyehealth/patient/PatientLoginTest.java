/*
 * Checks the patient login. The main page shows the newest result of each test the server lists,
 * marks old ones for a recheck and saves the login to SharePare. A pull refreshes the page with
 * new results and drops tests the server no longer lists, and a fresh AppRunner start goes
 * straight to MainActivity. It also checks that recreating the activity keeps the same fragments,
 * and which dialog the login form shows on bad input or a stopped server.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.patient.activity.LoginActivity;
import com.renmeren.eyehealth.patient.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The patient's login and the latest result of every test the server lists. */
public class PatientLoginTest extends PatientTestBase {

    @Test
    public void loginShowsTheNewestResultPerListedTestAndRefreshes() throws Exception {
        registerAtStation();
        // Two pressure results, 200 and 100 days back. Only the newer one is shown, and at over 90
        // days old it shows the recheck label.
        upload(9, daysAgo(200), "{\"RmmHg\":\"11\",\"LmmHg\":\"12\"}");
        upload(9, daysAgo(100), "{\"RmmHg\":\"15\",\"LmmHg\":\"16\"}");
        // The screener and vision results are 10 days old, so neither shows a recheck.
        upload(4, daysAgo(10), "{\"RShortsight\":\"1\",\"LShortsight\":\"0\"}");
        upload(5, daysAgo(10), "{\"RVision\":\"52\",\"LVision\":\"69\"}");

        assertTrue(loginPatient(PHONE, "123456") instanceof MainActivity);
        assertEquals("李四", text(R.id.tv_report_name));
        assertEquals("15.0 16.0", text(R.id.tv_index_teno_od) + " " + text(R.id.tv_index_teno_os));
        assertEquals(View.VISIBLE, view(R.id.tv_index_teno_recheck).getVisibility()); // 已超过90天，请复查
        assertEquals("√ ×", text(R.id.tv_index_rstscreen_shortsightednesh_od) + " " + text(R.id.tv_index_rstscreen_shortsightednesh_os));
        assertEquals(View.GONE, view(R.id.tv_index_rstscreen_recheck).getVisibility());
        // 视力：从机端上传的是序号，显示的文字同 EVisonDataUtil
        assertEquals("4.6(0.4) 不配合", text(R.id.tv_index_vision_od) + " " + text(R.id.tv_index_vision_os));
        SharePare pare = new SharePare(app.top());
        // The saved login: patient id, name, flag 1 and logged in.
        assertEquals(patientId + " 李四 1 true", pare.readPatientId() + " " + pare.readPatientName() + " " + pare.readFlag() + " " + pare.readIsLogin());

        // a new result, and the screener no longer listed: pull to refresh
        upload(9, daysAgo(1), "{\"RmmHg\":\"13\",\"LmmHg\":\"14\"}");
        // Removing the device with EnumId 4 from the server's list makes the refresh hide the
        // screener section.
        server.store.list("devices").remove(server.store.find("devices", "EnumId", "4"));
        pull(view(R.id.pull_allreport));
        assertEquals("13.0", text(R.id.tv_index_teno_od));
        assertEquals(View.GONE, view(R.id.tv_index_teno_recheck).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_allresult_RstScreen).getVisibility());

        // the next start logs the patient in again without the role choice
        app = new AppRunner();
        assertTrue(app.start() instanceof MainActivity);
        assertEquals("13.0", text(R.id.tv_index_teno_od));
    }

    @Test
    public void turningTheScreenKeepsOneOfEachTab() {
        loginPatient();
        app.clickText("医生");
        app.clickText("检查记录");
        // The fragment list must match before and after recreate, so turning the screen adds no
        // duplicate tabs.
        String shown = app.fragments();
        assertTrue(app.recreate() instanceof MainActivity);
        assertEquals(shown, app.fragments());
        app.clickText("问卷");
        assertEquals(View.VISIBLE, view(R.id.btn_questionnair_save).getVisibility());
    }

    @Test
    public void loginAnswersEmptyFieldsWrongPasswordAndNoServer() throws Exception {
        registerAtStation();
        app.start();
        app.clickText("患者");
        // Each row holds an account, a password and the dialog message expected for them.
        String[][] cases = {{"", "", "请填写帐号"}, {PHONE, "", "请填写密码"}, {PHONE, "654321", "密码错误"},
                {"13900000000", "123456", "该帐号不存在"}};
        for (String[] c : cases) {
            typeLogin(c[0], c[1]);
            assertEquals(c[2], dialogMessage());
        }
        // With the server stopped the request fails, the login screen stays and no login is saved.
        server.stop();
        typeLogin(PHONE, "123456");
        assertEquals("请求数据失败，请稍后访问", dialogMessage());
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals(false, new SharePare(app.top()).readIsLogin());
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Reads the message view of the most recent AlertDialog.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A finger dragged down the pull-to-refresh view. */
    private void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 60 and 400, then up at 400: a 390-pixel drag at x 50 with the
        // events 50 ms apart.
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0));
        }
        // The refresh the drag starts runs during settle.
        app.settle();
    }
}
