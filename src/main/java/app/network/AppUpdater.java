/*
 * Implements the update library's HTTP service on top of the app's own API and downloader. Both
 * version checks ignore the given URL and parameters: they call getAppVersion and return the
 * result to the library as a Gson JSON string. download runs a FileDownloader task and relays its
 * start, progress, success and error to the library's listener. cancelDownload clears all
 * downloader task data instead of cancelling only the given URL.
 */
package app.network;

import android.util.Log;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.util.DebugLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.entity.AppVersionBean;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.Map;

/**
 * 自定义的检查更新
 */
public class AppUpdater implements IUpdateHttpService {
    @Override
    public void cancelDownload(@NonNull String downloadUrl) {
        FileDownloader.getImpl().clearAllTaskData();
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final IUpdateHttpService.Callback aCallBack) {
      // Results are delivered on the main thread. Because showProgress is false, the
      // application-context observer never opens a dialog.
      ApiClient.getService().getAppVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<AppVersionBean>(KidsApp.getInstance(),false) {
          @Override
          public void onSuccess(AppVersionBean bean) {
              // A null payload is still reported as success, but with an empty body instead of
              // JSON.
              if (bean!=null) {
                  aCallBack.onSuccess(new Gson().toJson(bean));
              }else {
                  aCallBack.onSuccess("");
              }
              Log.e("aaaa",""+new Gson().toJson(bean));
              DebugLog.log("版本检查更新成功");
          }

          @Override
          public void onFailure(Throwable e, String errorMsg) {
              // A null throwable means ApiObserver saw a non-zero server code. In that case the
              // check ends as a success with an empty body, so only transport or parse exceptions
              // reach aCallBack.onError.
              if (e==null){
                  aCallBack.onSuccess("");
              }else
                 aCallBack.onError(e);
          }
      });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final IUpdateHttpService.Callback aCallBack) {
        // Identical to asyncGet: the POST variant issues the same getAppVersion request and
        // handles the result the same way.
        ApiClient.getService().getAppVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<AppVersionBean>(KidsApp.getInstance(),false) {
            @Override
            public void onSuccess(AppVersionBean bean) {
                if (bean!=null) {
                    aCallBack.onSuccess(new Gson().toJson(bean));
                }else {
                    aCallBack.onSuccess("");
                }
                Log.e("aaaa",""+bean);
                DebugLog.log("版本检查更新成功");
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (e==null){
                    aCallBack.onSuccess("");
                }else
                   aCallBack.onError(e);
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final IUpdateHttpService.DownloadCallback listener) {
        Log.e("aaaaa",path+"");
        // Progress is reported at most once every 1000 ms, a failed task is retried once
        // automatically, and the file is saved to path joined with fileName.
        FileDownloader.getImpl().create(url).setCallbackProgressMinInterval(1000).setAutoRetryTimes(1).setPath(new File(path, fileName).getPath()).setListener(new FileDownloadListener() {

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
            @Override
            public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }
            @Override
            public void blockComplete(BaseDownloadTask task) {

            }

            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The byte count is turned into a fraction before it is passed on. For example,
                // 512 of 2048 bytes reports 0.25 along with the 2048 total.
                listener.onProgress(soFarBytes * 1.0F / totalBytes, totalBytes);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                // The file is looked up at the same path the task wrote to. If it is absent, the
                // method returns without calling the listener, so neither success nor error is
                // reported.
                File file = new File(path, fileName);
                if (!file.exists()){
                    return;
                }
                listener.onSuccess(file);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                listener.onError(e);
                DebugLog.log("版本更新下载错误信息:"+(e == null ? null : e.getMessage()));
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // onStart fires once the connection is made, not when the task is queued, because
                // pending is left empty.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                listener.onStart();
            }
        }).start();
    }
}
