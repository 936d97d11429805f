/*
 * Renders a list row with a line chart on a fixed 0 to 4 Y scale, using the same vision layout as
 * LineChartItemColor but with MyColorPanelValueFormatter supplying the Y label text. getView
 * reuses a tagged ViewHolder and resets data, styling and the tap listener on every call, so a
 * recycled row reflects this item. Taps open DeviceOneActivity for the matching time entry only
 * for data sets 0 and 1, and only when this item's flag is 25.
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
import com.renmeren.eyehealth.patient.utils.chart.MyColorPanelValueFormatter;

import java.util.List;

/**
 * 折线图(带颜色的Panel)
 */
public class LineChartItemColorPanel extends ChartItem {

    public LineChartItemColorPanel(ChartData<?> cd, String text, Context c,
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
            holder.tv = (TextView) convertView.findViewById(R.id.tv_desc_vison);
            convertView.setTag(holder);

        } else {
            // The tag is cast to this class's own ViewHolder, so convertView must have been built
            // by this class even though LineChartItemColor inflates the same layout.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(text);
        // Requires LineData, or the cast throws ClassCastException.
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
        // Shows at most 5 x values at a time; dragging reaches the rest.
        holder.chart.setVisibleXRange(5f);//设置最多显示x轴5个值
        holder.chart.setDrawMarkerViews(false);// 禁用 MarkerView 类的功能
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
        // Unlike LineChartItemColor, the axis starts at zero and is fixed from 0 to 4, so every
        // row shares one 4-unit scale.
        leftAxis.setStartAtZero(true);//设置Y轴是否从0开始
        leftAxis.setAxisMaxValue(4);
        leftAxis.setAxisMinValue(0);
        leftAxis.setLabelCount(4);
        // Label text for the 4 requested labels comes from the formatter, not the raw axis values.
        leftAxis.setValueFormatter(new MyColorPanelValueFormatter());

        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Taps on data set 2 or later do nothing.
                if (dataSetIndex == 0 || dataSetIndex == 1) {
                    // Any flag other than 25 makes taps inert; 25 is also sent as the deviceType
                    // extra.
                    if (flag == 25) {
                        // x index n maps to time.get(n - 1), with x 0 skipped and n - 1 bounded by
                        // time.size(): a tap at x 2 sends time.get(1).
                        if (h.getXIndex() != 0) {
                            if (h.getXIndex() - 1 < time.size()) {
                                Intent it = new Intent(context,
                                        DeviceOneActivity.class);
                                // Setting the flag before the extras makes no difference, since
                                // all are set on the Intent before startActivity; the new-task
                                // flag is needed because context may not be an Activity.
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                it.putExtra("index", time.get(h.getXIndex() - 1));
                                it.putExtra("patientId", PatientId);
                                it.putExtra("deviceType", flag);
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
