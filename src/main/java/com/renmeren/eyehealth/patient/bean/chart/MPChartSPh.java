/*
 * Builds a two-eye line chart on a LineChartEdit. The constructor styles the chart once through
 * initview, and setdata replaces its data on each call. setdata turns the date list into x labels
 * with a blank first slot. It parses the right-eye, left-eye and reference string series into
 * entries indexed from 1, rounds each value to two decimals, and hands all three sets to the
 * chart. A null or empty date list installs a one-label placeholder with an empty set instead.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChartEdit;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MPChartSPh {
	private LineChartEdit mChart;
	/**
	 * Colors are taken in reverse library order. Index 0 marks the right eye and index 1 the left
	 * eye in both the legend and the data sets, so the two uses must stay in step.
	 */
	private int[] mColors = new int[] { ColorTemplate.VORDIPLOM_COLORS[3],
			ColorTemplate.VORDIPLOM_COLORS[2], ColorTemplate.VORDIPLOM_COLORS[1], ColorTemplate.VORDIPLOM_COLORS[0] };

	public MPChartSPh(LineChartEdit chart) {
		this.mChart = chart;
		this.initview();
	}

	/**
	 * Called once from the constructor. It sets only appearance and axes, so data can be swapped
	 * later without repeating it.
	 */
	public void initview() {
		mChart.setExtraBottomOffset(20f);
		mChart.setExtraRightOffset(35f); // 右边的偏移
		mChart.setExtraLeftOffset(5f);
		mChart.setDrawGridBackground(false); // 背景框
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
		// Without a zero floor the y range follows the data, so values below zero or far from it
		// still fit the plot.
		leftAxis.setStartAtZero(false);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		mChart.getAxisLeft().setDrawGridLines(false);
		mChart.getAxisRight().setDrawGridLines(false);
		mChart.getXAxis().setDrawGridLines(false);

		Legend legend = mChart.getLegend();
		legend.setEnabled(true);
		// The legend is fixed rather than derived from the data sets, so it shows both eye colors
		// even when a series is empty. The reference line gets no entry.
		legend.setCustom(new int[] { mColors[0], mColors[1], -1, -1 },
				new String[] { "右眼<R>", "左眼<L>", "", "" });
	}

	/**
	 * 设置图表数据
	 * 
	 * @param xlist
	 *            日期
	 * @param ylist
	 *            数据：0 右眼，1 左眼，2 参考线
	 * @param name
	 *            名称
	 */
	public void setdata(final List<String> xlist,
			List<List<String>> ylist, String[] name) {
		mChart.resetTracking();
		// With no dates, one blank label and an empty set replace the chart data, so earlier data
		// does not stay in place.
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
		} else if (xlist != null && xlist.size() == 0) {
			// An empty list gets the same placeholder as null.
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
			// Slot 0 stays blank so the first date sits at x index 1. Each entry below uses x = i
			// to match label xVals[i] = xlist[i-1]. For example, dates [d1, d2] give labels ["",
			// d1, d2].
			xVals.add("");
			for (int i = 1; i < count + 1; i++) {
				xVals.add(xlist.get(i - 1) + "");
			}

			// 只有一个数据时在末尾补一个空位
			if (xVals.size() == 2) {
				// With one date the labels become ["", d1, ""]. That size of 3 later decides
				// whether the reference line shows circles.
				xVals.add("");
			}
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			ArrayList<Entry> values = new ArrayList<Entry>();
			// Each series in ylist is read by the same index as the dates, so it must hold at
			// least xlist.size() items. Blank or null items are skipped, which leaves a gap at
			// that date.
			List<String> yvaluelist0 = ylist.get(0);
			for (int i = 1; i < xlist.size() + 1; i++) {
				if ("".equals(yvaluelist0.get(i - 1))
						|| yvaluelist0.get(i - 1) == null) {

				} else {
					String text = yvaluelist0.get(i - 1);
					// A value that fails to parse is dropped silently, so bad text only removes
					// that one point.
					try {
						float value = Float.parseFloat(text);
						String value1 = value + "";
						// The count is the length minus the dot position plus one. For "-1.375"
						// that is 6-2+1=5, and any string with a decimal point gives at least 3,
						// so the half-up rounding runs and -1.375 becomes -1.38.
						int dataAfterDot = (value1.length()
								- value1.indexOf(".") + 1);
						if (dataAfterDot > 2) {
							BigDecimal b = new BigDecimal(Float.toString(value));
							float f1 = b.setScale(2,
									BigDecimal.ROUND_HALF_UP).floatValue();
							value = f1;
						}
						// The date string is attached to the entry as its data, alongside the
						// value and the x index.
						values.add(new Entry(value, i, xlist.get(i - 1)));
					} catch (Exception e) {

					}

				}
			}

			ArrayList<Entry> values1 = new ArrayList<Entry>();
			List<String> yvaluelist = ylist.get(1);
			for (int i = 1; i < xlist.size() + 1; i++) {
				if ("".equals(yvaluelist.get(i - 1))
						|| yvaluelist.get(i - 1) == null) {

				} else {
					String text = yvaluelist.get(i - 1);
					try {
						float value = Float.parseFloat(text);
						String value1 = value + "";
						int dataAfterDot = (value1.length()
								- value1.indexOf(".") + 1);
						if (dataAfterDot > 2) {
							BigDecimal b = new BigDecimal(Float.toString(value));
							float f1 = b.setScale(2,
									BigDecimal.ROUND_HALF_UP).floatValue();
							value = f1;
						}
						values1.add(new Entry(value, i, xlist.get(i - 1)));
					} catch (Exception e) {

					}

				}
			}

			ArrayList<Entry> values2 = new ArrayList<Entry>();
			List<String> ymaxlist = ylist.get(2);
			for (int i = 1; i < xlist.size() + 1; i++) {
				if ("".equals(ymaxlist.get(i - 1))
						|| ymaxlist.get(i - 1) == null) {

				} else {
					String text = ymaxlist.get(i - 1);
					// Commas are removed before parsing, so "1,000" is read as 1000.
					if (text.contains(",")) {
						text = text.replace(",", "");
					}
					try {
						float value = Float.parseFloat(text);
						String value1 = value + "";
						int dataAfterDot = (value1.length()
								- value1.indexOf(".") + 1);
						if (dataAfterDot > 2) {
							BigDecimal b = new BigDecimal(Float.toString(value));
							float f1 = b.setScale(2,
									BigDecimal.ROUND_HALF_UP).floatValue();
							value = f1;
						}
						values2.add(new Entry(value, i, xlist.get(i - 1)));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			// The reference set is added first, so the eye lines added after it are drawn on top.
			// It shares name[0] as its label with the right-eye set.
			LineDataSet d2 = new LineDataSet(values2, name[0]);
			d2.setLineWidth(2.5f);
			// A single date gives one reference point with no segment to draw, so circles make it
			// visible. With more dates only the line is drawn.
			if (xVals.size() == 3) {
				d2.setCircleSize(4f);
				d2.setCircleColor(Color.parseColor("#b1fa99"));
			} else {
				d2.setCircleSize(0f);
			}
			d2.setColor(Color.parseColor("#b1fa99"));
			dataSets.add(d2);

			// 记录点设置
			LineDataSet d = new LineDataSet(values, name[0]);
			d.setLineWidth(4f);
			d.setCircleSize(5f);
			d.setCircleColor(mColors[0]);
			d.setColor(mColors[0]);
			// Cubic mode with zero intensity keeps the segments straight between points.
			d.setDrawCubic(true);
			d.setCubicIntensity(0f);
			dataSets.add(d);

			// The left-eye label comes from name[1], so name needs at least two items.
			LineDataSet d1 = new LineDataSet(values1, name[1]);
			d1.setLineWidth(3f);
			d1.setCircleSize(4f);
			d1.setCircleColor(mColors[1]);
			d1.setColor(mColors[1]);
			d1.setDrawCubic(true);
			d1.setCubicIntensity(0f);

			dataSets.add(d1);

			LineData data = new LineData(xVals, dataSets);
			// set data
			mChart.setData(data);
			// Redraws with the new data. The placeholder branches above do not call this.
			mChart.invalidate();
		}

	}
}
