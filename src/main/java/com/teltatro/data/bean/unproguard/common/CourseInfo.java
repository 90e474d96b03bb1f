/*
 * Holds course content that Jackson reads from JSON; parse maps capitalized keys such as Title and
 * Dialog onto private fields through @JsonProperty. As a ResourceGetter, it reports the media to
 * fetch: the animation file wrapped in an AnimationMedia, then each dialog line's sentence audio,
 * in dialog order. It provides no distinguished resources for any course or lesson.
 */
package com.teltatro.data.bean.unproguard.common;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;
import app.lesson.model.DialogLine;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.data.bean.unproguard.interfaces.CategoryKps;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闯关课程内容信息
 */
public class CourseInfo implements Serializable, ResourceGetter {

    @JsonProperty("CourseVersion")
    private int mCourseVersion;

    @JsonProperty("Title")
    private String mTitle;

    @JsonProperty("Label")
    private String mLabel;

    @JsonProperty("Language")
    private String mLanguage;

    @JsonProperty("IsRelease")
    private boolean IsRelease;

    @JsonProperty("Annotation")
    private String mAnnotation;

    @JsonProperty("Animation")
    private String mAnimation;

    @JsonProperty("Dialog")
    private List<DialogLine> mDialog;

    /**
     * Returns null both for null input and for any IOException from Jackson, printing the stack
     * trace in the latter case, so callers cannot tell missing content from malformed content.
     */
    public static CourseInfo parse(String jsonContent) {
        ObjectMapper mapper = JsonUtils.getMapperInstance();
        if (jsonContent == null) {
            return null;
        }

        try {
            return mapper.readValue(jsonContent, CourseInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAnimation() {
        return mAnimation;
    }

    /**
     * Creates a new AnimationMedia on every call; its file name is null when Animation was absent
     * from the parsed JSON.
     */
    public AnimationMedia getAnimationResource() {
        AnimationMedia animationMedia = new AnimationMedia();
        animationMedia.setFileName(mAnimation);
        return animationMedia;
    }

    public String getAnnotation() {
        return mAnnotation;
    }

    public int getCourseVersion() {
        return mCourseVersion;
    }

    public List<DialogLine> getDialog() {
        return mDialog;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Always returns 1 + dialog size entries with the animation first; e.g. a three-line dialog
     * gives four entries. mDialog must be non-null and each line must have a sentence, or this
     * throws NullPointerException.
     */
    public List<MediaSource> getResources() {
        List<MediaSource> resources = new ArrayList<>();
        resources.add(this.getAnimationResource());
        for (int i = 0; i < mDialog.size(); i++) {
            resources.add(mDialog.get(i).getSentence().getAudio());
        }
        return resources;
    }

    public boolean isRelease() {
        return IsRelease;
    }

    public void setAnimation(String animation) {
        mAnimation = animation;
    }

    public void setAnnotation(String annotation) {
        mAnnotation = annotation;
    }

    public void setCourseVersion(int courseVersion) {
        mCourseVersion = courseVersion;
    }

    public void setDialog(List<DialogLine> dialog) {
        mDialog = dialog;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setRelease(boolean release) {
        IsRelease = release;
    }

    public void setTitle(String title) {
        mTitle = title;
    }


    /**
     * Delegates to getResources, so the same requirement of a non-null dialog applies.
     */
    @NonNull3
    @Override
    public List<MediaSource> provideResources() {
        return getResources();
    }

    @Nullable2
    @Override
    public CategoryKps provideDistinguishedResources(@NonNull3 String courseId, @NonNull3 String lessonId) {
        return null;
    }
}
