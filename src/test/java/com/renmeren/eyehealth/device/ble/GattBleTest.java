package com.renmeren.eyehealth.device.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerHandActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceLensometerActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceRstScreenBleActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoAirActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceUNTenoActivity;
import com.renmeren.eyehealth.device.bean.DeviceComputerHandData;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;

import org.junit.Test;

import java.util.UUID;

/** The other instruments that notify over GATT: hand-held refractometer, lensometer, two tonometers, RST screener. */
public class GattBleTest extends BleTestBase {
    private static final String ADDR = "00:11:22:33:44:09";

    private void connect(String tile, String name, int scanId) {
        loginStation();
        openTile(tile);
        advertise(ADDR, name);
        pickDevice(ADDR);
        acceptConnection(ADDR, FFE0, FFE1);
        choosePatient(scanId);
    }

    @Test
    public void handHeldFrameParsesAndRepeatedRoundIsDropped() {
        connect("电脑验光仪", "YGYmini01", R.id.tv_computeroptometry_hand_scan);
        assertTrue(app.top() instanceof DeviceComputerHandActivity);
        notifyFrame("<swYGY[5]:R:DS[-1.25]DC[-0.50]AC[90]>");
        assertEquals("-1.25", text(R.id.ed_input_computeroptometry_hand_odsph));
        assertEquals("-0.50", text(R.id.ed_input_computeroptometry_hand_odcyl));
        assertEquals("90", text(R.id.ed_input_computeroptometry_hand_odaxs));
        notifyFrame("<swYGY[5]:L:DS[-2.00]DC[-0.25]AC[10]>");// 同一轮号：丢弃
        assertEquals("", text(R.id.ed_input_computeroptometry_hand_ossph));
        notifyFrame("<swYGY[6]:L:DS[-2.00]DC[-0.25]AC[10]>");
        assertEquals("-2.00", text(R.id.ed_input_computeroptometry_hand_ossph));

        app.click(view(R.id.tv_computeroptometry_hand_save));
        DeviceComputerHandData row = MyApplication.getInstances().getDaoSessionComputerHand().getDeviceComputerHandDataDao().loadAll().get(0);
        assertEquals("-1.25", row.getRSPH());
        assertEquals("90", row.getRAXS());
        assertEquals("10", row.getLAXS());

        choosePatient(R.id.tv_computeroptometry_hand_scan);// 下一位只测左眼，帧按 20 字节分包
        notifyFrame("<swYGY[7]:L:DS[-3.00");
        notifyFrame("]DC[-0.25]AC[10]>");
        assertEquals("-3.00", text(R.id.ed_input_computeroptometry_hand_ossph));
        app.click(view(R.id.tv_computeroptometry_hand_save));
        assertNull(MyApplication.getInstances().getDaoSessionComputerHand().getDeviceComputerHandDataDao().loadAll().get(1).getRSPH());
    }

    @Test
    public void lensometerFrameShowsAndSaves() {
        connect("焦度计", "JDJ-01", R.id.tv_lensometer_scan);
        assertTrue(app.top() instanceof DeviceLensometerActivity);
        notifyFrame("\u0001DLM\u0017 R-01.25-00.50090");
        notifyFrame("\u0017 L+00.75-00.25180\u0004");
        assertEquals("-1.25", text(R.id.tv_input_lensometer_odsph));
        assertEquals("-0.50", text(R.id.tv_input_lensometer_odcyl));
        assertEquals("90", text(R.id.tv_input_lensometer_odaxs));
        assertEquals("+0.75", text(R.id.tv_input_lensometer_ossph));
        assertEquals("180", text(R.id.tv_input_lensometer_osaxs));

        app.click(view(R.id.tv_lensometer_save));
        DeviceLensometerData row = MyApplication.getInstances().getDaoSessionLensometer().getDeviceLensometerDataDao().loadAll().get(0);
        assertEquals("-1.25", row.getRSPH());
        assertEquals("-0.25", row.getLCYL());
        assertEquals("180", row.getLAXS());
        assertEquals(PATIENT_ID, row.getPatientId());
    }

