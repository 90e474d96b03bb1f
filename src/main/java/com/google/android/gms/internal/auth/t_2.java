/*
 * Binder stub for the IAccountTransferCallbacks descriptor that decodes incoming transactions and
 * calls the matching abstract callback. u maps codes 1 to 7 to w1, k1, a2, e, Z0, h0 and M in
 * turn, returns true after dispatching, and returns false for any other code.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class t_2 extends B_2
implements u_2 {
    public t_2() {
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    @Override
    protected final boolean u(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default: {
                return false;
            }
            case 7: {
                com.google.android.gms.auth.api.accounttransfer.e transferInfo = (com.google.android.gms.auth.api.accounttransfer.e)d0_2.a(parcel,
                        com.google.android.gms.auth.api.accounttransfer.e.CREATOR);
                d0_2.b(parcel);
                this.M(transferInfo);
                break;
            }
            case 6: {
                // Code 6 carries a raw byte array rather than a Parcelable.
                byte[] bytes = parcel.createByteArray();
                d0_2.b(parcel);
                this.h0(bytes);
                break;
            }
            case 5: {
                Status status = (Status)d0_2.a(parcel, Status.CREATOR);
                d0_2.b(parcel);
                this.Z0(status);
                break;
            }
            case 4: {
                // Code 4 has no arguments, so nothing is read and d0_2.b is not called.
                this.e();
                break;
            }
            case 3: {
                Status status = (Status)d0_2.a(parcel, Status.CREATOR);
                com.google.android.gms.auth.api.accounttransfer.t_2 transferResult = (com.google.android.gms.auth.api.accounttransfer.t_2)d0_2.a(parcel,
                        com.google.android.gms.auth.api.accounttransfer.t_2.CREATOR);
                d0_2.b(parcel);
                this.a2(status, transferResult);
                break;
            }
            case 2: {
                Status status = (Status)d0_2.a(parcel, Status.CREATOR);
                com.google.android.gms.auth.api.accounttransfer.B_2 transferData = (com.google.android.gms.auth.api.accounttransfer.B_2)d0_2.a(parcel,
                        com.google.android.gms.auth.api.accounttransfer.B_2.CREATOR);
                d0_2.b(parcel);
                this.k1(status, transferData);
                break;
            }
            case 1: {
                // This last case has no break but reaches the end of the switch anyway, so it also
                // returns true.
                Status status = (Status)d0_2.a(parcel, Status.CREATOR);
                d0_2.b(parcel);
                this.w1(status);
            }
        }
        return true;
    }
}
