/*
 * Base for list rows that each draw one chart. The constructor stores the chart data, caption,
 * context, flag, time labels and patient id, and each subclass reports a view type and builds or
 * rebinds its row view from them.
 */
package com.renmeren.eyehealth.patient.bean.chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class ChartItem {
    protected static final int TYPE_BARCHART = 0;
    protected static final int TYPE_LINECHART = 1;
    protected static final int TYPE_PIECHART = 2;

    protected ChartData<?> mChartData;
    protected String text;
    protected Context context;
    protected int flag;
    /**
     * In the shown subclasses, time is indexed one behind the chart's x index.
     */
    protected List<String> time;
    protected String PatientId;//患者Id

    public ChartItem(ChartData<?> cd, String text, Context context, int flag,
                     List<String> time, String PatientId) {
        this.mChartData = cd;
        this.text = text;
        this.context = context;
        this.flag = flag;
        this.time = time;
        this.PatientId = PatientId;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);

}
