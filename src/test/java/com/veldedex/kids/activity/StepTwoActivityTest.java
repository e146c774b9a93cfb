/*
 * Robolectric tests drive StepTwoActivity against the backend from TestSupport. The first test
 * covers device registration with retries, showing the QR code, polling bind status on a virtual
 * Rx clock and completing the bind exactly once. The second covers the contact link, a refused
 * WeChat request and authorisation arriving through new intents. The computation scheduler is
 * swapped for one TestScheduler before each test. The static poll subscription is disposed after
 * each test, so polling never carries over from one test to the next.
 */
package com.veldedex.kids.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import backend.BackendStandIn;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.veldedex.kids.KidsApp;
import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.utils.PreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepTwoActivityTest {
    /**
     * A TestScheduler only moves when triggerActions or advanceTimeBy is called, so the test
     * decides exactly when each bind-status poll fires.
     */
    private final TestScheduler clock = new TestScheduler(); // drives the 3 s bind-status poll
    private final BackendStandIn backend = TestSupport.backend();

    @Before
    public void pollOnTestClock() {
        // Every request for a computation scheduler returns this same clock. It must be installed
        // before the activity is set up, or the poll would run on a real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void reset() {
        // pollSubscription is static and outlives the activity, so without this a poll started in
        // one test could still hit the backend in the next. RxJavaPlugins.reset then restores the
        // default schedulers.
        if (StepTwoActivity.pollSubscription != null) StepTwoActivity.pollSubscription.dispose();
        StepTwoActivity.pollSubscription = null;
        RxJavaPlugins.reset();
    }

    /** Like TestSupport.waitFor, but lets delayed main-looper posts (the 1500 ms retries) run too. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms gives 30 s of main-looper time. The 10 ms real sleep lets
        // background HTTP threads make progress between rounds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private long calls(String path, String uuid) {
        // Counts only requests whose "imei" field equals this device's uuid, so traffic from other
        // devices on the shared backend is ignored.
        return backend.received(path).stream().filter(m -> uuid.equals(m.get("imei"))).count();
    }

    @Test
    public void registersShowsCodeAndCompletesBindOnceThroughPolling() throws Exception {
        String uuid = TestSupport.newDevice();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        backend.failNext("device/register", 2);
        long start = SystemClock.uptimeMillis();

        StepTwoActivity activity = Robolectric.buildActivity(StepTwoActivity.class).setup().get();
        Glide.with(activity).pauseRequests(); // holds the QR load to see its placeholder
        // The tag appearing on the code image is the signal this test uses that registration has
        // finished.
        await(() -> activity.binding.codeImage.getTag() != null);
        assertEquals(3, calls("device/register", uuid));
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(Build.BRAND, backend.getDevice(uuid).get("brand"));
        assertEquals(Build.MODEL, backend.getDevice(uuid).get("model"));
        Glide.with(activity).resumeRequests();
        assertEquals(R.mipmap.icon_loading, shadowOf(activity.binding.codeImage.getDrawable()).getCreatedFromResId());
        await(() -> activity.binding.codeImage.getDrawable() instanceof TransitionDrawable); // cross-fade to the code
        assertTrue(((TransitionDrawable) activity.binding.codeImage.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        // triggerActions runs actions already due without moving time, so the first poll is
        // released and repeated until one bindStatus request has arrived.
        await(() -> { clock.triggerActions(); return calls("device/bindStatus", uuid) == 1; });
        // Each 3 s step lets exactly one more poll through. The second poll still finds the device
        // unbound.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        await(() -> calls("device/bindStatus", uuid) == 2);
        assertFalse(activity.isFinishing()); // "0": still waiting
        // Once the device is bound, the third poll sees it, and the activity stores ISBANDING,
        // shows the toast, starts MainActivity and finishes.
        backend.bindDevice(uuid);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        await(activity::isFinishing);
        assertEquals("1", PreferenceUtils.getSettingSP().getString("ISBANDING", ""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(KidsApp.getInstance().selfMode);
        await(() -> calls("device/limitTimes", uuid) == 1 && backend.received("device/apps").stream()
                .anyMatch(m -> m.get("body").contains(uuid)));
        String apps = backend.received("device/apps").stream().filter(m -> m.get("body").contains(uuid))
                .findFirst().get().get("body");
        // The uploaded app list must include the installed game and leave out this app's own
        // package.
        assertTrue(apps, apps.contains("\"com.example.game\"") && !apps.contains("\"com.veldedex.kids\""));

        clock.advanceTimeBy(30, TimeUnit.SECONDS); // polling has stopped
        // A second direct completion must not start MainActivity again or change selfMode.
        activity.onBindComplete(true); // and the bind completes only once
        shadowOf(Looper.getMainLooper()).idle();
        // Gives any stray background request time to reach the backend before the counts are
        // checked.
        Thread.sleep(500);
        assertEquals(3, calls("device/bindStatus", uuid));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(KidsApp.getInstance().selfMode);
    }

    @Test
    public void weChatAuthorisationBindsOnThisPhoneAndLinks() throws Exception {
        String uuid = TestSupport.newDevice();
        ActivityController<StepTwoActivity> controller = Robolectric.buildActivity(StepTwoActivity.class).setup();
        StepTwoActivity activity = controller.get();
        // The help text opens YinsiActivity with type "3".
        activity.binding.azWentiText.performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(YinsiActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("3", contact.getStringExtra("type"));
        activity.binding.zjbdButton.performClick(); // no WeChat here: the SDK refuses the request (signature check)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registration must have reached the backend before an authorisation result arrives, so
        // bindWechat has a device to update.
        await(() -> backend.getDevice(uuid) != null);
        // An empty unionid only produces the failure toast and no bind.
        controller.newIntent(new Intent().putExtra("unionid", ""));
        assertEquals("微信授权失败,请重新授权", ShadowToast.getTextOfLatestToast());
        // A non-empty unionid binds the device as type "1", switches on selfMode, stores ISBANDING
        // "1" and opens MainActivity.
        controller.newIntent(new Intent().putExtra("unionid", "wx-union-1"));
        await(() -> KidsApp.getInstance().selfMode);
        assertEquals(1, calls("device/bindWechat", uuid));
        assertEquals("1", backend.getDevice(uuid).get("type"));
        assertEquals("wx-union-1", backend.getDevice(uuid).get("unionid"));
        assertEquals("1", PreferenceUtils.getSettingSP().getString("ISBANDING", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
