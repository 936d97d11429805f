/*
 * The student questionnaire is opened from the grade screen and answered page by page with a
 * chosen option per question. After completion the test returns to the grade screen, saves, and
 * checks that every answer reached the stored row. The answers are kept in an array so the row's
 * sixteen reflective getters can be compared against them.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGradeActivity;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.patient.activity.QuestionStudentActivity;
import com.renmeren.eyehealth.patient.bean.question.Question;
import com.renmeren.eyehealth.patient.bean.question.QuestionsReadUtil;

import org.junit.Test;

import java.util.List;

/** 视疲劳分数: the student questionnaire answered page by page, then saved with the patient. */
public class GradeQuestionnaireTest extends InputTestBase {

    /**
     * Option buttons in page order; an index i stands for the answer i + 1.
     */
    private static final int[] OPTION = {R.id.rb_question1_read, R.id.rb_question2_read, R.id.rb_question3_read, R.id.rb_question4_read};

    @Test
    public void studentQuestionnaireIsAnsweredAndSaved() throws Exception {
        loginStation();
        openTile("视疲劳分数");
        choosePatient();
        // Before the questionnaire is answered, the save is refused.
        expectToast(R.id.tv_grade_save, "请填写完成之后保存");

        click(R.id.tv_questionnaire_student);
        assertTrue(app.top() instanceof QuestionStudentActivity);
        List<Question> questions = QuestionsReadUtil.readStudent(app.top());
        assertEquals(16, questions.size());
        String[] chosen = new String[16];
        for (int i = 0; i < 16; i++) {
            Question q = questions.get(i);
            View page = (View) AppRunner.findText(app.top().getWindow().getDecorView(), q.getTitle()).getParent();
            // The option cycles within the question's number of choices. Worked example: question
            // 6 (i = 5) with type "4" gives 5 % 4 = 1, the second button, stored as "2".
            int option = i % Integer.parseInt(q.getType());
            app.click(page.findViewById(OPTION[option]));
            chosen[i] = String.valueOf(option + 1);
            if (i < 15) {
                // The complete button stays hidden until the last of the 16 pages.
                assertEquals(View.GONE, view(R.id.btn_complete).getVisibility());
                click(R.id.bt_next);
            }
        }
        click(R.id.btn_complete);
        assertTrue(app.top() instanceof DeviceGradeActivity);

        DeviceQuestionnaireData row = save(R.id.tv_grade_save, db().getDaoSessionGrage().getDeviceQuestionnaireDataDao());
        for (int i = 0; i < 16; i++) {
            // The getters are named getQuestionnaire1 to getQuestionnaire16 and are reached by
            // reflection.
            assertEquals("question " + (i + 1), chosen[i], row.getClass().getMethod("getQuestionnaire" + (i + 1)).invoke(row));
        }
        // Saving the questionnaire leaves the eye grade unset.
        assertEquals(null, row.getEyeGrade());
    }
}
