package com.teltatro.event;

/**
 * The bottom layout a question page asks its lesson screen for (LessonPlayerView.subscribe): 0
 * none, 1 check and continue, 2 remember and forget, 3 input check with the mode switch, 4
 * writing, 5 input check without the switch.
 */
public class LayoutConfigEvent {
    private int layoutConfig;

    public int getLayoutConfig() {
        return layoutConfig;
    }

    public void setLayoutConfig(int layoutConfig) {
        this.layoutConfig = layoutConfig;
    }
}
