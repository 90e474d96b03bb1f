/*
 * Builds the ordered list of ending pages shown after a lesson, each as a FragmentInitialData
 * holding a fragment class name and an optional Bundle. getEndingFragments appends pages in a
 * fixed order: the experience or video page, AI chat feedback, pages chosen by the payload, streak
 * completion, the daily quest update, aggregated rewards, the badge reward, early CTAs, the streak
 * badge, game unlock, challenge success, and finally late CTAs. Along the way it records study
 * time and settles daily quest rewards, so each call changes quest state. CTA pages go through
 * resolveCtaDecision, which keeps a process-wide fragmentCache so that a CTA held back in one
 * ending can appear in a later one.
 */
package com.teltatro.ending

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.mission.StreakMissionManager
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.KeyValueItem
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.ShortCutParams
import com.teltatro.data.bean.unproguard.VideoBundle
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.ending.fragments.AIChatFeedbackFragment
import com.teltatro.ending.fragments.AllRewardsFragment
import com.teltatro.ending.fragments.BadgeRewardFragment
import com.teltatro.ending.fragments.ChallengeSuccFragment
import com.teltatro.ending.fragments.DailyQuestUpdateFragment
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.ending.fragments.GameUnlockFragment
import com.teltatro.ending.fragments.HSKRateFragment
import com.teltatro.ending.fragments.MemberShipIntroFragment
import com.teltatro.ending.fragments.ShortCutEndingFragment
import com.teltatro.ending.fragments.StreakBadgeRewardFragment
import com.teltatro.ending.fragments.StreakCompleteFragment
import com.teltatro.ending.fragments.VideoTictokFragment
import com.teltatro.ending.fragments.WidgetPitchFragment
import com.teltatro.mission.dailyquest.DailyQuestEndingSessionStore
import com.teltatro.mission.dailyquest.DailyQuestManager
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.WidgetHelper
import com.zalsalix.ext.log
import com.zalsalix.utils.FragmentInitialData
import com.zalsalix.utils.IntentHandleUtils
import java.util.LinkedHashMap
import java.util.UUID

/**
 * 计算 Ending 页面的展示顺序；调用 EndingPageOrderManager.noOp 可提前触发对象初始化
 */
object EndingPageOrderManager {
    // CTA 枚举：来源与插入策略的唯一真理源
    private enum class CtaType {
        WIDGET_PITCH,
        MEMBERSHIP_INTRO,
    }

    /**
     * A CTA's slot sets where its page is spliced into the list; it is read only when
     * resolveCtaDecision sorts pages into the early and late lists.
     */
    private enum class Slot {
        EARLY, // 放在徽章奖励之后、连续徽章之前
        LATE,  // 放在所有页面的最后
    }

    // 候选 CTA 载荷（按 type 承载对应 Fragment）
    private data class CtaCandidate(
        val type: CtaType,
        val fragment: FragmentInitialData,
    )

    // CTA 规格：来源触发 + 插入策略 + Fragment 构建
    private data class CtaSpec(
        val type: CtaType,
        val slot: Slot,
        val shouldTrigger: (Context, LessonSummary) -> Boolean,
        val createFragment: (Context, LessonSummary) -> FragmentInitialData,
    )

    /**
     * The order of this list is the iteration order for candidates, cache rebuilds and slot
     * sorting, so a new CTA needs only one entry here plus an enum value.
     */
    private val ctaSpecs = listOf(
        CtaSpec(
            type = CtaType.WIDGET_PITCH,
            slot = Slot.EARLY,
            shouldTrigger = { context, _ -> WidgetHelper.shouldShowWidget(context) },
            createFragment = { _, _ -> FragmentInitialData(WidgetPitchFragment::class.java.name, null) },
        ),
        CtaSpec(
            type = CtaType.MEMBERSHIP_INTRO,
            slot = Slot.LATE,
            shouldTrigger = { _, lessonSummary -> lessonSummary.showMemberShip },
            createFragment = { _, _ -> FragmentInitialData(MemberShipIntroFragment::class.java.name, null) },
        ),
    )

    // 收集候选 CTA（来源收口，不负责插入）
    private fun buildCandidates(context: Context, lessonSummary: LessonSummary): List<CtaCandidate> {
        // Keeps only the specs whose trigger returns true now, in spec order; for example, if the
        // widget check is false and showMemberShip is true, the result is a single
        // MEMBERSHIP_INTRO candidate.
        return ctaSpecs
            .filter { it.shouldTrigger(context, lessonSummary) }
            .map { CtaCandidate(type = it.type, fragment = it.createFragment(context, lessonSummary)) }
    }

