/*
 * Collects two questionnaires, each filled in its own activity, and uploads them together. Tapping
 * the student or grade label launches an activity for result. onActivityResult keeps the 16
 * student answers in map and the fatigue score in grage, and stores completion flags and the score
 * in SharePare so labels and score survive re-entry. Save needs at least one part complete and the
 * network up. It then builds a QuestionnaireDto, posts it as JSON, and on a parsed response clears
 * the fields and stored flags. A progress dialog covers the request.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.patient.activity.QuestionGradeActivity;
import com.renmeren.eyehealth.patient.activity.QuestionStudentActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.QuestionnaireDto;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class QuestionNairFragment extends Fragment {
	private Button btn_save;
	private TextView tv_student;
	private TextView tv_grade;
	private CustomProgressDialog myProgressDialog;
	/**
	 * Student answers keyed "1" through "16", replaced wholesale by each result from the student
	 * activity.
	 */
	private Map<String, String> map = new HashMap<>();
	/**
	 * -1 means no fatigue score yet; any other value is a score to upload.
	 */
	private int grage = -1;
	private SharePare pare;
	private TextView tv_gradenum;
	private String url = "";

	public QuestionNairFragment() {
		// Required empty public constructor
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_questionnaire, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup is skipped when saved state carries isConflict, leaving the widgets unbound and no
		// listeners attached.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
			pare = new SharePare(getActivity());
			url = UrlUtils.getBaseUrl(getActivity());
			tv_grade = (TextView) getActivity().findViewById(R.id.tv_questionnaire_grage);
			btn_save = (Button) getActivity().findViewById(R.id.btn_questionnair_save);
			tv_gradenum = (TextView) getActivity().findViewById(R.id.tv_questionnaire_gragenum);
			tv_student = (TextView) getActivity().findViewById(R.id.tv_questionnaire_student);
			// A stored flag of 1 marks the grade questionnaire as done, so its label keeps the
			// highlight color.
			if (pare.readGradeNum() == 1){
				tv_grade.setTextColor(Color.parseColor("#64dcca"));
			}
			tv_grade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// Restores a score saved on an earlier visit; -1 is the stored "none" value.
			if (pare.readGradeNumGrade() != -1){
				grage = pare.readGradeNumGrade();
				tv_gradenum.setVisibility(View.VISIBLE);
				tv_gradenum.setText(" 视疲劳问卷得分：" + pare.readGradeNumGrade());
			}
			if (pare.readGradeReport() == 1){
				tv_student.setTextColor(Color.parseColor("#64dcca"));
			}
			tv_student.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_student.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(), QuestionStudentActivity.class);
					// Request codes 111 and 222 pair with result codes 11 and 22 in
					// onActivityResult; changing one side silently drops the result.
					startActivityForResult(it, 111);
				}
			});
			tv_grade.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(), QuestionGradeActivity.class);
					startActivityForResult(it, 222);
				}
			});
			btn_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Blocks only when both parts are incomplete. For example, a score of 12
						// with an empty map passes and uploads only the score, while 15 answers
						// and no score shows the toast.
						if (grage == -1 && map.size() != 16) {
							Toast.makeText(getActivity(), "请填写完成之后上传" , Toast.LENGTH_SHORT).show();
						}else {
							if (!Tools.checkNetworkAvailable(getActivity())) {
								Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
							}else {
								startProgressDialog();
								QuestionnaireDto questionnaireDto = new QuestionnaireDto();
								// Only completed parts are copied, so a partial answer map is
								// never sent.
								if (grage != -1) {
									questionnaireDto.setEyeGrade(grage+"");
								}
								if (map.size() == 16){
									questionnaireDto.setQuestionnaire1(map.get("1"));
									questionnaireDto.setQuestionnaire2(map.get("2"));
									questionnaireDto.setQuestionnaire3(map.get("3"));
									questionnaireDto.setQuestionnaire4(map.get("4"));
									questionnaireDto.setQuestionnaire5(map.get("5"));
									questionnaireDto.setQuestionnaire6(map.get("6"));
									questionnaireDto.setQuestionnaire7(map.get("7"));
									questionnaireDto.setQuestionnaire8(map.get("8"));
									questionnaireDto.setQuestionnaire9(map.get("9"));
									questionnaireDto.setQuestionnaire10(map.get("10"));
									questionnaireDto.setQuestionnaire11(map.get("11"));
									questionnaireDto.setQuestionnaire12(map.get("12"));
									questionnaireDto.setQuestionnaire13(map.get("13"));
									questionnaireDto.setQuestionnaire14(map.get("14"));
									questionnaireDto.setQuestionnaire15(map.get("15"));
									questionnaireDto.setQuestionnaire16(map.get("16"));
								}
								String json = JsonUitl.objectToString(questionnaireDto);
								// The endpoint URL combines the base URL, the stored patient id,
								// the current date and the grade device number. The second
								// argument is an empty string.
								OkGo.post(UrlUtils.DeviceDataAddByUserId(url, "",pare.readPatientId(), DataUtils.getDate(), Consts.DeviceNo_Grade))
										.upJson(json)
										.execute(new StringCallback() {
											@Override
											public void onSuccess(String s, Call call, Response response) {
												JSONObject msg = ResponseResult.getRespose(getActivity(), s);
												// A non-null parsed response counts as success. Only
												// then are the in-memory answers, the label colors
												// and the three stored flags reset, so the next
												// visit starts empty.
												if (msg != null) {
													grage = -1;
													map = new HashMap<>();
													tv_student.setTextColor(Color.parseColor("#000000"));
													tv_grade.setTextColor(Color.parseColor("#000000"));
													tv_gradenum.setText("");
													tv_gradenum.setVisibility(View.GONE);
													tv_gradenum.invalidate();
													pare.writeGrageNumGrade(-1);
													pare.writeGrageNum(0);
													pare.writeGrageReport(0);
												}
												// The dialog is dismissed whether or not the
												// response parsed.
												stopProgressDialog();
											}

											@Override
											public void onError(Call call, Response response, Exception e) {
												super.onError(call, response, e);
												stopProgressDialog();
												Toast.makeText(getActivity(), "网络状态不好，数据上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
											}
										});
							}
						}
					}catch (Exception e){
						e.printStackTrace();
						stopProgressDialog();
						Toast.makeText(getActivity(), "数据上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Assumes data is non-null whenever the expected result code arrives.
		if (requestCode == 111 && resultCode == 11){
			tv_student.setTextColor(getResources().getColor(R.color.reprot_title_color));
			pare.writeGrageReport(1);
			map = (Map<String, String>) data.getSerializableExtra("result");
		}else if (requestCode == 222 && resultCode == 22){
			tv_grade.setTextColor(getResources().getColor(R.color.reprot_title_color));
			pare.writeGrageNum(1);
			// A missing extra yields 0, which counts as a real score because it is not -1.
			grage = data.getIntExtra("result",0);
			tv_gradenum.setVisibility(View.VISIBLE);
			tv_gradenum.setText(" 视疲劳问卷得分：" + grage);
			pare.writeGrageNumGrade(grage);
		}
	}

	/**
	 * Reuses an existing dialog and shows nothing while the fragment is detached from an activity.
	 */
	private void startProgressDialog() {
		try {
			if (myProgressDialog == null) {
				if (getActivity() != null) {
					myProgressDialog = CustomProgressDialog
							.createDialog(getActivity());
					myProgressDialog.setMessage("");
					myProgressDialog.show();
				}
			} else {
				if (getActivity() != null) {
					myProgressDialog.show();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void stopProgressDialog() {
		if (myProgressDialog != null) {
			myProgressDialog.dismiss();
			// Clearing the field makes the next start create a fresh dialog.
			myProgressDialog = null;
		}
	}
}
