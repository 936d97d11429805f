/*
 * Drives station screens that save instrument results and checks that the results reach the local
 * server's store. Each test logs in as the station, sets the network with net, picks a patient and
 * saves. Then until polls the newest row's upflag: the tests expect "2" after an upload the server
 * kept, "4" after one it refused, and "0" for a row saved offline. The corneal endothelium test
 * also plays a LAN instrument, announcing it over UDP and then sending framed packets over TCP.
 * Other tests check that MyService sends rows saved offline and that a network drop leaves exactly
 * one uploader thread.
 */
package com.renmeren.eyehealth.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.dao.gen.DeviceKeratometerDataDao;
import com.renmeren.eyehealth.device.dao.gen.DeviceSpecularMicroscopyEvaluationImageResultDao;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Saved results leave through the threadutil targets and MyService; the server replacement keeps them. */
public class UploadTest extends AppTestBase {

    @Before
    public void device() { // the camera is allowed and the storage has room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    /**
     * A short body sent as the instrument's image; the server's stored file is compared with it
     * byte for byte.
     */
    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, (byte) 0xff, (byte) 0xd9};

    @Test
    public void specResultGoesUpWithItsImage() throws Exception {
        sendSpecResult();
        JsonObject r = server.store.find("results", "DeviceType", "2");
        assertEquals("2800", r.get("RCD").getAsString());
        assertEquals(PATIENT_ID, r.get("PatientId").getAsString());
        assertArrayEquals(JPEG, server.store.files.get(r.get("RImagePath").getAsString()));
    }

    @Test
    public void specImageThatFailsToGoUpStaysOnTheStation() throws Exception {
        // Replaces the server's image-upload handler with one that always throws.
        server.on("DeviceImgUpload", (req, store) -> {
            throw new IllegalStateException("the image store is down");
        });
        // The row's local image path must still name an existing file.
        String local = sendSpecResult().loadAll().get(0).getLocalRImagePath();
        assertTrue(local, new File(local).isFile());
    }

    private DeviceSpecularMicroscopyEvaluationImageResultDao sendSpecResult() throws Exception {
        net(true);
        loginStation();
        app.clickText("角膜内皮镜");
        DeviceSpecularMicroscopyEvaluationImageResultDao dao = MyApplication.getInstances().getDaoSessionSpec().getDeviceSpecularMicroscopyEvaluationImageResultDao();
        // the instrument announces itself by UDP, the station connects to it over TCP
        try (ServerSocket instrument = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             DatagramSocket udp = new DatagramSocket()) {
            // accept waits at most 20 s before throwing, so a station that never connects fails
            // the test.
            instrument.setSoTimeout(20000);
            // The body gives the address, device number and TCP port the station must connect to.
            byte[] hello = packet(4, 0, ("{\"ServerIp\":\"127.0.0.1\",\"DeviceNo\":\"S1\",\"TCPPort\":\"" + instrument.getLocalPort() + "\"}").getBytes("UTF-8"));
            ListView devices = view(R.id.listview_net);
            until(() -> {
                // The announcement is resent every round until the station lists the device, so
                // one that arrives before the station is listening is not lost.
                udp.send(new DatagramPacket(hello, hello.length, InetAddress.getByName("127.0.0.1"), Consts.PORT_UDP));
                return devices.getAdapter().getCount() > 0;
            });
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
            app.settle();
            try (Socket s = instrument.accept()) {
                OutputStream out = s.getOutputStream();
                // Sends the result JSON, then the image, each in its own packet.
                out.write(packet(1, 1, "{\"RCD\":\"2800\"}".getBytes("UTF-8")));
                out.write(packet(2, 1, JPEG));
                until(() -> s.getInputStream().available() >= 48); // the station acknowledges both
                choosePatient(R.id.tv_spec_scan);
                app.click(view(R.id.tv_spec_save));
                until(() -> "2".equals(upflag(dao)));
            }
        }
        return dao;
    }

    @Test
    public void keratometerRowGoesUpOrIsRejected() throws Exception {
        openKeratometer();
        net(true);
        choosePatient(R.id.tv_device_common_title_scan);
        app.click(keratometer("43.25"));
        DeviceKeratometerDataDao dao = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceKeratometerDataDao();
        until(() -> "2".equals(upflag(dao)));
        assertEquals("43.25", server.store.find("results", "DeviceType", "18").get("RK1").getAsString());

        choosePatient(R.id.tv_device_common_title_scan);
        // Takes the same lock that the slow-server thread in another test holds, so the removal
        // does not interleave with another holder of that lock.
        synchronized (server.store) {
            server.store.list("patients").remove(0); // the patient is gone from the server
        }
        app.click(keratometer("44.5"));
        // A refused row ends with "4", and the result count stays at one, so nothing from the
        // second save was stored.
        until(() -> "4".equals(upflag(dao)));
        assertEquals(1, server.store.list("results").size());
    }

