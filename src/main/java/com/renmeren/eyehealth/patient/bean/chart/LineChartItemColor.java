/*
 * Renders a list row with a line chart on a fixed Y scale, using the list_item_linechart_vision
 * layout, with Y labels produced by MyColorValueFormatter instead of raw numbers. Like the plain
 * line item, getView reuses a tagged ViewHolder and rebinds data, styling and the listener on
 * every call. A tap opens DeviceOneActivity for the matching time entry only when it lands on data
 * set 0 or 1 and this item's flag is 22; any other flag makes taps do nothing.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.activity.device.DeviceOneActivity;
import com.renmeren.eyehealth.patient.utils.chart.MyColorValueFormatter;

import java.util.List;

/**
 * 折线图(带颜色的)
 */
public class LineChartItemColor extends ChartItem {

    public LineChartItemColor(ChartData<?> cd, String text, Context c,
                              int flag, List<String> time, String PatientId) {
        super(cd, text, c, flag, time, PatientId);
    }

    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart_vision, null);
            holder.chart = (com.github.mikephil.charting.charts.LineChart) convertView
                    .findViewById(R.id.chart_vision);
            holder.tv = (TextView) convertView
                    .findViewById(R.id.tv_desc_vison);
            convertView.setTag(holder);

        } else {
            // The tag must be this class's own ViewHolder, so convertView has to have been built
            // by LineChartItemColor; the other line items have separate holder classes.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(text);

        // Requires the chart data to be a LineData, or this cast throws.
        holder.chart.setData((LineData) mChartData);
        holder.chart.setExtraBottomOffset(20f);//底部留出文字显示空间
        holder.chart.setExtraRightOffset(5f);
        holder.chart.setExtraLeftOffset(5f);
        holder.chart.setDrawGridBackground(true);
        holder.chart.setHighlightEnabled(false);//禁用高亮值
        holder.chart.setTouchEnabled(true);// enable touch gestures
        holder.chart.setDoubleTapToZoomEnabled(false);
        holder.chart.setScaleYEnabled(false);//禁止Y轴缩放
        holder.chart.setMaxVisibleValueCount(1);
        // Only 5 x values are in view at once; the rest are reached by dragging.
        holder.chart.setVisibleXRange(5f);//设置最多显示x轴5个值
        // 禁用 MarkerView 类的功能
        holder.chart.setDrawMarkerViews(false);

        holder.chart.setDescription("");//去掉描述文字
        holder.chart.getLegend().setEnabled(false);  //不显示曲线说明
        holder.chart.animateX(3000);

        Legend l = holder.chart.getLegend();

        l.setFormSize(20f); // set the size of the legend forms/shapes
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

        XAxis xaxis = holder.chart.getXAxis();
        xaxis.setAxisLineColor(Color.BLUE);//X轴线的颜色
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示在底部
        xaxis.setAxisLineWidth(1);
        xaxis.setDrawAxisLine(true);//设置绘制X轴线
        xaxis.setLabelsToSkip(0);//设置X轴上值跳过的个数

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.BLUE);//Y轴线的颜色
        leftAxis.setAxisLineWidth(1);
        holder.chart.getAxisRight().setEnabled(false);
        // Fixed bounds from -1 to 3, a span of 4 units, keep every row on the same scale
        // regardless of its data.
        leftAxis.setStartAtZero(false);//设置Y轴是否从0开始
        leftAxis.setAxisMaxValue(3);//设置Y轴最大3
        leftAxis.setAxisMinValue(-1);//设置Y轴最小-1
        // The requested 4 labels are spread over that fixed span, and their text comes from
        // MyColorValueFormatter.
        leftAxis.setLabelCount(4);//设置显示4个标签
        leftAxis.setValueFormatter(new MyColorValueFormatter());//设置Y轴标签值
        holder.chart
                .setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                    @Override
                    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                        // Only the first two data sets react; a tap on data set 2 or later is
                        // ignored.
                        if (dataSetIndex == 0 || dataSetIndex == 1) {
                            // Outside flag 22 taps never navigate; 22 is also passed as the
                            // deviceType extra.
                            if (flag == 22) {
                                // Same mapping as the plain item: x index n opens time.get(n - 1),
                                // x 0 is skipped, and n - 1 must be below time.size(), so with 3
                                // entries x 4 is ignored.
                                if (h.getXIndex() != 0) {
                                    if (h.getXIndex() - 1 < time.size()) {
                                        Intent it = new Intent(context,
                                                DeviceOneActivity.class);
                                        it.putExtra("index", time.get(h.getXIndex() - 1));
                                        it.putExtra("patientId", PatientId);
                                        it.putExtra("deviceType", flag);
                                        // Added because context need not be an Activity.
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(it);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                    }

                });

        return convertView;
    }

    private static class ViewHolder {
        com.github.mikephil.charting.charts.LineChart chart;
        TextView tv;
    }
}
