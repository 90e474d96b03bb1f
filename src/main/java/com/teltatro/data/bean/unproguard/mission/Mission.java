/*
 * Holds the fields every mission record shares and maps them to JSON through Jackson. When
 * decoding, the "category" property picks the concrete class, with "streak" producing a
 * StreakMission. Because visible = true, the same value is also copied into Category.
 * StreakMission stamps updatedAt in epoch seconds each time it saves.
 */
package com.teltatro.data.bean.unproguard.mission;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "category",
        visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = StreakMission.class, name = "streak")
})
public class Mission {

    @JsonProperty("category")
    private String Category;
    @JsonProperty("id")
    private String Id;
    @JsonProperty("updatedAt")
    private long UpdateAt;
    // The JSON name createdAt is stored in the AssignAt field and read back through getAssignAt.
    @JsonProperty("createdAt")
    private long AssignAt;


    @JsonIgnore
    public long getAssignAt() {
        return AssignAt;
    }
    @JsonIgnore
    public String getCategory() {
        return Category;
    }
    @JsonIgnore
    public String getId() {
        return Id;
    }
    @JsonIgnore
    public long getUpdateAt() {
        return UpdateAt;
    }

    public void setAssignAt(long assignAt) {
        AssignAt = assignAt;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setUpdateAt(long updateAt) {
        UpdateAt = updateAt;
    }
    @JsonIgnore
    public boolean isFinished() {
        return false;
    }

}
