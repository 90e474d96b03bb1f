/*
 * Maps a points total to a rank and to bonus and penalty rates, using fixed bands in the companion
 * object.
 */
package com.teltatro.newgame.matching

import score.GameDifficulty

class MatchingLevelCurve(private val points: Int) : GameDifficulty {
    /**
     * The bands join without gaps: 8500 gives 0.0015, 11500 gives 0.0045 and 14500 gives 0.008,
     * with 0 outside 7000..16000.
     */
    override fun getBonusRate(): Float {
        return when (points) {
            in 7000..9999 -> levelOneSlope * (points - level1Start) / (level1End - level1Start)
            in 10000..12999 -> levelOneSlope + levelOneSlope * (points - level2Start) / (level3Start - level2Start)
            in 13000..16000 -> levelTwoSlope + (levelThreeSlope - levelTwoSlope) * (points - level3Floor) / (level3End - level3Floor)
            else -> 0.0f
        }
    }

    /**
     * Uses the same bands as getBonusRate, with -1 for totals outside them.
     */
    override fun getRank(): Int {
        return when (points) {
            in 7000..9999 -> 1
            in 10000..12999 -> 2
            in 13000..16000 -> 3
            else -> -1
        }
    }

    /**
     * Int times Float is Float, so the division keeps fractions: 5500 gives -0.005, 11000 gives 0
     * and higher totals give positive values.
     */
    override fun getPenaltyRate(): Float {
        return -(penaltyScale - penaltyScale * points / penaltyDivisor)
    }

    companion object {
        private const val levelOneSlope = 0.003f
        private const val levelTwoSlope = 0.006f
        private const val levelThreeSlope = 0.01f
        private const val level1Start = 7000
        private const val level1End = 10000
        private const val level2Start = 10000
        private const val level3Start = 13000
        private const val level3Floor = 13000
        private const val level3End = 16000
        private const val penaltyScale = 0.01f
        private const val penaltyDivisor = 11000

    }
}
