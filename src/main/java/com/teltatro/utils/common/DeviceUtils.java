package com.teltatro.utils.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.teltatro.utils.ApplicationContextHolder;

/**
 * Device facts: clock, screen class, power saving, the system animator scale, and the id and name
 * sent to the server.
 */
public class DeviceUtils {

    public static long getCurrentTsInMills() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTsInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Tablets have a smallest screen width of at least 600dp. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPowerSaving(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /** The system "animator duration scale" developer setting; 1 when unset. */
    public static float getAnimatorScaleFactor(Context context) {
        if (context == null) {
            return 1f;
        }
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }

    /** True when the system animator scale is 0 (animations turned off). */
    public static boolean isAnimationsDisabled(Context context) {
        return getAnimatorScaleFactor(context) == 0f;
    }

    /** An animation duration scaled by the system animator scale, e.g. 300 ms at 0.5 gives 150. */
    public static long scaleLongToPx(long duration) {
        return (long) (duration * getAnimatorScaleFactor(ApplicationContextHolder.getContext()));
    }

    /** Same scaling as scaleLongToPx, for the durations given as plain numbers. */
    public static long dpToPx(long duration) {
        return scaleLongToPx(duration);
    }

    /** The device's Android id, the device id the server knows it by. */
    public static String getDeviceInfo() {
        Context context = ApplicationContextHolder.getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** Manufacturer and model, e.g. "Google Pixel 7". */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
