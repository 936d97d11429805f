package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Station logged in; grid tiles, the patient chosen through the scanner's search, saving and its checks. */
public abstract class InputTestBase extends AppTestBase {

    @Before
    public void device() {
        space(50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Free blocks (4 KB) on the data partition, which DataUtils.checkCache looks at. */
    protected void space(int blocks) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, blocks, blocks);
    }

    protected static MyApplication db() {
        return MyApplication.getInstances();
    }

    /** Clicks the grid tile with this name (scrolling the grid to it). */
    protected void openTile(String name) {
        RecyclerView grid = view(R.id.recycle_device);
        for (int i = 0; i < 20; i++) {
            View v = AppRunner.findText(grid, name);
            if (v != null) {
                app.click((View) v.getParent());
                return;
            }
            grid.scrollBy(0, 200);
            app.settle();
        }
        throw new AssertionError("no tile " + name);
    }

    protected void openManual(String tile) {
        openTile(tile);
        click(R.id.tv_main_input);
    }

    protected void choosePatient() {
        choosePatient(R.id.tv_device_common_title_scan);
    }

    /** The scanner on top reads a QR code carrying this text from a camera preview frame. */
    protected void scanQr(String text) throws Exception {
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(app.top());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < side && y < side && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        app.settle();
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected void click(int id) {
        View v = view(id);
        assertNotNull("no view " + id + " on\n" + app.screen(), v);
        app.click(v);
    }

    /** Clicks a view of the open dialog. */
    protected void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        app.click(d.getWindow().findViewById(id));
    }

    /** Clicks and expects this toast. */
    protected void expectToast(int id, String toast) {
        ShadowToast.reset();
        click(id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves: one more row in this table, with Upflag "0", the patient and the station user; the
     * count shows it and no toast shows.
     */
    protected <T> T save(int id, AbstractDao<T, ?> dao) throws Exception {
        long before = dao.count();
        ShadowToast.reset();
        click(id);
        List<T> rows = dao.loadAll();
        assertEquals(app.screen(), before + 1, rows.size());
        T row = rows.get(rows.size() - 1);
        assertEquals("0", row.getClass().getMethod("getUpflag").invoke(row));
        assertEquals(PATIENT_ID, row.getClass().getMethod("getPatientId").invoke(row));
        assertEquals("1", row.getClass().getMethod("getUserId").invoke(row));
        assertNotNull(app.screen(), AppRunner.findText(app.top().getWindow().getDecorView(), "已上传：0/" + rows.size()));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        return row;
    }

    /** 返回 → confirm: back on the instrument grid. */
    protected void backToGrid() {
        click(R.id.tv_device_common_title_back);
        clickInDialog(R.id.btn_dialog_sure);
    }
}
