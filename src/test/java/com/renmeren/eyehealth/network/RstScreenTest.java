/*
 * Drives the station's refraction screener screen against a test socket that plays the instrument.
 * openScreen logs the station in, brings wifi up, opens the network screen and picks a patient.
 * screener then connects to the port the screen shows and expects a greeting byte. frame builds
 * data frames, which the app answers with 0xEE when the CRC matches and 0xFF when it does not. The
 * tests check the labels, the row the save button writes through the Rstscreen DAO session, and
 * that neither a bad frame nor a new patient carries values over.
 */
package com.renmeren.eyehealth.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.device.activity.device.network.DeviceRstScreenActivity;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;

import org.junit.Test;

import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

/** The RST screener is a TCP client of the station: "网络连接" opens the server, 0xFE frames fill the eyes. */
public class RstScreenTest extends NetTestBase {
    /**
     * Fixed-width field text sent as one eye's data. RIGHT is 51 characters, so its frame is 39 +
     * 51 + 2 = 92 bytes. The tests read values such as 15.0 and 16.0 back from it, and replace
     * those substrings to change only that value.
     */
    private static final String RIGHT = "5.1-1.25-1.00-0.50180-1.75-1.50+0.500906015.0+05-03";
    private static final String LEFT = "4.9-2.00-1.75-0.50010-2.25-2.00+0.501706016.0-04000";

