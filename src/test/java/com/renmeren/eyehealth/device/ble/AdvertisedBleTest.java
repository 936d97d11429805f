/*
 * Checks three instruments that report only through their advertised names: weight and height, the
 * tonometer and the vision remote. Each test logs in the station and opens the tile. It advertises
 * once so the device appears in the list, then picks it. It then advertises names whose counter
 * character, after the two-letter prefix, goes to 1 and then 2. Finally it saves a row in the
 * local table for the chosen patient.
 */
package com.renmeren.eyehealth.device.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceTenoActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceVisionActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceWeightHeightActivity;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;

import org.junit.Test;

import java.util.List;

/**
 * Instruments that only advertise: the reading travels in the local name after a counter character;
 * the first name a screen sees only sets the counter, a name with a new counter is shown.
 */
public class AdvertisedBleTest extends BleTestBase {
    private static final String ADDR = "00:11:22:33:44:01";

    @Test
    public void weightHeightShowsBmiAndSaves() {
        loginStation();
        openTile("身高体重");
        // This first name only puts the device into the list that pickDevice searches.
        advertise(ADDR, "SW0----1C84");
        pickDevice(ADDR);
        assertTrue(app.top() instanceof DeviceWeightHeightActivity);
        choosePatient(R.id.tv_weight_scan);
        assertEquals("张三", text(R.id.tv_weightheight_name));

        advertise(ADDR, "SW11C844470");
        // SW1 is the first name the newly opened screen sees, so it only records the counter and
        // the weight stays empty.
        assertEquals("", text(R.id.weight));
        advertise(ADDR, "SW21C844470");// 73.00 kg, 175.20 cm
        assertEquals("73.00", text(R.id.weight));
        assertEquals("175.20", text(R.id.height));
        // BMI is weight divided by height in metres squared, shown to three decimals: 73.00 /
        // 1.752² = 73 / 3.069504 ≈ 23.782.
        assertEquals("23.782", text(R.id.bmi));

        app.click(view(R.id.tv_weight_save));
        List<DeviceWeightHeightData> rows = MyApplication.getInstances().getDaoSessionWeightHeight().getDeviceWeightHeightDataDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("73.00", rows.get(0).getWeightData());
        assertEquals("175.20", rows.get(0).getHeightData());
        assertEquals(PATIENT_ID, rows.get(0).getPatientId());
        // After saving, the field is cleared and the counter shows 0 of 1 rows uploaded.
        assertEquals("", text(R.id.weight));
        assertEquals("已上传：0/1", text(R.id.tv_weight_up));
    }

    @Test
    public void tonometerAveragesTheNonZeroReadings() {
        loginStation();
        openTile("眼压");
        advertise(ADDR, "SH0R141414");
        pickDevice(ADDR);
        assertTrue(app.top() instanceof DeviceTenoActivity);
        advertise(ADDR, "SH1R141414");
        advertise(ADDR, "SH2R150018");
        // The six digits after the eye letter split into three two-digit readings: 15, 00 and 18.
        assertEquals("15", text(R.id.tv_eyepress_od1));
        assertEquals("00", text(R.id.tv_eyepress_od2));
        assertEquals("18", text(R.id.tv_eyepress_od3));
        assertEquals("17.0", text(R.id.tv_eyepress_od));// (15+18)/2 = 16.5, rounded

        app.click(view(R.id.tv_eyepress_save));
        // Saving before a patient is chosen only toasts a prompt to scan the QR code; no row is
        // written.
        assertEquals("请扫描二维码获取患者", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        choosePatient(R.id.tv_eyepress_scan);
        app.click(view(R.id.tv_eyepress_save));
        List<DeviceTenonometerData> rows = MyApplication.getInstances().getDaoSessionTeno().getDeviceTenonometerDataDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("17.0", rows.get(0).getRmmHg());
        assertEquals(PATIENT_ID, rows.get(0).getPatientId());
    }

    @Test
    public void visionRemoteFillsTheChosenEye() {
        loginStation();
        openTile("视力");
        advertise(ADDR, "SE04.8");
        pickDevice(ADDR);
        assertTrue(app.top() instanceof DeviceVisionActivity);
        choosePatient(R.id.tv_vision_scan);
        advertise(ADDR, "SE14.8");
        advertise(ADDR, "SE25.0");
        // Only the name with a new counter shows its reading, 5.0; the two 4.8 names served for
        // the list entry and for setting the counter.
        assertEquals("5.0", text(R.id.tv_sightod_pass));

        app.click(view(R.id.tv_vision_save));
        List<DeviceVisionChartData> rows = MyApplication.getInstances().getDaoSessionVisiualChart().getDeviceVisionChartDataDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("58", rows.get(0).getRVision());// 5.0 的编码
    }
}
