package com.teltatro.host;

import android.content.Context;

import com.teltatro.jni.CryptResult;
import com.teltatro.jni.NativeUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import libalg.AlgCipher;

/**
 * Joins the stand-in for the native cipher library "alg" (stubs/java/libalg) to the app under
 * Robolectric: NativeUtil's native calls go to AlgCipher, and its static block no longer loads the
 * library. Registered in robolectric.properties.
 */
@Implements(NativeUtil.class)
public class ShadowNativeUtil {
    /** The error code a failed call gives: not 0, as CryptoFileUtils checks. */
    static final int ERROR = -1;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public CryptResult aesEncryptWithKey(String text, int key, Context ctx) {
        String result = AlgCipher.encrypt(text, key);
        return new CryptResult(result == null ? ERROR : 0, result);
    }

    @Implementation
    public CryptResult aesDecryptWithKey(String text, int key, Context ctx, String ivStr, String sdkKey) {
        String result = text == null ? null : AlgCipher.decrypt(text, key);
        return new CryptResult(result == null ? ERROR : 0, result);
    }
}
