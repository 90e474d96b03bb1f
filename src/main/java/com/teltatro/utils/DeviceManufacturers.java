/*
 * Reports the device maker by comparing Build.MANUFACTURER case-insensitively against one fixed
 * name per method. Each check is independent and reads the platform constant on every call.
 */
package com.teltatro.utils;

import android.os.Build;

public class DeviceManufacturers {

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean isOnePlus() {
        // Written in mixed case, but equalsIgnoreCase makes the case of the literal irrelevant.
        return Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
    }

    public static boolean isMotorola() {
        return Build.MANUFACTURER.equalsIgnoreCase("motorola");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isZte() {
        return Build.MANUFACTURER.equalsIgnoreCase("zte");
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    public static boolean isSamsung() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }
}
