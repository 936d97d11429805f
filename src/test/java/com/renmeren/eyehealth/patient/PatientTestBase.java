/*
 * Gives the patient-side tests helpers that drive the app and the local HTTP server at `port`.
 * registerAtStation and upload call the station endpoints and fail the test on any answer whose
 * Result is not "1"; callServer calls other endpoints and returns the raw body. registerAtStation
 * stores the returned id in patientId, so upload must come after it. loginPatient walks from the
 * role choice through the login screen. The gesture and scan helpers dispatch synthetic touch
 * events or a camera frame, then call app.settle so the returned activity reflects the result. The
 * chart helpers read what a LineChart was given by reflection.
 */
package com.renmeren.eyehealth.patient;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.robolectric.Shadows;

/** Patient screens from the start: a patient registered at a station with results uploaded as the station uploads
 * them, or the seeded patient; the login; pulls, swipes, QR frames, chart reading, server calls as the other side. */
public abstract class PatientTestBase extends AppTestBase {
    protected static final String PHONE = "13900000009";
    /**
     * Set only by registerAtStation from the server's RetValue; until then it is null, and upload
     * would send that in its query.
     */
    protected String patientId;

    /** 扫码建档，如从机端 PatientInfoRegisterUserIdSimple */
    protected void registerAtStation() throws Exception {
        registerAtStation("110101199001011234");
    }

    /** 同上，生日、性别取自这个身份证号 */
    protected void registerAtStation(String cardId) throws Exception {
        // The name is URL-encoded because it is not ASCII, and categoryName is sent empty. Because
        // post throws on a failed answer, patientId is never set from a failed registration.
        patientId = post("/api/V1.0/Patient/PatientInfoRegisterUserIdSimple?userId=1&name=" + URLEncoder.encode("李四", "UTF-8")
                + "&phone=" + PHONE + "&cardId=" + cardId + "&categoryName=", null).getString("RetValue");
    }

    /** 上传一条结果，如从机端上传线程 DeviceDataAddByUserId（upJson） */
    protected void upload(int type, String clinicDate, String json) throws Exception {
        // The clinic date is encoded because the daysAgo format has a space and colons; the result
        // JSON goes in the request body.
        post("/api/V1.0/Device/DeviceDataAddByUserId?UserId=1&PatientId=" + patientId + "&ClinicDate="
                + URLEncoder.encode(clinicDate, "UTF-8") + "&deviceType=" + type, json);
    }

    /**
     * Parses the whole answer as JSON and requires Result "1"; otherwise it throws an
     * AssertionError holding the full answer, so the failure shows what the server said.
     */
    private org.json.JSONObject post(String path, String json) throws Exception {
        org.json.JSONObject o = new org.json.JSONObject(http(path, json));
        if (!"1".equals(o.getString("Result"))) throw new AssertionError(o.toString());
        return o;
    }

    /** Calls the server replacement as another side of the app would (e.g. "Doctor/DoctorPatientRelationUpdateData?..."). */
    protected String callServer(String pathAndQuery) throws Exception {
        // Unlike post, it does not check Result, so callers judge the answer themselves.
        return http("/api/V1.0/" + pathAndQuery, null);
    }

