/*
 * Holds one lesson entry read from a JSON object, with six string fields filled by
 * parseFromJsonObject and read through LessonManager.
 */
package com.teltatro.pinyin.data;

import org.json.JSONObject;

public class LessonData {
    private static final String TAG = LessonData.class.getSimpleName();
    public String initial;
    public String pFinal;
    public String pronunciation;
    public String acoustics;
    public String initialKey;
    public String finalKey;

    public static final String FIELD_INITIAL = "initial";
    public static final String FIELD_FINAL = "final";
    public static final String FIELD_PRON = "pronunciation";
    public static final String FIELD_ACS = "acoustics";
    public static final String FIELD_INITALKEY = "initialKey";
    public static final String FIELD_FINALKEY = "finalKey";

    /**
     * Every key is required. getString throws on a missing key, and the exception is caught,
     * logged and turned into a null return, so one absent field discards the whole record.
     */
    public static LessonData parseFromJsonObject(JSONObject jsonObject) {
        try {
            LessonData data = new LessonData();
            data.initial = jsonObject.getString(FIELD_INITIAL);
            data.pFinal = jsonObject.getString(FIELD_FINAL);
            data.pronunciation = jsonObject.getString(FIELD_PRON);
            data.acoustics = jsonObject.getString(FIELD_ACS);
            data.initialKey = jsonObject.getString(FIELD_INITALKEY);
            data.finalKey = jsonObject.getString(FIELD_FINALKEY);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
