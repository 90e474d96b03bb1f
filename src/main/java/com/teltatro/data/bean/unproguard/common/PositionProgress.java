/*
 * A PlayerAction carrying an integer position and a float ratio, mapped to the short JSON keys p
 * and r by the field annotations. Neither setter checks the ratio's range or its relation to
 * position.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PositionProgress extends PlayerAction {

    @JsonProperty("p")
    private int position;

    @JsonProperty("r")
    private float ratio;

    @JsonIgnore
    public int getPosition() {
        return position;
    }

    @JsonIgnore
    public float getRatio() {
        return ratio;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
