/*
 * Drives the settings, user-notice and Yinsi pages under Robolectric. Each clickable row must
 * start the expected activity with the right string "type" extra, and each back control must
 * finish its page. YinsiActivity must show a title and load a page URL chosen by types 1 to 6,
 * while type 7 shows an empty title and loads nothing.
 */
package com.veldedex.kids.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * The click runs synchronously. The method returns the next intent the activity queued, or
     * null if the click started nothing.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * type is compared with the string extra, so passing null asserts that the intent carries no
     * type.
     */
    private static void assertOpens(Intent intent, Class<?> page, String type) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
    }

    @Test
    public void settingOpensNoticeAndPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // User notice opens without a type, and the other four rows map to YinsiActivity types 3
        // to 6.
        assertOpens(click(activity, activity.binding.userNoticeLayout), UserNoticeActivity.class, null);
        assertOpens(click(activity, activity.binding.contactLayout), YinsiActivity.class, "3");
        assertOpens(click(activity, activity.binding.uninstallLayout), YinsiActivity.class, "4");
        assertOpens(click(activity, activity.binding.cancelLayout), YinsiActivity.class, "5");
        assertOpens(click(activity, activity.binding.faqLayout), YinsiActivity.class, "6");
        activity.binding.backLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userNoticeOpensAgreementAndPrivacy() {
        UserNoticeActivity activity = Robolectric.buildActivity(UserNoticeActivity.class).setup().get();
        // Both agreement links must be drawn with the underline paint flag; the bit test ignores
        // any other paint flags.
        assertTrue((activity.binding.yhXiyiText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue((activity.binding.ysXiyiText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertOpens(click(activity, activity.binding.yhXiyiText), YinsiActivity.class, "1");
        assertOpens(click(activity, activity.binding.ysXiyiText), YinsiActivity.class, "2");
        activity.binding.backLayout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yinsiShowsThePageOfItsType() {
        // Both arrays are indexed by type minus one, so type 1 reads titles[0]. Type 7 is one past
        // their end and is checked as the case with no title and no loaded URL.
        String[] titles = {"用户协议", "隐私协议", "联系我们", "卸载软件", "注销账号", "常见问题"};
        String[] pages = {"agreement", "privacy", "contact", "uninstall", "cancel", "faq"};
        for (int type = 1; type <= 7; type++) {
            Intent intent = new Intent().putExtra("type", String.valueOf(type));
            YinsiActivity activity = Robolectric.buildActivity(YinsiActivity.class, intent).setup().get();
            // getLastLoadedUrl stays null when the web view never loaded anything.
            String url = shadowOf(activity.binding.webView).getLastLoadedUrl();
            if (type == 7) {
                assertEquals("", activity.binding.tipText.getText().toString());
                assertNull(url);
                activity.binding.backLayout.performClick();
                assertTrue(activity.isFinishing());
            } else {
                assertEquals(titles[type - 1], activity.binding.tipText.getText().toString());
                assertEquals("https://api.vendor.example/" + pages[type - 1] + ".html", url);
            }
        }
    }
}
