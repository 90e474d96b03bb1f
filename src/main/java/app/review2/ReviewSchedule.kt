/*
 * Tracks spaced-repetition state for one item and turns it into scheduling decisions. Timestamps
 * and intervals are in seconds. Priority is the elapsed time divided by the current interval, and
 * adaptiveReviewLevel, requireMastery and needReview each compare that ratio against thresholds
 * derived from eFactor. updateSRSInfo is the only method that changes state after a review: it
 * computes the next interval from the old interval and the elapsed time, then updates streak,
 * level and eFactor. parseJson and parseJsonArray use the same positional order of seven fields.
 */
package app.review2

import com.fasterxml.jackson.annotation.JsonProperty
import com.teltatro.utils.bussiness.SRS2Algorithm
import org.json.JSONArray
import java.io.Serializable
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class ReviewSchedule() : Serializable {
    companion object {
        fun default(): ReviewSchedule {
            return ReviewSchedule()
        }

        /**
         * Reads fields by position 0 to 6. eFactor goes through toString, so both a number and a
         * numeric string parse.
         */
        fun parseJsonArray(array: JSONArray): ReviewSchedule {
            return ReviewSchedule(
                reviewTimes = array.getInt(0),
                streakTimes = array.getInt(1),
                lastReviewLevel = array.getInt(2),
                lastMaxLevelInStreak = array.getInt(3),
                lastReviewTime = array.getLong(4),
                interval = array.getLong(5),
                eFactor = array[6].toString().toFloat()
            )
        }

        private const val SECONDS_PER_DAY = 86400L
    }

    constructor(
        reviewTimes: Int,
        streakTimes: Int,
        lastReviewLevel: Int,
        lastMaxLevelInStreak: Int,
        lastReviewTime: Long,
        interval: Long,
        eFactor: Float,
    ) : this() {
        this.reviewTimes = reviewTimes
        this.streakTimes = streakTimes
        this.lastReviewLevel = lastReviewLevel
        this.lastMaxLevelInStreak = lastMaxLevelInStreak
        this.lastReviewTime = lastReviewTime
        this.interval = interval
        this.eFactor = eFactor
    }

    @JsonProperty("eFactor")
    var eFactor: Float = 2.5f

    @JsonProperty("reviewTimes")
    var reviewTimes: Int = 0

    @JsonProperty("streakTimes")
    var streakTimes: Int = 0

    @JsonProperty("lastReviewLevel")
    var lastReviewLevel: Int = 0

    @JsonProperty("lastMaxLevelInStreak")
    var lastMaxLevelInStreak: Int = 0

    @JsonProperty("lastReviewTime")
    var lastReviewTime: Long = 0

    @JsonProperty("interval")
    var interval: Long = 0

    fun parseJson(): List<Any> {
        return listOf(
            reviewTimes,
            streakTimes,
            lastReviewLevel,
            lastMaxLevelInStreak,
            lastReviewTime,
            interval,
            eFactor
        )
    }

    /**
     * A never-reviewed item, or one with no interval, counts as exactly due (1). Example: interval
     * 86400 with 129600 seconds elapsed gives 1.5.
     */
    fun priority(now:Long=System.currentTimeMillis()/1000):Float {
        return if (interval<=0) 1f
            else if (reviewTimes<=0) 1f
            else practicalInterval(now)*1f/interval
    }

    /**
     * Picks the level for the next review from how overdue the item is.
     */
    fun adaptiveReviewLevel(maxLevel: Int, now:Long=System.currentTimeMillis()/1000): Int {
        val floor = min(lastMaxLevelInStreak + 1, maxLevel)
        val top = min(maxLevel, 2)
        val latest = max(lastReviewLevel, top)
        val priority = priority(now)
        val practical = 1f/eFactor

        // There are three bands. Below 1/eFactor the item is early and gets the level just above
        // the streak's best. Between that and 1 the level slides from floor toward latest. Once
        // overdue it drops one level per started interval, never below top. Example: eFactor 2.5,
        // floor 6, latest 2 and priority 0.7 give 2 + round(0.3/0.6*4) = 4.
        if (priority < practical) {
            return floor
        } else if (priority < 1f) {
            if (floor-latest < 2) return latest
            return min(maxLevel, latest + ((1f - priority)/(1f - practical) * (floor - latest)).roundToInt())
        } else {
            // Priority 2.3 gives c = 2, so latest - 2; priority exactly 1 gives c = 0 and keeps
            // latest.
            var c = ceil(priority - 1).toInt()
            return max(latest-c, top)
        }
    }

    fun practicalInterval(now:Long=System.currentTimeMillis()/1000): Long {
        return now - this.lastReviewTime
    }

    /**
     * With few reviews and a low eFactor the bound is linear in eFactor (2.5 gives 80). Otherwise
     * it rises on a parabola to 100 at 250 expected days; for example, 0 days gives about 81.56.
     */
    fun masteryUpperBound(level: Int): Float {
        if (this.reviewTimes <= level && this.eFactor <= 2.6f)
            return 30f + 20 * this.eFactor
        var x = this.expectedNextInterval(level)
        if (x < 250)
            return 100 - 0.000295F * (x - 250.0).pow(2).toFloat()
        else
            return 100f
    }

    /**
     * The result is in days. After the first step it mirrors updateSRSInfo's second schedule
     * without the elapsed time, so eFactor 2.5 gives 6 days.
     */
    fun expectedNextInterval(r: Int): Float {
        if (reviewTimes <= r)
            return SRS2Algorithm.defaultInterval_repetition1 * 1f / SECONDS_PER_DAY
        else if (this.interval == SRS2Algorithm.defaultInterval_repetition1) {
            return 3 + 2.5f * (eFactor - 1.3f)
        } else
            return this.interval * 1f / SECONDS_PER_DAY * eFactor
    }

    fun requireMastery(now:Long=System.currentTimeMillis()/1000,  maxReviewLevel: Int): Float {
        val p = priority(now)
        if (p < 1f/this.eFactor) return masteryUpperBound(maxReviewLevel)
        else {
            // The result interpolates from masteryUpperBound at p = 1/eFactor down to
            // lastMaxLevelInStreak * eFactor at p = max(1, lastMaxLevelInStreak), and stays there
            // for larger p. While eFactor is above 1 the range start is below 1, so delta is
            // positive.
            val interpolationRange = 1f/this.eFactor.. max(1f, lastMaxLevelInStreak.toFloat())
            val interpolationStart = lastMaxLevelInStreak * this.eFactor
            val interpolationEnd = masteryUpperBound(maxReviewLevel)
            val delta = interpolationRange.endInclusive - interpolationRange.start
            return interpolationStart + (interpolationEnd - interpolationStart) * max(0f, interpolationRange.endInclusive - p) / delta
        }
    }

    fun needReview(now:Long=System.currentTimeMillis()/1000): Boolean {
        return priority(now)>=1f
    }

    fun updateSRSInfo(correct: Boolean, reviewLevel: Int, reviewTimes: Int, now:Long=System.currentTimeMillis()/1000) {
        // Level 0 leaves every field untouched, including the review count.
        if (reviewLevel==0) return

        this.reviewTimes += 1
        var intervalLength: Long = interval
        // Calculate new interval for this time
        if (this.reviewTimes <= reviewTimes) {
            // Early repetitions: set interval to the repetition 1 value
            intervalLength = SRS2Algorithm.defaultInterval_repetition1
        } else {
            val practicalInterval: Long = practicalInterval(now)

            if (interval == SRS2Algorithm.defaultInterval_repetition1) {
                // the second schedule; kept only if it reaches three days
                val scheduled = ((practicalInterval / SECONDS_PER_DAY.toDouble() * eFactor * 2.5 - 0.25).coerceAtMost(8.0) * SECONDS_PER_DAY.toDouble()).roundToLong()
                // Example: eFactor 2.5 and one day elapsed give 6.25 - 0.25 = 6 days, which is
                // kept. Half a day gives 2.875 days, so the interval stays at the repetition-1
                // value. Results are capped at 8 days.
                if (scheduled >= 3 * SECONDS_PER_DAY) intervalLength = scheduled

            } else {
                // Example: an interval of 10 days, 12 days elapsed and eFactor 2.5 give max(15.6,
                // 25) = 25 days. Early reviews never shrink the interval.
                if (practicalInterval > interval) {
                    intervalLength = max(practicalInterval* 1.3f, interval.toFloat()*eFactor).roundToLong()
                } else {
                    intervalLength = max(interval.toFloat()*1f, practicalInterval* eFactor).roundToLong()
                }
            }
        }

        // update review state
        if (correct && reviewLevel>lastReviewLevel) {
            if (streakTimes>0) streakTimes += 1
            else streakTimes = 1
            if (reviewLevel >= lastMaxLevelInStreak){
                lastMaxLevelInStreak = reviewLevel
                if (streakTimes >= 3) adjustEf(5)
            }
        } else if (!correct && reviewLevel<lastMaxLevelInStreak) {
            if (streakTimes<0) streakTimes -= 1
            else streakTimes = -1
            // A first miss in a row passes 4 (-0.14), a second 3 (-0.32), a third 2, and the
            // fourth and later 1 (-0.8).
            adjustEf(max(streakTimes+5, 1))
            lastMaxLevelInStreak = max(reviewLevel-1, 1)
        }
        // A correct answer at or below the last level, or a miss at or above the streak best,
        // leaves streak and eFactor unchanged.
        lastReviewLevel = reviewLevel
        lastReviewTime = now
        interval = intervalLength
    }

    /**
     * Codes outside 1 to 5 change nothing, and eFactor never drops below 1.3 here.
     */
    private fun adjustEf(fc: Int) {
        when (fc) {
            5 -> eFactor += 0.1f
            4 -> eFactor -= 0.14f
            3 -> eFactor -= 0.32f
            2 -> eFactor -= 0.54f
            1 -> eFactor -= 0.8f
        }
        eFactor = max(eFactor, 1.3f)
    }
}
