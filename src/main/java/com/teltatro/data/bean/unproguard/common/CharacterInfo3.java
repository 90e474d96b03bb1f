/*
 * Holds one character's id, radical and description text in simplified and optional traditional
 * form, built from a JSON object by parseFromJsonObject; getInfo hands both texts to
 * ChineseTextUtils to pick the one to show.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.utils.ChineseTextUtils;

import org.json.JSONObject;

public class CharacterInfo3 {
    public static final String FIELD_ID = "id";
    public static final String FIELD_RADICAL = "radical";
    public static final String FIELD_INFO = "info";
    public static final String FIELD_INFO_TRAD = "info_Trad";

    public String id;
    public String radical;
    public String info;
    public String infoTrad;

    public static CharacterInfo3 parseFromJsonObject(JSONObject jo) {
        CharacterInfo3 obj = new CharacterInfo3();
        try {
            obj.id = jo.getString(FIELD_ID);
            obj.radical = jo.getString(FIELD_RADICAL);
            obj.info = jo.getString(FIELD_INFO);
            // info_Trad has its own try block, so a missing, null or unreadable value leaves
            // infoTrad null without discarding the required fields.
            try {
                if (!jo.isNull(FIELD_INFO_TRAD)) {
                    obj.infoTrad = jo.getString(FIELD_INFO_TRAD);
                }
            } catch (Exception e1) {
                obj.infoTrad = null;
            }
        } catch (Exception e) {
            // A failure reading id, radical or info makes the whole result null, so callers must
            // check for null.
            obj = null;
        }
        return obj;
    }

    public static String getInfo(CharacterInfo3 info) {
        if (info == null) {
            return null;
        }
        return ChineseTextUtils.chooseChineseText(info.info, info.infoTrad);
    }
}
