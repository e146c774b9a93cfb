/*
 * Exercises MainActivity, the home screen of a bound device. It covers sending an unbound device
 * back to StepOneActivity and building the app-usage and notice lists from greenDAO tables. It
 * also covers working out the time left from limit rows and today's use, reacting to RxBus events,
 * opening the mini program for a WeChat-bound device, and formatting the countdown. Each test
 * writes preferences and table rows before building the activity, because the activity reads them
 * during setup. DAY and ISO hold today's date in the two formats the tables store.
 */
package com.veldedex.kids.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import app.api.ApiClient;
import app.greendao.schema.AppDaoSession;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.entity.*;
import com.veldedex.kids.utils.ConvertUtils;
import com.veldedex.kids.utils.DataLoadUtils;
import com.veldedex.kids.utils.PreferenceUtils;

import common.data.db.session.DatabaseProvider;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String DAY = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    static final String ISO = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * DataLoadUtils.sqlBmd is static and survives between tests in one JVM, so it is reset after
     * each test.
     */
    @After
    public void clearWhiteList() {
        DataLoadUtils.sqlBmd = "";
    }

    /**
     * ISBANDING "1" marks the device as bound for the activity. Registering it with the backend is
     * a separate bindDevice call that callers add when server answers matter.
     */
    static String bound() {
        String uuid = TestSupport.newDevice();
        PreferenceUtils.getSettingSP().edit().putString("ISBANDING", "1").commit();
        return uuid;
    }

    /**
     * Installs a package in the shadow package manager; flags decide whether it is flagged as a
     * system app.
     */
    static void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(KidsApp.getInstance().getPackageManager()).installPackage(info);
    }

    /**
     * Joins the texts of the views with single spaces, so the three clock fields read like "00 57
     * 00".
     */
    static String time(TextView... views) {
        StringBuilder b = new StringBuilder();
        for (TextView v : views) b.append(v.getText()).append(' ');
        return b.toString().trim();
    }

    static String clock(MainActivity a) {
        return time(a.hoursText, a.minutesText, a.secondsText);
    }

    @Test
    public void unboundDeviceGoesBackToTheWizard() {
        // With no ISBANDING value stored, the activity starts StepOneActivity and finishes itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(StepOneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeScreenShowsTodaysUseNoticesAndTimeLeft() {
        String uuid = bound();
        TestSupport.backend().bindDevice(uuid);
        install("com.game.a", 0);
        install("com.game.b", 0);
        // The system-flagged package is expected not to appear; only the two games are listed,
        // hence the count of two below.
        install("com.android.sys", ApplicationInfo.FLAG_SYSTEM);
        AppDaoSession db = DatabaseProvider.getInstance();
        // The two rows for com.game.a dated today sum to 60000 + 120000 = 180000 ms. The 9000000
        // ms row from 2000/01/01 must not count, because only rows dated DAY are summed.
        db.appUseRecordDao.insert(new AppUseRecord(null, "com.game.a", 60_000, 0, 1_000, DAY, "A"));
        db.appUseRecordDao.insert(new AppUseRecord(null, "com.game.a", 120_000, 0, 2_000, DAY, "A"));
        db.appUseRecordDao.insert(new AppUseRecord(null, "com.game.a", 9_000_000, 0, 3_000, "2000/01/01", "A"));
        db.appUseRecordDao.insert(new AppUseRecord(null, "com.game.b", 600_000, 0, 4_000, DAY, "B"));
        // These three notice rows must end up as two list entries, with "new" first.
        db.noticeDao.insert(new Notice(null, 1, 1, "old", null, 0, 0, 0, 1_000, "p"));
        db.noticeDao.insert(new Notice(null, 1, 1, "new", null, 0, 0, 0, 2_000, "p"));
        db.noticeDao.insert(new Notice(null, 1, 2, "other", null, 0, 0, 0, 3_000, "p"));
        // Today's row gives 3600 s and the label 08:00-20:00, and it must win over the weekly 60 s
        // row, as the label and the clock below show.
        db.limiteTimeInfoDao.insert(new LimiteTimeInfo(null, 3600, "08:00-20:00", ISO));
        db.limiteTimeInfoDao.insert(new LimiteTimeInfo(null, 60, "weekly", ConvertUtils.getWeek(ISO)));
        // com.game.b is white-listed, so its 600000 ms shows in the list but is not taken off the
        // limit.
        db.whiteListInfoDao.insert(new WhiteListInfo(null, "com.game.b", 1, "B", 0));
        PreferenceUtils.getSettingSP().edit().putBoolean("YINSI", true).commit();
        KidsApp.getInstance().onCreate(); // a new process: the static white list is empty, the tables stay

        // Counts the version checks made so far, so the later wait can see the new one the parent
        // button triggers.
        int versionChecks = TestSupport.backend().received("app/version").size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists fill asynchronously, so the test waits on the two adapter counts instead of
        // reading them right after setup.
        TestSupport.waitFor(() -> activity.appsAdapter.getCount() == 2 && activity.messagesAdapter.getCount() == 2);
        List<String> apps = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AppUseInfo info = (AppUseInfo) activity.appsAdapter.getItem(i);
            apps.add(info.getPackageName() + " " + info.getUsagePercentage() + " " + info.getLasttime());
        }
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
        // Apps are ordered by today's total, larger first: b has 600000 ms and a has 180000 ms.
        // The last time shown is the latest record's time, formatted as HH:mm:ss in the default
        // time zone.
        assertEquals("[com.game.b 600000 " + hms.format(new Date(4_000)) + ", com.game.a 180000 " + hms.format(new Date(2_000)) + "]", apps.toString());
        TextView usage = activity.appsAdapter.getView(0, null, activity.appsList).findViewById(R.id.app_usage);
        // 600000 ms is 10 minutes, which is the usage text of the first row.
        assertEquals("已使用10分钟", usage.getText().toString());
        assertEquals("new", ((Notice) activity.messagesAdapter.getItem(0)).getMsg());
        assertEquals("08:00-20:00", activity.limitSdText.getText().toString());
        assertEquals("00 57 00", clock(activity)); // 3600 s less 180 s of com.game.a; com.game.b is white-listed
        assertEquals("版本信息：V1.0.0 设备编号：" + uuid, time(activity.versionButton, activity.imeiButton));

        // A long press on the device id copies the uuid to the clipboard and shows a toast.
        activity.imeiButton.performLongClick();
        assertEquals(uuid, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.system_setting_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The parent button shows a loading dialog that cannot be cancelled and triggers an
        // app/version request, which is detected against versionChecks.
        activity.parentButton.performClick();
        assertTrue(activity.loadingDialog.isShowing());
        assertFalse(shadowOf(activity.loadingDialog).isCancelable());
        TestSupport.waitFor(() -> TestSupport.backend().received("app/version").size() > versionChecks);

        // Replacing today's limit with a zero-duration row and sending UPDATELIMIT must turn the
        // clock into dashes.
        db.limiteTimeInfoDao.deleteAll();
        db.limiteTimeInfoDao.insert(new LimiteTimeInfo(null, 0, "none", ISO));
        RxBus.getInstance().send(new RxBean(ContaInfo.UPDATELIMIT));
        TestSupport.waitFor(() -> clock(activity).equals("- - -"));
        // CANCELBIND must finish the home screen.
        RxBus.getInstance().send(new RxBean(ContaInfo.CANCELBIND));
        TestSupport.waitFor(activity::isFinishing);
    }

    @Test
    public void wechatBoundDeviceOpensTheMiniProgramAndFailedCheckLocks() {
        String uuid = bound();
        TestSupport.backend().bindDevice(uuid);
        // blockingFirst makes the WeChat binding reach the backend before the activity starts.
        ApiClient.getService().bindWechat(uuid, "union-1").blockingFirst();
        // With the device check failing, the activity is expected to set selfMode and show the
        // loading dialog.
        TestSupport.backend().setDeviceCheck(uuid, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> KidsApp.getInstance().selfMode && activity.loadingDialog != null && activity.loadingDialog.isShowing());

        List<Object> sent = new ArrayList<>();
        // The proxy collects whatever is passed to sendReq, so the mini program request can be
        // inspected without a real API.
        activity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add(args[0]));
        // The dialog is dismissed first, so the final assert proves the click did not show it
        // again.
        activity.loadingDialog.dismiss();
        activity.parentButton.performClick();
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        // The mini program path carries the device uuid as its scene parameter.
        assertEquals("pages/shebeishezhi/index?scene=" + uuid, req.path);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void timeLeftRules() throws Exception {
        bound();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hours are not capped at two digits: 100 * 3600 + 65 s shows as "100 01 05". Minutes and
        // seconds are zero-padded.
        activity.updateCountdown(100 * 3600 + 65);
        assertEquals("100 01 05", clock(activity));
        activity.updateCountdown(2 * 3600);
        assertEquals("02 00 00", clock(activity));
        activity.updateCountdown(59);
        assertEquals("00 00 59", clock(activity));
        // Negative input shows unpadded zeros.
        activity.updateCountdown(-1);
        assertEquals("0 0 0", clock(activity));

        AppDaoSession db = DatabaseProvider.getInstance();
        List<Cursor> cursors = new ArrayList<>(); // every refresh closes the cursor of its sum
        // Uses reflection to replace AbstractDao's private db field with a StandardDatabase that
        // records every cursor rawQuery returns. This lets the test check afterwards that all of
        // those cursors were closed.
        Field dao = AbstractDao.class.getDeclaredField("db");
        dao.setAccessible(true);
        dao.set(db.appUseRecordDao, new StandardDatabase((SQLiteDatabase) db.appUseRecordDao.getDatabase().getRawDatabase()) {
            @Override
            public Cursor rawQuery(String sql, String[] args) {
                cursors.add(super.rawQuery(sql, args));
                return cursors.get(cursors.size() - 1);
            }
        });
        // 90500 ms of use today against the weekly 7200 s limit leaves 7200 - 90 = 7110 s, shown
        // as 01 58 30, so the half second is dropped.
        db.appUseRecordDao.insert(new AppUseRecord(null, "com.game.a", 90_500, 0, 0, DAY, "A"));
        LimiteTimeInfo weekly = new LimiteTimeInfo(null, 7200, "weekly", ConvertUtils.getWeek(ISO));
        db.limiteTimeInfoDao.insert(weekly);
        activity.refreshLimitTime();
        // With no limit row for today, the weekly row supplies both the duration and the label.
        assertEquals("01 58 30 weekly", clock(activity) + " " + activity.limitSdText.getText());
        // A 90 s limit equals the 90 s already used, and -5 s is below zero; both must show "0 0
        // 0". updateCountdown(1) first puts a different value on the clock, so the assert proves
        // that the refresh changed it.
        for (long duration : new long[]{90, -5}) {
            weekly.setDuration(duration);
            db.limiteTimeInfoDao.update(weekly);
            activity.updateCountdown(1);
            activity.refreshLimitTime();
            assertEquals("used up or negative: " + duration, "0 0 0", clock(activity));
        }
        // Exactly two raw queries went through the wrapped database during the three refreshes,
        // and each returned cursor must be closed.
        assertEquals(2, cursors.size());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }
}
