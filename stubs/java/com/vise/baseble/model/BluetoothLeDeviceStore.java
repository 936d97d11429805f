/*
 * Stand-in for ViseBle's BluetoothLeDeviceStore (com.vise.baseble, not served): scanned devices by
 * address, the latest sighting of each.
 */
package com.vise.baseble.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> deviceMap = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        if (device != null) {
            deviceMap.put(device.getAddress(), device);
        }
    }

    public void clear() {
        deviceMap.clear();
    }

    public List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(deviceMap.values());
    }

    @Override
    public String toString() {
        return "BluetoothLeDeviceStore" + deviceMap.values();
    }
}
