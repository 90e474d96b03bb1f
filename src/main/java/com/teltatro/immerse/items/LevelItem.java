/*
 * Pairs a numeric level with its description text; both fields are public and mutable.
 */
package com.teltatro.immerse.items;

public class LevelItem {
    public LevelItem(int level, String levelDescription) {
        this.description = levelDescription;
        this.level = level;
    }

    public String description;
    public int level;
}
