/*
 * Describes an earned badge as a name, a count and per-count earn timestamps, mapped to JSON
 * fields by Jackson. MissionLevels builds these for streak levels and turns them back into levels
 * using the name and the count.
 */
package com.teltatro.data.bean.unproguard.mission;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

public class MissionBadge {
    @JsonIgnore
    public String getCategory() {
        // Returns the text before the first underscore, so "streak_21" gives "streak". A name with
        // no underscore makes indexOf return -1, and substring then throws; a null name throws
        // NullPointerException.
        return getName().substring(0, getName().indexOf("_"));
    }

    /**
     * No-argument constructor that Jackson can use when it builds a badge from JSON.
     */
    public MissionBadge() {

    }

    @JsonProperty("count")
    private  int count;
    @JsonProperty("name")
    private  String name;
    @JsonProperty("timestamps")
    private HashMap<String, Long> eachCountEarnAt;
    @JsonProperty("updated_at")
    private long updateAt;

    @JsonIgnore
    public int getCount() {
        return count;
    }

    @JsonIgnore
    public HashMap<String, Long> getEachCountEarnAt() {
        return eachCountEarnAt;
    }

    @JsonIgnore
    public String getName() {
        return name;
    }

    @JsonIgnore
    public long getUpdateAt() {
        return updateAt;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEachCountEarnAt(HashMap<String, Long> eachCountEarnAt) {
        this.eachCountEarnAt = eachCountEarnAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public MissionBadge(int count, String name) {
        this.count = count;
        this.name = name;
        // Stamps creation time in epoch seconds; eachCountEarnAt stays null here.
        this.updateAt = System.currentTimeMillis() / 1000;
    }


}
