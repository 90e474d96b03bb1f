/*
 * Models an owned item identified by id, type and an integer state, with an optional ItemInfo that
 * carries guard dates, an applied-at time and a count. Companion factories build items for each
 * kind and stamp createdAt from the device clock divided by 1000. Type checks classify a type
 * string against the shield, revive and amplifier lists. convert2UserItemEntity turns the item
 * into a database entity, and reset returns an item to the available state and drops its info.
 */
package com.teltatro.data.bean.unproguard

import app.db.entity.UserItem as UserItemEntity
import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.MainApplication
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils

class UserItem() {

    var id = ""
    var type = ""
    var state = 0 //0x nouse, 1x used

    /**
     * Sets only the three key fields; info stays null and createdAt stays 0 until the caller sets
     * them.
     */
    constructor(id: String, type: String, state: Int): this() {
        this.id = id
        this.type = type
        this.state = state
    }



    var info: ItemInfo? = null

    class ItemInfo {
        var guardDate: Set<String>? = null
        /**
         * Replaces a null guardDate with an empty set so callers can add to it, as
         * generateSheilInfo does.
         */
        fun getOrInitGuardDate(): MutableSet<String>{
            if (guardDate == null){
                guardDate = mutableSetOf()
            }
            return guardDate as MutableSet<String>
        }

        /**
         * Splits each entry on "/" and flattens the pieces, so the entries "a/b" and "c" yield a,
         * b and c. Calling this on a null set also initializes it.
         */
        fun getAllGuardDates(): List<String>{
            val ans = mutableListOf<String>()
            (getOrInitGuardDate()).map {
                ans.addAll(it.split("/"))
            }
            return ans.toList()
        }
        var appliedAt: Long? = null
        /**
         * Keeps the JSON mapper from treating this getter-named method as a property. It returns a
         * new empty list on every call and stores nothing.
         */
        @JsonIgnore
        fun getOrInitApplyAt(): MutableList<Long> {
            return mutableListOf()
        }
        var number: Int? = null
    }

    /**
     * The entity gets the JsonUtils form of the whole item plus copies of id, type, state and
     * createdAt. entityVersion defaults to 1.
     */
    fun convert2UserItemEntity(entityVersion: Int = 1): UserItemEntity {
        return UserItemEntity(id, type, state, JsonUtils.toJsonString(this), createdAt, entityVersion)
    }

    /**
     * createdAt is ignored. A null info equals an info whose guardDate, number and appliedAt are
     * all null.
     */
    override fun equals(other: Any?): Boolean {
        if (other is UserItem){
            return other.id == id && other.type == type && other.state == state && other.info?.guardDate == info?.guardDate
                    && other.info?.number == info?.number && other.info?.appliedAt == info?.appliedAt
        }
        return false
    }

    /**
     * Mixes in type, id, state, guardDate and appliedAt and skips null fields. number is left out,
     * which is allowed because equal items still hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + state
        info?.guardDate?.let {
            result = 31 * result + it.hashCode()
        }
        info?.appliedAt?.let {
            result = 31 * result + it.hashCode()
        }
        return result
    }

    /**
     * Returns a new ItemInfo holding protectDate's entries and the given appliedAt. It is not
     * attached to this item.
     */
    fun generateSheilInfo(appliedAt: Long, protectDate: Set<String>): ItemInfo {
        val info = ItemInfo()
        info.getOrInitGuardDate().addAll(protectDate)
        info.appliedAt = appliedAt
        return info
    }

    /**
     * Factories set this to the current device time divided by 1000.
     */
    var createdAt: Long = 0

    /**
     * Recomputed through DateUtils on each read.
     */
    val createdDate: String
        get() {
            return DateUtils.formatMillis("yyyy-MM-dd", createdAt)
        }

    /**
     * Gives the second "/"-separated part of id, so "a/b/c" yields "b". An id without "/" yields
     * null.
     */
    fun requirePremiumReviveMonthDate(): String?{
        return id.split("/").getOrNull(1)
    }

    fun reset() {
        state = STATE_AVALIABLE
        info = null // clean the info
    }

    /**
     * Each instance check passes this item's type to the companion function of the same name.
     */
    fun reviveType(): Boolean {
        return Companion.reviveType(type)
    }

    fun shieldType(): Boolean {
        return Companion.shieldType(type)
    }

    fun xpAmpType(): Boolean {
        return Companion.xpAmpType(type)
    }

    fun getXpAmpRemainTimes(): Int {
        AMPTYPE.contains(this.type)
        return 0
    }

