/*
 * Click handler that stops the given FloatService, so tapping the view it is attached to ends that
 * service.
 */
package app.service.listeners;

import android.view.View;

import com.veldedex.kids.services.FloatService;

public class FloatCloseListener implements View.OnClickListener {
    public final FloatService service;

    public FloatCloseListener(FloatService service) {
        this.service=service;
    }

    @Override
    public void onClick(View v) {
        service.stopSelf();
    }
}
