/*
 * Covers StartActivity's launch paths. On first launch it shows a privacy dialog: agreeing stores
 * YINSI, creates a UUID and uploads a log, while refusing finishes the activity. With YINSI
 * already set, the role buttons and the stored WHODEVICE and PHONEJIEMIAN values decide where the
 * app goes next.
 */
package com.veldedex.kids.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.veldedex.kids.TestSupport;
import com.veldedex.kids.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstLaunchShowsPrivacyDialogAndAgreeingStartsServices() {
        // The backend is started first so that the uploads from the agree path reach it.
        TestSupport.backend();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(activity.indexBinding);
        assertTrue(activity.privacyDialog.isShowing());

        // The handler is saved before the click so it can be restored even if the click throws.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            activity.privacyDialog.binding.agreeButton.performClick();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler); // Bugly's init replaces it
        }
        assertFalse(activity.privacyDialog.isShowing());
        assertTrue(PreferenceUtils.getSettingSP().getBoolean("YINSI", false));
        // Agreeing must create a non-empty UUID, and the matching log upload is then found by that
        // uuid.
        String uuid = PreferenceUtils.getSettingSP().getString("UUID", "");
        assertFalse(uuid.isEmpty());
        TestSupport.waitFor(() -> TestSupport.backend().received("log/upload").stream()
                .anyMatch(m -> m.get("body").contains("同意隐私协议") && m.get("body").contains(uuid)));
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy link inside the dialog opens type 2 before refusal is tested.
        activity.privacyDialog.binding.ysXiyiText.performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        activity.privacyDialog.binding.refuseButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceUtils.getSettingSP().getBoolean("YINSI", false));
    }

    @Test
    public void roleButtons() {
        PreferenceUtils.getSettingSP().edit().putBoolean("YINSI", true).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With YINSI already true, no privacy dialog is created at all.
        assertEquals(null, activity.privacyDialog);
        // xcxButton only shows the loading dialog, while bhButton stores WHODEVICE "1", opens
        // PhoneActivity and finishes.
        activity.indexBinding.xcxButton.performClick();
        assertTrue(activity.loadingDialog.isShowing());

        activity.indexBinding.bhButton.performClick();
        assertEquals("1", PreferenceUtils.getSettingSP().getString("WHODEVICE", ""));
        assertEquals(PhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knownDevicesGoStraightOn() {
        // WHODEVICE "2" shows a toast and keeps the index screen. "1" opens PhoneActivity. "1"
        // together with PHONEJIEMIAN goes on to StepOneActivity and finishes.
        PreferenceUtils.getSettingSP().edit().putString("WHODEVICE", "2").putBoolean("YINSI", true).commit();
        StartActivity parent = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("父母端请使用小程序", ShadowToast.getTextOfLatestToast());
        assertNotNull(parent.indexBinding);

        PreferenceUtils.getSettingSP().edit().putString("WHODEVICE", "1").commit();
        StartActivity child = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(PhoneActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());

        PreferenceUtils.getSettingSP().edit().putBoolean("PHONEJIEMIAN", true).commit();
        StartActivity bound = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(StepOneActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bound.isFinishing());
    }
}
