/*
 * Holds one page of a lesson listing read from JSON: the course info under info, the page's
 * LessonBrief entries under ls, and a total.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LessonListPage {

    @JsonProperty("info")
    private CourseInfo mInfo;

    @JsonProperty("ls")
    private List<LessonBrief> mLessonList;

    /**
     * total is read as its own JSON value and is not computed from the size of ls, so the two can
     * differ.
     */
    @JsonProperty("total")
    private int mTotal;

    @JsonIgnore
    public CourseInfo getInfo() {
        return mInfo;
    }

    @JsonIgnore
    public List<LessonBrief> getLessonList() {
        return mLessonList;
    }

    @JsonIgnore
    public int getTotal() {
        return mTotal;
    }

    public void setInfo(CourseInfo info) {
        this.mInfo = info;
    }

    public void setLessonList(List<LessonBrief> lessonList) {
        this.mLessonList = lessonList;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }
}
