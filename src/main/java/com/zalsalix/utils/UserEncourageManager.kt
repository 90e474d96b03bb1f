/*
 * Builds the configuration for the lesson ending pages: a page type, the two title strings, a
 * Lottie animation and the lesson data, all set on an ExpFragment.PageConfig. Callers first create
 * encourage objects with the generate methods, each given an EncourageParam. The create methods
 * then copy those encourages onto a new PageConfig and call configEncourageContent. That method
 * reads the page type and the encourages, picks the one with the lowest priority number, and sets
 * titles and an animation to match its kind. getHSKStoryEndingPair and getRate are standalone
 * helpers that pick a story-ending title pair and compute a rounded percent.
 */
package com.zalsalix.utils

import android.content.Context
import app.lesson.LessonInfo
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.utils.AppSettings
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStatic
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

object UserEncourageManager {
    /**
     * Title pairs for a perfect lesson; configEncourageContent picks one at random for each page.
     */
    val perfectSelection = listOf(
        R.string.exp_perfect_segment to R.string.exp_perfect_lesson_title,
        R.string.exp_perfect_segment to R.string.exp_perfect_lesson_title1
    )

    val listeningSelection = 2131888255 to R.string.exp_listen_title
    val fastSelection = 2131888248 to R.string.expticks_title
    val accurateSelection = 2131888246 to R.string.exp_accurate_title

    val learnNewWordSelection = 2131888266 to R.string.exp_learn_new_word_title
    val reviewItemsSelection =  2131887655 to R.string.exp_review_items_title

    val videoSelection =  2131888257 to R.string.exp_video_title

    val xp1ShortCutSelection = 2131888264 to R.string.exp_xp1p_shortcut
    val dailyReviewSelection =  2131887655 to R.string.exp_daily_review_title
    val vietGrammar = 2131888252 to R.string.exp_viet_grammar_title

    val stroyReadingSelection =  2131888274 to R.string.exp_xp2p_story
    val xp2StoryQuizSelection =  2131888276 to R.string.exp_xp2p_storyquiz

    val xp3StorySelection =  2131888300 to R.string.guide_promote_3
    val xp3ImmerseSelection =  2131888293 to R.string.guide_promote_2

    val xp3ShortCutSelection =  2131888298 to R.string.guide_promote_7
    val xp3PinyinSelection =  2131888296 to R.string.guide_promote_5

    val learnFinishSelection =  2131887024 to listOf(R.string.title_finish_lesson).random()
    val redoFinishSelection =  2131887024 to listOf(R.string.title_redo_finish_lesson).random()

    val reviewSelection =  2131887655 to R.string.exp_review_items_title

    val practiseSelection =  2131887347 to R.string.exp_practise_title
    val trainingSelection =  2131887347 to R.string.exp_practise_title

    val challengeFinishSelection =  R.string.complete_the_competition_title to R.string.complete_the_competition_subtitle
    val challengeFailSelection =  R.string.challenge_failed to R.string.challenge_result_not_ranked

    /**
     * Membership is tested with Pair equality, so any pair whose two ids match an entry counts,
     * not only these exact objects.
     */
    val reviewRelatedSelect = listOf(
        dailyReviewSelection, reviewSelection, videoSelection
    )

    /**
     * Asset paths for the ending animation; each list is sampled with random() each time a page is
     * configured.
     */
    val perfectAnimation = listOf("lottie/old_man_pass_perfect_finish.json")
    val passAnimation = listOf("lottie/old_man_pass_finish1.json", "lottie/old_man_pass_finish2.json")
    val reviewAniamtion = listOf("lottie/old_man_review_finish.json")

