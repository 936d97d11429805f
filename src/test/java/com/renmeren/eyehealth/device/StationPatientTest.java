/*
 * Exercises how the station's manual vision input screen gets its patient. Scanning a
 * pipe-separated QR code creates or finds the patient on the server, while an all-digit code keeps
 * the patient in the local table only. Searching by name picks a patient, and a QR code lacking
 * the card id is refused. The @Before step logs in and opens the vision tile's manual input, so
 * every test starts on DeviceVisionInputVActivity. Scans feed a synthetic camera frame to the
 * capture screen, searches page through results with a pull-up drag, and header reads the labels
 * the screen fills.
 */
package com.renmeren.eyehealth.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.activity.device.input.DeviceVisionInputVActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import eyeserver.Store;

/** The instrument grid's "视力" tile, manual input, and its patient: QR scan, search, phone change. */
public class StationPatientTest extends AppTestBase {

    @Before
    public void openVisionInput() {
        // Camera permission is granted up front so the capture screen opens its camera without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginStation();
        // The label's parent is the clickable tile, so the click goes to the parent rather than
        // the text.
        app.click((View) AppRunner.findText(app.top().getWindow().getDecorView(), "视力").getParent());
        app.clickText("手动输入");
        assertTrue(app.top() instanceof DeviceVisionInputVActivity);
    }

    @Test
    public void qrCodeRegistersThePatientAndThePhoneIsChanged() throws Exception {
        scan("王五|110101201203041248|13900000009||第一小学");
        // The QR text carries no sex or birth field, yet the header shows both beside the name.
        assertEquals("王五 女 2012-03-04", header());
        // The server store starts with one patient, so a count of 2 means exactly one was created;
        // rescanning 张三 later leaves it at 2.
        JsonObject p = server.store.find("patients", "PatientCardId", "110101201203041248");
        assertEquals("王五", Store.str(p, "PatientName"));
        assertEquals("1", Store.str(p, "UserId"));
        // The local greenDAO table also receives the patient, looked up by card id; unique() fails
        // if that card id appears more than once.
        DevicePatientInfo info = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao()
                .queryBuilder().where(DevicePatientInfoDao.Properties.PatientCardId.eq("110101201203041248")).unique();
        assertEquals("女 2012-03-04", info.getPatientSex() + " " + info.getPatientBirth());// 本机患者表也记下性别、生日
        assertEquals(2, server.store.list("patients").size());

        app.clickText("修改手机号码");
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dlg.findViewById(R.id.ed_editphone)).setText("13911112222");
        app.click(dlg.findViewById(R.id.tv_editphone_ok));
        // The dialog updates the same server record p as well as the header's phone label.
        assertEquals("13911112222", Store.str(p, "PatientPhone"));
        assertEquals("13911112222", ((TextView) view(R.id.tv_device_common_title_phone)).getText().toString());

        scan("张三|110101201001011237|13800000002||第一小学");// 已有患者：找到，不重复建档
        assertEquals("张三 男 2010-01-01", header());
        assertEquals(2, server.store.list("patients").size());
    }

    @Test
    public void numericCodeFillsTheHeaderAndKeepsThePatientOnlyHere() throws Exception {
        // The all-digit code concatenates the card id, one digit, the birth date 20100101, one
        // digit and the name; the header shows the date as 2010-01-01.
        scan("110101201001011237" + "1" + "20100101" + "0" + "赵六");
        assertEquals("赵六 男 2010-01-01", header());
        DevicePatientInfoDao dao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        DevicePatientInfo info = dao.queryBuilder().where(DevicePatientInfoDao.Properties.PatientCardId.eq("110101201001011237")).unique();
        assertEquals("赵六", info.getPatientName());
        assertEquals(1, server.store.list("patients").size());
        // Without a server patient, the header offers no phone change.
        assertEquals(View.GONE, view(R.id.tv_device_common_title_phone).getVisibility());// 没有服务器的患者编号
    }

    @Test
    public void searchFillsTheHeader() {
        app.click(view(R.id.tv_device_common_title_scan));
        app.clickText("搜索");
        assertTrue(app.top() instanceof ListPatientinfoSearch);
        ((EditText) view(R.id.filter_edit)).setText("张");
        // Searching 张 matches only the one seeded patient, and choosing it returns to the input
        // screen with the header filled and the phone link shown.
        app.click(view(R.id.btn_serch));
        android.widget.ListView list = view(R.id.lv_doctort_mypatientlist);
        assertEquals(1, list.getCount());
        shadowOf(list).performItemClick(0);
        app.settle();
        assertTrue(app.top() instanceof DeviceVisionInputVActivity);
        assertEquals("张三 男 2010-01-01", header());
        assertEquals("修改手机号码", ((TextView) view(R.id.tv_device_common_title_phone)).getText().toString());
    }

    @Test
    public void aNewSearchLoadsMoreFromItsOwnSecondPage() {
        // Adds 25 patients, 李0 to 李24, which is more than one page of 20.
        for (int i = 0; i < 25; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("PatientName", "李" + i);
            server.store.add("patients", "PatientId", p);
        }
        app.click(view(R.id.tv_device_common_title_scan));
        app.clickText("搜索");
        ((EditText) view(R.id.filter_edit)).setText("李");
        android.widget.ListView list = view(R.id.lv_doctort_mypatientlist);
        // Each of the two searches must show 20 rows and then load the remaining 5 on a pull, so
        // the second pass checks that a new search starts its paging over rather than continuing
        // the first one's.
        for (int search = 0; search < 2; search++) {
            app.click(view(R.id.btn_serch));
            assertEquals(20, list.getCount());
            list.setSelection(19);// 到底再上拉
            app.settle();
            pullUp(view(R.id.refresh_view));
            assertEquals("search " + search, 25, list.getCount());
        }
    }

    @Test
    public void qrCodeWithoutCardIdIsRefused() throws Exception {
        scan("王五||13900000009||第一小学");
        assertEquals("该二维码没有患者身份证号,请扫描正确二维码", ShadowToast.getTextOfLatestToast());
        // An empty header joins to two spaces, hence the trim.
        assertEquals("", header().trim());
        assertEquals(1, server.store.list("patients").size());
    }

    /** 点“扫码”，给扫码界面的相机送一帧含该二维码的预览 */
    private void scan(String text) throws Exception {
        app.click(view(R.id.tv_device_common_title_scan));
        assertTrue(app.top() instanceof CaptureActivity);
        // The capture screen's private camera field is read by reflection, to get the preview size
        // and to inject a frame.
        Camera camera = ReflectionHelpers.getField(app.top(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn square at the preview height, so every matrix row falls inside the
        // frame.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Sized as a YUV 4:2:0 preview frame: a width×height luma plane plus half as much again
        // for chroma; for example, 640×480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only luma is written: 0 where a module is set and 255 elsewhere, including
                // columns past the code's width. The chroma bytes stay 0.
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        app.settle();
    }

    /** A finger dragged up the pull-to-refresh view: load more. */
    private void pullUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 400, moves to 350 and then 10, and lifts at 10, with events 50 ms apart at x
        // 50: an upward drag of 390 px.
        float[] ys = {400, 350, 10, 10};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0));
        }
        app.settle();
    }

    private String header() {
        // Name, sex and birth joined by single spaces, e.g. "张三 男 2010-01-01".
        return ((TextView) view(R.id.tv_device_common_title_name)).getText() + " "
                + ((TextView) view(R.id.tv_device_common_title_sex)).getText() + " "
                + ((TextView) view(R.id.tv_device_common_title_birth)).getText();
    }
}
