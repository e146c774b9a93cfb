/*
 * Collects the child's phone number, binds it to the device UUID on the server and records each
 * step through a log upload. A valid entry is saved locally, logged and sent by bindPhone. Its
 * success, or a confirmed skip from the dialog, stores PHONEJIEMIAN and moves on to
 * StepOneActivity. Failed log uploads are retried through the handler.
 */
package com.veldedex.kids.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.api.ApiClient;
import app.ui.common.dialog.ConfirmDialog;
import app.network.ApiObserver;
import app.network.ApiTransformer;
import app.util.DebugLog;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivityPhoneLayoutBinding;
import com.veldedex.kids.entity.LogInfo;
import com.veldedex.kids.utils.PreferenceUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneActivity extends BaseActivity {

    public ActivityPhoneLayoutBinding binding;


    //延迟执行
    public Handler handler;

    /**
     * The handler is created in the constructor, so it is bound to the Looper of the thread that
     * constructs the activity.
     */
    public PhoneActivity() {
        handler = new Handler();
    }


    /**
     * Wraps the text in a LogInfo, serializes it with Gson and posts it as a UTF-8 JSON body;
     * success is ignored.
     */
    public void uploadLog(String log) {
        Gson gson = new Gson();
        LogInfo logInfo = new LogInfo(log);
        String jsonStr = gson.toJson(logInfo);
        Log.e("aaa", jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ApiClient.getLogService().uploadLog(body)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Each failure schedules another upload 1500 ms later with a fixed message
                        // instead of the original text, and that upload retries the same way until
                        // one succeeds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadLog("绑定手机号");
                            }
                        }, 1500);

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_layout);
        KidsApp.debuggable = false;
        binding.gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip is logged on click, before the user confirms or cancels the dialog.
                uploadLog("放弃绑定手机号");
                ConfirmDialog confirmDialog = new ConfirmDialog(PhoneActivity.this, R.style.deldialog, "确定放弃紧急提醒消息吗？", new ConfirmDialog.Callback() {
                    @Override
                    public void onResult(boolean isOK) {
                        if (isOK) {
                            // Stores the same PHONEJIEMIAN flag that a successful bindPhone
                            // stores.
                            PreferenceUtils.getSettingSP().edit().putBoolean("PHONEJIEMIAN", true).apply();
                            startActivity(new Intent(PhoneActivity.this, StepOneActivity.class));
                            PhoneActivity.this.finish();
                        }
                    }
                }, true);
                confirmDialog.show();
            }
        });
        binding.xybButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = binding.phoneEdit.getText().toString();

                // Only emptiness and a length of exactly 11 characters are checked. The number is
                // saved and logged before the server replies, so both remain even if bindPhone
                // fails.
                if (!TextUtils.isEmpty(s) && s.length() == 11) {
                    PreferenceUtils.getSettingSP().edit().putString("PHONENUMBER", s).apply();
                    uploadLog("绑定手机号成功:" + s);
                    bindPhone();
                } else {
                    showToast("请输入11位手机号");
                }
            }
        });
        uploadLog("绑定手机号开始");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reads the phone text from the field again and sends it with the UUID as imei, plus sustain
     * as 1 when the checkbox is checked and 0 otherwise.
     */
    public void bindPhone() {
        HashMap<String, String> map = new HashMap<>();

        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        map.put("phone", binding.phoneEdit.getText().toString());
        map.put("imei", uuid);
        map.put("sustain", binding.chooseCheck.isChecked() ? "1" : "0");
        ApiClient.getService()
                .bindPhone(map)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String data) {
                        PreferenceUtils.getSettingSP().edit().putBoolean("PHONEJIEMIAN", true).apply();
                        startActivity(new Intent(PhoneActivity.this, StepOneActivity.class));
                        PhoneActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure the server message is shown and the screen stays open; the
                        // log line includes the exception when there is one.
                        showToast(msg);
                        if (e == null) {
                            DebugLog.log("保存电话失败：" + msg);
                        } else {
                            DebugLog.log("保存电话失败:" + e);
                        }
                    }
                });

    }
}
