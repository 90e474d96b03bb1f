/*
 * Holds process-wide reward flags and decides which coin rewards apply. The two check methods read
 * dates, coin bills and daily-goal records and return a RewardRule, or null when nothing is due.
 * RewardRule.toDataBean turns a chosen rule into a CoinBill. The flags and lessonId are plain
 * mutable fields shared by every caller until resetRewardState clears them.
 */
package com.teltatro.utils.bussiness

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.views.widgets.DisplayUtils
import app.course.ComparableDate
import java.io.Serializable

object CoinAchievementUtils {
    const val REWARD_FROM_TOPIC = "reward_from_topic"
    const val REWARD_FROM_SPEAKING = "reward_from_speaking"
    const val REWARD_FROM_IMMERSE = "reward_from_immerse"
    const val REWARD_FROM_STORY_QUIZ = "reward_from_story_quiz"
    const val REWARD_FROM_LEVEL = "reward_from_level"
    const val REWARD_FROM_APPLY = "reward_from_apply"
    const val REWARD_FROM_CHALLENGE = "reward_from_challenge"
    const val REWARD_FROM_PITSTOP = "reward_from_pitstop"

    var rewardNormalLesson = false
    var rewardSpeaking = false
    var rewardChallenge = false
    var rewardGasStation = false
    var rewardImmerse = false
    var rewardStory = false
    var rewardScene = false
    var lessonId: String? = null

    /**
     * Clears all seven flags, including rewardChallenge and rewardGasStation which are declared
     * before the others, and also lessonId.
     */
    fun resetRewardState() {
        rewardNormalLesson = false
        rewardSpeaking = false
        rewardImmerse = false
        rewardStory = false
        rewardScene = false
        rewardChallenge = false
        rewardGasStation = false
        lessonId = null
    }

    class RewardRule(
        val type: String,
        val itemPrefix: String, // 是基于哪个基础上面达成的要求
        val request: Int, // 要求达标的数量
        val reward: Int, // 获得奖励的金币，绝对值
    ): Serializable{


        /**
         * Copies only type and reward into the bill, while itemPrefix and request stay on the
         * rule. createdAt is stored in whole seconds, so a clock of 1,234,567 ms becomes 1,234.
         */
        fun toDataBean(info: CoinBill.BillInfo): CoinBill {
            val bill = CoinBill()
            bill.info = info
            bill.type = type
            bill.createdAt = DeviceUtils.getCurrentTsInMills()/1000
            bill.amount = reward
            return bill
        }
    }


    /**
     * Only holds the two rule lists and, like RewardRule, is Serializable.
     */
    class RewardProgress(var givenReward: List<RewardRule>, var onGoingReward: List<RewardRule>):
        Serializable {
    }

    val TYPE_STREAK_EVERYDAY = "everyday_streak"
    val TYPE_STREAK_MILESTONE = "streak_millstone"
    val TYPE_STREAK_FULL_MONTH = "full_month_streak"
    val TYPE_STUDY = "daily_study"

    fun checkFullMonthReward(): RewardRule? {
        val userRepository = UserRepository()
        // 只有月末最后一天才可能有奖励
        if(!DateUtils.isLastDayOfMonth()){
            return null
        }

        // 本月已经发过奖励则不再发
        val deny = userRepository.getCoinBillsByType("streak_monthly_reward").firstOrNull(){
            DateUtils.isSameMonth(it.createdAt)
        }

        if(deny != null){
            return null
        }

        val ref = ComparableDate.PARSER.parse(DateUtils.getInstance().getTodayDate())

        val dataStore = UserLearningDataStore(MainApplication.getContext())
        val data = dataStore.getDailyGoalsByMonth(DateUtils.getInstance().formatToday("yyyy-MM"))

        // A day counts only if it met the streak requirement and was not protected, so protected
        // days never add to the total.
        val studiedDays = data.filter {
            it.requireHitStreak() && !it.isProtected
        }

        val numberOfDays = DisplayUtils.getDaysInMonth(ref.year, ref.month)

        // For example, a 30-day month needs at least 30 qualifying records. The rule then pays 5
        // coins with request 0 and the current "yyyy-MM" string as itemPrefix.
        if(studiedDays.size >= numberOfDays){
            return RewardRule(TYPE_STREAK_FULL_MONTH, DateUtils.getInstance().formatToday("yyyy-MM"), 0, 5)
        }

        return null
    }



    /**
     * A milestone takes precedence over the daily reward. If getStreakMilestone reports one for
     * the streak length, the rule type comes from it and both request and reward equal the streak
     * days, so a milestone reported at 7 days pays 7. Otherwise only count == 1 earns the everyday
     * reward of 1 coin, and any other count returns null.
     */
    fun checkStreakReward(count: Int, date: String, toDayStreakDays: Int): RewardRule?{
        val ret = StreakUtils.getStreakMilestone(toDayStreakDays)
        if(ret.first){
            return RewardRule(ret.second, date, toDayStreakDays, toDayStreakDays)
        } else if (count == 1){
            return RewardRule(TYPE_STREAK_EVERYDAY, date, 1, 1)
        }

        return null
    }

}
