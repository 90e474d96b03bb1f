/*
 * Updates spaced-repetition card state after each answer and saves it back to one of three stores.
 * reviewCourse, reviewHskWord and reviewPractice load an SrsCardState by id, pass it to
 * scheduleNextReview, then persist it. scheduleNextReview changes the counters, the Combo streak,
 * Round, Interval, Ef and LastTs in place. Intervals and LastTs are seconds, so elapsed time is
 * only right if LastTs was written by this same code.
 */
package com.teltatro.kotlin.utils

import app.review2.SrsCardState
import com.teltatro.MainApplication
import com.teltatro.data.business.ImmerseLocalStore
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.DateUtils
import org.json.JSONException
import kotlin.math.max

object ReviewScheduler {

    /**
     * Floor that adjustEaseFactor clamps Ef to.
     */
    const val minEaseFactor = 1.3f
    const val oneDaySeconds = 86400L
    private const val twoDaysSeconds = 172800L
    private const val sixDaysSeconds = 518400L
    private const val easeGrowthFactor = 2.5f

    private val intervalSteps = listOf(
        oneDaySeconds,
        sixDaysSeconds,
        1296000L,    // 15 days
        3283200L,    // 38 days
        8208000L,    // 95 days
        20563200L,   // 238 days
        51408000L,   // 595 days
        128563200L   // 4 years
    )

    /**
     * Gets the upgrade flag from scheduleNextReview, not the answer itself, and reads Combo after
     * recordAnswer has changed it. On an upgrade, error streaks cut Ef by up to 0.8, and a streak
     * of three or more correct adds 0.1. Without an upgrade, the cuts are smaller, and only a
     * Combo of exactly 3 adds 0.1.
     */
    private fun adjustEaseFactor(state: SrsCardState, correct: Boolean) {
        if (correct) {
            when {
                state.Combo <= -4 -> state.Ef -= 0.8f
                state.Combo == -3 -> state.Ef -= 0.54f
                state.Combo == -2 -> state.Ef -= 0.32f
                state.Combo == -1 -> state.Ef -= 0.14f
                state.Combo >= 3 -> state.Ef += 0.1f
            }
        } else {
            when (state.Combo) {
                -1 -> state.Ef -= 0.14f
                -2 -> state.Ef -= 0.18f
                -3 -> state.Ef -= 0.22f
                -4 -> state.Ef -= 0.26f
                3 -> state.Ef += 0.1f
            }
        }
        state.Ef = max(minEaseFactor, state.Ef)
    }

    /**
     * A positive Combo counts consecutive correct answers and a negative one counts consecutive
     * errors. A change of direction restarts at 1 or -1.
     */
    private fun recordAnswer(state: SrsCardState, correct: Boolean) {
        if (correct) recordCorrect(state) else recordError(state)
    }

    private fun recordCorrect(state: SrsCardState) {
        state.Correct++
        if (state.Combo > 0)
            state.Combo += 1
        else state.Combo = 1
    }

    private fun recordError(state: SrsCardState) {
        state.Error++
        if (state.Combo > 0)
            state.Combo = -1
        else state.Combo -= 1
    }

    /**
     * The card is marked difficult only when the answer is wrong and Ef, after adjustment, is
     * below 1.5.
     */
    fun reviewCourse(courseId: String, uid: String, correct: Boolean) {
        val context = MainApplication.getContext()
        try {
            val kpStore = KnowledgePointStore(context)
            val state = kpStore.getSrsModel(courseId, uid)
            if (state != null) {
                scheduleNextReview(state, correct)
                kpStore.updateSrsModel(courseId, state)
                kpStore.addSrsCacheEntry(courseId, state.Uid)
                if (state.Ef < 1.5f && !correct)
                    kpStore.addDifficultPoint(courseId, state.Uid, true)
            }
        } finally {
        }
    }

    fun reviewHskWord(key: String, uid: String, correct: Boolean) {
        val userRepo = UserRepository()
        try {
            val state = userRepo.findSrsModel(key, uid)
            if (state != null) {
                scheduleNextReview(state, correct)
                userRepo.saveHskSrs(key, state)
                // Records the current time under this key with the "hsk_srs_" prefix.
                HskReadingUtils.putLong(key, "hsk_srs_", DateUtils.now)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun reviewPractice(pid: String, uid: String, correct: Boolean) {
        val context = MainApplication.getContext()
        val practiceStore = ImmerseLocalStore(context)
        try {
            val state = practiceStore.getModel(pid, uid)
            if (state != null) {
                scheduleNextReview(state, correct)
                practiceStore.updateModel(pid, state)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun scheduleNextReview(
        targetModel: SrsCardState,
        correct: Boolean,
    ) {
        var shouldUpgrade = false
        recordAnswer(targetModel, correct)
        val now = System.currentTimeMillis() / 1000
        val elapsed = now - targetModel.LastTs

        when {
            // A new or zero-interval card starts at round 1 with a one-day interval, and counts as
            // an upgrade.
            targetModel.Round < 1 || targetModel.Interval == 0L -> {
                targetModel.Round = 1
                targetModel.Interval = oneDaySeconds
                shouldUpgrade = true
            }

            // Example: Interval 518400 (6 days), Ef 2.5, elapsed 604800. The candidate is 1512000,
            // which is above 673920, so Round goes up. Since elapsed is above the interval,
            // Interval becomes max(786240, 1296000) = 1296000.
            targetModel.Round > 1 -> {
                // 熟悉卡片
                val currentInterval = targetModel.Interval
                // 按易记系数放大距上次复习的时间
                val newIntervalCandidate = (elapsed * targetModel.Ef).toLong()

                // 候选间隔超过当前间隔的 1.3 倍才升级
                if (newIntervalCandidate > (currentInterval.toFloat() * 1.3f)) {
                    targetModel.Round += 1
                    shouldUpgrade = true
                }
                // 更新间隔并确保不低于当前间隔
                if (elapsed > currentInterval) {
                    targetModel.Interval = max(
                        (elapsed.toFloat() * 1.3f).toLong(),
                        (currentInterval.toFloat() * targetModel.Ef).toLong()
                    )
                } else {
                    targetModel.Interval = max(currentInterval, newIntervalCandidate)
                }
            }

            else -> {
                // Round 1 only moves on if enough time has passed. Example: elapsed 86400 with Ef
                // 2.5 gives 216000 × 2.5 − 21600 = 518400. That is capped at 8 days and is at
                // least 3 days, so the card moves to round 2 with a 6-day interval. Elapsed 43200
                // gives 248400, which is too short, so nothing changes.
                val calculatedSeconds =
                    minOf(((elapsed * targetModel.Ef).toLong() * 2.5 - 6 * 3600).toLong(), 8 * oneDaySeconds)
                if (calculatedSeconds >= 3 * oneDaySeconds) {
                    targetModel.Round = 2
                    targetModel.Interval = calculatedSeconds
                    shouldUpgrade = true
                }
            }

        }

        // A wrong answer overrides whatever the branch above set, but shouldUpgrade keeps its
        // value for the Ef adjustment.
        if (!correct) {
            targetModel.Round = 1
            targetModel.Interval = oneDaySeconds
        }
        adjustEaseFactor(targetModel, shouldUpgrade)
        // Timestamp is set last so that the elapsed time above measured the previous review.
        targetModel.LastTs = now
    }
}
