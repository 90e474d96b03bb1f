/*
 * Event holding a tip string that can be read and replaced after construction.
 */
package com.teltatro.event;

public class TipEvent {
    private String tip;
    public TipEvent(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
