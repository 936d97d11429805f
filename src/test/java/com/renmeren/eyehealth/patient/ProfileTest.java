/*
 * Tests the patient's account screen against the local server's store. After login, "我的" then
 * "账号信息" opens the edit screen; "修改" unlocks the fields and "完成" saves. Each test checks the
 * result in two places: the patient record in server.store, and the latest toast or the inline
 * hint under a field. The organisation can come from the picker list or from an encrypted QR frame
 * sent through scan. The profile's own QR image is decoded and scanned on the station side. A head
 * photo is supplied by answering the camera intent with a JPEG the test writes itself.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.patient.activity.EditAccountActivity;
import com.renmeren.eyehealth.patient.activity.ZoomPictureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import eyeserver.Store;

/** Settings → account (PatientInfoFragment): load, edit with its checks, organisation, save, head photo. */
public class ProfileTest extends PatientTestBase {

    private EditText field(int id) {
        return view(id);
    }

    @Test
    public void loadsEditsAndSavesTheProfileWithTheOrganisationPicker() {
        loginPatient();
        app.clickText("我的");
        assertTrue(app.clickText("账号信息") instanceof EditAccountActivity);
        // These values come from the seeded patient at PATIENT_ID in the server's store.
        assertEquals("张三", field(R.id.ed_naininfo_name).getText().toString());
        assertEquals("13800000002", field(R.id.ed_naininfo_ph).getText().toString());
        assertEquals("2010-01-01", field(R.id.ed_naininfo_birth).getText().toString());
        assertEquals("第一小学", field(R.id.ed_naininfo_quyu).getText().toString());

        app.clickText("修改");
        field(R.id.ed_naininfo_name).setText("张小三");
        field(R.id.ed_naininfo_birthtype).setText("足月顺产");
        app.click(view(R.id.rb_nv));
        // Picking the school and then the class fills the field with the class name only.
        app.click(view(R.id.ed_naininfo_quyu));
        app.clickText("第二中学");
        app.clickText("初一（1）班");
        assertEquals("初一（1）班", field(R.id.ed_naininfo_quyu).getText().toString());
        app.clickText("完成");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject p = server.store.find("patients", "PatientId", PATIENT_ID);
        assertEquals("张小三", Store.str(p, "PatientName"));
        assertEquals("女", Store.str(p, "PatientSexName"));
        // The test expects the picked class to be saved as CategoryId "3".
        assertEquals("3", Store.str(p, "CategoryId"));
        assertEquals("初一（1）班", Store.str(p, "CategoryName"));
        assertEquals("足月顺产", Store.str(p, "PatientBirthType"));
        // After a successful save, the button reads "修改" again, showing the screen left edit mode.
        assertEquals("修改", ((TextView) view(R.id.tv_naininfo_ok)).getText().toString());
    }

    private void openProfileForEdit() {
        loginPatient();
        app.clickText("我的");
        app.clickText("账号信息");
        app.clickText("修改");
    }

    /** Types into a field, which must be open for editing. */
    private void type(int id, String text) {
        // Fails the test if the screen is no longer in edit mode before typing.
        assertTrue(field(id).isEnabled());
        field(id).setText(text);
        // Settling lets the field's inline checks update the hint views that shown reads.
        app.settle();
    }

    private String save() {
        app.clickText("完成");
        // If the save shows no toast, this returns the text of whatever toast came before.
        return ShadowToast.getTextOfLatestToast();
    }

