/*
 * Keeps the user's streak items in step with their daily learning goals: shields, revive items and
 * XP boosters, all read and written through UserRepository. checkReviveCountdown first runs
 * checkShieldOncePerDay. That calls autoApplyGuards at most once a day, which uses summarizeGuards
 * and getStreakStatus to spend unused shields on recent unmet days. checkReviveCountdown then
 * keeps or rebuilds a revive countdown whose start date is stored under the stuff key
 * "current_revive_countdown_to_save_date". Shared state is the userReviveState LiveData,
 * StreakUtils.currentReviveProcess and several stuff keys. Reward methods build a period-based
 * item id, so each period grants at most one shield per source.
 */
package com.teltatro.utils.bussiness

import androidx.lifecycle.MutableLiveData
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.StreakMetaInfo
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.streak.StreakHolder
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.isExpireInMills
import com.zalsalix.ext.log
import app.db.entity.UserStuff
import economy.CostInfo
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedList
import java.util.Objects
import kotlin.math.max
import kotlin.ranges.coerceAtLeast

object UserItemUtils {
    /**
     * Revive flag for observers, exposed by getUserReviveStateSendor; postValue may be called from
     * any thread, and observers get only the latest value on the main thread.
     */
    private val userReviveState = MutableLiveData<Boolean>()

    /**
     * Serializable record of one granted reward; the grant methods set first to true when the user
     * owned no items of the UserItem.SHILEDTYPE types before the grant.
     */
    class GuardReward(private val first: Boolean, val type: String, val count: Int) :
        Serializable {
        companion object {

            /**
             * Reward-source ids; buildRewardKey and generateRewardShield branch on these exact
             * strings, so renaming one changes the stored item ids.
             */
            val FROM_FIRTST_NORMAL_LESSON = "from_first_normal_lesson"


            val FROM_UNPREMIUM_MONTHLY_FIRST_LEARN = "unpremium_monthly_first_learn"


            val FROM_PREMIUM_WEEKLY_FIRST_LEARN = "premum_weekly_first_time_learn"
        }

        fun isFirstReward(): Boolean {
            return first
        }
    }

    /**
     * Serializable holder that tryGrantFirstLearnShield returns; it starts empty and gets at most
     * one entry.
     */
    class RewardList(val rs: MutableList<GuardReward> = ArrayList()) : Serializable

    /**
     * True only for a shield-type item that is still unused (state 0) and whose createdDate
     * differs from formatToday, so shields created today are never auto-applied.
     */
    private fun isExpiredShield(userItem: UserItem?, formatToday: String): Boolean {
        return userItem?.shieldType() == true &&
                userItem.state == 0 && (userItem.createdDate != formatToday)
    }

    // m: 大盾可用数量, n: 小盾可用数量
    class GuardSummary(
        val total: Int,
        val m: Int,
        val n: Int,
        val sheild1: List<UserItem>,
        val sheild2: List<UserItem>
    )

    /**
     * Counts the coverage left on the shields that isExpiredShield accepts and sorts them into
     * single-day and two-day lists; total is the number of days they can cover, and
     * autoApplyGuards relies on it.
     */
    private fun summarizeGuards(today: String): GuardSummary {
        var total = 0
        var bigCount = 0
        var smallCount = 0
        val singleShields = mutableListOf<UserItem>()
        val superShields = mutableListOf<UserItem>()

        val expiredItems = UserRepository().allUserItems
            .filter { isExpiredShield(it, today) }

        /**
         * Other item types fall through the when and are ignored.
         */
        expiredItems.forEach { item ->
            when (item.type) {
                "streak_guard_1" -> {
                    singleShields.add(item)
                    smallCount++
                    total += 1
                }

                "streak_guard_super" -> {
                    superShields.add(item)
                    // Remaining uses are number minus dates already guarded, clamped at zero; each
                    // use covers two days, e.g. number 3 with one guardDate gives remain 2,
                    // bigCount +2 and total +4.
                    val remain = ((item.info?.number ?: 0) -
                            (item.info?.guardDate?.size ?: 0)).coerceAtLeast(0)
                    bigCount += remain
                    total += remain * 2
                }

                "streak_guard" -> {
                    val remain = (item.info?.number ?: 0) -
                            (item.info?.guardDate?.size ?: 0)
                    val remainNonNegative = remain.coerceAtLeast(0)

                    // A plain streak_guard is routed by what is left: two or more uses put it with
                    // the super shields (bigCount counts the item once, total adds every remaining
                    // day), exactly one puts it with the singles, and zero leaves it out.
                    if (remainNonNegative >= 2) {
                        superShields.add(item)
                        bigCount++
                        total += remainNonNegative
                    } else if (remainNonNegative == 1) {
                        singleShields.add(item)
                        smallCount++
                        total += remainNonNegative
                    }
                }
            }
        }

        return GuardSummary(total, bigCount, smallCount, singleShields, superShields)
    }

