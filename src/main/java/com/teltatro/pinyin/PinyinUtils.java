/*
 * Loads the pinyin entries for the current app language from a JSON asset into a shared list once,
 * then looks entries up by their pinyin string.
 */
package com.teltatro.pinyin;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.pinyin.data.PinYin;
import com.teltatro.utils.LanguageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinyinUtils {

    private static final PinyinUtils sInstance = new PinyinUtils();

    private ArrayList<PinYin> mTotalPinyin = new ArrayList<>();

    public static final String getBaseJsonPath(Context context) {
        return "json" + "/data/" + LanguageUtils.getAppCurrentLanguage() + "/basic";
    }

    public static String getCertainPath(Context context) {
        return getBaseJsonPath(context) + "/pinyin.json";
    }

    /**
     * Loads lazily when the cache is empty, then returns the first entry whose non-empty pinyin
     * equals the argument, or null. If loading failed the cache stays empty, and the next call
     * tries again.
     */
    public static PinYin getPyByPy(String pinyin, Context context) {
        if (sInstance.mTotalPinyin.size() == 0) {
            loadPinyin(context);
        }
        for (PinYin p : sInstance.mTotalPinyin) {
            if (!TextUtils.isEmpty(p.pinyin) && p.pinyin.equals(pinyin)) {
                return p;
            }
        }
        return null;
    }

    public static void loadPinyin(Context context) {
        InputStream is = null;
        try {
            String jsonName = getCertainPath(context);
            is = context.getAssets().open(jsonName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String text = new String(buffer);
            JSONArray jsonArray = new JSONArray(text);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PinYin item = PinYin.parsePinyinFromJsonObject(jsonObject);
                // Entries are appended without clearing, so a second direct call adds duplicates;
                // lookups still return the first match.
                sInstance.mTotalPinyin.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replacing the list makes the next getPyByPy reload from the path for the language current at
     * that time.
     */
    public static void reset() {
        if (sInstance != null) {
            sInstance.mTotalPinyin = new ArrayList<>();
        }
    }
}
