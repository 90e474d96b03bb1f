/*
 * Both methods cast the argument to A1_2, read its zzb field and then throw, which raises a
 * NullPointerException.
 */
package com.google.android.gms.internal.auth;

final class t1_2
extends s1_2 {
    t1_2() {
    }

    @Override
    final void b(Object object) {
        w1_2 fieldSet = ((A1_2)object).zzb;
        throw null;
    }

    @Override
    final w1_2 a(Object object) {
        w1_2 fieldSet = ((A1_2)object).zzb;
        throw null;
    }
}
