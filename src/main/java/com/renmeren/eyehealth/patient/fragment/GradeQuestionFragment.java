/*
 * Shows one five-option question and reports the chosen option to the host activity. newInstance
 * stores the Question in the arguments and onCreate reads it back. onCreateView then fills the
 * title and the radio buttons from it. The host must implement FragmentInteraction, which onAttach
 * enforces. Every selection change sends the zero-based option index, as a string, through
 * process.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.question.Question;

public class GradeQuestionFragment extends Fragment {
    private Question subDataBean;
    private View view;

    /**
     * Holds the host activity between onAttach and onDetach.
     */
    private FragmentInteraction listterner;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // 验证是否实现了回调接口
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            // Failing at attach time surfaces a host that is missing the callback immediately, not
            // on the first click.
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 释放资源
        this.listterner = null;
    }

    /**
     * Passing the question through arguments lets it be restored when the system recreates the
     * fragment.
     */
    public static GradeQuestionFragment newInstance(Question subDataBean) {
        GradeQuestionFragment fragment = new GradeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments subDataBean stays null, and initView would then throw at getTitle.
        if (getArguments() != null) {
            subDataBean = (Question) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_grafequestion, container, false);
        // initView must run after inflation, because it looks up every widget through view.
        initView();
        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        TextView tv_question = (TextView) view.findViewById(R.id.tv_question_title);
        tv_question.setText(subDataBean.getTitle());
        final RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_question);
        final RadioButton rb1 = ((RadioButton) view.findViewById(R.id.rb_question1));
        final RadioButton rb2 = ((RadioButton) view.findViewById(R.id.rb_question2));
        final RadioButton rb3 = ((RadioButton) view.findViewById(R.id.rb_question3));
        final RadioButton rb4 = ((RadioButton) view.findViewById(R.id.rb_question4));
        final RadioButton rb5 = ((RadioButton) view.findViewById(R.id.rb_question5));
        rb1.setText(subDataBean.getA());
        rb2.setText(subDataBean.getB());
        rb3.setText(subDataBean.getC());
        rb4.setText(subDataBean.getD());
        rb5.setText(subDataBean.getE());
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to an index: rb1 sends "0" through rb5 sending "4". For
                // example, picking the third option sends "2". A cleared group matches no branch
                // and sends nothing.
                if (rg.getCheckedRadioButtonId() == rb1.getId()) {
                    listterner.process("0");
                } else if (rg.getCheckedRadioButtonId() == rb2.getId()) {
                    listterner.process("1");
                } else if (rg.getCheckedRadioButtonId() == rb3.getId()) {
                    listterner.process("2");
                } else if (rg.getCheckedRadioButtonId() == rb4.getId()) {
                    listterner.process("3");
                } else if (rg.getCheckedRadioButtonId() == rb5.getId()) {
                    listterner.process("4");
                }
            }
        });
    }

    public interface FragmentInteraction {
        void process(String result);
    }

    /**
     * Bundle key for the serialized Question, shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
}
