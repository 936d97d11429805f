/*
 * Shows one patient's history for a single examination device as a line chart, picked by an
 * integer device code (1, 4, 5, 7, 8 or 9), and opens a detail screen when the user taps a point.
 * Loading runs in two stages through the shared DeviceHttpUtilsGetList. Every code except 4 first
 * requests a threshold table under tag "0", and that request's success or error callback then
 * requests the device records under a tag equal to the code; code 4 requests its records directly.
 * Each set... method turns the records into position-aligned string series, with missing readings
 * as empty strings, fills the index list the tap listeners read, and hands everything to an
 * MPChart helper. The threshold lookups turn the patient's age in months into keys on
 * deviceThresholdlist to draw reference series, and pull-to-refresh repeats the whole sequence for
 * the same code.
 */
package com.renmeren.eyehealth.patient.fragment;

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
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as both the pull-header listener and the list-result callback, so this one instance
 * receives every network response the fragment starts. Responses are told apart only by the tag
 * string passed to postlist.
 */
public class ReportJudleChartFragment extends BaseFragment implements
		PullToRefreshView.OnHeaderRefreshListener, DeviceInterfaceList {
	/**
	 * Root inflated in setContentView, kept so onDestroyView can find the chart container and
	 * unbind it.
	 */
	View view;
	SharePare pare;
	private String PatientId;
	private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;
	private LineChartEdit chart_bmi, chart_vision, chart_al;

	protected Bundle fragmentArgs;
	private LineChart chart_rstscreen;
	private TextView tv_al, tv_bmi, tv_sph, tv_vision, tv_ep;
	private TextView tv_alert;
	/**
	 * chartteno uses the same MPChartAL helper class as chartal, here wrapping the chart_teno
	 * view.
	 */
	private MPChartAL chartal, chartteno;
	private MPChartV chartvision;
	private MPChartScreen chartrstscreen;
	private MPChartSPh chartsph;
	private TextView tv_screen;
	private MPChartBMI chartbmi;
	private LineChartEdit  chart_teno;
	private LineChartEdit chart_sph;
	// 阈值阈值实体类
	private List<DeviceThreshold> deviceThresholdlist;
	/**
	 * Each index list holds one record IndexId per chart point, in the order the points were
	 * added. A tap at chart x index n reads entry n-1. Each list is replaced by a new one whenever
	 * its set... method runs.
	 */
	private List<String> bmiindex;
	private List<String> alindex;
	private List<String> inputinde;
	private List<String> screenindex;
	private List<String> tenoindex;
	private List<String> sphindex;
	/**
	 * Device code that selects the single chart shown. 0 is the default and also the fallback when
	 * the arguments are missing, and it matches no branch in GetAllDataTask, so nothing is loaded
	 * or shown.
	 */
	private int deviceType=0;
	@Override
	public View setContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the returned view is not yet in the container;
		// whoever receives it must attach it.
		view = (ViewGroup) inflater.inflate(R.layout.fragment_report_alljudle,
				container, false);
		return view;
	}

	/**
	 * Reads deviceType and patientId before calling super, so both are already set once the base
	 * class continues. A missing key does not throw: it gives 0 or null. Only a null argument
	 * Bundle throws, and that falls back to code 0 and the patient id saved in SharePare.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		fragmentArgs = getArguments();
		try {
			deviceType=fragmentArgs.getInt("deviceType");
			PatientId = fragmentArgs.getString("patientId");
		} catch (Exception e) {
			deviceType=0;
			pare = new SharePare(getActivity());
			PatientId = pare.readPatientId();
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void findViewById() {
		// Views are looked up through the activity rather than the inflated view, so this works
		// only once the fragment layout is already in the activity's hierarchy.
		PullToRefreshView pull = (PullToRefreshView) getActivity()
				.findViewById(R.id.pull_allchat);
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

		// The set... methods draw only through these helpers. The raw chart views are used
		// directly only for visibility and tap listeners.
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
		tv_sph= (TextView) getActivity().findViewById(R.id.tv_chart_sph);

		// The back image closes the whole host activity, not just this fragment.
		ImageView img_back = (ImageView) getActivity().findViewById(
				R.id.img_alljudle_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	public void initWidgets() {
		// The SharePare and HTTP helper are created before GetAllDataTask runs, because the
		// requests use the helper and the BMI threshold lookup reads the patient's sex from the
		// SharePare.
		pare = new SharePare(getActivity());
		myCommonHttpUtilsGetList = new DeviceHttpUtilsGetList(getActivity(),
				this);
		// Starts loading for the current code. The listeners below do not depend on it; they read
		// the index lists only when a point is tapped.
		GetAllDataTask(deviceType);
		chart_bmi
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {

						// Series 0 to 2 are the three series setWeightHeightAlldata adds (BMI,
						// upper, lower), so a tap on any BMI line qualifies.
						if (dataSetIndex == 0 || dataSetIndex == 2
								|| dataSetIndex == 1) {
							// Chart x index 0 has no record behind it, and point n maps to
							// bmiindex entry n-1. For example, a tap at x index 3 opens the record
							// whose IndexId is bmiindex.get(2). The size check ignores taps past
							// the loaded records, such as after an empty reload.
							if (h.getXIndex() == 0) {
								// 不跳转
							} else {
								if ((h.getXIndex() - 1) < bmiindex.size()) {
									// Opens the single-record screen with the record id, the
									// patient and code 8, the same code that loaded this chart.
									Intent it = new Intent(getActivity(),
											DeviceOneActivity.class);
									it.putExtra("index",
											bmiindex.get(h.getXIndex() - 1));
									it.putExtra("patientId", PatientId);
									it.putExtra("deviceType", 8);
									startActivity(it);
								}
							}
						}
					}

					@Override
					public void onNothingSelected() {
					}
				});
		chart_al.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				// Indices 0 to 3 cover all four series that setIolmaster adds: both eyes plus the
				// two reference lines.
				if (dataSetIndex == 2 || dataSetIndex == 3
						|| dataSetIndex == 0 || dataSetIndex == 1) {
					if (h.getXIndex() == 0) {
						// 不跳转
					} else {
						// Uses the same n-1 mapping as the BMI chart, but with alindex and code 1.
						if ((h.getXIndex() - 1) < alindex.size()) {
							Intent it = new Intent(getActivity(),
									DeviceOneActivity.class);
							it.putExtra("index", alindex.get(h.getXIndex() - 1));
							it.putExtra("patientId", PatientId);
							it.putExtra("deviceType", 1);
							startActivity(it);
						}
					}
				}
			}

			@Override
			public void onNothingSelected() {
			}
		});
		chart_vision
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {
						// Indices 0 to 4 cover all five series that setVisionChartData adds.
						if (dataSetIndex == 2 || dataSetIndex == 3
								|| dataSetIndex == 0 || dataSetIndex == 1
								|| dataSetIndex == 4) {
							if (h.getXIndex() == 0) {
								// 不跳转
							} else {
								// A tap at x index n opens inputinde entry n-1 with code 5; x
								// index 0 and points past the list are ignored.
								if ((h.getXIndex() - 1) < inputinde.size()) {
									Intent it = new Intent(getActivity(),
											DeviceOneActivity.class);
									it.putExtra("index",
											inputinde.get(h.getXIndex() - 1));
									it.putExtra("patientId", PatientId);
									it.putExtra("deviceType", 5);
									it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(it);
								}
							}
						}
					}

					@Override
					public void onNothingSelected() {
					}
				});

		// There is no series filter here because setScreen adds a single series; any tapped point
		// past x index 0 maps through screenindex with code 4.
		chart_rstscreen
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {

						if (h.getXIndex() == 0) {
							// 不跳转
						} else {
							if ((h.getXIndex() - 1) < screenindex.size()) {
								Intent it = new Intent(getActivity(),
										DeviceOneActivity.class);
								it.putExtra("index",
										screenindex.get(h.getXIndex() - 1));
								it.putExtra("patientId", PatientId);
								it.putExtra("deviceType", 4);
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(it);
							}
						}
					}

					@Override
					public void onNothingSelected() {
					}
				});

		chart_teno
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {
						// Indices 0 to 3 cover the four series setALLTenonometerData adds.
						if (dataSetIndex == 2 || dataSetIndex == 3
								|| dataSetIndex == 1 || dataSetIndex == 0) {
							if (h.getXIndex() == 0) {
								// 不跳转
							} else {
								if ((h.getXIndex() - 1) < tenoindex.size()) {
									Intent it = new Intent(getActivity(),
											DeviceOneActivity.class);
									it.putExtra("index",
											tenoindex.get(h.getXIndex() - 1));
									it.putExtra("patientId", PatientId);
									it.putExtra("deviceType", 9);
									it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(it);
								}
							}
						}
					}

					@Override
					public void onNothingSelected() {
					}
				});

		// There is no series filter: taps on either eye's line or on the threshold line all
		// resolve through sphindex with code 7.
		chart_sph
				.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
					@Override
					public void onValueSelected(Entry e, int dataSetIndex,
							Highlight h) {
						if (h.getXIndex() == 0) {
							// 不跳转
						} else {
							if ((h.getXIndex() - 1) < sphindex.size()) {
								Intent it = new Intent(getActivity(),
										DeviceOneActivity.class);
								it.putExtra("index",
										sphindex.get(h.getXIndex() - 1));
								it.putExtra("patientId", PatientId);
								it.putExtra("deviceType", 7);
								it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(it);
							}
						}
					}

					@Override
					public void onNothingSelected() {
					}
				});
	}

	/**
	 * Makes visible only the title and chart for the given code; the rest keep their layout
	 * visibility. It then starts loading. Code 4 skips the threshold stage because setScreen uses
	 * no thresholds. Any code not listed here does nothing.
	 */
	private void GetAllDataTask(int deviceType) {
		if (deviceType == 1) {
			tv_al.setVisibility(View.VISIBLE);
			chart_al.setVisibility(View.VISIBLE);
			getDeviceThresholdGetInfo(deviceType);
		} else if (deviceType == 4) {
			tv_screen.setVisibility(View.VISIBLE);
			chart_rstscreen.setVisibility(View.VISIBLE);
			getScreenData();
		} else if (deviceType == 5) {
			tv_vision.setVisibility(View.VISIBLE);
			chart_vision.setVisibility(View.VISIBLE);
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 7) {
			tv_sph.setVisibility(View.VISIBLE);
			chart_sph.setVisibility(View.VISIBLE);
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 8) {
			tv_bmi.setVisibility(View.VISIBLE);
			chart_bmi.setVisibility(View.VISIBLE);
			getDeviceThresholdGetInfo(deviceType);

		} else if (deviceType == 9) {
			tv_ep.setVisibility(View.VISIBLE);
			chart_teno.setVisibility(View.VISIBLE);
			getDeviceThresholdGetInfo(deviceType);
		}
	}
	/**
	 * 获取各项设备阈值
	 */
	private void getDeviceThresholdGetInfo(int deviceType) {
		// With no network, it shows a dialog and draws the chart empty at once, without sending
		// any request. Otherwise it asks for the threshold table under tag "0", and the device
		// records are requested later from onListSuccess or onListError.
		try {

			if (Tools.checkNetworkAvailable(getActivity()) == false) {
				Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
				if (deviceType == 8) {
					setWeightHeightAlldata(null);
				} else if (deviceType == 5) {
					setVisionChartData(null);
				} else if (deviceType == 9) {
					setALLTenonometerData(null);
				} else if (deviceType == 1) {
					setIolmaster(null);
				} else if (deviceType == 7) {
					setComputerDeviceData(null);
				}
			} else {
				// The threshold URL is built from the same device code, so the returned table
				// holds only rows for this device. That is why the lookups below match on
				// parameter and thresholdId without checking the device.
				String url = UrlUtils.DeviceThresholdGetInfo(getActivity(),
						deviceType);
				myCommonHttpUtilsGetList.postlist(DeviceThreshold.class, url,
						"0");
			}

		} catch (Exception e) {
			e.printStackTrace();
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
		}
	}
	/**
	 * 视力表数据获取
	 */
	private void getVisionChartData() {
		// Requests vision records under tag "5". A local exception draws the chart empty and shows
		// a short failure toast.
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Vision);
			myCommonHttpUtilsGetList.postlist(VisualChartDto.class, baseurl,
					"5");
		} catch (Exception e) {
			setVisionChartData(null);
			e.printStackTrace();
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * 视力表数据获取
	 */
	@SuppressWarnings("unchecked")
	public void setVisionChartData(List<VisualChartDto> list) {
		// Builds one x label and one IndexId per record, plus five series kept aligned by position
		// with the x labels.
		String[] name = { "右眼", "左眼", "双眼", "正常范围上限", "正常范围下限" };
		List<String> inputxlist = new ArrayList<String>();
		inputinde = new ArrayList<String>();
		List<String> odvision = new ArrayList<String>();
		List<String> osvision = new ArrayList<String>();
		List<String> ouvision = new ArrayList<String>();
		List<String> maxvision = new ArrayList<String>();
		List<String> minvision = new ArrayList<String>();
		List<List<String>> yvision = new ArrayList<List<String>>();
		// A null list, from being offline or from a failed request, still goes through setdata and
		// initview, with no x labels and no series.
		if (list == null) {
			try {
				chartvision.setdata(inputxlist, yvision, name);
				chartvision.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				for (int i = 0; i < list.size(); i++) {
					// Keeps the text before the first space of the clinic date as the x label,
					// dropping any time part.
					inputxlist.add(list.get(i).getClinicDate().split(" ")[0]);
					inputinde.add(list.get(i).getIndexId());
					// The values "0", null and "" all become "". This gives each series exactly
					// one entry per record, with a blank where there is no reading, so positions
					// stay aligned with inputxlist.
					if (("0".equals(list.get(i).getRVision()))
							|| (list.get(i).getRVision() == null)
							|| ("".equals(list.get(i).getRVision()))) {
						odvision.add("");
					} else {
						odvision.add(list.get(i).getRVision());
					}
					if (("0".equals(list.get(i).getLVision()))
							|| (list.get(i).getLVision() == null)
							|| ("".equals(list.get(i).getLVision()))) {
						osvision.add("");
					} else {
						osvision.add(list.get(i).getLVision());
					}
					if (("0".equals(list.get(i).getUVision()))
							|| (list.get(i).getUVision() == null)
							|| ("".equals(list.get(i).getUVision()))) {
						ouvision.add("");
					} else {
						ouvision.add(list.get(i).getUVision());
					}
					// Looked up per record because the band depends on the patient's age in months
					// at that visit. getVisionDictThreshold returns {lower, upper}, so value[0]
					// goes to minvision and value[1] to maxvision.
					try {
						String PatientMonth = list.get(i).getPatientMonth();
						String[] value = getVisionDictThreshold(PatientMonth);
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
			// The helper receives the series in this position order: right, left, upper, lower,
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
	 * 屈光筛查数据获取
	 */
	private void getScreenData() {
		// This checks the network itself because code 4 bypasses getDeviceThresholdGetInfo, where
		// the other codes are checked.
		if (Tools.checkNetworkAvailable(getActivity()) == false) {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
			setScreen(null);
		} else {
			try {
				String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
						getActivity(), PatientId, Consts.DeviceNo_RstScreen);
				myCommonHttpUtilsGetList.postlist(
						ScreeningInstrumentDto.class, baseurl, "4");
			} catch (Exception e) {
				e.printStackTrace();
				setScreen(null);
				Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 屈光筛查数据获取
	 */
	public void setScreen(List<ScreeningInstrumentDto> list) {
		// Plots one value per record on a single series, 2 or 1 as returned by checkPass; the
		// second name entry is blank.
		List<String> screenxlist = new ArrayList<String>();
		String[] name = { "屈光筛查仪评判结果", "" };
		screenindex = new ArrayList<String>();
		List<List<String>> ylist = new ArrayList<List<String>>();
		List<String> yvaluelist = new ArrayList<String>();
		if (list == null) {
			try {
				chartrstscreen.setdata(screenxlist, ylist, name);
				chartrstscreen.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				// checkPass gives 2 only when none of its eleven fields equals "0", and 1
				// otherwise.
				int pass = checkPass(list.get(i));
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
	 * 眼压报告数据获取
	 */
	private void getTenoData() {
		// Requests tonometer records under tag "9". A local exception draws the chart empty and
		// shows a short failure toast.
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Teno);
			myCommonHttpUtilsGetList.postlist(TenonometerDto.class, baseurl,
					"9");
		} catch (Exception e) {
			e.printStackTrace();
			setALLTenonometerData(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 眼压报告数据获取
	 * 
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	public void setALLTenonometerData(List<TenonometerDto> list) {
		// Builds four series: right and left readings (null becomes ""), then a per-record upper
		// and lower reference. The two blank names label the reference series.
		List<String> tenoxlist = new ArrayList<String>();
		String[] cctname = { "右眼< R >", "左眼< L >", "", "" };
		tenoindex = new ArrayList<String>();
		List<String> odtenolist = new ArrayList<String>();
		List<String> ostenolist = new ArrayList<String>();
		List<String> maxtenolist = new ArrayList<String>();
		List<String> mintenolist = new ArrayList<String>();
		List<List<String>> tenolist = new ArrayList<List<String>>();
		if (list == null) {
			try {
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
						// For example, patientMonth "100" gives age 8, so the rows whose parameter
						// is "8" supply this point's band.
						String[] value = getTenoDictThreshold(PatientMonth);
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
			// The helper receives the series in this order: right, left, upper, lower.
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
	 * IOL 数据获取
	 */
	private void getIolmasterData() {
		// Requests axial records under tag "1". A local exception draws the chart empty and shows
		// a short failure toast.
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_IOLMaster);
			myCommonHttpUtilsGetList.postlist(IOLMasterDto.class, baseurl, "1");
		} catch (Exception e) {
			e.printStackTrace();
			setIolmaster(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * IOLMaster
	 * 
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	public void setIolmaster(List<IOLMasterDto> list) {
		// Builds four series: right and left AL readings, with null as "", then per-record upper
		// and lower references taken from getAlDictThreshold slots 2 and 3.
		String cctname[] = { "右眼< R >", "左眼< L >", "眼轴上限", "标准均长" };
		List<String> alxlist = new ArrayList<String>();
		alindex = new ArrayList<String>();
		List<String> odallist = new ArrayList<String>();
		List<String> osallist = new ArrayList<String>();
		List<String> maxallist = new ArrayList<String>();
		List<String> minallist = new ArrayList<String>();
		List<List<String>> allist = new ArrayList<List<String>>();
		if (list == null) {
			try {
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
					// so the lookup returns null and both reference entries become "".
					String[] value = getAlDictThreshold(list.get(i)
							.getPatientMonth() + "");
					if (value == null) {
						maxallist.add("");
						minallist.add("");
					} else {
						// value[2] comes from the MaxAL row and value[3] from the VData row of the
						// patient's age bucket.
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
	 * 体重、身高/BMI 数据获取
	 */
	private void getWeightData() {
		// Requests weight and height records under tag "8". A local exception draws the chart
		// empty and shows a short failure toast.
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_WeightHeight);
			myCommonHttpUtilsGetList.postlist(WeightHeightDto.class, baseurl,
					"8");
		} catch (Exception e) {
			e.printStackTrace();
			setWeightHeightAlldata(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * BMI
	 * 
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	public void setWeightHeightAlldata(List<WeightHeightDto> list) {
		// Builds three series: the BMI value, then a per-record upper and lower reference.
		List<String> bmixlist = new ArrayList<String>();
		bmiindex = new ArrayList<String>();
		List<List<String>> bmilist = new ArrayList<List<String>>();
		List<String> bmimaxlist = new ArrayList<String>();
		List<String> bmiminlist = new ArrayList<String>();
		String[] bminame = { "BMI值", "正常范围上限", "正常范围下限" };
		List<String> bmivaluelist = new ArrayList<String>();
		if (list == null) {
			try {
				chartbmi.setdata(bmixlist, bmilist, bminame);
				chartbmi.initview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				bmixlist.add(list.get(i).getClinicDate().split(" ")[0]);
				bmiindex.add(list.get(i).getIndexId());
				// A null or empty BMI becomes "" so the series stays one entry per record.
				if ((list.get(i).getBMI() == null)
						|| ("".equals(list.get(i).getBMI()))) {
					bmivaluelist.add("");
				} else {
					bmivaluelist.add(list.get(i).getBMI());
				}
				try {
					String PatientMonth = list.get(i).getPatientMonth();
					String[] value = getWeightDictThreshold(PatientMonth);
					// The upper reference is thresholdId 4 (value[3]) and the lower is thresholdId
					// 2 (value[1]). Ids 1, 3 and 5 are collected by the lookup but not plotted
					// here.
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
	 * 综合电脑验光数据获取
	 */
	private void getComputerDeviceData() {
		// Requests refraction records under tag "7". A local exception draws the chart empty and
		// shows a short failure toast.
		try {
			String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(
					getActivity(), PatientId, Consts.DeviceNo_Computer);
			myCommonHttpUtilsGetList.postlist(ComputerOptometryDto.class,
					baseurl, "7");
		} catch (Exception e) {
			e.printStackTrace();
			setComputerDeviceData(null);
			Toast.makeText(getActivity(), "请求数据失败，请稍后访问",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * 综合电脑验光仪
	 * 
	 * @param list
	 */
	@SuppressWarnings("unchecked")
	private void setComputerDeviceData(List<ComputerOptometryDto> list) {
		// Builds three series: right SPH, left SPH (null as ""), and one threshold value per
		// record from getSPHDictThreshold.
		String[] cctname = { "右眼< R >", "左眼< L >" };
		List<String> sphxlist = new ArrayList<String>();
		sphindex = new ArrayList<String>();
		List<String> odsph = new ArrayList<String>();
		List<String> ossph = new ArrayList<String>();
		List<String> chartvalue = new ArrayList<String>();
		List<List<String>> sphlist = new ArrayList<List<String>>();
		if (list == null) {
			try {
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
					// The lookup returns "" when no row matches, and null only for an unparseable
					// month or a missing table; both end up as "" here.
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
	 * BMI获取 阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getWeightDictThreshold(String patientMonth) {
		// Picks a row family by age. Under 60 months it uses the sex-specific month rows; from 60
		// months to age 18 it uses the sex-specific year rows; from age 19 it uses the "BMI" rows
		// with any parameter. thresholdId 1 to 5 fills value[0] to value[4], a later matching row
		// overwrites an earlier one, and slots nothing matches stay null.
		int month = 0;
		int age = 0;
		String[] value = new String[5];
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Integer division: 100 months gives age 8, matched against parameter "8", while 228
		// months gives age 19 and falls to the "BMI" rows. Under 60 months, the age is not used.
		age = month / 12;
		String name = "";

		if ((deviceThresholdlist == null) || (deviceThresholdlist.size() == 0)) {

			return null;
		}
		if (month < 60) {
			// Sex comes from the patient saved in SharePare, not from the record, so every point
			// on the chart uses the same family.
			if ("女".equals(pare.readPatientSex())) {
				name = "BMIGirl";
			} else {
				name = "BMIBoy";
			}

			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);

				if (name.equals(deviceThreshold.getDeviceName())
						&& patientMonth.equals(deviceThreshold.getParameter())) {
					if (1 == deviceThreshold.getThresholdId()) {
						value[0] = deviceThreshold.getValue();
					} else if (2 == deviceThreshold.getThresholdId()) {
						value[1] = deviceThreshold.getValue();
					} else if (3 == deviceThreshold.getThresholdId()) {
						value[2] = deviceThreshold.getValue();
					} else if (4 == deviceThreshold.getThresholdId()) {
						value[3] = deviceThreshold.getValue();
					} else if (5 == deviceThreshold.getThresholdId()) {
						value[4] = deviceThreshold.getValue();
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
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if (name.equals(deviceThreshold.getDeviceName())
						&& (age + "").equals(deviceThreshold.getParameter())) {
					if (1 == deviceThreshold.getThresholdId()) {
						value[0] = deviceThreshold.getValue();
					} else if (2 == deviceThreshold.getThresholdId()) {
						value[1] = deviceThreshold.getValue();
					} else if (3 == deviceThreshold.getThresholdId()) {
						value[2] = deviceThreshold.getValue();
					} else if (4 == deviceThreshold.getThresholdId()) {
						value[3] = deviceThreshold.getValue();
					} else if (5 == deviceThreshold.getThresholdId()) {
						value[4] = deviceThreshold.getValue();
					}
				}
			}
		} else {
			name = "BMI";
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if (name.equals(deviceThreshold.getDeviceName())) {
					if (1 == deviceThreshold.getThresholdId()) {
						value[0] = deviceThreshold.getValue();
					} else if (2 == deviceThreshold.getThresholdId()) {
						value[1] = deviceThreshold.getValue();
					} else if (3 == deviceThreshold.getThresholdId()) {
						value[2] = deviceThreshold.getValue();
					} else if (4 == deviceThreshold.getThresholdId()) {
						value[3] = deviceThreshold.getValue();
					} else if (5 == deviceThreshold.getThresholdId()) {
						value[4] = deviceThreshold.getValue();
					}
				}
			}
		}
		return value;
	}

	/**
	 * 视力表 阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getVisionDictThreshold(String patientMonth) {
		// Returns {lower, upper} for the age bracket that contains the month. Brackets under 24
		// months and from 108 months copy one row's value into both slots, where the last matching
		// row wins. The 24, 36, 48 and 84 brackets take the lower value from thresholdId 2 and the
		// upper from thresholdId 4. If no row matches, both slots stay null.
		int month = 0;
		String[] value = new String[2];
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if ((deviceThresholdlist == null) || (deviceThresholdlist.size() == 0)) {
			return null;
		}
		if (month < 6) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ("2".equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		} else if (month < 12) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ("6".equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		} else if (month < 24) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ("12".equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		} else if (month < 36) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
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
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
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
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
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
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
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
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ("108".equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		} else {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ("120+".equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		}
		return value;
	}

	/**
	 * 获取压眼阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getTenoDictThreshold(String patientMonth) {
		// Returns {lower, upper} for the patient's age in whole years, or null if the month does
		// not parse or there is no table.
		int month = 0;
		String[] value = new String[2];
		try {
			month = Integer.parseInt(patientMonth);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if ((deviceThresholdlist == null) || (deviceThresholdlist.size() == 0)) {
			return null;
		}
		// For example, 100 months gives age 8, so under 21 both slots take the value of the last
		// row with parameter "8". From 21 onward, the "21+" rows split into thresholdId 2 for
		// lower and 4 for upper.
		int age = month / 12;
		if (age < 21) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
				if ((age + "").equals(deviceThreshold.getParameter())) {
					value[0] = deviceThreshold.getValue();
					value[1] = deviceThreshold.getValue();
				}
			}
		} else {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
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

		return value;
	}

	/**
	 * AL阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String[] getAlDictThreshold(String patientMonth) {
		// Returns four values for the age bucket, filled by row parameter: AL into slot 0,
		// Increase into 1, MaxAL into 2 and VData into 3. Any slot with no matching row stays
		// null.
		int month = 0;
		String[] value = new String[4];
		String AL = "AL";
		String Increase = "Increase";
		String MaxAL = "MaxAL";
		String VData = "VData";
		try {
			month = Integer.parseInt(patientMonth);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if ((deviceThresholdlist == null) || (deviceThresholdlist.size() == 0)) {
			return null;
		}
		// Buckets are two years wide up to 11 years and one year wide after that. For example,
		// month 100 maps to 5, month 150 (age 12) maps to 8, and 240 months or more maps to 16.
		int threshid = 0;
		if (month < 12) {
			threshid = 1;
		} else if (month < 12 * 3) {
			threshid = 2;
		} else if (month < 12 * 5) {
			threshid = 3;
		} else if (month < 12 * 7) {
			threshid = 4;
		} else if (month < 12 * 9) {
			threshid = 5;
		} else if (month < 12 * 11) {
			threshid = 6;
		} else if (month < 12 * 12) {
			threshid = 7;
		} else if (month < 12 * 13) {
			threshid = 8;
		} else if (month < 12 * 14) {
			threshid = 9;
		} else if (month < 12 * 15) {
			threshid = 10;
		} else if (month < 12 * 16) {
			threshid = 11;
		} else if (month < 12 * 17) {
			threshid = 12;
		} else if (month < 12 * 18) {
			threshid = 13;
		} else if (month < 12 * 19) {
			threshid = 14;
		} else if (month < 12 * 20) {
			threshid = 15;
		} else {
			threshid = 16;
		}
		// Unlike the other lookups, here thresholdId carries the age bucket and parameter carries
		// the quantity name.
		for (int i = 0; i < deviceThresholdlist.size(); i++) {
			DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);
			if (AL.equals(deviceThreshold.getParameter())
					&& (threshid == deviceThreshold.getThresholdId())) {
				value[0] = deviceThreshold.getValue();
			}
			if (Increase.equals(deviceThreshold.getParameter())
					&& (threshid == deviceThreshold.getThresholdId())) {
				value[1] = deviceThreshold.getValue();
			}
			if (MaxAL.equals(deviceThreshold.getParameter())
					&& (threshid == deviceThreshold.getThresholdId())) {
				value[2] = deviceThreshold.getValue();
			}
			if (VData.equals(deviceThreshold.getParameter())
					&& (threshid == deviceThreshold.getThresholdId())) {
				value[3] = deviceThreshold.getValue();
			}
		}
		return value;
	}
	/**
	 * SPH阈值
	 * 
	 * @param patientMonth
	 * @return
	 */
	private String getSPHDictThreshold(String patientMonth) {
		// Returns the last matching row's value, "" if none matches, or null for an unparseable
		// month or a missing table.
		int month = 0;
		String value = "";
		try {
			month = Integer.parseInt(patientMonth);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if ((deviceThresholdlist == null) || (deviceThresholdlist.size() == 0)) {

			return null;
		}
		// For example, 95 months gives age 7 and matches parameter "7", while anything from 192
		// months (age 16) reads the "16+" row.
		int age = month / 12;
		if (age < 16) {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);

				if ((age + "").equals(deviceThreshold.getParameter())) {
					value = deviceThreshold.getValue();
				}
			}
		} else {
			for (int i = 0; i < deviceThresholdlist.size(); i++) {
				DeviceThreshold deviceThreshold = deviceThresholdlist.get(i);

				if ("16+".equals(deviceThreshold.getParameter())) {
					value = deviceThreshold.getValue();
				}
			}
		}
		return value;

	}
	/**
	 * 屈光筛查仪是否通过
	 * @param screenInstrumentData
	 * @return
	 */
	private   int checkPass(ScreeningInstrumentDto screenInstrumentData){
	    // Any one of the eleven fields equal to "0" gives 1. Only when all of them are something
	    // else, null included, is the result 2. For example, a record whose only "0" is Fixation
	    // gives 1.
	    return (
	            (
	             	   (!"0".equals(screenInstrumentData.getAnisocoria()))&&
	             	   (!"0".equals(screenInstrumentData.getRAstigmatism()))&&
	                       (!"0".equals(screenInstrumentData.getAnisometropia()))&&
	             	   (!"0".equals(screenInstrumentData.getLAstigmatism()))&&
	             	   (!"0".equals(screenInstrumentData.getFixation())) &&

	             	   (!"0".equals(screenInstrumentData.getRLongsight())) &&
	             	   (!"0".equals(screenInstrumentData.getLLongsight())) &&
	             	   (!"0".equals(screenInstrumentData.getRShortsight())) &&
	             	   (!"0".equals(screenInstrumentData.getLShortsight())) &&
	             	   (!"0".equals(screenInstrumentData.getRStrabism())) &&
	             	   (!"0".equals(screenInstrumentData.getLStrabism()))
	                  )
	                 )?2:1;
	}

	@Override
	public void onDestroyView() {
		// Drops the chart helpers after the base view teardown, then unbinds the chart container's
		// drawables and children.
		super.onDestroyView();
		chartal = null;
		chartbmi = null;
		chartvision = null;
		chartrstscreen = null;
		chartteno =null;
        try {
			// If reportchart cannot be found, the resulting exception is caught and only logged,
			// so teardown continues.
			unbindDrawables(view.findViewById(R.id.reportchart));
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * Works depth-first: it clears each background drawable's callback, recurses into the
	 * children, then removes them. AdapterView subtrees are skipped because AdapterView throws
	 * UnsupportedOperationException from removeAllViews.
	 */
	private void unbindDrawables(View view) {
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
	/**
	 * Reruns the full load for the same code, which rebuilds both the series and the index lists.
	 */
	public void refresh() {
		GetAllDataTask(deviceType);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// When offline, only the dialog is shown; the chart keeps what it last drew.
		if (Tools.checkNetworkAvailable(getActivity()) == false) {
			Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
		} else {
			refresh();
		}
		// Called in both branches so the pull header is always dismissed, whether or not loading
		// was started.
		view.onHeaderRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Dispatches on the tag given to postlist. Tag "0" stores the threshold table, then starts the
	 * record request for the fragment's deviceType, so for those codes records are requested only
	 * after that table is stored or its request fails. A result that is not a List is ignored and
	 * nothing is drawn.
	 */
	@Override
	public void onListSuccess(Object classOfT, Call call, Response response,
			String DeviceType) {
		if ("0".equals(DeviceType)) {
			if(classOfT instanceof List){
				// The cast only checks the outer type; the element types are whatever the helper
				// produced for the class passed to postlist.
				deviceThresholdlist = (List<DeviceThreshold>) classOfT;
				if (deviceType == 8) {
					System.out.println("success3--" + DeviceType+"----"+deviceType);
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
			if(classOfT instanceof List){
				List<IOLMasterDto> list = (List<IOLMasterDto>) classOfT;
				setIolmaster(list);
			}
        } else if ("4".equals(DeviceType)) {
        	if(classOfT instanceof List){
        		List<ScreeningInstrumentDto>  list = (List<ScreeningInstrumentDto>) classOfT;
				setScreen(list);
        	}
        }else if ("5".equals(DeviceType)) {
        	if(classOfT instanceof List){
				List<VisualChartDto> list = (List<VisualChartDto>) classOfT;
				setVisionChartData(list);
        	}
        }else if ("7".equals(DeviceType)) {
        	if(classOfT instanceof List){
				List<ComputerOptometryDto> list = (List<ComputerOptometryDto>) classOfT;
				setComputerDeviceData(list);
        	}
        } else if ("8".equals(DeviceType)) {
        	if(classOfT instanceof List){
				List<WeightHeightDto> list = (List<WeightHeightDto>) classOfT;
				setWeightHeightAlldata(list);
        	}
        } else if ("9".equals(DeviceType)) {
        	if(classOfT instanceof List){
				List<TenonometerDto> list = (List<TenonometerDto>) classOfT;
				setALLTenonometerData(list);
        	}
        }
	}

	/**
	 * A failed threshold request still moves on to the record request, leaving deviceThresholdlist
	 * as it was before. A failed record request draws that device's chart empty.
	 */
	@Override
	public void onListError(Object classOfT, String msg, String DeviceType) {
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
				setIolmaster(null);
        } else if ("4".equals(DeviceType)) {
				setScreen(null);
        }else if ("5".equals(DeviceType)) {
				setVisionChartData(null);
        }else if ("7".equals(DeviceType)) {
				setComputerDeviceData(null);
        } else if ("8".equals(DeviceType)) {
				setWeightHeightAlldata(null);
        } else if ("9".equals(DeviceType)) {
				setALLTenonometerData(null);
        }
	}
}
