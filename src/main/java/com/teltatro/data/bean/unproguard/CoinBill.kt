/*
 * Builds coin ledger entries: each factory sets a type constant, an amount, a creation time in
 * seconds and a BillInfo holding only the fields that type uses. Equality and hashing cover the
 * type, the amount and every BillInfo field but leave out createdAt, so two bills for the same
 * reward made at different moments count as the same. userCoinInfoItem picks the identifying text
 * for each type, and convert2UserCoin turns a bill into a UserCoin carrying that text plus the
 * bill as JSON.
 */
package com.teltatro.data.bean.unproguard

import app.db.entity.UserCoin
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.DeviceUtils

class CoinBill {
    companion object {

        /**
         * Stores both the quest id and the date, so the same quest on two dates gives bills that
         * are not equal.
         */
        fun requireCoinBillForDailyQuest(date: String, questId: String, amount: Int): CoinBill {
            val coinType = TYPE_DAILY_QUEST
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = amount
            // The millisecond clock divided by 1000 gives whole seconds, e.g. 1700000000123 ms
            // becomes 1700000000; every factory stamps createdAt the same way.
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.id = questId
            info.date = date
            coinBill.info = info
            return coinBill
        }

        /**
         * Records the goal and the start date in BillInfo; item stays unset, so userCoinInfoItem
         * yields the goal as text, e.g. "30" for a goal of 30.
         */
        fun requireCoinBillForMilestone(fromDate: String, atDate: String, goal: Int, millStoneType: String, amount: Int): CoinBill {
            val coinType = TYPE_STREAK_MILESTONE
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = amount
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.goal = goal
            info.startDate = fromDate
            coinBill.info = info
            return coinBill
        }

        /**
         * The year-month text becomes info.id, the only BillInfo field set here.
         */
        fun requireCoinBillForFullMonth(yearMonth: String, amount: Int): CoinBill {
            val coinType = TYPE_MONTHLY_FULL_STREAK
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = amount
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.id = yearMonth
            coinBill.info = info
            return coinBill
        }


        /**
         * The amount is fixed at 1, and the date is kept as info.id.
         */
        fun requireCoinBillForDailyStreak(date: String): CoinBill {
            val coinType = TYPE_DAILY_STREAK
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = 1
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.id = date
            coinBill.info = info
            return coinBill
        }

        /**
         * The stage id goes into info.id; item stays null, so userCoinInfoItem falls back to the
         * unset goal and reads "0".
         */
        fun requireCoinBillForLessonChallenge(stageId: String, amount: Int): CoinBill {
            val coinType = TYPE_LESSONCHALLENGE
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = amount
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.id = stageId
            coinBill.info = info
            return coinBill
        }

        /**
         * Same shape as the challenge bill, keyed by the lesson id in info.id.
         */
        fun requireCoinBillForLessonLearn(lid: String, amount: Int): CoinBill {
            val coinType = TYPE_LESSONLEARN
            val coinBill = CoinBill()
            coinBill.type = coinType
            coinBill.amount = amount
            coinBill.createdAt = DeviceUtils.getCurrentTsInMills() / 1000
            val info = BillInfo()
            info.id = lid
            coinBill.info = info
            return coinBill
        }

        const val TYPE_INITIAL_GIFT = "gift"  //coin_type, gift type
        const val TYPE_CHARGE = "charge"
        const val TYPE_CONSUME = "consume"
        const val TYPE_DAILY_STREAK = "streak_daily_reward"
        const val TYPE_MONTHLY_FULL_STREAK = "streak_monthly_reward"
        const val TYPE_LESSONLEARN = "lesson_reward"
        const val TYPE_LESSONCHALLENGE = "challenge_reward"
        const val TYPE_STREAK_MILESTONE = "streak_milestone_reward"

        const val TYPE_DAILY_QUEST = "daily_quest_reward"
        /**
         * Lists all nine type constants declared above.
         */
        val supportTypes = listOf(
                TYPE_CHARGE,
                TYPE_CONSUME,
                TYPE_MONTHLY_FULL_STREAK,
                TYPE_LESSONLEARN,
                TYPE_DAILY_STREAK,
                TYPE_STREAK_MILESTONE,
                TYPE_INITIAL_GIFT,
                TYPE_LESSONCHALLENGE,
                TYPE_DAILY_QUEST
        )
    }

    /**
     * Daily quest bills answer with info.id, all others with info.item; when that is null the goal
     * text is used, and since goal reads 0 when unset the result is never null.
     */
    val userCoinInfoItem: String
    get() {
        return if (type == TYPE_DAILY_QUEST) {
            info.id ?: info.goal.toString()
        } else {
            info.item ?: info.goal.toString()
        }
    }

    /**
     * Defaults to the daily streak type until it is set.
     */
    var type: String = TYPE_DAILY_STREAK

    var amount: Int = 0
    var createdAt: Long = 0

    var info = BillInfo()

    /**
     * createdAt is not compared; goal is read through its getter, so an unset goal and a goal of 0
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CoinBill) {
            return (other.type == this.type
                    && other.info.goal == this.info.goal
                    && other.info.item == this.info.item
                    && other.info.id == this.info.id
                    && other.info.startDate == this.info.startDate
                    && other.info.date == this.info.date
                    && other.info.sourceType == this.info.sourceType
                    && other.info.sourceId == this.info.sourceId
                    && other.amount ==this.amount)
        }
        return false
    }

    class BillInfo {
            var goal: Int? = null
            get() {
                // Reads of an unset goal return 0, so callers never receive null.
                return if (field == null) {
                    0
                } else {
                    field
                }
            }
            var startDate: String? = null //for milestone
            var item: String? = null
            var date: String? = null
            var id: String? = null
            var sourceType: String? = null
            var sourceId: String? = null
    }

    /**
     * Uses the 31 multiplier over the same fields equals checks, leaving out createdAt so equal
     * bills hash alike; goal's getter never returns null, so its term is always added, while the
     * other nullable fields add a term only when set.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + amount

        if (info.goal != null) {
            result = 31 * result + info.goal.hashCode()
        }
        if (info.item != null) {
            result = 31 * result + info.item.hashCode()
        }
        if (info.startDate != null) {
            result = 31 * result + info.startDate.hashCode()
        }
        if (info.date != null) {
            result = 31 * result + info.date.hashCode()
        }
        if (info.id != null) {
            result = 31 * result + info.id.hashCode()
        }
        if (info.sourceType != null) {
            result = 31 * result + info.sourceType.hashCode()
        }
        if (info.sourceId != null) {
            result = 31 * result + info.sourceId.hashCode()
        }
        return result
    }

    /**
     * factor becomes the UserCoin's unSync value (1 unless given), and json holds the whole bill
     * as serialized by JsonUtils.
     */
    fun convert2UserCoin(factor: Int = 1): UserCoin {
        return UserCoin(type = type, amount = amount, item = userCoinInfoItem, unSync = factor, createAt = createdAt, json = JsonUtils.toJsonString(this))
    }
}
