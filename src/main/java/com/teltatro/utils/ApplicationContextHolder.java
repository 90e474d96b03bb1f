/*
 * Gets the running application's Context once by reflectively calling the platform's
 * ActivityThread.currentActivityThread() and then getApplication(). It keeps the result in a
 * static cache that is checked twice around a class lock.
 */
package com.teltatro.utils;

import android.content.Context;

public class ApplicationContextHolder {
    private static Context cachedContext;

    public static Context getContext() {
        if (cachedContext == null) {
            synchronized (ApplicationContextHolder.class) {
                if (cachedContext == null) {
                    try {
                        Class atClass = Class.forName("android.app.ActivityThread");
                        Object thisAT = atClass.getMethod("currentActivityThread").invoke(atClass);
                        cachedContext = (Context) thisAT.getClass().getMethod("getApplication").invoke(thisAT);
                    } catch (Exception e) {
                        // On failure the cache stays null, so this call returns null and a later
                        // call tries again.
                        e.printStackTrace();
                    }
                }
            }
        }
        return cachedContext;
    }
}
