/*
 * Home screen of the child device: it lists installed apps with today's usage, shows notices and
 * counts down the time left under today's limit. Each resume first checks the binding flag. It
 * then reloads apps and notices from the local database on an io thread, recomputes the countdown,
 * subscribes to bus messages, asks the server about the device state and starts an update check.
 * onPause cancels the bus subscription made in onResume, so bus events reach the screen only while
 * it is in front. Device info fetched once in onCreate sets the app's selfMode, which decides what
 * the parent button and the device-state dialog do.
 */
package com.veldedex.kids.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiClient;
import common.data.db.session.DatabaseProvider;
import common.module.main.adapter.AppsAdapter;
import common.module.main.adapter.MessagesAdapter;
import app.guide.permission.LoadingDialog;
import app.network.ApiObserver;
import app.network.ApiTransformer;
import common.update.manager.UpdateManager;
import app.util.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.entity.AppUseInfo;
import com.veldedex.kids.entity.AppUseRecord;
import com.veldedex.kids.entity.DeviceInfo;
import com.veldedex.kids.entity.LimiteTimeInfo;
import com.veldedex.kids.entity.Notice;
import com.veldedex.kids.entity.RxBean;
import com.veldedex.kids.entity.RxBus;
import com.veldedex.kids.greendao.AppUseRecordDao;
import com.veldedex.kids.greendao.LimiteTimeInfoDao;
import com.veldedex.kids.greendao.NoticeDao;
import com.veldedex.kids.interfaces.CustomUpdateParser;
import com.veldedex.kids.services.DdkidsAccessibilityService;
import com.veldedex.kids.utils.ConvertUtils;
import com.veldedex.kids.utils.DataLoadUtils;
import com.veldedex.kids.utils.PreferenceUtils;
import com.veldedex.kids.utils.SystemUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    public TextView parentButton;
    public ListView appsList;
    public AppsAdapter appsAdapter;
    /**
     * Bound to appsAdapter; loadInstalledApps replaces it with a sorted list on the main thread.
     */
    public List<AppUseInfo> appUseInfos;
    public TextView versionButton, imeiButton;
    public ListView messagesList;
    public MessagesAdapter messagesAdapter;
    /**
     * Bound to messagesAdapter; loadNotices replaces this reference from its io thread.
     */
    public List<Notice> notices;

    /**
     * Matches the UseDate column of app usage records; loadInstalledApps builds its own copy of
     * this pattern for its background thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Formats the end time of an app's newest record as its last-use time.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Matches the Today column of limit entries, and is also the input passed to
     * ConvertUtils.getWeek for the fallback lookup.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    public TextView limitSdText, secondsText, minutesText, hoursText;

    /**
     * Holds at most one dialog, because showLoadingDialog dismisses the previous one before
     * storing a new one.
     */
    public LoadingDialog loadingDialog = null;

    public Disposable timerDisposable;

    //微信方式
    public IWXAPI wxApi;
    /**
     * Created afresh by each subscribeRxBus call and cleared in onPause, so it holds only the bus
     * subscription of the current resume.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Uses the text-only clipboard API and confirms the copy with a toast.
     */
    public void copyToClipboard(String str) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
        showToast("已复制到剪切板");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions end here and are rebuilt by subscribeRxBus in onResume, so a paused screen
        // ignores bus messages such as UPDATELIMIT.
        disposeTimer();
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any stored value other than "1", including a missing key, sends the user to
        // StepOneActivity; the return skips all the loading below.
        if (!"1".equals(PreferenceUtils.getSettingSP().getString("ISBANDING", ""))) {
            startActivity(new Intent(this, StepOneActivity.class));
            MainActivity.this.finish();
            return;
        }
        // Everything reloads on each resume, so usage and notices recorded while the screen was
        // away show up on return.
        loadInstalledApps();
        loadNotices();
        refreshLimitTime();
        subscribeRxBus();
        checkDeviceState();
        // 检查版本更新
        UpdateManager.Builder builder = new UpdateManager.Builder(this);
        builder.url = "https://api.kidsguard.example/api/";
        int color = getResources().getColor(R.color.color_lv);
        builder.prompt.setThemeColor(color);
        builder.prompt.setButtonTextColor(Color.WHITE);
        builder.prompt.setTopResId(R.mipmap.icon_a_top);
        builder.prompt.setWidthRatio(0.7F);
        //是否支持后台下载
        builder.prompt.setSupportBackgroundUpdate(true);
        builder.updateParser = new CustomUpdateParser();
        // Checks the builder's context and updateHttpService before building; cacheDir falls back
        // to the default only when it is null or empty.
        ApiClient.requireNonNull(builder.context, "[UpdateManager.Builder] : context == null");
        ApiClient.requireNonNull(builder.updateHttpService, "[UpdateManager.Builder] : updateHttpService == null");
        if (TextUtils.isEmpty(builder.cacheDir)) {
            builder.cacheDir = ApiClient.getDefaultCacheDir();
        }
        // An update check runs on every resume, not only the first.
        new UpdateManager(builder, null).update();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        appsList = this.findViewById(R.id.apps_list);
        appsAdapter = new AppsAdapter(this);
        appUseInfos = new ArrayList<>();
        // The adapter and activity share this list until loadInstalledApps installs a sorted one
        // through setData.
        appsAdapter.list = appUseInfos;
        appsList.setAdapter(appsAdapter);

        limitSdText = this.findViewById(R.id.limit_sd);
        secondsText = this.findViewById(R.id.miao);
        minutesText = this.findViewById(R.id.fen);
        hoursText = this.findViewById(R.id.xiaoshi);

        versionButton = this.findViewById(R.id.version_btn);
        versionButton.setText("版本信息：V" + SystemUtil.getAppVersion());
        imeiButton = this.findViewById(R.id.imei_btn);
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        imeiButton.setText("设备编号：" + uuid);
        // Long-pressing the device number copies the UUID; returning false reports the long click
        // as not handled.
        imeiButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(uuid);
                return false;
            }
        });

        parentButton = this.findViewById(R.id.jiazhang_btn);

        findViewById(R.id.system_setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        parentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selfMode is set by fetchDeviceInfo. When it is true, the WeChat mini program
                // opens on its device settings page with the UUID as the scene parameter;
                // otherwise a LoadingDialog opens with isUnlock false.
                if (KidsApp.getInstance().selfMode) {
                    //拉起微信
                    String uuids = PreferenceUtils.getSettingSP().getString("UUID", "");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/shebeishezhi/index?scene=" + uuids; //拉起小程序页面的可带参路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    wxApi.sendReq(req);
                } else {
                    MainActivity.this.showLoadingDialog(false);

                }

            }
        });

        messagesList = this.findViewById(R.id.mesages_list);
        messagesAdapter = new MessagesAdapter(this);
        notices = new ArrayList<>();
        messagesAdapter.list = notices;
        messagesList.setAdapter(messagesAdapter);

        // This runs once per creation, unlike checkDeviceState, which runs on each resume.
        fetchDeviceInfo();
    }

    /**
     * Uses the application instance as context and sets selfMode from the returned type; a null
     * payload leaves selfMode unchanged.
     */
    public void fetchDeviceInfo() {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService()
                .getDeviceInfo(uuid)
                .compose(new ApiTransformer<>(KidsApp.getInstance()))
                .subscribe(new ApiObserver<DeviceInfo>(KidsApp.getInstance(), false) {
                    @Override
                    public void onSuccess(DeviceInfo data) {
                        if (data != null) {
                            KidsApp.getInstance().setSelfMode(data.getType());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure GETDEVICEINFOERROR is stored as false and the message is
                        // logged; selfMode keeps its current value.
                        PreferenceUtils.getSettingSP().edit().putBoolean("GETDEVICEINFOERROR", false).apply();
                        Log.e("aaaaaaaa", "获取设备信息失败" + msg);
                    }
                });
    }

    /**
     * Only a reply of exactly "false", in any letter case, opens the dialog, with selfMode as its
     * isUnlock flag; other replies and failures are ignored.
     */
    public void checkDeviceState() {
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        ApiClient.getService()
                .checkDevice(uuid)
                .compose(new ApiTransformer<>(this))
                .subscribe(new ApiObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String data) {
                        if ("false".equalsIgnoreCase(data)) {
                            MainActivity.this.showLoadingDialog(KidsApp.getInstance().selfMode);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {

                    }
                });

    }

    public void showLoadingDialog(boolean isUnlock) {
        // Dismissing first keeps repeated calls from stacking dialogs; the new dialog replaces the
        // stored reference.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(this, R.style.deldialog, isUnlock);
        loadingDialog.show();

    }

    /**
     * Fills the limit span and countdown from today's limit entry, and returns silently if the
     * countdown views are not bound.
     */
    public void refreshLimitTime() {
        if (secondsText == null || minutesText == null || hoursText == null) return;
        List<LimiteTimeInfo> limiteTimeInfos = DatabaseProvider.getInstance().limiteTimeInfoDao.queryBuilder()
                .where(LimiteTimeInfoDao.Properties.Today.eq(isoDateFormat.format(new Date())))
                .list();
        // An entry keyed by today's date wins; otherwise the entry whose Today equals
        // ConvertUtils.getWeek of today's date is used, and with neither the screen is left
        // unchanged.
        if (limiteTimeInfos == null || limiteTimeInfos.size() <= 0) {
            limiteTimeInfos = DatabaseProvider.getInstance().limiteTimeInfoDao.queryBuilder()
                    .where(LimiteTimeInfoDao.Properties.Today.eq(ConvertUtils.getWeek(isoDateFormat.format(new Date()))))
                    .list();
        }

        if ((limiteTimeInfos == null || limiteTimeInfos.size() <= 0)) return;
        // If several entries share the key, only the first one is used.
        final LimiteTimeInfo limiteTimeInfo = limiteTimeInfos.get(0);
        limitSdText.setText(limiteTimeInfo.getTimeSpan());
        // A duration of zero shows dashes in all three fields and a negative one shows zeros; only
        // a positive duration runs the usage query.
        if (limiteTimeInfo.getDuration() == 0) {
            secondsText.setText("-");
            minutesText.setText("-");
            hoursText.setText("-");
        } else if (limiteTimeInfo.getDuration() > 0) {
            long totalTime = 0l;
            Cursor cursor;
            // Both queries sum UseCountTime over today's rows in app_use_record, with dateFormat
            // matching the stored UseDate. A non-empty DataLoadUtils.sqlBmd is pasted verbatim
            // into a NOT IN list, so it must already be valid SQL list text such as
            // comma-separated quoted package names.
            if (TextUtils.isEmpty(DataLoadUtils.sqlBmd)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SELECT SUM(");
                stringBuilder.append(AppUseRecordDao.Properties.UseCountTime.columnName);
                stringBuilder.append(") FROM ");
                stringBuilder.append("app_use_record");
                stringBuilder.append(" where ");
                stringBuilder.append(AppUseRecordDao.Properties.UseDate.columnName);
                stringBuilder.append("='");
                stringBuilder.append(dateFormat.format(new Date()));
                stringBuilder.append("'");
                cursor = DatabaseProvider.getInstance().appUseRecordDao.getDatabase().rawQuery(stringBuilder.toString(), new String[]{});
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SELECT SUM(");
                stringBuilder.append(AppUseRecordDao.Properties.UseCountTime.columnName);
                stringBuilder.append(") FROM ");
                stringBuilder.append("app_use_record");
                stringBuilder.append(" where ");
                stringBuilder.append(AppUseRecordDao.Properties.UseDate.columnName);
                stringBuilder.append("='");
                stringBuilder.append(dateFormat.format(new Date()));
                stringBuilder.append("' and ");
                stringBuilder.append(AppUseRecordDao.Properties.PackageName.columnName);
                stringBuilder.append(" not in (");
                stringBuilder.append(DataLoadUtils.sqlBmd);
                stringBuilder.append(")");
                cursor = DatabaseProvider.getInstance().appUseRecordDao.getDatabase().rawQuery(stringBuilder.toString(), new String[]{});
            }
            // If the query yields no row, totalTime stays 0; the cursor is closed either way.
            if (cursor != null && cursor.moveToFirst()) {
                totalTime = cursor.getLong(0);
            }
            if (cursor != null) cursor.close();

            // UseCountTime is divided by 1000 against a duration in seconds. For example, a 3600
            // duration with 1,500,000 summed gives 3600 - 1500 = 2100 left, shown as 00:35:00.
            final long limitTimes = limiteTimeInfo.getDuration() - totalTime / 1000;
            // When nothing is left (zero or less), all fields show zero instead of a countdown.
            if (limitTimes > 0) {
                updateCountdown(limitTimes);
            } else {
                secondsText.setText("0");
                minutesText.setText("0");
                hoursText.setText("0");
            }
        } else {
            secondsText.setText("0");
            minutesText.setText("0");
            hoursText.setText("0");
        }
    }


    /**
     * Splits a second count into hours, minutes and seconds and pads each to two digits, showing
     * the value at the moment of the call.
     */
    public void updateCountdown(long totalSeconds) {
        if (totalSeconds <= 0) {
            secondsText.setText("0");
            minutesText.setText("0");
            hoursText.setText("0");
        } else {
            // tempSec is the remainder below one hour and is used only on the branch for 3600 and
            // over. For example, 3725 gives shi 1, tempSec 125, fen 2 and miao 5, shown as
            // 01:02:05.
            long tempSec = totalSeconds % 3600;
            long miao = 0, fen = 0, shi = 0;
            if (totalSeconds >= 3600) {

                shi = totalSeconds / 3600;
                // An exact hour count such as 7200 leaves fen and miao at 0, shown as 02:00:00.
                if (tempSec != 0) {
                    if (tempSec >= 60) {
                        fen = (tempSec / 60);
                        miao = tempSec % 60;
                        if (miao == 0) {
                            miao = 0;
                        }
                    } else {
                        fen = 0;
                        miao = tempSec;
                    }
                } else {
                    fen = 0;
                }

            } else {
                // Under an hour, 2100 gives fen 35 and miao 0.
                shi = 0;
                fen = (totalSeconds / 60);
                miao = totalSeconds % 60;
                if (miao == 0) {
                    miao = 0;
                }
            }
            String seconds = (miao < 10 ? "0" + miao : "" + miao);
            secondsText.setText(seconds);
            String minutes = (fen < 10 ? "0" + fen : "" + fen);
            minutesText.setText(minutes);

            // A leading zero is added only below 10, so 100 hours or more shows three digits.
            String hours = (shi < 10 ? "0" + shi : "" + shi);
            hoursText.setText(hours);
        }
    }


    /**
     * Reads notices with MsgType 1 and MsgSecondType 1, newest CreateTime first, on the io
     * scheduler (subscribeOn applies wherever it sits in the chain) and hands them to the adapter
     * on the main thread.
     */
    public void loadNotices() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<Notice> messages = DatabaseProvider.getInstance().noticeDao.queryBuilder().where(NoticeDao.Properties.MsgType.eq(1), NoticeDao.Properties.MsgSecondType.eq(1)).orderDesc(NoticeDao.Properties.CreateTime).list();
                // The field is replaced on the io thread before onNext reads it on the main
                // thread; the single empty string emitted only signals that the query is done.
                MainActivity.this.notices = messages;
                Log.e("66", "size=" + DatabaseProvider.getInstance().noticeDao.loadAll().size() + "," + notices.size());
                emitter.onNext("");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // An empty result leaves the previous notices on screen instead of
                        // clearing the list.
                        if (notices.size() > 0) {
                            //更新listView
                            messagesAdapter.setData(notices);
                            messagesAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            DebugLog.log("JcOpenBoxActivity:开门异常信息" + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Builds the app list on the io scheduler and returns that list at once, while it is still
     * empty; it fills later, and onResume discards the returned value.
     */
    public List<AppUseInfo> loadInstalledApps() {
        final List<AppUseInfo> appUseInfos = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                List<PackageInfo> packageInfoList = MainActivity.this.getPackageManager().getInstalledPackages(0);
                // SimpleDateFormat is not thread-safe; the main thread keeps dateFormat for itself.
                SimpleDateFormat ioDateFormat = new SimpleDateFormat(dateFormat.toPattern());

                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo packageInfo = packageInfoList.get(i);
                    //获取app名称
                    String appName = packageInfo.applicationInfo.loadLabel(MainActivity.this.getPackageManager()).toString();
                    //获取packageName
                    String packageName = packageInfo.packageName;
                    //获取app的icon
                    Drawable icon = packageInfo.applicationInfo.loadIcon(MainActivity.this.getPackageManager());
                    // Only packages for which isAllowedAppInfo returns false are listed with their
                    // usage.
                    if (!DdkidsAccessibilityService.isAllowedAppInfo(packageInfo)) {
                        AppUseInfo appUseInfo = new AppUseInfo();
                        appUseInfo.setAppIcon(icon);
                        appUseInfo.setAppName(appName);
                        appUseInfo.setPackageName(packageName);

                        // Today's records for the package come highest Id first, so the first
                        // record's end time becomes the last-use time.
                        List<AppUseRecord> appUseRecords = DatabaseProvider.getInstance().appUseRecordDao.queryBuilder().where(AppUseRecordDao.Properties.PackageName.eq(packageName),
                                AppUseRecordDao.Properties.UseDate.eq(ioDateFormat.format(new Date())))
                                .orderDesc(AppUseRecordDao.Properties.Id).list();
                        long usageTimes = 0;
                        String format = "";
                        // Sums UseCountTime over all of today's records; with no records the total
                        // stays 0 and the last-use text stays empty.
                        for (int j = 0; j < appUseRecords.size(); j++) {
                            usageTimes += appUseRecords.get(j).getUseCountTime();
                            if (j == 0) {
                                Long endTime = appUseRecords.get(0).getUseEndTime();
                                format = timeFormat.format(new Date(endTime));
                            }

                        }
                        appUseInfo.setLasttime(format);
                        // The summed raw usage time, not a ratio, is stored here and drives the
                        // sort.
                        appUseInfo.setUsagePercentage(usageTimes);
                        appUseInfos.add(appUseInfo);
                    }
                }
                emitter.onNext("");

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Sorted by that summed time, largest first; an empty result keeps the
                        // previous list.
                        if (appUseInfos.size() > 0) {
                            Collections.sort(appUseInfos, Collections.reverseOrder(new Comparator<AppUseInfo>() {
                                @Override
                                public int compare(AppUseInfo o1, AppUseInfo o2) {
                                    return Long.compare(o1.getUsagePercentage(), o2.getUsagePercentage());
                                }
                            }));

                            // The field and adapter switch to the new list only on the main
                            // thread, after the background loop has finished.
                            MainActivity.this.appUseInfos = appUseInfos;
                            //更新listView
                            appsAdapter.setData(MainActivity.this.appUseInfos);
                            appsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            DebugLog.log("JcOpenBoxActivity:开门异常信息" + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return appUseInfos;
    }

    /**
     * Disposes and forgets the timer subscription, so a second call does nothing.
     */
    public void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    /**
     * Replaces the container on each call; onSubscribe adds the bus subscription to it so that
     * onPause can cancel it.
     */
    public void subscribeRxBus() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance()
                .toObservable(RxBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(final RxBean rxBean) {
                        // UPDATELIMIT recomputes the countdown and CANCELBIND closes the screen;
                        // any other message is ignored.
                        if ("UPDATELIMIT".equals(rxBean.getMsgs())) {
                            refreshLimitTime();
                        } else if ("CANCELBIND".equals(rxBean.getMsgs())) {
                            MainActivity.this.finish();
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
}
