/*
 * Lets each ChartItem build its own row view and report its own view type, so one list can mix
 * chart kinds.
 */
package com.renmeren.eyehealth.patient.fragment.device.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renmeren.eyehealth.patient.bean.chart.ChartItem;

import java.util.List;

/**
 * 图表列表适配器：每一行由ChartItem自己生成
 */
public class ChartDataAdapter extends ArrayAdapter<ChartItem> {

    public ChartDataAdapter(Context context, List<ChartItem> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item receives the recycled view; because view types are declared, ListView only
        // hands back a view of the same type.
        return getItem(position).getView(position, convertView, getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // getItemType values must lie in 0..2, since ListView requires view types below this
        // count.
        return 3; // 折线、柱状、饼图
    }
}
