/*
 * Feeds a list widget with scanned Bluetooth LE devices, showing a display name and the device
 * address on each row. A caller hands in a list with setDeviceList or empties it with clear, and
 * both call notifyDataSetChanged so the widget asks again for getCount and getView. getView builds
 * the row label from the advertised complete local name by testing prefixes in a fixed order. It
 * prefers a name read from the SharePare instance, falls back to a built-in label, and appends the
 * advertised name in full-width parentheses.
 */
package com.renmeren.eyehealth.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends BaseAdapter {

    private Context          context;
    /**
     * Starts as an empty list, so getCount returns 0 before any devices are set.
     */
    private List<BluetoothLeDevice> scanResultList;
    private SharePare pare;

    public ResultAdapter(Context context) {
        this.context = context;
        scanResultList = new ArrayList<>();
        pare =new SharePare(context);
    }

    public void setDeviceList(List<BluetoothLeDevice> deviceList) {
        // Keeps the caller's own list rather than a copy, so later changes the caller makes show
        // up at the next redraw, and clear empties that same list.
        this.scanResultList = deviceList;
        notifyDataSetChanged();
    }

    public void clear() {
        this.scanResultList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scanResultList.size();
    }

    @Override
    public BluetoothLeDevice getItem(int position) {
        // Positions past the end yield null instead of throwing; getView does not use this guard
        // and reads the list directly.
        return position >= scanResultList.size() ? null : scanResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so the two TextViews are
        // looked up only once per inflated row.
        if(null != convertView){
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.device_adapter_scan_result, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_mac = (TextView) convertView.findViewById(R.id.txt_mac);
        }
        BluetoothLeDevice scanResult = scanResultList.get(position);
        String name = scanResult.getAdRecordStore().getLocalNameComplete();
        String mac = scanResult.getDevice().getAddress();
        // A null or empty name skips all prefix matching and leaves the name blank; the address is
        // still filled in below.
        if(name!=null &&!"".equals(name)) {
            try{
                // Throws for names shorter than three characters, such as "AB", and the catch
                // below then shows the raw name. For longer names ss is the third character, which
                // the lowercase test further down uses.
                String ss = name.substring(2,3);
                if(name.startsWith("JDJ")) {
                    if(pare!=null &&!"".equals(pare.readLensometerName())) {
                        holder.txt_name.setText(pare.readLensometerName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("焦度计（"+name+"）");
                    }
                }else if(name.startsWith("SW800")) {
                    if(pare!=null &&!"".equals(pare.readscreenName())) {
                        holder.txt_name.setText(pare.readscreenName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("屈光筛查仪"+ "（" + name + "）");
                    }
                }else if(name.startsWith("ST")) {
                    if(pare!=null &&!"".equals(pare.readEyePressName())) {
                        holder.txt_name.setText(pare.readEyePressName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("眼压计"+ "（" + name + "）");
                    }
                }else if(name.startsWith("YGYmini")) {
                    // Shares readComputerOptoName with the "YGY" branch, so one stored name labels
                    // both prefixes.
                    if(pare!=null &&!"".equals(pare.readComputerOptoName())) {
                        holder.txt_name.setText(pare.readComputerOptoName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("手持验光仪"+ "（" + name + "）");
                    }
                }else if(name.startsWith("YGY")) {
                    if(pare!=null &&!"".equals(pare.readComputerOptoName())) {
                        holder.txt_name.setText(pare.readComputerOptoName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("验光仪"+ "（" + name + "）");
                    }
                }else if(name.startsWith("YYJ")) {
                    if(pare!=null &&!"".equals(pare.readEyePressName())) {
                        holder.txt_name.setText(pare.readEyePressName() + "（" + name + "）");
                    }else {
                        holder.txt_name.setText("非接触眼压计"+ "（" + name + "）");
                    }
                }else if("".equals(ss)||ss.charAt(0)<'a'||ss.charAt(0)>'z'){
                    holder.txt_name.setText(name);
                }else {
                    if(name.startsWith("SW")) {
                        if(pare!=null &&!"".equals(pare.readWeightHeightName())) {
                            holder.txt_name.setText(pare.readWeightHeightName() + "（" + name + "）");
                        }else {
                            holder.txt_name.setText("身高体重"+ "（" + name + "）");
                        }
                    }else if(name.startsWith("SE")) {
                        if(pare!=null &&!"".equals(pare.readInputDeviceName())) {
                            holder.txt_name.setText(pare.readInputDeviceName() + "（" + name + "）");
                        }else {
                            holder.txt_name.setText("视力"+ "（" + name + "）");
                        }
                    }else if(name.startsWith("SH")) {
                        // Uses readEyePressName, like the "ST" and "YYJ" branches, so one stored
                        // name labels all three prefixes.
                        if(pare!=null &&!"".equals(pare.readEyePressName())) {
                            holder.txt_name.setText(pare.readEyePressName()+ "（" + name + "）");
                        }else {
                            holder.txt_name.setText("回弹式眼压计" + "（" + name + "）");
                        }
                    }else {
                        holder.txt_name.setText(name);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                holder.txt_name.setText(name);
            }
        }else {
            holder.txt_name.setText("");
        }
        // Set on every call, including for recycled rows, so a row never keeps the previous
        // device's address.
        holder.txt_mac.setText(mac);
        return convertView;
    }

    class ViewHolder {
        TextView txt_name, txt_mac;
    }
}
