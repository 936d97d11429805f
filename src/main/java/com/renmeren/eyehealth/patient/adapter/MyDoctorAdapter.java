/*
 * Shows DoctorInfo items in two-line rows: name and role on the first line, hospital on the
 * second. setList replaces the contents and addMoreList appends, both through ArrayAdapter's own
 * storage.
 */
package com.renmeren.eyehealth.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.patient.bean.DoctorInfo;

import java.util.List;

/**
 * 医生列表：姓名、职称和所在医院
 */
public class MyDoctorAdapter extends ArrayAdapter<DoctorInfo> {

    public MyDoctorAdapter(Context context, int resource, List<DoctorInfo> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DoctorInfo info = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getDoctorName() + "  " + (info.getRoleName() == null ? "" : info.getRoleName()));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getDoctorHospital());
        return convertView;
    }

    /**
     * clear and addAll each notify attached views by default in ArrayAdapter, so one replace can
     * trigger two refreshes.
     */
    public void setList(List<DoctorInfo> list) {
        clear();
        addMoreList(list);
    }

    public void addMoreList(List<DoctorInfo> list) {
        // A null list is ignored, so setList(null) leaves the adapter empty.
        if (list != null) {
            addAll(list);
        }
    }
}
