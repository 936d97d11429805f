package com.renmeren.eyehealth.patient;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Properties;

/** Patient screens from the start: login with the seeded patient, pulls, swipes, server calls as the other side. */
public abstract class PatientTestBase extends AppTestBase {

    /** Role choice, "患者", the seeded patient 13800000002; returns the patient's MainActivity. */
    protected Activity loginPatient() {
        return loginPatient("13800000002");
    }

    protected Activity loginPatient(String phone) {
        app.start();
        app.clickText("患者");
        ((EditText) view(R.id.ed_patient_name)).setText(phone);
        ((EditText) view(R.id.ed_patient_pass)).setText("123456");
        return app.click(view(R.id.btn_patient_login));
    }

    /** Scrolls the list to its end, then drags the pull-to-refresh view up by 150dp (load more). */
    protected Activity pullUp(int refreshViewId, int listId) {
        AbsListView list = view(listId);
        list.setSelection(list.getCount() - 1);
        app.settle();
        View v = view(refreshViewId);
        float x = v.getWidth() / 2f;
        float y = v.getHeight() - 10;
        float dy = 150 * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - dy, 0));
        return app.settle();
    }

    /** Swipes a list row to the left (opens its swipe menu). */
    protected Activity swipeLeft(int listId, int position) {
        AbsListView list = view(listId);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
        return app.settle();
    }

    /** Shows this QR code to the scanner (CaptureActivity on top) as a camera preview frame. */
    protected Activity scan(String text) throws Exception {
        Field f = app.top().getClass().getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(app.top());
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    yuv[y * size.width + x] = 0;
                }
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(yuv);
        return app.settle();
    }

    /** Calls the server replacement as another side of the app would (e.g. "Doctor/DoctorPatientRelationUpdateData?..."). */
    protected String callServer(String pathAndQuery) throws Exception {
        Properties config = new Properties();
        config.load(new java.io.FileInputStream("src/main/assets/config.properties"));
        URL url = new URL("http://127.0.0.1:" + config.getProperty("swport") + "/api/V1.0/" + pathAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
