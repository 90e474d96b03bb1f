/*
 * Builds a renewal or extension promotion for a user with active premium, pairing the first
 * promoted goods from PremiumDisplayDecider with the user's highest active plan and expire time.
 */
package com.teltatro.utils.bussiness

import com.teltatro.MainApplication
import com.teltatro.premium.AuthLevelInfo
import com.teltatro.premium.PremiumDisplayDecider
import com.teltatro.premium.SaleType
import com.teltatro.premium.SubscriptionPlan
import com.teltatro.utils.common.AuthHelper
import kotlin.jvm.JvmOverloads
import ui2.SaleInfo

object PromotionManager {

    /**
     * JvmOverloads lets Java call this without arguments, which reads the current premium status.
     * It returns null when premium is inactive or when goods, the original price plan, the active
     * plan or the expire time is missing.
     */
    @JvmOverloads
    fun buildPromotion(auth: AuthLevelInfo = AuthHelper.getPremiumStatus(MainApplication.getContext())): SaleInfo? {
        if (!auth.isPremiumActive) return null

        val goodsInfo = PremiumDisplayDecider.decideAt(SaleType.PROMOTION,auth, DiscountManager.hasAnyDiscount()).goods.firstOrNull()
        val saleGoods = goodsInfo ?: return null
        val originGoods = saleGoods.originalPricePlan ?: return null

        val currentPlan = auth.highestActiveSubscriptionPlan ?: return null

        // P1, P3 and PP1 get ExtendPeriodSale, the two discount plans get LongTermOffRenewSale,
        // and every other plan gets LongTermRenewSale.
        val promotion: SaleInfo = when (currentPlan) {
            SubscriptionPlan.P1, SubscriptionPlan.P3, SubscriptionPlan.PP1 -> SaleInfo.ExtendPeriodSale()
            SubscriptionPlan.P12_DISCOUNT, SubscriptionPlan.PP12_DISCOUNT -> SaleInfo.LongTermOffRenewSale()
            else -> SaleInfo.LongTermRenewSale()
        }
        promotion.currentServerPId = currentPlan.serverProductId

        val authDeadline = auth.expireTime ?: return null
        promotion.deadline = authDeadline
        promotion.saleProductId = saleGoods.gid
        promotion.originProductId = originGoods.gid
        promotion.basePlanID = saleGoods.baseId
        promotion.renewing = false

        return promotion
    }

    /**
     * Recomputed on each read; nothing is cached.
     */
    val promotion: SaleInfo?
        get() = buildPromotion()
}
