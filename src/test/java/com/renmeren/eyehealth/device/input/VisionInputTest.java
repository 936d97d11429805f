/*
 * Covers visual acuity entry on three screens. Values come from a picker dialog, from a scanned
 * chart QR code, and from the E chart. The test checks both the label each screen shows and the
 * code that is stored in the saved row.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;

import org.junit.Test;

/** Visual acuity: picked from the value dialog, read from the chart's QR codes, and the E chart (EDTA). */
public class VisionInputTest extends InputTestBase {

    /**
     * Reads the current label of a TextView by id, for checking what a field shows.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void eachScreenValidatesAndSaves() throws Exception {
        loginStation();

        openManual("视力");
        choosePatient();
        expectToast(R.id.tv_visioninput_save, "该患者没有检查信息，请检查完成之后保存");
        // Tapping the right-eye field opens the value dialog, and the next line picks a button in
        // it.
        click(R.id.tv_sightod_pass);
        clickInDialog(R.id.btn_visioninput_b29);
        assertEquals("5.0(1.0)", text(R.id.tv_sightod_pass));
        click(R.id.tv_visioninput_refy);
        clickInDialog(R.id.tv_visioninput_dialog_refy2);
        assertEquals("远视", text(R.id.tv_visioninput_refy));
        DeviceVisionChartData v = save(R.id.tv_visioninput_save, db().getDaoSessionVisiualChart().getDeviceVisionChartDataDao());
        // The stored value is a code and not the shown label: "5.0(1.0)" is saved as "58".
        assertEquals("58", v.getRVision());
        // The refraction choice "远视" is stored as "1".
        assertEquals("1", v.getRectify());
        backToGrid();

        openTile("视力");
        click(R.id.tv_main_scan);
        choosePatient();
        click(R.id.tv_sightos_pass);
        // A QR text that matches no chart value gives a toast and leaves the field empty.
        scanQr("99");
        assertEquals("请扫描正确二维码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tv_sightos_pass));
        click(R.id.tv_sightos_pass);
        // The QR text is itself the stored code: "56" shows "4.9(0.8)" and is saved as "56".
        scanQr("56");
        assertEquals("4.9(0.8)", text(R.id.tv_sightos_pass));
        DeviceVisionChartData vs = save(R.id.tv_visioninput_save, db().getDaoSessionVisiualChart().getDeviceVisionChartDataDao());
        assertEquals("56", vs.getLVision());
        // Only the left eye was read this time, so the right eye is null.
        assertEquals(null, vs.getRVision());
        backToGrid();

        openTile("视力（EDTA）");
        choosePatient();
        click(R.id.tv_sightou_pass);
        clickInDialog(R.id.btn_vision_b11);
        assertEquals("0(1.0)", text(R.id.tv_sightou_pass));
        DeviceVisualChartEDTAData e = save(R.id.tv_visionedta_save, db().getDaoSessionVisionedta().getDeviceVisualChartEDTADataDao());
        // On the E chart, "0(1.0)" is stored as "40".
        assertEquals("40", e.getUVision());
    }
}
