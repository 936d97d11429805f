/*
 * Tests the doctor's settings screens against the seeded doctor record on the fake server. The
 * profile edit covers the role picker, field checks and cancel. The password change is checked
 * with the logout and auto-login that follow it, and the role reset is checked too. Login errors
 * are checked as a table of inputs and dialog messages. Results are read from the server record,
 * shared preferences and the chat client's connection status.
 */
package com.renmeren.eyehealth.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.SelectDoctorOrPatientActivity;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.doctor.activity.DoctorEditAccountActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorEditPassActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorLoginActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorMainActivity;
import com.renmeren.eyehealth.doctor.activity.SelectRoleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

/** The doctor's settings: profile with the role choice and its checks, password, logout, role reset; the login's answers. */
public class DoctorSettingsTest extends DoctorTestBase {

    /**
     * Looks up the record with DoctorId "1", the doctor that loginDoctor logs in as.
     */
    private JsonObject doctor() {
        return server.store.find("doctors", "DoctorId", "1");
    }

    /**
     * Sets the text directly instead of typing key by key, replacing whatever the field held.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    @Test
    public void profileIsEditedWithARoleChoice() {
        loginDoctor();
        app.clickText("设置");
        assertTrue(app.click(view(R.id.rl_account)) instanceof DoctorEditAccountActivity);
        assertEquals("主任医师", ((EditText) view(R.id.ed_register_role)).getText().toString());
        app.clickText("修改");
        // The role field opens a separate picker activity, and picking a row returns to the edit
        // screen.
        assertTrue(app.click(view(R.id.ed_register_role)) instanceof SelectRoleActivity);
        assertTrue(clickRow(R.id.lv_select_role, "主治医师") instanceof DoctorEditAccountActivity);
        type(R.id.ed_register_name, "王医生");
        // Spaces inside the hospital name are sent and stored unchanged.
        type(R.id.ed_register_hostipalname, "市 眼科 医院");
        app.clickText("完成");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject d = doctor();
        assertEquals("王医生", d.get("DoctorName").getAsString());
        // The chosen role is stored both as the code "3" and as its name.
        assertEquals("3", d.get("DoctorRole").getAsString());
        assertEquals("主治医师", d.get("RoleName").getAsString());
        assertEquals("市 眼科 医院", d.get("DoctorHospital").getAsString());
        // After a successful save the button reads 修改 again, so edit mode has ended.
        assertEquals("修改", ((android.widget.TextView) view(R.id.tv_edit)).getText().toString());
        // The role name is also written to local preferences through SharePare.
        assertEquals("主治医师", new SharePare(app.top()).readDoctorRoleName());
    }

    @Test
    public void profileChecks() {
        loginDoctor();
        app.clickText("设置");
        app.click(view(R.id.rl_account));
        app.clickText("修改");
        // Each row gives a name, a phone and the dialog message expected for that pair; each row
        // breaks one rule and keeps the other field valid.
        String[][] cases = {
                {"", "13800000003", "姓名不能为空"},
                {"李医生", "", "手机号码不能为空"},
                {"李@医生", "13800000003", "姓名只能包含汉字，字母或数字"},
                {"李医生", "1380000000", "手机号码格式不正确"},
        };
        for (String[] c : cases) {
            type(R.id.ed_register_name, c[0]);
            type(R.id.ed_register_phe, c[1]);
            app.clickText("完成");
            assertEquals(c[2], dialogMessage());
        }
        String role = doctor().get("DoctorRole").getAsString();
        app.click(view(R.id.ed_register_role));
        clickRow(R.id.lv_select_role, "主治医师");
        // The role is picked and then 取消 is pressed, leaving edit mode without saving.
        app.clickText("取消");
        assertEquals("李医生", ((EditText) view(R.id.ed_register_name)).getText().toString());
        // The server still holds the name 李医生 after the failed checks and the cancel.
        assertEquals("李医生", doctor().get("DoctorName").getAsString());
        // the role picked before the cancel is not saved with the next edit
        app.clickText("修改");
        app.clickText("完成");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The role code matches the value read before the cancelled pick.
        assertEquals(role, doctor().get("DoctorRole").getAsString());
    }

    @Test
    public void passwordChangeAndLogout() {
        loginDoctor();
        app.clickText("设置");
        assertTrue(app.click(view(R.id.rl_editpass)) instanceof DoctorEditPassActivity);
        type(R.id.ed_editpass_editpass, "123456");
        // A 5-digit new password fails the 6-digit length check before the two entries are
        // compared.
        type(R.id.ed_editpass_editpass_new, "12345");
        type(R.id.ed_editpass_editpass_sure, "12345");
        app.clickText("确定修改");
        assertEquals("密码长度为6位，请重新输入", dialogMessage());
        type(R.id.ed_editpass_editpass_new, "654321");
        // The lengths are now right but the two entries differ by one digit.
        type(R.id.ed_editpass_editpass_sure, "654320");
        app.clickText("确定修改");
        assertEquals("确认密码与输入密码不一致！", dialogMessage());
        type(R.id.ed_editpass_editpass_sure, "654321");
        // A valid change logs the doctor out to the login screen and ends the chat connection.
        assertTrue(app.clickText("确定修改") instanceof DoctorLoginActivity);
        assertEquals("654321", doctor().get("DoctorPassword").getAsString());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        backLeavesTheApp();

        // A fresh start shows the login screen, so no automatic login is kept after the password
        // change.
        assertTrue(app.start() instanceof DoctorLoginActivity);
        login(R.id.ed_doctor_name, R.id.ed_doctor_pass, "13800000003", "123456", R.id.btn_doctor_login);
        // The old password is now rejected.
        assertEquals("密码错误", dialogMessage());
        assertTrue(login(R.id.ed_doctor_name, R.id.ed_doctor_pass, "13800000003", "654321", R.id.btn_doctor_login)
                instanceof DoctorMainActivity);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        assertTrue(app.start() instanceof DoctorMainActivity); // 再次打开：用保存的密码自动登录
        app.clickText("设置");
        app.click(view(R.id.rl_logout));
        assertTrue(app.clickText("确定") instanceof DoctorLoginActivity);
        backLeavesTheApp();
        // Logout stores an empty loginToken in the "config" preferences, and this empty token is
        // what stops the automatic login.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("loginToken", null));
        assertTrue(app.start() instanceof DoctorLoginActivity);
        // The account number stays filled in on the login screen after logout.
        assertEquals("13800000003", ((EditText) view(R.id.ed_doctor_name)).getText().toString());
    }

    /** Back from the login screen leaves the app: no logged-out main screen stays behind it. */
    private void backLeavesTheApp() {
        // The back press is sent to whatever activity is on top, which here is the login screen.
        app.top().onBackPressed();
        // app.settle() returns null when no activity is left.
        assertEquals(null, app.settle());
    }

    @Test
    public void roleResetReturnsToTheRoleChoice() {
        loginDoctor();
        app.clickText("设置");
        app.click(view(R.id.rl_reset));
        assertTrue(app.clickText("确定") instanceof SelectDoctorOrPatientActivity);
        // The reset stores flag 0, and the next start goes back to the doctor-or-patient choice.
        assertEquals(0, new SharePare(app.top()).readFlag());
        assertTrue(app.start() instanceof SelectDoctorOrPatientActivity);
    }

    @Test
    public void loginAnswersEmptyFieldsAndWrongAccounts() {
        app.start();
        app.clickText("医生");
        String[][] cases = {
                {"", "123456", "请填写帐号"},
                {"13800000003", "", "请填写密码"},
                {"13800000003", "654321", "密码错误"},
                {"13800000009", "123456", "该帐号不存在"},
        };
        // Each case must show its message and leave the login screen on top.
        for (String[] c : cases) {
            login(R.id.ed_doctor_name, R.id.ed_doctor_pass, c[0], c[1], R.id.btn_doctor_login);
            assertEquals(c[2], dialogMessage());
            assertTrue(app.top() instanceof DoctorLoginActivity);
        }
    }
}
