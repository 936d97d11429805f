/*
 * Abstract base fragment for a single-device report screen that shows a patient header and loads
 * its data over HTTP. A subclass supplies the layout id; the base inflates it, binds the header
 * text views in init, then reads patientId, index and deviceType from the arguments in
 * onActivityCreated. initData then creates the HTTP helper and, if the network is up, calls
 * refresh, which posts a patient-info request whose PatientInfo result fills name, birthday and
 * sex in onModelSuccess. Pull-to-refresh repeats the same request, and helpers format numeric
 * strings into TextViews.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.DataValueUtil;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 单个设备界面fragment基类
 */
public abstract class BaseDeviceOneFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceModel {
	/**
	 * Layout resource id that onCreateView inflates; each subclass returns its own.
	 */
	protected abstract int setView();
	public Bundle fragmentArgs;
	public String PatientId;
	public String IndexId;
	public SharePare pare;
	public View view;
	public DeviceHttpUtilsGetModel myHttpUtils;
	public TextView tv_birth, tv_name, tv_sex;
	public TextView tv_day_check, tv_title, tv_history;
	/**
	 * Root passed to unbindDrawables in onDestroyView; subclasses assign it, and the call there
	 * runs inside a try.
	 */
	public View unbindview;
	public int deviceType;

	protected void init(View v) {
		pare = new SharePare(getActivity());
		tv_birth = findView(v, R.id.tv_layout_report_patient_birth);
		tv_name = findView(v, R.id.tv_layout_report_patient_name);
		tv_day_check = findView(v, R.id.tv_layout_report_patient_checkday);
		tv_sex = findView(v, R.id.tv_layout_report_patient_sex);
		tv_title = findView(v, R.id.tv_layout_report_patient_device_title);
		// Looked up in the activity's layout, not the fragment's view, so it depends on the
		// hosting activity containing this id.
		tv_history = (TextView) getActivity().findViewById(
				R.id.tv_layout_report_right);
	}

	//初始化数据
	protected void initData() {
		pare = new SharePare(getActivity());
		// refresh posts through myHttpUtils, so it is created here before refresh is called below.
		myHttpUtils = new DeviceHttpUtilsGetModel(getActivity(), this);
		ImageView img_back = (ImageView) getActivity().findViewById(
				R.id.image_layout_report_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// Without a network, a dialog is shown and no request is sent.
		if (!Tools.checkNetworkAvailable(getActivity())) {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
		} else {
			refresh();
		}
	}

	
	public void setTextValue(TextView textView, String value) {
		// Null and empty strings both clear the view.
		if ("".equals(value) || value == null) {
			textView.setText("");
		} else {
			textView.setText(value);
		}
	}

	/**
	 * 设置小数点后1位  保留位数
	 */
	public void setTextValueOne(TextView textView, String value) {
		// The value is parsed as a float and shown with one decimal, e.g. "3.46" becomes "3.5";
		// unparsable text such as "abc" reaches the catch and is shown unchanged.
		if (value != null && !"".equals(value)) {
			try {
				float a = Float.valueOf(value);
				String va = String.format("%.1f", a);
				textView.setText(va);
			} catch (Exception e) {
				e.printStackTrace();
				textView.setText(value);
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * 设置小数点后2位  保留位数
	 */
	public void setTextValueTwo(TextView textView, String value) {
		if (value != null && !"".equals(value)) {
			try {
				float a = Float.valueOf(value);
				String va = String.format("%.2f", a);
				textView.setText(va);
			} catch (Exception e) {
				e.printStackTrace();
				textView.setText(value);
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * 设置小数点后1位 添加正负数
	 */
	public void setTextValueAddOne(TextView textView, String value) {
		if (value != null && !"".equals(value)) {
			try {
				float a = Float.valueOf(value);
				String va = String.format("%.1f", a);
				// Zero and positive values get an explicit plus sign, e.g. "1.26" becomes "+1.3",
				// while "-0.5" keeps its own minus sign.
				if (a >= 0) {
					textView.setText("+" + va);
				} else {
					textView.setText(va);

				}
			} catch (Exception e) {
				e.printStackTrace();
				textView.setText(value);
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * 设置小数点后2位 添加正负数
	 */
	public void setTextValueAddTwo(TextView textView, String value) {
		if (value != null && !"".equals(value)) {
			try {
				float a = Float.valueOf(value);
				String va = String.format("%.2f", a);
				// Same sign rule with two decimals, e.g. "2" becomes "+2.00".
				if (a >= 0) {
					textView.setText("+" + va);
				} else {
					textView.setText(va);

				}
			} catch (Exception e) {
				e.printStackTrace();
				textView.setText(value);
			}
		} else {
			textView.setText("");
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View v, int id) {
		return (T) v.findViewById(id);
	}

	
	public void setText(View v, int id, String txt) {
		TextView tv = findView(v, id);
		DataValueUtil.setTextValue(tv, txt);
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false keeps the inflated view unattached; the fragment manager adds it to the
		// container.
		return inflater.inflate(setView(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// The view is kept for subclasses, and init runs here so the header views are bound before
		// onActivityCreated starts loading data.
		this.view = view;
		init(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// getArguments returns null when no Bundle was set; the getString call then throws, and
		// the catch falls back to the patient id stored in SharePare, leaving IndexId null and
		// deviceType 0.
		fragmentArgs = getArguments();

		try {
			PatientId = fragmentArgs.getString("patientId");
			IndexId = fragmentArgs.getString("index");
			deviceType = fragmentArgs.getInt("deviceType");
			System.out.println(deviceType + "--------deviceType");
		} catch (Exception e) {
			e.printStackTrace();
			pare = new SharePare(getActivity());
			PatientId = pare.readPatientId();

		}

		super.onActivityCreated(savedInstanceState);
		// initData runs after super, once the activity exists, because it needs getActivity for
		// the back button and the network check.
		initData();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		try {
			System.gc();
			unbindDrawables(unbindview);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onDetach() {

		super.onDetach();

	}

	/**
	 * Walks the tree depth-first, clearing each background drawable's callback, then empties each
	 * ViewGroup; AdapterView is skipped because its removeAllViews throws
	 * UnsupportedOperationException.
	 */
	public void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onModelSuccess(Object classOfT, Call call, Response response,
			String DeviceType) {
		// Only PatientInfo results are handled here; any other result type is ignored by this
		// method.
		if (null != classOfT) {
			
			if (classOfT instanceof PatientInfo) {
				
				PatientInfo patientInfo = (PatientInfo) classOfT;
				setTextValue(tv_birth, patientInfo.getPatientBirthday());
				setTextValue(tv_name, patientInfo.getPatientName());
				setTextValue(tv_sex, patientInfo.getPatientSexName());
			}
		}
	}

	@Override
	public void onModelError(Object classOfT, String msg, String DeviceType) {
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		if (Tools.checkNetworkAvailable(getActivity())) {
			refresh();
		} else {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
		}
		// Called in both branches so the header leaves its refreshing state even when no request
		// was sent.
		view.onHeaderRefreshComplete();
	}

	protected void refresh() {
		pare = new SharePare(getActivity());
		String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(),
                PatientId);

		// The third argument is the device-type string; this patient-info request passes "-1".
		myHttpUtils.post(PatientInfo.class, url, "-1");

	}

}
