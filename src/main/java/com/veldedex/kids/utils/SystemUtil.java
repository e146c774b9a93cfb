/*
 * Gathers device facts from Build, the app's version from the package manager, and the current
 * local time as text, for logs and registration.
 */
package com.veldedex.kids.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.veldedex.kids.KidsApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Device and app facts sent with logs and registration.
 */
public class SystemUtil {

    /**
     * Brand, model and release are read from Build on each call and are never cached.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * This app's versionName; empty if the package manager does not know the app.
     */
    public static String getAppVersion() {
        KidsApp app = KidsApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Uses the device's local time zone; a fresh formatter each call means concurrent callers
     * share no SimpleDateFormat state.
     */
    public static String getCurTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
