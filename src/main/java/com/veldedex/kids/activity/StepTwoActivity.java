/*
 * Binds this device to an account in one of two ways: the server reports the bind through polling
 * while a QR code it supplied is on screen, or the user authorizes WeChat on the device. onCreate
 * registers the device and retries every 1500 ms until it succeeds; that success loads the QR
 * code. At the same time a poll asks the server for the bind state every 3 seconds. Whichever path
 * reports a bind first reaches onBindComplete, which flips bindStatus so the finishing work runs
 * once, stops the poll and opens MainActivity.
 */
package com.veldedex.kids.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import app.api.ApiClient;
import app.util.DebugLog;
import app.network.ApiObserver;
import app.network.ApiTransformer;
import app.network.SyncManager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivitySteptwoLayoutBinding;
import com.veldedex.kids.entity.LogInfo;
import com.veldedex.kids.entity.WxCode;
import com.veldedex.kids.utils.PreferenceUtils;
import com.veldedex.kids.utils.SystemUtil;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StepTwoActivity extends BaseActivity {

    /**
     * Guard for onBindComplete: "0" until the first completed bind, then "1" for the life of this
     * instance.
     */
    public String bindStatus = "0";
    public IWXAPI wxApi;
    public ActivitySteptwoLayoutBinding binding;
    public WxRefreshReceiver wxRefreshReceiver;
    public String unionId;
    /**
     * Both handlers are built with the thread that creates the activity. retryHandler serves
     * registerDevice and delayHandler serves reportLogWithRetry, so their delayed retries run on
     * that thread.
     */
    public Handler retryHandler = new Handler();
    public Handler delayHandler = new Handler();

    /**
     * Sends the stored UUID with the WeChat unionId. Success completes the bind as a self bind.
     * Failure shows a toast and leaves polling running.
     */
    public void bindWeChat(String unionId) {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService().bindWechat(uuid, unionId)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String data) {
                        onBindComplete(true);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showToast("绑定失败");
                    }
                });
    }

    /**
     * Each failure schedules another upload 1500 ms later, with no limit on attempts. The retry
     * sends the same text.
     */
    public void reportLogWithRetry(String msg) {
        LogInfo logInfo = new LogInfo(msg);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(logInfo);
        Log.e("aaa", jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ApiClient.getLogService().uploadLog(requestBody)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DebugLog.log("上传安装日志失败：" + errorMsg);
                        Log.e("aaa", "上传日志失败：" + errorMsg);
                        delayHandler.postDelayed(() -> reportLogWithRetry(msg), 1500);
                    }
                });
    }

    /**
     * Fetches the QR image URL for this UUID and loads it with Glide into codeImage. The loading
     * icon shows while it loads, and the launcher icon shows if the image fails. A failed request
     * only toasts the server message, and tapping the image calls this method again.
     */
    public void loadQrCode() {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService().getWxCode(uuid)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<WxCode>(this, false) {
                    @Override
                    public void onSuccess(WxCode data) {
                        DrawableTypeRequest<String> requestBuilder = Glide.with(StepTwoActivity.this).load(data.getUrl());
                        requestBuilder.placeholder(R.mipmap.icon_loading);
                        requestBuilder.error(R.mipmap.ic_launcher);
                        requestBuilder.into(binding.codeImage);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Static, so every instance shares one subscription. onDestroy and onBindComplete both dispose
     * it and set it to null, so later null checks skip it.
     */
    public static Disposable pollSubscription;

    public void startPolling() {
        // An initial delay of 0 runs the first check at once, then checks run at 3 s, 6 s and so
        // on. Results are observed on the main thread because onBindComplete touches views and
        // starts activities.
        pollSubscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    checkBindStatus();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_steptwo_layout);

        // 通过WXAPIFactory创建微信API实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxRefreshReceiver = new WxRefreshReceiver();
        // The receiver re-registers the app id when WeChat broadcasts a refresh, and onDestroy
        // unregisters it.
        registerReceiver(wxRefreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        binding.azWentiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.azWentiText.setOnClickListener(v -> {
            Intent intent = new Intent(StepTwoActivity.this, YinsiActivity.class);
            // Type "3" makes YinsiActivity show its contact page.
            intent.putExtra("type", "3");
            startActivity(intent);
        });
        binding.codeImage.setOnClickListener(v -> loadQrCode());
        binding.xcxButton.setOnClickListener(v -> {
            // Leaving by this button also syncs settings first, the same as the bind-complete
            // path.
            SyncManager.syncSettings();
            startActivity(new Intent(StepTwoActivity.this, MainActivity.class));
            finish();
        });
        binding.zjbdButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.zjbdButton.setOnClickListener(view -> {
            // 发送授权请求
            SendAuth.Req req = new SendAuth.Req();
            // onNewIntent reads the outcome of this request from a "unionid" extra, and that is
            // the path that leads to bindWeChat.
            req.scope = "snsapi_userinfo";
            req.state = "none";

            // 发送请求
            wxApi.sendReq(req);
        });
        // debuggable stays false while this screen lives and is set back to true in onDestroy.
        KidsApp.debuggable = false;
        // Registration, polling and the log upload all start together. A poll that runs before
        // registration succeeds gets a reply other than "1", which is ignored.
        registerDevice();
        startPolling();
        reportLogWithRetry("等待扫码绑定");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KidsApp.debuggable = true;
        if (pollSubscription != null) {
            pollSubscription.dispose();
            pollSubscription = null;
        }
        unregisterReceiver(wxRefreshReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An empty or missing unionid is treated as failed authorization. The user sees a retry
        // prompt and nothing is bound.
        unionId = intent.getStringExtra("unionid");
        if (TextUtils.isEmpty(unionId)) {
            showToast("微信授权失败,请重新授权");
            return;
        }
        bindWeChat(unionId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: a poll tick returns "1" and a WeChat bind succeeds. The first call sets bindStatus
     * to "1" and does the work, and the second finds "1" and does nothing. selfBind only chooses
     * the log text and whether selfMode is set.
     */
    public final synchronized void onBindComplete(boolean selfBind) {
        synchronized (bindStatus){
            if("0".equals(bindStatus)){
                bindStatus = "1";
                KidsApp.getInstance().uploadInstalledApps();
                // ISBANDING "1" records the completed bind in settings.
                PreferenceUtils.getSettingSP().edit().putString("ISBANDING", "1").apply();
                showToast("绑定成功");
                CrashReport.setDeviceModel(KidsApp.getInstance(), SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
                binding.xcxButton.setEnabled(true);
                // Stops the poll before leaving so no further status checks fire.
                if (pollSubscription != null) {
                    pollSubscription.dispose();
                    pollSubscription = null;
                }
                SyncManager.syncSettings();
                startActivity(new Intent(StepTwoActivity.this, MainActivity.class));
                if (selfBind) {
                    reportLogWithRetry("完成绑定（本机）");
                    KidsApp.getInstance().selfMode = true;
                } else {
                    reportLogWithRetry("完成绑定");
                }
                finish();
            }
        }
    }

    public void checkBindStatus() {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService().getBindStatus(uuid)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {
                        // Any reply other than "1" leaves the poll waiting for the next tick. A
                        // failed request toasts its message on every tick that fails.
                        if ("1".equals(data)) {
                            onBindComplete(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Sends the UUID, brand and model. Only success loads the QR code, and each failure
     * reschedules this same call 1500 ms later with no limit.
     */
    public void registerDevice() {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService().registerDevice(uuid, SystemUtil.getDeviceBrand(), SystemUtil.getSystemModel())
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {
                        loadQrCode();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        retryHandler.postDelayed(() -> registerDevice(), 1500);
                    }
                });
    }

    // 微信刷新时重新注册应用的广播接收器
    public class WxRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-registering keeps the app id registered after WeChat refreshes.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
}
