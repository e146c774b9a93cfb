/*
 * Walks StepOneActivity's setup chain under Robolectric. The activity shows a dialog for the first
 * unmet requirement, identified by a step number. The tests meet each requirement through shadows,
 * then pause and resume so the activity checks again, expecting the order 6, 8, 2, 1, 3, 9, 7, 4.
 * Further tests cover permission results, the background-run confirmation and the makers'
 * auto-start screens, the spoken guide, and the accessibility service's declaration and allow
 * rule. Preferences and the backend are shared through TestSupport.
 */
package com.veldedex.kids.activity;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.services.DdkidsAccessibilityService;
import com.veldedex.kids.utils.DeviceAdminReceiver;
import com.veldedex.kids.utils.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class StepOneActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The flattened component name of the accessibility service, in the form stored in
     * ENABLED_ACCESSIBILITY_SERVICES.
     */
    final String service = "com.veldedex.kids/com.veldedex.kids.services.DdkidsAccessibilityService";

    /**
     * Uses waitFor because the dialog and its step may be set after resume returns; the step must
     * match and the dialog must be showing.
     */
    static StepOneActivity atStep(ActivityController<StepOneActivity> c, int step) {
        StepOneActivity a = c.get();
        TestSupport.waitFor(() -> a.dialog != null && a.dialog.step == step && a.dialog.isShowing());
        return a;
    }

    /**
     * Clicks the dialog's settings button and returns the intent that click started.
     */
    static Intent go(StepOneActivity a) {
        a.dialog.binding.settingButton.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static String sp(String key) {
        return PreferenceUtils.getSettingSP().getString(key, "");
    }

    /**
     * Turns accessibility on and sets the colon-separated list of enabled services.
     */
    void accessibility(String services) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    @Test
    public void chainShowsFirstMissingStepAndItsButtonOpensTheScreen() {
        String uuid = TestSupport.newDevice();
        ActivityController<StepOneActivity> c = Robolectric.buildActivity(StepOneActivity.class).setup();
        // With nothing granted, step 6 comes first, and its button requests storagePermissions
        // with request code 1.
        StepOneActivity a = atStep(c, 6);
        ShadowActivity sa = shadowOf(a);
        a.dialog.binding.settingButton.performClick();
        assertEquals(1, sa.getLastRequestedPermission().requestCode);
        assertArrayEquals(StepOneActivity.storagePermissions, sa.getLastRequestedPermission().requestedPermissions);

        // Coarse location alone does not pass step 8, whose button then asks for fine and
        // background location with request code 3.
        shadowOf(app).grantPermissions(StepOneActivity.storagePermissions);
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        atStep(c.pause().resume(), 8);
        assertTrue(a.binding.writeCheck.isChecked());
        a.dialog.binding.settingButton.performClick();
        assertEquals(3, sa.getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION),
                Arrays.asList(sa.getLastRequestedPermission().requestedPermissions));

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION); // background location is not required
        atStep(c.pause().resume(), 2);
        assertTrue(a.binding.locationCheck.isChecked());
        Intent overlay = go(a);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.veldedex.kids", overlay.getDataString());

        // Once overlays are allowed, step 1 comes next and opens the accessibility settings.
        ShadowSettings.setCanDrawOverlays(true);
        atStep(c.pause().resume(), 1);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, go(a).getAction());

        // The service is recognised even when it is not first in the colon-separated list.
        accessibility("other/.Service:" + service);
        atStep(c.pause().resume(), 3);
        assertTrue(a.binding.wuzaCheck.isChecked());
        Intent battery = go(a);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:com.veldedex.kids", battery.getDataString());

        // Ignoring battery optimisation moves on to step 9, unknown app sources, and allowing
        // installs moves on to step 7, device admin.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        atStep(c.pause().resume(), 9);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, go(a).getAction());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        atStep(c.pause().resume(), 7);
        assertTrue(a.binding.installappCheck.isChecked());
        assertFalse(a.binding.deviceCheck.isChecked());
        Intent admin = go(a);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        ComponentName receiver = new ComponentName(app, DeviceAdminReceiver.class);
        // The device admin request must name DeviceAdminReceiver in EXTRA_DEVICE_ADMIN.
        assertEquals(receiver, admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(receiver);
        // Step 4 has no state the shadows can report. Coming back from its settings screen sets
        // needRetry and disables xcxButton. Only the retry button followed by confirm_ok stores
        // ISQXJC "1" and ticks houtaiCheck.
        atStep(c.pause().resume(), 4);
        assertTrue(a.binding.deviceCheck.isChecked());
        assertFalse(a.dialog.needRetry);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, go(a).getAction());
        atStep(c.pause().resume(), 4);
        assertTrue(a.dialog.needRetry);
        assertFalse(a.binding.xcxButton.isEnabled());
        a.dialog.binding.retryButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
        assertEquals("1", sp("ISQXJC"));
        assertTrue(a.binding.houtaiCheck.isChecked());
        // Finishing the chain uploads a log that contains this device's uuid.
        TestSupport.waitFor(() -> TestSupport.backend().received("log/upload").stream()
                .anyMatch(m -> m.get("body").contains("完成app权限设置") && m.get("body").contains(uuid)));
        // With every step done, xcxButton opens StepTwoActivity and finishes.
        a.binding.xcxButton.performClick();
        assertEquals(StepTwoActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // a bound device with everything set goes straight on, and so does its next button
        PreferenceUtils.getSettingSP().edit().putString("ISBANDING", "1").commit();
        // ISBANDING "1" with every step met sends the activity straight to MainActivity, and its
        // next button goes there as well.
        StepOneActivity bound = Robolectric.buildActivity(StepOneActivity.class).setup().get();
        TestSupport.waitFor(bound::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
        bound.binding.xcxButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());

        // losing accessibility asks for it again and for a new background-run confirmation
        accessibility("other/.Service");
        // Dropping the service from the list brings back step 1 and resets ISQXJC to "0", so
        // background run must be confirmed again.
        StepOneActivity lost = atStep(Robolectric.buildActivity(StepOneActivity.class).setup(), 1);
        assertEquals("0", sp("ISQXJC"));
        assertFalse(lost.binding.wuzaCheck.isChecked());
    }

    @Test
    public void permissionResults() {
        ActivityController<StepOneActivity> c = Robolectric.buildActivity(StepOneActivity.class).setup();
        StepOneActivity a = atStep(c, 6);
        String[] storage = StepOneActivity.storagePermissions;
        // Any -1 (denied) in the storage result opens the app details screen and leaves writeCheck
        // unticked, while all zeros ticks it.
        a.onRequestPermissionsResult(1, storage, new int[]{0, -1, 0});
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.veldedex.kids", details.getDataString());
        assertFalse(a.binding.writeCheck.isChecked());
        a.onRequestPermissionsResult(1, storage, new int[]{0, 0, 0});
        assertTrue(a.binding.writeCheck.isChecked());

        shadowOf(app).grantPermissions(storage);
        atStep(c.pause().resume(), 8);
        String[] location = StepOneActivity.locationPermissions;
        // A denial in the second location entry opens app details, while a denial only in the
        // third entry counts as success: it moves to step 2 without starting anything.
        a.onRequestPermissionsResult(3, location, new int[]{0, -1, -1});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.binding.locationCheck.isChecked());
        a.onRequestPermissionsResult(3, location, new int[]{0, 0, -1}); // only background denied: go on
        assertTrue(a.binding.locationCheck.isChecked());
        assertEquals(2, a.dialog.step);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void retryingBackgroundRunOpensTheMakersAutoStartScreen() {
        // Manufacturer and brand are set before the activity is created. onDataReceived(0) speaks
        // a warning and shows a confirmation, and cancelling it opens the auto-start screen chosen
        // for that manufacturer while ISQXJC stays unset.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        StepOneActivity a = Robolectric.buildActivity(StepOneActivity.class).setup().get();
        ShadowTextToSpeech tts = shadowOf(a.mTts.tts);
        a.onDataReceived(0);
        assertEquals("此项如果没有设置正确，会造成设备离线，请慎重选择", tts.getLastSpokenText());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"), i.getComponent());
        assertTrue(tts.getLastSpokenText().startsWith("请按语音提示完成后台运行设置： 第一步. 在引导的“自启动管理”"));
        assertEquals("", sp("ISQXJC"));
        assertFalse(a.binding.xcxButton.isEnabled());

        // a maker screen missing on the device: the general settings
        shadowOf(app).checkActivities(true);
        // With checkActivities on, only the registered general settings activity can be resolved,
        // so the step 4 path falls back to ACTION_SETTINGS.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
        a.onDataReceived(4);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // buildAutoStartIntent chooses a component by manufacturer. For the last manufacturer set
        // here it returns no component, only the app details screen with FLAG_ACTIVITY_NEW_TASK as
        // its sole flag.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                StepOneActivity.buildAutoStartIntent(app).getComponent().getClassName());
        ShadowBuild.setManufacturer("vivo");
        assertEquals("com.iqoo.secure", StepOneActivity.buildAutoStartIntent(app).getComponent().getPackageName());
        ShadowBuild.setManufacturer("Letv");
        Intent letv = StepOneActivity.buildAutoStartIntent(app);
        assertNull(letv.getComponent());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, letv.getAction());
        assertEquals("package:com.veldedex.kids", letv.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, letv.getFlags());
    }

    @Test
    public void spokenGuideForStepsOneAndFourOnSupportedBrands() {
        // The spoken guide depends on the brand: the brands set here have guides for steps 1 and
        // 4, while the last brand adds nothing, so the list stays at 3.
        ShadowBuild.setBrand("HUAWEI");
        ActivityController<StepOneActivity> c = Robolectric.buildActivity(StepOneActivity.class).setup();
        StepOneActivity a = c.get();
        ShadowTextToSpeech tts = shadowOf(a.mTts.tts);
        List<String> spoken = tts.getSpokenTextList();
        a.onDataReceived(1);
        assertTrue(tts.getLastSpokenText().startsWith("请按语音提示完成无障碍设置：第一步. 在引导的“无障碍”设置界面，（往下滑到底）"));
        // Runs main-looper tasks one at a time, at most 50, until the guide has been spoken a
        // second time.
        for (int i = 0; i < 50 && tts.getSpokenTextList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the guide repeats when it ends
        }
        assertEquals(2, tts.getSpokenTextList().size());
        // speakSetupGuide(2) ends the repetition: after 50 more tasks the count is still 2 and the
        // engine is stopped.
        a.speakSetupGuide(2);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(2, tts.getSpokenTextList().size());
        assertTrue(tts.isStopped());

        ShadowBuild.setBrand("vivo");
        a.onDataReceived(4);
        assertTrue(tts.getLastSpokenText().startsWith("请按语音提示完成后台运行设置：第一步. 在引导的“设置”设置界面，（往下）找到“电池”"));
        ShadowBuild.setBrand("google");
        a.onDataReceived(1);
        assertEquals(3, tts.getSpokenTextList().size());
        // Destroying the activity must shut down its text-to-speech engine.
        c.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }

    @Test
    public void accessibilityServiceIsDeclaredAndLetsThroughThisAppAndSystemApps() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Reads the service entry from the manifest. The first accessibility service found must be
        // this app's, and it must have its config metadata resource set.
        ServiceInfo si = pm.queryIntentServices(new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0).serviceInfo;
        assertEquals(service, new ComponentName(si.packageName, si.name).flattenToString());
        assertNotEquals(0, si.metaData.getInt(AccessibilityService.SERVICE_META_DATA));
        accessibility(service);
        assertTrue(Robolectric.buildActivity(StepOneActivity.class).get().isAccessibilityServiceEnabled(app));

        // The allow rule accepts this app and system-flagged packages and refuses a plain
        // installed package.
        assertTrue(DdkidsAccessibilityService.isAllowedAppInfo(pm.getPackageInfo(app.getPackageName(), 0)));
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(pm).installPackage(game);
        assertFalse(DdkidsAccessibilityService.isAllowedAppInfo(pm.getPackageInfo("com.example.game", 0)));
        // Setting the flag on the same PackageInfo object tests the rule directly, without going
        // through the package manager.
        game.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        assertTrue(DdkidsAccessibilityService.isAllowedAppInfo(game));
    }
}
