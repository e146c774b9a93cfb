package com.veldedex.kids.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.service.listeners.FloatCloseListener;

import com.veldedex.kids.R;
import com.veldedex.kids.databinding.DialogFloatBinding;

/**
 * Shows dialog_float over other apps while it runs; its close control stops the service, which
 * removes the window.
 */
public class FloatService extends Service {

    public WindowManager windowManager;
    public DialogFloatBinding binding;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_float, null, false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                // TYPE_APPLICATION_OVERLAY exists only from API 26; older releases take TYPE_PHONE.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        binding.closeBtn.setOnClickListener(new FloatCloseListener(this));
        windowManager.addView(binding.getRoot(), params);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(binding.getRoot());
        super.onDestroy();
    }
}
