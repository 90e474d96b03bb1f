/*
 * A coin-priced icon for the default alias. It costs 50 coins unless coins is changed, is never
 * premium, and counts as owned once the user's app_icon items include one whose id equals the
 * alias.
 */
package com.teltatro.utils

import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository

class CoinAppIcon : AppIcon(AppIconUtils.ICON_DEFAULT) {
    var coins = 50

    override val nameResId: Int
        get() = R.string.coin_app_icon_1_name

    override val descResId: Int
        get() = R.string.coin_app_icon_1_desc

    override val iconResId: Int
        get() = R.mipmap.app_icon_1_round

    override val isPremium: Boolean
        get() = false
    override val isOwned: Boolean
        get() {
            val items = UserRepository().getUserItemsByType(listOf("app_icon"))
            val target = items.firstOrNull { it.id == alias }
            return target != null
        }

    override val cost: Int?
        get() = coins
}
