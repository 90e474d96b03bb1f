package com.teltatro.utils

import com.teltatro.data.bean.unproguard.common.OffsetRange
import com.teltatro.data.bean.unproguard.common.PlayerAction
import com.teltatro.data.bean.unproguard.common.PositionProgress
import com.teltatro.data.bean.unproguard.common.PositionedItem
import com.teltatro.data.bean.unproguard.common.SeekAction

/**
 * Works out how long a media was actually played from the actions a MediaLog recorded
 * (MediaActionFactory: positions in whole seconds).
 */
class PlayTimeHelper {

    /** Posted when a podcast session ends: the lesson and its played seconds. */
    class PlayTimeEvent(val lessonId: String?, val playTime: Int)

    companion object {

        /**
         * Played seconds: each play (0) opens a span at its position, and a pause or stop (1, 2)
         * closes it there; a skip, segment or loop (4 to 8) closes the span at its start and
         * reopens it at its end; a speed change (3) keeps it open. Spans are clipped to
         * [0, mediaDuration] when the duration is known. With distinct, a second of media counts
         * once however often it was played; otherwise every play counts.
         */
        @JvmStatic
        fun calculatePlayTime(ops: List<PlayerAction>?, mediaDuration: Int, distinct: Boolean): Int {
            if (ops == null) return 0
            val spans = ArrayList<IntArray>()
            var openAt = -1
            fun close(at: Int) {
                if (openAt >= 0) {
                    var from = openAt
                    var to = at
                    if (mediaDuration > 0) {
                        from = from.coerceIn(0, mediaDuration)
                        to = to.coerceIn(0, mediaDuration)
                    }
                    if (to > from) spans.add(intArrayOf(from, to))
                }
                openAt = -1
            }
            for (op in ops) {
                when (op) {
                    is PositionedItem -> when (op.type) {
                        PlayerAction.ACTION_PLAY -> if (openAt < 0) openAt = op.position
                        else -> close(op.position)
                    }
                    is OffsetRange -> if (openAt >= 0) {
                        close(op.from)
                        openAt = op.to
                    }
                    is SeekAction -> if (openAt >= 0) {
                        close(op.from)
                        openAt = op.to
                    }
                    is PositionProgress -> Unit
                }
            }
            if (!distinct) return spans.sumOf { it[1] - it[0] }
            spans.sortBy { it[0] }
            var total = 0
            var end = Int.MIN_VALUE
            for (s in spans) {
                val from = maxOf(s[0], end)
                if (s[1] > from) total += s[1] - from
                end = maxOf(end, s[1])
            }
            return total
        }
    }
}