    /**
     * Reads pageType and encourges, so both must be set on pageConfig before the call. An "xp1p"
     * page gets a perfect title and animation and ignores its encourages. Any other page type gets
     * a pass animation and the titles of its best encourage. If no encourage qualifies, the page
     * keeps only the animation.
     */
    private fun configEncourageContent(context: Context, pageConfig: ExpFragment.PageConfig) {
        if (pageConfig.pageType == "xp1p") {
            pageConfig.applyTitles(context, perfectSelection.random(), true)
            pageConfig.lottieName = perfectAnimation.random()
        } else {
            pageConfig.lottieName = passAnimation.random()

            // shuffled before sorting so that encourages of equal priority are picked at random
            val topEncourage = pageConfig.encourges.filter { it.requireResult() == 2 && it.param.priority >= 0 }.shuffled(NumberUtils.getRandomSeed()).sortedBy { it.param.priority }.firstOrNull()
            if (topEncourage != null) {
                when(topEncourage) {
                    is ListeningEncourage -> {
                        pageConfig.applyFormattedTitles(context, listeningSelection, topEncourage.provideTopStandard(), true)
                    }
                    is TimeEncourage -> {
                        // When number strings are enabled, the normalized value is passed to
                        // pickStringRes, and the id it returns replaces the second element of
                        // fastSelection. The first element is kept. Otherwise the fixed pair is
                        // used.
                        if (AppSettings.isNumberStringEnabled()) {
                            val min = AppSettings.normalizeNumber(topEncourage.provideTopStandard().toInt())
                            val config = AppSettings.NumberStringConfig(R.string.ticks_segment2, R.string.ticks_segment3, R.string.expticks_title)
                            pageConfig.applyFormattedTitles(context, fastSelection.first to config.pickStringRes(min), topEncourage.provideTopStandard(), true)
                        } else {
                            pageConfig.applyFormattedTitles(context, fastSelection, topEncourage.provideTopStandard(), true)
                        }
                    }
                    is AccurateEncourage -> {
                        pageConfig.applyFormattedTitles(context, accurateSelection, topEncourage.provideTopStandard(), true)
                    }
                    is StudyCountEncourage -> {
                        // Same scheme as the time branch, but it uses the raw word count instead
                        // of the top standard, and learnNewWordSelection as the base pair.
                        if (AppSettings.isNumberStringEnabled()) {
                            val min = AppSettings.normalizeNumber(topEncourage.count)
                            val config = AppSettings.NumberStringConfig(2131888268, R.string.exp_learn_new_word_epoch, R.string.exp_learn_new_word_title)
                            pageConfig.applyFormattedTitles(context, learnNewWordSelection.first to config.pickStringRes(min), topEncourage.count.toString(), true)
                        } else {
                            pageConfig.applyFormattedTitles(context, learnNewWordSelection, topEncourage.count.toString(), true)
                        }
                    }
                    is ReviewCountEncourage -> {
                        pageConfig.applyFormattedTitles(context, reviewItemsSelection, topEncourage.count.toString(), true)
                    }
                    is LessonStateEncourage -> {
                        pageConfig.applyTitles(context, if (topEncourage.isRedo) redoFinishSelection else learnFinishSelection, true)
                    }
                    is SimpleResultEncourage -> {
                        // An empty top standard means there is nothing to format in, so the pair
                        // is applied as plain titles.
                        if (topEncourage.provideTopStandard().isEmpty()) {
                            pageConfig.applyTitles(context, topEncourage.pairs, true)
                        } else {
                            pageConfig.applyFormattedTitles(context, topEncourage.pairs, topEncourage.provideTopStandard(), true)
                        }

                        // A review-related pair also replaces the pass animation chosen above with
                        // the review animation.
                        if (reviewRelatedSelect.contains(topEncourage.pairs)) {
                            pageConfig.lottieName = reviewAniamtion.random()
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps the entries of list whose type appears in requireTypes, in their original order.
     * Duplicates are kept. An empty result still yields a bundle.
     */
    fun createQuestionStaticBundle(useError: Boolean, list: List<QuestionStatic>, requireTypes: List<Int>): QuestionStaticBundle {
        val workResult = mutableListOf<QuestionStatic>()
        list.forEach {
            if (requireTypes.contains(it.type)) {
                workResult.add(it)
            }
        }

        return QuestionStaticBundle(useError, workResult)
    }

    fun createXP1PageExpBundle(context: Context, config: ExpFragment.ResultArgs): ExpFragment.PageConfig {
        val pageConfig = ExpFragment.PageConfig()


        // The page is "xp1p" only when the caller asks for the perfect check and the question
        // record reports perfect. Every other case is "xp1".
        if (config.considerPerfectLesson) {
            pageConfig.pageType = if (config.questionRecord.isPerfect()) {
                "xp1p"
            } else {
                "xp1"
            }
        } else {
            pageConfig.pageType = "xp1"
        }

        pageConfig.lessonStatic = config.lessonStatic
        pageConfig.encourges = config.aspects
        pageConfig.extarInfo = config.extraInfo
        // Runs last because it depends on the pageType and encourges assigned just above.
        configEncourageContent(context, pageConfig)

        return pageConfig
    }

    fun createXP2PageExpBundle(context: Context, config: ExpFragment.ResultArgs): ExpFragment.PageConfig {
        val pageConfig = ExpFragment.PageConfig()

        // The type is never "xp1p", so the perfect branch of configEncourageContent never applies
        // to this page.
        pageConfig.pageType = "xp2"
        pageConfig.lessonStatic = config.lessonStatic
        pageConfig.encourges = config.aspects
        pageConfig.extarInfo = config.extraInfo
        configEncourageContent(context, pageConfig)

        return pageConfig
    }

    /**
     * configEncourageContent is not called, so the page has no encourages or animation set here.
     * The caller's pair is used directly as the titles.
     */
    fun createXP3PageExpBundle(context: Context, titleRes: Pair<Int, Int>): ExpFragment.PageConfig {
        val pageConfig = ExpFragment.PageConfig()
        pageConfig.pageType = "xp3"
        pageConfig.applyTitles(context, titleRes, true)
        return pageConfig
    }

    fun directGotoXP3Page(context: Context, titleRes: Pair<Int, Int>) {
        val pageConfig = createXP3PageExpBundle(context, titleRes)
        // Opens the ending screen with only this page's configuration and a void lesson pass
        // summary, so it does not need a finished lesson.
        GeneralEndingActivity.start(true, null, EndingPageOrderManager.getEndingFragments(context, LessonSummary.provideVoidLessonPassStaticEntity(), pageConfig))
    }

    /**
     * JvmOverloads gives Java callers an overload without useAccurateConfig, which then defaults
     * to true.
     */
    @JvmOverloads
    fun generateAccurateEncourage(context: Context, useError: Boolean, accurate: LessonAccurate, param: EncourageParam, useAccurateConfig: Boolean = true) : AccurateEncourage {
        val encourage = AccurateEncourage(context, useError, useAccurateConfig)
        encourage.param = param
        encourage.initAspect(accurate)
        return encourage
    }

    /**
     * Returns a CountEncourage. configEncourageContent has no branch for that exact type, so it
     * gets titles only if it is also one of the types handled there.
     */
    fun generateKpCountEncourage(context: Context, useError: Boolean, kpCount: LessonKpCount, param: EncourageParam) : CountEncourage {
        val encourage = CountEncourage(context, useError)
        encourage.param = param
        encourage.initAspect(kpCount)
        return encourage
    }

    /**
     * Here param is assigned after initAspect, unlike most of the other generators.
     */
    fun generateLessonStateEncourage(context: Context, info: BasicLessonInfo, param: EncourageParam) : LessonStateEncourage {
        val encourage = LessonStateEncourage(context)
        encourage.initAspect(info)
        encourage.param = param
        return encourage
    }

    fun generateListeningEncourage(context: Context, useError: Boolean, infos: List<QuestionStatic>, param: EncourageParam) : ListeningEncourage {
        val encourage = ListeningEncourage(context)
        encourage.param = param
        // Only question entries whose type is 5 are passed to the listening encourage.
        encourage.initAspect(createQuestionStaticBundle(useError, infos, listOf(5)))
        return encourage
    }

    /**
     * Only the size of infos is used. Its contents are ignored, and duplicate strings each count.
     */
    fun generateReviewCountEncourage(context: Context, infos: List<String>, param: EncourageParam) : ReviewCountEncourage {
        val encourage = ReviewCountEncourage(context)
        encourage.param = param
        encourage.initAspect(infos.size)
        return encourage
    }

    fun generateSimpleResultEncourage(context: Context, titleRes: Pair<Int, Int>, param: EncourageParam) : SimpleResultEncourage {
        val encourage = SimpleResultEncourage(context, titleRes)
        // The aspect is an empty string. If provideTopStandard returns that value,
        // configEncourageContent uses the unformatted applyTitles path.
        encourage.initAspect("")
        encourage.param = param
        return encourage
    }

    fun generateStudyCountEncourage(context: Context, infos: List<String>, param: EncourageParam)  : StudyCountEncourage {
        val encourage = StudyCountEncourage(context)
        encourage.param = param
        encourage.initAspect(infos.size)
        return encourage
    }

    /**
     * Returns one of five string ids at random, from the word set or the sentence set depending on
     * isWord.
     */
    fun getCorrectTitle(isWord: Boolean): Int {
        return if (isWord) {
            listOf(R.string.key_point_4_words_segment1,
                R.string.key_point_4_words_segment2,
                R.string.key_point_4_words_segment3,
                R.string.key_point_4_words_segment4,
                R.string.key_point_4_words_segment5
            ).random()
        } else {
            listOf(R.string.key_point_4_sens_segment1,
                R.string.key_point_4_sens_segment2,
                R.string.key_point_4_sens_segment3,
                R.string.key_point_4_sens_segment4,
                R.string.key_point_4_sens_segment5
            ).random()
        }
    }

    /**
     * Category "C" is checked before "H", so lesson info with both gets the first pair. Returns
     * inside the inline apply block return from this function. Example: if containerInfo has type
     * 1 and four subs, and lid is the fourth one, subc 4 gives story9/10, subc 6 gives story7/8,
     * and subc 0 gives stroyReadingSelection. If lid is at an earlier index, the result is
     * story5/6.
     */
    fun getHSKStoryEndingPair(lid: String, h5Info: LessonInfo?, containerInfo: LessonInfo?): Pair<Int, Int> {
        if (h5Info != null) {
            if (h5Info.categories.contains("C")) {
                return R.string.exp_xp2p_hsk_story to R.string.exp_xp2p_hsk_story1
            } else if (h5Info.categories.contains("H")) {
                return R.string.exp_xp2p_hsk_story2 to R.string.exp_xp2p_hsk_story3
            }
        }

        containerInfo?.apply {
            if (type == 1) {
                val pureLids = subs?.map { f ->
                    f.lid
                } ?: emptyList()

                // This local val shadows the subs property, turning a null list into an empty one
                // for the checks below.
                val subs = subs ?: emptyList()

                val subs2Size = subc ?: 0

                val index = pureLids.indexOf(lid)
                if (index != -1) {
                    return if (index == pureLids.size - 1) {
                        if (subs2Size != 0 && subs.isNotEmpty()) {
                            if (subs2Size == subs.size) {
                                R.string.exp_xp2p_hsk_story9 to R.string.exp_xp2p_hsk_story10
                            } else {
                                R.string.exp_xp2p_hsk_story7 to R.string.exp_xp2p_hsk_story8
                            }
                        } else {
                            stroyReadingSelection
                        }
                    } else {
                        R.string.exp_xp2p_hsk_story5 to R.string.exp_xp2p_hsk_story6
                    }
                }
            }
        }
        // Used when there is no h5 category match, no container, a container type other than 1, or
        // a lid not found among the subs.
        return stroyReadingSelection
    }

    /**
     * Returns 0 for an empty list or when every entry has state 0, which avoids dividing by zero.
     */
    fun getRate(list: List<QuestionStatic>): Int {
        val total = list.filter { f ->
            f.state != 0
        }.size

        if (list.isEmpty() || total == 0) {
            return 0
        }

        // Right answers are counted over the whole list, including entries with state 0. Only the
        // divisor excludes those entries.
        val right = list.filter { f ->
            f.isRight
        }.size

        // Float division, then rounding. For example, 2 right out of 3 counted gives 66.67, which
        // becomes 67, and 3 out of 4 gives 75.
        return (right * 100f / total).roundToInt()
    }
}
