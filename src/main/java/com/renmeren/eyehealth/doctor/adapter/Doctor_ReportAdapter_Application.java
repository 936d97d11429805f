/*
 * Lists patient applications, one row each with the name, the request time, a round default avatar
 * and a counter "n/count". The count is a total supplied by the caller, separate from how many
 * rows are loaded, so a paged list can show "3/40" while only 20 rows exist.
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
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;

import java.util.ArrayList;
import java.util.List;

public class Doctor_ReportAdapter_Application extends BaseAdapter {

	private List<DoctorPatientRelationInfo> list = new ArrayList<DoctorPatientRelationInfo>();
	private Context context;
	/**
	 * This total is the counter's denominator; only the constructor and setList change it, and
	 * addMoreList leaves it as it is.
	 */
	private int count;

	public Doctor_ReportAdapter_Application(List<DoctorPatientRelationInfo> list, Context context,int count) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.doctor_adapter_report_application, parent, false);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.report_patient_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_report_adapter_datetime);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_report_num);
			convertView.setTag(holder);
		}
		holder.tv_name.setText(list.get(position).getPatientName());
		holder.tv_time.setText(list.get(position).getRelationDateTime());
		// Every row loads the bundled default avatar, cropped to a circle by GlideCircleTransform.
		Glide.with(context)
		.load(R.mipmap.default_avatar)
		.transform(new GlideCircleTransform(context))
		.into(holder.avatar);
		// position+1 is added as an int before string concatenation, so position 0 with count 12
		// shows "1/12", not "01/12".
		holder.tv_num.setText(position+1+"/"+count);

		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		ImageView avatar;
		TextView tv_num;
	}

	public void setList(List<DoctorPatientRelationInfo> datas,int count) {

		// count is updated before notifyDataSetChanged, so the redraw uses the new total.
		this.count = count;
		list.clear();
		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
		}
		notifyDataSetChanged();

	}

	/**
	 * Appends a further page without changing count; an empty or null page causes no refresh.
	 */
	public void addMoreList(List<DoctorPatientRelationInfo> datas) {

		if (datas != null && !datas.isEmpty()) {
			list.addAll(datas);
			notifyDataSetChanged();
		}
	}

}
