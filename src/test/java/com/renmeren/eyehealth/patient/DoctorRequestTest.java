/*
 * Exercises the patient app's doctor tab against the test server's store. Doctors are paged twenty
 * at a time with pull-up loading. A doctor's detail page sends a diagnosis request, and the record
 * tabs list requests by the state the doctor's answer sets. requestAnsweredWith makes those
 * answers through the same server endpoints the doctor side calls. weightHeightResult seeds one
 * result, so the report opened from a record has a section to show.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.activity.ReportDialogAllResultActivity;
import com.renmeren.eyehealth.patient.activity.DoctorDetailActivity;
import com.renmeren.eyehealth.patient.activity.MainActivity;
import com.renmeren.eyehealth.patient.bean.DoctorInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import eyeserver.Store;

/** Doctors tab, doctor detail and request, request records, report with the diagnosis. */
public class DoctorRequestTest extends PatientTestBase {

    /** The patient's request, then the doctor's answer (state, diagnosis), through the server as those screens send them. */
    private void requestAnsweredWith(String state, String diagnosis) throws Exception {
        // Creates the relation for doctor 1. The update then addresses it as IndexId 1, so it must
        // be the first relation in the store.
        callServer("Doctor/DoctorPatientRelationSetData?PatientId=" + PATIENT_ID + "&DoctorId=1");
        // The diagnosis holds Chinese text and a full-width comma, so it is URL-encoded as UTF-8
        // before going into the query string.
        callServer("Doctor/DoctorPatientRelationUpdateData?IndexId=1&State=" + state + "&Diagnosis=" + URLEncoder.encode(diagnosis, "UTF-8"));
    }

    /** A weight-height result of the patient, as the station uploads it. */
    private void weightHeightResult() {
        JsonObject r = new JsonObject();
        r.addProperty("WeightData", "35.5");
        r.addProperty("HeightData", "140.0");
        r.addProperty("BMI", "18.1");
        r.addProperty("BMIEvaluationName", "正常");
        r.addProperty("PatientId", PATIENT_ID);
        r.addProperty("UserId", "1");
        r.addProperty("ClinicDate", "2020-05-01 10:00:00");
        r.addProperty("DeviceType", "8");
        // Added to the "results" list under a new IndexId. The report shows this DeviceType 8
        // result under 身高体重.
        server.store.add("results", "IndexId", r);
    }

    @Test
    public void doctorListPagesWithLoadMore() {
        // 24 doctors named 医生2 to 医生25, with accounts 13900000012 to 13900000035. The 25 expected
        // after loading implies one more doctor is already in the store.
        for (int i = 2; i <= 25; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("DoctorAccount", "139000000" + (10 + i));
            d.addProperty("DoctorName", "医生" + i);
            d.addProperty("RoleName", "主治医师");
            d.addProperty("DoctorHospital", "医院" + i);
            server.store.add("doctors", "DoctorId", d);
        }
        loginPatient();
        app.clickText("医生");
        ListView list = view(R.id.myreport_list_doctor);
        // The first page holds 20 rows.
        assertEquals(20, list.getCount());
        pullUp(R.id.refresh_view_patient_doctor, R.id.myreport_list_doctor);
        assertEquals(25, list.getCount());
        assertEquals("医生25", ((DoctorInfo) list.getItemAtPosition(24)).getDoctorName());
        // A second pull-up finds nothing left: the count stays at 25 and a toast says so.
        pullUp(R.id.refresh_view_patient_doctor, R.id.myreport_list_doctor);
        assertEquals(25, list.getCount());
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailSendsTheRequestThatShowsUnderApplication() {
        loginPatient();
        app.clickText("医生");
        assertTrue(app.clickText("李医生  主任医师") instanceof DoctorDetailActivity);
        assertTrue(app.screen(), app.screen().contains("眼科医院") && app.screen().contains("儿童近视防控"));
        // Sending the request returns to MainActivity and stores a relation in state "1", which
        // the records list under 申请中.
        assertTrue(app.clickText("申请诊断") instanceof MainActivity);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject r = server.store.find("relations", "PatientId", PATIENT_ID);
        assertEquals("1", Store.str(r, "DoctorId"));
        assertEquals("1", Store.str(r, "RelationState"));
        app.clickText("检查记录");
        app.clickText("申请中");
        assertTrue(app.screen(), app.screen().contains("等待医生回复"));
    }

    @Test
    public void finishedRecordOpensTheReportWithTheDiagnosis() throws Exception {
        weightHeightResult();
        // State "3" lists the record with its diagnosis text, and tapping that text opens the full
        // report.
        requestAnsweredWith("3", "轻度近视，注意用眼");
        loginPatient();
        app.clickText("医生");
        app.clickText("检查记录");
        assertTrue(app.clickText("诊断结果：轻度近视，注意用眼") instanceof ReportDialogAllResultActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("轻度近视，注意用眼") && screen.contains("李医生") && screen.contains("张三"));
        assertTrue(screen, screen.contains("身高体重") && screen.contains("35.5"));
    }

    @Test
    public void acceptedListViewReportOpensTheReport() throws Exception {
        weightHeightResult();
        // State "2" lists the record under 已接受. The report button appears only after swiping the
        // first row left, and that report has no diagnosis line.
        requestAnsweredWith("2", "");
        loginPatient();
        app.clickText("医生");
        app.clickText("检查记录");
        app.clickText("已接受");
        swipeLeft(R.id.myreport_list_accept, 0);
        assertTrue(app.clickText("查看报告") instanceof ReportDialogAllResultActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("张三") && screen.contains("35.5") && !screen.contains("诊断结果："));
    }

    @Test
    public void refusedRecordShowsItsToast() throws Exception {
        // State "0" lists the record under 已拒绝, and tapping the row only shows a toast.
        requestAnsweredWith("0", "");
        loginPatient();
        app.clickText("医生");
        app.clickText("检查记录");
        app.clickText("已拒绝");
        app.clickText("医生拒绝诊断");
        assertEquals("医生拒绝诊断，请重新申请", ShadowToast.getTextOfLatestToast());
    }
}
