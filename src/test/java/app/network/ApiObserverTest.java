/*
 * Runs requests through ApiTransformer and ApiObserver against the test backend and records what
 * reaches onSuccess or onFailure. It covers a successful reply, a refused device, a server error
 * and a timeout, and checks that the progress dialog opens and then closes.
 */
package app.network;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import app.api.ApiClient;

import com.veldedex.kids.TestSupport;
import com.veldedex.kids.entity.DeviceInfo;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Runs the call through ApiTransformer and ApiObserver and returns what reached the callbacks. */
    private Object[] call(Observable<?> o, boolean progress) {
        // Slot 0 holds the data or throwable, slot 1 the failure message and slot 2 "ok" or
        // "fail"; slot 2 being set marks that a callback has run.
        Object[] got = new Object[3];
        o.compose(new ApiTransformer(activity)).subscribe(new ApiObserver<Object>(activity, progress) {
            public void onSuccess(Object data) { got[0] = data; got[2] = "ok"; }
            public void onFailure(Throwable e, String msg) { got[0] = e; got[1] = msg; got[2] = "fail"; }
        });
        // With progress on, the dialog must already be showing at subscribe time, before any
        // answer arrives.
        if (progress) assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.waitFor(() -> got[2] != null);
        return got;
    }

    @Test
    public void codesReachTheirCallbacks() {
        String uuid = TestSupport.newDevice();
        // The device is bound first, so its info exists and the call succeeds.
        TestSupport.backend().bindDevice(uuid);
        Object[] got = call(ApiClient.getService().getDeviceInfo(uuid), true);
        assertEquals("ok", got[2]);
        assertEquals(uuid, ((DeviceInfo) got[0]).getImei());
        assertEquals("0", ((DeviceInfo) got[0]).getType());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes once the successful answer has been delivered.
        TestSupport.waitFor(() -> !progress.isShowing());

        // An unknown device reaches onFailure with no throwable and the backend's own message.
        assertArrayEquals(new Object[]{null, "设备未注册", "fail"}, call(ApiClient.getService().getDeviceInfo("nobody"), false));

        // A 500 refusal with a message reaches onFailure with an empty message instead.
        TestSupport.backend().setRefusal("device/info", 500, "内部错误");
        try {
            assertArrayEquals(new Object[]{null, "", "fail"}, call(ApiClient.getService().getDeviceInfo(uuid), false));
        } finally {
            // The refusal is cleared in finally, so later tests get normal answers.
            TestSupport.backend().setRefusal("device/info", 0, null);
        }
    }

    @Test
    public void timeoutGivesItsMessageAndClosesProgress() {
        SocketTimeoutException timeout = new SocketTimeoutException();
        // A timeout passes the exception itself plus its own message, and the progress dialog is
        // closed.
        Object[] got = call(Observable.error(timeout), true);
        assertArrayEquals(new Object[]{timeout, "请求网络超时", "fail"}, got);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