    /**
     * Single place where the revive flag is published, so every branch below reports through the
     * same LiveData.
     */
    private fun postReviveState(b: Boolean) {
        userReviveState.postValue(b)
    }

    /**
     * Returns (countdown active, countdown start date) and caches the pair in
     * StreakUtils.currentReviveProcess; on any exception it prints the trace and returns whatever
     * pair was assigned so far, without updating the cache.
     */
    fun checkReviveCountdown(): Pair<Boolean, String?> {
        // 判断是否需要倒计时修复

        var returnRes: Pair<Boolean, String?> = Pair(false, null)
        try {
            // Shields are applied first so that newly guarded days count before the revive state
            // is judged.
            checkShieldOncePerDay()
            // The cleared value is the literal text "null", which is not Kotlin null, so a cleared
            // key still enters the branch below and relies on the lookup to find no record.
            val currentReviveDate = UserRepository().findStuff("current_revive_countdown_to_save_date")
                ?.stuffValue
            if (currentReviveDate != null) {
                // 有倒计时
                val countDownInfo = UserRepository().findDailyStreak(currentReviveDate)
                if (countDownInfo != null) {
                    // 有countdown倒计时
                    if (countDownInfo.remainingMillis() == 0L || !countDownInfo.available) {
                        // 存在的countdown倒计时已过期
                        UserRepository().setStuff(
                            UserStuff(
                                "current_revive_countdown_to_save_date",
                                "null"
                            )
                        )
                        UserRepository().disableDailyStreak(countDownInfo.reviveFrom)
                        // 重新赋值
                        returnRes = resolveReviveState()
                    } else {
                        // 倒计时存在 并且没有过期
                        val revive = countDownInfo.reviveFrom
                        // The countdown stays alive only while the day after reviveFrom is still
                        // unmet (state -1); if that day has since been met or guarded, the
                        // countdown is dropped.
                        val first = DateUtils.shiftDate(
                            "yyyy-MM-dd",
                            revive, 1
                        )

                        val status = getStreakStatus(first)
                        val state = status.state == -1
                        if (state) {
                            // 可以复活 倒计时显示
                            postReviveState(true)
                            returnRes = Pair(true, countDownInfo.reviveFrom)
                        } else {
                            // 明日不可填入 废除倒计时并关闭
                            UserRepository().setStuff(
                                UserStuff(
                                    "current_revive_countdown_to_save_date",
                                    "null"
                                )
                            )
                            UserRepository().disableDailyStreak(countDownInfo.reviveFrom)
                            // 重新赋值
                            returnRes = resolveReviveState()
                        }
                    }

                } else {
                    // 没找到记录 可以有一些修复策略 比如 结束 废除倒计时，或者 创建或者确定countdown
                    // 这里选择  创建 or countdown
                    UserRepository().setStuff(
                        UserStuff(
                            "current_revive_countdown_to_save_date",
                            "null"
                        )
                    )
                    // 重新赋值
                    returnRes = resolveReviveState()
                }
            } else {
                // 没倒计时 可以添加 or 废除
                // 这里选择 创建or确认
                returnRes = resolveReviveState()
            }
            // Cached only on the normal path, so consumeUserItem setting it to null forces a later
            // recompute.
            StreakUtils.currentReviveProcess = returnRes
            return returnRes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnRes
    }

    // 确定复活状态 同时 反回处理结果
    fun resolveReviveState(): Pair<Boolean, String?> {
        var returnRes: Pair<Boolean, String?> = Pair(false, null)
        val reviveDetailInfo = getReviveDetailInfo()
        if (reviveDetailInfo.first) {
            val from = reviveDetailInfo.third
            if (from != null) {
                // 今天不是填入空的日子 确定之后是否可以继续填入 不能维持 可能 过期结束
                val nextExistPlayCountDown = UserRepository().findDailyStreak(from)
                if (nextExistPlayCountDown != null) {
                    // 如果存在且没有过期
                    if (nextExistPlayCountDown.available && nextExistPlayCountDown.remainingMillis() > 0) {
                        UserRepository().setStuff(
                            UserStuff(
                                "current_revive_countdown_to_save_date",
                                from
                            )
                        )
                        postReviveState(true)
                        returnRes = Pair(true, from)
                    } else {
                        // 废除这个countdown
                        UserRepository().setStuff(
                            UserStuff(
                                "current_revive_countdown_to_save_date",
                                "null"
                            )
                        )
                        UserRepository().disableDailyStreak(from)
                        postReviveState(false)
                    }
                } else {
                    // 生成新的coundtown
                    UserRepository().setStuff(
                        UserStuff(
                            "current_revive_countdown_to_save_date",
                            from
                        )
                    )
                    // The argument to getEndOfDayMillis depends on how many unmet dates were
                    // found: 1 when there are fewer than two (one missed day gives 1) and 0 for
                    // two or more.
                    val timeMillis = reviveDetailInfo.second.let {
                        DateUtils.getEndOfDayMillis(
                            if (it.size < 2) {
                                1
                            } else {
                                0
                            }
                        )
                    }
                    UserRepository().saveDailyStreak(from, timeMillis)
                    postReviveState(true)
                    returnRes = Pair(true, from)
                }
            } else {
                // 今天是填入空的日子 应该进入复活卡片
                postReviveState(false)
            }

        } else {
            // 不需要复活
            postReviveState(false)
        }
        return returnRes
    }

    /**
     * Guarded by the stored "last_sheid_check_date": the date is written only after
     * autoApplyGuards returns, so an exception there leaves it unset and the next call retries.
     */
    fun checkShieldOncePerDay() {
        val userDB = UserRepository()
        val lastCkDate = userDB.findStuff("last_sheid_check_date")?.stuffValue
        val todayDate = DateUtils.getInstance().todayDate
        if (lastCkDate != null && lastCkDate == todayDate) {
            return
        }
        autoApplyGuards()
        userDB.setStuff(
            UserStuff(
                "last_sheid_check_date",
                DateUtils.getInstance().todayDate
            )
        )
    }


    /**
     * Guards at most two of the given dates, taking the earliest after a string sort, which is
     * chronological for yyyy-MM-dd text; nothing happens when the item has no info.
     */
    fun applyGuardDates(isSuper: Boolean, needReviveDates: List<String>, userItem: UserItem) {
        // 最多使用两天
        val filteredDates = mutableListOf<String>()
        // Once two dates are kept, the remaining iterations do nothing, so any dates beyond the
        // earliest two are dropped.
        for (date in needReviveDates.sorted()) {
            if (filteredDates.size >= 2) {
                continue
            }
            filteredDates.add(date)
        }
        val curInfo = userItem.info
        if (curInfo != null) {
            curInfo.getOrInitGuardDate().addAll(filteredDates)
            curInfo.appliedAt = DeviceUtils.getCurrentTsInMills() / 1000
            userItem.state = 1
            // Non-super items are saved and announced at once through consumeUserItem; super items
            // are only changed in memory here, so the caller must persist them.
            if (!isSuper) {
                consumeUserItem(userItem, false)
            }
        }
    }

    /**
     * Spends unused shields on the run of unmet days just before the last met or guarded day,
     * filling single-day shields first and then two-day ones, and saves every changed item in one
     * transaction.
     */
    fun autoApplyGuards() {
        val changed = mutableListOf<UserItem>()

        val today = DateUtils().formatToday()

        val singleShields = mutableListOf<UserItem>()
        val superShields = mutableListOf<UserItem>()

        val summary = summarizeGuards(DateUtils().formatToday())
        val sumNum = summary.total
        val bigNum = summary.m
        singleShields += summary.sheild1
        superShields += summary.sheild2

        // Both lists are sorted oldest-first by createdAt, so older shields are used before newer
        // ones.
        if (singleShields.size > 1) {
            singleShields.sortWith(SingleShieldComparator())
        }

        if (superShields.size > 1) {
            superShields.sortWith(SuperShieldComparator())
        }

        // No shield has coverage left, so there is nothing to spend.
        if (sumNum == 0) {
            return
        }
        // Checks one date more than the shields can cover, so the loop can still reach a met or
        // guarded day that ends the gap; unmet dates are collected until that day.
        val startFrom = DateUtils().getDatesFromToday(sumNum + 1)
        val needCoverDate = mutableListOf<String>()
        var everyNearGoalDate: String? = null
        for (date in startFrom) {
            val streakStatus = getStreakStatus(date)
            if (streakStatus.state == -1) {
                needCoverDate.add(date)
            } else {
                everyNearGoalDate = date
                break
            }
        }
        needCoverDate.reverse() // 按时间顺序排列

        log("needCoverDate: ${needCoverDate.joinToString(",")}  everyNearGoalDate:${everyNearGoalDate}")

        // If no met or guarded day was found within the window, the gap is longer than the shields
        // can cover; if it is the day before today, nothing is missing. Both cases leave every
        // shield untouched.
        if (everyNearGoalDate == null || everyNearGoalDate == DateUtils.getPreviousDate(today)) {
            return // 没有数据或上一天已达标，不需要填入
        }
        var smallNeedUixNum = 0
        var superNeedUixNum = 0
        // When the single shields cannot cover every date, two-day uses fill the rest. Example: 5
        // dates and n = 2 give super = (5 - 2 + 1) / 2 = 2 and small = 5 - 4 = 1; 4 dates and n =
        // 1 give super = 2 and small = 0.
        if (summary.n >= needCoverDate.size) {
            smallNeedUixNum = needCoverDate.size
            superNeedUixNum = 0
        } else {
            // 多的补齐数
            superNeedUixNum = ((needCoverDate.size - summary.n + 1) * 1f / 2).toInt()
            // 少的补齐数
            smallNeedUixNum =
                (needCoverDate.size - superNeedUixNum * 2).coerceAtLeast(0)

        }


        log("sheild small using: $smallNeedUixNum big using: $superNeedUixNum")

        // The earliest smallNeedUixNum dates go to single shields; every other date goes to the
        // big queue.
        val usingSmallGuardDates = needCoverDate.take(smallNeedUixNum)
        val smallGuardDatesQueue = LinkedList<String>()
        smallGuardDatesQueue.addAll(usingSmallGuardDates)

        // minus removes by value, which splits the list cleanly only because each date appears
        // once.
        val usingBigGuardDates =
            needCoverDate.minus(usingSmallGuardDates)
        val bigGuardDatesQueue = LinkedList<String>()
        bigGuardDatesQueue.addAll(usingBigGuardDates)

        // Each streak_guard_1 gets a new ItemInfo that holds one date and is marked used. A
        // streak_guard here has one use left, so its loop pops at most one date.
        for (singleShield in singleShields) {
            when (singleShield.type) {
                "streak_guard_1" -> {
                    // 填平 small
                    if (smallGuardDatesQueue.size > 0) {
                        val date = smallGuardDatesQueue.pop()
                        val info = UserItem.ItemInfo()
                        info.getOrInitGuardDate().add(date)
                        info.appliedAt = DeviceUtils.getCurrentTsInMills() / 1000
                        singleShield.info = info
                        singleShield.state = 1
                        changed.add(singleShield)
                    }
                }

                "streak_guard" -> {
                    // 填平 big
                    val curInfo = singleShield.info
                    if (curInfo != null) {
                        var isChanged = false
                        // Pops dates while the item still has uses left (number greater than the
                        // count of guarded dates); a missing number counts as zero, so such an
                        // item takes nothing.
                        while (smallGuardDatesQueue.size > 0 && (curInfo.number ?: 0) > (curInfo.guardDate?.size
                                ?: 0)) {
                            val date = smallGuardDatesQueue.pop()
                            curInfo.getOrInitGuardDate().add(date)
                            curInfo.appliedAt = DeviceUtils.getCurrentTsInMills() / 1000
                            isChanged = true
                        }
                        if (isChanged) {
                            // The item is marked used (state 1) only once every use has a date; a
                            // partly filled item stays at state 0 but is still saved.
                            if ((curInfo.number ?: 0) <= (curInfo.guardDate?.size ?: 0)) {
                                singleShield.state = 1
                            }
                            changed.add(singleShield)
                        }
                    }
                }
            }
        }

        // Super shields drain the big queue in createdAt order: a streak_guard takes one date per
        // use, while streak_guard_super takes up to two per use.
        for (superShield in superShields) {
            when (superShield.type) {
                "streak_guard" -> {
                    val curInfo = superShield.info
                    if (curInfo != null) {
                        var isChanged = false
                        while (bigGuardDatesQueue.size > 0 && (curInfo.number ?: 0) > (curInfo.guardDate?.size
                                ?: 0)) {
                            val date = bigGuardDatesQueue.pop()
                            curInfo.getOrInitGuardDate().add(date)
                            curInfo.appliedAt = DeviceUtils.getCurrentTsInMills() / 1000
                            isChanged = true
                        }
                        if (isChanged) {
                            if ((curInfo.number ?: 0) <= (curInfo.guardDate?.size ?: 0)) {
                                superShield.state = 1
                            }
                            changed.add(superShield)
                        }
                    }
                }

                "streak_guard_super" -> {
                    // 填平 big
                    val curInfo = superShield.info
                    if (curInfo != null) {
                        var isChanged = false
                        while (bigGuardDatesQueue.size > 0 && (curInfo.number ?: 0) > (curInfo.guardDate?.size
                                ?: 0)) {
                            // Two dates are stored as one "first/second" entry. Example: queue [A,
                            // B, C] with number 2 stores "A/B" and then "C"; a lone last date is
                            // stored by itself.
                            var date = bigGuardDatesQueue.pop()
                            // 一口气取两个
                            val nextDate = bigGuardDatesQueue.peek()
                            if (nextDate != null) {
                                date = date + "/" + nextDate
                                bigGuardDatesQueue.removeFirst()
                            }
                            curInfo.getOrInitGuardDate().add(date)
                            curInfo.appliedAt = DeviceUtils.getCurrentTsInMills() / 1000
                            isChanged = true
                        }
                        if (isChanged) {
                            if ((curInfo.number ?: 0) <= (curInfo.guardDate?.size ?: 0)) {
                                superShield.state = 1
                            }
                            changed.add(superShield)
                        }
                    }
                }
            }
        }

        if (changed.isNotEmpty()) {
            // Saves and notifications run inside the transaction, so the changed items are written
            // together.
            UserDB.getInstance().runInTransaction {
                updateItemsAndNotify(changed)
            }
        }
    }

    /**
     * Saves each item with the argument 1, marks the "props"/"universal" data as updated, and
     * posts a sticky ItemsChangedEvent, so subscribers that register later still receive it.
     */
    private fun updateItemsAndNotify(changed: MutableList<UserItem>) {
        changed.forEach {
            UserRepository().saveUserItem(it, 1)
        }
        UserLearningDataStore(MainApplication.getContext()).touchUpdateTime(
            "props",
            "universal"
        )
        EventBus.getDefault().postSticky(ItemsChangedEvent())
    }

    fun getFixedCount(): Int {
        return 0
    }

    /**
     * 消耗道具
     */
    fun consumeUserItem(userItem: UserItem, isUpdated: Boolean) {
        StreakUtils.currentReviveProcess = null
        if (!isUpdated) {
            // 直接更新
            UserRepository().saveUserItem(userItem, 1)
        }
        val todayStreak = StreakUtils.buildStreakStatus()
        val streakDone = todayStreak?.isNowDone() ?: false
        // A StreakHolder event is posted only when today's streak is done and the repository
        // returns a non-empty coin reward list for the streak-day change.
        if (streakDone) {
            // 发放奖励
            if (UserRepository().getCoinRewardFromStreakDayChange().isNotEmpty()) {
                EventBus.getDefault().post(StreakHolder())
            }
        }

        // Posted without the sticky flag, unlike updateItemsAndNotify, so only current subscribers
        // receive it.
        EventBus.getDefault().post(ItemsChangedEvent())

        UserLearningDataStore(MainApplication.getContext()).touchUpdateTime(
            "props",
            "universal"
        )
    }


    /**
     * Both comparators sort ascending by createdAt through compareValues, which puts a null ahead
     * of any value.
     */
    class SingleShieldComparator : Comparator<UserItem> {
        override fun compare(o1: UserItem, o2: UserItem): Int = compareValues(
            o1.createdAt,
            o2.createdAt,
        )
    }

    class SuperShieldComparator : Comparator<UserItem> {
        override fun compare(o1: UserItem, o2: UserItem): Int = compareValues(
            o1.createdAt,
            o2.createdAt,
        )
    }


    /**
     * Grants one single shield for a type-1 lesson, at most once per calendar month for
     * non-members or once per ISO week for paid members, because the item id embeds the period. It
     * returns an empty list when any gate fails.
     */
    fun tryGrantFirstLearnShield(lessonType: Int): RewardList {
        val rewardList = RewardList()
        // shouldGrantFirstLearn reads the timestamp that grantFirstLessonReward writes; this
        // method never writes it.
        if (!shouldGrantFirstLearn()) {
            return rewardList
        }


        if (lessonType != 1) {
            return rewardList
        }
        val userRepository = UserRepository()
        val todayDate = DateUtils.getInstance().todayDate

        val rewardFrom =
            if (AuthHelper.isPaidMember(MainApplication.getContext())) GuardReward.FROM_PREMIUM_WEEKLY_FIRST_LEARN
            else GuardReward.FROM_UNPREMIUM_MONTHLY_FIRST_LEARN

        val rewardKey = buildRewardKey(
            todayDate,
            rewardFrom
        )

        val allItems = userRepository.getUserItemsByType(UserItem.SHILEDTYPE)


        val currentSheidNum = getSheidNum()
        // A reward is added only while the usable single-shield count from getSheidNum is below
        // UserItem.userSheildMaxCount.
        if (currentSheidNum < UserItem.userSheildMaxCount) {
            // 格式化检查，允许小锁未满情况下 领取奖励
            val findNextMonthRewardSheild = allItems.find { it.id == rewardKey }
            // An item with this period's id already exists, so this period's reward has been
            // given.
            if (findNextMonthRewardSheild == null) {
                val rewardSheild = generateRewardShield(
                    rewardKey,
                    rewardFrom
                )
                if (rewardSheild != null) {
                    // An exception from addUserItem is printed and swallowed, and the empty list
                    // is returned.
                    try {
                        userRepository.addUserItem(rewardSheild)
                        rewardList.rs.add(
                            GuardReward(
                                allItems.isEmpty(),
                                "streak_guard_1",
                                1
                            )
                        )
                        return rewardList
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.message
                    }
                }
            }
        }
        return rewardList
    }


    /**
     * With no stored record the answer is true; otherwise the stored long is checked with
     * isExpireInMills against 604800000 ms, which is 7 × 24 × 3600 × 1000, that is seven days.
     */
    fun shouldGrantFirstLearn(): Boolean {
        // 1. 检查7天内是否已领取
        val stuff =
            UserRepository().findStuff("first_time_learn_normal_lesson")
        if (stuff == null) {
            return true
        } else {
            return stuff.asLong().isExpireInMills(604800000L)
        }
    }

    /**
     * One-time reward: the key for FROM_FIRTST_NORMAL_LESSON is always "first_learn", so once that
     * item exists every later call returns null. Null is also returned while the shield count is
     * at or above the cap.
     */
    fun grantFirstLessonReward(): GuardReward? {
        val userRepository = UserRepository()
        val allItems =
            userRepository.getUserItemsByType(UserItem.SHILEDTYPE)

        if (getSheidNum() >= UserItem.userSheildMaxCount) {
            return null
        } else {
            val findNextMonthRewardSheild = allItems.find {
                it.id == buildRewardKey(
                    rewardFrom = GuardReward.FROM_FIRTST_NORMAL_LESSON
                )
            }
            if (findNextMonthRewardSheild == null) {
                // The timestamp that shouldGrantFirstLearn checks is written before the item is
                // created, so it is recorded even if no shield is built.
                val nextObject = UserRepository()
                val userStuff =
                    UserStuff("first_time_learn_normal_lesson", "1")
                userStuff.setLong(System.currentTimeMillis())
                nextObject.setStuff(userStuff)

                val rewardSheild = generateRewardShield(
                    buildRewardKey(
                        rewardFrom = GuardReward.FROM_FIRTST_NORMAL_LESSON
                    ), GuardReward.FROM_FIRTST_NORMAL_LESSON
                )

                if (rewardSheild != null) {
                    userRepository.addUserItem(rewardSheild)
                    // updateSyncTime runs only after the item has been added.
                    userRepository.updateSyncTime()

                    return GuardReward(
                        allItems.isEmpty(),
                        "streak_guard_1",
                        1
                    )
                } else {
                    return null
                }
            } else {
                return null
            }
        }
    }

    /**
     * Derives the reward item id from the date and the source. The monthly key keeps the first
     * seven characters, so a yyyy-MM-dd date gives "unpremium_monthly/yyyy-MM"; the weekly key
     * uses the pair from DateUtils.getIsoWeekPair.
     */
    fun buildRewardKey(date: String = DateUtils.getInstance().todayDate, rewardFrom: String) =
        when (rewardFrom) {
            GuardReward.FROM_FIRTST_NORMAL_LESSON -> {
                "first_learn"
            }

            GuardReward.FROM_UNPREMIUM_MONTHLY_FIRST_LEARN -> {
                val month = date.substring(0, 7);
                "unpremium_monthly/${month}"
            }

            GuardReward.FROM_PREMIUM_WEEKLY_FIRST_LEARN -> {
                val isoWeekPair = DateUtils.Companion.getIsoWeekPair(date)
                "premium_weekly/${isoWeekPair.first}-${isoWeekPair.second}"
            }

            else -> ""
        }

    /**
     * Each of the three known sources produces the same one-use shield with the given id; any
     * other source gives null, and the callers then grant nothing.
     */
    fun generateRewardShield(id: String, rewardFrom: String) =
        when (rewardFrom) {
            GuardReward.FROM_FIRTST_NORMAL_LESSON -> {
                UserItem.generateRewardSheild(id, 1)
            }

            GuardReward.FROM_UNPREMIUM_MONTHLY_FIRST_LEARN -> {
                UserItem.generateRewardSheild(id, 1)
            }

            GuardReward.FROM_PREMIUM_WEEKLY_FIRST_LEARN -> {
                UserItem.generateRewardSheild(id, 1)
            }

            else -> {
                null
            }
        }


    /**
     * The boundary is inclusive: 14 days maps to streak_revive_1 and 15 days to streak_revive_2.
     */
    fun getReviveTypeByDays(days: Int): String {
        return if (days <= 14) {
            "streak_revive_1"
        } else {
            "streak_revive_2"
        }
    }

    /// 找到指定月份所有填入过的日子
    fun getProtectDatesByMonth(yearMonth: String): Set<String> {
        // Matches entries that contain yearMonth anywhere in the text, and the set removes
        // duplicates.
        val allProtectDate = getAllProtectDate()
        val newAllProtectDates = mutableListOf<String>()
        newAllProtectDates.addAll(allProtectDate)
        return newAllProtectDates.filter { it.contains(yearMonth) }.toSet()
    }

    /**
     * Builds the set of guarded dates from every shield-type or revive-type item whose info lists
     * at least one date. Each call reloads all items, and getStreakStatus calls it once per date.
     */
    fun getAllProtectDate(): Set<String> {
        val datesFromReviveGuard = mutableSetOf<String>()
        // 获取所有道具

        val allItems = UserRepository().allUserItems
        val guardItems =
            allItems.filter { hasShieldGuardDates(it) or hasReviveGuardDates(it) }

        val guardedDates = guardItems.mapNotNull { item ->
            item.info?.getAllGuardDates()
        }.flatten()

        datesFromReviveGuard.addAll(guardedDates)

        return datesFromReviveGuard
    }


    // 返回默认价格列表
    fun getDefaultMallitemList(): Map<String, CostInfo> {
        // Builds a new fixed price map on each call, keyed by item type; each CostInfo repeats its
        // key in type.
        val defaultCosts = mapOf(
            "streak_guard_1" to CostInfo().apply {
                cost = 50
                type = "streak_guard_1"
            },
            "app_icon_1" to CostInfo().apply {
                cost = 50
                type = "app_icon_1"
            },
            "streak_revive_2" to CostInfo().apply {
                cost = 500
                type = "streak_revive_2"
            },
            "streak_revive_1" to CostInfo().apply {
                cost = 150
                type = "streak_revive_1"
            }
        )
        return defaultCosts
    }

    // 返回 是否可复活、未完成的日期列表、首个未中断的日期
    fun getReviveDetailInfo(): Triple<Boolean, List<String>, String?> {
        // 从今日开始
        val currentDate = DateUtils().formatToday()
        // 获取记录
        val yesterday = DateUtils.getPreviousDate(currentDate)
        // 昨日未中断 直接返回
        if (getStreakStatus(yesterday).state != -1) {
            return Triple(false, emptyList(), null)
        }
        // 启动复活
        // 计算寻找连续停顿 三天
        val recentTenDays = DateUtils.getInstance().getDatesFromToday(3)

        var firstUndoneDate: String? = null
        val validGoalDays = mutableListOf<String>()

        // Example: with dates [d0, d1, d2], where d0 and d1 are unmet and d2 is met, the result is
        // (true, [d0, d1], d2); a met d0 gives index 0 and so false.
        for (date in recentTenDays) {
            val status = getStreakStatus(date)
            if (status.state != -1) {
                firstUndoneDate = date
                break
            } else {
                validGoalDays.add(date)
            }
        }

        return if (firstUndoneDate != null) {
            val index = recentTenDays.indexOf(firstUndoneDate)
            if (index <= 0) {
                Triple(
                    false,
                    emptyList(),
                    null
                )
            } else {
                // 刚好停滞
                Triple(true, validGoalDays, firstUndoneDate)
            }
        } else {
            // All three dates are unmet, so the gap is longer than this check allows and no revive
            // is offered.
            Triple(
                false,
                emptyList(),
                null
            )

        }
    }

    /**
     * Counts single-day coverage left on unused items: each streak_guard_1 counts 1, and each
     * streak_guard counts number minus used dates, clamped at 0; e.g. number 3 with one date
     * counts 2. A missing number counts 0.
     */
    fun getSheidNum() =
        UserRepository().getUserItemsByType(
            listOf(
                "streak_guard_1", "streak_guard"
            )
        ).filter { it.state == 0 }.sumOf {
            if (it.type == "streak_guard_1") {
                1
            } else {
                max(0, it.info?.number?.minus(it.info?.guardDate?.size ?: 0) ?: 0)
            }
        }

    /**
     * Two days per unused streak_guard_super use: number 2 with no dates gives 4.
     */
    fun getSuperSheidNum() =
        UserRepository().getUserItemsByType(
            listOf(
                "streak_guard_super"
            )
        ).filter { it.state == 0 }.sumOf {
            (max(
                0,
                it.info?.number?.minus(it.info?.guardDate?.size ?: 0) ?: 0
            )) * 2
        }

    fun getUserReviveStateSendor(): MutableLiveData<Boolean> {
        return userReviveState
    }


    // 获取已购买的XP加成剩余总次数
    fun getXPAmpTotalCount(): Int {
        val userRepository = UserRepository()
        // Sums getXpAmpRemainTimes over the unused items of both amplifier types.
        return userRepository.getUserItemsByType(listOf("xp_amplifier", "xp_amplifier_3"))
            .filter { it.state == 0 }
            .sumOf { it.getXpAmpRemainTimes() }
    }


    // 获取守护道具icon
    fun getShieldIconRes(type: String): Int {
        // The shield icon is used both for shield types and as the default.
        return if (UserItem.SHILEDTYPE.contains(type)) {
            R.drawable.ic_live_streak_shield
        } else if ("streak_revive_1".contains(type)) {
            R.drawable.icon_item_fire_1_middle
        } else {
            R.drawable.ic_live_streak_shield
        }
    }


    // 获取道具的name
    fun getItemNameRes(type: String): Int {
        // Types not listed fall back to the shield name and, below, to the shield description.
        return when (type) {
            "streak_guard_1" -> R.string.shop_shield_1_name
            "app_icon_1" -> R.string.item_app_icon_1_1_name
            else -> R.string.shop_shield_1_name
        }
    }


    // 获取道具的desc
    fun getItemDescRes(type: String): Int {
        return when (type) {
            "streak_revive_1" -> R.string.shop_fire_1_desc
            "app_icon_1" -> R.string.shop_item_app_icon_1_desc
            else -> R.string.item_alert_desc_shiled
        }
    }

    /**
     * True as soon as any amplifier item of either type still has state 0.
     */
    fun hasXpAmplifier(): Boolean {
        val userRepository = UserRepository()
        val list =
            userRepository.getUserItemsByType(listOf("xp_amplifier", "xp_amplifier_3"))
        if (Objects.nonNull(list) && list.isEmpty()) {
            return false
        }
        for (userItem in list) {
            if (userItem.state == 0) {
                return true
            }
        }
        return false
    }

    // 该日期是否已被守护
    fun hasGuardOnDate(date: String): Boolean {
        // Looks only for an exact match with the stored date entries, across all items whatever
        // their type or state.
        val userRepository = UserRepository()
        val allItems = userRepository.allUserItems
        val dates = allItems.mapNotNull { item ->
            item.info?.getAllGuardDates()
        }.flatten()
        return dates.contains(date)
    }

    /**
     * The goal check comes first, so a day that is both met and guarded reports 1. Callers treat
     * -1 as the only broken state.
     */
    fun getStreakStatus(date: String): StreakMetaInfo {
        val v = UserLearningDataStore(MainApplication.getContext())
        val streakGuardDate = getAllProtectDate()
        val iGoal = v.getDailyGoal(date)
        val state = if (iGoal?.requireHitStreak() == true) {
            // 目标已达成
            1
        } else if (streakGuardDate.contains(date)) {
            // 使用守护
            0
        } else {
            // 未完成
            -1
        }
        return StreakMetaInfo(date, state)


    }

    // 检测 本月是否已经填入
    fun hasPremiumReviveThisMonth(): Boolean {
        // 获取本月年月
        val currentMonth = DateUtils.getInstance().formatNow("yyyy-MM")
        val list =
            UserRepository().getUserItemsByType(listOf("streak_revive_p"))
        val months = list.mapNotNull { it.requirePremiumReviveMonthDate() }
        return months.contains(currentMonth)

    }

    /**
     * Returns false for a null item or a non-revive item, and also when the item's info lists no
     * dates.
     */
    fun hasReviveGuardDates(userItem: UserItem?): Boolean {
        return if (userItem?.reviveType() == true) {
            !(userItem.info?.getAllGuardDates() ?: emptyList()).isEmpty()
        } else {
            false
        }
    }

    /**
     * Same check as hasReviveGuardDates, but for shield-type items; getAllProtectDate combines the
     * two.
     */
    fun hasShieldGuardDates(userItem: UserItem?): Boolean {
        return if (userItem?.shieldType() == true) {
            !(userItem.info?.getAllGuardDates() ?: emptyList()).isEmpty()
        } else {
            false
        }
    }

    // 检查现有盾牌是否填满
    fun isShieldFull(): Boolean {
        // Compares single-day coverage from getSheidNum with the cap, the same test the reward
        // grants use.
        return getSheidNum() >= UserItem.userSheildMaxCount
    }

    /**
     * A single remaining use counts 2, so this is true whenever one use is left.
     */
    fun hasSuperShield(): Boolean {
        return getSuperSheidNum() >= 1
    }

    fun canUseShield(type: String): Boolean {
        return when (type) {
            "streak_guard_super" -> {
                hasSuperShield()
            }

            "streak_guard_1" -> {
                isShieldFull()
            }

            else -> {
                false
            }
        }
    }


    /**
     * Payload-free marker that both updateItemsAndNotify and consumeUserItem post on EventBus when
     * items change.
     */
    class ItemsChangedEvent
}
