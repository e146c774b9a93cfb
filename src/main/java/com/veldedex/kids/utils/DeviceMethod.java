/*
 * Asks the system for device-admin rights and checks whether they are granted. The constructor
 * resolves the policy manager and the admin component, startSq opens the system request screen
 * from the given context, and onActivate is read afterwards because the grant arrives through no
 * callback here.
 */
package com.veldedex.kids.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Device-admin activation for this app (its admin is utils.DeviceAdminReceiver).
 */
public class DeviceMethod {

    /**
     * Context used to start the request screen; the Intent is started from it.
     */
    public Context context;
    public DevicePolicyManager devicePolicyManager;
    /**
     * Names the admin receiver that both the request and the activation check refer to, so the two
     * always agree.
     */
    public ComponentName componentName;

    public DeviceMethod(Context context) {
        this.context = context;
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        componentName = new ComponentName(context, DeviceAdminReceiver.class);
    }

    /**
     * A new helper bound to the given context, so the activation screen is started from it.
     */
    public static DeviceMethod getInstance(Context context) {
        return new DeviceMethod(context);
    }

    /**
     * Opens the system screen that asks the user to activate the device admin.
     */
    public void startSq() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
        // Shown to the user on the system activation screen as the reason for the request.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "激活设备管理器后，应用不会被随意卸载");
        context.startActivity(intent);
    }

    /**
     * True only once the user has accepted on the activation screen; it stays false if they backed
     * out.
     */
    public boolean onActivate() {
        return devicePolicyManager.isAdminActive(componentName);
    }
}
