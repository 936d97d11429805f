package com.renmeren.eyehealth.patient;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/** Patient screens from the start: login with the seeded patient, list clicks, pulls, server calls as the other side. */
public abstract class PatientTestBase extends AppTestBase {

    /** Role choice, "患者", the seeded patient 13800000002; returns the patient's MainActivity. */
    protected Activity loginPatient() {
        app.start();
        app.clickText("患者");
        ((EditText) view(R.id.ed_patient_name)).setText("13800000002");
        ((EditText) view(R.id.ed_patient_pass)).setText("123456");
        return app.click(view(R.id.btn_patient_login));
    }

    /** Clicks the list row that shows this text, as a tap on the row. */
    protected Activity clickRow(String text) {
        View v = AppRunner.findText(app.top().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no row shows \"" + text + "\" on\n" + app.screen());
        }
        View row = v;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return app.settle();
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
