/*
 * Checks the local database that MyApplication opens. Every public method whose name starts with
 * getDaoSession must return a session. Then one strabismus record is inserted and found by the
 * upload-flag query, and once its flag changes that query no longer finds it.
 */
package com.renmeren.eyehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;
import com.renmeren.eyehealth.device.dao.gen.DeviceStrabismusDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/** The local database that MyApplication opens at the start: save, find by the upload query, mark uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void everySessionIsOpenAndAResultRoundTrips() throws Exception {
        MyApplication a = MyApplication.getInstances();
        // Reflection picks up every getDaoSession method, so each session getter is checked
        // without being named here.
        for (Method m : MyApplication.class.getMethods()) {
            if (m.getName().startsWith("getDaoSession")) {
                assertNotNull(m.getName(), m.invoke(a));
            }
        }
        DeviceStrabismusDataDao dao = a.getDaoSessionStrabsism().getDeviceStrabismusDataDao();
        dao.insert(new DeviceStrabismusData(null, "u1", "p1", "c1", "2026-12-18 10:00:00", "0", 2,
                "1", "2", "3", "4", "5", "6", "7", "8", "正常", "无", "备注"));
        List<DeviceStrabismusData> rows = dao.queryBuilder().where(DeviceStrabismusDataDao.Properties.Upflag.eq(0)).list();
        assertEquals(1, rows.size());
        // 2 is the seventh constructor argument, which shows the int field survived the round
        // trip.
        assertEquals(2, rows.get(0).getAxisOculi());
        assertEquals("备注", rows.get(0).getRemark());
        // Changing the flag from "0" to "2" and updating removes the row from the upflag-0 query,
        // so the last count must be 0.
        rows.get(0).setUpflag("2");
        dao.update(rows.get(0));
        assertEquals(0, dao.queryBuilder().where(DeviceStrabismusDataDao.Properties.Upflag.eq(0)).list().size());
    }
}
