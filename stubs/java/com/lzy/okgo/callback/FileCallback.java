/*
 * Stand-in for OkGo 2.x (not served): callback that saves the response body into
 * <external storage>/download/<file name> and reports the progress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        // A null destFileName makes new File(dir, null) throw here, whereas OkGo 2.x takes the
        // file name from the response headers or the URL when none is given.
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long start = System.currentTimeMillis();
        long last = start;
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                long now = System.currentTimeMillis();
                if (now - last >= 200) {
                    last = now;
                    postProgress(current, total, now - start);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        postProgress(current, total, System.currentTimeMillis() - start);
        return file;
    }

    private void postProgress(final long current, final long total, long millis) {
        final float progress = total > 0 ? current * 1f / total : 0;
        final long speed = current * 1000 / Math.max(1, millis);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