    private String shown(int id) {
        TextView tv = view(id);
        // A hidden hint reads as "", so assertions can tell a hidden message from a visible one.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    @Test
    public void fieldChecksPromptAndKeepTheProfile() {
        // Adds a second patient whose phone and card id the duplicate checks below must reject as
        // already taken.
        JsonObject other = new JsonObject();
        other.addProperty("PatientName", "李四");
        other.addProperty("PatientPhone", "13800000009");
        other.addProperty("PatientCardId", "110101201202024560");
        server.store.add("patients", "PatientId", other);
        openProfileForEdit();

        type(R.id.ed_naininfo_name, "");
        assertEquals("请填写完整", save());
        type(R.id.ed_naininfo_name, "张#三");
        assertEquals("姓名只能包含汉字，字母或数字", shown(R.id.tv_naininfo_name));
        assertEquals("姓名只能包含汉字，字母或数字", save());
        type(R.id.ed_naininfo_name, "张三");

        // A 10-digit phone is rejected only when saving; a taken phone is flagged inline as soon
        // as it is typed.
        type(R.id.ed_naininfo_ph, "1380000000");
        assertEquals("手机号不正确", save());
        type(R.id.ed_naininfo_ph, "13800000009");
        assertEquals("该手机号已存在", shown(R.id.tv_naininfo_phone));
        assertEquals("该手机号已存在", save());
        type(R.id.ed_naininfo_ph, "13800000002");

        // A 14-digit card id is rejected at save. The next id has 18 digits but differs from a
        // valid one only in the final check digit, so it gets the inline format message.
        type(R.id.ed_naininfo_idcard, "11010120120202");
        assertEquals("身份证号不正确", save());
        type(R.id.ed_naininfo_idcard, "110101201202024561");
        assertEquals("身份证号格式不正确", shown(R.id.tv_naininfo_idcard));
        type(R.id.ed_naininfo_idcard, "110101201202024560");
        assertEquals("该身份证号已存在", shown(R.id.tv_naininfo_idcard));
        assertEquals("该身份证号已存在", save());
        // A valid, unused card id, so the only remaining failure comes from the birth date.
        type(R.id.ed_naininfo_idcard, "110101201001011237");

        app.click(view(R.id.ed_naininfo_birth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date in the future is rejected both inline and at save.
        picker.updateDate(2099, Calendar.JANUARY, 1);
        app.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("出生日期不合法，请重新选择", shown(R.id.tv_naininfo_birth));
        assertEquals("出生日期不合法，请重新选择", save());

        // None of the edits reached the server, and the button still reads "完成", so the screen
        // stayed in edit mode.
        assertEquals("张三", Store.str(server.store.find("patients", "PatientId", PATIENT_ID), "PatientName"));
        assertEquals("完成", ((TextView) view(R.id.tv_naininfo_ok)).getText().toString());
    }

    @Test
    public void patientRegisteredAtTheStationLoadsAndMustPickAGroup() throws Exception {
        // Registers through the station's endpoint so the patient exists only as the station
        // created it.
        callServer("Patient/PatientInfoRegisterUserIdSimple?userId=1&name=" + URLEncoder.encode("王五", "UTF-8")
                + "&phone=13800000005&cardId=110101201202024579&categoryName=" + URLEncoder.encode("第一小学", "UTF-8"));
        loginPatient("13800000005");
        app.clickText("我的");
        app.clickText("账号信息");
        assertEquals("王五", field(R.id.ed_naininfo_name).getText().toString());
        // The birth date is taken from the card id's digits 7–14: "20120202" becomes "2012-02-02".
        assertEquals("2012-02-02", field(R.id.ed_naininfo_birth).getText().toString());
        app.clickText("修改");
        // Even though the station registration sent a category name, saving still asks for a group
        // to be picked in the app.
        assertEquals("请选择组别", save());
    }

    @Test
    public void organisationFromAQrCode() throws Exception {
        // Granting the camera permission lets the scan screen open the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openProfileForEdit();
        app.click(view(R.id.ed_naininfo_quyu));
        assertTrue(app.clickText("扫码") instanceof CaptureActivity);
        // Text that is not a group code gives a toast and leaves the field as it was.
        scan("不是组别的二维码");
        assertEquals("二维码格式不正确，请扫描正确二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("第一小学", field(R.id.ed_naininfo_quyu).getText().toString());

        app.click(view(R.id.ed_naininfo_quyu));
        app.clickText("扫码");
        // 组别二维码：组别 JSON 以 DES 加密、Base64 编码（同 Des.decodeValue 的约定）
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("renmeren".getBytes("UTF-8"))));
        // The field shows Name; saving stores CategoryId and the full Path, as the last two
        // assertions check.
        String json = "{\"CategoryId\":\"4\",\"Path\":\"第二中学/初一（2）班\",\"Name\":\"初一（2）班\"}";
        // A valid code closes the scanner and returns to the edit screen.
        assertTrue(scan(Base64.getEncoder().encodeToString(des.doFinal(json.getBytes("UTF-8")))) instanceof EditAccountActivity);
        assertEquals("初一（2）班", field(R.id.ed_naininfo_quyu).getText().toString());
        app.clickText("完成");
        JsonObject p = server.store.find("patients", "PatientId", PATIENT_ID);
        assertEquals("4", Store.str(p, "CategoryId"));
        assertEquals("第二中学/初一（2）班", Store.str(p, "CategoryPath"));
    }

    @Test
    public void profileQrCodeIsReadByTheStationsScannerAsThisPatient() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginPatient();
        app.clickText("我的");
        app.clickText("账号信息");
        ImageView qr = view(R.id.img_qr_image);
        // Gives up after 20 rounds, and the assertNotNull below then fails.
        for (int i = 0; i < 20 && qr.getDrawable() == null; i++) app.settle(); // Glide fetches on its own threads
        assertNotNull(qr.getDrawable());
        // the picture the profile loads (the path it keeps from the server's answer), decoded
        String path = app.top().getSharedPreferences("name", Context.MODE_PRIVATE).getString("qrcodepath", "");
        BufferedImage png = ImageIO.read(new URL("http://127.0.0.1:" + port + path));
        int w = png.getWidth();
        int h = png.getHeight();
        // ZXing decodes the PNG's RGB pixels fetched from the server, so the text is what a real
        // scanner would read from the image.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, png.getRGB(0, 0, w, h, null, 0, w))))).getText();

        // Goes back, resets the role and logs in as the station, so the same app reads the code
        // from the other side.
        back();
        app.clickText("软件重置");
        app.clickText("确定");
        loginStation();
        // Clicks the parent of the "视力" text, treating that container as the clickable item.
        app.click((View) AppRunner.findText(app.top().getWindow().getDecorView(), "视力").getParent());
        app.clickText("手动输入");
        app.click(view(R.id.tv_device_common_title_scan));
        scan(text);
        // The station resolves the scanned code to this patient and shows the patient's name, sex
        // and birth date.
        assertEquals("张三 男 2010-01-01", ((TextView) view(R.id.tv_device_common_title_name)).getText() + " "
                + ((TextView) view(R.id.tv_device_common_title_sex)).getText() + " "
                + ((TextView) view(R.id.tv_device_common_title_birth)).getText());
        // Also checks that the station's local table now holds a row for PATIENT_ID.
        DevicePatientInfo info = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao().queryBuilder()
                .where(DevicePatientInfoDao.Properties.PatientId.eq(PATIENT_ID)).unique();
        assertEquals("张三", info.getPatientName());
    }

    @Test
    public void headPhotoFromTheCameraIsUploaded() throws Exception {
        openProfileForEdit();
        app.click(view(R.id.img_edinfo_photo));
        // app.outside holds intents addressed outside the app; the first one is the camera
        // request.
        Intent camera = app.outside.remove(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // 相机应用把照片写到 EXTRA_OUTPUT
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 60 × 40 JPEG at quality 90 where the request's EXTRA_OUTPUT points, as a camera
        // app would.
        try (FileOutputStream photo = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // Answering with RESULT_OK passes the photo to the zoom screen; its "确定" uploads the photo
        // and returns to the edit screen.
        assertTrue(app.answer(camera, Activity.RESULT_OK, null) instanceof ZoomPictureActivity);
        assertTrue(app.clickText("确定") instanceof EditAccountActivity);
        String path = Store.str(server.store.find("patients", "PatientId", PATIENT_ID), "PatientImagePath");
        // The path is the message argument, so a failure shows the actual value.
        assertTrue(path, path.startsWith("/Upload/Patient/"));
        assertTrue(server.store.files.get(path).length > 0);
    }
}
