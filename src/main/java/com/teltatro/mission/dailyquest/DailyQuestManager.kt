/*
 * Handles daily quests for one user database: it records completed quests, pays coin rewards for
 * eligible quests, lists a day's quests and reward items, and resets a day. Both completeQuest and
 * handleEvent end in generateRewards. generateRewards syncs quests with force, then walks the
 * date's progress rows inside one runInTransaction block. For each eligible quest not yet paid, it
 * writes a reward claim and a coin bill and sets the progress state to 2. getRewardItems reads
 * those claims back by session id. loadQuestList deletes a date's progress rows and claims before
 * syncing again.
 */
package com.teltatro.mission.dailyquest

import android.content.Context
import app.db.entity.DailyQuestItem2
import app.db.entity.DailyQuestRewardClaim
import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.dao.DailyQuestDao
import com.teltatro.data.business.dao.DailyQuestRewardClaimDao
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.RewardDisplayItem
import com.teltatro.ending.RewardSourceType
import com.teltatro.ending.RewardType
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import java.util.Objects

/**
 * 每日任务管理器（外观类）
 * 
 * 本类为外观，委托给：
 * - DailyQuestProgressTracker：进度记录
 * - DailyQuestRewardCalculator：奖励计算
 * 
 * 提供：
 * - getRewardItems()：奖励聚合
 * - getQuestsForDate()：任务列表查询
 * - loadQuestList()：清理当日数据后重新加载任务列表
 */
class DailyQuestManager(context: Context) {
    /**
     * Holds the application context rather than the context passed in, so the manager does not
     * keep a shorter-lived context alive.
     */
    private val appContext = context.applicationContext
    private val questRepo = DailyQuestRuntimeService(appContext)
    private val userGroupResolver = DailyQuestGroup(appContext)

    
    /**
     * The database and both DAOs are resolved on first use, not when the manager is constructed.
     */
    private val userDb by lazy { UserDB.getInstance() }
    private val rewardDao: DailyQuestRewardClaimDao by lazy { userDb.dailyQuestRewardDao }
    private val questProgressDao: DailyQuestDao by lazy { userDb.dailyQuestItemDao }

    // ==================== 公开方法 ====================

    /**
     * 获取指定 session 的奖励展示项，按来源类型排序。
     * sessionId 为空或空白时返回空列表。
     */
    fun getRewardItems(
        sessionId: String?,
        date: String = DateUtils.getInstance().todayDate
    ): List<RewardDisplayItem> {
        // A null, empty or blank sessionId returns an empty list before any DAO query runs.
        val rewardKey = sessionId?.takeIf { it.isNotBlank() } ?: return emptyList()
        val rewardRows = rewardDao.getClaimsBySessionId(rewardKey)
        // Each claim row becomes one coin display item, sorted by its source type's order;
        // sortedWith is stable, so rows with equal order keep the DAO's order.
        return rewardRows
            .map { rewardRow ->
                RewardDisplayItem(
                    RewardType.COIN,
                    rewardRow.coinAmount,
                    null,
                    RewardSourceType.fromString(rewardRow.sourceType),
                    rewardRow.sourceId
                )
            }
            .sortedWith(RewardOrderComparator())
    }

    // ==================== 事件驱动入口 ====================

    /**
     * 事件类型定义
     */
    sealed class QuestEvent {
        /** 任务完成事件 */
        data class QuestCompleted(
            val questId: String,
            val sourceId: String? = null
        ) : QuestEvent()
        
        /** 重算请求事件 */
        data class Recompute(
            val courseId: String = CourseUtils.getCurrentCourseId()
        ) : QuestEvent()
    }

    /**
     * 事件驱动入口 - 完成任务
     */
    fun completeQuest(
        questId: String,
        sourceId: String? = null,
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        sessionId: String? = null
    ) {
        // A blank questId returns at once, so nothing is recorded and no reward pass runs.
        if (questId.isBlank()) return
        
        // 1. 记录任务完成（DailyQuestProgressTracker）
        DailyQuestProgressTracker.recordQuest(
            questId = questId,
            courseId = courseId,
            date = date
        )
        
        // 2. 尝试发放奖励
        generateRewards(
            courseId = courseId,
            date = date,
            sessionId = sessionId,
            rewardSourceId = sourceId
        )
    }

    /**
     * 获取指定日期的任务列表
     */
    fun getQuestsForDate(date: String = DateUtils.getInstance().todayDate): List<DailyQuestItem2> {
        // Rows come straight from the DAO for the date, with no filtering by course or state.
        return questProgressDao.getByDate(date)
    }

    /**
     * 处理事件，作为统一入口
     */
    fun handleEvent(
        event: QuestEvent,
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        sessionId: String? = null
    ) {
        when (event) {
            is QuestEvent.QuestCompleted -> {
                // Forwards the caller's courseId, date and sessionId together with the event's
                // quest and source ids.
                completeQuest(
                    questId = event.questId,
                    sourceId = event.sourceId,
                    courseId = courseId,
                    date = date,
                    sessionId = sessionId
                )
            }
            is QuestEvent.Recompute -> {
                // Recompute skips recording and takes its course from the event, not from the
                // courseId parameter. The source id is null, so each new claim's sourceId falls
                // back to its questId.
                generateRewards(
                    courseId = event.courseId,
                    date = date,
                    sessionId = sessionId,
                    rewardSourceId = null
                )
            }
        }
    }

