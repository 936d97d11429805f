/*
 * Renders one ChartItem as a list row with an MPAndroidChart line chart and a caption, and turns a
 * tap on a point into opening DeviceOneActivity for the matching time entry. getView reuses
 * convertView through a ViewHolder in its tag, then always resets data, styling and the listener,
 * so a recycled row shows and acts for this item rather than the one it last held. The listener
 * reads time, PatientId and flag from this item, which is why it is set on every bind.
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

import java.util.List;

public class LineChartItem extends ChartItem {

    public LineChartItem(ChartData<?> cd, String text, Context c, int flag,
                         List<String> time, String PatientId) {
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

            // With a null root the inflater builds no parent layout parameters for the row view.
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart, null);
            holder.chart = (com.github.mikephil.charting.charts.LineChart) convertView
                    .findViewById(R.id.chart);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(text);

        // The cast requires the constructor to have received a LineData; any other ChartData
        // subtype throws ClassCastException here.
        holder.chart.setData((LineData) mChartData);
        holder.chart.setDescription("");
        holder.chart.setExtraBottomOffset(20f);//底部留出文字显示空间
        holder.chart.setExtraRightOffset(5f);
        holder.chart.setExtraLeftOffset(5f);
        holder.chart.setDrawGridBackground(true);
        holder.chart.setHighlightEnabled(false);//禁用高亮值
        // enable touch gestures
        holder.chart.setTouchEnabled(true);
        holder.chart.setDoubleTapToZoomEnabled(false);
        holder.chart.setScaleYEnabled(false);//禁止Y轴缩放
        holder.chart.setMaxVisibleValueCount(1);
        // Only 5 x values fit the window; with more points the rest are reached by dragging, which
        // touch is kept on for.
        holder.chart.setVisibleXRange(5f);//设置最多显示x轴5个值
        // 禁用 MarkerView 类的功能
        holder.chart.setDrawMarkerViews(false);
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
        // Lets the Y axis range follow the data instead of being pinned to 0.
        leftAxis.setStartAtZero(false);//设置Y轴是否从0开始

        holder.chart.getAxisRight().setEnabled(false);
        holder.chart
                .setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    //点击
                    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                        // Prints the highlight and entry indices to standard output.
                        System.out.println(h.getXIndex() + "-------" + h.getXIndex()
                                + "---" + h.getDataSetIndex() + "---" + h.getStackIndex());
                        System.out.println("dataSetIndex---------" + dataSetIndex + "----"
                                + e.getXIndex() + "---" + e.getData() + "--" + e.getVal());
                        // x index 0 is skipped, and x index n maps to time.get(n - 1): a tap at x
                        // 3 passes time.get(2); with 4 entries, x 5 fails the bound check and does
                        // nothing.
                        if (h.getXIndex() != 0) {//标签不能点击
                            if (h.getXIndex() - 1 < time.size()) {
                                Intent it = new Intent(context, DeviceOneActivity.class);
                                it.putExtra("index", time.get(h.getXIndex() - 1));
                                it.putExtra("patientId", PatientId);
                                it.putExtra("deviceType", flag);
                                // Needed because context is not known to be an Activity, and
                                // starting an activity from a non-Activity context requires a new
                                // task.
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(it);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        System.out.println("nothing");
                    }

                });

        return convertView;
    }

    /**
     * Caches the chart and caption views so a reused row skips findViewById.
     */
    private static class ViewHolder {
        com.github.mikephil.charting.charts.LineChart chart;
        TextView tv;
    }
}
