package com.veldedex.kids.utils;

/**
 * The app's device admin, declared in the manifest with res/xml/device_admin. The default
 * callbacks are enough: activation is read through DeviceMethod.onActivate().
 */
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver {
}
