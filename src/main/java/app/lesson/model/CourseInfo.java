/*
 * Describes a course category read from JSON: an int id, an int color, and intro, slogan, thumb
 * and title strings, each private field bound to its JSON key by @JsonProperty. Lesson,
 * LessonBrief, LessonGroupWithInfo and LessonListPage embed it, and LessonBrief.categoriesToString
 * reads its id.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CourseInfo {

    /**
     * color is held as a plain int and read back unchanged; no parsing or conversion happens in
     * this class.
     */
    @JsonProperty("color")
    private int mColor;

    @JsonProperty("id")
    private int mId;

    @JsonProperty("intro")
    private String mIntro;

    @JsonProperty("slogan")
    private String mSlogan;

    @JsonProperty("thumb")
    private String mThumb;

    @JsonProperty("title")
    private String mTitle;

    @JsonIgnore
    public int getColor() {
        return mColor;
    }

    @JsonIgnore
    public int getId() {
        return mId;
    }

    @JsonIgnore
    public String getIntro() {
        return mIntro;
    }

    @JsonIgnore
    public String getSlogan() {
        return mSlogan;
    }

    @JsonIgnore
    public String getThumb() {
        return mThumb;
    }

    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setIntro(String intro) {
        this.mIntro = intro;
    }

    public void setSlogan(String slogan) {
        this.mSlogan = slogan;
    }

    public void setThumb(String thumb) {
        this.mThumb = thumb;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
