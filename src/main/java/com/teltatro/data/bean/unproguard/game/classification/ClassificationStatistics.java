/*
 * Holds three integer counters, with no logic of its own.
 */
package com.teltatro.data.bean.unproguard.game.classification;

public class ClassificationStatistics {
    public int q_count;
    public int w_count;
    public int q_time;
}
