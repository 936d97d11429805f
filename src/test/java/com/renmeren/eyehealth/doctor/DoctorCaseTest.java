/*
 * Two diagnosis paths are run against the fake server. The first starts from an accepted request
 * and ends with the patient seeing the result. The second starts from the doctor's own patient
 * list. Each test seeds the relation through DoctorTestBase, diagnoses through the UI, and then
 * reads the relation record in server.store to check its state and text.
 */
package com.renmeren.eyehealth.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivity;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivityByDoctor;
import com.renmeren.eyehealth.doctor.activity.DoctorMainActivity;
import com.renmeren.eyehealth.doctor.activity.ReportDialogAllResultActivity;
import com.renmeren.eyehealth.patient.activity.ReportAllResultActivity;

import org.junit.Test;

import eyeserver.Api;

/** Diagnoses: an accepted case from its report, and a patient of "我的患者" from the patient's report. */
public class DoctorCaseTest extends DoctorTestBase {

    @Test
    public void acceptedCaseIsDiagnosedAndThePatientSeesIt() throws Exception {
        // 聊天服务器连不上：已接受的申请打开报告页（不进聊天）
        server.on("getToken.json", (req, store) -> Api.fail("服务不可用"));
        // accepted() returns the RelationIndex, which is used later to look the record up again.
        String index = accepted(PATIENT_ID);
        loginDoctor();
        // Because the chat token call fails, tapping the accepted row opens the report screen
        // instead of a chat.
        assertTrue(clickRow(R.id.lv_doctort_accept, "张三") instanceof ReportDialogAllResultActivity);
        assertEquals("张三", ((TextView) view(R.id.tv_report_name)).getText().toString());
        assertTrue(app.click(view(R.id.tv_report_digonse)) instanceof DiagonseActivity);
        ((EditText) view(R.id.ed_diagnose)).setText("轻度近视，建议配镜");
        // Sending the diagnosis returns the doctor to the main screen.
        assertTrue(app.click(view(R.id.btn_diagnose)) instanceof DoctorMainActivity);
        JsonObject r = relation(index);
        // State "3" marks the relation as finished, and the diagnosis text is stored in
        // RelationResult.
        assertEquals("3", r.get("RelationState").getAsString());
        assertEquals("轻度近视，建议配镜", r.get("RelationResult").getAsString());
        // The finished case leaves the accepted list, which is now empty.
        assertEquals(0, ((ListView) view(R.id.lv_doctort_accept)).getCount());
        app.clickText("已完成");
        assertTrue(app.screen(), app.screen().contains("诊断结果：轻度近视，建议配镜"));

        // 同一台设备换成患者：软件重置 → 患者登录 → 医生 → 检查记录（已完成）
        app.clickText("设置");
        // The reset needs the 确定 confirmation, and afterwards the role choice is shown again.
        app.click(view(R.id.rl_reset));
        app.clickText("确定");
        app.clickText("患者");
        login(R.id.ed_patient_name, R.id.ed_patient_pass, "13800000002", "123456", R.id.btn_patient_login);
        app.clickText("医生");
        app.clickText("检查记录");
        // The patient's own exam record shows the same result the doctor wrote.
        assertTrue(app.screen(), app.screen().contains("诊断结果：轻度近视，建议配镜"));
    }

    @Test
    public void myPatientsReportIsDiagnosed() throws Exception {
        accepted(PATIENT_ID);
        loginDoctor();
        app.clickText("我的患者");
        // From 我的患者 the row opens ReportAllResultActivity, not the report screen that the accepted
        // list opens.
        assertTrue(clickRow(R.id.lv_doctort_mypatientlist, "张三") instanceof ReportAllResultActivity);
        assertEquals("张三", ((TextView) view(R.id.tv_report_name)).getText().toString());
        assertTrue(app.clickText("诊断") instanceof DiagonseActivityByDoctor);
        ((EditText) view(R.id.ed_diagnose)).setText("视力正常");
        assertTrue(app.click(view(R.id.btn_diagnose)) instanceof DoctorMainActivity);
        // Index 1 is read because accepted() stored the first relation, so this diagnosis adds a
        // second row for the same patient.
        JsonObject r = server.store.list("relations").get(1).getAsJsonObject();
        assertEquals("3", r.get("RelationState").getAsString());
        assertEquals(PATIENT_ID, r.get("PatientId").getAsString());
        assertEquals("视力正常", r.get("RelationResult").getAsString());
        app.clickText("已完成");
        assertTrue(app.screen(), app.screen().contains("诊断结果：视力正常"));
    }
}
