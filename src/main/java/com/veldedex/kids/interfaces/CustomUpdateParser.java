package com.veldedex.kids.interfaces;

import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.veldedex.kids.KidsApp;
import com.veldedex.kids.entity.AppVersionBean;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 解析 AppUpdater 返回的版本信息（AppVersionBean 的 JSON）
 */
public class CustomUpdateParser implements IUpdateParser {
    /**
     * An empty answer means the server had no version: null, no update.
     */
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppVersionBean bean = new Gson().fromJson(json, AppVersionBean.class);
        KidsApp app = KidsApp.getInstance();
        long installed = PackageInfoCompat.getLongVersionCode(
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0));
        return new UpdateEntity()
                .setHasUpdate(bean.versionCode > installed)
                .setVersionCode(bean.versionCode)
                .setVersionName(bean.versionName)
                .setUpdateContent(bean.content)
                .setDownloadUrl(bean.downloadUrl);
    }
}
