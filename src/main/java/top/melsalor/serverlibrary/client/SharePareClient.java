/*
 * Persists a single device string in the app-private preferences file "sharepareclient" under the
 * key "device"; MinaClient reads it to build its heartbeat frame.
 */
package top.melsalor.serverlibrary.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存ID
 */

public class SharePareClient
{

    private SharedPreferences preferences;

    public SharePareClient(Context context) {
        preferences = context.getSharedPreferences("sharepareclient",
                Context.MODE_PRIVATE);
    }

    public String readDevice() {

        // Returns the given default when nothing has been written yet.
        String key = preferences.getString("device", "");
        return key;
    }

    public void writeDevice(String key) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("device", key);
        // commit writes synchronously; its success result is ignored.
        edit.commit();
    }



}
