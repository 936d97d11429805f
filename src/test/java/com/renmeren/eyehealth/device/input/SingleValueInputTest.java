/*
 * Six manual-entry screens are run in turn on one logged-in station, each reached from the grid
 * and left with backToGrid. Each screen is opened, given a patient and typed values, and saved
 * through its own DAO, whose stored row is then read back. The save checks are also tested in
 * order: no patient, then no values, then, on the sebum meter, not enough storage space.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.DeviceFusedCrossCylinderData;
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;

import org.junit.Test;

/** Screens with a few typed values: eye pressure, height/weight, sebum meter, remark, accommodation, visual function. */
public class SingleValueInputTest extends InputTestBase {

    @Test
    public void eachScreenValidatesAndSaves() throws Exception {
        loginStation();

        openManual("眼压");
        // With no patient chosen yet, the save is refused before any value is looked at.
        expectToast(R.id.tv_eyepress_save, "请扫描二维码获取患者");
        choosePatient();
        // A patient alone is not enough, because the save also needs at least one measured value.
        expectToast(R.id.tv_eyepress_save, "该患者没有检查信息，请检查完成之后保存");
        // Only the left-eye field is filled, so the saved row shows how a half-filled form is
        // stored.
        type(R.id.tv_eyepressinput_os, "16.5");
        DeviceTenonometerData teno = save(R.id.tv_eyepress_save, db().getDaoSessionTeno().getDeviceTenonometerDataDao());
        assertEquals("16.5", teno.getLmmHg());
        // The right eye was never typed, so it is stored as null and not as an empty string.
        assertEquals(null, teno.getRmmHg());
        backToGrid();

        openManual("身高体重");
        choosePatient();
        type(R.id.ed_height, "140.5");
        type(R.id.ed_weight, "32");
        // a point typed into the whole part of a number that has one: the old point goes, the digits stay
        type(R.id.ed_bmi, "162.");
        ((android.widget.EditText) view(R.id.ed_bmi)).getText().insert(2, ".");
        // Inserting a point at index 2 of "162." gives "16.2." before filtering, and the expected
        // text shows the earlier trailing point dropped with all digits kept.
        assertEquals("16.2", ((android.widget.EditText) view(R.id.ed_bmi)).getText().toString());
        type(R.id.ed_bmi, "16.2");
        DeviceWeightHeightData wh = save(R.id.tv_weight_save, db().getDaoSessionWeightHeight().getDeviceWeightHeightDataDao());
        assertEquals("140.5", wh.getHeightData());
        assertEquals("32", wh.getWeightData());
        assertEquals("16.2", wh.getBMI());
        backToGrid();

        openManual("皮脂计");
        choosePatient();
        type(R.id.tv_input_sebumeter2, "60");
        // Saving is refused while the free space given to the space helper is 100, even though the
        // form is complete.
        space(100);
        expectToast(R.id.tv_sebumeter_save, "数据存储失败，内存已满，请删除已上传数据或全部数据");
        // With 50000 the same form saves, so the check is on space alone.
        space(50000);
        DeviceSebumMeterData sebum = save(R.id.tv_sebumeter_save, db().getDaoSessionSebumMeter().getDeviceSebumMeterDataDao());
        // The value of the second sebum field is read back through getWaistline.
        assertEquals("60", sebum.getWaistline());
        backToGrid();

        openTile("备注");
        choosePatient();
        // A remark of only spaces counts as no remark.
        type(R.id.ed_input_otherremark, "   ");
        expectToast(R.id.tv_otherremark_save, "该患者没有检查信息，请填写完成之后保存");
        type(R.id.ed_input_otherremark, " 家族近视史 ");
        // Leading and trailing spaces are trimmed before the remark is stored.
        assertEquals("家族近视史", save(R.id.tv_otherremark_save, db().getDaoSessionOtherRemark().getDeviceOtherRemarkDataDao()).getRemark());
        backToGrid();

        openTile("调节反应");
        choosePatient();
        // A lone sign with no digits counts as no value.
        type(R.id.ed_input_fused, "-");
        expectToast(R.id.tv_fused_save, "该患者没有检查信息，请填写完成之后保存");
        type(R.id.ed_input_fused, "+0.75");
        DeviceFusedCrossCylinderData fused = save(R.id.tv_fused_save, db().getDaoSessionFused().getDeviceFusedCrossCylinderDataDao());
        // The plus sign and both decimals are kept as typed.
        assertEquals("+0.75", fused.getAdjustData());
        backToGrid();

        openTile("视功能");
        choosePatient();
        type(R.id.ed_input_visionfunction_input_remark, "集合不足");
        DeviceVisualFunctionData vf = save(R.id.tv_visionfunction_input_save, db().getDaoSessionVisionFunction().getDeviceVisualFunctionDataDao());
        assertEquals("集合不足", vf.getRemark());
        // A remark alone is enough to save this screen, and the untouched NRA stays null.
        assertEquals(null, vf.getNRA());
    }
}
