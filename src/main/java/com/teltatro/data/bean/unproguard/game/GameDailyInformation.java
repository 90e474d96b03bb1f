/*
 * Holds a per-day game state code and a level offset that starts at zero.
 */
package com.teltatro.data.bean.unproguard.game;

public class GameDailyInformation {
    public int state;
    public float level_offset;
    public GameDailyInformation(){
        level_offset = 0f;
    }
}
