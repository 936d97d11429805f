package com.renmeren.eyehealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app under Robolectric as Android would: launches the manifest's launcher activity,
 * starts every activity and service the app starts, hands results back, and runs the main looper
 * (and the app's background threads) until the app settles.
 */
public class AppRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    /** Intents for other apps (no component, e.g. the camera): the test plays that app, then answer(). */
    public final List<Intent> outside = new ArrayList<>();
    /** The last started instance of each service, for a test to stop as Android would. */
    public final Map<Class<?>, ServiceController<?>> services = new HashMap<>();

    public Activity start() {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return settle();
    }

    /** Runs until nothing new happens for a while (at most 20 s), then returns the activity on top. */
    public Activity settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            boolean busy = step();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return top();
    }

    /** Clicks a view of the top activity (or of a dialog), then settles. */
    public Activity click(View v) {
        v.performClick();
        return settle();
    }

    /** Clicks the view showing this text in an open dialog, else in the top activity. */
    public Activity clickText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = findText(top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" on\n" + screen());
        }
        // a tap on a text lands on the list row or the clickable view that holds it (e.g. a whole-row layout)
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return settle();
            }
            if (p.isClickable()) {
                return click(p);
            }
        }
        return click(v);
    }

    /** Hands the result of another app (an intent of outside) back to the top activity, then settles. */
    public Activity answer(Intent outsideIntent, int resultCode, Intent data) {
        shadowOf(top()).receiveResult(outsideIntent, resultCode, data);
        return settle();
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Turns the device: Android saves the top screen's state, destroys it and makes it anew from that state. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }

    /** The fragments the top screen holds, by class name, sorted. */
    public String fragments() {
        List<String> names = new ArrayList<>();
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            names.add(f.getClass().getSimpleName());
        }
        java.util.Collections.sort(names);
        return names.toString();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private boolean step() {
        // a request still on the wire (OkGo's OkHttp client) keeps the app busy
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                || com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() == null && next.resolveActivity(app.getPackageManager()) == null) {
                outside.add(next);
            } else {
                launch(next);
            }
            return true;
        }
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            startService(service);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                finish(i);
                return true;
            }
        }
        return busy;
    }

    private void launch(Intent intent) {
        try {
            // an implicit intent (rong://…/conversation/private?…) goes to the screen whose intent-filter takes it
            android.content.ComponentName cn = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(app.getPackageManager());
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            // the screen gets a copy: buildActivity fills in the component; the original stays for receiveResult
            stack.add(Robolectric.buildActivity(cls, new Intent(intent)).setup());
            startIntents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            services.put(cls, Robolectric.buildService(cls, intent).create().startCommand(0, 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Intent started = startIntents.remove(i);
        Activity done = c.get();
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            Activity caller = top();
            if (!caller.isFinishing()) {
                shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.get(stack.size() - 1).restart().start().resume();
            }
        }
    }

    /** The screen as text: the top activity, its texts, an open dialog's texts and the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        if (a != null) {
            texts(a.getWindow().getDecorView(), sb);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("[dialog]\n");
            texts(d.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
