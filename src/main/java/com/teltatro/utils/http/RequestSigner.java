package com.teltatro.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs request values: a signed value is the lowercase hex md5 of the value, the key the server
 * stores word models and upload checks under.
 */
public class RequestSigner {

    public static String signValue(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The "sign" of an image upload, made from its media type and byte size as the server checks
     * it; the caller adds the remaining fields to the returned map.
     */
    public static Map<String, String> createImageSignParams(String mimeType, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", signValue(mimeType + "IsImage&&SizeEqualsTo" + size));
        return params;
    }
}
