package com.teltatro.jni;

/**
 * What a NativeUtil cipher call gives back: code 0 with the resulting text, or an error code
 * (such as CryptoFileUtils.ERROR_CODE_PERMISSION_DENIED) with no text.
 */
public class CryptResult {
    private final int code;
    private final String result;

    public CryptResult(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
