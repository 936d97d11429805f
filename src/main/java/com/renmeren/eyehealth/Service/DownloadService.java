/*
 * Downloads a file from the "url" extra with OkGo, saves it under the last path segment of that
 * URL, and stops itself when the request ends, whether it succeeded or failed.
 */
package com.renmeren.eyehealth.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载新版本（地址由启动页的升级对话框给出）
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent.getStringExtra("url");
        // The file name is the text after the last slash, so "a/b/app.apk" is saved as "app.apk";
        // with no slash, lastIndexOf gives -1 and the whole URL is used.
        OkGo.get(url).tag(this).execute(new FileCallback(url.substring(url.lastIndexOf("/") + 1)) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Stopping with this start id leaves the service running if a newer start command
                // has arrived.
                stopSelf(startId);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                stopSelf(startId);
            }
        });
        // A download killed with the process is not restarted.
        return START_NOT_STICKY;
    }
}
