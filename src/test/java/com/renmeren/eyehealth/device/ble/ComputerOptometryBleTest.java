package com.renmeren.eyehealth.device.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometryMyKidActivity;
import com.renmeren.eyehealth.device.activity.device.boothble.DeviceComputerOptometrySkiaActivity;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.dao.gen.DaoSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Computer optometry ("YGY") and its two siblings over GATT notify on ffe0/ffe1: a DRM frame from SOH to EOT. */
public class ComputerOptometryBleTest extends BleTestBase {
    static final String ADDR = "00:11:22:33:44:07";
    static final String FRAME = "\u0001DRM\u0002OR-01.25-00.50090\u0017OL+00.75-00.25180\u0017DKM\u0004";

    private void connect(String tile) {
        openTile(tile);
        advertise(ADDR, "YGY-580");
        pickDevice(ADDR);
        acceptConnection(ADDR, FFE0, FFE1);
        assertEquals("已连接", text(R.id.tv_computeroptometry_state));
        choosePatient(R.id.tv_computeroptometry_scan);
    }

    @Test
    public void frameInPiecesShowsSphCylAxisAndSaves() {
        loginStation();
        connect("电脑验光仪");
        assertTrue(app.top() instanceof DeviceComputerOptometryActivity);
        notifyFrame(FRAME.substring(0, 20));
        assertEquals("", text(R.id.ed_input_computeroptometry_odsph));
        notifyFrame(FRAME.substring(20));
        assertEquals("-1.25", text(R.id.ed_input_computeroptometry_odsph));
        assertEquals("-0.50", text(R.id.ed_input_computeroptometry_odcyl));
        assertEquals("90", text(R.id.ed_input_computeroptometry_odaxs));
        assertEquals("+0.75", text(R.id.ed_input_computeroptometry_ossph));
        assertEquals("180", text(R.id.ed_input_computeroptometry_osaxs));

        app.click(view(R.id.tv_computeroptometry_save));
        List<DeviceComputerOptometryData> rows = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometryDataDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("-1.25", rows.get(0).getRSPH());
        assertEquals("-0.50", rows.get(0).getRCYL());
        assertEquals("90", rows.get(0).getRAXS());
        assertEquals("-0.25", rows.get(0).getLCYL());
        assertEquals(PATIENT_ID, rows.get(0).getPatientId());
    }

    @Test
    public void malformedFrameLeavesNothingToSave() {
        loginStation();
        connect("电脑验光仪");
        notifyFrame(FRAME);
        notifyFrame("\u0001DRM\u0002OR-01.2\u0004");// 截断的帧：解析抛出，各栏清空
        assertEquals("", text(R.id.ed_input_computeroptometry_odsph));
        assertEquals("", text(R.id.ed_input_computeroptometry_osaxs));
        app.click(view(R.id.tv_computeroptometry_save));
        assertEquals("该患者没有检查信息，请检查完成之后保存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceComputerOptometryDataDao().count());
    }

    @Test
    public void mydriasisAndSkiascopySaveToTheirOwnTables() {
        loginStation();
        connect("电脑验光（散瞳）");
        assertTrue(app.top() instanceof DeviceComputerOptometryMyKidActivity);
        notifyFrame(FRAME);
        assertEquals("-1.25", text(R.id.ed_input_computeroptometry_odsph));
        app.click(view(R.id.tv_computeroptometry_save));

        app.click(view(R.id.tv_computeroptometry_back));
        app.clickText("确定");
        connect("电脑验光（检影）");
        assertTrue(app.top() instanceof DeviceComputerOptometrySkiaActivity);
        notifyFrame(FRAME);
        assertEquals("180", text(R.id.ed_input_computeroptometry_osaxs));
        app.click(view(R.id.tv_computeroptometry_save));

        DaoSession db = MyApplication.getInstances().getDaoSessionComputerDevice();
        assertEquals("-1.25", db.getDeviceComputerOptometryMydriasisDataDao().loadAll().get(0).getRSPH());
        assertEquals("180", db.getDeviceComputerOptometrySkiascopyDataDao().loadAll().get(0).getLAXS());
        assertEquals(0, db.getDeviceComputerOptometryDataDao().count());
    }
}
