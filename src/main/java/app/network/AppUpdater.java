package app.network;

import android.app.Notification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.api.ApiClient;
import app.util.DebugLog;
import b.j.a.j;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.entity.AppVersionBean;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xupdate.service.DownloadService;

import java.io.File;
import java.util.Map;

/**
 * 自定义的检查更新
 */
public class AppUpdater implements b.j.a.m.c_2 {
    @Override
    public void a(@NonNull String downloadUrl) {
        FileDownloader.getImpl().clearAllTaskData();
    }

    @Override
    public void a(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final b.j.a.m.c_2.a_2 aCallBack) {
      ApiClient.getService().getAppVersion().subscribeOn(c.a.e0.b_2.b()).observeOn(c.a.x.b.a_2.a()).subscribe(new ApiObserver<AppVersionBean>(KidsApp.getInstance(),false) {
          @Override
          public void onSuccess(Object result) {
              AppVersionBean bean= (AppVersionBean) result;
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
              if (e==null){
                  aCallBack.onSuccess("");
              }else
                 aCallBack.onError(e);
          }
      });
    }

    @Override
    public void b(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final b.j.a.m.c_2.a_2 aCallBack) {
        ApiClient.getService().getAppVersion().subscribeOn(c.a.e0.b_2.b()).observeOn(c.a.x.b.a_2.a()).subscribe(new ApiObserver<AppVersionBean>(KidsApp.getInstance(),false) {
            @Override
            public void onSuccess(Object result) {
                AppVersionBean bean= (AppVersionBean) result;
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
    public void a(@NonNull String url, @NonNull final String path, @NonNull String fileName, @NonNull final b.j.a.m.c_2.b_2 listener) {
        Log.e("aaaaa",path+"");
        FileDownloader.getImpl().create(url).setCallbackProgressMinInterval(1000).setAutoRetryTimes(1).setPath(path).setListener(new FileDownloadListener() {

            @Override
            public void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

            }
            @Override
            public void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }
            @Override
            public void blockComplete(BaseDownloadTask task) {

            }

            @Override
            public void warn(BaseDownloadTask baseDownloadTask) {

            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float progress = soFarBytes * 1.0F / totalBytes;
                long total = totalBytes;
                DownloadService.b_2 callBack = (DownloadService.b_2) listener;
                if (!callBack.e) {
                    int percent = Math.round(100.0F * progress);
                    // while a notification is shown, only refresh after a change of at least 4 percent
                    boolean unchanged = callBack.this$0.b_4 != null
                            ? Math.abs(percent - callBack.d) < 4
                            : Math.abs(percent - callBack.d) < 1;
                    if (!unchanged) {
                        // report directly on the main thread, otherwise post to the handler
                        if (ApiClient.isMainThread()) {
                            b.j.a.p.d_2 target = callBack.b_4;
                            if (target != null) {
                                target.a(progress);
                            }
                        } else {
                            callBack.f.post(new b.j.a.n.b_2(callBack, progress, total));
                        }
                        NotificationCompat.Builder builder = callBack.this$0.b_4;
                        if (builder != null) {
                            builder.setContentTitle(callBack.this$0.getString(b.j.a.e.xupdate_lab_downloading)
                                    + ApiClient.getAppName(callBack.this$0)).setContentText(percent + "%")
                                    .setProgress(100, percent, false).setWhen(System.currentTimeMillis());
                            Notification notification = callBack.this$0.b_4.build();
                            notification.flags = 24;
                            callBack.this$0.a.notify(1000, notification);
                        }
                        callBack.d = percent;
                    }
                }
            }

            @Override
            public void completed(BaseDownloadTask task) {
                File file = new File(path);
                if (!file.exists()){
                    return;
                }
                ((DownloadService.b_2) listener).b(file);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                DownloadService.b_2 callBack = (DownloadService.b_2) listener;
                if (!callBack.e) {
                    j.a(4000, e != null ? e.getMessage() : "unknown error!");
                    // report directly on the main thread, otherwise post to the handler
                    if (ApiClient.isMainThread()) {
                        b.j.a.p.d_2 target = callBack.b_4;
                        if (target != null && target.a() != null) {
                            target.a().a(e);
                        }
                    } else {
                        callBack.f.post(new b.j.a.n.c_2(callBack, e));
                    }
                    try {
                        callBack.this$0.a.cancel(1000);
                        callBack.this$0.a();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                DebugLog.log("版本更新下载错误信息:"+e.getMessage());
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void connected(BaseDownloadTask baseDownloadTask, String s, boolean continued, int i, int i1) {
                super.connected(baseDownloadTask, s, continued, i, i1);
                DownloadService.b_2 callBack = (DownloadService.b_2) listener;
                if (!callBack.e) {
                    callBack.this$0.a.cancel(1000);
                    DownloadService service = callBack.this$0;
                    service.b_4 = null;
                    service.a(callBack.a);
                    // report directly on the main thread, otherwise post to the handler
                    if (ApiClient.isMainThread()) {
                        b.j.a.p.d_2 target = callBack.b_4;
                        if (target != null) {
                            target.b();
                        }
                    } else {
                        callBack.f.post(new b.j.a.n.a_2(callBack));
                    }
                }
            }
        }).start();
    }
}
