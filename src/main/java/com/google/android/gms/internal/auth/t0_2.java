/*
 * Reads string values through f0_2.a from a content resolver, using one process-wide instance
 * created lazily under the class lock. That instance keeps a context and an observer only when the
 * READ_GSERVICES permission is granted; otherwise both are null and every lookup returns null. e()
 * unregisters the observer and drops the instance, so the next b() builds a fresh one.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

final class t0_2
implements q0_2 {
    @GuardedBy(value="GservicesLoader.class")
    private static t0_2 c;
    @e2.h_2
    private final Context a;
    @e2.h_2
    private final ContentObserver b;

    private t0_2() {
        this.a = null;
        this.b = null;
    }

    static t0_2 b(Context context) {
        t0_2 gservicesLoader;
        synchronized (t0_2.class) {
            if (c == null) {
                String string = "com.google.android.providers.gsf.permission.READ_GSERVICES";
                // checkSelfPermission returns 0 for PERMISSION_GRANTED, and the result is fixed
                // for the life of the cached instance.
                boolean bl2 = PermissionChecker.checkSelfPermission(context, string) == 0;
                c = bl2 ? new t0_2(context) : new t0_2();
            }
            gservicesLoader = c;
        }
        return gservicesLoader;
    }

    /**
     * Being static synchronized, it takes the same t0_2.class lock as b(), so a reset cannot
     * interleave with creation.
     */
    static synchronized void e() {
        t0_2 loader = c;
        if (loader != null) {
            Context context = loader.a;
            if (context != null && loader.b != null) {
                context.getContentResolver().unregisterContentObserver(c.b);
            }
        }
        c = null;
    }

    @Override
    @e2.h_2
    public final String a(String string) {
        Context context = this.a;
        // Lookups are skipped and return null when there is no context or h0_2.a reports true for
        // it.
        if (context != null && !h0_2.a(context)) {
            try {
                return (String) o0_2.a(() -> f0_2.a(this.a.getContentResolver(), string, null));
            } catch (IllegalStateException | SecurityException | NullPointerException exception) {
                Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(string)), exception);
                return null;
            }
        }
        return null;
    }

    private t0_2(Context context) {
        this.a = context;
        this.b = new s0_2(this, null);
        // Registers for changes under f0_2.a and its descendants, so s0_2 is notified of updates
        // below that URI.
        context.getContentResolver().registerContentObserver(f0_2.a, true, this.b);
    }
}
