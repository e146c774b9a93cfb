/*
 * Base activity that hides the window title and keeps at most one toast on screen, cancelling the
 * previous toast before showing the next.
 */
package com.veldedex.kids.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {

    public Toast toast;

    public void showToast(String toastString) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any subclass calls setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
