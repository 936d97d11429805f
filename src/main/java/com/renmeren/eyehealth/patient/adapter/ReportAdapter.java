/*
 * Turns DoctorPatientRelationInfo records into rows of adapter_report that show the date-time, the
 * doctor name and a status line derived from the relation state. The constructor keeps the
 * caller's list by reference, so setList and addMoreList modify that same object and then call
 * notifyDataSetChanged. getView reuses convertView and caches its TextViews in a ViewHolder kept
 * as the view tag.
 */
package com.renmeren.eyehealth.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private List<DoctorPatientRelationInfo> list = new ArrayList<>();
    private Context context;

    public ReportAdapter(List<DoctorPatientRelationInfo> list,
                         Context context) {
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
        // Ids are positions, so after setList an id may name a different record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_report, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.datetime = (TextView) convertView
                    .findViewById(R.id.tv_report_adapter_datetime);
            holder.result = (TextView) convertView
                    .findViewById(R.id.tv_report_adapter_result);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_report_adapter_name);
            convertView.setTag(holder);
        }
        holder.datetime.setText(list.get(position).getRelationDateTime());

        // Codes map to text: "1" awaiting doctor reply, "0" doctor declined, "2" awaiting
        // diagnosis, "3" the result; other codes set nothing, so a reused row keeps its old text.
        if ("1".equals(list.get(position).getRelationState())) {
            holder.result.setText("等待医生回复");
        } else if ("0".equals(list.get(position).getRelationState())) {
            holder.result.setText("医生拒绝诊断");
        } else if ("3".equals(list.get(position).getRelationState())) {
            // A null result shows only the label instead of the word null.
            if (list.get(position).getRelationResult() != null)
                holder.result.setText("诊断结果："
                        + list.get(position).getRelationResult());
            else
                holder.result.setText("诊断结果：");
        } else if ("2".equals(list.get(position).getRelationState())) {
            holder.result.setText("等待医生诊断");
        }

        holder.tv_name.setText(list.get(position).getDoctorName());
        return convertView;
    }

    public void setList(List<DoctorPatientRelationInfo> datas) {
        // Null or empty datas leaves the list empty and still redraws; passing the held list
        // itself empties it before the copy.
        list.clear();
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addMoreList(List<DoctorPatientRelationInfo> datas) {
        // Null or empty input changes nothing and skips the redraw.
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        TextView datetime;
        TextView tv_name;
        TextView result;
    }
}
