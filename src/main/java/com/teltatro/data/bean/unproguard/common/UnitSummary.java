/*
 * Reads a unit's id and video from JSON, leaving HSKId and the titles at their empty defaults.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitSummary implements Serializable {
    private static final String FIELD_ID = "Id";
    private static final String FIELD_VIDEO = "Video";

    public String Id = "";
    public String HSKId = "";
    public String Title_Trad = "";
    public String Title = "";
    public VideoResource Video;

    /**
     * Returns null for a null object and throws when "Id" or "Video" is missing, which lets the
     * caller skip that unit.
     */
    public static UnitSummary parse(JSONObject lessonJsonObject) throws JSONException, IOException {
        if (lessonJsonObject == null)
            return null;

        UnitSummary lesson = new UnitSummary();
        lesson.Id = lessonJsonObject.getString(FIELD_ID);
        lesson.Video = JsonUtils.fromJson(lessonJsonObject.getString(FIELD_VIDEO), VideoResource.class);
        return lesson;
    }

}
