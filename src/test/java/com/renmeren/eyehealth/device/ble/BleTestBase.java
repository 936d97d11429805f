/*
 * Gives BLE tests a station with LE support, Bluetooth enabled, camera permission granted and free
 * space reported, and plays the instruments through Robolectric shadows. Advertising instruments
 * are driven by advertise, which hands a scan record to every registered LE scan callback.
 * Connected instruments go through pickDevice, then acceptConnection, which builds the GATT
 * service and reports the connection, then notifyFrame. notifyFrame uses the gatt and
 * characteristic fields that acceptConnection stores, so it must come after it.
 */
package com.renmeren.eyehealth.device.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The station with Bluetooth LE on; the instruments are played through Robolectric's Bluetooth shadows. */
public abstract class BleTestBase extends AppTestBase {
    /**
     * The 16-bit UUIDs FFE0 and FFE1 written in Bluetooth base UUID form; connected instruments
     * use them as service and characteristic.
     */
    static final UUID FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * One device object per address, so repeated advertisements and acceptConnection all see the
     * same device and its GATT list.
     */
    private final Map<String, BluetoothDevice> devices = new HashMap<>();
    protected BluetoothGatt gatt;
    protected BluetoothGattCharacteristic characteristic;

    @Before
    public void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);// 扫码界面不再请求权限
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);// 保存前查看剩余空间
    }

    /** Closes the screens left open, so their bus subscriptions and BLE connections (static singletons) end with the test. */
    @After
    public void closeScreens() {
        while (app.top() != null) {
            // Finishing the top activity and settling lets the next one surface; the loop ends
            // when none is left.
            app.top().finish();
            app.settle();
        }
    }

    /** Logged-in station: taps the instrument tile (scrolling the grid to it). */
    protected void openTile(String name) {
        RecyclerView grid = view(R.id.recycle_device);
        // Scrolls in steps of three positions until the tile's text is rendered or the item count
        // is passed; if the text never appears, tile is null and the climb below throws a
        // NullPointerException.
        for (int i = 0; AppRunner.findText(grid, name) == null && i < grid.getAdapter().getItemCount(); i += 3) {
            grid.scrollToPosition(i);
            app.settle();
        }
        View tile = AppRunner.findText(grid, name);
        // Climbs from the label to the grid's direct child, the item view that takes the click.
        while (tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        app.click(tile);
    }

    /** The instrument advertises its local name (AD type 0x09) to every running LE scan. */
    protected void advertise(String address, String name) {
        if (!devices.containsKey(address)) {
            devices.put(address, ShadowBluetoothDevice.newInstance(address));
        }
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        // Builds one AD structure: a length byte counting the type plus the name, the type, then
        // the name bytes; for example, "SE04.8" gives 8 bytes starting with 7 and 0x09.
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        // The callback list is copied, so a callback that stops scanning during the loop does not
        // disturb the iteration.
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            cb.onLeScan(devices.get(address), -60, record);
        }
        app.settle();
    }

    /** Taps the device with this address in DeviceMainActivity's BLE list. */
    protected void pickDevice(String address) {
        ListView lv = view(R.id.listview);
        // Only rows currently laid out are searched, so the device must be visible; otherwise the
        // AssertionError prints the screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (AppRunner.findText(lv.getChildAt(i), address) != null) {
                lv.performItemClick(lv.getChildAt(i), i, 0);
                app.settle();
                return;
            }
        }
        throw new AssertionError("no " + address + " in\n" + app.screen());
    }

    /** The device accepts the station's GATT connection and offers service/characteristic with notify and write. */
    protected void acceptConnection(String address, UUID service, UUID characteristicUuid) {
        List<BluetoothGatt> gatts = shadowOf(devices.get(address)).getBluetoothGatts();
        // Takes the app's most recent connectGatt to this device; with no connection yet, get(-1)
        // throws.
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // 0x2902 is the client characteristic configuration descriptor, which the app writes to
        // turn notifications on.
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(s);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        // The service is made discoverable and notification is allowed before the connection is
        // reported, so whatever the app's callback does next finds them ready.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        app.settle();
    }

    /** The device notifies these bytes on the bound characteristic. */
    protected void notifyFrame(String frame) {
        // Each call is one notification carrying the UTF-8 bytes; a frame split over several calls
        // arrives in pieces that the app must join.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, frame.getBytes(StandardCharsets.UTF_8));
        app.settle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
