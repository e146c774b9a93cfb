/*
 * Hands out the API service objects and a few request helpers, all static. getService and
 * getLogService build ApiService against BASE_URL and LOG_BASE_URL, so a change to either field
 * must come before the call that should use it. bind cuts off results for an Activity that is
 * closing.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import app.network.RetrofitClient;

import com.veldedex.kids.KidsApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 网络请求入口：接口服务、日志服务，以及请求用到的几个工具方法
 */
public class ApiClient {
    // 接口地址，测试时可改为本机地址（需在第一次请求之前设置）
    public static String BASE_URL = "https://api.kidsguard.example/api/";
    public static String LOG_BASE_URL = "https://log.kidsguard.example/api/";

    public static ApiService getService() {
        return RetrofitClient.getInstance(BASE_URL).createService(ApiService.class);
    }

    public static ApiService getLogService() {
        // Same interface as getService, but built through RetrofitClient's secondary instance with
        // the log address.
        return RetrofitClient.getSecondaryInstance(LOG_BASE_URL).createService(ApiService.class);
    }

    /**
     * 页面关闭（finishing/destroyed）后不再把结果交给页面
     */
    public static <T> ObservableSource<T> bind(Context context, Observable<T> observable) {
        // Any non-Activity Context, such as the Application, gets the stream back unchanged.
        if (!(context instanceof Activity)) {
            return observable;
        }
        final Activity activity = (Activity) context;
        // filter drops only items, so errors and completion still reach the subscriber after the
        // page closes.
        return observable.filter(t -> !activity.isFinishing() && !activity.isDestroyed());
    }

    public static boolean isMainThread() {
        // Returns false on a thread with no Looper, because myLooper is then null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static String getDefaultCacheDir() {
        // Needs KidsApp.onCreate to have set the instance first; called earlier, this throws
        // NullPointerException.
        return KidsApp.getInstance().getCacheDir().getAbsolutePath();
    }
}
