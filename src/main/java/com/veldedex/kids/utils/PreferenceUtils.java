/*
 * Hands out the private "setting" preferences of the application object, so every caller shares
 * the same keys whatever context it runs in.
 */
package com.veldedex.kids.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldedex.kids.KidsApp;

/**
 * The app's settings (UUID, YINSI, WHODEVICE, PHONENUMBER, PHONEJIEMIAN, ISQXJC, ISBANDING ...).
 */
public class PreferenceUtils {

    public static SharedPreferences getSettingSP() {
        return KidsApp.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }
}
