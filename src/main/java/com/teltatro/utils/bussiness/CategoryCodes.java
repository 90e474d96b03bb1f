/*
 * Holds two static lookup tables keyed by short string codes, and turns an encrypted item string
 * into a list of VideoResource objects. getCode picks a table by the literal type "cat1" or "cat2"
 * and returns -1 for any other type. decodeItems decrypts with key index 0 and parses the result
 * as a JSON list, and it returns an empty list when either the input or the decrypted text is
 * empty.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryCodes {

    public static HashMap<String, Integer> cat1Codes;
    public static HashMap<String, Integer> cat2Codes;

    static {
        cat1Codes = new HashMap<String, Integer>();
        cat2Codes = new HashMap<String, Integer>();

        cat1Codes.put("w", 1);
        cat1Codes.put("c", 1);
        cat1Codes.put("g", 1);
        cat1Codes.put("gq", 1);
        cat1Codes.put("vq", 1);

        cat2Codes.put("w", 1);
        cat2Codes.put("c", 2);
        cat2Codes.put("g", 1);
        cat2Codes.put("gq", 1);
        cat2Codes.put("vq", 1);

    }

    public static int getCode(String type, String key) {
        if(type.equals("cat1")) {
            // A key that is in neither table makes get return null, and unboxing that null to int
            // throws NullPointerException; a null type throws on the equals call above.
            return cat1Codes.get(key);
        } else if(type.equals("cat2")) {
            return cat2Codes.get(key);
        }
        return -1;
    }

    public static List<VideoResource> decodeItems(Context context, String items) throws IOException {
        String json;
        List<VideoResource> videoResources = new ArrayList<>();

        if(TextUtils.isEmpty(items)) {
            return videoResources;
        }

        json = CryptoFileUtils.decryptTextWithKey(items, 0, context);

        if(TextUtils.isEmpty(json)) {
            return videoResources;
        }

        return JsonUtils.fromJsonList(json, VideoResource.class);
    }

}
