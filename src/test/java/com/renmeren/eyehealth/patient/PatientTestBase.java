package com.renmeren.eyehealth.patient;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A patient registered at a station (born 1990), results uploaded as the station uploads them, the patient's login. */
public abstract class PatientTestBase extends AppTestBase {
    protected static final String PHONE = "13900000009";
    protected String patientId;

    /** 扫码建档，如从机端 PatientInfoRegisterUserIdSimple */
    protected void registerAtStation() throws Exception {
        patientId = post("/api/V1.0/Patient/PatientInfoRegisterUserIdSimple?userId=1&name=" + URLEncoder.encode("李四", "UTF-8")
                + "&phone=" + PHONE + "&cardId=110101199001011234&categoryName=", null).getString("RetValue");
    }

    /** 上传一条结果，如从机端上传线程 DeviceDataAddByUserId（upJson） */
    protected void upload(int type, String clinicDate, String json) throws Exception {
        post("/api/V1.0/Device/DeviceDataAddByUserId?UserId=1&PatientId=" + patientId + "&ClinicDate="
                + URLEncoder.encode(clinicDate, "UTF-8") + "&deviceType=" + type, json);
    }

    private org.json.JSONObject post(String path, String json) throws Exception {
        java.util.Properties config = new java.util.Properties();
        config.load(new java.io.FileInputStream("src/main/assets/config.properties"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + config.getProperty("swport") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        c.getOutputStream().write(json == null ? new byte[0] : json.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            org.json.JSONObject o = new org.json.JSONObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
            if (!"1".equals(o.getString("Result"))) throw new AssertionError(o.toString());
            return o;
        }
    }

    protected static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** From the start: role choice, "患者", the login; returns the top activity. */
    protected android.app.Activity loginPatient(String phone, String pass) {
        app.start();
        app.clickText("患者");
        return typeLogin(phone, pass);
    }

    protected android.app.Activity typeLogin(String phone, String pass) {
        ((EditText) view(R.id.ed_patient_name)).setText(phone);
        ((EditText) view(R.id.ed_patient_pass)).setText(pass);
        return app.click(view(R.id.btn_patient_login));
    }

    private static LineData data(LineChart chart) throws Exception {
        java.lang.reflect.Field f = LineChart.class.getDeclaredField("mData");
        f.setAccessible(true);
        return (LineData) f.get(chart);
    }

    /** What a chart draws: per data set, "xIndex=value" entries. */
    protected static List<String> drawn(LineChart chart) throws Exception {
        List<String> sets = new ArrayList<>();
        for (LineDataSet s : data(chart).getDataSets()) {
            StringBuilder sb = new StringBuilder();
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
    protected android.app.Activity tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return app.settle();
    }

    protected android.app.Activity back() {
        app.top().finish();
        return app.settle();
    }
}
