/*
 * Keeps one BackendStandIn running for the whole test JVM. It points both API base URLs at that
 * server's port and drops the cached Retrofit clients so later calls use the new URLs. newDevice
 * gives each test its own UUID in settings, and waitFor pumps the main looper until a condition
 * holds or five seconds pass.
 */
package com.veldedex.kids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiClient;
import app.network.RetrofitClient;
import backend.BackendStandIn;

import com.veldedex.kids.utils.PreferenceUtils;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The backend stand-in on 127.0.0.1 (one per test JVM) and the waits the tests share. */
public final class TestSupport {
    private static BackendStandIn backend;

    /**
     * Synchronized so that concurrent first calls start only one server; the port is read back
     * with port() because start is given 0 rather than a fixed port.
     */
    public static synchronized BackendStandIn backend() {
        if (backend == null) {
            try {
                backend = new BackendStandIn().start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ApiClient.BASE_URL = "http://127.0.0.1:" + backend.port() + "/api/";
            ApiClient.LOG_BASE_URL = "http://127.0.0.1:" + backend.port() + "/log/";
            // Both cached clients are cleared after the URLs change so that they are built again
            // from the new addresses.
            RetrofitClient.instance = null;
            RetrofitClient.secondaryInstance = null;
        }
        return backend;
    }

    /** Gives this test's device its own id, as KidsApp.initServices() would, and returns it. */
    public static String newDevice() {
        backend();
        String uuid = UUID.randomUUID().toString();
        // commit writes synchronously, so code started right after this call reads the new UUID.
        PreferenceUtils.getSettingSP().edit().putString("UUID", uuid).commit();
        return uuid;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Each pass idles the queued main-looper tasks, then sleeps 10 ms so answers from other
        // threads can post back. The final assert turns a timeout into a failure instead of
        // returning silently.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
