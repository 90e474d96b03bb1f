package com.teltatro.utils

import com.teltatro.data.bean.unproguard.common.PlayerAction

/**
 * How long a media log was actually played, from its recorded player actions.
 */
class PlayTimeHelper {

    /** Posted sticky when a podcast log stops: the lesson and the seconds it was played. */
    class PlayTimeEvent(val lessonId: String?, val playTime: Int)

    companion object {
        /**
         * Sums the time between each play and the next pause or stop, by the actions' timestamps
         * (seconds). Seeks and speed changes do not end a run; a play with no pause or stop after
         * it is not counted. With capToDuration, the sum is at most mediaDuration (seconds) when
         * that is known (above 0).
         */
        fun calculatePlayTime(ops: List<PlayerAction>?, mediaDuration: Int, capToDuration: Boolean): Int {
            if (ops.isNullOrEmpty()) return 0
            var total = 0L
            var playStart = -1L
            for (op in ops) {
                when (op.type) {
                    PlayerAction.ACTION_PLAY -> if (playStart < 0) playStart = op.timeInSecond
                    PlayerAction.ACTION_PAUSE, PlayerAction.ACTION_STOP -> if (playStart >= 0) {
                        total += (op.timeInSecond - playStart).coerceAtLeast(0L)
                        playStart = -1L
                    }
                }
            }
            if (capToDuration && mediaDuration > 0) total = total.coerceAtMost(mediaDuration.toLong())
            return total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }
}
