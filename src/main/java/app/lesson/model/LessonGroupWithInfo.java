/*
 * Extends LessonGroup with a CourseInfo under the JSON key info; Jackson builds it when the
 * group's type is "0".
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("0")
public class LessonGroupWithInfo extends LessonGroup {

    @JsonProperty("info")
    private CourseInfo mInfo;

    @JsonIgnore
    public CourseInfo getInfo() {
        return mInfo;
    }

    public void setInfo(CourseInfo info) {
        mInfo = info;
    }
}
