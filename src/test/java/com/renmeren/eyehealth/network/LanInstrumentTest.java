/*
 * Plays the part of a LAN instrument in front of the station app. It announces itself over UDP
 * until the app lists it, and takes the TCP connection the app opens when the row is tapped. It
 * then sends "!!" frames carrying JSON or an image. Each reply frame is read back as an ack,
 * skipping heartbeats, before the test checks what the screen shows. After Save, the stored rows
 * and image files are checked.
 */
package com.renmeren.eyehealth.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.network.DeviceCornealTopoGraphyActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceDryEyeEditActivity;
import com.renmeren.eyehealth.device.activity.device.network.DeviceSpecOneActivity;
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** LAN instruments: UDP announce, the list, the screen as TCP client of the instrument, "!!" frames, acks, Save. */
public class LanInstrumentTest extends NetTestBase {
    /**
     * Fourteen ASCII bytes written into every frame at offsets 5 to 18.
     */
    private static final byte[] TIME = "20261218100000".getBytes();

    /** "!!", kind (1 JSON, 2 image, 4 announce), eye, device type, time, length low byte first, data. */
    private static byte[] frame(int kind, int eye, int type, byte[] data) {
        // The header is 23 bytes: 2 marker bytes, then kind, eye and type, then 14 time bytes and
        // 4 length bytes.
        byte[] f = new byte[23 + data.length];
        f[0] = f[1] = '!';
        f[2] = (byte) kind;
        f[3] = (byte) eye;
        f[4] = (byte) type;
        System.arraycopy(TIME, 0, f, 5, 14);
        for (int i = 0; i < 4; i++) {
            // The length is split low byte first, so a length of 300 is written as 2C 01 00 00.
            f[19 + i] = (byte) (data.length >> (8 * i));
        }
        System.arraycopy(data, 0, f, 23, data.length);
        return f;
    }

