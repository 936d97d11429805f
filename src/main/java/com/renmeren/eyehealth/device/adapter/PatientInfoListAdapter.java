/*
 * Fills a list view with one row per patient, showing name, birthday text, sex name, a circular
 * default avatar and a running counter such as 3/40. The rows come from a list the adapter
 * modifies in place: setList replaces its contents and the total, and addMoreList appends a
 * further page while keeping the total. getView reuses rows through a ViewHolder stored in each
 * row's tag.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.GlideCircleTransform;
import com.renmeren.eyehealth.patient.bean.PatientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 显示设备系统的患者信息列表
 */

public class PatientInfoListAdapter extends BaseAdapter {
    private List<PatientInfo> list = new ArrayList<>();
    private Context context;
    /**
     * Total shown after the slash in each row's counter; the caller supplies it, and it can differ
     * from the number of loaded rows.
     */
    private int count;

    public PatientInfoListAdapter(List<PatientInfo> list, Context context, int count) {
        this.list = list;
        this.context = context;
        this.count = count;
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
        return position;
    }

    /**
     * 先全部清除；再添加
     *
     * @param datas
     */
    public void setList(List<PatientInfo> datas, int count) {
        this.count = count;
        // Clears the list object passed to the constructor, so the caller's list empties too; a
        // null or empty datas leaves the adapter with no rows.
        list.clear();
        if (datas == null || datas.isEmpty()) {
            //加载数据为空则只清空列表
        } else {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addMoreList(List<PatientInfo> datas) {
        // Appends without touching count, so numbering continues, e.g. rows 21 to 40 after a
        // second page of 20; empty input skips the refresh.
        if (datas == null || datas.isEmpty()) {
            //加载数据为空则不更新列表
        } else {
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_device_patientlist, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.report_mypatient_patient_name);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_report_mypatient_adapter_age);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_report_mypatient_adapter_sex);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_mypatient_num);
            convertView.setTag(holder);
        }
        holder.tv_name.setText(list.get(position).getPatientName());
        holder.tv_age.setText(list.get(position).getPatientBirthday());
        holder.tv_sex.setText(list.get(position).getPatientSexName());
        // Every row shows the same bundled default avatar cropped to a circle; no per-patient
        // image is loaded.
        Glide.with(context).load(R.mipmap.default_avatar).transform(new GlideCircleTransform(context)).into(holder.avatar);
        // The position is zero-based, so the first row reads 1/count, e.g. 1/25 when count is 25.
        holder.tv_num.setText((position + 1) + "/" + count);
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_name;
        TextView tv_age;
        TextView tv_sex;
        ImageView avatar;
        TextView tv_num;
    }
}
