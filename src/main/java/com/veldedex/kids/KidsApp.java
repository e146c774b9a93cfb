/*
 * Sets the static instance at startup. Once the privacy flag is stored, it also sets up the device
 * id, the downloader and crash reporting, then loads the white list. uploadInstalledApps builds a
 * JSON list of installed packages and sends it with that device id. SyncManager uses the same
 * stored UUID as imei.
 */
package com.veldedex.kids;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.api.ApiClient;
import app.network.ApiObserver;
import app.network.ApiTransformer;
import app.util.DebugLog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.veldedex.kids.services.DdkidsAccessibilityService;
import com.veldedex.kids.utils.DataLoadUtils;
import com.veldedex.kids.utils.PreferenceUtils;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The application. Services that collect data start only after the privacy agreement (YINSI).
 */
public class KidsApp extends Application {

    /**
     * Set in onCreate; static helpers such as ApiClient.getDefaultCacheDir read it through
     * getInstance and fail if called earlier.
     */
    public static KidsApp instance;

    /**
     * Switched off while the setup screens are shown and back on when they close.
     */
    public static boolean debuggable = true;

    /**
     * True when the device was bound on this phone (WeChat login); false when a parent scanned it.
     */
    public boolean selfMode = false;

    public static KidsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so everything called below can already reach getInstance.
        instance = this;
        // Until YINSI is stored, onCreate sets up neither the id, the downloader, crash reports
        // nor the white list.
        if (PreferenceUtils.getSettingSP().getBoolean("YINSI", false)) {
            initServices();
            DataLoadUtils.loadWhiteList();
        }
    }

    /**
     * DeviceInfo.type "1" means the device was bound on this phone.
     */
    public void setSelfMode(String type) {
        // Any other value, null included, gives false.
        selfMode = "1".equals(type);
    }

    /**
     * Gives the device its id once (kept for good), then starts the downloader and crash reports.
     */
    public void initServices() {
        SharedPreferences sp = PreferenceUtils.getSettingSP();
        // Only a missing or empty id is replaced, so repeated calls keep the first one.
        if (TextUtils.isEmpty(sp.getString("UUID", ""))) {
            sp.edit().putString("UUID", UUID.randomUUID().toString()).apply();
        }
        FileDownloader.setup(this);
        // The last argument turns off the crash library's debug mode.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Sends the installed apps the parent can manage (the same ones MainActivity lists):
     * {"imei": uuid, "apps": [{"packageName": .., "appName": ..}, ...]}.
     */
    public void uploadInstalledApps() {
        PackageManager pm = getPackageManager();
        JsonArray apps = new JsonArray();
        // Flag 0 asks for no extra package details; only the package name and label are read.
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            // Packages for which isAllowedAppInfo returns true are left out.
            if (!DdkidsAccessibilityService.isAllowedAppInfo(packageInfo)) {
                JsonObject app = new JsonObject();
                app.addProperty("packageName", packageInfo.packageName);
                app.addProperty("appName", packageInfo.applicationInfo.loadLabel(pm).toString());
                apps.add(app);
            }
        }
        JsonObject json = new JsonObject();
        // The same stored UUID; it is empty if initServices never ran.
        json.addProperty("imei", PreferenceUtils.getSettingSP().getString("UUID", ""));
        json.add("apps", apps);
        String jsonStr = new Gson().toJson(json);
        Log.e("aaa", jsonStr);
        // The string is encoded as UTF-8, as the charset in the media type says.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ApiClient.getService().uploadApps(requestBody)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DebugLog.log("上传应用列表失败：" + errorMsg);
                    }
                });
    }
}
