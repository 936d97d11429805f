/*
 * Lists OrganizationInfor names in single-line rows. The row whose position equals the stored
 * index is colored blue and the others black. The index is set at construction and changed with
 * setIndex, which does not notify, so callers must refresh the list afterwards.
 */
package com.renmeren.eyehealth.patient.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.patient.bean.OrganizationInfor;

import java.util.List;

/**
 * 组织（区域）列表，选中的一项标为蓝色
 */
public class OrganizationAdapter extends BaseAdapter {
    private List<OrganizationInfor> list;
    /**
     * Position of the highlighted row; a value outside the list, such as -1, highlights nothing.
     */
    private int index;

    public OrganizationAdapter(List<OrganizationInfor> list, int index) {
        this.list = list;
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public OrganizationInfor getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getName());
        // Color is set in both branches because a recycled row keeps the color of the row it last
        // showed.
        tv.setTextColor(position == index ? Color.parseColor("#1E88E5") : Color.BLACK);
        return convertView;
    }
}
