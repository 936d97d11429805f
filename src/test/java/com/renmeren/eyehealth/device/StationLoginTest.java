/*
 * Covers the station (从机端) login. A successful login stores the role and user id, and later starts
 * skip the login screen. Missing fields and a wrong password each raise a dialog while the role
 * flag stays 0. Two back presses leave the main screen.
 */
package com.renmeren.eyehealth.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.device.activity.DeviceLoginActivity;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Station login against the server replacement, the next start, and leaving with the back key. */
public class StationLoginTest extends AppTestBase {

    @Test
    public void loginSavesTheRoleAndTheNextStartLogsInAgain() {
        assertTrue(loginStation() instanceof DeviceMainActivity);
        SharePare pare = new SharePare(app.top());
        // Flag 3 is the saved role that a later start reads; the fresh start below relies on it to
        // go straight to DeviceMainActivity.
        assertEquals(3, pare.readFlag());
        assertEquals("1", pare.readuserId());
        assertTrue(app.screen(), app.screen().contains("身高体重"));// 设备列表来自服务器

        assertTrue(new AppRunner().start() instanceof DeviceMainActivity);
    }

    @Test
    public void emptyFieldsGetTheOwnPromptAndAWrongPasswordTheServersMessage() {
        app.start();
        app.clickText("从机端");
        assertTrue(app.top() instanceof DeviceLoginActivity);
        app.click(view(R.id.btn_device_login));
        // Fields are checked in order, account then password, so each click reports only the first
        // missing one.
        assertEquals("请填写帐号", message());
        ((EditText) view(R.id.ed_device_name)).setText("13800000001");
        app.click(view(R.id.btn_device_login));
        assertEquals("请填写密码", message());
        ((EditText) view(R.id.ed_device_pass)).setText("654321");
        app.click(view(R.id.btn_device_login));
        // A wrong password shows the server's own message and keeps the login screen.
        assertEquals("密码错误", message());
        assertTrue(app.top() instanceof DeviceLoginActivity);
        assertEquals(0, new SharePare(app.top()).readFlag());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        loginStation();
        back();
        // The first back press only warns and keeps DeviceMainActivity; the second finishes it, so
        // no activity is left on top.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof DeviceMainActivity);
        back();
        assertNull(app.screen(), app.top());
    }

    private void back() {
        // Only ACTION_DOWN is sent, so the screen must react on key down; settling lets the toast
        // and the finish run.
        app.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    private static String message() {
        // Reads the message of the newest AlertDialog through its shadow.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
