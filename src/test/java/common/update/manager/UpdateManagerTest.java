/*
 * Tests exercise UpdateManager's update check and download against the TestSupport backend.
 * Resuming MainActivity must offer a newer version in a prompt, and confirming must download
 * through FileDownloader and open the installer with a content URI. Only a newer version code may
 * raise the prompt, and a failed check must show a toast. Direct downloads must report start,
 * progress, success or error, and cancelling must drop queued tasks. Callback results collect in
 * the shared got list. FileProvider's cached roots are cleared before each test, and the
 * FileDownloader service is bound at most once per JVM.
 */
package common.update.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.api.ApiClient;
import app.network.AppUpdater;
import app.network.RetrofitClient;
import backend.BackendStandIn;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.veldedex.kids.R;
import com.veldedex.kids.TestSupport;
import com.veldedex.kids.activity.MainActivity;
import com.veldedex.kids.interfaces.CustomUpdateParser;
import com.veldedex.kids.utils.PreferenceUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendStandIn backend = TestSupport.backend();
    private final List<Object> got = new ArrayList<>();

    @Test
    public void resumeOffersNewerVersionAndConfirmDownloadsAndOpensInstaller() throws Exception {
        byte[] apk = new byte[200000];
        new Random(7).nextBytes(apk);
        backend.putFile("kids-2.apk", apk);
        // Version code 2 is newer than the installed one; the second test treats 1 as equal and 0
        // as older.
        backend.setAppVersion(2, "2.0.0", url("kids-2.apk"), "修复问题");
        TestSupport.newDevice();
        PreferenceUtils.getSettingSP().edit().putString("ISBANDING", "1").commit();
        downloader();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's content view holds one layout whose children are indexed 0 image, 1 title,
        // 2 notes and 3 confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.icon_a_top, shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) layout.getChildAt(1)).getText().toString().endsWith(" 2.0.0？"));
        assertEquals("修复问题", ((TextView) layout.getChildAt(2)).getText().toString());
        Button confirm = (Button) layout.getChildAt(3);
        assertEquals(app.getResources().getColor(R.color.color_lv), ((ColorDrawable) confirm.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, confirm.getCurrentTextColor());
        // The prompt's width is 70% of the screen width, truncated to int; for example, a 1000 px
        // screen gives 700.
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.7F), prompt.getWindow().getAttributes().width);

        // Android's rule for this app: handing another app a file:// URI throws FileUriExposedException.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            confirm.performClick();
            TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI uses the app's fileprovider authority, the "update" path name and a file named
        // package_versionCode.apk.
        assertEquals("content://com.veldedex.kids.fileprovider/update/com.veldedex.kids_2.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver proves the provider maps the URI back to the
        // downloaded file.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
        assertFalse(prompt.isShowing());
    }

    @Test
    public void onlyNewerVersionIsOfferedAndFailedCheckIsReported() throws Exception {
        UpdateManager.Builder builder = builder();
        // Wraps AppUpdater so every GET result is appended to got before UpdateManager receives
        // it.
        builder.updateHttpService = new AppUpdater() {
            @Override
            public void asyncGet(String url, Map<String, Object> params, Callback callback) {
                super.asyncGet(url, params, record(callback));
            }
        };
        UpdateManager manager = new UpdateManager(builder, null);
        // In each round, update() records its GET result first and a direct asyncPost records a
        // second. The two must be equal, and a dialog may appear only for code 2.
        for (int code : new int[]{1, 0, 2}) { // equal, older, newer
            backend.setAppVersion(code, "v" + code, url("a.apk"), "");
            manager.update();
            TestSupport.waitFor(() -> got.size() == 1);
            builder.updateHttpService.asyncPost("", new HashMap<>(), record(null));
            TestSupport.waitFor(() -> got.size() == 2);
            assertEquals(got.get(0), got.get(1));
            assertEquals(code == 2, ShadowDialog.getLatestDialog() != null);
            got.clear();
        }
        ShadowDialog.reset();
        String base = ApiClient.BASE_URL;
        ApiClient.BASE_URL = "http://127.0.0.1:1/api/"; // nothing listens there
        // Nulling the cached Retrofit client forces a rebuild with the unreachable base URL.
        // finally restores the URL and nulls the client again so later calls rebuild with the real
        // one.
        RetrofitClient.instance = null;
        try {
            manager.update();
            builder.updateHttpService.asyncPost("", new HashMap<>(), record(null));
            TestSupport.waitFor(() -> got.size() == 2);
        } finally {
            ApiClient.BASE_URL = base;
            RetrofitClient.instance = null;
        }
        // Both requests fail with IOException, and the failed check is reported by toast with no
        // prompt.
        assertTrue(got.get(0) instanceof IOException && got.get(1) instanceof IOException);
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadReportsItsCourseAndCancelClearsTasks() throws Exception {
        downloader();
        backend.putFile("b.apk", new byte[100000]);
        UpdateManager manager = new UpdateManager(builder(), new IUpdateHttpService.DownloadCallback() {
            public void onStart() {
                got.add("start");
            }

            public void onProgress(float progress, long total) {
                if (!got.contains("progress")) got.add("progress");
            }

            public void onSuccess(File file) {
                got.add(file);
            }

            public void onError(Throwable e) {
                got.add("error");
            }
        });
        Dialog dialog = new Dialog(app);
        // none.apk was never put on the backend, so the download errors and the failure toast
        // appears.
        manager.download(new UpdateEntity().setVersionCode(3).setDownloadUrl(url("none.apk")), dialog, new Button(app));
        TestSupport.waitFor(() -> got.contains("error"));
        assertEquals("版本更新下载失败", ShadowToast.getTextOfLatestToast());
        manager.download(new UpdateEntity().setVersionCode(2).setDownloadUrl(url("b.apk")), dialog, new Button(app));
        // Four entries: error from the first download, then start, a single "progress" and the
        // finished file.
        TestSupport.waitFor(() -> got.size() == 4);
        // The file is named packageName_versionCode.apk in the cache directory, here with code 2.
        assertEquals(Arrays.asList("error", "start", "progress", new File(app.getCacheDir(), app.getPackageName() + "_2.apk")), got);

        String path = new File(app.getCacheDir(), "c.apk").getPath();
        FileDownloader.getImpl().create(url("b.apk")).setPath(path).asInQueueTask().enqueue();
        // FileDownloader identifies a task by an id generated from its URL and path, which is used
        // here to look it up in the download list.
        int id = FileDownloadUtils.generateId(url("b.apk"), path);
        assertNotNull(FileDownloadList.getImpl().get(id));
        // Cancelling by URL alone removes the queued task.
        new AppUpdater().cancelDownload(url("b.apk"));
        assertNull(FileDownloadList.getImpl().get(id));
    }

    /** FileProvider keeps each authority's folders for the JVM; every test has its own cache folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider's static sCache keeps each authority's roots. Clearing it forces them to be
        // re-read against this test's cache directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private String url(String name) {
        return "http://127.0.0.1:" + backend.port() + "/files/" + name;
    }

    private UpdateManager.Builder builder() {
        UpdateManager.Builder builder = new UpdateManager.Builder(app);
        builder.updateParser = new CustomUpdateParser();
        builder.cacheDir = app.getCacheDir().getPath();
        return builder;
    }

    /**
     * Appends each result or throwable to got, then forwards it to then when then is non-null.
     */
    private IUpdateHttpService.Callback record(IUpdateHttpService.Callback then) {
        return new IUpdateHttpService.Callback() {
            public void onSuccess(String result) {
                got.add(result);
                if (then != null) then.onSuccess(result);
            }

            public void onError(Throwable e) {
                got.add(e);
                if (then != null) then.onError(e);
            }
        };
    }

    /** Binds FileDownloader's service in the host's place, once per JVM (BUILD.md). */
    private void downloader() {
        FileDownloader.setup(app);
        FileDownloader.disableAvoidDropFrame();
        // Returns early if an earlier test already connected the service, so nothing is bound
        // twice.
        if (FileDownloader.getImpl().isServiceConnected()) return;
        Intent i = new Intent(app, SeparateProcessService.class);
        // Registers the service's binder under its component name, so bindService in this process
        // receives it directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                Robolectric.buildService(SeparateProcessService.class, i).create().get().onBind(i));
        FileDownloader.getImpl().bindService();
        TestSupport.waitFor(FileDownloader.getImpl()::isServiceConnected);
    }
}
