/*
 * Captures a c_2 and a b_2 so that a remote call can be issued once a client is connected.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

public final class q3_2 implements com.google.android.gms.common.api.internal.w_2 {
    public final c_2 a;
    public final com.google.android.gms.auth.b_2 b;

    public q3_2(c_2 service, com.google.android.gms.auth.b_2 options) {
        this.a = service;
        this.b = options;
    }

    @Override
    public final void accept(Object object, Object object2) throws RemoteException {
        c_2 service = this.a;
        com.google.android.gms.auth.b_2 options = this.b;
        com.google.android.gms.common.internal.f authClientImpl = (e3_2)object;
        com.google.android.gms.tasks.l_2 taskSource = (com.google.android.gms.tasks.l_2)object2;
        // The v3_2 callback gets both the c_2 and the task source so the service's reply can
        // complete the task; i2 is then called on the interface returned by the e3_2 client's L(),
        // passing the options.
        v3_2 serviceCallback = new v3_2(service, taskSource);
        l3_2 authService = (l3_2)authClientImpl.L();
        authService.i2(serviceCallback, options);
    }
}
