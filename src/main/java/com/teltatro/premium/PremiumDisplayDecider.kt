/*
 * Decides which subscription plans to show, and which user type to preselect, for a sale scenario
 * and the user's summary. decide and decideWithFlag both funnel into decideAt, which branches on
 * the scenario. Shared helpers build the P and PP plan lists, switching the P12 and PP12 entries
 * to their discount variants when the flag is set. PROMOTION delegates to promotionDecision, which
 * checks the token, the renewal state and the remaining time. Every ineligible case returns one
 * shared empty decision.
 */
package com.teltatro.premium

object PremiumDisplayDecider {
    /**
     * One instance is reused for every no-offer outcome: no goods and no default user type.
     */
    private val EMPTY_DECISION = PremiumDisplayDecision(
        goods = emptyList()
    )

    /**
     * Relies on the defaults: flag false and the current clock.
     */
    @JvmStatic
    fun decide(
        scenario: SaleType,
        auth: AuthLevelInfo
    ): PremiumDisplayDecision = decideAt(
        scenario = scenario,
        auth = auth
    )

    /**
     * Passes the flag through and reads the clock itself.
     */
    @JvmStatic
    fun decideWithFlag(
        scenario: SaleType,
        auth: AuthLevelInfo,
        flag: Boolean
    ): PremiumDisplayDecision = decideAt(
        scenario = scenario,
        auth = auth,
        flag = flag,
        nowMillis = System.currentTimeMillis()
    )

    @JvmStatic
    @JvmOverloads
    fun decideAt(
        scenario: SaleType,
        auth: AuthLevelInfo,
        flag: Boolean = false,
        nowMillis: Long = System.currentTimeMillis()
    ): PremiumDisplayDecision =
        when (scenario) {
            // NORMAL ignores flag. With no user type it shows the full undiscounted list with no
            // default. With userType 1 it shows only PP plans preselecting 2. Any other user type
            // gets nothing.
            SaleType.NORMAL -> {
                if (!auth.hasUserType) {
                    buildSubscriptionDecision(flag = false)
                } else if (auth.userType == 1) {
                    PremiumDisplayDecision(
                        goods = getPpPlans(flag = false),
                        defaultUserType = 2
                    )
                } else {
                    EMPTY_DECISION
                }
            }

            // Ignores auth: every user gets the full discounted list with default 1.
            SaleType.FLASH_SALE -> {
                buildSubscriptionDecision(flag = true)
            }

            // Needs flag. Order matters: a P1 or P3 holder is matched before the userType 1 check
            // and gets P12_DISCOUNT ahead of the PP plans. PP1 is reached only when userType is
            // not 1. isPremiumActive is not checked, so a plan on any platform counts.
            SaleType.HOLIDAY -> {
                val activePlan = auth.highestActiveSubscriptionPlan
                if (!flag) {
                    EMPTY_DECISION
                } else if (!auth.hasUserType) {
                    buildSubscriptionDecision(flag = true)
                } else if (activePlan == SubscriptionPlan.P1 || activePlan == SubscriptionPlan.P3) {
                    PremiumDisplayDecision(
                        goods = listOf(SubscriptionPlan.P12_DISCOUNT) + getPpPlans(flag = true),
                        defaultUserType = 2
                    )
                } else if (auth.userType == 1) {
                    PremiumDisplayDecision(
                        goods = getPpPlans(flag = true),
                        defaultUserType = 2
                    )
                } else if (activePlan == SubscriptionPlan.PP1) {
                    PremiumDisplayDecision(
                        goods = listOf(SubscriptionPlan.PP12_DISCOUNT),
                        defaultUserType = 2
                    )
                } else {
                    EMPTY_DECISION
                }
            }

            SaleType.PROMOTION -> {
                promotionDecision(
                    auth = auth,
                    flag = flag,
                    nowMillis = nowMillis
                )
            }

            SaleType.SAVINGS -> {
                val token = auth.googleOrderToken
                // Needs an Android plan and a non-blank token. Only P1/P3 holders (offered P12)
                // and PP1 holders (offered PP12) get an offer.
                if (!auth.isPremiumActive || token.isNullOrBlank()) {
                    EMPTY_DECISION
                } else {
                    when (auth.highestActiveSubscriptionPlan) {
                        SubscriptionPlan.P1,
                        SubscriptionPlan.P3 -> {
                            PremiumDisplayDecision(
                                goods = listOf(SubscriptionPlan.P12),
                                defaultUserType = 1
                            )
                        }

                        SubscriptionPlan.PP1 -> {
                            PremiumDisplayDecision(
                                goods = listOf(SubscriptionPlan.PP12),
                                defaultUserType = 2
                            )
                        }

                        else -> EMPTY_DECISION
                    }
                }
            }
        }

