/*
 * Reports whether a click comes within 500 ms of the last accepted click, using one static
 * timestamp shared by all callers.
 */
package com.teltatro.utils;

/**
 * Avoid click frequently in a short time.
 */
public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less, such as a click in the same millisecond or a clock set back, is
        // accepted as a new click and moves the timestamp.
        if (0 < timeD && timeD < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
