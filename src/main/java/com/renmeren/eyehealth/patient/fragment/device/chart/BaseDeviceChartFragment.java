/*
 * Abstract base for device chart screens: subclasses give the layout through setView, start a data
 * request in refresh, and draw results in setValueData. The lifecycle runs in order: onCreateView
 * inflates setView(), onViewCreated keeps the root and binds the shared widgets in init, then
 * onActivityCreated reads the patient id and device type and calls initData. initData builds the
 * request helper with this fragment as its DeviceInterfaceList callback; successful list results
 * come back to onListSuccess and go to setValueData. Pull-down refresh calls refresh again, and
 * onDestroyView detaches drawables from the unbindview tree.
 */
package com.renmeren.eyehealth.patient.fragment.device.chart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseDeviceChartFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList {
	public TextView tv_title;
	public View unbindview;
	public View view;
	public ListView lv;

	/**
	 * Called only when a network check passes, from initData and onHeaderRefresh, after
	 * myHttpUtils has been created.
	 */
	protected abstract void refresh();

	protected void init(View view) {
		pare = new SharePare(getActivity());
		tv_title = (TextView) findView(view, R.id.tv_basedevice_title);
		lv = (ListView) findView(view, R.id.lv_basedevice_chart);
		unbindview = findView(view, R.id.basedevice_view);
		PullToRefreshView pull = (PullToRefreshView) findView(view,
				R.id.pull_basedevice_chart);
		pull.setOnHeaderRefreshListener(this);
		ImageView img_back = (ImageView) findView(view,
				R.id.img_basedevice_back);
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// These label TextViews are looked up in the activity's view tree, not the fragment's
		// root.
		tv_label1 = (TextView) getActivity().findViewById(
				R.id.tv_basedevice_chart_label1);
		tv_label2 = (TextView) getActivity().findViewById(
				R.id.tv_basedevice_chart_label2);
		tv_label3 = (TextView) getActivity().findViewById(
				R.id.tv_basedevice_chart_label3);
		ll_label1 = (LinearLayout) findView(view,
				R.id.ll_basedevice_chart_label1);
		ll_label2 = (LinearLayout) findView(view,
				R.id.ll_basedevice_chart_label2);
		// Both label rows start hidden; a subclass must show them itself.
		ll_label1.setVisibility(View.GONE);
		ll_label2.setVisibility(View.GONE);
		tv_label4 = (TextView) getActivity().findViewById(
				R.id.tv_basedevice_chart_label4);
		tv_label5 = (TextView) getActivity().findViewById(
				R.id.tv_basedevice_chart_label5);
	}

	/**
	 * Taken from the "patientId" argument, or from SharePare when reading the arguments throws.
	 */
	public String PatientId;
	public int deviceType;
	public DeviceHttpUtilsGetList myHttpUtils;
	public SharePare pare;
	public LinearLayout ll_label1, ll_label2;
	public TextView tv_label1, tv_label2, tv_label3, tv_label4, tv_label5;

	protected void initData() {

		pare = new SharePare(getActivity());
		myHttpUtils = new DeviceHttpUtilsGetList(getActivity(), this);
		// When offline a dialog is shown and setValueData gets null, so subclasses must handle a
		// null value as "no data".
		if (!Tools.checkNetworkAvailable(getActivity())) {

			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
			setValueData(null);

		} else {
			refresh();
		}

	}

	/**
	 * Receives the raw result from onListSuccess, or null when initData finds no network.
	 */
	public abstract void setValueData(Object value);

	protected abstract int setView();

	/**
	 * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
	 * the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View iv, int id) {
		return (T) iv.findViewById(id);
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
		return inflater.inflate(setView(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;

		init(view);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// With no arguments getArguments() returns null and the first get throws; the catch then
		// reads the stored patient id, and deviceType keeps its default of 0.
		Bundle fragmentArgs = getArguments();
		try {

			PatientId = fragmentArgs.getString("patientId");
			deviceType = fragmentArgs.getInt("deviceType", 0);

		} catch (Exception e) {
			e.printStackTrace();

			SharePare sharePare = new SharePare(getActivity());
			PatientId = sharePare.readPatientId();

		}

		super.onActivityCreated(savedInstanceState);
		// Runs after the ids are set, so refresh can use PatientId and deviceType.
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

		// Any exception from the unbind walk is caught and printed, so destroying the view never
		// fails because of it.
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
	 * Clears each background's callback, then walks into child views depth first and removes them
	 * from their parent.
	 */
	public void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because it does not support removeAllViews and would throw
		// UnsupportedOperationException.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (Tools.checkNetworkAvailable(getActivity())) {
			refresh();
		} else {

			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
		}
		// Called on both branches right after refresh() returns, not when results arrive through
		// onListSuccess.
		view.onHeaderRefreshComplete();
	}

	@Override
	public void onListSuccess(Object result, Call call, Response response,
			String DeviceType) {
		// The DeviceType argument is not used; every successful result goes straight to the
		// subclass.
		setValueData(result);
	}

	@Override
	public void onListError(Object result, String msg, String DeviceType) {

	}

}
