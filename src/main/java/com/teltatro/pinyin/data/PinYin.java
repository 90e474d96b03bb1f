/*
 * Plain record of four strings parsed from a JSON object.
 */
package com.teltatro.pinyin.data;

import org.json.JSONObject;

public class PinYin {

    private static final String FIELD_ID = "id";
    private static final String FIELD_PINYIN = "pinyin";
    private static final String FIELD_PRON = "pronunciation";
    private static final String FIELD_INFO = "info";

    public String id;
    public String pinyin;
    public String pronunciation;
    public String info;

    /**
     * All four keys are required. A missing one makes getString throw, which is caught and logged,
     * and the method then returns null.
     */
    public static PinYin parsePinyinFromJsonObject(JSONObject obj) {
        try {
            PinYin data = new PinYin();
            data.id = obj.getString(FIELD_ID);
            data.pinyin = obj.getString(FIELD_PINYIN);
            data.pronunciation = obj.getString(FIELD_PRON);
            data.info = obj.getString(FIELD_INFO);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
