/*
 * Sets up a supplied chart once and then fills it with right-eye and left-eye lines drawn over a
 * shaded band between an upper and a lower range curve. The constructor calls initview, which sets
 * offsets, touch and zoom limits, a bottom X axis, a left-only Y axis, no grid lines, and a custom
 * legend for the two eyes. Each setdata call turns the string lists into line data sets on the
 * same mChart. The first y list is the right eye, the second the left eye, the third the range
 * upper limit and the fourth the range lower limit. Blank or unparseable strings are skipped, and
 * every parsed value is rounded to two decimals. The data sets are added in draw order: upper
 * fill, then white lower fill, then the two eye lines.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.content.Context;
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

/**
 * 折线图-视功能
 */
public class MPChartAL {

    /**
     * The chart passed in by the caller; initview configures it once and each setdata call gives
     * it new data.
     */
    private LineChartEdit mChart;
    Context context;
    /**
     * Four library colors in reverse order; index 0 styles the right-eye line and legend entry,
     * index 1 the left-eye one.
     */
    private int[] mColors = new int[] {
            ColorTemplate.VORDIPLOM_COLORS[3],
            ColorTemplate.VORDIPLOM_COLORS[2],
            ColorTemplate.VORDIPLOM_COLORS[1],
            ColorTemplate.VORDIPLOM_COLORS[0],
    };
    public MPChartAL(Context context,LineChartEdit chart) {
        super();
        this.context = context;
        this.mChart = chart;
        // Runs the chart setup at construction, so the instance is ready for setdata with no
        // further call.
        initview();
    }

    public void initview() {
        mChart.setExtraBottomOffset(20f);
        mChart.setExtraRightOffset(35f);
        mChart.setExtraLeftOffset(5f);
        mChart.setDrawGridBackground(false);
        mChart.setBackgroundColor(Color.parseColor("#ffffff"));
        //关闭高亮
        mChart.setHighlightEnabled(false);
        mChart.setTouchEnabled(true);
        //关闭图表双击放大
        mChart.setDoubleTapToZoomEnabled(false);
        //Y轴放大关闭
        mChart.setScaleYEnabled(false);
        //设置在节点上显示对应值的最大数量
        mChart.setMaxVisibleValueCount(1);
        //设置X轴可见范围
        mChart.setVisibleXRange(3.5f);
        mChart.setDrawMarkerViews(true);
        mChart.animateX(3000);//X轴动画默认效果
        Legend l = mChart.getLegend();
        l.setFormSize(20f);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        // 设置X轴
        XAxis xaxis = mChart.getXAxis();
        xaxis.setAxisLineColor(Color.BLACK);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setAxisLineWidth(1f);
        xaxis.setDrawAxisLine(true);
        xaxis.setLabelsToSkip(0);

        // 设置Y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setStartAtZero(false);
        
        //关闭右侧Y轴
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        
        //关闭网格线
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        
        //设置图表下方坐标注释
        Legend legend = mChart.getLegend();
        legend.setEnabled(true);
        // These custom entries are used in place of labels taken from the data sets, so the range
        // sets' names never show; the two white entries with empty labels pad the legend to four.
        legend.setCustom(new int[]{mColors[0], mColors[1], Color.WHITE ,Color.WHITE}, new String[]{"右眼<R>","左眼<L>","",""});
    }

