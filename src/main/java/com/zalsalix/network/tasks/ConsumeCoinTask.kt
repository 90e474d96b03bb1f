/*
 * Wraps a mall purchase request as a task yielding a PurchaseResult.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.RetrofitFactory
import economy.PurchaseResult
import org.json.JSONObject

class ConsumeCoinTask(itemType: String, amount: Int, userItem: JSONObject?) : BaseTask<PurchaseResult>({
    /**
     * A null userItem sends null; otherwise its JSON text is sent.
     */
    RetrofitFactory.api.mallPurchase(itemType, amount, userItem?.toString())
})
