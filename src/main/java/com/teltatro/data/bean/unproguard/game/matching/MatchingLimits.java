/*
 * Plain data holder with two int fields, q_count and q_time, both defaulting to zero.
 */
package com.teltatro.data.bean.unproguard.game.matching;

public class MatchingLimits {
    public int q_count;
    public int q_time;
}
