/*
 * Shows a trend chart of one patient's past readings from a single eye-test device, chosen by the
 * integer deviceType (1, 4, 5, 7, 8 or 9). GetAllDataTask shows that device's chart and label. For
 * every type except 4, it first requests the device's threshold rows, tagged "0". When those
 * arrive, onListSuccess stores them in deviceThresholdlist and requests the patient's records,
 * tagged with the type number. The matching set method turns each record into an x label, per-eye
 * series and age-based limit series, then passes them to an MPChart helper. Tapping a point uses
 * the per-device index list to open DeviceOneActivity for that record.
 */
package com.renmeren.eyehealth.patient.fragment.device.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.LineChartEdit;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.patient.activity.device.DeviceOneActivity;
import com.renmeren.eyehealth.patient.bean.DeviceThreshold;
import com.renmeren.eyehealth.patient.bean.chart.MPChartAL;
import com.renmeren.eyehealth.patient.bean.chart.MPChartBMI;
import com.renmeren.eyehealth.patient.bean.chart.MPChartSPh;
import com.renmeren.eyehealth.patient.bean.chart.MPChartScreen;
import com.renmeren.eyehealth.patient.bean.chart.MPChartV;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.IOLMasterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ScreeningInstrumentDto;
import com.renmeren.eyehealth.patient.bean.devicedto.TenonometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.bean.devicedto.WeightHeightDto;
import com.renmeren.eyehealth.patient.fragment.BaseFragment;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements DeviceInterfaceList so that one callback pair receives every request this fragment
 * makes. The string tag passed to postlist comes back as DeviceType and selects the handler.
 */
