/*
 * Callback that passes a status and an optional bundle, together with the stored task source, to
 * c_2.c0.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

final class s3_2
extends j3_2 {
    final com.google.android.gms.tasks.l_2 c;

    /**
     * The client argument is not stored.
     */
    s3_2(c_2 client, com.google.android.gms.tasks.l_2 taskSource) {
        this.c = taskSource;
    }

    @Override
    public final void o(Status status, @Nullable Bundle bundle) {
        c_2.c0(status, bundle, this.c);
    }
}
