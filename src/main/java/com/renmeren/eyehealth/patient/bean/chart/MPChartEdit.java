/*
 * Builds LineData from string lists without touching any chart; the caller receives the result
 * from getdata and applies it itself. The constructor initialises the library's Utils with the
 * context first. Each y list becomes one data set colored by its position. The x labels get a
 * blank slot at both ends. Degree suffixes and text from "(" onward are cut off before parsing.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 折线图-视功能
 */
public class MPChartEdit {

	private Context mcontext;
	/**
	 * mColors[z] colors series z, so ylist may hold at most four series; a fifth throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] mColors = new int[] { ColorTemplate.VORDIPLOM_COLORS[3],
			ColorTemplate.VORDIPLOM_COLORS[2],
			ColorTemplate.VORDIPLOM_COLORS[1],
			ColorTemplate.VORDIPLOM_COLORS[0], };

	public MPChartEdit(Context context) {
		super();
		this.mcontext = context;
		// Done in the constructor so it runs before getdata's size setters such as setLineWidth
		// and setCircleSize.
		Utils.init(mcontext);
	}

	/**
	 * 得到完整数据集的方法
	 * 
	 * @param xlist
	 *            X轴的刻度
	 * @param ylist
	 *            lines集合的数据
	 * @return 生成的折线图数据
	 */
	public LineData getdata(List<String> xlist, List<List<String>> ylist) {
		LineData data;

		// Null and empty lists are both handled here by returning one blank label with one empty,
		// unnamed data set.
		if (xlist == null || xlist.size() == 0) {

			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			ArrayList<Entry> values1 = new ArrayList<Entry>();

			LineDataSet d1 = new LineDataSet(values1, "");
			// 添加该分类数据集
			dataSets.add(d1);

			data = new LineData(xVals, dataSets);

		} else {
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");

			for (int i = 1; i < xlist.size() + 1; i++) {
				xVals.add(xlist.get(i - 1) + "");
			}
			// A trailing blank is always added, so [a, b] gives ["", a, b, ""] and the points sit
			// at indices 1 and 2, away from both edges.
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			for (int z = 0; z < ylist.size(); z++) {
				// values初始化一组数据
				ArrayList<Entry> values = new ArrayList<Entry>();
				// 往每组数据集中添加数据
				List<String> y1list = ylist.get(z);
				// Each y list must hold at least xlist.size() strings; null or empty strings are
				// skipped and leave a gap at that x index.
				for (int i = 1; i < xlist.size() + 1; i++) {
					if ("".equals(y1list.get(i - 1))
							|| y1list.get(i - 1) == null) {

					} else {
						// "12.5°" loses its last character and parses as 12.5.
						if (y1list.get(i - 1).endsWith("°")) {
							// 去掉末尾的度数符号
							String w1 = y1list.get(i - 1).substring(0,
									y1list.get(i - 1).length() - 1);
							try {
								float yvalue = Float.parseFloat(w1);
								String value1 = yvalue + "";
								int index = value1.length()
										- value1.indexOf(".") + 1;
								if (index > 2) {
									BigDecimal bg = new BigDecimal(Float.toString(yvalue));
									yvalue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
								}
								values.add(new Entry(yvalue, i, xlist
										.get(i - 1)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (y1list.get(i - 1).contains("(")) {
							// 只取括号前的数值
							int s = y1list.get(i - 1).indexOf("(");
							// Only the text before the first "(" is parsed, so "3.25(x)" gives
							// 3.25; a string that starts with "(" leaves "", which fails to parse,
							// is printed and skipped.
							String w1 = y1list.get(i - 1).substring(0, s);
							try {
								float yvalue = Float.parseFloat(w1);
								String value1 = yvalue + "";
								int index = value1.length()
										- value1.indexOf(".") + 1;
								if (index > 2) {
									BigDecimal bg = new BigDecimal(Float.toString(yvalue));
									yvalue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
								}
								values.add(new Entry(yvalue, i, xlist
										.get(i - 1)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							String w1 = y1list.get(i - 1);
							try {
								float yvalue = Float.parseFloat(w1);
								String value1 = yvalue + "";
								int index = value1.length()
										- value1.indexOf(".") + 1;
								if (index > 2) {
									BigDecimal bg = new BigDecimal(Float.toString(yvalue));
									yvalue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
								}
								values.add(new Entry(yvalue, i, xlist
										.get(i - 1)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

				}
				// 一组值的数据集标签和设置
				LineDataSet d;
				d = new LineDataSet(values, "");
				d.setLineWidth(2.5f);
				d.setCircleSize(4f);
				d.setValueTextSize(13f);
				// Series z takes color z for both its line and its circles.
				int color = mColors[z];
				d.setColor(color);
				d.setCircleColor(color);
				dataSets.add(d);
			}
			// 第一组数据线加粗显示
			dataSets.get(0).setLineWidth(3.5f);
			dataSets.get(0).setCircleSize(5f);
			data = new LineData(xVals, dataSets);

		}
		return data;
	}

}
