/*
 * Holds one item's review state as six ReviewSchedule dimensions keyed by uid, plus a creation
 * time. Whether a record is due, and its last review time, come only from the m schedule.
 * requireMastery blends several schedules, with weights that depend on whether LessonUidHelper
 * classifies the uid as a word. The nested comparators put records that are not due before due
 * ones, then more recently and more often reviewed records first. They read schedule state at
 * compare time, so records should not change during a sort.
 */
package app.review2

import com.fasterxml.jackson.annotation.JsonProperty
import com.teltatro.utils.bussiness.LessonUidHelper
import java.io.Serializable
import java.util.Comparator

/**
 * The no-arg constructor and per-property JsonProperty names let the record be created empty and
 * filled field by field. Java serialization of the record also needs every held schedule to be
 * serializable.
 */
class ReviewRecord() : Serializable {
    companion object {
        /**
         * These are level caps passed to requireMastery for each dimension. m uses the _w cap for
         * word uids and the _g cap for all others.
         */
        val maxReviewLevel_m_w = 9
        val maxReviewLevel_m_g = 9
        val maxReviewLevel_l = 7
        val maxReviewLevel_s = 2
        val maxReviewLevel_zn = 7
        val maxReviewLevel_zi = 9
        val maxReviewLevel_zx = 1

        /**
         * Gives every dimension its own fresh default schedule. create defaults to the current
         * time in whole seconds, so 12345 ms becomes 12.
         */
        fun default(uid:String, create:Long = System.currentTimeMillis() / 1000):ReviewRecord {
            var record = ReviewRecord()
            record.uid = uid
            record.m = ReviewSchedule.default()
            record.l = ReviewSchedule.default()
            record.s = ReviewSchedule.default()
            record.zn = ReviewSchedule.default()
            record.zi = ReviewSchedule.default()
            record.zx = ReviewSchedule.default()
            record.createAt = create
            return record
        }
    }
    @JsonProperty("uid")
    var uid:String = ""
        set(value) {field = value}
        get() = field
    @JsonProperty("m")
    var m = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("l")
    var l = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("s")
    var s = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("zn")
    var zn = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("zi")
    var zi = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("zx")
    var zx = ReviewSchedule()
        set(value) { field = value}
        get() = field
    @JsonProperty("createAt")
    var createAt = 0L
        set(value) { field = value }
        get() = field

    /**
     * Each schedule argument is assigned by reference, so the caller's schedule objects become
     * this record's state.
     */
    constructor(
        uid:String,
        m:ReviewSchedule,
        l:ReviewSchedule,
        s:ReviewSchedule,
        zn:ReviewSchedule,
        zi:ReviewSchedule,
        zx:ReviewSchedule,
        reservedTime:Long,
        createAt:Long
    ) : this() {
        this.uid = uid
        this.m = m
        this.l = l
        this.s = s
        this.zn = zn
        this.zi = zi
        this.zx = zx
        this.createAt = createAt
    }

    /**
     * Due status depends only on m; the other five schedules are ignored here.
     */
    fun needReview():Boolean {
        return m.needReview()
    }

    /**
     * Returns a three-element list rather than a JSON string: uid, then a map from dimension name
     * to each schedule's parseJson result, then createAt.
     */
    fun parseJson():List<Any> {
        return listOf(
            uid,
            mapOf(
                "m" to m.parseJson(),
                "l" to l.parseJson(),
                "s" to s.parseJson(),
                "zn" to zn.parseJson(),
                "zi" to zi.parseJson(),
                "zx" to zx.parseJson()
            ),
            createAt
        )
    }

    /**
     * MeaningReviewComparator and ReviewPriorityComparator sort by this value, which is taken from
     * m only.
     */
    fun requireLastReviewTime():Long {
        return m.lastReviewTime
    }

