/*
 * Stand-in for ViseBle's BluetoothLeDevice (com.vise.baseble, not served): a scanned device with its
 * rssi and scan record; parcelable so it can travel in an Intent.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.vise.baseble.model.adrecord.AdRecordStore;

public class BluetoothLeDevice implements Parcelable {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final AdRecordStore adRecordStore;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.adRecordStore = new AdRecordStore(scanRecord);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public AdRecordStore getAdRecordStore() {
        return adRecordStore;
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{" + getAddress() + ", " + adRecordStore.getLocalNameComplete() + ", rssi=" + rssi + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            return new BluetoothLeDevice(device, in.readInt(), in.createByteArray());
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };
}
