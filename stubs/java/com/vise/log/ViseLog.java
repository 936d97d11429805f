/*
 * Stand-in for ViseLog (com.vise.log, not served): the calls the app makes, logged onto android.util.Log
 * through the planted trees.
 */
package com.vise.log;

import android.util.Log;

import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViseLog {
    private static final String TAG = "ViseLog";
    private static final LogConfig logConfig = new LogConfig();
    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void i(String message) {
        if (!logConfig.allowLog) {
            return;
        }
        for (Tree tree : trees) {
            tree.log(Log.INFO, TAG, message);
        }
    }

    public static class LogConfig {
        private boolean allowLog;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }
    }
}
