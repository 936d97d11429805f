/*
 * Refraction-style screens are filled by hand, mostly after 手动输入, and saved one after another. A
 * save with too few fields is checked first, then the values are typed and the stored strings are
 * read back. An out-of-range axis is refused, and a sign is added by a button. Each screen returns
 * to the grid before the next opens. The keratometer rows share the session used for computer
 * optometry.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryMydriasisData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;

import org.junit.Test;

/** Refraction-style screens (sphere, cylinder, axis, K values): typed by hand after 手动输入 or from the tile. */
public class OptometryInputTest extends InputTestBase {

    @Test
    public void eachScreenValidatesAndSaves() throws Exception {
        loginStation();

        openManual("电脑验光仪");
        choosePatient();
        // Nothing typed yet, so the save is refused.
        expectToast(R.id.tv_computeroptometry_save, "该患者没有检查信息，请检查完成之后保存");
        type(R.id.ed_input_computeroptometry_odsph, "-1.25");
        // typed a key at a time past two digits before the dot: the sign stays, the third digit goes
        EditText cyl = view(R.id.ed_input_computeroptometry_odcyl);
        // Characters are appended one at a time, unlike type, which sets the whole text at once.
        for (char c : "+123".toCharArray()) {
            cyl.append(String.valueOf(c));
        }
        assertEquals("+12", cyl.getText().toString());
        type(R.id.ed_input_computeroptometry_odaxs, "90");
        type(R.id.ed_input_computeroptometry_remark, "复查");
        DeviceComputerOptometryData co = save(R.id.tv_computeroptometry_save,
                db().getDaoSessionComputerDevice().getDeviceComputerOptometryDataDao());
        assertEquals("-1.25", co.getRSPH());
        // The trimmed value is what gets stored.
        assertEquals("+12", co.getRCYL());
        assertEquals("90", co.getRAXS());
        assertEquals("复查", co.getRemark());
        backToGrid();

        openManual("电脑验光（散瞳）");
        choosePatient();
        type(R.id.ed_input_computeroptometry_ossph, "-2.00");
        type(R.id.ed_input_computeroptometry_osaxs, "200");
        // An axis of "200" is refused as invalid, while "180" then passes.
        expectToast(R.id.tv_computeroptometry_save, "参数无效，请修改完成之后保存");
        type(R.id.ed_input_computeroptometry_osaxs, "180");
        type(R.id.ed_input_computeroptometry_remark, "散瞳后");
        DeviceComputerOptometryMydriasisData my = save(R.id.tv_computeroptometry_save,
                db().getDaoSessionMydriasis().getDeviceComputerOptometryMydriasisDataDao());
        assertEquals("-2.00", my.getLSPH());
        assertEquals("180", my.getLAXS());
        assertEquals("散瞳后", my.getRemark());
        backToGrid();

        openManual("电脑验光（检影）");
        choosePatient();
        type(R.id.ed_input_computeroptometry_odkflat, "42.5");
        // A K value without its axis still counts as no data and is refused.
        expectToast(R.id.tv_computeroptometry_save, "该患者没有检查信息，请检查完成之后保存");
        type(R.id.ed_input_computeroptometry_odaflat, "175");
        DeviceComputerOptometrySkiascopyData sk = save(R.id.tv_computeroptometry_save,
                db().getDaoSessionSkiascopy().getDeviceComputerOptometrySkiascopyDataDao());
        assertEquals("42.5", sk.getRKFlat());
        assertEquals("175", sk.getRAFlat());
        backToGrid();

        openManual("综合验光仪");
        choosePatient();
        type(R.id.ed_input_optometryuni_odx, "2");
        // The button next to the x field turns the typed "2" into the stored "-2".
        click(R.id.btn_input_optometryuni_odx);
        type(R.id.ed_input_optometryuni_osy, "1.5");
        DeviceOptometryUniData uni = save(R.id.tv_optometryuni_save, db().getDaoSessionOptometry().getDeviceOptometryUniDataDao());
        assertEquals("-2", uni.getRX());
        assertEquals("1.5", uni.getLY());
        backToGrid();

        openManual("焦度计");
        choosePatient();
        // A remark alone is enough for the lensometer row to save.
        type(R.id.tv_input_lensometer_remark, "旧镜");
        assertEquals("旧镜", save(R.id.tv_lensometer_save, db().getDaoSessionLensometer().getDeviceLensometerDataDao()).getRemark());
        backToGrid();

        openManual("角膜曲率");
        choosePatient();
        type(R.id.tv_input_keratometerinput_odk1, "43.25");
        // K1 without A1 is refused; adding A1 lets the save through.
        expectToast(R.id.tv_keratometerinput_save, "该患者没有检查信息，请检查完成之后保存");
        type(R.id.tv_input_keratometerinput_oda1, "10");
        // Keratometer rows are read from the same session as computer optometry.
        DeviceKeratometerData k = save(R.id.tv_keratometerinput_save, db().getDaoSessionComputerDevice().getDeviceKeratometerDataDao());
        assertEquals("43.25", k.getRK1());
        assertEquals("10", k.getRA1());
    }
}
