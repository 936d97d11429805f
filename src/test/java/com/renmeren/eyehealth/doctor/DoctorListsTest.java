/*
 * Tests the doctor's relation lists against relations seeded on the fake server. Actions in the
 * lists are checked against the RelationState each action leaves on the server. The tests also
 * check that recreating the activity does not duplicate list fragments. Paging is checked with 21
 * rows, where the first page holds 20, along with searching by phone and by name.
 */
package com.renmeren.eyehealth.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;
import com.renmeren.eyehealth.patient.bean.PatientInfo;

import org.junit.Test;

/** The doctor's report lists: applications (agree, refuse), accepted, finished, my patients; search and load-more. */
public class DoctorListsTest extends DoctorTestBase {

    @Test
    public void applicationsAreAgreedOrRefused() throws Exception {
        // Two pending requests (state 1) from different patients fill the application list.
        String zhangSanIndex = request(PATIENT_ID);
        String liSiIndex = request(addPatient("李四", "13800000012"));
        loginDoctor();
        app.clickText("申请");
        assertEquals(2, ((ListView) view(R.id.lv_doctort_application)).getCount());
        clickRow(R.id.lv_doctort_application, "张三");
        clickPopup("同意");
        // 同意 moves the relation to state 2, which is accepted.
        assertEquals("2", relation(zhangSanIndex).get("RelationState").getAsString());
        clickRow(R.id.lv_doctort_application, "李四");
        clickPopup("拒绝");
        // 拒绝 sets state 0.
        assertEquals("0", relation(liSiIndex).get("RelationState").getAsString());
        assertEquals(0, ((ListView) view(R.id.lv_doctort_application)).getCount());
        // Once the list is empty, the description text is shown in its place.
        assertEquals(View.VISIBLE, view(R.id.tv_doctor_application_description).getVisibility());
        app.clickText("已接受");
        ListView accepted = view(R.id.lv_doctort_accept);
        assertEquals(1, accepted.getCount());
        assertTrue(app.screen().contains("张三"));
        // Only the agreed request appears under 已接受, and the refused one does not.
        assertFalse(app.screen().contains("李四"));
        // 已接受的申请可以取消（行菜单“取消”）：回到拒绝
        accepted.getOnItemLongClickListener().onItemLongClick(accepted, accepted.getChildAt(0), 0, 0);
        app.click(AppRunner.findText(accepted.getChildAt(0), "取消"));
        // Cancelling an accepted request sets state 0, the same as a refusal.
        assertEquals("0", relation(zhangSanIndex).get("RelationState").getAsString());
        assertEquals(0, accepted.getCount());
    }

    @Test
    public void turningTheScreenKeepsOneOfEachList() throws Exception {
        accepted(PATIENT_ID);
        loginDoctor();
        app.clickText("我的患者");
        // app.fragments() is captured as a string, so an equal value after recreate means no list
        // fragment was added twice.
        String shown = app.fragments();
        app.recreate();
        assertEquals(shown, app.fragments());
        app.clickText("已接受");
        assertEquals(1, ((ListView) view(R.id.lv_doctort_accept)).getCount());
    }

    @Test
    public void listsLoadMoreAndMyPatientsSearch() throws Exception {
        // Builds 21 accepted patients, 患者01 to 患者21, with phones 13900000001 to 13900000021.
        for (int i = 1; i <= 21; i++) {
            accepted(addPatient(String.format("患者%02d", i), String.format("139000000%02d", i)));
        }
        loginDoctor();
        ListView accepted = view(R.id.lv_doctort_accept);
        // The first page holds 20 rows and starts with the newest, 患者21, so 患者01 is left off.
        assertEquals(20, accepted.getCount());
        assertTrue(app.screen().contains("患者21"));
        pullUp(view(R.id.refresh_view_doctor_accept));
        assertEquals(21, accepted.getCount());
        // After load-more, the 21st row (index 20) is the oldest, 患者01.
        assertEquals("患者01", ((DoctorPatientRelationInfo) accepted.getItemAtPosition(20)).getPatientName());

        app.clickText("我的患者");
        ListView mine = view(R.id.lv_doctort_mypatientlist);
        assertEquals(20, mine.getCount());
        pullUp(view(R.id.refresh_view));
        assertEquals(21, mine.getCount());
        ((EditText) view(R.id.filter_edit)).setText("13900000007");
        app.clickText("搜索");
        // A full phone number matches exactly one patient.
        assertEquals(1, mine.getCount());
        assertEquals("患者07", ((PatientInfo) mine.getItemAtPosition(0)).getPatientName());
        ((EditText) view(R.id.filter_edit)).setText("患者1");
        app.clickText("搜索");
        // "患者1" matches 患者10 to 患者19, which is 10 rows; 患者01 and 患者21 do not contain it.
        assertEquals(10, mine.getCount());
    }
}
