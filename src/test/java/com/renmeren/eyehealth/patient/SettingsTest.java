/*
 * Tests the settings actions reached from "我的". The password change is checked field by field,
 * then the patient logs in again with the new password. Logout keeps the phone on the login
 * screen, and a software reset returns to the role choice with the saved flags cleared.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.SelectDoctorOrPatientActivity;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.patient.activity.EditPassActivity;
import com.renmeren.eyehealth.patient.activity.LoginActivity;
import com.renmeren.eyehealth.patient.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import eyeserver.Store;

/** Settings tab — change password, logout, role reset. */
public class SettingsTest extends PatientTestBase {

    /** Fills the three password fields, taps "修改", returns the prompt dialog's message. */
    private String changePassword(String old, String pass, String again) {
        ((EditText) view(R.id.ed_editpass_pass)).setText(old);
        ((EditText) view(R.id.ed_editpass_surepass)).setText(pass);
        ((EditText) view(R.id.ed_editpass_surepass_ok)).setText(again);
        app.click(view(R.id.btn_editpass));
        // Reads the latest alert dialog, so if a click shows no dialog, this returns the previous
        // dialog's message.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void passwordChangeChecksItsFieldsThenLogsInAgain() {
        loginPatient();
        app.clickText("我的");
        assertTrue(app.clickText("修改密码") instanceof EditPassActivity);
        // Each call makes one more field valid, which reveals the order of the checks: each
        // field's emptiness, then the old password's length, then the new one's length, then
        // whether the two new entries match.
        assertEquals("请输入原6位密码", changePassword("", "", ""));
        assertEquals("请输入新6位密码", changePassword("123456", "", ""));
        assertEquals("请确认新6位密码", changePassword("123456", "654321", ""));
        assertEquals("密码长度为6位，请输入原密码", changePassword("12345", "654321", "654321"));
        assertEquals("密码长度为6位，请输入新密码", changePassword("123456", "65432", "65432"));
        assertEquals("两次密码不一致，请输入确认密码", changePassword("123456", "654321", "654320"));
        // A mismatch clears the confirm field.
        assertEquals("", ((EditText) view(R.id.ed_editpass_surepass_ok)).getText().toString());
        // A wrong old password is reported only after all the local checks pass.
        assertEquals("原密码错误", changePassword("111111", "654321", "654321"));

        // On success the app shows a toast, returns to the login screen, and the server's record
        // holds the new password.
        changePassword("123456", "654321", "654321");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("654321", Store.str(server.store.find("patients", "PatientId", PATIENT_ID), "PatientPassword"));
        ((EditText) view(R.id.ed_patient_pass)).setText("654321");
        // Only the password is typed; the phone field already holds the patient's number.
        assertTrue(app.click(view(R.id.btn_patient_login)) instanceof MainActivity);
    }

    @Test
    public void logoutReturnsToTheLogin() {
        loginPatient();
        app.clickText("我的");
        app.clickText("退出登录");
        assertTrue(app.clickText("确定") instanceof LoginActivity);
        // Logout clears the login flag but keeps the phone number filled in.
        assertFalse(new SharePare(app.top()).readIsLogin());
        assertEquals("13800000002", ((EditText) view(R.id.ed_patient_name)).getText().toString());
    }

    @Test
    public void roleResetReturnsToTheRoleChoice() {
        loginPatient();
        app.clickText("我的");
        app.clickText("软件重置");
        assertTrue(app.clickText("确定") instanceof SelectDoctorOrPatientActivity);
        // After a reset the stored flag reads 0 and the login flag is cleared.
        assertEquals(0, new SharePare(app.top()).readFlag());
        assertFalse(new SharePare(app.top()).readIsLogin());
    }
}
