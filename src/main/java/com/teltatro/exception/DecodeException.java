package com.teltatro.exception;

/**
 * Thrown when an encrypted lesson or resource file cannot be decrypted. It carries the native
 * decrypt result code, so callers can delete the broken file or log the failure; the message is
 * that code as text.
 */
public class DecodeException extends RuntimeException {
    private final int code;

    public DecodeException(int code, String message, String userId, String token, String text, int productId) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
