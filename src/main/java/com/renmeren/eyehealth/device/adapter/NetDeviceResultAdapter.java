/*
 * Feeds a list view of discovered devices. setDeviceList filters a full scan result down to one
 * device type and drops duplicates. The BaseAdapter methods then serve rows from that filtered
 * list, and each row shows the name with the device number, plus IP:port.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.NetDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网（UDP广播）发现的设备列表，只显示当前选中设备类型的设备
 */
public class NetDeviceResultAdapter extends BaseAdapter {

    private Context context;
    private List<NetDeviceInfo> deviceList = new ArrayList<>();

    public NetDeviceResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param list     发现的所有设备
     * @param flagName 当前设备类型，只显示该类型
     */
    public void setDeviceList(List<NetDeviceInfo> list, String flagName) {
        // A new list replaces the old one instead of being cleared, so a list obtained earlier
        // from getDeviceList keeps its old contents.
        deviceList = new ArrayList<>();
        for (NetDeviceInfo info : list) {
            // Duplicates are judged by NetDeviceInfo.equals. A null flagName matches nothing and
            // gives an empty list.
            if (info.getDeviceType().equals(flagName) && !deviceList.contains(info)) {
                deviceList.add(info);
            }
        }
        notifyDataSetChanged();
    }

    public List<NetDeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void clear() {
        deviceList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public NetDeviceInfo getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. Both texts are set again on every call, so a
        // recycled row never shows the previous device.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.device_adapter_scan_result, null);
        }
        NetDeviceInfo info = deviceList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(info.getChinesName() + "（" + info.getDeviceNo() + "）");
        ((TextView) convertView.findViewById(R.id.txt_mac)).setText(info.getDeviceIp() + ":" + info.getDevicePort());
        return convertView;
    }
}
