/*
 * Shows a doctor's patient diagnosis requests, one row each with the patient name, the relation
 * date and time, and a status line derived from the relation state code. setList replaces the rows
 * in place and addMoreList appends a further page; both refresh the list view.
 */
package com.renmeren.eyehealth.doctor.adapter;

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

public class Doctor_ReportAdapter extends BaseAdapter {

	private List<DoctorPatientRelationInfo> list = new ArrayList<DoctorPatientRelationInfo>();
	private Context context;

	public Doctor_ReportAdapter(List<DoctorPatientRelationInfo> list, Context context) {
		// The caller's list is kept, not copied, so setList's clear() also empties the caller's
		// list, and a null list makes getCount throw.
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_report, parent, false);
		}
		// The holder is stored as the view's tag, so findViewById runs once per inflated row and
		// not on every bind.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.datetime = (TextView) convertView.findViewById(R.id.tv_report_adapter_datetime);
			holder.result = (TextView) convertView.findViewById(R.id.tv_report_adapter_result);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_report_adapter_name);
			convertView.setTag(holder);
		}
		holder.datetime.setText(list.get(position).getRelationDateTime());
		// Only codes "1", "0", "3" and "2" set text; any other state, including null, leaves the
		// status untouched, so a recycled row keeps the previous row's status.
		if ("1".equals(list.get(position).getRelationState())) {
			holder.result.setText("等待医生回复");
		}else if ("0".equals(list.get(position).getRelationState())) {
			holder.result.setText("医生拒绝诊断");
		}else if ("3".equals(list.get(position).getRelationState())) {
			// For state "3" with no result, only the label is shown, so the text never reads
			// "null".
			if (list.get(position).getRelationResult()!=null) {

				holder.result.setText("诊断结果："+list.get(position).getRelationResult());
			}else {
				
				holder.result.setText("诊断结果：");
			}
		}else if ("2".equals(list.get(position).getRelationState())) {
			holder.result.setText("等待医生诊断");
		}
		holder.tv_name.setText(list.get(position).getPatientName());

		return convertView;
	}

	private static class ViewHolder {
		TextView result;
		TextView tv_name;
		TextView datetime;
	}
	
	public void setList(List<DoctorPatientRelationInfo> datas){
		
		// The list is cleared before the null check, so passing null or an empty list empties the
		// adapter.
		list.clear();
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	public void addMoreList(List<DoctorPatientRelationInfo> datas){
		
		// An empty or null page causes no refresh.
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
			notifyDataSetChanged();
		}
	}

}
