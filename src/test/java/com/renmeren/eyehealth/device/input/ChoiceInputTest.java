/*
 * One test walks a logged-in station through each choice-based screen in turn. For each screen it
 * opens the tile (or 手动输入), picks the patient and makes choices. Where the screen refuses an empty
 * or invalid save, it checks the toast, then saves and reads back the codes stored in the newest
 * row. Every screen ends with backToGrid, because the next openTile looks for its tile on the
 * instrument grid. Each save also checks that exactly one row was added, with Upflag "0", the
 * patient and the station user.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;
import com.renmeren.eyehealth.device.bean.DevicePhorometerData;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;

import org.junit.Test;

/** Screens answered mostly by choices (radio buttons, dialogs, drop-downs, a scanned value). */
public class ChoiceInputTest extends InputTestBase {

    @Test
    public void eachScreenValidatesAndSaves() throws Exception {
        loginStation();

        openTile("主导眼");
        choosePatient();
        click(R.id.rb_domain_left);
        // The left-eye radio button is stored as the string "1" in the row that save returns.
        assertEquals("1", save(R.id.tv_domaineye_save, db().getDaoSessionDomaineye().getDeviceDomainEyeDataDao()).getDominantEye());
        backToGrid();

        openTile("色觉");
        choosePatient();
        click(R.id.rb_colorsense_weak);
        // The weak colour-sense choice is stored as the int 1, not as a string like the dominant
        // eye.
        assertEquals(1, save(R.id.tv_colorsense_save, db().getDaoSessionColorSense().getDeviceColourSenseDataDao()).getColourSenseState());
        backToGrid();

        openTile("隐斜");
        choosePatient();
        click(R.id.rb_phorometer_ex);
        // With only the direction chosen and no value typed, the save is refused with the fill-in
        // toast.
        expectToast(R.id.tv_phorometer_save, "该患者没有检查信息，请填写完成之后保存");
        type(R.id.ed_input_phorometer, "3");
        DevicePhorometerData ph = save(R.id.tv_phorometer_save, db().getDaoSessionPhorometer().getDevicePhorometerDataDao());
        // Worked example: the typed "3" with the ex button chosen comes back signed as "+3", with
        // state "2".
        assertEquals("+3", ph.getPhorometer());
        assertEquals("2", ph.getPhorometerState());
        backToGrid();

        openTile("对比敏感度");
        choosePatient();
        // A save with nothing chosen yet is refused before any radio button is touched.
        expectToast(R.id.tv_sensitivity_save, "该患者没有检查信息，请检查完成之后保存");
        click(R.id.rb_sensitivity_ospasssick2);
        type(R.id.ed_input_resensitivity_od, "1.5");
        DeviceSensitivityData se = save(R.id.tv_sensitivity_save, db().getDaoSessionSensitivity().getDeviceSensitivityDataDao());
        // The ospasssick2 button is stored as "2" in LResult, and the typed right-eye value is
        // kept as the text "1.5".
        assertEquals("2", se.getLResult());
        assertEquals("1.5", se.getRSensitivity());
        backToGrid();

        openTile("红光反射");
        choosePatient();
        expectToast(R.id.tv_redfelx_save, "该患者没有检查信息，请检查完成之后保存");
        click(R.id.rb_device_redfelx_exisod);
        click(R.id.rb_device_redfelx_shadowod);
        // Two right-eye choices give ResultDataR 2, while the untouched left eye stays 0; this row
        // lives in the session returned by getDaoSessionOtherSick.
        DeviceRedReflexData rr = save(R.id.tv_redfelx_save, db().getDaoSessionOtherSick().getDeviceRedReflexDataDao());
        assertEquals(2, rr.getResultDataR());
        assertEquals(0, rr.getResultDataL());
        backToGrid();

        openTile("其他眼病");
        choosePatient();
        click(R.id.rb_device_othersick_upod);
        click(R.id.rb_device_othersick4);
        type(R.id.ed_input_othersick, "弱视");
        // The chosen items are joined with commas, and the free-text item carries the typed text
        // in brackets after its label.
        assertEquals("上睑下垂(右眼),内眦赘皮,其他(弱视)",
                save(R.id.tv_othersick_save, db().getDaoSessionOtherSick().getDeviceOtherOculopathyDataDao()).getOculopathyDescription());
        backToGrid();

        openTile("色觉（Panel）");
        choosePatient();
        click(R.id.rb_device_colorpanel_red2);
        click(R.id.rb_device_colorpanel_blue1);
        DeviceColourVisionPanelData cp = save(R.id.tv_colorpanel_save, db().getDaoSessionColorPanel().getDeviceColourVisionPanelDataDao());
        // Normal stays null once an anomaly is chosen; red2 is stored as type and level "1", and
        // blue1 as level "0".
        assertEquals(null, cp.getNormal());
        assertEquals("1", cp.getRedBlindnessType());
        assertEquals("1", cp.getRedBlindnessLevel());
        assertEquals("0", cp.getBlueBlindnessLevel());
        backToGrid();

        openTile("斜视");
        choosePatient();
        // The head position is picked in a dialog opened from the title, so both the choice and OK
        // go through clickInDialog.
        click(R.id.tv_strabsism_head);
        clickInDialog(R.id.rb_strabism_headposition2_od);
        clickInDialog(R.id.btn_strabsism_head_ok);
        type(R.id.ed_strabism_nearh1, "-70");
        // "-70" is refused as an invalid parameter; the same field then accepts "-15".
        expectToast(R.id.tv_strabism_save, "参数无效，请修改完成之后保存");
        type(R.id.ed_strabism_nearh1, "-15");
        DeviceStrabismusData st = save(R.id.tv_strabism_save, db().getDaoSessionStrabsism().getDeviceStrabismusDataDao());
        // The stored head-position text begins with a space.
        assertEquals(" 头向一侧肩倾(右)", st.getHeadPosition());
        assertEquals("-15", st.getHData1Near());
        // The eye axis stays -1 when nothing is chosen for it.
        assertEquals(-1, st.getAxisOculi());
        // Same screen, next patient; only one far field is typed, and save still counts exactly
        // one more row.
        choosePatient();// 只测远距
        type(R.id.ed_strabism_farv2, "5");
        assertEquals("5", save(R.id.tv_strabism_save, db().getDaoSessionStrabsism().getDeviceStrabismusDataDao()).getVData2Far());
        backToGrid();

        openManual("裂隙灯");
        choosePatient();
        expectToast(R.id.tv_slitamp_save, "该患者没有检查信息，请检查完成之后保存");
        ((Spinner) view(R.id.sp_slitamp_od)).setSelection(3);
        click(R.id.rb_slit_corneaos_other);
        DeviceSlitampData sl = save(R.id.tv_slitamp_save, db().getDaoSessionSlitamp().getDeviceSlitampDataDao());
        assertEquals("3", sl.getRResult());
        assertEquals("2", sl.getLCornea());
        backToGrid();

        openManual("立体视");
        // On the manual stereopsis path a dialog appears first; its fourth button is picked before
        // the patient.
        clickInDialog(R.id.btn_stereopsis4);
        choosePatient();
        click(R.id.rb_stereopsis_have);
        // Choosing only "have" is not enough to save.
        expectToast(R.id.tv_stereosis_save, "该患者没有检查信息，请检查完成之后保存");
        click(R.id.rb_stereopsis_circle7);
        click(R.id.rb_stereopsis_animal2);
        DeviceSterosisData sm = save(R.id.tv_stereosis_save, db().getDaoSessionStereosis().getDeviceSterosisDataDao());
        // circle7 together with animal2 is stored as stereopsis "200" with state 1.
        assertEquals("200", sm.getStereopsis());
        assertEquals(1, sm.getStereopsisState());
        backToGrid();

        openTile("立体视");
        click(R.id.tv_main_scan);
        choosePatient();
        click(R.id.rb_stereopsis_have);
        // The tile path, opened through tv_main_scan, shows a shorter refusal toast than the
        // manual path.
        expectToast(R.id.tv_stereosis_save, "请检查完成之后保存");
        click(R.id.tv_input_setereopsis_scan);
        // scanQr feeds a camera preview frame carrying "100", and the decoded value fills the
        // result field.
        scanQr("100");
        assertEquals("100", ((android.widget.TextView) view(R.id.tv_input_setereopsis)).getText().toString());
        save(R.id.tv_stereosis_save, db().getDaoSessionStereosis().getDeviceSterosisDataDao());
    }
}
