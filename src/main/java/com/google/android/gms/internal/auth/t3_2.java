/*
 * Status callback that completes the stored task source by calling c_2.c0 with the status and no
 * bundle; the client argument is not stored.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class t3_2
extends com.google.android.gms.common.api.internal.k_2.a_2 {
    final com.google.android.gms.tasks.l_2 c;

    t3_2(c_2 client, com.google.android.gms.tasks.l_2 taskSource) {
        this.c = taskSource;
    }

    @Override
    public final void n1(Status status) {
        c_2.c0(status, null, this.c);
    }
}
