/*
 * Adapts a list of DoctorRoleInfo to a list view, showing each entry's name in the platform's
 * one-line list row. The adapter keeps the list it was given rather than a copy.
 */
package com.renmeren.eyehealth.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.doctor.activity.DoctorRoleInfo;

import java.util.List;

/**
 * 职称列表，每行显示职称名称
 */
public class RoleinfoAdapter extends BaseAdapter {

    private List<DoctorRoleInfo> list;
    private Context context;

    public RoleinfoAdapter(List<DoctorRoleInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the entry when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is offered; a recycled row just has its
        // text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
