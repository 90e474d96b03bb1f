/*
 * Builder whose d() creates an e3_2 client from the context, looper, client settings, connection
 * callbacks and failure listener; the Object argument is not passed on.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Looper;

final class r3_2
        extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f d(Context context, Looper looper,
            com.google.android.gms.common.internal.i_2 clientSettings, Object object,
            com.google.android.gms.common.api.internal.f connectionCallbacks,
            com.google.android.gms.common.api.internal.r_2 onConnectionFailedListener) {
        return new e3_2(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
