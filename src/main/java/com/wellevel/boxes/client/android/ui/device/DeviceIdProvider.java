package com.wellevel.boxes.client.android.ui.device;

import android.app.Activity;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device's id: the telephony device id when it can be read, else the ANDROID_ID setting.
 */
public class DeviceIdProvider {

    private final Activity activity;
    private final TelephonyManager telephonyManager;

    public DeviceIdProvider(Activity activity, TelephonyManager telephonyManager) {
        this.activity = activity;
        this.telephonyManager = telephonyManager;
    }

    /**
     * A null telephonyManager is allowed and goes straight to ANDROID_ID.
     */
    public String getDeviceId() {
        String id = null;
        try {
            // Newer systems throw a SecurityException to apps without the privileged permission.
            if (this.telephonyManager != null) {
                id = this.telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        // Any failure reading the telephony id, as well as a null id, falls back to ANDROID_ID.
        if (id == null) {
            id = Settings.Secure.getString(this.activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
