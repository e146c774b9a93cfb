/*
 * A dialog that shows only the dialog_loading layout; the cancelable flag decides whether back and
 * outside taps close it.
 */
package app.guide.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.veldedex.kids.R;

/**
 * Tells the user that this is done in the parents' mini program. Cancelable, it closes on back or
 * an outside tap; locked, it stays until its owner dismisses it.
 */
public class LoadingDialog extends Dialog {

    /**
     * Read once in onCreate, so it must be set before the first show.
     */
    public boolean cancelable;

    public LoadingDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
