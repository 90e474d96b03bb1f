/*
 * Holds the weekly lesson block of the catalog: background values bg and bgc, a title, and the
 * LessonBrief list ls that LessonCatalog.getAllImmerseLessonBasicInfo merges into its result. The
 * fields are public and also have getters and setters, so callers may reach them either way.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WeeklyLessonGroup {
    @JsonProperty("bg")
    public String bg;

    @JsonProperty("bgc")
    public String bgc;

    @JsonProperty("ls")
    public List<LessonBrief> ls;

    @JsonProperty("title")
    public String title;

    @JsonIgnore
    public String getBg() {
        return bg;
    }

    @JsonIgnore
    public String getBgc() {
        return bgc;
    }

    @JsonIgnore
    public List<LessonBrief> getLs() {
        return ls;
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setBgc(String bgc) {
        this.bgc = bgc;
    }

    public void setLs(List<LessonBrief> ls) {
        this.ls = ls;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
