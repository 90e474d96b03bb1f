/*
 * Jackson bean whose setters bind the JSON keys id, dp, tn and ls. All four are nullable and stay
 * null when their key is missing, and dp keeps its elements as raw JsonNode trees while ls holds
 * Lesson objects.
 */
package com.teltatro.data.bean.unproguard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.teltatro.data.bean.unproguard.common.Lesson;

import annotations.MayBeNull;

import java.util.ArrayList;
import java.util.List;

public final class SyncBundle {

    @MayBeNull
    private String id;
    @MayBeNull
    private List<? extends JsonNode> dp;
    @MayBeNull
    private Integer tn;
    @MayBeNull
    private ArrayList<Lesson> ls;

    @JsonProperty("dp")
    public final void setDp(@MayBeNull List<? extends JsonNode> dp) {
        this.dp = dp;
    }

    /**
     * Casts the wildcard list to List<JsonNode>; reads return JsonNode elements because dp only
     * holds JsonNode subtypes.
     */
    @MayBeNull
    public final List<JsonNode> getDp() {
        return (List<JsonNode>) this.dp;
    }

    @JsonProperty("id")
    public final void setId(@MayBeNull String id) {
        this.id = id;
    }

    @MayBeNull
    public final String getId() {
        return this.id;
    }

    @JsonProperty("ls")
    public final void setLs(@MayBeNull ArrayList<Lesson> ls) {
        this.ls = ls;
    }

    @MayBeNull
    public final ArrayList<Lesson> getLs() {
        return this.ls;
    }

    @JsonProperty("tn")
    public final void setTn(@MayBeNull Integer tn) {
        this.tn = tn;
    }

    @MayBeNull
    public final Integer getTn() {
        return this.tn;
    }

    public SyncBundle() {
    }
}
