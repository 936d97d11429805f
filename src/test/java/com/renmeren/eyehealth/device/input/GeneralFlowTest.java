/*
 * A patient is run through several child tests from the general-mode screen. A child can't start
 * until a patient is chosen on that screen. Stereopsis, retinal camera, tonometer and remark then
 * each open from it, save, and land back on it with the row bound to that patient. saveAndReturn
 * checks for exactly one row, which holds because each child table is saved to only once here. The
 * last step leaves a child without saving and checks that nothing was stored.
 */
package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.device.activity.device.input.DeviceGeneralActivity;
import com.renmeren.eyehealth.device.activity.device.input.DeviceRetCamInputActivity;
import com.renmeren.eyehealth.device.bean.DeviceOtherRemarkData;
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 全程眼保: one patient taken through several tests, each opened in general mode and returning here. */
public class GeneralFlowTest extends InputTestBase {

    /** Saves in general mode: the child returns at once with the row of this patient. */
    private <T> T saveAndReturn(int id, AbstractDao<T, ?> dao) {
        // Unlike InputTestBase.save, this expects the general screen back on top right after the
        // click, with no further navigation.
        click(id);
        assertTrue(app.screen(), app.top() instanceof DeviceGeneralActivity);
        List<T> rows = dao.loadAll();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void childrenRunForThePatientAndReturn() throws Exception {
        loginStation();
        openTile("全程眼保");
        // The toast is reset so that the toast read next comes from this click alone.
        ShadowToast.reset();
        // With no patient chosen yet, tapping a child only shows the scan-first toast and stays on
        // the general screen.
        click(R.id.rl_general_teno);
        assertEquals("请扫描二维码，获取患者信息", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof DeviceGeneralActivity);
        choosePatient(R.id.tv_general_scan);
        assertEquals("张三", ((TextView) view(R.id.tv_general_name)).getText().toString());

        click(R.id.rl_general_stereosis);
        // The child shows the patient's name in its title and hides its own scan button.
        assertEquals("张三", ((TextView) view(R.id.tv_device_common_title_name)).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_device_common_title_scan).getVisibility());
        click(R.id.rb_stereopsis_have);
        // In general mode, stereopsis with only "have" chosen asks for a typed result.
        expectToast(R.id.tv_stereosis_save, "请填写检查结果");
        type(R.id.ed_general_stereopsis, "60");
        DeviceSterosisData st = saveAndReturn(R.id.tv_stereosis_save, db().getDaoSessionStereosis().getDeviceSterosisDataDao());
        assertEquals("60", st.getStereopsis());
        assertEquals(PATIENT_ID, st.getPatientId());

        click(R.id.rl_general_retcam);
        assertTrue(app.top() instanceof DeviceRetCamInputActivity);
        expectToast(R.id.tv_retcam_save, "该患者没有检查信息，请检查完成之后保存");
        // A single right-eye choice is stored as RResult "2".
        click(R.id.rb_device_retcam_odsick1);
        DeviceRetCamData rc = saveAndReturn(R.id.tv_retcam_save, db().getDaoSessionRetCam().getDeviceRetCamDataDao());
        assertEquals("2", rc.getRResult());
        assertEquals(PATIENT_ID, rc.getPatientId());

        click(R.id.rl_general_teno);
        type(R.id.tv_eyepressinput_od, "18");
        DeviceTenonometerData teno = saveAndReturn(R.id.tv_eyepress_save, db().getDaoSessionTeno().getDeviceTenonometerDataDao());
        assertEquals("18", teno.getRmmHg());
        assertEquals(PATIENT_ID, teno.getPatientId());

        click(R.id.rl_general_remark);
        type(R.id.ed_input_otherremark, "近视家族史");
        DeviceOtherRemarkData remark = saveAndReturn(R.id.tv_otherremark_save, db().getDaoSessionOtherRemark().getDeviceOtherRemarkDataDao());
        assertEquals("近视家族史", remark.getRemark());
        assertEquals(PATIENT_ID, remark.getPatientId());
        assertEquals(Consts.DeviceNo_EyeHealthCheck, new SharePare(app.top()).readdeviceType()); // the next login opens 全程眼保 again

        // leaving a test without saving also comes back, with nothing stored
        click(R.id.rl_general_domaineye);
        // One back click, with no confirm dialog clicked, is enough to return here.
        click(R.id.tv_device_common_title_back);
        assertTrue(app.top() instanceof DeviceGeneralActivity);
        assertEquals(0, db().getDaoSessionDomaineye().getDeviceDomainEyeDataDao().count());
        // The patient is still shown after the child is left, so further tests can start without
        // scanning again.
        assertEquals("张三", ((TextView) view(R.id.tv_general_name)).getText().toString());
    }
}
