/*
 * Event carrying the level before and after a change as two integers.
 */
package com.teltatro.event;

public class LevelChangeEvent {
    public int lvBefore;
    public int lvAfter;

    public LevelChangeEvent(int lvBefore , int lvAfter){
        this.lvBefore = lvBefore;
        this.lvAfter = lvAfter;
    }
}
