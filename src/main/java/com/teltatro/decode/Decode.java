/*
 * Loads the native "decode" library when the class is first initialised and hands out a new
 * instance on each getInstance call so callers can reach its native decrypt method.
 */
package com.teltatro.decode;

import android.content.Context;

public class Decode {

    static {
        System.loadLibrary("decode");
    }

    private Decode() {}

    public static Decode getInstance() {
        return new Decode();
    }

    public native DecodeData decrypt(String data, Context context);
}
