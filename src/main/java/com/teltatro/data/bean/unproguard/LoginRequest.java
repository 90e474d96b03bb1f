/*
 * Holds email and password strings, either of which may be null, together with an int uv; the
 * constructor sets all three.
 */
package com.teltatro.data.bean.unproguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginRequest {
    @Nullable
    public String email;
    @Nullable
    public String password;
    @NonNull
    public int uv;

    public LoginRequest(String email, String password, int uv) {
        this.email = email;
        this.password = password;
        this.uv = uv;
    }
}
