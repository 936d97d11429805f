package com.renmeren.eyehealth.network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.AppTestBase;
import com.renmeren.eyehealth.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** The station on wifi, picking instruments and patients, and instruments played with plain sockets on 127.0.0.1. */
public abstract class NetTestBase extends AppTestBase {

    /** A port of our own for the instruments' TCP servers: swport + 100. */
    protected int devicePort() {
        return Integer.parseInt(port) + 100;
    }

    /** The phone joins a wifi network: Android announces it with CONNECTIVITY_ACTION. */
    protected void wifiOn() {
        Context c = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
    }

    /** Taps an instrument of the grid, scrolling down to it. */
    protected void pickInstrument(String name) {
        RecyclerView grid = view(R.id.recycle_device);
        for (int i = 0; i < 20; i++) {
            View v = AppRunner.findText(grid, name);
            if (v != null) {
                while (v.getParent() != grid) {
                    v = (View) v.getParent();
                }
                app.click(v);
                return;
            }
            grid.scrollBy(0, grid.getHeight() / 2);
            app.settle();
        }
        throw new AssertionError("no instrument " + name);
    }

    protected void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " on\n" + app.screen());
            }
            app.settle();
        }
    }

    /** An instrument's end of a TCP connection: what it receives is queued by a reader thread. */
    protected class Device {
        private final Socket socket;
        private final LinkedBlockingQueue<Integer> got = new LinkedBlockingQueue<>();

        protected Device(final Socket socket) {
            this.socket = socket;
            Thread reader = new Thread(() -> {
                try {
                    InputStream in = socket.getInputStream();
                    for (int b; (b = in.read()) >= 0; ) {
                        got.add(b);
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        protected void send(byte[] bytes) throws IOException {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        }

        /** The next n bytes the app sends, running the app until they come. */
        protected byte[] take(int n) {
            byte[] b = new byte[n];
            for (int i = 0; i < n; i++) {
                await("byte " + i + " of " + n + " from the app", () -> !got.isEmpty());
                b[i] = (byte) (int) got.poll();
            }
            return b;
        }

        protected void close() throws IOException {
            socket.close();
        }
    }
}
