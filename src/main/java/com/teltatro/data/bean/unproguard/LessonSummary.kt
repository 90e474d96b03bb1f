/*
 * Collects a lesson's XP and state values, and during construction calls the repository and
 * utilities for coin reward progress, a first-learn shield reward list and a badge session token.
 */
package com.teltatro.data.bean.unproguard

import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.teltatro.utils.bussiness.UserItemUtils
import java.io.Serializable

class LessonSummary(
	val xpBefore: Int,
	val xpBasic: Int,
	val xpBonus: Int,
	val streakState: Int,
	val missionState: Int,
	var backType: Int = 0,
	var payload: Any? = null,
	var firstTimeLearnReward: UserItemUtils.GuardReward? = null
) : Serializable {

	/**
	 * Recomputed on each read as the sum of the three XP parts, e.g. 100 before, 20 basic and 5
	 * bonus give 125.
	 */
	val totalXp: Int
		get() = xpBasic + xpBonus + xpBefore
	var amp: Int = 0
	var initialMasteryMap: HashMap<String, Float>? = null
	/**
	 * These initialisers run on every construction, including the empty instance, so each new
	 * summary repeats these lookups.
	 */
	var coinPageInfo: CoinAchievementUtils.RewardProgress = UserRepository().getCoinRewards(streakState)
	var userItemReward: UserItemUtils.RewardList = UserItemUtils.tryGrantFirstLearnShield(streakState)
	val badgeUpgradeSessionId: String? = BadgeUtils.getSessionToken()
	var showMemberShip: Boolean = false

	companion object {
		/**
		 * All XP and state values are zero, but the property initialisers above still run.
		 */
		fun provideVoidLessonPassStaticEntity() = LessonSummary(
			xpBefore = 0,
			xpBasic = 0,
			xpBonus = 0,
			streakState = 0,
			missionState = 0
		)
	}
}
