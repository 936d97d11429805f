/*
 * Builds one list row holding a line chart. A recycled row is reused through its ViewHolder tag,
 * otherwise the layout is inflated. The caption, data and every chart setting are then applied
 * again on each call. The left Y axis is fixed to 0–5 with five labels from
 * MyRedFelxValueFormatter, and the right axis is hidden. Choosing a point in data set 0 or 1 while
 * flag is 30 opens DeviceOneActivity for the matching time entry.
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
import com.renmeren.eyehealth.patient.utils.chart.MyRedFelxValueFormatter;

import java.util.List;

public class LineChartItemRedFelx extends ChartItem {

    public LineChartItemRedFelx(ChartData<?> cd, String text, Context c, int flag, List<String> time, String PatientId) {
        super(cd, text, c, flag, time, PatientId);
    }

    /**
     * Reports the fixed view type 1 to the list adapter hosting this item.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Inflates only when no convertView is supplied. The binding below runs on every call, so
     * recycled rows never show a previous item's chart state.
     */
    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart_vision, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart_vision);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_desc_vison);

            // Keeping the holder as the tag lets later calls fetch both child views with a single
            // getTag.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(text);

        // apply data
        holder.chart.setData((LineData) mChartData);
        
        holder.chart.setExtraBottomOffset(20);//设置图表内容底部的额外偏移量
        holder.chart.setExtraRightOffset(5);//设置图表内容右部的额外偏移量
        holder.chart.setExtraLeftOffset(5);//设置图表内容左部的额外偏移量
        holder.chart.setDrawGridBackground(true);//是否允许绘制图表背景
        holder.chart.setHighlightEnabled(false);//是否允许高亮显示图表项

        holder.chart.setTouchEnabled(true);//设置图表是否可以接受触摸事件
        holder.chart.setDoubleTapToZoomEnabled(false);//设置为true：双击后会放大图表视图
        holder.chart.setScaleYEnabled(false);//禁用y轴方向的缩放

        // 设置最多显示的数值个数；如果大于这个数，那么Chart将不显示数值
        holder.chart.setMaxVisibleValueCount(1);
        // Shows five X positions at a time. Together with the disabled Y scaling, wider series can
        // only be scrolled or zoomed along X.
        holder.chart.setVisibleXRange(5);

        holder.chart.setDrawMarkerViews(false);

        holder.chart.setDescription("");//设置描述文本
        holder.chart.getLegend().setEnabled(false);//是否绘制说明
        // Runs on every bind, so the three-second reveal repeats whenever the row is redrawn from
        // getView.
        holder.chart.animateX(3000);//X轴方向执行动画

        Legend l = holder.chart.getLegend();
        l.setFormSize(20f);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        
        XAxis xaxis = holder.chart.getXAxis();//获得x轴
        xaxis.setAxisLineColor(Color.BLUE);//x轴颜色
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示在底部
        xaxis.setAxisLineWidth(1f);//设置x轴的宽度
        xaxis.setDrawAxisLine(true);//设置是否绘制x轴线
        xaxis.setLabelsToSkip(0);

        
        YAxis leftAxis = holder.chart.getAxisLeft();//获得左侧y轴
        leftAxis.setAxisLineColor(Color.BLUE);//y轴颜色
        leftAxis.setAxisLineWidth(1f);//设置y轴的宽度

        YAxis rightAxis = holder.chart.getAxisRight();//获得右侧y轴
        rightAxis.setEnabled(false);
        // The axis runs from 0 to 5 regardless of the data, keeping the same scale for every
        // patient.
        leftAxis.setStartAtZero(true);
        leftAxis.setAxisMaxValue(5);
        leftAxis.setAxisMinValue(0);
        leftAxis.setLabelCount(5);
        leftAxis.setValueFormatter(new MyRedFelxValueFormatter());

        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                // Only data sets 0 and 1 respond, and only when flag equals 30.
                if ((dataSetIndex == 0 || dataSetIndex == 1)&&(flag==30)){
                    // X index i corresponds to time.get(i - 1), leaving index 0 without an entry.
                    // With three times, index 1 opens time.get(0) and index 3 opens time.get(2).
                    // Index 0 and index 4 or higher are skipped, avoiding an out-of-bounds read.
                    if (highlight.getXIndex()!=0&&highlight.getXIndex()-1<time.size()){
                        Intent it = new Intent(context, DeviceOneActivity.class);
                        it.putExtra("index", time.get(highlight.getXIndex() - 1));
                        it.putExtra("patientId", PatientId);
                        it.putExtra("deviceType", flag);
                        // Required by Android when the context used to start an activity is not
                        // itself an Activity.
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        return convertView;
    }

    /**
     * Holds the child views located once at inflation, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        LineChart chart;
        TextView tv;
    }
}
