/*
 * Holds an option's text with either an icon resource or a right or wrong flag; whichever field
 * the chosen constructor skips stays 0 or false.
 */
package com.teltatro.immerse.items;

public class OptionItem {
    public OptionItem(int iconResId, String description) {
        this.description = description;
        this.iconResId = iconResId;
    }

    public OptionItem(boolean isRight, String description) {
        this.description = description;
        this.isRight = isRight;
    }

    public String description;
    public int iconResId;
    public boolean isRight;
}
