package com.teltatro.utils;

import javax.crypto.Cipher;
import javax.crypto.NullCipher;

/**
 * Plain stand-in for the app's file cipher (CryptoFileUtils): the product's key and scheme are not
 * reproduced, so files pass through unchanged. The replacement server in stubs/ serves its media
 * files unencrypted, which this reads as they are.
 */
public final class AesCipher {

    private AesCipher() {
    }

    /** The bytes as stored: no decryption is done. */
    public static byte[] decrypt(byte[] input) {
        return input;
    }

    /** An identity cipher, so a CipherOutputStream over it writes the input unchanged. */
    public static Cipher getAESCipher() {
        return new NullCipher();
    }
}
