package com.renmeren.eyehealth.device;

import static org.junit.Assert.assertTrue;

import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;

import org.junit.Test;

public class StationLoginTest extends AppTestBase {
    @Test
    public void loginOpensTheGrid() {
        loginStation();
        System.out.println(app.screen());
        assertTrue(app.top() instanceof DeviceMainActivity);
    }
}
