/*
 * Lets the user pick a doctor title from five fixed roles shown through RoleinfoAdapter. Tapping a
 * row returns that role's type code and name with result code 1 and closes the screen. Cancel
 * closes without calling setResult, so the caller receives RESULT_CANCELED.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.doctor.adapter.RoleinfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleActivity extends Activity {

	private ListView listView;
	List<DoctorRoleInfo> roleList;
	private TextView tv_cancle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_activity_selectrole);
		
		listView = (ListView) this.findViewById(R.id.lv_select_role);
		tv_cancle = (TextView) this.findViewById(R.id.tv_select_role_cancle);
		
		roleList = new ArrayList<DoctorRoleInfo>();
		// Codes run "1" to "5" in list order, so row position arg2 is always the code minus one;
		// for example, row 2 returns "3".
		roleList.add(new DoctorRoleInfo("1", "实习医生"));
		roleList.add(new DoctorRoleInfo("2", "住院医师"));
		roleList.add(new DoctorRoleInfo("3", "主治医师"));
		roleList.add(new DoctorRoleInfo("4", "副主任医师"));
		roleList.add(new DoctorRoleInfo("5", "主任医师"));
		
		RoleinfoAdapter adapter = new RoleinfoAdapter(roleList, SelectRoleActivity.this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent it = new Intent();
				it.putExtra("type", roleList.get(arg2).getType());
				it.putExtra("name", roleList.get(arg2).getName());
				// The result code is 1 rather than RESULT_OK (-1), so the caller must test for 1.
				SelectRoleActivity.this.setResult(1, it);
				SelectRoleActivity.this.finish();
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SelectRoleActivity.this.finish();
			}
		});
	}
}
