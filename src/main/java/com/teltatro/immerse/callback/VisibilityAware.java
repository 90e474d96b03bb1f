package com.teltatro.immerse.callback;

/**
 * A level's lesson list that follows the "show all lessons" switch of the all-levels screen.
 */
public interface VisibilityAware {

    void onFilterChanged(boolean showAll);

    /** The screen's switch moved: lists show every lesson when it is on. */
    default void onSwitchChanged(boolean isChecked) {
        onFilterChanged(isChecked);
    }
}
