/*
 * Shows the agreement text, links to the two agreement pages, and two buttons. Agree stores the
 * flag before closing and reporting, so the callback already sees it in preferences. Refuse stores
 * nothing.
 */
package app.guide.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.veldedex.kids.R;
import com.veldedex.kids.activity.YinsiActivity;
import com.veldedex.kids.databinding.DialogYinsiLayoutBinding;
import com.veldedex.kids.interfaces.CallbackInterface;
import com.veldedex.kids.utils.PreferenceUtils;

/**
 * First-launch privacy agreement. Agreeing stores YINSI and reports 1; refusing closes the
 * activity that showed it. There is no other way out.
 */
public class PrivacyDialog extends Dialog {

    public DialogYinsiLayoutBinding binding;
    public Context context;
    /**
     * Gets onDataReceived(1) on agree only; refusing never calls it.
     */
    public CallbackInterface callback;

    public PrivacyDialog(Context context, int themeResId, CallbackInterface callbackInterface) {
        super(context, themeResId);
        this.context = context;
        this.callback = callbackInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_yinsi_layout, null, false);
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        binding.yhXiyiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.ysXiyiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.yhXiyiText.setOnClickListener(v -> {
            // Started from the context given to the dialog; the type extra picks the page that
            // YinsiActivity shows.
            Intent intent = new Intent(context, YinsiActivity.class);//用户协议
            intent.putExtra("type", "1");
            context.startActivity(intent);
        });
        binding.ysXiyiText.setOnClickListener(v -> {
            Intent intent = new Intent(context, YinsiActivity.class);//隐私协议
            intent.putExtra("type", "2");
            context.startActivity(intent);
        });
        binding.agreeButton.setOnClickListener(v -> {
            // apply makes the value visible to getBoolean at once, and the disk write follows in
            // the background.
            PreferenceUtils.getSettingSP().edit().putBoolean("YINSI", true).apply();
            dismiss();
            callback.onDataReceived(1);
        });
        binding.refuseButton.setOnClickListener(v -> {
            dismiss();
            // With a non-Activity context, refusing only closes the dialog.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
