/*
 * Holds a game's saved progress: level, best score, outcome counts and total time.
 */
package com.teltatro.data.bean.unproguard.game;

import java.io.Serializable;

public class GameProgress implements Serializable {
    public String gameId;
    public float level;
    public int top_score;
    public int passed_times;
    public int failed_times;
    public int closed_times;
    public int total_time;

    /**
     * LOWEST_LEVEL and HIGHEST_LEVEL are 0 and 1, while level itself is a float.
     */
    public final static int LOWEST_LEVEL = 0;
    public final static int HIGHEST_LEVEL = 1;
    public static final int LEVEL_EXTENSION_NUMBER = 200;

}
