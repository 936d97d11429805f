package com.renmeren.eyehealth.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.pulltofreshview.PTRLayoutView;
import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

import eyeserver.Store;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Doctor and patient logins from the start, and requests seeded through the server as the patient side makes them. */
public abstract class DoctorTestBase extends AppTestBase {
    /** role choice → 医生 → seeded doctor 13800000003 → DoctorMainActivity */
    protected Activity loginDoctor() {
        app.start();
        app.clickText("医生");
        return login(R.id.ed_doctor_name, R.id.ed_doctor_pass, "13800000003", "123456", R.id.btn_doctor_login);
    }

    /** role choice → 患者 → seeded patient 13800000002 → MainActivity */
    protected Activity loginPatient() {
        app.start();
        app.clickText("患者");
        return login(R.id.ed_patient_name, R.id.ed_patient_pass, "13800000002", "123456", R.id.btn_patient_login);
    }

    protected Activity login(int nameId, int passId, String name, String pass, int buttonId) {
        ((EditText) view(nameId)).setText(name);
        ((EditText) view(passId)).setText(pass);
        return app.click(view(buttonId));
    }

    /** a patient registered on the server (GUID id as the server gives), returns the id */
    protected String addPatient(String name, String phone) {
        JsonObject p = new JsonObject();
        String id = UUID.randomUUID().toString();
        p.addProperty("PatientId", id);
        p.addProperty("PatientName", name);
        p.addProperty("PatientPhone", phone);
        p.addProperty("CategoryId", "1");
        server.store.list("patients").add(p);
        return id;
    }

    /** the patient asks the seeded doctor for a diagnosis (DoctorPatientRelationSetData, state 1); returns RelationIndex */
    protected String request(String patientId) throws Exception {
        post("DoctorPatientRelationSetData?PatientId=" + patientId + "&DoctorId=1");
        JsonArray r = server.store.list("relations");
        return Store.str(r.get(r.size() - 1).getAsJsonObject(), "RelationIndex");
    }

    /** a request the doctor has accepted (state 2) */
    protected String accepted(String patientId) throws Exception {
        String index = request(patientId);
        post("DoctorPatientRelationUpdateData?IndexId=" + index + "&State=2&Diagnosis=");
        return index;
    }

    protected JsonObject relation(String index) {
        return server.store.find("relations", "RelationIndex", index);
    }

    private void post(String action) throws Exception {
        String url = "http://127.0.0.1:" + port + "/api/V1.0/Doctor/" + action;
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
    }

    /** the message of the last alert dialog (Tools.showDialog) */
    protected String dialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** taps the row of a list that shows this text */
    protected Activity clickRow(int listId, String text) {
        return clickRow((ListView) view(listId), text);
    }

    protected Activity clickRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (AppRunner.findText(list.getAdapter().getView(i, null, list), text) != null) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return app.settle();
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" on\n" + app.screen());
    }

    /** taps a button of the open popup window */
    protected Activity clickPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return app.click(AppRunner.findText(popup.getContentView(), text));
    }

    /** drags the list up at its end (load more), then settles */
    protected void pullUp(PTRLayoutView ptr) {
        ListView list = (ListView) ptr.getChildAt(1);
        list.setSelection(list.getCount() - 1);
        app.settle();
        long t = SystemClock.uptimeMillis();
        int[] ys = {400, 350, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
        app.settle();
    }
}
