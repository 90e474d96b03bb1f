/*
 * Decodes an encrypted authentication string into this JSON-mapped bean. The input is decrypted
 * with CryptoFileUtils and parsed through the shared Jackson mapper; if parsing fails, it is
 * decrypted and parsed once more. The handled failures return a fresh AuthInfo with field
 * defaults, such as timestamp -1 and an empty product_list, instead of throwing, and the decode
 * and retry outcomes go to the error log.
 */
package com.teltatro.data.bean.unproguard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class AuthInfo {

    public String user_id;
    public int timestamp = -1;
    public int code = 0;
    public int user_type = 0;
    public List<SubscriptionInfo> product_list = new ArrayList<>();
    public long hc_m = 0L;
    public long hc_n = 0L;

    /**
     * Maps the decrypted JSON onto the public fields by name; malformed text throws IOException.
     */
    private static AuthInfo parseAuthInfo(String authStr) throws IOException {
        ObjectMapper mapper = JsonUtils.getMapperInstance();
        return mapper.readValue(authStr, new TypeReference<AuthInfo>(){});
    }

    /**
     * Decrypts the same input again. A decrypt exception or empty text returns an empty AuthInfo,
     * and a successful parse is logged as a success and returned. A second parse failure is logged
     * and also ends in an empty AuthInfo. Each log entry carries the first decrypted text next to
     * the input.
     */
    private static AuthInfo retryGetAuthInfo(Context ctx, String authEncrypt, String firstAuth) {
        String retryAuth = null;
        try {
            retryAuth = CryptoFileUtils.decryptTextWithKey(authEncrypt, Cipher.DECRYPT_MODE, ctx);
        } catch (Exception e) {
            ErrorLogUtils.logError("DecodeError", "2026062001",
                    new Pair<>("Pos", "retryDecodeError"), new Pair<>("firstAuth", firstAuth), new Pair<>("authEncrypt", authEncrypt));
            return new AuthInfo();
        }
        if (TextUtils.isEmpty(retryAuth)) {
            return new AuthInfo();
        }

        try {
             AuthInfo auth = parseAuthInfo(retryAuth);
            ErrorLogUtils.logError("DecodeError", "2026062001",
                    new Pair<>("retry", "retrySuccess"), new Pair<>("firstAuth", firstAuth), new Pair<>("retryAuth", retryAuth), new Pair<>("authEncrypt", authEncrypt));
             return auth;
        } catch (Exception retryError) {
            ErrorLogUtils.logError("DecodeError", "2026062001",
                    new Pair<>("retry", "retryFail"),  new Pair<>("firstAuth", firstAuth), new Pair<>("retryAuth", retryAuth), new Pair<>("authEncrypt", authEncrypt));
        }

        return new AuthInfo();
    }

    public static AuthInfo getAuthInfo(Context ctx, String authEncrypt) throws IOException {
        // Empty input gives callers default values rather than null.
        if (TextUtils.isEmpty(authEncrypt)) {
            return new AuthInfo();
        } else {
            String firstAuth = null;
            try {
                firstAuth = CryptoFileUtils.decryptTextWithKey(authEncrypt, Cipher.DECRYPT_MODE, ctx);
            } catch (DecodeException e) {
                // Only DecodeException is caught here; its code is logged before the defaults are
                // returned.
                ErrorLogUtils.logError("DecodeError", "2026062001",
                        new Pair<>("code", String.valueOf(e.getCode())), new Pair<>("Pos", "AuthInfoDecodeError"),
                        new Pair<>("authEncrypt", authEncrypt)
                );
                return new AuthInfo();
            }
            if (TextUtils.isEmpty(firstAuth)) {
                return new AuthInfo();
            }

            try {
                return parseAuthInfo(firstAuth);
            } catch(Exception authParseError) {
                // 认证信息解析失败，尝试重新解析
                return retryGetAuthInfo(ctx, authEncrypt, firstAuth);
            }
        }
    }
}
