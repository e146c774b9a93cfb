/*
 * Stand-in for XUpdate's (com.xuexiang.xupdate, not served) IUpdateHttpService interface:
 * only the members this project implements and calls.
 */
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * 版本更新的网络请求服务
 */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * 下载文件到 path 目录下的 fileName
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable e);
    }

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable e);
    }
}
