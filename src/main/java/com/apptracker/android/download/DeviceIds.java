package com.apptracker.android.download;

import android.os.Build;

/**
 * Identifies this device.
 */
public class DeviceIds {

    /**
     * @return the device's manufacturer and model, with a space between
     */
    public static String getId() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
