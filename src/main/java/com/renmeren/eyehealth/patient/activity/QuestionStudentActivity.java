/*
 * Walks a student through the questionnaire read by QuestionsReadUtil.readStudent, one
 * ReadFragment page per question in a ReaderViewPager. Each ReadFragment reports its chosen answer
 * through process. process records the answer under the page's 1-based question number and reveals
 * the next and complete buttons as answers build up. onPageSelected recomputes the previous and
 * next buttons for each page, so the user can only move forward past answered questions. Complete
 * returns the answer map with result code 11 once every question has an answer.
 */
package com.renmeren.eyehealth.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.question.Question;
import com.renmeren.eyehealth.patient.bean.question.QuestionsReadUtil;
import com.renmeren.eyehealth.patient.fragment.ReadFragment;
import com.renmeren.eyehealth.patient.view.NoPreloadViewPager;
import com.renmeren.eyehealth.patient.view.ReaderViewPager;

import java.util.HashMap;
import java.util.List;

/**
 * 学生问卷：16道题，答完后以结果码11返回答案（题号 -> 选项序号）
 */
public class QuestionStudentActivity extends AppCompatActivity implements ReadFragment.FragmentInteraction {
    private ReaderViewPager readerViewPager;
    private List<Question> datas;
    private Button bt_next, bt_pre, bt_complete;
    /**
     * Keys are 1-based question numbers as strings, so page 0 is stored as "1". Answering the same
     * question again overwrites its entry, so the map size counts distinct answered questions.
     */
    private HashMap<String, String> answer = new HashMap<>();  //答题情况 题号,答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        datas = QuestionsReadUtil.readStudent(this);
        bt_pre = (Button) findViewById(R.id.bt_pre);
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_complete = (Button) findViewById(R.id.btn_complete);
        TextView tv_back = (TextView) findViewById(R.id.tv_question_back);
        // All three buttons start hidden; page selection and process reveal them.
        bt_pre.setVisibility(View.GONE);
        bt_next.setVisibility(View.GONE);
        bt_complete.setVisibility(View.GONE);
        initReadViewPager();

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上一题
        bt_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerViewPager.setCurrentItem(readerViewPager.getCurrentItem() - 1, true);
            }
        });
        //下一题
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerViewPager.setCurrentItem(readerViewPager.getCurrentItem() + 1, true);
            }
        });
        //完成
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks again even though the button only appears once all questions are
                // answered, then returns the whole map as a serializable extra.
                if (answer.size() == datas.size()) {
                    Intent it = new Intent();
                    it.putExtra("result", answer);
                    setResult(11, it);
                    finish();
                } else {
                    Toast.makeText(QuestionStudentActivity.this, "您还有题没有答完，请去答题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initReadViewPager() {
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new ReadFragment built from the question at its position.
                return ReadFragment.newInstance(datas.get(position));
            }

            @Override
            public int getCount() {
                return datas.size();
            }
        });
        readerViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                bt_pre.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // Next shows only if this page is already answered and is not the last. With 3
                // questions, page 1 shows next once key "2" exists, while page 2 never does.
                bt_next.setVisibility(answer.containsKey(position + 1 + "") && position < datas.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void process(String result) {
        int position = readerViewPager.getCurrentItem();
        // position + 1 is added as ints before the concatenation, so position 2 gives "3", not
        // "21".
        answer.put(position + 1 + "", result);
        if (position < datas.size() - 1) {
            bt_next.setVisibility(View.VISIBLE);
        }
        // Complete appears only when every page has an answer; with 3 questions, the third
        // distinct answer reveals it.
        if (answer.size() == datas.size()) {
            bt_complete.setVisibility(View.VISIBLE);
        }
    }
}