    /**
     * 折线图的刷新方法
     * @param xlist x轴的参数数组
     * @param ylist y轴的参数二维数组,[0]右眼,[1]左眼,[2]范围上限,[3]范围下限
     * @param name 数据集的名字
     */
    public void setdata(List<String> xlist,List<List<String>> ylist,String[] name)
    {
    	//重置数据
    	mChart.resetTracking();
    	
        //数据量为空的情况
		if (xlist == null) {

			// With no x labels the chart still gets one blank label and one empty, unnamed data
			// set, so any earlier data is replaced by an empty plot.
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			ArrayList<Entry> values1 = new ArrayList<Entry>();

			LineDataSet d1 = new LineDataSet(values1, "");
			// 添加该分类数据集
			dataSets.add(d1);
			LineData data = new LineData(xVals, dataSets);
			// 设置该数据源
			mChart.setData(data);
			mChart.setDescription("");

		}
		else if (xlist != null && xlist.size() == 0) {
			// An empty list is handled like null: one blank label and one empty data set.
			mChart.setDescription("");// 设置数据描写
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("");
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			ArrayList<Entry> values1 = new ArrayList<Entry>();

			LineDataSet d1 = new LineDataSet(values1, "");
			// 添加该分类数据集
			dataSets.add(d1);
			LineData data = new LineData(xVals, dataSets);
			// 设置该数据源
			mChart.setData(data);
		}
		else {
			mChart.setDescription("");// 设置数据描写
			ArrayList<String> xVals = new ArrayList<String>();
			// Slot 0 holds a blank label, so real label i sits at x index i+1; for example, xlist
			// [a, b] gives ["", a, b] and the point for b goes at x index 2.
			xVals.add("");

			for (int i = 1; i < xlist.size() + 1; i++) {
				xVals.add(xlist.get(i - 1) + "");
			}
			// With a single label, a trailing blank is added so the lone point at index 1 sits
			// between two empty slots: ["", a, ""].
			if(xVals.size()==2)
			{
				xVals.add("");
			}
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

			ArrayList<Entry> values = new ArrayList<Entry>();
			// ylist must hold at least four lists, each with at least xlist.size() strings, and
			// name at least four entries; otherwise the get calls below throw
			// IndexOutOfBoundsException.
			List<String> yvaluelist = ylist.get(0);
			// Null or empty strings produce no entry; because the x index comes from n and not
			// from the entry count, later points stay aligned with their labels.
			for (int n = 1; n < xlist.size() + 1; n++) {
				//当y轴数据为空时跳过
				if ("".equals(yvaluelist.get(n - 1))
						|| yvaluelist.get(n - 1) == null) {
				} else {
					//进行正常数据处理(无法解析的数据被忽略)
					String w1 = yvaluelist.get(n - 1);
					try {
						float yvalue = Float.parseFloat(w1);
						String value1 = yvalue + "";
						// The check passes for every finite parsed value, because its text always
						// has a digit after the point: "1.0" gives 3-1+1 = 3, and 1.256 gives
						// "1.256", 5-1+1 = 5, which is rounded half up to 1.26.
						int index = value1.length() - value1.indexOf(".") + 1;
						// 四舍五入保留两位小数
						if (index > 2) {
							// The string form is passed to BigDecimal so rounding works on the
							// printed digits, not on the float's binary expansion.
							BigDecimal bg = new BigDecimal(Float.toString(yvalue));
							yvalue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						}
						// Each entry keeps its original x label as the entry's data object.
						values.add(new Entry(yvalue, n, xlist.get(n - 1)));
						
					} catch (Exception e) {
					}
				}
			}

			//******************************************************************
			ArrayList<Entry> values1 = new ArrayList<Entry>();
			// The left-eye list is parsed the same way into values1; a parse failure is dropped
			// without logging.
			List<String> yvaluelist1 = ylist.get(1);
			for (int n = 1; n < xlist.size() + 1; n++) {
				if ("".equals(yvaluelist1.get(n - 1))
						|| yvaluelist1.get(n - 1) == null) {
				} else {
					String w2 = yvaluelist1.get(n - 1);
					try {
						float yvalue1 = Float.parseFloat(w2);
						String value2 = yvalue1 + "";
						int index = value2.length() - value2.indexOf(".") + 1;
						if (index > 2) {
							BigDecimal bg = new BigDecimal(Float.toString(yvalue1));
							yvalue1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						}
						values1.add(new Entry(yvalue1, n, xlist.get(n - 1)));
					} catch (Exception e) {
					}
				}

			}
			
			//******************************************************************
						ArrayList<Entry> values2 = new ArrayList<Entry>();
						List<String> yvaluelist2 = ylist.get(2);
						for (int n = 1; n < xlist.size() + 1; n++) {
							if ("".equals(yvaluelist2.get(n - 1))
									|| yvaluelist2.get(n - 1) == null) {
							} else {
								String w3 = yvaluelist2.get(n - 1);
								// All commas are removed from upper-limit strings before parsing,
								// so "1,200" becomes "1200".
								if(w3.contains(","))
								{
									w3 = w3.replace(",", "");
								}
								try {
									float yvalue2 = Float.parseFloat(w3);
									String value3 = yvalue2 + "";
									int index = value3.length() - value3.indexOf(".") + 1;
									if (index > 2) {
										BigDecimal bg = new BigDecimal(Float.toString(yvalue2));
										yvalue2 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
									}
									values2.add(new Entry(yvalue2, n, xlist.get(n - 1)));
								} catch (Exception e) {
									// Unlike the other loops, this one prints a parse failure
									// before skipping the value.
									e.printStackTrace();
								}
							}
						}
						LineDataSet d2 = new LineDataSet(values2, name[2]);
						d2.setLineWidth(2.5f);
						// Circles are drawn only when xVals has three labels, which happens for
						// one or two x values; with more, a circle size of 0 leaves only the
						// filled curve.
						if(xVals.size()==3)
						{
							d2.setCircleSize(4f);
							d2.setCircleColor(Color.parseColor("#b1fa99"));
						}
						else
						{
							d2.setCircleSize(0f);
						}
						d2.setColor(Color.parseColor("#b1fa99"));
						d2.setDrawCubic(true);
						// Fills the area under the upper-limit curve with translucent green (alpha
						// 200 of 255).
						d2.setDrawFilled(true);
						d2.setFillColor(Color.parseColor("#b1fa99"));
						d2.setFillAlpha(200);
						dataSets.add(d2);
									
//********************************************************************
			ArrayList<Entry> values3 = new ArrayList<Entry>();
			List<String> yvaluelist3 = ylist.get(3);
			for (int n = 1; n < xlist.size() + 1; n++) {
				if ("".equals(yvaluelist3.get(n - 1))
						|| yvaluelist3.get(n - 1) == null) {
				} else {
					String w4 = yvaluelist3.get(n - 1);
					if(w4.contains(","))
					{
						w4 = w4.replace(",", "");
					}
					try {
						float yvalue3 = Float.parseFloat(w4);
						String value4 = yvalue3 + "";
						int index = value4.length() - value4.indexOf(".") + 1;
						if (index > 2) {
							BigDecimal bg = new BigDecimal(Float.toString(yvalue3));
							yvalue3 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						}
						values3.add(new Entry(yvalue3, n, xlist.get(n - 1)));
					} catch (Exception e) {
					}
				}
			}
			LineDataSet d3 = new LineDataSet(values3, name[3]);
			d3.setLineWidth(2.5f);
			if(xVals.size()==3)
			{
				d3.setCircleSize(4f);
				d3.setCircleColor(Color.parseColor("#b1fa99"));
			}
			else
			{
				d3.setCircleSize(0f);
			}
			d3.setColor(Color.parseColor("#b1fa99"));
			d3.setDrawCubic(true);
			d3.setDrawFilled(true);
			// 白色填充覆盖下限以下的区域
			d3.setFillColor(Color.parseColor("#ffffff"));
			// The fill is fully opaque and d3 is added after d2, so its white is painted over the
			// green below the lower limit, leaving green only between the two curves.
			d3.setFillAlpha(255);
			dataSets.add(d3);
			
			//**************************************************************
			LineDataSet d = new LineDataSet(values, name[0]);
			d.setLineWidth(4f);
			d.setCircleSize(5f);
			d.setCircleColor(mColors[0]);
			d.setColor(mColors[0]);
			d.setDrawCubic(true);
			d.setCubicIntensity(0.f);
			dataSets.add(d);
					
			LineDataSet d1 = new LineDataSet(values1, name[1]);
			d1.setLineWidth(3f);
			d1.setCircleSize(4f);
			d1.setCircleColor(mColors[1]);
			d1.setColor(mColors[1]);
			d1.setDrawCubic(true);
			d1.setCubicIntensity(0.f);
			dataSets.add(d1);
			
			LineData data = new LineData(xVals, dataSets);
			// 设置该数据源
			mChart.setData(data);
			mChart.invalidate();
		}
    }
}
