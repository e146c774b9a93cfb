/*
 * Picks the first screen from stored settings. A stored device role of "1" forwards at once to
 * StepOneActivity or PhoneActivity. Any other role shows the chooser layout, preceded by a privacy
 * dialog if it has not yet been accepted. The dialog is given this activity as its
 * CallbackInterface, so onDataReceived starts the app's services and uploads an install log.
 */
package com.veldedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import app.api.ApiClient;
import app.util.DebugLog;
import app.guide.permission.LoadingDialog;
import app.guide.permission.PrivacyDialog;
import app.network.ApiObserver;
import app.network.ApiTransformer;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivityIndexLayoutBinding;
import com.veldedex.kids.entity.LogInfo;
import com.veldedex.kids.interfaces.CallbackInterface;
import com.veldedex.kids.utils.PreferenceUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StartActivity extends BaseActivity implements CallbackInterface {
    public ActivityIndexLayoutBinding indexBinding;
    public PrivacyDialog privacyDialog;
    public LoadingDialog loadingDialog;

    /**
     * Dismisses any loading dialog still held before making a new one, so repeated calls leave at
     * most one dialog tracked by this field.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this, R.style.deldialog, cancelable);
        loadingDialog.show();
    }

    /**
     * Wraps the message in a LogInfo, serializes it with Gson and posts it to the log service as a
     * UTF-8 JSON body. Success is ignored, and a failure is only logged; unlike the upload in
     * StepTwoActivity, it is not retried.
     */
    public void uploadInstallLog(String msg) {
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
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String state = PreferenceUtils.getSettingSP().getString("WHODEVICE", "");

        // Role "1" skips the chooser. PHONEJIEMIAN picks StepOneActivity when true and
        // PhoneActivity when false or unset. The return keeps the dialog and layout below from
        // being set up for an activity that is finishing.
        if (!TextUtils.isEmpty(state) && "1".equals(state)) {
            if (PreferenceUtils.getSettingSP().getBoolean("PHONEJIEMIAN", false)) {
                startActivity(new Intent(StartActivity.this, StepOneActivity.class));
                finish();
            } else {
                startActivity(new Intent(StartActivity.this, PhoneActivity.class));
                finish();
            }
            return;
        }

        // Role "2" only shows a toast, and the chooser still loads below it.
        if (!TextUtils.isEmpty(state) && "2".equals(state)) {
            showToast("父母端请使用小程序");
        }

        // An unset YINSI counts as not accepted, so a fresh install sees the dialog.
        if (!PreferenceUtils.getSettingSP().getBoolean("YINSI", false)) {
            privacyDialog = new PrivacyDialog(StartActivity.this, R.style.deldialog, this);
            privacyDialog.show();
        }
        indexBinding = DataBindingUtil.setContentView(this, R.layout.activity_index_layout);

        indexBinding.bhButton.setOnClickListener(v -> {
            // Storing role "1" here makes later launches take the early forward above.
            PreferenceUtils.getSettingSP().edit().putString("WHODEVICE", "1").apply();
            startActivity(new Intent(StartActivity.this, PhoneActivity.class));
            finish();
        });

        // This button only shows a cancelable loading dialog and does not navigate.
        indexBinding.xcxButton.setOnClickListener(v -> showLoadingDialog(true));
    }

    @Override
    public void onDataReceived(int type) {
        KidsApp.getInstance().initServices();
        uploadInstallLog("同意隐私协议");
    }
}
