package com.veldedex.kids.services;

import android.accessibilityservice.AccessibilityService;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.accessibility.AccessibilityEvent;

import app.util.DebugLog;

import com.veldedex.kids.KidsApp;

/**
 * The guard's accessibility service. The setup wizard requires it to be enabled; it tells which
 * apps are always let through.
 */
public class DdkidsAccessibilityService extends AccessibilityService {

    /**
     * This app and system apps (also updated ones) are always allowed; everything else is an app
     * the parent manages.
     */
    public static boolean isAllowedAppInfo(PackageInfo packageInfo) {
        if (KidsApp.getInstance().getPackageName().equals(packageInfo.packageName)) {
            return true;
        }
        int flags = packageInfo.applicationInfo.flags;
        return (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Window changes are only logged; nothing is blocked here.
        DebugLog.log("窗口变化：" + event.getPackageName());
    }

    @Override
    public void onInterrupt() {
        DebugLog.log("无障碍服务中断");
    }
}
