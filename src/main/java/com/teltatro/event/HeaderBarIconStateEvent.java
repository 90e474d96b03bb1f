package com.teltatro.event;

/**
 * Posted by lesson pages to change the lesson header bar's icons; showType is a set of icon flags
 * (1, 2, 4, 8, ... combined).
 */
public class HeaderBarIconStateEvent {

    private final int showType;

    public HeaderBarIconStateEvent(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }
}
