/*
 * Defines the fixed catalogue of daily quests and the lookups over it. Each entry goes through
 * createQuest, which fills in defaults and renames arguments into a DailyQuestDefinition. Its
 * title comes from one of two CountableString builders, and its per-group targets come from
 * createLevelTargets. The finished list is indexed once by quest id for findQuest, while
 * getAvailableQuests filters the same list for a given course flag. Both the list and the index
 * are read-only vals.
 */
package com.teltatro.mission.dailyquest

import androidx.annotation.StringRes
import com.teltatro.R
import com.teltatro.data.bean.proguard.CountableString

/**
 * Being an object, its properties are built once, top to bottom, on first access and are shared by
 * every caller. In the catalogue, the three lesson_path entries are the only PATH_BASE ones, each
 * with RatioSpec and the default ALL scope. The four AccuracyThreshold entries pass 90 or 80,
 * while the perfect and combo entries under the same ACCURACY subDirection fall back to CountSpec.
 */
object DailyQuestDefinitions {
    /**
     * Holds 39 definitions in a fixed order, which getAvailableQuests keeps. Entries that omit
     * progressSpec get CountSpec, none passes rewardEligible so all keep true, and entries that
     * omit courseScope get ALL; review_native_hard is the only review entry left at ALL. All 11
     * PATH_SPECIAL entries are HC3_ONLY with all-null targets, so each group's target is 1; the
     * two streak entries also pass nulls but stay NORMAL and ALL. Titles with _mult and _234_ru
     * variants go through createStringResources, and the rest go through createStringResource.
     */
    val quests: List<DailyQuestDefinition> = listOf(
        createQuest(
            key = "review_word_core",
            title = createStringResource(R.string.d_quest_review_word_core, true),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.WORD_REVIEW,
            targetByGroup = createLevelTargets(10, 10, 20, 20),
            courseScope = QuestScope.HC3_ONLY
        ),
        createQuest(
            key = "review_word_hard",
            title = createStringResource(R.string.d_quest_review_word_hard, true),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.WORD_REVIEW,
            targetByGroup = createLevelTargets(20, 20, 30, 30),
            courseScope = QuestScope.HC3_ONLY
        ),
        createQuest(
            key = "review_grammar_core",
            title = createStringResource(R.string.d_quest_review_grammar_core, true),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.GRAMMAR_REVIEW,
            targetByGroup = createLevelTargets(5, 5, 10, 10),
            courseScope = QuestScope.HC3_ONLY
        ),
        createQuest(
            key = "review_grammar_hard",
            title = createStringResource(R.string.d_quest_review_grammar_hard, true),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.GRAMMAR_REVIEW,
            targetByGroup = createLevelTargets(10, 10, 15, 15),
            courseScope = QuestScope.HC3_ONLY
        ),
        createQuest(
            key = "review_native_hard",
            title = createStringResources(
                R.string.d_quest_x2_review_native_hard,
                R.string.d_quest_x2_review_native_hard_mult,
                R.string.d_quest_x2_review_native_hard_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.GRAMMAR_REVIEW,
            targetByGroup = createLevelTargets(1, 1, 2, 3)
        ),
        createQuest(
            key = "story_path_core",
            title = createStringResource(R.string.d_quest_story_path, false),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "story_path_hard",
            title = createStringResource(R.string.d_quest_story_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "apply_path_core",
            title = createStringResource(R.string.d_quest_apply_path, false),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "apply_path_hard",
            title = createStringResource(R.string.d_quest_apply_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "lesson_path_easy",
            title = createStringResources(
                R.string.d_quest_x3_lesson_path,
                R.string.d_quest_x3_lesson_path_mult,
                R.string.d_quest_x3_lesson_path_234_ru
            ),
            level = QuestLevel.EASY,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(1, 1, 2, 3),
            category = QuestCategory.PATH_BASE,
            progressSpec = CommonProgressSpec.RatioSpec
        ),
        createQuest(
            key = "lesson_path_core",
            title = createStringResources(
                R.string.d_quest_x5_lesson_path,
                R.string.d_quest_x5_lesson_path_mult,
                R.string.d_quest_x5_lesson_path_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(1, 2, 3, 4),
            category = QuestCategory.PATH_BASE,
            progressSpec = CommonProgressSpec.RatioSpec
        ),
        createQuest(
            key = "lesson_path_hard",
            title = createStringResources(
                R.string.d_quest_x7_lesson_path,
                R.string.d_quest_x7_lesson_path_mult,
                R.string.d_quest_x7_lesson_path_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(2, 3, 4, 5),
            category = QuestCategory.PATH_BASE,
            progressSpec = CommonProgressSpec.RatioSpec
        ),
        createQuest(
            key = "ai_chat_hard",
            title = createStringResource(R.string.d_quest_ai_chat_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "speaking_path_hard",
            title = createStringResource(R.string.d_quest_speaking_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "tt_path_core",
            title = createStringResource(R.string.d_quest_tt_path, false),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "tt_path_hard",
            title = createStringResource(R.string.d_quest_tt_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "sr_path_core",
            title = createStringResource(R.string.d_quest_sr_path_core, false),
            level = QuestLevel.CORE,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "sr_path_hard",
            title = createStringResource(R.string.d_quest_sr_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "char_path_hard",
            title = createStringResource(R.string.d_quest_char_path_hard, false),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.PATH_PROGRESS,
            targetByGroup = createLevelTargets(null, null, null, null),
            courseScope = QuestScope.HC3_ONLY,
            category = QuestCategory.PATH_SPECIAL
        ),
        createQuest(
            key = "lesson_easy",
            title = createStringResources(
                R.string.d_quest_x2_lesson,
                R.string.d_quest_x2_lesson_mult,
                R.string.d_quest_x2_lesson_234_ru
            ),
            level = QuestLevel.EASY,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.SESSION_COUNT,
            targetByGroup = createLevelTargets(2, 2, 3, 4),
            progressSpec = CommonProgressSpec.StreakSpec
        ),
        createQuest(
            key = "lesson_core",
            title = createStringResources(
                R.string.d_quest_x3_lesson,
                R.string.d_quest_x3_lesson_mult,
                R.string.d_quest_x3_lesson_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.SESSION_COUNT,
            targetByGroup = createLevelTargets(2, 3, 4, 5),
            progressSpec = CommonProgressSpec.StreakSpec
        ),
        createQuest(
            key = "lesson_hard",
            title = createStringResources(
                R.string.d_quest_x5_lesson,
                R.string.d_quest_x5_lesson_mult,
                R.string.d_quest_x5_lesson_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.SESSION_COUNT,
            targetByGroup = createLevelTargets(3, 4, 5, 6),
            progressSpec = CommonProgressSpec.StreakSpec
        ),
        createQuest(
            key = "daily_xp_easy",
            title = createStringResource(R.string.d_quest_daily_xp_easy, true),
            level = QuestLevel.EASY,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.XP_COUNT,
            targetByGroup = createLevelTargets(10, 20, 30, 50),
            progressSpec = CommonProgressSpec.LessonSpec
        ),
        createQuest(
            key = "daily_xp_core",
            title = createStringResource(R.string.d_quest_daily_xp_core, true),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.XP_COUNT,
            targetByGroup = createLevelTargets(20, 40, 60, 80),
            progressSpec = CommonProgressSpec.LessonSpec
        ),
        createQuest(
            key = "study_time_core",
            title = createStringResource(R.string.d_quest_x2_study_time_core, true),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.STUDY_TIME,
            targetByGroup = createLevelTargets(300, 600, 900, 1200),
            progressSpec = CommonProgressSpec.TimeSpec
        ),
        createQuest(
            key = "study_time_hard",
            title = createStringResource(R.string.d_quest_x2_study_time_hard, true),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUANTITY,
            subDirection = QuestSubDirection.STUDY_TIME,
            targetByGroup = createLevelTargets(600, 900, 1200, 1500),
            progressSpec = CommonProgressSpec.TimeSpec
        ),
        createQuest(
            key = "story_tab_read_hard",
            title = createStringResource(R.string.d_quest_story_tab_read_hard, true),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.DIVERSION,
            targetByGroup = createLevelTargets(1, 1, 1, 1)
        ),
        createQuest(
            key = "immerse_tab_learn_hard",
            title = createStringResource(R.string.d_quest_immerse_tab_learn_hard, true),
            level = QuestLevel.HARD,
            dimension = QuestDimension.PLAN,
            subDirection = QuestSubDirection.DIVERSION,
            targetByGroup = createLevelTargets(1, 1, 1, 1)
        ),
        createQuest(
            key = "streak_start_easy",
            title = createStringResource(R.string.d_quest_streak_start_easy, false),
            level = QuestLevel.EASY,
            dimension = QuestDimension.SPECIAL,
            subDirection = QuestSubDirection.STREAK,
            targetByGroup = createLevelTargets(null, null, null, null),
            progressSpec = CommonProgressSpec.ScoreSpec
        ),
        createQuest(
            key = "streak_extend_easy",
            title = createStringResource(R.string.d_quest_streak_extend_easy, false),
            level = QuestLevel.EASY,
            dimension = QuestDimension.SPECIAL,
            subDirection = QuestSubDirection.STREAK,
            targetByGroup = createLevelTargets(null, null, null, null),
            progressSpec = CommonProgressSpec.ScoreSpec
        ),
        createQuest(
            key = "ninety_acc_core",
            title = createStringResources(
                R.string.d_quest_x3_ninety_acc_core,
                R.string.d_quest_x3_ninety_acc_core_mult,
                R.string.d_quest_x3_ninety_acc_core_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3),
            progressSpec = CommonProgressSpec.AccuracyThreshold(90)
        ),
        createQuest(
            key = "ninety_acc_hard",
            title = createStringResources(
                R.string.d_quest_x5_ninety_acc_hard,
                R.string.d_quest_x5_ninety_acc_hard_mult,
                R.string.d_quest_x5_ninety_acc_hard_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(2, 2, 3, 4),
            progressSpec = CommonProgressSpec.AccuracyThreshold(90)
        ),
        createQuest(
            key = "eighty_acc_core",
            title = createStringResources(
                R.string.d_quest_x3_eighty_acc_core,
                R.string.d_quest_x3_eighty_acc_core_mult,
                R.string.d_quest_x3_eighty_acc_core_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3),
            progressSpec = CommonProgressSpec.AccuracyThreshold(80)
        ),
        createQuest(
            key = "eighty_acc_easy",
            title = createStringResources(
                R.string.d_quest_x3_eighty_acc_easy,
                R.string.d_quest_x3_eighty_acc_easy_mult,
                R.string.d_quest_x3_eighty_acc_easy_234_ru
            ),
            level = QuestLevel.EASY,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3),
            progressSpec = CommonProgressSpec.AccuracyThreshold(80)
        ),
        createQuest(
            key = "perfect_core",
            title = createStringResources(
                R.string.d_quest_x3_perfect_core,
                R.string.d_quest_x3_perfect_core_mult,
                R.string.d_quest_x3_perfect_core_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3)
        ),
        createQuest(
            key = "perfect_hard",
            title = createStringResources(
                R.string.d_quest_x5_perfect_hard,
                R.string.d_quest_x5_perfect_hard_mult,
                R.string.d_quest_x5_perfect_hard_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 2, 3, 4)
        ),
        createQuest(
            key = "five_combo_core",
            title = createStringResources(
                R.string.d_quest_x3_five_combo_core,
                R.string.d_quest_x3_five_combo_core_mult,
                R.string.d_quest_x3_five_combo_core_234_ru
            ),
            level = QuestLevel.CORE,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3)
        ),
        createQuest(
            key = "five_combo_hard",
            title = createStringResources(
                R.string.d_quest_x5_five_combo_hard,
                R.string.d_quest_x5_five_combo_hard_mult,
                R.string.d_quest_x5_five_combo_hard_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 2, 3, 4)
        ),
        createQuest(
            key = "ten_combo_hard",
            title = createStringResources(
                R.string.d_quest_x3_ten_combo_hard,
                R.string.d_quest_x3_ten_combo_hard_mult,
                R.string.d_quest_x3_ten_combo_hard_234_ru
            ),
            level = QuestLevel.HARD,
            dimension = QuestDimension.QUALITY,
            subDirection = QuestSubDirection.ACCURACY,
            targetByGroup = createLevelTargets(1, 1, 2, 3)
        )
    )

    /**
     * Built from quests, so it must stay declared after quests: object properties initialise top
     * to bottom, and a reversed order would read quests before it is set. Every key in the
     * catalogue is distinct; if two entries shared a questId, associateBy would keep only the last
     * one without any error.
     */
    private val questsById: Map<String, DailyQuestDefinition> = quests.associateBy { it.questId }

    /**
     * Constant-time lookup by the exact questId string, which createQuest copies from key; an
     * unknown or differently cased id yields null, so callers must handle the missing case.
     */
    fun findQuest(questId: String): DailyQuestDefinition? = questsById[questId]

    /**
     * Returns a new list in catalogue order and leaves the catalogue itself unchanged; if no entry
     * passes the checks, the result is empty.
     */
    fun getAvailableQuests(hc3Enabled: Boolean): List<DailyQuestDefinition> {
        // A quest is kept only when all three checks pass; && stops at the first false, so
        // isEasyNormalTask runs only for quests that already match the scope and pass
        // isNotPathSpecial.
        return quests.filter { quest ->
            quest.courseScope.matches(hc3Enabled) && quest.isNotPathSpecial && quest.isEasyNormalTask()
        }
    }

    /**
     * Maps the builder arguments onto DailyQuestDefinition: key becomes questId, category becomes
     * generationRole and progressSpec becomes commonProgressSpec. The defaults are ALL scope,
     * NORMAL category, reward eligibility true and CountSpec, so an entry that passes only the
     * required arguments, such as perfect_core, ends up NORMAL, ALL, eligible and on CountSpec.
     */
    private fun createQuest(
        key: String,
        title: CountableString,
        level: QuestLevel,
        dimension: QuestDimension,
        subDirection: QuestSubDirection,
        targetByGroup: Map<UserGroup, Int>,
        courseScope: QuestScope = QuestScope.ALL,
        category: QuestCategory = QuestCategory.NORMAL,
        rewardEligible: Boolean = true,
        progressSpec: CommonProgressSpec = CommonProgressSpec.CountSpec,
    ): DailyQuestDefinition = DailyQuestDefinition(
        questId = key,
        title = title,
        level = level,
        dimension = dimension,
        subDirection = subDirection,
        courseScope = courseScope,
        generationRole = category,
        rewardEligible = rewardEligible,
        commonProgressSpec = progressSpec,
        targetByGroup = targetByGroup
    )

    /**
     * Builds a title from three resource ids in the order default, multiple, russia234, always
     * passing true as the second CountableString argument, the same position where
     * createStringResource passes needFormat. Swapping the id arguments at a call site would still
     * compile, since all three are Int, but would show the wrong text.
     */
    private fun createStringResources(
        @StringRes defaultResId: Int,
        @StringRes multipleResId: Int,
        @StringRes russia234ResId: Int
    ): CountableString = CountableString(defaultResId, true, multipleResId, russia234ResId)

    /**
     * The caller picks needFormat; in the catalogue, the PATH_SPECIAL and streak titles pass false
     * and the others pass true, so false goes exactly with the entries whose targets are all null.
     */
    private fun createStringResource(@StringRes resId: Int, needFormat: Boolean): CountableString {
        return CountableString(resId, needFormat)
    }

    // A missing target for a group falls back to 1.
    private fun createLevelTargets(
        basic: Int?,
        standard: Int?,
        great: Int?,
        outStanding: Int?,
    ): Map<UserGroup, Int> {
        // Returns an entry for each of the four groups, so a lookup by any of these UserGroup
        // values finds a target. For example, createLevelTargets(10, 20, 30, 50) for daily_xp_easy
        // gives Basic 10, Standard 20, Great 30 and OutStanding 50. Arguments are positional and
        // unchecked, so swapping two values moves targets between groups; in every catalogue entry
        // the values never decrease from Basic to OutStanding.
        return mapOf(
            UserGroup.Basic to (basic ?: 1),
            UserGroup.Standard to (standard ?: 1),
            UserGroup.Great to (great ?: 1),
            UserGroup.OutStanding to (outStanding ?: 1)
        )
    }
}
