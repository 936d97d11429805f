/*
 * Static helpers for several tasks: properties files on disk, copying an asset into a directory,
 * package version lookup, a single-machine mode flag from saved preferences, a connectivity check
 * and a plain alert. Others check input characters, parse dates and report the free space of a
 * path. Several helpers catch exceptions and return a fallback (empty properties, false, 0 or an
 * empty string), while ConverToDate lets parse errors propagate.
 */
package com.renmeren.eyehealth.patient.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StatFs;

import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.StringConsts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Pattern;

public class Tools {

    /**
     * 读取配置文件
     */
    public static Properties loadConfig(Context context, String file) {
        // The file argument is a filesystem path, not an asset; a missing or unreadable file
        // yields empty Properties rather than an error.
        Properties properties = new Properties();
        try {
            FileInputStream s = new FileInputStream(file);
            properties.load(s);
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * 保存配置文件
     */
    public static boolean saveConfig(Context context, String file, Properties properties) {
        try {
            File fil = new File(file);
            if (!fil.exists()) {
                // Parent directories are not created, so a missing directory makes createNewFile
                // throw and the method return false.
                fil.createNewFile();
            }
            FileOutputStream s = new FileOutputStream(fil);
            // The empty comment still produces a comment line, followed by the timestamp line that
            // store always writes.
            properties.store(s, "");
            s.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把assets中的文件复制到目录下（已存在则不复制）
     */
    public static void copyAssetsFile(Context context, String assetName, String path, String fileName) {
        File file = new File(path, fileName);
        // An existing file is kept as is even if the asset changed, so an updated asset needs the
        // old file removed first.
        if (file.exists()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // Builds the target directory tree first so the output stream can open the file.
            createPath(path, null);
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            // Deletes a partial copy so the next call, which skips existing files, retries instead
            // of keeping a truncated file.
            file.delete();
        }
    }

    /**
     * 创建目录
     */
    public static String createPath(String path, String name) {
        // With a null name the path itself is the directory; otherwise name is appended as a
        // child. A mkdirs failure is not reported, and the absolute path is returned either way.
        File file = name == null ? new File(path) : new File(path, name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否单机版
     */
    public static boolean isDanji(Context context) {
        // Calling equals on the constant means a null stored name simply returns false instead of
        // throwing.
        return StringConsts.DJHxName.equals(new SharePare(context).readHxname());
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network also means offline; a connected network without working internet
        // access still returns true.
        return info != null && info.isConnected();
    }

    /**
     * 提示框
     */
    public static void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    /**
     * 只能包含汉字、字母或数字
     */
    public static boolean compileExChar(String str) {
        // Accepts one or more basic CJK ideographs, ASCII letters or digits; an empty string fails
        // and a null argument throws.
        return Pattern.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+", str);
    }

    public static Date ConverToDate(String strDate) throws Exception {
        // The format is lenient by default, so "2020-13-01" rolls over to January of the next year
        // rather than failing.
        return new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
    }

    /**
     * 目录所在空间的可用大小
     */
    public static long getMemoryInfo(File path) {
        StatFs stat = new StatFs(path.getPath());
        // Counts bytes available to the app on that filesystem, not total capacity;
        // getAvailableBytes requires API 18.
        return stat.getAvailableBytes();
    }
}
