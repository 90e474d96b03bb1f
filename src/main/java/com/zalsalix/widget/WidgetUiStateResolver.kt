/*
 * Maps a WidgetStateSnapshot to a WidgetUiRenderState. resolve picks one of four layouts. It shows
 * a logout layout when not logged in, and DONE when the last completion falls on or after
 * epochDay. It shows UNDONE with hour-dependent assets when the last completion was the day
 * before, and UNDONE with no-streak assets otherwise. Day numbers and the hour bucket all come
 * from the default time zone offset. Each image and subtitle is taken from a fixed list through
 * pickStable.
 */
package com.zalsalix.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teltatro.R
import com.zalsalix.ext.randomOne
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object WidgetUiStateResolver {
    /**
     * Subtitles for when there is no streak to keep: never done, or last done two or more days
     * back.
     */
    private val noStreakTexts = listOf(
        R.string.widget_text_nostreak_1,
        R.string.widget_text_nostreak_2,
        R.string.widget_text_nostreak_3,
    )
    /**
     * relaxedTexts, stressTexts and hastyTexts are chosen in subtitlesForHour: buckets 18–21 give
     * stress, 22–24 give hasty, and any other bucket gives relaxed.
     */
    private val relaxedTexts = listOf(
        R.string.widget_text_en_gen_1,
        R.string.widget_text_en_gen_2,
        R.string.widget_text_en_gen_3,
    )
    private val stressTexts = listOf(
        R.string.widget_text_en_bj_1,
        R.string.widget_text_en_bj_2,
        R.string.widget_text_en_bj_3,
    )
    private val hastyTexts = listOf(
        R.string.widget_text_cn_bj_1,
        R.string.widget_text_cn_bj_2,
        R.string.widget_text_cn_bj_3,
    )
    private val noStreakImages = listOf(
        R.drawable.segment_no_slearn_0,
        R.drawable.segment_no_slearn_4,
        R.drawable.segment_no_slearn_5,
        R.drawable.segment_no_slearn_6,
        R.drawable.segment_no_slearn_7,
        R.drawable.segment_no_slearn_8,
        R.drawable.segment_no_slearn_9,
        R.drawable.segment_no_slearn_10,
        R.drawable.segment_no_slearn_11,
        R.drawable.segment_no_slearn_1,
        R.drawable.segment_no_slearn_2,
        R.drawable.segment_no_slearn_3,
    )
    /**
     * lowImages, mediumImages and heavyImages follow the same buckets as the subtitle lists, via
     * imagesForHour.
     */
    private val lowImages = listOf(
        R.drawable.segment_slearn_bj_1,
        R.drawable.segment_slearn_bj_2,
        R.drawable.segment_slearn_bj_3,
        R.drawable.segment_slearn_bj_4,
        R.drawable.segment_slearn_bj_5,
        R.drawable.segment_slearn_bj_6,
        R.drawable.segment_slearn_bj_7,
        R.drawable.segment_slearn_bj_8,
        R.drawable.segment_slearn_bj_9,
        R.drawable.segment_slearn_bj_10,
        R.drawable.segment_slearn_bj_11,
        R.drawable.segment_slearn_bj_12,
    )
    private val mediumImages = listOf(
        R.drawable.segment_slearn_bj_13,
        R.drawable.segment_slearn_bj_14,
        R.drawable.segment_slearn_bj_15,
        R.drawable.segment_slearn_bj_16,
        R.drawable.segment_slearn_bj_17,
        R.drawable.segment_slearn_bj_18,
        R.drawable.segment_slearn_bj_19,
        R.drawable.segment_slearn_bj_20,
    )
    private val heavyImages = listOf(
        R.drawable.segment_slearn_bj_21,
        R.drawable.segment_slearn_bj_22,
        R.drawable.segment_slearn_bj_23,
        R.drawable.segment_slearn_bj_24,
        R.drawable.segment_slearn_bj_25,
        R.drawable.segment_slearn_bj_26,
        R.drawable.segment_slearn_bj_27,
        R.drawable.segment_slearn_bj_28,
    )
    private val finishImages = listOf(
        2131233112,
        2131233114,
        2131233115,
        2131233116,
        2131233117,
        2131233118,
        2131233119,
        2131233120,
        2131233121,
        2131233113,
    )

    /**
     * epochDay defaults to the current local day; a caller may pass another day, but hourBucket
     * still reads the real current time.
     */
    fun resolve(
        snapshot: WidgetStateSnapshot,
        epochDay: Long = todayEpochDay(),
    ): WidgetUiRenderState {
        if (!snapshot.isLogin) {
            return WidgetUiRenderState(
                imageResId = R.drawable.segment_slearn_logout,
                fireResId = null,
                subtitleResId = null,
                subtitleText = null,
                dateText = null,
                textColorRes = 2131100049,
                streakNum = 0,
                mode = WidgetUiDisplayMode.LOGOUT,
            )
        }
        // Local days since the last completion; e.g. epochDay 19500 and lastDoneEpochDay 19499
        // give 1.
        val diff = epochDay - snapshot.lastDoneEpochDay
        val streak = snapshot.streakDays.coerceAtLeast(0)
        // Branches are tried in order, so lastDoneEpochDay 0 or a gap of two or more days reaches
        // the else branch and shows streak 0.
        return when {
            // 0 is what dateToEpochDay returns for blank or unparsable dates, so it means never
            // done; a negative diff (completion after epochDay) still counts as DONE.
            snapshot.lastDoneEpochDay > 0L && diff <= 0L -> WidgetUiRenderState(
                imageResId = finishImages.pickStable(),
                fireResId = R.drawable.svg_widget_slearn_success,
                subtitleResId = null,
                subtitleText = null,
                dateText = snapshot.lastDoneDateString,
                textColorRes = R.color.color_26A069,
                streakNum = streak,
                mode = WidgetUiDisplayMode.DONE,
            )

            // Done yesterday: the stored streak is still shown, with images and subtitles that
            // change with the hour.
            snapshot.lastDoneEpochDay > 0L && diff == 1L -> {
                val hourBucket = hourBucket()
                buildUndone(
                    streakNum = streak,
                    images = imagesForHour(hourBucket),
                    texts = subtitlesForHour(hourBucket),
                )
            }

            else -> buildUndone(
                streakNum = 0,
                images = noStreakImages,
                texts = noStreakTexts,
            )
        }
    }

    /**
     * Parses yyyy-MM-dd as midnight in the default zone, giving the same day scale as
     * todayEpochDay. Blank input, a null parse or any exception yields 0.
     */
    fun dateToEpochDay(date: String): Long {
        if (date.isBlank()) return 0L
        return runCatching {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val time = formatter.parse(date)?.time ?: 0L
            toNaturalEpochDay(time)
        }.getOrDefault(0L)
    }

    fun todayEpochDay(): Long {
        return toNaturalEpochDay(System.currentTimeMillis())
    }

    /**
     * Shared by both UNDONE cases; only the streak and the two asset lists differ, while the fire
     * icon and white text stay fixed.
     */
    private fun buildUndone(
        streakNum: Int,
        @DrawableRes images: List<Int>,
        @StringRes texts: List<Int>,
    ): WidgetUiRenderState {
        return WidgetUiRenderState(
            imageResId = images.pickStable(),
            fireResId = R.drawable.svg_slearn_widget_fire_done,
            subtitleResId = texts.pickStable(),
            subtitleText = null,
            dateText = null,
            textColorRes = R.color.white,
            streakNum = streakNum,
            mode = WidgetUiDisplayMode.UNDONE,
        )
    }

    private fun subtitlesForHour(hourBucket: Int): List<Int> {
        return when (hourBucket) {
            in 18..21 -> stressTexts
            in 22..24 -> hastyTexts
            else -> relaxedTexts
        }
    }

    private fun imagesForHour(hourBucket: Int): List<Int> {
        return when (hourBucket) {
            in 18..21 -> mediumImages
            in 22..24 -> heavyImages
            else -> lowImages
        }
    }

    /**
     * Returns the local hour shifted to 1..24: 00:xx gives 1, 17:xx gives 18 and 23:xx gives 24.
     * So bucket 18–21 covers 17:00–20:59 local and 22–24 covers 21:00–23:59.
     */
    private fun hourBucket(
        timeMillis: Long = System.currentTimeMillis()
    ): Int {
        val tzOffset = TimeZone.getDefault().getOffset(timeMillis)
        val localMillis = timeMillis + tzOffset
        // positiveMod keeps the time of day non-negative for local millis before the epoch.
        val currentHour = (((localMillis.positiveMod(MILLIS_PER_DAY)) / MILLIS_PER_HOUR) + 1).toInt()
        return currentHour.coerceIn(1, HOURS_PER_DAY)
    }

    /**
     * Adds the zone offset at that instant so day boundaries fall on local midnight, then counts
     * whole days.
     */
    private fun toNaturalEpochDay(timeMillis: Long): Long {
        val tzOffset = TimeZone.getDefault().getOffset(timeMillis)
        return (timeMillis + tzOffset) / MILLIS_PER_DAY
    }

    /**
     * Kotlin's % keeps the dividend's sign; e.g. -1 % 24 is -1, which is shifted here to 23.
     */
    private fun Long.positiveMod(mod: Long): Long {
        val result = this % mod
        return if (result >= 0) result else result + mod
    }

    // Picks a random element of the list
    private fun <T> List<T>.pickStable(): T = randomOne()

    /**
     * 3,600,000 ms per hour and 86,400,000 ms per day; HOURS_PER_DAY is the upper clamp for the
     * hour bucket.
     */
    private const val MILLIS_PER_HOUR = 60 * 60 * 1000L
    private const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR
    private const val HOURS_PER_DAY = 24
}