    // 复制 Fragment 初始数据，避免 bundle 共享导致的状态串联
    private fun copyFragmentData(data: FragmentInitialData): FragmentInitialData {
        // A null bundle stays null; otherwise the new Bundle gets its own copy of the key
        // mappings, so adding or removing keys on one entry leaves the other untouched.
        val clonedBundle = data.bundle?.let { Bundle(it) }
        return FragmentInitialData(data.clazzName, clonedBundle).apply {
            lazyLoad = data.lazyLoad
        }
    }

    // 缓存数据的“类型到 Fragment”映射
    private val fragmentCache = LinkedHashMap<CtaType, FragmentInitialData>()

    // 当前生效的 CTA 决策（早/晚插槽）
    private data class CtaDecision(
        val showEarly: List<FragmentInitialData>,
        val showLate: List<FragmentInitialData>,
    )

    // 根据 type ->fragment 构建映射，并优先使用新候选覆盖旧缓存
    private fun buildFragmentMap(candidates: List<CtaCandidate>): LinkedHashMap<CtaType, FragmentInitialData> {
        // Cached entries go in first, then fresh candidates overwrite the same type; for example,
        // a cached WIDGET_PITCH plus a new MEMBERSHIP_INTRO candidate yields both, with the widget
        // taken from the cache.
        val result = LinkedHashMap<CtaType, FragmentInitialData>()
        ctaSpecs.forEach { spec ->
            fragmentCache[spec.type]?.let { result[spec.type] = copyFragmentData(it) }
        }
        candidates.forEach { candidate ->
            result[candidate.type] = copyFragmentData(candidate.fragment)
        }
        return result
    }

    // 依据规格顺序更新 fragment 缓存
    private fun updateFragmentCache(updatedCache: Map<CtaType, FragmentInitialData>) {
        // The cache is replaced, not merged: any type missing from updatedCache is dropped, which
        // is how a CTA counts as consumed once shown.
        fragmentCache.clear()
        ctaSpecs.forEach { spec ->
            updatedCache[spec.type]?.let { fragmentCache[spec.type] = copyFragmentData(it) }
        }
    }

    /**
     * The lock is on the object because fragmentCache is shared state that this method both reads
     * and rewrites, and that must happen as one step.
     */
    @Synchronized
    private fun resolveCtaDecision(
        context: Context,
        lessonSummary: LessonSummary,
        hasBadgeReward: Boolean,
    ): CtaDecision {
        // 输入：候选 CTA + 是否弹出过徽章
        val candidates = buildCandidates(context, lessonSummary)
        // A CTA counts as present when it triggers now or is still pending from an earlier ending.
        val hasWidget = candidates.any { it.type == CtaType.WIDGET_PITCH } ||
            fragmentCache.containsKey(CtaType.WIDGET_PITCH)
        val hasMembership = candidates.any { it.type == CtaType.MEMBERSHIP_INTRO } ||
            fragmentCache.containsKey(CtaType.MEMBERSHIP_INTRO)

        // 合并缓存与新增候选
        val currentFragments = buildFragmentMap(candidates)
        // When a badge page is shown, every current CTA, whether cached or new, is stored and both
        // slots stay empty, so nothing is lost and everything is retried at the next ending.
        if (hasBadgeReward) {
            // 徽章弹窗存在：本次不插入 CTA，全部延后到下次 Ending
            updateFragmentCache(currentFragments)
            return CtaDecision(showEarly = emptyList(), showLate = emptyList())
        }
        // Copies are shown, and separate copies go into the cache, so the two never share a
        // Bundle.
        val toShow = LinkedHashMap<CtaType, FragmentInitialData>().apply {
            putAll(currentFragments.mapValues { copyFragmentData(it.value) })
        }
        val toCache = LinkedHashMap<CtaType, FragmentInitialData>()

        // 同时存在时：优先展示会员 CTA，widget 延后到下次 Ending
        if (hasWidget && hasMembership) {
            // With both CTAs present, the widget is held back; for example, widget plus membership
            // gives membership in the late slot now, and the widget appears in the early slot at a
            // later ending.
            val widgetFragment = toShow.remove(CtaType.WIDGET_PITCH)
            if (widgetFragment != null) {
                toCache[CtaType.WIDGET_PITCH] = copyFragmentData(widgetFragment)
            }
        }

        // 写回缓存：剩余未展示的 CTA 延后到下次 Ending
        updateFragmentCache(toCache)

        // 按规格定义的 slot 分拣到早/晚插槽
        val showEarly = mutableListOf<FragmentInitialData>()
        val showLate = mutableListOf<FragmentInitialData>()
        // Each type yields at most one page, placed according to its spec's slot; types removed
        // from toShow are skipped.
        ctaSpecs.forEach { spec ->
            val fragment = toShow[spec.type] ?: return@forEach
            when (spec.slot) {
                Slot.EARLY -> showEarly.add(copyFragmentData(fragment))
                Slot.LATE -> showLate.add(copyFragmentData(fragment))
            }
        }
        return CtaDecision(showEarly = showEarly, showLate = showLate)
    }
    fun noOp(){

    }

