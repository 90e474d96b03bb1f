/*
 * Models a study plan read from JSON with snake_case keys: a plan id, a level, two lesson-id lists
 * (lids and weekly_lids), weekly_days, creation and update times, and an is_final flag. Each
 * private field takes its JSON name from @JsonProperty, and the public accessors only read and
 * write these fields.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class StudyPlan {

    /**
     * The accessor pair for this flag is isFinal and setFinal, while the JSON key is is_final.
     */
    @JsonProperty("is_final")
    private boolean        isFinal;

    @JsonProperty("created_at")
    private long           mCreateAt;

    /**
     * Lesson ids are kept as strings, the same type as Lesson.getId and LessonBrief.lesson_id.
     */
    @JsonProperty("lids")
    private List<String>   mLessons;

    @JsonProperty("level")
    private int            mLevel;

    @JsonProperty("pid")
    private String         mPid;

    @JsonProperty("updated_at")
    private long           mUpdatedAt;

    @JsonProperty("weekly_days")
    private int            mWeeklyDays;

    @JsonProperty("weekly_lids")
    private List<String>   mWeeklyLessons;

    @JsonIgnore
    public long getCreateAt() {
        return mCreateAt;
    }

    @JsonIgnore
    public List<String> getLessons() {
        return mLessons;
    }

    @JsonIgnore
    public int getLevel() {
        return mLevel;
    }

    @JsonIgnore
    public String getPid() {
        return mPid;
    }

    @JsonIgnore
    public long getUpdatedAt() {
        return mUpdatedAt;
    }

    @JsonIgnore
    public int getWeeklyDays() {
        return mWeeklyDays;
    }

    @JsonIgnore
    public List<String> getWeeklyLessons() {
        return mWeeklyLessons;
    }

    @JsonIgnore
    public boolean isFinal() {
        return isFinal;
    }

    public void setCreateAt(long createAt) {
        mCreateAt = createAt;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setLessons(List<String> lessons) {
        mLessons = lessons;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void setUpdatedAt(long updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public void setWeeklyDays(int weeklyDays) {
        mWeeklyDays = weeklyDays;
    }

    public void setWeeklyLessons(List<String> weeklyLessons) {
        mWeeklyLessons = weeklyLessons;
    }
}
