/*
 * Process-wide registry of activities. addact prunes finishing or destroyed entries, then records
 * the activity once. exit finishes every recorded activity that is not already finishing, then
 * empties the list.
 */
package com.renmeren.eyehealth.patient.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的界面，退出时一起关闭
 */
public class MyActManager {

    private static MyActManager ma;
    private List<Activity> acts = new ArrayList<>();

    public static synchronized MyActManager getMa() {
        if (ma == null) {
            ma = new MyActManager();
        }
        return ma;
    }

    public void addact(Activity act) {
        for (Iterator<Activity> it = acts.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            // isDestroyed exists only from API 17, hence the version check; on older devices only
            // finishing activities are pruned.
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
                it.remove();
            }
        }
        // Duplicate adds are ignored, so each activity appears at most once.
        if (!acts.contains(act)) {
            acts.add(act);
        }
    }

    public void exit() {
        for (Activity act : acts) {
            if (!act.isFinishing()) {
                act.finish();
            }
        }
        acts.clear();
    }
}
