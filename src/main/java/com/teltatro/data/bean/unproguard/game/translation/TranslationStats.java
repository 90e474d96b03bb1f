/*
 * Plain public counters for translation games: a question count and a question time.
 */
package com.teltatro.data.bean.unproguard.game.translation;

public class TranslationStats {
    public int q_count;
    public int q_time;
}
