/*
 * Walks the user through a graded questionnaire, one GradeQuestionFragment per ViewPager page, and
 * returns the summed score. Each fragment reports its chosen score through the FragmentInteraction
 * callback process. process stores the score in answer under the 1-based question number and shows
 * the next and complete buttons as answers accumulate. Completing with 15 entries sums them, sets
 * result code 22 with the total under "result" and finishes; with fewer entries it only shows a
 * toast.
 */
package com.renmeren.eyehealth.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.question.Question;
import com.renmeren.eyehealth.patient.bean.question.QuestionsReadUtil;
import com.renmeren.eyehealth.patient.fragment.GradeQuestionFragment;
import com.renmeren.eyehealth.patient.view.NoPreloadViewPager;
import com.renmeren.eyehealth.patient.view.ReaderViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionGradeActivity extends AppCompatActivity implements GradeQuestionFragment.FragmentInteraction {
    private ReaderViewPager readerViewPager;
    private List<Question> datas;
    private Button bt_next, bt_pre;
    private Button bt_complete;
    /**
     * Keys are question numbers as strings, "1" to "15"; re-answering a question overwrites its
     * entry, so the size counts distinct questions answered.
     */
    private Map<String, Integer> answer = new HashMap<>();  //答题情况 题号,答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        initList();
        // The page count follows this list's size, while the completion and last-page checks use
        // the fixed numbers 15 and 14.
        datas = QuestionsReadUtil.readSubject4(this);
        Log.i("data.size=", datas.size() + "");
        initReadViewPager();
        bt_pre = (Button) findViewById(R.id.bt_pre);
        bt_next = (Button) findViewById(R.id.bt_next);
        // Both navigation buttons start hidden: there is no previous page at position 0, and next
        // appears only after the current question is answered.
        bt_next.setVisibility(View.GONE);
        bt_complete = (Button) findViewById(R.id.btn_complete);
        TextView tv_back = (TextView) findViewById(R.id.tv_question_back);
        bt_pre.setVisibility(View.GONE);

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
                int currentItem = readerViewPager.getCurrentItem();
                currentItem = --currentItem;
                if (currentItem > datas.size() - 1) {
                    currentItem = datas.size() - 1;
                }
                readerViewPager.setCurrentItem(currentItem, true);
                bt_next.setVisibility(View.VISIBLE);
            }
        });
        //下一题
        this.bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = readerViewPager.getCurrentItem();
                currentItem = ++currentItem;
                if (currentItem < 0) {
                    currentItem = 0;
                }
                readerViewPager.setCurrentItem(currentItem, true);
            }
        });

        //完成事件
        bt_complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing is allowed only when all 15 questions have an entry; for example,
                // scores 2, 3 and 1 on three questions and 0 on the other twelve give a result of
                // 6.
                if (answer.size() == 15) {
                    int grage = 0;
                    Intent it = new Intent();
                    for (int va : answer.values()) {
                        grage += va;
                    }
                    it.putExtra("result", grage);
                    // Result code 22 and the "result" extra are what the calling activity
                    // receives.
                    setResult(22, it);
                    finish();
                } else
                    Toast.makeText(QuestionGradeActivity.this, "您还有题没有答完，请去答题", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initReadViewPager() {
        readerViewPager = (ReaderViewPager) findViewById(R.id.readerViewPager);
        // Each page creates its fragment from the question at that position.
        readerViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Question question = datas.get(position);
                return GradeQuestionFragment.newInstance(question);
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

                System.out.println(position);

                // Next shows only on pages before the number of answered questions, so the user
                // cannot move past an unanswered one: with 3 answers, positions 0 to 2 show it and
                // position 3 hides it.
                if (position < answer.size())
                    bt_next.setVisibility(View.VISIBLE);
                else
                    bt_next.setVisibility(View.GONE);

                if (position == 0)
                    bt_pre.setVisibility(View.GONE);
                else
                    bt_pre.setVisibility(View.VISIBLE);

                // Position 14 is the last of 15 questions, so next is always hidden there.
                if (position == 14)
                    bt_next.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {

            }
        });
    }

    private void initList() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void process(String score) {
        // Stores the score under the 1-based number of the page being shown, e.g. page 0 becomes
        // key "1"; parseInt throws on a score string that is not an integer.
        answer.put(readerViewPager.getCurrentItem() + 1 + "", Integer.parseInt(score));
        // Answering any question but the 15th reveals next, and complete appears only once all 15
        // are stored.
        if (readerViewPager.getCurrentItem() + 1 != 15)
            bt_next.setVisibility(View.VISIBLE);
        if (answer.size() == 15)
            bt_complete.setVisibility(View.VISIBLE);
        else
            bt_complete.setVisibility(View.GONE);

    }
}
