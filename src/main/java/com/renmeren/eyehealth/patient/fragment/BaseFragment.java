/*
 * Abstract fragment base that hands view creation to a subclass hook. Once the host activity is
 * created, it runs two more subclass hooks in a fixed order: findViewById, then initWidgets.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Whatever setContentView returns becomes this fragment's root view.
		return setContentView(inflater, container, savedInstanceState);
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lookups run before widget setup, so initWidgets can use the views that findViewById
		// stored.
		findViewById();
		initWidgets();
	}
	public abstract  View setContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
	public abstract void findViewById ();
	public abstract void initWidgets ();
}
