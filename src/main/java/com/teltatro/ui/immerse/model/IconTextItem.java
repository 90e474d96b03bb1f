package com.teltatro.ui.immerse.model;

import androidx.annotation.DrawableRes;

/**
 * One row of the premium introduction lists: an icon and the line of text beside it.
 */
public class IconTextItem {
    @DrawableRes
    public final int iconRes;
    public final String text;

    public IconTextItem(@DrawableRes int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
