/*
 * Content observer that calls I0_2.d() on every change notification.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class s0_2
extends ContentObserver {
    s0_2(t0_2 loader, Handler handler) {
        // Neither constructor argument is kept, and the observer is built with a null handler.
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        I0_2.d();
    }
}
