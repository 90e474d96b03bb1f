/*
 * Plain public counters for word recall games: a question count, an r_count and a question time.
 */
package com.teltatro.data.bean.unproguard.game.wordrecall;

public class WordRecallStats {
    public int q_count;
    public int r_count;
    public int q_time;
}