    /**
     * Returns the pages in display order; every call also settles quest rewards and may clear the
     * quest session for today.
     */
    fun getEndingFragments(
        context: Context,
        lessonSummary: LessonSummary,
        pageConfig: ExpFragment.PageConfig?,
    ): List<FragmentInitialData> {
        val fragments = mutableListOf<FragmentInitialData>(
        )
        // The streak mission progress is read at the start and used only by the streak badge check
        // further down.
        val progress = StreakMissionManager.getCurrerntMission().progress

        // pageConfig is stored globally before the page is chosen: a PidSubIdPair payload goes to
        // ExpFragment, a VideoBundle to VideoTictokFragment, and any other payload gives
        // ExpFragment with no bundle.
        if (pageConfig != null) {
            IntentHandleUtils.expBundle = pageConfig
            val payload = lessonSummary.payload
            if (payload is PidSubIdPair) {
                val data =
                    FragmentInitialData(ExpFragment::class.java.name, bundleOf("intent_payload" to payload))
                fragments.add(data)
            } else if (payload is VideoBundle){
                val data =
                    FragmentInitialData(VideoTictokFragment::class.java.name, bundleOf("intent_payload" to payload))
                fragments.add(data)
            }
            else {
                val data =
                    FragmentInitialData(ExpFragment::class.java.name, null)
                fragments.add(data)
            }
        }
        // The pending feedback is only checked here and is not cleared.
        if (IntentHandleUtils.aiChatPendingFeedback != null) {
            fragments.add(FragmentInitialData(AIChatFeedbackFragment::class.java.name, null))
        }
        var showChallengeSucc = false
        (lessonSummary.payload as? KeyValueItem)?.let {
            // "shortcut" adds no page, and "challenge" only sets a flag, so its success page comes
            // near the end of the list rather than here.
            when (it.key) {
                "rate_chapter" -> {
                    // If the value is not a String, return@let leaves the block without adding a
                    // page.
                    val lesson = it.value as? String ?: return@let
                    fragments.add(
                        FragmentInitialData(
                            HSKRateFragment::class.java.name,
                            bundleOf("intent_l_id" to lesson)
                        )
                    )
                }
                "shortcut" -> {

                }
                "challenge" -> showChallengeSucc = true
                "hc3-shortcut" -> {
                    val shortcutObj = it.value as? ShortCutParams ?: return@let
                    fragments.add(
                        FragmentInitialData(
                            ShortCutEndingFragment::class.java.name,
                            bundleOf(
                                "intent_title" to shortcutObj.title,
                                "intent_payload" to shortcutObj.pass,
                                "intent_t_i" to shortcutObj.index
                            )
                        )
                    )
                }
            }
        }
        if (lessonSummary.streakState == 1) {
            fragments.add(FragmentInitialData(StreakCompleteFragment::class.java.name, null))
        }
        // The date and course id are taken once, so every quest call below uses the same day even
        // if the lesson ends around midnight.
        val preDate = DateUtils.getInstance().formatToday()
        val cid = CourseUtils.getCurrentCourseId()
        // A random id is used when the summary has none, and that same id is passed to
        // generateRewards and getRewardItems so they agree.
        val badgeSessionId = lessonSummary.badgeUpgradeSessionId ?: UUID.randomUUID().toString()
        val mainActivity = context as? MainActivity
        // Engagement time, study-time quests and combo are recorded before generateRewards.
        // Settlement then runs after this lesson's progress has been written.
        mainActivity?.saveTimeEngagementIfNeed()
        DailyQuestProgressTracker.recordStudyTimeQuests(cid, preDate)
        DailyQuestProgressTracker.flushCombo(cid, preDate)
        val dailyQuestManager = DailyQuestManager(context)
        // beforeQuests holds the rewards settled in this call; when it is non-empty, the quest
        // page is built even if nothing else forces it.
        val beforeQuests = dailyQuestManager.generateRewards(cid, preDate, badgeSessionId)
        val endingQuestSnapshot =
            DailyQuestEndingSessionStore.getSnapshot(preDate)
        val afterQuests = dailyQuestManager.getQuestsForDate(preDate)
        if (beforeQuests.isNotEmpty()) {
            "ending settle daily quest rewards size=${beforeQuests.size}".log("DailyQuestManager")
        }
        val progressChanged = DailyQuestProgressTracker.consumeProgressChanged(cid, preDate)
        if (endingQuestSnapshot != null) {
            val title = context.getString(R.string.d_n_c_daily_mission_bundle)
            // forceBuild is true when rewards were just settled or progress changed since the last
            // check.
            val shouldAdd = beforeQuests.isNotEmpty() || progressChanged
            val payload = DailyQuestEndingPayloadFactory.create(
                context = context,
                beforeItems = endingQuestSnapshot,
                afterItems = afterQuests,
                lockedText = title,
                forceBuild = shouldAdd
            )
            // If no payload is built, the snapshot for today is kept and no quest page is added.
            if (payload != null) {
                fragments.add(
                    FragmentInitialData(
                        DailyQuestUpdateFragment::class.java.name,
                        bundleOf("intent_payload" to payload)
                    )
                )
                // The session is cleared only after its page is queued, so the next ending starts
                // from a fresh snapshot.
                DailyQuestEndingSessionStore.clearSessionForDate(preDate)
            }
        }
        // Uses the same badgeSessionId as generateRewards, so only rewards settled in this session
        // are collected.
        val dailyRewards = dailyQuestManager.getRewardItems(badgeSessionId, preDate)
        val allRewards = EndingRewardAggregator.aggregate(
            lessonStatic = lessonSummary,
            dailyQuestRewards = dailyRewards
        )
        if (allRewards.isNotEmpty()) {
            // Only per-source counts are logged, for example {DAILY_QUEST=2}, not the reward
            // contents.
            val sourceSummary = allRewards.groupBy { it.sourceType.name }
                .mapValues { entry -> entry.value.size }
            "ending all rewards size=${allRewards.size}, sourceSummary=$sourceSummary".log("AllRewards")
        }
        if (allRewards.isNotEmpty()) {
            fragments.add(
                FragmentInitialData(
                    AllRewardsFragment::class.java.name,
                    bundleOf("intent_payload" to allRewards)
                )
            )
        }
        // This depends on the summary's own session id, not the random fallback, so without that
        // id there is no badge page.
        val hasBadgeReward = lessonSummary.badgeUpgradeSessionId?.let { sessionId ->
            BadgeRepository().getTypesBySession(sessionId).isNotEmpty()
        } ?: false
        if (hasBadgeReward) {
            // The badge page is marked to load lazily; this is the only page in this method that
            // sets lazyLoad.
            fragments.add(FragmentInitialData(BadgeRewardFragment::class.java.name, null).apply {
                lazyLoad = true
            })
        }
        // The decision has to wait until hasBadgeReward is known, because a badge page moves every
        // CTA into the cache.
        val ctaDecision = resolveCtaDecision(context, lessonSummary, hasBadgeReward)
        fragments.addAll(ctaDecision.showEarly)
        // For example, progress (3, 3) adds the streak badge while (0, 0) does not; if second is
        // not an Int, the safe cast gives null, which differs from 0, so only the equality test
        // decides.
        if((progress.second as? Int) != 0 && progress.first == progress.second){
            fragments.add(FragmentInitialData(StreakBadgeRewardFragment::class.java.name, null))
        }
        // The payload is compared directly with a String, so this matches only a plain String
        // payload, not a KeyValueItem.
        if(lessonSummary.payload == "unlock_new_game_node"){
            fragments.add(FragmentInitialData(GameUnlockFragment::class.java.name, null))
        }
        if(showChallengeSucc) {
            fragments.add(FragmentInitialData(ChallengeSuccFragment::class.java.name, null))
        }
        // Late CTAs always come last, after the challenge success page.
        fragments.addAll(ctaDecision.showLate)

        return fragments
    }
}
