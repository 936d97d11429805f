/*
 * Drives the app's start through its splash screen. With no role saved, the splash lands on the
 * role choice. When an update description with a higher versionCode sits on public storage, a
 * dialog appears, and confirming it downloads the package. The settings entry guards the server
 * address behind a passcode. The settings test chains its steps: a wrong code, the right code, an
 * incomplete form, then a complete save, each checked on the screen shown, in preferences and in a
 * file.
 */
package com.renmeren.eyehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.device.activity.DeviceSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Splash (update check, routing by role) and the role choice with the station settings. */
public class StartTest extends AppTestBase {

    @Test
    public void splashWithoutRoleOpensRoleChoice() {
        assertTrue(app.start() instanceof SelectDoctorOrPatientActivity);
        assertEquals("版本号：1.0", ((TextView) view(R.id.tv_login_version)).getText().toString());
        SharePare pare = new SharePare(app.top());
        // Preferences already hold a default server address and the base's port before anything is
        // configured.
        assertEquals("127.0.0.1", pare.readUrl());
        assertEquals(port, pare.readUrlPort());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The splash reads this description; versionCode 2 in it is what brings up the dialog
        // asserted below.
        writePublic("Android/EyeHealth.xml", "<update><versionCode>2</versionCode><remotePath>/Android/EyeHealth.apk</remotePath></update>");
        writePublic("Android/EyeHealth.apk", "new version");
        app.start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.clickText("确定");
        assertTrue(app.top() instanceof SelectDoctorOrPatientActivity);
        // Confirming copies the file named by remotePath into download/EyeHealth.apk on external
        // storage, with exactly the served content.
        File apk = new File(new File(Environment.getExternalStorageDirectory(), "download"), "EyeHealth.apk");
        assertEquals("new version", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void settingsNeedThePasscodeAndSaveTheAddress() throws Exception {
        app.start();
        app.click(view(R.id.tv_setting));
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.getWindow().findViewById(R.id.ed_setting_input)).setText("1234");
        app.click(dlg.getWindow().findViewById(R.id.btn_dialog_sure));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) dlg.getWindow().findViewById(R.id.ed_setting_input)).setText("renmeren");
        app.click(dlg.getWindow().findViewById(R.id.btn_dialog_sure));
        assertTrue(app.top() instanceof DeviceSettingActivity);
        // The form is prefilled from the saved address split into octets, so ip1 holds the first
        // octet, 127.
        assertEquals("127", ((EditText) view(R.id.ip1)).getText().toString());
        assertEquals(port, ((EditText) view(R.id.port)).getText().toString());

        ((EditText) view(R.id.port)).setText("");
        app.click(view(R.id.tv_set_save));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

        ((EditText) view(R.id.ip4)).setText("2");
        ((EditText) view(R.id.port)).setText("9000");
        app.click(view(R.id.tv_set_save));
        assertTrue(app.top() instanceof SelectDoctorOrPatientActivity);
        SharePare pare = new SharePare(app.top());
        assertEquals("127.0.0.2", pare.readUrl());
        assertEquals("9000", pare.readUrlPort());
        MyApplication a = MyApplication.getInstances();
        // Saving also writes a text file at the app path under the FTP name, containing swurl= and
        // swport= entries. Its content is used as the assertion message, so a failure prints it.
        String saved = new String(Files.readAllBytes(new File(a.getAppPath(), a.getFtpName()).toPath()), "UTF-8");
        assertTrue(saved, saved.contains("swurl=127.0.0.2") && saved.contains("swport=9000"));
    }
}
