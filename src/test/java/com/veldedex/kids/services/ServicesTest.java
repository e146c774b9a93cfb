/*
 * Robolectric tests for two services. FloatService's view must be attached to its window manager,
 * and the close button stops the service, with the view removed on destroy. ScreenShotService,
 * given a media-projection grant, must run in the foreground and create a "screenshot" virtual
 * display. After CAPTURE_DELAY it must release the display, stop the projection and stop itself. A
 * start intent without a grant must make it stop at once with no display.
 */
package com.veldedex.kids.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void floatWindowClosesItsService() {
        ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create().startCommand(0, 1);
        FloatService service = controller.get();
        // The shadow of the service's own window manager lists the views attached through it.
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.binding.getRoot()));
        service.binding.closeBtn.performClick();
        // The click only stops the service; the view is expected to be removed once destroy runs.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(windows.getViews().contains(service.binding.getRoot()));
    }

    @Test
    public void screenShotReleasesItsDisplayAndStops() {
        // Robolectric has no MediaProjection shadow: the grant carries the system's projection token, played here.
        List<String> calls = new ArrayList<>();
        Binder token = new Binder();
        // The proxy records each called method's name. asBinder returns the token, methods
        // returning boolean return true, and everything else returns null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return m.getName().equals("asBinder") ? token : m.getReturnType() == boolean.class ? (Object) true : null;
                });
        // attachInterface makes the token's queryLocalInterface return the proxy, so in-process
        // IMediaProjection lookups on the token resolve to it.
        token.attachInterface(projection, IMediaProjection.class.getName());
        Intent data = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        Intent start = new Intent().putExtra("resultCode", Activity.RESULT_OK).putExtra("data", data);
        ScreenShotService service = Robolectric.buildService(ScreenShotService.class, start).create().startCommand(0, 1).get();
        DisplayManager displays = service.getSystemService(DisplayManager.class);
        // The default display plus the service's virtual display named "screenshot".
        assertEquals(2, displays.getDisplays().length);
        assertEquals("screenshot", displays.getDisplays()[1].getName());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals(ScreenShotService.CHANNEL_ID, shadowOf(service).getLastForegroundNotification().getChannelId());
        assertFalse(shadowOf(service).isForegroundStopped());

        // Advancing the main looper by exactly CAPTURE_DELAY runs the delayed capture step. After
        // it the display is gone, the projection has received "stop" and the service has left the
        // foreground and stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(ScreenShotService.CAPTURE_DELAY, TimeUnit.MILLISECONDS);
        assertEquals(1, displays.getDisplays().length);
        assertNull(service.virtualDisplay);
        assertTrue(calls.contains("stop"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());

        // With no resultCode or data extras there is no grant, so the service never creates a
        // display and stops itself.
        ScreenShotService refused = Robolectric.buildService(ScreenShotService.class, new Intent()).create().startCommand(0, 1).get();
        assertNull(refused.virtualDisplay);
        assertTrue(shadowOf(refused).isStoppedBySelf());
    }
}
