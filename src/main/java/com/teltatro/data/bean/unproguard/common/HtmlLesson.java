/*
 * Parses a lesson that is shown as HTML. parse reads the JSON string into public fields, turns the
 * "Css" string into a ThemedString and the "Resources" object into a ResourceBundle. At display
 * time, getHtml and getCSS pick the variant matching the current app settings. Those settings are
 * read fresh from the application context on every call, so a settings change applies on the next
 * call. provideResources hands the bundle's media list to resource loaders.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.interfaces.CategoryKps;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter;
import com.teltatro.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import annotations.MaybeNull;
import annotations.NeverNull;
import app.prefs.AppSettings;
import app.review2.ResourceBundle;

public class HtmlLesson implements Serializable, ResourceGetter {
    private static final String LESSON_FIELD_Language = "Language";
    private static final String LESSON_FIELD_ISELEASE = "IsRelease";
    private static final String BASICINFO_FIELD_COURSEVERSION = "CourseVersion";
    private static final String LESSON_FIELD_LABEL = "Label";
    private static final String LESSON_FIELD_ANNOTATION = "Annotation";
    private static final String LESSON_FIELD_HTML = "Html";
    private static final String LESSON_FIELD_HTML_TRAD = "Html_Trad";
    private static final String LESSON_FIELD_CSS = "Css";
    private static final String LESSON_FIELD_RESOURCES = "Resources";
    private static final String LESSON_FIELD_STYLE = "Style";
    private static final String LESSON_FIELD_PODFILENAME = "PodFileName";

    /**
     * Values for Style; parse falls back to STYLE_IMG when "Style" is missing.
     */
    public static final int STYLE_IMG = 0;
    public static final int STYLE_HYBRID = 1;

    public int CourseVersion;
    public String Language;
    public boolean IsRelease;
    public String Label;
    public String Annotation;
    /**
     * The default HTML text; Html_Trad holds the traditional variant and may be empty.
     */
    public String Html;
    public String Html_Trad;
    public String PodFileName;
    public int Style = STYLE_IMG; //  0：图文类lesson 1：H5类lesson
    /**
     * Stays null when the JSON has no Css, which getCSS treats as having no stylesheet.
     */
    public ThemedString Css;
    public ResourceBundle Resources = new ResourceBundle();

    /**
     * Throws if the string is not a JSON object or if the Css string cannot be mapped to a
     * ThemedString; other missing fields just keep their defaults.
     */
    public static HtmlLesson parse(String json) throws Exception {

        HtmlLesson detail = new HtmlLesson();
        JSONObject jsonObject = new JSONObject(json);

        detail.CourseVersion = jsonObject.optInt(BASICINFO_FIELD_COURSEVERSION);
        detail.IsRelease = jsonObject.optBoolean(LESSON_FIELD_ISELEASE);
        detail.Language = jsonObject.optString(LESSON_FIELD_Language);
        detail.Label = jsonObject.optString(LESSON_FIELD_LABEL);
        detail.Annotation = jsonObject.optString(LESSON_FIELD_ANNOTATION);
        detail.Html = jsonObject.optString(LESSON_FIELD_HTML);
        detail.Html_Trad = jsonObject.optString(LESSON_FIELD_HTML_TRAD);
        detail.PodFileName = jsonObject.optString(LESSON_FIELD_PODFILENAME);
        detail.Style = jsonObject.optInt(LESSON_FIELD_STYLE, STYLE_IMG);

        String css = jsonObject.optString(LESSON_FIELD_CSS);
        // An absent Css key gives an empty string from optString, so the mapping is skipped and
        // Css stays null.
        if (!TextUtils.isEmpty(css)) {
            detail.Css = JsonUtils.fromJson(css, ThemedString.class);
        }

        JSONObject resJo = jsonObject.optJSONObject(LESSON_FIELD_RESOURCES);
        if (resJo != null) {
            detail.Resources = ResourceBundle.parse(resJo);
        }

        return detail;
    }

    /**
     * Theme mode 2 selects the dark stylesheet, and every other mode gets Css.Default. A lesson
     * without Css has no stylesheet.
     */
    public String getCSS() {
        if (Css == null) {
            return "";
        }
        if (AppSettings.getInstance(MainApplication.getContext()).getThemeMode() != 2) {
            return Css.Default;
        } else {
            return Css.getDark();
        }
    }

    public String getHtml() {
        String mHtml = Html;
        // Display mode 1 prefers the traditional text, but an empty Html_Trad falls back to Html.
        // For example, mode 1 with Html_Trad "" returns Html, and any other mode always returns
        // Html.
        if (AppSettings.getInstance(MainApplication.getContext()).getChineseDisplay() == 1) {
            if (!TextUtils.isEmpty(Html_Trad)) {
                mHtml = Html_Trad;
            }
        }
        return mHtml;
    }

    @NeverNull
    @Override
    public List<MediaSource> provideResources() {
        return Resources.Resource;
    }

    @MaybeNull
    @Override
    public CategoryKps provideDistinguishedResources(@NeverNull String courseId, @NeverNull String lessonId) {
        // Always null; only the common resource list is offered.
        return null;
    }
}