    /**
     * Example: flag true gives [P1, P3, P12_DISCOUNT, PP1, PP6, PP12_DISCOUNT] with default 1.
     * flag false gives the undiscounted list with a null default.
     */
    private fun buildSubscriptionDecision(flag: Boolean): PremiumDisplayDecision {
        val p12 = if (flag) SubscriptionPlan.P12_DISCOUNT else SubscriptionPlan.P12
        return PremiumDisplayDecision(
            goods = listOf(SubscriptionPlan.P1, SubscriptionPlan.P3, p12) + getPpPlans(flag),
            defaultUserType = if (flag) 1 else null
        )
    }

    /**
     * Always three plans in this order; only the last one depends on flag.
     */
    private fun getPpPlans(flag: Boolean): List<SubscriptionPlan> {
        val pp12 = if (flag) SubscriptionPlan.PP12_DISCOUNT else SubscriptionPlan.PP12
        return listOf(SubscriptionPlan.PP1, SubscriptionPlan.PP6, pp12)
    }

    private fun promotionDecision(
        auth: AuthLevelInfo,
        flag: Boolean,
        nowMillis: Long
    ): PremiumDisplayDecision {
        // Guards run in order: an Android plan, a non-blank token, then isRenewing exactly false.
        // A null isRenewing is treated like renewing.
        if (!auth.isPremiumActive) {
            return EMPTY_DECISION
        }
        val googleOrderToken = auth.googleOrderToken
        if (googleOrderToken.isNullOrBlank()) {
            return EMPTY_DECISION
        }
        if (auth.isRenewing != false) {
            return EMPTY_DECISION
        }

        val activePlan = auth.highestActiveSubscriptionPlan
        // A PP1 holder gets no promotion while the flag is set.
        if (activePlan == SubscriptionPlan.PP1 && flag) {
            return EMPTY_DECISION
        }

        // The window is the number of days before expiry in which the offer is shown. Plans not
        // listed here get nothing.
        val promotionWindowDays = when (activePlan) {
            SubscriptionPlan.P1,
            SubscriptionPlan.P3 -> 7L

            SubscriptionPlan.P12,
            SubscriptionPlan.P12_DISCOUNT -> 30L

            SubscriptionPlan.PP1 -> 7L

            SubscriptionPlan.PP6,
            SubscriptionPlan.PP12,
            SubscriptionPlan.PP12_DISCOUNT -> 30L

            else -> return EMPTY_DECISION
        }

        // Remaining time must lie in (0, window]. Example: a P1 plan with 3 days left is 259200000
        // ms, which is within 7 × 86400000 = 604800000, so the offer is shown; with 10 days left
        // it is not. An expiry of zero or less (-1) and a capped expiry (Long.MAX_VALUE) both
        // fail.
        val remainingMillis = auth.getRemainingMillis(nowMillis) ?: return EMPTY_DECISION
        if (remainingMillis <= 0L || remainingMillis > promotionWindowDays * AuthLevelInfo.ONE_DAY_MILLIS) {
            return EMPTY_DECISION
        }

        // The offer depends on userType, not on the plan. The default user type comes from the
        // chosen plan.
        val goods = if (auth.userType == 1) {
            SubscriptionPlan.P12_DISCOUNT
        } else {
            SubscriptionPlan.PP12_DISCOUNT
        }
        return PremiumDisplayDecision(
            goods = listOf(goods),
            defaultUserType = goods.userType
        )
    }
}
