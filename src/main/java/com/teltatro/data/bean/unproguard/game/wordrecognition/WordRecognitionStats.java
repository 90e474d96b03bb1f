package com.teltatro.data.bean.unproguard.game.wordrecognition;

/**
 * Holds q_count, r_count and q_time as plain ints, all zero until set.
 */
public class WordRecognitionStats {
    public int q_count;
    public int r_count;
    public int q_time;
}
