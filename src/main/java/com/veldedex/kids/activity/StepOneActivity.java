package com.veldedex.kids.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.api.ApiClient;
import app.util.DebugLog;
import app.ui.common.dialog.ConfirmDialog;
import app.guide.permission.PermissionGuideDialog;
import app.network.ApiObserver;
import app.network.ApiTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.databinding.ActivitySteponeLayoutBinding;
import com.veldedex.kids.entity.LogInfo;
import com.veldedex.kids.interfaces.CallbackInterface;
import com.veldedex.kids.services.DdkidsAccessibilityService;
import com.veldedex.kids.utils.DeviceMethod;
import com.veldedex.kids.utils.PreferenceUtils;
import com.veldedex.kids.utils.SettingsUtils;
import com.veldedex.kids.utils.SystemUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Setup wizard that checks one requirement after another in a fixed chain: storage and phone,
 * location, overlay, accessibility, battery optimization, install permission, device activation,
 * then the background-run confirmation. Each check calls the next only when it passes, so a later
 * step is never looked at while an earlier one is missing.
 */
public class StepOneActivity extends BaseActivity implements CallbackInterface {
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * This field is static and is replaced in onCreate on API 29 and above, so the
     * three-permission version stays in place for the rest of the process.
     */
    public static String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public ActivitySteponeLayoutBinding binding;
    //使用SpeechSynthesizer 合成
    public SpeechSynthesizer mTts;
    //默认发音人
    public String voicer="aisxping";
    public PermissionGuideDialog dialog;
    /**
     * Only 1 (accessibility) and 4 (background run) produce speech in speakSetupGuide. At its
     * initial 0, a finished utterance is followed by no guide text.
     */
    public int currentStep = 0;  // 记录当前步骤
    public String mEngineType = "cloud";
    /**
     * On the first visit to the background-run step the guide dialog gets needRetry = false, and
     * on later visits true. The flag starts over whenever a new activity instance is created.
     */
    public boolean dialogShown = false; // 后台运行设置引导是否已显示过
    /**
     * 初始化监听。
     */
    public InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stepone_layout);
        // This flag is false while this screen exists and is set back to true in onDestroy.
        KidsApp.debuggable = false;

        SpeechUtility.createUtility(StepOneActivity.this, "appid=your_app_id");
        Setting.setShowLog(true);
        //1.创建SpeechSynthesizer对象
        mTts = SpeechSynthesizer.createSynthesizer(StepOneActivity.this, mTtsInitListener);
        //2.合成参数设置
        mTts.setParameter("params", null);
        // With mEngineType at its initial value, only the cloud branch runs.
        if(mEngineType.equals("cloud")){
            mTts.setParameter("engine_type", "cloud");
            //合成时抛出音频数据
            mTts.setParameter("tts_data_notify", "1");
            //设置在线语音合成发音人
            mTts.setParameter("voice_name",voicer);//设置发音人
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "100");

        }else{
            mTts.setParameter("engine_type", "local");
            //设置本地合成发音人
            mTts.setParameter("voice_name","");//设置发音人
        }

        // SDK 28 以上：增加后台位置权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            locationPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        }

        // If the device is already bound (ISBANDING "1"), the next screen is MainActivity,
        // otherwise StepTwoActivity. This screen finishes either way, so back does not return to
        // it.
        binding.xcxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = PreferenceUtils.getSettingSP().getString("ISBANDING", "");
                if("1".equals(s)){
                    //上报设备型号到Bugly
                    CrashReport.setDeviceModel(KidsApp.getInstance(), SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
                    startActivity(new Intent(StepOneActivity.this,MainActivity.class));
                    StepOneActivity.this.finish();
                }else{
                    startActivity(new Intent(StepOneActivity.this,StepTwoActivity.class));
                    StepOneActivity.this.finish();
                }
            }
        });

    }

    @Override
    public void onDataReceived(int data) {
        // Any open guide dialog is closed first, so at most one is held in dialog at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        switch (data){
            case 0:
                if(mTts != null){
                    mTts.stopSpeaking();
                }
                // Confirming stores ISQXJC=1, which checkSetupState treats as the final step being
                // done. Choosing "重新设置" reopens the background-run settings and restarts the
                // step-4 voice guide.
                mTts.startSpeaking("此项如果没有设置正确，会造成设备离线，请慎重选择", mTtsListener);
                ConfirmDialog confirmDialog = new ConfirmDialog(StepOneActivity.this, R.style.deldialog,"此项如果没有设置正确，会造成设备离线，请慎重选择？", new ConfirmDialog.Callback() {
                    @Override
                    public void onResult(boolean status) {
                        if(status){
                            //点击确定完成
                            if(mTts != null){
                                mTts.stopSpeaking();
                            }
                            binding.houtaiCheck.setChecked(true);
                            // The next-step button is enabled here and in checkSetupState, both
                            // after the background-run step is confirmed.
                            binding.xcxButton.setEnabled(true);
                            // When ISQXJC is "1", later passes of checkSetupState skip the
                            // background-run dialog.
                            PreferenceUtils.getSettingSP().edit().putString("ISQXJC","1").apply();
                            uploadInstallLog("完成app权限设置");
                        }else{
                            //引导如何进入权限设置
                            try {
                                // The component chosen for this device may not exist, in which
                                // case startActivity throws and the general settings screen opens
                                // instead.
                                Intent intent = buildAutoStartIntent(StepOneActivity.this);
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }
                            currentStep = 4; // 播报后台运行设置引导
                            speakSetupGuide(currentStep);
                        }
                    }
                },true);
                confirmDialog.setCancelText("重新设置").setConfirmText("确定完成").show();
                break;
            case 1:
                Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                accessibilityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(accessibilityIntent);
                this.currentStep = 1; // 播报无障碍设置引导
                speakSetupGuide(currentStep);
                break;
            case 2:
                Intent overlayIntent;
                overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(overlayIntent, 0);
                break;
            case 3:
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                break;
            case 4:
                try {
                    Intent autoStartIntent = buildAutoStartIntent(this);
                    startActivity(autoStartIntent);
                } catch (Exception e) {
                    Intent intent1 = new Intent();
                    intent1.setAction(Settings.ACTION_SETTINGS);
                    startActivity(intent1);
                }
                this.currentStep = 4; // 播报后台运行设置引导
                speakSetupGuide(currentStep);
                break;
            // This uses the list filled by the last checkRuntimePermissions pass. Request code 1
            // must match the branch in onRequestPermissionsResult.
            case 6:
                ActivityCompat.requestPermissions(StepOneActivity.this,
                        missingPermissions.toArray(new String[missingPermissions.size()]),
                        1);
                break;
            case 7:
                DeviceMethod.getInstance(this).startSq();
                break;
            // Request code 3 must match the location branch in onRequestPermissionsResult.
            case 8:
                ActivityCompat.requestPermissions(StepOneActivity.this,
                        missingBackgroundPermissions.toArray(new String[missingBackgroundPermissions.size()]),
                        3);
                break;
            case 9:
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent installIntent = null;
                // From API 26, unknown-source installs are allowed per app, so that page is opened
                // for this package. Older releases go to the security settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                } else {
                    installIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS, packageURI);
                }
                startActivity(installIntent);
                break;
        }
    }

    public SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Log.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // Speaking the guide again when it finishes makes the step-1 or step-4 instructions
            // repeat. They stop only when stopSpeaking runs, for example in onResume or before a
            // new guide starts.
            speakSetupGuide(currentStep);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (eventType == 20001){
                String sid =  obj.getString("session_id");
                Log.d("MscSpeechLog_", "session id =" + sid);
            }

            //设置tts_data_notify为1时，抛出buf数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        KidsApp.debuggable = true;
        // The synthesizer is stopped and released here. The SynthesizerListener callbacks above
        // can start speech again only while it is alive.
        if (mTts != null){
            mTts.stopSpeaking();
            mTts.destroy();
        }


    }

    // 按设备品牌和步骤播报设置引导语音
    public void speakSetupGuide(int step) {
        // This brand value comes from SystemUtil, while buildAutoStartIntent chooses by
        // Build.MANUFACTURER, so the spoken text and the opened screen are picked separately.
        // Brands not matched below, and steps other than 1 and 4, speak nothing.
        String brand = SystemUtil.getDeviceBrand();
        if(mTts != null){
            mTts.stopSpeaking();
        }
        // 根据设备品牌和步骤选择相应的语音提示
        if ("HUAWEI".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1:
                    mTts.startSpeaking("请按语音提示完成无障碍设置：" +
                            "第一步. 在引导的“无障碍”设置界面，（往下滑到底）找到“已安装的服务”并进入。" +
                            "\n\n" +
                            "第二步. 在“已下载的服务”，找到“安心守护”，点击进入。" +
                            "\n\n" +
                            "第三步. 启用“安心守护”，并在弹出确认框按“确定”。" +
                            "\n\n" +
                            "第四步. 按左上角的导航返回安心守护APP。",mTtsListener);
                    break;
                case 4:
                    mTts.startSpeaking("请按语音提示完成后台运行设置：" +
                            "第一步. 在接下来弹出的设置界面，找到“应用和服务”并点击进入。" +
                            "\n\n" +
                            "第二步. 选择“应用启动管理”，找到安心守护并点击后面的开关按钮关掉自动管理。" +
                            "\n\n" +
                            "第三步. 在弹出的“手动管理”界面，开启所有的允许开关，按“确定”。" +
                            "\n\n" +
                            "第四步. 设置完成，回手机桌面，找到“安心守护”APP，继续完成绑定流程。",	mTtsListener);
                    break;
            }
        } else if ("XIAOMI".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1:
                    mTts.startSpeaking("请按语音提示完成无障碍设置：" +
                            "第一步. 在引导的“无障碍”设置界面，选择“已下载的服务”。" +
                            "\n\n" +
                            "第二步. 在“已下载的应用”，找到“安心守护”，点击进入。" +
                            "\n\n" +
                            "第三步. 开启服务，并在确认页选择“允许”。" +
                            "\n\n" +
                            "第四步. 按左上角的导航返回安心守护APP。",mTtsListener);
                    break;
                case 4:
                    mTts.startSpeaking("请按语音提示完成后台运行设置： " +
                            "第一步. 在引导的“自启动管理”设置界面，找到“安心守护”并开启。" +
                            "\n\n" +
                            "第二步. 进入“安心守护”，确认“系统唤醒”是开启状态。" +
                            "\n\n" +
                            "第三步. 按左上角的导航返回安心守护APP。" +
                            "\n\n" +
                            "第四步. 如无法正常返回，请手动回手机桌面选择“安心守护”继续完成安装。",	mTtsListener);
                    break;
            }
        }else if ("OPPO".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1:
                    mTts.startSpeaking("请按语音提示完成无障碍设置：" +
                            "第一步. 在引导的“无障碍”设置界面，（往下到底）找到“已下载的应用”。" +
                            "\n\n" +
                            "第二步. 在“已下载的应用”，找到“安心守护”，点击进入。" +
                            "\n\n" +
                            "第三步. 启用“安心守护”，并在弹出确认框按“确定”。" +
                            "\n\n" +
                            "第四步. 下面的“快捷启用”不需要设置。按左上角的导航返回安心守护APP。",	mTtsListener);
                    break;
                case 4:
                    mTts.startSpeaking("请按语音提示完成后台运行设置：" +
                            "第一步. 在引导的“应用信息”设置界面，选择“耗电管理”。" +
                            "\n\n" +
                            "第二步. 开启“允许完全后台行为”，及其他所有开关。" +
                            "\n\n" +
                            "第三步. 按左上角的导航返回安心守护APP。",mTtsListener);
                    break;            }
        } else if ("VIVO".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1:
                    mTts.startSpeaking("请按语音提示完成无障碍设置：" +
                            "第一步. 在引导的“无障碍”设置界面，找到“安心守护”并进入。" +
                            "\n\n" +
                            "第二步. 开启“使用安心守护”，并在确认界面选择“允许”。",mTtsListener);
                    break;
                case 4:
                    mTts.startSpeaking("请按语音提示完成后台运行设置：第一步. 在引导的“设置”设置界面，（往下）找到“电池”并进入。" +
                            "\n\n" +
                            "第二步. 选择“后台耗电管理”，找到“安心守护”，选择最下面的“不限制后台用电”。" +
                            "\n\n" +
                            "第三步. 返回安心守护APP，如果无法正常返回，请进入手机桌面打开“安心守护”完成绑定。" ,mTtsListener);
                    break;

            }
        } else if ("SAMSUNG".equalsIgnoreCase(brand)) {
            switch (step) {
                case 1:
                    mTts.startSpeaking("请按语音提示完成无障碍设置：" +
                            "第一步. 在引导的“辅助功能”设置界面，找到“已安装的应用程序”并点击进入。" +
                            "\n\n" +
                            "第二步. 开启“安心守护”，并在权限确认界面选择“允许”。" +
                            "\n\n" +
                            "第三步. 系统可能提示“检查您的语言设置”，可以点击“打开”。" +
                            "\n\n" +
                            "第四步. 设置完成，按左上角的导航返回安心守护APP。",mTtsListener);
                    break;
                case 4:
                    mTts.startSpeaking("请按语音提示完成后台运行设置：第一步. 在引导的“设置”界面，选择“应用程序”并进入。" +
                            "\n\n" +
                            "第二步. 选择“安心守护”" +
                            "\n\n" +
                            "第三步. 选择“电池”，选择“不受限制”。" +
                            "\n\n" +
                            "第四步. 回到手机桌面，打开“安心守护APP”完成手机绑定。",mTtsListener);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Every return to this screen, including from a settings page or the system permission
        // prompt, stops any speech and re-runs the whole chain from its first step.
        super.onResume();
        if(mTts != null){
            mTts.stopSpeaking();
        }
        checkRuntimePermissions();
    }
    public List<String> missingPermissions = new ArrayList<>();
    public List<String> missingBackgroundPermissions = new ArrayList<>();
    // 动态权限检查
    public void checkRuntimePermissions() {
        // The check runs 200 ms after resume and is delivered on the main thread, because it
        // touches views and dialogs.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        missingPermissions.clear();
                        // 检查存储、电话权限
                        for (String permission : storagePermissions) {
                            if (ContextCompat.checkSelfPermission(StepOneActivity.this, permission)
                                    != PackageManager.PERMISSION_GRANTED) {
                                missingPermissions.add(permission);
                            }
                        }

                        // Below API 23 there is no runtime request, so missing permissions there
                        // do not open a dialog and the step counts as done.
                        if (!missingPermissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 6, StepOneActivity.this);
                            dialog.show();
                        } else {
                            binding.writeCheck.setChecked(true);
                            missingBackgroundPermissions.clear();
                            // 检查位置权限
                            for (String permission : locationPermissions) {
                                if (ContextCompat.checkSelfPermission(StepOneActivity.this, permission)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    missingBackgroundPermissions.add(permission);
                                }
                            }

                            // 仅缺后台位置权限时视为位置权限已完成
                            if (missingBackgroundPermissions.size() == 1 && missingBackgroundPermissions.get(0).equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                binding.locationCheck.setChecked(true);
                                checkOverlayPermission();
                            } else if (!missingBackgroundPermissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 8, StepOneActivity.this);
                                dialog.show();
                            } else {
                                binding.locationCheck.setChecked(true);
                                checkOverlayPermission();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A denial sends the user to app settings and returns, so permissions granted before
            // it stay removed from the list. An empty grantResults skips the loop, and writeCheck
            // is then set only if the list was already empty.
            for (int i = grantResults.length -1; i >= 0; i--) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // 有权限被拒绝
                    SettingsUtils.goToSetting(StepOneActivity.this);
                    return;
                }
                missingPermissions.remove(permissions[i]);
            }
            // 全部权限已授予
            if (missingPermissions.isEmpty()) {
                binding.writeCheck.setChecked(true);
            }
        }
        // Results are processed in request order, and the first denial decides. For example, with
        // a request of [COARSE, FINE, BACKGROUND] and results granted, granted, denied, the first
        // two are removed, the list is [BACKGROUND], and the chain continues. If FINE is denied
        // instead, the list at that point is [FINE, BACKGROUND], so the user is sent to app
        // settings.
        if (requestCode == 3) {
            for (int i = 0; i <= grantResults.length -1; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    missingBackgroundPermissions.remove(permissions[i]);
                    continue;
                }

                if (missingBackgroundPermissions.size() == 1 && missingBackgroundPermissions.get(0).equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    //仅缺后台位置权限时继续下一步
                    binding.locationCheck.setChecked(true);
                    checkOverlayPermission();
                } else {
                    SettingsUtils.goToSetting(StepOneActivity.this);
                }

                return;

            }
            // 全部权限已授予
            if (missingBackgroundPermissions.isEmpty()) {
                binding.locationCheck.setChecked(true);
            }
        }
    }

    // 无障碍权限检查
    public void checkAccessibilityPermission() {
        // Losing accessibility also resets ISQXJC to "0", so the background-run step has to be
        // confirmed again once accessibility is back.
        if (!isAccessibilityServiceEnabled(this)) {
            binding.wuzaCheck.setChecked(false);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // checkSetupState reads this value at the end of the chain.
            PreferenceUtils.getSettingSP().edit().putString("ISQXJC","0").apply();
            dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 1, StepOneActivity.this);
            dialog.show();
        } else {
            binding.wuzaCheck.setChecked(true);
            checkBatteryOptimization();
        }
    }

    // 检查电池优化白名单
    public void checkBatteryOptimization() {
        // Battery optimization whitelisting exists only from API 23. Older releases count the step
        // as done and move on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 3, StepOneActivity.this);
                dialog.show();
            } else {
                binding.diancCheck.setChecked(true);
                checkInstallPermission();
            }
        } else {
            binding.diancCheck.setChecked(true);
            checkInstallPermission();
        }
    }

    // 检查无障碍权限是否开启
    public boolean isAccessibilityServiceEnabled(Context context) {
        // The expected entry has the form "package/fully.qualified.ClassName". It is compared
        // case-insensitively with each colon-separated entry of ENABLED_ACCESSIBILITY_SERVICES.
        final String service = context.getPackageName() + "/" + DdkidsAccessibilityService.class.getName();
        int accessibilityEnabled = 0;
        try {
            // A missing setting keeps the value 0, and the method then returns false.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            // 忽略
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        // The service list is only read when the global accessibility switch is 1. A null list
        // also means not enabled.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String componentName = mStringColonSplitter.next();
                    if (componentName.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    // 检查悬浮窗权限
    public void checkOverlayPermission() {
        // The overlay permission exists only from API 23. Older releases count the step as done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            binding.pupwindowCheck.setChecked(false);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 2, StepOneActivity.this);
            dialog.show();
        } else {
            binding.pupwindowCheck.setChecked(true);
            checkAccessibilityPermission();
        }
    }

    // 检查安装权限
    public void checkInstallPermission() {
        // Per-app install permission exists only from API 26. Older releases count the step as
        // done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 9, StepOneActivity.this);
                dialog.show();
            } else {
                binding.installappCheck.setChecked(true);
                //检查MDM
                checkDeviceActivation();
            }
        } else {
            binding.installappCheck.setChecked(true);
            //检查MDM
            checkDeviceActivation();
        }
    }

    // 检查设备激活状态
    public void checkDeviceActivation() {
        // The checkbox shows the activation result either way. Only an active device lets the
        // chain reach the background-run step.
        boolean activated = DeviceMethod.getInstance(this).onActivate();
        binding.deviceCheck.setChecked(activated);
        if(activated){
            checkSetupState();
        }else{
            // 设备管理器激活引导
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 7, StepOneActivity.this);
            dialog.show();
        }
    }

    /**
     * 检查后台运行设置状态，触发相应提示
     */
    public void checkSetupState() {
        // ISBANDING "1" means this device is already bound, so the wizard goes straight to
        // MainActivity once background-run setup is confirmed.
        String s = PreferenceUtils.getSettingSP().getString("ISQXJC", "");
        if (!TextUtils.isEmpty(s) && "1".equals(s)) {
            binding.houtaiCheck.setChecked(true);
            binding.xcxButton.setEnabled(true);
            String s1 = PreferenceUtils.getSettingSP().getString("ISBANDING", "");
            if("1".equals(s1)){
                startActivity(new Intent(StepOneActivity.this,MainActivity.class));
                StepOneActivity.this.finish();
            }
        } else {
            //引导如何进入权限设置
            if(dialogShown){
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 4, StepOneActivity.this);
                dialog.needRetry = true;
                dialog.show();
            }else{
                dialogShown = true; // 标记对话框已显示
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new PermissionGuideDialog(StepOneActivity.this, R.style.deldialog, 4, StepOneActivity.this);
                dialog.needRetry = false;
                dialog.show();
            }
        }
    }

    /**
     * 根据厂商返回一个“自启动管理”或“应用详情”的 Intent，
     * 如果在该机型上没定义自启动管理的 Activity，就 fallback 到系统的应用详情。
     */
    public static Intent buildAutoStartIntent(Context context) {
        // The switch cases are lowercase, so the name is lowercased before matching. Any
        // manufacturer not listed gets the system app-details page for this package.
        String manufacturer = Build.MANUFACTURER;    // 厂商名称（全小写比较更稳妥）
        Intent intent = new Intent();
        // NEW_TASK allows this intent to be started from any Context passed in, not only from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String brandLower = manufacturer.toLowerCase();
        ComponentName cn = null;

        switch (brandLower) {
            case "huawei":
                // Android 9+ 首选“启动管理”页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cn = new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                    );
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cn = new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                    );
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cn = new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                    );
                } else {
                    // 更老版本
                    cn = new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.com.huawei.permissionmanager.ui.MainActivity"
                    );
                }
                break;

            case "xiaomi":
                // 小米自启动管理页面
                cn = new ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                );
                break;

            case "vivo":
                // vivo 自启动管理
                cn = new ComponentName(
                        "com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                );
                break;
            case "oneplus":
                // 一加 白名单/自启动设置
                cn = new ComponentName(
                        "com.oneplus.security",
                        "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                );
                break;

            case "yulong":
            case "360":
                // 酷派/360 启动管理
                cn = new ComponentName(
                        "com.yulong.android.coolsafe",
                        "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity"
                );
                break;

            case "meizu":
                // 魅族后台管理
                cn = new ComponentName(
                        "com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity"
                );
                break;

            case "samsung":
                // 三星智能管理
                cn = new ComponentName(
                        "com.samsung.android.sm",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"
                );
                break;

            case "letv":
                // 乐视：设置动作后继续走默认分支
                intent.setAction("com.letv.android.permissionautoboot");

            default:
                // 其他品牌跳到系统应用详情
                cn = null;
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                break;
        }

        // 如果 cn 不为空，就让 intent 精确指向该 ComponentName
        if (cn != null) {
            intent.setComponent(cn);
        }

        return intent;
    }

    /**
     * Sends the message as the JSON of a LogInfo. The result does not affect the wizard: success
     * is ignored and failure is only logged.
     */
    public void uploadInstallLog(String msg){
        String params = new Gson().toJson(new LogInfo(msg));
        Log.e("aaa",params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params);
        ApiClient.getService()
                .uploadLog(body)
                .compose(new ApiTransformer<>(StepOneActivity.this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DebugLog.log("上传安装日志失败："+errorMsg);
                        Log.e("aaa","上传日志失败："+errorMsg);
                    }
                });
    }
}
