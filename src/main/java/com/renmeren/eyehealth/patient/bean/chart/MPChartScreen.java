/*
 * Builds a single-series screening chart on a plain LineChart. The constructor stores the context
 * and styles the chart through initview, and setdata replaces the data on each call. Dates become
 * x labels after a blank first slot, and the first series in ylist is parsed into entries at x
 * indices from 1 without rounding. A null or empty date list installs an empty placeholder
 * instead.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.renmeren.eyehealth.patient.utils.chart.MyRstScreenValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class MPChartScreen {
	private LineChart mChart;
	private int[] mColors = new int[] { ColorTemplate.VORDIPLOM_COLORS[3],
			ColorTemplate.VORDIPLOM_COLORS[2], ColorTemplate.VORDIPLOM_COLORS[1], ColorTemplate.VORDIPLOM_COLORS[0] };
	Context context;

	public MPChartScreen(Context context, LineChart chart) {
		this.context = context;
		this.mChart = chart;
		this.initview();
	}

	public void initview() {
		mChart.setExtraBottomOffset(20f);
		mChart.setExtraRightOffset(35f); // 右边的偏移
		mChart.setExtraLeftOffset(0f);
		// Unlike the eye charts, this one draws a grid background plus grid lines on both the x
		// axis and the left y axis.
		mChart.setDrawGridBackground(true); // 背景框
		mChart.setBackgroundColor(Color.parseColor("#ffffff"));
		mChart.setHighlightEnabled(false);
		mChart.setTouchEnabled(true);
		mChart.setDoubleTapToZoomEnabled(false); // 双击放大
		mChart.setScaleYEnabled(false);// y轴缩放
		mChart.setMaxVisibleValueCount(1);

		// 可见范围
		mChart.setVisibleXRange(3.5f);
		mChart.setDrawMarkerViews(true);

		mChart.animateX(3000);

		mChart.setNoDataTextDescription("");
		Legend l = mChart.getLegend();
		l.setFormSize(20f);
		l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		XAxis xaxis = mChart.getXAxis();

		xaxis.setAxisLineColor(Color.BLACK); // 下方X轴的颜色
		xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xaxis.setAxisLineWidth(1);
		xaxis.setDrawAxisLine(true);
		xaxis.setLabelsToSkip(0); // 订制自己需要显示的个数（0代表全显）
		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setAxisLineColor(Color.BLACK); // y轴
		leftAxis.setAxisLineWidth(1);

		// The y range is pinned from 0 to 3, so the scale does not follow the data. Labels are
		// produced by MyRstScreenValueFormatter.
		leftAxis.setStartAtZero(true); // 设置从0开始
		leftAxis.setAxisMaxValue(3f); // 设置Y轴的最大值
		leftAxis.setAxisMinValue(0f);
		leftAxis.setValueFormatter(new MyRstScreenValueFormatter()); // 设置Y轴数值格式

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		mChart.getAxisLeft().setDrawGridLines(true);
		mChart.getAxisRight().setDrawGridLines(false);
		mChart.getXAxis().setDrawGridLines(true);

		Legend legend = mChart.getLegend();
		// The legend is switched off, so the custom entries set next are stored but not shown
		// while it stays disabled.
		legend.setEnabled(false);
		legend.setCustom(new int[] { mColors[0], -1, -1 },
				new String[] { "筛查评判结果", "", "" });
	}

	/**
	 * 设置图表数据
	 * 
	 * @param xlist
	 *            日期
	 * @param ylist
	 *            数据：0 筛查结果
	 * @param name
	 *            名称
	 */
	public void setdata(final List<String> xlist, List<List<String>> ylist,
			String[] name) {
		mChart.resetTracking();
		if (xlist == null) {
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			ArrayList<Entry> values1 = new ArrayList<Entry>();
			LineDataSet d1 = new LineDataSet(values1, "");
			dataSets.add(d1);
			LineData data = new LineData(xVals, dataSets);
			// set data
			mChart.setData(data);
			mChart.setDescription("");
		} else if (xlist.size() == 0) {
			mChart.setDescription("");
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			ArrayList<Entry> values1 = new ArrayList<Entry>();
			LineDataSet d1 = new LineDataSet(values1, "");
			dataSets.add(d1);
			LineData data = new LineData(xVals, dataSets);
			// set data
			mChart.setData(data);
		} else {
			mChart.setDescription("");
			ArrayList<String> xVals = new ArrayList<String>();
			int count = xlist.size();
			// Blank slot 0 puts the first date at x index 1, matching the entries built below with
			// x = i. A single date gives ["", d1, ""].
			xVals.add("");
			for (int i = 1; i < count + 1; i++) {
				xVals.add(xlist.get(i - 1) + "");
			}

			// 只有一个数据时在末尾补一个空位
			if (xVals.size() == 2) {
				xVals.add("");
			}
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			ArrayList<Entry> values1 = new ArrayList<Entry>();
			// Only ylist.get(0) is read, and it must hold at least as many items as xlist. Blank
			// or null items leave gaps.
			List<String> yvaluelist = ylist.get(0);
			for (int i = 1; i < xlist.size() + 1; i++) {
				if ("".equals(yvaluelist.get(i - 1))
						|| yvaluelist.get(i - 1) == null) {

				} else {
					String text = yvaluelist.get(i - 1);

					try {
						// Values are plotted as parsed, without the two-decimal rounding the eye
						// charts apply. Text that fails to parse drops its point silently.
						float value = Float.parseFloat(text);
						String value1 = value + "";
						values1.add(new Entry(value, i, xlist.get(i - 1)));
					} catch (Exception e) {

					}

				}
			}

			// 记录点设置
			LineDataSet d1 = new LineDataSet(values1, name[0]);
			d1.setLineWidth(4f);
			d1.setCircleSize(5f);
			d1.setCircleColor(mColors[0]);
			d1.setColor(mColors[0]);
			// name must hold at least one item, and its first entry labels this set.
			dataSets.add(d1);

			LineData data = new LineData(xVals, dataSets);
			// set data
			mChart.setData(data);
			// Redraws only in the data branch. The placeholder branches set data without calling
			// this.
			mChart.invalidate();
		}

	}
}
