package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A PlayerAction that also carries an integer position. The position is serialized under the JSON
 * key "p", and its getter is ignored by Jackson.
 */
public class PositionedItem extends PlayerAction {

    @JsonProperty("p")
    private int mPosition;

    @JsonIgnore
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
