/*
 * Supplies per-badge display settings: string resource ids for the title, description, earned
 * description and share title, plus a table of minimum values for levels 0 to 10. getBadgeConfig
 * picks the settings by Badge subtype and fills a new BadgeConfig on each call. findMaximumLevel
 * then maps a measured value onto the highest level whose threshold it reaches. Only the
 * LearningTime branch fills the _1 fields and sets noticeSingleNum, and the Video and Xp branches
 * leave russiaNumberStringConfig null.
 */
package app.badge

import com.teltatro.R
import com.teltatro.utils.AppSettings

class BadgeConfig {
    /**
     * -1 remains in any resource field that a getBadgeConfig branch does not assign, so a reader
     * can tell an unset id from a real one.
     */
    var titleRes = -1
    var subTitleRes = -1
    var subTitleResEarned = -1
    var shareTitleRes = -1
    // 用于 LearningTime徽章
    var subTitleRes_1 = -1
    var subTitleResEarned_1 = -1
    var shareTitleRes_1 = -1
    /**
     * Set to true only by the LearningTimeBadge branch; all other badges keep false.
     */
    var noticeSingleNum = false
    /**
     * Holds two description ids and a share title id for the badges that set it; it stays null for
     * VideoBadge and XpBadge.
     */
    var russiaNumberStringConfig :  AppSettings.NumberStringConfig? = null

    /**
     * Maps each level to the minimum value it needs. Every branch fills keys 0 through 10, with
     * level 0 at 0 and values rising strictly with the level, which findMaximumLevel depends on.
     */
    var lvRequire: MutableMap<Int, Long> = mutableMapOf()

    /**
     * Walks the levels in ascending order and keeps the last one whose threshold the value meets,
     * stopping at the first threshold it misses. With the Video table, 30 passes 0, 5, 10 and 25,
     * then fails at 50, so the result is 3. A value of 500 or more gives 10. A negative value, or
     * an empty table, returns the starting 0.
     */
    fun findMaximumLevel(value: Long): Int {
        // Sorting makes the walk ascending whatever order the keys were inserted in.
        val sortedKeys = lvRequire.keys.sorted()

        var ret = 0
        for (level in sortedKeys) {
            // The comparison is inclusive, so exactly 5 already earns level 1 in the Video table.
            if (value >= (lvRequire[level] ?: 0)) {
                ret = level
            } else {
                // Because the thresholds rise with the level, no later level can be met once one
                // fails. If a table were not increasing, a higher level that the value does meet
                // would be skipped.
                break
            }
        }
        return ret
    }


    companion object {
        /**
         * Every branch builds a fresh instance with apply and returns it at once, so callers can
         * change the result without affecting other callers.
         */
        fun getBadgeConfig(badge : Badge) : BadgeConfig {
            when(badge) {
                is Badge.VideoBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_video
                        subTitleRes = R.string.level_badge_desc_video
                        subTitleResEarned = R.string.level_badge_desc_video_earned
                        shareTitleRes = R.string.share_badge_title_video

                        // Ten steps from 5 up to 500. The Perfect badge uses the identical table.
                        lvRequire[0] = 0
                        lvRequire[1] = 5
                        lvRequire[2] = 10
                        lvRequire[3] = 25
                        lvRequire[4] = 50
                        lvRequire[5] = 75
                        lvRequire[6] = 100
                        lvRequire[7] = 150
                        lvRequire[8] = 200
                        lvRequire[9] = 300
                        lvRequire[10] = 500
                    }
                }
                is Badge.PerfectBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_perfect
                        subTitleRes = R.string.level_badge_desc_perfect
                        subTitleResEarned = R.string.level_badge_desc_perfect_earned
                        shareTitleRes = R.string.share_badge_title_perfect

                        // The third argument is the same share title id that was assigned to
                        // shareTitleRes just above. The Immerse, Reading, LearningTime, Grammar
                        // and Word branches follow the same pattern.
                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_perfect_rs0,
                                        R.string.level_badge_desc_perfect_rs1,
                                        R.string.share_badge_title_perfect
                                )

