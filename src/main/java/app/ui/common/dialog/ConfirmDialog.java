/*
 * Shows a message with cancel and confirm buttons whose texts the chained setters can change; the
 * cancelable flag decides whether back and outside taps close it. All fields are read once in
 * onCreate, which runs at the first show, so they must be set beforehand.
 */
package app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.veldedex.kids.R;

/**
 * A question with a cancel and a confirm button. Either button closes the dialog and then reports
 * the choice.
 */
public class ConfirmDialog extends Dialog {

    public interface Callback {
        /**
         * isOK is true for confirm and false for cancel; closing by back or an outside tap calls
         * nothing.
         */
        void onResult(boolean isOK);
    }

    public String message;
    public Callback callback;
    public boolean cancelable;
    public String cancelText = "取消";
    public String confirmText = "确定";

    public ConfirmDialog(Context context, int themeResId, String message, Callback callback, boolean cancelable) {
        super(context, themeResId);
        this.message = message;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    /**
     * Set before show(); the button texts are applied when the dialog is created.
     */
    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Returns this so calls chain, as in setCancelText(..).setConfirmText(..).
     */
    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        TextView cancelButton = findViewById(R.id.confirm_cancel);
        TextView confirmButton = findViewById(R.id.confirm_ok);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        cancelButton.setOnClickListener(v -> {
            // callback must not be null, or a click throws NullPointerException.
            dismiss();
            callback.onResult(false);
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            callback.onResult(true);
        });
    }
}
