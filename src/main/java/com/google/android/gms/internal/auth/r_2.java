/*
 * Parcelable request carrying one string plus a version field, written as fields 1 and 2 and
 * rebuilt through the s_2 creator.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

@y.c_2.a_2(creator="DeviceMetaDataRequestCreator")
public final class r_2
extends y.a_2 {
    public static final Parcelable.Creator<r_2> CREATOR = new s_2();
    @y.c_2.h_2(id=1)
    final int a;
    @y.c_2.c_3(id=2)
    public final String b;

    public r_2(String string) {
        this(1, string);
    }

    @y.c_2.b_2
    r_2(@y.c_2.e(id=1) int version, @y.c_2.e(id=2) String string) {
        // The version argument is ignored and 1 is always stored; the string goes through A_2.v
        // before being kept.
        this.a = 1;
        this.b = com.google.android.gms.common.internal.A_2.v(string);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by y.b_2.a is handed to y.b_2.b after both fields are written.
        int headerPosition = y.b_2.a(parcel);
        y.b_2.F(parcel, 1, this.a);
        y.b_2.Y(parcel, 2, this.b, false);
        y.b_2.b(parcel, headerPosition);
    }
}
