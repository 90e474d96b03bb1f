package com.teltatro.game.view;

/**
 * Hears which page of a paged view is now shown, e.g. to move a page indicator.
 */
public interface PageSelectListener {
    void onPageSelected(int index);
}