    /**
     * Every call is a POST, including ones with no body. The Scanner's "\A" delimiter returns the
     * whole stream as one token. An HTTP error status makes getInputStream throw, which fails the
     * test at this point.
     */
    private String http(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        // A null json is sent as a zero-length body, because output was enabled above.
        c.getOutputStream().write(json == null ? new byte[0] : json.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    protected static String daysAgo(int days) {
        // The L makes the product a long, so for example 30 days gives 2,592,000,000 ms, which
        // would overflow an int. The time is formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** Role choice, "患者", the seeded patient 13800000002; returns the patient's MainActivity. */
    protected Activity loginPatient() {
        return loginPatient("13800000002", "123456");
    }

    protected Activity loginPatient(String phone) {
        return loginPatient(phone, "123456");
    }

    /** From the start: role choice, "患者", the login; returns the top activity. */
    protected Activity loginPatient(String phone, String pass) {
        // Restarts at the role choice screen, so any earlier login state does not matter.
        app.start();
        app.clickText("患者");
        return typeLogin(phone, pass);
    }

    /**
     * Can be used on its own when the login screen is already showing, for example after a logout.
     * It returns whatever activity is on top after the click.
     */
    protected Activity typeLogin(String phone, String pass) {
        ((EditText) view(R.id.ed_patient_name)).setText(phone);
        ((EditText) view(R.id.ed_patient_pass)).setText(pass);
        return app.click(view(R.id.btn_patient_login));
    }

    private static LineData data(LineChart chart) throws Exception {
        // The chart's data is read from its private field, so this fails with NoSuchFieldException
        // if the charting library lacks that field.
        Field f = LineChart.class.getDeclaredField("mData");
        f.setAccessible(true);
        return (LineData) f.get(chart);
    }

    /** What a chart draws: per data set, "xIndex=value" entries. */
    protected static List<String> drawn(LineChart chart) throws Exception {
        List<String> sets = new ArrayList<>();
        for (LineDataSet s : data(chart).getDataSets()) {
            StringBuilder sb = new StringBuilder();
            // Each data set becomes one string such as "0=5.0 2=4.8"; the trailing space is
            // trimmed, so an empty set gives "".
            for (Entry e : s.getYVals()) sb.append(e.getXIndex()).append('=').append(e.getVal()).append(' ');
            sets.add(sb.toString().trim());
        }
        return sets;
    }

    protected static List<String> xLabels(LineChart chart) throws Exception {
        return data(chart).getXVals();
    }

    /** The first shown chart under v. */
    protected static LineChart chartIn(View v) {
        // A depth-first search that returns the first visible LineChart. Only the chart's own
        // visibility is checked, not its parents'. It returns null when no chart is found.
        if (v instanceof LineChart && v.getVisibility() == View.VISIBLE) return (LineChart) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LineChart c = chartIn(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** A finger down and up at (x, y) of v, then settle. */
    protected Activity tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same down time, and the up comes 50 ms later, so the pair reads as
        // a short tap. The coordinates are relative to v.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return app.settle();
    }

    protected Activity back() {
        // Finishes the top activity directly, so that activity's onBackPressed handling does not
        // run.
        app.top().finish();
        return app.settle();
    }

    /** Scrolls the list to its end, then drags the pull-to-refresh view up by 150dp (load more). */
    protected Activity pullUp(int refreshViewId, int listId) {
        AbsListView list = view(listId);
        // Moves the list to its last item before dragging. On an empty list this passes -1.
        list.setSelection(list.getCount() - 1);
        app.settle();
        View v = view(refreshViewId);
        float x = v.getWidth() / 2f;
        float y = v.getHeight() - 10;
        // The drag starts 10 px above the view's bottom edge at its horizontal centre. It covers
        // 150 dp in pixels, for example 225 px at density 1.5, in two move steps: halfway, then
        // the full distance.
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
        // Child indices count from the first visible row, so the row must be on screen; otherwise
        // row is null and the next line throws.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger starts 10 px from the right edge and moves through the middle to x = 10; for
        // example, on a 480 px wide list that is 470, then 240, then 10.
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
        return app.settle();
    }

    /** Shows this QR code to the scanner (CaptureActivity on top) as a camera preview frame. */
    protected Activity scan(String text) throws Exception {
        // Requires the top activity to have a field named "camera", as the scanner activity does.
        Field f = app.top().getClass().getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(app.top());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square as large as the preview height, so it fits in the frame when the
        // width is at least the height.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // Holds a YUV 4:2:0 frame: width × height luminance bytes followed by half as many chroma
        // bytes. For example, 640 × 480 gives 307,200 + 153,600 = 460,800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Dark modules become 0 in the luminance plane, with each row offset by the
                    // full frame width, so the code sits in the frame's top-left square on a white
                    // background.
                    yuv[y * size.width + x] = 0;
                }
            }
        }
        // Robolectric hands the buffer to the preview callback the activity registered, as if the
        // camera had produced the frame.
        Shadows.shadowOf(camera).invokePreviewCallback(yuv);
        return app.settle();
    }
}
