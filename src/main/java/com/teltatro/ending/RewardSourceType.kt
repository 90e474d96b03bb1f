/*
 * Defines the reward sources with a sort order and a string label each, and turns incoming source
 * strings into one of these constants. Parsing tries the constant names first, then a fixed set of
 * lowercase keys, and falls back to UNKNOWN.
 */
package com.teltatro.ending

import androidx.annotation.StringRes
import com.teltatro.R
import java.util.Locale

/**
 * order is not the ordinal: values run 1–11 and then jump to 50, 60, 61 and 99, so anything
 * sorting by it places UNKNOWN last.
 */
enum class RewardSourceType(val order: Int, @StringRes val labelRes: Int) {
    TOPIC(1, R.string.gem_center_rule_exp_row_header_author),

    SPEAKING(2, R.string.title_SPEAKING),

    IMMERSE(3, R.string.title_IMMERSE),

    STORY_QUIZ(4, R.string.title_story),

    LEVEL(5, R.string.title_LEVEL),

    APPLY(6, R.string.most_wrong_units_category_AN_APPLICATION),

    CHALLENGE(7, R.string.title_topic_challenge_cat),

    PITSTOP(8, R.string.title_PITSTOP),

    STREAK(9, R.string.task_streak),

    STREAK_MILESTONE(10, R.string.task_streak_milestone),

    STREAK_MONTH(11, R.string.task_streak_month),

    DAILY_QUEST(50, R.string.lesson_status_tab_daily_quest),

    ITEM(60, R.string.objective_item),

    /**
     * ITEM, FIRST_LEARN and UNKNOWN share one label, so the label alone cannot tell them apart.
     */
    FIRST_LEARN(61, R.string.objective_item),

    UNKNOWN(99, R.string.objective_item);

    companion object {
        // Matches the enum name first, then falls back to the known reward source keys
        fun fromString(value: String?): RewardSourceType {
            // Null, empty and whitespace-only input all give UNKNOWN before any matching is tried.
            if (value.isNullOrBlank()) return UNKNOWN
            // "Speaking" matches SPEAKING by name, ignoring case. "Lesson" matches no name,
            // lowercases to "lesson" and maps to LEVEL. "reward_from_streak" matches neither and
            // gives UNKNOWN, so STREAK is reachable only by its name.
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: when (value.lowercase(Locale.ROOT)) {
                "reward_from_level", "lesson" -> LEVEL
                "reward_from_story_quiz" -> STORY_QUIZ
                "reward_from_speaking" -> SPEAKING
                "reward_from_immerse" -> IMMERSE
                "reward_from_apply" -> APPLY
                "reward_from_topic" -> TOPIC
                "reward_from_challenge" -> CHALLENGE
                "reward_from_pitstop" -> PITSTOP
                else -> UNKNOWN
            }
        }
    }
}
