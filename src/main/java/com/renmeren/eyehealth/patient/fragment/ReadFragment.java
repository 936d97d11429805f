/*
 * Shows one quiz question with two, three or four single-choice options and reports the picked
 * option to the host activity. The question travels as a Serializable argument: newInstance stores
 * it, onCreate reads it back, and initView fills the layout from it. The option count comes from
 * the question's type: "2" shows two buttons, "3" shows three, and any other value, null included,
 * shows four. Each change of checked button calls FragmentInteraction.process with the button's
 * position as a string from "1" to "4".
 */
package com.renmeren.eyehealth.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.question.Question;

/**
 * 试题的阅读Fragment,有[2,3,4]个选项
 * 
 */
public class ReadFragment extends Fragment {

	/**
	 * Set in onAttach and cleared in onDetach, so process is only called while the fragment is
	 * attached.
	 */
	private FragmentInteraction listterner;

	/**
	 * 当前fragment的数据源
	 */
	private Question subDataBean;
	private View view;

	private static final String ARG_PARAM1 = "param1";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement FragmentInteraction; any other host fails at attach
		// time with IllegalArgumentException.
		if (activity instanceof FragmentInteraction) {
			listterner = (FragmentInteraction) activity;
		} else {
			throw new IllegalArgumentException(
					"activity must implements FragmentInteraction");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listterner = null;
	}

	public ReadFragment() {
		// Required empty public constructor
	}

	/**
	 * 
	 * @param subDataBean
	 *            改fragment的展示数据
	 * @return ReadFragment
	 */

	public static ReadFragment newInstance(Question subDataBean) {
		ReadFragment fragment = new ReadFragment();
		Bundle args = new Bundle();
		// The question is put into the arguments Bundle, which lets onCreate read it back the same
		// way after the fragment is recreated.
		args.putSerializable(ARG_PARAM1, subDataBean);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments subDataBean stays null and initView fails on getTitle, so the fragment
		// must be made with newInstance.
		if (getArguments() != null) {
			subDataBean = (Question) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_read, container, false);
		initView();
		return view;

	}

	private void initView() {
		TextView tv_question = (TextView) view
				.findViewById(R.id.tv_question_title);
		tv_question.setText(subDataBean.getTitle());
		final RadioGroup rg = (RadioGroup) view
				.findViewById(R.id.rg_question_read);
		final RadioButton rb1 = (RadioButton) view
				.findViewById(R.id.rb_question1_read);
		final RadioButton rb2 = (RadioButton) view
				.findViewById(R.id.rb_question2_read);
		final RadioButton rb3 = (RadioButton) view
				.findViewById(R.id.rb_question3_read);
		final RadioButton rb4 = (RadioButton) view
				.findViewById(R.id.rb_question4_read);

		String type = subDataBean.getType();

		// For type "2" the third and fourth buttons are GONE and only A and B are shown; only "1"
		// or "2" can be reported.
		if ("2".equals(type)) {
			rb3.setVisibility(View.GONE);
			rb4.setVisibility(View.GONE);
			rb1.setText(subDataBean.getA());
			rb2.setText(subDataBean.getB());

			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group,
						@IdRes int checkedId) {

					// The group's current checked id is compared with each visible button's id; if
					// none matches, as after a cleared check, nothing is reported.
					if (rg.getCheckedRadioButtonId() == rb1.getId()) {
						listterner.process("1");
					} else if (rg.getCheckedRadioButtonId() == rb2.getId()) {
						listterner.process("2");
					}
				}
			});

		} else if ("3".equals(type)) {
			// For type "3" only the fourth button is hidden; checking the third button, for
			// example, reports "3".
			rb4.setVisibility(View.GONE);
			rb1.setText(subDataBean.getA());
			rb2.setText(subDataBean.getB());
			rb3.setText(subDataBean.getC());

			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group,
						@IdRes int checkedId) {

					if (rg.getCheckedRadioButtonId() == rb1.getId()) {
						listterner.process("1");
					} else if (rg.getCheckedRadioButtonId() == rb2.getId()) {
						listterner.process("2");
					} else if (rg.getCheckedRadioButtonId() == rb3.getId()) {
						listterner.process("3");
					}

				}
			});

		} else {
			// Every type other than "2" or "3" uses all four buttons with texts A to D.
			rb1.setText(subDataBean.getA());
			rb2.setText(subDataBean.getB());
			rb3.setText(subDataBean.getC());
			rb4.setText(subDataBean.getD());

			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group,
						@IdRes int checkedId) {
					if (rg.getCheckedRadioButtonId() == rb1.getId()) {

						listterner.process("1");

					} else if (rg.getCheckedRadioButtonId() == rb2.getId()) {

						listterner.process("2");

					} else if (rg.getCheckedRadioButtonId() == rb3.getId()) {
						listterner.process("3");
					} else if (rg.getCheckedRadioButtonId() == rb4.getId()) {

						listterner.process("4");
					}
				}
			});

		}

	}

	/**
	 * 回调接口，通知父类选择了哪个选项
	 * 
	 */
	public interface FragmentInteraction {
		/**
		 * @param answer
		 *            选中的选项序号，从"1"开始
		 */

		void process(String answer);
	}

}