    /** 0xFE, ID card, type 02, eye (01 right, 02 left), data kind 01, length low byte first, fields, CRC low byte first. */
    private static byte[] frame(int eye, String fields, boolean goodCrc) {
        byte[] c = fields.getBytes();
        // 39 header bytes, then the fields, then 2 CRC bytes; every byte not set below stays zero.
        byte[] f = new byte[39 + c.length + 2];
        f[0] = (byte) 0xFE;
        System.arraycopy("110101201001011237".getBytes(), 0, f, 1, 18);
        f[19] = 2;
        f[20] = (byte) eye;
        f[35] = 1;
        // Only the low length byte is set and byte 37 stays zero, which fits fields shorter than
        // 256 bytes such as the 51 here.
        f[36] = (byte) c.length;
        System.arraycopy(c, 0, f, 39, c.length);
        int crc = 0xFFFF;// CRC-16/MODBUS
        // The CRC covers every byte but the last two, header included, starting from 0xFFFF with
        // the reflected polynomial 0xA001.
        for (int i = 0; i < f.length - 2; i++) {
            crc ^= f[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        if (!goodCrc) {
            // Flipping bit 0 changes only the low CRC byte, so the frame is otherwise identical
            // but fails the check.
            crc ^= 1;
        }
        // Stored low byte first, the same order as the length.
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }

    /** 屈光筛查仪 → 网络连接 → the screen shows the port of the server it opened; a patient is chosen. */
    private int openScreen() throws Exception {
        loginStation();
        wifiOn();
        pickInstrument("屈光筛查仪");
        app.clickText("网络连接");
        await("the screener screen", () -> app.top() instanceof DeviceRstScreenActivity);
        // The port label wraps the number in "::", and removing that leaves only digits for
        // parseInt.
        int screenerPort = Integer.parseInt(text(R.id.tv_rstscreen_port).replace("::", ""));
        // A delta of 25 accepts any port from 6975 to 7025.
        assertEquals(7000, screenerPort, 25);
        choosePatient(R.id.tv_rstscreen_scan);
        assertEquals("张三", text(R.id.tv_rstscreen_name));
        return screenerPort;
    }

    /** The screener connects and is greeted with 0x01. */
    private Device screener(int port) throws Exception {
        // Device starts its reader thread as soon as it is built, so the greeting is queued for
        // take.
        Device rst = new Device(new Socket(InetAddress.getLoopbackAddress(), port));
        // The station greets each new connection with the single byte 0x01 before any frame.
        assertArrayEquals(new byte[]{1}, rst.take(1));
        return rst;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private List<DeviceScreenInstrumentData> saved() {
        return MyApplication.getInstances().getDaoSessionRstscreen().getDeviceScreenInstrumentDataDao().loadAll();
    }

    @Test
    public void bothEyesAreShownAckedAndSaved() throws Exception {
        // Each frame's 0xEE is taken before the next frame is sent; take runs the app until the
        // byte arrives.
        Device rst = screener(openScreen());
        rst.send(frame(1, RIGHT, true));
        assertArrayEquals(new byte[]{(byte) 0xEE}, rst.take(1));
        rst.send(frame(2, LEFT, true));
        assertArrayEquals(new byte[]{(byte) 0xEE}, rst.take(1));
        assertEquals("5.1", text(R.id.tv_rstscreen_odpupil));
        assertEquals("-1.25", text(R.id.tv_rstscreen_odse1));
        assertEquals("@180°", text(R.id.tv_rstscreen_odaxis1));
        assertEquals("60", text(R.id.tv_rstscreen_pd));
        assertEquals("←5°", text(R.id.tv_rstscreen_odgazeh));
        assertEquals("↑3°", text(R.id.tv_rstscreen_odgazev));
        assertEquals("-2.00", text(R.id.tv_rstscreen_osse1));
        assertEquals("@10°", text(R.id.tv_rstscreen_osaxis1));
        assertEquals("→4°", text(R.id.tv_rstscreen_osgazeh));
        assertEquals("0°", text(R.id.tv_rstscreen_osgazev));

        // Saving writes exactly one row and then clears the patient name, as the last assertion
        // shows.
        app.click(view(R.id.tv_rstscreen_save));
        List<DeviceScreenInstrumentData> rows = saved();
        assertEquals(1, rows.size());
        DeviceScreenInstrumentData row = rows.get(0);
        assertEquals(PATIENT_ID, row.getPatientId());
        assertEquals("-1.25", row.getRSE1());
        assertEquals("-0.50", row.getRDC1());
        assertEquals("180", row.getRAxis1());
        assertEquals("15.0", row.getRmmHg());
        assertEquals("-2.00", row.getLSE1());
        assertEquals("16.0", row.getLmmHg());
        assertEquals("-4", row.getLGazeH());
        assertEquals("", text(R.id.tv_rstscreen_name));
        rst.close();
    }

    @Test
    public void strayBytesAndBadCrcKeepTheSessionAndPressureIsPerFrameAndPatient() throws Exception {
        Device rst = screener(openScreen());
        // 48 zero bytes with no 0xFE start. Any reply to them would be the byte the next take
        // reads, and the 0xFF check would fail.
        rst.send(new byte[48]);
        app.settle();
        rst.send(frame(1, RIGHT, false));
        assertArrayEquals(new byte[]{(byte) 0xFF}, rst.take(1));
        rst.send(frame(1, RIGHT, true));
        assertArrayEquals(new byte[]{(byte) 0xEE}, rst.take(1));
        // The same right eye again, now with pressure 17.5: a later valid frame replaces the
        // earlier pressure, so 17.5 is what gets saved.
        rst.send(frame(1, RIGHT.replace("15.0", "17.5"), true));
        assertArrayEquals(new byte[]{(byte) 0xEE}, rst.take(1));
        rst.send(frame(1, RIGHT.replace("15.0", "19.5"), false));// 校验失败的帧不取值
        assertArrayEquals(new byte[]{(byte) 0xFF}, rst.take(1));
        app.click(view(R.id.tv_rstscreen_save));
        assertEquals("17.5", saved().get(0).getRmmHg());

        // the next patient has only a left eye measured: no right-eye pressure of the one before
        choosePatient(R.id.tv_rstscreen_scan);
        // Only the left eye is sent for the second patient, so a null right pressure shows the
        // values were cleared when the patient changed.
        rst.send(frame(2, LEFT, true));
        assertArrayEquals(new byte[]{(byte) 0xEE}, rst.take(1));
        app.click(view(R.id.tv_rstscreen_save));
        assertNull(saved().get(1).getRmmHg());
        assertEquals("16.0", saved().get(1).getLmmHg());
        rst.close();
    }
}
