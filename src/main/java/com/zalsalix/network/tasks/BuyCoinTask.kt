/*
 * Sends a purchase receipt to buyCoin with "google", returning a PurchaseResult.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.RetrofitFactory
import economy.PurchaseResult

class BuyCoinTask(val receipt : String) : BaseTask<PurchaseResult>(
    {RetrofitFactory.api.buyCoin("google",receipt)}
)
