/*
 * Models a group of lessons read from JSON, holding its LessonBrief list under ls and an int type;
 * Jackson chooses the concrete class from the group's "type" property.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/**
 * A "type" of "0" builds a LessonGroupWithInfo; any other value, or none, falls back to plain
 * LessonGroup through defaultImpl.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    defaultImpl = LessonGroup.class)
@JsonSubTypes({
    @JsonSubTypes.Type(value = LessonGroupWithInfo.class, name = "0")
})
public class LessonGroup {
    // Equals the subtype name "0" registered above, the group kind that carries a CourseInfo.
    public static final int TYPE_CATEGORY = 0;

    @JsonProperty("ls")
    private List<LessonBrief> mLessons;

    @JsonProperty("type")
    private int mType;

    @JsonIgnore
    public List<LessonBrief> getLessons() {
        return mLessons;
    }

    @JsonIgnore
    public int getType() {
        return mType;
    }

    public void setLessons(List<LessonBrief> lessons) {
        this.mLessons = lessons;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
