/*
 * Chooses how to buy a target subscription given the user's current entitlement: a plain DIRECT
 * purchase, or replacement mode A or B. It returns null when the target maps to no plan, or when
 * remaining time is needed but unknown.
 */
package com.teltatro.premium

object PurchaseMethodResolver {
    @JvmStatic
    fun getPurchaseMethod(auth: AuthLevelInfo, target: ProductKey): PurchaseMethod? {
        return resolvePurchaseMethod(auth = auth, target = target, nowMillis = System.currentTimeMillis())
    }

    @JvmStatic
    fun resolvePurchaseMethod(
        auth: AuthLevelInfo,
        target: ProductKey,
        nowMillis: Long = System.currentTimeMillis()
    ): PurchaseMethod? {
        val targetPlan = SubscriptionPlan.fromKey(target) ?: return null
        if (!auth.isPremiumActive) return PurchaseMethod(ReplacementMode.DIRECT)

        val currentPlan = auth.highestActiveSubscriptionPlan
        // Rebuying the same discounted annual plan after renewal was turned off is a plain
        // purchase.
        if (
            currentPlan == targetPlan &&
            auth.isRenewing == false &&
            (currentPlan == SubscriptionPlan.P12_DISCOUNT || currentPlan == SubscriptionPlan.PP12_DISCOUNT)
        ) {
            return PurchaseMethod(ReplacementMode.DIRECT)
        }

        if (currentPlan == SubscriptionPlan.P12 || currentPlan == SubscriptionPlan.P12_DISCOUNT) {
            // Days of remaining time above which mode B is used instead of A
            val thresholdDays = when (targetPlan) {
                SubscriptionPlan.PP1 -> 60L
                SubscriptionPlan.PP6,
                SubscriptionPlan.PP12,
                SubscriptionPlan.PP12_DISCOUNT -> 240L
                else -> null
            }
            if (thresholdDays != null) {
                val remainingMillis = auth.getRemainingMillis(nowMillis) ?: return null
                // For example, from P12 to PP1 the limit is 60 days, or 5,184,000,000 ms: 90 days
                // left gives B, and 30 days left gives A.
                if (remainingMillis > thresholdDays * 24L * 60L * 60L * 1000L) {
                    return PurchaseMethod(ReplacementMode.B)
                }
            }
        }

        return PurchaseMethod(ReplacementMode.A)
    }
}