    /** The instrument announces itself over UDP until the station lists it, then the station connects to it. */
    private Device connect(String name, int type) throws Exception {
        // The fake instrument listens on loopback with a backlog of 1, since the app makes one
        // connection.
        ServerSocket instrument = new ServerSocket(devicePort(), 1, InetAddress.getLoopbackAddress());
        // The 15 second timeout stops accept from blocking forever if the app never connects.
        instrument.setSoTimeout(15000);
        // The announce JSON gives the IP, device number and TCP port the app should connect to.
        byte[] json = ("{\"ServerIp\":\"127.0.0.1\",\"DeviceNo\":\"NO-" + type + "\",\"TCPPort\":\"" + devicePort() + "\"}").getBytes();
        byte[] announce = frame(4, 0, type, json);
        final ListView list = view(R.id.listview_net);
        try (DatagramSocket udp = new DatagramSocket()) {
            await("the announced instrument in the list", () -> {
                try {
                    // The announce is sent again on every poll, because one datagram may arrive
                    // before the app listens for it or may be dropped.
                    udp.send(new DatagramPacket(announce, announce.length, InetAddress.getLoopbackAddress(), Consts.PORT_UDP));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return list.getAdapter().getCount() > 0;
            });
        }
        app.settle();
        String screen = app.screen();
        // The row must show the name with the device number in full-width brackets, and the
        // address as ip:port.
        assertTrue(screen, screen.contains(name + "（NO-" + type + "）") && screen.contains("127.0.0.1:" + devicePort()));
        // Tapping the row is what makes the app open the TCP connection accepted below.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        app.settle();
        try {
            return new Device(instrument.accept());
        } finally {
            // Closing the listening socket leaves the accepted connection open.
            instrument.close();
        }
    }

    /** The app's next frame, heartbeats skipped. */
    private static byte[] next(Device d) {
        while (true) {
            byte[] head = d.take(23);
            // Rebuilds the length from bytes 19 to 22, low byte first, the reverse of frame().
            int n = (head[19] & 0xFF) | (head[20] & 0xFF) << 8 | (head[21] & 0xFF) << 16 | (head[22] & 0xFF) << 24;
            byte[] f = Arrays.copyOf(head, 23 + n);
            System.arraycopy(d.take(n), 0, f, 23, n);
            // Kind 3 frames are heartbeats and are skipped, so the loop reads on until another
            // kind arrives.
            if (f[2] != 3) {
                return f;
            }
        }
    }

    private static void assertAck(byte[] ack, int eye, int type, int grade) {
        // An ack is a kind 5 frame that repeats the eye and type and carries one byte; 1 means
        // received and 2 means failed.
        assertArrayEquals(frame(5, eye, type, new byte[]{(byte) grade}), ack);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black 8x8 JPEG, whose exact bytes are later compared with the saved file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private Bitmap picture(int id) {
        Drawable d = ((ImageView) view(id)).getDrawable();
        // Gives null when the ImageView holds no bitmap drawable, which is the case after a failed
        // image.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void specValuesAndImageAreShownAckedAndSaved() throws Exception {
        // Stops Robolectric from decoding any bytes at all as an image, so the "broken" frame
        // really fails to decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        loginStation();
        wifiOn();
        pickInstrument("角膜内皮镜");
        Device spec = connect("角膜内皮镜", 2);
        await("connected", () -> app.top() instanceof DeviceSpecOneActivity && "已连接".equals(text(R.id.tv_spec_status)));
        choosePatient(R.id.tv_spec_scan);
        assertEquals("张三", text(R.id.tv_spec_name));

        // Eye 3 carries both right-eye (R) and left-eye (L) values in one JSON frame, and each
        // value goes to its own field.
        spec.send(frame(1, 3, 2, "{\"RCD\":\"2800\",\"RAVG\":\"357\",\"LCD\":\"2750\"}".getBytes()));
        assertAck(next(spec), 3, 2, 1);
        assertEquals("2800", text(R.id.tv_odcd));
        assertEquals("357", text(R.id.tv_odavg));
        assertEquals("2750", text(R.id.tv_oscd));

        // a broken right-eye picture is acked as failed, a good one as received
        spec.send(frame(2, 1, 2, "broken".getBytes()));
        assertAck(next(spec), 1, 2, 2);
        // The failed picture leaves the right-eye image empty.
        assertNull(picture(R.id.img_spec_od));
        byte[] jpeg = jpeg();
        spec.send(frame(2, 1, 2, jpeg));
        assertAck(next(spec), 1, 2, 1);
        assertNotNull(picture(R.id.img_spec_od));

        app.click(view(R.id.tv_spec_save));
        List<DeviceSpecularMicroscopyEvaluationImageResult> rows = MyApplication.getInstances().getDaoSessionSpec()
                .getDeviceSpecularMicroscopyEvaluationImageResultDao().loadAll();
        assertEquals(1, rows.size());
        DeviceSpecularMicroscopyEvaluationImageResult row = rows.get(0);
        assertEquals(PATIENT_ID, row.getPatientId());
        assertEquals("2800", row.getRCD());
        assertEquals("2750", row.getLCD());
        // No left picture was sent, so its path is null, while the right picture's file holds the
        // same bytes that were sent.
        assertNull(row.getLocalLImagePath());
        assertArrayEquals(jpeg, Files.readAllBytes(new File(row.getLocalRImagePath()).toPath()));
        // Saving clears the patient and counts one row not yet uploaded.
        assertEquals("", text(R.id.tv_spec_name));
        assertEquals("已上传：0/1", text(R.id.tv_spec_up));
        spec.close();
    }

    @Test
    public void cornealTopographyPictureIsShownAckedAndSaved() throws Exception {
        loginStation();
        wifiOn();
        pickInstrument("角膜地形图");
        Device topo = connect("角膜地形图", 3);
        await("connected", () -> app.top() instanceof DeviceCornealTopoGraphyActivity && "已连接".equals(text(R.id.tv_status)));
        choosePatient(R.id.tv_cornealtopo_scan);
        byte[] jpeg = jpeg();
        topo.send(frame(2, 3, 3, jpeg));
        assertAck(next(topo), 3, 3, 1);
        // The picture is waited for instead of checked at once, because here the ack can come
        // before the ImageView is filled.
        await("the picture", () -> ((ImageView) view(R.id.img_cornealtopoone)).getDrawable() != null);

        app.click(view(R.id.tv_cornealtopo_save));
        List<DeviceCornealTopoGraphyData> rows = MyApplication.getInstances().getDaoSessionCorneal()
                .getDeviceCornealTopoGraphyDataDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(PATIENT_ID, rows.get(0).getPatientId());
        assertArrayEquals(jpeg, Files.readAllBytes(new File(rows.get(0).getLocalImagePath()).toPath()));
        topo.close();
    }

    @Test
    public void dryEyeLeftEnvyAnalysisShowsTheLeftEnvyAnalysis() throws Exception {
        loginStation();
        wifiOn();
        pickInstrument("干眼");
        Device dryEye = connect("干眼", 20);
        await("connected", () -> app.top() instanceof DeviceDryEyeEditActivity && "已连接".equals(text(R.id.tv_status)));

        // the whole exam, then the envy analysis of the left eye alone
        dryEye.send(frame(1, 3, 20, "{\"ExamType\":\"0\",\"RTMH\":\"0.21\",\"LTMH\":\"0.18\",\"REnvyAnalysis\":\"1级\",\"LEnvyAnalysis\":\"2级\"}".getBytes("UTF-8")));
        assertAck(next(dryEye), 3, 20, 1);
        assertEquals("0.18", text(R.id.tv_dryeyeone_left_tmh));
        assertEquals("1级", text(R.id.tv_dryeyeone_right_envyanalysis));
        assertEquals("2级", text(R.id.tv_dryeyeone_left_envyanalysis));
        // ExamType "5" with EyeType "2" updates only the left envy analysis, replacing 2级 with 3级.
        dryEye.send(frame(1, 3, 20, "{\"ExamType\":\"5\",\"EyeType\":\"2\",\"LTMH\":\"0.30\",\"LEnvyAnalysis\":\"3级\"}".getBytes("UTF-8")));
        assertAck(next(dryEye), 3, 20, 1);
        assertEquals("3级", text(R.id.tv_dryeyeone_left_envyanalysis));
        choosePatient(R.id.tv_dryeye_scan);
        app.click(view(R.id.tv_dryeye_save));
        List<DeviceDryEyeData> rows = MyApplication.getInstances().getDaoSessionDryEye().getDeviceDryEyeDataDao().loadAll();
        assertEquals("3级", rows.get(0).getLEnvyAnalysis());// 显示的分析结果也存下
        dryEye.close();
    }
}