                        lvRequire[0] = 0
                        lvRequire[1] = 5
                        lvRequire[2] = 10
                        lvRequire[3] = 25
                        lvRequire[4] = 50
                        lvRequire[5] = 75
                        lvRequire[6] = 100
                        lvRequire[7] = 150
                        lvRequire[8] = 200
                        lvRequire[9] = 300
                        lvRequire[10] = 500
                    }
                }
                is Badge.ImmerseBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_immerse
                        subTitleRes = R.string.level_badge_desc_immerse
                        subTitleResEarned = R.string.level_badge_desc_immerse_earned
                        shareTitleRes = R.string.share_badge_title_immerse

                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_immerse_rs0,
                                        R.string.level_badge_desc_immerse_rs1,
                                        R.string.share_badge_title_immerse
                                )

                        // Starts lower than the Video and Perfect tables (3 instead of 5) but
                        // reaches the same top value of 500.
                        lvRequire[0] = 0
                        lvRequire[1] = 3
                        lvRequire[2] = 10
                        lvRequire[3] = 20
                        lvRequire[4] = 30
                        lvRequire[5] = 50
                        lvRequire[6] = 75
                        lvRequire[7] = 100
                        lvRequire[8] = 200
                        lvRequire[9] = 300
                        lvRequire[10] = 500
                    }
                }
                is Badge.ReadingBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_reading
                        subTitleRes = R.string.level_badge_desc_reading
                        subTitleResEarned = R.string.level_badge_desc_reading_earned
                        shareTitleRes = R.string.share_badge_title_reading

                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_reading_rs0,
                                        R.string.level_badge_desc_reading_rs1,
                                        R.string.share_badge_title_reading
                                )

                        // Starts higher (10 for level 1) and rises in steps of up to 100, ending
                        // at 500.
                        lvRequire[0] = 0
                        lvRequire[1] = 10
                        lvRequire[2] = 30
                        lvRequire[3] = 50
                        lvRequire[4] = 75
                        lvRequire[5] = 100
                        lvRequire[6] = 150
                        lvRequire[7] = 200
                        lvRequire[8] = 300
                        lvRequire[9] = 400
                        lvRequire[10] = 500
                    }
                }
                is Badge.LearningTimeBadge -> {
                    // 单位为秒：1 - 2 - 3 - 6 - 15 - 30 - 50 - 80 - 130 - 200 小时
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_learningtime
                        subTitleRes = R.string.level_badge_desc_learningtime
                        subTitleResEarned = R.string.level_badge_desc_learningtime_earned
                        shareTitleRes = R.string.share_badge_title_learningtime

                        // A second set of description and share title ids, assigned only for this
                        // badge.
                        subTitleRes_1 = R.string.level_badge_desc_learningtime1
                        subTitleResEarned_1 = R.string.level_badge_desc_learningtime1_earned
                        shareTitleRes_1 = R.string.share_badge_title_learningtime1

                        noticeSingleNum = true
                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_learningtime_rs0,
                                        R.string.level_badge_desc_learningtime_rs1,
                                        R.string.share_badge_title_learningtime
                                )

                        // Thresholds are in seconds, one hour being 3600. For example, 14400
                        // seconds (4 hours) passes level 3 at 10800 but fails level 4 at 21600, so
                        // findMaximumLevel returns 3. Level 10 needs 720000 seconds.
                        lvRequire[0] = 0L
                        lvRequire[1] = 60*60
                        lvRequire[2] = 60*60 * 2
                        lvRequire[3] = 60*60 * 3
                        lvRequire[4] = 60*60 * 6
                        lvRequire[5] = 60*60 * 15
                        lvRequire[6] = 60*60 * 30
                        lvRequire[7] = 60*60 * 50
                        lvRequire[8] = 60*60 * 80
                        lvRequire[9] = 60*60 * 130
                        lvRequire[10] = 60*60 * 200
                    }
                }
                is Badge.GrammarBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_grammar
                        subTitleRes = R.string.level_badge_desc_grammar
                        subTitleResEarned = R.string.level_badge_desc_grammar_earned
                        shareTitleRes = R.string.share_badge_title_grammar

                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_grammar_rs0,
                                        R.string.level_badge_desc_grammar_rs1,
                                        R.string.share_badge_title_grammar
                                )

                        // The smallest top value among the count-based tables: level 10 needs only
                        // 200.
                        lvRequire[0] = 0
                        lvRequire[1] = 5
                        lvRequire[2] = 10
                        lvRequire[3] = 20
                        lvRequire[4] = 30
                        lvRequire[5] = 50
                        lvRequire[6] = 70
                        lvRequire[7] = 100
                        lvRequire[8] = 130
                        lvRequire[9] = 160
                        lvRequire[10] = 200
                    }
                }
                is Badge.WordBadge -> {
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_words
                        subTitleRes = R.string.level_badge_desc_words
                        subTitleResEarned = R.string.level_badge_desc_words_earned
                        shareTitleRes = R.string.share_badge_title_words

                        russiaNumberStringConfig =
                                AppSettings.NumberStringConfig(
                                        R.string.level_badge_desc_words_rs0,
                                        R.string.level_badge_desc_words_rs1,
                                        R.string.share_badge_title_words
                                )

                        // Starts at 30 for level 1 and reaches 1000 at level 10.
                        lvRequire[0] = 0
                        lvRequire[1] = 30
                        lvRequire[2] = 50
                        lvRequire[3] = 100
                        lvRequire[4] = 150
                        lvRequire[5] = 250
                        lvRequire[6] = 350
                        lvRequire[7] = 500
                        lvRequire[8] = 650
                        lvRequire[9] = 800
                        lvRequire[10] = 1000
                    }
                }
                is Badge.XpBadge -> {
                    // Like VideoBadge, this branch sets no russiaNumberStringConfig.
                    return BadgeConfig().apply {
                        titleRes = R.string.level_badge_title_xp
                        subTitleRes = R.string.level_badge_desc_xp
                        subTitleResEarned = R.string.level_badge_desc_xp_earn
                        shareTitleRes = R.string.share_badge_title_xp

                        // The largest scale: from 100 at level 1 to 30000 at level 10. A value of
                        // 3000 passes 2000 but fails 4000, which gives level 5.
                        lvRequire[0] = 0
                        lvRequire[1] = 100
                        lvRequire[2] = 250
                        lvRequire[3] = 500
                        lvRequire[4] = 1000
                        lvRequire[5] = 2000
                        lvRequire[6] = 4000
                        lvRequire[7] = 7500
                        lvRequire[8] = 12500
                        lvRequire[9] = 20000
                        lvRequire[10] = 30000
                    }
                }
            }
        }
    }
}
