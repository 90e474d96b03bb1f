/*
 * Gives one shared instance through which two native methods encrypt and decrypt text with an
 * integer key, each returning a CryptResult. The static block loads the native library "alg" when
 * the class is initialized, before any native call can run.
 */
package com.teltatro.jni;

import android.content.Context;

public class NativeUtil {

    private NativeUtil() {

    }

    public native CryptResult aesEncryptWithKey(String text, int key, Context ctx);

    public native CryptResult aesDecryptWithKey(String text, int key, Context ctx,String ivStr, String sdkKey);

    private static NativeUtil instance;

    public static NativeUtil getInstance() {
        if (instance == null) {
            synchronized (NativeUtil.class) {
                if (instance == null) {
                    instance = new NativeUtil();
                }
            }
        }

        return instance;
    }

    static {
        System.loadLibrary("alg");
    }
}
