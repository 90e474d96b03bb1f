/*
 * Points to a lesson by language, product id and lesson id, with an attached speech record.
 * Jackson maps each private field to a short JSON key.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LessonLocator {

    @JsonProperty("lang")
    private String mProductLanguage;
    @JsonProperty("pid")
    private String mProductId;
    @JsonProperty("lid")
    private String mLessonId;
    @JsonProperty("info")
    private SpeechRecord mInfo;

    /**
     * Each getter is ignored by Jackson, so output carries only the annotated short keys and not
     * duplicate long names.
     */
    @JsonIgnore
    public SpeechRecord getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public String getLessonId() {
        return mLessonId;
    }

    @JsonIgnore
    public String getProductId() {
        return mProductId;
    }

    @JsonIgnore
    public String getProductLanguage() {
        return mProductLanguage;
    }

    public void setInfo(SpeechRecord info) {
        mInfo = info;
    }

    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setProductLanguage(String productLanguage) {
        mProductLanguage = productLanguage;
    }
}
