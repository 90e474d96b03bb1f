/*
 * Static helpers over SharedPreferences. Methods ending in 2, and removeKey and
 * incrementDefaultInt, look up the default preferences for MainApplication.getContext() on every
 * call. The others act on the preferences passed in. Every write uses commit, which writes
 * synchronously and blocks the caller until it is stored. The increment methods read, add and
 * write in separate steps, so concurrent increments of one key can lose updates. The typed getters
 * throw ClassCastException if the key holds a value of another type.
 */
package com.teltatro.game.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teltatro.MainApplication;

public class SharedPrefsHelper {
    /**
     * Removes every key in the given preferences file in one synchronous commit.
     */
    public static void clearAll(final SharedPreferences prefs){
        final SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static boolean getBoolean2(final String key, final boolean defValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.getBoolean(key, defValue);
    }

    public static long getLong2(final String key, final long defaultvalue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.getLong(key, defaultvalue);
    }

    /**
     * A missing key counts as 0, so the first call stores 1. At Integer.MAX_VALUE the value wraps
     * to Integer.MIN_VALUE.
     */
    public static void incrementInt(final SharedPreferences sp, final String key) {
        int value = sp.getInt(key, 0);
        value++;
        sp.edit().putInt(key, value).commit();
    }

        /**
         * The padding may be negative to subtract. Example: stored 5 with padding 3 becomes 8, and
         * a missing key with padding 3 becomes 3.
         */
        public static void incrementIntBy(final SharedPreferences sp, final String key, final int padding) {
        int value = sp.getInt(key, 0);
        value = value + padding;
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Same as incrementInt, applied to the default preferences.
     */
    public static void incrementDefaultInt(final String key) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        incrementInt(sp, key);
    }

    public static float getFloat2(final String key, final float defValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.getFloat(key, defValue);
    }

    public static int getInt2(final String key, final int defValue) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.getInt(key, defValue);
    }



    /**
     * Returns defValue, which may be null, when the key is absent.
     */
    public static String getString2(final String key, final String defValue) {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.getString(key, defValue);
    }

    /**
     * True whenever the key exists, whatever the type of its value.
     */
    public static boolean contains2(final String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        return prefs.contains(key);
    }

    /**
     * Long version of incrementIntBy. A missing key starts from 0.
     */
    public static void incrementLongBy(final SharedPreferences sp, final String key, final long padding) {
        long value = sp.getLong(key, 0);
        value = value + padding;
        sp.edit().putLong(key, value).commit();
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void removeKey(final String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().remove(key).commit();
    }

    public static void putBoolean2(final String key, boolean value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putFloat2(final String key, float value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().putFloat(key, value).commit();
    }

    public static void putInt2(final String key, int value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().putInt(key, value).commit();
    }

    public static void putLong2(final String key, long value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * In SharedPreferences, putting a null string has the same effect as removing the key.
     */
    public static void putString2(final String key, String value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
        prefs.edit().putString(key, value).commit();
    }


}
