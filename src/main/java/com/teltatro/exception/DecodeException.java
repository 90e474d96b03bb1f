package com.teltatro.exception;

/**
 * A protected text or file could not be decrypted. It carries the cipher's result code (also the
 * message), the session's user id and auth token, the text that failed and its product id, so a
 * caller can report or retry the decode.
 */
public class DecodeException extends RuntimeException {
    private final int code;
    private final String userId;
    private final String token;
    private final String text;
    private final int productId;

    public DecodeException(int code, String message, String userId, String token, String text, int productId) {
        super(message);
        this.code = code;
        this.userId = userId;
        this.token = token;
        this.text = text;
        this.productId = productId;
    }

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getText() {
        return text;
    }

    public int getProductId() {
        return productId;
    }
}
