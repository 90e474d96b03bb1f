/*
 * Plain public counters for voice recall games: a question count and a question time.
 */
package com.teltatro.data.bean.unproguard.game.voicerecall;

public class VoiceRecallStats {
    public int q_count;
    public int q_time;
}
