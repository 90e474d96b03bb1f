/*
 * Builds a lighter course object from a JSON string. It reads the same top-level fields as the
 * full course parser but turns each "Units" entry into a UnitSummary that keeps only the id and
 * video. The "Resources" object becomes a ResourceBundle whose media list provideResources
 * returns, and absent fields keep 0, false or the empty string.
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

public class CourseSummary implements Serializable, ResourceGetter {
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
     * Starts empty, so missing units still leave a list to iterate.
     */
    public List<UnitSummary> Units = new ArrayList<>();
    /**
     * The default bundle keeps provideResources usable when the JSON lacks Resources.
     */
    public ResourceBundle Resources = new ResourceBundle();

    /**
     * Throws only when the string is not a JSON object; per-unit failures are caught below.
     */
    public static CourseSummary parse(String json) throws Exception {

        CourseSummary detail = new CourseSummary();
        JSONObject jsonObject = new JSONObject(json);

        detail.Type = jsonObject.optInt(LESSON_FIELD_TYPE);
        detail.CourseVersion = jsonObject.optInt(BASICINFO_FIELD_COURSEVERSION);
        detail.IsRelease = jsonObject.optBoolean(LESSON_FIELD_ISELEASE);
        detail.Language = jsonObject.optString(LESSON_FIELD_LANGUAGE);
        detail.Label = jsonObject.optString(LESSON_FIELD_LABEL);
        detail.Annotation = jsonObject.optString(LESSON_FIELD_ANNOTATION);

        JSONArray units = jsonObject.optJSONArray(LESSON_FIELD_UNITS);
        // A missing Units array fails the loop condition at once, giving an empty list.
        for (int i = 0; units != null && i < units.length(); i++) {
            try {
                // A non-object entry reaches UnitSummary.parse as null, which returns null, and
                // the null is still added.
                UnitSummary u = UnitSummary.parse(units.optJSONObject(i));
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
        // Always null, because this type offers no lesson-specific resources.
        return null;
    }
}
