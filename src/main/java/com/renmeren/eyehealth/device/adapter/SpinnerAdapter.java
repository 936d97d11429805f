/*
 * Shows an array of strings as plain TextViews, one per entry, with the array index also used as
 * the item id.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 下拉框适配器：每项显示一行文字
 */
public class SpinnerAdapter extends BaseAdapter {
    private String[] mItems;
    private Context mContext;

    public SpinnerAdapter(String[] items, Context context) {
        this.mItems = items;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so the adapter relies on getting back only views it
        // created itself. New views get 20-pixel padding once, and recycled ones keep it.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setPadding(20, 20, 20, 20);
        }
        tv.setText(mItems[position]);
        return tv;
    }
}