    /**
     * 发放奖励 - 委托给 DailyQuestRewardCalculator 计算奖励数额
     */
    fun generateRewards(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate,
        sessionId: String? = null,
        rewardSourceId: String? = null
    ): List<DailyQuestRewardClaim> {
        // 1. 同步任务
        questRepo.syncDailyQuests(courseId, date, force = true)
        
        // Taken once per call, so every claim written in this call shares the same claimedAtSec,
        // while each progress update reads the clock again.
        val nowSec = System.currentTimeMillis() / 1000
        val userGroup = userGroupResolver.getGroup2(date)
        val sessionKey = sessionId ?: ""
        
        val rewards = mutableListOf<DailyQuestRewardClaim>()
        
        // Claim inserts, coin bill inserts and progress updates all run in one transaction block;
        // awardRewards fills rewards, which is returned after the block.
        userDb.runInTransaction {
            awardRewards(
                date = date,
                userGroup = userGroup,
                rewardSourceId = rewardSourceId,
                now = nowSec,
                sessionChain = sessionKey,
                claims = rewards
            )
        }
        
        // 只有真实写入了奖励时才刷新
        if (rewards.isNotEmpty()) {
            // flushPendingSync runs only when at least one claim was written, so a call that pays
            // nothing skips it.
            var userRep = UserRepository()
            userRep.flushPendingSync()
        }
        
        return rewards
    }
    
    private fun awardRewards(
        date: String,
        userGroup: UserGroup,
        rewardSourceId: String?,
        now: Long,
        sessionChain: String,
        claims: MutableList<DailyQuestRewardClaim>
    ) {
        // Keeps rows whose state passes isCoreLevel and whose definition has rewardEligible true.
        // A questId that findQuest does not find is dropped, because null == true is false.
        val distinctQuests = questProgressDao
            .getByDate(date)
            .filter { QuestLevelChecks.isCoreLevel(it.state) }
            .filter { DailyQuestDefinitions.findQuest(it.questId)?.rewardEligible == true }

        // 对筛选出的任务补发奖励；已领取过的只更新进度状态
        distinctQuests.forEach { q ->
            val existingClaim = rewardDao.get(date, q.questId)
            // An existing claim for this date and questId only sets progress state 2, so repeated
            // calls never pay the same quest twice.
            if (existingClaim != null) {
                questProgressDao.updateProgress(date, q.questId, q.current, 2, System.currentTimeMillis() / 1000)
                return@forEach
            }
            // A second guard: a daily_quest_reward coin bill whose date and id match also marks
            // the quest as paid without writing a claim.
            if (hasRewardRecord(date, q.questId)) {
                questProgressDao.updateProgress(date, q.questId, q.current, 2, System.currentTimeMillis() / 1000)
                return@forEach
            }
            // A tier of zero or below writes nothing and leaves the progress state unchanged, so a
            // later call evaluates the quest again.
            val rewardAmount = DailyQuestRewardCalculator.calculateRewardTier(userGroup, q.level)
            if (rewardAmount <= 0) return@forEach
            // Without an explicit source, the claim's sourceId is the quest's own id.
            val sourceId = rewardSourceId ?: q.questId
            val claim = DailyQuestRewardClaim(
                date = date,
                questId = q.questId,
                coinAmount = rewardAmount,
                level = q.level,
                userGroup = userGroup.name,
                sourceType = "DAILY_QUEST",
                sourceId = sourceId,
                claimedAtSec = now,
                sessionId = sessionChain
            )
            // The claim is replaced if its key exists. The coin bill is inserted with ignore, then
            // the state becomes 2 and the claim is added to the result.
            rewardDao.insertReplace(claim)
            userDb.coinDao.insertIgnore(
                CoinBill.requireCoinBillForDailyQuest(date, q.questId, rewardAmount).convert2UserCoin()
            )
            questProgressDao.updateProgress(date, q.questId, q.current, 2, System.currentTimeMillis() / 1000)
            claims += claim
        }
        
    }

    /**
     * Scans every daily_quest_reward coin bill linearly and is called once per candidate quest.
     */
    private fun hasRewardRecord(date: String, questId: String): Boolean {
        val coinBills = UserRepository().getCoinBillsByType("daily_quest_reward")
        if(Objects.nonNull(coinBills) && coinBills.isEmpty()) return false
        for (coinBill in coinBills) {
           if(coinBill.info.date == date &&  coinBill.info.id == questId) return true
        }
        return false
    }

    /**
     * 清除当日任务与奖励数据后重新加载任务列表
     */
    fun loadQuestList(
        courseId: String = CourseUtils.getCurrentCourseId(),
        date: String = DateUtils.getInstance().todayDate
    ): List<DailyQuestItem2> {
        
        // Progress rows and claims for the date are deleted together, so neither table keeps rows
        // for that date without the other.
        userDb.runInTransaction {
            questProgressDao.deleteByDate(date)
            rewardDao.deleteByDate(date)
        }
        // Runs after the transaction, so the session store is cleared only once both deletes have
        // finished.
        DailyQuestEndingSessionStore.clearSessionForDate(date)

        // Syncs without force, unlike generateRewards, and returns the list the sync produces.
        val quests = questRepo.syncDailyQuests(courseId, date)
        return quests
    }
}
