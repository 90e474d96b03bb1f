/*
 * Buys a mall item through the API, sending the item type, the amount and, when a UserItem is
 * given, that item as JSON.
 */
package com.zalsalix.network.tasks

import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import economy.PurchaseResult

class PurchaseMallItemTask(
    itemType: String,
    amount: Int,
    userItem: UserItem?
) : BaseTask<PurchaseResult>(
    {
        /**
         * A null userItem stays null instead of becoming JSON text.
         */
        val userItemStr =
            if (userItem == null) null else JsonUtils.toJsonString(userItem)
        RetrofitFactory.api.mallPurchase(itemType, amount, userItemStr)
    }
) {
    companion object {
        const val WRONG_PRICE = "102"
        const val NOT_ENGUGH_COIN = "103"
    }
}