    @Test
    public void myServiceUploadsKeratometerRowsSavedOffline() throws Exception {
        openKeratometer();
        net(true);
        choosePatient(R.id.tv_device_common_title_scan);
        // The network goes down after the patient is chosen, so the save happens offline and the
        // row stays at "0".
        net(false);
        app.click(keratometer("43.25"));
        DeviceKeratometerDataDao dao = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceKeratometerDataDao();
        assertEquals("0", upflag(dao));
        app.click(view(R.id.tv_device_common_title_back));
        app.clickText("确定");
        net(true); // back on the grid: the network comes back and MyService starts
        until(() -> "2".equals(upflag(dao)));
        assertEquals("43.25", server.store.find("results", "DeviceType", "18").get("RK1").getAsString());

        long start = System.currentTimeMillis(); // stopping the service ends its idle uploader without holding the main thread
        app.services.get(MyService.class).destroy();
        // Destroying the service must return within 500 ms.
        assertTrue(System.currentTimeMillis() - start < 500);
    }

    @Test
    public void networkDropAndReturnLeaveOneUploader() throws Exception {
        Set<Thread> before = uploaders();
        openKeratometer();
        net(true);
        choosePatient(R.id.tv_device_common_title_scan);
        // The latch makes sure the other thread holds the store for its 3 s before the save, so
        // the upload stalls inside OkHttp.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (server.store) { // the server answers slowly
                held.countDown();
                sleep(3000);
            }
        }).start();
        held.await();
        keratometer("43.25").performClick();
        // Waits up to 2 s for an uploader thread whose stack shows it is inside an OkHttp request.
        for (long end = System.currentTimeMillis() + 2000; !inOkHttp(uploaders()) && System.currentTimeMillis() < end; ) {
            sleep(10);
        }
        assertTrue("the upload is on its way", inOkHttp(uploaders()));
        net(false);
        net(true);
        Set<Thread> now = uploaders();
        now.removeAll(before);
        // Only threads started during this test are counted: exactly one new uploader must exist
        // after the drop and return.
        assertEquals(1, now.size());
        DeviceKeratometerDataDao dao = MyApplication.getInstances().getDaoSessionComputerDevice().getDeviceKeratometerDataDao();
        until(() -> "2".equals(upflag(dao)));
    }

    @Test
    public void fusedCrossCylinderGoesUpWithItsRemark() throws Exception {
        loginStation();
        ((RecyclerView) view(R.id.recycle_device)).scrollToPosition(30);
        app.settle();
        app.clickText("调节反应");
        net(true);
        choosePatient(R.id.tv_device_common_title_scan);
        ((EditText) view(R.id.ed_input_fused)).setText("+0.75");
        ((EditText) view(R.id.ed_input_fused_remark)).setText("易疲劳");
        app.click(view(R.id.tv_fused_save));
        until(() -> "2".equals(upflag(MyApplication.getInstances().getDaoSessionFused().getDeviceFusedCrossCylinderDataDao())));
        assertEquals("易疲劳", server.store.find("results", "DeviceType", "29").get("Remark").getAsString());
    }

    private void openKeratometer() {
        loginStation();
        ((RecyclerView) view(R.id.recycle_device)).scrollToPosition(17);
        app.settle();
        app.clickText("角膜曲率");
        app.click(view(R.id.tv_main_input));
    }

    /** Fills K1 and its axis; returns the save button. */
    private View keratometer(String k1) {
        ((EditText) view(R.id.tv_input_keratometerinput_odk1)).setText(k1);
        ((EditText) view(R.id.tv_input_keratometerinput_oda1)).setText("90");
        return view(R.id.tv_keratometerinput_save);
    }

    /** Sets the network state and broadcasts it, sticky as Android keeps CONNECTIVITY_ACTION. */
    private void net(boolean up) {
        Context c = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(up ? wifi : null);
        c.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String upflag(AbstractDao<?, ?> dao) throws Exception {
        // Clears greenDAO's cached entities so loadAll reads the upflag as another thread last
        // wrote it.
        dao.detachAll();
        // The last row is the newest save; an empty table throws here.
        Object row = dao.loadAll().get(dao.loadAll().size() - 1);
        // Reflection lets one helper serve every DAO, as long as the entity has a getUpflag that
        // returns a String.
        return (String) row.getClass().getMethod("getUpflag").invoke(row);
    }

    private static Set<Thread> uploaders() {
        Set<Thread> found = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Uploaders are recognised by this thread name and must still be alive.
            if ("曲率仪".equals(t.getName()) && t.isAlive()) {
                found.add(t);
            }
        }
        return found;
    }

    private static boolean inOkHttp(Set<Thread> threads) {
        for (Thread t : threads) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("okhttp3")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A packet of the LAN instruments: "!!", kind, eye, device, 14-byte time, length (little end), body. */
    private static byte[] packet(int kind, int eye, byte[] body) {
        // The header takes 23 bytes: 2 marker bytes, then 1 byte each for kind, eye and device,
        // then 14 time bytes and a 4-byte length. A 15-byte body therefore makes a 38-byte packet.
        ByteBuffer b = ByteBuffer.allocate(23 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) '!').put((byte) '!').put((byte) kind).put((byte) eye).put((byte) 2);
        b.put("20261218100000".getBytes()).putInt(body.length).put(body);
        return b.array();
    }

    private void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Settles between polls so main-thread work can move forward; after 20 s it fails and
        // shows the current screen text.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on\n" + app.screen());
            }
            app.settle();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt is wrapped as an unchecked exception so lambdas and threads can call
            // this helper.
            throw new RuntimeException(e);
        }
    }
}
