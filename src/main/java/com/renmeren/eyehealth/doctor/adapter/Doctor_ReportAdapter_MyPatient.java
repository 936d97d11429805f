/*
 * Lists a doctor's patients as PatientInfo rows, each with the name, a round default avatar and an
 * "n/count" counter. The list works the same way as the report adapters: the caller's list is
 * kept, and paging goes through setList and addMoreList.
 */
package com.renmeren.eyehealth.doctor.adapter;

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

public class Doctor_ReportAdapter_MyPatient extends BaseAdapter {

	private List<PatientInfo> list = new ArrayList<PatientInfo>();
	private Context context;
	/**
	 * The counter's denominator, set by the constructor and setList only.
	 */
	private int count;

	public Doctor_ReportAdapter_MyPatient(List<PatientInfo> list, Context context,int count) {
		this.list = list;
		this.context = context;
		this.count = count;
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
	
	public void setList(List<PatientInfo> datas,int count){
		this.count = count;
		// The list is cleared before the null check, so null or an empty list empties the adapter,
		// and count is replaced at the same time.
		list.clear();
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appending a page does not change count, so the total stays whatever setList last supplied.
	 */
	public void addMoreList(List<PatientInfo> datas){
		
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
			notifyDataSetChanged();
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_report_mypatient, parent, false);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.report_mypatient_patient_name);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_report_mypatient_adapter_age);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_mypatient_num);
			convertView.setTag(holder);
		}
		holder.tv_name.setText(list.get(position).getPatientName());
		Glide.with(context)
		.load(R.mipmap.default_avatar)
		.transform(new GlideCircleTransform(context))
		.into(holder.avatar);
		// position+1 is computed before concatenation; for example, position 4 with count 30 shows
		// "5/30".
		holder.tv_num.setText(position+1+"/"+count);

		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
		TextView tv_age;
		ImageView avatar;
		TextView tv_num;
	}

}
