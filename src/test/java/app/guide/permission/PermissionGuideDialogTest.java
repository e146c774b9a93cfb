/*
 * Drives the permission guide dialog under Robolectric with different device brands, steps and
 * retry flags. It checks the texts and views each combination shows, and records through the
 * dialog's callback the step numbers its buttons report.
 */
package app.guide.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.activity.YinsiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideDialogTest {
    /**
     * Receives each number the dialog passes to its callback, in click order.
     */
    final List<Integer> reported = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The brand is set before the dialog is built, so its brand-specific texts and picture follow
     * that brand.
     */
    PermissionGuideDialog show(String brand, int step, boolean retry) {
        ShadowBuild.setBrand(brand);
        PermissionGuideDialog d = new PermissionGuideDialog(activity, R.style.deldialog, step, reported::add);
        d.needRetry = retry;
        d.show();
        return d;
    }

    @Test
    public void accessibilityGuideWithPicture() {
        // Step 1 with this brand has a picture guide, so the picture shows first and the written
        // steps are hidden.
        PermissionGuideDialog d = show("HUAWEI", 1, false);
        assertEquals("无障碍权限", d.binding.titleText.getText().toString());
        assertEquals("该权限避免蛋蛋关爱APP被孩子禁用，设备失去保护。", d.binding.descText.getText().toString());
        assertEquals("HUAWEI手机操作步骤如下：", d.binding.brandText.getText().toString());
        assertTrue(d.binding.stepsText.getText().toString().startsWith("1. 在引导的“无障碍”设置界面，（往下到底）找到“已安装的服务”"));
        assertEquals(View.VISIBLE, d.binding.guideImage.getVisibility());
        assertEquals(View.GONE, d.binding.stepsText.getVisibility());
        // The picture loads asynchronously, so the test waits until a drawable has been set.
        TestSupport.waitFor(() -> d.binding.guideImage.getDrawable() != null);
        // Switching the radio group toggles between written steps and picture.
        d.binding.guideRadioGroup.check(R.id.wenzi_radio);
        assertEquals(View.GONE, d.binding.guideImage.getVisibility());
        assertEquals(View.VISIBLE, d.binding.stepsText.getVisibility());
        d.binding.guideRadioGroup.check(R.id.dh_radio);
        assertEquals(View.VISIBLE, d.binding.guideImage.getVisibility());
        assertEquals(View.GONE, d.binding.retryButton.getVisibility());
        assertEquals("前往设置", d.binding.settingButton.getText().toString());
        // The settings button reports step 1 and leaves the dialog open.
        d.binding.settingButton.performClick();
        assertEquals(List.of(1), reported);
        assertTrue(d.isShowing());

        // The contact link opens YinsiActivity with type "3".
        d.binding.contactText.performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(YinsiActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("type"));
    }

    @Test
    public void retryFormAndTextOnlySteps() {
        // Step 4 with needRetry shows the retry button and the longer settings label.
        PermissionGuideDialog d = show("xiaomi", 4, true);
        assertEquals("允许后台运行", d.binding.titleText.getText().toString());
        assertTrue(d.binding.stepsText.getText().toString().startsWith("1. 在引导的“自启动管理”设置界面"));
        assertEquals(View.VISIBLE, d.binding.retryButton.getVisibility());
        assertEquals("前往设置（如果还未设置）", d.binding.settingButton.getText().toString());
        // Retry reports 0 and settings then reports the step, 4, giving [0, 4].
        d.binding.retryButton.performClick();
        d.binding.settingButton.performClick();
        assertEquals(List.of(0, 4), reported);

        // This brand has no picture for step 2, so only written steps remain.
        PermissionGuideDialog overlay = show("OPPO", 2, false);
        assertEquals("悬浮框", overlay.binding.titleText.getText().toString());
        assertTrue(overlay.binding.stepsText.getText().toString().startsWith("1. 在引导的“悬浮窗管理”界面"));
        assertEquals(View.GONE, overlay.binding.guideImage.getVisibility());

        // An unknown brand at step 9 still gets a title but no steps text.
        PermissionGuideDialog other = show("google", 9, false);
        assertEquals("允许安装应用权限", other.binding.titleText.getText().toString());
        // The steps text stays empty rather than showing another brand's steps.
        assertEquals("", other.binding.stepsText.getText().toString());
    }
}