public class ReportJudleChartFragment extends BaseFragment implements
		PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList {
	/**
	 * Chart views are looked up from the activity in findViewById. Each one is wrapped by the
	 * matching MPChart helper declared below.
	 */
	private LineChartEdit chart_vision;
	private LineChartEdit chart_al;
	private LineChartEdit chart_sph;
	private LineChartEdit chart_teno;
	private LineChartEdit chart_bmi;
	private LineChart chart_rstscreen;
	private MPChartV chartvision;
	private MPChartAL chartteno;
	private MPChartAL chartal;
	private MPChartBMI chartbmi;
	private MPChartScreen chartrstscreen;
	private MPChartSPh chartsph;
	private TextView tv_alert;
	private TextView tv_al;
	private TextView tv_bmi;
	private TextView tv_vision;
	private TextView tv_ep;
	private TextView tv_screen;
	private TextView tv_sph;

	/**
	 * Device code: 1 IOLMaster axial length, 4 screening instrument, 5 vision chart, 7 computer
	 * optometry, 8 weight/height BMI, 9 tonometer. Any other value, including the fallback 0,
	 * fetches and shows nothing.
	 */
	private int deviceType = 0;

	/**
	 * Threshold rows for the current device. They stay null until a threshold request succeeds.
	 * While it is null or empty, every get*DictThreshold method returns null and the limit series
	 * are drawn blank.
	 */
	private List<DeviceThreshold> deviceThresholdlist;
	private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;

	protected Bundle fragmentArgs;
	private String PatientId;

	SharePare pare;
	/**
	 * Root of the inflated layout. It is kept so onDestroyView can find R.id.reportchart under it.
	 */
	View view;
	/**
	 * Record ids in chart order, rebuilt by each set method. The tap listeners read position n as
	 * the record at x index n+1, because x index 0 never opens a record.
	 */
	private List<String> screenindex;
	private List<String> tenoindex;
	private List<String> alindex;
	private List<String> bmiindex;
	private List<String> inputinde;
	private List<String> sphindex;

	@Override
	public View setContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(
				R.layout.fragment_report_alljudle, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getArguments() returning null makes the first getInt throw. The catch then falls back to
		// type 0 and the patient id stored in SharePare.
		fragmentArgs = getArguments();
		try {

			deviceType = fragmentArgs.getInt("deviceType");
			PatientId = fragmentArgs.getString("patientId");
		} catch (Exception e) {
			deviceType = 0;
			pare = new SharePare(getActivity());
			PatientId = pare.readPatientId();
		}
		// deviceType and PatientId are assigned before the super call, so they are already set
		// when the base class runs.
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void findViewById() {

		// Views are found through the activity rather than the fragment's own view, so these ids
		// must be present in the activity's current view tree.
		PullToRefreshView pull = (PullToRefreshView) getActivity().findViewById(
				R.id.pull_allchat);
		pull.setOnHeaderRefreshListener(this);
		chart_bmi = (LineChartEdit) getActivity().findViewById(
				R.id.chart_all_bmi);
		chart_vision = (LineChartEdit) getActivity().findViewById(
				R.id.chart_all_visionnum);
		chart_al = (LineChartEdit) getActivity().findViewById(
				R.id.chart_all_alnum);
		chart_rstscreen = (LineChart) getActivity().findViewById(
				R.id.chart_all_rstscreennum);
		chart_teno = (LineChartEdit) getActivity().findViewById(
				R.id.chart_all_eyepress);
		chart_sph = (LineChartEdit) getActivity().findViewById(
				R.id.chart_all_visiondevice);

		// Each helper is built around its chart view here. The set methods only call setdata and
		// initview on these helpers later.
		chartbmi = new MPChartBMI(getActivity().getApplicationContext(),
				chart_bmi);
		chartvision = new MPChartV(getActivity(), chart_vision);

		chartal = new MPChartAL(getActivity(), chart_al);
		chartteno = new MPChartAL(getActivity(), chart_teno);
		chartrstscreen = new MPChartScreen(getActivity(), chart_rstscreen);
		chartsph = new MPChartSPh(chart_sph);

		tv_bmi = (TextView) getActivity().findViewById(R.id.tv_chart_bmi);
		tv_al = (TextView) getActivity().findViewById(R.id.tv_chart_al);
		tv_ep = (TextView) getActivity().findViewById(R.id.tv_chart_ep);
		tv_screen = (TextView) getActivity().findViewById(R.id.tv_chart_screen);
		tv_vision = (TextView) getActivity().findViewById(R.id.tv_chart_vision);
		tv_sph = (TextView) getActivity().findViewById(R.id.tv_chart_sph);

		ImageView img_back = (ImageView) getActivity().findViewById(
				R.id.img_alljudle_back);
		// The back image closes the whole host activity, not just this fragment.
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void initWidgets() {
		// The HTTP helper must exist before GetAllDataTask, because every fetch path calls
		// myCommonHttpUtilsGetList.postlist. Its callbacks come back to onListSuccess and
		// onListError on this fragment.
		pare = new SharePare(getActivity());
		myCommonHttpUtilsGetList = new DeviceHttpUtilsGetList(getActivity(),
				this);

		GetAllDataTask(deviceType);
		// The BMI chart has three series (value, upper, lower), so taps on data sets 0–2 are
		// accepted. The opened record is always type 8.
		chart_bmi.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e,
					int dataSetIndex, Highlight h) {
				if (dataSetIndex == 0 || dataSetIndex == 2 || dataSetIndex == 1) {
					// Skips x index 0 and any position past the list. For example, tapping x index
					// 3 opens bmiindex.get(2).
					if (h.getXIndex() != 0
							&& h.getXIndex() - 1 < bmiindex.size()) {
						Intent it = new Intent(getActivity(),
								DeviceOneActivity.class);
						it.putExtra("index", bmiindex.get(h.getXIndex() - 1));
						it.putExtra("patientId", PatientId);
						it.putExtra("deviceType", 8);
						startActivity(it);
					}
				}
			}

			/**
			 * 未选中
			 */
			@Override
			public void onNothingSelected() {

			}
		});
		// The axial-length chart accepts taps on any of its four series and opens the record as
		// type 1.
		chart_al.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e,
					int dataSetIndex, Highlight h) {
				if (dataSetIndex == 2 || dataSetIndex == 3 || dataSetIndex == 0
						|| dataSetIndex == 1) {
					if (h.getXIndex() != 0
							&& h.getXIndex() - 1 < alindex.size()) {
						Intent it = new Intent(getActivity(),
								DeviceOneActivity.class);
						it.putExtra("index", alindex.get(h.getXIndex() - 1));
						it.putExtra("patientId", PatientId);
						it.putExtra("deviceType", 1);
						startActivity(it);
					}
				}
			}

			/**
			 * 未选中
			 */
			@Override
			public void onNothingSelected() {

			}
		});
		// The vision chart accepts taps on data sets 0 through 4, matching the five series built
		// in setVisionChartData.
		chart_vision
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

					@Override
					public void onValueSelected(Entry e,
							int dataSetIndex, Highlight h) {
						if (dataSetIndex == 2 || dataSetIndex == 3
								|| dataSetIndex == 0 || dataSetIndex == 1
								|| dataSetIndex == 4) {
							if (h.getXIndex() != 0
									&& h.getXIndex() - 1 < inputinde.size()) {
								Intent it = new Intent(getActivity(),
										DeviceOneActivity.class);
								it.putExtra("index", inputinde.get(h
										.getXIndex() - 1));
								it.putExtra("patientId", PatientId);
								it.putExtra("deviceType", 5);
								// FLAG_ACTIVITY_NEW_TASK is added in this listener and the screen,
								// tonometer and SPH listeners, but not in the BMI or axial-length
								// ones.
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(it);
							}
						}

					}

					/**
					 * 未选中
					 */
					@Override
					public void onNothingSelected() {

					}
				});

		// The screening chart checks no data set index, because setScreen builds only one series.
		chart_rstscreen
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {

						if (h.getXIndex() != 0
								&& h.getXIndex() - 1 < screenindex.size()) {
							Intent it = new Intent(getActivity(),
									DeviceOneActivity.class);
							it.putExtra("index", screenindex.get(h.getXIndex() - 1));
							it.putExtra("patientId", PatientId);
							it.putExtra("deviceType", 4);
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(it);
						}

					}

					@Override
					public void onNothingSelected() {

					}
				});
		chart_teno.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e,
					int dataSetIndex, Highlight h) {

				if (dataSetIndex == 2 || dataSetIndex == 3 || dataSetIndex == 1
						|| dataSetIndex == 0) {
					if (h.getXIndex() != 0
							&& h.getXIndex() - 1 < tenoindex.size()) {

						Intent it = new Intent(getActivity(),
								DeviceOneActivity.class);
						it.putExtra("index", tenoindex.get(h.getXIndex() - 1));
						it.putExtra("patientId", PatientId);
						it.putExtra("deviceType", 9);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(it);
					}
				}

			}

			/**
			 * 未选中
			 */
			@Override
			public void onNothingSelected() {

			}
		});

		// The SPH listener also ignores the data set index and only bounds-checks the x position
		// against sphindex.
		chart_sph.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

				if (h.getXIndex() != 0
						&& h.getXIndex() - 1 < sphindex.size()) {
					Intent it = new Intent(getActivity(),
							DeviceOneActivity.class);
					it.putExtra("index", sphindex.get(h.getXIndex() - 1));
					it.putExtra("patientId", PatientId);
					it.putExtra("deviceType", 7);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(it);
				}

			}

			@Override
			public void onNothingSelected() {

			}
		});

	}

	/**
	 * 获取页面数据
	 * 
	 * @param deviceType
	 */
	private void GetAllDataTask(int deviceType) {
		// Each branch makes only its own label and chart visible. Type 4 goes straight to its
		// records because its chart takes no limits. The other types wait for thresholds, and the
		// records are requested from onListSuccess or onListError.
		if (deviceType == 1) {
			tv_al.setVisibility(View.VISIBLE);
			chart_al.setVisibility(View.VISIBLE);
			// 首先获得阈值
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 4) {
			tv_screen.setVisibility(View.VISIBLE);
			chart_rstscreen.setVisibility(View.VISIBLE);
			// 屈光筛查仪不需要阈值
			getScreenData();

		} else if (deviceType == 5) {
			tv_vision.setVisibility(View.VISIBLE);
			chart_vision.setVisibility(View.VISIBLE);
			// 首先获得阈值
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 7) {
			tv_sph.setVisibility(View.VISIBLE);
			chart_sph.setVisibility(View.VISIBLE);
			// 首先获得阈值
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 8) {
			tv_bmi.setVisibility(View.VISIBLE);
			chart_bmi.setVisibility(View.VISIBLE);
			// 首先获得阈值
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 9) {
			tv_ep.setVisibility(View.VISIBLE);
			chart_teno.setVisibility(View.VISIBLE);
			// 首先获得阈值
			getDeviceThresholdGetInfo(deviceType);

		}

	}

	/**
	 * 获取相关阈值参数
	 */
	private void getDeviceThresholdGetInfo(int i) {

		try {

			// When there is no network, a dialog is shown and the device's chart is drawn empty
			// through its set method with null. No request is sent.
			if (!Tools.checkNetworkAvailable(getActivity())) {
				Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");

				if (i == 8) {
					setWeightHeightAlldata(null);
				} else if (i == 5) {
					setVisionChartData(null);
				} else if (i == 7) {
					setComputerDeviceData(null);
				} else if (i == 9) {
					setALLTenonometerData(null);
				} else if (i == 1) {
					setIolmaster(null);
				}

			} else {

				// The threshold request is tagged "0". That tag tells onListSuccess and
				// onListError to continue with the record request for deviceType.
				String url = UrlUtils.DeviceThresholdGetInfo(getActivity(), i);
				myCommonHttpUtilsGetList.postlist(DeviceThreshold.class, url,
						"0");
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (i == 8) {
				getWeightData();
			} else if (i == 5) {
				getVisionChartData();
			} else if (i == 7) {
				getComputerDeviceData();
			} else if (i == 9) {
				getTenoData();
			} else if (i == 1) {
				getIolmasterData();
			}
		}

	}

	/**
	 * Requests vision-chart records tagged "5". If building or sending the request throws, an
	 * empty chart and a failure toast are shown instead.
	 */
	private void getVisionChartData() {
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Vision);
			myCommonHttpUtilsGetList.postlist(VisualChartDto.class, baseurl, "5");
		} catch (Exception e) {
			setVisionChartData(null);
			e.printStackTrace();
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Builds five parallel lists with one entry per record. Each list gets exactly one entry per
	 * record in every branch, so the positions stay aligned with inputxlist and inputinde.
	 */
	public void setVisionChartData(List<VisualChartDto> list) {

		String[] name = new String[] { "右眼", "左眼", "双眼", "正常范围上限" , "正常范围下限"};
		List<String> inputxlist = new ArrayList<String>();
		inputinde = new ArrayList<String>();

		List<String> odvision = new ArrayList<String>();
		List<String> osvision = new ArrayList<String>();
		List<String> ouvision = new ArrayList<String>();
		List<String> maxvision = new ArrayList<String>();
		List<String> minvision = new ArrayList<String>();

		List<List<String>> yvision = new ArrayList<List<String>>();

		// A null list means loading failed. The chart is still initialised, with no x labels and
		// no series.
		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartvision.setdata(inputxlist, yvision, name);
				chartvision.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			try {
				// If a record throws here (for example a null clinic date), the loop stops. The
				// records collected so far are still drawn below.
				for (int i = 0; i < list.size(); i++) {

					// Keeps only the text before the first space of the clinic date as the x
					// label.
					inputxlist.add(list.get(i).getClinicDate().split(" ")[0]);

					inputinde.add(list.get(i).getIndexId());
					// "0", null and empty readings all become "". The "0" check comes first, but
					// "0".equals(null) is false, so null falls through to the next test.
					if ("0".equals(list.get(i).getRVision())
							|| list.get(i).getRVision() == null
							|| "".equals(list.get(i).getRVision())) {
						odvision.add("");
					} else {
						odvision.add(list.get(i).getRVision());
					}
					if ("0".equals(list.get(i).getLVision())
							|| list.get(i).getLVision() == null
							|| "".equals(list.get(i).getLVision())) {
						osvision.add("");
					} else {
						osvision.add(list.get(i).getLVision());
					}

					if ("0".equals(list.get(i).getUVision())
							|| list.get(i).getUVision() == null
							|| "".equals(list.get(i).getUVision())) {
						ouvision.add("");
					} else {
						ouvision.add(list.get(i).getUVision());
					}
					try {
						String PatientMonth = list.get(i).getPatientMonth();
						// 具体地值，从中拿出判定阀值
						String[] value = getVisionDictThreshold(PatientMonth);
						// A null result comes from an unparsable month or missing thresholds, and
						// both limits are left blank. Otherwise value[0] is the lower limit and
						// value[1] the upper.
						if (value == null) {
							maxvision.add("");
							minvision.add("");
						} else {

							minvision.add(value[0]);
							maxvision.add(value[1]);
						}

					} catch (Exception e) {
						e.printStackTrace();
						maxvision.add("");
						minvision.add("");
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Series are handed to the chart in this order: right, left, upper limit, lower limit,
			// both eyes.
			yvision.add(odvision);
			yvision.add(osvision);
			yvision.add(maxvision);
			yvision.add(minvision);
			yvision.add(ouvision);

			try {
				chartvision.setdata(inputxlist, yvision, name);
				chartvision.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * The screening instrument has no threshold step. This method does its own network check and
	 * requests records tagged "4".
	 */
	private void getScreenData() {
		if (!Tools.checkNetworkAvailable(getActivity())) {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
			setScreen(null);
		} else {
			try {
				String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
						getActivity(), PatientId, Consts.DeviceNo_RstScreen);
				myCommonHttpUtilsGetList.postlist(ScreeningInstrumentDto.class,
						baseurl, "4");
			} catch (Exception e) {
				e.printStackTrace();
				setScreen(null);
				Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 设置屈光筛查仪数据
	 * 
	 * @param list
	 */
	public void setScreen(List<ScreeningInstrumentDto> list) {

		List<String> screenxlist = new ArrayList<String>();

		// Only one series is drawn. The second name entry is an empty string.
		String[] name = new String[] { "屈光筛查仪评判结果", "" };
		screenindex = new ArrayList<String>();

		List<List<String>> ylist = new ArrayList<List<String>>();

		List<String> yvaluelist = new ArrayList<String>();

		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartrstscreen.setdata(screenxlist, ylist, name);
				chartrstscreen.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			int pass;
			for (int i = 0; i < list.size(); i++) {

				// Each record plots as 2 or 1 according to checkPass. A record with every item
				// non-"0" plots 2. A record with any item equal to "0" plots 1.
				pass = checkPass(list.get(i));
				yvaluelist.add(pass + "");
				screenxlist.add(list.get(i).getClinicDate().split(" ")[0]);
				screenindex.add(list.get(i).getIndexId());
			}

			ylist.add(yvaluelist);

			try {
				chartrstscreen.setdata(screenxlist, ylist, name);
				chartrstscreen.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Requests tonometer records tagged "9". On exception it draws an empty chart and shows a
	 * toast.
	 */
	private void getTenoData() {
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Teno);
			myCommonHttpUtilsGetList.postlist(TenonometerDto.class,
					baseurl, "9");
		} catch (Exception e) {
			e.printStackTrace();
			setALLTenonometerData(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Builds right-eye, left-eye, upper-limit and lower-limit series, with x labels from the
	 * clinic dates. Unlike the vision chart, a "0" reading is plotted as is; only null becomes
	 * blank.
	 */
	public void setALLTenonometerData(List<TenonometerDto> list) {

		List<String> tenoxlist = new ArrayList<String>();
		String[] cctname = new String[] { "右眼< R >", "左眼< L >", "", "" };
		tenoindex = new ArrayList<String>();

		List<String> odtenolist = new ArrayList<String>();
		List<String> ostenolist = new ArrayList<String>();
		List<String> maxtenolist = new ArrayList<String>();
		List<String> mintenolist = new ArrayList<String>();

		List<List<String>> tenolist = new ArrayList<List<String>>();

		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartteno.setdata(tenoxlist, tenolist, cctname);
				chartteno.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			try {
				for (int i = 0; i < list.size(); i++) {
					tenoxlist.add(list.get(i).getClinicDate().split(" ")[0]);
					tenoindex.add(list.get(i).getIndexId());
					if (list.get(i).getRmmHg() == null) {
						odtenolist.add("");
					} else {
						odtenolist.add(list.get(i).getRmmHg());
					}
					if (list.get(i).getLmmHg() == null) {
						ostenolist.add("");
					} else {
						ostenolist.add(list.get(i).getLmmHg());
					}

					try {
						String PatientMonth = list.get(i).getPatientMonth();
						// 具体地值，从中拿出判定阀值
						String[] value = getTenoDictThreshold(PatientMonth);
						// value[1] feeds the upper-limit list and value[0] the lower-limit list.
						// In the under-21 band both hold the same value.
						if (value == null) {
							maxtenolist.add("");
							mintenolist.add("");
						} else {
							maxtenolist.add(value[1]);
							mintenolist.add(value[0]);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			tenolist.add(odtenolist);
			tenolist.add(ostenolist);
			tenolist.add(maxtenolist);
			tenolist.add(mintenolist);

			try {
				chartteno.setdata(tenoxlist, tenolist, cctname);
				chartteno.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Requests IOLMaster records tagged "1". On exception it draws an empty chart and shows a
	 * toast.
	 */
	private void getIolmasterData() {
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_IOLMaster);
			myCommonHttpUtilsGetList.postlist(IOLMasterDto.class, baseurl,
					"1");

		} catch (Exception e) {
			e.printStackTrace();
			setIolmaster(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * IOLMaster眼轴
	 * 
	 * @param list
	 */
	public void setIolmaster(List<IOLMasterDto> list) {

		String[] cctname = new String[] { "右眼< R >", "左眼< L >", "眼轴上限", "标准均长" };
		List<String> alxlist = new ArrayList<String>();
		alindex = new ArrayList<String>();

		List<String> odallist = new ArrayList<String>();
		List<String> osallist = new ArrayList<String>();
		List<String> maxallist = new ArrayList<String>();
		List<String> minallist = new ArrayList<String>();

		List<List<String>> allist = new ArrayList<List<String>>();

		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartal.setdata(alxlist, allist, cctname);
				chartal.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			for (int i = 0; i < list.size(); i++) {
				alxlist.add(list.get(i).getClinicDate().split(" ")[0]);
				alindex.add(list.get(i).getIndexId());
				if (list.get(i).getRAL() == null) {
					odallist.add("");
				} else {
					odallist.add(list.get(i).getRAL());
				}
				if (list.get(i).getLAL() == null) {
					osallist.add("");
				} else {
					osallist.add(list.get(i).getLAL());
				}
				try {
					// Appending "" turns a null month into the text "null". That fails to parse,
					// so getAlDictThreshold returns null and both limits are blank.
					String[] value = getAlDictThreshold(list.get(i)
							.getPatientMonth() + "");
					if (value == null) {
						maxallist.add("");
						minallist.add("");
					} else {
						// The chart's upper line comes from value[2] (the MaxAL row) and its lower
						// line from value[3] (the VData row). value[0] and value[1] are looked up
						// but not plotted.
						maxallist.add(value[2]);
						minallist.add(value[3]);
					}

				} catch (Exception e) {
					e.printStackTrace();
					maxallist.add("");
					minallist.add("");
				}

			}

			allist.add(odallist);
			allist.add(osallist);
			allist.add(maxallist);
			allist.add(minallist);

			try {
				chartal.setdata(alxlist, allist, cctname);
				chartal.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 获取bmi曲线所需数据，当阈值完成
	 */
	private void getWeightData() {
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_WeightHeight);
			myCommonHttpUtilsGetList.postlist(WeightHeightDto.class,
					baseurl, "8");
		} catch (Exception e) {
			e.printStackTrace();
			setWeightHeightAlldata(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Builds the BMI value series and two limit series, one entry per record. Null or empty BMI
	 * becomes blank.
	 */
	public void setWeightHeightAlldata(List<WeightHeightDto> list) {

		List<String> bmixlist = new ArrayList<String>();

		bmiindex = new ArrayList<String>();

		List<List<String>> bmilist = new ArrayList<List<String>>();

		List<String> bmimaxlist = new ArrayList<String>();
		List<String> bmiminlist = new ArrayList<String>();
		String[] bminame = new String[] { "BMI值", "正常范围上限", "正常范围下限" };

		List<String> bmivaluelist = new ArrayList<String>();

		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartbmi.setdata(bmixlist, bmilist, bminame);
				chartbmi.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			for (int i = 0; i < list.size(); i++) {

				bmixlist.add(list.get(i).getClinicDate().split(" ")[0]);

				bmiindex.add(list.get(i).getIndexId());
				if (list.get(i).getBMI() == null
						|| "".equals(list.get(i).getBMI())) {
					bmivaluelist.add("");
				} else {
					bmivaluelist.add(list.get(i).getBMI());
				}
				try {
					String PatientMonth = list.get(i).getPatientMonth();
					String[] value = getWeightDictThreshold(PatientMonth);
					// Upper limit is value[3] (threshold id 4) and lower is value[1] (threshold id
					// 2). Ids 1, 3 and 5 are fetched but not plotted here.
					if (value != null) {
						bmimaxlist.add(value[3]);
						bmiminlist.add(value[1]);
					} else {
						bmimaxlist.add("");
						bmiminlist.add("");
					}

				} catch (Exception e) {
					e.printStackTrace();
					bmimaxlist.add("");
					bmiminlist.add("");
				}

			}
			bmilist.add(bmivaluelist);
			bmilist.add(bmimaxlist);
			bmilist.add(bmiminlist);

			try {
				chartbmi.setdata(bmixlist, bmilist, bminame);
				chartbmi.initview();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	/**
	 * 获取电脑验光仪生成曲线相关数据
	 */
	private void getComputerDeviceData() {
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Computer);
			myCommonHttpUtilsGetList.postlist(ComputerOptometryDto.class,
					baseurl, "7");
		} catch (Exception e) {
			e.printStackTrace();
			setComputerDeviceData(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 设置电脑验光仪的数据
	 * 
	 * @param list
	 */
	private void setComputerDeviceData(List<ComputerOptometryDto> list) {

		String[] cctname = new String[] { "右眼< R >", "左眼< L >" };
		List<String> sphxlist = new ArrayList<String>();
		sphindex = new ArrayList<String>();

		List<String> odsph = new ArrayList<String>();
		List<String> ossph = new ArrayList<String>();
		// Holds one SPH reference value per record. It is plotted as the third series after the
		// right and left SPH readings.
		List<String> chartvalue = new ArrayList<String>();

		List<List<String>> sphlist = new ArrayList<List<String>>();

		if (list == null) {
			try {
				// 数据加载失败，绘制无数据图表
				chartsph.setdata(sphxlist, sphlist, cctname);
				chartsph.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			for (int i = 0; i < list.size(); i++) {

				sphxlist.add(list.get(i).getClinicDate().split(" ")[0]);

				sphindex.add(list.get(i).getIndexId());
				if (list.get(i).getRSPH() == null) {
					odsph.add("");
				} else {
					odsph.add(list.get(i).getRSPH());
				}
				if (list.get(i).getLSPH() == null) {
					ossph.add("");
				} else {
					ossph.add(list.get(i).getLSPH());
				}
				try {
					// A null result (unparsable month or no thresholds) and an exception both
					// become a blank entry. A band with no matching row comes back as "" and is
					// also blank.
					String va = getSPHDictThreshold(list.get(i)
							.getPatientMonth());
					if (va == null) {
						chartvalue.add("");
					} else {
						chartvalue.add(va);

					}

				} catch (Exception e) {
					e.printStackTrace();
					chartvalue.add("");
				}

			}

			sphlist.add(odsph);
			sphlist.add(ossph);
			sphlist.add(chartvalue);

			try {
				chartsph.setdata(sphxlist, sphlist, cctname);
				chartsph.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 获取bmi阈值曲线信息
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getWeightDictThreshold(String patientMonth) {

		String value[] = new String[5];
		int month = 0;
		int age = 0;
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		age = month / 12;
		String name = "";
		if (deviceThresholdlist != null && deviceThresholdlist.size() != 0) {
			// Under 60 months, rows are matched by the exact month string against the parameter,
			// using the sex-specific child set. For example, patientMonth "30" matches rows whose
			// parameter is "30". A value like "030" parses but never matches.
			if (month < 12 * 5) {
				// 从字典库中找年龄范围
				if ("女".equals(pare.readPatientSex())) {
					name = "BMIGirl";
				} else {
					name = "BMIBoy";
				}
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if (name.equals(deviceThreshold.getDeviceName())) {
						if (patientMonth.equals(deviceThreshold.getParameter())) {
							if (1 == deviceThreshold.getThresholdId()) {
								value[0] = deviceThreshold.getValue();
							}
							if (2 == deviceThreshold.getThresholdId()) {
								value[1] = deviceThreshold.getValue();
							}

							if (3 == deviceThreshold.getThresholdId()) {
								value[2] = deviceThreshold.getValue();
							}
							if (4 == deviceThreshold.getThresholdId()) {
								value[3] = deviceThreshold.getValue();
							}
							if (5 == deviceThreshold.getThresholdId()) {
								value[4] = deviceThreshold.getValue();
							}
						}

					}
				}

			} else if (age < 19) {
				if ("女".equals(pare.readPatientSex())) {
					name = "BMIWoman";
				} else {
					name = "BMIMan";
				}
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if (name.equals(deviceThreshold.getDeviceName())) {
						if ((age + "").equals(deviceThreshold.getParameter())) {
							if (1 == deviceThreshold.getThresholdId()) {
								value[0] = deviceThreshold.getValue();
							}
							if (2 == deviceThreshold.getThresholdId()) {
								value[1] = deviceThreshold.getValue();
							}

							if (3 == deviceThreshold.getThresholdId()) {
								value[2] = deviceThreshold.getValue();
							}
							if (4 == deviceThreshold.getThresholdId()) {
								value[3] = deviceThreshold.getValue();
							}
							if (5 == deviceThreshold.getThresholdId()) {
								value[4] = deviceThreshold.getValue();
							}
						}
					}
				}
			} else {
				// At 19 years (228 months) and older, every row named "BMI" is used regardless of
				// its parameter. A later row with the same threshold id overwrites an earlier one.
				name = "BMI";
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if (name.equals(deviceThreshold.getDeviceName())) {
						if (1 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (2 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}

						if (3 == deviceThreshold.getThresholdId()) {
							value[2] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[3] = deviceThreshold.getValue();
						}
						if (5 == deviceThreshold.getThresholdId()) {
							value[4] = deviceThreshold.getValue();
						}
					}
				}
			}
		} else {
			return null;
		}
		return value;
	}

	/**
	 * 获取视功能阈值曲线
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getVisionDictThreshold(String patientMonth) {
		int month = 0;

		String value[] = new String[2];

		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (deviceThresholdlist != null && deviceThresholdlist.size() != 0) {
			// The bands are 0–5 months "2", 6–11 "6", 12–23 "12", 24–35 "24", 36–47 "36", 48–83
			// "48", 84–107 "84", 108–119 "108", and 120 or more "120+".
			if (month < 6) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					// In single-value bands, both slots get the same value, and the last matching
					// row wins.
					if ("2".equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}
				}
			} else if (month < 12) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("6".equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}
				}
			} else if (month < 24) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("12".equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}
				}
			} else if (month < 36) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					// From 24 months up to 107 months, threshold id 2 fills the lower slot and id
					// 4 the upper. For example, month 40 falls in band "36".
					if ("24".equals(deviceThreshold.getParameter())) {
						if (2 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}

					}
				}
			} else if (month < 48) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("36".equals(deviceThreshold.getParameter())) {
						if (2 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}
					}
				}
			} else if (month < 84) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("48".equals(deviceThreshold.getParameter())) {
						if (2 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}
					}
				}
			} else if (month < 108) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("84".equals(deviceThreshold.getParameter())) {
						if (2 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}
					}
				}
			} else if (month < 120) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("108".equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}
				}
			} else {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("120+".equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}
				}
			}
		} else {
			return null;
		}

		return value;
	}

	/**
	 * 获取眼压阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getTenoDictThreshold(String patientMonth) {
		int month = 0;
		String value[] = new String[2];
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (deviceThresholdlist != null && deviceThresholdlist.size() != 0) {
			// Under 21 whole years, the parameter is the age in years as text, with both slots set
			// to one value. For example, 100 months gives 8, so the code matches parameter "8".
			// From 252 months it uses the "21+" rows, with id 2 for lower and id 4 for upper.
			if (month / 12 < 21) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if (("" + month / 12).equals(deviceThreshold.getParameter())) {
						value[0] = deviceThreshold.getValue();
						value[1] = deviceThreshold.getValue();
					}

				}

			} else {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("21+".equals(deviceThreshold.getParameter())) {
						if (2 == deviceThreshold.getThresholdId()) {
							value[0] = deviceThreshold.getValue();
						}
						if (4 == deviceThreshold.getThresholdId()) {
							value[1] = deviceThreshold.getValue();
						}
					}

				}

			}

		} else {
			return null;
		}

		return value;
	}

	/**
	 * 获取眼轴阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getAlDictThreshold(String patientMonth) {

		String[] value = new String[4];

		int md = 0;
		int month = 0;
		String al = "AL";
		String increase = "Increase";
		String maxal = "MaxAL";
		String vdata = "VData";

		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (deviceThresholdlist != null && deviceThresholdlist.size() != 0) {
			// md is 1 for under 12 months, 2 for 12–35, 3 for 36–59, 4 for 60–83, 5 for 84–107 and
			// 6 for 108–131. From there each further 12 months adds one, up to 16 at 240 months or
			// more. For example, 150 months gives md 8.
			if (month < 12) {
				md = 1;
			} else if (month < 36) {
				md = 2;
			} else if (month < 60) {
				md = 3;
			} else if (month < 84) {
				md = 4;
			} else if (month < 108) {
				md = 5;
			} else if (month < 132) {
				md = 6;
			} else if (month < 144) {
				md = 7;
			} else if (month < 156) {
				md = 8;
			} else if (month < 168) {
				md = 9;
			} else if (month < 180) {
				md = 10;
			} else if (month < 192) {
				md = 11;
			} else if (month < 204) {
				md = 12;
			} else if (month < 216) {
				md = 13;
			} else if (month < 228) {
				md = 14;
			} else if (month < 240) {
				md = 15;
			} else {
				md = 16;
			}

			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if (al.equals(deviceThreshold.getParameter())
						&& md == deviceThreshold.getThresholdId()) {
					value[0] = deviceThreshold.getValue();
				}
				if (increase.equals(deviceThreshold.getParameter())
						&& md == deviceThreshold.getThresholdId()) {
					value[1] = deviceThreshold.getValue();
				}
				if (maxal.equals(deviceThreshold.getParameter())
						&& md == deviceThreshold.getThresholdId()) {
					value[2] = deviceThreshold.getValue();
				}
				if (vdata.equals(deviceThreshold.getParameter())
						&& md == deviceThreshold.getThresholdId()) {
					value[3] = deviceThreshold.getValue();
				}
			}
		} else {
			return null;
		}

		return value;
	}

	/**
	 * Returns one SPH reference value. It is null if the month does not parse or no thresholds are
	 * loaded, and "" if no row matches the age.
	 */
	private String getSPHDictThreshold(String patientMonth) {

		String value = "";
		int month = 0;
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (deviceThresholdlist != null && deviceThresholdlist.size() != 0) {
			// Under 16 whole years, the parameter is the age in years. For example, 70 months
			// gives 5, so the code matches "5". From 192 months it uses the "16+" row, and the
			// last matching row wins.
			if (month / 12 < 16) {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if (("" + month / 12).equals(deviceThreshold.getParameter())) {
						value = deviceThreshold.getValue();
					}
				}

			} else {
				for (int i = 0; i < deviceThresholdlist.size(); i++) {
					DeviceThreshold deviceThreshold = deviceThresholdlist
							.get(i);
					if ("16+".equals(deviceThreshold.getParameter())) {
						value = deviceThreshold.getValue();
					}
				}
			}

		} else {
			return null;
		}

		return value;
	}

	// 屈光筛查仪：所有项均不为"0"时返回2，否则返回1

	private int checkPass(ScreeningInstrumentDto screenInstrumentData) {
		// A null field counts as not "0". So a record whose fields are all null returns 2.
		if (!"0".equals(screenInstrumentData.getAnisocoria())
				&& !"0".equals(screenInstrumentData.getRAstigmatism())
				&& !"0".equals(screenInstrumentData.getAnisometropia())
				&& !"0".equals(screenInstrumentData.getLAstigmatism())
				&& !"0".equals(screenInstrumentData.getFixation())
				&& !"0".equals(screenInstrumentData.getRLongsight())
				&& !"0".equals(screenInstrumentData.getLLongsight())
				&& !"0".equals(screenInstrumentData.getRShortsight())
				&& !"0".equals(screenInstrumentData.getLShortsight())
				&& !"0".equals(screenInstrumentData.getRStrabism())
				&& !"0".equals(screenInstrumentData.getLStrabism())) {
			return 2;
		} else
			return 1;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops the chart helpers so they do not outlive the view. The set methods must not run
		// after this point.
		chartal = null;
		chartbmi = null;
		chartvision = null;
		chartrstscreen = null;
		chartteno = null;
		try {
			// Detaches drawables under R.id.reportchart. Any failure, such as the id being missing
			// from the layout, is only logged.
			unbindDrawables(view.findViewById(R.id.reportchart));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放资源
	 * 
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	private void unbindDrawables(View view) {
		// Clearing the background callback unlinks the drawable from this view before the view is
		// removed.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		// AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
		// Its children are not visited either.
		if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}

			((ViewGroup) view).removeAllViews();
		}

	}

	/***** 下拉刷新 ***/

	public void refresh() {

		// Re-runs the full load for the current device. For every type except 4, that includes
		// fetching the thresholds again before the records.
		GetAllDataTask(deviceType);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// When there is no network, only a dialog is shown. In both branches the header is marked
		// complete right away, without waiting for the requests.
		if (Tools.checkNetworkAvailable(getActivity())) {
			refresh();
		} else {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
		}
		view.onHeaderRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onListSuccess(Object classOfT, Call call, Response response,
			String DeviceType) {

		// Tag "0" carries the threshold rows. They replace deviceThresholdlist, and then the
		// record request for the current deviceType follows. Other tags carry records and go
		// straight to their set method.
		if ("0".equals(DeviceType)) {
			// A result that is not a List is ignored. In that case no records are requested and
			// the chart is left as it was.
			if (classOfT instanceof List) {
				deviceThresholdlist = (List<DeviceThreshold>) classOfT;
				if (deviceType == 8) {
					System.out
							.println("success3--" + DeviceType + "----"
									+ deviceType);
					getWeightData();
				} else if (deviceType == 5) {
					getVisionChartData();
				} else if (deviceType == 9) {
					getTenoData();
				} else if (deviceType == 1) {
					getIolmasterData();
				} else if (deviceType == 7) {
					getComputerDeviceData();
				}
			}

		} else if ("1".equals(DeviceType)) {
			// iolmaster
			if (classOfT instanceof List) {
				List<IOLMasterDto> list = (List<IOLMasterDto>) classOfT;
				setIolmaster(list);
			}

		} else if ("4".equals(DeviceType)) {

			// 屈光筛查仪
			if (classOfT instanceof List) {
				List<ScreeningInstrumentDto> list = (List<ScreeningInstrumentDto>) classOfT;
				setScreen(list);

			}
		} else if ("5".equals(DeviceType)) {

			// 视力表
			if (classOfT instanceof List) {
				List<VisualChartDto> list = (List<VisualChartDto>) classOfT;
				setVisionChartData(list);

			}
		} else if ("7".equals(DeviceType)) {
			// 电脑验光仪
			if (classOfT instanceof List) {
				List<ComputerOptometryDto> list = (List<ComputerOptometryDto>) classOfT;
				setComputerDeviceData(list);

			}

		} else if ("8".equals(DeviceType)) {
			// 身高体重bmi
			if (classOfT instanceof List) {
				List<WeightHeightDto> list = (List<WeightHeightDto>) classOfT;
				setWeightHeightAlldata(list);

			}

		} else if ("9".equals(DeviceType)) {

			// 眼压计
			if (classOfT instanceof List) {

				List<TenonometerDto> list = (List<TenonometerDto>) classOfT;
				setALLTenonometerData(list);

			}
		}
	}

	@Override
	public void onListError(Object classOfT, String msg,

	String DeviceType) {
		// If the threshold request fails, records are still requested, and the limit series rely
		// on whatever deviceThresholdlist already holds. If a record request fails, that device's
		// chart is drawn empty.
		if ("0".equals(DeviceType)) {
			if (deviceType == 8) {
				getWeightData();
			} else if (deviceType == 5) {
				getVisionChartData();
			} else if (deviceType == 9) {
				getTenoData();
			} else if (deviceType == 1) {
				getIolmasterData();
			} else if (deviceType == 7) {
				getComputerDeviceData();
			}

		} else if ("1".equals(DeviceType)) {
			// iolmaster
			setIolmaster(null);

		} else if ("4".equals(DeviceType)) {

			// 屈光筛查仪
			setScreen(null);

		} else if ("5".equals(DeviceType)) {

			// 视力表
			setVisionChartData(null);

		} else if ("7".equals(DeviceType)) {
			// 电脑验光仪
			setComputerDeviceData(null);

		} else if ("8".equals(DeviceType)) {
			// 身高体重bmi
			setWeightHeightAlldata(null);

		} else if ("9".equals(DeviceType)) {

			// 眼压计
			setALLTenonometerData(null);

		}
	}

}
