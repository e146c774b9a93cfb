/*
 * When run, releases the screenshot service's virtual display and then stops the service, in that
 * order.
 */
package app.service.listeners;

import com.veldedex.kids.services.ScreenShotService;

public class ScreenShotRunnable implements Runnable{
    public final ScreenShotService service;
    public ScreenShotRunnable(ScreenShotService service) {
        this.service=service;
    }

    @Override
    public void run() {
        service.releaseVirtualDisplay();
        service.stopSelf();
    }
}
