/*
 * Slides a bottom menu up from the dialog_report layout and holds a DoctorPatientRelationInfo that
 * the caller reads back with getReport when a button is pressed. The cancel button, or a tap above
 * pop_layout, dismisses it.
 */
package com.renmeren.eyehealth.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;

/**
 * 自定义PopupWindow
 *
 */
public class SelectPicPopupWindow extends PopupWindow {

	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;
	private DoctorPatientRelationInfo report;

	@SuppressLint("InlinedApi")
	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, DoctorPatientRelationInfo report) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_report, null);
		this.report = report;
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_report_agreen);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_report_refuse);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_report_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);
		/* 设置弹出窗口特征 */
		// 设置视图
		this.setContentView(this.mMenuView);
		// 设置弹出窗体的宽和高
		this.setWidth(LayoutParams.FILL_PARENT);

		// The height is fixed at 800 pixels instead of wrapping the content.
		this.setHeight(800);

		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// pop_layout's top and the touch y are both measured within mMenuView; with a top
				// of 300, a finger lifted at y 120 dismisses the menu, but one lifted at 450 does
				// not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch that reaches the root view.
				return true;
			}
		});
		// ADJUST_RESIZE resizes the window when the soft keyboard appears.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public DoctorPatientRelationInfo getReport() {
		return report;
	}
}
