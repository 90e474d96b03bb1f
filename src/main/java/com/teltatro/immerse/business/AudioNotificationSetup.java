/*
 * Provides a static init() entry point whose body performs no work.
 */
package com.teltatro.immerse.business;

public final class AudioNotificationSetup {

    public static void init() {
    }
}
