/*
 * Holds uid and token strings, either of which may be null, plus an int uv; the constructor
 * assigns all three.
 */
package com.teltatro.data.bean.unproguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TokenRequest {
    @Nullable
    public String uid;
    @Nullable
    public String token;
    @NonNull
    public int uv;

    public TokenRequest(String uid, String token, int uv) {
        this.uid = uid;
        this.token = token;
        this.uv = uv;
    }
}
