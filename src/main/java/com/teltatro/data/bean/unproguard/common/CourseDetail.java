/*
 * Builds a course object from a JSON string. Scalar fields are read leniently, each entry of
 * "Units" is handed to Unit.parse, and the "Resources" object becomes a ResourceBundle whose media
 * list provideResources exposes. Fields absent from the JSON keep defaults: 0, false, or the empty
 * string that optString returns.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.interfaces.CategoryKps;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import annotations.MaybeNull;
import annotations.NeverNull;
import app.review2.ResourceBundle;

public class CourseDetail implements Serializable, ResourceGetter {
    private static final String LESSON_FIELD_LANGUAGE = "Language";
    private static final String LESSON_FIELD_ISELEASE = "IsRelease";
    private static final String BASICINFO_FIELD_COURSEVERSION = "CourseVersion";
    private static final String LESSON_FIELD_LABEL = "Label";
    private static final String LESSON_FIELD_ANNOTATION = "Annotation";
    private static final String LESSON_FIELD_UNITS = "Units";
    private static final String LESSON_FIELD_TYPE = "Type";
    private static final String LESSON_FIELD_RESOURCES = "Resources";

    public int CourseVersion;
    public int Type;
    public String Language;
    public boolean IsRelease;
    public String Label;
    public String Annotation;
    /**
     * Starts empty, so a missing or unparsable Units array still leaves a list to iterate.
     */
    public List<Unit> Units = new ArrayList<>();
    /**
     * Pre-filled so provideResources has a bundle to read when the JSON has no Resources object.
     */
    public ResourceBundle Resources = new ResourceBundle();

    /**
     * Throws only when the string itself is not a JSON object; problems inside single units are
     * caught per entry below.
     */
    public static CourseDetail parse(String json) throws Exception {

        CourseDetail detail = new CourseDetail();
        JSONObject jsonObject = new JSONObject(json);

        detail.Type = jsonObject.optInt(LESSON_FIELD_TYPE);
        detail.CourseVersion = jsonObject.optInt(BASICINFO_FIELD_COURSEVERSION);
        detail.IsRelease = jsonObject.optBoolean(LESSON_FIELD_ISELEASE);
        detail.Language = jsonObject.optString(LESSON_FIELD_LANGUAGE);
        detail.Label = jsonObject.optString(LESSON_FIELD_LABEL);
        detail.Annotation = jsonObject.optString(LESSON_FIELD_ANNOTATION);

        JSONArray units = jsonObject.optJSONArray(LESSON_FIELD_UNITS);
        // The null check sits in the loop condition, so a missing Units array skips the loop and
        // leaves Units empty.
        for (int i = 0; units != null && i < units.length(); i++) {
            try {
                // optJSONObject gives null for a non-object entry, Unit.parse then returns null,
                // and that null is still added to Units.
                Unit u = Unit.parse(units.optJSONObject(i));
                detail.Units.add(u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONObject resJo = jsonObject.optJSONObject(LESSON_FIELD_RESOURCES);
        if (resJo != null) {
            detail.Resources = ResourceBundle.parse(resJo);
        }

        return detail;
    }

    @NeverNull
    @Override
    public List<MediaSource> provideResources() {
        return Resources.Resource;
    }

    @MaybeNull
    @Override
    public CategoryKps provideDistinguishedResources(@NeverNull String courseId, @NeverNull String lessonId) {
        // Always null, so callers get only the shared list from provideResources.
        return null;
    }
}
