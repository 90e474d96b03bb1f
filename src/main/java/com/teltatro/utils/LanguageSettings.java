package com.teltatro.utils;

import android.content.Context;

/**
 * The same app-language state as LanguageUtils, under the name some screens import.
 */
public class LanguageSettings {

    public static String getAppCurrentLanguage() {
        return LanguageUtils.getAppCurrentLanguage();
    }

    public static boolean isRtl() {
        return LanguageUtils.isRtl();
    }

    public static boolean isRTL() {
        return LanguageUtils.isRtl();
    }

    public static boolean isRtlLanguage() {
        return LanguageUtils.isRtl();
    }

    /** The layout-direction flag of the app language: true for right-to-left. */
    public static Boolean getLanguageFlag() {
        return LanguageUtils.isRtl();
    }

    /** The locale string of the app language, e.g. "en_US"; the context is the caller's. */
    public static String getLocale(Context context) {
        return LanguageUtils.getLocaleWithCountry();
    }
}
