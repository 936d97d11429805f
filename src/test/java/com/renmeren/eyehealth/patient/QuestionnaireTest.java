/*
 * Fills in both questionnaires on the "问卷" tab page by page, then checks the single upload. The
 * server should store one type-17 result holding the fatigue score and all sixteen student
 * answers, and the score line should leave the tab after the upload.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.activity.MainActivity;
import com.renmeren.eyehealth.patient.activity.QuestionGradeActivity;
import com.renmeren.eyehealth.patient.activity.QuestionStudentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import eyeserver.Store;

/** The questionnaires tab — student questionnaire, visual-fatigue score, their upload as type 17. */
public class QuestionnaireTest extends PatientTestBase {

    /** Picks an option (radio id) on the question page that shows, then "下一题" when it shows. */
    private void answer(int optionId) {
        // Several page fragments can hold views with the same option ids at once, so only a
        // fragment whose user-visible hint is set and whose view exists gets the click.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                app.click(f.getView().findViewById(optionId));
            }
        }
        View next = view(R.id.bt_next);
        // The next button is hidden on the last page, so the final answer only selects an option.
        if (next.getVisibility() == View.VISIBLE) {
            app.click(next);
        }
    }

    @Test
    public void bothQuestionnairesUploadAsType17() {
        loginPatient();
        app.clickText("问卷");
        app.clickText("上传");
        // Uploading before both questionnaires are complete gives this prompt.
        assertEquals("请填写完成之后上传", ShadowToast.getTextOfLatestToast());

        assertTrue(app.clickText("学生问卷") instanceof QuestionStudentActivity);
        for (int i = 0; i < 16; i++) {
            // The same option for all 16 questions; each is stored as "2", as the loop below
            // checks.
            answer(R.id.rb_question2_read);
        }
        assertTrue(app.clickText("完成") instanceof MainActivity);

        assertTrue(app.clickText("视疲劳问卷") instanceof QuestionGradeActivity);
        int[] options = {R.id.rb_question1, R.id.rb_question2, R.id.rb_question3, R.id.rb_question4, R.id.rb_question5};
        for (int i = 0; i < 15; i++) {
            answer(options[i % 5]);// 0..4 分，三轮共 30 分
        }
        assertTrue(app.clickText("完成") instanceof MainActivity);
        assertTrue(app.screen(), app.screen().contains("视疲劳问卷得分：30"));

        app.clickText("上传");
        JsonObject r = server.store.find("results", "DeviceType", "17");
        assertEquals("30", Store.str(r, "EyeGrade"));
        assertEquals(PATIENT_ID, Store.str(r, "PatientId"));
        for (int i = 1; i <= 16; i++) {
            assertEquals("2", Store.str(r, "Questionnaire" + i));
        }
        // After the upload, the score line is gone from the tab.
        assertTrue(app.screen(), !app.screen().contains("视疲劳问卷得分"));
    }
}
