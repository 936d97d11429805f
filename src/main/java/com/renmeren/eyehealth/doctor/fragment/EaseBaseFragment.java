/*
 * Base for fragments that set up their views once the host activity exists. onActivityCreated
 * calls initView and then setUpView, so setUpView can fill the views that initView has just found.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：界面创建后依次调用 initView()、setUpView()
 */
public abstract class EaseBaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置控件数据
     */
    protected abstract void setUpView();
}