    companion object {
        const val TYPE_SHEILD = "streak_guard_1"
        const val TYPE_SHEILD_2 = "streak_guard_super"
        const val TYPE_REVIVE = "streak_revive_1"
        const val TYPE_REVIVE_LONGER = "streak_revive_2"
        const val TYPE_REVIVE_PREMIUM = "streak_revive_p"
        const val TYPE_XP_AMP_1 = "xp_amplifier"
        const val TYPE_XP_AMP_3 = "xp_amplifier_3"
        const val TYPE_SHEILD_REWARD = "streak_guard"

        const val REVIVE_COST = 150
        const val REVIVE_COST_LONGER = 500
        const val SHEILD_2_MAX = 1

        private const val SHEILD_MAX = 2
        private const val SHEILD_MAX_FOR_PREMIUM = 3



        const val STATE_AVALIABLE = 0
        const val STATE_USED = 1

        val SHILEDTYPE = listOf(
            TYPE_SHEILD, TYPE_SHEILD_2, TYPE_SHEILD_REWARD
        )
        val REVIVETYPE = listOf(
            TYPE_REVIVE, TYPE_REVIVE_LONGER, TYPE_REVIVE_PREMIUM,
        )
        /**
         * TYPE_REVIVE_PREMIUM counts as a revive type but not as a coin revive type.
         */
        val COINREVIVETYPE = listOf(
            TYPE_REVIVE, TYPE_REVIVE_LONGER
        )

        val AMPTYPE = listOf(
            TYPE_XP_AMP_1, TYPE_XP_AMP_3
        )

        fun coinReviveType(type: String):Boolean {
            return COINREVIVETYPE.contains(type)
        }

        /**
         * Builds an available item of the given type with an empty info.
         */
        fun generateRevive(id: String, type: String): UserItem {
            val sti = UserItem(id, type, STATE_AVALIABLE)
            sti.info = ItemInfo()
            sti.id = id
            sti.createdAt = DeviceUtils.getCurrentTsInMills()/1000
            return sti
        }

        /**
         * Stores count in info.number. generateSuperRewardSheid and generateXPAmp build the same
         * shape for the super shield and the single XP amplifier types.
         */
        fun generateRewardSheild(id: String, count: Int): UserItem {
            val reward = UserItem(id, TYPE_SHEILD_REWARD, STATE_AVALIABLE)
            val info = ItemInfo()
            info.number = count
            reward.info = info
            reward.createdAt = DeviceUtils.getCurrentTsInMills()/1000
            return reward
        }

        fun generateSuperRewardSheid(id: String, count: Int): UserItem {
            val reward = UserItem(id, TYPE_SHEILD_2, STATE_AVALIABLE)
            val info = ItemInfo()
            info.number = count
            reward.info = info
            reward.createdAt = DeviceUtils.getCurrentTsInMills()/1000
            return reward
        }

        fun generateXPAmp(id: String, count: Int): UserItem {
            val reward = UserItem(id, TYPE_XP_AMP_1, STATE_AVALIABLE)
            val info = ItemInfo()
            info.number = count
            reward.info = info
            reward.createdAt = DeviceUtils.getCurrentTsInMills()/1000
            return reward
        }

        const val MALL_APP_ICON_ID = "app_icon_1"
        const val TYPE_APP_ICON = "app_icon"

        const val MALL_SCENE_LESSON_REVIEW = "scene_lesson_revive"

        /**
         * Only TYPE_REVIVE costs 150. Every other type, including non-revive ones, gets 500.
         */
        fun getReviewCost(type: String): Int {
            return if (type == TYPE_REVIVE) {
                REVIVE_COST
            } else {
                REVIVE_COST_LONGER
            }
        }

        const val REVIVE_MAX_COVER_DAYS = 2;

        /**
         * Reads membership status on every access: 3 for paid members, 2 otherwise.
         */
        val userSheildMaxCount: Int
            get() {
                val isPremium = AuthHelper.isPaidMember(MainApplication.getContext())
                return  if (isPremium) SHEILD_MAX_FOR_PREMIUM else SHEILD_MAX
            }


        /**
         * Builds the combined list on each call. App icon types return false.
         */
        fun isSupportItem(str: String):Boolean {
            return (SHILEDTYPE+REVIVETYPE+AMPTYPE).contains(str)
        }

        fun reviveType(type: String): Boolean {
            return REVIVETYPE.contains(type)
        }

        fun shieldType(type: String): Boolean {
            return SHILEDTYPE.contains(type)
        }

        fun xpAmpType(type: String): Boolean {
            return AMPTYPE.contains(type)
        }
    }
}
