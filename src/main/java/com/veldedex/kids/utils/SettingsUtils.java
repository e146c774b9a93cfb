/*
 * Sends the user to this app's system details page, so permissions denied earlier can be granted
 * by hand.
 */
package com.veldedex.kids.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsUtils {

    /**
     * Opens this app's details page in the system settings, where denied permissions are granted.
     */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:<name>" data URI selects which app's page the settings screen opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