    @Test
    public void nonContactTonometerFrameShowsAndSaves() {
        connect("眼压", "YYJ-01", R.id.tv_eyepress_scan);
        assertTrue(app.top() instanceof DeviceUNTenoActivity);
        notifyFrame("\u0001DNT\u0017A\u0017B\u0017R03 15/16/17/AV16/\u0017\u0004");// 只测右眼
        assertEquals("15", text(R.id.tv_eyepress_od1));
        assertEquals("17", text(R.id.tv_eyepress_od3));
        assertEquals("16.0", text(R.id.tv_eyepress_od));
        app.click(view(R.id.tv_eyepress_save));
        DeviceTenonometerData row = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao().loadAll().get(0);
        assertEquals("16.0", row.getRmmHg());
    }

    @Test
    public void airTonometerFrameShowsAndSaves() {
        connect("眼压", "ST-01", R.id.tv_eyepress_scan);
        assertTrue(app.top() instanceof DeviceTenoAirActivity);
        notifyFrame("ST1L15.216.015.815.7");
        assertEquals("15.2", text(R.id.tv_eyepress_os1));
        assertEquals("15.7", text(R.id.tv_eyepress_os));
        app.click(view(R.id.tv_eyepress_save));
        DeviceTenonometerData row = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao().loadAll().get(0);
        assertEquals("15.7", row.getLmmHg());
    }

    @Test
    public void rstScreenerAnswersSuccOrFailAndSaves() {
        loginStation();
        openTile("屈光筛查仪");
        advertise(ADDR, "SW800-01");
        pickDevice(ADDR);
        assertTrue(app.top() instanceof DeviceRstScreenBleActivity);
        acceptConnection(ADDR, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb"));
        assertEquals("已连接", text(R.id.tv_rstscreen_state));
        choosePatient(R.id.tv_rstscreen_scan);

        String frame = "SW110101201001011237" + "21" + "20261218100000" + "1091"
                + "5.0" + "-1.25-1.00-0.50090" + "-1.25-1.00-0.50090" + "62" + "15.0" + "+05" + "-03" + "FE";
        for (int i = 0; i < frame.length(); i += 20) {
            notifyFrame(frame.substring(i, Math.min(frame.length(), i + 20)));
        }
        assertEquals("-1.00", text(R.id.tv_rstscreen_odds1));
        assertEquals("@90°", text(R.id.tv_rstscreen_odaxis1));
        assertEquals("←5°", text(R.id.tv_rstscreen_odgazeh));
        assertEquals("SUCC", new String(shadowOf(gatt).getLatestWrittenBytes()));
        notifyFrame("SW1101FE");// 太短
        assertEquals("FAIL", new String(shadowOf(gatt).getLatestWrittenBytes()));

        app.click(view(R.id.tv_rstscreen_save));
        DeviceScreenInstrumentData row = MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao().loadAll().get(0);
        assertEquals("-1.00", row.getRDS1());
        assertEquals("90", row.getRAxis1());
        assertEquals("15.0", row.getRmmHg());
        assertEquals("5", row.getRGazeH());

        choosePatient(R.id.tv_rstscreen_scan);// 下一位只测左眼
        notifyFrame(frame.substring(0, 21) + "2" + frame.substring(22));
        app.click(view(R.id.tv_rstscreen_save));
        assertNull(MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao().loadAll().get(1).getRmmHg());

        // out of range: the screen scans, and that scan times out before the screener is back
        android.bluetooth.BluetoothGatt lost = gatt;
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, android.bluetooth.BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        app.settle();
        assertEquals("未连接", text(R.id.tv_rstscreen_state));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        advertise(ADDR, "SW800-01");
        acceptConnection(ADDR, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb"));
        assertTrue("not connected again", gatt != lost);
        assertEquals("已连接", text(R.id.tv_rstscreen_state));
    }
}
