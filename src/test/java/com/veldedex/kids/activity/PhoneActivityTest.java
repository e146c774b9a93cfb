/*
 * Tests PhoneActivity's phone-number step against the shared backend. A number must have 11
 * characters; a valid one is stored, sent to phone/bind, and leads to StepOneActivity. A server
 * refusal shows its message and keeps the page open. Skipping needs a confirmation. Failed log
 * uploads from PhoneActivity and StepTwoActivity are rescheduled once, 1500 ms later.
 */
package com.veldedex.kids.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.api.ApiClient;
import app.network.RetrofitClient;

import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.utils.PreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    @Test
    public void bindsElevenCharacterNumber() {
        String uuid = TestSupport.newDevice();
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        // An empty input and a ten-digit input both give the same toast and store no PHONENUMBER.
        for (String s : new String[]{"", "1380013800"}) {
            a.binding.phoneEdit.setText(s);
            a.binding.xybButton.performClick();
            assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(PreferenceUtils.getSettingSP().contains("PHONENUMBER"));

        a.binding.phoneEdit.setText("13800138000");
        // Ticking chooseCheck goes with sustain "1" in the request; the refusal test leaves it
        // unticked and expects "0".
        a.binding.chooseCheck.setChecked(true);
        a.binding.xybButton.performClick();
        assertEquals("13800138000", PreferenceUtils.getSettingSP().getString("PHONENUMBER", ""));
        // At this point the latest dialog is the progress dialog shown while the request runs, and
        // it must be closed by the time the activity finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestSupport.waitFor(a::isFinishing);
        assertFalse(progress.isShowing());
        // The backend is shared by every test, so requests are picked out by this test's uuid.
        Map<String, String> sent = TestSupport.backend().phones().stream()
                .filter(p -> uuid.equals(p.get("imei"))).findFirst().get();
        assertEquals("13800138000", sent.get("phone"));
        assertEquals("1", sent.get("sustain"));
        assertEquals(1, TestSupport.backend().received("phone/bind").stream().filter(p -> uuid.equals(p.get("imei"))).count());
        assertTrue(PreferenceUtils.getSettingSP().getBoolean("PHONEJIEMIAN", false));
        assertEquals(StepOneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalShowsServerMessage() {
        String uuid = TestSupport.newDevice();
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        // The refusal is cleared in finally because the backend outlives this test and would
        // otherwise refuse other tests' binds.
        TestSupport.backend().setRefusal("phone/bind", 3, "该手机号已绑定");
        try {
            a.binding.phoneEdit.setText("13800138000");
            a.binding.xybButton.performClick();
            TestSupport.waitFor(() -> "该手机号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.backend().setRefusal("phone/bind", 0, null);
        }
        // The request still reached the server, yet the activity stays open and PHONEJIEMIAN stays
        // unset.
        assertEquals("0", TestSupport.backend().received("phone/bind").stream()
                .filter(p -> uuid.equals(p.get("imei"))).findFirst().get().get("sustain"));
        assertFalse(a.isFinishing());
        assertFalse(PreferenceUtils.getSettingSP().getBoolean("PHONEJIEMIAN", false));
    }

    @Test
    public void skipAsksFirst() {
        TestSupport.newDevice();
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        // The first click is cancelled in its confirmation, so nothing changes and no activity
        // starts; the second click confirms.
        a.binding.gotoButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel).performClick();
        assertFalse(a.isFinishing());
        assertFalse(PreferenceUtils.getSettingSP().getBoolean("PHONEJIEMIAN", false));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.binding.gotoButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtils.getSettingSP().getBoolean("PHONEJIEMIAN", false));
        assertEquals(StepOneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLogUploadsAreRetriedAfter1500ms() {
        String uuid = TestSupport.newDevice();
        // The failure is armed before setup because creating the activity uploads its start log
        // straight away.
        failNextUpload();
        ActivityController<PhoneActivity> c = Robolectric.buildActivity(PhoneActivity.class);
        // The handler is swapped in before setup, so the retry scheduled during creation goes
        // through the recording handler.
        c.get().handler = retryHandler();
        c.setup(); // uploads "绑定手机号开始"
        retried(uuid, 1);

        // get() only constructs StepTwoActivity without running its lifecycle, and
        // reportLogWithRetry is called directly. The expected count of 3 is the two earlier
        // uploads plus this failed one.
        StepTwoActivity b = Robolectric.buildActivity(StepTwoActivity.class).get();
        b.delayHandler = retryHandler();
        failNextUpload();
        b.reportLogWithRetry("等待扫码绑定");
        retried(uuid, 3);
    }

    /**
     * Delays requested from either recording handler, taken oldest first by retried.
     */
    private final List<Long> delays = new ArrayList<>();

    private Handler retryHandler() {
        return new Handler() {
            @Override
            public boolean sendMessageAtTime(Message m, long when) {
                // when is an absolute uptime, so subtracting the current uptime gives the
                // requested delay. Under Robolectric's paused looper the clock does not move
                // between the two reads, so the result is exactly 1500.
                delays.add(when - SystemClock.uptimeMillis());
                return super.sendMessageAtTime(m, when);
            }
        };
    }

    private static void failNextUpload() {
        // The log client is the secondary Retrofit instance for LOG_BASE_URL, and its OkHttp
        // dispatcher shows whether any call is still running.
        OkHttpClient log = (OkHttpClient) RetrofitClient.getSecondaryInstance(ApiClient.LOG_BASE_URL).retrofit.callFactory();
        TestSupport.waitFor(() -> log.dispatcher().runningCallsCount() == 0); // no earlier upload takes the failure
        TestSupport.backend().failNext("log/upload", 1);
    }

    private void retried(String uuid, int sent) {
        // The failed upload still counts as received, so the count equals sent before the retry.
        // Advancing the looper 1500 ms then fires the retry, and one more upload must arrive.
        TestSupport.waitFor(() -> !delays.isEmpty());
        assertEquals(1500L, (long) delays.remove(0));
        assertEquals(sent, uploads(uuid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestSupport.waitFor(() -> uploads(uuid) == sent + 1);
    }

    private static long uploads(String uuid) {
        // An upload belongs to a test when its body contains that test's uuid.
        return TestSupport.backend().received("log/upload").stream().filter(m -> m.get("body").contains(uuid)).count();
    }
}