    // Weighted sum of the per-dimension mastery, scaled down by 100
    fun requireMastery():Float {
        // The weights sum to 100 in both branches (81+10+5+2+1+1 and 85+10+5), so the result is a
        // weighted average. For example, a word with m at 1.0 and every other dimension at 0 gives
        // 0.81.
        return (if (LessonUidHelper.isWordUid(uid)) {
            m.requireMastery(maxReviewLevel = maxReviewLevel_m_w) * 81 +
                    l.requireMastery(maxReviewLevel = maxReviewLevel_l) * 10 +
                    s.requireMastery(maxReviewLevel = maxReviewLevel_s) * 5 +
                    zx.requireMastery(maxReviewLevel = maxReviewLevel_zx) * 2 +
                    zn.requireMastery(maxReviewLevel = maxReviewLevel_zn) +
                    zi.requireMastery(maxReviewLevel = maxReviewLevel_zi)
        } else {
            // For non-word uids only m, l and s count; zn, zi and zx do not affect mastery.
            m.requireMastery(maxReviewLevel = maxReviewLevel_m_g) * 85 +
                    l.requireMastery(maxReviewLevel = maxReviewLevel_l) * 10 +
                    s.requireMastery(maxReviewLevel = maxReviewLevel_s) * 5
        }) / 100
    }



    /**
     * Orders records by the m dimension. It returns 1 when only o1 is due, so records that are not
     * due sort before due ones.
     */
    class MeaningReviewComparator:Comparator<ReviewRecord>{
        override fun compare(o1: ReviewRecord, other: ReviewRecord): Int {
            var o1Need = o1.m.needReview()
            var o2Need = other.m.needReview()
            if (o1Need) {
                if (!o2Need) {
                    return 1
                }
            } else {
                if (o2Need) {
                    return -1
                }
            }

            // When both records have the same due state, the later last review time comes first,
            // then the higher m.reviewTimes; equal on both gives 0.
            val ret = when {
                o1.requireLastReviewTime() > other.requireLastReviewTime() -> -1
                o1.requireLastReviewTime() < other.requireLastReviewTime() -> 1
                o1.m.reviewTimes > other.m.reviewTimes -> -1
                o1.m.reviewTimes < other.m.reviewTimes -> 1
                else -> {0}
            }

            return ret
        }
    }

    /**
     * Same shape as MeaningReviewComparator, but every test reads the l schedule, including
     * l.lastReviewTime directly rather than requireLastReviewTime.
     */
    class LevelReviewComparator:Comparator<ReviewRecord>{
        override fun compare(o1: ReviewRecord, other: ReviewRecord): Int {
            var o1ListingNeed = o1.l.needReview()
            var o2NListingeed = other.l.needReview()
            if (o1ListingNeed) {
                if (!o2NListingeed) {
                    return 1
                }
            } else {
                if (o2NListingeed) {
                    return -1
                }
            }
            val ret = when {
                o1.l.lastReviewTime > other.l.lastReviewTime -> -1
                o1.l.lastReviewTime < other.l.lastReviewTime -> 1
                o1.l.reviewTimes > other.l.reviewTimes -> -1
                o1.l.reviewTimes < other.l.reviewTimes -> 1
                else -> 0
            }
            return ret
        }
    }

    /**
     * m's due state decides first. Only when both m schedules are due does l's due state break the
     * tie, with the same not-due-first rule.
     */
    class ReviewPriorityComparator : Comparator<ReviewRecord>{
        override fun compare(o1: ReviewRecord, other: ReviewRecord): Int {
            var o1Need = o1.m.needReview()
            var o2Need = other.m.needReview()
            if (o1Need) {
                if (!o2Need) {
                    return 1
                } else {
                    // both need review: fall back to the l dimension
                    o1Need = o1.l.needReview()
                    o2Need = other.l.needReview()
                    if (o1Need && !o2Need) {
                        return 1
                    } else if (!o1Need && o2Need) {
                        return -1
                    }
                }
            } else {
                // When neither m is due, l's due state is never checked and ordering goes straight
                // to the tiebreaks below.
                if (o2Need) {
                    return -1;
                }
            }
            // Tiebreaks run from last review time (from m) to m.reviewTimes to l.reviewTimes, each
            // in descending order.
            val ret = when {
                o1.requireLastReviewTime() > other.requireLastReviewTime() -> -1
                o1.requireLastReviewTime() < other.requireLastReviewTime() -> 1
                o1.m.reviewTimes > other.m.reviewTimes -> -1
                o1.m.reviewTimes < other.m.reviewTimes -> 1
                o1.l.reviewTimes > other.l.reviewTimes -> -1
                o1.l.reviewTimes < other.l.reviewTimes -> 1
                else -> 0
            }
            return ret
        }
    }
}
